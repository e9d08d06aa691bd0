/*
 * Bridges a page in a WebView and the Android host: each @JavascriptInterface method can be called
 * from the page's script and then opens an activity, reads or writes default SharedPreferences, or
 * pushes something back into the page with webview.loadUrl on the UI thread. The cart count and
 * the registered CameraActivity are static, so every instance and CameraActivity see the same
 * values; showProductMessage forwards add-item results to that activity. The login entry points
 * start BYODLoginActivity with a LOGIN_PARAM extra, which the login side reads after sign-in to
 * decide where the main activity goes. The constructor requires the Context to be an Activity.
 */
package com.brivatia.byod;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.WebView;

import com.brivatia.byod.animation.ActivitySwitcher;

public class JavascriptInterface {
	WebView	webview;
	Context	mContext;
	
	public static	String	TAG				= "android-host";
	public static	int	LOGIN_REQUEST_CODE	= 10;
	/**
	 * Static so a CameraActivity can register itself and be reached from whichever instance the
	 * page calls; while it is null, showProductMessage drops results.
	 */
	private static	CameraActivity	cameraActivity;
	/**
	 * Cart item count shared across instances; every read and write goes through the synchronized
	 * static accessors below, which lock on the class.
	 */
	private static	int	itemCount	= 0;
	public	Handler	mHandler	= new Handler();
	
	Activity activity;
	private ProgressDialog loadDialog;

	/** Instantiate the interface and set the context */
	public JavascriptInterface(Context c, WebView webview) {
		this.webview = webview;
		mContext = c;
		// The cast throws ClassCastException unless the Context is an Activity; activity is used
		// by every launch, preference access and runOnUiThread call below.
		this.activity = (Activity)this.mContext;
	}


	/** Registers the camera activity that receives add-item results. It's static so CameraActivity can set itself */
	public static void setCameraActivity(CameraActivity cameraActivity) {
		JavascriptInterface.cameraActivity = cameraActivity;
	}

	public static synchronized int	getCartItemCount()	{	return itemCount;	}
	public static synchronized void	incrementCartItemCount() {	++itemCount;	}
	private static synchronized void	setItemCount(int count) {	itemCount = count;	}

	@android.webkit.JavascriptInterface
	public void setCartItemCount(String qty) {
		// Integer.parseInt throws NumberFormatException for a non-numeric string such as "" or
		// "2.0"; "3" sets the shared count to 3.
		setItemCount(Integer.parseInt(qty));
	}

	@android.webkit.JavascriptInterface
	public void activateScanner() {
		Intent myIntent = new Intent(this.activity, com.brivatia.byod.CameraActivity.class);
		// The outcome is delivered to the activity's onActivityResult under
		// ACTIVATE_SCANNER_REQUEST.
		this.activity.startActivityForResult(myIntent, BYODMainActivity.ACTIVATE_SCANNER_REQUEST);
	}

	@android.webkit.JavascriptInterface
	public void activateScanner2(String itemCountString) {
		// Stores the page's count before the scanner opens, so getCartItemCount returns it while
		// scanning; parsing behaves as in setCartItemCount.
		setItemCount(Integer.parseInt(itemCountString));
		Intent myIntent = new Intent(this.activity, com.brivatia.byod.CameraActivity.class);
		this.activity.startActivityForResult(myIntent, BYODMainActivity.ACTIVATE_SCANNER_REQUEST);
	}

	@android.webkit.JavascriptInterface
	public String getDeviceId() {
		TelephonyManager telephonyManager = (TelephonyManager) this.activity.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}
	
	@android.webkit.JavascriptInterface
	public void appLoaded() {
		BYODMainActivity.getInstance().setUserInformation();
	}
	
