package com.android.sears.beacons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.SplashPendingNotify;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;
import com.valtenor.sdk.BCBeacon;
import com.valtenor.sdk.BCCustomValue;
import com.valtenor.sdk.BCSite;
import com.valtenor.sdk.BCZoneMonitor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** I3: beacons seen in a store run the app's use cases from the use-case server to the in-store screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJobQueue.class)
public class BeaconEventTest {

    private static final BCSite STORE = new BCSite("Oakbrook Center", new BCCustomValue[0]);

    private StandInBackend backend;
    private Application app;
    private ActivityController<MenuDrawerActivity> shell;

    @Before
    public void startShellInFront() throws Exception {
        backend = AppDriver.startBackend();
        ShadowJobQueue.clear();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter.getDefaultAdapter().enable();
        shell = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup();
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, MenuDrawerActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(top));
        // Android runs the beacon service that the shell asked for (the SDK starts its zone monitor).
        assertTrue(ShadowJobQueue.runQueued().contains(4000));
        AppDriver.settle(() -> true);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theEntranceAndADepartmentEndOnTheirScreensAndAZoneWithoutUseCaseOnNone() throws Exception {
        // Entering the store: the welcome asks to opt in, with the store's hours from the use-case server.
        inZone("1023_ENTRANCE");
        Intent prompt = shadowOf(shell.get()).getNextStartedActivity();
        assertEquals(SplashPendingNotify.class.getName(), prompt.getComponent().getClassName());
        SplashPendingNotify welcome = Robolectric.buildActivity(SplashPendingNotify.class, prompt).setup().get();
        String shown = AppDriver.shownText(welcome);
        assertTrue(shown, shown.contains("Open till 11:59 PM") && shown.contains("See today's coupons"));
        welcome.findViewById(R.id.btn_allow).performClick();

        // In the appliance department the cross-sell offer comes as an alert whose "View" opens its page.
        inZone("1023_APPLIANCE1");
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(alert).getMessage().toString().contains("20% off washers and dryers in Appliances today."));
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppDriver.settle(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent offer = shadowOf(app).getNextStartedActivity();
        GamificationActivity page = Robolectric.buildActivity(GamificationActivity.class, offer).setup().get();
        assertTrue(AppDriver.shownText(page).contains("Don't forget to stop by Appliances while you're in the store."));

        // Footwear has no use case: nothing is asked of the server and nothing opens.
        long asked = useCaseRequests();
        BCZoneMonitor.beaconsRanged(beacon("1023_FOOTWEAR"));
        AppDriver.settle(() -> true);
        assertEquals(0, ShadowJobQueue.pending());
        assertEquals(asked, useCaseRequests());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The phone ranges the zone's beacon; the app's chain runs, and its intent to the shell in front arrives. */
    private void inZone(String zone) throws Exception {
        BCZoneMonitor.beaconsRanged(beacon(zone));
        boolean queued = AppDriver.settle(() -> ShadowJobQueue.pending() > 0);

        assertTrue(queued);
        ShadowJobQueue.runQueued();
        assertTrue(AppDriver.settle(() -> shadowOf(app).peekNextStartedActivity() != null));
        shell.newIntent(shadowOf(app).getNextStartedActivity());
        AppDriver.settle(() -> true);
    }

    private long useCaseRequests() {
        return backend.requests().stream().filter(r -> r.contains("/beacon/services/v2/")).count();
    }

    private static BCBeacon beacon(String zone) {
        return new BCBeacon(STORE, new BCCustomValue("OLZoneID", zone));
    }
}
