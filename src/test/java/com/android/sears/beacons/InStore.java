package com.android.sears.beacons;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.brivatia.backend.StandInBackend;
import com.example.beaconsupportlibrary.core.BeaconProxyManager;
import com.example.beaconsupportlibrary.core.BeaconSDKService;
import com.example.beaconsupportlibrary.core.SearsBeaconProxyManager;
import com.valtenor.sdk.BCBeacon;
import com.valtenor.sdk.BCCustomValue;
import com.valtenor.sdk.BCSite;
import com.valtenor.sdk.BCZoneMonitor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

/** The shell in front in a store with beacons: the phone ranges beacons, Android runs what the app asks for. */
final class InStore {

    private static final BCSite STORE = new BCSite("Oakbrook Center", new BCCustomValue[0]);

    final StandInBackend backend;
    final Application app = RuntimeEnvironment.getApplication();
    final ActivityController<MenuDrawerActivity> shell;

    /** Location granted, the shell started and on top of its task, the beacon service it asked for run. */
    InStore() throws Exception {
        backend = AppDriver.startBackend();
        ShadowJobQueue.clear();
        // A new process: no zone monitor is left from an earlier test's app.
        ReflectionHelpers.setStaticField(BeaconSDKService.class, "zoneMonitor", null);
        ReflectionHelpers.<List<?>>getStaticField(BCZoneMonitor.class, "started").clear();
        ReflectionHelpers.setStaticField(SearsBeaconProxyManager.class, "instance", null);
        ReflectionHelpers.setStaticField(BeaconProxyManager.class, "beaconSDKStarted", false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shell = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup();
        onTop(new ComponentName(app, MenuDrawerActivity.class));
        ShadowJobQueue.runQueued();
        AppDriver.settle(() -> true);
    }

    /** The phone ranges the zone's beacon; the app's chain runs, and its intent to the shell in front arrives. */
    void inZone(String zone) throws Exception {
        ranged(zone);
        deliver();
    }

    /** Android runs the use-case work the app queued, and hands the app's intent to the shell in front. */
    void deliver() throws Exception {
        work();
        assertTrue(AppDriver.await(() -> shadowOf(app).peekNextStartedActivity() != null));
        shell.newIntent(shadowOf(app).getNextStartedActivity());
        AppDriver.settle(() -> true);
    }

    /** Google's location service reports the phone entering the store's geofence to the app's service. */
    void enterGeofence() throws Exception {
        assertTrue(AppDriver.enterGeofence(app));
        deliver();
    }

    /** Android runs the use-case work the app queued. */
    void work() throws Exception {
        assertTrue(AppDriver.await(() -> ShadowJobQueue.pending() > 0));
        ShadowJobQueue.runQueued();
    }

    /** The user presses Home: the shell goes to the back, the launcher is on top. */
    void toBack() {
        shell.pause().stop();
        onTop(new ComponentName("com.android.launcher", "com.android.launcher.Home"));
    }

    /** The app's intent brings the shell back to the front (it is the top of its task: Android hands it over). */
    void toFront(Intent intent) {
        onTop(new ComponentName(app, MenuDrawerActivity.class));
        shell.restart().newIntent(intent).resume();
        AppDriver.settle(() -> true);
    }

    private void onTop(ComponentName activity) {
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = activity;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(top));
    }

    /** The phone ranges the zone's beacon (only the zone's events run; no use case need follow). */
    void ranged(String zone) {
        BCZoneMonitor.beaconsRanged(new BCBeacon(STORE, new BCCustomValue("OLZoneID", zone)));
    }

    /** The phone leaves the store (no beacon in range any more); the stand-in stops, also when the test failed. */
    void leave() throws InterruptedException {
        try {
            BCZoneMonitor.beaconsRanged();
            // No background work is left to later tests: the app's serial task queue runs empty first.
            assertTrue(AppDriver.drain());
        } finally {
            backend.stop();
        }
    }

    long useCaseRequests() {
        return backend.requests().stream().filter(r -> r.contains("/beacon/services/v2/")).count();
    }
}