	@android.webkit.JavascriptInterface
	public void rejectNotice() {
		Log.d(TAG, "into rejectNotice");
		// Script calls arrive off the UI thread and the exit animation touches views, so the work
		// is posted to the UI thread.
		activity.runOnUiThread(new Runnable(){

			@Override
			public void run() {
				SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
				// The flag is committed before the animation starts, so it is saved even though
				// the activity finishes afterwards.
				preferences.edit().putBoolean("animation_byod",true).commit();
				animatedStartActivity();
			}
			
		});
		
	}
	
	/**
	 * Animates the container view out and finishes the hosting activity only when the animation
	 * reports it has ended, so the view is not torn down mid-animation.
	 */
	private void animatedStartActivity() {
		ActivitySwitcher.animationOut(activity.findViewById(R.id.container),
				activity.getWindowManager(), new ActivitySwitcher.AnimationFinishedListener() {

					@Override
					public void onAnimationFinished() {
						activity.finish();
					}
		});            
	}
	
	@android.webkit.JavascriptInterface
	public String getStoreType() {
		return "Brivatia";
	}
	
	@android.webkit.JavascriptInterface
	public void goToNativeLogin() {
		// Implicit intent matched by its action string rather than by class; the frombyod extra
		// marks that the launch came from here.
		Intent intent = new Intent(".activity.LoginActivity");
		intent.putExtra("frombyod", "frombyod");
		activity.startActivity(intent);	
	}
	
	@android.webkit.JavascriptInterface
	public void goToWebAppLogged(String memberAccountNumber, String memberSYWRPoints, String memberName) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		// Each value is written with its own edit and a synchronous commit.
		preferences.edit().putString("BYOD_MEMBER_ACCOUNT_NUMBER",memberAccountNumber).commit();
		preferences.edit().putString("MEMBER_SYWR_POINTS",memberSYWRPoints).commit();
		preferences.edit().putString("MEMBER_NAME",memberName).commit();
		
