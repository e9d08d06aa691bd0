package com.android.sears.IntroScreens.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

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

/** The intro's choices: the location prompt, and signing in from the intro. */
@RunWith(RobolectricTestRunner.class)
public class IntroScreenActivityTest {

    private IntroScreenActivity intro;
    private SharedPreferences preferences;

    @Before
    public void openIntro() {
        intro = Robolectric.buildActivity(IntroScreenActivity.class, new Intent()).setup().get();
        preferences = PreferenceManager.getDefaultSharedPreferences(intro);
        preferences.edit().putBoolean("permissionPrompt", true).commit();
    }

    @Test
    public void iWantInAsksForLocationAndGoesHomeEitherWay() {
        intro.findViewById(R.id.intro_screen_i_want_in_button).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(intro).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);

        intro.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(preferences.getBoolean("permissionPrompt", true));
        assertFalse(preferences.getBoolean("shouldShowIntroScreens", true));
        assertEquals(MenuDrawerActivity.class.getName(), AppDriver.nextStarted(intro).getComponent().getClassName());
    }

    @Test
    public void signingInFromTheIntroEndsItAndGoesHome() {
        intro.findViewById(R.id.intro_screen_sign_in_button).performClick();
        ShadowActivity.IntentForResult login = shadowOf(intro).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertFalse(login.intent.getBooleanExtra("isRegister", true));

        shadowOf(intro).receiveResult(login.intent, 2331, new Intent());
        assertTrue(preferences.getBoolean("permissionPrompt", false));
        assertFalse(preferences.getBoolean("shouldShowIntroScreens", true));
        assertEquals(MenuDrawerActivity.class.getName(), AppDriver.nextStarted(intro).getComponent().getClassName());
    }
}
