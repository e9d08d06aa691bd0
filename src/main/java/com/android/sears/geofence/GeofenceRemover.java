/*
 * Removes, through Play services location, every geofence registered with one PendingIntent and
 * reports the outcome as a local broadcast in CATEGORY_LOCATION_SERVICES. removeGeofencesByIntent
 * stores the intent, raises mInProgress and connects a new GoogleApiClient. onConnected then asks
 * for the removal, and onResult, onConnectionSuspended or onConnectionFailed end the request. Each
 * of these three lowers the flag and sends ACTION_GEOFENCES_REMOVED or ACTION_GEOFENCE_ERROR. One
 * of them must run before another removal is accepted.
 */
package com.android.sears.geofence;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.sears.corenative.utils.Logger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;

/**
 * Removes the geofences that were registered with a PendingIntent. The outcome is sent as a
 * local broadcast (GeofenceUtils.ACTION_GEOFENCES_REMOVED or ACTION_GEOFENCE_ERROR).
 */
public class GeofenceRemover implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, ResultCallback<Status> {

    private static final String TAG = "GeofenceRemover";
    private final Context mContext;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Intent of the running removal: set before connect, then read by onConnected for the request
     * and by onResult to cancel it.
     */
    private PendingIntent mCurrentIntent;
    /**
     * True from the start of a removal until one of the three ending callbacks runs.
     */
    private boolean mInProgress = false;

    public GeofenceRemover(Context context) {
        mContext = context;
    }

    /**
     * Removes every geofence registered with the given PendingIntent. A call while a removal is
     * running is ignored.
     */
    public void removeGeofencesByIntent(PendingIntent requestIntent) {
        // A second call is dropped without any broadcast, and the first request's intent stays in
        // use.
        if (mInProgress) {
            Logger.i(TAG, "remove request already in progress");
            return;
        }
        mCurrentIntent = requestIntent;
        mInProgress = true;
        // connect() is asynchronous, so the work goes on in onConnected or onConnectionFailed on
        // this object.
        mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Runs only once the connection is up; the removal's status comes back to onResult.
        LocationServices.GeofencingApi.removeGeofences(mGoogleApiClient, mCurrentIntent).setResultCallback(this);
    }

    @Override
    public void onResult(@NonNull Status status) {
        // The flag is cleared and the client disconnected before reporting, whatever the status.
        mInProgress = false;
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
        Intent intent;
        if (status.isSuccess()) {
            // Cancelling the PendingIntent stops it from firing again; a later
            // PendingIntent.getService call for the same intent makes a new one.
            mCurrentIntent.cancel();
            intent = new Intent(GeofenceUtils.ACTION_GEOFENCES_REMOVED)
                    .putExtra(GeofenceUtils.EXTRA_GEOFENCE_STATUS, "Geofences removed");
        } else {
            // The numeric status code is turned into a readable message, which is logged and sent
            // as the broadcast's status extra.
            String message = LocationServiceErrorMessages.getErrorString(mContext, status.getStatusCode());
            Logger.e(TAG, message);
            intent = new Intent(GeofenceUtils.ACTION_GEOFENCE_ERROR)
                    .putExtra(GeofenceUtils.EXTRA_GEOFENCE_STATUS, message);
        }
        // Both outcomes carry the category, so a receiver filtering on it gets success and error
        // alike.
        intent.addCategory(GeofenceUtils.CATEGORY_LOCATION_SERVICES);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // A suspension ends the request with a fixed message, since no status code is available
        // here.
        mInProgress = false;
        Logger.i(TAG, "connection suspended");
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        Intent intent = new Intent(GeofenceUtils.ACTION_GEOFENCE_ERROR)
                .addCategory(GeofenceUtils.CATEGORY_LOCATION_SERVICES)
                .putExtra(GeofenceUtils.EXTRA_GEOFENCE_STATUS, "Connection suspended");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        // No connection was made, so there is nothing to disconnect; the error code is mapped to
        // text the same way as a failed status.
        mInProgress = false;
        String message = LocationServiceErrorMessages.getErrorString(mContext, result.getErrorCode());
        Logger.e(TAG, message);
        Intent intent = new Intent(GeofenceUtils.ACTION_GEOFENCE_ERROR)
                .addCategory(GeofenceUtils.CATEGORY_LOCATION_SERVICES)
                .putExtra(GeofenceUtils.EXTRA_GEOFENCE_STATUS, message);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }
}
