package com.android.sears;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.android.sears.corenative.AppConfigManager;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.home.models.UserData;
import com.android.sears.services.ResponseStatus;

import java.net.CookieManager;
import java.net.CookiePolicy;

import io.branch.referral.Branch;

/**
 * The application: holds the application context for the code that has no other, sets up the
 * routing constants (AppConfigManager.appInit) before any screen or API client builds a URL,
 * forwards connectivity changes to the screen that listens, and tracks whether a screen of the
 * app is in the foreground.
 */
public class SearsApp extends Application {

    private static SearsApp searsApplication;
    private static Context context;
    private static boolean activityVisible;

    /** Set by the debug settings screen; adds the automation marker to the user agent. */
    public static boolean isAutomation = false;

    /** The signed-in user's details, observed by the home screen. */
    public static ResponseStatus<UserData> userDataResponseStatus = ResponseStatus.loading(null);

    /** Cookies of the Retrofit client (services/APIClient). */
    public static CookieManager cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);

    private ResourceProvider resourceProvider;
    private NetworkChangeReceiver networkChangeReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        searsApplication = this;
        context = getApplicationContext();
        resourceProvider = new ResourceProvider(context);

        // Routing constants first: every URL of the app is built from them.
        AppConfigManager.getAppConfigManager(context).appInit();

        // Branch.getInstance(), used by the shell and the web bridge, needs the auto instance.
        Branch.getAutoInstance(this);

        networkChangeReceiver = new NetworkChangeReceiver();
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static Context getContext() {
        return context;
    }

    public static SearsApp getSearsApplication() {
        return searsApplication;
    }

    public ResourceProvider getResourceProvider() {
        return resourceProvider;
    }

    /** The listener gets NetworkChangeReceiver's connectivity changes; null stops them. */
    public void setConnectivityListener(NetworkChangeReceiver.ConnectivityReceiverListener listener) {
        NetworkChangeReceiver.connectivityReceiverListener = listener;
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }
}
