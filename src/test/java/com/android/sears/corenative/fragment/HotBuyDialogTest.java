package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** P15 hot buy: a bundle with a hot buy item shows the badge, which opens the hot buy dialog. */
@RunWith(RobolectricTestRunner.class)
public class HotBuyDialogTest {

    private StandInBackend backend;
    private MenuDrawerActivity home;

    @Before
    public void openHome() throws Exception {
        backend = AppDriver.startBackend();
        home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Popular right now")));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Searches the bundle's name, which finds it alone and opens its page once its items' prices are in. */
    private View openBundle(String name, String item) {
        AppDriver.search(home, name);
        assertTrue(AppDriver.settle(() -> ProductDetailFragmentTest.page(home) != null
                && AppDriver.shownText(ProductDetailFragmentTest.page(home).getView()).contains(item)));
        return ProductDetailFragmentTest.page(home).getView();
    }

    @Test
    public void aBundleWithAHotBuyItemOpensTheHotBuyDialog() {
        View page = openBundle("Pellet Grill and Cover Set", "Emberline Pellet Grill Cover");
        // The set's price is the sum of its items' (the grill on sale, the cover at its price).
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(page).contains("$699.98\n$549.98\n")));
        assertTrue(AppDriver.tap(page, "Hot Buy"));
        assertTrue(AppDriver.settle(() -> {
            Fragment dialog = home.getSupportFragmentManager().findFragmentByTag("hotBuyDialog");
            return dialog != null && dialog.getView() != null && AppDriver.shownText(dialog.getView()).contains("Back\nHot Buy");
        }));
        View dialog = home.getSupportFragmentManager().findFragmentByTag("hotBuyDialog").getView();
        assertTrue(AppDriver.tap(dialog, "Back"));
        assertTrue(AppDriver.settle(() -> home.getSupportFragmentManager().findFragmentByTag("hotBuyDialog") == null));
    }

    @Test
    public void aBundleWithoutAHotBuyItemShowsNoBadge() {
        View page = openBundle("Front Load Laundry Pair", "Spinwell Electric Dryer 7.4 cu. ft.");
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(page).contains("$1,899.98\n$1,599.98\n")));
        assertFalse(AppDriver.shownText(page).contains("Hot Buy"));
    }
}
