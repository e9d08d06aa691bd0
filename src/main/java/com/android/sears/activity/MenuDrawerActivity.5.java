package com.android.sears.activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import com.android.sears.IntroScreens.activity.IntroScreenActivity;
import com.android.sears.SearsApp;
import com.android.sears.beacons.BluetoothActivity;
import com.android.sears.beacons.UseCaseManager;
import com.android.sears.beacons.Utils;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.constants.NetworkUrls;
import com.android.sears.corenative.fragment.SearchHeaderFragment;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.member_messaging.MemberMessagingHelper;
import com.android.sears.corenative.member_messaging.MemberMessaingAPIListener;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.corenative.tasks.layaway.ScanLayawayListTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.login.view.LoginBaseFragment;
import com.android.sears.offers.FiveDollarOffer;
import com.android.sears.scanmodule.BarcodeScanActivity;
import com.android.sears.task.listener.GlobalErrorListener;
import com.android.sears.task.listener.MainWebInterfaceListener;
import com.android.sears.task.listener.NotificationCountListener;
import com.android.sears.task.listener.RouteChangeSuccessListener;
import com.android.sears.utility.FetchRoute;
import com.android.sears.utility.LocationServiceAvailibility;
import com.android.sears.utility.LocationUtils;
import com.android.sears.utility.OmnitureUtils;
import com.google.android.gms.common.api.GoogleApiClient;
import com.brivatia.android.R;
import java.util.List;
import java.util.Stack;
import sears.com.location.LocationUpdater;

/**
 * Hosts the menu drawer and routes child-activity results by request code. The checks in
 * onActivityResult are mostly independent ifs, so one result can match several blocks.
 */
