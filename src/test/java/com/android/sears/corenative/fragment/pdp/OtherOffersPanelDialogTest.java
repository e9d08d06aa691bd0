/*
 * Checks what the product page shows and opens for offers of the same product by other sellers. It
 * also provides openProduct, which OfferDetailsDialogTest uses to reach a page by searching. The
 * tests tap text to open the offers panel, the panel by item condition, a seller's details and its
 * return policy, then check each fragment's text and the backend's request log. Picking another
 * seller's offer reloads the page for that offer's part. When the product is first withdrawn
 * through an admin call, that reload gets a 404, the panel closes and the page keeps its earlier
 * offer.
 */
package com.android.sears.corenative.fragment.pdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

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

/** Other sellers' offers of a product, their item conditions, a seller's storefront and terms. */
@RunWith(RobolectricTestRunner.class)
public class OtherOffersPanelDialogTest {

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

    /** Opens a product as a user does: searches for its name in the header's search bar, taps the result. */
    static ProductDetailFragment openProduct(MenuDrawerActivity home, String name) {
        // The search view is expanded by clicking its button before setQuery, and passing true
        // submits the query at once.
        SearchView search = home.findViewById(R.id.searchView);
        search.findViewById(R.id.search_button).performClick();
        search.setQuery(name, true);
        // A search that finds one product opens its page; one that finds more lists them to tap.
        assertTrue(AppDriver.settle(() -> ProductDetailFragmentTest.page(home) != null || AppDriver.tap(home, name)));
        // The page must also show the searched name, so a page left open for another product does
        // not end the wait.
        assertTrue(AppDriver.settle(() -> ProductDetailFragmentTest.page(home) != null
                && AppDriver.shownText(ProductDetailFragmentTest.page(home).getView()).contains(name)));
        return ProductDetailFragmentTest.page(home);
    }

