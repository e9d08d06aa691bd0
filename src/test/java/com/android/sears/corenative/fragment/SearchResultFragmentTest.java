/*
 * Exercises the search results screen of MenuDrawerActivity against a fresh local backend for each
 * test. AppDriver.searchHome gives the starting activity and AppDriver.search runs a query. Each
 * check then waits through AppDriver.settle on the shown text or on the backend's request log. One
 * test follows paging, the refine panel's list layout and opening a product; another follows the
 * Nearest Store tab's store-filtered search; the third follows the seller lines. x compares the
 * horizontal positions of views in the window to tell the row layouts apart.
 */
package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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

/**
 * Search results: the products with prices and ratings, sponsored items, list/grid, more pages, a product; the
 * store tab; the marketplace seller tag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SearchResultFragmentTest {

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
    public void resultsShowTheMatchesPageByPageAndOpenAProduct() {
        AppDriver.search(home, "power tools");
        // (The home page below shows the drill kit too.)
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("11 results")));
        String shown = AppDriver.shownText(home);
        // sale price, regular price struck through, stars and review count, the picture
        assertTrue(shown.contains("20V Cordless Drill Kit\n$99.99\n★★★★★\n(1204)\n$129.99"));
        assertTrue(backend.requests().contains("GET /images/cordless-drill-kit.png 200"));
        // The request must carry the search term URL-encoded, with the space written as %20.
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /sal/v1/products/sponsored?&keyword=power%20tools")));
        // Hammer Drill is not among the first page's rows.
        assertFalse(shown.contains("Hammer Drill"));

        // The last row's "View more" asks for the next page; the user scrolls down until it shows (rows such as
        // the sponsored ones may still come in).
        RecyclerView list = home.findViewById(R.id.searchListRecyclerView);
        // The scroll is repeated on each try because rows such as the sponsored ones can still be
        // added and push the last row further down.
        assertTrue(AppDriver.settle(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return home.findViewById(R.id.btn_view_more) != null && home.findViewById(R.id.btn_view_more).isShown();
        }));
        home.findViewById(R.id.btn_view_more).performClick();
        // The next page's request must carry the index range startIndex=11 and endIndex=20.
        assertTrue(AppDriver.settle(() -> backend.requests().stream()
                .anyMatch(r -> r.contains("/sal/v1/products/search?") && r.contains("startIndex=11&endIndex=20"))));
        // A count above 12 only comes about once rows from the next page have been appended.
        assertTrue(AppDriver.settle(() -> list.getAdapter().getItemCount() > 12));

        // List instead of large rows: the refine panel's view switch.
        list.scrollToPosition(0);
        Dialog refine = AppDriver.refinePanel(home, R.id.btn_refine);
        refine.findViewById(R.id.viewTypeContainer).performClick();
        refine.findViewById(R.id.btn_show_result).performClick();
        // List rows put the picture left of the name with more than 10 px between their left
        // edges. An image at 16 and a name at 120 passes; equal x, as in stacked rows, fails.
        assertTrue(AppDriver.settle(() -> {
            View row = list.getChildAt(0);
            return row != null && x(row.findViewById(R.id.productImage)) < x(row.findViewById(R.id.prdName)) - 10;
        }));

        // Tapping a product opens its page.
        list.getChildAt(0).performClick();
        // The tapped first row is the product whose details request names 00933333000.
        assertTrue(AppDriver.settle(() -> backend.requests().stream()
                .anyMatch(r -> r.startsWith("GET /sal/v3/products/details/00933333000?"))));
    }

    @Test
    public void theStoreTabListsWhatThePickedStoreHasInStock() {
        AppDriver.search(home, "refrigerator");
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("5 results")));

        // The store picked for zip code 60523 is Oakbrook Center (1023), which has no Built-In Refrigerator in stock.
        assertTrue(AppDriver.tap(home, "Nearest Store"));
        // The newlines around it keep a line such as "14 results" from matching.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("\n4 results\n")));
        // The store-tab search sends the picked store's number as unitNumber.
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /sal/v1/products/search?")
                && r.contains("q=refrigerator&unitNumber=1023&")));
        RecyclerView list = home.findViewById(R.id.searchListRecyclerView);
        // Scrolling to the end binds and shows the last rows, so the check for the absent
        // refrigerator covers the whole list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Counter-Depth Refrigerator 22 cu. ft.")));
        assertFalse(AppDriver.shownText(home).contains("Built-In Refrigerator"));
    }

    @Test
    public void onlyAMarketplaceSellersItemIsTaggedAndTheProductPageNamesTheSeller() {
        AppDriver.search(home, "refrigerator");
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("5 results")));
        String shown = AppDriver.shownText(home);
        // Each line is matched with its neighbours, so the savings line, the seller line and the
        // name must come in this order.
        assertTrue(shown.contains("$400.00 in savings\nSold by Brivatia\nSide-by-Side Refrigerator 26 cu. ft."));
        assertTrue(shown.contains("$250.00 in savings\nSold by Brivatia\nCompact Refrigerator 3.1 cu. ft."));
        assertTrue(shown.contains("Sold by ApplianceHub\nAcme Marketplace seller"));

        assertTrue(AppDriver.tap(home, "French Door Refrigerator 25 cu. ft."));
        assertTrue(AppDriver.settle(() -> {
            // The product page is found by its fragment tag. The wait lasts until it has a view
            // whose text names the seller.
            Fragment page = home.getSupportFragmentManager().findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
            return page != null && page.getView() != null && AppDriver.shownText(page.getView()).contains("Sold by Brivatia");
        }));
    }

    private static int x(View view) {
        // getLocationInWindow fills x then y, so index 0 is the view's left edge in window
        // coordinates.
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[0];
    }
}
