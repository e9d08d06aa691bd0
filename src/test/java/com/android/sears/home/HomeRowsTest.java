package com.android.sears.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.fragment.MemberRewardsFragment;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.SearchResultFragment;
import com.android.sears.corenative.fragment.pdp.wishlists.ListItemDetailsFragment;
import com.android.sears.login.view.LoginActivity;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/**
 * The home rows: the welcome row (a guest's invitation, a member's name and points, the free shipping items in reach),
 * the lists preview, the popular items' prices, and where taps lead.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRowsTest {

    private StandInBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
    }

    @After
    public void stopBackend() {
        AppDriver.signOut();
        backend.stop();
    }

    @Test
    public void guestIsInvitedToJoinAndAProductOpensItsPage() {
        MenuDrawerActivity guest = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(guest).contains("Sponsored products")));
        View rows = guest.findViewById(R.id.recyclerView);
        assertTrue(AppDriver.shownText(rows).startsWith("Sign In\nJoin for Free\n"));
        assertFalse(AppDriver.shownText(rows).contains("Recent lists"));

        assertTrue(AppDriver.tap(rows, "Join for Free"));
        Intent join = AppDriver.nextStarted(guest);
        assertEquals(LoginActivity.class.getName(), join.getComponent().getClassName());
        assertTrue(join.getBooleanExtra("isRegister", false));

        assertTrue(AppDriver.tap(rows, "Mechanics Tool Set"));
        assertTrue(AppDriver.settle(() -> shown(guest) instanceof ProductDetailFragment));
    }

    @Test
    public void aGuestsFailedListsLoadMakesNoList() throws Exception {
        Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup();
        assertTrue(AppDriver.settle(() -> backend.requests().contains("GET /sal/v1/universallist/lists 401")));
        assertTrue(AppDriver.drain());
        assertTrue(AppDriver.settle(() -> !AppDriver.loading()));
        assertFalse(backend.requests().stream().anyMatch(r -> r.startsWith("POST /sal/v1/universallist/lists")));
    }

    @Test
    public void memberSeesNamePointsAndListsAndTheRowsLeadOn() {
        MenuDrawerActivity home = AppDriver.signedInHome("pat@example.com", "Secret123");
        View rows = home.findViewById(R.id.recyclerView);
        // The app makes the member's save-for-later list on sign-in; the row shows the newest lists first. (Which
        // list comes second depends on the order of the create's answer and the home's reload of the lists: the app
        // adds the new list to the lists it holds in place, so when the reload came first it shows the new list twice.)
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(rows).contains(
                "Recent lists\nview all\nSave for Later\nThis list is empty\n")
                && AppDriver.shownText(rows).contains("FREECASH")));
        assertTrue(backend.requests().contains("POST /sal/v1/universallist/lists 201"));
        // 12,500 points are $12.50, 1,500 expire on June 30, 2030; two free cash offers are worth $25.
        assertTrue(AppDriver.shownText(rows).startsWith("Hello,\nPat\nYou have\n12\n50\navailable\nHurry! $1.50 will expire on 06/30/30\n"
                + "Shop eligible items\nFree Cash\nYou have 2 FREECASH in points offers worth $25\nSee details\n"));

        // The welcome row leads to the rewards screen, a list's preview to the list.
        View list = AppDriver.card(home, "Save for Later").findViewById(R.id.item_container);
        rows.findViewById(R.id.member_benefits).performClick();
        assertTrue(AppDriver.settle(() -> shown(home) instanceof MemberRewardsFragment));
        list.performClick();
        assertTrue(AppDriver.settle(() -> shown(home) instanceof ListItemDetailsFragment));
    }

    @Test
    public void aMemberWhoseDeviceWritesDecimalCommasSeesTheSamePoints() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            MenuDrawerActivity home = AppDriver.signedInHome("pat@example.com", "Secret123");
            View rows = home.findViewById(R.id.recyclerView);
            assertTrue(AppDriver.settle(() -> AppDriver.shownText(rows).contains("FREECASH")));
            assertTrue(AppDriver.shownText(rows).startsWith("Hello,\nPat\nYou have\n12\n50\navailable\nHurry! $1.50 will expire on "));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void aCategoryTileShowsItsProducts() {
        MenuDrawerActivity home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        View rows = home.findViewById(R.id.recyclerView);
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(rows).contains("POWER TOOLS")));
        assertTrue(AppDriver.tap(rows, "POWER TOOLS"));
        // Power Tools has no subcategories, so the tile opens the category's results: its 11 products, no hand tools.
        assertTrue(AppDriver.settle(() -> shown(home) instanceof SearchResultFragment
                && AppDriver.shownText(home).contains("Power Tools\n11 results\nRefine\nAll Results\nNearest Store\n"
                + "20V Cordless Drill Kit\n")));
        assertFalse(AppDriver.shownText(home).contains("Mechanics Tool Set"));
    }

    @Test
    public void popularItemsShowTheirPriceAndASaleItemsRegularPriceStruck() {
        MenuDrawerActivity home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Hearthway Cast Iron Skillet")));
        View popular = AppDriver.card(home, "Popular right now");
        // The drill kit is on sale: $99.99, its regular $129.99 struck; the skillet is not: its one price.
        assertTrue(AppDriver.shownText(popular).startsWith("Popular right now\nIronhand 20V Cordless Drill Kit\n$129.99\n(1204)\n"
                + "$99.99\nHearthway Cast Iron Skillet 12 in.\n(990)\n$39.99\n"));
        assertFalse(AppDriver.shownText(popular).contains("$0.00"));
        TextView regular = (TextView) AppDriver.withText(popular, "$129.99");
        assertTrue((regular.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
    }

    @Test
    public void shopEligibleItemsListsTheFreeShippingItemsInReach() {
        MenuDrawerActivity home = AppDriver.signedInHome("pat@example.com", "Secret123");
        View rows = home.findViewById(R.id.recyclerView);
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(rows).contains("Shop eligible items")));
        assertTrue(AppDriver.tap(rows, "Shop eligible items"));
        // Pat's $12.50 reaches the free shipping items up to $25 that Brivatia or Sears sells: the hammer and the hose,
        // not OutfitRow's $29.99 shirt nor the $49.99 grill cover. The title reads the tag as words.
        assertTrue(AppDriver.settle(() -> shown(home) instanceof SearchResultFragment
                && AppDriver.shownText(home).contains("\nFree Shipping\n2 results\nRefine\nAll Results\nNearest Store\nClaw Hammer 16 oz.\n$24.99\n")));
    }

    private static Fragment shown(MenuDrawerActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container_fragment);
    }
}
