package com.android.sears.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.sears.AppDriver;
import com.android.sears.CouponCenter.fragments.CouponCenterFragment;
import com.android.sears.WebLoads;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Links from outside the app (a web link, a push message's URL) open the screen they name. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /**
     * Set anew for each test; the search test reads its request log.
     */
    private StandInBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aProductLinkOpensItsPageAndAnotherLinkTheWebPage() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(RoutingConstants.INDEX + "p-07110001000"));
        // The controller is kept, not just the activity, so the test can later deliver a second
        // intent to the same instance.
        ActivityController<MenuDrawerActivity> started = Robolectric.buildActivity(MenuDrawerActivity.class, link).setup();
        MenuDrawerActivity home = started.get();
        // Waits until the product fragment, found by its tag, has a view showing the product's
        // name, not merely until the fragment exists.
        assertTrue(AppDriver.settle(() -> {
            Fragment product = home.getSupportFragmentManager().findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
            return product != null && product.getView() != null
                    && AppDriver.shownText(product.getView()).contains("Side-by-Side Refrigerator 26 cu. ft.");
        }));

        // The app is brought back by a link that no native screen handles: the main web view shows it.
        String about = RoutingConstants.INDEX + "content/about-us";
        // newIntent followed by pause and resume mirrors an already running activity being handed
        // a new link and coming back to the front.
        started.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(about))).pause().resume();
        // The expected page is the link with every "http:" turned into "https:", so the test
        // expects the web view to load the link over https. If INDEX is already https, the replace
        // changes nothing.
        assertTrue(AppDriver.settle(() -> WebLoads.pages(home.findViewById(R.id.sWebview)).stream()
                .anyMatch(page -> page.startsWith(about.replace("http:", "https:")))));
        // The web content container must be visible, not just loaded behind a native screen.
        assertEquals(View.VISIBLE, home.findViewById(R.id.content).getVisibility());
    }

    @Test
    public void aLinkToAnotherSiteIsNotOpenedInTheMainWebView() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.partner.example/deals"));
        MenuDrawerActivity home = Robolectric.buildActivity(MenuDrawerActivity.class, link).setup().get();
        // assertFalse: settle must come back false, meaning no page on the other site was loaded
        // by the time it gave up.
        assertFalse(AppDriver.settle(() -> WebLoads.pages(home.findViewById(R.id.sWebview)).stream()
                .anyMatch(page -> page.contains("partner.example"))));
    }

    @Test
    public void aSearchLinkOpensTheResultsForItsTerm() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(RoutingConstants.INDEX + "?search=drill"));
        MenuDrawerActivity home = Robolectric.buildActivity(MenuDrawerActivity.class, link).setup().get();
        assertTrue(AppDriver.settle(() -> backend.requests().stream()
                .anyMatch(r -> r.contains("/sal/v1/products/search?") && r.contains("q=drill"))));
        assertTrue(AppDriver.settle(() -> {
            Fragment results = home.getSupportFragmentManager().findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN);
            return results != null && results.getView() != null
                    && AppDriver.shownText(results.getView()).contains("Drill");
        }));
    }

    @Test
    public void aPushMessagesUrlOpensTheCouponCenter() {
        // No action and no data: only the "pushUrl" extra carries the link, as a push message's
        // intent does.
        Intent push = new Intent().putExtra("pushUrl", RoutingConstants.INDEX + "promos/ecoupons");
        MenuDrawerActivity home = Robolectric.buildActivity(MenuDrawerActivity.class, push).setup().get();
        // The coupon center is looked for by container id, so it must be the fragment currently in
        // the main container.
        assertTrue(AppDriver.settle(() -> home.getSupportFragmentManager()
                .findFragmentById(R.id.container_fragment) instanceof CouponCenterFragment));
    }
}
