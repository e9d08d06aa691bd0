package com.android.sears.beacons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.NewLaunchNotify;
import com.android.sears.activity.SplashPendingNotify;
import com.android.sears.corenative.utils.IRPSessionUtils;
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
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;

/** Beacons seen in a store run the app's use cases from the use-case server to the in-store screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJobQueue.class)
public class BeaconEventTest {

    private InStore store;

    @Before
    public void startShellInFront() throws Exception {
        BluetoothAdapter.getDefaultAdapter().enable();
        AppDriver.signOut(); // a new process: no member signed in
        store = new InStore();
    }

    @After
    public void stopBackend() throws InterruptedException {
        if (store != null) { // null when the shell did not start
            store.leave();
        }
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

        // In the appliance department the cross-sell offer comes as an alert whose "View" opens its page: the
        // cross-sell deal, which asks a guest to sign in (not the department's reminder).
        store.inZone("1023_APPLIANCE1");
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(alert).getMessage().toString().contains("20% off washers and dryers in Appliances today."));
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppDriver.settle(() -> shadowOf(store.app).peekNextStartedActivity() != null));
        Intent offer = shadowOf(store.app).getNextStartedActivity();
        GamificationActivity page = Robolectric.buildActivity(GamificationActivity.class, offer).setup().get();
        String deal = AppDriver.shownText(page);
        assertTrue(deal, deal.contains("Today's in-store deal is waiting for you.") && page.findViewById(R.id.btn_signin) != null);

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

    /** At the entrance the welcome's "Allow" is tapped; returns the welcome. */
    private SplashPendingNotify allowTheWelcome() throws Exception {
        store.inZone("1023_ENTRANCE");
        Intent prompt = shadowOf(store.shell.get()).getNextStartedActivity();
        SplashPendingNotify welcome = Robolectric.buildActivity(SplashPendingNotify.class, prompt).setup().get();
        welcome.findViewById(R.id.btn_allow).performClick();
        return welcome;
    }

    /** At the entrance the welcome's "Allow", then Home pressed and the garden department ranged. */
    private void allowThenRangeTheGardenInTheBack() throws Exception {
        allowTheWelcome();
        store.toBack();
        store.ranged("1023_LAWN-GARDEN");
        store.work();
    }

    /** Waits for the first notification, which reminds of the mower's parts. */
    private Notification mowerPartsReminder() throws Exception {
        ShadowNotificationManager notifications = shadowOf((NotificationManager) store.app.getSystemService(Context.NOTIFICATION_SERVICE));
        assertTrue(AppDriver.await(() -> notifications.size() > 0));
        Notification reminder = notifications.getAllNotifications().get(0);
        assertEquals("Time for new parts for your Self-Propelled Lawn Mower 21 in.?",
                reminder.extras.getString(Notification.EXTRA_TEXT));
        return reminder;
    }

    @Test
    public void aPartsReminderWithTheAppInTheBackComesAsANotificationWhoseTapOpensTheParts() throws Exception {
        // Pat bought the mower.
        AppDriver.signIn(store.shell.get(), "pat@example.com", "Secret123");
        assertTrue(AppDriver.settle(IRPSessionUtils::isMemberLoggedIn));
        // Home pressed; in the garden department the parts reminder comes as a notification.
        allowThenRangeTheGardenInTheBack();
        Notification reminder = mowerPartsReminder();

        // The tap brings the shell to the front, which opens the parts that fit the mower.
        reminder.contentIntent.send();
        assertTrue(AppDriver.settle(() -> shadowOf(store.app).peekNextStartedActivity() != null));
        store.toFront(shadowOf(store.app).getNextStartedActivity());
        Intent parts = shadowOf(store.app).getNextStartedActivity();
        assertEquals(PartsReminderActivity.class.getName(), parts.getComponent().getClassName());
        PartsReminderActivity screen = Robolectric.buildActivity(PartsReminderActivity.class, parts).setup().get();
        AppDriver.settle(() -> AppDriver.shownText(screen).contains("SP21-PLG"));
        String shown = AppDriver.shownText(screen);
        assertTrue(shown, shown.contains("Model#: SP-2100") && shown.contains("Year Purchased: 2023")
                && shown.contains("Parts that fit it are in Lawn & Garden today.")
                && shown.contains("Mower Blade 21 in.") && shown.contains("SP21-PLG"));
    }

    @Test
    public void aPartsReminderWithTheAppClosedComesAsANotificationWhoseTapStartsTheShell() throws Exception {
        AppDriver.signIn(store.shell.get(), "pat@example.com", "Secret123");
        assertTrue(AppDriver.settle(IRPSessionUtils::isMemberLoggedIn));
        allowTheWelcome();
        // Pat closes the app: no task of it is left, while its beacon service still runs.
        store.toBack();
        shadowOf((ActivityManager) store.app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.emptyList());
        store.ranged("1023_LAWN-GARDEN");
        store.work();
        Notification reminder = mowerPartsReminder();

        // The tap starts the shell with the reminder.
        reminder.contentIntent.send();
        assertTrue(AppDriver.settle(() -> shadowOf(store.app).peekNextStartedActivity() != null));
        Intent shell = shadowOf(store.app).getNextStartedActivity();
        assertEquals(MenuDrawerActivity.class.getName(), shell.getComponent().getClassName());
        assertEquals("Time for new parts for your Self-Propelled Lawn Mower 21 in.?", shell.getStringExtra("notificationMessage"));
    }

    @Test
    public void aPartsReminderWhileTheWelcomeIsOpenWaitsAndTheWelcomesContinueStillWorks() throws Exception {
        AppDriver.signIn(store.shell.get(), "pat@example.com", "Secret123");
        assertTrue(AppDriver.settle(IRPSessionUtils::isMemberLoggedIn));
        SplashPendingNotify welcome = allowTheWelcome();
        // The welcome's all-set screen is on top when the garden department is ranged: the parts reminder waits.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(store.app, SplashPendingNotify.class);
        shadowOf((ActivityManager) store.app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        store.ranged("1023_LAWN-GARDEN");
        store.work();
        assertTrue(AppDriver.drain());
        assertEquals(0, shadowOf((NotificationManager) store.app.getSystemService(Context.NOTIFICATION_SERVICE)).size());

        // Continue opens today's coupons in the shell.
        welcome.findViewById(R.id.btn_continue).performClick();
        assertEquals("https://m.shop.example/promos/ecoupons", shadowOf(store.app).getNextStartedActivity().getStringExtra("URL"));
    }

    @Test
    public void aGuestWhoBoughtNothingThereGetsNoPartsReminder() throws Exception {
        allowThenRangeTheGardenInTheBack();
        assertTrue(AppDriver.drain());
        assertTrue(store.backend.requests().stream().anyMatch(r -> r.contains("/payload/parts_reminder")));
        assertEquals(0, shadowOf((NotificationManager) store.app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void theWelcomesTimerAfterTheStoresGeofenceBringsTheNewProductsScreen() throws Exception {
        store.enterGeofence();
        Intent prompt = shadowOf(store.shell.get()).getNextStartedActivity();
        Robolectric.buildActivity(SplashPendingNotify.class, prompt).setup().get().findViewById(R.id.btn_allow).performClick();
        store.ranged("1023_FOOTWEAR");

        // Ten minutes after the welcome its timer goes off: the new products alert, whose "View" opens their screen.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) store.app.getSystemService(Context.ALARM_SERVICE));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        store.deliver();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("New at Oakbrook Center: this season's washers, dryers, dishwashers, refrigerators and ranges.",
                shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppDriver.settle(() -> shadowOf(store.app).peekNextStartedActivity() != null));
        Intent launch = shadowOf(store.app).getNextStartedActivity();
        assertEquals(NewLaunchNotify.class.getName(), launch.getComponent().getClassName());
        NewLaunchNotify screen = Robolectric.buildActivity(NewLaunchNotify.class, launch).setup().get();

        // Dryers: the shell shows the new dryers.
        ListView kinds = screen.findViewById(R.id.list_options_pending_appliances);
        kinds.performItemClick(kinds.getAdapter().getView(2, null, kinds), 2, 2);
        Intent shop = shadowOf(screen).getNextStartedActivity();
        assertTrue(shop.getStringExtra("URL").startsWith("http://m.store.example/appliances-dryers/"));
    }
}
