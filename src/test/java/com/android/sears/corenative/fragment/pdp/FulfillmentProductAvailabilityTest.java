package com.android.sears.corenative.fragment.pdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.builders.pdp.CCILAddToCartBuilder;
import com.android.sears.corenative.customviews.builders.pdp.PdpViewBuilder;
import com.android.sears.corenative.fragment.FulfillmentOptionsFragment;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.ProductDetailFragmentTest;
import com.android.sears.corenative.fragment.ZipCodeDialogFragment;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Fulfilment on the product page: shipping, delivery and pickup, the options panels and their zip code, the mode
 * picked, the stores that have the product (for another zip code too), and its showrooms.
 */
@RunWith(RobolectricTestRunner.class)
public class FulfillmentProductAvailabilityTest {

    private StandInBackend backend;
    private MenuDrawerActivity home;

    @Before
    public void openHome() throws Exception {
        // A new process's state: a guest, and no quantity typed on an earlier product page.
        AppDriver.signOut();
        CCILAddToCartBuilder.quantityCount = 1;
        ProductDetailFragment.prevSelectedQnt = 1;
        ProductDetailFragment.prevSelectedPartNumber = "";
        backend = AppDriver.startBackend();
        home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Pricing & availability for 60523")));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private Fragment fragment(String tag) {
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private String shown(String tag) {
        Fragment fragment = fragment(tag);
        return fragment == null || fragment.getView() == null ? "" : AppDriver.shownText(fragment.getView());
    }

    private ProductDetailFragment openRefrigerator() {
        ProductDetailFragment page = ProductDetailFragmentTest.openProduct(home, "Counter-Depth Refrigerator");
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(page.getView()).contains("Store Pickup")));
        return page;
    }

    /** Opens the showroom finder as the page's showroom banner's tap opens it, with the page's product. */
    private void openShowRoomFinder() {
        ShowRoomFragment showRooms = new ShowRoomFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("ProductDetail", PdpViewBuilder.getInstance().productDetail);
        showRooms.setArguments(arguments);
        home.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_fragment, showRooms, FragmentsTags.STORE_FINDER)
                .addToBackStack("ShowRoomStoreFinder").commitAllowingStateLoss();
    }

    /** Taps the screen's "Change", types the zip code into the zip code dialog and taps its button. */
    private void changeZipCode(String tag, String zipCode) {
        if (!(fragment("zipCode") instanceof ZipCodeDialogFragment)) {
            assertTrue(AppDriver.tap(fragment(tag).getView(), "Change"));
            assertTrue(AppDriver.settle(() -> fragment("zipCode") != null && fragment("zipCode").getView() != null));
        }
        View dialog = fragment("zipCode").getView();
        ((TextView) dialog.findViewById(R.id.autoCompleteTextView)).setText(zipCode);
        dialog.findViewById(R.id.btn_change).performClick();
    }

    @Test
    public void showsTheOptionsAndTheNearbyStoresWithTheirStock() {
        ProductDetailFragment page = openRefrigerator();
        // The inventory check's options: delivery and shipping dates, pickup at the nearest store that has it.
        String options = AppDriver.shownText(page.getView());
        assertTrue(options.contains("$79.99 Delivery is available"));
        assertTrue(options.contains("FREE Shipping is available"));
        assertTrue(options.contains("Only 2 Left In Stock\nBrivatia - Oak Brook - 2 Oakbrook Center"));

        page.getView().findViewById(R.id.pickup_findNewStore).performClick();
        String stores = FragmentsTags.PRODUCT_AVAILABILITY;
        assertTrue(AppDriver.settle(() -> shown(stores).contains("State Street")));
        // The stores within reach of the zip code, nearest first, each with whether it has the product.
        assertTrue(shown(stores).contains("Availability near 60523\nChange\n0.7 mi\nBrivatia\n-Oakbrook Center\n"
                + "2 Oakbrook Center, Oak Brook, IL 60523\nNearest\nPick up today\n17.0 mi\nBrivatia\n-State Street\n"
                + "2 N State St, Chicago, IL 60602\n"));

        // Another zip code: an unknown one is refused, a known one lists the stores near it.
        changeZipCode(stores, "99999");
        assertTrue(AppDriver.settle(() -> "We could not find ZIP Code 99999.".equals(ShadowToast.getTextOfLatestToast())));
        changeZipCode(stores, "60601");
        assertTrue(AppDriver.settle(() -> shown(stores).contains("Availability near 60601\nChange\n0.5 mi\nBrivatia\n-State Street")));
        assertTrue(shown(stores).contains("-State Street\n2 N State St, Chicago, IL 60602\nNearest\n"));
        assertTrue(shown(stores).contains("-Oakbrook Center\n"));
        assertTrue(backend.requests().stream().anyMatch(r -> r.equals("POST /sal/v3/inventory/check 200")));
    }

    @Test
    public void theOptionsPanelsAndTheirZipCode() {
        ProductDetailFragment page = openRefrigerator();
        String panel = FragmentsTags.DELIVERY_OPTIONS;
        page.getView().findViewById(R.id.delivery_info).performClick();
        assertTrue(AppDriver.settle(() -> shown(panel).contains("Delivery Options")));
        assertTrue(fragment(panel) instanceof FulfillmentOptionsFragment);
        // The inventory check promises delivery in five days, for the delivery charge.
        assertTrue(shown(panel).contains("Delivery options for 60523\nChange\n"));
        assertTrue(shown(panel).contains(soonest("Soonest delivery", 5)));
        assertTrue(shown(panel).contains("Standard Delivery: $79.99"));

        // Another zip code in the panel: it closes, and the page shows the options for the new zip code.
        changeZipCode(panel, "94103");
        assertTrue(AppDriver.settle(() -> fragment(panel) == null
                && AppDriver.shownText(page.getView()).contains("Only 3 Left In Stock\nBrivatia - San Francisco - 845 Market St")));
        assertTrue(AppDriver.shownText(page.getView()).contains("Pricing & availability for 94103"));

        // The shipping panel of an oversized item with free shipping; Back leads to the page.
        page.getView().findViewById(R.id.shipping_info).performClick();
        assertTrue(AppDriver.settle(() -> shown(panel).contains("Oversized Shipping Options\nDelivery options for 94103")));
        assertTrue(shown(panel).contains("FREE & Easy shipping is available for this item.\n" + soonest("Soonest shipping", 3)));
        home.onBackPressed();
        assertTrue(AppDriver.settle(() -> fragment(panel) == null && page.isVisible()));

        // A small item, too cheap for free shipping, ships by mail.
        home.onBackPressed();
        ProductDetailFragment pants = ProductDetailFragmentTest.openProduct(home, "Canvas Work Pants");
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(pants.getView()).contains("Store Pickup")));
        pants.getView().findViewById(R.id.shipping_info).performClick();
        assertTrue(AppDriver.settle(() -> shown(panel).contains("Shipping Options\nDelivery options for 94103")));
        assertTrue(shown(panel).contains("This item is not eligible for free shipping from Brivatia."));
    }

    @Test
    public void noDeliveryWhereNoStoreNearHasItAndTheModePickedGoesToTheCart() {
        ProductDetailFragment page = ProductDetailFragmentTest.openProduct(home, "Heat Pump Water Heater");
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(page.getView()).contains("$79.99 Delivery is available")));
        String panel = FragmentsTags.DELIVERY_OPTIONS;
        page.getView().findViewById(R.id.delivery_info).performClick();
        assertTrue(AppDriver.settle(() -> shown(panel).contains("Delivery options for 60523")));

        // The store near 10001 has none: no delivery and no pickup there, shipping still.
        changeZipCode(panel, "10001");
        assertTrue(AppDriver.settle(() -> fragment(panel) == null
                && AppDriver.shownText(page.getView()).contains("Pricing & availability for 10001")
                && AppDriver.shownText(page.getView()).contains("Store Pickup - FREE Pickup\nSold Out")));
        assertTrue(AppDriver.shownText(page.getView()).contains("Sold Out\nDelivery\nFREE Oversized Shipping\nFREE Shipping is available"));
        page.getView().findViewById(R.id.delivery_info).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        assertEquals(null, fragment(panel));

        // The mode picked is the one added to the cart: pickup and delivery are refused, shipping is added.
        page.getView().findViewById(R.id.pickup_radio).performClick();
        assertTrue(AppDriver.tap(page.getView(), "Add to Cart"));
        assertTrue(AppDriver.settle(() -> alert().equals("Attention\nSold Out\nOK\n")));
        assertTrue(AppDriver.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK"));
        page.getView().findViewById(R.id.delivery_radio).performClick();
        assertTrue(AppDriver.tap(page.getView(), "Add to Cart"));
        assertTrue(AppDriver.settle(() -> alert().contains("This product is Sold Out")));
        assertTrue(AppDriver.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK"));
        page.getView().findViewById(R.id.radio_btn).performClick();
        assertTrue(AppDriver.tap(page.getView(), "Add to Cart"));
        assertTrue(AppDriver.settle(() -> shown(FragmentsTags.MINI_CART_SREEN)
                .contains("Hydrova Heat Pump Water Heater 50 gal.\n$1349.99\nQty: 1")));
    }

    /** The panel's soonest date that many days from today, as the panel writes it. */
    private static String soonest(String what, int days) {
        LocalDate date = LocalDate.now().plusDays(days);
        return String.format(Locale.US, "%s %s, %s %d", what, date.format(DateTimeFormatter.ofPattern("EEE", Locale.US)),
                date.format(DateTimeFormatter.ofPattern("MMM", Locale.US)), date.getDayOfMonth());
    }

    /** The text of the dialog shown last. */
    private static String alert() {
        return ShadowDialog.getLatestDialog() == null ? ""
                : AppDriver.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void showroomsNearTheZipCode() {
        openRefrigerator();
        // The page's showroom banner is the other brand's (ShowRoomBuilder adds it for SEARS only), so the
        // finder is opened as the banner's tap opens it, with the page's product.
        openShowRoomFinder();
        String finder = FragmentsTags.STORE_FINDER;
        assertTrue(AppDriver.settle(() -> shown(finder).contains("State Street")));
        assertTrue(shown(finder).contains("Availability near 60523\nChange\nBrivatia\nOakbrook Center\n0.7 mi\n"
                + "2 Oakbrook Center\nOak Brook, IL\n60523\nStore Details\nBrivatia\nState Street\n17.0 mi\n"));
        assertFalse(shown(finder).contains("Herald Square"));

        // Far from every showroom of the product: none is listed.
        changeZipCode(finder, "94103");
        assertTrue(AppDriver.settle(() -> shown(finder).contains("Availability near 94103") && !shown(finder).contains("Store Details")));
        assertEquals(2, backend.requests().stream().filter(r -> r.equals("POST /sal/v2/inventory/showroomeligible 200")).count());
    }

    @Test
    public void showroomsWhenTheServiceCannotBeReached() {
        openRefrigerator();
        // The network drops: the showroom request finds no service.
        backend.stop();
        openShowRoomFinder();
        String finder = FragmentsTags.STORE_FINDER;
        // The spinner stops, and no showroom is listed.
        assertTrue(AppDriver.settle(() -> shown(finder).contains("Availability near 60523")
                && home.isProgressBarVisible() == View.GONE && !AppDriver.loading()));
        assertFalse(shown(finder).contains("Store Details"));
    }
}
