package com.android.sears.security;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public class Permissions {
    //Returns true if permission is already granted. Returns false otherwise.
    public static boolean isGranted(Activity activity, String permissionCheck) {
        // Below Android M permissions are granted at install, so true is returned without a check.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                activity.checkSelfPermission(permissionCheck) == PackageManager.PERMISSION_GRANTED;
    }

    //Returns true if permission is already granted, requests permission and returns false otherwise.
    public static boolean isGranted(Activity activity, String permissionCheck, int requestCode) {
        boolean granted = isGranted(activity, permissionCheck);
        if (granted) {
            return true;
        } else {
            // Reached only on M or later. The answer arrives in the activity's
            // onRequestPermissionsResult with requestCode, so false means pending or denied.
            activity.requestPermissions(new String[]{permissionCheck}, requestCode);
            return false;
        }
    }
}
