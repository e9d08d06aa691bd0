/*
 * Turns each geofence event from the location service into broadcasts inside the app.
 * onHandleIntent runs on the IntentService worker thread. It drops absent or failed events and any
 * transition other than enter or exit, then sends one broadcast per triggering geofence, built
 * from its request id.
 */
package com.example.beaconsupportlibrary.core;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.List;

/**
 * Receives the transitions of the store geofences that BeaconSDKService registers (request ids
 * "store.index.name.storeType") and broadcasts each one as "com.geofence.eventid": EventID
 * "<store>_ENTRANCE_ENTER" on entry or "<store>_GEOFENCE_EXIT" on exit, the id parts as
 * IvpuStringArray and the store type as storeType.
 */
public class GeofenceTransitionsServiceBeacons extends IntentService {
    protected static final String TAG = "GeofenceTransitionsBeacons";
    public static final String ACTION_GEOFENCE_EVENT = "com.geofence.eventid";

    public GeofenceTransitionsServiceBeacons() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        if (event == null) {
            return;
        }
        if (event.hasError()) {
            Log.e(TAG, "geofence error " + event.getErrorCode());
            return;
        }
        int transition = event.getGeofenceTransition();
        String eventName;
        if (transition == Geofence.GEOFENCE_TRANSITION_ENTER) {
            eventName = "ENTRANCE_ENTER";
        } else if (transition == Geofence.GEOFENCE_TRANSITION_EXIT) {
            eventName = "GEOFENCE_EXIT";
        } else {
            Log.e(TAG, "unexpected geofence transition " + transition);
            return;
        }
        List<Geofence> geofences = event.getTriggeringGeofences();
        if (geofences == null) {
            return;
        }
        for (Geofence geofence : geofences) {
            // split takes a regex, so the dot is escaped. For example, "1023.0.Oakbrook
            // Center.Brivatia" gives four parts and the event id "1023_ENTRANCE_ENTER"; an id
            // without dots gives one part, the whole id.
            String[] parts = geofence.getRequestId().split("\\.");
            Intent eventIntent = new Intent(ACTION_GEOFENCE_EVENT);
            // setPackage limits delivery to this app's own receivers.
            eventIntent.setPackage(getPackageName());
            eventIntent.putExtra("EventID", parts[0] + "_" + eventName);
            eventIntent.putExtra("IvpuStringArray", parts);
            // Ids with three or fewer parts send no storeType extra.
            if (parts.length > 3) {
                eventIntent.putExtra("storeType", parts[3]);
            }
            Log.d(TAG, "geofence event " + parts[0] + "_" + eventName);
            sendBroadcast(eventIntent);
        }
    }
}
