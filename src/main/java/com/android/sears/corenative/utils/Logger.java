/*
 * Thin wrapper over android.util.Log that routes every call through the ISLOGGABLE switch and
 * returns -1 without logging when that switch is false.
 */
package com.android.sears.corenative.utils;

import android.util.Log;

public class Logger {
    private static final int MINUSONE = -1;
    public static final String LOGTAG = "";

    /**
     * This flag is public and mutable, so callers can turn off all output at runtime.
     */
    public static boolean ISLOGGABLE = true;

    public static int i(String msg) {
        return ISLOGGABLE ? Log.i(LOGTAG, msg) : MINUSONE;
    }

    public static int e(String msg) {
        return ISLOGGABLE ? Log.e(LOGTAG, msg) : MINUSONE;
    }

    public static int d(String msg) {
        return ISLOGGABLE ? Log.d(LOGTAG, msg) : MINUSONE;
    }

    public static int i(String tag, String msg) {
        return ISLOGGABLE ? Log.i(tag, msg) : MINUSONE;
    }

    public static int e(String tag, String msg) {
        // This is the only overload that also skips a null message, returning -1.
        return ISLOGGABLE && msg != null ? Log.e(tag, msg) : MINUSONE;
    }

    public static int d(String tag, String msg) {
        return ISLOGGABLE ? Log.d(tag, msg) : MINUSONE;
    }

    /**
     * Log all exceptions
     */
    public static int e(Exception exception) {
        // Logs the full stack trace under the empty default tag.
        return Logger.e(Log.getStackTraceString(exception));
    }
}
