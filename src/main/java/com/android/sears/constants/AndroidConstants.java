package com.android.sears.constants;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * This class holds the constants
 */
public class AndroidConstants {

    /**
     * This boolean value indicates whether to perform the load settings or not.
     */
    public static boolean SETTINGS = true;

    /**
     * These public static flags are mutable app-wide state, not constants. Any code can change
     * them, and they return to these defaults when the process restarts.
     */
    public static boolean isLoginFromNative = false;
    public static boolean isLogginFromIPVU = false;

    public static boolean isShopEligibleItemClick = false;
    /**
     * This String holds the value of the ACTIVE session.
     */
    public static String ACTIVE = "A";

    /**
     * Start empty and are filled at run time. These are separate from the Constants fields of the
     * same names, which have defaults, so qualify by class.
     */
    public static String CATALOG_ID ="";
    public static String STORE_ID ="";

    /**
     * This String holds the value of the Feed files.
     */
    public static String Deals_Sears_feed = "feed_681.js";
    public static String Deals_Brivatia_feed = "feed_682.js";

    /**
     * This String holds the value of the REMOVE_CART_ITEM.
     */
    public static String REMOVE_CART_ITEM = "remove cart item";

    public static String Str_override_addr = "override";
    public static String Str_DTS_route = "DTS";
    public static String Str_reset_route = "reset";

    public static boolean isHomeReloadForLogin = false;
    public static final int INSTORE_MODE_MENU_POSITION = 2;

    /**
     * These Strings hold the address field keys.
     */
    public static String Str_address1 = "address1";

    public static boolean isFeedbackSubmitted = false;

    public static boolean updateHome = false;

    public static String Str_address2 = "address2";
    public static String Str_city = "city";
    public static String Str_state = "state";
    public static String Str_zip = "zipCode";
    /**
     * Empty until set at run time.
     */
    public static String AUTHORIZATION = "";
    public static String SITEID = "Android";
    /**
     * Defaults to the dev environment.
     */
    public static String ENV = "dev";
    public static String IS_SAVE_FOR_LATER_LIST_ON = "saveForLater";

    public static String IS_ASAP_DOWN = "asapDown";


    /**
     * This String holds the value of the MAXFREE1 item
     */
    public static String MAXFREE1 = "MAXFREE1";

    public static boolean isHomeScreenVisible = false;
    public static boolean isFromSearch = false;
    public static boolean isFromZipDialog = false;
    public static boolean nativeHomePageFired = false;

    /* Delivery Geofence */
    public static String GEOFENCE_SCOPE = "";
    public static String GEOFENCE_APIKEY = "";
    public static String GEOFENCE_OS = "";
    public static String STORE_NAME = "";

    public static boolean GA_LOGGING = false;
    public static String GOGGLE_AD_ID = "";

    //Error code map to show user friendly msg.
    public static final Map<String, String> CCIL_ERROR_MAP =
        Collections.unmodifiableMap(new HashMap<String, String>() {{
            put("0025", "Item Sold Out");
            put("0021", "Item only available in stores");
            put("0029", "There\u2019s a delivery conflict. Please choose either Sears or Brivatia home delivery");
            put("0030", "There\u2019s a delivery conflict. Please choose either Sears or Brivatia home delivery");
            put("0040", "Your cart exceeds the maximum  item limit. Remove item(s) to continue");
            put("0023", "Item unavailable. Check back later");
            put("0026", "You've exceeded the item limit for this product. Please try again");
            put("0064", "Item unavailable in Puerto Rico");
            put("500.100", "Item not found. Check back later");
            put("500.101", "Price unavailable. Check back later");
            put("0035", "You\u2019ve exceeded 19 gift card purchase limit. Remove item(s) to continue");
            put("0001", "Something\u2019s gone wrong on our end. Please try again");
        }});

    public static boolean isDontShowPriceChangeDialog = false;
    /* CCIL Checkout success code */
    public static final String CCIL_SUCCESS = "0000";

    /**
     * This int holds the value of the animation duration
     */
    public final static int ANIMATION_DURATION = 300;

}
