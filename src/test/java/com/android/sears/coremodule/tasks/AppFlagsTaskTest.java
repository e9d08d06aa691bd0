package com.android.sears.coremodule.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The shell reads the app flags on start and on every resume: upgrade prompts and stored flags. */
@RunWith(RobolectricTestRunner.class)
public class AppFlagsTaskTest {

    /**
     * Every "update now" tap and the soft-upgrade version row are expected to open this store
     * address.
     */
    private static final String PLAY_STORE = "market://details?id=com.brivatia.android";

    private StandInBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static void upgrade(String type) throws Exception {
        assertEquals(200, AppDriver.admin("/admin/config",
                "{\"appFlags\": {\"flags\": {\"appUpgrade\": \"true\"}, \"appUpgrade\": {\"type\": \"" + type + "\"}}}"));
    }

    private static MenuDrawerActivity home() {
        // setup() runs create, start and resume, which is where the flags are first read.
        return Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
    }

    /** The drawer, opened as the user swipes it in: the app's version and its upgrade message are at its foot. */
    private static String drawerText(MenuDrawerActivity home) {
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // Passing false opens the drawer without animation, so its foot is laid out when the text
        // is read.
        return AppDriver.shownText(home);
    }

    private static DialogFragment dialogShowing(MenuDrawerActivity home, String tag, String text) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // A fragment with a null view has not built its dialog yet and is skipped. Returning
            // null lets settle poll again.
            if (tag.equals(fragment.getTag()) && fragment.getView() != null
                    && AppDriver.shownText(fragment.getView()).contains(text)) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    /** The next intent the shell started for a web or store address. */
    private static String nextView(MenuDrawerActivity home) {
        // Each call takes intents off the shell's started list and throws away those that are not
        // VIEW. Later calls therefore see only newer intents.
        for (Intent next = AppDriver.nextStarted(home); next != null; next = AppDriver.nextStarted(home)) {
            if (Intent.ACTION_VIEW.equals(next.getAction())) {
                return next.getDataString();
            }
        }
        return null;
    }

    @Test
    public void hardUpgradeBlocksTheAppWithTheConfiguredText() throws Exception {
        upgrade("hard");
        MenuDrawerActivity home = home();
        // The shell shows the config's description; the home screen's version row adds its own prompt.
        DialogFragment[] hard = new DialogFragment[1];
        // The one-element array lets the lambda hand the found dialog out of settle for the clicks
        // below.
        assertTrue(AppDriver.settle(() -> (hard[0] = dialogShowing(home, "AppHardUpgrade",
                "This version of the app is no longer supported. Update to keep shopping with us.")) != null));
        hard[0].getView().findViewById(R.id.update_now_btn).performClick();
        assertEquals(PLAY_STORE, nextView(home));
        hard[0].getView().findViewById(R.id.no_thanks_btn).performClick();
        // With a hard upgrade, "no thanks" does not close the dialog and go on. It routes to the
        // index address.
        assertEquals(RoutingConstants.INDEX, nextView(home));
    }

    @Test
    public void softUpgradeShowsItsMessageInTheDrawerAndLeadsToTheStore() throws Exception {
        upgrade("soft");
        MenuDrawerActivity home = home();
        assertTrue(AppDriver.settle(() -> drawerText(home).contains(
                "Version 63.0 brings faster checkout and store pickup alerts. Get it now on the Google Play Store")));
        home.findViewById(R.id.menu_version_description).performClick();
        assertEquals(PLAY_STORE, nextView(home));
        // A soft upgrade shows only the drawer message, never the blocking dialog.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("AppHardUpgrade"));
    }

    @Test
    public void featureUpgradeLearnMoreOpensTheWhatsNewPage() throws Exception {
        upgrade("feature");
        MenuDrawerActivity home = home();
        assertTrue(AppDriver.settle(() -> drawerText(home).contains("Google Play Store. Learn more")));
        home.findViewById(R.id.menu_version_description).performClick();
        DialogFragment[] feature = new DialogFragment[1];
        assertTrue(AppDriver.settle(() -> (feature[0] = (DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag("AppFeatureUpgrade")) != null && feature[0].getView() != null));
        WebView page = feature[0].getView().findViewById(R.id.app_upgrade_webview);
        assertEquals("http://127.0.0.1:8089/dap/common/android/whatsnew.html", shadowOf(page).getLastLoadedUrl());

        feature[0].getView().findViewById(R.id.update_now_btn).performClick();
        assertEquals(PLAY_STORE, nextView(home));
        feature[0].getView().findViewById(R.id.no_thanks_btn).performClick();
        // Either the dialog is gone or it is hidden; both count as closed.
        assertTrue(AppDriver.settle(() -> feature[0].getDialog() == null || !feature[0].getDialog().isShowing()));
    }

    @Test
    public void anUpgradeVersionWithOnlyTheCurrentMajorShowsNoPrompt() throws Exception {
        // The enableVersion is only the major number 62 and no type is given. The running app
        // shows Version 62.0, so no prompt is expected.
        assertEquals(200, AppDriver.admin("/admin/config",
                "{\"appFlags\": {\"flags\": {\"appUpgrade\": \"true\"}, \"appUpgrade\": {\"enableVersion\": \"62\"}}}"));
        MenuDrawerActivity home = home();
        // Waits until the drawer is filled in, so checking that the prompt is absent cannot pass
        // just because the drawer is still empty.
        assertTrue(AppDriver.settle(() -> drawerText(home).contains("Sponsored products")));
        assertFalse(drawerText(home).contains("Google Play Store"));
    }

    @Test
    public void withoutAnUpgradeNothingShowsAndTheFlagsLandInThePreferencesOnEachResume() throws Exception {
        ActivityController<MenuDrawerActivity> shell =
                Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup();
        MenuDrawerActivity home = shell.get();
        // With the default config, save-for-later is stored as the string "true" and asapDown as
        // "false".
        assertTrue(AppDriver.settle(() -> "true".equals(
                Util.getStringSharedPreference(home, AndroidConstants.IS_SAVE_FOR_LATER_LIST_ON))));
        assertEquals("false", Util.getStringSharedPreference(home, AndroidConstants.IS_ASAP_DOWN));
        assertTrue(drawerText(home).contains("Version 62.0"));
        assertFalse(drawerText(home).contains("Google Play Store"));
        assertNull(home.getSupportFragmentManager().findFragmentByTag("AppHardUpgrade"));

        assertEquals(200, AppDriver.admin("/admin/config",
                "{\"appFlags\": {\"flags\": {\"asapDown\": \"true\", \"saveForLater\": \"false\"}}}"));
        // The resume reads the new flags: asapDown becomes "true" and saveForLater becomes
        // "false".
        shell.pause().resume();
        // The launch's own flags task may still be writing the old flags: wait for both of the new ones.
        assertTrue(AppDriver.settle(() -> "true".equals(Util.getStringSharedPreference(home, AndroidConstants.IS_ASAP_DOWN))
                && "false".equals(Util.getStringSharedPreference(home, AndroidConstants.IS_SAVE_FOR_LATER_LIST_ON))));
    }
}
