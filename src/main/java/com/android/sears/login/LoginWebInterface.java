/*
 * Bridge object exposed to a login WebView's JavaScript, which can show a toast, deliver a captcha
 * token or report a captcha failure. getCaptcha saves the token in the default shared preferences
 * under "captcha" and then passes it to the captcha listener on the UI thread. The activity is
 * held weakly, so once it is collected get() returns null and the calls that use it fail.
 */
package com.android.sears.login;

import android.preference.PreferenceManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.android.sears.login.view.LoginActivity;

import java.lang.ref.WeakReference;

public class LoginWebInterface {
    WeakReference<LoginActivity> loginActivityWeakReference;
    LoginContract.captchaFromHybridPage captchaFromHybridPage;
    WebView mWebView;

    public LoginWebInterface(WebView webView,
                             LoginActivity loginActivity,
                             LoginContract.captchaFromHybridPage captchaFromHybridPage) {
        mWebView = webView;
        // Weak so this bridge, which the WebView keeps alive, does not by itself keep the activity
        // alive.
        loginActivityWeakReference = new WeakReference<>(loginActivity);
        this.captchaFromHybridPage = captchaFromHybridPage;
    }

    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(loginActivityWeakReference.get(), toast, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void getCaptcha(String captcha) {

        // store the captcha token for use when the login is invoked
        PreferenceManager.getDefaultSharedPreferences(loginActivityWeakReference.get()).edit().putString("captcha", captcha).commit();
        // JavascriptInterface methods run on a WebView background thread, so the listener is
        // posted to the UI thread.
        loginActivityWeakReference.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                captchaFromHybridPage.onCaptchaReceived(captcha);
            }
        });

    }

    @JavascriptInterface
    public void getFailCaptcha() {
        // Unlike getCaptcha, the failure callback runs directly on the JavaScript bridge thread,
        // not on the UI thread.
        captchaFromHybridPage.onCaptchaFailed();
    }


}
