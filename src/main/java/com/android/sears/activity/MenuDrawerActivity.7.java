package com.android.sears.activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.adobe.marketing.mobile.MobileCore;
import com.android.sears.SearsApp;
import com.android.sears.beacons.CheckTopActivity;
import com.android.sears.beacons.IvpuReceiver;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.coremodule.tasks.AppFlagsTask;
import com.android.sears.corenative.member_messaging.MemberMessaingAPIListener;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.corenative.shortcuts.ShortcutHelper;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.model.AutoLoginController;
import com.android.sears.parser.VersionsParser;
import com.android.sears.receiver.EventReceiver;
import com.android.sears.task.listener.GlobalErrorListener;
import com.android.sears.task.listener.MainWebInterfaceListener;
import com.android.sears.task.listener.NotificationCountListener;
import com.android.sears.task.listener.RouteChangeSuccessListener;
import com.android.sears.utility.LocationUtils;
import com.android.sears.utility.OmnitureUtils;
import com.android.sears.utility.UpdateUIUtils;
import com.example.beaconsupportlibrary.core.BeaconSDKService;
import com.example.beaconsupportlibrary.core.SearsBeaconProxyManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.brivatia.android.R;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import sears.com.location.LocationUpdater;

public class MenuDrawerActivity extends BaseActivity implements RouteChangeSuccessListener, MainWebInterfaceListener, NotificationCountListener, GlobalErrorListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, NetworkChangeReceiver.ConnectivityReceiverListener, MemberMessaingAPIListener, IRPSessionUtils.ICookieChanged {

    public static boolean bootStrapFinished;
    public static boolean isFromSearchAction;
    static Handler mainHandler;
    public static boolean isBackfromScan = false;
    public static boolean ivpMenuClicked = false;
    String url;
    IvpuReceiver ivpuReceiver;
    ShortcutHelper mShortcutHelper;
    CheckTopActivity checkTopActivity;
    EventReceiver eventReceiver;
    public TextView cartCount;
    Context mContext;
    protected TextView notificationCount;
    public static String cCount;
    public static String nCount;
    private String TAG_LIFECYCLE = "LifeCycle";
    BaseActivity webViewActivity;
    private String branchLinkToBeHandledAfterLogin;
    private SharedPreferences preferences;
    NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
    private boolean isReturningFromLocationPermissionRequest = false;

    /*Application is in Background*/

    private Date backgroundDate, resumeDate;
    public int tInitial, tCurrent;
    LocationUpdater locationUpdater;

    private boolean showSearchFragment = false;
    private String searchString = "";

    public class onResumeValidate extends AsyncTask<Object, Void, Boolean> {
        String parseUrl = RoutingConstants.API_INDEX + getApplicationContext().getResources().getString(R.string.VERSIONS_API_URL);
        String appVersion = "62.0";
        String store = getApplicationContext().getResources().getString(R.string.store);
        VersionsParser vp = new VersionsParser(parseUrl, MenuDrawerActivity.this, appVersion, store);

        @Override
        protected Boolean doInBackground(Object... arg0) {
            vp.CallForCAValidation();
            return null;
        }
    }

    @Override
    protected void onResume() {

        /*AdobeMobile lifecycle callBack*/
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);

        // BeaconProxy callback
        BeaconSDKService.onEnterForeground();

        Intent callAppIntent = getIntent();

        //Geofence Beacon Start Polling
        attemptGeofenceAndBeaconsStart();//start geofencing
        //check for push notification intent
        handlePushNotificationIntent();
        //check for deep links
        handleDeepLink();
        //to register the receiver for network connectivity.
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        //to set the application instance
        SearsApp.getSearsApplication().setConnectivityListener(this);
        //resume the webview
        webView.onResume();

