/*
 * Tests in-vehicle pickup, driven by the phone's position and by geofence entries. Before each
 * test the backend starts, the shadow LocationManager is captured, the location prompt preference
 * is set and IVPUParser's static pickup and return counts are zeroed. A simulated GPS fix (at)
 * makes the app request the stores' geofences, save the response under "GeofenceResponse" (read by
 * fetched) and hand geofences to its LocationUpdater objects (read by handed through reflection).
 * enter then starts GeofenceTransitionsServiceBeacons with an entry intent, and the tests check
 * the alerts that follow, the pickup page the positive button opens, and what happens far from
 * stores, with nothing waiting, or with location denied.
 */
package com.android.sears.IVPU;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;

import com.android.sears.AppDriver;
import com.android.sears.WebLoads;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.parser.IVPUParser;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;
import com.example.beaconsupportlibrary.core.GeofenceTransitionsServiceBeacons;
import com.google.android.gms.location.Geofence;

import sears.com.location.LocationUpdater;

import org.json.JSONObject;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The phone's position fetches the stores' geofences; entering one brings the pickup and return alerts and page. */
@RunWith(RobolectricTestRunner.class)
public class InVehiclePickupTest {

    /**
     * The Robolectric application, used for preferences, the location service and permission
     * grants.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInBackend backend;
    /**
     * Shadow of the application's LocationManager; it feeds simulated fixes and exposes the
     * registered listeners.
     */
    private ShadowLocationManager gps;
    /**
     * Set by startSignedIn; tests that read the web view or open the drawer need it set first.
     */
    private MenuDrawerActivity home;

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
        // Captured before any activity starts, so the listeners registered later land on this same
        // shadow.
        gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // The user went through the intro screens, which leave the shell to ask for the location.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("permissionPrompt", true).commit();
        // A new process has counted no pickups or returns yet.
        IVPUParser.itemCount = 0;
        // Both counts are static and keep their values between tests, so each test begins from
        // zero.
        IVPUParser.returnCount = 0;
    }

    /**
     * Builds the home shell as a guest, then signs in through the shell itself.
     */
    private void startSignedIn(String email, String password) {
        home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        AppDriver.settle(() -> true);
        AppDriver.signIn(home, email, password);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }


    /** The alert on the screen that shows the text (orders "ready for pickup", returns "ready to be picked up"). */
    private static AlertDialog alert(String text) {
        // Scans every dialog shown so far; isShowing skips dismissed ones, so once an alert is
        // dismissed this returns a later match or null.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof AlertDialog
                    && AppDriver.shownText(dialog.getWindow().getDecorView()).contains(text)) {
                return (AlertDialog) dialog;
            }
        }
        // No showing AlertDialog contains the text.
        return null;
    }

    private String fetched() {
        // The empty default means no response has been saved yet; a saved empty list is "[]", not
        // "".
        return PreferenceManager.getDefaultSharedPreferences(app).getString("GeofenceResponse", "");
    }

    /** The geofences that the app's location updaters (each listens to the phone's location) handed to addGeofences. */
    private List<Geofence> handed() {
        // Geofences from every registered listener are joined into one list, which is empty when
        // no listener is registered or none has geofences yet.
        List<Geofence> handed = new ArrayList<>();
        for (LocationListener listener : gps.getLocationUpdateListeners()) {
            // Each listener's enclosing LocationUpdater is reached through its this$0 field, and
            // its mGeofenceList is read directly.
            LocationUpdater updater = ReflectionHelpers.getField(listener, "this$0");
            handed.addAll(ReflectionHelpers.<List<Geofence>>getField(updater, "mGeofenceList"));
        }
        return handed;
    }

    /** The phone reports the position. */
    private Location at(double latitude, double longitude) {
        // The fix is returned as well, so a test can pass the same position to enter as the
        // triggering location.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        gps.simulateLocation(here);
        return here;
    }

    private boolean fetchedGeofences() {
        // True once any request the backend saw has the geofence path in it.
        return backend.requests().stream().anyMatch(r -> r.contains("/dfdm/api/gf/ps"));
    }

    /** Google's location service reports the phone at the position entering the geofence to the app's service. */
    private static void enter(String geofence, double lat, double lon, Location at) {
        // The region uses a 1000 m radius and never expires; only the request id has to match what
        // the app looks up.
        Geofence entered = new Geofence.Builder()
                .setRequestId(geofence)
                .setCircularRegion(lat, lon, 1000)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                .build();
        // The geofence is parcelled into a byte array because the geofence_list extra carries a
        // list of marshalled geofences; the parcel is recycled once marshall has returned the
        // bytes.
        Parcel parcel = Parcel.obtain();
        ((Parcelable) entered).writeToParcel(parcel, 0);
        ArrayList<byte[]> triggering = new ArrayList<>();
        triggering.add(parcel.marshall());
        parcel.recycle();
        // The intent carries the entry transition, the one-geofence list and the triggering
        // location under the extra keys the service reads.
        Intent transition = new Intent(RuntimeEnvironment.getApplication(), GeofenceTransitionsServiceBeacons.class)
                .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
                .putExtra("com.google.android.location.intent.extra.geofence_list", triggering)
                .putExtra("com.google.android.location.intent.extra.triggering_location", at);
        // The service is created and given the intent through one startCommand call, with flags 0
        // and start id 1.
        Robolectric.buildService(GeofenceTransitionsServiceBeacons.class, transition).create().startCommand(0, 1);
    }

    @Test
    public void enteringTheStoreGeofenceShowsThePickupAndReturnAndOpensThePickupPage() throws Exception {
        // This test grants fine location and turns GPS on, so the shell can start location
        // updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        startSignedIn("pat@example.com", "Secret123");
        // The phone is in the parking lot of Oakbrook Center.
        Location lot = at(41.8502, -87.9515);
        // The position must first lead to a request on the geofence path, then to a saved
        // response.
        assertTrue(AppDriver.settle(this::fetchedGeofences));
        assertTrue(AppDriver.settle(() -> !fetched().isEmpty()));
        // The first entry of the saved JSON array is the store the test enters.
        JSONObject nearest = new JSONArray(fetched()).getJSONObject(0);
        // The app's Apache client fetched them whole (com.android.sears.LegacyHttp) and built their geofences.
        assertTrue(AppDriver.settle(() -> !handed().isEmpty()));
        // The app's geofence id here is store, ".0." and name, which gives "1023.0.Brivatia MPU
        // Oakbrook Center".
        assertEquals("1023.0.Brivatia MPU Oakbrook Center", handed().get(0).getRequestId());

        // Google's location service reports the entry into the nearest store's geofence.
        enter(nearest.getString("store") + ".0." + nearest.getString("name") + ".Brivatia",
                nearest.getDouble("lat"), nearest.getDouble("lon"), lot);

        // Pat's two orders and one return wait at Oakbrook Center: an alert for each.
        assertTrue(AppDriver.settle(() -> alert("ready for pickup") != null && alert("ready to be picked up") != null));
        // Each alert's text begins with its count; the return alert speaks of one return.
        assertTrue(AppDriver.shownText(alert("ready to be picked up").getWindow().getDecorView())
                .startsWith("You have 1 return ready to be picked up.\nWould you like us to bring it out to your car?"));
        AlertDialog alert = alert("ready for pickup");
        // The pickup alert's count of 2 is Pat's two orders at this store.
        assertTrue(AppDriver.shownText(alert.getWindow().getDecorView())
                .startsWith("You have 2 items are ready for pickup.\nWould you like us to bring it out to your car?"));
        // The positive button of the pickup alert loads the pickup page in the shell's web view.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppDriver.settle(() -> WebLoads.lastPage(home.findViewById(R.id.sWebview)) != null
                && WebLoads.lastPage(home.findViewById(R.id.sWebview)).contains("inVehicle")));
        String page = WebLoads.lastPage(home.findViewById(R.id.sWebview));
        // The storeId in the page address is the id of the store entered, 1023.
        assertTrue(page, page.startsWith("https://m.store.example/dfdm/inVehicle/#/?storeId=1023&appEnv="));
    }

    @Test
    public void farFromEveryStoreTheGeofenceListIsEmpty() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        startSignedIn("pat@example.com", "Secret123");
        // A position far from every store.
        at(46.8721, -113.9940);
        assertTrue(AppDriver.settle(() -> !fetched().isEmpty()));
        // The server's reply for that position is an empty JSON array, saved as it came.
        assertEquals("[]", fetched());
        assertTrue(AppDriver.drain());
        // drain must report true before the check, so no geofence list is still on its way.
        assertTrue(handed().isEmpty());
    }

    @Test
    public void aMemberWithNothingWaitingAtTheStoreGetsNoAlert() throws Exception {
        // No location grant or GPS fix here: enter drives the service directly.
        startSignedIn("lou@example.com", "Secret789");
        Location entrance = new Location(LocationManager.GPS_PROVIDER);
        entrance.setLatitude(41.8497);
        entrance.setLongitude(-87.9520);
        enter("1023.0.Brivatia MPU Oakbrook Center.Brivatia", 41.8497, -87.9520, entrance);
        // The return list request shows that the entry was handled before the test looks for
        // alerts.
        assertTrue(AppDriver.settle(() -> backend.requests().stream().anyMatch(r -> r.contains("/ivpu/returnlist"))));
        assertTrue(AppDriver.drain());
        // "ready" is in both alert texts, so null means neither alert is showing.
        assertNull(alert("ready"));
    }

    @Test
    public void afterAStoreWithPickupsAStoreWithNothingWaitingGivesNoAlert() throws Exception {
        startSignedIn("pat@example.com", "Secret123");
        Location oakbrook = new Location(LocationManager.GPS_PROVIDER);
        oakbrook.setLatitude(41.8497);
        oakbrook.setLongitude(-87.9520);
        enter("1023.0.Brivatia MPU Oakbrook Center.Brivatia", 41.8497, -87.9520, oakbrook);
        // Pat's Oakbrook entry first brings both alerts, which are dismissed so alert() skips them
        // afterwards.
        assertTrue(AppDriver.settle(() -> alert("ready for pickup") != null && alert("ready to be picked up") != null));
        alert("ready for pickup").dismiss();
        alert("ready to be picked up").dismiss();
        // Nothing of Pat's waits at Herald Square.
        Location herald = new Location(LocationManager.GPS_PROVIDER);
        herald.setLatitude(40.7509);
        herald.setLongitude(-73.9893);
        // The id follows the same store, ".0.", name, ".Brivatia" form, for store 2140.
        enter("2140.0.Brivatia MPU Herald Square.Brivatia", 40.7509, -73.9893, herald);
        // A count of two return list requests shows that the second entry was handled too.
        assertTrue(AppDriver.settle(() -> backend.requests().stream().filter(r -> r.contains("/ivpu/returnlist")).count() == 2));
        assertTrue(AppDriver.drain());
        assertNull(alert("ready"));
    }

    @Test
    public void withoutLocationThePickupAsksForIt() {
        // GPS is off and no permission is granted before the shell starts.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        startSignedIn("pat@example.com", "Secret123");
        // The user denies the location the shell asks for.
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_DENIED});
        AppDriver.settle(() -> true);
        AppDriver.drawer(home, "In-Vehicle Pickup");
        // The latest dialog shown after the drawer's In-Vehicle Pickup item asks for location
        // services.
        assertTrue(AppDriver.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Turn on location services to use In-Vehicle Pickup."));
        // With location denied, the geofences are never requested.
        assertFalse(fetchedGeofences());
    }
}
