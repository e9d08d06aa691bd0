package com.android.sears.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.android.sears.AppDriver;
import com.android.sears.WebLoads;
import com.android.sears.corenative.fragment.IVPULandingFragment;
import com.android.sears.corenative.fragment.BrowseLandingFragment;
import com.android.sears.corenative.fragment.DealsLandingFragment;
import com.android.sears.corenative.fragment.HomeFragment;
import com.android.sears.corenative.layaway.LayawayLandingFragment;
import com.android.sears.corenative.fragment.pdp.wishlists.ManageListsFragment;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** S3: the drawer's items, each tapped as shown, land where the menu routes them. */
@RunWith(RobolectricTestRunner.class)
public class DrawerMenuTest {

    private StandInBackend backend;
    private MenuDrawerActivity home;

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Taps the drawer row showing the label. */
    private void tap(String label) {
        ListView menu = home.findViewById(R.id.left_drawer);
        ListAdapter rows = menu.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (label.equals(rows.getItem(i))) {
                menu.performItemClick(rows.getView(i, null, menu), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no drawer row " + label + " in " + AppDriver.shownText(home));
    }

    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.container_fragment);
    }

    private String loaded() {
        return WebLoads.lastPage(home.findViewById(R.id.sWebview));
    }

    private void assertStarted(String url) {
        Intent next = AppDriver.nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(url, next.getDataString());
    }

    @Test
    public void eachItemLandsOnItsScreenPageOrApp() {
        home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Pricing & availability for 60523")));
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        // A guest's header offers signing in and joining; the code drops the debug "Settings" entry.
        assertTrue(AppDriver.shownText(home).contains("Welcome\nSign In\nJoin for Free"));
        ListAdapter rows = ((ListView) home.findViewById(R.id.left_drawer)).getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            assertNotEquals("Settings", rows.getItem(i));
        }

        // Native screens, in the container.
        tap("Browse");
        assertTrue(shown() instanceof BrowseLandingFragment);
        tap("Lists");
        assertTrue(shown() instanceof ManageListsFragment);
        tap("Savings");
        assertTrue(shown() instanceof DealsLandingFragment);
        tap("Your Alerts");
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("L2MemberMessaging"));
        tap("In-Vehicle Pickup");
        assertTrue(shown() instanceof IVPULandingFragment);
        tap("Layaway");
        assertTrue(shown() instanceof LayawayLandingFragment);
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Sponsored Products\nIronhand Mechanics Tool Set")));
        tap("Home");
        assertTrue(shown() instanceof HomeFragment);
        tap("App Settings");
        assertEquals(View.VISIBLE, home.findViewById(R.id.push_settings).getVisibility());

        // Web routes, in the main WebView on the stand-in's host.
        tap("Store Finder");
        assertEquals("https://127.0.0.1:8089/store/nearStores?zipCode=60523&appvi=", loaded());
        tap("Store Card");
        assertEquals("https://127.0.0.1:8089/searscard?appvi=", loaded());
        assertEquals(View.VISIBLE, home.findViewById(R.id.content).getVisibility());

        // The sub-menus and their items.
        tap("Tools & Services");
        tap("Order Center");
        assertEquals("https://127.0.0.1:8089/ordercenter?appvi=", loaded());
        tap("Main Menu");
        tap("Help & Contact Us");
        tap("Contact Us");
        assertEquals("https://help.example/store-b-help?appvi=", loaded());
        tap("Rate Us in the Play Store");
        assertStarted("market://details?id=com.brivatia.android");
        tap("Careers");
        assertStarted("http://jobs.example");
        tap("Main Menu");

        // The sister apps, in the Play Store or by their link.
        tap("Shop Your Way");
        assertStarted("market://details?id=com.example.shopyourway");
        tap("Relay");
        assertStarted("market://details?id=com.example.relay");
        tap("Personal Shoppers");
        assertStarted("market://details?id=com.example.personalshopper");
        tap("Brivatia Pharmacy");
        assertStarted("market://details?id=com.brivatia.pharmacy");
        tap("Sears");
        assertStarted("https://brand-one.example/5NZRiWbdMN");
    }
}
