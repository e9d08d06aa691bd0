/*
 * Searches from the drawer activity against a StandInBackend and checks the discover screen, which
 * answers a department term with category cards and product cards. A category card, or a See more
 * link, then narrows the results to that category's products. This is checked by the result count
 * on screen and by the catGroupPath in the logged search request. A second search replaces the
 * first search's categories instead of adding to them.
 */
package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.constants.FragmentsTags;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A term naming a department is answered with its categories; a category shows its products. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class DiscoverSearchFragmentTest {

    private StandInBackend backend;
    private MenuDrawerActivity home;

    @Before
    public void startApp() throws Exception {
        backend = AppDriver.startBackend();
        home = AppDriver.searchHome();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aDepartmentTermListsItsCategoriesAndACategoryItsProducts() {
        AppDriver.search(home, "electronics");
        // The screen is identified by its fragment tag, and it must also show a category before
        // the next check reads the text.
        assertTrue(AppDriver.settle(() -> home.getSupportFragmentManager()
                .findFragmentByTag(FragmentsTags.DISCOVER_SEARCH_SCREEN) != null
                && AppDriver.shownText(home).contains("Headphones")));
        assertTrue(AppDriver.shownText(home).contains("TVs"));

        AppDriver.search(home, "tools");
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Hand Tools")));
        String shown = AppDriver.shownText(home);
        assertTrue(shown.contains("Power Tools") && shown.contains("Tool Storage"));
        // Headphones is missing, which shows that the tools search replaced the electronics
        // categories.
        assertFalse(shown.contains("Headphones"));

        cardOf("Hand Tools").performClick();
        // Hand tools only: the tool set, the socket set and the hammer.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("3 results")));
        assertTrue(AppDriver.shownText(home).contains("Mechanics Tool Set, 230 pieces"));
        // catGroupPath is URL-encoded: %7C is the vertical bar and + is a space, so the path reads
        // Tools|Hand Tools.
        assertTrue(backend.requests().stream().anyMatch(r -> r.contains("/sal/v1/products/search?")
                && r.contains("catGroupPath=Tools%7CHand+Tools")));
    }

    @Test
    public void aProductsCardOpensItsPageAndSeeMoreItsCategorysResults() {
        AppDriver.search(home, "outdoor living");
        // Both the heading and the product card must be shown before the product is opened, so the
        // card is on screen to tap.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("We found outdoor living in 3 categories")
                && AppDriver.shownText(home).contains("Gas Grill, 3 burners")));

        // The tap lands on the card that holds the product's picture, name and price.
        ProductDetailFragmentTest.openProduct(home, "Gas Grill, 3 burners");

        // Back leaves the product page for the discover screen, where the See more link is.
        home.onBackPressed();
        // The tap sits inside settle, so the condition is evaluated again until the link is on
        // screen and the tap lands.
        assertTrue(AppDriver.settle(() -> AppDriver.tap(home, "See more results in Grills")));
        // The grills only: gas, charcoal and pellet grills, the cover and the set.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("5 results")));
        // Outdoor+Living%7CGrills decodes to Outdoor Living|Grills, the department and category
        // path.
        assertTrue(backend.requests().stream().anyMatch(r -> r.contains("/sal/v1/products/search?")
                && r.contains("catGroupPath=Outdoor+Living%7CGrills")));
    }

    /** The category's title card in the list. */
    private View cardOf(String name) {
        // Only rows currently laid out as children of the list are searched. A card that is not
        // among them is not found, and the method throws.
        ViewGroup list = home.findViewById(R.id.disc_cat_title_rc);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without a title card view give null here and are skipped.
            View card = list.getChildAt(i).findViewById(R.id.title_card_view);
            if (card != null && AppDriver.shownText(card).contains(name)) {
                return card;
            }
        }
        throw new AssertionError("no card " + name);
    }
}
