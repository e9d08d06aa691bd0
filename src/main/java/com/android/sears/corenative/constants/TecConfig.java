/*
 * Holds three process-wide identifiers behind static getters and setters. Each one is null until
 * its setter runs, and every caller reads and overwrites the same shared values.
 */
package com.android.sears.corenative.constants;

public class TecConfig {

    private static String psid;
    private static String uuid;
    private static String userId;

    public static String getPsid() {
        return psid;
    }

    public static void setPsid(final String psid) {
        TecConfig.psid = psid;
    }

    public static void setUuid(final String uuid) {
        TecConfig.uuid = uuid;
    }

    public static String getUuid() {
        return uuid;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(final String userId) {
        TecConfig.userId = userId;
    }
}
