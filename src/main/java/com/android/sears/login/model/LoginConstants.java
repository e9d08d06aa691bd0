/*
 * Holds the constants shared by the login flow: sign-in type codes read by
 * CCILLoginNetworkService.authenticate, a captcha-required status code, broadcast and intent-extra
 * keys, and login activity request codes.
 */
package com.android.sears.login.model;

public class LoginConstants {
    /**
     * These two values select the CCILSignInTask mode; guest is chosen only when both credentials
     * are null.
     */
    public static int LOGIN_TYPE_REGISTERED = 1;
    public static int LOGIN_TYPE_GUEST = 0;
    public static final int CAPTCHA_NEEDED = 489;

    public static final String LOGIN_BROADCAST_NAME = "On-Login-Success";
    public static final String LOGIN_SUCCESS = "loginSuccess";
    public static final String LOGIN_FROM_FIVEDOLLAR = "fivedollar";
    public static final String IS_LOGIN_FROM_NATIVE = "isLoginFromNative";
    public static final String IS_LOGIN_FROM_WEB = "isLoginFromWeb";
    public static final String LOGIN_FROM_MYSTRYBAG = "mysterybag";
    public static final String LOGIN_FROM = "from";
    public static final String LOGIN_FROM_FREEFRIDAY = "freefriday";

    public static final int LOGIN_ACTIVITY_START = 2330;
    public static final int LOGIN_ACTIVITY_FINISH = 2331;
    public static final int LOGIN_ACTIVITY_CANCEL = 2332;


}
