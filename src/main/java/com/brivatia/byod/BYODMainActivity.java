/*
 * Hosts an HTML shopping app inside one WebView and bridges it to native code. onCreate copies
 * assets, sets up the WebView with a JavascriptInterface exposed as hostApp, and loads a loader
 * page from a content provider, picking the prod or the default page from the BYOD_APP_ENV
 * preference. Native code calls into the page by loading javascript: URLs that invoke functions on
 * the page's hostapp object, mostly posted through runOnUiThread. Default shared preferences carry
 * login fields, store data, the notice and welcome flags, and the one-shot close_byod and
 * animation_byod flags that onResume reads.
 */
package com.brivatia.byod;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.brivatia.byod.animation.ActivitySwitcher;
import com.brivatia.byod.utils.AssetCopier;

public class BYODMainActivity extends BYODBaseActivity {
    public static final String TAG = "android-host";
    /**
     * Request code that onActivityResult matches, together with
     * CameraActivity.SCANNER_HOME_TAPPED, to send the page home.
     */
    public static final int ACTIVATE_SCANNER_REQUEST = 100;
    public static final String KEYED_ITEM_TAG = "keyedItem";
    public static final String LABEL_DATA_TAG = "labelData";
    public static final String LABEL_TYPE_TAG = "labelType";
    /**
     * Static, so it is shared by every instance; shouldOverrideUrlLoading refreshes it from the
     * welcomeAccepted preference on each navigation.
     */
    public static boolean welcomeAccepted = false;
    Boolean noticeAccepted = false;
    JavascriptInterface jsi;
    public String emailId;
    public String firstName;
    public String lastName;
    public String loginStatus;
    public String sessionId;
    public String sessionIdRefreshStartTime;
    public String sessionIdStartTime;
    public String sessionKeyRefreshStartTime;
    public String sessionStartTime;
    public String SYWRNumber;
    public String token;
    public String userType;
    public String vipStatus;
    public WebView webView;
    /**
     * Most recently created instance, assigned in onCreate; getInstance and resetCartReceiver read
     * it, and it stays null until the first onCreate.
     */
    private static BYODMainActivity activity;
    /**
     * Set true in onResume and false in onPause; onJsAlert uses it to suppress alert dialogs while
     * the screen is not in the foreground.
     */
    private boolean activityResumed;
    Boolean loggedOut = false;
    private ProgressBar spinner;

