/*
 * Registers a list of geofences with Play services location and reports the outcome as a local
 * broadcast. Transitions are delivered to ReceiveTransitionsIntentService. addGeofences copies the
 * list, raises mInProgress and connects a new GoogleApiClient. onConnected builds a
 * GeofencingRequest and submits it with getRequestPendingIntent, and onResult disconnects and
 * broadcasts ACTION_GEOFENCES_ADDED or ACTION_GEOFENCE_ERROR. finish holds the shared disconnect
 * step, and sendError the shared error broadcast.
 */
package com.android.sears.geofence;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.sears.corenative.utils.Logger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers geofences with Play services location. Transitions go to
 * ReceiveTransitionsIntentService; the outcome of the request is sent as a local broadcast
 * (GeofenceUtils.ACTION_GEOFENCES_ADDED or ACTION_GEOFENCE_ERROR).
 */
public class GeofenceRequester implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, ResultCallback<Status> {

    private static final String TAG = "GeofenceRequester";
    private final Context mContext;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Copy of the caller's list; onConnected submits it and onResult reads its size for the
     * message.
     */
    private List<Geofence> mCurrentGeofences;
    private boolean mInProgress = false;

    /**
     * The activity is stored as the context for the client, the PendingIntent and the broadcasts.
     */
    public GeofenceRequester(Activity activityContext) {
        mContext = activityContext;
    }

    /**
     * The PendingIntent that Play services fires on a transition. Every requester builds the same
     * one, so a new requester can hand it to GeofenceRemover to drop what an earlier one added.
     */
    public PendingIntent getRequestPendingIntent() {
        // An explicit intent with request code 0, so Android returns the same PendingIntent on
        // each call; this match is what lets GeofenceRemover drop these geofences.
        Intent intent = new Intent(mContext, ReceiveTransitionsIntentService.class);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // From Android 12 a PendingIntent must state its mutability; it is mutable because Play
        // services adds the geofencing event extras when it fires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        return PendingIntent.getService(mContext, 0, intent, flags);
    }

    /**
     * Starts adding the geofences: connects to Play services and adds them once connected. A null
     * or empty list, or a request already running, adds nothing.
     */
    public void addGeofences(List<Geofence> geofences) {
        // Checked before the in-progress test, so an empty call never touches a running request.
        if (geofences == null || geofences.isEmpty()) {
            Logger.i(TAG, "no geofences to add");
            return;
        }
        if (mInProgress) {
            Logger.i(TAG, "add request already in progress");
            return;
        }
        // The copy keeps later changes to the caller's list from altering what onConnected
        // submits.
        mCurrentGeofences = new ArrayList<Geofence>(geofences);
        mInProgress = true;
        mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // INITIAL_TRIGGER_ENTER makes Play services report an enter at once for any geofence the
        // device is already inside.
        GeofencingRequest request = new GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofences(mCurrentGeofences)
                .build();
        // Without location permission, addGeofences throws SecurityException. In that case the
        // flag is cleared and the client disconnected before the error is broadcast.
        try {
            LocationServices.GeofencingApi.addGeofences(mGoogleApiClient, request, getRequestPendingIntent())
                    .setResultCallback(this);
        } catch (SecurityException e) {
            finish();
            sendError("Location permission missing: " + e.getMessage());
        }
    }

    @Override
    public void onResult(@NonNull Status status) {
        // The flag is cleared and the client disconnected before either broadcast is sent.
        finish();
        if (status.isSuccess()) {
            // For a list of 3 geofences the status extra reads "Added 3 geofences".
            Logger.i(TAG, "added " + mCurrentGeofences.size() + " geofences");
            Intent intent = new Intent(GeofenceUtils.ACTION_GEOFENCES_ADDED)
                    .addCategory(GeofenceUtils.CATEGORY_LOCATION_SERVICES)
                    .putExtra(GeofenceUtils.EXTRA_GEOFENCE_STATUS, "Added " + mCurrentGeofences.size() + " geofences");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        } else {
            sendError(LocationServiceErrorMessages.getErrorString(mContext, status.getStatusCode()));
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // A suspension only lowers the flag and logs: no broadcast is sent and the client is not
        // disconnected here.
        mInProgress = false;
        Logger.i(TAG, "connection suspended");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        // No connection was made, so only the flag is reset before the error is reported.
        mInProgress = false;
        sendError(LocationServiceErrorMessages.getErrorString(mContext, result.getErrorCode()));
    }

    /**
     * Shared ending step; it disconnects only a client that is still connected.
     */
    private void finish() {
        mInProgress = false;
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Every error path logs the message and sends it in EXTRA_GEOFENCE_STATUS with
     * ACTION_GEOFENCE_ERROR.
     */
    private void sendError(String message) {
        Logger.e(TAG, message);
        Intent intent = new Intent(GeofenceUtils.ACTION_GEOFENCE_ERROR)
                .addCategory(GeofenceUtils.CATEGORY_LOCATION_SERVICES)
                .putExtra(GeofenceUtils.EXTRA_GEOFENCE_STATUS, message);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }
}
