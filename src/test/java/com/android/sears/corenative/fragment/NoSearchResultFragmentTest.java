package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.android.sears.AppDriver;
import com.android.sears.WebLoads;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.constants.FragmentsTags;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A term that matches nothing shows the no-results page; filters that leave nothing offer a search without them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class NoSearchResultFragmentTest {

    /**
     * Started in the setup and stopped after each test; its requests() log shows which calls the
     * app made and with what query strings.
     */
    private StandInBackend backend;
    /**
     * Activity from AppDriver.searchHome; every search in these tests is issued on it.
     */
    private MenuDrawerActivity home;

    @Before
    public void startApp() throws Exception {
        // Started before searchHome so the activity built there has a backend to reach.
        backend = AppDriver.startBackend();
        home = AppDriver.searchHome();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aTermWithoutMatchesShowsTheNoResultsPage() {
        AppDriver.search(home, "snowmobile");
        // Both parts must hold: the fragment registered under the no-results tag exists, and its
        // message quotes the searched term.
        assertTrue(AppDriver.settle(() -> home.getSupportFragmentManager()
                .findFragmentByTag(FragmentsTags.NO_SEARCH_RESULT_SCREEN) != null
                && AppDriver.shownText(home).contains("Sorry, we found no results for\n\"snowmobile\".")));
        // Checked after the page appeared, by which point the search request behind it is in the
        // log with the term as its q parameter.
        assertTrue(backend.requests().stream().anyMatch(r -> r.contains("/sal/v1/products/search?") && r.contains("q=snowmobile")));
        // Sponsored products from the advertising service fill the page under their title.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Sponsored Products\nIronhand Mechanics Tool Set")));
        // The deals link hands off to the web view; WebLoads.lastPage reads the last URL loaded
        // into sWebview, expected here with an empty appvi value.
        assertTrue(AppDriver.tap(home, "Shop Today's Deals"));
        assertTrue(AppDriver.settle(() -> "https://www.brivatia.example:8089/deals?appvi=".equals(WebLoads.lastPage(home.findViewById(R.id.sWebview)))));

        // A matching term afterwards must replace the no-results page: its tag is gone and a drill
        // result is listed.
        AppDriver.search(home, "drill");
        assertTrue(AppDriver.settle(() -> home.getSupportFragmentManager()
                .findFragmentByTag(FragmentsTags.NO_SEARCH_RESULT_SCREEN) == null
                && AppDriver.shownText(home).contains("12V Compact Drill")));
    }

    @Test
    public void theRecentlyViewedCardShowsOnceProductPagesWereOpened() {
        AppDriver.search(home, "snowmobile");
        // The promo request must have answered 200 and loading must have stopped, so the absence
        // of the card below is checked on a page that has finished filling in.
        assertTrue(AppDriver.settle(() -> backend.requests().stream().anyMatch(r -> r.contains("/tec/api/promo/pma?")
                && r.endsWith(" 200")) && !AppDriver.loading()));
        assertFalse(AppDriver.shownText(home).contains("See Your Recently Viewed Items"));

        // Each pass repeats the drill search so the result list is on screen again before the next
        // product is tapped.
        for (String name : new String[]{"20V Cordless Drill Kit", "12V Compact Drill"}) {
            AppDriver.search(home, "drill");
            assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("3 results")));
            // The tap is limited to the results list so the same text elsewhere on screen is not
            // the one tapped.
            assertTrue(AppDriver.tap(home.findViewById(R.id.searchListRecyclerView), name));
            assertTrue(AppDriver.settle(() -> ProductDetailFragmentTest.page(home) != null
                    && AppDriver.shownText(ProductDetailFragmentTest.page(home).getView()).contains(name)));
        }
        // The same no-match term as at the start now shows the card, after two product pages were
        // opened.
        AppDriver.search(home, "snowmobile");
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("See Your Recently Viewed Items")));
        assertTrue(AppDriver.tap(home, "See Your Recently Viewed Items"));
        assertTrue(AppDriver.settle(() -> "https://www.brivatia.example:8089/recently_viewed_items?appvi=".equals(WebLoads.lastPage(home.findViewById(R.id.sWebview)))));
    }

    @Test
    public void filtersThatLeaveNothingCanBeCleared() {
        AppDriver.search(home, "power tools");
        // The unfiltered count, which the test expects to see again after the filters are cleared.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("11 results")));

        // Boltmark's tools are rated 4.5 at best: five stars only leaves nothing.
        Dialog refine = AppDriver.refinePanel(home, R.id.btn_refine);
        AppDriver.tapRow(refine, "Brand");
        AppDriver.tapRow(refine, "Boltmark");
        refine.findViewById(R.id.filter_back).performClick();
        // Leaving the brand list makes the panel send a request with the brand filter; %5E and %7C
        // are the URL encodings of ^ and |.
        assertTrue(AppDriver.settle(() -> backend.requests().stream().anyMatch(r -> r.contains("filter=%5EBrand%7CBoltmark"))));
        AppDriver.tapRow(refine, "Minimum Rating");
        // The rating row is matched by the text "only", the five-stars-only choice the comment
        // above refers to.
        AppDriver.tapRow(refine, "only");
        refine.findViewById(R.id.btn_show_result).performClick();
        // With nothing matching both filters, the page is the one registered under the
        // filters-specific no-results tag, not the plain no-results tag.
        assertTrue(AppDriver.settle(() -> home.getSupportFragmentManager()
                .findFragmentByTag(FragmentsTags.NO_SEARCH_RESULT_FOR_FILTERS_SCREEN) != null));
        assertTrue(AppDriver.shownText(home).contains("No results match the filters you picked"));
        assertTrue(AppDriver.shownText(home).contains("Boltmark"));

        // Another screen, then Back: the page's view is made again and still holds the filters.
        AppDriver.drawer(home, "Browse");
        // Back from the browse screen returns to the no-results page, whose recreated view is then
        // checked.
        home.onBackPressed();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("No results match the filters you picked")
                && AppDriver.shownText(home).contains("Boltmark")));
        // Clearing every filter reruns the search, so the count returns to the 11 seen before
        // filtering.
        assertTrue(AppDriver.tap(home, "Clear All Filters"));
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("11 results")));
    }
}
