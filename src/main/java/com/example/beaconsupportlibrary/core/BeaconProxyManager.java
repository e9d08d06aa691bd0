/*
 * Starts and stops a background beacon-scanning job for the app. startBeaconDiscovery checks the
 * location permission, then startBeaconService puts an app token into an Intent and enqueues
 * BeaconSDKService. When no token is passed, getBeaconAccessKey maps the store type to one. A
 * static flag records whether a start was enqueued. stopBeaconService clears it, and destroyBC
 * only moves the SDK to background mode while it is set.
 */
package com.example.beaconsupportlibrary.core;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

public class BeaconProxyManager {
    public static final String TAG = "BeaconProxyManager";
    private Context mContext;
    private String beaconAccessKey = "";
    /**
     * Static, so every manager instance in the process sees the same value. It is set when the job
     * is enqueued, not when the job actually runs.
     */
    private static boolean beaconSDKStarted;


    public BeaconProxyManager(Application application) {
        mContext = application.getApplicationContext();
    }


    public boolean isBlueSDKStarted() {
        return beaconSDKStarted;
    }

    public void startBeaconDiscovery(Context context, String storeType, String appToken) {
        Log.e(TAG, "inside startBeaconDiscovery...");
        // On Android 6.0 and later, location is a runtime permission. Without fine location
        // granted, nothing is enqueued and the started flag keeps its previous value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                startBeaconService(context, storeType, appToken);
            }
        } else {
            startBeaconService(context, storeType, appToken);
        }
    }


    private void startBeaconService(Context context, String storeType, String appToken) {
        Intent serviceIntent = new Intent(context, BeaconSDKService.class);
        Bundle bundle = new Bundle();
        // if appToken is null, getBeaconAccessKey() supplies the token that belongs to the storeType
        if (appToken != null) {
            bundle.putString("ValteNorSDK_APP_TOKEN", appToken);
        } else {
            bundle.putString("ValteNorSDK_APP_TOKEN", getBeaconAccessKey(storeType));
        }
        serviceIntent.putExtras(bundle);
        // 4000 is the job ID. JobIntentService expects the same ID on every enqueueWork call for
        // this service class.
        BeaconSDKService.enqueueWork(context, BeaconSDKService.class, 4000, serviceIntent);
        beaconSDKStarted = true;
    }

    public void stopBeaconService() {
        beaconSDKStarted = false;
        BeaconSDKService.onDestroyActivity();
    }

    /**
     * Matching is case-insensitive, and both null and unrecognised store types fall back to the
     * default token. As a side effect, the result is also stored in the beaconAccessKey field.
     */
    public String getBeaconAccessKey(String storeType) {
        if(storeType == null) {
            beaconAccessKey = "YOUR_DEFAULT_APP_TOKEN";
        } else if("Sears".equalsIgnoreCase(storeType)) {
            beaconAccessKey = "YOUR_APP_TOKEN_1";
        } else if("Brivatia".equalsIgnoreCase(storeType)) {
            beaconAccessKey = "YOUR_APP_TOKEN_2";
        } else {
            beaconAccessKey = "YOUR_DEFAULT_APP_TOKEN";
        }
        return beaconAccessKey;
    }

    public void destroyBC(String storeType) {
        if(beaconSDKStarted) {
            BeaconSDKService.didEnterBackground();
        }
    }

}
