/*
 * Keeps a set of nearby store geofences registered and refreshes it from a web service as the
 * device moves. A LocationListener compares each new fix with the last coordinates saved in the
 * default SharedPreferences. When the move reaches a reference distance taken from the cached
 * server response, or in-store mode is on, it saves the fix and starts DFDMStoreRetrieverTask. The
 * task posts the coordinates and keeps the returned JSON array in memory and in preferences; on
 * success it signals geofenceHandler, which turns each entry into a Geofence and passes the list
 * to GeofenceRequester. The static command field, set by setLocationListener, decides what happens
 * when the device has not moved far enough.
 */
package sears.com.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.Geofence;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.sears.geofence.GeofenceRequester;
import com.android.sears.corenative.utils.Logger;

public class LocationUpdater {

    /**
     * Values for setLocationListener; onLocationChanged matches them ignoring case and then clears
     * command, so each one acts on a single unmoved fix.
     */
    public static final String CMD_BY_LOGIN = "requestByLogin";
    public static final String CMD_BY_GEOFENCE_EXPIRY = "requestByGeofenceExpiryTime";
    private static final String TAG = "LocationUpdater";
    /**
     * Zero time and zero distance, used only by checkLocationService, so its listeners accept
     * every fix the provider reports.
     */
    private static final long MIN_TIME_BW_UPDATES = 0;
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 0;
    /**
     * Static coordinates that DFDMStoreRetrieverTask sends to the server; they change only through
     * the setters below, which skip the write while in-store mode is on.
     */
    static double currentLat;
    static double currentLon;
    static String command = "";
    /**
     * Static because the static preference helpers read it, so a LocationUpdater must be
     * constructed before any of them is called; the most recently constructed instance supplies it
     * for all.
     */
    static Context mContext;
    public String packName = "";
    /**
     * Last parsed server reply, filled by the task or reloaded lazily from the "GeofenceResponse"
     * preference in shouldUpdateLocation.
     */
    JSONArray geofenceResponse;
    ArrayList<Geofence> geoList;
    protected ArrayList<Geofence> mGeofenceList = new ArrayList<Geofence>();
    /**
     * Human-readable log of created geofences, appended to on every handler run.
     */
    public String CreatedGeofences = "";
    private SharedPreferences preferences;
    /**
     * Runs after a successful fetch and rebuilds mGeofenceList from geofenceResponse, then
     * registers it. It is a fresh list each time, so a later login re-registration uses the most
     * recent set.
     */
    Handler geofenceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int geofenceRadius;
            mGeofenceList = new ArrayList<Geofence>();
            // The "GeofenceRadius" preference applies to every geofence, with 1000 metres when it
            // is unset. For example, "500" gives 500 m circles. A non-numeric value makes parseInt
            // throw NumberFormatException, and the JSONException catch below does not cover that.
            String radius = getStringValueFromSharedPreferences("GeofenceRadius");
            if (radius == null || radius.equalsIgnoreCase(""))
                geofenceRadius = 1000;
            else
                geofenceRadius = Integer.parseInt(radius);
            try {
                for (int i = 0; i < geofenceResponse.length(); i++) {
                    JSONObject jO = geofenceResponse.getJSONObject(i);
                    // The entry's own radius only decides whether the store is included: zero or
                    // negative skips it. The circle uses geofenceRadius.
                    int entryRadius = jO.getInt("radius");
                    if (entryRadius > 0) {
                        // The request ID joins store, loop index and name with dots. For example,
                        // store "12" at index 3 named "Plaza" gives "12.3.Plaza", so two entries
                        // for the same store still get distinct IDs. The expiration of 43200000 ms
                        // is twelve hours.
                        mGeofenceList.add(new Geofence.Builder()
                                                      // Set the request ID of the geofence. This is a string to identify this
                                                      // geofence.
                                                      .setRequestId(jO.getString("store") + "." + String.valueOf(i) + "." + jO.getString("name"))

                                                      // Set the circular region of this geofence.
                                                      .setCircularRegion(jO.getDouble("lat"), jO.getDouble("lon"), geofenceRadius)

                                                      // Set the expiration duration of the geofence. This geofence gets
                                                      // automatically
                                                      // removed after this period of time.
                                                      .setExpirationDuration(43200000)

                                                      // Set the transition types of interest. Alerts are only generated for
                                                      // these
                                                      // transition. Entry and exit transitions are tracked.
                                                      .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)

                                                      // Create the geofence.
                                                      .build());
                        Log.d(TAG, "CREATED GEOFENCE: " + jO.getString("store") + " latitude: " + jO.getDouble("lat") + " longitude: " + jO.getDouble("lon") + " Radius: "
                                           + String.valueOf(geofenceRadius));
                        CreatedGeofences += "\nSTORE : " + jO.getString("store") + "\nLat: " + jO.getDouble("lat") + "\nLong: " + jO.getDouble("lon") + "\nRadius : " + jO.getInt(
                                "radius") + "\nStoreName : " + jO.getString("name");
                    }
                }
                Log.e(TAG, "inside handler: calling mGeofenceRequester.addGeofences()....");
                // A new requester is built on the Activity for each registration; the whole list
                // is added in one call.
                GeofenceRequester mGeofenceRequester = new GeofenceRequester(mActivity);
                mGeofenceRequester.addGeofences(mGeofenceList);

            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d(TAG, String.valueOf(mGeofenceList));
        }
    };
    LocationManager myLocationManager;
    private boolean locationRequested = false;
    private Activity mActivity;
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.i(TAG, (provider + " onStatusChanged"));
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.i(TAG, (provider + "is enabled"));
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.i(TAG, (provider + "is disabled"));
        }

        @Override
        public void onLocationChanged(Location location) {
            Log.i("GEOFENCE", "onLocationChanged");
            Location cLocation = new Location("");
            double cLat = getDoubleValueFromSharedPreferences("Latitude");
            double cLon = getDoubleValueFromSharedPreferences("Longitude");
            cLocation.setLatitude(cLat);
            cLocation.setLongitude(cLon);
            boolean shouldUpdateLoc = shouldUpdateLocation(cLocation, location);
            Log.i("GEOFENCE", "shouldUpdateLocation:  " + shouldUpdateLoc);
            // If not in InStore Mode and should update location is false, just update geofence to existing list
            // else other cases, update geofence to server for most recent coordinates
            if (shouldUpdateLoc || getBooleanValueFromSharedPreferences("InStoreMode")) {
                saveDoubleInSharedPreferences("Latitude", location.getLatitude());
                saveDoubleInSharedPreferences("Longitude", location.getLongitude());
                setCurrentLat(location.getLatitude());
                setCurrentLon(location.getLongitude());
                new DFDMStoreRetrieverTask().execute();
            }
            else {
                // Login re-registers mGeofenceList as it stands, with no server request.
                if (command.equalsIgnoreCase(CMD_BY_LOGIN)) {
                    Log.i("GEOFENCE", "========CMD_BY _LOGIN");
                    GeofenceRequester mGeofenceRequester = new GeofenceRequester(mActivity);
                    mGeofenceRequester.addGeofences(mGeofenceList);
                    command = "";
                }
                else if (command.equalsIgnoreCase(CMD_BY_GEOFENCE_EXPIRY)) {
                    Log.i("GEOFENCE", "========CMD_GEOFENCE_EXPIRY");
                    setCurrentLat(location.getLatitude());
                    setCurrentLon(location.getLongitude());
                    new DFDMStoreRetrieverTask().execute();
                    command = "";
                }
            }
        }
    };

    public LocationUpdater(Context context, Activity activity) {
        mContext = context;
        mActivity = activity;
        myLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Retrieve a PreferenceManager reference to interact with shared preferences
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns true when there is no saved point, or no cached response to compare against.
     * Otherwise it returns true only when the distance moved is nonzero and at least the
     * "distance" value of one reference entry. If a JSON lookup fails, currentDist stays 0 and the
     * result is false.
     */
    private boolean shouldUpdateLocation(Location cLocation, Location location) {
        Log.i("GEOFENCE", "cLocation = " + cLocation);
        Log.i("GEOFENCE", "Location = " + location);

        if (cLocation != null && (cLocation.getLatitude() != 0 || cLocation.getLongitude() != 0)) {
            double currentDist = 0, refDist = 0;
            try {
                // After a restart the field is empty, so the last reply persisted by the task is
                // parsed. With nothing stored, a fetch is always requested.
                if (geofenceResponse == null) {
                    String lastGeofenceResponseText = getStringValueFromSharedPreferences("GeofenceResponse");
                    if (lastGeofenceResponseText != null && !lastGeofenceResponseText.isEmpty()) {
                        geofenceResponse = new JSONArray(lastGeofenceResponseText);
                        Log.e(TAG, "Retrieved geofence response from shared pref: " + lastGeofenceResponseText);
                    }
                    else
                        return true;
                }
                if (geofenceResponse != null) {
                    Log.e(TAG, "geofenceResponse != null");
                    // The reference entry sits a quarter of the way into the array: 10 entries
                    // give index 2, 3 entries give index 0. An empty array makes getJSONObject(0)
                    // throw, which ends in false.
                    JSONObject jO = geofenceResponse.getJSONObject(geofenceResponse.length() / 4);
                    if (jO != null) {
                        Logger.i("GEOFENCE", "cLocation.getLatitude()=" + cLocation.getLatitude());
                        Logger.i("GEOFENCE", "cLocation.getLongitude()=" + cLocation.getLongitude());
                        Logger.i("GEOFENCE", "nLocation.getLatitude()=" + location.getLatitude());
                        Logger.i("GEOFENCE", "nLocation.getLongitude()=" + location.getLongitude());

                        currentDist = getDistance(cLocation.getLatitude(), cLocation.getLongitude(), location.getLatitude(), location.getLongitude());
                        refDist = jO.getDouble("distance");
                        Logger.i("GEOFENCE", "currentDistance=" + getDistance(cLocation.getLatitude(), cLocation.getLongitude(), location.getLatitude(), location.getLongitude()));
                        Logger.i("GEOFENCE", "referenceDistance=" + refDist);
                    }
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            Logger.i("GEOFENCE", "currentDistance=" + currentDist);
            Logger.i("GEOFENCE", "referenceDistance=" + refDist);
            // Example: a move of 1500 m against a reference of 1200 returns true. A move of 800 m,
            // or no move at all even with a reference of 0, returns false.
            if (currentDist >= refDist && currentDist != 0) {
                Log.e(TAG, "currentDistance >= referenceDistance TRUE currentDist: " + currentDist + " ,refDist: " + refDist);
                return true;
            }
            Log.e(TAG, "currentDistance >= referenceDistance FALSE currentDist: " + currentDist + " ,refDist: " + refDist);
            return false;
        }
        return true;
    }

    /**
     * Location.distanceBetween writes the distance in metres into the first array slot; the float
     * is widened to double.
     */
    private double getDistance(double lat1, double lon1, double lat2, double lon2) {
        float distance[] = new float[1];
        distance[0] = 0;
        Location.distanceBetween(lat1, lon1, lat2, lon2, distance);

        return distance[0];
    }

    /**
     * A null command is stored as an empty string, so no branch in onLocationChanged fires for it.
     */
    public void setLocationListener(String cmdpassed) {
        if (cmdpassed == null)
            cmdpassed = "";
        command = cmdpassed;

        // When locationRequested is set, updates are removed and the method runs again with null.
        // quitLocationListener clears the flag, so the recursion runs once, but the restart leaves
        // command empty.
        if (locationRequested) {
            quitLocationListener();
            setLocationListener(null);
            return;
        }

        Criteria c = new Criteria();
        c.setAccuracy(Criteria.ACCURACY_FINE);
        c.setPowerRequirement(Criteria.POWER_LOW);

        boolean updated = false;
        // GPS is preferred, then network, with a 3000 ms minimum interval and a 100 m minimum move
        // between callbacks.
        if (myLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            myLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 100.0f, locationListener);
            updated = true;
        }
        else if (myLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            myLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3000, 100.0f, locationListener);
            updated = true;
        }

        // When neither provider is enabled, the listener is still registered on GPS.
        if (!updated)
            myLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 100.0f, locationListener);
    }

    public void quitLocationListener() {
        myLocationManager.removeUpdates(locationListener);
        locationRequested = false;
    }

    public static double getCurrentLat() {
        return currentLat;
    }

    public void setCurrentLat(double currentLat) {
        // In in-store mode the static coordinate is left unchanged, while callers still save the
        // fix to preferences. The server request therefore carries the coordinate from before
        // in-store mode.
        if (!preferences.getBoolean("InStoreMode", false)) {
            LocationUpdater.currentLat = currentLat;
        }
        Log.i("LOCATION", "Current Latitude" + getCurrentLat());
    }

    public static double getCurrentLon() {
        return currentLon;
    }

    public void setCurrentLon(double currentLon) {
        if (!preferences.getBoolean("InStoreMode", false)) {
            LocationUpdater.currentLon = currentLon;
        }
        Log.i("LOCATION", "Current Longitude" + getCurrentLon());
    }

    /**
     * From API 17 the platform method is used. Older devices call the hidden WebSettings(Context,
     * WebView) constructor by reflection and restore its accessibility afterwards. If that fails,
     * a throwaway WebView is built, which needs the UI thread.
     */
    public static String getDefaultUserAgentString(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return NewApiWrapper.getDefaultUserAgent(context);
        }
        try {
            Constructor<WebSettings> constructor = WebSettings.class.getDeclaredConstructor(Context.class, WebView.class);
            constructor.setAccessible(true);
            try {
                WebSettings settings = constructor.newInstance(context, null);
                return settings.getUserAgentString();
            }
            finally {
                constructor.setAccessible(false);
            }
        }
        catch (Exception e) {
            return new WebView(context).getSettings().getUserAgentString();
        }
    }

    /**
     * Holds the API 17 call in its own nested class, so it is reached only behind the version
     * check in getDefaultUserAgentString.
     */
    static class NewApiWrapper {
        static String getDefaultUserAgent(Context context) {
            return WebSettings.getDefaultUserAgent(context);
        }
    }

    public boolean checkLocationService(Context context) {

        // On API 23 and later, with both fine and coarse permission denied, nothing is requested
        // and the method falls through to return false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat
                .checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // No location permission granted
        }
        else {

            boolean isGPSEnabled = false, isNetworkEnabled = false;
            Location location = null;
            try {
                isGPSEnabled = myLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                isNetworkEnabled = myLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                if (!isNetworkEnabled && !isGPSEnabled) {
                    return false;
                }
                else {
                    // Each enabled provider gets the shared listener with zero interval and
                    // distance. The GPS last-known fix is read second and overwrites the network
                    // one, even when it is null. So with GPS enabled but no GPS fix cached, the
                    // result is false even if the network had a fix.
                    if (isNetworkEnabled) {
                        myLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, locationListener);
                        if (myLocationManager != null) {
                            location = myLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        }
                    }


                    if (isGPSEnabled) {
                        myLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, locationListener);
                        if (myLocationManager != null) {
                            location = myLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        }
                    }
                    // True only when a last-known fix exists; a fix that arrives later reaches the
                    // listener but does not change this result.
                    if (location != null) {
                        return true;
                    }
                }
            } catch (Exception ex) {
                Log.i("Error creating location", ex.getMessage());
            }
        }
        return false;
    }

    /**
     * SharedPreferences has no double type, so the exact bit pattern is stored as a long and
     * restored by getDoubleValueFromSharedPreferences. commit() writes synchronously.
     */
    public void saveDoubleInSharedPreferences(String key, double val) {
        Log.e(TAG, "inside saveDoubleInSharedPreferences... " + key + " : " + val);
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putLong(key, Double.doubleToRawLongBits(val));
        editor.commit();
    }

    public double getDoubleValueFromSharedPreferences(String key) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // A missing key yields the bits of 0.0, so an unsaved coordinate reads as 0.0.
        double val = Double.longBitsToDouble(sharedPrefs.getLong(key, Double.doubleToLongBits(0)));
        Log.e(TAG, "inside getDoubleValueFromSharedPreferences... " + key + " : " + val);
        return val;
    }

    public static void saveStringInSharedPreferences(String key, String val) {
        Log.e(TAG, "saveStringInSharedPreferences: " + key + " : " + val);
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(key, val);
        editor.commit();
    }

    /**
     * A missing key returns an empty string, never null, so callers test for emptiness.
     */
    public static String getStringValueFromSharedPreferences(String key) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        String val = sharedPrefs.getString(key, "");
        Log.e(TAG, "getStringValueFromSharedPreferences: " + key + " : " + val);
        return val;
    }

    public static Boolean getBooleanValueFromSharedPreferences(String key) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        Boolean val = sharedPrefs.getBoolean(key, false);
        Log.e(TAG, "getBooleanValueFromSharedPreferences: " + key + " : " + val);
        return val;
    }

    /**
     * Bypasses the distance check: it saves the given location as the reference point and always
     * starts a fetch. The setters are skipped when in-store mode is already on.
     */
    public void inStoreModeActivate(Location location) {
        setCurrentLat(location.getLatitude());
        setCurrentLon(location.getLongitude());
        saveDoubleInSharedPreferences("Latitude", location.getLatitude());
        saveDoubleInSharedPreferences("Longitude", location.getLongitude());
        setCurrentLat(location.getLatitude());
        setCurrentLon(location.getLongitude());
        new DFDMStoreRetrieverTask().execute();
    }

    /**
     * Posts the current coordinates to the store service and keeps the JSON array it returns. Any
     * failure cancels the task, so AsyncTask calls onCancelled instead of onPostExecute, and the
     * geofences are not rebuilt.
     */
    private class DFDMStoreRetrieverTask extends AsyncTask<Void, Integer, Boolean> {

        String userAgent = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // onPreExecute runs on the UI thread, so the WebView fallback in
            // getDefaultUserAgentString is built there. doInBackground repeats the lookup only if
            // this left it null.
            if (userAgent == null) {
                userAgent = getDefaultUserAgentString(mContext);
                Log.e(TAG, "userAgent value from shared pref: " + userAgent);
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            HttpClient client = null;
            try {
                HttpPost geofenceRequest = new HttpPost("https://m.shop.example/dfdm/api/gf/ps");

                client = new DefaultHttpClient();

                JSONObject tmpOb = new JSONObject();
                tmpOb.put("apikey", "YOUR_API_KEY");
                // Two StoreName values map to a name and a scope of 1 or 2. Any other value sends
                // neither field.
                if (getStringValueFromSharedPreferences("StoreName").equalsIgnoreCase("SEARS")) {
                    tmpOb.put("name", "Sears");
                    tmpOb.put("scope", "1");
                }
                else if (getStringValueFromSharedPreferences("StoreName").equalsIgnoreCase("BRIVATIA")) {
                    tmpOb.put("name", "Brivatia");
                    tmpOb.put("scope", "2");
                }
                // The static coordinates are sent, not the saved preferences; the next line logs
                // both so they can be compared.
                tmpOb.put("lat", currentLat);
                tmpOb.put("lon", currentLon);

                // The maximum store count is sent as a string, with "10" when the preference is
                // empty.
                String tmpMax = getStringValueFromSharedPreferences("DfdmMaxStores");
                if (tmpMax.isEmpty() || tmpMax.equalsIgnoreCase(""))
                    tmpMax = "10";
                tmpOb.put("max", tmpMax);
                Log.e(TAG, "currentLat: " + currentLat + ", currentLon: " + currentLon);
                Log.e(TAG, "lastLat shared pref: " + getDoubleValueFromSharedPreferences("Latitude") + ", lastLong shared pref: " + getDoubleValueFromSharedPreferences("Longitude"));

                StringEntity se = new StringEntity(tmpOb.toString(), "UTF-8");
                geofenceRequest.setEntity(se);
                geofenceRequest.setHeader("Authorization", "YOUR_AUTHORIZATION");
                if (userAgent == null) {
                    userAgent = getDefaultUserAgentString(mContext);
                    Log.e(TAG, "userAgent value from shared pref: " + userAgent);
                }
                geofenceRequest.setHeader("User-Agent", userAgent + "/iBeacon=true");
                Log.e(TAG, "---------- DFDMStoreRetrieverTask UserAgent: " + userAgent);
                HttpResponse response = client.execute(geofenceRequest);
                Log.e(TAG, "----------------- Response: " + response);
                HttpEntity entity = response.getEntity();

                if (entity != null) {
                    // BufferedHttpEntity reads the whole body into memory before parsing. Lines
                    // are concatenated without separators, which JSON parsing tolerates.
                    InputStream instream = new BufferedHttpEntity(entity).getContent();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(instream));

                    String line = "", text = "";
                    while ((line = reader.readLine()) != null) {
                        text += line;
                    }

                    // A body that is not a JSON array throws here, leaving the previous
                    // geofenceResponse in place and cancelling the task.
                    geofenceResponse = new JSONArray(text);
                    Log.e(TAG, "-------- JSON Response from DFDM : " + geofenceResponse);

                    // Store geofenceResponse so that it can be used later
                    saveStringInSharedPreferences("GeofenceResponse", geofenceResponse.toString());
                    if (mGeofenceList.size() == 0) {
                        Log.d(TAG, "CREATED GEOFENCE: TEST latitude: 42.0772587 longituide: -88.2152928");
                    }
                }
                else {
                    cancel(true);
                    Log.e(TAG, "JSON ERROR GEO entity is null");
                }
            }
            catch (JSONException e) {
                cancel(true);
                Log.e(TAG, "JSON ERROR GEO" + e.getMessage());
            }
            catch (ClientProtocolException e) {
                cancel(true);
                Log.e(TAG, "CLIENT PROTOCOL GEO" + e.getMessage());
                e.printStackTrace();
            }
            catch (UnsupportedEncodingException e) {
                cancel(true);
                Log.e(TAG, "ENCODING ERROR GEO" + e.getMessage());
                e.printStackTrace();
            }
            catch (IOException e) {
                cancel(true);
                Log.e(TAG, "IO ERROR GEO" + e.getMessage());
                e.printStackTrace();
            }
            catch (IllegalStateException e) {
                cancel(true);
                Log.e(TAG, "STATE ERROR GEO" + e.getMessage());
                e.printStackTrace();
            }
            finally {
                // Releases the client's connections on every exit path, including after cancel.
                if (client != null) {
                    client.getConnectionManager().shutdown();
                }
            }
            // Always true; failures are signalled through cancel(true), not through this value.
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            int tmpNum = progress[0];
        }

        @Override
        protected void onPostExecute(Boolean res) {
            // Runs on the UI thread and queues the rebuild on geofenceHandler instead of running
            // it inline.
            if (res) {
                // start geofencing process after JSONArray received from server.
                geofenceHandler.sendEmptyMessage(0);
            }
        }
    }
}
