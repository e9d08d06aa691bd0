package com.android.sears.activity;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.android.sears.SearsApp;
import com.android.sears.adapter.MainMenuListAdapter;
import com.android.sears.beacons.Utils;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.AppConfigManager;
import com.android.sears.corenative.constants.NetworkUrls;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.constants.TecConfig;
import com.android.sears.corenative.member_messaging.MemberMessaingAPIListener;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.corenative.receivers.NetworkChangeUtil;
import com.android.sears.corenative.receivers.SearsPhoneStateListener;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.model.AutoLoginController;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.login.view.LoginBaseFragment;
import com.android.sears.task.listener.GlobalErrorListener;
import com.android.sears.task.listener.MainWebInterfaceListener;
import com.android.sears.task.listener.NotificationCountListener;
import com.android.sears.task.listener.RouteChangeSuccessListener;
import com.android.sears.third_party_utils.AkamaiUtility;
import com.android.sears.utility.ActivityUtils;
import com.android.sears.utility.FetchRoute;
import com.android.sears.utility.OmnitureUtils;
import com.android.sears.utility.SetUpUtils;
import com.android.sears.utility.StringsUtility;
import com.android.sears.utility.Variables;
import com.android.sears.webinterface.MainWebInterface;
import com.android.sears.webinterface.WebViewClient_21;
import com.google.android.gms.common.api.GoogleApiClient;
import com.brivatia.android.R;
import java.util.ArrayList;
import java.util.Arrays;

