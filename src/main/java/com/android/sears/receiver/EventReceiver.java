/*
 * Handles location and beacon event broadcasts whose "EventID" extra has the form
 * storeId_dept_event. It rebuilds a normalized event id with a validated department, logs the
 * event, and records store, department and event in the default shared preferences. Geofence exits
 * broadcast a suspend action and entrance enters broadcast a resume action. When the opt-in check
 * passes, an entrance enter clears cached state and starts a StoreDetailsTask, while other events
 * reach EventProcessor only inside the stored opening hours. The static preference read and clear
 * helpers use the context saved by the latest onReceive call.
 */
package com.android.sears.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.sears.dataprovider.DataProviderImpl;

import sears.com.location.LocationUpdater;
import sears.com.uxlibrary.global.BSLLogger;
import sears.com.uxlibrary.global.Utils;
import sears.com.uxlibrary.network.StoreDetailsTask;
import sears.com.uxlibrary.processor.EventProcessor;

public class EventReceiver extends BroadcastReceiver {

    private static String TAG = "EventReceiver";
    /**
     * Assigned on every broadcast; getValueFromSharedPreferences and
     * clearValueFromSharedPreferences resolve preferences through it rather than taking a context
     * argument.
     */
    private static Context mContext;
    private DataProviderImpl mApplicationDataProvider = new DataProviderImpl();
    @Override
    public void onReceive(Context context, Intent intent){
        Log.e(TAG , "inside onReceive");
        // Must be set before the static helpers below are called in this method.
        mContext = context;

        if(intent!=null && intent.getExtras()!=null) {

            Bundle extras = intent.getExtras();
            String eventParts[] = null;
            String eventId = extras.getString("EventID");
            String storeType = extras.getString("storeType");
            boolean isTimerEvent = extras.getBoolean("isTimerEvent");
            Log.e(TAG , "isTimerEvent : "+isTimerEvent);
            // A missing or empty store type falls back to a fixed default before it is persisted
            // and passed to EventProcessor.
            if (storeType == null || storeType.equalsIgnoreCase("")) {
                storeType = "Brivatia";
            }
            EventReceiver.saveSharedPreferenceValue(context, "storeType", storeType);
            EventReceiver.saveSharedPreferenceValue(context, "isBeaconProd", "true");
            //eventId :: storeId_Dept_ENTER/EXIT
            String evtId = null;
            // Example: "1234_ENTRANCE_ENTER" splits into ["1234", "ENTRANCE", "ENTER"], giving
            // store, department and event by position.
            eventParts = eventId.split("_");

            //eventParts[0] - [Store Id], [1]- [Dept], [2]- [Event]
            String formatDept = Utils.getValidDept(eventParts[1]);

            // Timer ids carry the event in the second part, so "1234_TIMER" becomes "1234_<saved
            // department>_TIMER", using the department saved by an earlier ENTER.
            if (eventId.contains("TIMER")) {//For Timer based events the department comes from preferences
                formatDept = getValueFromSharedPreferences("department");
                evtId = eventParts[0] + "_" + formatDept + "_" + eventParts[1];
            } else {
                // Non-timer ids are rebuilt as store_validatedDept_event.
                evtId = eventParts[0] + "_" + formatDept + "_" + eventParts[2];
            }
            // A geofence exit purges the log before writing its own entry, then broadcasts the
            // suspend action.
            if (eventParts[1].equalsIgnoreCase("GEOFENCE") && eventParts[2].equalsIgnoreCase("EXIT")) {
                BSLLogger.purgeLog(context);
                Log.e(TAG, "GEOFENCE EXIT, Latitude: " + LocationUpdater.getCurrentLat() + ", Longitude: " + LocationUpdater.getCurrentLon());
                BSLLogger.logProd(context, "storenumber", eventParts[0], "category", "GEOFENCE", "eventType", "EXIT");
                Intent intentSuspend = new Intent("com.app.bluecat.service.suspend");
                context.sendBroadcast(intentSuspend);
            }

            // An entrance enter is logged as a geofence enter with zero dwell time; every other
            // event is logged with category, event type and dwell time derived from its parts.
            if (eventParts[1].equalsIgnoreCase("ENTRANCE") && eventParts[2].equalsIgnoreCase("ENTER")) {
                Log.e(TAG, "ENTRANCE ENTER, Latitude: " + LocationUpdater.getCurrentLat() + ", Longitude: " + LocationUpdater.getCurrentLon());
                BSLLogger.logProd(context, "storenumber", eventParts[0], "appcustommessage", eventParts[0] + "_GEOFENCE_ENTER", "category", "GEOFENCE", "eventType", "ENTER", "dwellTime", "0", "action", "EVENT");

                Intent intentResume = new Intent("com.app.bluecat.service.resume");
                context.sendBroadcast(intentResume);
            } else {
                BSLLogger.logProd(context, "storenumber", eventParts[0], "appcustommessage", evtId, "category", Utils.getValidDept(eventParts[1]), "eventType", Utils.getEventType(eventParts[2]), "dwellTime", Utils.getDwellTime(eventParts[2]), "action", "EVENT");
            }

            EventReceiver.saveSharedPreferenceValue(context, "store", eventParts[0]);
            // The department is saved only on ENTER into a real department, so entrance and
            // aggregate enters keep the previously saved department.
            if (eventParts[2].equalsIgnoreCase("ENTER") && !eventParts[1].equalsIgnoreCase("ENTRANCE") && !eventParts[1].equalsIgnoreCase("AGGREGATE")) {
                EventReceiver.saveSharedPreferenceValue(context, "department", formatDept);
            }

            EventReceiver.saveSharedPreferenceValue(context, "event", eventParts[2]);
            Log.e(TAG, "event Received: " + evtId);
            String beacon = evtId;
            // Geofence exits at stores that are not beacon stores stop here, after logging and
            // saving preferences.
            if (!com.android.sears.beacons.Utils.isBeaconStore(eventParts[0]) && eventParts[1].equalsIgnoreCase("GEOFENCE") && eventParts[2].equalsIgnoreCase("EXIT")) {
                return;
            }

            // If either value is empty, only entrance enters are handled further; every other
            // event is dropped.
            String storeOpen = Utils.getSharedPreferenceValue(context, "StoreOpen");
            String storeClose = Utils.getSharedPreferenceValue(context, "StoreClose");
            EventProcessor eventProcessor = new EventProcessor(mApplicationDataProvider, mContext);
            if (com.android.sears.beacons.Utils.isMemberOptIn(beacon, context)) {
                if (eventParts[1].equalsIgnoreCase("ENTRANCE") && eventParts[2].equalsIgnoreCase("ENTER")) {
                    // Clearing department and configuration before fetching store details makes
                    // later events start from the fresh store data.
                    EventReceiver.clearValueFromSharedPreferences("department");
                    clearValueFromSharedPreferences("ConfigurationFile");
                    StoreDetailsTask storeDetailsTask = new StoreDetailsTask(context, beacon, intent, isTimerEvent, mApplicationDataProvider);
                    storeDetailsTask.execute();
                } else if (!Utils.isEmpty(storeOpen) && !Utils.isEmpty(storeClose)) {
                    if (Utils.isStoreHours(storeOpen, storeClose)) {
                        // The read returns "" for an absent key, so a geofence exit with no saved
                        // department is ignored.
                        if (eventParts[1].equalsIgnoreCase("GEOFENCE") && eventParts[2].equalsIgnoreCase("EXIT") && (EventReceiver.getValueFromSharedPreferences("department") == null || EventReceiver.getValueFromSharedPreferences("department").equalsIgnoreCase(""))) {

                            return;
                        }
                        eventProcessor.processEvent(mContext, beacon, storeType, isTimerEvent, intent);

                    }
                }
            }
        }
    }

    /**
     * commit writes synchronously and blocks the calling thread until the value is stored.
     */
    public static void saveSharedPreferenceValue(Context context,String key,String value){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key,value);
        editor.commit();
    }

    /**
     * Returns "" when the key is absent; the lookup uses the static context from the last
     * broadcast.
     */
    public static String getValueFromSharedPreferences(String key){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        return sharedPreferences.getString(key, "");
    }

    /**
     * apply removes the key in memory at once and writes to disk in the background.
     */
    public static void clearValueFromSharedPreferences(String key){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }

}
