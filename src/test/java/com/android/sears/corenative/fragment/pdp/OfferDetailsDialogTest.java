package com.android.sears.corenative.fragment.pdp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The product page's offer information: offer details of a refurbished item, the Prop 65 warning. */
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
        assertTrue(AppDriver.settle(() -> {
            Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(tag);
            return fragment != null && fragment.getView() != null;
        }));
        return home.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    @Test
    public void showsTheDetailsOfARefurbishedOffer() {
        ProductDetailFragment product = OtherOffersPanelDialogTest.openProduct(home, "Stand Mixer 5 qt., Refurbished");
        assertTrue(AppDriver.shownText(product.getView()).contains("Condition: Refurbished\nSee Details\nRefurbished Price\n$229.99\n$189.99"));
        // A product without a warning has no Prop 65 section.
        assertFalse(AppDriver.shownText(product.getView()).contains("Prop 65"));
        assertTrue(AppDriver.tap(home, "See Details"));
        String details = AppDriver.shownText(shown("OfferDetailsDialog"));
        assertTrue(details.contains("Offer Details\n$189.99\nCondition: Refurbished\n"
                + "Description: Restored by the maker with a new bowl and beater; 90-day warranty.\nSee item photo\nSold by: Brivatia"));
        assertFalse(details.contains("Visit the seller's store"));
        assertTrue(AppDriver.tap(shown("OfferDetailsDialog"), "See item photo"));
        shown("ShowImageDialog");
        assertTrue(AppDriver.settle(() -> backend.requests().stream().anyMatch(r -> r.startsWith("GET /images/stand-mixer-condition.png"))));
    }

    @Test
    public void showsTheProp65WarningOfAProduct() {
        OtherOffersPanelDialogTest.openProduct(home, "Vinyl Garden Hose 50 ft.");
        assertTrue(AppDriver.tap(home, "Prop 65 WARNING"));
        assertTrue(AppDriver.shownText(shown("CAProp65Fragment")).contains("WARNING: This product can expose you to chemicals "
                + "including lead, which is known to the State of California to cause cancer and birth defects or other reproductive harm."));
    }
}
