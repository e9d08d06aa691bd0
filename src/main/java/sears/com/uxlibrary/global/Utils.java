/*
 * Static helpers for a beacon library that keep small records in Android shared preferences, read
 * asset files, pick backend base addresses and interpret department and event strings.
 * Notification and store-config records are stored as JSON lists in their own preference files and
 * written and read with a Gson instance using the same date pattern, so a saved date can be parsed
 * back. The save methods read the stored list, merge one record by id, keeping at most one entry
 * per id per day, and write the list back. The read methods keep only records whose stored date
 * falls on today.
 */
package sears.com.uxlibrary.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import sears.com.uxlibrary.config.NotificationObject;
import sears.com.uxlibrary.config.StoreConfigData;
import sears.com.uxlibrary.network.BeaconRestClient;
import sears.com.uxlibrary.network.RestClientResponseModel;
import sears.com.uxlibrary.processor.EventProcessor;

public class Utils {
    /**
     * Relative service paths, exposed for callers to combine with one of the base addresses below.
     */
    public static final String BSL_CONFIGURATION_SERVICE = "configuration/data";
    public static final String BSL_PARAMS_SERVICE = "usecase/data";
    /**
     * Base addresses chosen by the "isBeaconProd" preference: getBSLUrl returns the plain pair and
     * getLoggingURL the "_OLD" pair.
     */
    private static final String BSL_BASE_URL_DEV = "https://qa.backend.example:8543/beacon/services/v2/";
    private static final String BSL_BASE_URL_DEV_OLD = "https://qa.backend.example:8543/beacon/services/v1/";
    private static final String BSL_BASE_URL_PROD = "https://api.backend.example/beacon/services/v2/";
    private static final String BSL_BASE_URL_PROD_OLD = "https://api.backend.example/beacon/services/v1/";
    /**
     * Name of the private preferences file that holds the notification list under the key
     * "Notification".
     */
    public static final String ENTRY_NOTIFICATION = "entryNotification";
    private static final String TAG = "Utils";

