/*
 * Static helpers for the beacon feature. They check Bluetooth and GPS state, store and read store
 * details, notification history, opt-in flags, the current department and per-day beacon-store
 * flags in SharedPreferences, split underscore-joined event ids into store, department and event
 * parts, read cart and session ids from WebView cookies, and pass events to BSLLogger.
 * Notification history is one Gson JSON array under a single key, so getNotifications,
 * isAlreadySeen and removeAllStoreNotifications read and rewrite the whole list. The current store
 * id lives both in a static field and in default preferences, and getCurrentStore loads it from
 * preferences only while the field is null.
 */
package com.android.sears.beacons;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.text.format.Formatter;
import android.util.Log;
import android.webkit.CookieManager;

import com.android.sears.SearsApp;
import com.android.sears.beacons.models.NotificationObject;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sears.com.uxlibrary.global.BSLLogger;

/**
 * Every member is static, so the cached store id and the shared date format are process-wide.
 */
public class Utils {

    public final static String MENU_RESUME = "demo.app.menu.resume";
    public final static String MENU_SUSPEND = "demo.app.menu.suspend";
    public final static String ENTRY_NOTIFICATION = "entryNotification";
    public final static String USER_AGENT = "userAgent";
    public final static String STORE_DETAILS = "storeDetails";
    public final static String CONFIGURATION_FILE = "configurationFile";
    public static final String GEOFENCE_ENTER_TIME = "geofenceEnterTime";
    /**
     * 1440 minutes is 24 hours (24 × 60).
     */
    public final static double BEACON_EXPIRY_MINUTES = 1440;
    public static final String IS_NON_BEACON_STORE = "isNonBeaconStore";
    public static final String MEMBER_OPTIN_ST = "memberOptInForNotification";
    public static final String OFFER_DETAILS = "offerDetails";
    public static final String NEW_FLOW_FLAG = "newFlowFlag";
    public static final String INSTORE_MESSAGE_FLAG = "inStoreMessageFlag";
    public static final String BEACON_MESSAGE_FLAG = "beaconMessageFlag";
    public static final String CURRENT_DEPT = "currentDept";
    public static final String SUPPORTED_DEPTS = "supportedDepts";
    private static final String ALL_SET_BOOL = "ALL_SET_BOOL";
    private final static String STORE_BEACON_TYPE = "isBeaconStore";
    /**
     * Default-preferences key holding the JSON map that saveIsBeaconStore writes and getBeaconMap
     * reads.
     */
    private final static String STORE_BEACON_TYPE_KEY = "BeaconStoreMap";

    public static final String ACTION_UPDATE_UI = "com.valtenor.bcothercats.ACTION_UPDATE_UI";
    /**
     * Set by isMemberOptIn on entrance events and loaded on demand by getCurrentStore, which then
     * keeps returning this cached copy.
     */
    private static String currentStoreEventId;
    private static final String MEMBER_OPTIN_CURENT_STORE_ID = "memberOptInForCurrentStore";
    protected static final String TAG = "BeaconUtils";
    public static final String sessionName = "sessionId";

    public static SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");


    //Constants For BSL

    public static final String BSL_SUPPORTED_DEPTS_SERVICE = "";
    public static final String BSL_CONFIGURATION_SERVICE = "configuration/data";
    public static final String BSL_LOGGING_SERVICE = "logservice/log";
    public static final String BSL_PARTS_SERVICE = "reminderservice/parts";
    public static final String BSL_PARAMS_SERVICE = "reminderservice/parts";
    public static final String BSL_CART_SERVICE = "cartservice/cart";
    public static final String BSL_BROWSE_SERVICE = "browseservice/history";
    public static final String BSL_DWELL_SERVICE = "dwellservice/dwell";
    public static final String BSL_COUPON_SERVICE = "couponservice/coupons";

    //For brivatia
    public static final String BSL_COUPON_SERVICE_BRIVATIA = "couponservice/brivatia/coupons";
    public static final String BSL_DWELL_SERVICE_BRIVATIA = "dwellservice/brivatia/dwell";

    private static final String CONFIG_BASE_URL_DEV = "http://beacon-dev.example:8180/beacon/services/v1/";
    private static final String CONFIG_BASE_URL_PROD = "https://beacon.example/beacon/services/v1/";

