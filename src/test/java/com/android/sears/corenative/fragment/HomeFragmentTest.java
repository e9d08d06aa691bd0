package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen fills its rows from the backend. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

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
    public void homeShowsTheCataloguesSponsoredProducts() {
        MenuDrawerActivity home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        // The best saving in the catalogue near the default zip code comes first.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Mechanics Tool Set, 230 pieces")));
        assertTrue(AppDriver.shownText(home).contains("Pricing & availability for 60523"));
    }

    @Test
    public void homeShowsRecommendationsFromTheHostTheCodeNames() {
        MenuDrawerActivity home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        // CertonaUtil asks www.res-x.com, which the tests' hosts file points at the stand-in (TLS on 443).
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Popular right now")));
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET //www.res-x.com/ws/r2/resonance.aspx")
                && r.endsWith(" 200")));
    }
}
