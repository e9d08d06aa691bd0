/*
 * Hosts web content in a WebView that exposes two Java bridge objects to page scripts, choosing
 * what to load from an int option extra on the starting intent. onCreate builds the header and
 * cart badge, picks the production or QA base URL from the "BYOD_APP_ENV" preference, configures
 * the WebView with its bridges and clients, records itself as the static instance and loads the
 * page for the option. onResume refreshes the badge and profile icon, and onDestroy clears the
 * static instance only if it still points at this one. animatedStartActivity sets the shared
 * "close_byod" preference flag before the switch animation.
 */
package com.brivatia.byod;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivatia.byod.animation.ActivitySwitcher;
import com.brivatia.byod.utils.BYODUtils;

/**
 * Activity that shows the internet page.
 *
 */
public class BYODWebViewActivity extends BYODBaseActivity {
	
	/* BYOD WEB VIEW OPTIONS */
	public static final int LOCAL_ADS = 10;
	public static final int DEAL_OF_THE_DAY = 11;
	public static final int LOCAL_ADS_FIXED = 12;
	public static final int LOCAL_ADS_MAIN = 13;

	/**
	 * Intent extra keys read for the LOCAL_ADS and LOCAL_ADS_MAIN options; LOCAL_ADS_FIXED reads
	 * its values from preferences instead.
	 */
	public static String UNIT_NUMBER_PARAM = "unit_number";
	public static String STORE_ID_PARAM = "store_id";
	public static String ZIP_CODE_PARAM = "zip_code";
	public static String DEPARTAMENT_ID_PARAM = "departament_id";
	public static String DEPARTAMENT_NAME_PARAM = "departament_name";
	public static String SPECIAL_DEPARTAMENT_PARAM = "special_departament";
	
	/* OPTION */
	public static String OPTION_PARAM = "option";
	
	/**
	 * WEB VIEW
	 */
	public WebView webView;
	
	/**
	 * JavascriptInterface
	 */
	private JavascriptInterface jsi;
	
	/**
	 * LoginJavascriptInterface
	 */
	private LoginJavascriptInterface loginJsi;
	
	/**
	 * Current instance.
	 */
	private static BYODWebViewActivity activity;
	
	@Override
	public void onClickedProfile(){
		// Both branches open the login activity and close the menu; only the LOGIN_PARAM value
		// differs.
		if(BYODUtils.isUserLoggedIn(this)) {
			Intent intent = new Intent(this, BYODLoginActivity.class);
			intent.putExtra("LOGIN_PARAM","PROFILE");
			startActivity(intent);
			closeMenu();
		}else {
			Intent intent = new Intent(this, BYODLoginActivity.class);
			intent.putExtra("LOGIN_PARAM","LOGINDEAL");
			startActivity(intent);
			closeMenu();
		}
	}
	