    /**
     * getBSLUrl returns the prod entry of this pair.
     */
    private static final String BSL_BASE_URL_DEV = "http://beacon-dev.example:8180/beacon/services/v1/";
    private static final String BSL_BASE_URL_PROD = "https://beacon.example/beacon/services/v1/";

    /**
     * getConfirmitUrl returns the prod entry of this pair.
     */
    private static final String BEACON_CONFIRMIT_QA = "https://survey.confirmit.com/wix/6/p3078817456.aspx?";
    private static final String BEACON_CONFIRMIT_PROD = "https://survey.confirmit.com/wix/p3078820578.aspx?";


    /**
     * Returns false both when the device has no Bluetooth adapter (getDefaultAdapter gives null)
     * and when the adapter exists but is switched off.
     */
    public static boolean isBluetoothOn(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return false;
        }

        if (!adapter.isEnabled()) {
            return false;
        }

        return true;
    }


    /**
     * Builds a short status text from both checks, for example Bluetooth on and GPS off gives
     * "BT:ON > LN:OFF".
     */
    public static String getBtLoc(Context mContext) {

        boolean isBOn = isBluetoothOn(mContext);
        boolean isLOn = isLocationOn(mContext);

        StringBuilder btLoc = new StringBuilder();

        if (isBOn) {
            btLoc.append("BT:ON");
        } else {
            btLoc.append("BT:OFF");
        }

        btLoc.append(" > ");

        if (isLOn) {
            btLoc.append("LN:ON");
        } else {
            btLoc.append("LN:OFF");
        }

        return btLoc.toString();

    }

    /**
     * Only the GPS provider is checked, so a device that has network location alone enabled
     * reports false.
     */
    public static boolean isLocationOn(Context mContext) {

        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * The result is true as soon as the enable or disable request is sent. Android changes the
     * adapter state asynchronously, so the true result does not mean the new state is already in
     * effect.
     */
    public static boolean setBluetooth(boolean enable) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return false;
        }

        if (enable) {
            adapter.enable();
        } else {
            adapter.disable();
        }

        return true;
    }

    /**
     * Method to save store details
     *
     * @param context
     * @param storeId
     * @param storeName
     * @param closingTime
     * @param welcomeSid
     */

    public static void saveStoreDetails(Context context, String storeId, String storeName, String closingTime, String welcomeSid) {

        // The store getters below read these same keys from the STORE_DETAILS file and give "" for
        // a missing key. commit writes synchronously, so a getter called right after sees the new
        // values.
        SharedPreferences.Editor storeDetails = context.getSharedPreferences(STORE_DETAILS, Context.MODE_PRIVATE).edit();
        storeDetails.putString("store", storeId);
        storeDetails.putString("storeName", storeName);
        storeDetails.putString("closingTime", closingTime);
        storeDetails.putString("welcomeSid", welcomeSid);
        storeDetails.commit();
    }

    /**
     * Method to save department for group BC
     *
     * @param context
     * @param deptName
     */
    public static void saveDeptGroupBC(Context context, String deptName) {

        // Shares the STORE_DETAILS file with the store fields, so clearing that file also drops
        // the department.
        SharedPreferences.Editor storeDept = context.getSharedPreferences(STORE_DETAILS, Context.MODE_PRIVATE).edit();
        storeDept.putString("deptName", deptName);
        storeDept.commit();

    }

    /**
     * Method to retrieve the Department name from Shared Preference.
     *
     * @param context
     * @return
     */
    public static String getDeptGroupBC(Context context) {

        SharedPreferences loadedStoredDept = context.getSharedPreferences(STORE_DETAILS, Context.MODE_PRIVATE);
        return loadedStoredDept.getString("deptName", "");
    }

    //Method to save offer messages
    public static void saveOfferMessageGroupBC(Context context, String message) {

        SharedPreferences.Editor settings = context.getSharedPreferences(STORE_DETAILS, Context.MODE_PRIVATE).edit();
        settings.putString("offerMessage", message);
        settings.commit();

    }

    //Method to retrieve the Offer Message from Shared Preference.
    public static String getOfferMessageGroupBC(Context context) {

        SharedPreferences loadedMessage = context.getSharedPreferences(STORE_DETAILS, Context.MODE_PRIVATE);
        return loadedMessage.getString("offerMessage", "");
    }


    /**
     * Method to get store group type
     *
     * @param context
     * @return
     */
    public static String getStoreGroupType(Context context) {
        // Gives "" when the storeGroupType key has never been stored.
        SharedPreferences loadedStoredId = context.getSharedPreferences(STORE_DETAILS, Context.MODE_PRIVATE);
        return loadedStoredId.getString("storeGroupType", "");
    }

    /**
     * Method to get Store Id
     *
     * @param context
     * @return
     */

    public static String getStoreId(Context context) {
        SharedPreferences loadedStoredId = context.getSharedPreferences(STORE_DETAILS, Context.MODE_PRIVATE);
        return loadedStoredId.getString("store", "");
    }

    /**
     * Method to get the Store Name
     *
     * @param context
     * @return
     */

    public static String getStoreName(Context context) {
        SharedPreferences loadedStoreName = context.getSharedPreferences(STORE_DETAILS, Context.MODE_PRIVATE);
        return loadedStoreName.getString("storeName", "");
    }

    /**
     * Method to get store closing time
     *
     * @param context
     * @return
     */

    public static String getStoreClosingTime(Context context) {
        SharedPreferences loadedStoreName = context.getSharedPreferences(STORE_DETAILS, Context.MODE_PRIVATE);
        return loadedStoreName.getString("closingTime", "");
    }

