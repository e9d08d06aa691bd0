/*
 * Shows a store's map page in a WebView inside the navigation frame of the base activity. onCreate
 * builds the header (profile icon by login state, cart badge from the JavaScript bridge's count),
 * configures the WebView, then loads the map for the store id held in default shared preferences.
 * onResume repeats the header refresh and finishes the screen when the "close_byod" flag is set,
 * and animatedStartActivity sets that flag before leaving. The preferences field is assigned only
 * in onCreate, so onResume and animatedStartActivity rely on onCreate having run first.
 */
package com.brivatia.byod;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivatia.byod.animation.ActivitySwitcher;
import com.brivatia.byod.utils.BYODUtils;

/**
 * Activity that shows the STORE MAP
 *
 */
public class BYODStoreMapActivity extends BYODBaseActivity{
	
	private static BYODStoreMapActivity activity;
	/**
	 * WEB VIEW
	 */
	private WebView webView;
	
	private TextView cartCount;
	private SharedPreferences preferences;
	
	/**
	 * Get the instance.
	 * 
	 * @return the instance.
	 */
	public static BYODStoreMapActivity getInstance(){
		return activity;
	}
	
	@Override
	public void onClickedProfile(){
		// Both branches open the login activity and then close the menu; they differ only in the
		// LOGIN_PARAM value passed along.
		if(BYODUtils.isUserLoggedIn(this)) {
			Intent intent = new Intent(this, BYODLoginActivity.class);
			intent.putExtra("LOGIN_PARAM","PROFILE");
			startActivity(intent);
			closeMenu();
		}else {
			Intent intent = new Intent(this, BYODLoginActivity.class);
			intent.putExtra("LOGIN_PARAM","LOGINSTOREMAP");
			startActivity(intent);
			closeMenu();
		}
	}
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentView(R.layout.byod_main);
        
        super.setupNavigation(this, getApplicationContext());

        // Runs after setContentView so the layout's views exist when they are looked up.
        cartCount = (TextView)findViewById(R.id.cartCount);

        profileButton = (ImageView) getWindow().findViewById( R.id.profileButton );

        // onCreate runs on the UI thread, so runOnUiThread executes these icon updates immediately
        // rather than queuing them.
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

        profileButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                headerClick( "profile" );
            }
        } );
        
        // The badge mirrors the bridge's static cart count: a count of 3 shows "3", while zero or
        // less hides it with INVISIBLE, which keeps its layout space.
        if (JavascriptInterface.getCartItemCount() > 0) {
            cartCount.setVisibility(View.VISIBLE);
            cartCount.setText(Integer.toString(JavascriptInterface.getCartItemCount()));
        } else {
        	cartCount.setVisibility(View.INVISIBLE);
        }
        
        // Assigned before the URL is built because the store id below, onResume and
        // animatedStartActivity all read this field.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        
        this.setUpWebView();
        
        // With no stored store id the default "-1" is used, so the map request ends in
        // storeNumber=-1.
        String storeID = this.preferences.getString("currentStoreId", "-1");
        String storeMapURL = "http://storemap.example/SKIN20/JSP/findyourway.do?storeNumber=".concat(storeID);
        
        Log.d("BYOD","storeMapURL: "+storeMapURL);
        webView.loadUrl(storeMapURL);
	}

	/**
	 * Setup the web view.
	 */
	private void setUpWebView(){
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Keeps the device's default user agent and appends two suffixes to it.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString()+"/MobileDevice=android"+"/SHC Automation");
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setSupportMultipleWindows(false);
		webView.getSettings().setAppCacheEnabled(true);
		// App cache files go into the activity's private cache directory.
		webView.getSettings().setAppCachePath(getCacheDir().getAbsolutePath());
	}
	
	@Override
    protected void onResume() {
    	super.onResume();

        // Set by animatedStartActivity when this screen hands off to another one; finish() does
        // not return early, so the refresh below still runs before the activity closes.
        if(this.preferences.getBoolean("close_byod", false)) {
        	finish();
        }
        
        // Marks entry 2 of the inherited menu adapter as selected each time the screen comes back
        // to the foreground.
        menuAdapter.setSelectedPosition(2);
        
        // Views are looked up and refreshed again on resume so the badge and profile icon reflect
        // cart or login changes made while another activity was in front.
        cartCount = (TextView)findViewById(R.id.cartCount);
        
        if (JavascriptInterface.getCartItemCount() > 0) {
            cartCount.setVisibility(View.VISIBLE);
            cartCount.setText(Integer.toString(JavascriptInterface.getCartItemCount()));
        } else {
        	cartCount.setVisibility(View.INVISIBLE);
        }

        profileButton = (ImageView) getWindow().findViewById( R.id.profileButton );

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
    protected void onClickedStoreMap() {
    	closeMenu();
    }
	
	@Override
	protected void animatedStartActivity() {
		// commit() writes synchronously, so the flag is stored before the next activity starts and
		// this screen finishes itself in onResume if it is shown again.
		this.preferences.edit().putBoolean("close_byod", true).commit();
    	ActivitySwitcher.animationOut(findViewById(R.id.header_bar_layout), getWindowManager());
    	super.animatedStartActivity();
    }
}
