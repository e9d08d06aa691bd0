/*
 * Keeps one process-wide user-agent string and one authorization string in static fields. Each is
 * null until its setter runs, and each later setter call replaces it.
 */
package com.android.sears.corenative.constants;

public class SALConfig {
    private static String userAgent;
    private static String authorization;

    public static String getUserAgent() {
        return userAgent;
    }

    public static void setUserAgent(String userAgent) {
        SALConfig.userAgent = userAgent;
    }

    public static String getAuthorization() {
        return authorization;
    }

    public static void setAuthorization(String authorization) {
        SALConfig.authorization = authorization;
    }
}
