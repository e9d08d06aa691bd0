package com.android.sears.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.sears.AppDriver;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Date;

/** On every resume the shell checks the versions service; after 30 minutes away it counts a new launch. */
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
     * The time the shell went to the background, moved back as the device's clock would have it: the shell reads
     * the wall clock (java.util.Date), which Robolectric's clock does not drive.
     */
    private static void awayFor(MenuDrawerActivity home, int minutes) throws Exception {
        Field background = MenuDrawerActivity.class.getDeclaredField("backgroundDate");
        background.setAccessible(true);
        background.set(home, new Date(((Date) background.get(home)).getTime() - minutes * 60_000L));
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
}