        new AppFlagsTask(this).execute();
        /*Checks for Session time out*/
        if (backgroundDate != null) {
            resumeDate = new Date();
            long minutes = (resumeDate.getTime() / 60000) - (backgroundDate.getTime() / 60000);
            if (minutes >= 30) {
                int appStartCount = preferences.getInt("appLaunchCount", 0);
                appStartCount++;
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("appLaunchCount", appStartCount).commit();
            }
        }

        SearsApp.activityResumed();
        Util.setDealsConfig(mContext);
        new onResumeValidate().execute();

        Calendar calendar = Calendar.getInstance();
        tCurrent = calendar.get(Calendar.MINUTE);

        if ((tCurrent - tInitial) >= 30) {
            if (IRPSessionUtils.isMemberLoggedIn()) {
                Logger.i("ONRESUMETEST", "its been past an hour since app is in background");
                WebBackForwardList webBackForwardList = webView.copyBackForwardList();

                if (webBackForwardList != null) {
                    //get the last history item from the copied list
                    WebHistoryItem lastHistoryElement = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex());

                    if (lastHistoryElement != null) {
                        //get the last url from the copied history stack
                        String lastUrl = lastHistoryElement.getUrl();

                        //loads the url in webView
                        if (null != lastUrl)
                            Logger.i("RESUME TEST", "lastUrl entered");
                        loadWebView(lastUrl);

                    }
                }
            }
        }

        if (isBackfromScan)
            isBackfromScan = false;

        if (callAppIntent.hasExtra("URL")) {
            this.url = callAppIntent.getStringExtra("URL");
            Logger.i("NOTIFICATIONINTENT", url);

            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadWebView(url);
                }
            }, 3000);


            callAppIntent.removeExtra("URL");

        }
        //check for IVP intent triggered by notification click
        if (callAppIntent.hasExtra("onNotificationClick") && callAppIntent.getExtras().getString("onNotificationClick").equalsIgnoreCase("ivp")) {
            onClickedIVP();
            //to remove the extra param in intent
            callAppIntent.removeExtra("onNotificationClick");

        }
        //check for IVP intent triggered by Push Notification
        if (callAppIntent.hasExtra("onPushNotificationClick") && callAppIntent.getExtras().getString("onPushNotificationClick").equalsIgnoreCase("ivpu")) {
            onClickedIVP();
            //to remove the extra param in intent
            callAppIntent.removeExtra("onPushNotificationClick");
        }
        //check for Guest OnBoarding IVPU prompt
        if (callAppIntent.hasExtra("onGuestNotificationClick") && callAppIntent.getExtras().getString("onGuestNotificationClick").equalsIgnoreCase("guestflowivpu")) {
            executeProfileClicked(false);
            //to remove the extra param in intent
            callAppIntent.removeExtra("onGuestNotificationClick");
        }

        //check for permission prompt screen
        if (!isReturningFromLocationPermissionRequest) {
            //check if the permissionPrompt settings is true or false
            if (preferences.getBoolean("permissionPrompt", false)) {

                LocationUtils.setLocationMonitoring(this, null);
                attemptGeofenceAndBeaconsStart();//retry starting geofencing now that permission is granted

                long lastFenceFetchTime = preferences.getLong("geofenceFetchTime", -1);
                long currentTime = new GregorianCalendar().getTime().getTime();
                long timeElapsedSincePrevFetch = currentTime - lastFenceFetchTime;

                long weekMillis = preferences.getLong("geofenceExpiryTime", 7 * 24 * 60 * 60 * 1000);
                if ((lastFenceFetchTime != -1) && (timeElapsedSincePrevFetch > weekMillis)) {
                    LocationUtils.setLocationMonitoring(this, "requestByGeofenceExpiryTime");
                    attemptGeofenceAndBeaconsStart();//retry starting geofencing again after the expiry time
                }
            }
        }
        isReturningFromLocationPermissionRequest = false;

        super.onResume();


        LocationManager lm = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);

        if (ivpMenuClicked && lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            onClickedIVP();
            ivpMenuClicked = false;
        }

    }

    public void handlePushNotificationIntentAfterLogin() {
        Intent mainActivityIntent = getIntent();
        if (mainActivityIntent.hasExtra("pushUrl")) {
            url = mainActivityIntent.getStringExtra("pushUrl");
            if (webView != null) {
                Logger.d(LoggerTags.TAG_DEEP_LINK_PUSH, "PUSH IO URL received-->" + url);
                callFromOutsideApp(url);
                OmnitureUtils.trackPushNotificationClick(OmnitureUtils.getSid());
            }
            mainActivityIntent.removeExtra("pushUrl");
            return;
        }

        String appLinkAction = mainActivityIntent.getAction();
        //check for deep links
        if (appLinkAction != null && appLinkAction.equals(Intent.ACTION_VIEW)) {
            Uri appLinkData = mainActivityIntent.getData();
            if (appLinkData != null) {
                if (!appLinkData.toString().contains("app.link")) {
                    Logger.d(LoggerTags.TAG_DEEP_LINK_PUSH, "DeepLink URL received-->" + appLinkData.toString());
                    callFromOutsideApp(appLinkData.toString());
                    mainActivityIntent.setData(null);
                    return;
                }
                String urlString = appLinkData.getQueryParameter("url");
                if (urlString != null && urlString.length() > 0 && webView != null) {
                    Logger.d(LoggerTags.TAG_DEEP_LINK_PUSH, "PUSH IO URL received-->" + urlString);
                    callFromOutsideApp(urlString);
                    mainActivityIntent.setData(null);
                    return;
                }

                if (!TextUtils.isEmpty(branchLinkToBeHandledAfterLogin)) {
                    callFromOutsideApp(branchLinkToBeHandledAfterLogin);
                    branchLinkToBeHandledAfterLogin = null;
                }
            }
        }
        //check app shortcut action
        mShortcutHelper.checkAppShortcutAction();
        mainActivityIntent.setAction("");
    }

    /***
     * Handles a push notification URL passed in the launching intent.
     */
    public void handlePushNotificationIntent() {
        Intent mainActivityIntent = getIntent();
        if (mainActivityIntent.hasExtra("pushUrl")) {
            url = mainActivityIntent.getStringExtra("pushUrl");
            if (webView != null) {
                Logger.d(LoggerTags.TAG_DEEP_LINK_PUSH, "PUSH IO URL received-->" + url);
                if (IRPSessionUtils.isMemberLoggedIn()) {
                    callFromOutsideApp(url);
                    OmnitureUtils.trackPushNotificationClick(OmnitureUtils.getSid());
                    mainActivityIntent.removeExtra("pushUrl");
                } else {
                    new AutoLoginController(this).triggerAutoLogin();
                }

            }
        }
        sendNotificationTrackingData(mainActivityIntent);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        if (showSearchFragment) {
            showSearchFragment = false;
            isFromSearchAction = true;
            showSearchResultFragment(searchString);
        }
    }

    private void handleDeepLink() {
        Intent mainActivityIntent = getIntent();
        Logger.d(LoggerTags.TAG_DEEP_LINK_PUSH, "Intent received-->" + mainActivityIntent);
        final String appLinkAction = mainActivityIntent.getAction();
        if (appLinkAction != null && appLinkAction.equals(Intent.ACTION_VIEW)) {
            Uri appLinkData = mainActivityIntent.getData();
            if (appLinkData != null) {
                if (!appLinkData.toString().contains("app.link")) {
                    Logger.d(LoggerTags.TAG_DEEP_LINK_PUSH, "DeepLink URL received-->" + appLinkData.toString());
                    if (IRPSessionUtils.isMemberLoggedIn()) {
                        callFromOutsideApp(appLinkData.toString());
                        mainActivityIntent.setData(null);
                    } else {
                        new AutoLoginController(this).triggerAutoLogin();
                    }
                }
                String urlString = appLinkData.getQueryParameter("url");
                if (urlString != null && urlString.length() > 0 && webView != null) {
                    Logger.d(LoggerTags.TAG_DEEP_LINK_PUSH, "PUSH IO URL received-->" + urlString);
                    if (IRPSessionUtils.isMemberLoggedIn()) {
                        callFromOutsideApp(urlString);
                        mainActivityIntent.setData(null);
                    } else {
                        new AutoLoginController(this).triggerAutoLogin();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        Logger.d(TAG_LIFECYCLE, "onDestroy()");
        try {
            if (mBaseProgressDialog != null && mBaseProgressDialog.isShowing()) {
                mBaseProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            unregisterReceiver(ivpuReceiver);
            unregisterReceiver(eventReceiver);
            unregisterReceiver(checkTopActivity);
        } catch (Exception e) {
            Logger.e("unable to unregister receivers");
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        editor.putString("IRP_COOKIE", IRPSessionUtils.getIRPCOOKIE());
        editor.putBoolean("tgpref", false);

        editor.commit();
        Logger.i("SETTINGS", "AUTOMATION OFF");
        Util.clearVisitedPDPData(mContext);
        bootStrapFinished = false;
        if (webView != null) {
            ((DrawerLayout) findViewById(R.id.drawer_layout)).removeView(webView);
            webView.setFocusable(true);
            webView.removeAllViews();
            webView.clearHistory();
            webView.destroy();
        }
        super.onDestroy();
        locationUpdater.quitLocationListener();
        removeWelcomePageSettings();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLoginBroadcastReceiver);
        SearsBeaconProxyManager.getInstance(getApplication()).getBeaconProxyManager().stopBeaconService();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }

    @Override
    public void onBackPressed() {
        if (emptyStateView.getVisibility() != View.VISIBLE) {
            if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                mDrawerLayout.closeDrawer(Gravity.START);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void startHomeLoad() {
        initHomeScreen();
    }

    @Override
    public void cartCountReceived(String cCount) {
        Logger.i("ACTIVITY RECEIVED EVENT", "cartCountReceived: " + cCount);
        MenuDrawerActivity.cCount = cCount;
        if (cCount != null) {
            if (cCount.equalsIgnoreCase("0") || cCount.equalsIgnoreCase("undefined") || cCount.equalsIgnoreCase("")) {
                Logger.i("TEST", "CARTCOUNT RETURNED IS 0");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cartCount.setVisibility(View.GONE);
                    }
                });
            } else {
                Logger.i("ACTIVITY RECEIVED EVENT", "set bubble to visible");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cartCount.setVisibility(View.VISIBLE);
                        cartCount.setText(MenuDrawerActivity.cCount);
                    }
                });
            }
        }
    }

    @Override
    public void notificationCountReceived(String nCount) {

        Logger.i("ACTIVITY RECEIVED EVENT", "notificationCountReceived from Main Base ACtivity " + nCount);
        MenuDrawerActivity.nCount = nCount;

        if (nCount.equalsIgnoreCase("0") || nCount.equalsIgnoreCase("undefined")) {
            Logger.i("TEST", "NotificationCount is 0 or undefined");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != notificationCount)
                        notificationCount.setVisibility(View.GONE);
                }
            });
        } else {
            webViewActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != notificationCount) {
                        notificationCount.setVisibility(View.VISIBLE);
                        notificationCount.setText(MenuDrawerActivity.nCount);
                    }
                }
            });

        }

    }

    @Override
    public void errorOccurred() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UpdateUIUtils.showToast(getApplicationContext(), "Error occured while retrieving categories");
            }
        });
    }

    @Override
    public void promptAppRating() {
        triggerRateApp(true);
    }

    @Override
    public void loadHome() {
        mainHandler.sendEmptyMessage(3);
        AndroidConstants.isHomeReloadForLogin = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showHomeContainer();
            }
        });
    }
}
