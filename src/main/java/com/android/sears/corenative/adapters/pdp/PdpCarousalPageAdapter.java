/*
 * Feeds a ViewPager carousel of product media. Each page is either an image, loaded with Picasso
 * at a size derived from the screen, or a video played in a WebView through a YouTube embed
 * iframe. The constructor measures the window once, so image sizes stay fixed for the adapter's
 * life. insertData adds image pages and reports their index, and instantiateItem builds one page
 * per entry. The most recently built video WebView is kept in a field, and that is the view
 * reloadVideo, playWebViewVideo and pauseWebViewVideo act on.
 */
package com.android.sears.corenative.adapters.pdp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PdpCarousalPageAdapter extends PagerAdapter {
    Activity context;
    ArrayList<AdapterData> urls;
    private INotifyPageClick pageClickListener;
    /**
     * The defaults of 400 are replaced in the constructor by calculateImgWidthAndHeight.
     */
    private int mReqImageWidth = 400;
    private int mReqImageHeight = 400;
    /**
     * Only the last video page created is held here, so the public play, pause and reload methods
     * act on that one view.
     */
    private WebView displayVideo;

    /**
     * False while a navigation-triggered reload is pending and true once onPageFinished fires;
     * reloadVideo checks it.
     */
    public boolean isWebViewLoaded = false;
    /**
     * These are the sizes passed to Util when building image URLs, as opposed to the on-screen
     * layout size in mReqImageWidth.
     */
    private int imageWidth;
    private int imageHeight;

    public PdpCarousalPageAdapter(Activity ctx, ArrayList<AdapterData> urls) {
        this.context = ctx;
        this.urls = urls;
        calculateImgWidthAndHeight();

    }

    public void registerCallback(INotifyPageClick pageClickListener) {
        this.pageClickListener = pageClickListener;
    }

    public ArrayList<AdapterData> getUrls() {
        return this.urls;
    }

    /**
     * Matching ignores case and skips entries with a null url; a null list never matches.
     */
    public boolean isUrlInAdapter(String url) {
        if (urls == null) return false;

        for (AdapterData data : urls) {
            if (data.url != null && data.url.equalsIgnoreCase(url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the index of the first entry whose url equals the given one, ignoring case, and
     * appends it as a new image page when it is absent. With [a, b], inserting B returns 1 and
     * adds nothing, while inserting c appends it and returns 2. A null url is never added, and the
     * list size is returned instead.
     */
    public int insertData(String url) {

        if (urls == null)
            urls = new ArrayList<>();

        int index = 0;
        for (AdapterData data : urls) {
            if (data.url != null && data.url.equalsIgnoreCase(url)) {
                break;
            }
            index++;
        }


        // The loop only reaches the list size when no entry matched.
        if (index >= urls.size() && url != null) {
            urls.add(new AdapterData(url, true));
            notifyDataSetChanged();
        }

        return index;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {


        // Entries with isImage false are built as video pages.
        if (urls.get(position).isImage) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.search_carousel_item, container, false);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pageClickListener.onPageClick();
                }
            });
            String url = urls.get(position).url;


            if (url != null) {
                ImageView imageView = itemView.findViewById(R.id.carouselProductImage);
                // The required width is used for both dimensions, giving a square centred frame.
                ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(mReqImageWidth, mReqImageWidth);
                ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER;
                imageView.setLayoutParams(params);

                String imgUrl = Util.appendWidthHeightToImageUrl(url, imageWidth, imageHeight);
                Picasso.get()
                        .load(imgUrl)
                        .into(imageView);
                container.addView(itemView);

            }

            return itemView;
        } else {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.pdp_video_item, container, false);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pageClickListener.onPageClick();
                }
            });

            // This WebView becomes the adapter's current video view, replacing any earlier one.
            displayVideo((WebView) itemView.findViewById(R.id.videoWebView), urls.get(position));
            container.addView(itemView);
            return itemView;
        }


    }

    private void displayVideo(WebView webView, AdapterData video) {

        displayVideo = webView;
        displayVideo.setVisibility(View.VISIBLE);
        // Registers the view in the fragment's shared static collection of running web views.
        ProductDetailFragment.sRunningWebviewContainer.add(displayVideo);

        Logger.i("PDPCarousalAdapter", ":" + video.url);

        displayVideo.setWebViewClient(new WebViewClient() {
            // For API 24 and above
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                // Returning true cancels any navigation inside the embed, and the current page is
                // reloaded instead, so the view stays on the video.
                isWebViewLoaded = false;
                webView.reload();

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                isWebViewLoaded = true;

            }

        });

        displayVideo.setBackgroundColor(0x00000000);
        WebSettings settings = displayVideo.getSettings();
        // JavaScript, DOM storage and playback without a user gesture are enabled so the embedded
        // player can run inside the page.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setMediaPlaybackRequiresUserGesture(false);

        // Only the video id taken from the stored url goes into the embed address.
        String videoId = Util.getYoutubeVideoId(video.url);

        String html = "<html>\n" +
                "<body>\n" +
                "<iframe width=\"100%\" height=\"100%\"\n" +
                "src=\"https://www.youtube.com/embed/" + videoId + "?controls=1&fs=0&modestbranding=1&rel=0\">\n" +
                "allowfullscreen=\"\" frameborder=\"0\"</iframe>\n" +
                "</body>\n" +
                "</html>";

        displayVideo.loadData(html, "text/html", "utf-8");
    }

    /**
     * Both required sizes are 58 percent of the window, floored; a 1080 by 1920 window gives 626
     * by 1113. Util then derives from these the width and height that are put into image URLs.
     */
    private void calculateImgWidthAndHeight() {
        Display display = context.getWindowManager().getDefaultDisplay();
        Point windowSize = new Point();
        display.getSize(windowSize);

        int screenWidth = windowSize.x;
        int screenHeight = windowSize.y;
        double ratio = 0.58;

        mReqImageWidth = (int) Math.floor(screenWidth * ratio);
        mReqImageHeight = (int) Math.floor(screenHeight * ratio);

        imageWidth = Util.calculateImageWidth(mReqImageWidth);
        imageHeight = Util.calculateImageHeight(mReqImageHeight);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    /**
     * The reload is skipped until a page load has finished.
     */
    public void reloadVideo() {
        if (displayVideo != null && isWebViewLoaded) {
            displayVideo.reload();
        }
    }

    /**
     * onResume and onPause resume or pause the WebView; both do nothing before any video page has
     * been built.
     */
    public void playWebViewVideo() {
        if (displayVideo != null) displayVideo.onResume();
    }

    public void pauseWebViewVideo() {
        if (displayVideo != null) displayVideo.onPause();
    }

    public WebView getWebView() {
        return displayVideo;
    }

    public interface INotifyClick {
        public void onItemClick(View v);
    }

    /**
     * Holds one carousel entry. url is the image address or the video link, and the two-argument
     * constructor leaves videoURL null.
     */
    public static class AdapterData {
        public String url, videoURL;
        public boolean isImage;

        public AdapterData(String url, String videoURL, boolean isImage) {
            this.url = url;
            this.videoURL = videoURL;
            this.isImage = isImage;
        }

        public AdapterData(String url, boolean isImage) {
            this.url = url;
            this.isImage = isImage;
        }
    }
}
