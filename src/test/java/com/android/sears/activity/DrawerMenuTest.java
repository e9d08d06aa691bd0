package com.android.sears.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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

/** The drawer's items, each tapped as shown, land where the menu routes them. */
@RunWith(RobolectricTestRunner.class)
public class DrawerMenuTest {

    private StandInBackend backend;
    /**
     * Assigned inside the test; the helpers below read it and would fail if it were still null.
     */
    private MenuDrawerActivity home;

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * The fragment currently in the main container, or null when that container holds none.
     */
    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.container_fragment);
    }

    /**
     * The last non-javascript: page the main web view loaded, or null if it loaded none.
     */
    private String loaded() {
        return WebLoads.lastPage(home.findViewById(R.id.sWebview));
    }

    /**
     * Consumes the next intent the activity started, so each call checks the intent from the tap
     * just before it. If nothing was started, next is null and getAction throws.
     */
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
        // Compares each row object to "Settings", so the check holds only while the adapter's
        // items are their labels as strings.
        for (int i = 0; i < rows.getCount(); i++) {
            assertNotEquals("Settings", rows.getItem(i));
        }

        // Native screens, in the container.
        AppDriver.drawer(home, "Browse");
        assertTrue(shown() instanceof BrowseLandingFragment);
        AppDriver.drawer(home, "Lists");
        assertTrue(shown() instanceof ManageListsFragment);
        AppDriver.drawer(home, "Savings");
        assertTrue(shown() instanceof DealsLandingFragment);
        AppDriver.drawer(home, "Your Alerts");
        // Alerts are looked up by fragment tag rather than as the container's current fragment.
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("L2MemberMessaging"));
        AppDriver.drawer(home, "In-Vehicle Pickup");
        assertTrue(shown() instanceof IVPULandingFragment);
        AppDriver.drawer(home, "Layaway");
        assertTrue(shown() instanceof LayawayLandingFragment);
        // Checked right after Layaway, while its landing screen is showing.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Sponsored Products\nIronhand Mechanics Tool Set")));
        AppDriver.drawer(home, "Home");
        assertTrue(shown() instanceof HomeFragment);
        AppDriver.drawer(home, "App Settings");
        // App Settings shows the push_settings view rather than replacing the container's
        // fragment.
        assertEquals(View.VISIBLE, home.findViewById(R.id.push_settings).getVisibility());

        // Web routes, in the main WebView on the site's host (the stand-in's).
        AppDriver.drawer(home, "Store Finder");
        assertEquals("https://www.brivatia.example:8089/store/nearStores?zipCode=60523&appvi=", loaded());
        AppDriver.drawer(home, "Store Card");
        assertEquals("https://www.brivatia.example:8089/searscard?appvi=", loaded());
        // The web content container must be visible after a web route, not hidden behind the last
        // native screen.
        assertEquals(View.VISIBLE, home.findViewById(R.id.content).getVisibility());

        // The sub-menus and their items.
        AppDriver.drawer(home, "Tools & Services");
        // These entries appear only after "Tools & Services" has opened its sub-menu.
        AppDriver.drawer(home, "Order Center");
        assertEquals("https://www.brivatia.example:8089/ordercenter?appvi=", loaded());
        AppDriver.drawer(home, "Parts & Services");
        assertEquals("https://www.brivatia.example:8089/brivatia/repair-services?appvi=", loaded());
        // Returns to the top-level list; "Help & Contact Us" is a separate sub-menu.
        AppDriver.drawer(home, "Main Menu");
        AppDriver.drawer(home, "Help & Contact Us");
        AppDriver.drawer(home, "Contact Us");
        assertEquals("https://help.example/store-b-help?appvi=", loaded());
        AppDriver.drawer(home, "Rate Us in the Play Store");
        // Rate Us and Careers leave the app: they start an ACTION_VIEW intent and load nothing in
        // the web view.
        assertStarted("market://details?id=com.brivatia.android");
        AppDriver.drawer(home, "Careers");
        assertStarted("http://jobs.example");
        // Back to the top level before the sister apps, which sit in the main list.
        AppDriver.drawer(home, "Main Menu");

        // The sister apps, in the Play Store or by their link.
        AppDriver.drawer(home, "Shop Your Way");
        // Each sister app is sent to its Play Store page by package id.
        assertStarted("market://details?id=com.example.shopyourway");
        AppDriver.drawer(home, "Relay");
        assertStarted("market://details?id=com.example.relay");
        AppDriver.drawer(home, "Personal Shoppers");
        assertStarted("market://details?id=com.example.personalshopper");
        AppDriver.drawer(home, "Brivatia Pharmacy");
        assertStarted("market://details?id=com.brivatia.pharmacy");
        AppDriver.drawer(home, "Sears");
        assertStarted("https://brand-one.example/5NZRiWbdMN");
    }
}
