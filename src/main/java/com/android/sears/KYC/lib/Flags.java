/*
 * Holds the preference key names for feature flags and reads and writes them as booleans in the
 * app's default shared preferences. set commits synchronously, and get returns false for a flag
 * that has never been set. The key fields are not final, so reassigning one changes which
 * preference later calls use.
 */
package com.android.sears.KYC.lib;

import android.content.Context;
import android.preference.PreferenceManager;

public class Flags {
    //Sears flag
    public static String WLCC_FLAG = "WLCC_FLAG";
    public static String ECOUPON_FLAG = "ECOUPON_FLAG";
    public static String CURBSIDE_FLAG = "CURBSIDE_FLAG";
    public static String SEARS_IN_STORE_FLAG = "SEARS_IN_STORE_FLAG";
    public static String SEARS_PRODUCT_PLACEMENT_FLAG = "SEARS_PRODUCT_PLACEMENT_FLAG";

    //Brivatia Flag
    public static String BRIVATIA_WLCC_FLAG = "BRIVATIA_WLCC_FLAG";
    public static String BRIVATIA_ECOUPON_FLAG ="BRIVATIA_ECOUPON_FLAG";
    public static String BRIVATIA_CURBSIDEPICKUP_FLAG = "BRIVATIA_CURBSIDEPICKUP_FLAG";
    /**
     * This key is "BRIVATIA_IN_STORE", without the "_FLAG" suffix.
     */
    public static String BRIVATIA_IN_STORE_FLAG = "BRIVATIA_IN_STORE";
    public static String BRIVATIA_IN_STORE61_FLAG = "BRIVATIA_IN_STORE61_FLAG";
    public static String BRIVATIA_PRODUCT_PLACEMENT_FLAG = "BRIVATIA_PRODUCT_PLACEMENT_FLAG";

    // ecoupon push notification
    public static String ECOUPON_PUSH_FLAG = "ECOUPON_PUSH_FLAG";


    /**
     * commit() finishes writing before it returns, so a get right after a set sees the new value.
     */
    public static void set(String flag,boolean value,Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean(flag, value).commit();
    }

    /**
     * A flag that was never set reads as false, the same as one set to false.
     */
    public static boolean get(String flag,Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(flag, false);
    }
}