		// Closes the login screen only when one exists and reports it may close; otherwise it
		// stays open.
		if(BYODLoginActivity.getInstance() != null && BYODLoginActivity.getInstance().getCanClose()){
			BYODLoginActivity.getInstance().finish();
		}
	}
	
	@android.webkit.JavascriptInterface
	public void goToWebLogin() {
		Intent intent = new Intent(this.activity, BYODLoginActivity.class);
		// With "LOGIN", LoginJavascriptInterface.getSessionStorage falls through to its last
		// branch and sends the main activity home; the result returns under LOGIN_REQUEST_CODE.
		intent.putExtra("LOGIN_PARAM", "LOGIN");
		this.activity.startActivityForResult(intent,LOGIN_REQUEST_CODE);		
	}
	
	@android.webkit.JavascriptInterface
	public void goToProfile() {
		Intent intent = new Intent(this.activity, BYODLoginActivity.class);
		// Started without a result, unlike the login variants, and also ends in the home branch of
		// getSessionStorage.
		intent.putExtra("LOGIN_PARAM", "PROFILE");
		this.activity.startActivity(intent);		
	}
	
	@android.webkit.JavascriptInterface
	public void goToWebLoginScan() {
		Intent intent = new Intent(this.activity, BYODLoginActivity.class);
		// "LOGINSCAN" makes getSessionStorage open the scanner after sign-in.
		intent.putExtra("LOGIN_PARAM", "LOGINSCAN");
		this.activity.startActivityForResult(intent,LOGIN_REQUEST_CODE);		
	}
	
	@android.webkit.JavascriptInterface
	public void goToWebLoginCart() {
		Intent intent = new Intent(this.activity, BYODLoginActivity.class);
		// "LOGINCART" makes getSessionStorage open the cart after sign-in.
		intent.putExtra("LOGIN_PARAM", "LOGINCART");
		this.activity.startActivityForResult(intent,LOGIN_REQUEST_CODE);		
	}

	
	@android.webkit.JavascriptInterface
	public void goToWebLogout() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		// Clears the three keys goToWebAppLogged sets by writing empty strings rather than
		// removing them.
		preferences.edit().putString("BYOD_MEMBER_ACCOUNT_NUMBER","").commit();
		preferences.edit().putString("MEMBER_SYWR_POINTS","").commit();
		preferences.edit().putString("MEMBER_NAME","").commit();
	}
	
	  /** Passes the result of adding a scanned item on to the camera activity */
	 @android.webkit.JavascriptInterface
	 public void showProductMessage(String upc, String isOk, String message) {
	  Log.d(TAG, "showProductMessage(" + upc + ", " + isOk + ", " + message + ")");
	  if (cameraActivity != null) {
	   // isOk counts as true only when it is exactly "true"; null, "TRUE" or "1" all pass false.
	   cameraActivity.onAddItemResult(upc, isOk != null && isOk.equals("true"), message);
	  }
	 }
	
	@android.webkit.JavascriptInterface
	public void logoutNativeApp() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		preferences.edit().putBoolean("frombyod",true).commit();
	}
	

	@android.webkit.JavascriptInterface
	public void checkLoggedIn() {
		// no op
	}

	@android.webkit.JavascriptInterface
	public void acceptWelcome() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		preferences.edit().putBoolean("welcomeAccepted",true).commit();
	}
	
	@android.webkit.JavascriptInterface
	public void rejectWelcome() {
		activity.runOnUiThread(new Runnable(){

			@Override
			public void run() {
				SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
				// Same steps as rejectNotice: the flag is committed, then the activity animates
				// out and finishes.
				preferences.edit().putBoolean("animation_byod",true).commit();
				animatedStartActivity();
			}
			
		});
		
	}
	
	@android.webkit.JavascriptInterface
	public void acceptNotice() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		preferences.edit().putBoolean("noticeAccepted",true).commit();
	}
	
	@android.webkit.JavascriptInterface
	public String getStoreId (){
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		// Returns "-1" when no store has been saved yet; getStoreName uses the same default.
		return preferences.getString("currentStoreId", "-1");
	}
	
	@android.webkit.JavascriptInterface
	public String getStoreName (){
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		return preferences.getString("currentStoreName", "-1");
	}
	
	//Native method called from Javascript to Show Deal Of the Day
	
	@android.webkit.JavascriptInterface
	public void goToNativeDealOfTheDay()	{
		Log.d( "BYOD", "Deal of the Day CALL");
		Intent intent = new Intent(this.activity, BYODWebViewActivity.class);
		// Only the option is passed, so BYODWebViewActivity receives no store details for this
		// view.
		intent.putExtra(BYODWebViewActivity.OPTION_PARAM, BYODWebViewActivity.DEAL_OF_THE_DAY );
		this.activity.startActivity(intent);
		
		
	}
	
	//Native method called from Javascript to Show Local Ads!
	
	@android.webkit.JavascriptInterface
	public void goToNativeLocalAds(String unitNumber, String storeId, String zipCode, String deptId, String deptName, String specDep) {
		Log.d( "BYODS", "Local ADS CALL");
		Intent intent = new Intent(this.activity, BYODWebViewActivity.class);
		// Every argument becomes an extra, with OPTION_PARAM set to LOCAL_ADS;
		// goToNativeLocalAdsMain sends the same store fields without the department ones and with
		// LOCAL_ADS_MAIN.
		intent.putExtra(BYODWebViewActivity.UNIT_NUMBER_PARAM, unitNumber);
		intent.putExtra(BYODWebViewActivity.STORE_ID_PARAM, storeId );
		intent.putExtra(BYODWebViewActivity.DEPARTAMENT_ID_PARAM, deptId);
		intent.putExtra(BYODWebViewActivity.DEPARTAMENT_NAME_PARAM, deptName);
		intent.putExtra(BYODWebViewActivity.ZIP_CODE_PARAM, zipCode);
		intent.putExtra(BYODWebViewActivity.OPTION_PARAM, BYODWebViewActivity.LOCAL_ADS );
		intent.putExtra(BYODWebViewActivity.SPECIAL_DEPARTAMENT_PARAM, specDep);
		this.activity.startActivity(intent);
	}
	
	@android.webkit.JavascriptInterface
	public void goToNativeLocalAdsMain(String unitNumber, String storeId, String zipCode) {
		Log.d( "BYODS", "Local ADS CALL");
		Intent intent = new Intent(this.activity, BYODWebViewActivity.class);
		intent.putExtra(BYODWebViewActivity.UNIT_NUMBER_PARAM, unitNumber);
		intent.putExtra(BYODWebViewActivity.STORE_ID_PARAM, storeId );
		intent.putExtra(BYODWebViewActivity.ZIP_CODE_PARAM, zipCode);
		intent.putExtra(BYODWebViewActivity.OPTION_PARAM, BYODWebViewActivity.LOCAL_ADS_MAIN );
		this.activity.startActivity(intent);
	}
	
	@android.webkit.JavascriptInterface
	@SuppressLint("NewApi")
	public void setDeviceInformation(){
		String osVersion = getOSReleaseVersion();
		
		String brand = Build.BRAND;
		String deviceType;
		if(this.isTablet(this.activity))
			deviceType = "Android Tablet";
		else
			deviceType = "Android SmartPhone";
		
		// Upper-cases only the first letter of the brand, so "samsung" on a large screen gives
		// "Samsung Android Tablet".
		String brandName = brand.substring(0, 1).toUpperCase() + brand.substring(1);
		final String DeviceTypeFinal = brandName + " " + deviceType;
		
		//Now our Final String for OS Version
		final String OSVersionFinal = "OS Version "+osVersion;
		
		activity.runOnUiThread(new Runnable(){
			
			
			@Override
			public void run() {
				// Both strings are placed between single quotes in a javascript: URL, and the
				// WebView is loaded on the UI thread; the first argument is "OS Version " followed
				// by Build.VERSION.RELEASE.
				webview.loadUrl("javascript: hostapp.setDeviceInformation('"+OSVersionFinal+"','"+DeviceTypeFinal+"')");
			}
			
		});
	}
	
	@SuppressLint("NewApi")
	public static int getSdkVersion() {
	   return android.os.Build.VERSION.SDK_INT;
	}
	
	public static String getOSReleaseVersion() {
	   return android.os.Build.VERSION.RELEASE;
	}
	
	@SuppressLint("NewApi")
	public static boolean isTablet(Context context) {
		// Keeps only the size bits of screenLayout and counts LARGE and XLARGE as tablet; SMALL
		// and NORMAL screens fall below LARGE and return false.
		return (context.getResources().getConfiguration().screenLayout
	            & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	@android.webkit.JavascriptInterface
	@SuppressLint("NewApi")
	public void resetCart(){
		// Calls back into the page's hostapp.resetCart on the UI thread; the native cart count is
		// left unchanged here.
		activity.runOnUiThread(new Runnable(){
			
			
			@Override
			public void run() {
				webview.loadUrl("javascript: hostapp.resetCart()");
			}
			
		});
	}
	
	@android.webkit.JavascriptInterface
	public void goToStoreMap() {
		Intent mapViewIntent = new Intent(this.activity, BYODStoreMapActivity.class);
		this.activity.startActivity(mapViewIntent);
	}
	
	@android.webkit.JavascriptInterface
	public void getStoreInformationAux(String unitNumber, String storeId, String zipCode) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		// Stores the store identifiers under their own keys, separate from the currentStoreId and
		// currentStoreName that getStoreId and getStoreName read.
		preferences.edit().putString("unit_number_byod",unitNumber).commit();
		preferences.edit().putString("store_id_byod", storeId).commit();
		preferences.edit().putString("zip_code_byod", zipCode).commit();
	}

	private ProgressDialog getLoadDialog() {
		// Created lazily once per instance and not cancelable, so back cannot dismiss it.
		if (loadDialog == null) {
			loadDialog = new ProgressDialog(this.activity);
			loadDialog.setCancelable(false);
		}

		return loadDialog;
	}
	
}
