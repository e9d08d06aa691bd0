package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.adapters.pdp.PdpMediaSwipeAdapter;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The media viewer: a tap on the product page's picture shows all of the product's pictures and its video. */
@RunWith(RobolectricTestRunner.class)
public class ProductImageFragmentTest {

    /**
     * Base for the expected picture URLs, served by the backend from its own port on 127.0.0.1.
     */
    private static final String IMAGES = "http://127.0.0.1:" + StandInBackend.PORT + "/images/";

    private StandInBackend backend;
    private MenuDrawerActivity home;

    @Before
    public void openHome() throws Exception {
        backend = AppDriver.startBackend();
        home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        // The home screen's popular row must be shown before openProduct can tap a card in it.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Popular right now")));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void showsEveryPictureAndTheVideoAndSwipes() {
        ProductDetailFragment product = ProductDetailFragmentTest.openProduct(home, "Counter-Depth Refrigerator");
        // The image view may not take clicks itself, so the walk climbs its parents to the first
        // clickable one and clicks that.
        View picture = product.getView().findViewById(R.id.carouselProductImage);
        while (!picture.isClickable()) {
            picture = (View) picture.getParent();
        }
        picture.performClick();
        assertTrue(AppDriver.settle(() -> home.getSupportFragmentManager()
                .findFragmentById(R.id.container_fragment) instanceof ProductImageFragment));
        // The container now holds the viewer in place of the product page, so the same id lookup
        // finds it.
        ProductImageFragment viewer = (ProductImageFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.container_fragment);
        ViewPager pager = viewer.getView().findViewById(R.id.viewPager);
        PdpMediaSwipeAdapter media = (PdpMediaSwipeAdapter) pager.getAdapter();
        RecyclerView thumbnails = viewer.getView().findViewById(R.id.recyclerView);
        // The product's three pictures, then its video; the first is shown and its thumbnail marked.
        assertEquals(4, media.getCount());
        assertEquals(IMAGES + "counter-depth-refrigerator.png", media.getUrls().get(0).url);
        assertEquals(IMAGES + "counter-depth-refrigerator-open.png", media.getUrls().get(1).url);
        assertEquals(IMAGES + "counter-depth-refrigerator-side.png", media.getUrls().get(2).url);
        assertFalse(media.getUrls().get(3).isImage);
        assertEquals(0, pager.getCurrentItem());
        // View type 1 marks the selected thumbnail and 0 an unselected one; the checks after the
        // swipe use the same values.
        assertEquals(1, thumbnails.getAdapter().getItemViewType(0));

        // Swiping on to the video marks its thumbnail and plays the product's video in the page.
        pager.setCurrentItem(3);
        // Waits for the fourth thumbnail to become the marked one before the first is checked as
        // unmarked.
        AppDriver.settle(() -> thumbnails.getAdapter().getItemViewType(3) == 1);
        assertEquals(0, thumbnails.getAdapter().getItemViewType(0));
        // The expected URL is looked for inside the loaded HTML and ends at the ?, so any
        // parameters after it are accepted.
        assertTrue(AppDriver.settle(() -> videoPlayed(pager, "https://www.youtube.com/embed/Fr0stL1ne22?")));
    }

    /**
     * Depth-first search of the view tree under view for a WebView whose last loadData content
     * contains url. It returns false when none does, including when no data was loaded yet.
     */
    private static boolean videoPlayed(View view, String url) {
        if (view instanceof WebView) {
            // Robolectric's ShadowWebView records the last loadData call; null means the WebView
            // was never given data that way.
            ShadowWebView.LoadData shown = shadowOf((WebView) view).getLastLoadData();
            return shown != null && shown.data.contains(url);
        }
        // A WebView is also a ViewGroup, but it returns in the branch above, so its own children
        // are never searched.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (videoPlayed(((ViewGroup) view).getChildAt(i), url)) {
                    return true;
                }
            }
        }
        return false;
    }
}
