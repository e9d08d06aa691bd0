/*
 * Hosts sign-in and registration as two tabs of a ViewPager, plus a WebView for hybrid pages such
 * as captcha and policy links. onCreate reads the intent extras, builds the presenter, clears the
 * stored captcha and starts the auth check with the stored cart id. onStart builds the fragments,
 * tabs and WebView once. The presenter, the fragments and the JavaScript bridge call back through
 * the contract interfaces; captcha and progress calls go to whichever tab is current. Results
 * return to the caller through setLoginCompleteIntent, and a successful login is also broadcast
 * locally.
 */
package com.android.sears.login.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.modals.CurrentUser;
import com.android.sears.corenative.modals.login.CheckAuthModel;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.LoginContract;
import com.android.sears.login.LoginWebInterface;
import com.android.sears.login.adapters.LoginViewPagerAdapter;
import com.android.sears.login.model.CCILLoginNetworkService;
import com.android.sears.login.model.LoginConstants;
import com.android.sears.login.presenter.LoginParentPresenter;
import com.android.sears.utility.OmnitureUtils;
import com.android.sears.webinterface.WebViewClient_21;
import com.brivatia.android.R;

import java.net.URLDecoder;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener,
        LoginContract.ILoginProgressDialog, LoginContract.ILoginCaptchaData, LoginContract.ILoginCheckAuthData, LoginContract.ILoginInitAuthChk, LoginContract.captchaFromHybridPage, LoginContract.slidingTabInterface {

    private LoginViewPagerAdapter loginViewPagerAdapter;
    private ViewPager mViewPager;
    public WebView webView;
    Context mContext;
    public SlidingTabLayout mSlidingTabLayout;
    private LoginParentPresenter loginParentPresenter;
    NewLoginFragment newLoginFragment;
    RegistrationBaseFragment registrationFragment;
    public ProgressDialog pd;
    /**
     * Static, so these outlive the instance. `from` is only overwritten by a non-empty extra, so a
     * tag from an earlier launch stays otherwise.
     */
    public static boolean isLoginFromWeb = false;
    public static String from = "";
    private TextView pageHeader;
    private LinearLayout loginContainer, webviewLayout;
    /**
     * Saved by the two-argument loadWebViewInLogin and restored by the close button in onClick.
     */
    private String previousPageTitle = "";
    /**
     * Analytics page name chosen in onStart from the register flag.
     */
    public String currentVisiblePage;
    LoginWebInterface loginWebInterface;

    /**
     * Taken from the "forgottenpass" extra. When true, onStart shows the set/reset password screen
     * in the login tab.
     */
    public boolean setNewPassword;
    /**
     * Filled by extractAuthToken. They stay null, and fromDts stays false, when the URL lacks the
     * parameters or parsing throws.
     */
    private String authToken, logonId;
    private boolean fromDts = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_login_base);

        mContext = this;
        boolean isRegister = false;
        // With no extras, isRegister and setNewPassword keep their false defaults and the static
        // `from` is untouched.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isRegister = extras.getBoolean("isRegister");
            String fromExtras = extras.getString("from", "");
            if (!TextUtils.isEmpty(fromExtras))
                from = fromExtras;

            setNewPassword = extras.getBoolean("forgottenpass");
            
            // The reset URL is parsed only when the password flag is set and a URL is present.
            if (setNewPassword) {
                String url = extras.getString("url");
                if (url != null)
                    extractAuthToken(url);
            }
        }
        // The presenter must exist before onStart, which reads its register flag.
        loginParentPresenter = new LoginParentPresenter(this, this, this, new CCILLoginNetworkService());
        loginParentPresenter.setRegister(isRegister);

        // Empties the stored captcha before the auth check below runs, so later reads start from
        // an empty value.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        editor.putString("captcha", "");
        editor.apply();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to an empty cart id when none has been stored.
        String cartId_pref = prefs.getString("cartid", "");
        loginParentPresenter.initAuthCheck(cartId_pref);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible. Without this guard the fragments
        // would be recreated and added to the adapter again.
        if (newLoginFragment != null)
            return;
        newLoginFragment = new NewLoginFragment();
        registrationFragment = new NewMemberSignUpFragment();
        newLoginFragment.setInitAuthChk(this);
        registrationFragment.setInitAuthChk(this);

        loginViewPagerAdapter = new LoginViewPagerAdapter(getSupportFragmentManager());
        // fromDts picks the tab title between "set" and "reset" password. The registration tab
        // title is the same in every case.
        if (setNewPassword) {
            newLoginFragment.setShowSetPasswordScreen(true);
            newLoginFragment.setAuthTokenANdLogonId(authToken, logonId, fromDts);

            if (fromDts)
                setupViewPagerAndSliding(getString(R.string.set_password_text), getString(R.string.join_for_free_button_text));
            else
                setupViewPagerAndSliding(getString(R.string.reset_password_text), getString(R.string.join_for_free_button_text));
        } else {
            setupViewPagerAndSliding(getString(R.string.sign_in_button_text), getString(R.string.join_for_free_button_text));
        }
        // These containers are looked up only here, so showWebView, hideWebView and onClick depend
        // on onStart having run.
        webviewLayout = (LinearLayout) findViewById(R.id.login_webview_container);
        loginContainer = (LinearLayout) findViewById(R.id.login_container);
        initiateWebview();

        // Tab index 1 is registration because setupViewPagerAndSliding adds the login fragment
        // first.
        if (loginParentPresenter.isRegister()) {
            mViewPager.setCurrentItem(1);
            OmnitureUtils.trackBasicPageView("Register Page", "Register Page");
            OmnitureUtils.trackLoginAction("Register Page", "Join for Free Button clicked");
            currentVisiblePage = "Register Page";
        } else {
            OmnitureUtils.trackBasicPageView("Login Page", "Login Page");
            OmnitureUtils.trackLoginAction("Login Page", "Sign in Button clicked");
            currentVisiblePage = "Login Page";
        }
        // pd is created last. Any showProgressDialog call that comes earlier, such as during the
        // auth check started in onCreate, is skipped by its null check.
        pd = new ProgressDialog(LoginActivity.this);
    }

    @Override
    public void finish() {
        // Every exit path goes through this override: back press, close button and sendMessage.
        // Each one hides the keyboard and uses the slide-down exit animation.
        super.finish();
        Util.hideKeyboard(LoginActivity.this);
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    @Override
    public void onBackPressed() {
        // The cancel result must be set before finishing, or the caller would not receive it.
        setLoginCompleteIntent("false", LoginConstants.LOGIN_ACTIVITY_CANCEL);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // A header of "Member Account" (case-insensitive) closes the activity with a cancel
        // result. Any other header is taken as a web page title, so the saved title is restored
        // and the tab container shown again.
        if (v.getId() == R.id.close_login) {
            if (pageHeader.getText().toString().equalsIgnoreCase("Member Account")) {
                setLoginCompleteIntent("false", LoginConstants.LOGIN_ACTIVITY_CANCEL);
                finish();
            } else {
                pageHeader.setText(previousPageTitle);
                webviewLayout.setVisibility(View.GONE);
                loginContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showCaptcha(boolean visibility) {
        // Routes to registration only when the pager exists and shows tab 1. Otherwise the call
        // goes to the login fragment.
        if (mViewPager != null && mViewPager.getCurrentItem() == 1)
            registrationFragment.showCaptcha(visibility);
        else
            newLoginFragment.showCaptcha(visibility);
    }

    @Override
    public void setCaptchaData(boolean dts, boolean captchaRequired) {

    }

    @Override
    public void showProgressDialog(String message) {
        // Skipped while the activity is finishing or destroyed. If a dialog is already showing,
        // the new message is not applied.
        if (!isDestroyed() && !isFinishing()) {
            if (pd != null && !pd.isShowing()) {
                pd.setMessage(message);
                pd.setCanceledOnTouchOutside(false);
                pd.setCancelable(false);
                pd.show();
            }
        }
    }

    @Override
    public void hideProgressDialog() {
        if (!isDestroyed() && !isFinishing()) {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        }
    }

    @Override
    public void setCheckAuthResponse(CheckAuthModel checkAuthModelResp) {
        // Both fragments get the same response, whichever tab is visible.
        newLoginFragment.setCheckAuthModelResp(checkAuthModelResp);
        registrationFragment.setCheckAuthModelResp(checkAuthModelResp);
    }

    @Override
    public void callInitAuthChk(String cartId) {
        // Fragments reach this through setInitAuthChk to rerun the auth check with a cart id they
        // supply.
        loginParentPresenter.initAuthCheck(cartId);
    }

    @Override
    public void onCaptchaReceived(String captchaString) {
        // The web view is hidden before the fragment handles the captcha, so the tab container is
        // visible again.
        hideWebView();
        if (mViewPager != null && mViewPager.getCurrentItem() == 1)
            registrationFragment.receivedCaptchaResp(captchaString);
        else
            newLoginFragment.receivedCaptchaResp(captchaString);
    }

    @Override
    public void onCaptchaFailed() {
        Toast.makeText(this, "captcha failed", Toast.LENGTH_SHORT).show();
        hideWebView();
    }

    @Override
    public void changeTabHeader(String[] header) {
        mSlidingTabLayout.updateTitle(header);
    }

    /**
     * Fragment order is fixed here (index 0 login, index 1 registration), and other methods rely
     * on it. An offscreen limit of 2 keeps both fragments alive, so callbacks can reach the tab
     * that is not visible.
     */
    public void setupViewPagerAndSliding(String signInTitle, String registerTitle) {
        pageHeader = (TextView) findViewById(R.id.page_header);
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            pageHeader.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/OpenSans-Regular.ttf"));
        } else {
            pageHeader.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/pt-sans-narrow-bold.ttf"));
        }
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mViewPager.setOffscreenPageLimit(2);
        loginViewPagerAdapter.addFragment(newLoginFragment, signInTitle);
        loginViewPagerAdapter.addFragment(registrationFragment, registerTitle);
        mViewPager.setAdapter(loginViewPagerAdapter);
        mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setDistributeEvenly(true);
        mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            // Colors fall back to constants once the activity is destroyed, avoiding resource
            // lookups on a dead context.
            public int getIndicatorColor(int position) {
                if (!isDestroyed())
                    return getResources().getColor(R.color.sign_in_header_title_color);
                else
                    return Color.BLUE;
            }

            public int getDividerColor(int position) {
                if (!isDestroyed())
                    return ContextCompat.getColor(mContext, R.color.white);
                else
                    return Color.WHITE;
            }
        });
        // Both views send clicks to onClick, which acts only on close_login.
        findViewById(R.id.header_layout).setOnClickListener(this);
        findViewById(R.id.close_login).setOnClickListener(this);
        mSlidingTabLayout.setViewPager(mViewPager);
    }


    @SuppressWarnings("all")
    private void initiateWebview() {
        // Pages loaded here can call LoginWebInterface through the JavaScript name
        // "AndroidHybrid".
        webView = (WebView) findViewById(R.id.login_webview);

        loginWebInterface = new LoginWebInterface(webView, LoginActivity.this, this);
        webView.addJavascriptInterface(loginWebInterface, "AndroidHybrid");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSupportMultipleWindows(false);

        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCachePath("");
        webSettings.setGeolocationDatabasePath("");
        webSettings.setDatabasePath("");
        webSettings.setSupportMultipleWindows(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webView.setInitialScale(1);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.setVisibility(View.VISIBLE);
        // Hardware layering is used from KITKAT on; older versions use a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Suffixes for the app version and device type are appended to the default user agent.
        String newUA = webSettings.getUserAgentString() + "/AppVersionNumber=6.0.0" + "/MobileDevice=android";
        webSettings.setUserAgentString(newUA);
        webView.setWebViewClient(new WebViewClient_21() {

            // One dialog per client. It is shown on each page start unless the activity is
            // finishing, and dismissed on page finish unless the activity is destroyed.
            ProgressDialog progress = new ProgressDialog(LoginActivity.this);

            @Override
            public void onPageFinished(WebView view, String url) {
                if (progress != null && progress.isShowing()) {
                    if (!isDestroyed()) {
                        progress.dismiss();
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progress.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                progress.setMessage("Loading...");
                progress.setCancelable(false);
                if (!isFinishing())
                    progress.show();
            }

            // Example: ".../policies/terms-of-use?backFromInternalLink=true" loads in place, but
            // without that query it opens in an external viewer. Captcha URLs stay only when their
            // host matches the current page. Any URL containing "skip" is swallowed. The policy
            // paths are compared in lower case, but the query and "captcha" checks are
            // case-sensitive.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("T&C", "loading: " + url);
                if ((url.toLowerCase().contains("/policies/shop-your-way")
                        || url.toLowerCase().contains("/policies/terms-of-use")
                        || url.toLowerCase().contains("/policies/privacy-policy"))
                        && url.contains("?backFromInternalLink=true")) {
                    view.loadUrl(url);
                    return true;
                } else if (url.contains("captcha") && isSameHost(view.getUrl(), url)) {
                    view.loadUrl(url);
                    return true;
                } else if (url.contains("skip")) {
                    return true;
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    LoginActivity.this.startActivity(intent);
                    view.stopLoading();
                    return true;
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            // Returning true consumes every console message.
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return true;
            }
        });
    }

    private static boolean isSameHost(String currentUrl, String url) {
        if (currentUrl == null || url == null)
            return false;
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(currentUrl).getHost());
    }

    /**
     * The parameters are read in order: logonid, then auth_token, then dtsPwd. If a parameter is
     * absent, decode receives null and throws; the catch stops the remaining reads, so later
     * fields keep their previous values.
     */
    public void extractAuthToken(String url) {
        try {
            Uri uri = Uri.parse(url);
            logonId = URLDecoder.decode(uri.getQueryParameter("logonid"), "UTF-8");
            authToken = URLDecoder.decode(uri.getQueryParameter("auth_token"), "UTF-8");
            fromDts = uri.getBooleanQueryParameter("dtsPwd", false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the header and previousPageTitle unchanged, so the close button restores whatever
     * title was saved last.
     */
    public void loadWebViewInLogin(String url) {
        showWebView();
        webView.loadUrl(url);
    }

    public void loadWebViewInLogin(String url, String header) {
        showWebView();
        webView.loadUrl(url);
        // The title is saved before it is replaced, so onClick can put it back.
        previousPageTitle = pageHeader.getText().toString();
        pageHeader.setText(header);
    }

    private void showWebView() {
        webviewLayout.setVisibility(View.VISIBLE);
        loginContainer.setVisibility(View.GONE);
    }

    private void hideWebView() {
        webviewLayout.setVisibility(View.GONE);
        loginContainer.setVisibility(View.VISIBLE);
    }

    public void sendMessage(CurrentUser loggedInUser) {
        // Receivers of the "On-Login-Success" action get the user under "current_user". Then the
        // success result is set and the activity finishes.
        Intent intent = new Intent("On-Login-Success");
        intent.putExtra("current_user", loggedInUser);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        setLoginCompleteIntent("true", LoginConstants.LOGIN_ACTIVITY_FINISH);
        finish();
    }

    public void setLoginCompleteIntent(String loginSuccess, int resultState) {
        Intent resultIntent = new Intent();
        // All extras are strings, including the "true"/"false" flags. isLoginFromWeb is read from
        // LoginBaseFragment's static field, not from this class.
        resultIntent.putExtra("from", from);
        resultIntent.putExtra("loginSuccess", loginSuccess);
        resultIntent.putExtra("isLoginFromWeb", String.valueOf(LoginBaseFragment.isLoginFromWeb));
        setResult(resultState, resultIntent);
    }

    /*
    switch to the given page and prefill the login email
     */
    public void gotoPage(int pageNum, String email) {
        // pageNum follows the adapter order: 0 is login and 1 is registration. The email always
        // goes to the login fragment, whatever the page. Exceptions, such as a call before
        // onStart, are only printed.
        try {
            mViewPager.setCurrentItem(pageNum);
            newLoginFragment.setLoginEmail(email);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    open DTS Fragment
     */
    public void gotoDtsPage(String email) {
        // Always switches to the login tab, then opens the forgot-password flow with the
        // Str_DTS_route constant and the given email.
        try {
            mViewPager.setCurrentItem(0);
            newLoginFragment.forgotPassword(AndroidConstants.Str_DTS_route, email);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
