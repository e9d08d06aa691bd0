/*
 * Opens the microwave's product page from a search against a StandInBackend and taps see details
 * on its free-shipping offer. One test first drives a geofence entry through AppDriver and checks
 * the GEOFENCE_TRANSITION_ENTER flag that was stored; after that, the tap opens the in-store free
 * shipping dialog, a support fragment. The other test skips the geofence entry and gets the
 * offer's own details in the framework Special Offer Dialog. Each test also checks that the other
 * dialog is absent.
 */
package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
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

import java.util.function.BooleanSupplier;

/**
 * A product's "Free shipping" special offer: in a store (its geofence entered) its details tell of free shipping while
 * in store; elsewhere they are the offer's own details.
 */
@RunWith(RobolectricTestRunner.class)
public class InstoreFreeShippingDetailsDialogTest {

    /**
     * Used both as the search term and as the result text to tap.
     */
    private static final String MICROWAVE = "Convection Microwave 1.5 cu. ft.";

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

    /** Opens the product from a search and taps "see details" on its free shipping offer. */
    private void seeFreeShippingDetails() throws InterruptedException {
        AppDriver.search(home, MICROWAVE);
        // The search may open the page at once or show a list. While no page is open, the
        // condition taps the microwave's name and counts a successful tap as done.
        assertTrue(AppDriver.settle(() -> ProductDetailFragmentTest.page(home) != null || AppDriver.tap(home, MICROWAVE)));
        BooleanSupplier offers = () -> AppDriver.withText(home.getWindow().getDecorView(), "Free shipping on this item") != null;
        // If settle returns false before the offer text appears, await gives a further chance to
        // find it, and either one succeeding passes.
        assertTrue(AppDriver.settle(offers) || AppDriver.await(offers));
        String page = AppDriver.shownText(ProductDetailFragmentTest.page(home).getView());
        assertTrue(page.contains("Free shipping on this item\nOffer ends 12/31/2030\n"));
        // A second offer is shown only as a count, + 1 more offer.
        assertTrue(page.contains("+ 1 more offer"));
        // The parent of the offer's text view limits where the tap can land, so the see details
        // link that is tapped belongs to this offer.
        View offer = (View) AppDriver.withText(home.getWindow().getDecorView(), "Free shipping on this item").getParent();
        assertTrue(AppDriver.tap(offer, "see details"));
    }

    @Test
    public void inTheStoreTheFreeShippingOfferTellsOfFreeShippingWhileInStore() throws Exception {
        // Google's location service reports the phone entering the store's geofence; the app's chain runs to its end.
        assertTrue(AppDriver.enterGeofence(home));
        // The geofence entry has been stored in default shared preferences before the product page
        // is opened.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("GEOFENCE_TRANSITION_ENTER", false));
        seeFreeShippingDetails();
        assertTrue(AppDriver.settle(() -> {
            // The in-store dialog is looked up in the support fragment manager, and the offer
            // dialog in the other test is looked up in the framework one.
            Fragment dialog = home.getSupportFragmentManager().findFragmentByTag("freeShippingDetailsDialog");
            return dialog != null && dialog.getView() != null;
        }));
        View dialog = home.getSupportFragmentManager().findFragmentByTag("freeShippingDetailsDialog").getView();
        assertTrue(AppDriver.shownText(dialog).contains("Free Shipping While In Store\n"
                + "Orders you place while you're in a Brivatia store ship free to your home."));
        assertNull(home.getFragmentManager().findFragmentByTag("Special Offer Dialog"));
    }

    @Test
    public void outsideTheStoreTheOfferShowsItsOwnDetails() throws Exception {
        seeFreeShippingDetails();
        assertTrue(AppDriver.settle(() -> {
            android.app.Fragment dialog = home.getFragmentManager().findFragmentByTag("Special Offer Dialog");
            return dialog != null && dialog.getView() != null;
        }));
        String shown = AppDriver.shownText(home.getFragmentManager().findFragmentByTag("Special Offer Dialog").getView());
        assertTrue(shown.contains("Offer Details\n"));
        assertTrue(shown.contains("Get free standard shipping to your home when you order this microwave online.\n"
                + "Offer ends 12/31/2030"));
        // The in-store dialog is absent, which shows that without a geofence entry only the
        // offer's own dialog opens.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("freeShippingDetailsDialog"));
    }
}