public class MenuDrawerActivity extends BaseActivity implements RouteChangeSuccessListener,
        MainWebInterfaceListener, NotificationCountListener, GlobalErrorListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, NetworkChangeReceiver.ConnectivityReceiverListener,
        MemberMessaingAPIListener, IRPSessionUtils.ICookieChanged {

    Context mContext;
    private boolean mReturningWithResult = false;

    private SharedPreferences preferences;

    boolean enableGoogleAPI;
    LocationUpdater locationUpdater;
    private String loginFrom;
    public static String mpuStoreID = "";
    public static boolean isBackfromScan = false;

    public static boolean ivpMenuClicked = false;

    WebSettings webSettings;
    String url;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Request 8 is handled for any result code. The back stack is replaced so home is its only
        // record before the home container is shown.
        if (requestCode == 8) {
            AndroidConstants.isHomeReloadForLogin = true;
            AndroidConstants.updateHome = true;
            NavigationHelper.backStack = new Stack<>();
            NavigationHelper.addbackStackRecord(FragmentsTags.HOME_SREEN);
            showHomeContainer();

        }
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            attemptGeofenceAndBeaconsStart();
        }

        if (requestCode == 4 && resultCode == RESULT_OK) {
            Log.d("REQUEST_CODE", String.valueOf(4));

            // A missing CASE extra gives -1, which matches no case and does nothing.
            int clickCase = data.getIntExtra("CASE", -1);
            Log.d("ClickCase", String.valueOf(clickCase));

            switch (clickCase) {
                case 0:
                    if (!IRPSessionUtils.isMemberLoggedIn()) {
                        initIVPScreen(false);
                    } else {
                        onClickedIVP();
                    }
                    break;

                case 1:
                    storeSavings();
                    break;

                case 2:
                    // Navigate to barcode scanning activity
                    Intent scanIntent = new Intent(this, BarcodeScanActivity.class);
                    // The scan result comes back as request 5 and is routed to the search header
                    // below.
                    startActivityForResult(scanIntent, 5);
                    OmnitureUtils.trackBasicPageView("scan page", "scan page", OmnitureUtils.getSid(), "");
                    break;

                case 3:

                    // An empty or missing store id skips this case. The opt-in screen opens only
                    // for members not yet opted in, and its result returns as request 2.
                    if (Utils.getStoreId(getApplicationContext()) != null && Utils.getStoreId(getApplicationContext()).length()>0){

                        if (!(Utils.isMemberOptIn(getApplicationContext()))){
                            OmnitureUtils.trackBasicClick(Utils.getWelcomeSid(SearsApp.getContext())+" > InStore Mode Clicked", "");
                            Intent nintent = new Intent(getApplicationContext(), BluetoothActivity.class);
                            nintent.putExtra("STORENAME", Utils.getStoreName(SearsApp.getContext()));
                            nintent.putExtra("STORECLOSETIME", Utils.getStoreClosingTime(SearsApp.getContext()));
                            startActivityForResult(nintent, 2);

                        }

                    }

                    break;
            }
        }

        // Request 100 only ever sets enableGoogleAPI here, never clears it. That needs a location
        // provider enabled and a saved zip code that is empty or marked default.
        if (requestCode == 100) {
            LocationManager lm = (LocationManager) this.getSystemService(LOCATION_SERVICE);

            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                    lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                SharedPreferences sPrefs = PreferenceManager.getDefaultSharedPreferences(this);
                String zipCode = sPrefs.getString("zipcode", "");
                boolean isDefaultZipCode = sPrefs.getBoolean("isDefaultZipCode", false);

                if (zipCode == null || zipCode.equalsIgnoreCase("") || isDefaultZipCode) {
                    enableGoogleAPI = true; // condition to check for autolocation, either zip or location off
                }
            }
        }


        // Request 2 is the opt-in screen launched at 123. RESULT_OK records the opt-in and the
        // beacon flags. A cancel records an opt-out, and the "Not Today" event is tracked only
        // when the optInAccept extra is absent. A cancel with null data records nothing.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                Utils.setMemberOptIn(true, getApplicationContext());
                UseCaseManager.trackOptIn(Utils.getWelcomeSid(SearsApp.getContext())+" > RE","Accept Clicked for Opt In");
                Utils.setMemberOptIn(true, mContext);
                Utils.setBeaconMessageFlag(true,SearsApp.getContext());
                Utils.setAllSetBool(true,SearsApp.getContext());

            }

            if (data != null && (resultCode == RESULT_CANCELED) && data.getStringExtra("optInAccept") == null ) {
                Log.d("MENU_DRAWER", "CANCELLING...............");
                UseCaseManager.trackOptIn(Utils.getWelcomeSid(SearsApp.getContext())+" > RE","Not Today Clicked for Opt In");
                Utils.setMemberOptIn(false, getApplicationContext());
            }

            if (data != null && (resultCode == RESULT_CANCELED) && data.getStringExtra("optInAccept") !=null) {
                Log.d("MENU_DRAWER", Utils.getWelcomeSid(SearsApp.getContext())+" > RE" +" > Cancel Button Clicked");
                Utils.setMemberOptIn(false, getApplicationContext());
            }
        }

        // Request 1001 is the only code that returns early. The generic extra handling and the
        // login blocks below never see it. The RESULT_OK check further up has already started
        // geofence and beacons by the time this runs.
        if (requestCode == 1001) {
            if (data != null) {
                List analyticList = data.getStringArrayListExtra("events");
                if (analyticList != null && !analyticList.isEmpty()) {
                    for (Object analyticsEvent: analyticList) {
                        Logger.i("Analytics", (String) analyticsEvent);
                        // Each string is loaded into the web view in list order. An empty or
                        // missing list loads nothing.
                        webView.loadUrl((String) analyticsEvent);
                    }
                }

            }

            if (resultCode == RESULT_OK) {
                webView.loadUrl("javascript:showAndRefreshLayawayList();");
            }
            return;
        }


        // Settings results are recognised by their extras, not by request code. Every extra
        // present is acted on, in this order, so "env" and "salEnv" together call
        // onEnvironmentChanged twice.
        if (resultCode == RESULT_OK && data != null) {
            if(data.hasExtra("env")){
                // Handle Settings Environment DataAPI selection
                String selectedEnv = data.getStringExtra("env");
                String selectedConnector = data.getStringExtra("apiEnv");
                Logger.i("SETTINGS", "Results received: " + selectedEnv);
                // Switch the environment on this Activity.
                onEnvironmentChanged(selectedEnv, selectedConnector);
            }

            if(data.hasExtra("salEnv")){
                // Handle Settings Environment DataAPI selection
                String env = data.getStringExtra("salEnv");
                String connector = data.getStringExtra("apiEnv");
                Logger.i("SETTINGS", "RESULTS received: "+env);
                onEnvironmentChanged(env, connector);
            }

            if (data.hasExtra("automation")){
                String agentString = data.getStringExtra("automation");
                Logger.i("SETTINGS",  "RESULTS received: "+agentString);
                LocationUtils.setAutomationUserAgent(webSettings,agentString);
                initHomeScreen();
            }

            // Only "ON" with a locationUpdater switches to the fixed store location. Any other
            // value, or "ON" with no updater, turns geofencing off and restores the default zip
            // code.
            if(data.hasExtra("inStoreMode")){
                String geofenceStatus = data.getStringExtra("inStoreMode");
                Logger.i("GEOFENCE",  "RESULTS received: "+geofenceStatus);
                Location mLocation = new Location("dummyprovider");
                if (geofenceStatus.equalsIgnoreCase("ON") && locationUpdater != null) {
                    mLocation.setLatitude(Util.getDefaultStoreLatitude(MenuDrawerActivity.this));
                    mLocation.setLongitude(Util.getDefaultStoreLongitude(MenuDrawerActivity.this));
                    SharedPreferences sPrefs = PreferenceManager.getDefaultSharedPreferences(MenuDrawerActivity.this);
                    SharedPreferences.Editor ed = sPrefs.edit();
                    // This is reset so the alert under this key is treated as not yet shown after
                    // switching in.
                    ed.putBoolean("com.android.sears.geofence.KEY_FREE_SHIPPING_ALERT_SHOWN", false);
                    ed.putBoolean("geofence_status", true);
                    ed.putString("zipcode", "60523");
                    ed.apply();
                    mpuStoreID = "1300";
                    locationUpdater.inStoreModeActivate(mLocation);
                } else {
                    SharedPreferences sPrefs = PreferenceManager.getDefaultSharedPreferences(MenuDrawerActivity.this);
                    SharedPreferences.Editor ed = sPrefs.edit();
                    ed.putBoolean("geofence_status", false);
                    ed.putString("zipcode", getString(R.string.default_zipcode));
                    ed.apply();
                    if (locationUpdater != null) {
                        locationUpdater.setCurrentLat(47.728501);
                        locationUpdater.setCurrentLon(-44.039171);
                    }
                }
            }
        }

        if (resultCode == 55) {
            Logger.i("TEST","55");
        }

        if (requestCode == 1 && resultCode == 6) {

            // isBackfromScan is set even when no scanurl extra arrives.
            isBackfromScan = true;

            Logger.i("scan", "ONACTIVITYRESULT FROM MBA");
            if (data!=null) {
                if (data.hasExtra("scanurl")){
                    String url = data.getExtras().getString("scanurl");
                    Logger.i("test", "scanurl from MainBASEACTIVITY IS: "+ url);
                    onScanClicked(url);
                }

            }
        } else if (requestCode == 1 && resultCode == 2) {
            Logger.i("search", "ONACTIVITYRESULT FROM MBA");
            if (data!=null) {
                if (data.hasExtra("SearchString")){
                    if (data.hasExtra("searchType")) {
                        String type = data.getStringExtra("searchType");
                        // A non-"search" type is tracked as a click, but the search runs either
                        // way.
                        if (!"search".equalsIgnoreCase(type)) {
                            OmnitureUtils.trackBasicClick(type);
                        }
                    }
                    String searchString = data.getExtras().getString("SearchString");
                    onClickedSearch(searchString);
                }
            }
        } else if (requestCode == 5) {
            //Decide on which screen to send the result to
            //If none, then pass the result to MenuDrawerActivity
            final List<Fragment> fragments = getSupportFragmentManager().getFragments();
            // Only the first SearchHeaderFragment receives the result. With no such fragment, or
            // no fragments at all, the activity handles the scan itself.
            if (fragments != null && !fragments.isEmpty()) {
                boolean isResultSent = false;
                for (final Fragment fragment : fragments) {
                    if (fragment instanceof SearchHeaderFragment) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                        isResultSent = true;
                        break;
                    }
                }
                if (!isResultSent) {
                    handleScanResult(data);
                }
            } else {
                handleScanResult(data);
            }

        } else if (requestCode == 6666 && resultCode == RESULT_OK) {
            new ScanLayawayListTask(MenuDrawerActivity.this, data.getStringExtra("barcode"), data);
        }
        // Codes 500, 501 and 502 all open the push settings screen whatever the result code.
        if (requestCode == 500 || requestCode == 501 || requestCode == 502) {
            goToPushSettingsScreen(this);
        }
        if (requestCode == 2330  && resultCode == 2331) {
            String from;
            String isLoginFromWeb;

            if (data != null && data.getExtras().containsKey("from")) {
                from = data.getExtras().getString("from");
                isLoginFromWeb = data.getExtras().getString("isLoginFromWeb");

                // The IVPU login flag takes precedence over isLoginFromWeb. commit() writes
                // permissionPrompt synchronously, before the location check.
                if (AndroidConstants.isLogginFromIPVU) {
                    preferences.edit()
                            .putBoolean("permissionPrompt", true)
                            .commit();
                    LocationManager lm = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);
                    if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                            !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        // With both providers off, the member is prompted and ivpMenuClicked is
                        // recorded instead of opening IVP now.
                        new LocationServiceAvailibility(this).checkIfProvidersAvailable(R.string.gps_not_found_message, true, true);
                        ivpMenuClicked = true;
                    } else {
                        onClickedIVP();
                    }
                }else if(!TextUtils.isEmpty(isLoginFromWeb) && isLoginFromWeb.equalsIgnoreCase("false")){

                    if ("mysterybag".equals(from)) {
                        showCouponDetailsFragment(null, null, null, null, "mysterybag", true, false, null, null);
                    } else if ("freefriday".equals(from) && IRPSessionUtils.isMemberLoggedIn()) {
                        showCouponDetailsFragment(null, null, null, null, "freefriday", true, false, null, null);
                    } else if ("fivedollar".equals(from) && IRPSessionUtils.isMemberLoggedIn()) {
                        new FiveDollarOffer(mContext).showOfferRedem();
                    } else if (from.equalsIgnoreCase("ivpu_cancel")) {
                        showHomeContainer();
                    } else if (from.equalsIgnoreCase("abandonCart")) {
                        goToCart();
                    } else if (from.equalsIgnoreCase("surprisePtsLanding")) {
                        showSurprisePointsLandingFragment();
                    } else if (from.equalsIgnoreCase("rewardMemberShip")) {
                        // Deferred to onPostResume instead of showing the fragment from inside
                        // onActivityResult.
                        loginFrom = "rewardMemberShip";
                        mReturningWithResult = true;
                    } else if (from.equalsIgnoreCase(FragmentsTags.L2_MemberMessaging_DIALOG) || from.equalsIgnoreCase(FragmentsTags.L4_MemberMessaging_FRAGMENT)) {
                        new MemberMessagingHelper(this, this,"true").memberMessagingModel("2");
                    }else if(from.equalsIgnoreCase("appintroscreen")) {
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
                        preferences.edit().putBoolean("shouldShowIntroScreens", false).apply();
                        preferences.edit()
                                .putBoolean("permissionPrompt", true)
                                .commit();
                    } else {
                       reloadFragment();
                    }

                }else if(!TextUtils.isEmpty(isLoginFromWeb) && isLoginFromWeb.equalsIgnoreCase("true")){

                    // linkFrom is the URL one step behind the current history entry.
                    // WebBackForwardList returns null for an out-of-range index, so at index 0 it
                    // stays "".
                    String linkFrom = "";
                    final WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
                    if (mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1) != null)
                        linkFrom = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1).getUrl();
                    Logger.d(LoggerTags.TAG_REROUTE , "<--Login called by Reroute/menu items-->");
                    // On the network error page the member only gets a toast; no redirect happens.
                    if (NetworkUrls.NETWORK_ERROR.equalsIgnoreCase(webView.getUrl())) {
                        Toast.makeText(mContext, "Network error", Toast.LENGTH_SHORT).show();
                    }

                   else if (webView.canGoBack() ){

                        if(!linkFrom.equalsIgnoreCase(NetworkUrls.NETWORK_ERROR)) {

                            // onActivityResult runs on the UI thread, so this runnable executes at
                            // once, before the routing by from below. While the member is still
                            // logged out, it backs out of captcha and login pages so Back does not
                            // return to them.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                   webView.goBack();
                                   if (!IRPSessionUtils.isMemberLoggedIn()) {
                                       if (webView.getUrl().contains("captcha"))

                                           webView.goBack();

                                       if (webView.getUrl().contains("login"))

                                           webView.goBack();

                                   }
                                }
                            });

                            if (from.equalsIgnoreCase("promo")) {
                                Logger.i("LoginFragment", "in promo redirected to login url" + webView.getUrl());
                                showHomeContainer();
                            } else if (from.contains("ordercenter")) {

                                webRedirectFromLogin(from);
                            } else if (from.contains("layaway")) {

                                webRedirectFromLogin(FetchRoute.getCart());
                            } else if (from.contains("homeregistry")) {

                                // The saved redirect gets the INDEX prefix only when it is
                                // non-empty; an empty value is passed through as "".
                                String homeRegistrationUrl = Util.getStringSharedPreference(this, "loginSuccessRedirectURL");
                                if (!TextUtils.isEmpty(homeRegistrationUrl)) {
                                   homeRegistrationUrl = RoutingConstants.INDEX + homeRegistrationUrl;
                                }

                                webRedirectFromLogin(homeRegistrationUrl);
                            } else if (from.contains("wishbook") || from.contains("toybook")) {
                                webRedirectFromLogin(from);
                            } else if (from.equalsIgnoreCase("cart") || from.equalsIgnoreCase("checkout")) {

                                Logger.i("LoginFragment", "in checkout");
                                if (IRPSessionUtils.isMemberLoggedIn()) {
                                    // Logged-in cart and checkout go through the page's JavaScript
                                    // and then reload. Logged-out members get the plain cart
                                    // route.
                                    webRedirectFromLogin("javascript:redirectToSALCart('" + from + "');");
                                   webView.reload();
                                } else {
                                    webRedirectFromLogin(FetchRoute.getCart());
                                }
                            } else if (!from.equalsIgnoreCase("")) {
                                Logger.i("LoginFragment", "in checkout|cart-->" + from);
                                webRedirectFromLogin("javascript:redirectToSALCart('" + from + "');");
                            } else {
                                // check if linkFrom contains "columbusdaysweeps" url
                                if (linkFrom.contains("columbusdaysweeps")) {
                                   loadWebView("https://sweeps.shop.example/sweepstakes/mobile/?source=shop#sweep/35348/details");
                                } else if (linkFrom.contains("redirectUrl")) {
                                   loadWebView("https://sweeps.shop.example/sweepstakes/mobile/?source=shop&sweepId=35160");
                                }
                                else if(mWebBackForwardList.getSize()>=1 && !mWebBackForwardList.getItemAtIndex(0).getUrl().isEmpty()){
                                   loadWebView(mWebBackForwardList.getItemAtIndex(0).getUrl());
                               }
                            }
                        }
                    }else{
                        // This branch runs when the web view has no back history, so nothing is
                        // popped. Unlike the branch above, layawayCheckout has its own case here.
                        linkFrom.equalsIgnoreCase(NetworkUrls.NETWORK_ERROR);
                        if (from.equalsIgnoreCase("promo")) {
                            Logger.i("LoginFragment", "in promo redirected to login url" + webView.getUrl());
                            showHomeContainer();
                        } else if (from.equalsIgnoreCase("cart") || from.equalsIgnoreCase("checkout")) {

                            Logger.i("LoginFragment", "in checkout");
                            if (IRPSessionUtils.isMemberLoggedIn()) {
                                webRedirectFromLogin("javascript:redirectToSALCart('" + from + "');");
                               webView.reload();
                            } else {
                                webRedirectFromLogin(FetchRoute.getCart());
                            }
                        } else if (from.equalsIgnoreCase("layawayCheckout")) {

                            Logger.i("LoginFragment", "in layawayCheckout");
                            if (IRPSessionUtils.isMemberLoggedIn()) {
                                webRedirectFromLogin("javascript:redirectToSALCart('" + from + "');");
                            } else {
                                webRedirectFromLogin(FetchRoute.getCart());
                            }
                        } else if (!from.equalsIgnoreCase("")) {
                            Logger.i("LoginFragment", "in checkout|cart-->" + from);
                            webRedirectFromLogin("javascript:redirectToSALCart('" + from + "');");
                        } else {
                            // check if linkFrom contains "columbusdaysweeps" url
                            if (linkFrom.contains("columbusdaysweeps")) {
                               loadWebView("https://sweeps.shop.example/sweepstakes/mobile/?source=shop#sweep/35348/details");
                            } else if (linkFrom.contains("redirectUrl")) {
                               loadWebView("https://sweeps.shop.example/sweepstakes/mobile/?source=shop&sweepId=35160");
                            } else if(mWebBackForwardList.getSize()>=1 && !mWebBackForwardList.getItemAtIndex(0).getUrl().isEmpty()){
                               loadWebView(mWebBackForwardList.getItemAtIndex(0).getUrl());
                           }
                        }
                    }
                }
                // Whatever branch ran, once "from" is present the static login flags are reset and
                // the container fragment reloaded. LoginActivity.from is cleared even when the
                // extra is missing.
                LoginActivity.isLoginFromWeb = false;
                LoginBaseFragment.isLoginFromWeb = false;
                reloadFragment();
            }
            LoginActivity.from = "";
        }

        // With web login and the member still logged out, this backs out of a login page and falls
        // back to the cart or the first history entry. A logged-in result does nothing here. A
        // non-web login is deferred to onPostResume like the 2331 case.
        if (requestCode == 2330  && resultCode == 2332) {
            String from;
            String isLoginFromWeb;

            if (data != null ) {
                if (data.getExtras().containsKey("from")) {
                    from = data.getExtras().getString("from");
                    isLoginFromWeb = data.getExtras().getString("isLoginFromWeb");
                    final WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();

                    if(!TextUtils.isEmpty(isLoginFromWeb) && isLoginFromWeb.equalsIgnoreCase("true")){
                        if (!IRPSessionUtils.isMemberLoggedIn()) {

                            if (webView.getUrl() != null && webView.getUrl().contains("login")) {

                               webView.goBack();

                            }

                            if (from.equalsIgnoreCase("cart") || from.equalsIgnoreCase("checkout")) {
                                Logger.i("LoginFragment", "in checkout");
                                webRedirectFromLogin(FetchRoute.getCart());
                            } else if (from.equalsIgnoreCase("layawayCheckout")) {
                                webRedirectFromLogin(FetchRoute.getCart());
                            } else {
                                if(mWebBackForwardList.getSize()>=1 && !mWebBackForwardList.getItemAtIndex(0).getUrl().isEmpty()){
                                   loadWebView(mWebBackForwardList.getItemAtIndex(0).getUrl());
                               }
                           }
                        }
                    }else{
                        loginFrom = from;
                        mReturningWithResult = true;
                    }
                }
                LoginActivity.from = "";
            }
        }
    }

    /**
     * Routes deferred at 336 and 500 run here rather than in onActivityResult, because
     * onActivityResult is delivered before the activity resumes and fragment transactions are
     * allowed.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();

        if (mReturningWithResult && !TextUtils.isEmpty(loginFrom)) {
            // Screens that needed a login are left with onBackPressed if the member is still
            // logged out.
            if (loginFrom.equalsIgnoreCase(FragmentsTags.WRITE_REVIEW_SCREEN)) {
                if (!IRPSessionUtils.isMemberLoggedIn())
                    onBackPressed();

            } else if (loginFrom.equalsIgnoreCase(FragmentsTags.ASK_QUESTION_SCREEN) || loginFrom.equalsIgnoreCase(FragmentsTags.REVIEW_LIST_SCREEN)) {
                if (!IRPSessionUtils.isMemberLoggedIn()) {
                    onBackPressed();
                }

            } else if (loginFrom.equalsIgnoreCase("rewardMemberShip")) {
                showMemberRewardsLandingFragment();
            }else if (loginFrom.equalsIgnoreCase("appintroscreen")) {
                if (!IRPSessionUtils.isMemberLoggedIn()) {
                    preferences.edit()
                            .putBoolean("permissionPrompt", true)
                            .commit();
                    Intent intent = new Intent(this, IntroScreenActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP brings back an existing intro screen instead of
                    // stacking a second one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        }
        // Only this flag is cleared; loginFrom keeps its value. So a deferred route runs once per
        // result, and only when a later result sets the flag again.
        mReturningWithResult = false;
    }

    /**
     * Detaching and re-attaching in one transaction rebuilds the container fragment's view without
     * replacing the instance. commitAllowingStateLoss lets this run even after the state has been
     * saved, but the change is dropped if the activity is later restored from that state.
     */
    private void reloadFragment() {
        Fragment frg = getSupportFragmentManager().findFragmentById(R.id.container_fragment);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.detach(frg);
        ft.attach(frg);
        ft.commitAllowingStateLoss();
    }
}
