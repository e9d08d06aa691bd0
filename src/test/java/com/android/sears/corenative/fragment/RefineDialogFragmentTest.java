package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Refine the results by a brand and by price (the panel's minimum and maximum), sort them by price, see and remove
 * the applied filter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class RefineDialogFragmentTest {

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
    public void aBrandAndAPriceSortNarrowAndOrderTheResults() {
        AppDriver.search(home, "power tools");
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("11 results")));

        Dialog refine = AppDriver.refinePanel(home, R.id.btn_refine);
        AppDriver.tapRow(refine, "Brand");
        AppDriver.tapRow(refine, "Boltmark");
        refine.findViewById(R.id.filter_back).performClick();
        // The panel asks for the counts under the chosen brand; the user waits for them.
        assertTrue(AppDriver.settle(() -> backend.requests().stream().anyMatch(r -> r.contains("filter=%5EBrand%7CBoltmark"))
                && !AppDriver.loading()));
        refine.findViewById(R.id.sortby).performClick();
        AppDriver.tapRow(refine, "Price(Low to High)");
        refine.findViewById(R.id.btn_show_result).performClick();

        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("5 results")));
        assertTrue(backend.requests().stream().anyMatch(r -> r.contains("filter=%5EBrand%7CBoltmark")
                && r.contains("sortBy=PRICE_LOW_TO_HIGH")));
        String shown = AppDriver.shownText(home);
        assertFalse(shown.contains("20V Cordless Drill Kit"));
        // $59.99, $59.99, $69.99, ...
        assertTrue(shown.indexOf("5 in. Random Orbit Sander") < shown.indexOf("Variable Speed Jigsaw"));
        assertTrue(shown.indexOf("Variable Speed Jigsaw") < shown.indexOf("12V Compact Drill"));

        // The applied brand shows in the panel and can be taken off again.
        refine = AppDriver.refinePanel(home, R.id.btn_refine);
        assertTrue(AppDriver.shownText(refine.getWindow().getDecorView()).contains("Boltmark"));
        refine.findViewById(R.id.clear_applied).performClick();
        assertTrue(AppDriver.settle(() -> !AppDriver.loading()));
        refine.findViewById(R.id.btn_show_result).performClick();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("11 results")));
    }

    @Test
    public void aDoubleTapOnASortRowSortsTheResults() {
        AppDriver.search(home, "power tools");
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("11 results")));

        Dialog refine = AppDriver.refinePanel(home, R.id.btn_refine);
        refine.findViewById(R.id.sortby).performClick();
        assertTrue(AppDriver.settle(() -> sortRow(refine, "Price(Low to High)") != null));
        // The second tap comes before the list has been laid out again after the first.
        View row = sortRow(refine, "Price(Low to High)");
        row.performClick();
        row.performClick();
        refine.findViewById(R.id.btn_show_result).performClick();

        assertTrue(AppDriver.settle(() -> backend.requests().stream().anyMatch(r -> r.contains("sortBy=PRICE_LOW_TO_HIGH"))));
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("11 results")));
    }

    /** The row of the refine panel's list that shows the text. */
    private static View sortRow(Dialog refine, String text) {
        ViewGroup list = refine.findViewById(R.id.recycler_refine);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.shownText(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void priceIsRefinedByTheSpinnersWithTheTopLeftOpen() {
        AppDriver.search(home, "appliance");
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("15 results")));

        // The panel's minimum and maximum refine the price; no list of price ranges is offered beside the brands.
        Dialog refine = AppDriver.refinePanel(home, R.id.btn_refine);
        assertTrue(AppDriver.shownText(refine.getWindow().getDecorView()).contains("Price\n$0\n$2000+\nBrand\nSellers\n"));
        AppDriver.tapRow(refine, "Brand");
        AppDriver.tapRow(refine, "Frostline");
        refine.findViewById(R.id.filter_back).performClick();
        assertTrue(AppDriver.settle(() -> backend.requests().stream().anyMatch(r -> r.contains("filter=%5EBrand%7CFrostline"))
                && !AppDriver.loading()));
        refine.findViewById(R.id.btn_show_result).performClick();
        // Frostline's five, the Built-In Refrigerator at $2,499.99 among them: the maximum "$2000+" sets no top.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("\n5 results\n")));

        // A minimum of $1500, the maximum left at "$2000+", which sets no top: the $2,499.99 refrigerator stays.
        refine = AppDriver.refinePanel(home, R.id.btn_refine);
        ((Spinner) refine.findViewById(R.id.minimum)).setSelection(9);
        assertTrue(AppDriver.settle(() -> backend.requests().stream()
                .anyMatch(r -> r.contains("filter=%5EBrand%7CFrostline%5EPrice%7C1500$-100000")) && !AppDriver.loading()));
        refine.findViewById(R.id.btn_show_result).performClick();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("\n2 results\n")));
        String shown = AppDriver.shownText(home);
        assertTrue(shown.contains("Counter-Depth Refrigerator 22 cu. ft.\n$1,899.99"));
        assertTrue(shown.contains("Built-In Refrigerator 36 in.\n$2,499.99"));
    }
}
