/*
 * Collects app-wide values: the store name, Intent extra names, the geofence lifetime in hours and
 * milliseconds, event case names, and default catalog and store ids.
 */
package com.android.sears.constants;

import android.text.format.DateUtils;

public class Constants {
    public static final String STORE_NAME = "Brivatia";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_ISREGISTER = "isRegister";
    public static final String EXTRA_FORGOTTEN_PASS = "forgottenpass";
    public static final long GEOFENCE_EXPIRATION_IN_HOURS = 12;
    /**
     * Derived from the hour count, so 12 × 3,600,000 gives 43,200,000 ms; changing the hours
     * constant updates this value as well.
     */
    public static final long GEOFENCE_EXPIRATION_IN_MILLISECONDS =
            GEOFENCE_EXPIRATION_IN_HOURS * DateUtils.HOUR_IN_MILLIS;

    //BDAS Event cases
    public static final String CASE_CROSS_SELL = "cross_sell";
    /**
     * Each case name is a fixed lowercase string that identifies one kind of event.
     */
    public static final String CASE_CROSS_SELL_REMINDER = "cross_sell_reminder";
    public static final String  CASE_CROSS_SELL_DEPT = "cross_sell_dept";
    public static final String CASE_CART_REMINDER = "cart_reminder";
    public static final String CASE_PARTS_REMINDER = "parts_reminder";
    public static final String CASE_ENDLESS_AISLE = "endless_aisle";
    public static final String CASE_MEMBER_COUPON = "member_coupon";
    public static final String CASE_NEW_PROD_LAUNCH = "new_product_launch";
    public static final String CASE_WELCOME_OPTIN = "welcome_optin";
    public static final String CASE_FEEDBACK = "feedback";

    /**
     * This String holds the value of the CATALOG_ID.
     */
    public static  String CATALOG_ID = "10104";

    /**
     * Unlike the other fields, CATALOG_ID and STORE_ID are not final and can be reassigned at
     * runtime; AndroidConstants declares fields with the same names that start empty.
     */
    public static  String STORE_ID = "10151";
}
