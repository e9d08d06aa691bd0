/*
 * Loads store content pages into an embedded WebView and decides where links tapped inside that
 * page go. The caller passes an inflated layout to setAsapView, which finds the WebView,
 * configures it and installs a client that intercepts navigation. loadPath then fetches the page's
 * HTML on a background thread and hands it to the WebView on the UI thread, with stylesheet links
 * appended. Links to the store's own host are offered to a native screen first, then to the
 * activity's web view. PDF-like links go to an external viewer.
 */
package com.android.sears.corenative.customviews.builders.asap;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.utility.SetUpUtils;
import com.android.sears.webinterface.WebViewClient_21;
import com.brivatia.android.R;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Scanner;

public class AsapBuilder {

    private static final String TAG = AsapBuilder.class.getSimpleName();
    private MenuDrawerActivity menuDrawerActivity;

    public static String ASAP_PATH = "/sears/en_us";
    public static String ENTERPRISE_CSS = "shc-enterprise-sears-mobile.1.8.0.css";
    public static String ENTERPRISE_FONT_CSS = "shc-font-style.css";

    static {
        // Static initializers run in textual order, so this block must stay above ASAP_URL and
        // ENTERPRISE_CSS_LINK; placed after them, those final values would be built from the
        // default path and stylesheet.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("brivatia")) {
            ASAP_PATH = "/brivatia/en_us";
            ENTERPRISE_CSS = "shc-enterprise-brivatia-mobile.1.8.0.css";
        }
    }

    public static final String ASAP_URL = "https://content.store.example/content/mobile" + ASAP_PATH;
    public static final String ENTERPRISE_CSS_LINK = "<link rel=\"stylesheet\" type=\"text/css\" href=\"css/" + ENTERPRISE_CSS + "\" />";
    public static final String ENTERPRISE_FONT_CSS_LINK = "<link rel=\"stylesheet\" type=\"text/css\" href=\"css/" + ENTERPRISE_FONT_CSS + "\" />";

    private View asapView;
    private WebView asapWebView;

    public AsapBuilder(MenuDrawerActivity menuDrawerActivity) {
        this.menuDrawerActivity = menuDrawerActivity;
    }

    public void setAsapView(View parentView) {
        this.asapView = parentView;

        // setAsapView must run before any loadPath result arrives, because the UI-thread runnable
        // in loadPath writes straight into this field.
        asapWebView = (WebView) asapView.findViewById(R.id.asapWebView);

        SetUpUtils.setupWebViewSettings(asapWebView.getSettings());
        asapWebView.getSettings().setLoadWithOverviewMode(true);

        asapWebView.setWebViewClient(new WebViewClient_21() {
            @Override
            public void onPageFinished(WebView view, String url) {
                view.setVisibility(View.VISIBLE);

                // Once content has loaded, the WebView's measured height is pinned as a fixed
                // layout height, so later layout passes keep the size the page rendered at.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(view.getLayoutParams());
                lp.height = view.getHeight();
                view.setLayoutParams(lp);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading: " + url);
                Uri uri = Uri.parse(url);

                String host = uri.getHost();

                // Only an empty host or the store's own www host is routed in-app; every other URL
                // falls through to the PDF check and then to the WebView itself.
                if(host != null && (host.equals("") || host.equalsIgnoreCase("www."+AndroidConstants.STORE_NAME+".com"))) {
                    // let's check if we can get a native screen for this URL before trying web version of it
                    if(menuDrawerActivity.navigateToNativeScreen(url)) {
                        return true;
                    } else {
                        // The link is rebuilt against the API base, keeping only path and query.
                        // The scheme, host and fragment are dropped.
                        try {
                            URL urlObject = new URL(url);
                            String path = urlObject.getPath();
                            if(!TextUtils.isEmpty(urlObject.getQuery())) {
                                path += "?" + urlObject.getQuery();
                            }
                            String apiBase = RoutingConstants.API_INDEX;
                            // avoid a doubled slash between the base and the path
                            if(path.startsWith("/")) {
                                // This drops the base's final character. If the base ends with "/"
                                // and the path is "/p/123", the result has one slash between them
                                // instead of two.
                                apiBase = RoutingConstants.API_INDEX.substring(0, RoutingConstants.API_INDEX.length() - 1);
                            }

                            menuDrawerActivity.loadWebView(apiBase + path);
                        } catch (MalformedURLException exception) {
                            exception.printStackTrace();
                        }
                        // Returns true whether or not the URL parsed, so the embedded WebView
                        // never loads a same-host link itself.
                        return true;
                    }
                }

                // The match is a plain substring test, so any URL containing "pdf" anywhere is
                // handed to an external viewer. If no installed app handles it, a toast is shown
                // instead and the link is still consumed.
                if(url.contains("pdf")) {
                    //Handling pdf file.
                    try {
                        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                        pdfIntent.setDataAndType(Uri.parse(url), "application/pdf");
                        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        menuDrawerActivity.startActivity(pdfIntent);
                    }catch (ActivityNotFoundException ane){
                        Toast.makeText(menuDrawerActivity, "There is no any PDF Viewer", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }

                // Returning false lets the WebView load the URL normally.
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.d(TAG, "shouldOverrideUrlLoading: " + request.getUrl());
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    /**
     * Reads the whole response on a background thread, then fills the WebView on the UI thread.
     */
    public void loadPath(String path) {
        String asapUrl=ASAP_URL+path;
        new Thread() {
            @Override
            public void run() {
                try {
                    // The "\A" delimiter matches only at the start of input, so the scanner
                    // returns the whole response body as a single token. An empty body gives no
                    // token and leaves the WebView unchanged.
                    Scanner s = new Scanner(new URL(asapUrl).openStream(), "UTF-8").useDelimiter("\\A");
                    if (s.hasNext()) {
                        String htmlString = s.next();
                        menuDrawerActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The asset base URL lets the appended relative "css/..." links
                                // resolve to the app's bundled stylesheets.
                                asapWebView.loadDataWithBaseURL("file:///android_asset/", htmlString+
                                        ENTERPRISE_CSS_LINK+
                                        ENTERPRISE_FONT_CSS_LINK,
                                        "text/html", "utf-8", null);
                            }
                        });
                    }
                } catch (IOException e) {
                    // On a network or read failure the error is only printed, and the WebView
                    // keeps whatever it showed before.
                    e.printStackTrace();
                }
            }
        }.start();

    }
}
