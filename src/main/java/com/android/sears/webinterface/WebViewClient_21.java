/*
 * Keeps each link click inside the same WebView and, on a TLS certificate error, shows a dialog
 * naming the error. The user's answer is stored as the boolean shared preference "sslError" before
 * the handler is answered.
 */
package com.android.sears.webinterface;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.sears.corenative.utils.Util;

public class WebViewClient_21 extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleShouldOverrideUrlLoading(view, url);
    }

    /**
     * Loading the URL in the given view and returning true keeps navigation in this WebView
     * instead of handing it to another app.
     */
    private boolean handleShouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {

        // The dialog uses the WebView's own context, and title, message and buttons are set on the
        // created dialog rather than the builder.
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());

        final AlertDialog alertDialog = builder.create();

        // Starting empty means a code outside the four cases gives only " Do you want to continue
        // anyway?".
        String message = "";
        switch (error.getPrimaryError()) {
            case SslError.SSL_UNTRUSTED:
                message = "The certificate authority is not trusted.";
                break;
            case SslError.SSL_EXPIRED:
                message = "The certificate has expired.";
                break;
            case SslError.SSL_IDMISMATCH:
                message = "The certificate hostname mismatch.";
                break;
            case SslError.SSL_NOTYETVALID:
                message = "The certificate is not yet valid.";
                break;
        }
        message += " Do you want to continue anyway?";

        alertDialog.setTitle("SSL Certificate Error");
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // OK stores true here and Cancel below stores false, both under the same
                // "sslError" key.
                Util.setBooleanSharedPreference(view.getContext(), "sslError", true);
                handler.cancel();
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Util.setBooleanSharedPreference(view.getContext(), "sslError", false);
                handler.cancel();
            }
        });
        alertDialog.show();
    }

}
