/*
 * Declares the string keys and parameter names that the BYOD feature uses: an environment key,
 * welcome and login-redirect keys, member account and session keys, and the fields of a member's
 * profile and session timing.
 */
package com.android.sears.constants;

/**
 * Fields in an interface are implicitly public, static and final, so implementing classes can use
 * these names unqualified.
 */
public interface BYODConstants {
    public final static String VERSION = "v20140305";
    public final static String BYOD_ENV = "BYOD_APP_ENV"; 
    public static final String WELCOME_ACCEPTED_KEY = "welcomeAccepted";
    /**
     * Key for the URL to redirect to after a successful login.
     */
    public static final String LOGIN_SUCC_REDIR_URL = "loginSuccessRedirectURL";
    public static final String MEMBER_ACCOUNT_NUMBER_KEY = "BYOD_MEMBER_ACCOUNT_NUMBER";
    public static final String MEMBER_SESSION_KEY = "BYOD_MEMBER_SESSION_KEY";

    public static final String LOYALTY_TYPE_KEY = "LOYALTY_TYPE";

    public static final String EMAIL_PARAM = "EMAIL";
    public static final String FIRST_NAME_PARAM = "FIRST_NAME";
    public static final String LAST_NAME_PARAM = "LAST_NAME";
    public static final String LOGIN_STATUS_PARAM = "LOGIN_STATUS";
    public static final String SYWR_NUMBER_PARAM = "SYWR_NUMBER";
    public static final String USER_TYPE_PARAM = "USER_TYPE";
    public static final String VIP_STATUS_PARAM = "VIP_STATUS";
    public static final String ZIPCODE_PARAM = "ZIPCODE";
    public static final String TOKEN_PARAM = "TOKEN";
    /**
     * The four timing parameters below name the start and refresh times for the session and for
     * the session id, plus the refresh start time for the session key.
     */
    public static final String SESSION_START_TIME_PARAM = "SESSION_START_TIME";
    public static final String SESSION_KEY_REFRESH_START_TIME_PARAM = "SESSION_KEY_REFRESH_START_TIME";
    public static final String SESSION_ID_START_TIME_PARAM = "SESSION_ID_START_TIME";
    public static final String SESSION_ID_REFRESH_START_TIME_PARAM = "SESSION_ID_REFRESH_START_TIME";
}
