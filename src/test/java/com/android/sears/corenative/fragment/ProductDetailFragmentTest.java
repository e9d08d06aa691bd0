package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.pdp.SubBundleProductDetailFragment;
import com.android.sears.corenative.fragment.pdp.wishlists.ProductNotFoundDialog;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The product page, opened from a product on the home screen or from a search that finds it alone. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailFragmentTest {

    /**
     * Started before the activity in the setup and stopped after each test;
     * aProductNoLongerSoldShowsNotFound reads its request log.
     */
    private StandInBackend backend;
    /**
     * Built fresh for each test with an empty Intent.
     */
    private MenuDrawerActivity home;

    @Before
    public void openHome() throws Exception {
        backend = AppDriver.startBackend();
        // setup() drives the activity through create, start and resume, so its views and fragments
        // exist before the wait below.
        home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        // Tests begin only once the popular products row is on screen, since openProduct taps a
        // card from it.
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
    public static ProductDetailFragment openProduct(MenuDrawerActivity home, String name) {
        // The tap must find the named card on screen, or the caller's test fails here.
        assertTrue(AppDriver.tap(home, name));
        // page is looked up again on each check because the fragment exists only after the tap is
        // handled. The name must appear in the page's own view, not merely on the home screen.
        assertTrue(AppDriver.settle(() -> page(home) != null && AppDriver.shownText(page(home).getView()).contains(name)));
        return page(home);
    }

    public static ProductDetailFragment page(MenuDrawerActivity home) {
        // Null until a product page is added; the cast expects whatever is registered under this
        // tag to be a ProductDetailFragment.
        return (ProductDetailFragment) home.getSupportFragmentManager().findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
    }

    @Test
    public void showsTheProductsDetailsAndSpecifications() {
        ProductDetailFragment product = openProduct(home, "Counter-Depth Refrigerator");
        String page = AppDriver.shownText(product.getView());
        assertTrue(page.contains("Frostline Counter-Depth Refrigerator 22 cu. ft."));
        assertTrue(page.contains("(842)"));
        // Each amount is matched with a trailing newline, so it must end its own line of shown
        // text.
        assertTrue(page.contains("$2,199.99\n"));
        assertTrue(page.contains("$1,899.99\n"));
        // The $300.00 difference is about 13.6% of $2,199.99, which the page shows as 14%.
        assertTrue(page.contains("14% in savings"));
        assertTrue(page.contains("sits flush with your cabinets"));
        // The appliance's dimensions are shown in their own section.
        assertTrue(page.contains("Measure Twice, Order Once\nWidth\n35.75 in."));

        // The specifications are reached by tapping their heading, and their contents are then
        // read from the same product view.
        assertTrue(AppDriver.tap(home, "Specifications"));
        assertTrue(AppDriver.shownText(product.getView()).contains("Ice maker"));

        // Back leads to the home screen the product was opened from.
        home.onBackPressed();
        // findFragmentById reads what the main container now holds, which must be the HomeFragment
        // once the product page is left.
        assertTrue(AppDriver.settle(() -> home.getSupportFragmentManager()
                .findFragmentById(R.id.container_fragment) instanceof HomeFragment));
    }

    @Test
    public void onlyAMarketplaceSellersItemShowsTheMarketplaceSeller() {
        // A search that finds one product opens its page.
        AppDriver.search(home, "Cordless Reciprocating Saw");
        // The seller line is part of the wait so the check passes only once this product's page is
        // showing.
        assertTrue(AppDriver.settle(() -> page(home) != null
                && AppDriver.shownText(page(home).getView()).contains("Sold by Brivatia")));
        String own = AppDriver.shownText(page(home).getView());
        // A product sold by Brivatia itself must show neither the marketplace label nor the
        // notice.
        assertFalse(own.contains("Marketplace Seller"));
        assertFalse(own.contains("sold by a Marketplace seller"));

        AppDriver.search(home, "Circular Saw");
        // The wait requires the seller to read ToolDepot, which tells the new page apart from the
        // previous product's page under the same tag.
        assertTrue(AppDriver.settle(() -> page(home) != null
                && AppDriver.shownText(page(home).getView()).contains("Sold by ToolDepot")));
        String marketplace = AppDriver.shownText(page(home).getView());
        assertTrue(marketplace.contains("Marketplace Seller"));
        assertTrue(marketplace.contains("This item is sold by a Marketplace seller. learn more"));
    }

    @Test
    public void aBundleListsItsItemsAndOpensEach() {
        ProductDetailFragment bundle = openProduct(home, "Front Load Laundry Pair");
        // Each required group shows the item it includes; the bundle's price is the sum of its items'.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(bundle.getView()).contains("Electric Dryer 7.4 cu. ft.")));
        String page = AppDriver.shownText(bundle.getView());
        // Regular and sale totals appear on consecutive lines. The dryer alone is $899.99 and
        // $749.99, so by the summing rule above the washer makes up $999.99 and $849.99.
        assertTrue(page.contains("$1,899.98\n$1,599.98\n"));
        assertTrue(page.contains("Washer\nSpinwell Front Load Washer 5.0 cu. ft.\nIncluded"));
        assertTrue(page.contains("Dryer\nSpinwell Electric Dryer 7.4 cu. ft.\nIncluded"));

        // Tapping an included item opens it on its own, under the sub-bundle tag.
        assertTrue(AppDriver.tap(home, "Spinwell Electric Dryer 7.4 cu. ft."));
        assertTrue(AppDriver.settle(() -> {
            Fragment item = home.getSupportFragmentManager().findFragmentByTag(FragmentsTags.SUB_BUNDLE_SCREEN);
            // getView is checked before shownText so that call is never handed a null view.
            return item instanceof SubBundleProductDetailFragment && item.getView() != null
                    && AppDriver.shownText(item.getView()).contains("$749.99");
        }));
        String item = AppDriver.shownText(home.getSupportFragmentManager()
                .findFragmentByTag(FragmentsTags.SUB_BUNDLE_SCREEN).getView());
        assertTrue(item.contains("This item belongs to the Front Load Laundry Pair"));
        assertTrue(item.contains("Spinwell Electric Dryer 7.4 cu. ft.\n$899.99\n$749.99"));
    }

    @Test
    public void aProductNoLongerSoldShowsNotFound() throws Exception {
        // The product is withdrawn after the home screen listed it.
        assertEquals(200, AppDriver.admin("/admin/products/withdraw", "{\"partNumber\": \"07210001000\"}"));
        // The withdraw call has answered 200 before this tap, so the page's details request is
        // made after the product is gone.
        assertTrue(AppDriver.tap(home, "Counter-Depth Refrigerator"));
        // The not-found dialog is registered under the ProductDetailFragment class name as its
        // tag, so the lookup uses that name instead of the product page tag.
        assertTrue(AppDriver.settle(() -> home.getSupportFragmentManager()
                .findFragmentByTag(ProductDetailFragment.class.getName()) instanceof ProductNotFoundDialog));
        DialogFragment notFound = (DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag(ProductDetailFragment.class.getName());
        assertTrue(AppDriver.shownText(notFound.getView()).contains("no longer available"));
        // The details request for the withdrawn part number must be logged with the backend's 404
        // answer.
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /sal/v3/products/details/07210001000?")
                && r.endsWith(" 404")));
    }

    @Test
    public void aProtectionAgreementWithNoSalePriceLeavesTheOthersToChoose() throws Exception {
        // The 3 year agreement is sold at its regular price only, so the page gets no sale price for it.
        assertEquals(200, AppDriver.admin("/admin/cart", "{\"protectionAgreements\": ["
                + "{\"name\": \"3 Year Protection Agreement\", \"years\": 3, \"rate\": 0.12, \"minPrice\": 100, \"onSale\": false},"
                + "{\"name\": \"5 Year Protection Agreement\", \"years\": 5, \"rate\": 0.18, \"minPrice\": 100}]}"));
        // The search view is expanded by its button, then the query is set and submitted at once
        // by passing true.
        SearchView search = home.findViewById(R.id.searchView);
        search.findViewById(R.id.search_button).performClick();
        search.setQuery("Tankless Electric Water Heater 18 kW", true);
        // The || makes the condition true as soon as the page is open; otherwise it tries to tap
        // the product in a result list, covering both outcomes of the search.
        assertTrue(AppDriver.settle(() -> page(home) != null || AppDriver.tap(home, "Tankless Electric Water Heater 18 kW")));
        assertTrue(AppDriver.settle(() -> page(home) != null
                && AppDriver.shownText(page(home).getView()).contains("Tankless Electric Water Heater 18 kW")));
        // 18% of $549.99 is the one sale price there is.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(page(home).getView()).contains(
                "Protection Agreements\nProtection plans starting at $98.99")));
        // The starting price opens the agreement help, which is found by its plain string tag; its
        // view must exist before it is searched.
        assertTrue(AppDriver.tap(home, "Protection plans starting at"));
        assertTrue(AppDriver.settle(() -> home.getSupportFragmentManager().findFragmentByTag("ProtectionAgreementHelpFragment") != null
                && home.getSupportFragmentManager().findFragmentByTag("ProtectionAgreementHelpFragment").getView() != null));
        // The tap is limited to the help's view so "5 Year" is matched there and not on the page
        // behind it.
        assertTrue(AppDriver.tap(home.getSupportFragmentManager().findFragmentByTag("ProtectionAgreementHelpFragment").getView(), "5 Year"));
        // Choosing the 5 year plan puts its name and the same $98.99 into the page's protection
        // agreement row.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(page(home).getView()).contains("Protection Agreements\n5 Year: $98.99")));
    }
}
