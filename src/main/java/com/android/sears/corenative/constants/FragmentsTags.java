/*
 * Gives each screen, dialog and fragment of the app a fixed string label, and gathers twenty of
 * those labels into one array. Every field except OFFERS_DIALOG is a non-final static, so its
 * value is read at run time and any class could reassign it. OFFERS_DIALOG is a compile-time
 * constant, so the compiler copies its text into each class that uses it. The class has no
 * methods, and callers read the fields directly.
 */
package com.android.sears.corenative.constants;

public class FragmentsTags {


    public static String HOME_SREEN = "Home Screen Tag";


    public static String LOGIN_SREEN = "Login Screen Tag";
    /**
     * LOGIN_SREEN and NEW_LOGIN_SREEN hold different strings, so a lookup by one never matches the
     * other. Only LOGIN_SREEN is in FRAGMENT_TAGS_ARR.
     */
    public static String NEW_LOGIN_SREEN = "New Login Screen Tag";

    public static String INTRO_LOGIN_CHOICE_FRAGMENT = "Intro Login Fragment";

    public static String LOGGED_IN_SREEN = "Logged in Screen Tag";


    public static String DEALS_LANDING_SREEN = "Deals landing Screen Tag";
    public static String COUPON_CENTER_LANDING_SREEN = "Coupon Center Landing Screen Tag";
    public static String COUPON_DETAILS_LANDING_SCREEN = "Coupon Details Landing Screen Tag";

    public static String SURPRISE_POINTS_LANDING_SREEN = "Surprise Points Landing Screen Tag";



    public static String BLUELIGHT_LANDING_SCREEN = "Bluelight Landing Screen Tag";
    public static String CATEGORY_LANDING_SREEN = "Category landing Screen Tag";
    public static String BROWSE_LANDING_SCREEN = "Browse Landing Screen Tag";

    public static String SHC_CAPTCHA_SCREEN = "shc captcha Screen Tag";


    public static String IVPU_LANDING_SREEN = "IVPU landing Screen Tag";

    public static String SEARCH_RESULT_SCREEN = "Search Result Screen Tag";
    public static String SEARCH_RESULT_CATEGORY_SCREEN = "Search Result Category Screen Tag";
    public static String SEARCH_RESULT_LIST_SCREEN = "Search Result List Screen Tag";
    public static String NO_SEARCH_RESULT_SCREEN = "No Search Result Screen Tag";
    public static String NO_SEARCH_RESULT_FOR_FILTERS_SCREEN = "No Search Result For Filters Screen Tag";
    public static String CAPROP65_SCREEN = "CAPROP_65_Screen";
    public static String NO_NETWORK_SCREEN = "NO_NETWORK_SCREEN Tag";

    public static String MEMBER_MSG_CENTER_FRAGMENT = "Member Message Center Fragment";

    public static String PRODUCT_DETAIL_SCREEN = "Product Detail Screen Tag";

    public static String MEMBER_REWARDS_LANDING_SREEN= "Member Rewards Landing Screen Tag";

    public static String REGISTER_STATUS_SCREEN = "Register Status Screen Tag";

    public static String SUB_BUNDLE_SCREEN = "Sub Bundle Item Tag";

    public static String PRODUCT_ANSWER_LIST_SCREEN = "Product Answer List Screen Tag";
    public static String PRODUCT_QUESTION_LIST_SCREEN = "Product Question List Screen Tag";

    public static String ANSWER_QUESTION_SCREEN = "Answer A Question Tag";
    public static String ASK_QUESTION_SCREEN = "Ask A Question Tag";
    public static String ADD_TO_LISTS = "Add to List tag";
    public static String MINI_CART_SREEN = "Mini Cart Screen Tag";
    public static String LIST_ITEM_DETAILS_SCREEN = "List Item Details Tag";
    public static String REMOVE_CART_SREEN = "Remove Item Dialog Tag";
    public static String MANAGE_LISTS_SCREEN_SIGN_IN = "Manage Lists Screen Sign In";
    public static String MANAGE_LISTS_SCREEN = "Manage Lists Screen Tag";
    public static String PROMOS_SCREEN = "Promos Screen";
    /**
     * The names DEALS_LANDING_SCREEN and DEALS_LANDING_SREEN differ by one letter, but their
     * values are unrelated strings ("Hot deals landing screen" here, "Deals landing Screen Tag"
     * there). Only the SREEN one is in FRAGMENT_TAGS_ARR.
     */
    public static String DEALS_LANDING_SCREEN = "Hot deals landing screen";
    public static String DEALS_SCREEN = "Deals Screen";
    public static String WRITE_REVIEW_SCREEN = "Write a review Fragment";
    public static String REVIEW_LIST_SCREEN = "Product ReviewList Screen Tag";
    public static String REVIEW_THANK_YOU_SCREEN = "ReviewThankYouFragment";
    /**
     * Because this field is final with a constant value, changing its text here reaches other
     * classes only once they are recompiled too.
     */
    public static final String OFFERS_DIALOG = "Offers Dialog TAG";
    public static String NEW_REVIEWS_SCREEN = "NEW RATINGS AND REVIEW SCREEN TAG";
    public static String PRODUCT_IMAGE_FRAGMENT = "Product Image Fragment Tag";

