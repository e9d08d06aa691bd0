/*
 * Tag strings for log calls, one for each app area. Every field except TAG_PDP is non-final, so
 * any of them can be reassigned at runtime.
 */
package com.android.sears.corenative.utils;

public class LoggerTags {
    public static String TAG_SESSION = "TAG_SESSION_ANALYSE";
    public static String TAG_REROUTE = "TAG_REROUTE";
    public static String TAG_SEARCH = "TAG_SEARCH";
    public static String TAG_BACK_PRESS = "TAG_BACK_PRESS";
    public static String TAG_DEEP_LINK_PUSH = "TAG_DEEP_LINK_PUSH";
    public static String TAG_LOGIN = "TAG_LOGIN";
    public static final String TAG_PDP = "TAG_PDP";
    public static String TAG_HOME = "TAG_HOME";
    public static String TAG_FILTERS = "TAG_FILTERS";
    public static String TAG_CATEGORY = "TAG_CATEGORY";

    public static String TAG_PROGRESS_DIALOG = "TAG_PROGRESS_DIALOG";
}
