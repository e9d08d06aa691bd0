package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.pdp.wishlists.ProductNotFoundDialog;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The product page, opened from a product on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailFragmentTest {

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
     * Opens a product as a user does, from its card in the home screen's popular products row; returns the
     * product page.
     */
    static ProductDetailFragment openProduct(MenuDrawerActivity home, String name) {
        assertTrue(AppDriver.tap(home, name));
        assertTrue(AppDriver.settle(() -> page(home) != null && AppDriver.shownText(page(home).getView()).contains(name)));
        return page(home);
    }

    static ProductDetailFragment page(MenuDrawerActivity home) {
        return (ProductDetailFragment) home.getSupportFragmentManager().findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
    }

    @Test
    public void showsTheProductsDetailsAndSpecifications() {
        ProductDetailFragment product = openProduct(home, "Counter-Depth Refrigerator");
        String page = AppDriver.shownText(product.getView());
        assertTrue(page.contains("Frostline Counter-Depth Refrigerator 22 cu. ft."));
        assertTrue(page.contains("(842)"));
        assertTrue(page.contains("$2,199.99\n"));
        assertTrue(page.contains("$1,899.99\n"));
        assertTrue(page.contains("14% in savings"));
        assertTrue(page.contains("sits flush with your cabinets"));
        // The appliance's dimensions are shown in their own section.
        assertTrue(page.contains("Measure Twice, Order Once\nWidth\n35.75 in."));

        assertTrue(AppDriver.tap(home, "Specifications"));
        assertTrue(AppDriver.shownText(product.getView()).contains("Ice maker"));
    }

    @Test
    public void aProductNoLongerSoldShowsNotFound() throws Exception {
        // The product is withdrawn after the home screen listed it.
        assertEquals(200, AppDriver.admin("/admin/products/withdraw", "{\"partNumber\": \"07210001000\"}"));
        assertTrue(AppDriver.tap(home, "Counter-Depth Refrigerator"));
        assertTrue(AppDriver.settle(() -> home.getSupportFragmentManager()
                .findFragmentByTag(ProductDetailFragment.class.getName()) instanceof ProductNotFoundDialog));
        DialogFragment notFound = (DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag(ProductDetailFragment.class.getName());
        assertTrue(AppDriver.shownText(notFound.getView()).contains("no longer available"));
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /sal/v3/products/details/07210001000?")
                && r.endsWith(" 404")));
    }
}
