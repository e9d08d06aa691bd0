package com.android.sears.activity;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.Identity;
import com.android.sears.SearsApp;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.coremodule.models.AppUpgradeModel;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.BrowseLandingFragment;
import com.android.sears.corenative.fragment.HomeFragment;
import com.android.sears.corenative.fragment.NativeDialogFragment;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.SearchHeaderFragment;
import com.android.sears.corenative.fragment.SearchListFragment;
import com.android.sears.corenative.fragment.SearchResultFragment;
import com.android.sears.corenative.fragment.pdp.wishlists.ManageListsFragment;
import com.android.sears.corenative.helpers.CategoryHelper;
import com.android.sears.corenative.member_messaging.MemberMessaingAPIListener;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.model.AutoLoginController;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.scanmodule.BarcodeScanActivity;
import com.android.sears.security.Permissions;
import com.android.sears.task.listener.GlobalErrorListener;
import com.android.sears.task.listener.MainWebInterfaceListener;
import com.android.sears.task.listener.NotificationCountListener;
import com.android.sears.task.listener.RouteChangeSuccessListener;
import com.android.sears.utility.ActivityUtils;
import com.android.sears.utility.LocationPermission;
import com.android.sears.utility.LocationServiceAvailibility;
import com.android.sears.utility.OmnitureUtils;
import com.example.beaconsupportlibrary.core.SearsBeaconProxyManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.brivatia.android.R;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Iterator;
import sears.com.location.LocationUpdater;

