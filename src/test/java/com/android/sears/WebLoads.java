package com.android.sears;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Robolectric's WebView, keeping every URL the app loads in order (Robolectric's own keeps only the last one, and
 * the app follows each page with javascript: loads). Use with {@code @Config(shadows = WebLoads.class)}.
 */
@Implements(WebView.class)
public class WebLoads extends ShadowWebView {

    private final List<String> loaded = new ArrayList<>();

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        super.loadUrl(url, headers);
        loaded.add(url);
    }

    /** The pages (not the javascript: calls) the web view loaded, oldest first. */
    public static List<String> pages(WebView webView) {
        List<String> pages = new ArrayList<>();
        for (String url : ((WebLoads) org.robolectric.shadow.api.Shadow.extract(webView)).loaded) {
            if (!url.startsWith("javascript:")) {
                pages.add(url);
            }
        }
        return pages;
    }

    /** Everything the web view was asked to load, pages and javascript: calls, oldest first. */
    public static List<String> loads(WebView webView) {
        return new ArrayList<>(((WebLoads) org.robolectric.shadow.api.Shadow.extract(webView)).loaded);
    }

    /** The page the web view loaded last. */
    public static String lastPage(WebView webView) {
        List<String> pages = pages(webView);
        return pages.isEmpty() ? null : pages.get(pages.size() - 1);
    }
}
