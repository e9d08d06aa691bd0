package com.android.sears.login.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.webkit.CookieManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.webinterface.MainWebInterface;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


/** The next start signs the member in silently with the kept ticket; "Sign Out" makes the shell a guest's. */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginControllerTest {

    private StandInBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void nextStartSignsInSilentlyAndSignOutEndsTheSession() {
        MenuDrawerActivity home = restartAfterSignIn();
        // The member's name in the drawer header, together with the Sign Out item, shows that the
        // restart signed in by itself.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Pat\nOrders") && signOutShown(home)));
        assertNull(AppDriver.nextStarted(home)); // no sign-in screen

        AppDriver.drawer(home, "Sign Out");
        // The tap loads the web sign-out page; the page then reports its route to the bridge, as it does.
        ((MainWebInterface) shadowOf(home.webView).getJavascriptInterface("AndroidHybrid")).routeSuccessfullyChanged("native");
        // Sign-out is complete when the logout POST was answered 200, the Sign Out item is gone
        // and the header is a guest's.
        assertTrue(AppDriver.settle(() -> backend.requests().contains("POST /sal/v1/security/logout 200")
                && !signOutShown(home) && isGuest(home)));
        // The irp cookie for the API index now has G as its third pipe-separated field.
        assertTrue(CookieManager.getInstance().getCookie(RoutingConstants.getApiIndex()).matches("irp=\\w+\\|\\w+\\|G\\|.*"));
        // The member's PIN goes with the session.
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(home).getString("pin", null));
    }

    @Test
    public void anEndedTicketSignsTheAppOut() throws Exception {
        // An operator ends the member's sessions (their tickets too) while the app is away.
        MenuDrawerActivity home = restartAfterSignIn(() -> AppDriver.admin("/admin/end-sessions", "{\"email\":\"pat@example.com\"}"));
        // The kept ticket fails to reauthenticate with a 401, and the drawer turns to a guest's.
        assertTrue(AppDriver.settle(() -> backend.requests().contains("POST /sal/v1/security/reauthenticate 401")
                && isGuest(home)));
        assertFalse(signOutShown(home));
    }

    private MenuDrawerActivity restartAfterSignIn() {
        // The plain restart does nothing in between, and the callable's 0 is ignored.
        return restartAfterSignIn(() -> 0);
    }

    private MenuDrawerActivity restartAfterSignIn(java.util.concurrent.Callable<Integer> meanwhile) {
        ActivityController<MenuDrawerActivity> first = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup();
        // Waits for the first start's customerinfo request before signing in.
        AppDriver.settle(() -> backend.requests().stream().anyMatch(r -> r.startsWith("GET /sal/universalprofile/customerinfo")));
        AppDriver.signIn(first.get(), "pat@example.com", "Secret123");
        AppDriver.settle(() -> signOutShown(first.get()));
        // The first activity goes through pause, stop and destroy before the second is built, so
        // the second start begins from what the first left behind.
        first.pause().stop().destroy();
        try {
            meanwhile.call();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        MenuDrawerActivity home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        return home;
    }

    /** The drawer's header as a guest sees it: no member's name, the sign-in and join links. */
    private static boolean isGuest(MenuDrawerActivity home) {
        String shown = AppDriver.shownText(home);
        return !shown.contains("Pat\nOrders") && shown.contains("Welcome\n") && shown.contains("Join for Free");
    }

    /**
     * The menu's adapter can be null before the menu is filled, so it is checked before looking
     * for Sign Out among its items.
     */
    private static boolean signOutShown(MenuDrawerActivity home) {
        ListView menu = home.findViewById(R.id.left_drawer);
        return menu.getAdapter() != null && position(menu.getAdapter(), "Sign Out") >= 0;
    }

    /**
     * A linear scan that compares each item with the label using equals, returning -1 when no item
     * matches.
     */
    private static int position(ListAdapter adapter, String item) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (item.equals(adapter.getItem(i))) {
                return i;
            }
        }
        return -1;
    }
}
