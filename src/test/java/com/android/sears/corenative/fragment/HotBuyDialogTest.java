package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Hot buy: a bundle with a hot buy item, and an online-only item priced below its maker's advertised price, show the
 * Hot Buy badge, which opens the hot buy dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class HotBuyDialogTest {

    private StandInBackend backend;
    private MenuDrawerActivity home;

    @Before
    public void openHome() throws Exception {
        backend = AppDriver.startBackend();
        home = AppDriver.searchHome();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Popular right now")));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Searches the product's name, which finds it alone and opens its page, once the page shows the text. */
    private View openProduct(String name, String shown) {
        AppDriver.search(home, name);
        assertTrue(AppDriver.settle(() -> ProductDetailFragmentTest.page(home) != null
                && AppDriver.shownText(ProductDetailFragmentTest.page(home).getView()).contains(shown)));
        return ProductDetailFragmentTest.page(home).getView();
    }

    private Fragment dialog() {
        return home.getSupportFragmentManager().findFragmentByTag("hotBuyDialog");
    }

    /** Taps the page's Hot Buy badge; the view of the hot buy dialog, once it shows. */
    private View tapHotBuy(View page) {
        assertTrue(AppDriver.tap(page, "Hot Buy"));
        assertTrue(AppDriver.settle(() -> dialog() != null && dialog().getView() != null));
        return dialog().getView();
    }

    @Test
    public void aBundleWithAHotBuyItemOpensTheHotBuyDialog() {
        View page = openProduct("Pellet Grill and Cover Set", "Emberline Pellet Grill Cover");
        // The set's price is the sum of its items' (the grill on sale, the cover at its price).
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(page).contains("$699.98\n$549.98\n")));
        View dialog = tapHotBuy(page);
        assertTrue(AppDriver.shownText(dialog).contains("Back\nHot Buy"));
        assertTrue(AppDriver.tap(dialog, "Back"));
        assertTrue(AppDriver.settle(() -> dialog() == null));
    }

    @Test
    public void anOnlineOnlyItemPricedUnderItsMakersTermsShowsTheBadge() {
        View page = openProduct("75 in. 4K Mini-LED Smart TV", "See price in cart");
        // Its sale price is below what the maker lets the store advertise: only the regular price shows.
        assertFalse(AppDriver.shownText(page).contains("$999.99"));
        assertTrue(AppDriver.shownText(tapHotBuy(page)).contains("Back\nHot Buy"));
    }

    @Test
    public void aBundleWithoutAHotBuyItemShowsNoBadge() {
        View page = openProduct("Front Load Laundry Pair", "Spinwell Electric Dryer 7.4 cu. ft.");
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(page).contains("$1,899.98\n$1,599.98\n")));
        assertFalse(AppDriver.shownText(page).contains("Hot Buy"));
    }
}
