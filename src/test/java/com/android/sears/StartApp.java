package com.android.sears;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.android.sears.IntroScreens.activity.IntroScreenActivity;
import com.android.sears.IntroScreens.activity.LaunchActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): starts the stand-in backend, then the app from its launcher as Android would,
 * and prints what each screen shows. First run: launch, the intro's pages swiped to the last, "Not now", home.
 * Second run: launch, home.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before any activity, so the app's first requests already reach it; its request
        // log is printed at the end.
        StandInBackend backend = AppDriver.startBackend();
        try {
            System.out.println("== First run");
            Intent next = launch();
            IntroScreenActivity intro = Robolectric.buildActivity(IntroScreenActivity.class, next).setup().get();
            ViewPager pager = intro.findViewById(R.id.intro_screen_carousel_pager);
            View notNow = intro.findViewById(R.id.intro_screen_permission_not_now_button);
            show("IntroScreenActivity, page 1", intro);
            // Swipes until "Not now" is visible, bounded by the adapter's page count so a carousel
            // that never shows the button still ends: with 4 pages, at most 3 swipes. The printed
            // number comes from the pager's current item, so a swipe that did not move repeats the
            // label.
            for (int page = 1; !notNow.isShown() && page < pager.getAdapter().getCount(); page++) {
                AppDriver.swipeLeft(pager);
                show("IntroScreenActivity, page " + (pager.getCurrentItem() + 1), intro);
            }
            notNow.performClick();
            // Home is built from whatever intent the intro started once "Not now" was tapped.
            home(AppDriver.nextStarted(intro));

            System.out.println("== Second run");
            // The second launch runs in the same sandbox, so what the first run stored sends it
            // straight to home.
            home(launch());

            System.out.println("== Requests the stand-in served");
            for (String request : backend.requests()) {
                System.out.println(request);
            }
        } finally {
            backend.stop();
        }
    }

    private static Intent launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        show("LaunchActivity", launch);
        // A one-element array, because the lambda may write into a captured array but may not
        // reassign a local.
        Intent[] next = new Intent[1];
        AppDriver.settle(() -> (next[0] = AppDriver.nextStarted(launch)) != null);
        // If no next activity was found, next[0] is still null and this line throws.
        System.out.println("  -> " + next[0].getComponent().getShortClassName());
        return next[0];
    }

    private static void home(Intent intent) {
        MenuDrawerActivity home = Robolectric.buildActivity(MenuDrawerActivity.class, intent).setup().get();
        // The condition never holds, so settle cannot stop early on it; its result is ignored.
        AppDriver.settle(() -> false);
        show("MenuDrawerActivity", home);
    }

    private static void show(String screen, android.app.Activity activity) {
        System.out.println("-- " + screen);
        for (String line : AppDriver.shownText(activity).split("\n")) {
            System.out.println("   " + line);
        }
    }
}
