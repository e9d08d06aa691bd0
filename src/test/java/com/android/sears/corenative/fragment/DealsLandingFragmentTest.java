/*
 * Drives the savings section of the drawer activity against a StandInBackend. It goes from the
 * list of deal groups into one group's deals, through the refine panel, and on to a product page.
 * State carries through the single test in order: the brand filter and the sort set on the first
 * visit to the panel stay applied when the panel is reopened for the price filter. Checks read
 * both the text on screen and the backend's request log.
 */
package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;

import com.android.sears.AppDriver;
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

/** The savings page, a deal group's deals with their prices, and a deal's product. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class DealsLandingFragmentTest {

    private StandInBackend backend;
    private MenuDrawerActivity home;

    @Before
    public void startApp() throws Exception {
        backend = AppDriver.startBackend();
        home = AppDriver.searchHome();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aDealGroupListsItsDealsWhichOpenTheirProducts() {
        AppDriver.drawer(home, "Savings");
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Deals of the Day")));
        assertTrue(AppDriver.shownText(home).contains("Clearance"));
        assertFalse(AppDriver.shownText(home).contains("Weekly Ad"));

        assertTrue(AppDriver.tap(home, "Deals of the Day"));
        assertTrue(AppDriver.settle(() -> home.getSupportFragmentManager().findFragmentByTag(FragmentsTags.PROMOS_SCREEN) != null
                && AppDriver.shownText(home).contains("Ironhand Mechanics Tool Set, 230 pieces")));
        String shown = AppDriver.shownText(home);
        // The shown text puts the name, the sale price and the regular price on consecutive lines.
        // The message argument prints the whole text if they come in a different order.
        assertTrue(shown, shown.contains("Ironhand Mechanics Tool Set, 230 pieces\n$149.99\n$199.99"));
        // Both conditions are tested on the same log entry, so the feed parameter must belong to
        // the getdeals request itself.
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /sal/v2/dod/getdeals?") && r.contains("feed=681")));

        // Refine: Boltmark's deals, cheapest first.
        Dialog refine = AppDriver.refinePanel(home, R.id.refine_btn);
        AppDriver.tapRow(refine, "Brand");
        AppDriver.tapRow(refine, "Boltmark");
        refine.findViewById(R.id.filter_back).performClick();
        // The panel counts the deals under the brand; the user waits for it.
        assertTrue(AppDriver.settle(() -> backend.requests().stream().anyMatch(r -> r.contains("brand=Boltmark"))
                && !AppDriver.loading()));
        refine.findViewById(R.id.sortby).performClick();
        AppDriver.tapRow(refine, "Price(Low to High)");
        refine.findViewById(R.id.btn_show_result).performClick();
        // Only the filter count in the heading is checked here, not the number of results in front
        // of it.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains(" Results | 2 Applied Filters")));
        shown = AppDriver.shownText(home);
        assertFalse(shown.contains("Ironhand"));
        // $59.99, $74.99, $79.99, $89.99, $114.99
        assertTrue(shown.indexOf("Random Orbit Sander") < shown.indexOf("Socket Set"));
        assertTrue(shown.indexOf("Oscillating Multi-Tool") < shown.indexOf("Shop Vacuum"));

        // No Boltmark deal costs $500 or more: the panel says so.
        refine = AppDriver.refinePanel(home, R.id.refine_btn);
        ((Spinner) refine.findViewById(R.id.minimum)).setSelection(6);
        assertTrue(AppDriver.settle(() -> home.getSupportFragmentManager().findFragmentByTag("error_dialog") != null
                && !AppDriver.loading()));
        // The error dialog is a support fragment found by its tag, and its message is read from
        // its view.
        View error = home.getSupportFragmentManager().findFragmentByTag("error_dialog").getView();
        assertTrue(AppDriver.shownText(error).contains("No results match the Price filter."));
        assertTrue(backend.requests().stream().anyMatch(r -> r.contains("price=500-100000") && r.contains("brand=Boltmark")));
        // After OK, the test waits for loading to finish before pressing back, and then waits for
        // the Refine fragment to be gone, so that the tap below reaches the result list and not
        // the panel.
        error.findViewById(R.id.ok_btn).performClick();
        assertTrue(AppDriver.settle(() -> !AppDriver.loading()));
        refine.findViewById(R.id.filter_back).performClick();
        assertTrue(AppDriver.settle(() -> home.getSupportFragmentManager().findFragmentByTag("Refine") == null));

        // A deal opens its product.
        assertTrue(AppDriver.tap(home, "Random Orbit Sander"));
        assertTrue(AppDriver.settle(() -> backend.requests().stream()
                .anyMatch(r -> r.startsWith("GET /sal/v3/products/details/07120007000?"))));
    }
}
