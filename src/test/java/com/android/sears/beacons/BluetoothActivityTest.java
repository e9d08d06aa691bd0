package com.android.sears.beacons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** In-store alerts are accepted (Bluetooth turned on on the way) and turned off again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJobQueue.class)
public class BluetoothActivityTest {

    private InStore store;
    private Intent welcome;
    private Intent optInStarted;

    /** In the store with Bluetooth off: the welcome asked the phone to opt in. */
    @Before
    public void enterStore() throws Exception {
        BluetoothAdapter.getDefaultAdapter().disable();
        store = new InStore();
        store.inZone("1023_ENTRANCE");
        welcome = shadowOf(store.shell.get()).getNextStartedActivity();
    }

    @After
    public void stopBackend() throws InterruptedException {
        if (store != null) { // null when the shell did not start
            store.leave();
        }
    }

    @Test
    public void notTodayThenAcceptingTurnsBluetoothAndAlertsOnAndTurningOffSuspendsThem() throws Exception {
        // "Not today" leaves alerts off.
        BluetoothActivity optIn = openOptIn();
        optIn.findViewById(R.id.btn_notToday).performClick();
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(optIn).getResultCode());
        answerShell(optIn);
        assertFalse(Utils.isMemberOptIn(store.app));

        optIn = openOptIn();
        String shown = AppDriver.shownText(optIn);
        assertTrue(shown, shown.contains("Oakbrook Center") && shown.contains("Open till 11:59 PM"));

        optIn.findViewById(R.id.btn_continue).performClick();
        choose("Agree");
        choose("Settings");
        Intent settings = shadowOf(optIn).getNextStartedActivity();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, settings.getAction());
        // The user turns Bluetooth on in the settings and comes back.
        BluetoothAdapter.getDefaultAdapter().enable();
        shadowOf(optIn).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(optIn.isFinishing());
        // The shell gets the opt-in back and stores it, with the home's "all set" banner.
        answerShell(optIn);
        assertTrue(Utils.isMemberOptIn(store.app) && Utils.getAllSetBool(store.app));

        // Home's in-store row, for an opted-in member: alerts off.
        TurnOffActivity turnOff = Robolectric.buildActivity(TurnOffActivity.class, new Intent()
                .putExtra("STORENAME", Utils.getStoreName(store.app))
                .putExtra("STORECLOSETIME", Utils.getStoreClosingTime(store.app))).setup().get();
        turnOff.findViewById(R.id.btn_turnOff).performClick();
        AppDriver.settle(() -> true);
        assertFalse(Utils.isMemberOptIn(store.app));
        // Discovery is suspended: entering the store again brings nothing to the use-case server.
        long asked = store.useCaseRequests();
        store.ranged("1023_TOOLS");
        store.ranged("1023_ENTRANCE");
        AppDriver.settle(() -> true);
        assertEquals(asked, store.useCaseRequests());

        // Home's in-store row with alerts off: the in-store prompt; allowing and continuing resumes discovery.
        SplashPendingNotify prompt = Robolectric.buildActivity(SplashPendingNotify.class, new Intent()
                .putExtra("STORENAME", Utils.getStoreName(store.app))
                .putExtra("STORECLOSETIME", Utils.getStoreClosingTime(store.app))).setup().get();
        prompt.findViewById(R.id.btn_allow).performClick();
        prompt.findViewById(R.id.btn_continue).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertTrue(Utils.isMemberOptIn(store.app));
        store.ranged("1023_TOOLS");
        store.ranged("1023_ENTRANCE");
        assertTrue(AppDriver.await(() -> store.useCaseRequests() > asked));
    }

    /**
     * The in-store menu's Bluetooth choice (CASE 3) as the shell reads it back from the welcome it started (request
     * 4): the shell opens the opt-in. Nothing in the app returns that result (the welcome, SplashPendingNotify, sets
     * none), so the test delivers it.
     */
    private BluetoothActivity openOptIn() {
        shadowOf(store.shell.get()).receiveResult(welcome, Activity.RESULT_OK, new Intent().putExtra("CASE", 3));
        optInStarted = shadowOf(store.shell.get()).getNextStartedActivity();
        return Robolectric.buildActivity(BluetoothActivity.class, optInStarted).setup().get();
    }

    /** Android hands the finished opt-in's result to the shell that started it. */
    private void answerShell(BluetoothActivity optIn) {
        shadowOf(store.shell.get()).receiveResult(optInStarted, shadowOf(optIn).getResultCode(),
                shadowOf(optIn).getResultIntent());
    }

    /** Presses the button with that label on the dialog shown last. */
    private static void choose(String label) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            if (label.contentEquals(dialog.getButton(which).getText())) {
                dialog.getButton(which).performClick();
                AppDriver.settle(() -> true);
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }
}
