/*
 * Drives the home screen against the backend that AppDriver starts, opens a product page and
 * checks whether its gift-registry entry is offered. A signed-in member taps the entry and picks
 * one of the registries the dialog lists. The add is then checked three ways: a confirmation
 * dialog, the recorded POST and the page's own message. A guest sees no entry, and the backend
 * records no registry request at all. Each test builds its own backend and activity and stops the
 * backend afterwards.
 */
package com.android.sears.corenative.fragment.pdp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Adding the product of the page to one of the member's gift registries. */
@RunWith(RobolectricTestRunner.class)
public class GiftRegistryDialogTest {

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
     * The tap runs inside the condition passed to settle, so it does not need the name to be on
     * screen at once. The page is accepted only once its view shows that same name.
     */
    private ProductDetailFragment openProduct(String name) {
        // (after a sign-in the home screen fills its rows anew)
        assertTrue(AppDriver.settle(() -> AppDriver.tap(home, name)));
        assertTrue(AppDriver.settle(() -> page() != null && AppDriver.shownText(page().getView()).contains(name)));
        return page();
    }

    private ProductDetailFragment page() {
        return (ProductDetailFragment) home.getSupportFragmentManager().findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
    }

    /**
     * The registry dialogs are looked up in the activity's framework fragment manager, not the
     * support one page() uses, to match the android.app.Fragment type; the result is null until
     * such a dialog is added.
     */
    private Fragment shown(String tag) {
        return home.getFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void aMemberAddsTheProductToARegistry() {
        AppDriver.signIn(home, "pat@example.com", "Secret123");
        ProductDetailFragment product = openProduct("Counter-Depth Refrigerator");
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(product.getView()).contains("Add to Gift Registry")));
        assertTrue(AppDriver.tap(home, "Add to Gift Registry"));

        assertTrue(AppDriver.settle(() -> shown("Gift Registry Dialog") != null));
        String registries = AppDriver.shownText(shown("Gift Registry Dialog").getView());
        assertTrue(registries.contains("Wedding Registry of Pat Lee & Sam Rivera\nPat & Sam's Wedding\n09/12/2027"));
        assertTrue(registries.contains("Housewarming Registry of Pat Lee\nOur New Home"));
        // A third registry name must be absent from the dialog's list.
        assertFalse(registries.contains("Baby Park"));

        assertTrue(AppDriver.tap(shown("Gift Registry Dialog").getView(), "Our New Home"));
        assertTrue(AppDriver.settle(() -> shown("Gift Added Dialog") != null));
        assertTrue(AppDriver.shownText(shown("Gift Added Dialog").getView()).contains("This item has been added"));
        // Log entries read as method, path and status, so this checks both that the add was sent
        // and that it was answered with 200.
        assertTrue(backend.requests().contains("POST /sal/v2/giftregistry/8800562/items?store=Brivatia 200"));
        assertTrue(AppDriver.shownText(product.getView()).contains("Item added to Your Registry!"));
    }

    @Test
    public void aGuestIsNotOfferedRegistries() {
        ProductDetailFragment product = openProduct("Counter-Depth Refrigerator");
        assertFalse(AppDriver.shownText(product.getView()).contains("Add to Gift Registry"));
        // The whole request log is searched, so a guest's page may not send even a registry
        // lookup.
        assertTrue(backend.requests().stream().noneMatch(r -> r.contains("/giftregistry")));
    }
}
