/*
 * Background job that starts the beacon SDK, turns its zone events into broadcast event IDs, and
 * loads store geofences from a web service. onHandleWork reads the app token from the enqueued
 * Intent, starts ValteNorSDK, creates the process-wide zone monitor once, and connects a new
 * GoogleApiClient. getGeofenceList uses that client's last location to launch JSONGeoList, which
 * posts to the web service once per store type, fills mGeofenceList and the static store-number
 * maps, and then registers the fences; onResult reports the outcome. Zone callbacks build IDs in
 * createEventID, and sendEventBroadcast adds the store type found in those maps.
 */
package com.example.beaconsupportlibrary.core;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.valtenor.sdk.BCBeacon;
import com.valtenor.sdk.BCCustomValue;
import com.valtenor.sdk.BCSite;
import com.valtenor.sdk.BCZone;
import com.valtenor.sdk.BCZoneMonitor;
import com.valtenor.sdk.BCZoneMonitorCallback;
import com.valtenor.sdk.ValteNorSDK;
import com.example.beaconsupportlibrary.R;
import com.example.beaconsupportlibrary.global.Utils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As a JobIntentService, each onHandleWork call runs on a worker thread, and the instance is torn
 * down once its queue is empty. State that must outlive one instance is therefore kept in static
 * fields.
 */
public class BeaconSDKService extends JobIntentService implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        ResultCallback<Status> {
    protected static final String TAG = "BeaconSDKService";
    public static final String PREFIX_OL_ZONE_IDS_WITH_SITE_NAME_KEY = "PrefixOLEventIDsWithSiteNameKey";
    /**
     * Radius in metres used for every geofence. The radius field in the server response only
     * decides whether an entry is kept.
     */
    private static final int DEFAULT_RADIUS = 1000;
    String appToken = "";
    Handler handler;
    protected GoogleApiClient mGoogleApiClient;


    /**
     * Filled by addGeofences, which only appends to it. getGeofenceList starts a download only
     * while this list is empty.
     */
    protected ArrayList<Geofence> mGeofenceList = new ArrayList<>();

    private boolean mGeofencesAdded;
    /**
     * Last known position as strings, set by getGeofenceList and sent as lat and lon in each
     * geofence request. Null until a location is found.
     */
    public String longitude = null;
    public String latitude = null;
    /**
     * Maps each server store number to its store type, one map per type. sendEventBroadcast looks
     * a number up in this map first and then in the second one.
     */
    public static HashMap<String, String> storeTypeSearsMap = new HashMap<String, String>();
    public static HashMap<String, String> storeTypeBrivatiaMap = new HashMap<String, String>();
    /**
     * Shared by the whole process: created by the first onHandleWork, then reused by later jobs
     * and by the static receiver.
     */
    private static BCZoneMonitor zoneMonitor;
    /**
     * The application context the receiver was registered on. onCreate compares against it so the
     * receiver is registered once per application context, not once per job.
     */
    private static Context receiverContext;
    /**
     * Values that turn on the site-name prefix, compared after lower-casing.
     */
    private static final List<String> YES_TRUE_1 = Arrays.asList("yes", "true", "1");
    private String SEARS_AUTH = "YOUR_AUTH_KEY_1";
    private String BRIVATIA_AUTH = "YOUR_AUTH_KEY_2";
    String userAgent = "";

    public static boolean isZoneMonitorReady() {
        return zoneMonitor != null;
    }

