/*
 * Hosts the web login page in a WebView and bridges it to the native app. onCreate reads the
 * LOGIN_PARAM extra to set the shared static canClose flag and, for some values, shows a prompt.
 * It then builds the WebView through setUpWebView and loads the login URL for the environment
 * stored in preferences. setSessionStorage copies stored user and session preferences into the
 * page's sessionStorage. It runs on create, on every resume and, for PROFILE launches, after each
 * page finishes loading. A static reference to the latest instance is exposed through getInstance.
 */
package com.brivatia.byod;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Lint's JavaScript warning is suppressed because setUpWebView turns scripting on, which the
 * bridged objects and the injected sessionStorage script both need.
 */
@SuppressLint("SetJavaScriptEnabled")
public class BYODLoginActivity extends Activity{
	
	public static final String TAG = "android-host";
	/**
	 * Stays null until setUpWebView runs, so setSessionStorage must not be called before onCreate
	 * reaches that step.
	 */
	public WebView webView;
	JavascriptInterface jsi;
	LoginJavascriptInterface loginJsi;
	boolean cargoLogin = false;
	
	/**
	 * Static, so every instance shares one value; onCreate sets it to false only for PROFILE
	 * launches and to true for all other values.
	 */
	public static Boolean canClose = true;
	public Boolean getCanClose() {
		return canClose;
	}

	public static void setCanClose(Boolean canClose) {
		BYODLoginActivity.canClose = canClose;
	}