	/**
	 * Animate the out of the activity.
	 *
	 */
	@Override
	protected void animatedStartActivity() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// commit() writes synchronously so the flag is stored before the next activity resumes;
		// the store map screen finishes itself in onResume when it sees this flag.
		prefs.edit().putBoolean("close_byod", true).commit();
    	ActivitySwitcher.animationOut(findViewById(R.id.header_bar_layout), getWindowManager());
    	super.animatedStartActivity();
    }

	/**
	 * Refresh header data
	 */
	public void refreshHeader() {
		// Posting through runOnUiThread lets this public method be called from a non-UI thread,
		// while on the UI thread the update runs at once. profileButton must already be assigned,
		// which onCreate does just before calling it.
		if(BYODUtils.isUserLoggedIn(this)) {
            runOnUiThread(new Runnable() {
                public void run() {
                	profileButton.setImageResource(R.drawable.bell_white);
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                public void run() {
                	profileButton.setImageResource(R.drawable.person_white);
                }
            });
        }
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentView(R.layout.byod_main);
        
        super.setupNavigation(this, getApplicationContext());

        cartCount = (TextView)findViewById(R.id.cartCount);
        
        profileButton = (ImageView) getWindow().findViewById( R.id.profileButton );

        refreshHeader();
        
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String serverURL;
		// Any value other than exactly "prod", including the "qa" default, selects the QA base
		// URL; paths below are appended to it with no separator added.
		if(preferences.getString("BYOD_APP_ENV","qa").equals("prod")) {
			serverURL = getResources().getString(R.string.ALPHA_URL);
		} else {
			serverURL = getResources().getString(R.string.QA_URL);
		}
        
        profileButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                headerClick( "profile" );
            }
        } );
        
        if (JavascriptInterface.getCartItemCount() > 0) {
            cartCount.setVisibility(View.VISIBLE);
            cartCount.setText(Integer.toString(JavascriptInterface.getCartItemCount()));
        } else {
        	cartCount.setVisibility(View.INVISIBLE);
        }

        // Bridges and clients are attached here, before any loadUrl below, so the first page load
        // already has them.
        this.setUpWebView();
        
        // Set only after the WebView is configured, so code reaching the activity through
        // getInstance finds a ready webView.
        BYODWebViewActivity.activity = this;
		
		int option = getIntent().getIntExtra(OPTION_PARAM, -1);

		// Any option value not listed, including the default -1 when the extra is absent, matches
		// no case and loads no page.
		switch( option ){
			case LOCAL_ADS:
				String unitNumber = getIntent().getStringExtra( UNIT_NUMBER_PARAM );
				String storeId = getIntent().getStringExtra( STORE_ID_PARAM );
				String zipCode = getIntent().getStringExtra( ZIP_CODE_PARAM );
				String departamentId = getIntent().getStringExtra( DEPARTAMENT_ID_PARAM );
				String departamentName = getIntent().getStringExtra( DEPARTAMENT_NAME_PARAM );
				String specialDepartament = getIntent().getStringExtra( SPECIAL_DEPARTAMENT_PARAM );
				
				// Every value goes through Uri.encode so reserved characters stay inside their
				// parameter; a department name of "Home & Garden" becomes Home%20%26%20Garden
				// instead of splitting the query at the ampersand.
				String url = serverURL+"department-deals?unitNumber="+Uri.encode(unitNumber)+"&storeId="+Uri.encode(storeId)+"&zipCode="+Uri.encode(zipCode)+"&deptId="+Uri.encode(departamentId)+"&deptName="+Uri.encode(departamentName)+"&specialdept="+Uri.encode(specialDepartament)+"&context=byod";
				
				webView.loadUrl(url);

				break;
			case DEAL_OF_THE_DAY:
            	webView.loadUrl(serverURL+"promos/deals-of-the-day?context=byod");

				break;
			case LOCAL_ADS_FIXED:
					// Two script calls are issued before the page load: the first directly, the
					// second posted to the main activity's UI thread.
					webView.loadUrl("javascript: hostapp.getStoreInformationAux()");
					BYODMainActivity.getInstance().runOnUiThread( new Runnable() {
						@Override
						public void run() {
							webView.loadUrl("javascript: hostapp.getStoreInformation()");
						}
					} );

					// Store values come from preferences with fixed defaults and, unlike
					// LOCAL_ADS, are concatenated without encoding.
					unitNumber = preferences.getString("unit_number_byod","9348");
					storeId = preferences.getString("store_id_byod","brivatia");
					zipCode = preferences.getString("zip_code_byod","60606");

					webView.loadUrl(serverURL+"local-ad-home-main?unitNumber="+unitNumber+"&storeId="+storeId+"&zipCode="+zipCode+"&context=byod");
				
				break;
			case LOCAL_ADS_MAIN:
					// getStringExtra returns null for a missing extra, and string concatenation
					// turns that into the text "null" in the URL.
					unitNumber = getIntent().getStringExtra( UNIT_NUMBER_PARAM );
					storeId = getIntent().getStringExtra( STORE_ID_PARAM );
					zipCode = getIntent().getStringExtra( ZIP_CODE_PARAM );
					
					webView.loadUrl(serverURL+"local-ad-home-main?unitNumber="+unitNumber+"&storeId="+storeId+"&zipCode="+zipCode+"&context=byod");
				
				break;
		}
		
		this.setSessionStorage();
	}
	
	@Override
    protected void onResume() {
    	super.onResume();
    	this.setSessionStorage();
    	// Badge and icon are refreshed on each resume so cart or login changes made in another
    	// activity show up here.
    	cartCount = (TextView)findViewById(R.id.cartCount);
        
        if (JavascriptInterface.getCartItemCount() > 0) {
            cartCount.setVisibility(View.VISIBLE);
            cartCount.setText(Integer.toString(JavascriptInterface.getCartItemCount()));
        } else {
        	cartCount.setVisibility(View.INVISIBLE);
        }
        this.refreshHeader();
    }
	
	@Override
	protected void onDestroy() {
		// Clears the static reference only if it still points here, so destroying an older
		// instance does not wipe a newer one that set itself in its own onCreate.
		if (BYODWebViewActivity.activity == this) {
			BYODWebViewActivity.activity = null;
		}
		super.onDestroy();
	}
	
	/**
	 * Setup the web view.
	 */
	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	private void setUpWebView(){
		this.webView = (WebView) findViewById(R.id.webView);
		this.jsi = new JavascriptInterface(this,this.webView);
		this.loginJsi = new LoginJavascriptInterface(this,this.webView);
		// Page scripts reach jsi under the name hostApp and loginJsi under AndroidHybrid.
		this.webView.addJavascriptInterface(jsi, "hostApp");
		this.webView.addJavascriptInterface(loginJsi, "AndroidHybrid");
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setGeolocationEnabled(true);
		this.webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString()+"/MobileDevice=android");
		this.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		this.webView.getSettings().setLoadsImagesAutomatically(true);
		this.webView.getSettings().setDomStorageEnabled(true);
		this.webView.getSettings().setDatabaseEnabled(true);
		this.webView.getSettings().setSupportMultipleWindows(false);
		// Caching is off and the storage paths are empty, so each load goes to the network rather
		// than reusing stored responses.
		this.webView.getSettings().setAppCacheEnabled(false);
		this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		this.webView.getSettings().setAppCachePath("");
		this.webView.getSettings().setGeolocationDatabasePath("");
		this.webView.getSettings().setDatabasePath("");
		this.webView.setWebChromeClient(new WebChromeClient() {
			
		    @Override
		    public boolean onConsoleMessage(ConsoleMessage cm) {
		        // Routes page console output to logcat with its source line; returning true marks
		        // the message as handled.
		        Log.d("BYOD Web View Activity", cm.message() + " line " + cm.lineNumber() + " of " + cm.sourceId() );
		        return true;
		    }
		    
		});

		this.webView.setWebViewClient(new WebViewClient()
		{
			@Override
			public void onPageFinished(WebView view, String url)
			{
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler,
					SslError error) {
				// Any certificate error cancels the load instead of proceeding, so that page is
				// not shown.
				handler.cancel();
			}
			
			@Override
		    public void onReceivedError(WebView view, int errorCod, String description,
		                                String failingUrl) {
		    	// Any load error replaces the content with the bundled offline page from the app's
		    	// assets.
		    	webView.loadUrl("file:///android_asset/localwebcontent/no_network.html");
		    }
		});
	}
	
	/**
	 * Get the instance.
	 *
	 * @return the instance.
	 */
	public static BYODWebViewActivity getInstance(){
		return activity;
	}
	
	/**
	 * No-op.
	 */
	@Deprecated
	public void setSessionStorage() {

	}
}
