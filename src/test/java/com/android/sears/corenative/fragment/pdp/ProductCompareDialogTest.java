/*
 * Robolectric tests of the product compare dialogs. Each test drives the app's home activity
 * against a backend that is started before the test and stopped after it. openProduct taps a
 * product's name on the home screen, waits until the detail fragment shows it and the backend has
 * logged a recommendations request, and then returns the fragment. The tests tap into the compare
 * flow and check the dialog's shown text as newline-joined strings, so each expected string fixes
 * both the content and its order. The third test first changes the backend's compare setting
 * through its admin endpoint, and then expects ProductCompareDialogNew instead of
 * ProductCompareDialog.
 */
package com.android.sears.corenative.fragment.pdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Comparing the product of the page with the others of its category. */
@RunWith(RobolectricTestRunner.class)
public class ProductCompareDialogTest {

    private StandInBackend backend;
    private MenuDrawerActivity home;

    @Before
    public void openHome() throws Exception {
        backend = AppDriver.startBackend();
        // setup() takes the activity through create, start and resume, so its views exist before
        // the home text is awaited.
        home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        // Every test starts only after the home screen shows this heading, so later taps run
        // against a loaded home screen.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Popular right now")));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private ProductDetailFragment openProduct(String name) {
        assertTrue(AppDriver.settle(() -> AppDriver.tap(home, name)));
        // page() is null until the detail fragment is added, so the null check must come before
        // its view is read.
        assertTrue(AppDriver.settle(() -> page() != null && AppDriver.shownText(page().getView()).contains(name)));
        // Waits until the backend has logged the page's recommendations request; the match is by
        // prefix, so any query string is accepted.
        assertTrue(AppDriver.settle(() -> backend.requests().stream().anyMatch(r -> r.startsWith("GET /sal/v2/recommendations/products"))));
        // The condition is always true, so this call cannot fail the test; its result is left
        // unchecked.
        AppDriver.settle(() -> true);
        return page();
    }

    /**
     * Finds the detail fragment by its tag; the result is null while none is added, and the cast
     * lets null through.
     */
    private ProductDetailFragment page() {
        return (ProductDetailFragment) home.getSupportFragmentManager().findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
    }

    @Test
    public void comparesTheProductWithTheOthersOfItsCategory() {
        openProduct("Counter-Depth Refrigerator");
        assertTrue(AppDriver.settle(() -> AppDriver.tap(home, "Compare")));
        // The dialog uses its class name as its fragment tag, and it may not be added at once
        // after the tap, hence the wait.
        assertTrue(AppDriver.settle(() -> home.getSupportFragmentManager().findFragmentByTag(ProductCompareDialog.class.getName()) != null));
        DialogFragment compare = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(ProductCompareDialog.class.getName());
        // Waiting for "Price" makes sure the rows are filled before the whole text is captured
        // once for both checks.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(compare.getView()).contains("Price")));
        String shown = AppDriver.shownText(compare.getView());
        // The product first, with the names of the attributes; then the others, with their values and the difference.
        assertTrue(shown.contains("Frostline Counter-Depth Refrigerator 22 cu. ft.\n★★★★☆\n(842)\nBrand\nFrostline\nPrice\n$1,899.99"));
        // The difference follows from the two prices: 1,899.99 minus 1,499.99 is 400.00, shown as
        // "$400 less".
        assertTrue(shown.contains("Frostline French Door Refrigerator 25 cu. ft.\n★★★★★\n(212)\n$400 less\nFrostline\n$1,499.99"));
    }

    @Test
    public void aProductAloneInItsCategoryHasNoCompare() {
        ProductDetailFragment product = openProduct("Vinyl Garden Hose");
        // The check runs on the whole page text, so no view on the page may show any text
        // containing "Compare".
        assertFalse(AppDriver.shownText(product.getView()).contains("Compare"));
    }

    @Test
    public void theNewerCompareComparesSpecificationGroups() throws Exception {
        // The recommendation engine serves its newer compare (similar and previously viewed items).
        assertEquals(200, AppDriver.admin("/admin/recommendations", "{\"compare\": \"productcompare2_rr\"}"));
        ProductDetailFragment product = openProduct("Counter-Depth Refrigerator");
        // The compare box under the page: the product, then the similar ones with the difference in price.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(product.getView()).contains("Current Item")));
        assertTrue(AppDriver.shownText(product.getView()).contains("Current Item\nFrostline Counter-Depth Refrigerator 22 cu. ft."
                + "\n★★★★☆\n(842)\n$1,899.99\n$400.00 less\nFrostline French Door Refrigerator 25 cu. ft."));
        // The price-difference line is what the test taps to open the newer dialog; this tap is
        // not wrapped in settle because the box text was already awaited.
        assertTrue(AppDriver.tap(home, "$400.00 less"));
        // Waits for both the fragment and its view, because the view is read right after and the
        // fragment can be added before its view exists.
        assertTrue(AppDriver.settle(() -> home.getSupportFragmentManager().findFragmentByTag(ProductCompareDialogNew.class.getName()) != null
                && home.getSupportFragmentManager().findFragmentByTag(ProductCompareDialogNew.class.getName()).getView() != null));
        View compare = home.getSupportFragmentManager().findFragmentByTag(ProductCompareDialogNew.class.getName()).getView();
        assertTrue(AppDriver.shownText(compare).contains("Overview\n▲\nBrand\nFrostline\nPrice\n$1,899.99\nCustomer rating\n4.4 of 5"
                + "\nReviews\n842\nFrostline\n$1,499.99\n4.5 of 5\n212"));
        // A group of the product's specifications, opened: the others have no such values.
        assertTrue(AppDriver.tap(compare, "Dimensions"));
        // Each dash stands for one of the three dimension values that the other product lacks,
        // after Width, Height and Depth for this product.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(compare).contains("Dimensions\n▲\nWidth\n35.75 in.\nHeight\n70.13 in."
                + "\nDepth\n28.75 in.\n—\n—\n—")));
    }
}
