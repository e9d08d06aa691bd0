/*
 * Tests where LaunchActivity sends a launcher intent. The launch helper builds the activity from a
 * MAIN, LAUNCHER intent and returns the next intent it starts: IntroScreenActivity on a first run,
 * MenuDrawerActivity once the intro's Not Now has been chosen. A launch flagged as brought to
 * front finishes during create. A StandInBackend runs around each test.
 */
package com.android.sears.IntroScreens.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

/** The launcher: the intro on a first run, the home shell once the intro is done; a launch brought to front ends. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /**
     * Started before each test and stopped after it.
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

    /**
     * Builds LaunchActivity as the system launcher would, so each call is a fresh launch.
     */
    private static Intent launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        // The lambda cannot assign a local variable, so the started intent is stored in a
        // one-element array.
        Intent[] next = new Intent[1];
        // The found intent is kept inside the condition, and the test fails if none is ever found.
        assertTrue(AppDriver.settle(() -> (next[0] = AppDriver.nextStarted(launch)) != null));
        return next[0];
    }

    @Test
    public void firstRunShowsTheIntro() {
        Intent next = launch();
        assertEquals(IntroScreenActivity.class.getName(), next.getComponent().getClassName());
        // The intro is built from the very intent the launcher started, and shows "Sign In".
        IntroScreenActivity intro = Robolectric.buildActivity(IntroScreenActivity.class, next).setup().get();
        assertTrue(AppDriver.shownText(intro).contains("Sign In"));
    }

    @Test
    public void afterNotNowTheLauncherGoesHome() {
        // A first launch leads to the intro, built from the launcher's intent.
        IntroScreenActivity intro = Robolectric.buildActivity(IntroScreenActivity.class, launch()).setup().get();
        // Not Now ends the intro and starts the home shell.
        intro.findViewById(R.id.intro_screen_permission_not_now_button).performClick();
        assertEquals(MenuDrawerActivity.class.getName(), AppDriver.nextStarted(intro).getComponent().getClassName());

        // A second launch in the same test goes straight home, so the intro's outcome is kept
        // between launches.
        assertEquals(MenuDrawerActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void aLaunchBroughtToFrontFinishes() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // Only create runs; finishing is already decided by then.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).create().get();
        assertTrue(launch.isFinishing());
    }
}
