package com.android.sears.utility;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.WebSettings;

import com.android.sears.activity.MenuDrawerActivity;

/**
 * Location monitoring (geofences and beacons) needs fine location. setLocationMonitoring asks for
 * it when missing, with the request code of the command, so that the shell starts the monitoring
 * once it is granted; with the permission in place the caller goes on to start it.
 */
public class LocationUtils {

    public static final String CMD_REQUEST_BY_LOGIN = "requestByLogin";
    public static final String CMD_REQUEST_BY_GEOFENCE_EXPIRY = "requestByGeofenceExpiryTime";

    public static boolean setLocationMonitoring(Activity activity, String command) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        int requestCode = MenuDrawerActivity.REQUEST_CODE_LOCATION_MONITORING_PERMISSION;
        if (CMD_REQUEST_BY_LOGIN.equals(command)) {
            requestCode = MenuDrawerActivity.REQUEST_CODE_LOCATION_MONITORING_PERMISSION_CMD_BY_LOGIN;
        } else if (CMD_REQUEST_BY_GEOFENCE_EXPIRY.equals(command)) {
            requestCode = MenuDrawerActivity.REQUEST_CODE_LOCATION_MONITORING_PERMISSION_CMD_BY_GEOFENCE_EXPIRY;
        }
        activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, requestCode);
        return false;
    }

    /**
     * The settings screen's automation switch ("ON"/"OFF"): with it on the WebView's user agent
     * carries the automation marker that setupMenuDrawer also adds ("android SHC Automation").
     */
    public static void setAutomationUserAgent(WebSettings webSettings, String automation) {
        if (webSettings == null) {
            return;
        }
        String userAgent = webSettings.getUserAgentString();
        String marker = " SHC Automation";
        if ("ON".equalsIgnoreCase(automation)) {
            if (!userAgent.endsWith(marker)) {
                webSettings.setUserAgentString(userAgent + marker);
            }
        } else if (userAgent.endsWith(marker)) {
            webSettings.setUserAgentString(userAgent.substring(0, userAgent.length() - marker.length()));
        }
    }
}
