package sears.com.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.brivatia.backend.StandInBackend;
import com.google.android.gms.location.Geofence;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The shell's location updaters fetch the stores' geofences near the phone from the store geofence service (through
 * the Apache client the app ships, whole: see com.android.sears.LegacyHttp) and hand them to GeofenceRequester.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreGeofencesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInBackend backend;
    private ShadowLocationManager gps;

    @Before
    public void startHome() throws Exception {
        backend = AppDriver.startBackend();
        gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("permissionPrompt", true).commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup();
        AppDriver.settle(() -> true);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private String fetched() {
        return PreferenceManager.getDefaultSharedPreferences(app).getString("GeofenceResponse", "");
    }

    /** The geofences that the app's location updaters (each listens to the phone's location) handed to addGeofences. */
    private List<Geofence> handed() {
        List<Geofence> handed = new ArrayList<>();
        for (LocationListener listener : gps.getLocationUpdateListeners()) {
            LocationUpdater updater = ReflectionHelpers.getField(listener, "this$0");
            handed.addAll(updater.mGeofenceList);
        }
        return handed;
    }

    private void at(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        gps.simulateLocation(here);
    }

    @Test
    public void nearOakbrookTheAppFetchesAndBuildsItsGeofences() throws Exception {
        at(41.8497, -87.9520);
        assertTrue(AppDriver.settle(() -> !fetched().isEmpty()));
        JSONArray stores = new JSONArray(fetched());
        assertEquals("1023", stores.getJSONObject(0).getString("store"));
        assertTrue(AppDriver.settle(() -> !handed().isEmpty()));
        assertEquals("1023.0.Brivatia MPU Oakbrook Center", handed().get(0).getRequestId());
    }

    @Test
    public void farFromEveryStoreTheListIsEmpty() throws Exception {
        at(46.8721, -113.9940);
        assertTrue(AppDriver.settle(() -> !fetched().isEmpty()));
        assertEquals("[]", fetched());
        assertTrue(AppDriver.drain());
        assertTrue(handed().isEmpty());
    }
}
