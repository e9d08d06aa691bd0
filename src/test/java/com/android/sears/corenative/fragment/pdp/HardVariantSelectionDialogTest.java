/*
 * Opens product pages through ProductDetailFragmentTest.openProduct and checks the hard-variant
 * picker. Its dialog lists the variants. Tapping one closes the dialog and reloads the page with
 * that variant's item number and price, which come from a details request for its part. A second
 * test taps Add to Cart on an item whose size and colour are still unpicked, and expects a prompt
 * on the page and no cart request.
 */
package com.android.sears.corenative.fragment.pdp;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.ProductDetailFragmentTest;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hard-variant picker of the product page, and Add to Cart before the variant is picked. */
@RunWith(RobolectricTestRunner.class)
public class HardVariantSelectionDialogTest {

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

    /**
     * Null while the picker is not shown, so settle can wait on it both for the dialog to open and
     * for it to close.
     */
    private DialogFragment dialog() {
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("HardVariantSelectionDialog");
    }

    @Test
    public void listsTheVariantsAndOpensThePickedOne() {
        ProductDetailFragment page = ProductDetailFragmentTest.openProduct(home, "Shop Vacuum 6 gal.");
        assertTrue(AppDriver.tap(page.getView(), "2 options"));
        // The wait covers the dialog and its second variant's name, so the full-list check below
        // reads a filled dialog.
        assertTrue(AppDriver.settle(() -> dialog() != null
                && AppDriver.shownText(dialog().getView()).contains("Wet/Dry Shop Vacuum 12 gal.")));
        assertTrue(AppDriver.shownText(dialog().getView()).contains("Select Options\nWet/Dry Shop Vacuum 6 gal.\nWet/Dry Shop Vacuum 12 gal."));

        assertTrue(AppDriver.tap(dialog().getView(), "Shop Vacuum 12 gal."));
        // The page is fetched again through ProductDetailFragmentTest.page instead of reusing the
        // earlier reference, and the new price marks the reload as done.
        assertTrue(AppDriver.settle(() -> dialog() == null && ProductDetailFragmentTest.page(home) != null
                && AppDriver.shownText(ProductDetailFragmentTest.page(home).getView()).contains("$114.99")));
        String item = AppDriver.shownText(ProductDetailFragmentTest.page(home).getView());
        assertTrue(item.contains("Wet/Dry Shop Vacuum 12 gal."));
        assertTrue(item.contains("Item #: 07230002000"));
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /sal/v3/products/details/07230002000?")));
    }

    @Test
    public void addToCartBeforeTheSizeAndColourArePickedAsksForThem() {
        ProductDetailFragment page = ProductDetailFragmentTest.openProduct(home, "Canvas Work Pants");
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(page.getView()).contains("Add to Cart")));
        assertTrue(AppDriver.tap(page.getView(), "Add to Cart"));
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(page.getView())
                .contains("Please select all options before adding this item to your cart.")));
        // No logged request may contain the cart add path, so the prompt must come before any call
        // to the cart.
        assertTrue(backend.requests().stream().noneMatch(r -> r.contains("/cart/v1/item/add")));
    }
}
