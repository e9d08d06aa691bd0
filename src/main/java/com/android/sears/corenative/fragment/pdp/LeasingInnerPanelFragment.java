/*
 * Shows a dialog where the user can opt into leasing with a checkbox, or switch to an embedded web
 * page with more details. The panel holds a native view and a learn-more container with a WebView,
 * and only one of them is visible at a time. backPressed first steps back through the WebView
 * history, then swaps back to the native view, and only closes the dialog once the native view is
 * showing. Checkbox changes and learn-more taps go to the callback passed to
 * setLeaseSelectionCallback; the initial checked state comes from a boolean argument.
 */
package com.android.sears.corenative.fragment.pdp;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.customviews.builders.pdp.PdpViewBuilder;
import com.android.sears.utility.SetUpUtils;
import com.android.sears.webinterface.WebViewClient_21;
import com.brivatia.android.R;

public class LeasingInnerPanelFragment extends DialogFragment {

    /**
     * Argument key read in onCreateView; a true value starts the dialog with the leasing checkbox
     * checked.
     */
    public static final String EXTRA_KEY_IS_LEASING_SELECTED = "Extra_Key_Is_Leasing";
    private final String TAG = "LeasingInnerPanelFragment";
    private WebView webView;
    private ProgressBar progressBar;
    private View learnMoreContainer;
    private View leasingNativeView;
    /**
     * Receives checkbox and learn-more events; while it is null those events are simply not
     * reported.
     */
    private ILeaseSelectionCallback onLeaseSelectionCallback;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Overriding onBackPressed on the dialog sends the hardware back key through backPressed,
        // so back moves within the panel instead of closing it at once.
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                backPressed();
            }
        };
        return dialog;
    }

    /**
     * There are three outcomes. With the web container visible and web history present, it goes
     * back one page. With the container visible and no history, it swaps back to the native view.
     * Otherwise it closes the dialog, using dismissAllowingStateLoss so the close still happens
     * after the activity has saved its state.
     */
    private void backPressed() {
        if (webView != null && learnMoreContainer.getVisibility() == View.VISIBLE) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                learnMoreContainer.setVisibility(View.GONE);
                leasingNativeView.setVisibility(View.VISIBLE);
            }
        } else {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.LeaseSlideAnimation);
        if (PdpViewBuilder.getInstance() != null)
            PdpViewBuilder.getInstance().playPauseCarousalVideo();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        (getDialog().getWindow()).setWindowAnimations(R.style.LeaseSlideAnimation_Window);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pdp_leasing_inner_panel, null);
        webView = view.findViewById(R.id.dap_page_learn_more);
        progressBar = view.findViewById(R.id.progressBar);
        learnMoreContainer = view.findViewById(R.id.dap_learn_more_container);
        SpannableString ss2 = new SpannableString(getActivity().getString(R.string.leasing_description));
        // The bold span starts at the first "NO" in the description and covers 19 characters; for
        // example, if "NO" starts at index 10, characters 10 through 28 are bold.
        int index = ss2.toString().indexOf("NO");

        ss2.setSpan(new StyleSpan(Typeface.BOLD), index, ss2.toString().indexOf("NO") + 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) view.findViewById(R.id.long_description)).setText(ss2);
        // Must run after webView is looked up above, because setupWebView configures that field
        // directly.
        setupWebView();

        leasingNativeView = view.findViewById(R.id.leasing_native_view);
        CheckBox isLeasingSelected = view.findViewById(R.id.isLeasingSelected);

        LinearLayout leasingSelectedMsgArea = view.findViewById(R.id.leasing_got_it_area);
        Bundle args = getArguments();
        boolean isLeasing = false;
        if (args != null) {
            isLeasing = args.getBoolean(EXTRA_KEY_IS_LEASING_SELECTED);
        }
        // The checkbox is enabled here only for the production API index; otherwise it keeps the
        // enabled state from the layout.
        if (RoutingConstants.isProdApiIndex()) {
            isLeasingSelected.setEnabled(true);
        }
        isLeasingSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                leasingSelectedMsgArea.setVisibility(checked ? View.VISIBLE : View.GONE);
                if (onLeaseSelectionCallback != null)
                    onLeaseSelectionCallback.onLeaseSelection(checked);
            }
        });


        // Set after the listener is attached, so a true argument runs the listener: the
        // confirmation area is shown and the callback, if already set, is notified.
        isLeasingSelected.setChecked(isLeasing);
        view.findViewById(R.id.learn_more_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String dapPath = getResources().getString(R.string.leasing_dap_url);
                learnMoreContainer.setVisibility(View.VISIBLE);
                leasingNativeView.setVisibility(View.GONE);
                // The page address is the PROD_URL string followed by the leasing_dap_url path.
                String learnMoreUrlString = getString(R.string.PROD_URL) + dapPath;
                if (onLeaseSelectionCallback != null) {
                    onLeaseSelectionCallback.onLearnMoreClicked();
                }
                // If the WebView already shows this exact address (ignoring case), it is not
                // reloaded and the loaded page is kept; any other page is replaced.
                if (webView != null && learnMoreUrlString.equalsIgnoreCase(webView.getUrl())) {
                    return;
                }
                webView.loadUrl(learnMoreUrlString);
            }
        });

        ((TextView) view.findViewById(R.id.go_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen go-back text follows the same three-way logic as the hardware back
                // key.
                backPressed();
            }
        });

        return view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        SetUpUtils.setupWebViewSettings(webView.getSettings());
        SetUpUtils.setWebChromeClient(webView, getContext());

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.requestFocus();
        // Uses a hardware layer on KitKat and later and a software layer on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        }

        // The progress bar appears when a page starts loading and is hidden when the page finishes
        // or when any error callback fires, so it does not keep spinning after a failure.
        webView.setWebViewClient(new WebViewClient_21() {

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                progressBar.setVisibility(View.GONE);
                // After hiding the spinner, handling of the certificate error is passed to
                // WebViewClient_21.
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            @TargetApi(23)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                progressBar.setVisibility(View.GONE);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView web, String url) {
                // SetUpUtils decides which URLs are handled outside the WebView; a true result
                // stops the WebView from loading that URL itself.
                return SetUpUtils.setUpShouldURLOverride(url, getContext(), getActivity());

            }

            @Override
            @SuppressLint("NewApi")
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    public void setLeaseSelectionCallback(ILeaseSelectionCallback callback) {
        onLeaseSelectionCallback = callback;
    }

    /**
     * Implemented by the host to learn the checkbox state and when the learn-more page is opened.
     */
    public interface ILeaseSelectionCallback {
        void onLeaseSelection(boolean isChecked);

        void onLearnMoreClicked();
    }
}