    /**
     * Registered in onResume and unregistered in onPause for the "ResetCartReceiver" action; each
     * broadcast asks the page to reset its cart.
     */
    private BroadcastReceiver resetCartReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context arg0, Intent arg1) {

            // Broadcasts arrive on the main thread, but the call still goes through runOnUiThread,
            // like the other page calls.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    webView.loadUrl("javascript: hostapp.resetCart()");
                }
            });

        }
    };

    protected Boolean getWelcomeAccepted() {
        return welcomeAccepted;
    }

    public void setWelcomeAccepted(Boolean welcomeAccepted) {
        this.welcomeAccepted = welcomeAccepted;
    }

    /**
     * Assets are copied before the WebView loads the loader page, and the static instance is
     * published before any page callback can use it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        hasNativeHeader = false;
        super.onCreate(savedInstanceState);

        AssetCopier ac = new AssetCopier(this);
        ac.copyAssets();

        activity = this;
        setContentView(R.layout.byod_main);
        spinner = ((ProgressBar) findViewById(R.id.spinner));
        setUpWebView();

        // Only the exact value "prod" selects loaderprod.html; a missing preference defaults to
        // "qa", and any other value loads loader.html.
        if (preferences.getString("BYOD_APP_ENV", "qa").equals("prod")) {
            webView.loadUrl("content://com.brivatia.byod.utils.PlatformContentProvider/loaderprod.html");
        } else {
            webView.loadUrl("content://com.brivatia.byod.utils.PlatformContentProvider/loader.html");
        }

        // Reveals the WebView after a fixed delay rather than on a page-load event.
        BYODMainActivity.FinishLoadingAsyncTask task = new BYODMainActivity.FinishLoadingAsyncTask();
        task.execute();

    }

    /**
     * Hides the spinner and shows the WebView once a fixed 3000 ms has passed, whether or not the
     * page has finished loading.
     */
    private class FinishLoadingAsyncTask extends AsyncTask<Void, Void, Boolean> {
        protected Boolean doInBackground(Void... arg0) {
            Boolean finished = true;

            try {

                // Runs on a background thread, so the sleep does not block the UI.
                Thread.sleep(3000);

            } catch (InterruptedException e) {
                e.printStackTrace();
                // If interrupted, onPostExecute receives false, and the spinner stays visible
                // while the WebView stays hidden.
                finished = false;
            }

            return finished;

        }

        protected void onPostExecute(Boolean result) {
            if (result) {
                spinner.setVisibility(View.INVISIBLE);
                webView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Clears animation_byod with a synchronous commit so a later onResume does not replay the
        // transition, then runs the second half of the switch animation and starts the next
        // activity when it ends.
        preferences.edit().putBoolean("animation_byod", false).commit();
        ActivitySwitcher.animationInitSecond(BYODMainActivity.this.findViewById(R.id.container),
            getWindowManager(), new ActivitySwitcher.AnimationFinishedListener() {

                @Override
                public void onAnimationFinished() {

                    animatedStartActivity();
                }
            });
    }

    // Escapes a value for use inside a single-quoted javascript string literal
    private static String escapeJs(String value) {
        // A null value becomes the bare JavaScript token null rather than a quoted string. For
        // example, null gives hostapp.x('null')... no, it gives null inside the quotes, so the
        // page receives the text null.
        if (value == null) {
            return "null";
        }
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again. For example, it's becomes it\'s, and a line break becomes \n.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Pushes the stored account number, session key and email to the page. Values are empty
     * strings when setLoginInformation has not run or removeSessionStorage has blanked them.
     */
    protected void setUserInformation() {
        SharedPreferences shdpref = null;

        // Initial state
        if (shdpref == null) {
            shdpref = PreferenceManager.getDefaultSharedPreferences(this);

        }

        final String memberAccount = shdpref.getString("BYOD_MEMBER_ACCOUNT_NUMBER", "");
        final String sessionKey = shdpref.getString("BYOD_MEMBER_SESSION_KEY", "");
        final String emailId = shdpref.getString("EMAIL", "");

        // The script is built on the calling thread, and only the loadUrl call is posted to the UI
        // thread, because WebView must be touched from that thread.
        final String js = "hostapp.setUserInformation('" + escapeJs(memberAccount) + "','" + escapeJs(sessionKey)
            + "','" + escapeJs(emailId) + "')";
        runOnUiThread(new Runnable() { // Runnable here
            public void run() {
                webView.loadUrl("javascript:" + js); // add the message to
                // webview
                Log.d(BYODMainActivity.TAG, "Setting user information");

            }
        });

    }

    /**
     * Sends the current store, the network operator name, the device model and the loyalty type to
     * the page; onPageFinished calls it after every finished page load.
     */
    private void setStoreInformation() {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // "-1" is the default store id when no store has been chosen.
        final String storeId = preferences.getString("currentStoreId", "-1");
        final String storeName = preferences.getString("currentStoreName", "");

        final String loyaltyType = preferences.getString("LOYALTY_TYPE", "");

        // Uses the static activity rather than this; both refer to the same instance once onCreate
        // has run.
        final TelephonyManager telephonyManager = ((TelephonyManager) activity
            .getSystemService(Context.TELEPHONY_SERVICE));
        final String carrierName = telephonyManager.getNetworkOperatorName(); // carrier name
        final String deviceName = android.os.Build.MODEL; // device model name

        runOnUiThread(new Runnable() {
            public void run() {
                webView.loadUrl("javascript:hostapp.setStoreInformation('" + escapeJs(storeId) + "','"
                    + escapeJs(storeName) + "','" + escapeJs(carrierName) + "','" + escapeJs(deviceName) + "','"
                    + escapeJs(loyaltyType) + "')");
                Log.d(BYODMainActivity.TAG, "Setting store information: " + storeId + " / " + storeName + " / "
                    + carrierName + " / " + deviceName + " / " + loyaltyType);
            }
        });
    }

    /**
     * Sends a display string for the OS and the device class to the page, for example "OS Version
     * 13" and "Samsung Android Tablet".
     */
    public void setDeviceInformation() {

        getSdkVersion();
        String osVersion = getOSReleaseVersion();
        String brand = android.os.Build.BRAND;
        String DeviceType;

        // Tablet detection depends only on the screen-size bucket; see isTablet.
        if (BYODMainActivity.isTablet(activity)) {
            DeviceType = "Android Tablet";
        } else {
            DeviceType = "Android SmartPhone";
        }

        // Capitalises only the first character of the brand. For example, "samsung" becomes
        // "Samsung", and "google" becomes "Google".
        String brandname = brand.substring(0, 1).toUpperCase() + brand.substring(1);
        String DeviceTypeFinal = brandname + " " + DeviceType;
        String OSVersionFinal = "OS Version " + osVersion;
        String versionName = "";

        try {
            versionName = Integer.toString(activity.getPackageManager().getPackageInfo(
                activity.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e1) {
        }

        // Send the information to the HTML app through javascript
        final String call = "javascript: hostapp.setDeviceInformation('" + OSVersionFinal + "','"
            + DeviceTypeFinal + "')";

        // Posts through the static activity; the JavaScript string was built on the calling
        // thread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                webView.loadUrl(call);
                Log.d(BYODMainActivity.TAG, "Setting device information: " + OSVersionFinal + " / "
                    + DeviceTypeFinal);
            }
        });
    }

    /**
     * Configures the WebView that onCreate and the onResume animation callback load pages into. It
     * is called again after each setContentView, because that replaces the view hierarchy with a
     * new WebView.
     */
    @SuppressLint("NewApi")
    private void setUpWebView() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        webView = (WebView)findViewById(R.id.webView);

        // settings to enable HTML5 local storage
        jsi = new JavascriptInterface(this, webView);
        // DOM storage is what lets the page use HTML5 localStorage and sessionStorage.
        webView.getSettings().setDomStorageEnabled(true);
        // The page reaches native methods through window.hostApp, while native code calls the
        // page's own hostapp object; the two names differ only in case.
        webView.addJavascriptInterface(jsi, "hostApp"); // --> JS uses hostApp to access Native
        // methods
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Remote debugging through Chrome DevTools is enabled only when the installed build
            // carries the debuggable flag.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        // Webview javascript debugging

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(final WebView view, final int newProgress) {
                Log.d(TAG, "WebChromeClient::onProgressChanged progress " + newProgress + " original URL "
                    + view.getOriginalUrl() + " URL " + view.getUrl());
            }

            @Override
            public boolean onConsoleMessage(final ConsoleMessage cm) {
                Log.d(TAG, "WebChromeClient::javascript:" + cm.message());
                return true;
            }

            // Logs every alert. When the activity is not resumed, the alert is cancelled and true
            // is returned, so no dialog is shown; otherwise false lets the default dialog appear.
            @Override
            public boolean onJsAlert(final WebView view, final String url, final String message,
                final JsResult result) {
                Log.d(TAG, "WebChromeClient::onJsAlert(" + url + ", " + message + ")");
                if (!activityResumed) {
                    result.cancel();
                    return true;
                }
                return false;
            }
        });
        // Intercepts every link navigation and rewrites it into an index.html load that carries
        // first-run flags.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {

                // Both flags are read from preferences on each navigation, so changes stored
                // elsewhere take effect at the next link.
                noticeAccepted = preferences.getBoolean("noticeAccepted", false);
                String versionCode = "v20140305";

                // Flag combinations: notice not accepted gives firstTime=1&showWelcome=1; notice
                // accepted but welcome not accepted gives firstTime=0&showWelcome=1; both accepted
                // gives firstTime=0&showWelcome=0. "index.html?..." is appended to the requested
                // URL exactly as it stands.
                if (noticeAccepted) {
                    welcomeAccepted = preferences.getBoolean("welcomeAccepted", false);
                    if (welcomeAccepted) {
                        webView.loadUrl(url + "index.html?firstTime=0&showWelcome=0&version="
                            + versionCode);
                    } else {
                        webView.loadUrl(url + "index.html?firstTime=0&showWelcome=1&version="
                            + versionCode);
                    }
                } else {
                    webView.loadUrl(url + "index.html?firstTime=1&showWelcome=1&version="
                        + versionCode);
                }

                // Returning true cancels the original navigation, so only the rewritten URL loads.
                return true;

            }

            @Override
            public void onLoadResource(final WebView view, final String url) {

                Log.d(TAG, "WebViewClient::onLoadResource url " + url);
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {

                Log.d(TAG, "WebViewClient::onPageFinished url " + url);
                // Store and device data are resent after every finished load, including the loader
                // page and each rewritten index.html.
                setStoreInformation();
                setDeviceInformation();
            }

            @Override
            public void onReceivedError(final WebView view, final int errorCode, final String description,
                final String failingUrl) {
                Log.d(TAG, "WebViewClient::onReceivedError " + errorCode + " " + description);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onFormResubmission(final WebView view, final Message dontResend,
                final Message resend) {
                Log.d(TAG, "WebViewClient::onFormResubmission " + dontResend + " " + resend + " ");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The scanner result is acted on only when the camera screen reports that its home button
        // was tapped.
        if (requestCode == ACTIVATE_SCANNER_REQUEST && resultCode == CameraActivity.SCANNER_HOME_TAPPED) {
            webView.loadUrl("javascript:hostapp.goToHome()");
        }
        if (requestCode == JavascriptInterface.LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
        }
    }

    /**
     * Keeps the login details in public fields and also persists each one in default preferences.
     * The EMAIL value stored here is what setUserInformation later sends to the page.
     */
    public void setLoginInformation(String email, String fname, String lname, String lstatus, String sId,
        String sIdRST, String sIDSTime, String sKeyRST, String sIdSTime, String SYWRNum, String aToken,
        String uType, String vipSt) {

        emailId = email;
        firstName = fname;
        lastName = lname;
        loginStatus = lstatus;
        sessionId = sId;
        sessionIdRefreshStartTime = sIdRST;
        sessionIdStartTime = sIDSTime;
        sessionKeyRefreshStartTime = sKeyRST;
        sessionStartTime = sIdSTime;
        SYWRNumber = SYWRNum;
        token = aToken;
        userType = uType;
        vipStatus = vipSt;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Each key is written in its own edit and committed synchronously. The keys match the ones
        // removeSessionStorage blanks.
        preferences.edit().putString("EMAIL", emailId).commit();
        preferences.edit().putString("FIRST_NAME", firstName).commit();
        preferences.edit().putString("LAST_NAME", lastName).commit();
        preferences.edit().putString("LOGIN_STATUS", loginStatus).commit();
        preferences.edit().putString("LAST_NAME", lastName).commit();
        preferences.edit().putString("SESSION_ID", sessionId).commit();
        preferences.edit().putString("SESSION_ID_REFRESH_START_TIME", sessionIdRefreshStartTime).commit();
        preferences.edit().putString("SESSION_ID_START_TIME", sessionIdStartTime).commit();
        preferences.edit().putString("SESSION_ID_START_TIME", sessionIdStartTime).commit();
        preferences.edit().putString("SESSION_KEY_REFRESH_START_TIME", sessionKeyRefreshStartTime).commit();
        preferences.edit().putString("SESSION_START_TIME", sessionStartTime).commit();
        preferences.edit().putString("SYWR_NUMBER", SYWRNumber).commit();
        preferences.edit().putString("TOKEN", token).commit();
        preferences.edit().putString("USER_TYPE", userType).commit();
        preferences.edit().putString("VIP_STATUS", vipStatus).commit();

    }

    /**
     * Returns the last instance that ran onCreate, or null if none has.
     */
    public static BYODMainActivity getInstance() {
        return activity;
    }

    /**
     * Sends a manually keyed item to the page through hostapp.keyedData.
     */
    public void addToCart(final String keyedData) {

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                webView.loadUrl("javascript:hostapp.keyedData('" + escapeJs(keyedData) + "')");

            }
        });

    }

    /**
     * Sends scanned label data and its type to the page through hostapp.scannerData.
     */
    public void addToCart(final String labelData, final String labelType) {

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                webView.loadUrl("javascript:hostapp.scannerData('" + escapeJs(labelData) + "', '"
                    + escapeJs(labelType) + "')");

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        getMenuInflater();

        return true;
    }

    /**
     * Each go*Boyd method posts one page-navigation call to the UI thread, so it can be invoked
     * from any thread.
     */
    public void goHomeBoyd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript: hostapp.goToHome();");
            }
        });
    }

    public void goCartBoyd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript: hostapp.goToNativeCart();");
            }
        });
    }

    public void goScanBoyd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript: hostapp.activateScanner();");
            }
        });
    }

    public void goStoreMapBoyd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript: hostapp.goToStoreMap();");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityResumed = false;
        try {
            // If unregistering throws, the receiver field is set to null, and from then on
            // onResume no longer registers it.
            if (resetCartReceiver != null) {
                unregisterReceiver(resetCartReceiver);
            }
        } catch (Exception e) {
            Log.e(TAG, "-- Exception inside the unregister of resetCartReceiver -- ");
            resetCartReceiver = null;
        }
    }

    /**
     * Handles the two one-shot preference flags before registering the cart-reset receiver. The
     * flag is cleared before it is acted on, so it fires only once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        activityResumed = true;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // This avoid that if come from a close other activity of the app, can be displayed the byod
        // again.
        boolean hasToCloseBYOD = preferences.getBoolean("close_byod", false);
        // When close_byod is set, the activity finishes and the receiver is not registered.
        if (hasToCloseBYOD) {
            preferences.edit().putBoolean("close_byod", false).commit();
            finish();
        } else {

            boolean animation = preferences.getBoolean("animation_byod", false);
            if (animation) {
                preferences.edit().putBoolean("animation_byod", false).commit();
                // When animation_byod is set, the layout and WebView are rebuilt after the
                // animation, and the environment-specific loader page is reloaded exactly as in
                // onCreate.
                ActivitySwitcher.animationInitSecond(BYODMainActivity.this.findViewById(R.id.container),
                    getWindowManager(), new ActivitySwitcher.AnimationFinishedListener() {

                        @Override
                        public void onAnimationFinished() {
                            setContentView(R.layout.byod_main);
                            setUpWebView();
                            if (preferences.getString("BYOD_APP_ENV", "qa").equals("prod")) {
                                webView
                                    .loadUrl("content://com.brivatia.byod.utils.PlatformContentProvider/loaderprod.html");
                            } else {
                                webView.loadUrl("content://com.brivatia.byod.utils.PlatformContentProvider/loader.html");
                            }

                        }
                    });
            }
            // If the pause happened after an event haven't registered it.
            if (resetCartReceiver != null) {
                final IntentFilter intentFilter = new IntentFilter("ResetCartReceiver");
                // On API 33 and later the receiver is registered as not exported, so other apps
                // cannot deliver the broadcast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(resetCartReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                else registerReceiver(resetCartReceiver, intentFilter);
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If Back key pressed
        boolean ret;
        // Back is consumed so the default back handling, which would finish the activity, does not
        // run; the exit dialog is shown instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }

    @Override
    protected void onClickedExit() {

        super.onClickedExit();
        showExitDialog();
    }

    /**
     * Blanks the same keys that setLoginInformation writes. Writing "" rather than removing a key
     * means later reads return "" and not their default value.
     */
    public void removeSessionStorage() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        preferences.edit().putString("EMAIL", "").commit();
        preferences.edit().putString("FIRST_NAME", "").commit();
        preferences.edit().putString("LAST_NAME", "").commit();
        preferences.edit().putString("LOGIN_STATUS", "").commit();

        preferences.edit().putString("LAST_NAME", "").commit();
        preferences.edit().putString("SESSION_ID", "").commit();
        preferences.edit().putString("SESSION_ID_REFRESH_START_TIME", "").commit();
        preferences.edit().putString("SESSION_ID_START_TIME", "").commit();
        preferences.edit().putString("SESSION_ID_START_TIME", "").commit();
        preferences.edit().putString("SESSION_KEY_REFRESH_START_TIME", "").commit();
        preferences.edit().putString("SESSION_START_TIME", "").commit();
        preferences.edit().putString("SYWR_NUMBER", "").commit();
        preferences.edit().putString("TOKEN", "").commit();
        preferences.edit().putString("USER_TYPE", "").commit();
        preferences.edit().putString("VIP_STATUS", "").commit();
    }

    @SuppressLint("NewApi")
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getOSReleaseVersion() {
        return Build.VERSION.RELEASE;
    }

    @SuppressLint("NewApi")
    static public boolean isTablet(Context context) {

        // Masks out the screen-size bits and treats large and xlarge as a tablet; small and normal
        // screens count as phones.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
