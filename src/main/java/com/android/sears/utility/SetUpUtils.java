package com.android.sears.utility;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.utils.Logger;

import java.net.URI;

/**
 * The common set-up of the app's WebViews (the shell's main WebView and the panels that show web
 * content) and the decision which links leave the WebView.
 */
public class SetUpUtils {

    private static final String TAG = "SetUpUtils";

    public static void setupWebViewSettings(WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * Gives the location to pages of the app's own sites (store finder), refuses it to any other
     * origin, and logs the pages' console.
     */
    public static void setWebChromeClient(WebView webView, Context context) {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, MenuDrawerActivity.isAppSiteUrl(URI.create(origin)), false);
            }

            @Override
            public boolean onConsoleMessage(android.webkit.ConsoleMessage consoleMessage) {
                Logger.d(TAG, consoleMessage.message());
                return true;
            }
        });
    }

    /**
     * After a page of the shell's WebView has loaded: keeps its cookies and reads its session
     * storage back into the app (AndroidHybrid.getSessionStorage).
     */
    public static void setOnPageFinished(WebView webView, Context context) {
        CookieManager.getInstance().flush();
        if (context instanceof MenuDrawerActivity && Variables.getWebView() != null) {
            ActivityUtils.getSessionStorage(context);
        }
    }

    /**
     * True (the link is handled here) for links the WebView cannot open: phone, mail, text, map,
     * Play Store and intent links, which go to the app that handles them. Web links return false
     * and load in the WebView.
     */
    public static boolean setUpShouldURLOverride(String url, Context context, Activity activity) {
        if (url == null) {
            return false;
        }
        String lower = url.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("javascript:")
                || lower.startsWith("about:") || lower.startsWith("file:") || lower.startsWith("data:")) {
            return false;
        }
        Context starter = activity != null ? activity : context;
        try {
            Intent intent = lower.startsWith("intent:") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (lower.startsWith("intent:")) {
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
            }
            if (!(starter instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            starter.startActivity(intent);
        } catch (ActivityNotFoundException | java.net.URISyntaxException e) {
            Logger.e(TAG, "No app for " + url);
        }
        return true;
    }
}