	/**
	 * The order matters: requestWindowFeature must come before setContentView, and the WebView
	 * must exist before any URL or script is loaded into it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		if(getIntent().getStringExtra("LOGIN_PARAM").equals("PROFILE")){
			setCanClose(false);
		}else{
			setCanClose(true);
			// A prompt appears for every value except LOGIN, LOGINDEAL and LOGINSTOREMAP. For
			// example, LOGINCART shows the cart message, while any value other than LOGINSCAN or
			// LOGINCART gets a dialog with buttons but no message.
			if(!(getIntent().getStringExtra("LOGIN_PARAM").equals("LOGIN")) && !(getIntent().getStringExtra("LOGIN_PARAM").equals("LOGINDEAL")) && !(getIntent().getStringExtra("LOGIN_PARAM").equals("LOGINSTOREMAP"))){
				AlertDialog.Builder loginMsg = new AlertDialog.Builder(this);
				if(getIntent().getStringExtra("LOGIN_PARAM").equals("LOGINSCAN")){
					loginMsg.setMessage(R.string.byod_msg_login_scan);
				}else if(getIntent().getStringExtra("LOGIN_PARAM").equals("LOGINCART")){
					loginMsg.setMessage(R.string.byod_msg_login_cart);
				}				
				
				// OK only dismisses the dialog, leaving the user on the login page.
				loginMsg.setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {											
						
					}
				});

				// Cancel sends the main activity to its home screen and closes this screen.
				loginMsg.setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						BYODMainActivity.getInstance().goHomeBoyd();
						finish();
					}
				});
				loginMsg.show();
			}
		}
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);		
		setContentView(R.layout.byod_main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.byod_header_only_title);
		setUpWebView();
		// Set only after the WebView is ready, so getInstance never hands out an instance whose
		// webView is still null.
		activity = this;
		
		// "prod" selects ALPHA_URL and "stag" selects STAG_URL. Any other value, including the
		// "qa" default when the key is absent, falls through to QA_URL; "login" is appended in
		// each case.
		String env =  pref.getString("BYOD_APP_ENV", "qa");
        if(env.equals("prod")){
            webView.loadUrl(getResources().getString(R.string.ALPHA_URL)+"login");
        }else if(env.equals("stag")) {
            webView.loadUrl(getResources().getString(R.string.STAG_URL)+"login");
        }else{
            webView.loadUrl(getResources().getString(R.string.QA_URL)+"login");
        }
		// Runs right after loadUrl, so the WebView receives the sessionStorage script as a second
		// URL load after the page request.
		setSessionStorage();
	
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
	    // Pushes the preferences again so values changed while the screen was in the background
	    // reach the page.
	    setSessionStorage();
	}
	
	@SuppressLint("NewApi")
	private void setUpWebView(){
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		webView = (WebView) findViewById(R.id.webView);
		
		// Both bridges get this activity and the same WebView. The page reaches them as
		// window.hostApp and window.AndroidHybrid.
		jsi = new JavascriptInterface(BYODLoginActivity.this, webView);
		loginJsi = new LoginJavascriptInterface(BYODLoginActivity.this, webView);
		webView.addJavascriptInterface(jsi, "hostApp");
		webView.addJavascriptInterface(loginJsi, "AndroidHybrid");
		
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setGeolocationEnabled(true);
		
		String appName = webView.getSettings().getUserAgentString();
		// Appends a device marker to the default agent, giving for example "<default
		// agent>/MobileDevice=android".
		webView.getSettings().setUserAgentString(appName + "/MobileDevice="+"android");
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setLoadsImagesAutomatically(true);

		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setSupportMultipleWindows(false);

		// With the app cache off and LOAD_NO_CACHE set, every page load is fetched from the
		// network instead of a stored copy.
		webView.getSettings().setAppCacheEnabled(false);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		webView.getSettings().setAppCachePath("");

		webView.getSettings().setGeolocationDatabasePath("");

		webView.getSettings().setDatabasePath("");
		
		
		webView.setWebChromeClient(new WebChromeClient() {
			 
			 
			  // Sends page console output to logcat under the tag "SwordFish", with its line and
			  // source. Returning true marks the message as handled.
			  public boolean onConsoleMessage(ConsoleMessage cm) {
			    Log.d("SwordFish", cm.message() + " line " + cm.lineNumber()
			        + " of " + cm.sourceId());
			    
			    return true;
			  }
			  
			  @Override  
			  public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {  
			      // The user is asked for each request, and the answer is not retained.
			      AlertDialog.Builder geoMsg = new AlertDialog.Builder(BYODLoginActivity.this);
			      geoMsg.setMessage(origin + " wants to use your location.");
			      // The dialog cannot be cancelled, so one of the two buttons always answers the
			      // pending geolocation callback.
			      geoMsg.setCancelable(false);
			      geoMsg.setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
			          public void onClick(DialogInterface dialog, int whichButton) {
			              callback.invoke(origin, true, false);
			          }
			      });
			      geoMsg.setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
			          public void onClick(DialogInterface dialog, int whichButton) {
			              callback.invoke(origin, false, false);
			          }
			      });
			      geoMsg.show();
			  }
			}); 
		
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				
				// For PROFILE launches, the preferences are pushed again after every finished
				// load, including navigations inside the WebView.
				if(getIntent().getStringExtra("LOGIN_PARAM").equals("PROFILE")){
					setSessionStorage();
				}
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				
			}
			
			@Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error){
                
                // Cancelling stops the load whenever the certificate check fails.
                handler.cancel() ; 
            }
			
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				
				// Any load error replaces the content with the bundled offline page in the app's
				// assets.
				webView.loadUrl("file:///android_asset/localwebcontent/no_network.html");
			}

			// Returning true keeps the WebView from loading the URL, and returning false lets it
			// load normally. The checks use contains, so the first match anywhere in the URL wins,
			// in the order tel, app banner, mailto, map link.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.i("URL_OVERRIDE", "in URL OVERRIDE");
				if (url.contains("tel:")) {
					Log.i("URL_OVERRIDE", "tel url" + url);
					Intent intent = new Intent(Intent.ACTION_DIAL);
					intent.setData(Uri.parse(url));
					startActivity(intent);
					return true;
				}else if (url.contains("http://www.shopyourway.com/mobile")){
					Log.i("URL_OVERRIDE", "SYW App banner clicked");
					 try {
					        // Tries the store app's market URI first. If no activity handles that
					        // scheme, it opens the web store listing instead.
					        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.sears.shopyourway")));
					    } catch (ActivityNotFoundException e) {
					        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.sears.shopyourway")));
					    }
					return true; 
				}else if (url.contains("mailto:")) {
			        Log.i("URL_OVERRIDE", "email: " + url);
			        String email = url.replaceAll("mailto:", "");
			        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto",email, null));
					startActivity(Intent.createChooser(emailIntent, "Send Email"));
			        return true;
			    }else if (url.contains("maps.apple.com")) {
			        Log.i("URL_OVERRIDE", "maps: " + url);
			        Intent mapsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			        BYODLoginActivity.this.startActivity(mapsIntent);
			        return true;	
					
				}							
				return false;
			}
		});
		
		
		
	}
	
	/**
	 * Returns the most recently created instance, or null if onCreate has not run yet.
	 */
	public static BYODLoginActivity getInstance(){
		return activity;
	}
	
