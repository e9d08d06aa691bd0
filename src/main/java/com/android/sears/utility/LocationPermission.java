/*
 * Shows an explanation dialog that leads to the background location request at most once, as
 * recorded in the default shared preferences. It shows only on Android 10 or later, when fine
 * location is granted and background location is not.
 */
package com.android.sears.utility;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import com.android.sears.activity.MenuDrawerActivity;

/**
 * Geofences only fire with the location allowed "all the time" (Android 10 on). Once fine
 * location is granted, checkNeedsDialog explains that and asks for background location, one time.
 */
public class LocationPermission {

    /**
     * Preference key of the flag that marks the dialog as already shown.
     */
    private static final String BACKGROUND_DIALOG_SHOWN = "backgroundLocationDialogShown";

    public static void checkNeedsDialog(final Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || activity.checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Skips an activity that is finishing, since a dialog cannot be shown on it.
        if (preferences.getBoolean(BACKGROUND_DIALOG_SHOWN, false) || activity.isFinishing()) {
            return;
        }
        // The flag is written before the dialog shows, so a cancel or dismissal also counts as
        // shown and the dialog does not return.
        preferences.edit().putBoolean(BACKGROUND_DIALOG_SHOWN, true).apply();
        new AlertDialog.Builder(activity)
                .setMessage("To get store offers when you arrive at a store, allow location access all the time.")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The result reaches the activity's onRequestPermissionsResult with the
                        // location monitoring request code; Cancel only closes the dialog.
                        activity.requestPermissions(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                                MenuDrawerActivity.REQUEST_CODE_LOCATION_MONITORING_PERMISSION);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
