/*
 * An IntentService that Play services starts through the PendingIntent from GeofenceRequester. On
 * a worker thread it turns each GeofencingEvent into a local broadcast in
 * CATEGORY_LOCATION_SERVICES. The broadcast is either an error with a readable message, or
 * ACTION_GEOFENCE_TRANSITION carrying "ENTERED" or "EXITED" and the ids of the triggering
 * geofences. Any other transition kind is logged and dropped.
 */
package com.android.sears.geofence;

import android.app.IntentService;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.sears.corenative.utils.Logger;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.List;

/**
 * Target of the PendingIntent that GeofenceRequester registers. It turns a geofence transition
 * into the local broadcast GeofenceUtils.ACTION_GEOFENCE_TRANSITION with the transition
 * ("ENTERED" or "EXITED") and the ids of the triggering geofences, which GeofenceSampleReceiver
 * handles.
 */
public class ReceiveTransitionsIntentService extends IntentService {

    private static final String TAG = "ReceiveTransitions";

    public ReceiveTransitionsIntentService() {
        super("ReceiveTransitionsIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        // A null event means the intent held no geofencing data, and nothing is sent.
        if (event == null) {
            return;
        }
        // The category is shared by both broadcasts; the action is set in each case below.
        Intent broadcastIntent = new Intent();
        broadcastIntent.addCategory(GeofenceUtils.CATEGORY_LOCATION_SERVICES);
        if (event.hasError()) {
            String message = LocationServiceErrorMessages.getErrorString(this, event.getErrorCode());
            Logger.e(TAG, message);
            broadcastIntent.setAction(GeofenceUtils.ACTION_GEOFENCE_ERROR)
                    .putExtra(GeofenceUtils.EXTRA_GEOFENCE_STATUS, message);
            LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
            return;
        }
        int transition = event.getGeofenceTransition();
        // Only enter and exit are forwarded; a dwell transition, for example, is just logged.
        if (transition != Geofence.GEOFENCE_TRANSITION_ENTER && transition != Geofence.GEOFENCE_TRANSITION_EXIT) {
            Logger.e(TAG, "unexpected geofence transition " + transition);
            return;
        }
        List<Geofence> geofences = event.getTriggeringGeofences();
        // A null list gives an empty array, so the broadcast still goes out; two triggering
        // geofences give a two-element array of their request ids.
        String[] geofenceIds = new String[geofences == null ? 0 : geofences.size()];
        for (int i = 0; i < geofenceIds.length; i++) {
            geofenceIds[i] = geofences.get(i).getRequestId();
        }
        // After the check above, any value other than enter can only be exit, so it maps to
        // "EXITED".
        broadcastIntent.setAction(GeofenceUtils.ACTION_GEOFENCE_TRANSITION)
                .putExtra(GeofenceUtils.EXTRA_TRANSITION_TYPE,
                        transition == Geofence.GEOFENCE_TRANSITION_ENTER ? "ENTERED" : "EXITED")
                .putExtra(GeofenceUtils.EXTRA_GEOFENCE_IDS, geofenceIds);
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
    }
}
