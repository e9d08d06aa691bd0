package com.android.sears.activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.adobe.marketing.mobile.MobileCore;
import com.android.sears.SearsApp;
import com.android.sears.beacons.FeedbackFragment;
import com.android.sears.beacons.UseCaseManager;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.pdp.wishlists.ListItemDetailsFragment;
import com.android.sears.corenative.helpers.CategoryHelper;
import com.android.sears.corenative.helpers.SearchHelper;
import com.android.sears.corenative.member_messaging.MemberMessaingAPIListener;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.login.view.LoginBaseFragment;
import com.android.sears.scanmodule.ScanTask;
import com.android.sears.task.listener.GlobalErrorListener;
import com.android.sears.task.listener.MainWebInterfaceListener;
import com.android.sears.task.listener.NotificationCountListener;
import com.android.sears.task.listener.RouteChangeSuccessListener;
import com.android.sears.third_party_utils.AkamaiUtility;
import com.android.sears.utility.ActivityUtils;
import com.android.sears.utility.OmnitureUtils;
import com.android.sears.utility.StringsUtility;
import com.android.sears.utility.UpdateUIUtils;
import com.example.beaconsupportlibrary.core.BeaconSDKService;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.brivatia.android.R;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import sears.com.location.LocationUpdater;

public class MenuDrawerActivity extends BaseActivity
		implements RouteChangeSuccessListener, MainWebInterfaceListener, NotificationCountListener,
		GlobalErrorListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
		NetworkChangeReceiver.ConnectivityReceiverListener, MemberMessaingAPIListener, IRPSessionUtils.ICookieChanged {

	String url;
	public static boolean isBackfromScan = false;
	public static boolean bootStrapFinished;
	NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
	public static StringsUtility sUt;

	public static Integer count = 0;

	public static boolean isLoginCalledSecondTime = false;
	public static boolean isLogoOutClicked = false;
	public static boolean ifAutoLogoOutFromProfile = false;

	private String branchLinkToBeHandledAfterLogin;
	private Date backgroundDate;

	// Google sign in
	public GoogleApiClient mGoogleApiClient;
	public String appName="";
	LocationUpdater locationUpdater;
	boolean enableGoogleAPI;
	Context mContext;
	BaseActivity webViewActivity;
	public String storeName;


	private String TAG_LIFECYCLE = "LifeCycle";

	//Always hide menu drawer when page is loading to avoid user clicking on menu items. Show after first web page load
	public ProgressBar menuSpinner;
    protected ListView menuListView;

	private boolean isMember = false;
	public static boolean mIsWebviewDelayNeeded = false;

	/**
	 * The intent must carry a "barcode" extra, because a null value throws at contains. For a part
	 * number payload such as {"type":"p","partNumber":"12345"}, the text after the second colon
	 * and its quote, up to the last quote, gives "12345".
	 */
	private void handleScanResult(Intent intent) {
		String barcode = intent.getStringExtra("barcode");
		Log.i("scan", "scanning result is: " + barcode);
		if (barcode.contains("partNumber")) {
			// part number starts two characters after the second colon and ends before the last quote
			String partNumber = barcode.substring(barcode.indexOf(":", barcode.indexOf(":") + 1) + 2,
					barcode.lastIndexOf("\""));
			Log.i("SCAN TEST", "partNumber is: " + partNumber);
            isBackfromScan = true;
			onScanClicked(RoutingConstants.SCAN_INDEX + "/search=" + partNumber);
		} else {
			if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Brightstore")) {
				storeName = "Brightstore";
			} else {
				storeName = "Valuestore";
			}
			// This URL is used only by the ScanTask branch below.
			String finalScanUrl = RoutingConstants.API_INDEX + RoutingConstants.API_SERVER + sUt.strById(R.string.SCAN_API) + barcode + "?storeName=" + storeName;

			// check if barcode is a URL
			if (barcode.contains("http")) {
				// A scanned URL opens only if it contains the lower-case store name. Otherwise the
				// alert is shown.
				if (barcode.contains(storeName.toLowerCase())) {
					isBackfromScan = true;
					onScanClicked(barcode);
				} else {
					displayAlertDialog();
				}
			} else {
				// The lookup finishes asynchronously. The callback sets isBackfromScan before
				// routing, just as the other scan paths do.
				new ScanTask(this, finalScanUrl, barcode, new ScanTask.onScanFinished() {

					@Override
					public void scanFinished(String metaData) {
						isBackfromScan = true;
						onScanClicked(metaData);
					}
				}).execute();
				Log.i("test", "barcode from onactresult of search is " + barcode);
			}
		}
	}

	private void displayAlertDialog() {
		new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.alert_barcode_title))
				.setMessage(getResources().getString(R.string.alert_barcode_message))
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).show();
	}

	/**
	 * Only fragments whose class is exactly fragmentClass receive the result, and subclasses do
	 * not. Every matching fragment gets it, and null entries are skipped.
	 */
	private void fireFragmentActivityResult(Class fragmentClass, int requestCode, int resultCode, Intent data) {
		FragmentManager fm = getSupportFragmentManager();

		for (Fragment frag : fm.getFragments()) {
			if (frag != null && fragmentClass.equals(frag.getClass())) {
				frag.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * The spinner and the menu list are always toggled together, so only one of them is visible.
	 */
	public void showMenuLoaded() {
		menuSpinner.setVisibility(View.GONE);
		menuListView.setVisibility(View.VISIBLE);
	}

	public void hideMenuWhileLoading() {
		menuSpinner.setVisibility(View.VISIBLE);
		menuListView.setVisibility(View.GONE);
	}

	@Override
	public void onRouteStart() {
		// The token is read on the calling thread before the script is posted to the UI thread.
		final String sessionId = IRPSessionUtils.getIRPSessionToken();
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				StringBuilder javaScript = new StringBuilder();

				// The "javascript:" prefix makes loadUrl run the script in the current page
				// instead of navigating.
				javaScript.append("javascript:");
				javaScript.append("sessionStorage.setItem(\'sessionId\', \'" + sessionId + "\');");
				String strSDSetSessionId = "sharedData.setSessionId(\'" + sessionId + "\');";
				javaScript.append(strSDSetSessionId);

				webView.loadUrl(javaScript.toString());
			}
		});
		// bootStrapFinished is static, so it holds for the whole process. Only the first route
		// start seeds session storage for members. Later starts clear the "profileAPIReturned"
		// flag left in session storage by the earlier route.
		if(!bootStrapFinished) {
			bootStrapFinished = true;
			if (isMember) {
				ActivityUtils.setSessionStorage(this, webView);
			}
		}else{
			StringBuilder javaStringBuilder = new StringBuilder();
			javaStringBuilder.append("sessionStorage.removeItem('profileAPIReturned');");

			ActivityUtils.runMwebScript(this, webView, javaStringBuilder.toString());
		}
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// No dialog is shown for promos pages, and the dismissals in onRouteChangedTo also
				// skip the "promos" route.
				if(webView != null && webView.getUrl() != null && !webView.getUrl().contains("/promos/")) {
					showNonCancelableBaseProgressDialog(); // Show progress until page started loading
					Logger.d(LoggerTags.TAG_PROGRESS_DIALOG, "<--onRouteStart()-->");
				}
			}

		});
	}

	@Override
	public void onViewLoaded() {
		Logger.i("MENU_DRAWER", "onViewLoaded");
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				setmWebLoadingFalse();
				dismissBaseProgressDialog();
			}
		});
	}

	@Override
	public void onRouteChangedTo(final String route) {
		AkamaiUtility.stopEvent("Loading url " + url);

		// Routes are matched without regard to case. "home" sets isLoginCalledSecondTime, which
		// later stops the native login screen from opening.
		if (route.equalsIgnoreCase("home"))
			isLoginCalledSecondTime = true;
		else if (route.equalsIgnoreCase("cart") || route.equalsIgnoreCase("login") || route.equalsIgnoreCase("register")) {
			Logger.d("MENU_DRAWER", "is in cart, login, register");
			setPreferenceIfShowingFeedback(getString(R.string.isShowFeedback), false);
		} else if (isLogoOutClicked && route.equalsIgnoreCase("native")) { // After successful logout
			isLogoOutClicked = false;
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if(ifAutoLogoOutFromProfile)
						doLogout(false, true);
					else
						doLogout(true, false);
				}
			});
		}
		else
			setPreferenceIfShowingFeedback(getString(R.string.isShowFeedback), true);

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Logger.d("Bootstarp", "Bootstrap completed");

				// With the delay flag set, the dialog stays up here and the web screen is shown
				// after 2000 ms.
				if(!mIsWebviewDelayNeeded && !route.equalsIgnoreCase("promos")){
					dismissBaseProgressDialog(); //Remove Progress dialog after page has loaded
				}

					// Promos pages are handed to native routing only while count is 0, and the
					// result is ignored.
					if(webView.getUrl()!= null && webView.getUrl().contains("/promos/") && count == 0){
						navigateToNativeScreen(webView.getUrl());
					}
					if(webView.getUrl()!= null && !webView.getUrl().contains("/promos/")){
						// navigateToNativeScreen may open a native screen as a side effect. The
						// web screen is shown only when it returns false and the route is not
						// "promos".
						if(!navigateToNativeScreen(webView.getUrl()) && !route.equalsIgnoreCase("promos")){
							if(!AndroidConstants.isHomeScreenVisible){
								if(mIsWebviewDelayNeeded){
									showWebScreen(2000);
								}else{
									showWebScreen();
								}
							}else{
								if(mIsWebviewDelayNeeded){
									showWebScreen(2000);
								}
							}
						}

					}
			}
		});

		/*
		 * analytics
		 */

		if (AndroidConstants.GA_LOGGING) {
			// An empty route is reported as "Home Page".
			final String screenName = TextUtils.isEmpty(route) ? "Home Page" : route;
			Bundle params = new Bundle();
			params.putString(FirebaseAnalytics.Param.SCREEN_NAME, UpdateUIUtils.switchScreenNames(screenName));
			FirebaseAnalytics.getInstance(getApplicationContext()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
		}
	}

    /**
     * Returns true when the URL was handled by a native screen and the web page should not be
     * shown. Branches are tested in order and only the first match runs, so moving one can change
     * where a URL lands. Any exception is logged, and the result keeps whatever was set before it.
     */
    public boolean navigateToNativeScreen(String navUrl){

        boolean isDynamicURLRouted = false;
        String extras="";
        try{
            Logger.i("navigateToNativeScreen", navUrl);
            Logger.i("navigateToNativeScreen", ""+IRPSessionUtils.isMemberLoggedIn());

            String decodedUrl = navUrl;
            URL url = new URL(navUrl);
            String path = url.getPath();
            if (path.startsWith("/")){
                path = path.substring(1);
            }
            // Member, user and guest detail links are rewritten to the "p-" form so they reach the
            // product page branch below, e.g. ".../details/guest/123" becomes ".../p-123". Only
            // decodedUrl is rewritten; path keeps the original segments.
            if (navUrl.contains("details/member/")){
                decodedUrl=navUrl.replace("details/member/","p-");
            }
            if (decodedUrl.contains("details/user/")){
                decodedUrl=decodedUrl.replace("details/user/","p-");
            }
            if (decodedUrl.contains("details/guest/")){
                decodedUrl=decodedUrl.replace("details/guest/","p-");
            }
            if(isHomeUrl(decodedUrl)) {
                dismissBaseProgressDialog(); //Remove Progress dialog when route to Native screen
                Logger.d(LoggerTags.TAG_REROUTE,"Route to Native home");
                webViewActivity.showHomeContainer();
                isDynamicURLRouted = true;

			}
			else if(!IRPSessionUtils.isMemberLoggedIn() && (path.equalsIgnoreCase("login") || path.equalsIgnoreCase("register"))) {
				dismissBaseProgressDialog(); //Remove Progress dialog when route to Native screen
				boolean isRegister = path.equalsIgnoreCase("register");
				LoginBaseFragment.isLoginFromWeb = true;
				LoginActivity.isLoginFromWeb = true;

				WebBackForwardList mWebBackForwardList = ((BaseActivity) mContext).webView.copyBackForwardList();
				String mPreviousWebHistoryUrl = "";
				String loginFromUrl = "";
				if (mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex()-1) != null) {
					mPreviousWebHistoryUrl = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1).getUrl();
					// only these previous pages are returned to after login
					if (mPreviousWebHistoryUrl.contains("ordercenter")) {
						LoginActivity.from = mPreviousWebHistoryUrl;
						loginFromUrl = mPreviousWebHistoryUrl;
					} else if (mPreviousWebHistoryUrl.contains("layaway")) {
						LoginActivity.from = mPreviousWebHistoryUrl;
						loginFromUrl = mPreviousWebHistoryUrl;
					} else if (mPreviousWebHistoryUrl.contains("homeregistry")) {
						LoginActivity.from = mPreviousWebHistoryUrl;
						loginFromUrl = mPreviousWebHistoryUrl;
					} else if (mPreviousWebHistoryUrl.contains("wishbook")) {
						LoginActivity.from = mPreviousWebHistoryUrl;
						loginFromUrl = mPreviousWebHistoryUrl;
					} else if (mPreviousWebHistoryUrl.contains("toybook")) {
						LoginActivity.from = mPreviousWebHistoryUrl;
						loginFromUrl = mPreviousWebHistoryUrl;
					}
				}
				// Once set, the URL still counts as routed, but the login screen is not opened
				// again.
				if (!isLoginCalledSecondTime) {
					if(decodedUrl.contains("login?promo=")) {
						loginFromUrl = mPreviousWebHistoryUrl;
						LoginActivity.from = loginFromUrl;
					}
					showLoginScreen(isRegister, loginFromUrl);
				}
				isDynamicURLRouted = true;

				// Asks the page to report its stored previousURLHash back through the
				// AndroidHybrid bridge.
				webView.loadUrl("javascript:AndroidHybrid.getPreviousURLHash(sessionStorage.getItem('previousURLHash'));");
			}

			else if (decodedUrl.contains("/tag?")){
				dismissBaseProgressDialog(); //Remove Progress dialog when route to Native screen
				// This is always true here. substring(2) drops the two-character key of the first
				// query part, so ".../tag?q=shoes" gives "shoes".
				if (decodedUrl.contains("?")){
					try {
						String[] splittedURL = decodedUrl.split("\\?");
						extras = splittedURL[1].substring(2,splittedURL[1].length());
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				showSearchResultFragment(decodedUrl,extras);
				isDynamicURLRouted = true;
			}

			else if (SearchHelper.isSellerSearchUrl(decodedUrl)) {
			/* show the seller product list page layover */
            SearchHelper.viewAllSellerProduct((BaseActivity) mContext, decodedUrl);
            isDynamicURLRouted = true;

        }else if(path.contains("search=")){
				dismissBaseProgressDialog(); //Remove Progress dialog when route to Native screen
                Logger.d(LoggerTags.TAG_REROUTE,"route is search show native search page");
                String header = "";
                if(path.contains("?")) {
                    header = path.substring(path.indexOf("=") + 1, path.indexOf("?"));
                }
                else{
                    // For a path such as "search=tv", the header is "tv".
                    header = path.substring(path.indexOf("=") + 1);
                }
                showSearchResultFragment(header,decodedUrl);
                isDynamicURLRouted = true;

            }
			else if (decodedUrl.contains("profile/sywMAX/enrolled")){
				dismissBaseProgressDialog(); //Remove Progress dialog when route to Native screen
				final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
				SharedPreferences.Editor preferencesEditor = preferences.edit();
				preferencesEditor.putString("MaxFree Active User", "YES");
				preferencesEditor.apply();
				isDynamicURLRouted = true;
			}

            else if (decodedUrl.contains("b-") && decodedUrl.contains("tagLabel=")){
				dismissBaseProgressDialog(); //Remove Progress dialog when route to Native screen
				if (decodedUrl.contains("?")){
					try {
						String[] splittedURL = decodedUrl.split("\\&");
						for(int splitCount = 0; splitCount < splittedURL.length; splitCount++){
							if(splittedURL[splitCount].contains("tagLabel")){
								extras = splittedURL[splitCount];
								if(extras.contains("tagLabel=")) {
									String[] reslult = extras.split("=");
									extras = reslult[1];
								}
							}
						}
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
				showSearchResultFragment(decodedUrl, extras);
				isDynamicURLRouted = true;
			}
            else if (decodedUrl.contains("/b-") && !decodedUrl.contains("dontroute")){
				dismissBaseProgressDialog(); //Remove Progress dialog when route to Native screen
                CategoryHelper categoryHelper = new CategoryHelper();
                categoryHelper.shouldREdirectToBLP(this, decodedUrl, path);
                isDynamicURLRouted = true;
            }else if (path.equals("deals")  && decodedUrl.contains("deals?")){
				dismissBaseProgressDialog(); //Remove Progress dialog when route to Native screen
				displaySavingsPage();
				isDynamicURLRouted = true;
			} else if(decodedUrl.contains("promos/ecoupons")) {
				dismissBaseProgressDialog(); //Remove Progress dialog when route to Native screen
				if (decodedUrl.contains("promo=freefriday")) {
					showCouponDetailsFragment(null, null,null, null, "freefriday",true, false, null , null);
					isDynamicURLRouted = true;
				} else if (decodedUrl.contains("promo=mysterybag")) {
					showCouponDetailsFragment(null, null, null,null, "mysterybag",true, false, null,null);
					isDynamicURLRouted = true;
				} else {
					dismissBaseProgressDialog(); //Remove Progress dialog when route to Native screen
					showCouponCenterFragment();
					isDynamicURLRouted = true;
				}

			} else if(IRPSessionUtils.isMemberLoggedIn() &&  decodedUrl.contains("surprisePtsLanding")) {
				dismissBaseProgressDialog(); //Remove Progress dialog when route to Native screen
				showSurprisePointsLandingFragment();
				isDynamicURLRouted = true;
			} else if(IRPSessionUtils.isMemberLoggedIn() &&  decodedUrl.contains("profile/rewardsmembership")) {
				dismissBaseProgressDialog(); //Remove Progress dialog when route to Native screen
				showMemberRewardsLandingFragment();
				isDynamicURLRouted = true;
			}else if (decodedUrl.contains("/p-")){
				dismissBaseProgressDialog(); //Remove Progress dialog when route to Native screen
				ProductDetailFragment.showPdpScreen(this, null, decodedUrl, false,true,false,false);
				isDynamicURLRouted = true;
			}else if (decodedUrl.contains(BUNDLE_SELECTION)) {
				ProductDetailFragment.showPdpScreen(this, Util.getPartNumFromBundleSelectionUrl(decodedUrl), decodedUrl, false,false);
				isDynamicURLRouted = true;
			} else if(path.contains("native/skip")){
				showExistingNativeScreen();
				isDynamicURLRouted=true;
			}
			else {
				// The path is decoded so that "lists/Wish%20List" matches "lists/Wish List".
				String decodedPath = URLDecoder.decode(path, "UTF-8");
				if (decodedPath.contains("lists/Wish List")) {
					showExistingNativeScreen();
					isDynamicURLRouted = true;
					WebBackForwardList mWebBackForwardList = ((BaseActivity) mContext).webView.copyBackForwardList();
					String previousWebHistoryUrl = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1).getUrl();
					// The previous URL is read before the history is cleared, so Back does not
					// return to the list page.
					webView.clearHistory();
					ListItemDetailsFragment.showListDetailsFragment(this, "Wish List", null, previousWebHistoryUrl);
				}
			}
		}catch (Exception ex){
			Logger.e(ex);
		}
		return isDynamicURLRouted;
	}

	@Override
	protected void onStart() {
		super.onStart();
		Logger.d(TAG_LIFECYCLE, "onStart()");
		if(enableGoogleAPI) {
			mGoogleApiClient.connect(); // Connect your client
		}
		Branch branch = Branch.getInstance();
		// The metadata is set before initSession so it goes with the session request.
		Branch.getInstance().setRequestMetadata("$adobe_visitor_id", OmnitureUtils.returnOmnTrackingId());
		Branch.getInstance().disableTracking(false);

		branch.initSession(new Branch.BranchReferralInitListener() {
			@Override
			public void onInitFinished(JSONObject referringParams, BranchError error) {
				if (error == null) {
					// params are the deep linked params associated with the link
					// that the user clicked before showing up
					Log.i("BranchIO", referringParams.toString());
					try {
						// Logged-in members open the link at once, while others have it stored.
						if (IRPSessionUtils.isMemberLoggedIn()) {
							if(referringParams.has("+non_branch_link")) {
								callFromOutsideApp(referringParams.getString("+non_branch_link"));
							}else if (referringParams.has("$canonical_url")) {
								if(referringParams.has("sid"))
									OmnitureUtils.setSid(referringParams.getString("sid"));

								String deepLinkPagePath = referringParams.getString("$canonical_url");
								callFromOutsideApp(deepLinkPagePath);
							} else if (referringParams.has("+clicked_branch_link") && referringParams.getBoolean("+clicked_branch_link")) {
								showHomeContainer(); //Home page if user has clicked on branch link
							}
						}else{
							if(referringParams.has("+non_branch_link")) {
								 branchLinkToBeHandledAfterLogin= referringParams.getString("+non_branch_link");
							}else if (referringParams.has("$canonical_url")) {
									branchLinkToBeHandledAfterLogin = referringParams.getString("$canonical_url");
							}else if (referringParams.has("+clicked_branch_link") && referringParams.getBoolean("+clicked_branch_link")) {
								showHomeContainer(); //Home page if user has clicked on branch link
							}
						}
						// Any stored link is opened once here and then cleared, whether or not the
						// member is logged in.
						if(branchLinkToBeHandledAfterLogin != null && !branchLinkToBeHandledAfterLogin .isEmpty()){
							callFromOutsideApp(branchLinkToBeHandledAfterLogin );
							branchLinkToBeHandledAfterLogin = null;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Log.i("BranchIO", error.getMessage());
				}
			}
		}, this.getIntent().getData(), this);
	}

	@Override
	protected void onPause() {
		// The Adobe lifecycle is paused before super.onPause.
		MobileCore.lifecyclePause();
		super.onPause();
		BeaconSDKService.onEnterBackground();

		/* unregister network change receiver */
		unregisterReceiver(networkChangeReceiver);

		/* remove connectionListener on app exit */
		SearsApp.getSearsApplication().setConnectivityListener(null);

		backgroundDate = new Date();
		webView.onPause();
		SearsApp.activityPaused();
		// The location listener is stopped only when updates were requested for the foreground.
		if(Boolean.valueOf((PreferenceManager.getDefaultSharedPreferences(getApplicationContext())).getBoolean("requestLocUpdateInForeground", false))){
			locationUpdater.quitLocationListener();
		}
		// Prevents a progress dialog from staying up while the activity is paused.
		dismissBaseProgressDialog();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Replacing the intent lets later getIntent calls see this one, such as the Branch session
		// in onStart, which reads its data.
		setIntent(intent);

		/*
		 * Notification tracking
		 */
		if(intent.hasExtra("fromPushNotification") && intent.getBooleanExtra("fromPushNotification", false)) {
			sendNotificationTrackingData(intent);		}

		String getLoginCompleted = intent.getStringExtra("SIGNIN");
		if (getLoginCompleted != null && getLoginCompleted.equalsIgnoreCase("TRUE")) {
			executeProfileClicked(false);
			OmnitureConstants.GETLOGINLOCATION = "home msg bar";
		}
		String showFeedback = intent.getStringExtra("showFeedback");
		// The feedback dialog and notification processing never run for the same intent.
		if (showFeedback != null && showFeedback.equalsIgnoreCase("true")) {
			FeedbackFragment.newInstance(this).show(getFragmentManager(), "FeedbackFragment");
			OmnitureUtils.trackBasicClick("Help & Contact Us|Feedback");
		} else {
			UseCaseManager.processNotification(this, appName, intent, getApplicationContext(), webView);
		}
	}

}
