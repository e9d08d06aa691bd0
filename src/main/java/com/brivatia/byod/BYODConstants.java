/*
 * Holds the fixed string keys and values that the BYOD screens share: preference keys, intent
 * extra names with their allowed values, and field names. Fields in an interface are implicitly
 * public, static and final, so code reads them directly as BYODConstants.NAME. BYODBaseActivity
 * shows how they pair up: it writes and reads preferences under CLOSE_BYOD and ANIMATION_BYOD, and
 * starts BYODLoginActivity with LOGIN_PARAM and LOGIN_AFTER_PARAM extras whose values also come
 * from here.
 */
package com.brivatia.byod;

/**
 * Constants class.
 * 
 * This class is used to define preferences keys and other defaults.
 */
public interface BYODConstants {

    public static final String VERSION = "v20140305";
    public static final String NOTICE_ACCEPTED_KEY = "noticeAccepted";
    public static final String WELCOME_ACCEPTED_KEY = "welcomeAccepted";
    public static final String FROM_BYOD_KEY = "frombyod";
    public static final String VERID_AUTENTICATED_KEY = "veridAuthenticated";
    public static final String LOCAL_ADS_FROM_BYOD = "localdAdsFromByod";
    public static final String ZIP_CODE_LOCAL_ADS_FROM_BYOD = "zipCodelocaldAdsFromByod";
    public static final String SEND_GEOFENCING_MESSAGE = "sendGeofencingMessage";
    public static final String ACCEPT_GEOFENCING_NOTICE_FLAG_KEY = "acceptGeofencingNotice";
    public static final String CURRENT_STORE_ID_FLAG_KEY = "currentStoreId";
    public static final String CURRENT_STORE_NAME_FLAG_KEY = "currentStoreName";

    /**
     * Has the same "-1" value as NO_STORE_ID_CODE_1, so a string comparison against either
     * constant gives the same result.
     */
    public static final String NO_ZIP_CODE_STORE_ID_CODE_ERROR = "-1";
    // BYOD Constants
    public static final String SESSION_ID_START_TIME_PARAM = "SESSION_ID_START_TIME";
    public static final String SESSION_ID_REFRESH_START_TIME_PARAM = "SESSION_ID_REFRESH_START_TIME";
    public static final String SESSION_START_TIME_PARAM = "SESSION_START_TIME";
    public static final String SESSION_KEY_REFRESH_START_TIME_PARAM = "SESSION_KEY_REFRESH_START_TIME";
    /**
     * BYODBaseActivity.onCreate stores false under this key on every create. When the exit
     * animation ends, true starts BYODMainActivity, while false, which is also the default when
     * the key is missing, finishes the current activity.
     */
    public static final String CLOSE_BYOD = "close_byod";
    /**
     * Set to true when the user picks continue in the exit dialog, just before the exit animation
     * starts.
     */
    public static final String ANIMATION_BYOD = "animation_byod";

    /**
     * Ends with an empty storeNumber query parameter, so a store number must be appended to get a
     * complete address.
     */
    public static final String STORE_MAP_URL = "http://findyourway.store.example/SKIN20/JSP/findyourway.do?storeNumber=";
    public static final String BYOD_ENV = "BYOD_APP_ENV";
    public static final int STORE_TYPE_BYOD = 10;
    public static final String STORE_ID_BYOD = "store_id_byod";
    public static final String UNIT_NUMBER_BYOD = "unit_number_byod";
    public static final String ZIP_CODE_BYOD = "zip_code_byod";
    /**
     * PROFILE, LOGINCART and LOGINSCAN are the values placed under the LOGIN_PARAM extra when the
     * profile, cart and scan actions open BYODLoginActivity.
     */
    public static final String PROFILE = "PROFILE";
    public static final String LOGIN_PARAM = "LOGIN_PARAM";
    /**
     * Extra name for the step after login: the cart path sends LOGINAFTERCART and the scan path
     * sends LOGINAFTERSCAN, while the profile path sets no such extra.
     */
    public static final String LOGIN_AFTER_PARAM = "LOGIN_AFTER_PARAM";
    public static final String LOGINSCAN = "LOGINSCAN";
    public static final String LOGINCART = "LOGINCART";
    public static final String LOGINSTOREMAP = "LOGINSTOREMAP";
    public static final String LOGINDEAL = "LOGINDEAL";
    public static final String LOGINAFTERCART = "LOGIN_AFTER_CART";
    public static final String LOGINAFTERSCAN = "LOGIN_AFTER_SCAN";
    public static final String LOGIN = "LOGIN";
    public static final String ITEM_ERR_CODE = "ITEM_ERR";
    public static final String ITEM_OK_CODE = "OK";
    /**
     * Compares equal to NO_ZIP_CODE_STORE_ID_CODE_ERROR because both hold "-1".
     */
    public static final String NO_STORE_ID_CODE_1 = "-1";

    //Shared Preferences
    public static final String LOYALTY_TYPE_KEY = "LOYALTY_TYPE";
    public static final String MEMBER_NAME_KEY = "MEMBER_NAME";
    public static final String MEMBER_SESSION_KEY = "BYOD_MEMBER_SESSION_KEY";
    public static final String MEMBER_SYWR_POINTS_KEY = "MEMBER_SYWR_POINTS";
    public static final String MEMBER_ACCOUNT_NUMBER_KEY = "BYOD_MEMBER_ACCOUNT_NUMBER";
    public static final String USERNAME_KEY = "username";
    public static final String BYOD_LOGOUT = "BYOD_LOGOUT";
    public static final String BYOD_TRIGGERED = "BYOD_TRIGGERED";

    public static final String SYWR_NUMBER_PARAM = "SYWR_NUMBER";
    public static final String FIRST_NAME_PARAM = "FIRST_NAME";
    public static final String LAST_NAME_PARAM = "LAST_NAME";
    public static final String EMAIL_PARAM = "EMAIL";
    public static final String TOKEN_PARAM = "TOKEN";
    public static final String SESSION_ID_PARAM = "SESSION_ID";
    public static final String USER_TYPE_PARAM = "USER_TYPE";
    public static final String VIP_STATUS_PARAM = "VIP_STATUS";
    public static final String LOGIN_STATUS_PARAM = "LOGIN_STATUS";

    public static final String LABEL_TYPE = "labelType";
    public static final String LABEL_DATA = "labelData";
    public static final String RESET_CART_RECEIVER = "ResetCartReceiver";
    public static final String TRANSACTION = "transaction";
    public static final String RESULT_FROM_QVS = "result";
    public static final String TAX = "tax";
    public static final String TOTAL = "total";
    public static final String TOTALS = "totals";
    public static final String ITEMS = "items";
    public static final String QUANTITY = "quantity";
}
