/*
 * Tests the intro carousel and the choices it offers. Each test starts from a fresh
 * IntroScreenActivity and default preferences with "permissionPrompt" set to true. The first test
 * swipes through the four pages, checking which buttons show on each and that Join for Free starts
 * LoginActivity for registration. The second answers the location request both ways and checks the
 * preferences left behind and the start of MenuDrawerActivity. The third signs in from the intro
 * and feeds back a result, after which the intro is marked done and the home shell starts.
 */
package com.android.sears.IntroScreens.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.login.view.LoginActivity;
import com.brivatia.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The intro's carousel and choices: swiping its pages, the location prompt, joining and signing in from the intro. */
@RunWith(RobolectricTestRunner.class)
public class IntroScreenActivityTest {

    private IntroScreenActivity intro;
    private SharedPreferences preferences;

    @Before
    public void openIntro() {
        intro = Robolectric.buildActivity(IntroScreenActivity.class, new Intent()).setup().get();
        preferences = PreferenceManager.getDefaultSharedPreferences(intro);
        // Written after the activity is set up, so each test begins with the location prompt
        // preference on.
        preferences.edit().putBoolean("permissionPrompt", true).commit();
    }

    @Test
    public void swipingThePagesShowsEachPagesChoicesAndJoinOpensRegistration() {
        ViewPager pager = intro.findViewById(R.id.intro_screen_carousel_pager);
        // The carousel has four pages, indexed 0 to 3.
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(AppDriver.shownText(intro).contains("Join for Free"));

        AppDriver.swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());
        // Each page child of the pager must be an ImageView whose image is loaded; any other child
        // type fails on the cast.
        for (int i = 0; i < pager.getChildCount(); i++) {
            assertNotNull(((ImageView) pager.getChildAt(i)).getDrawable());
        }
        // On page 1 the sign-in button is gone while Join for Free still shows.
        assertEquals(View.GONE, intro.findViewById(R.id.intro_screen_sign_in_button).getVisibility());
        assertEquals(View.VISIBLE, intro.findViewById(R.id.intro_screen_join_for_free).getVisibility());

        AppDriver.swipeLeft(pager);
        AppDriver.swipeLeft(pager);
        assertEquals(3, pager.getCurrentItem());
        assertTrue(AppDriver.shownText(intro).contains("I want in"));
        assertEquals(View.INVISIBLE, intro.findViewById(R.id.intro_screen_join_for_free).getVisibility());

        AppDriver.swipeLeft(pager);
        // A swipe on the last page leaves it there.
        assertEquals(3, pager.getCurrentItem());

        // Jumps back to page 1 without animation, since Join for Free is hidden on page 3.
        pager.setCurrentItem(1, false);
        intro.findViewById(R.id.intro_screen_join_for_free).performClick();
        ShadowActivity.IntentForResult join = shadowOf(intro).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), join.intent.getComponent().getClassName());
        // Registration is started for result with request code 2330 and isRegister true.
        assertEquals(2330, join.requestCode);
        assertTrue(join.intent.getBooleanExtra("isRegister", false));
    }

    @Test
    public void iWantInAsksForLocationAndGoesHomeEitherWay() {
        // Each answer gets its own fresh intro, first a denial, then a grant.
        for (int answer : new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            IntroScreenActivity asking = Robolectric.buildActivity(IntroScreenActivity.class, new Intent()).setup().get();
            // Reset on every pass because the first pass's denial turns the preference off.
            preferences.edit().putBoolean("permissionPrompt", true).commit();
            asking.findViewById(R.id.intro_screen_i_want_in_button).performClick();
            ShadowActivity.PermissionsRequest asked = shadowOf(asking).getLastRequestedPermission();
            // The button requests fine location first.
            assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);

            asking.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {answer});
            // A denial turns the app's location prompt off; a grant leaves it on.
            assertEquals(answer == PackageManager.PERMISSION_GRANTED, preferences.getBoolean("permissionPrompt", false));
            // The default is true, so the assertion holds only if the intro stored false.
            assertFalse(preferences.getBoolean("shouldShowIntroScreens", true));
            assertEquals(MenuDrawerActivity.class.getName(),
                    AppDriver.nextStarted(asking).getComponent().getClassName());
        }
    }

    @Test
    public void signingInFromTheIntroEndsItAndGoesHome() {
        intro.findViewById(R.id.intro_screen_sign_in_button).performClick();
        ShadowActivity.IntentForResult login = shadowOf(intro).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The default is true, so false here means the intent set isRegister to false for plain
        // sign-in.
        assertFalse(login.intent.getBooleanExtra("isRegister", true));

        // 2331 is passed as the result code for the started LoginActivity, with an empty result
        // intent.
        shadowOf(intro).receiveResult(login.intent, 2331, new Intent());
        // Signing in leaves the location prompt preference on, unlike a denied location request.
        assertTrue(preferences.getBoolean("permissionPrompt", false));
        assertFalse(preferences.getBoolean("shouldShowIntroScreens", true));
        assertEquals(MenuDrawerActivity.class.getName(), AppDriver.nextStarted(intro).getComponent().getClassName());
    }
}
