/*
 * Checks a successful sign-in started from the home screen and what the shell shows afterwards,
 * against a StandInBackend. One test signs in through AppDriver.signIn, opens the drawer and reads
 * its header text and menu entries. The other starts from AppDriver.signedInHome and searches the
 * scripts loaded into the main WebView, read through WebLoads.loads.
 */
package com.android.sears.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.android.sears.AppDriver;
import com.android.sears.WebLoads;
import com.android.sears.activity.MenuDrawerActivity;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A member signs in from the drawer's "Sign In"; the shell then shows the member. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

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
    public void memberSignsInAndTheShellShowsTheMember() {
        MenuDrawerActivity home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        // Waits for the home screen's customer-info request so its guest state is loaded before
        // sign-in begins.
        AppDriver.settle(() -> backend.requests().stream().anyMatch(r -> r.startsWith("GET /sal/universalprofile/customerinfo")));
        LoginActivity form = AppDriver.signIn(home, "pat@example.com", "Secret123");
        // Result code 2331 is the value every test here takes to mean a successful sign-in.
        assertEquals(2331, shadowOf(form).getResultCode());
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        // The drawer's header: the member's first name and points in dollars (12,500 points).
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Pat\nOrders")));
        assertTrue(AppDriver.shownText(home).contains("$12.50"));
        ListAdapter menu = ((ListView) home.findViewById(R.id.left_drawer)).getAdapter();
        boolean signOut = false;
        // Every menu entry is checked and the results are ORed together, so "Sign Out" can be
        // anywhere in the list.
        for (int i = 0; i < menu.getCount(); i++) {
            signOut |= "Sign Out".equals(menu.getItem(i));
        }
        assertTrue(signOut);
    }

    @Test
    public void theMembersLoyaltyTypeReachesTheWebPage() {
        MenuDrawerActivity home = AppDriver.signedInHome("pat@example.com", "Secret123");
        WebView web = home.findViewById(R.id.sWebview);
        // The member's loyalty card is of type SYWR, as the profile service answers.
        assertTrue(AppDriver.settle(() -> WebLoads.loads(web).stream()
                .anyMatch(script -> script.contains("localStorage.setItem('loyaltyType', 'SYWR')"))));
    }
}