    /**
     * Returns the whole asset file as text, or "" if opening or reading throws IOException.
     */
    public static String readFromAssets(Context context, String filename) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(filename)));
            // read until end of file
            StringBuilder sb = new StringBuilder();
            String mLine = reader.readLine();
            while (mLine != null) {
                // A '\n' goes after every line, so the result ends with a newline even when the
                // file does not.
                sb.append(mLine).append('\n');
                mLine = reader.readLine();
            }

            return sb.toString();
        } catch (IOException e) {
            // fall through to the empty result
        } finally {
            // Runs on both the success and the failure path, so the reader is closed before either
            // return.
            closeStream(reader);
        }
        return "";
    }

    /**
     * Swallows close failures so that cleanup never replaces the method's real result or
     * exception.
     */
    private static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // do nothing
            }
        }
    }

    // create a function to save String in share preferences
    public static void saveStringInSharedPreferences(Context context, String key, String value){
        // Logs both key and value at error level on every save.
        Log.e(TAG, "saveStringInSharedPreferences: " + key + " : " + value);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        // commit() writes synchronously, so a read right after this call sees the new value.
        editor.commit();
    }

    // get String value from share preferences
    public static String getStringValueFromSharedPreferences(Context context, String key){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key yields "", so callers cannot tell an absent key from a stored empty
        // string.
        String result = pref.getString(key, "");
        Log.e(TAG, "getStringValueFromSharedPreferences: " + key + " : " + result);
        return result;
    }

    // get boolean value from shared preferences
    public static boolean getBooleanValueFromSharedPreferences(Context context, String key){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        boolean result = pref.getBoolean(key, false);
        Log.e(TAG, "getStringValueFromSharedPreferences: " + key + " : " + result);
        return result;
    }

    //Get Target Department List From SharedPreferences
    public static List<Map<String, String>> getTargetDepartmentListFromSharedPreferences(Context context, String key){
        // Reads a JSON array of string maps from default preferences; a missing key gives "", for
        // which Gson returns null.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String result = pref.getString(key, "");
        Gson gson = new Gson();
        List<Map<String, String>> targetDeptList;
        try {
            targetDeptList = gson.fromJson(result, new TypeToken<List<Map<String, String>>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            // Malformed JSON also gives null, so callers must handle null whether the data is
            // missing or bad.
            targetDeptList = null;
        }
        Log.e(TAG, "getTargetDepartmentListFromSharedPreferences: " + key + " : " + result);
        return targetDeptList;
    }

    public static RestClientResponseModel getResponse(String url, JSONObject payload, HashMap<String, String> headers) throws IOException {
        // A null url fails this test and goes to the plain HTTP client.
        if (url != null && url.startsWith("https")) {
            return BeaconRestClient.httpPost(url, payload, headers);
        } else {
            return BeaconRestClient.httpPostHTTP(url, payload, headers);
        }
    }

    //Returns value from shared preference based on key
    public static String getSharedPreferenceValue(Context context, String key) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getString(key, "");
    }

    //Delete from shared preference based on key
    public static void deleteFromSharedPreferences(Context context, String key) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(key);
        // apply() writes asynchronously, unlike the commit() calls elsewhere in this class.
        editor.apply();
    }

    //Save Notification after onEntry
    public static void saveEntryNotification(Context context, NotificationObject notification) {
        SharedPreferences pref = context.getSharedPreferences(ENTRY_NOTIFICATION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // This pattern must match the one in getNotifications, or dates saved here will not parse
        // there.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
        Log.e(TAG, "============================== Date format changed in saveEntryNotification ========================");
        String NOTIFICATION_KEY = "Notification";
        String notifications = pref.getString(NOTIFICATION_KEY, "");
        ArrayList<NotificationObject> tempNotiList;
        try {
            // No stored list gives "", which Gson turns into null; the check below replaces that
            // with an empty list.
            tempNotiList = gson.fromJson(notifications, new TypeToken<ArrayList<NotificationObject>>() {
            }.getType());
        } catch (Exception e) {
            // Stored text that cannot be parsed is cleared, so the next save starts from an empty
            // list.
            editor.putString(NOTIFICATION_KEY, "");
            editor.commit();
            tempNotiList = null;
        }

        if (tempNotiList == null) {
            tempNotiList = new ArrayList<>();
        }
        // Changes go to a copy because removing from the list being iterated would throw
        // ConcurrentModificationException.
        ArrayList<NotificationObject> cloneList = (ArrayList) tempNotiList.clone();


        int i = 0, indexToRemove;
        boolean eventSaved = false;

        for (NotificationObject item : tempNotiList) {
            // A matching id entered today keeps the stored entry and discards the new one. A match
            // from an earlier day is removed and the new notification is added at the end. For
            // example, storing id "SHOES_1" on a second day replaces the first day's entry.
            if (notification.getEventId().equals(item.getEventId())) {
                eventSaved = true;
                if (!isSameDay(item.getEnterDate())) {
                    indexToRemove = i;
                    cloneList.remove(indexToRemove);
                    cloneList.add(notification);
                }
            }
            i++;
        }

        // Only an id not found at all is added here, so each id appears once unless the list
        // already held duplicates.
        if (!eventSaved)
            cloneList.add(notification);

        editor.putString(NOTIFICATION_KEY, gson.toJson(cloneList));
        editor.commit();
    }

    //Check current date is same or not
    public static boolean isSameDay(Date date2) {
        // Formatting and parsing with a day-only pattern drops the time of day. For example, 08:00
        // and 23:59 on today's date both become midnight and compare equal.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String strDate1 = formatter.format(new Date());
        String strDate2 = formatter.format(date2);
        Date date1 = null, date2Formatted = null;
        try {
            date1 = formatter.parse(strDate1);
            date2Formatted = formatter.parse(strDate2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date2Formatted.equals(date1)) {
            return true;
        } else {
            return false;
        }
    }

    //Get today's notifications for the dept key; returns all stored notifications if dept key is null, null if nothing is stored
    public static ArrayList<NotificationObject> getNotifications(Context context, String deptKey) {
        SharedPreferences pref = context.getSharedPreferences(ENTRY_NOTIFICATION, Context.MODE_PRIVATE);
        ArrayList<NotificationObject> notifications = new ArrayList<>();

        ArrayList<NotificationObject> tempNotiList;

        String NOTIFICATION_KEY = "Notification";
        // The pattern must match saveEntryNotification so stored dates deserialize.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
        Log.e(TAG, "============================== Date format changed in getNotifications ========================");
        String notificationData = pref.getString(NOTIFICATION_KEY, "");

        // Nothing stored returns null, while stored data with no match returns an empty list.
        if (notificationData != null && !notificationData.equals("")) {
            try {
                tempNotiList = gson.fromJson(notificationData, new TypeToken<ArrayList<NotificationObject>>() {
                }.getType());
                // A null deptKey returns every stored notification, including those from earlier
                // days.
                if (deptKey == null)
                    return tempNotiList;
                for (NotificationObject item : tempNotiList) {
                    // The department is the event id up to the first underscore, compared ignoring
                    // case. For example, deptKey "shoes" matches id "SHOES_ENTER" only if it was
                    // entered today.
                    if (item.getEventId().split("_")[0].equalsIgnoreCase(deptKey) && isSameDay(item.getEnterDate())) {
                        notifications.add(item);
                    }
                }
            } catch (Exception e) {
                // On a parse or lookup failure the method logs and returns whatever matches were
                // collected before the failure.
                Log.e(TAG, e.getMessage());
            }
        } else {
            return null;
        }
        return notifications;
    }

    /**
     * Maps a department name to its uppercase key. Any name starting with "APPLIANCE" collapses to
     * "APPLIANCE"; otherwise all digits are removed, so "shoes12" becomes "SHOES".
     */
    public static String getValidDept(String deptName) {
        if (deptName.toUpperCase().startsWith("APPLIANCE"))
            return "APPLIANCE";
        else
            return deptName.toUpperCase().replaceAll("\\d", "");

    }

    /**
     * Names containing "DWELL" or "INZONE" (any case) map to "DWELL". "REENTER" overrides this to
     * "ENTER", and any other name comes back uppercased, for example "dwell30" gives "DWELL".
     */
    public static String getEventType(String deptName) {
        String event = deptName.toUpperCase();
        if (!isEmpty(deptName) && (deptName.toUpperCase().contains("DWELL") || deptName.toUpperCase().contains("INZONE")))
            event = "DWELL";
        if (!isEmpty(deptName) && deptName.toUpperCase().contains("REENTER"))
            event = "ENTER";
        return event;
    }

    /**
     * Takes the number after a fixed-length prefix, and later matches override earlier ones:
     * "DWELL30" gives "30", "INZONEAFTER120" gives "120", "TIMER15" gives "15", and anything else
     * gives "0". The index assumes the keyword starts the string.
     */
    public static String getDwellTime(String deptName) {
        String dwellTime = "0";
        if (!isEmpty(deptName) && deptName.toUpperCase().contains("DWELL"))
            dwellTime = deptName.substring(5, deptName.length());
        if (!isEmpty(deptName) && deptName.toUpperCase().contains("INZONEAFTER"))
            dwellTime = deptName.substring(11, deptName.length());
        if (!isEmpty(deptName) && deptName.toUpperCase().contains("TIMER"))
            dwellTime = deptName.substring(5, deptName.length());

        return dwellTime;
    }

    public static boolean isEmpty(String data) {
        if (data == null)
            return true;
        if (data.isEmpty())
            return true;
        return false;
    }

    public static String getBSLUrl() {
        // Reads the flag through the static EventProcessor.sContext, so that context must be set
        // before this is called. Only the text "true", in any case, selects production.
        if (Utils.getSharedPreferenceValue(EventProcessor.sContext, "isBeaconProd").equalsIgnoreCase("true")) {
            return BSL_BASE_URL_PROD;
        } else {
            return BSL_BASE_URL_DEV;
        }
    }

    public static String getLoggingURL(Context context) {
        // Same flag as getBSLUrl, but read through the given context and mapped to the "_OLD"
        // addresses.
        if (Utils.getSharedPreferenceValue(context, "isBeaconProd").equalsIgnoreCase("true")) {
            return BSL_BASE_URL_PROD_OLD;
        } else {
            return BSL_BASE_URL_DEV_OLD;
        }
    }

    //Check current location is inside Geo fence or not
    public static boolean isInsideGeofence(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // Reads only a stored flag and does no location lookup; absent means false.
        return pref.getBoolean("GEOFENCE_TRANSITION_ENTER", false);
    }

    /**
     * Checks whether now lies strictly between two times of today given as "hh:mm a" in US locale.
     * For example, at 2:30 PM with "09:00 AM" and "09:00 PM" the result is true. A time exactly at
     * either bound gives false.
     */
    public static boolean isStoreHours(String startTime, String endTime) {
        String startTimeDate, enddate;
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar months start at 0, hence +1. Month and day are padded to two digits, so March
        // becomes "03", to match the MM and dd fields.
        String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
        if (month.length() == 1) {
            month = "0" + month;
        }
        String day = String.valueOf(cal.get(Calendar.DATE));
        if (day.length() == 1) {
            day = "0" + day;
        }
        String year = String.valueOf(cal.get(Calendar.YEAR));
        startTimeDate = month + "-" + day + "-" + year + " " + startTime;
        enddate = month + "-" + day + "-" + year + " " + endTime;



        Locale locale = Locale.US;
        DateFormat localDateFormat = new SimpleDateFormat("MM-dd-yyyy hh:mm a", locale);

        try {
            //Start Time
            Date dateStartTime = localDateFormat.parse(startTimeDate);
            Calendar timeStartTime = Calendar.getInstance();
            timeStartTime.setTime(dateStartTime);
            //End Time
            Date dateEndTime = localDateFormat.parse(enddate);
            Calendar timeEndTime = Calendar.getInstance();
            timeEndTime.setTime(dateEndTime);
            // A window that crosses midnight, where the end is earlier than the start, can never
            // satisfy both tests and returns false.
            if (cal.getTime().after(timeStartTime.getTime()) && cal.getTime().before(timeEndTime.getTime())) {
                Log.e(TAG, "Calendar compare: Current time in range of store hours: true");
                return true;
            }
        } catch (ParseException e) {
            Log.e(TAG, "EXCEPTION " + e);
            e.printStackTrace();
        }
        // A start or end string that fails to parse also returns false.
        return false;
    }

    //Get today's store config data for storeID; returns null if storeID is null
    public static StoreConfigData getStoreConfigData(Context context, String mAppStoreID) {
        SharedPreferences pref = context.getSharedPreferences("ConfigurationFile", Context.MODE_PRIVATE);

        // This pattern must match saveStoreConfigData so the download dates deserialize.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
        Log.e(TAG, "============================== Date format changed in getStoreConfigFile ========================");
        String storeConfigData = pref.getString("ConfigurationFile", "");

        if (storeConfigData != null && !storeConfigData.equals("")) {
            try {
                ArrayList<StoreConfigData> storeConfigDataArrayList = gson.fromJson(storeConfigData, new TypeToken<ArrayList<StoreConfigData>>() {
                }.getType());
                // The list is parsed before this check, so a null store id still returns null only
                // after the stored data has parsed.
                if (mAppStoreID == null)
                    return null;
                for (StoreConfigData item : storeConfigDataArrayList) {
                    // Returns the first entry whose store id matches ignoring case and that was
                    // downloaded today. An entry downloaded on an earlier day gives null, which
                    // makes it look absent.
                    if (item.getStoreId().equalsIgnoreCase(mAppStoreID) && isSameDay(item.getConfigDownloadDate())) {
                        return item;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "EXCEPTION in getStoreConfigList. " + e.getMessage());
            }
        }
        return null;
    }

    /**
     * Merges one store's config into the stored list using the same rules as
     * saveEntryNotification, keyed by store id and download date.
     */
    public static void saveStoreConfigData(Context context, StoreConfigData data) {
        SharedPreferences pref = context.getSharedPreferences("ConfigurationFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
        Log.e(TAG, "============================== Date format changed in saveStoreConfigData ========================");
        String storeConfigData = pref.getString("ConfigurationFile", "");
        ArrayList<StoreConfigData> tempStoreConfigList;
        try {
            tempStoreConfigList = gson.fromJson(storeConfigData, new TypeToken<ArrayList<StoreConfigData>>() {
            }.getType());
        } catch (Exception e) {
            // Unparseable stored config is cleared so the list is rebuilt from this record.
            editor.putString("ConfigurationFile", "");
            editor.commit();
            tempStoreConfigList = null;
        }

        if (tempStoreConfigList == null) {
            tempStoreConfigList = new ArrayList<>();
        }
        ArrayList<StoreConfigData> cloneList = (ArrayList) tempStoreConfigList.clone();


        int i = 0, indexToRemove;
        boolean eventSaved = false;

        for (StoreConfigData item : tempStoreConfigList) {
            // Store ids are compared here with exact case, while getStoreConfigData ignores case.
            if (data.getStoreId().equals(item.getStoreId())) {
                eventSaved = true;
                // Today's entry for the store is kept and the new data is dropped. An entry from
                // an earlier day is removed and the new data is appended.
                if (!isSameDay(item.getConfigDownloadDate())) {
                    indexToRemove = i;
                    cloneList.remove(indexToRemove);
                    cloneList.add(data);
                }
            }
            i++;
        }

        // Appends the data only when no stored entry has the same store id.
        if (!eventSaved)
            cloneList.add(data);

        editor.putString("ConfigurationFile", gson.toJson(cloneList));
        editor.commit();
    }
}
