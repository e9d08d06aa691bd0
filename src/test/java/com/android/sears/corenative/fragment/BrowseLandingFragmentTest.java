/*
 * Drives the main drawer activity against a StandInBackend that is started before each test and
 * stopped after it, and checks both the text on screen and the request log the backend keeps. One
 * test walks from the departments to a department's categories and then to a category landing
 * page. The other opens two landings in turn and checks that each popular-items strip shows only
 * its own products. Every tap is asserted to succeed, and each step waits through AppDriver.settle
 * for the text it needs next.
 */
package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.constants.FragmentsTags;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Browse the departments, a department's categories, and a category's landing page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class BrowseLandingFragmentTest {

    private StandInBackend backend;
    private MenuDrawerActivity home;

    @Before
    public void startApp() throws Exception {
        backend = AppDriver.startBackend();
        // The activity is built fresh and run through setup, so each test starts at the home
        // screen with the backend already answering.
        home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void departmentsLeadToCategoriesAndALandingPage() {
        AppDriver.drawer(home, "Browse");
        assertTrue(AppDriver.tap(home, home.getString(R.string.browse_all_departments)));
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Outdoor Living")));
        String shown = AppDriver.shownText(home);
        assertTrue(shown.contains("Featured Departments") && shown.contains("Electronics"));

        assertTrue(AppDriver.tap(home, "Outdoor Living"));
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Lawn Mowers")));
        assertTrue(AppDriver.shownText(home).contains("Grills"));
        // Electronics is no longer shown, so the category list replaced the department list
        // instead of appearing below it.
        assertFalse(AppDriver.shownText(home).contains("Electronics"));
        // Each log entry begins with the method and path, so this prefix checks both the browse
        // endpoint and catGroupId=outdoor as the first query parameter.
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /sal/v3/products/browse/category?catGroupId=outdoor&")));

        assertTrue(AppDriver.tap(home, "Grills"));
        // Reaching the landing is checked by the fragment's tag. Its page content is then checked
        // by the logged request, whose entry ends with the response status 200.
        assertTrue(AppDriver.settle(() -> home.getSupportFragmentManager()
                .findFragmentByTag(FragmentsTags.CATEGORY_LANDING_SREEN) != null));
        assertTrue(AppDriver.settle(() -> backend.requests().contains(
                "GET //content.store.example/content/mobile/brivatia/en_us/category/grills.html 200")));
    }

    @Test
    public void aCategoryLandingShowsItsOwnPopularItems() {
        // Lawn Mowers (Outdoor Living) and Footwear (Clothing & Shoes): each landing's strip holds its own products.
        landing("Outdoor Living", "Lawn Mowers");
        assertTrue(AppDriver.settle(() -> popular().startsWith("Popular right now\nGreenacre Self-Propelled Lawn Mower 21 in.\n")));
        assertTrue(popular().contains("Ironhand 40V Cordless Lawn Mower") && !popular().contains("Drill"));
        landing("Clothing & Shoes", "Footwear");
        assertTrue(AppDriver.settle(() -> popular().startsWith("Popular right now\nTrailmark Steel Toe Work Boots\n")));
        // The second strip must not still hold the first landing's mowers, which shows that the
        // strip is refilled for each category.
        assertFalse(popular().contains("Lawn Mower"));
    }

    /**
     * Goes through the drawer, All Departments, the department and then the category. Before each
     * tap it waits for that name to be shown, because a tap by text can only hit text that is
     * already on screen.
     */
    private void landing(String department, String category) {
        AppDriver.drawer(home, "Browse");
        assertTrue(AppDriver.tap(home, home.getString(R.string.browse_all_departments)));
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains(department)));
        assertTrue(AppDriver.tap(home, department));
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains(category)));
        assertTrue(AppDriver.tap(home, category));
    }

    private String popular() {
        // Returns an empty string while the strip is not in the layout, so the startsWith checks
        // inside settle read false instead of failing on a null view.
        View strip = home.findViewById(R.id.certona_items);
        return strip == null ? "" : AppDriver.shownText(strip);
    }
}