    public static void onDestroyActivity() {
        ValteNorSDK.stopPurring();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "inside onCreate()...");
        handler = new Handler(getMainLooper());
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("com.app.bluecat.service.resume");
        localIntentFilter.addAction("com.app.bluecat.service.suspend");
        if (receiverContext != getApplicationContext()) {
            receiverContext = getApplicationContext();
            // Android 13 (TIRAMISU) and later require an export flag for receivers registered at
            // runtime. RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getApplicationContext().registerReceiver(receiver, localIntentFilter, Context.RECEIVER_NOT_EXPORTED);
            else getApplicationContext().registerReceiver(receiver, localIntentFilter);
        }
        // Computed once per service instance and sent as the User-Agent header of each geofence
        // request.
        userAgent = getDefaultUserAgentString(BeaconSDKService.this);
        Log.d(TAG, "onCreate");
    }

    /**
     * On API 17 and later, the public WebSettings.getDefaultUserAgent is used. Older releases
     * build WebSettings by reflection through its hidden (Context, WebView) constructor. If that
     * throws, a throwaway WebView is created and its settings are read instead.
     */
    public static String getDefaultUserAgentString(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return NewApiWrapper.getDefaultUserAgent(context);
        }
        try {
            Constructor<WebSettings> constructor = WebSettings.class.getDeclaredConstructor(
                    new Class[]{Context.class, WebView.class});
            constructor.setAccessible(true);
            try {
                return constructor.newInstance(new Object[]{context, null}).getUserAgentString();
            } finally {
                // Resets the accessibility flag whether or not construction succeeded.
                constructor.setAccessible(false);
            }
        } catch (Exception e) {
            return new WebView(context).getSettings().getUserAgentString();
        }
    }

    /**
     * Keeps the API 17 call in a separate class that is only reached after the version check in
     * getDefaultUserAgentString passes.
     */
    static class NewApiWrapper {
        @TargetApi(17)
        static String getDefaultUserAgent(Context context) {
            return WebSettings.getDefaultUserAgent(context);
        }
    }

    /**
     * Adds geofences, which sets alerts to be notified when the device enters or exits one of the
     * specified geofences. Handles the success or failure results returned by addGeofences().
     */
    public void addGeofencesButtonHandler() {
        // Needs a connected client. Otherwise it shows a toast and registers nothing, leaving
        // mGeofenceList unchanged.
        if (!mGoogleApiClient.isConnected()) {
            Toast.makeText(this, getString(R.string.not_connected), Toast.LENGTH_SHORT).show();
            Log.d(TAG, getString(R.string.not_connected));
            return;
        }

        try {
            // Registers every fence in mGeofenceList in a single request. The asynchronous result
            // arrives in onResult.
            LocationServices.GeofencingApi.addGeofences(
                    mGoogleApiClient,
                    getGeofencingRequest(),
                    getGeofencePendingIntent()
            ).setResultCallback(this); // Result processed in onResult().
            Log.d(TAG, "ADDED GEOFENCES");
        } catch (SecurityException securityException) {
            // Catch exception generated if the app does not use ACCESS_FINE_LOCATION permission.
            logSecurityException(securityException);
        }
    }

    /**
     * Builds and returns a GeofencingRequest. Specifies the list of geofences to be monitored.
     * Also specifies how the geofence notifications are initially triggered.
     */
    private GeofencingRequest getGeofencingRequest() {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // With INITIAL_TRIGGER_ENTER, a fence fires an enter event immediately if the device is
        // already inside it when the fence is added.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
        builder.addGeofences(mGeofenceList);
        return builder.build();
    }

    private PendingIntent getGeofencePendingIntent() {
        Intent intent = new Intent(this, GeofenceTransitionsServiceBeacons.class);
        Log.d(TAG, "PENDING INTENT");
        // Request code 0 with FLAG_UPDATE_CURRENT returns the same PendingIntent on every call. It
        // is mutable so location services can add the transition details to the Intent when
        // delivering it.
        return PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    private void logSecurityException(SecurityException securityException) {
        Log.e(TAG, "Invalid location permission. " +
                "You need to use ACCESS_FINE_LOCATION with geofences", securityException);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Log.e(TAG, "onHandleWork");
        Log.d(TAG, "*$%$%$%onHandleWork");
        // When the Intent carries no token, the appToken field keeps its current value on this
        // instance.
        if (intent != null && intent.getStringExtra("ValteNorSDK_APP_TOKEN") != null) {
            appToken = intent.getStringExtra("ValteNorSDK_APP_TOKEN");
        }
        Map<String, String> options = new HashMap<String, String>();
        options.put("BC_OPTION_CACHE_ALL_BEACONS_FOR_APP", "false");
        options.put("BC_OPTION_CROWD_SOURCE_BEACON_UPDATES", "true");
        ValteNorSDK.setOptions(options);
        Log.d(TAG, "Valtenor Status : " + ValteNorSDK.getStatus());
        try {
            // A failure to start is only printed. The zone monitor and location client are still
            // set up below.
            ValteNorSDK.startPurringWithAppToken(getApplicationContext(), appToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "startPurringWithAppToken");
        // Display the connection status
        Log.d(TAG, "Valtenor Status : " + ValteNorSDK.getStatus());

        Log.d(TAG, "Some Comment : " + ValteNorSDK.getStatus());
        // Only the first job in the process creates the monitor. Monitoring is started on the main
        // looper, not on this worker thread.
        if (zoneMonitor == null) {
            zoneMonitor = new BCZoneMonitor(zoneMonitorCallback, Utils.getZoneKeys());
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    zoneMonitor.startMonitoringZones();
                    Log.d(TAG, "Valtenor Status : " + ValteNorSDK.getStatus());
                }
            });
        }
        // Each job replaces the location client, disconnecting the previous one first.
        if (mGoogleApiClient != null) mGoogleApiClient.disconnect();
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        Log.d(TAG, "Start GoogleApliClient");
        // Connect the client.
        mGoogleApiClient.connect();
        Log.d(TAG, "Class -->" + this);

    }

    /**
     * Dont forget to call this method when your app is entering into
     * foreground
     */
    public static void onEnterForeground() {
        ValteNorSDK.didEnterForeground();
    }

    /**
     * Dont forget to call this method when your app is entering into
     * background
     */
    public static void onEnterBackground() {
        ValteNorSDK.didEnterBackground();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no job has run on this instance.
        if (mGoogleApiClient != null) mGoogleApiClient.disconnect();
        Log.d(TAG, "onDestroy");
        Log.d(TAG, "*$%$%$%onDestroy");
    }

    // Registered once on the application context: it outlives this short-lived service.
    static BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both actions take effect only once a zone monitor exists; any other action is
            // ignored.
            if ("com.app.bluecat.service.resume".equals(intent.getAction())) {
                if (zoneMonitor != null) {
                    zoneMonitor.resumeMonitoringZonesInAllSites();
                    Log.d(TAG, "resumeMonitoringZonesInAllSites");
                }
            } else if ("com.app.bluecat.service.suspend".equals(intent.getAction())) {
                if (zoneMonitor != null) {
                    zoneMonitor.suspendMonitoringZonesInAllSites();
                    Log.d(TAG, "suspendMonitoringZonesInAllSites");
                }
            }
        }
    };
    /**
     * Entering, re-entering, exiting and dwelling in a zone each broadcast an event ID. Site
     * events and the suspend and resume notices are only logged, and inZone and didRangeBeacons do
     * nothing.
     */
    BCZoneMonitorCallback zoneMonitorCallback = new BCZoneMonitorCallback() {
        @Override
        public void didEnterSite(BCSite site) {
            Log.d(TAG, String.format("didEnterSite: %s", site.getName()));

        }

        @Override
        public void didReenterZone(BCZone zone) {
            // Zones without a site are skipped, because both the message and createEventID read
            // the site.
            if (zone != null && zone.getZoneSite() != null) {
                String message = String.format("You re-entered the %s zone in site %s.", zone.getIdentifier(),
                        zone.getZoneSite().getName());
                Log.d(TAG, "didReenterZone: " + message);
                String eventIdText = createEventID(zone, "ReEnter");
                Log.e(TAG, "Event ID: " + eventIdText);
                sendEventBroadcast(eventIdText);
            }
        }

        @Override
        public void didExitSite(BCSite site) {
            Log.d(TAG, String.format("didExitSite: %s", site.getName()));
        }

        @Override
        public void didEnterZone(BCZone zone) {
            if (zone != null && zone.getZoneSite() != null) {

                String message = String.format("You entered the %s zone in site %s.", zone.getIdentifier(),
                        zone.getZoneSite().getName());
                Log.d(TAG, "didEnterZone: " + message);
                String eventIdText = createEventID(zone, "Enter");
                Log.e(TAG, "Event ID: " + eventIdText);
                sendEventBroadcast(eventIdText);
            }
        }

        @Override
        public void didExitZone(BCZone zone) {
            if (zone != null && zone.getZoneSite() != null) {

                String message = String.format("You exited the %s zone in site %s.", zone.getIdentifier(),
                        zone.getZoneSite().getName());
                Log.d(TAG, "inside didExitZone: " + message);
                String eventIdText = createEventID(zone, "Exit");
                Log.e(TAG, "Event ID: " + eventIdText);
                sendEventBroadcast(eventIdText);
            }
        }

        @Override
        public void willSuspendMonitoringInSite(BCSite site, Date until) {
            Log.d(TAG, String.format("willSuspendMonitoringInSite: %s, until:%s", site.getName(), until.toString()));
        }

        @Override
        public void willResumeMonitoringInSite(BCSite site) {
            Log.d(TAG, String.format("willResumeMonitoringInSite: %s", site.getName()));
        }

        @Override
        public void didDwellInZone(BCZone zone, Integer seconds) {
            if (zone != null && zone.getZoneSite() != null) {

                String message = String.format("You dwelled in the %s zone in site %s for %d seconds.",
                        zone.getIdentifier(), zone.getZoneSite().getName(), seconds);
                Log.d(TAG, "didDwellInZone: " + message);
                // The dwell time becomes part of the event name. For example, 30 seconds gives
                // Dwell30, so zone A1 without the prefix yields A1_DWELL30.
                String eventName = String.format("%s%d", "Dwell", seconds.intValue());
                String eventIdText = createEventID(zone, eventName);
                Log.e(TAG, "Event ID: " + eventIdText);
                sendEventBroadcast(eventIdText);
            }
        }

        @Override
        public void inZone(BCZone zone, long enterTime, long dwellTime, long forEventTime) {
        }

        @Override
        public void didRangeBeacons(List<BCBeacon> beacons, BCZone zone) {
        }

    };

    /**
     * The store number is the text before the first underscore of the event ID, looked up in the
     * first store-type map and then the second. For example, 0123_ENTER gives 0123. When the
     * site-name prefix is on, that first piece is the first word of the site name instead. An
     * unknown number sends a null storeType extra.
     */
    private void sendEventBroadcast(String eventIdText) {

        Intent intent = new Intent("sears.com.EVENT_ID");

        // add data
        intent.putExtra("EventID", eventIdText);
        String storeNumber = eventIdText.split("_")[0];
        String storeType = storeTypeSearsMap.get(storeNumber);
        if (storeType == null) {
            storeType = storeTypeBrivatiaMap.get(storeNumber);
        }
        intent.putExtra("storeType", storeType);
        sendBroadcast(intent);

    }

    /**
     * The prefix is used only when a site custom value has a key equal to
     * PREFIX_OL_ZONE_IDS_WITH_SITE_NAME_KEY (ignoring case) and a value of yes, true or 1 (in any
     * case). The scan stops at the first non-empty value with that key, so a later entry with the
     * same key is never read.
     */
    private String createEventID(BCZone zone, String event) {

        String eventIdText;

        Boolean shouldPrefix = false;
        BCSite zoneSite = zone.getZoneSite();
        if (zoneSite != null && zoneSite.getCustomValues() != null) {
            BCCustomValue[] cv = zoneSite.getCustomValues();
            for (BCCustomValue customValue : cv) {
                if (!TextUtils.isEmpty(customValue.getValue())) {
                    if (PREFIX_OL_ZONE_IDS_WITH_SITE_NAME_KEY.equalsIgnoreCase(customValue
                            .getKey())) {

                        if (YES_TRUE_1.contains(customValue.getValue().toLowerCase(
                                Locale.US))) {
                            shouldPrefix = true;
                        }
                        break;
                    }
                }
            }
        }

        if (shouldPrefix) {
            // Spaces in the site name become underscores. For example, site Main Hall, zone a1 and
            // event Enter give MAIN_HALL_A1_ENTER after upper-casing, or A1_ENTER without the
            // prefix.
            eventIdText = String.format("%s_%s_%s", zone.getZoneSite().getName().replace(" ", "_"), zone.getIdentifier(),
                    event);
        } else {
            eventIdText = String.format("%s_%s", zone.getIdentifier(), event);
        }
        Log.d(TAG, "LocationEventId : " + eventIdText);

        return eventIdText.toUpperCase();
    }

    /**
     * Forwards to the SDK and then logs the SDK status and the app token verification status.
     */
    public static void didEnterForeground() {
        ValteNorSDK.didEnterForeground();
        Log.d(TAG, "didEnterForeground");
        Log.d(TAG, "Valtenor SDK :2.1.3");
        Log.d(TAG, "Valtenor Status : " + ValteNorSDK.getStatus());
        Log.d(TAG, "Valtenor Apptoken Status : " + ValteNorSDK.getAppTokenVerificationStatus());

    }

    public static void didEnterBackground() {
        ValteNorSDK.didEnterBackground();
        Log.d(TAG, "didEnterBackground");
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        Log.i(TAG, "Inside on Connected!!");
    }

    /**
     * getLastLocation needs a connected client and location permission. Without a last location,
     * nothing happens. With one, the coordinates are stored and a download starts only if
     * mGeofenceList is empty; a list that is already filled is only logged.
     */
    public void getGeofenceList() {
        Log.e(TAG, "Connected to GoogleApiClient");
        Log.d(TAG, "ArrayList Geofences : "
                + String.valueOf(mGeofenceList.size()));
        /*
         * With a known last location, download the geofence list
         * when none has been loaded yet.
         */
        @SuppressWarnings({"deprecation"})
        Location lastLocation = LocationServices.FusedLocationApi
                .getLastLocation(mGoogleApiClient);
        if (lastLocation != null) {
            latitude = String.valueOf(lastLocation.getLatitude());
            longitude = String.valueOf(lastLocation.getLongitude());
            Log.i(TAG, "Latitude : " + latitude);
            Log.i(TAG, "Longitude : " + longitude);

            if (mGeofenceList != null) {
                Log.e(TAG, "mGeofenceList.size: " + mGeofenceList.size());
            } else {
                Log.e(TAG, "====================== mGeofenceList is NULL================ ");
            }
            if (mGeofenceList.size() == 0 || mGeofenceList.isEmpty()) {
                // The download runs off the main thread, and its result reaches
                // addGeofencesButtonHandler through onPostExecute.
                new JSONGeoList().execute();
                Log.e(TAG, "Launched AsynctaskGEO");
            } else if (mGeofenceList != null) {
                if (mGeofenceList.size() >= 15) {
                    Log.d(TAG, "geofences size = "
                            + String.valueOf(mGeofenceList.size()));
                }

            }
        }
    }

    /**
     * Loads both store types one after the other in the background, then registers the fences on
     * the main thread. getGeofenceFromDFDM catches its own errors, so a failure for the first type
     * does not stop the second, and doInBackground still returns true.
     */
    private class JSONGeoList extends AsyncTask<Void, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                getGeofenceFromDFDM("Sears");
                getGeofenceFromDFDM("Brivatia");


            } catch (Exception e) {
                this.cancel(true);
            }
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(Boolean b) {

            // Registers only if at least one fence was collected. With a disconnected client, the
            // handler just shows a toast.
            if (!mGeofenceList.isEmpty()) addGeofencesButtonHandler();
        }

    }

    /**
     * Posts a JSON body holding the API key, store name, scope, current lat and lon, and a maximum
     * of 10 results, authorised with that store type's key. Any store type other than the two
     * known ones sends no name or scope and an empty Authorization header. Any error up to and
     * including parsing the array is logged and dropped, and no fences are added.
     */
    private void getGeofenceFromDFDM(String storeType) {
        try {
            HttpPost httppost = new HttpPost("https://m.shop.example/dfdm/api/gf/ps");
            HttpClient httpclient = new DefaultHttpClient();
            JSONObject json = new JSONObject();
            json.put("apikey", "YOUR_API_KEY");
            String authorizationBeaconKey = "";
            if ("Sears".equalsIgnoreCase(storeType)) {
                json.put("name", "Sears");
                json.put("scope", "1");
                authorizationBeaconKey = SEARS_AUTH;
            } else if ("Brivatia".equalsIgnoreCase(storeType)) {
                json.put("name", "Brivatia");
                json.put("scope", "2");
                authorizationBeaconKey = BRIVATIA_AUTH;
            }
            // Null until getGeofenceList has found a location. Putting a null value with
            // JSONObject.put removes the key, so the request then omits it.
            json.put("lat", latitude);
            json.put("lon", longitude);
            json.put("max", "10");
            StringEntity se = new StringEntity(json.toString(),
                    "UTF-8");
            httppost.setEntity(se);
            httppost.setHeader("Authorization", authorizationBeaconKey);
            Log.e(TAG, "userAgent value from shared pref: " + userAgent);
            httppost.setHeader("User-Agent", userAgent + "/Beacon=true");
            Log.e(TAG, "---------- JSONGeoList UserAgent: " + userAgent);
            HttpResponse HttpResponse = httpclient.execute(httppost);
            String responseText = null;
            Log.e(TAG, "----------------- Response: " + HttpResponse);

            HttpEntity entity = HttpResponse.getEntity();
            InputStream ins = new BufferedHttpEntity(entity).getContent();

            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    ins));
            StringBuilder sb = new StringBuilder();

            String line = "";
            responseText = "";
            // Lines are joined without separators, which the JSON parser does not need.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                responseText = responseText + line;
            }
            JSONArray jarray = new JSONArray(responseText);
            addGeofences(jarray, storeType);
        } catch (Exception e) {
            Log.e(TAG, "JSON ERROR GEO" + e.getMessage());
        }
    }

    /**
     * Rebuilds this store type's store-number map from scratch, while fences are appended to
     * mGeofenceList. Entries with a radius of 0 or less are skipped. A missing or mistyped field
     * throws JSONException and ends the loop, but fences and map entries added before it remain.
     */
    private void addGeofences(JSONArray jarray, String storeType) {

        try {
            if (storeType != null && storeType.equalsIgnoreCase("Sears")) {
                storeTypeSearsMap = new HashMap<String, String>();

            } else if (storeType != null && storeType.equalsIgnoreCase("Brivatia")) {
                storeTypeBrivatiaMap = new HashMap<String, String>();

            }
            for (int i = 0; i < jarray.length(); i++) {
                JSONObject jObject = jarray.getJSONObject(i);
                // The request ID is store.index.name.storeType. For example, store 0123 at index 4
                // named Mall gives 0123.4.Mall followed by the store type; the index keeps IDs
                // distinct within one response. The fence expires after 12 × 60 × 60 × 1000 =
                // 43,200,000 ms (12 hours) and fires on both enter and exit.
                if (jObject.getInt("radius") > 0) {

                    // add the current location as a geofence to track...
                    mGeofenceList
                            .add(new Geofence.Builder()
                                    // Set the request ID of the geofence.
                                    // This is a string to identify this
                                    // geofence.
                                    .setRequestId(
                                            jObject.getString("store") + "."
                                                    + String.valueOf(i) + "."
                                                    + jObject.getString("name")
                                                    + "." + storeType)

                                    .setCircularRegion(jObject.getDouble("lat"),
                                            jObject.getDouble("lon"),
                                            DEFAULT_RADIUS)
                                    .setExpirationDuration(
                                            12 * 60 * 60 * 1000)
                                    .setTransitionTypes(
                                            Geofence.GEOFENCE_TRANSITION_ENTER
                                                    | Geofence.GEOFENCE_TRANSITION_EXIT)
                                    .build());

                    if (storeType != null && storeType.equalsIgnoreCase("Sears")) {
                        storeTypeSearsMap.put(jObject.getString("store"), storeType);

                    } else if (storeType != null && storeType.equalsIgnoreCase("Brivatia")) {
                        storeTypeBrivatiaMap.put(jObject.getString("store"), storeType);

                    }
                    Log.d(TAG,
                            "CREATED GEOFENCE: "
                                    + jObject.getString("store")
                                    + " latitude: "
                                    + jObject.getDouble("lat")
                                    + " longitude: "
                                    + jObject.getDouble("lon") + " Radius: "
                                    + String.valueOf(DEFAULT_RADIUS));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResult(Status status) {
        if (status.isSuccess()) {
            mGeofencesAdded = true;
            Log.d(TAG,
                    getString(mGeofencesAdded ? R.string.geofences_added
                            : R.string.geofences_removed));
            try {
                Toast.makeText(
                        this,
                        getString(mGeofencesAdded ? R.string.geofences_added
                                : R.string.geofences_removed),
                        Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Get the status code for the error and log it using a
            // user-friendly message.
            String errorMessage = com.android.sears.geofence.LocationServiceErrorMessages.getErrorString(this,
                    status.getStatusCode());
            Log.e(TAG, errorMessage);
        }
    }

    /**
     * Lets a bound client reach this service instance directly.
     */
    public class LocalBinder extends Binder {
        public BeaconSDKService getService() {
            return BeaconSDKService.this;
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.i(TAG, "Connection suspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.i(TAG, "Connection failed: ConnectionResult.getErrorCode() = "
                + result.getErrorCode());
    }

}
