/*
 * Shows a full-screen dialog holding a WebView that loads a URL, an HTML string or both, under a
 * header text and with a close control. newInstance packs these into arguments; onCreateView
 * configures the WebView through initiateWebview first and then reads them. The back key walks
 * WebView history before dismissing, and a spinner is shown at each page start and removed when
 * the page finishes.
 */
package com.android.sears.corenative.fragment.pdp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.sears.webinterface.WebViewClient_21;
import com.brivatia.android.R;

public class WebViewDialogFragment extends DialogFragment {


    WebView webView;

    /**
     * The url and pageHeader keys are always stored, even with null values; html is stored only
     * when non-null.
     */
    public static WebViewDialogFragment newInstance(String url, String headerText, String htmlResponse) {
        WebViewDialogFragment f = new WebViewDialogFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("pageHeader", headerText);
        if (htmlResponse != null) {
            args.putString("html", htmlResponse);
        }
        f.setArguments(args);
        return f;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back goes to the previous page while the WebView has history and closes the dialog only
        // once none is left.
        return new Dialog(getActivity(), getTheme()) {

            @Override
            public void onBackPressed() {
                if (webView != null && webView.canGoBack())
                    webView.goBack();

                else
                    dismiss();
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless style with the slide animation theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.LeaseSlideAnimation);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applied here because the dialog window exists only after onCreateDialog has run.
        getDialog().getWindow().setWindowAnimations(R.style.LeaseSlideAnimation_Window);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_web_view_dialog, container, false);

        TextView mPageHeader = v.findViewById(R.id.page_header);
        TextView mDismiss = v.findViewById(R.id.close_login);
        mDismiss.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Must run before the loads below, since it assigns webView.
        initiateWebview(v);

        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("url")) {
            String eBayUrl = bundle.getString("url");
            webView.loadUrl(eBayUrl);
        }
        // When both url and html are given, the HTML load comes second and replaces the URL load.
        if (bundle != null && bundle.containsKey("html")) {
            String html = bundle.getString("html");
            loadHtmlData(html);
        }
        if (bundle != null && bundle.containsKey("pageHeader")) {
            String title = bundle.getString("pageHeader");
            mPageHeader.setText(title);
        }

        return v;
    }

    private void initiateWebview(View v) {
        webView = v.findViewById(R.id.ebay_webview);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSupportMultipleWindows(false);
        // Caching is off and the cache, database and geolocation paths are set empty, so every
        // load goes to the network.
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        String appCachePath = "";
        webSettings.setAppCachePath(appCachePath);
        webSettings.setGeolocationDatabasePath("");
        webSettings.setDatabasePath("");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setVisibility(View.VISIBLE);
        // Hardware layer on KitKat and later, software layer below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        String UA = webSettings.getUserAgentString();
        // Appends an app and platform marker to the WebView's default user agent.
        String userAppendString = "/AppVersionNumber=6.0.0/MobileDevice=android";
        webSettings.setUserAgentString(UA + userAppendString);
        webView.setWebViewClient(new WebViewClient_21() {
            // One spinner dialog per client, created with the fragment's context when the WebView
            // is set up.
            ProgressDialog progress = new ProgressDialog(getContext());

            @Override
            public void onPageFinished(WebView view, String url) {
                // Dismisses only while showing and while the fragment is attached and its activity
                // is not finishing.
                if (progress != null && progress.isShowing()
                        && getContext() != null && !getActivity().isFinishing()) {
                    progress.dismiss();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progress.setMessage("Loading...");
                progress.setCancelable(false);
                progress.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("T&C", "loading: " + url);
                // Returning false lets the WebView load each URL itself; the URL is only logged.
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                // Returning true marks console messages as handled, so they are not passed on to
                // the default logging.
                return true;
            }
        });

    }

    private void loadHtmlData(String htmlData) {
        // Loads the string as an HTML page encoded as UTF-8.
        webView.loadData(htmlData, "text/html", "UTF-8");
    }
}
