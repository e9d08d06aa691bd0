/*
 * Shows a frameless, non-cancelable dialog holding a WebView that loads the "url" argument with
 * JavaScript and DOM storage on and caching off. Back steps through the page's history and, at its
 * start, notifies the close listener. The close button also notifies the listener, and runScript
 * lets callers run JavaScript in the loaded page.
 */
package com.android.sears.corenative.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.android.sears.webinterface.WebViewClient_21;
import com.brivatia.android.R;

public class WebFragment extends DialogFragment implements View.OnClickListener {
    private WebView mWebView;

    /**
     * Receives close requests; onClick checks it for null, but the back handler calls it directly.
     */
    private OnCloseSweepListener listener;

    public void setOnWidgetCloseListener(OnCloseSweepListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.OffersTheme);
        // With cancel disabled, the dialog never dismisses itself; closing is left to the
        // listener.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme()) {

            @Override
            public void onBackPressed() {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    // Called without a null check, so setOnWidgetCloseListener must be called
                    // before back can be pressed on the first page.
                    listener.onClose();
                }
            }
        };
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View childView = inflater.inflate(R.layout.sweeps_widget_layout, container, false);
        childView.findViewById(R.id.close).setOnClickListener(this);
        mWebView = childView.findViewById(R.id.webView_sweeps);
        WebSettings settings = mWebView.getSettings();
        PackageInfo info = null;

        try {
            // A lookup failure only skips the user-agent change; the page still loads.
            info = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info != null) {
            String version = info.versionName;
            String userAgent = settings.getUserAgentString();
            // Appends "/AppVersionNumber=<versionName>/MobileDevice=android" to the default user
            // agent, so the page can identify the app build.
            userAgent += "/AppVersionNumber=" + version + "/MobileDevice=android";
            settings.setUserAgentString(userAgent);
        }
        // Requires arguments containing a "url" string; without arguments, getArguments() returns
        // null and this line throws.
        loadUrl(getArguments().getString("url"));

        return childView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadUrl(String url) {
        Log.e("WebFragment", url);
        WebSettings settings = mWebView.getSettings();
        mWebView.requestFocus();
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(false);
        // LOAD_NO_CACHE fetches every resource from the network. Together with the disabled app
        // cache, no cached copy is used.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCachePath("");
        settings.setGeolocationDatabasePath("");
        settings.setDatabasePath("");

        mWebView.setWebViewClient(new WebViewClient_21());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                // Returning true marks each console message as handled, so page console output is
                // dropped.
                return true;
            }

        });
        mWebView.loadUrl(url);
    }

    public void runScript(final String script) {
        // The "javascript:" prefix makes loadUrl run the script in the current page instead of
        // navigating.
        final String scriptTag = "javascript:" + script;
        // The WebView must be touched on the UI thread, so callers on other threads are supported.
        // The fragment must be attached for getActivity() to be non-null.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(scriptTag);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the close button is registered with this listener, in onCreateView.
        if (v.getId() == R.id.close) {
            if (listener != null) {
                listener.onClose();
            }
        }
    }

    public interface OnCloseSweepListener {
        void onClose();
    }
}
