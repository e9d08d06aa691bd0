/*
 * Handles callbacks from a login page's script and carries the signed-in state into
 * BYODMainActivity. Sign-in is a chain of round trips: getSYWRID or getUserAccount stores the
 * member number and asks the page to send its sessionStorage fields to
 * AndroidHybrid.getSessionStorage. The getSessionStorage handler here passes those fields to
 * BYODMainActivity, routes it by the login screen's LOGIN_PARAM and closes that screen.
 * userLoggedIn and userLoggedOut also post javascript: URLs on the UI thread and write default
 * SharedPreferences; logout blanks the stored session and logs out the main activity's page too.
 * Several entry points accept a call and do nothing.
 */
package com.brivatia.byod;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import com.brivatia.byod.utils.BYODUtils;

public class LoginJavascriptInterface {
	WebView	webview;
	Context	mContext;
	
	public static	String	TAG				= "android-host";
	public	Handler	mHandler	= new Handler();
	
	Activity activity;

	/** Instantiate the interface and set the context */
	public LoginJavascriptInterface(Context c, WebView webview) {
		this.webview = webview;
		mContext = c;
		// The cast throws unless the Context is an Activity.
		this.activity = (Activity)this.mContext;
	}


	@android.webkit.JavascriptInterface
	public void showToast(String toast) {
		// Toast.LENGTH_LONG keeps the message up for the longer system duration.
		Toast.makeText(mContext, toast, Toast.LENGTH_LONG).show();
	}

	  @android.webkit.JavascriptInterface
	  public void showAlertDialog(String title, String text) {
	    
	  }

	  @android.webkit.JavascriptInterface
	  public void getCartItemsCount(String c) {
	  }

	  @android.webkit.JavascriptInterface
	  public void getNotificationCount(String c) {
		  // Only logs the count; nothing is stored.
		  Log.i("notification","count is" + c);
	  }
	  
	  @android.webkit.JavascriptInterface
	  public void getSYWRID(final String c) {
		    Log.i("ivptest", "jsInterface sywrID " + c);
		    final String uAccount = c;
		    // Moves to the UI thread because getUserAccount loads a URL in the WebView.
		    activity.runOnUiThread(new Runnable(){

				@Override
				public void run() {
					getUserAccount(uAccount);
				}
				
			});
		  }
	  
	  @android.webkit.JavascriptInterface
	  public void ivpLogin(String sessId) {
	   
	  }
	 @android.webkit.JavascriptInterface
	 public void getEnvId(String c) {
	  
	 }
	 @android.webkit.JavascriptInterface
	 public void getSuiteId(String c) {
	  
	 }
	  @android.webkit.JavascriptInterface
	  public void getUserAccount(String sywrNumber) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
			// The member number is committed before the page is asked for its session, so it stays
			// stored even if that callback never arrives.
			preferences.edit().putString("BYOD_MEMBER_ACCOUNT_NUMBER",sywrNumber).commit();
			