    private Fragment fragment(String tag) {
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The view of the offers panel of that tag, once it shows. */
    private View panel(String tag) {
        // Null while the panel is absent or has no view yet, so callers can wait on it with
        // settle.
        return fragment(tag) != null ? fragment(tag).getView() : null;
    }

    @Test
    public void listsTheOffersOfOtherSellersByConditionAndASellersPage() {
        ProductDetailFragment product = openProduct(home, "50 in. 4K QLED Smart TV");
        // The cheapest offer of another seller (a used one) is named on the page.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(product.getView()).contains("3 New and Used Offers from\n$329.99")));
        assertTrue(AppDriver.tap(home, "Offers from"));
        assertTrue(AppDriver.settle(() -> fragment(FragmentsTags.OTHER_OFFERS_DIALOG) != null
                && fragment(FragmentsTags.OTHER_OFFERS_DIALOG).getView() != null));
        View panel = fragment(FragmentsTags.OTHER_OFFERS_DIALOG).getView();
        String offers = AppDriver.shownText(panel);
        assertTrue(offers.contains("Offers for this item (3)\n3 offers from $329.99"));
        assertTrue(offers.contains("Used and Refurbished Offers\nStarting at $329.99"));
        assertTrue(offers.contains("New Offers\n$479.99\nShipping:\nFree\nNew\nBrivatia\n$459.99\nShipping:\nFree\nNew\nPixel Palace"));

        assertTrue(AppDriver.tap(panel, "Used and Refurbished Offers"));
        assertTrue(AppDriver.settle(() -> fragment("ItemConditionOfferPanelDialog") != null
                && fragment("ItemConditionOfferPanelDialog").getView() != null));
        View conditions = fragment("ItemConditionOfferPanelDialog").getView();
        String byCondition = AppDriver.shownText(conditions);
        // The condition panel holds the refurbished and the used offer, so its count is two and
        // its lowest price is 329.99.
        assertTrue(byCondition.contains("2 other offers from $329.99"));
        assertTrue(byCondition.contains("Refurbished Offers\n$389.99\nCondition: Refurbished\nSold by:  RenewTech"));
        // The used offer's $24.99 shipping is shown apart and is not part of the "starting at"
        // price of 329.99.
        assertTrue(byCondition.contains("Used Offers\n$329.99\n+ $24.99 shipping\nCondition: Used\n"
                + "Description: Light scratches on the stand; the panel is like new.\nSold by:  Second Screen Co."));
        assertTrue(AppDriver.tap(conditions, "Back"));
        assertTrue(AppDriver.settle(() -> fragment("ItemConditionOfferPanelDialog") == null));

        assertTrue(AppDriver.tap(panel, "View seller"));
        assertTrue(AppDriver.settle(() -> fragment("SellerDetailsFragment") != null
                && fragment("SellerDetailsFragment").getView() != null));
        View seller = fragment("SellerDetailsFragment").getView();
        assertTrue(AppDriver.shownText(seller).contains("Pixel Palace is an independent seller."));
        assertTrue(AppDriver.tap(seller, "return policy"));
        // The return policy is found through the activity's framework fragment manager, not the
        // support one the panels use.
        assertTrue(AppDriver.settle(() -> home.getFragmentManager().findFragmentByTag("Details Dialog") != null));
        assertTrue(AppDriver.shownText(home.getFragmentManager().findFragmentByTag("Details Dialog").getView())
                .contains("Pixel Palace Return Policy\nX\nPixel Palace takes back unopened items within 14 days of delivery."));
    }

    @Test
    public void pickingAnotherSellersOfferReloadsThePageForIt() throws Exception {
        ProductDetailFragment product = openProduct(home, "50 in. 4K QLED Smart TV");
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(product.getView()).contains("Offers from")));
        assertTrue(AppDriver.tap(home, "Offers from"));
        assertTrue(AppDriver.settle(() -> panel(FragmentsTags.OTHER_OFFERS_DIALOG) != null));
        assertTrue(AppDriver.tap(panel(FragmentsTags.OTHER_OFFERS_DIALOG), "Used and Refurbished Offers"));
        assertTrue(AppDriver.settle(() -> panel("ItemConditionOfferPanelDialog") != null));
        // Tapping the refurbished seller's name picks that offer, and the page then reloads
        // through the variant-details request checked below.
        assertTrue(AppDriver.tap(panel("ItemConditionOfferPanelDialog"), "RenewTech"));
        // The seller ships it: no store pickup.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(product.getView()).contains("Sold by RenewTech")
                && AppDriver.shownText(product.getView()).contains("FREE Shipping is available")
                && !AppDriver.shownText(product.getView()).contains("Store Pickup")));
        assertTrue(AppDriver.shownText(product.getView())
                .contains("Condition: Refurbished\nSee Details\nRefurbished Price\n$389.99"));
        assertTrue(backend.requests().contains(
                "GET /sal/v3/products/variant/details?uId=&storeName=Brivatia&itemPartNumber=08210001003 200"));

        // Meanwhile the product leaves the catalogue: picking another offer finds it no more, the page stays.
        assertTrue(AppDriver.tap(home, "Offers from"));
        assertTrue(AppDriver.settle(() -> panel(FragmentsTags.OTHER_OFFERS_DIALOG) != null));
        // Withdraws part 08210001000 while the panel is open, so the next pick meets a catalogue
        // without it; 200 is the admin call's expected answer.
        assertEquals(200, AppDriver.admin("/admin/products/withdraw", "{\"partNumber\": \"08210001000\"}"));
        assertTrue(AppDriver.tap(panel(FragmentsTags.OTHER_OFFERS_DIALOG), "Pixel Palace"));
        // The picked offer's variant lookup is answered with 404, and the test then expects the
        // panel to close and the page to keep the refurbished offer's price and seller.
        assertTrue(AppDriver.settle(() -> backend.requests().contains(
                "GET /sal/v3/products/variant/details?uId=&storeName=Brivatia&itemPartNumber=08210001001 404")));
        assertTrue(AppDriver.settle(() -> panel(FragmentsTags.OTHER_OFFERS_DIALOG) == null));
        assertTrue(AppDriver.shownText(product.getView()).contains("Refurbished Price\n$389.99"));
        assertTrue(AppDriver.shownText(product.getView()).contains("Sold by RenewTech"));
    }

    @Test
    public void showsTheTermsOfAMarketplaceSeller() {
        ProductDetailFragment product = openProduct(home, "Over-Ear Studio Headphones");
        // With only one other offer, its $144.50 is also the "from" price.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(product.getView()).contains("1 Other Offers from\n$144.50")));
        assertTrue(AppDriver.tap(home, "Seller terms and conditions"));
        // The seller terms show in a fragment tagged ProductDetailsViewBuilder, and their text
        // must match what the seller-details request checked below returns.
        assertTrue(AppDriver.settle(() -> fragment("ProductDetailsViewBuilder") != null
                && AppDriver.shownText(fragment("ProductDetailsViewBuilder").getView()).contains(
                "Pixel Palace ships within 2 business days and handles returns and warranty claims itself.")));
        assertTrue(backend.requests().contains("GET /sal/v3/products/sellerdetails?sellerId=pixelpalace 200"));
    }

    @Test
    public void aProductNoOtherSellerSellsHasNoOffers() {
        ProductDetailFragment product = openProduct(home, "Counter-Depth Refrigerator 22 cu. ft.");
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(product.getView()).contains("Add to Cart")));
        assertFalse(AppDriver.shownText(product.getView()).contains("Offers from"));
        assertFalse(AppDriver.shownText(product.getView()).contains("Seller terms and conditions"));
        // The whole log is checked: no offers request is sent for this product, and the page shows
        // neither the offers line nor the seller terms.
        assertTrue(backend.requests().stream().noneMatch(r -> r.startsWith("GET /sal/v3/products/offers")));
    }
}
