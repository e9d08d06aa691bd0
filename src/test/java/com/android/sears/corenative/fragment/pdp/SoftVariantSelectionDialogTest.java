/*
 * Robolectric tests of the variant picker dialog on a product page, run against a backend that is
 * started before each test and stopped after it. Each test opens the product through
 * ProductDetailFragmentTest.openProduct and taps the page's Size row, which shows the dialog that
 * dialog() finds by its "SoftVariantSelection" tag. The test then picks a size and a colour in the
 * dialog. The checks read the shown text of the dialog and the page and the backend's request log,
 * waiting through settle wherever a tap updates the dialog or the page.
 */
package com.android.sears.corenative.fragment.pdp;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

/** The variant pickers of the product page. */
@RunWith(RobolectricTestRunner.class)
public class SoftVariantSelectionDialogTest {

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

    @Test
    public void pickingSizeAndColourShowsThatVariantsPriceAndStock() {
        // openProduct comes from another test class and takes the home activity, so this class
        // needs no helper of its own to open a product.
        ProductDetailFragment page = ProductDetailFragmentTest.openProduct(home, "Canvas Work Pants");
        assertTrue(AppDriver.tap(page.getView(), "Size"));
        // The dialog's view is created after the dialog is added, so both must be non-null before
        // the view is read.
        assertTrue(AppDriver.settle(() -> dialog() != null && dialog().getView() != null));
        assertTrue(AppDriver.tap(dialog().getView(), "32"));
        // Then the colours, each with its price for size 32.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(dialog().getView()).contains("Navy\n- $44.99")));
        assertTrue(AppDriver.shownText(dialog().getView()).contains("Khaki\n- $39.99"));
        assertTrue(AppDriver.tap(dialog().getView(), "Navy"));
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(page.getView()).contains("$44.99")));
        String shown = AppDriver.shownText(page.getView());
        assertTrue(shown.contains("Navy\nSize\n32"));
        // The savings figure follows from the prices: 49.99 minus 44.99 is 5.00, and 5.00 over
        // 49.99 is about 10%.
        assertTrue(shown.contains("$49.99\n$44.99\n10% in savings"));
        // Navy in 32 is out of stock at the nearest store: pickup offers the next one.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(page.getView()).contains("Only 2 Left In Stock\nBrivatia - Chicago")));
        // The variant details request must name the picked variant's part number; the check uses a
        // prefix and a substring, so the other query parameters don't matter.
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /sal/v3/products/variant/details?")
                && r.contains("itemPartNumber=07220001003")));
    }

    @Test
    public void reopeningSizeWithTheColourPickedShowsEachSizesPrice() {
        ProductDetailFragment page = ProductDetailFragmentTest.openProduct(home, "Canvas Work Pants");
        assertTrue(AppDriver.tap(page.getView(), "Size"));
        assertTrue(AppDriver.settle(() -> dialog() != null && dialog().getView() != null));
        assertTrue(AppDriver.tap(dialog().getView(), "32"));
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(dialog().getView()).contains("Navy\n- $44.99")));
        assertTrue(AppDriver.tap(dialog().getView(), "Navy"));
        // Waits until the dialog is gone and the page shows both picks, so the next Size tap opens
        // a new dialog.
        assertTrue(AppDriver.settle(() -> dialog() == null && AppDriver.shownText(page.getView()).contains("Navy\nSize\n32")));
        // Only the size is open again: its values come with their Navy prices before any tap.
        assertTrue(AppDriver.tap(page.getView(), "Size"));
        // In the reopened dialog, size 34 already shows the Navy price although no colour has been
        // tapped again.
        assertTrue(AppDriver.settle(() -> dialog() != null && dialog().getView() != null
                && AppDriver.shownText(dialog().getView()).contains("34\n- $44.99")));
    }

    private SoftVariantSelectionDialog dialog() {
        // Returns null when no fragment has this tag; the close check in the second test relies on
        // that.
        return (SoftVariantSelectionDialog) home.getSupportFragmentManager().findFragmentByTag("SoftVariantSelection");
    }
}