 				// Needed when the page calls getUserAccount directly; when called from getSYWRID
 				// it is already on the UI thread and the block runs at once.
 				activity.runOnUiThread(new Runnable(){

					@Override
					public void run() {
	  
	    	// Arguments follow the exact parameter order of getSessionStorage below; changing the
	    	// order on either side mixes up the fields.
	    	webview.loadUrl("javascript:AndroidHybrid.getSessionStorage(sessionStorage.emailId,sessionStorage.firstName,sessionStorage.lastName,sessionStorage.loginStatus,sessionStorage.sessionId," +
	    					"sessionStorage.sessionIdRefreshStartTime,sessionStorage.sessionIdStartTime,sessionStorage.sessionKeyRefreshStartTime,sessionStorage.sessionStartTime,sessionStorage.sywrNumber," +
	    					"sessionStorage.token,sessionStorage.userType,sessionStorage.vipStatus);");
	  }
				
 				});
	  }

	 @android.webkit.JavascriptInterface
	  public void getSessionStorage(String emailId, String firstName,String lastName,String loginStatus,String sessionId,
		String sessionIdRefreshStartTime,String sessionIdStartTime,String sessionKeyRefreshStartTime,String sessionStartTime,
		String sywrNumber,String token,String userType,String vipStatus) {
		 // Hard set the user information
         BYODMainActivity.getInstance().setUserInformation();
         
		 // Only LOGINSTOREMAP skips navigation: LOGINCART opens the cart, LOGINSCAN the scanner,
		 // and LOGINDEAL or any other value, such as LOGIN or PROFILE, sends the main activity
		 // home; navigation happens before setLoginInformation.
		 if(BYODLoginActivity.getInstance().getIntent().getStringExtra("LOGIN_PARAM").equals("LOGINCART")){
	         BYODMainActivity.getInstance().goCartBoyd();
		 }else if(BYODLoginActivity.getInstance().getIntent().getStringExtra("LOGIN_PARAM").equals("LOGINSCAN")){
			 BYODMainActivity.getInstance().goScanBoyd();
		}else if(BYODLoginActivity.getInstance().getIntent().getStringExtra("LOGIN_PARAM").equals("LOGINDEAL")){
			BYODMainActivity.getInstance().goHomeBoyd();	
		}else if(!BYODLoginActivity.getInstance().getIntent().getStringExtra("LOGIN_PARAM").equals("LOGINSTOREMAP")){
			BYODMainActivity.getInstance().goHomeBoyd();	
		}
		 // Passes all thirteen session fields through unchanged.
		 BYODMainActivity.getInstance().setLoginInformation(emailId, firstName, lastName, loginStatus, sessionId, sessionIdRefreshStartTime, sessionIdStartTime, sessionKeyRefreshStartTime, sessionStartTime, sywrNumber, token, userType, vipStatus);
		 
			if(BYODLoginActivity.getInstance() != null && BYODLoginActivity.getInstance().getCanClose()){
				BYODLoginActivity.getInstance().finish();
			}
		 
	 }
	 
		 @android.webkit.JavascriptInterface
		  public void getUserSession(String sessionKey) {
				// Reached through the getUserSession callback that userLoggedIn requests.
				SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
				preferences.edit().putString("BYOD_MEMBER_SESSION_KEY",sessionKey).commit();
		  }

	  
	 @android.webkit.JavascriptInterface
	 public void getLoyaltyType(String loyaltyType) {
			// Reached through the getLoyaltyType callback that userLoggedOut requests.
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
			preferences.edit().putString("LOYALTY_TYPE", loyaltyType).commit();
	    }
	  
	 @android.webkit.JavascriptInterface
	  public void userLoggedIn() {
		  Log.i("TEST", "MWEB USER LOGGEDIN CALLED");

		  	// Asks the page to send sessionStorage.sessionId to AndroidHybrid.getUserSession,
		  	// which getUserSession above stores as the session key.
		  	activity.runOnUiThread(new Runnable(){

		  		@Override
				public void run() {
		  			webview.loadUrl("javascript:AndroidHybrid.getUserSession(sessionStorage.sessionId);");
		  		}
		  	});

			// Runs at once on the calling thread, so welcomeAccepted may be set before the posted
			// script runs.
			acceptWelcome();
	  }
	 @android.webkit.JavascriptInterface
	 public void userLoggedOut(){
		 Log.i("TEST", "MWEB USER LOGGED OUT");
		 SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		 // Blanks each stored login field with an empty string and resets welcomeAccepted to
		 // false.
		 preferences.edit().putString("EMAIL","").commit();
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
		 preferences.edit().putString("USER_TYPE", "").commit();
		 preferences.edit().putString("VIP_STATUS", "").commit();
		 preferences.edit().putString("BYOD_MEMBER_SESSION_KEY", "").commit();
		 preferences.edit().putString("BYOD_MEMBER_ACCOUNT_NUMBER", "").commit();
		 preferences.edit().putBoolean("welcomeAccepted",false).commit();
		 
		 // The two scripts are posted in order, so the loyalty type is requested before
		 // hostapp.rejectWelcome runs.
		 activity.runOnUiThread(new Runnable(){

	  		@Override
			public void run() {
	  			webview.loadUrl("javascript:AndroidHybrid.getLoyaltyType(sessionStorage.loyaltyType);");
	  		}
	  	});
		 
		 activity.runOnUiThread(new Runnable(){

	  		@Override
			public void run() {
	  			webview.loadUrl("javascript: hostapp.rejectWelcome()");
	  		}
	  	});
		 
		// Checks only that a login screen exists; then, on the main activity's UI thread, both
		// WebViews log out, the main activity goes home and the login screen finishes.
		if(BYODLoginActivity.getInstance()!=null){
			BYODMainActivity.getInstance().runOnUiThread(new Runnable(){

				@Override
				public void run() {
					webview.loadUrl("javascript: hostapp.logout()");
					BYODMainActivity.getInstance().webView.loadUrl("javascript: hostapp.logout()");
					BYODMainActivity.getInstance().goHomeBoyd();
					BYODLoginActivity.getInstance().finish();
				}})

			  	;
		}

	 }
	 
	 @android.webkit.JavascriptInterface
	 public void startNewSearch() {
	  
	 }
	 
	 @android.webkit.JavascriptInterface
	 public void routeSuccessfullyChanged(String route) {
	  
	 }
	 
	 @android.webkit.JavascriptInterface
	 public void acceptWelcome() {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
			preferences.edit().putBoolean("welcomeAccepted",true).commit();
	 }
	 @android.webkit.JavascriptInterface
	 public void activatescannerfromswordfish(){
		// When signed out, opens the login screen with LOGINSCAN so getSessionStorage opens the
		// scanner after sign-in; when signed in, the main activity opens the cart, then the
		// scanner, and this activity finishes.
		if(!BYODUtils.isUserLoggedIn(activity)){
			Intent intent = new Intent(activity, BYODLoginActivity.class);
			intent.putExtra("LOGIN_PARAM", "LOGINSCAN");
			intent.putExtra("LOGIN_AFTER_PARAM", "LOGIN_AFTER_SCAN");
			activity.startActivity(intent);
		}else{
			BYODMainActivity.getInstance().goCartBoyd();
			BYODMainActivity.getInstance().goScanBoyd();
			activity.finish();
		}
		
	 }
	 
	 
}
