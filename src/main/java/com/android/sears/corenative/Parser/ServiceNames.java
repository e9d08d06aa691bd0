/*
 * Assigns each backend service call a distinct int code, running from 0x00 through 0x31 with no
 * gaps and no repeats. SignInParser, SignUpParser and TecPromoParser each switch on their own
 * subset of these codes to choose the model class they deserialize into. All members are
 * compile-time constants, so their values are inlined into every switch that names them, and a
 * changed value takes effect only after those callers are recompiled. Any new code must stay
 * unique, or two case labels in the same switch would collide and fail to compile.
 */
package com.android.sears.corenative.Parser;

public class ServiceNames {

    public static final int AUTHENTICATE = 0x00;
    public static final int LOGOUT = 0x01;
    public static final int REAUTH = 0x02;
    public static final int GET_PROFILE = 0x03;
    public static final int LOOKUP_PROFILE = 0x04;
    public static final int CART_CURRENT = 0x05;
    public static final int SEARCH = 0x06;
    public static final int BROWSE_CATEGORY = 0x07;
    public static final int TEC_PROMO = 0x08;
    public static final int TEC_MP = 0x09;
    public static final int ADVERTISING_ADS = 0x0A;
    public static final int HOOKLOGIC = 0x0B;
    public static final int TEC_MEMBER_MESSAGING = 0x0C;
    public static final int TEC_MEMBER_MESSAGING_VERIFY_EMAIL = 0x0D;
    public static final int LAYAWAY_CONTRACT_DETAILS = 0x0E;
    public static final int PRODUCT_DETAILS = 0x0F;
    public static final int REVIEW_RATING = 0x10;
    public static final int PRODUCT_ONLINE_PRICE = 0x11;
    public static final int NEW_CART = 0x12;
    public static final int PRODUCT_VARIANT_DETAILS = 0x13;
    public static final int WRITE_REVIEW = 0x14;

    public static final int REVIEW_THANKYOU_RECOMMENDATION = 0x15;
    public static final int CONSUMER_REPORTS = 0x16;
    public static final int OTHER_OFFERS = 0x17;
    public static final int QUESTION_ANSWER = 0x18;
    public static final int STORE_FINDER = 0x19;
    public static final int PRODUCT_RECOMMENDATION = 0x1A;
    public static final int ASK_QUESTION = 0x1B;
    public static final int SUBMIT_ANSER = 0x1C;
    public static final int TEC_POINTS = 0x1D;
    public static final int FITMENTSEARCH = 0x1E;
    public static final int BUNDLE_ONLINE_PRICE = 0x1F;

    /**
     * Codes 0x20 and 0x2B are the two that SignInParser's parse maps to checkout sign-up models.
     */
    public static final int CHEKOUT_REGISTER = 0x20;
    public static final int VALIDATE_ZIP = 0x21;
    public static final int DEALS_COUPON_MOCK = 0x22;
    public static final int SAL_DEALS_FEED = 0x23;
    public static final int GET_DEALS = 0x24;

    // SIGNUP
    public static final int SIGNUP = 0x25;
    public static final int SYW_MAX = 0x26;
    public static final int LOCATEME = 0x27;
    public static final int CHECKAUTH = 0x28;
    public static final int SIGNIN_CAPTCHA = 0x29;

    //Change Password
    public static final int RESET_PASSWORD = 0x2C;
    /**
     * 0x2A through 0x2C are declared in descending order; only the values matter, not the order of
     * declaration.
     */
    public static final int CCIL_CHECKOUT_REGISTER = 0x2B;
    public static final int CCIL_CART_COUNT = 0x2A;
    public static final int LEASE_ONLINE_PRICE = 0x2D;
    public static final int CASHBACK_PRICE_SEARCH = 0x2E;
    public static final int TEC_MEMBER_MESSEGING_CITI_POINT_GIFT = 0x2F;
    public static final int TEC_MEMBER_MESSAGING_CITI_POINT_RCRRO_CD = 0x30;
    public static final int MEMBER_ASSOCIATE_DISCOUNT_INFO = 0x31;
}
