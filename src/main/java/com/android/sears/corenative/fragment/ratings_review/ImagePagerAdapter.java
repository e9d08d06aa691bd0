/*
 * Builds each page of a ViewPager from a list of review media. Video items are shown in a WebView,
 * and every other item is shown as a sized image with its caption. instantiateItem inflates a
 * fresh layout for each page and adds it to the container, destroyItem removes it, and the view
 * itself serves as the page key, which isViewFromObject checks by identity. Videos go through
 * displayVideo, which turns the item URL into an embed URL, escapes it and inserts it into an HTML
 * template read from a raw resource.
 */
package com.android.sears.corenative.fragment.ratings_review;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.modals.pdp.reviewrating.ImageAndVideoData;
import com.android.sears.corenative.modals.pdp.reviewrating.ImageDetail;
import com.android.sears.corenative.utils.Util;
import com.android.sears.webinterface.WebViewClient_21;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;

/**
 * A pager adapter that displays review images and videos.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private Context mContext;
    private ReviewContract reviewContract;
    private ArrayList<ImageAndVideoData> imageAndVideoList;

    public ImagePagerAdapter(Context context, ArrayList<ImageAndVideoData> list, ReviewContract reviewContract) {
        mContext = context;
        imageAndVideoList = list;
        this.reviewContract = reviewContract;
    }

    public ImagePagerAdapter(Context context, ArrayList<ImageAndVideoData> list) {
        mContext = context;
        imageAndVideoList = list;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        final ImageAndVideoData imageAndVideoData = imageAndVideoList.get(position);
        // The type check is null-safe and case-insensitive. Any item not typed "video" is treated
        // as an image.
        if (imageAndVideoData.getType() != null && imageAndVideoData.getType().equalsIgnoreCase("video")) {

            LayoutInflater inflater = LayoutInflater.from(mContext);
            View layout = inflater.inflate(R.layout.pdp_large_video_item, container, false);

            WebView videoView = layout.findViewById(R.id.videoWebView);
            displayVideo(videoView,imageAndVideoData);
            container.addView(layout);
            return layout;
        } else {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.ratings_and_reviews_img_viewpager, container, false);
            final ImageView imageView = layout.findViewById(R.id.detailed_img);

            // Image pages use the first image detail (index 0), so every non-video item needs at
            // least one. getImageDetails() is not checked for null or empty.
            final ImageDetail imageDetail = imageAndVideoList.get(position).getImageDetails().get(0);

            String imageUrl = imageDetail.getUrl();
            imageUrl = Util.appendWidthHeightToImageUrl(imageUrl, 400, 400);

            // If a "video" image detail yields no bitmap or fails to load, the page falls back to
            // the video placeholder; anything else falls back to the blurred placeholder. The tag
            // set below keeps this weakly held Target alive until Picasso calls back.
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    if (bitmap!=null){
                        imageView.setImageBitmap(bitmap);
                    }else if ("video".equalsIgnoreCase(imageDetail.getType())) {
                        imageView.setImageResource(R.drawable.placeholder_video);
                    }
                    else{
                        imageView.setImageResource(R.drawable.placeholder_blur_img);
                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    if ("video".equalsIgnoreCase(imageDetail.getType())) {
                        imageView.setImageResource(R.drawable.placeholder_video);
                    }
                    else{
                        imageView.setImageResource(R.drawable.placeholder_blur_img);
                    }
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };

            imageView.setTag(target);
            Picasso.get().load(imageUrl).into(target);


            TextView image_text = layout.findViewById(R.id.caption_text);
            // The caption is set only when present. Each page is inflated fresh, so no earlier
            // caption can linger.
            if (imageDetail.getCaption()!= null){
                image_text.setText(imageDetail.getCaption().toString());
            }
            container.addView(layout);

            return layout;
        }
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        // The object is the layout returned by instantiateItem, so it can be removed directly.
        container.removeView((View) view);
    }

    @Override
    public int getCount() {
        // The list must be non-null, because there is no null guard here.
        return imageAndVideoList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions are zero-based, so the first of five pages is titled "0 of 5".
        return String.valueOf(position)+" of "+String.valueOf(getCount());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so an identity comparison matches
        // them.
        return view == object;
    }

    private void displayVideo(WebView webView, ImageAndVideoData imageAndVideoData) {
        WebViewClient webViewClient = new WebViewClient_21() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(view, sslErrorHandler, sslError);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlString) {

                // Returning false lets the WebView load every navigation itself instead of handing
                // it to another app.
                return false;
            }
        };

        webView.setWebViewClient(webViewClient);

        String youtubeURL = createEmbedUrl(imageAndVideoData);

        // show video
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings ws = webView.getSettings();
        ws.setLoadWithOverviewMode(false);
        ws.setUseWideViewPort(true);
        ws.setJavaScriptEnabled(true); // enable javascript
        ws.setAppCacheEnabled(true);
        ws.setBuiltInZoomControls(true);
        ws.setSaveFormData(true);

        // The raw template gets a doctype prefix, and its placeholder is replaced with the escaped
        // embed URL. The cast requires mContext to be a BaseActivity, and a null base URL makes
        // the page load under about:blank.
        String html = "<!DOCTYPE HTML>"+new Util().readTextFromResource((BaseActivity)this.mContext,R.raw.youtube);
        html = html.replace("YOUTUBE_URL_HERE", encodeUrlForTemplate(youtubeURL));
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Prepares the embed URL for insertion into HTML text. Null, or any scheme other than http or
     * https, yields an empty string, while a URL with no scheme passes the check. Control
     * characters, space, DEL, both quote marks, angle brackets, backslash and backtick become a
     * percent sign followed by two uppercase hex digits, so "a b" becomes "a%20b" and a double
     * quote becomes "%22". All other characters are kept.
     */
    private static String encodeUrlForTemplate(String url) {
        if (url == null) {
            return "";
        }
        String scheme = Uri.parse(url).getScheme();
        if (scheme != null && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return "";
        }
        StringBuilder sb = new StringBuilder(url.length());
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c <= 0x20 || c == 0x7f || c == '"' || c == '\'' || c == '<' || c == '>' || c == '\\' || c == '`') {
                sb.append(String.format("%%%02X", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private String createEmbedUrl(ImageAndVideoData imageAndVideoData) {
        // The first "/v" becomes "/embed" and the first "&" becomes "?", so "/v/abc&t=1" turns
        // into "/embed/abc?t=1". getUrl() must be non-null.
        String newUrl = imageAndVideoData.getUrl().replaceFirst("/v","/embed");
        newUrl = newUrl.replaceFirst("&","?");
        return newUrl;
    }

}
