package com.android.sears;

import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Robolectric's WebView, keeping every URL the app loads in order (Robolectric's own keeps only the last one, and
 * the app follows each page with javascript: loads), and giving no history entry for an index outside the history,
 * as Android does (Robolectric's list throws, so Back crashed in BaseActivity.onBackPressed). Set for all tests in
 * robolectric.properties.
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

    @Implementation
    @Override
    protected WebBackForwardList copyBackForwardList() {
        WebBackForwardList list = super.copyBackForwardList();
        return new WebBackForwardList() {
            @Override
            public WebHistoryItem getCurrentItem() {
                return list.getCurrentItem();
            }

            @Override
            public int getCurrentIndex() {
                return list.getCurrentIndex();
            }

            @Override
            public WebHistoryItem getItemAtIndex(int index) {
                return index < 0 || index >= list.getSize() ? null : list.getItemAtIndex(index);
            }

            @Override
            public int getSize() {
                return list.getSize();
            }

            @Override
            protected WebBackForwardList clone() {
                return this;
            }
        };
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