public class MenuDrawerActivity extends BaseActivity implements RouteChangeSuccessListener, MainWebInterfaceListener, NotificationCountListener, GlobalErrorListener,
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, NetworkChangeReceiver.ConnectivityReceiverListener,
		MemberMessaingAPIListener, IRPSessionUtils.ICookieChanged {

	public static boolean ivpMenuClicked = false;
	public static boolean webVisibleBeforePush;
	public static boolean isWebPageVisible = false;

    public boolean mWebPageLoading = false;

	public static String nativeAppVersion;
    BaseActivity webViewActivity;
	LocationManager locationManager;
	LocationUpdater locationUpdater;
	Context mContext;
	private SharedPreferences preferences;
	String url;


	private void callFromOutsideApp(final String url) {
		String sidFromUrl = "sid";
		String trackingLabel = "";

        if (mWebContainer.getVisibility() == View.VISIBLE) {
            webVisibleBeforePush = true;
		}
		if (!TextUtils.isEmpty(url)) {
			OmnitureUtils.setSidFromUrl(url);
		}
		HashMap<String, String> params = null;
		URI uri = null;
		String urlPath = "";
		try {
			 uri = new URI(url);
		} catch (Exception e) {
			e.printStackTrace();
			return ;
		}

		String query = uri.getQuery();
		params = (HashMap<String, String>) Util.getQueryMapFromUrl(query);

		try {
			URI effectiveURI = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment());
			urlPath = effectiveURI.toString();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}

		if((params != null && (!params.containsKey(sidFromUrl) || params.size() != 1)) || !isHomeUrl(urlPath))
		{
			if(isAbandonCartUrl(url))
			{
				if(IRPSessionUtils.isMemberLoggedIn()) {
					goToCart();
				} else {
					executeProfileClicked("abandonCart", false);
				}
			}
			else if (url.contains("surprisePtsLanding") || url.contains("/surprisePoints"))
			{
				if(IRPSessionUtils.isMemberLoggedIn()) {
					showSurprisePointsLandingFragment();
				}
				else {
					executeProfileClicked("surprisePtsLanding", false);
				}
			}
			else if (url.contains("profile/rewardsmembership"))
			{
				if(IRPSessionUtils.isMemberLoggedIn())
					showMemberRewardsLandingFragment();
				else
					executeProfileClicked("rewardMemberShip", false);
			}
			else if (url.contains("promo=mysterybag"))
			{
				if(!IRPSessionUtils.isMemberLoggedIn()) {
					LoginActivity.from = "mysterybag";
					executeProfileClicked("mysterybag", false);
				}
				else
					showCouponDetailsFragment(null, null, null, null, "mysterybag", true, false, null, null);
			}

			else if (url.contains("promo=freefriday"))
			{
				if(!IRPSessionUtils.isMemberLoggedIn()) {
					LoginActivity.from = "freefriday";
					executeProfileClicked("freefriday", false);
				}
				else
					showCouponDetailsFragment(null, null, null, null, "freefriday", true, false, null, null);
			}
			else if (url.contains("/settings") || url.contains("/apppreferences"))
			{
				goToPushSettingsScreen(this);
			}

			else if (url.contains("/softupdate"))
			{
				ActivityUtils.launchPlayStore(this);
			}
			else if (url.contains("forgottenpass"))
			{
				showLoginScreen(false, url);
			}
			else if (url.contains("/featureupdate"))
			{
				NativeDialogFragment dlgFrag = new NativeDialogFragment(MenuDrawerActivity.this, "AppFeatureUpgrade");
				dlgFrag.show(getSupportFragmentManager(), "AppFeatureUpgrade");
			}
			else if (url.contains("dfdm/invehicle") || url.contains("dfdm/inVehicle") || url.contains("/IVPU"))
			{
				if (!IRPSessionUtils.isMemberLoggedIn()) {
					initIVPScreen(false);
				}
				else {
					//using location manager instance to check the provider
					locationManager = (LocationManager)getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

					if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
						new LocationServiceAvailibility(this).checkIfProvidersAvailable(R.string.gps_not_found_message, true);
						ivpMenuClicked = true;
					} else {
						onClickedIVP();
					}
				}
			}else if(url.contains("/p-"))
			{
				dismissBaseProgressDialog();
				ProductDetailFragment.showPdpScreen(MenuDrawerActivity.this, null, url, false, true, false, false);
			}
			else if(url.contains("b-") && url.contains("tagLabel="))
			{
				dismissBaseProgressDialog();
				if(url.contains("?")) {
					try {
						String arr[] = url.split("\\&");
						for (int i = 0; i < arr.length; i++) {
							if (arr[i].contains("tagLabel")) {
								trackingLabel = arr[i];
								if (trackingLabel.contains("tagLabel=")) {
									trackingLabel = trackingLabel.split("=")[1];
								}
							}
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				showSearchResultFragment(url, trackingLabel);
			}
			else if(url.contains("/b-"))
			{
				dismissBaseProgressDialog();
				new CategoryHelper();
				CategoryHelper.shouldREdirectToBLP(this, url, "");
			}

			else if (url.contains("promos/ecoupons"))
			{
				dismissBaseProgressDialog();
				hideAppMessage();
				if (url.contains("promo=freefriday")){
					showCouponDetailsFragment(null, null, null, null, "freefriday", true, false, null, null);
				}
				else if(url.contains("promo=mysterybag"))
				{
					showCouponDetailsFragment(null, null, null, null, "mysterybag", true, false, null, null);
				}
				else{
					dismissBaseProgressDialog();
					showCouponCenterFragment();
				}
			}
			else if(url.contains("browseTab"))
			{
				BrowseLandingFragment.showFragment(MenuDrawerActivity.this);
			}
			else if(url.contains("savingsTab"))
			{
				hideAppMessage();
				displaySavingsPage();

			}
			else if(url.contains("cart#/cart"))
			{
				hideAppMessage();
				goToCart();
			}
			else if(url.contains("layaway"))
			{
				showLayawayLandingFragment();
			}

			else if (url.contains("search="))
			{
				dismissBaseProgressDialog();
				Logger.d(LoggerTags.TAG_REROUTE, "route is search show native search page");
				if(url.contains("?"))
				{
					String searchLabel = url.substring(url.indexOf("=")+1, url.indexOf("?"));
					showSearchResultFragment(searchLabel, url);
				}
				else
				{
					String searchLabel = url.substring(url.indexOf("=")+1);
					showSearchResultFragment(searchLabel, url);
				}
			}
			else if (url.contains("/tag?"))
			{
				dismissBaseProgressDialog();
				if(url.contains("?")) {
					try {
						String arr[] = url.split("\\?");
                        String tagType = arr[0];
						trackingLabel = url.split("\\?")[1].substring(2, url.split("\\?")[1].length());

					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				showSearchResultFragment(url, trackingLabel);
			}
			else if(url.contains("showYourLists"))
			{
				ManageListsFragment.showManageListsFragment(MenuDrawerActivity.this,null,"Menu");
			}
			else if (url.contains("/login"))
			{
				if (url.contains("from="))
				{
					String from = url.split("from=")[1];
					if ("appintroscreen".equalsIgnoreCase(from))
						AndroidConstants.isLoginFromNative = true;
					executeProfileClicked(from, false);
				}
				else
					executeProfileClicked(false);
			}
			else if (url.contains("/register"))
			{
				if (url.contains("from="))
					executeProfileClicked(url.split("from=")[1], true);
				else
					executeProfileClicked(true);
			}
			else if (url.contains("/alertsTab"))
			{
				goToL2MemberMessaging();
			}
			else if (url.contains("shop.app.link.example") || url.contains("store.app.link.example"))
			{
				// app links are not loaded in the web view
			}
			else
			{
				Logger.d(LoggerTags.TAG_DEEP_LINK_PUSH, "Not Home URL,so respective url loaded" + url);
				loadWebView(url);
			}
		}
		else
		{
			webViewActivity.showHomeContainer();
		}
	}


	public void loadIndexUrl() {
		if (RestClient.isOnline(this) && mWebContainer.getVisibility() == View.VISIBLE && !AndroidConstants.isHomeReloadForLogin) {
			showHomeContainer();
		}
	}

	@Override
	public void startScan(Context context){
		if (!Permissions.isGranted(this, Manifest.permission.CAMERA, 5)) {
			return;
		}
		Intent intent = new Intent(this,
				BarcodeScanActivity.class);
		intent.putExtra("RequestCode", 5);
		startActivityForResult(intent, 5);
		OmnitureUtils.trackBasicPageView("scan page","scan page",OmnitureUtils.getSid(),"");

	}

	public void startBrowse(Context context){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				BaseActivity baseActivity = (BaseActivity) context;
				BrowseLandingFragment.showFragment(baseActivity);

			}
		});

	}

	@Override
	public void checkLocationPermission(){
		this.checkLocationPermission(2942);
	}
	public boolean checkLocationPermission(int LOCATION_PERMISSION_REQ_CODE){
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			// permissions must be requested at runtime from Android 6.0 onwards
			// so if the Android Version is below 6.0 request for the location directly
			return checkGPSAndRequestLocation();
		} else {
			locationManager = (LocationManager)getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
			//permission has been granted to the app
			if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
				LocationPermission.checkNeedsDialog(this);
				//permission granted so request for location directly
				return checkGPSAndRequestLocation();
			} else {
				if (preferences.getBoolean("permissionPrompt", false)) {
					requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQ_CODE);
				}
			}
		}

		return false;
	}




	private boolean checkGPSAndRequestLocation() {
		return locationUpdater.checkLocationService(getApplicationContext());
	}


    public void onAppLevelPushChanged(String status) {
        OmnitureUtils.setPushSettings(status);
    }

    public void onSystemLevelPushChanged(String status) {
        OmnitureUtils.setPushSettings(status);
    }

	public static String SwitchCase3(String type){

		String result = null;
		if (type.equalsIgnoreCase("APPAREL")) {
			result = " http://m.shop.example/clothing-shoes-jewelry/b-1325032343?subCatView=true&isBeacon=true";
		} else if (type.equalsIgnoreCase("APPLIANCE")) {
			result = "http://m.shop.example/appliances/b-1020003?subCatView=true&isBeacon=true";
		} else if (type.equalsIgnoreCase("FOOTWEAR")) {
			result = " http://m.shop.example/clothing-shoes-jewelry/b-1325032343?subCatView=true&isBeacon=true";
		} else if (type.equalsIgnoreCase("TOOLS")) {
			result = "http://m.shop.example/tools/b-1020000?subCatView=true&isBeacon=true";
		}

		return result;
	}


	public void numberAppLuach( String appLaunchCount,int numberOfTimesAppLaunched) {
		Logger.i("MENU_DRAWER","value for numAppLauched = "+numberOfTimesAppLaunched);
		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(appLaunchCount,numberOfTimesAppLaunched);
		editor.commit();
	}
	public int getNumberAppLuanch(){

		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		return preferences.getInt("appLaunchCount",0);

	}
	public void setPreferenceIfShowingFeedback(String pref_isShowFeedback, boolean toExecute) {
		Logger.i("MENU_DRAWER","setPreferenceIfShowingFeedback + "+toExecute);
		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(pref_isShowFeedback,toExecute);
		editor.commit();
	}

	public boolean isShowingFeedback() {
		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		return preferences.getBoolean(getString(R.string.isShowFeedback),true);
	}
	public void openDialog() {
		if(InitialOfferActivity.feedbackContent != null && InitialOfferActivity.feedback_layout!= null && InitialOfferActivity.feedback_description_tv!= null && InitialOfferActivity.feedback_second_tv!= null) {
			InitialOfferActivity.feedbackContent.setVisibility(View.VISIBLE);
			InitialOfferActivity.feedback_layout.setBackgroundResource(R.drawable.feedback_msg_bg);
			SpannableString desscrText = new SpannableString(getString(R.string.feedback_description));
			desscrText.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, desscrText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			InitialOfferActivity.feedback_description_tv.setText(desscrText);
			InitialOfferActivity.feedback_second_tv.setVisibility(View.VISIBLE);
			InitialOfferActivity.feedbackContent.setEnabled(true);
		}
	}
	public void executeTheFeedbackMessage(int numAppLuanch) {
		if(numAppLuanch % 4 == 0 || numAppLuanch == 0){
			if(isShowingFeedback()){
				Handler handler = new Handler(Looper.getMainLooper());
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						Logger.i("MENU_DRAWER","open the feedback dialog");
						openDialog();
					}
				}, 45 * 1000);
			}else{
				Logger.i("MENU_DRAWER","no confirmit message check rateapp");
				Handler handler = new Handler(Looper.getMainLooper());
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						triggerRateApp(false);
					}
				}, 5 * 1000);
			}
		}else {
			Logger.i("MENU_DRAWER","no confirmit message check rateapp");
			Handler handler = new Handler(Looper.getMainLooper());
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					triggerRateApp(false);
				}
			}, 5 * 1000);
		}
	}
	public SearchHeaderFragment searchFragment;
	public void clearSearchFocus() {
		if(searchFragment != null)
		{
			searchFragment.cleanHistory();
		}
	}

	@Override
	public void loadWebView(final String url) {
		Identity.appendVisitorInfoForURL(url, new AdobeCallback<String>() {
			@Override
			public void call(final String urlWithAdobeVisitorInfo) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {

                        hideAppMessage();
						if(ProductDetailFragment.sRunningWebviewContainer != null && ProductDetailFragment.sRunningWebviewContainer.size() > 0)
						{
							Iterator<WebView> pdpRunningWebView = ProductDetailFragment.sRunningWebviewContainer.iterator();
							while(pdpRunningWebView.hasNext())
							{
                                WebView webview = pdpRunningWebView.next();
								webview.onPause();
                            }
						}
                        MenuDrawerActivity.super.loadWebView(urlWithAdobeVisitorInfo);
					}
				});
			}
		});
		searchFragment.collapseSearchView();
	}
	public void storeSavings() {
		displaySavingsPage();
	}

	public void replaceFragment(Fragment fragment) {
		String backStateName = fragment.getClass().getName();


		FragmentManager manager = getSupportFragmentManager();
		boolean fragmentPopped = manager.popBackStackImmediate (backStateName, 0);

		FragmentTransaction ft = manager.beginTransaction();
		if (!fragmentPopped){ //fragment not in back stack, create it.
			ft.replace(R.id.container_fragment,fragment);
			ft.addToBackStack(backStateName);
		}
		ft.commit();
	}


	public void hideAppMessage() {
			if(InitialOfferActivity.mL4MsgContainer != null && mL4MsgContainer.getVisibility() == View.VISIBLE)
			{
				Util.slide_up(mContext,InitialOfferActivity.mL4MsgContainer);
				Util.slide_up(mContext,InitialOfferActivity.mLMsgContainer);
				Util.slide_up(mContext,InitialOfferActivity.mL1MsgContainer);
				InitialOfferActivity.showMemberMessage = false;
				Logger.d("showMemberessage","mm" + InitialOfferActivity.showMemberMessage);
			}
	}

	public void showAppMessage() {
	    try{
            Fragment frag = getSupportFragmentManager().findFragmentById(R.id.container_fragment);

            if (mContainer.getVisibility() == View.VISIBLE && frag != null) {
                if (frag instanceof HomeFragment
                        || frag instanceof SearchListFragment || frag instanceof SearchResultFragment || frag instanceof ProductDetailFragment) {

                } else {
                    hideAppMessage();
                }
            } else {
                hideAppMessage();
            }
        }catch (Exception e){
            Logger.e(e);
        }

	}

    public void webRedirectFromLogin(String url) {
        webView.loadUrl(url);
        showWebContainer();
    }

	/**
	 * showFeatureUpgradeDapModal - This method shows the feature upgrade dap modal.
	 */
	public void showFeatureUpgradeDapModal(){
		SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		if(!defaultSharedPreferences.getBoolean("FeatureUpgradeShown", false) && !defaultSharedPreferences.getString("FeatureUpgradeShownVersion", "0.0").equalsIgnoreCase(AppUpgradeModel.getUpgradeVersion()) && (AppUpgradeModel.getUpgradeVersion() != null)){
			boolean doFeatureUpgrade = false;
			String[] updateVersion = AppUpgradeModel.getUpgradeVersion().split("\\.");
			String[] playStoreVersion = nativeAppVersion.split("\\.");

			int updateMajorVersion = Integer.parseInt(updateVersion[0]);
			int playStoreMajorVersion = Integer.parseInt(playStoreVersion[0]);

			if(updateMajorVersion > playStoreMajorVersion){
				doFeatureUpgrade = true;
			}else if(updateMajorVersion == playStoreMajorVersion && Integer.parseInt(updateVersion[1]) > Integer.parseInt(playStoreVersion[1])){
				doFeatureUpgrade = true;
			}

			if(doFeatureUpgrade && AppUpgradeModel.getUpgradeType().equalsIgnoreCase("feature")) {
				SharedPreferences.Editor editor = defaultSharedPreferences.edit();
				editor.putBoolean("FeatureUpgradeShown", true);
				editor.putString("FeatureUpgradeShownVersion", AppUpgradeModel.getUpgradeVersion());
				editor.commit();
				NativeDialogFragment dlgFrag = new NativeDialogFragment(MenuDrawerActivity.this,"AppFeatureUpgrade");
				dlgFrag.show(getSupportFragmentManager(), "AppFeatureUpgrade");
			}
		}
	}

	public void startGeofenceAndBeaconLibrary() {
		Log.e("MENU_DRAWER","starting Beacon discovery... ");
		if(!SearsBeaconProxyManager.getInstance(SearsApp.getSearsApplication()).getBeaconProxyManager().isBlueSDKStarted()) {
			if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
				SearsBeaconProxyManager.getInstance(getApplication()).getBeaconProxyManager().startBeaconDiscovery(this,"SEARS","BEACON_UUID_PLACEHOLDER_A");
			}else if(AndroidConstants.STORE_NAME.equalsIgnoreCase("Brivatia")) {
				SearsBeaconProxyManager.getInstance(getApplication()).getBeaconProxyManager().startBeaconDiscovery(this,"BRIVATIA","BEACON_UUID_PLACEHOLDER_B");
			}
		}
		setLocationMonitoring();
	}

	private void setLocationMonitoring() {
		HashMap<String, String> data = new HashMap<>();
		LocationUpdater locationUpdater = new LocationUpdater(getApplicationContext(),this);
		if(AndroidConstants.STORE_NAME.equalsIgnoreCase("Brivatia")){
			data.put("StoreName", "BRIVATIA");
		} else if(AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")){
			data.put("StoreName", "SEARS");
		}
		data.put("GeofenceRadius", "1000");
		data.put("DfdmRadius", "100");
		data.put("DfdmMaxStores", "20");
		sears.com.location.LocationManager.setLocationMonitoring(this, null,locationUpdater, data);
	}

    public void setmWebLoadingFalse() {
        mWebPageLoading = false;
    }

    /**
     * Callback will be received when network state changed
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!NetworkChangeReceiver.isConnected()) {
            if (mWebContainer.getVisibility() == View.VISIBLE) {
                isWebPageVisible = true;
            } else {
                isWebPageVisible = false;
            }

            if (getSupportFragmentManager().findFragmentByTag(FragmentsTags.DISCLAIMER_DIALOG) == null) {
                showNetworkError();
            }
        } else {
            new AutoLoginController(this).triggerAutoLogin();
            hideNetworkError();

            if (mDesiredURL != null && isWebPageVisible && (!mDesiredURL.equalsIgnoreCase("blank"))) {
                String currentWebViewUrl = webView.getUrl();
                if (mDesiredURL.contains("cart") && currentWebViewUrl.contains("cart")) {
                    goToCart();
                } else if (!mDesiredURL.contains("cart") || currentWebViewUrl.contains("cart")) {
                    loadWebView(mDesiredURL);
                }
            } else {
                showExistingNativeScreen2();
            }
        }
    }




}
