package com.android.sears.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.os.Looper;
import android.webkit.WebView;

import com.android.sears.AppDriver;
import com.android.sears.WebLoads;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

/** On every resume the shell checks the versions service; after 30 minutes away it counts a new launch and reloads a member's page. */
@RunWith(RobolectricTestRunner.class)
public class ResumeValidateTest {

    private StandInBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private long versionChecks() {
        return backend.requests().stream().filter(r -> r.equals("GET /dap/common/android/versions.json 200")).count();
    }

    /**
     * The device's clock, minutes later: the shell reads the wall clock (java.util.Date, Calendar), which Robolectric's
     * clock does not drive, so the times it noted (went to the background; the minute it started, counted from the
     * epoch as onCreate counts it) are moved back.
     */
    private static void awayFor(MenuDrawerActivity home, int minutes) throws Exception {
        Field background = MenuDrawerActivity.class.getDeclaredField("backgroundDate");
        background.setAccessible(true);
        background.set(home, new Date(((Date) background.get(home)).getTime() - minutes * 60_000L));
        home.tInitial = (int) ((Calendar.getInstance().getTimeInMillis() - minutes * 60_000L) / 60_000);
    }

    @Test
    public void eachResumeChecksTheVersionsServiceAndThirtyMinutesAwayCountAsALaunch() throws Exception {
        ActivityController<MenuDrawerActivity> shell =
                Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup();
        MenuDrawerActivity home = shell.get();
        assertTrue(AppDriver.settle(() -> versionChecks() == 1));
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(home);
        int launches = preferences.getInt("appLaunchCount", 0);

        shell.pause().stop();
        awayFor(home, 29);
        shell.restart().resume();
        assertTrue(AppDriver.settle(() -> versionChecks() == 2));
        assertEquals(launches, preferences.getInt("appLaunchCount", 0));

        shell.pause().stop();
        awayFor(home, 31);
        shell.restart().resume();
        assertTrue(AppDriver.settle(() -> versionChecks() == 3));
        assertEquals(launches + 1, preferences.getInt("appLaunchCount", 0));
    }

    @Test
    public void aMemberBackAfterThirtyMinutesGetsTheWebPageReloaded() throws Exception {
        ActivityController<MenuDrawerActivity> shell =
                Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup();
        MenuDrawerActivity home = shell.get();
        assertTrue(AppDriver.settle(() -> backend.requests().stream()
                .anyMatch(r -> r.startsWith("GET /sal/universalprofile/customerinfo"))));
        AppDriver.signIn(home, "pat@example.com", "Secret123");
        // The member opens a web page from the drawer.
        AppDriver.drawer(home, "Store Card");
        WebView web = home.findViewById(R.id.sWebview);
        assertTrue(AppDriver.settle(() -> "https://www.brivatia.example:8089/searscard?appvi=".equals(WebLoads.lastPage(web))));
        // Robolectric's WebView keeps no history of its own: the page the web engine shows is its current entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(web).pushEntryToHistory(WebLoads.lastPage(web));
        String reload = "AppSecurityObject.route('/searscard?appvi=&appvi=')";

        // Whatever the minute of the hour: 2 minutes away do not reload, 45 do (e.g. gone at 11:44, back at 12:29).
        shell.pause().stop();
        awayFor(home, 2);
        shell.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(WebLoads.loads(web).stream().anyMatch(load -> load.contains(reload)));

        // The shell hands the page it showed back to the web app's router, which reloads it.
        shell.pause().stop();
        awayFor(home, 45);
        shell.restart().resume();
        assertTrue(AppDriver.settle(() -> WebLoads.loads(web).stream().anyMatch(load -> load.contains(reload))));
    }
}
