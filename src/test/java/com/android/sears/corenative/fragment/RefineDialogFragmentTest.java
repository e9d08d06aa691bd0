package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** P3: refine the results by a brand, sort them by price, see and remove the applied filter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class RefineDialogFragmentTest {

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
    public void aBrandAndAPriceSortNarrowAndOrderTheResults() {
        SearchView search = home.findViewById(R.id.searchView);
        search.findViewById(R.id.search_button).performClick();
        search.setQuery("power tools", true);
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("11 results")));

        Dialog refine = openRefine();
        tap(refine, "Brand");
        tap(refine, "Boltmark");
        refine.findViewById(R.id.filter_back).performClick();
        // The panel asks for the counts under the chosen brand before anything else is picked.
        assertTrue(AppDriver.settle(() -> backend.requests().stream().anyMatch(r -> r.contains("filter=%5EBrand%7CBoltmark"))));
        long until = System.currentTimeMillis() + 1500;
        AppDriver.settle(() -> System.currentTimeMillis() > until);
        refine.findViewById(R.id.sortby).performClick();
        tap(refine, "Price(Low to High)");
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
        refine = openRefine();
        assertTrue(AppDriver.shownText(refine.getWindow().getDecorView()).contains("Boltmark"));
        refine.findViewById(R.id.clear_applied).performClick();
        refine.findViewById(R.id.btn_show_result).performClick();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("11 results")));
    }

    private Dialog openRefine() {
        home.findViewById(R.id.btn_refine).performClick();
        AppDriver.settle(() -> home.getSupportFragmentManager().findFragmentByTag("Refine") != null);
        return ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("Refine")).getDialog();
    }

    /** Taps the row of the panel's list that shows the text. */
    private static void tap(Dialog dialog, String text) {
        AppDriver.settle(() -> row(dialog.findViewById(R.id.recycler_refine), text) != null);
        row(dialog.findViewById(R.id.recycler_refine), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppDriver.shownText(row).contains(text)) {
                return row;
            }
        }
        return null;
    }
}
