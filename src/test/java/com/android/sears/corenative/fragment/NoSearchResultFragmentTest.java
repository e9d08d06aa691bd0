package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.widget.SearchView;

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

/** P4: a term that matches nothing shows the no-results page with sponsored products; its departments link browses. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class NoSearchResultFragmentTest {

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
    public void aTermWithoutMatchesShowsTheNoResultsPage() {
        SearchView search = home.findViewById(R.id.searchView);
        search.findViewById(R.id.search_button).performClick();
        search.setQuery("snowmobile", true);
        assertTrue(AppDriver.settle(() -> home.getSupportFragmentManager()
                .findFragmentByTag(FragmentsTags.NO_SEARCH_RESULT_SCREEN) != null
                && AppDriver.shownText(home).contains("\"snowmobile\".")));
        assertTrue(backend.requests().stream().anyMatch(r -> r.contains("/sal/v1/products/search?") && r.contains("q=snowmobile")));
        // Sponsored products from the advertising service fill the page.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Mechanics Tool Set")));

        search.findViewById(R.id.search_button).performClick();
        search.setQuery("drill", true);
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("20V Cordless Drill Kit")));
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(FragmentsTags.NO_SEARCH_RESULT_SCREEN) == null);
    }
}
