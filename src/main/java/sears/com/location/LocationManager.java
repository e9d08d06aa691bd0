package sears.com.location;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry point of the location library for the geofence download: stores the settings the
 * LocationUpdater reads (StoreName, GeofenceRadius, DfdmMaxStores, ...) and then starts or stops
 * its location listener.
 */
public class LocationManager {

    private static final String TAG = "LocationManager";

    /**
     * Every entry of data goes to the default shared preferences under its own key. Monitoring is
     * stopped when the user turned location updates off in the settings panel (requestLocUpdates
     * and requestLocUpdateInForeground both written as false; missing flags count as on, as in
     * LocationPrefAdapater), and not started without fine location permission. Otherwise the
     * updater's listener is started with command (null, LocationUpdater.CMD_BY_LOGIN or
     * LocationUpdater.CMD_BY_GEOFENCE_EXPIRY).
     */
    public static void setLocationMonitoring(Activity activity, String command, LocationUpdater locationUpdater,
                                             HashMap<String, String> data) {
        if (data != null) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                LocationUpdater.saveStringInSharedPreferences(entry.getKey(), entry.getValue());
            }
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        boolean requestLocUpdates = preferences.getBoolean("requestLocUpdates", true);
        boolean requestLocUpdateInForeground = preferences.getBoolean("requestLocUpdateInForeground", true);
        if (!requestLocUpdates && !requestLocUpdateInForeground) {
            Log.i(TAG, "location updates are off: stopping location monitoring");
            locationUpdater.quitLocationListener();
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The updater asks the GPS provider, which needs fine location.
            Log.i(TAG, "no fine location permission: location monitoring not started");
            return;
        }

        Log.i(TAG, "starting location monitoring, command: " + command);
        locationUpdater.setLocationListener(command);
    }
}
