package com.android.sears.utility;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

/**
 * Checks that location is switched on and, when asked, offers the system location settings.
 */
public class LocationServiceAvailibility {

    private final Activity activity;

    public LocationServiceAvailibility(Activity activity) {
        this.activity = activity;
    }

    /** GPS must be on. */
    public boolean checkIfProvidersAvailable(int messageResId, boolean showDialog) {
        return checkIfProvidersAvailable(messageResId, showDialog, false);
    }

    /**
     * True when GPS is on, or (with acceptNetworkProvider) network location is. Otherwise, with
     * showDialog, shows the message with a way to the location settings.
     */
    public boolean checkIfProvidersAvailable(int messageResId, boolean showDialog, boolean acceptNetworkProvider) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean available = locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || acceptNetworkProvider && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        if (!available && showDialog && !activity.isFinishing()) {
            new AlertDialog.Builder(activity)
                    .setMessage(messageResId)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
        return available;
    }
}
