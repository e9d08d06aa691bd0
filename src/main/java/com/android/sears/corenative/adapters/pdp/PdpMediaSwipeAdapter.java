/*
 * Feeds a ViewPager with product media pages. Each AdapterData entry becomes one of two page
 * types: an image page loaded with Picasso, or a page whose WebView plays a YouTube video in an
 * embedded iframe. The constructor measures the display once, and every image request reuses those
 * dimensions. insertData adds image URLs at runtime and returns the page index, so a caller can
 * move to that image whether it was already present or just appended.
 */
package com.android.sears.corenative.adapters.pdp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.android.sears.corenative.fragment.ProductImageFragment;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;

public class PdpMediaSwipeAdapter extends PagerAdapter implements Serializable {
    /**
     * Kept as an Activity, not a plain Context, because calculateImgWidthAndHeight reads the
     * display through its WindowManager.
     */
    private Activity ctx;
    /**
     * Backing list for the pages. The constructor stores the caller's list reference, so later
     * changes made through getUrls or the caller's own reference change what the pager reads.
     */
    ArrayList<AdapterData> urls;
    private static final String TAG = "PdpMediaSwipeAdapter";
    /**
     * The 400 defaults hold only until the constructor calls calculateImgWidthAndHeight.
     */
    private int mReqImageWidth = 400;
    private int mReqImageHeight = 400;

    /**
     * PdpMediaSwipeAdapter class
     *
     * @param ctx  context
     * @param urls array of urls
     */
    public PdpMediaSwipeAdapter(Activity ctx, ArrayList<AdapterData> urls) {
        this.ctx = ctx;
        this.urls = new ArrayList<>();
        this.urls = urls;
        // Sizes must be known before any page is instantiated, since instantiateItem appends them
        // to every image URL.
        calculateImgWidthAndHeight();
    }

    /**
     * @return the adapter's media entries
     */
    public ArrayList<AdapterData> getUrls() {
        return urls;
    }

    /**
     * insert data into adapter
     *
     * @param imgUrl image url
     * @return index
     */
    public int insertData(String imgUrl) {
        // A null list is created here so insertData still works when the adapter was built with
        // null; getCount treats null as zero pages.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        // Linear, case-insensitive scan. For entries [a, b], inserting "B" stops at index 1 and
        // adds nothing, while inserting "c" runs to index 2, equal to size, so it is appended at
        // index 2.
        int index = 0;
        for (AdapterData pdpMediaSwipeAdaptData : urls) {
            if (pdpMediaSwipeAdaptData.url.equalsIgnoreCase(imgUrl)) {
                break;
            }
            index++;
        }
        if (index >= urls.size()) {
            urls.add(new AdapterData(imgUrl, true));
            // The pager is told to refresh only when an entry was actually appended.
            notifyDataSetChanged();
        }
        return index;
    }

    @Override
    public int getCount() {
        return (urls == null) ? 0 : urls.size();
    }

    @SuppressWarnings("ConstantConditions")
    @SuppressLint({"SetJavaScriptEnabled", "InflateParams"})
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        // The entry's isImage flag picks the page type: an image layout with Picasso, or a video
        // layout with a WebView.
        if (urls.get(position).isImage) {
            LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.pdp_media_swipe_layout, container, false);
            // The URL carries the screen-derived size, for example 864 by 1536 on a 1080 by 1920
            // display.
            String appendedImageUrl = Util.appendWidthHeightToImageUrl(urls.get(position).url, mReqImageWidth,
                    mReqImageHeight);
            Picasso.get().load(appendedImageUrl).into((ImageView) view.findViewById(R.id.touch_image_view));
            // PagerAdapter does not attach pages itself, so the inflated view is added to the
            // container here, and removed again in destroyItem.
            container.addView(view);
        } else {
            LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.pdp_large_video_item, container, false);
            WebView webview = view.findViewById(R.id.videoWebView);
            displayVideo(webview, urls.get(position));
            container.addView(view);
        }
        // The view itself is the page key, which is why isViewFromObject compares by identity and
        // destroyItem casts it back to a View.
        return view;
    }

    private void displayVideo(WebView webview, AdapterData video) {
        // Each video WebView is added to a static collection held by ProductImageFragment before
        // its content is loaded.
        ProductImageFragment.sRunningWebviewContainer.add(webview);
        Logger.i("PDPCarousalAdapter", ":" + video.url);
        // Only the id extracted from url reaches the embed page; the entry's videoUrl field is not
        // read here.
        String videoId = Util.getYoutubeVideoId(video.url);
        String framevideo = "<html>\n" + "<body>\n" + "<iframe width=\"100%\" height=\"100%\"\n" + "src=\"" + "https://www.youtube.com/embed/" +
                videoId + "?controls=1&fs=0&modestbranding=1&rel=0\">\n" + "allowfullscreen=\"\" frameborder=\"0\"</iframe>\n" + "</body>\n</html>";
        // Returning true cancels any navigation the page starts and reloads the current embed page
        // instead, so the WebView never leaves the player.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(
                    WebView view, WebResourceRequest url) {
                view.reload();
                return true;
            }
        });
        // A scale of 0 leaves the initial zoom to the WebView default.
        webview.setInitialScale(0);
        WebSettings webSettings = webview.getSettings();
        // The embedded player needs JavaScript; media playback is also allowed to start without a
        // user gesture.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webview.loadData(framevideo, "text/html", "utf-8");
        webview.setVisibility(View.VISIBLE);
    }

    /**
     * calculate image width and height
     */
    private void calculateImgWidthAndHeight() {
        Display midDisplay = ctx.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        midDisplay.getSize(size);
        int deviceWidth = size.x;
        int deviceHeight = size.y;

        /**
         * decreasing by 20 percentage
         */
        mReqImageWidth = (int) Math.floor(deviceWidth * 0.80);
        mReqImageHeight = (int) Math.floor(deviceHeight * 0.80);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes the addView done in instantiateItem for the same page.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * class AdapterData
     **/
    public static class AdapterData implements Serializable {
        /**
         * For image entries this is the image URL; for video entries it is passed to
         * getYoutubeVideoId.
         */
        public String url;
        /**
         * Set only by the three-argument constructor.
         */
        public String videoUrl;
        public boolean isImage;

        public AdapterData(String url, boolean isImage) {
            this.url = url;
            this.isImage = isImage;
        }

        public AdapterData(String url, String videoUrl, boolean isImage) {
            this.url = url;
            this.videoUrl = videoUrl;
            this.isImage = isImage;
        }

    }
}