    /**
     * These four member-messaging values have no spaces and no " Tag" suffix, unlike most labels
     * here, so any matching against them must use exactly these strings.
     */
    public static String L1_MemberMessaging_FRAGMENT = "L1MemberMessaging";
    public static String L2_MemberMessaging_FRAGMENT = "L2MemberMessaging";
    public static String L2_MemberMessaging_DIALOG = "L2MemberMessagingDialog";
    public static String L4_MemberMessaging_FRAGMENT = "L4MemberMessaging";

    public static String PERSONAL_INFORMATION_SCREEN = "Personal Information Screen Tag";

    public static String IVPU_STORE_SCREEN_BEFORE_PICKUP = "IVPU STORE Before Pickup Tag";

    public static String DISCOVER_SEARCH_SCREEN = "Discover Search landing Screen Tag";
    public static String STORE_FINDER = "Show Room Tag";
    public static String DISCLAIMER_DIALOG = "Disclaimer Dialog Tag";

    public static String IVPU_STORE_SCREEN = "IVPU STORE Screen Tag";
    public static String PRODUCT_AVAILABILITY = "FulFillment Product Availability Tag";

    public static String DELIVERY_OPTIONS = "Delivery Options";
    public static String BTS_SCREEN = "BTS Screen Tag";
    public static String USER_ACCOUNT = "user account Tag";
    public static String POINTS_CALCULATED_LANDING_SREEN = "Points Calculated Landing Screen Tag";


    public static String MASTER_CARD_SCREEN = "MasterCardScreen";

    public static String LAYAWAY_SCREEN =  "Layaway Screen";
    public static String LAYAWAY_CENTER = "Layaway Center";

    public static String OTHER_OFFERS_DIALOG = "Other Offers Dialog";

    public static String COUPON_CENTER_LOADED_COUPONS_SCREEN = "Coupon Center Loaded Coupons Screen Tag";

    /**
     * Built once during class initialization from the values the fields hold at that moment, in
     * the order listed: 20 entries, with HOME_SREEN at index 0 and BROWSE_LANDING_SCREEN at index
     * 19. Reassigning a field later does not change the array. Java rejects forward references to
     * these fields in an initializer, so this declaration must stay below every field it names.
     * Many labels are not in it, such as NEW_LOGIN_SREEN, OFFERS_DIALOG and the member-messaging
     * ones.
     */
    public static String[] FRAGMENT_TAGS_ARR = {HOME_SREEN, LOGIN_SREEN, CATEGORY_LANDING_SREEN, DEALS_LANDING_SREEN, COUPON_CENTER_LANDING_SREEN, COUPON_DETAILS_LANDING_SCREEN,
            COUPON_CENTER_LOADED_COUPONS_SCREEN, SURPRISE_POINTS_LANDING_SREEN, BLUELIGHT_LANDING_SCREEN, IVPU_LANDING_SREEN, SEARCH_RESULT_SCREEN, SEARCH_RESULT_CATEGORY_SCREEN,
            SEARCH_RESULT_LIST_SCREEN, NO_SEARCH_RESULT_SCREEN, NO_SEARCH_RESULT_FOR_FILTERS_SCREEN, MEMBER_MSG_CENTER_FRAGMENT, PRODUCT_DETAIL_SCREEN, PRODUCT_ANSWER_LIST_SCREEN,
            PRODUCT_QUESTION_LIST_SCREEN, BROWSE_LANDING_SCREEN};

}
