package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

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

/** P7: the savings page, a deal group's deals with their prices, and a deal's product. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class DealsLandingFragmentTest {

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
    public void aDealGroupListsItsDealsWhichOpenTheirProducts() {
        drawer("Savings");
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Deals of the Day")));
        assertTrue(AppDriver.shownText(home).contains("Clearance"));
        assertFalse(AppDriver.shownText(home).contains("Weekly Ad"));

        assertTrue(AppDriver.tap(home, "Deals of the Day"));
        assertTrue(AppDriver.settle(() -> home.getSupportFragmentManager().findFragmentByTag(FragmentsTags.PROMOS_SCREEN) != null
                && AppDriver.shownText(home).contains("Ironhand Mechanics Tool Set, 230 pieces")));
        String shown = AppDriver.shownText(home);
        assertTrue(shown, shown.contains("$149.99") && shown.contains("$199.99"));
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /sal/v2/dod/getdeals?") && r.contains("feed=681")));

        // A deal opens its product.
        assertTrue(AppDriver.tap(home, "Restwell Queen Cotton Sheet Set"));
        assertTrue(AppDriver.settle(() -> backend.requests().stream()
                .anyMatch(r -> r.startsWith("GET /sal/v3/products/details/02455555000?"))));
    }

    /** Taps the drawer row showing the label. */
    private void drawer(String label) {
        ListView menu = home.findViewById(R.id.left_drawer);
        ListAdapter rows = menu.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (label.equals(rows.getItem(i))) {
                menu.performItemClick(rows.getView(i, null, menu), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no drawer row " + label);
    }
}
