/*
 * Posts coupon notifications when the device crosses store geofences. setStoreVariables must run
 * first: it matches the triggered geofence ids against the cached JSON in
 * GeofenceUtils.geoResponse and appends a Store for each match to transitionStores.
 * eCouponsOnGeofenceEntry then walks that list. For store types 1 and 2, when the coupon flag
 * chosen by appName is set and ECOUPON_PUSH_FLAG is not, it asks isNotificationAllowed and calls
 * sendNotification. The one-per-store-per-day limit is kept in the default shared preferences, so
 * it is shared by all instances and outlasts the process.
 */
package com.android.sears.utility;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import com.android.sears.KYC.obj.Store;
import com.android.sears.KYC.obj.StoreType;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.geofence.GeofenceUtils;
import com.google.android.gms.location.Geofence;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeofenceUtility {

    /**
     * Static and advanced on every post, so each notification gets its own id and does not replace
     * an earlier one, across all instances.
     */
    static int notificationId = 0;
    Context mContext;

    boolean SEARS_PRODUCT_PLACEMENT_FLAG;
    boolean BRIVATIA_PRODUCT_PLACEMENT_FLAG;
    boolean CURBSIDE_FLAG;
    boolean BRIVATIA_CURBSIDEPICKUP_FLAG;
    boolean ECOUPON_FLAG;
    boolean BRIVATIA_ECOUPON_FLAG;
    boolean WLCC_FLAG;
    boolean BRIVATIA_IN_STORE_FLAG;
    boolean BRIVATIA_IN_STORE61_FLAG;
    boolean SEARS_IN_STORE_FLAG;
    boolean BRIVATIA_GIFT_REGISTRY_FLAG;
    boolean BRIVATIA_WLCC_FLAG;
    boolean ECOUPON_PUSH_FLAG;

    HandlerThread geofenceHandlerThread, kycHandlerThread;
    Handler geofenceHandler, kycHandler;
    Runnable geofenceRunnable;
    /**
     * setStoreVariables fills this list and eCouponsOnGeofenceEntry reads it; nothing in this
     * class removes entries, so stores added by earlier calls stay in it.
     */
    List<Store> transitionStores = new ArrayList<Store>();

    /**
     * Compared with the first brand name, ignoring case, to pick which coupon flag applies; any
     * value that does not match selects BRIVATIA_ECOUPON_FLAG.
     */
    String appName = "";

    public GeofenceUtility(Context context) {
        this.mContext = context;

    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void eCouponsOnGeofenceEntry(String[] geoId, String transition) {

        // The log maps "ENTERED" in any case to the enter constant and every other string to the
        // exit constant; the notification decision below does not use transition.
        Logger.i("GEOFENCE", "TRANSITION " + transition + " " + (transition.equalsIgnoreCase("ENTERED") ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT));

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        boolean notificationFlag = false;
        // Each listed store is checked on its own, so one call can post several notifications, one
        // for each store that passes.
        for (int curStore = 0; curStore < transitionStores.size(); curStore++) {
            int storeTypeVal = transitionStores.get(curStore).getStoreType().getVal();

            Logger.i("GEOFENCE", "COUPON FLAG " + (appName.equalsIgnoreCase("Sears") ? ECOUPON_FLAG : BRIVATIA_ECOUPON_FLAG));
            if ((storeTypeVal == 1 || storeTypeVal == 2) &&
                    (appName.equalsIgnoreCase("Sears") ? ECOUPON_FLAG : BRIVATIA_ECOUPON_FLAG) &&
                    !ECOUPON_PUSH_FLAG) {


                // The daily limit is keyed on the store's store field, not its geofence id.
                // Because the check also records that key, a second entry with the same key later
                // in this loop is refused.
                notificationFlag = isNotificationAllowed(transitionStores.get(curStore).getStore(), sharedPreferences);
                if ((storeTypeVal == 1 || storeTypeVal == 2) &&
                        (appName.equalsIgnoreCase("Sears") ? ECOUPON_FLAG : BRIVATIA_ECOUPON_FLAG) &&
                        !ECOUPON_PUSH_FLAG && notificationFlag) {
                    Logger.i("GEOFENCE", "NOTIFICATION IS ALLOWED ");
                    sendNotification(transition, "");
                } else {
                    Logger.i("GEOFENCE", "NOTIFICATION IS NOT ALLOWED ");
                }
            }
        }


    }

    // Allows one notification per store per day; the stored list restarts on a new day.
    private boolean isNotificationAllowed(String geoId, SharedPreferences sharedPreferences) {
        boolean notificationFlag = false;


        // The list is a space-separated string with a trailing space, such as "12 34 ".
        String stores = sharedPreferences.getString("notifiedStores", "");
        // Defaulting to today's day of year means a first run skips the reset and goes to the
        // membership check.
        long notificationDay = sharedPreferences.getLong("lastNotifiedDay", Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        Logger.i("GEOFENCE", "LAST NOTIFIED DAY " + notificationDay + " CURRENT DAY " + Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        // Only the day of year is compared. On a new day the list is replaced by just this store,
        // so the first store checked that day is allowed.
        if (notificationDay != Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
            notificationFlag = true;
            sharedPreferences.edit().putLong("lastNotifiedDay", Calendar.getInstance().get(Calendar.DAY_OF_YEAR)).commit();
            stores = geoId + " ";
            sharedPreferences.edit().putString("notifiedStores", stores).commit();
        } else if (!(" " + stores).contains(" " + geoId + " ")) {
            notificationFlag = true;
            stores += geoId + " ";
            // commit() writes synchronously, so the updated list is stored before the notification
            // is posted.
            sharedPreferences.edit().putString("notifiedStores", stores).commit();
        }

        return notificationFlag;
    }

    void sendNotification(String transitionType, String stores) {

        Intent notificationIntent = new Intent(mContext, MenuDrawerActivity.class);
        Logger.i("GEOFENCE", "GET INDEX " + RoutingConstants.INDEX);
        // Tapping the notification opens MenuDrawerActivity with the coupon page path in the URL
        // extra.
        notificationIntent.putExtra("URL", RoutingConstants.getIndexWithPath("promos/ecoupons"));
        // SINGLE_TOP with REORDER_TO_FRONT brings an existing MenuDrawerActivity forward instead
        // of stacking a new one.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Request code 0 with FLAG_UPDATE_CURRENT makes all these notifications share one
        // PendingIntent, whose extras are replaced with the latest ones.
        PendingIntent notificationPendingIntent = PendingIntent.getActivity(mContext, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        String appNameToDisplay;
        appNameToDisplay = "Sears";
        // The title follows AndroidConstants.STORE_NAME, not the appName field that chooses the
        // coupon flag.
        if (!AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
            appNameToDisplay = "Brivatia";
        }
        builder.setSmallIcon(R.drawable.app_launcher_icon)
                .setContentTitle(appNameToDisplay)
                .setContentText(mContext.getString(R.string.geofence_transition_notification_text))
                .setContentIntent(notificationPendingIntent);

        NotificationManager mNotifyMgr =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // The post-increment posts with the current id and then advances it for the next call.
        mNotifyMgr.notify(notificationId++, builder.build());
    }


    public List<Store> setStoreVariables(String[] geoIds) {

        JSONArray responseJsonArray = GeofenceUtils.geoResponse;
        // Without a cached response, nothing is added and the list is returned unchanged.
        if (responseJsonArray == null) {
            return transitionStores;
        }
        try {
            for (int responseIndex = 0; responseIndex < responseJsonArray.length(); responseIndex++) {
                JSONObject jObject = responseJsonArray.getJSONObject(responseIndex);
                // Each response entry is compared with every triggered id, ignoring case, so an id
                // repeated in geoIds adds the same store more than once.
                for (int geoIdIndex = 0; geoIdIndex < geoIds.length; geoIdIndex++) {

                    String id = jObject.getString("id");
                    if (id.equalsIgnoreCase(geoIds[geoIdIndex])) {

                        // Every key read here is required: a missing key or a wrong type throws
                        // JSONException and ends the whole scan.
                        Store store = new Store();
                        store.setZip(jObject.getString("zip"));
                        store.setLon(jObject.getDouble("lon"));
                        store.setScope(jObject.getInt("scope"));
                        store.setStore(jObject.getString("store"));
                        store.setShc(jObject.getBoolean("shc"));
                        store.setId(jObject.getString("id"));
                        store.setDistance(jObject.getDouble("distance"));
                        store.setName(jObject.getString("name"));
                        store.setLat(jObject.getDouble("lat"));
                        StoreType storetype = new StoreType();
                        storetype.setVal(jObject.getJSONObject("storeType").getInt("val"));
                        storetype.setName(jObject.getJSONObject("storeType").getString("name"));
                        store.setStoreType(storetype);
                        Logger.i("GEOFENCE", "CURRENT STORE " + store.getStore());
                        Logger.i("GEOFENCE", "CURRENT STORE GEOIDS " + geoIds[geoIdIndex]);
                        transitionStores.add(store);
                    }
                }
            }


        } catch (JSONException e) {
            // Stores added before the exception stay in the list, and the list is still returned.
            e.printStackTrace();
        }

        // The returned list is the shared field itself, so changes made by the caller affect later
        // coupon checks.
        return transitionStores;
    }

}
