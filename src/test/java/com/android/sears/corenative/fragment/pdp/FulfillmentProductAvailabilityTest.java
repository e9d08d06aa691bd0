package com.android.sears.corenative.fragment.pdp;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.ProductDetailFragmentTest;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Fulfilment on the product page: shipping, delivery and pickup, and the stores that have the product. */
@RunWith(RobolectricTestRunner.class)
public class FulfillmentProductAvailabilityTest {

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

    private FulfillmentProductAvailability stores() {
        return (FulfillmentProductAvailability) home.getSupportFragmentManager()
                .findFragmentByTag(FragmentsTags.PRODUCT_AVAILABILITY);
    }

    @Test
    public void showsTheOptionsAndTheNearbyStoresWithTheirStock() {
        ProductDetailFragment page = ProductDetailFragmentTest.openProduct(home, "Counter-Depth Refrigerator");
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(page.getView()).contains("Store Pickup")));
        // The inventory check's options: delivery and shipping dates, pickup at the nearest store that has it.
        String options = AppDriver.shownText(page.getView());
        assertTrue(options.contains("$79.99 Delivery is available"));
        assertTrue(options.contains("FREE Shipping is available"));
        assertTrue(options.contains("Only 2 Left In Stock\nBrivatia - Oak Brook - 2 Oakbrook Center"));

        page.getView().findViewById(R.id.pickup_findNewStore).performClick();
        assertTrue(AppDriver.settle(() -> stores() != null && stores().getView() != null
                && AppDriver.shownText(stores().getView()).contains("State Street")));
        // The stores within reach of the zip code, nearest first, each with whether it has the product.
        String list = AppDriver.shownText(stores().getView());
        assertTrue(list.contains("0.7 mi\nBrivatia\n-Oakbrook Center\n2 Oakbrook Center, Oak Brook, IL 60523\nNearest\n"
                + "Pick up today\n17.0 mi\nBrivatia\n-State Street\n2 N State St, Chicago, IL 60602\n"
                + "Availability near 60523"));
        assertTrue(backend.requests().stream().anyMatch(r -> r.equals("POST /sal/v3/inventory/check 200")));
    }
}