//method for getting the welcomeSid

    public static String getWelcomeSid(Context context) {

        SharedPreferences welcomeSid = context.getSharedPreferences(STORE_DETAILS, Context.MODE_PRIVATE);
        return welcomeSid.getString("welcomeSid", "");
    }

    /**
     * Method to save SIDs
     *
     * @param context
     * @param couponReminderSid
     * @param crossSellReminderSid
     * @param ivpuSid
     */
    public static void saveSids(Context context, String couponReminderSid, String crossSellReminderSid, String ivpuSid) {

        // Writes all three ids in one commit. Of these, only ivpuSid has a getter in this class.
        SharedPreferences.Editor storedSids = context.getSharedPreferences(STORE_DETAILS, Context.MODE_PRIVATE).edit();
        storedSids.putString("couponReminderSid", couponReminderSid);
        storedSids.putString("crossSellReminderSid", crossSellReminderSid);
        storedSids.putString("ivpuSid", ivpuSid);
        storedSids.commit();
    }

    public static String getIVPUSid(Context context) {
        SharedPreferences loadedSids = context.getSharedPreferences(STORE_DETAILS, Context.MODE_PRIVATE);
        return loadedSids.getString("ivpuSid", "");
    }

    /**
     * Formats both dates as yyyy-MM-dd in the default time zone and parses them back, which drops
     * the time of day. As a result, 23:59 and 00:01 of the next day count as different days, while
     * 00:01 and 23:59 of the same day count as equal.
     */
    public static boolean isSameDay(Date entryTime) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String curDateStr = sdf.format(new Date());

        Date date1 = null;
        Date date2 = null;

        String date2Str = sdf.format(entryTime);

        try {
            date1 = sdf.parse(curDateStr);
            date2 = sdf.parse(date2Str);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Both parsed values are midnight of their day, so equals compares calendar days only.
        if (date2.equals(date1)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only null and length zero count as empty, so a string of spaces is not empty.
     */
    public static boolean isEmpty(String str) {
        if (null == str || str.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Loads the full stored list (a null storeKey skips filtering) and checks only the first item
     * whose event id matches. If that item was entered today, the result is true. Otherwise the
     * item is stale: every notification sharing its store prefix is deleted from storage and the
     * result is false, so the event can be shown again.
     */
    public static boolean isAlreadySeen(Context mContext, String eventId) {

        boolean isPresent = false;
        ArrayList<NotificationObject> items = Utils.getNotifications(mContext, null);
        Log.d("TAAG", "notificationItems - > " + items);
        if (items != null) {
            for (NotificationObject item : items) {
                Log.d("TAAG", "notificationItem.getEventId() - > " + item.getEventId());

                if (eventId.equals(item.getEventId())) {
                    if (isSameDay(item.getEnterDate())) {
                        isPresent = true;
                        break;
                    } else {
                        // The store prefix is the text before the first underscore, for example
                        // "1234" for the event id "1234_ENTRANCE_ENTER".
                        removeAllStoreNotifications(mContext, items, item.getEventId().split("_")[0]);
                        break;
                    }
                }
            }
        }
        return isPresent;
    }

    /**
     * Filters the caller's list in place and then saves it over the stored value, so the caller's
     * list and the preferences both end up without that store's items.
     */
    private static void removeAllStoreNotifications(Context mContext, ArrayList<NotificationObject> items, String storeKey) {

        Iterator<NotificationObject> iterator = items.iterator();

        while (iterator.hasNext()) {
            NotificationObject next = iterator.next();

            if (next.getEventId().split("_")[0].equalsIgnoreCase(storeKey)) {
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // loop walks the same list. The prefix match ignores case.
                iterator.remove();
            }
        }

        Utils.saveNotifications(mContext, items);

    }

    /**
     * Replaces the stored list as a whole. The date pattern must match the one in
     * getNotifications, or the enter dates saved here will not parse back.
     */
    public static void saveNotifications(Context context, ArrayList<NotificationObject> notificationObjects) {
        SharedPreferences.Editor editor = context.getSharedPreferences(ENTRY_NOTIFICATION, Context.MODE_PRIVATE).edit();
        Gson sd = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
        Log.e("BeaconUtils", "============================== Date format changed in getNotifications ========================");

        String string = sd.toJson(notificationObjects);
        editor.putString("Notification", string);
        editor.commit();
    }

    /**
     * Returns null when nothing is stored. When storeKey is null it returns the whole parsed list.
     * Otherwise it returns only the items whose store prefix matches case-insensitively and whose
     * enter date is today.
     */
    public static ArrayList<NotificationObject> getNotifications(Context context, String storeKey) {
        SharedPreferences loadedNotifications = context.getSharedPreferences(ENTRY_NOTIFICATION, Context.MODE_PRIVATE);
        ArrayList<NotificationObject> filteredItems = new ArrayList<NotificationObject>();

        Gson sd = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
        Log.e("BeaconUtils", "============================== Date format changed in getNotifications ========================");
        String input = loadedNotifications.getString("Notification", "");
        ArrayList<NotificationObject> items = null;
        if (input != null && !input.equals("")) {
            try {
                items = sd.fromJson(input, new TypeToken<ArrayList<NotificationObject>>() {
                }.getType());
                if (storeKey == null) {
                    return items;
                }
                for (NotificationObject notificationObject : items) {
                    if (notificationObject.getEventId().split("_")[0].equalsIgnoreCase(storeKey)
                            && isSameDay(notificationObject.getEnterDate())) {
                        filteredItems.add(notificationObject);
                    }
                }
            } catch (Exception ex) {
                Log.e("BeaconUtils", ex.getMessage());
            }
            return filteredItems;
        } else {
            return null;
        }
    }

    /**
     * Writes the static field with apply, so the write to disk is asynchronous while the field
     * already holds the new value.
     */
    private static void setCurrentStore(Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(MEMBER_OPTIN_CURENT_STORE_ID, currentStoreEventId);
        editor.apply();
        Log.d("TAAG", "Setting CURRENT STORE -----> " + currentStoreEventId);
    }

    /**
     * After a process start, the first call loads the id from preferences. A missing key yields
     * "", which is not null, so later calls keep returning the cached value without reading
     * preferences again.
     */
    public static String getCurrentStore(Context context) {
        if (currentStoreEventId == null) {
            currentStoreEventId = PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(MEMBER_OPTIN_CURENT_STORE_ID, "");
        }
        Log.d("TAAG", "Setting CURRENT STORE -----> " + currentStoreEventId);
        return currentStoreEventId;
    }

    /**
     * Defaults to false when the user has never made a choice.
     */
    public static boolean isMemberOptIn(Context context) {
        Log.d("TAAG", "Getting Member Opt In -----> ");
        boolean value = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(MEMBER_OPTIN_ST, false);
        Log.d("TAAG", "Getting Member Opt In -----> " + value);
        return value;
    }


    /**
     * An event counts as an entrance when its second and third underscore parts are exactly
     * "ENTRANCE" and "ENTER". An entrance is recorded as the current store and returns true
     * whatever the opt-in state; for example "1234_ENTRANCE_ENTER" gives true, while
     * "1234_SHOES_DWELL5" gives the stored opt-in flag. The id needs at least two parts, and three
     * when the second is ENTRANCE, or the split indexing throws ArrayIndexOutOfBoundsException.
     */
    public static boolean isMemberOptIn(String eventId, Context mContext) {
        boolean isEntrance = false;
        if (eventId.split("_")[1].equals("ENTRANCE") && eventId.split("_")[2].equals("ENTER")) {
            isEntrance = true;
        }
        if (isEntrance) {
            currentStoreEventId = eventId;
            setCurrentStore(mContext);
        }
        boolean result = isMemberOptIn(mContext);
        Log.d("TAAG", "isEntrance -----> " + isEntrance);
        if (isEntrance) {
            // Entering a store is always allowed, whatever the opt-in state
            return true;
        } else {
            return result;
        }
    }

    public static void setMemberOptIn(boolean optIn, Context context) {
        Log.d("TAAG", "Setting Member Opt In -----> " + optIn);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(MEMBER_OPTIN_ST, optIn);
        editor.apply();
        Log.d("TAAG", "Member Opt In Set -----> " + optIn);
    }


    /**
     * Each flag pair below stores a boolean under its own key in default preferences with an
     * asynchronous apply, and reads back false when the key is unset.
     */
    public static void setBeaconMessageFlag(boolean value, Context mContext) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        editor.putBoolean(BEACON_MESSAGE_FLAG, value);
        editor.apply();
    }

    public static boolean getBeaconMessageFlag(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(BEACON_MESSAGE_FLAG, false);
    }

    public static void setInstoreMessageFlag(boolean value, Context mContext) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        editor.putBoolean(INSTORE_MESSAGE_FLAG, value);
        editor.apply();
    }

    public static boolean getInstoreMessageFlag(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(INSTORE_MESSAGE_FLAG, false);
    }

    public static void setAllSetBool(boolean value, Context context) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(ALL_SET_BOOL, value);
        editor.apply();

    }

    public static boolean getAllSetBool(Context context) {

        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(ALL_SET_BOOL, false);

    }

    /**
     * Copies each top-level key with its value read through getString, so nested structures are
     * not expanded into separate entries. An argument equal to JSONObject.NULL yields an empty
     * map, and a JSONException from getString reaches the caller.
     */
    public static Map<String, String> jsonToMap(JSONObject t) throws JSONException {

        Map<String, String> map = new HashMap<String, String>();
        if (t != JSONObject.NULL) {
            Iterator<String> keys = t.keys();
            while (keys.hasNext()) {
                String key = keys.next();

                String value = t.getString(key);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * The https prefix check is case-sensitive. A null URL, or any URL not starting with lowercase
     * "https", goes through httpPostHTTP.
     */
    public static RestClientResponseModel getResponse(String url, JSONObject params, HashMap<String, String> headers) throws IOException {
        RestClientResponseModel response = null;
        if (url != null && url.startsWith("https"))
            response = RestClient.httpPost(url, params, headers);
        else
            response = RestClient.httpPostHTTP(url, params, headers);
        return response;

    }

    public static String getBSLUrl() {
        return BSL_BASE_URL_PROD;
    }

    public static String getConfirmitUrl() {
        return BEACON_CONFIRMIT_PROD;
    }

    public static void saveOfferType(Context context, String message) {
        SharedPreferences.Editor settings = context.getSharedPreferences(OFFER_DETAILS, Context.MODE_PRIVATE).edit();

        settings.putString("offerType", message);
        settings.commit();

    }

    public static String getOfferType(Context context) {

        SharedPreferences loadedMessage = context.getSharedPreferences(OFFER_DETAILS, Context.MODE_PRIVATE);
        return loadedMessage.getString("offerType", "");
    }

    /**
     * Uses the application context from SearsApp, so callers need no Context of their own. The
     * write is synchronous through commit, and getValueFromSharedPreferences reads false for an
     * unset name.
     */
    public static void saveInSharedPreferences(String name, boolean value) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SearsApp.getContext()).edit();
        editor.putBoolean(name, value);
        editor.commit();
    }

    public static boolean getValueFromSharedPreferences(String name) {

        boolean value = false;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(SearsApp.getContext());

        value = preferences.getBoolean(name, false);
        return value;
    }

    public static void saveStringInSharedPreferences(String name, String value) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SearsApp.getContext()).edit();
        editor.putString(name, value);
        editor.commit();
    }

    /**
     * Upper-cases the category and maps any text containing DWELL or INZONE to "DWELL". REENTER is
     * checked last and so wins, giving "ENTER". Anything else comes back upper-cased, for example
     * "exit" gives "EXIT". category must not be null, because toUpperCase runs before the
     * emptiness check.
     */
    public static String getEventType(String category) {
        String eventType = category.toUpperCase();
        if (!isEmpty(category)) {
            if (category.toUpperCase().contains("DWELL") || category.toUpperCase().contains("INZONE")) {
                eventType = "DWELL";
            }
        }
        if (!isEmpty(category)) {
            if (category.toUpperCase().contains("REENTER")) {
                eventType = "ENTER";
            }
        }
        return eventType;
    }

    /**
     * Takes the text after a fixed-length keyword, which assumes the keyword starts the string:
     * "DWELL10" gives "10" (skipping 5 characters), "INZONEAFTER30" gives "30" (skipping 11), and
     * "TIMER15" gives "15". A later match overrides an earlier one, and "0" is returned when no
     * keyword is present.
     */
    public static String getDwellTime(String category) {
        String time = "0";
        if (!isEmpty(category)) {
            if (category.toUpperCase().contains("DWELL")) {
                time = category.substring(5, category.length());
            }
        }
        if (!isEmpty(category)) {
            if (category.toUpperCase().contains("INZONEAFTER")) {
                time = category.substring(11, category.length());
            }
        }
        if (!isEmpty(category)) {
            if (category.toUpperCase().contains("TIMER")) {
                time = category.substring(5, category.length());
            }
        }
        return time;
    }

    /**
     * Expects a category shaped as store_department_event. For example "1234_SHOES2_DWELL10" logs
     * store "1234", category "SHOES", eventType "DWELL", dwellTime "10" and the message
     * "1234_SHOES_DWELL10 - action". Any exception, including a category with fewer than three
     * parts, is swallowed so logging never interrupts the caller.
     */
    public static void logAllEventsToBSL(Context context, String category, String action) {
        // Log for BSL
        try {
            String[] beaconDets = category.split("_");
            beaconDets[1] = getSupportedDept(beaconDets[1]);
            String deptValue = beaconDets[0] + "_" + beaconDets[1] + "_" + beaconDets[2];
            // The TIMER department is blanked only after the message text is built, so the message
            // still says TIMER while the category field is empty.
            if (beaconDets[1].equalsIgnoreCase("TIMER")) {
                beaconDets[1] = "";
            }
            BSLLogger.logProd(context, "storenumber", beaconDets[0], "appcustommessage",
                    deptValue + " - " + action, "category"
                    , beaconDets[1], "eventType", getEventType(beaconDets[2]), "dwellTime", getDwellTime(beaconDets[2])
                    , "action", action.toUpperCase());
        } catch (Exception e) {
            // logging failures are ignored
        }
    }

    /**
     * Any department starting with APPLIANCE collapses to "APPLIANCE". Other departments lose
     * every digit, for example "shoes12" becomes "SHOES".
     */
    public static String getSupportedDept(String dept) {

        String str = dept.toUpperCase();
        if (str.startsWith("APPLIANCE")) {
            return "APPLIANCE";
        }
        String deptName = str.replaceAll("\\d", "");
        return deptName;
    }

    /**
     * Reads the WebView cookie string for the shop URL, splits it on ";" and, from every segment
     * containing "sessionId", takes the text between the first and second "=". If several segments
     * match, the last one wins. A null cookie throws inside the inner try and is caught there,
     * which leaves "" and leads to "NO_SESSION_ID".
     */
    public static String getSessionId() {
        String sessionIdValue = "";
        String sessionId;
        try {
            Log.d("BeaconUtils", "get session <><>");
            String cookie = CookieManager.getInstance().getCookie("http://m.shop.example");
            sessionIdValue = "";
            String sessionIdKey = "sessionId";

            try {
                String[] sessionVares = cookie.split(";");
                for (String s : sessionVares) {
                    if (s.indexOf(sessionIdKey) >= 0) {
                        String sessionIdWithName = s;
                        sessionIdValue = sessionIdWithName.split("=")[1];
                        Log.d("BeaconUtils", "SESSIONID  :" + sessionIdValue);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("BeaconUtils", "Cookie Error : " + e.toString());
            }

            // A blank value is replaced by a fixed placeholder, so callers normally never receive
            // an empty id.
            if (sessionIdValue == null || sessionIdValue.trim().equalsIgnoreCase("")) {
                sessionId = "NO_SESSION_ID";
            } else {
                sessionId = sessionIdValue;
            }

            return sessionId;

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("BeaconUtils", "Cookie Error : " + e.toString());
            return sessionIdValue;
        }
    }

    // =============================== Dept here is Current Dept ===============================
    public static void saveCurrentDept(String currentdept, Context mContext) {

        // A department containing AGGREGATE, in any case, is not stored, so the previously saved
        // current department stays in place.
        if(!isEmpty(currentdept) && currentdept.toUpperCase().contains("AGGREGATE")) {

            return;
        }

        SharedPreferences.Editor editor
                = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        editor.putString(CURRENT_DEPT, currentdept);
        editor.commit();
        editor.apply();
    }

    public static String getCurrentDept(Context context) {

        SharedPreferences loadedDepts = PreferenceManager.getDefaultSharedPreferences(context);

        return loadedDepts.getString(CURRENT_DEPT, "");

    }

    /**
     * Logs a geofence welcome with fixed field values (GEOFENCE, ENTER, dwell 0, NOTIFICATION),
     * and ignores any exception so the caller continues.
     */
    public static void logWelcomeTypeMsg(Context context, String category, String storenumber) {
        try {
            BSLLogger.logProd(context, "storenumber", storenumber, "appcustommessage",
                    category, "category"
                    , "GEOFENCE", "eventType", "ENTER", "dwellTime", "0"
                    , "action", "NOTIFICATION");
        } catch (Exception e) {

        }
    }

    /**
     * Returns one of two fixed labels, chosen by whether the package name contains the checked
     * package substring.
     */
    public static String getApplicationName() {
        Context context = null;
        if (SearsApp.getContext() != null) {
            context = SearsApp.getContext();
        }

        String packageName = context.getPackageName();
        String appName = "SEARS";
        if (packageName.contains("com.brivatia.android")) appName = "BRIVATIA";

        return appName;
    }

    // ===============================
    public static HashMap<String, String> cartApi() {

        // Returns null when there is no cookie for the shop URL or cookie parsing throws.
        // Otherwise it returns a map with cartId and sessionId, each replaced by its NO_
        // placeholder when absent or blank.
        HashMap<String,String> sessionMap=null;
        try {
            Log.d("BeaconUtils", "cartApi <><>");
            String cookie = CookieManager.getInstance().getCookie("http://m.shop.example");
            if (cookie == null) {
                return null;
            }
            String sessionIdValue = null,cartIdValue=null;
            String cartIdKey = "cartId", sessionIdKey = "sessionId";


            try {
                String[] variables = cookie.split(";");
                for (String s : variables) {
                    // The checks are else-if, so a segment whose text contains "cartId" is never
                    // examined for "sessionId". For each key the last matching segment wins.
                    if (s.indexOf(cartIdKey) >= 0) {
                        String cartIdWithName = s;
                        cartIdValue = cartIdWithName.split("=")[1];
                        Log.d("BeaconUtils", "CARTID  :" + cartIdValue);
                    } else if (s.indexOf(sessionIdKey) >= 0) {
                        String sessionIdWithName = s;
                        sessionIdValue = sessionIdWithName.split("=")[1];
                        Log.d("BeaconUtils", "SESSIONID  :" + sessionIdValue);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("BeaconUtils", "Cookie Error : " + e.toString());
                return null;
            }
            if(cartIdValue==null || cartIdValue.trim().equalsIgnoreCase("")){
                cartIdValue="NO_CART_ID";
            }

            if(sessionIdValue==null || sessionIdValue.trim().equalsIgnoreCase("")){
                sessionIdValue="NO_SESSION_ID";
            }

            if (sessionIdValue != null && cartIdValue != null) {
                Log.d("BeaconUtils", "sessionId: " + sessionIdValue + "--- cartId: " + cartIdValue);
                sessionMap = new HashMap<>();
                sessionMap.put("cartId", cartIdValue);
                sessionMap.put("sessionId", sessionIdValue);
                Log.d("BeaconUtils", "cart: cartId session: " + sessionIdValue);
                return sessionMap;
            } else
                Log.d("BeaconUtils", "cart y session ids vacios");
            return null;

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("BeaconUtils", "Cookie Error : " + e.toString());
            return null;
        }


    }

    /**
     * Keeps one map per day, holding event id to "true" or "false" plus a "Date" entry for today.
     * When the saved date is not today, the old entries are discarded and the map starts again
     * with just this id. On the same day, the first value recorded for an id is kept and later
     * calls for that id do not overwrite it.
     */
    public static void saveIsBeaconStore(String eventId, boolean isGeoFenceStore) {
        Context context = SearsApp.getContext();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        Gson sd = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();

        HashMap<String, String> beaconMap = getBeaconMap(context, eventId);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        if (beaconMap != null) {

            String savedDate = beaconMap.get("Date");

            String todaysDate = dateFormat.format(new Date());

            if (savedDate.equalsIgnoreCase(todaysDate)) {

                if (!beaconMap.containsKey(eventId)) {
                    beaconMap.put(eventId, isGeoFenceStore ? "true" : "false");
                    beaconMap.put("Date", dateFormat.format(new Date()));
                }
            } else {
                //New date or updated Date, save again new date
                beaconMap = new HashMap<>();
                beaconMap.put(eventId, isGeoFenceStore ? "true" : "false");

                beaconMap.put("Date", dateFormat.format(new Date()));
            }

        } else {
            // no data available, save new date
            beaconMap = new HashMap<>();
            beaconMap.put(eventId, isGeoFenceStore ? "true" : "false");

            beaconMap.put("Date", dateFormat.format(new Date()));
        }

        // The whole map is rewritten under one key with a synchronous commit.
        String string = sd.toJson(beaconMap);
        editor.putString(STORE_BEACON_TYPE_KEY, string);
        editor.commit();

    }

    /**
     * Returns null when nothing is stored or the stored JSON fails to parse.
     */
    private static HashMap<String, String> getBeaconMap(Context context, String eventId) {
        SharedPreferences loadedNotifications = PreferenceManager.getDefaultSharedPreferences(context);

        Gson sd = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();

        String input = loadedNotifications.getString(STORE_BEACON_TYPE_KEY, "");
        HashMap<String, String> isBeaconStore = null;


        if (input != null && !input.equals("")) {
            try {
                isBeaconStore = sd.fromJson(input, new TypeToken<HashMap<String, String>>() {
                }.getType());
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage());
            }
        }
        return isBeaconStore;

    }


    /**
     * True only when the stored map has this id set to "true", in any case. The stored date is not
     * checked here, so entries from an earlier day still answer until the next saveIsBeaconStore
     * call replaces the map.
     */
    public static boolean isBeaconStore(String storeId) {

        Context context = SearsApp.getContext();
        HashMap<String, String> beaconMap = getBeaconMap(context, storeId);

        return (beaconMap != null && beaconMap.containsKey(storeId) && beaconMap.get(storeId).equalsIgnoreCase("true"));
    }
    /**
     * Returns the first non-loopback IPv4 address found on any interface, in dotted form. It returns
     * null when there is none or when the interfaces cannot be listed.
     */
    public static String getLocalIpAddress() {
        String ip = "";
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface current = interfaces.nextElement();
                Enumeration<InetAddress> addresses = current.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress current_addr = addresses.nextElement();
                    if (current_addr.isLoopbackAddress() || !(current_addr instanceof Inet4Address)) continue;

                    ip = current_addr.getHostAddress();
                    Log.i("BeaconUtils", "***** IP=" + ip);
                        // The method returns on the first match, so the order in which the system
                        // lists interfaces decides which address is reported.
                        return ip;
                }

            }
        } catch (SocketException e) {
            Log.e("BeaconUtils", e.toString());
        }
        return null;
    }

    /**
     * Compares the current hour (0 to 23, device time zone) against timeFrom and timeTo plus 12,
     * both ends inclusive. For example, timeFrom "9" and timeTo "9" count hours 9 through 21, that
     * is until 21:59. Non-numeric input throws NumberFormatException from parseInt.
     */
    public static boolean isStoreHours(String timeFrom, String timeTo) {
        Date now = new Date();
        Calendar cal = GregorianCalendar.getInstance();

        cal.setTime(now);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        if (hour >= Integer.parseInt(timeFrom) && hour <= Integer.parseInt(timeTo) + 12) {
            return true;
        } else {
            return false;
        }
    }
}
