package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;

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

/** P4: a term that matches nothing shows the no-results page; filters that leave nothing offer a search without them. */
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
        assertTrue(AppDriver.settle(() -> home.getSupportFragmentManager()
                .findFragmentByTag(FragmentsTags.NO_SEARCH_RESULT_SCREEN) == null
                && AppDriver.shownText(home).contains("12V Compact Drill")));
    }

    @Test
    public void filtersThatLeaveNothingCanBeCleared() {
        SearchView search = home.findViewById(R.id.searchView);
        search.findViewById(R.id.search_button).performClick();
        search.setQuery("power tools", true);
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("11 results")));

        // Boltmark's tools are rated 4.5 at best: five stars only leaves nothing.
        home.findViewById(R.id.btn_refine).performClick();
        AppDriver.settle(() -> home.getSupportFragmentManager().findFragmentByTag("Refine") != null);
        Dialog refine = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("Refine")).getDialog();
        tapRow(refine, "Brand");
        tapRow(refine, "Boltmark");
        refine.findViewById(R.id.filter_back).performClick();
        assertTrue(AppDriver.settle(() -> backend.requests().stream().anyMatch(r -> r.contains("filter=%5EBrand%7CBoltmark"))));
        long until = System.currentTimeMillis() + 1500;
        AppDriver.settle(() -> System.currentTimeMillis() > until);
        tapRow(refine, "Minimum Rating");
        ((ViewGroup) refine.findViewById(R.id.recycler_refine)).getChildAt(0).performClick();
        refine.findViewById(R.id.btn_show_result).performClick();
        assertTrue(AppDriver.settle(() -> home.getSupportFragmentManager()
                .findFragmentByTag(FragmentsTags.NO_SEARCH_RESULT_FOR_FILTERS_SCREEN) != null));
        assertTrue(AppDriver.shownText(home).contains("Boltmark"));

        home.findViewById(R.id.btnClearAllFilters).performClick();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("11 results")));
    }

    /** Taps the row of the refine panel's list that shows the text. */
    private static void tapRow(Dialog dialog, String text) {
        ViewGroup list = dialog.findViewById(R.id.recycler_refine);
        assertTrue(AppDriver.settle(() -> row(list, text) != null));
        row(list, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.shownText(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