	private static BYODLoginActivity activity;
	
	/**
	 * Reads twelve preference strings, using "" for absent keys, and escapes each one. It then
	 * injects them all in a single javascript: URL that assigns the matching sessionStorage
	 * fields. For example, a stored last name O'Neil is written as 'O\'Neil', so the literal stays
	 * closed.
	 */
	public void setSessionStorage() {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		String emailId = escapeJs(pref.getString("EMAIL", ""));
		String firstName = escapeJs(pref.getString("FIRST_NAME", ""));
		String lastName = escapeJs(pref.getString("LAST_NAME", ""));
		String loginStatus = escapeJs(pref.getString("LOGIN_STATUS", ""));
		String sessionId = escapeJs(pref.getString("SESSION_ID", ""));
		String sessionIdRefreshStartTime = escapeJs(pref.getString("SESSION_ID_REFRESH_START_TIME", ""));
		String sessionIdStartTime = escapeJs(pref.getString("SESSION_ID_START_TIME", ""));
		String sessionKeyRefreshStartTime = escapeJs(pref.getString("SESSION_KEY_REFRESH_START_TIME",""));
		String sessionStartTime = escapeJs(pref.getString("SESSION_START_TIME", ""));
		String sywrNumber = escapeJs(pref.getString("SYWR_NUMBER", ""));
		String userType = escapeJs(pref.getString("USER_TYPE", ""));
		String vipStatus = escapeJs(pref.getString("VIP_STATUS", ""));		
		webView.loadUrl("javascript:sessionStorage.emailId = '" + emailId + "';" + "sessionStorage.firstName = '" + firstName + "';"
				+ "sessionStorage.lastName = '" + lastName + "';" + "sessionStorage.loginStatus = '" + loginStatus + "';"
				+ "sessionStorage.sessionId = '" + sessionId + "';" + "sessionStorage.sessionIdRefreshStartTime = '" + sessionIdRefreshStartTime
				+ "';" + "sessionStorage.sessionIdStartTime = '" + sessionIdStartTime + "';" + "sessionStorage.sessionKeyRefreshStartTime = '"
				+ sessionKeyRefreshStartTime + "';" + "sessionStorage.sessionStartTime = '" + sessionStartTime + "';"
				+ "sessionStorage.sywrNumber = '" + sywrNumber + "';" + "sessionStorage.userType = '" + userType + "';"
				+ "sessionStorage.vipStatus = '" + vipStatus + "';");
		
	}
	
	// Makes a value safe to place inside a single-quoted JavaScript string literal.
	private static String escapeJs(String value) {
		// A null input passes through unchanged instead of throwing.
		if (value == null) {
			return null;
		}
		// Sized to the input length as a starting capacity, since escapes can only make the result
		// longer.
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '\\': sb.append("\\\\"); break;
				// Backslash and both quote kinds are escaped so no value can end the surrounding
				// string literal early.
				case '\'': sb.append("\\'"); break;
				case '"': sb.append("\\\""); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				// Angle brackets become unicode escapes, so a sequence such as a closing script
				// tag never appears literally.
				case '<': sb.append("\\u003C"); break;
				case '>': sb.append("\\u003E"); break;
				// A javascript: URL is percent-decoded before it runs. Without this step, a stored
				// "%27" would turn into a quote and break the literal.
				case '%': sb.append("\\u0025"); break;
				// Line and paragraph separators end a line inside older JavaScript string
				// literals, so they are written as escapes as well.
				case '\u2028': sb.append("\\u2028"); break;
				case '\u2029': sb.append("\\u2029"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
}
