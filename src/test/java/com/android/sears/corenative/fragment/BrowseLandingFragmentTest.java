package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

/** P6: browse the departments, a department's categories, and a category's landing page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class BrowseLandingFragmentTest {

    private StandInBackend backend;
    private MenuDrawerActivity home;

    @Before
    public void startApp() throws Exception {
        backend = AppDriver.startBackend();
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
        assertFalse(AppDriver.shownText(home).contains("Electronics"));
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /sal/v3/products/browse/category?catGroupId=outdoor&")));

        assertTrue(AppDriver.tap(home, "Grills"));
        assertTrue(AppDriver.settle(() -> home.getSupportFragmentManager()
                .findFragmentByTag(FragmentsTags.CATEGORY_LANDING_SREEN) != null));
        assertTrue(AppDriver.settle(() -> backend.requests().contains(
                "GET //content.store.example/content/mobile/brivatia/en_us/category/grills.html 200")));
    }
}
