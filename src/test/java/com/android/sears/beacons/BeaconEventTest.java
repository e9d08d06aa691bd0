package com.android.sears.beacons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.android.sears.AppDriver;
import com.android.sears.activity.SplashPendingNotify;
import com.brivatia.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** I3: beacons seen in a store run the app's use cases from the use-case server to the in-store screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJobQueue.class)
public class BeaconEventTest {

    private InStore store;

    @Before
    public void startShellInFront() throws Exception {
        BluetoothAdapter.getDefaultAdapter().enable();
        store = new InStore();
    }

    @After
    public void stopBackend() throws InterruptedException {
        store.leave();
    }

    @Test
    public void theEntranceADepartmentAndTheFeedbackTimerEndOnTheirScreensAndAZoneWithoutUseCaseOnNone() throws Exception {
        // Entering the store: the welcome asks to opt in, with the store's hours from the use-case server.
        store.inZone("1023_ENTRANCE");
        Intent prompt = shadowOf(store.shell.get()).getNextStartedActivity();
        assertEquals(SplashPendingNotify.class.getName(), prompt.getComponent().getClassName());
        SplashPendingNotify welcome = Robolectric.buildActivity(SplashPendingNotify.class, prompt).setup().get();
        String shown = AppDriver.shownText(welcome);
        assertTrue(shown, shown.contains("Open till 11:59 PM") && shown.contains("See today's coupons"));
        welcome.findViewById(R.id.btn_allow).performClick();

        // In the appliance department the cross-sell offer comes as an alert whose "View" opens its page.
        store.inZone("1023_APPLIANCE1");
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(alert).getMessage().toString().contains("20% off washers and dryers in Appliances today."));
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppDriver.settle(() -> shadowOf(store.app).peekNextStartedActivity() != null));
        Intent offer = shadowOf(store.app).getNextStartedActivity();
        GamificationActivity page = Robolectric.buildActivity(GamificationActivity.class, offer).setup().get();
        assertTrue(AppDriver.shownText(page).contains("Don't forget to stop by Appliances while you're in the store."));

        // Footwear has no use case: nothing is asked of the server and nothing opens.
        long asked = store.useCaseRequests();
        store.ranged("1023_FOOTWEAR");
        AppDriver.settle(() -> true);
        assertEquals(0, ShadowJobQueue.pending());
        assertEquals(asked, store.useCaseRequests());
        assertNull(shadowOf(store.app).getNextStartedActivity());

        // Leaving appliances asked for feedback after a delay: when the alarm goes off, the alert's "View" opens
        // the feedback survey in the shell.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) store.app.getSystemService(Context.ALARM_SERVICE));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        store.deliver();
        AlertDialog feedback = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(feedback).getMessage().toString().contains("How was your visit to Oakbrook Center today?"));
        feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppDriver.settle(() -> shadowOf(store.app).peekNextStartedActivity() != null));
        store.shell.newIntent(shadowOf(store.app).getNextStartedActivity());
        assertTrue(AppDriver.settle(() -> store.shell.get().getFragmentManager().findFragmentByTag("FeedbackFragment") != null));
    }
}
