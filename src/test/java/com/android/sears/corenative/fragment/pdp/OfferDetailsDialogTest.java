/*
 * Reaches product pages by searching, through OtherOffersPanelDialogTest.openProduct, and checks
 * the dialogs and panels the page opens for its offer information. Each test taps a line of text
 * on the page and waits, through shown, until a fragment with the expected tag has a view. It then
 * reads that view's text or taps inside it. Some checks look at the backend's request log, at the
 * intent the activity starts, or at the URL a web view loaded, rather than at screen text.
 */
package com.android.sears.corenative.fragment.pdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.fragment.EcoRebateDialogFragment;
import com.android.sears.corenative.fragment.InstantRebateDetailDialog;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The product page's offer information: offer details of a refurbished item, the Prop 65 warning, eco rebates where
 * they run, the lease-to-own panel, the protection agreements' help and a jewelry item's care plans.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferDetailsDialogTest {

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

    /** The view of the dialog or screen shown under that tag, once it is shown. */
    private View shown(String tag) {
        // Fails the test unless a fragment under the tag in the support fragment manager gets a
        // view; the lookup is then repeated to return that view.
        assertTrue(AppDriver.settle(() -> {
            Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(tag);
            return fragment != null && fragment.getView() != null;
        }));
        return home.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    @Test
    public void showsTheDetailsOfARefurbishedOffer() {
        ProductDetailFragment product = OtherOffersPanelDialogTest.openProduct(home, "Stand Mixer 5 qt., Refurbished");
        // The refurbished line shows two prices, and the lower one, $189.99, is the price the
        // offer dialog repeats below.
        assertTrue(AppDriver.shownText(product.getView()).contains("Condition: Refurbished\nSee Details\nRefurbished Price\n$229.99\n$189.99"));
        // A product without a warning has no Prop 65 section.
        assertFalse(AppDriver.shownText(product.getView()).contains("Prop 65"));
        assertTrue(AppDriver.tap(home, "See Details"));
        // The condition, description, photo link and seller lines are matched as one string, so
        // their order in the dialog is checked too.
        String details = AppDriver.shownText(shown("OfferDetailsDialog"));
        assertTrue(details.contains("Offer Details\n$189.99\nCondition: Refurbished\n"
                + "Description: Restored by the maker with a new bowl and beater; 90-day warranty.\nSee item photo\nSold by: Brivatia"));
        assertFalse(details.contains("Visit the seller's store"));
        assertTrue(AppDriver.tap(shown("OfferDetailsDialog"), "See item photo"));
        // Called only for its wait: the photo dialog must be shown before the image request is
        // looked for.
        shown("ShowImageDialog");
        // The log is polled rather than read once, so the image request may arrive after the
        // dialog shows.
        assertTrue(AppDriver.settle(() -> backend.requests().stream().anyMatch(r -> r.startsWith("GET /images/stand-mixer-condition.png"))));
    }

    @Test
    public void showsTheProp65WarningOfAProduct() {
        OtherOffersPanelDialogTest.openProduct(home, "Vinyl Garden Hose 50 ft.");
        assertTrue(AppDriver.tap(home, "Prop 65 WARNING"));
        assertTrue(AppDriver.shownText(shown("CAProp65Fragment")).contains("WARNING: This product can expose you to chemicals "
                + "including lead, which is known to the State of California to cause cancer and birth defects or other reproductive harm."));
    }

    @Test
    public void showsTheEcoRebatesWhereTheyRun() {
        ProductDetailFragment product = OtherOffersPanelDialogTest.openProduct(home, "Heat Pump Water Heater 50 gal.");
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(product.getView()).contains("Save up to $300.00 with available rebates")));
        assertTrue(AppDriver.tap(home, "Save up to $300.00"));
        // Both rebate dialogs are tagged with their own class names.
        View rebates = shown(EcoRebateDialogFragment.class.getName());
        String shown = AppDriver.shownText(rebates);
        assertTrue(shown.contains("Save up to $300.00 with rebates available near 60523"));
        assertTrue(shown.contains("Mail-in rebate: $300.00\n$300.00\nProgram: Utility energy rebate\nPurchase between "));
        assertTrue(AppDriver.tap(rebates, "See Details"));
        assertTrue(AppDriver.shownText(shown(InstantRebateDetailDialog.class.getName())).contains("Rebate value: $0.00"));
        // The program's form opens in the browser.
        assertTrue(AppDriver.tap(rebates, "Get the rebate form"));
        // Compares the data string of the next intent the activity started.
        assertEquals("https://rebates.example/2601", AppDriver.nextStarted(home).getDataString());
    }

    @Test
    public void aProductWithoutRebatesAtTheZipCodeShowsNone() {
        ProductDetailFragment product = OtherOffersPanelDialogTest.openProduct(home, "Tankless Electric Water Heater 18 kW");
        // Waits first for the rebate lookup to be answered with 200, so the absence checked below
        // follows from that answer and not from a page that is still loading.
        assertTrue(AppDriver.settle(() -> backend.requests().stream().anyMatch(
                r -> r.startsWith("GET /sal/v2/rebate/productRebateDetails") && r.endsWith(" 200"))));
        assertFalse(AppDriver.shownText(product.getView()).contains("Save up to"));
    }

    @Test
    public void showsTheLeaseToOwnPanel() {
        ProductDetailFragment product = OtherOffersPanelDialogTest.openProduct(home, "Tankless Electric Water Heater 18 kW");
        // $549.99 over twelve months.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(product.getView()).contains("Lease-to-own, no credit needed:\n$45.84/month")));
        assertTrue(AppDriver.tap(home, "Lease-to-own, no credit needed"));
        View panel = shown("LeasingInnerPanelFragment");
        assertTrue(AppDriver.shownText(panel).contains("Lease-to-own with NO credit required!"));
        assertTrue(AppDriver.tap(panel, "Learn more about leasing"));
        // The link loads inside the panel's own web view, so the URL is read from that view's
        // shadow and not from a started intent.
        WebView page = panel.findViewById(R.id.dap_page_learn_more);
        assertEquals("http://www.brivatia.example:8089/dap/kmobile/leasing", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void explainsTheProtectionAgreements() {
        ProductDetailFragment product = OtherOffersPanelDialogTest.openProduct(home, "Tankless Electric Water Heater 18 kW");
        // The cart's plans for a $549.99 item: 12% and 18% of its price.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(product.getView()).contains(
                "Protection Agreements\nProtection plans starting at $65.99")));
        assertTrue(AppDriver.tap(home, "Protection plans starting at"));
        String help = AppDriver.shownText(shown("ProtectionAgreementHelpFragment"));
        // 12% of 549.99 is 65.9988 and 18% is 98.9982; the expected $65.99 and $98.99 drop what
        // lies below a cent, and the lower plan gives the page's "starting at" price.
        assertTrue(help.contains("No, thanks\n3 Year\n$65.99\n5 Year\n$98.99"));
        assertTrue(help.contains("Risk-Free Cancellation\nYou may cancel your contract at any time."));
    }

    @Test
    public void explainsTheCarePlansOfAJewelryItem() {
        ProductDetailFragment product = OtherOffersPanelDialogTest.openProduct(home, "Diamond Stud Earrings 1/2 ct.");
        // The care plans for a $699.99 item: 8% and 12% of its price.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(product.getView()).contains(
                "Jewelry Care Plan\nProtection plans starting at $55.99")));
        assertTrue(AppDriver.tap(home, "Protection plans starting at"));
        String help = AppDriver.shownText(shown("JewelryCareHelpFragment"));
        // 8% of 699.99 is 55.9992 and 12% is 83.9988, shown cut to $55.99 and $83.99.
        assertTrue(help.contains("No, thanks\n2 Year\n$55.99\nCare Plan\n4 Year\n$83.99\nCare Plan"));
        assertTrue(help.contains("Jewelry Care Plan\nJewelry Care Plan"));
        // The cancellation text shown in the protection agreements' help must not appear in the
        // jewelry help.
        assertFalse(help.contains("Risk-Free Cancellation"));
    }
}