public class MenuDrawerActivity extends BaseActivity implements RouteChangeSuccessListener, MainWebInterfaceListener,
		NotificationCountListener, GlobalErrorListener, GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, NetworkChangeReceiver.ConnectivityReceiverListener,
		MemberMessaingAPIListener, IRPSessionUtils.ICookieChanged {
	public static int alertsCount = 0;
	public static boolean isLoginCalledSecondTime = false;
	public boolean mWebPageLoading = false;
	private TelephonyManager telephonyManager;
	Context mContext;
	MainMenuListAdapter menuAdapter;
	public String selectedFragment, depart;
	public String store, storeName, sid;
	public String appName = "";
	public String eventIntent;
	MainWebInterface mwi;

	protected ImageView cartButton;
	protected Drawable bell;
	public TextView cartCount;
	protected ListView menuListView;
	private String[] mainMenuListValues;
	private String[] giftcardMenuValues, helpMenuValues, toolsMenuValues, profileMenuValues;
	private ArrayList adapterValue;
	public static boolean bootStrapFinished;
	private SharedPreferences preferences;
	public GoogleApiClient mGoogleApiClient;
	BaseActivity webViewActivity;
	Drawable navMan, navBell, navCart, navSearch, navManSelected, navBellSelected, navCartSelected, navSearchSelected;
	String url;
	public static StringsUtility sUt;
	public static String nativeAppVersion;
	static Handler mainHandler;
	WebSettings webSettings;

	private class DrawerItemClickListener implements ListView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			TextView textView = (TextView) view.findViewById(R.id.homeListText);
			selectNavigationItem(textView.getText().toString());
		}
	}

	private boolean isMyServiceRunning(Class<?> serviceClass) {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Every running service is requested so the match cannot miss on a long list. The match is
		// on the fully qualified class name, and it returns false when nothing matches.
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	private void setupMenuDrawer() {
		setupMenus();
		// Copied into an ArrayList because Arrays.asList gives a fixed-size list, and the removals
		// below would throw on it.
		adapterValue = new ArrayList(Arrays.asList(mainMenuListValues));
		Variables.setAdapterValue(adapterValue);

		/******** Start for IVPU in App ************/
		boolean ivpuEnabled = preferences.getBoolean("ivpu_enabled", true);
		// The "ivpu_enabled" preference defaults to true, so the pickup entry is kept unless the
		// preference was explicitly stored as false.
		for (int i = 0; i < adapterValue.size(); i++) {
			if (!ivpuEnabled) {
				if (adapterValue.get(i).toString().contains("Vehicle Pickup")) {
					adapterValue.remove(i);
					Logger.i("MAIN MENU", "Removing In-Vehicle PickUp from menu.....");
				}
			}
			if (alertsCount > 0) {
				if (adapterValue.get(i).toString().contains("Your Alerts")) {
					adapterValue.add(alertsCount + i);
				}
			}
		}
		/******** End for IVPU in App ************/

		if (webSettings != null) {
			// Runs only after setupWebView has set webSettings; before that the user agent and the
			// stored copy are left untouched. Example result: "<current
			// agent>/AppVersionNumber=<version>/MobileDevice=android".
			String _userAgent;
			if (SearsApp.isAutomation) {
				_userAgent = webSettings.getUserAgentString() + "/AppVersionNumber=" + nativeAppVersion + "/MobileDevice="
						+ "android SHC Automation";
			} else {
				_userAgent = webSettings.getUserAgentString() + "/AppVersionNumber=" + nativeAppVersion + "/MobileDevice="
						+ "android";
			}
			webSettings.setUserAgentString(_userAgent);
			SALConfig.setUserAgent(_userAgent);
			if (_userAgent != null) {
				Log.e("taag", "Saving userAgent in shared pref. UserAgent = " + _userAgent);
				Utils.saveStringInSharedPreferences("userAgent", _userAgent);
			}
		}

		// Only an entry equal to "Settings" (ignoring case) is dropped; entries that merely
		// contain the word stay.
		for (int i = 0; i < adapterValue.size(); i++) {
			if (adapterValue.get(i).toString().equalsIgnoreCase("Settings")) {
				adapterValue.remove(i);
				Logger.i("MAIN MENU", "Removing Settings menu.....");
			}
		}

		setUpUserDetails();

		// The adapter is built from the already pruned list and shared through Variables, so other
		// code sees the same instance the drawer shows.
		menuAdapter = new MainMenuListAdapter(getApplicationContext(), adapterValue);
		Variables.setMenuAdapter(menuAdapter);
		menuListView.setAdapter(menuAdapter);

		// Must follow setAdapter, since the logout entry's visibility is checked against the
		// adapter now in use.
		checkVisibilityOfLogOutInMenu();

		menuListView.setOnItemClickListener(new DrawerItemClickListener());
	}

	private void registerPhoneStateListener() {
		// Registers for signal-strength changes only; other phone state events are not delivered
		// to this listener.
		telephonyManager.listen(new SearsPhoneStateListener(this), PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		String currentZip = Util.getCurrentZip(mGoogleApiClient, this);
		// The zip code is stored only when one was found; null or empty leaves the previous value.
		if (null != currentZip && !"".equals(currentZip)) {
			Util.setZipCode(this, currentZip);
		}
	}

	private void setMenuHeaderClicks() {
		findViewById(R.id.btn_login).setOnClickListener(clickListener);
		findViewById(R.id.join_free_link).setOnClickListener(clickListener);
		findViewById(R.id.open_order).setOnClickListener(clickListener);
		findViewById(R.id.clipped_coupon).setOnClickListener(clickListener);
		findViewById(R.id.layaway).setOnClickListener(clickListener);
		findViewById(R.id.my_lists).setOnClickListener(clickListener);
		findViewById(R.id.reward_membership).setOnClickListener(clickListener);
		findViewById(R.id.profile_header_info_layout).setOnClickListener(clickListener);
		findViewById(R.id.current_store_text).setOnClickListener(clickListener);
	}

	protected void delBrivatiaIVP() {
		for (int i = 0; i < adapterValue.size(); i++) {
			if (adapterValue.get(i).toString().contains("Vehicle Pickup")) {
				adapterValue.remove(i);
				Logger.i("resetDropDown", "Removing Brivatia IVP menu.....");
			}
		}
		// A fresh adapter replaces the old one here and in Variables instead of notifying the
		// existing one.
		menuAdapter = new MainMenuListAdapter(getApplicationContext(), adapterValue);
		Variables.setMenuAdapter(menuAdapter);
		menuListView.setAdapter(menuAdapter);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private void setupViews() {
		cartCount = (TextView) findViewById(R.id.cartCountBubble);
		cartButton = (ImageView) findViewById(R.id.cartButton);
		bell = getResources().getDrawable(R.drawable.nav_bell);
		cartButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				OmnitureUtils.trackBasicClick("Header > Cart");
				goToCart();
				/** closing the side option when clicked on cart **/
				closeMenu();
			}
		});
		profileButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/**
				 * Remove the "profileAPIReturned" key from session storage
				 * before executeProfileClicked method is called.
				 */
				ActivityUtils.runMwebScript(MenuDrawerActivity.this, webView,
						"sessionStorage.removeItem('profileAPIReturned');");
				// A profile tap from the header never counts as an in-vehicle pickup login.
				AndroidConstants.isLogginFromIPVU = false;
				Logger.i("MENU_DRAWER", "the please wait dialog not running");
				Logger.d("MENU_DRAWER", "is in cart, login, register");
				setPreferenceIfShowingFeedback(getString(R.string.isShowFeedback), false);
				executeProfileClicked(false);
			}
		});

		navMan = getResources().getDrawable(R.drawable.nav_man_default);
		navSearch = getResources().getDrawable(R.drawable.nav_search_default);
		navBell = getResources().getDrawable(R.drawable.nav_bell);
		navCart = getResources().getDrawable(R.drawable.nav_cart_default);
		navManSelected = getResources().getDrawable(R.drawable.nav_man_active);
		navSearchSelected = getResources().getDrawable(R.drawable.nav_search_active);
		navBellSelected = getResources().getDrawable(R.drawable.nav_bell_active);
		navCartSelected = getResources().getDrawable(R.drawable.nav_cart_active);

	}

	/****
	 * Common code for processing a profile click.
	 * @param isLogginFromIPUV
	 */
	public void executeProfileClicked(boolean isLogginFromIPUV) {
		// An empty screen name means LoginActivity.from is not overridden unless the cart page is
		// showing.
		executeProfileClicked("", isLogginFromIPUV);
	}

	public void executeProfileClicked(String screenName, boolean isLogginFromIPUV) {
		// When offline only a toast is shown, and the menu stays open.
		if (RestClient.isOnline(mContext)) {
			OmnitureConstants.GETLOGINLOCATION = "buddy icon";
			OmnitureUtils.trackBasicClick("Profile");
			Logger.e("MENU_DRAWER", "" + AndroidConstants.isHomeScreenVisible);
			Logger.e("MENU_DRAWER", "" + IRPSessionUtils.isMemberLoggedIn());

			isLoginCalledSecondTime = false;
			// Picks the login source. Home visible and logged out means native. Native container
			// plus the native flag means native, and that flag is consumed. Web container visible
			// means web. If none holds, the flags keep their previous values.
			if (AndroidConstants.isHomeScreenVisible && !IRPSessionUtils.isMemberLoggedIn()) {
				Logger.i("MainWebInterface", "login screen true");

				LoginBaseFragment.isLoginFromWeb = false;
				LoginActivity.isLoginFromWeb = false;
			} else if (mContainer.getVisibility() == View.VISIBLE && AndroidConstants.isLoginFromNative) {
				Logger.i("MainWebInterface", "login from menu");
				LoginBaseFragment.isLoginFromWeb = false;
				AndroidConstants.isLoginFromNative = false;
				LoginActivity.isLoginFromWeb = false;

			} else if (mWebContainer.getVisibility() == View.VISIBLE) {
				LoginBaseFragment.isLoginFromWeb = true;
				LoginActivity.isLoginFromWeb = true;

			}

			// "abandonCart" is recorded even when already logged in.
			if (screenName.equalsIgnoreCase("abandonCart")) {
				LoginActivity.from = screenName;
			}
			if (IRPSessionUtils.isMemberLoggedIn()) {
				Logger.i("TEST", "currentUrl is: " + webView.getUrl() + " and loggedinSTtausis: "
						+ IRPSessionUtils.isMemberLoggedIn());
				String currentUrl = webView.getUrl();
				if (currentUrl != null && currentUrl.contains("/wlcc-sal")) {
					Logger.i("TEST", "clicking on buddyicon from cart page");
					if (!currentUrl.contains("shipping-fulfillment")) {
						currentUrl.contains("cart");
					}
				}
			} else {
				// A logged-out tap on a cart page forces the screen name to "cart", overriding any
				// name passed in.
				if (mWebContainer.getVisibility() == View.VISIBLE && webView.getUrl() != null
						&& webView.getUrl().contains("cart")) {
					LoginActivity.from = "cart";
					screenName = "cart";
				} else if (!TextUtils.isEmpty(screenName)) {
					LoginActivity.from = screenName;
				}
				showLoginScreen(isLogginFromIPUV, screenName);

				Logger.d(LoggerTags.TAG_LOGIN, "Not Logged,current url-->" + webView.getUrl());
			}
			// Reached on every online path, logged in or not.
			closeMenu();
		} else {
			Toast.makeText(mContext, getString(R.string.no_network_error), Toast.LENGTH_LONG).show();
		}
	}

	public void setSessionStorage() {
		ActivityUtils.setSessionStorage(this, webView);
	}

	protected void setupMenus() {
		mainMenuListValues = getResources().getStringArray(R.array.menu_list_values);
		Variables.setMainMenuListValues(mainMenuListValues);
		Logger.i("MENU SETUP", Arrays.toString(mainMenuListValues));

		giftcardMenuValues = getResources().getStringArray(R.array.giftcards_menu_values);
		Logger.i("MENU SETUP", Arrays.toString(giftcardMenuValues));
		helpMenuValues = getResources().getStringArray(R.array.help_menu_values);
		toolsMenuValues = getResources().getStringArray(R.array.tools_menu_values);

		Logger.i("MENU SETUP", Arrays.toString(helpMenuValues));
		profileMenuValues = getResources().getStringArray(R.array.my_profile_menu_values);
		for (int i = 0; i < profileMenuValues.length; i++) {
			Logger.i("PROFILE SUB MENU VALUES", "" + profileMenuValues[i]);
		}
	}

	public void setupWebView() {
		Variables.setWebView(webView);
		MainWebInterface.ctx = getApplicationContext();

		mwi = new MainWebInterface(MenuDrawerActivity.this, webView, this, this, this);
		// Page scripts call the bridge by the name "AndroidHybrid"; renaming it breaks those
		// calls.
		webView.addJavascriptInterface(mwi, "AndroidHybrid");
		MainWebInterface.mHandler = mainHandler;
		webSettings = webView.getSettings();

		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webView.requestFocus();
		// A hardware layer is used from KitKat on and a software layer on older releases.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		} else {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		SetUpUtils.setupWebViewSettings(webSettings);
		SetUpUtils.setWebChromeClient(webView, this);
		webView.setWebViewClient(new WebViewClient_21() {
			@Override
			public void onPageFinished(WebView view, String url) {
				mWebPageLoading = false;
				dismissBaseProgressDialog();
				// The network error URL is swapped for the native web screen instead of being left
				// as a page.
				if (url.equalsIgnoreCase(NetworkUrls.NETWORK_ERROR)) {
					// we are showing native network error
					Logger.d(LoggerTags.TAG_LOGIN, "Network error");
					showWebScreen();
				} else if (url.contains("https://www.shopyourway.com/secured/m/sign-in-or-register")) {
					// Prefills the email field on the sign-in page with the stored EMAIL
					// preference.
					String regEmailJS = "javascript:var a = document.getElementById('email').value='"
							+ Util.getStringSharedPreference(mContext, "EMAIL") + "';";
					webView.loadUrl(regEmailJS);
				}
				SetUpUtils.setOnPageFinished(view, mContext);

				// appName starts empty, so updateWebview is skipped until appName is set to the
				// value tested here.
				if (appName.equals("Sears")) {
					updateWebview();
				}
				//code added for Akamai
				AkamaiUtility.stopEvent("Loading url "+url);

			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				//code added for Akamai
				AkamaiUtility.startEvent("Loading url "+url);
				// A home URL switches to the native screen, then session storage is restored
				// before the init route is loaded.
				if (isHomeUrl(url)) {
					navigateToNativeScreen(url);
					ActivityUtils.setSessionStorage(MenuDrawerActivity.this, webView);
					view.loadUrl(RoutingConstants.INDEX + RoutingConstants.MWEB_INIT);
				}

				// Before bootstrap finishes the dialog reads "Loading", afterwards "Please wait".
				// Both are non-cancelable and closed in onPageFinished or the error callbacks.
				if (!bootStrapFinished && !url.equalsIgnoreCase(NetworkUrls.NETWORK_ERROR)) {
					showNonCancelableBaseProgressDialog("Loading");
					Logger.d(LoggerTags.TAG_PROGRESS_DIALOG, "<--onPageStarted()-->" + url);

				} else {
					Logger.d(LoggerTags.TAG_PROGRESS_DIALOG, "<--onPageStarted()-->" + url);
					showNonCancelableBaseProgressDialog("Please wait");
				}
				mWebPageLoading = true;
				// A length above 1 skips null, empty and one-character values. The id is pushed
				// into the page's sharedData on every page start.
				if (AndroidConstants.GOGGLE_AD_ID != null && AndroidConstants.GOGGLE_AD_ID.length() > 1) {
					String gaadId = "javascript:sharedData.setItem('" + "advertisingId" + "','"
							+ AndroidConstants.GOGGLE_AD_ID + "',true);";
					webView.loadUrl(gaadId);
				}
				if (TecConfig.getPsid() != null && TecConfig.getPsid().length() > 1) {
					String psid = "javascript:sharedData.setItem('" + "app_pUserId" + "','" + TecConfig.getPsid()
							+ "',true);";
					webView.loadUrl(psid);
				}
				// Reloads with the encoded '#' restored, e.g. "page%23top" becomes "page#top". The
				// replacement removes every "%23", so the reload does not come back here.
				if (url.contains("%23")) {
					String urlString = url.replace("%23", "#");
					webView.loadUrl(urlString);
				}
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// The dialog is dismissed before the default handling so it does not stay up after
				// an SSL failure.
				dismissBaseProgressDialog();
				super.onReceivedSslError(view, handler, error);
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

				Logger.e("MENU_DRAWER", "" + error.getErrorCode());
				// -2 is WebViewClient.ERROR_HOST_LOOKUP. The empty state is shown only when the
				// device is really offline, not for other lookup failures.
				if (error.getErrorCode() == -2 && !RestClient.isOnline(MenuDrawerActivity.this)) {
					mDrawerLayout.closeDrawers();
					appBar.setVisibility(View.GONE);
					dismissBaseProgressDialog();
					NetworkChangeUtil.showEmptyState(llEmptyState, btnTryAgain);
				}
			}

			/**
			 * Shows the native empty state when a page fails to load because
			 * the device is offline.
			 */
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// Same handling as the WebResourceError overload, so older and newer releases
				// behave alike.
				Logger.e("MENU_DRAWER", "" + errorCode);
				if (errorCode == -2 && !RestClient.isOnline(MenuDrawerActivity.this)) {
					mDrawerLayout.closeDrawers();
					appBar.setVisibility(View.GONE);
					dismissBaseProgressDialog();
					NetworkChangeUtil.showEmptyState(llEmptyState, btnTryAgain);
				}
			}

			@TargetApi(Build.VERSION_CODES.LOLLIPOP)
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

				// Both overloads route through the same decision, so it applies on every API
				// level.
				return SetUpUtils.setUpShouldURLOverride(request.getUrl().toString(), mContext, webViewActivity);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return SetUpUtils.setUpShouldURLOverride(url, mContext, webViewActivity);
			}

			@TargetApi(Build.VERSION_CODES.LOLLIPOP)
			@Override
			public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
				dismissBaseProgressDialog();
			}
		});

	}


	@Override
	public void cookieChanged() {

		// Posted to the UI thread because the callback thread is not guaranteed. Auto login is
		// attempted only while connected.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (NetworkChangeReceiver.isConnected()) {
					AutoLoginController autoLoginController = new AutoLoginController(MenuDrawerActivity.this);
					autoLoginController.triggerAutoLogin();
				}
			}
		});
	}

	private void updateWebview() {
		// selectedFragment is a one-shot request: it is cleared at the end, so each value is acted
		// on once. eventIntent must be non-null whenever selectedFragment is set.
		if (selectedFragment != null && !selectedFragment.isEmpty()) {
			if ((eventIntent.equalsIgnoreCase("DWELL120")) || (eventIntent.equalsIgnoreCase("DWELL10"))) {
				String route = SwitchCase3(depart);
				showWebContainer();
				webView.loadUrl(route + "&sid=" + sid);

			} else if (selectedFragment.equals("splash")) {

				Intent intent = new Intent(MenuDrawerActivity.this, SplashPendingNotify.class);
				intent.putExtra("STORE", store);
				intent.putExtra("STORENAME", storeName);
				startActivity(intent);
				OmnitureUtils.trackBasicPageView("Splash > Opt In Page", "Splash > Opt In Page", sid, Utils.getBtLoc(SearsApp.getContext()));
			} else if (selectedFragment.equals("pickup")) {
				selectNavigationItem(sUt.strById(R.string.menu_ivp));
			} else if (selectedFragment.equals("cart")) {
				String seperator = "";
				// Picks the separator for sid, e.g. "/cart" becomes "/cart?sid=12" and "/cart?x=1"
				// becomes "/cart?x=1&sid=12".
				if (FetchRoute.getCart().indexOf('?') == -1) {
					seperator = "?";
				} else {
					seperator = "&";
				}
				String sidStr = seperator + "sid=" + sid;
				showWebContainer();

				webView.loadUrl(FetchRoute.getCart() + sidStr);
			} else {
				// Any value not matched above is treated as a URL; the current load is stopped
				// first.
				webView.stopLoading();
				showWebContainer();
				webView.loadUrl(selectedFragment);
			}
			selectedFragment = null;
		}
	}


	protected void onEnvironmentChanged(String envKey, String subEnvKey) {
		AppConfigManager.getAppConfigManager(this).switchEnv(envKey, subEnvKey);
		setNativeHomeVisible();
		closeMenu();
	}

	protected void onClickedSearchAndScan() {
		Intent intent = new Intent(this, Search.class);
		// Search and the scanner share request code 1, so results are told apart by content, not
		// by code.
		startActivityForResult(intent, 1);
	}

	protected void openSearchScanner() {
		Intent intent = new Intent(this, Search.class);
		intent.putExtra("openScan", true);
		startActivityForResult(intent, 1);
	}

	@Override
	public void loggedInFlagReceived(String emailId) {
		Logger.i("LOGIN", "CHANGE THE BUDDYICON TO BELL ICON and email idis: " + emailId);
		// Makes the home screen reload so it reflects the logged-in state.
		AndroidConstants.isHomeReloadForLogin = true;
		sendAdobeCollectPiiData(emailId);
	}
}
