package com.android.sears.pushnotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Drawer "App Settings": the push topics and location rows from the stand-in's settings layout. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsUpdateTaskTest {

    /**
     * Started fresh before each test and stopped after it, so its request log holds only this
     * test's calls.
     */
    private StandInBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private long settingsFetches() {
        // Counts log entries equal to the whole string, so only successful fetches of
        // settings.json count; another status or path does not.
        return backend.requests().stream().filter("GET /dap/common/android/settings.json 200"::equals).count();
    }

    /** The switch of the panel's row with the given title. */
    private static CompoundButton switchOf(ListView list, String title) {
        // Each row is built anew with a null convertView, so its switch shows the state at the
        // time of the call, which is how the re-check after the clicks sees the stored value.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // The title must be the row's whole first line: "Promotions" matches "Promotions\n…"
            // but not a row whose first line is longer.
            if (AppDriver.shownText(row).startsWith(title + "\n")) {
                // The topics list keeps its switch under R.id.select; any other list, here the
                // location list, under R.id.switchselect.
                return row.findViewById(list.getId() == R.id.prefList ? R.id.select : R.id.switchselect);
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void appSettingsShowsTheTopicsAndStoresWhatTheUserSwitches() {
        MenuDrawerActivity home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        AppDriver.drawer(home, "App Settings");
        View panel = home.findViewById(R.id.push_settings);
        ListView topics = home.findViewById(R.id.prefList);
        ListView location = home.findViewById(R.id.locationList);
        // The lists only get adapters once the settings are fetched, so settle polls until both
        // are set.
        assertTrue(AppDriver.settle(() -> topics.getAdapter() != null && location.getAdapter() != null));
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(4, topics.getAdapter().getCount());
        assertEquals(2, location.getAdapter().getCount());
        // Notifications are allowed; location is not (no permission granted); no Bluetooth row for this brand.
        assertEquals("ON", ((TextView) home.findViewById(R.id.notification_banner_text)).getText().toString());
        assertEquals("OFF", ((TextView) home.findViewById(R.id.location_banner_text)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.BluetoothLayout).getVisibility());

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(home);
        CompoundButton dailyDeals = switchOf(topics, "Daily Deals");
        CompoundButton promotions = switchOf(topics, "Promotions");
        assertFalse(dailyDeals.isChecked());
        assertTrue(promotions.isChecked());
        dailyDeals.performClick();
        promotions.performClick();
        // Each getBoolean default is the opposite of the expected value, so a key that was never
        // written fails the assertion.
        assertTrue(preferences.getBoolean("DailyDealsNotif", false));
        assertFalse(preferences.getBoolean("PromotionNotif", true));
        assertTrue(switchOf(topics, "Daily Deals").isChecked());

        // Switching Always on sets LocationAlways and requestLocUpdates and clears
        // LocationForeground; switching it off again clears both update flags.
        switchOf(location, "Always on").performClick();
        assertTrue(preferences.getBoolean("LocationAlways", false));
        assertTrue(preferences.getBoolean("requestLocUpdates", false));
        assertFalse(preferences.getBoolean("LocationForeground", true));
        switchOf(location, "Always on").performClick();
        assertFalse(preferences.getBoolean("requestLocUpdates", true));
        assertFalse(preferences.getBoolean("requestLocUpdateInForeground", true));

        ShadowActivity shell = shadowOf(home);
        // The notification banner asks for the app's details screen with request code 502; the
        // location banner asks for location settings with 501.
        home.findViewById(R.id.notification_banner_text).performClick();
        ShadowActivity.IntentForResult system = shell.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.intent.getAction());
        assertEquals("package:com.brivatia.android", system.intent.getDataString());
        assertEquals(502, system.requestCode);
        home.findViewById(R.id.location_banner_text).performClick();
        system = shell.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, system.intent.getAction());
        assertEquals(501, system.requestCode);
        // Back from the system's settings, the panel is filled again with what the user set there.
        long fills = settingsFetches();
        // Even a cancelled result for the location request refills the panel, seen as a settings
        // fetch beyond the count taken before it.
        shell.receiveResult(system.intent, Activity.RESULT_CANCELED, null);
        assertTrue(AppDriver.settle(() -> settingsFetches() > fills));
        assertEquals(View.VISIBLE, panel.getVisibility());
    }
}
