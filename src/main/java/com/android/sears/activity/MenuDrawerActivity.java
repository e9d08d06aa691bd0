package com.android.sears.activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.akamai.botman.CYFMonitor;
import com.android.sears.adapter.LocationPrefAdapater;
import com.android.sears.adapter.MainMenuListAdapter;
import com.android.sears.adapter.NotificationPrefAdapter;
import com.android.sears.basemodule.models.DapResponseModel;
import com.android.sears.beacons.CheckTopActivity;
import com.android.sears.beacons.IvpuReceiver;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.coremodule.tasks.AppFlagsTask;
import com.android.sears.corenative.AppConfigManager;
import com.android.sears.corenative.customviews.builders.HomeViewBuilder;
import com.android.sears.corenative.fragment.SearchHeaderFragment;
import com.android.sears.corenative.fragment.ZipCodeDialogFragment;
import com.android.sears.corenative.member_messaging.MemberMessaingAPIListener;
import com.android.sears.corenative.modals.CurrentUser;
import com.android.sears.corenative.modals.tec.member.message.Strategyitem;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.corenative.shortcuts.ShortcutHelper;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.geofence.GeofenceSampleReceiver;
import com.android.sears.login.model.AutoLoginController;
import com.android.sears.login.model.LoginConstants;
import com.android.sears.receiver.EventReceiver;
import com.android.sears.task.listener.GlobalErrorListener;
import com.android.sears.task.listener.MainWebInterfaceListener;
import com.android.sears.task.listener.NotificationCountListener;
import com.android.sears.task.listener.RouteChangeSuccessListener;
import com.android.sears.utility.ActivityUtils;
import com.android.sears.utility.FetchRoute;
import com.android.sears.utility.GeofenceUtility;
import com.android.sears.utility.LocationUtils;
import com.android.sears.utility.OmnitureUtils;
import com.android.sears.utility.StringsUtility;
import com.android.sears.webinterface.MainWebInterface;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.brivatia.android.R;
import com.brivatia.byod.StoreBYOD;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import com.android.sears.geofence.GeofenceUtils;
import sears.com.location.LocationUpdater;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Toast;
import com.android.sears.SearsApp;
import com.android.sears.beacons.Utils;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.NetworkUrls;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.constants.TecConfig;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.receivers.NetworkChangeUtil;
import com.android.sears.corenative.receivers.SearsPhoneStateListener;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.login.view.LoginBaseFragment;
import com.android.sears.third_party_utils.AkamaiUtility;
import com.android.sears.utility.SetUpUtils;
import com.android.sears.utility.Variables;
import com.android.sears.webinterface.WebViewClient_21;
import java.util.Arrays;
import android.content.ActivityNotFoundException;
import android.net.Uri;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.BrowseLandingFragment;
import com.android.sears.corenative.fragment.FeedbackDialog;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.pdp.WebViewDialogFragment;
import com.android.sears.corenative.fragment.pdp.wishlists.ManageListsFragment;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.member_messaging.L2MemberMessagingDialogFragment;
import com.android.sears.corenative.modals.AppSingleton;
import com.android.sears.corenative.tasks.sal.logout.LogOutTask;
import com.android.sears.corenative.utils.CertonaUtil;
import com.android.sears.utility.LocationServiceAvailibility;
import java.util.Map;
import java.util.Stack;
import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Html;
import android.widget.BaseAdapter;
import androidx.fragment.app.Fragment;
import com.android.sears.IVPU.IVPUHelper;
import com.android.sears.adapter.SubMenuListAdapter;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.fragment.DealsLandingFragment;
import com.android.sears.corenative.fragment.MemberMsgCenterFragment;
import com.android.sears.corenative.fragment.UserAccountFragment;
import com.android.sears.parser.object.LocationPrefNode;
import com.android.sears.parser.object.NotificationPrefNode;
import com.android.sears.pushnotifications.PushNotificationsUpdateTask;
import com.android.sears.scanmodule.BarcodeScanActivity;
import com.android.sears.utility.ListUtils;
import com.android.sears.utility.LocationPermission;
import com.android.sears.utility.NotificationUtils;
import java.util.List;
import android.location.Location;
import com.android.sears.IntroScreens.activity.IntroScreenActivity;
import com.android.sears.beacons.BluetoothActivity;
import com.android.sears.beacons.UseCaseManager;
import com.android.sears.corenative.member_messaging.MemberMessagingHelper;
import com.android.sears.corenative.tasks.layaway.ScanLayawayListTask;
import com.android.sears.offers.FiveDollarOffer;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import com.adobe.marketing.mobile.MobileCore;
import com.android.sears.beacons.FeedbackFragment;
import com.android.sears.corenative.fragment.pdp.wishlists.ListItemDetailsFragment;
import com.android.sears.corenative.helpers.CategoryHelper;
import com.android.sears.corenative.helpers.SearchHelper;
import com.android.sears.scanmodule.ScanTask;
import com.android.sears.utility.UpdateUIUtils;
import com.example.beaconsupportlibrary.core.BeaconSDKService;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import java.net.URL;
import java.net.URLDecoder;
import org.json.JSONException;
import org.json.JSONObject;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.webkit.WebHistoryItem;
import com.android.sears.parser.VersionsParser;
import com.example.beaconsupportlibrary.core.SearsBeaconProxyManager;
import java.util.GregorianCalendar;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.Identity;
import com.android.sears.coremodule.models.AppUpgradeModel;
import com.android.sears.corenative.fragment.HomeFragment;
import com.android.sears.corenative.fragment.NativeDialogFragment;
import com.android.sears.corenative.fragment.SearchListFragment;
import com.android.sears.corenative.fragment.SearchResultFragment;
import com.android.sears.security.Permissions;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Iterator;
import android.view.Menu;
import android.view.MenuItem;
import com.google.android.gms.common.ConnectionResult;

public class MenuDrawerActivity extends BaseActivity implements
        RouteChangeSuccessListener, MainWebInterfaceListener,
        NotificationCountListener, GlobalErrorListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, NetworkChangeReceiver.ConnectivityReceiverListener, MemberMessaingAPIListener, IRPSessionUtils.ICookieChanged {
    /**
     * Location permission request codes. onRequestPermissionsResult handles 2942 to 2945 in one
     * group; 2946 is matched there as the literal 2946, which equals the TRIGGER_GPS_FOR_IVP
     * constant below.
     */
    public static final int REQUEST_CODE_LOCATION_PERMISSION = 2942;
    public static final int REQUEST_CODE_LOCATION_MONITORING_PERMISSION = 2943;
    public static final int REQUEST_CODE_LOCATION_MONITORING_PERMISSION_CMD_BY_LOGIN = 2944;
    public static final int REQUEST_CODE_LOCATION_MONITORING_PERMISSION_CMD_BY_GEOFENCE_EXPIRY = 2945;
    public static final int REQUEST_CODE_LOCATION_MONITORING_PERMISSION_TRIGGER_GPS_FOR_IVP = 2946;
    /**
     * Request codes for the Bluetooth, location and app-notification system settings screens
     * opened from the push preferences page; onActivityResult reopens that page when any of the
     * three returns, so its on/off labels are read again.
     */
    private static final int REQUEST_ENABLE_BT = 500;
    private static final int REQUEST_ENABLE_LOCATION = 501;
    private static final int REQUEST_ENABLE_NOTIFICATION = 502;
    /**
     * Action that both CheckTopActivity and myReceiver are registered for in onCreate, each with
     * RECEIVER_NOT_EXPORTED, so only broadcasts sent from within this app reach them.
     */
    public static final String BROADCAST = "com.android.sears.beacons.android.action.broadcast";
    /**
     * Read by onRouteChangedTo: a URL containing "/promos/" is routed to a native screen only
     * while this is 0.
     */
    public static Integer count = 0;
    /**
     * Unviewed-alert total computed by callBackStrategyItems; checkVisibilityOfLogOutInMenu sets
     * it back to 0 each time it runs, and while alertViewed is true callBackStrategyItems leaves
     * it unchanged.
     */
    public static int alertsCount = 0;
    /**
     * Last notification and cart counts from the bridge, kept static so the UI runnables posted in
     * the count callbacks read the value current when they run.
     */
    public static String nCount;
    public static String cCount;
    /**
     * Set when a scan result leads to a URL; while true, onCreate does not restore the saved
     * WebView state, and onResume clears it.
     */
    public static boolean isBackfromScan = false;
    public static StringsUtility sUt;
    public static boolean hasGoogleServices = false;
    /**
     * Store id written when settings turn in-store mode on in onActivityResult.
     */
    public static String mpuStoreID = "";
    /**
     * Set when in-vehicle pickup was requested while GPS was off; onResume opens it once GPS is
     * enabled and then clears the flag.
     */
    public static boolean ivpMenuClicked = false;
    /**
     * False until the first onRouteStart. Before that, onPageStarted shows a "Loading" dialog and
     * afterwards "Please wait"; onDestroy resets it so a new instance starts from the first-route
     * path again.
     */
    public static boolean bootStrapFinished = false;
    /**
     * Only while true does the 2946 permission result open in-vehicle pickup or return home; that
     * handler clears it.
     */
    public static boolean continueButtonClicked = false;
    public static boolean webVisibleBeforePush = false;
    public static boolean isFromSearchAction = false;
    /**
     * Cleared by executeProfileClicked and set when the route changes to "home"; while true,
     * navigateToNativeScreen routes login/register paths without opening the login screen.
     */
    public static boolean isLoginCalledSecondTime = false;
    /**
     * Captured when the connection drops; on reconnect it decides between reloading mDesiredURL
     * and showing the native screen.
     */
    public static boolean isWebPageVisible = false;
    /**
     * Set by the Logout menu item; the next route change to "native" runs doLogout and clears it.
     */
    public static boolean isLogoOutClicked = false;
    /**
     * Chooses doLogout's arguments after a logout route: true gives (false, true), which reopens
     * login for personal info; false gives (true, false).
     */
    public static boolean ifAutoLogoOutFromProfile = false;
    public static String nativeAppVersion;
    /**
     * When true, onRouteChangedTo keeps the progress dialog up and shows the web screen after a
     * 2000 ms delay.
     */
    public static boolean mIsWebviewDelayNeeded = false;
    public static boolean alertViewed = false;
    /**
     * Created in onCreate and copied into MainWebInterface.mHandler by setupWebView; its
     * handleMessage acts on codes 0, 1, 3 and 4 and ignores others.
     */
    static Handler mainHandler;
    /**
     * True while the push settings page replaces the web and native containers; closeMenu() uses
     * it to bring the web container back.
     */
    static boolean isPushPageVisible = false;
    CheckTopActivity checkTopActivity;
    public String depart;
    public String eventIntent;
    public TextView cartCount;
    public SearchHeaderFragment searchFragment;
    public String selectedFragment;
    public ListView locationPreferences;
    public ListView pushPreferences;
    public GoogleApiClient mGoogleApiClient;
    public ProgressBar menuSpinner;
    /**
     * Minutes since the epoch: tInitial set in onCreate (and moved forward after a reload),
     * tCurrent in each onResume; a gap of 30 or more triggers the logged-in reload in onResume.
     */
    public int tInitial;
    public int tCurrent;
    public String sid;
    public String store;
    public String storeName;
    public String zipCode = null;
    /**
     * True between onPageStarted and onPageFinished, also cleared by onViewLoaded through
     * setmWebLoadingFalse.
     */
    public boolean mWebPageLoading = false;
    /**
     * Alert items from the member messaging callback; handed to the L2 dialog, and cleared each
     * time checkVisibilityOfLogOutInMenu runs.
     */
    public ArrayList<Strategyitem> mStrategyItem;
    public boolean isCancelIVPU = false;
    public String appName = "";
    /**
     * Registered in onResume and unregistered in onPause, so it is only active while the activity
     * is in the foreground.
     */
    NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
    Bundle Extras;
    GeofenceUtility geofenceUtility;
    Handler handler2;
    public boolean clickFromDeals = false;
    MainWebInterface mainWebInterface;
    protected GeofenceSampleReceiver mBroadcastReceiver;
    protected IntentFilter mIntentFilter;
    /**
     * The same object as this activity, typed as BaseActivity for the helpers and base methods
     * that take one.
     */
    BaseActivity webViewActivity;
    protected ImageView cartButton;
    protected Drawable bell;
    protected TextView notificationCount;
    protected ListView menuListView;
    MainMenuListAdapter menuAdapter;
    EventReceiver eventReceiver;
    WebSettings webSettings;
    Context mContext;
    Drawable navMan;
    Drawable navManSelected;
    Drawable navSearch;
    Drawable navSearchSelected;
    Drawable navCart;
    Drawable navCartSelected;
    Drawable navBell;
    Drawable navBellSelected;
    public static final String TAG = "MENU_DRAWER";
    IvpuReceiver ivpuReceiver;
    String url;
    BluetoothAdapter mBluetoothAdapter;
    /**
     * Branch link kept while no member is logged in; onStart opens it right after storing it, and
     * handlePushNotificationIntentAfterLogin opens any value still left.
     */
    private String branchLinkToBeHandledAfterLogin;
    private String[] profileMenuValues;
    private String[] helpMenuValues;
    private String[] toolsMenuValues;
    private String[] giftcardMenuValues;
    private String[] mainMenuListValues;
    private Date backgroundDate;
    private Date resumeDate;
    static final long ONE_WEEK_IN_MILLISECOND=604800000; //1mil second*60*60*24*7
    LocationPrefAdapater locationprefAdapter;
    /**
     * Mutable copy of the main menu labels shared with the adapter through Variables; rows added
     * or removed here appear after notifyDataSetChanged.
     */
    private ArrayList adapterValue;
    NotificationPrefAdapter notifAdapter;
    /**
     * Set in onActivityResult together with loginFrom and consumed in onPostResume, which runs
     * after the returned result and clears it either way.
     */
    private boolean mReturningWithResult = false;
    /**
     * 1 or 2 depending on which package-name check matched in onCreate, 0 when neither did.
     */
    int appScope = 0;
    String apiKey = "";
    /**
     * Set by any location permission result so the next onResume skips its permission-prompt
     * monitoring block once; onResume clears it.
     */
    private boolean isReturningFromLocationPermissionRequest = false;
    private String TAG_LIFECYCLE = "LifeCycle";
    /**
     * used to find whether search fragment is active
     */
    private boolean showSearchFragment = false;
    /**
     * for taking search query external activity
     */
    private String searchString = "";
    private boolean isMember = false;
    private FirebaseAnalytics mFirebaseAnalytics;

    private TelephonyManager telephonyManager;
    private SearsPhoneStateListener phoneStateListener;

    /**
     * Set by onActivityResult for request code 100 when a location provider is on and no usable
     * zip code is stored; onStart connects the location client only when it is true.
     */
    boolean enableGoogleAPI;
    private SharedPreferences preferences;
    LocationManager locationManager;
    LocationUpdater locationUpdater;
    ShortcutHelper mShortcutHelper;
    private String loginFrom;
    private BroadcastReceiver myReceiver;

    BroadcastReceiver updateUiReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            "com.valtenor.bcothercats.ACTION_UPDATE_UI".equals(intent.getAction());
        }
    };
    /**
     * Listens for the local "On-Login-Success" broadcast registered in onCreate: refreshes the
     * header and menu, then pushes the user's session and cart into the web view. The intent must
     * carry extras; a missing "current_user" value only skips the web update.
     */
    private BroadcastReceiver mLoginBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setUpUserDetails();
            CurrentUser currentUser = (CurrentUser) intent.getExtras().getSerializable("current_user");
            if (currentUser != null) {
                ActivityUtils.setUserSession((MenuDrawerActivity) mContext, webView, currentUser);
                ActivityUtils.setCart((MenuDrawerActivity) mContext, webView, currentUser);
            }
        }
    };
    /**
     * Handles the header views wired in setMenuHeaderClicks; every click, matched or not, ends
     * with the delayed drawer close.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_login:
                    // isLoginFromNative makes executeProfileClicked take its "login from menu"
                    // branch when the native container is showing; that branch clears it again.
                    AndroidConstants.isLoginFromNative = true;
                    OmnitureUtils.trackBasicClick("Menu > Login");
                    executeProfileClicked(false);
                    break;
                case R.id.join_free_link:
                    OmnitureUtils.trackBasicClick("Menu > Join For Free");
                    executeProfileClicked(true);
                    break;

                case R.id.my_lists:
                    showManageListsFragment();
                    OmnitureUtils.trackBasicClick("Menu > Lists");

                    break;


                case R.id.open_order:
                    loadWebView(FetchRoute.getOrderCenter());
                    OmnitureUtils.trackBasicClick("Menu > Open Orders");
                    break;
                case R.id.reward_membership:
                    // Guests are sent to login instead of the rewards screen; the stored
                    // isShowFeedback flag is set to false before the login flow starts.
                    if(IRPSessionUtils.isMemberLoggedIn()) {
                        showMemberRewardsLandingFragment();
                    }else{
                        setPreferenceIfShowingFeedback(getString(R.string.isShowFeedback),false);
                        executeProfileClicked(false);
                    }
                    break;


                case R.id.layaway:
                    showLayawayLandingFragment();
                    OmnitureUtils.trackBasicClick("Menu > Layaway");

                    break;

                case R.id.current_store_text:
                    Logger.i(TAG, Util.getZipCode(MenuDrawerActivity.this));
                    // The current zip code seeds the dialog and is also its fragment tag; store
                    // changes are reported to the listener obtained from HomeViewBuilder.
                    ZipCodeDialogFragment dailog = ZipCodeDialogFragment.newInstance(Util.getZipCode(MenuDrawerActivity.this));
                    dailog.show(getSupportFragmentManager(), Util.getZipCode(MenuDrawerActivity.this));

                    dailog.setStoreChangeListener(HomeViewBuilder.getStoreChangeListener());

                    break;

                case R.id.clipped_coupon:
                    showCouponCenterFragment();
                    OmnitureUtils.trackBasicClick("Menu > My Coupons");
                    break;
                case R.id.profile_header_info_layout:
                    hideAppMessage();
                    // A logged-in member gets the account fragment; a guest gets the login flow,
                    // with the feedback flag cleared first as for rewards.
                    if(IRPSessionUtils.isMemberLoggedIn()) {
                        launchUserAccountList();
                    }else{
                        setPreferenceIfShowingFeedback(getString(R.string.isShowFeedback),false);
                        executeProfileClicked(false);
                    }

                    OmnitureUtils.trackBasicClick("Menu > Account");
            }
            closeDrawerWithdelay();
        }
    };

    /**
     * The stores that came with the last geofence download (utility/LocationUpdater). Each
     * download replaces the set kept before.
     */
    public static ArrayList<StoreBYOD> storesBYOD = new ArrayList<StoreBYOD>();

    /**
     * Clears before copying, so a null list leaves no stores at all rather than keeping the
     * previous set.
     */
    public static void addStores(ArrayList<StoreBYOD> stores) {
        storesBYOD.clear();
        if (stores != null) {
            storesBYOD.addAll(stores);
        }
    }

    /**
     * Wires the whole screen once per instance. Order matters here: mainHandler is built before
     * setupWebView so the bridge receives it, the web view is set up before the drawer listener
     * and receivers, and the menu itself waits for AppFlagsTask.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        CYFMonitor.initialize(this.getApplication());
        CYFMonitor.setLogLevel(4);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        registerPhoneStateListener();
        // Starts false so onStart does not connect the location client until onActivityResult for
        // request code 100 asks for it.
        enableGoogleAPI = false;
        isFromSearchAction = false;
        // Minutes since the epoch, which onResume compares with its own.
        tInitial = (int) (Calendar.getInstance().getTimeInMillis() / 60000);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Passing null makes the method send the stored "Login Email" preference as the registered
        // user id.
        sendAdobeCollectPiiData(null);

        // Login state captured at creation; onRouteStart uses it on the first route to decide
        // whether to copy the session into web storage.
        isMember = IRPSessionUtils.isMemberLoggedIn();
        AndroidConstants.isHomeScreenVisible = true;
        Log.d(TAG, isMember + "onCreate Called" + preferences.getString("cartid", ""));

        getIntent().getBooleanExtra("startup", false);
        // This activity becomes the single cookie-change listener; a later instance overwrites the
        // static field.
        IRPSessionUtils.cookieChanged = this;

        setMenuHeaderClicks();
        String kycHashedId = ActivityUtils.kycCreateHashedID(this);
        String packageName = getApplicationContext().getPackageName();

        // The package name picks the brand: the first substring check gives scope 1 and that
        // brand's geofence key, the second gives scope 2. Any other package leaves appName empty,
        // which skips the launch-intent block below, updateWebview after page loads and the
        // first-brand-only parts of the push settings page.
        if (packageName.contains("sears")) {
            Logger.d("GEOFENCE", "package name is sears");
            appScope = 1;
            appName = "Sears";
            apiKey = GeofenceUtils.apiKeySears;
        } else if (packageName.contains("brivatia")) {
            Logger.d("GEOFENCE", "package name is brivatia");
            appScope = 2;
            appName = "Brivatia";
            apiKey = GeofenceUtils.apiKeyBrivatia;
        }

        geofenceUtility = new GeofenceUtility(getApplicationContext());
        geofenceUtility.setAppName(appName);

        // Only a recognised package reads launch extras here. The "URL" extra becomes
        // selectedFragment, which updateWebview consumes once after a page finishes; DEPARTMENT
        // and EVENT select the dwell routes there.
        if (appName.equalsIgnoreCase("Sears") || appName.equalsIgnoreCase("Brivatia")) {
            handler2 = new Handler();
            Extras = getIntent().getExtras();
            if (Extras != null) {
                // onNewIntent is called directly so the launch intent gets the same notification
                // tracking, sign-in and feedback handling as an intent delivered later.
                onNewIntent(getIntent());//call the onnew intent method for the handling the extras values
                selectedFragment = Extras.getString("URL");
            }
            depart = getIntent().getStringExtra("DEPARTMENT");
            eventIntent = getIntent().getStringExtra("EVENT");
            IntentFilter intentFilter = new IntentFilter(BROADCAST);
            registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        }
        mContext = this;
        webViewActivity = this;
        sUt = new StringsUtility(this);
        // Configuration is initialised before setupViews and setupWebView, which read routes and
        // constants from it.
        AppConfigManager.getAppConfigManager(getApplicationContext());//get/initialize app config manager
        AppConfigManager.setupAppConstants(getIntent());//check and setup AppConstants class
        // nativeAppVersion feeds the web user agent and the feature-upgrade comparison; when the
        // package lookup fails it keeps whatever the static field already held.
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            nativeAppVersion = info.versionName;
            int versionCode = info.versionCode;
            String versionInfo = "Version Number: " + nativeAppVersion + "\nVersion Code: " + versionCode;
            Logger.i("TEST", versionInfo);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        setupViews();//setup all views
        // A Handler made on the main thread, so messages the bridge sends from its own thread are
        // handled on the UI thread. It must be assigned before setupWebView copies it into
        // MainWebInterface.mHandler.
        mainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // Location monitoring is set up with the "requestByLogin" tag, then
                        // geofencing and beacons start if the location permission allows it.
                        LocationUtils.setLocationMonitoring(MenuDrawerActivity.this, "requestByLogin");

                        attemptGeofenceAndBeaconsStart();
                        break;
                    case 1:
                        onClickedIVP();
                        break;
                    case 3:
                        // Code 3 is what loadHome sends; loadIndexUrl then returns home only if
                        // online, on the web container and not in a login reload.
                        loadIndexUrl();
                        break;
                    case 4:
                        // Code 4 opens the browse landing fragment on the UI thread.
                        startBrowse(mContext);
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };

        // History is restored only for a recreated activity that is not coming back from a scan;
        // in both cases setupWebView runs afterwards, attaching the bridge and client to the view.
        if ((savedInstanceState != null) && webView != null && (!isBackfromScan)) {


            WebBackForwardList historyList = webView.restoreState(savedInstanceState);
            setupWebView();
            Logger.i("SETUPWEB", "Restore WebView" + historyList);

        } else {
            Logger.i("SETUPWEB", "Setup WebView");
            setupWebView();
        }
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        menuListView = (ListView) findViewById(R.id.left_drawer);
        menuSpinner = (ProgressBar) findViewById(R.id.menuProgressSpinner);


        // set a custom shadow that overlays the main content when the drawer
        // opens
        mDrawerLayout.setDrawerShadow(R.drawable.top_shadow3, Gravity.START);

        // Only open and close are reported to analytics; slide and state changes are ignored.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            public void onDrawerClosed(View view) {
                OmnitureUtils.trackBasicClick("Header > Menu > Closed");
            }

            public void onDrawerOpened(View drawerView) {
                OmnitureUtils.trackBasicClick("Header > Menu > Open");
            }


            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // The drawer menu is built only when the flags task finishes, so adapterValue is null
        // until then and checkVisibilityOfLogOutInMenu does nothing before it. Auto-login is
        // attempted at that point only when a connection exists.
        new AppFlagsTask(this) {
            @Override
            protected void onPostExecute(DapResponseModel result) {
                setupMenuDrawer();

                if(NetworkChangeReceiver.isConnected()){
                    AutoLoginController autoLoginController = new AutoLoginController(MenuDrawerActivity.this);
                    autoLoginController.triggerAutoLogin();
                }
                super.onPostExecute(result);
            }
        }.execute();


        ivpuReceiver = new IvpuReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.geofence.eventid");
        // The copy constructor snapshots the filter while it holds only the geofence action, so
        // the action added next reaches the event receiver but not the IVPU receiver.
        registerReceiver(ivpuReceiver, new IntentFilter(intentFilter), Context.RECEIVER_NOT_EXPORTED);

        // the event receiver shares the filter above, so it listens to both actions
        eventReceiver = new EventReceiver();
        intentFilter.addAction("sears.com.EVENT_ID");
        registerReceiver(eventReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);

        checkTopActivity = new CheckTopActivity();
        IntentFilter broadcastFilter = new IntentFilter();
        broadcastFilter.addAction(BROADCAST);
        // CheckTopActivity listens for the same BROADCAST action as myReceiver; both are
        // unregistered in onDestroy.
        registerReceiver(checkTopActivity, broadcastFilter, Context.RECEIVER_NOT_EXPORTED);


        // Geofence events arrive as in-process local broadcasts. A filter category only has to
        // cover the categories an intent carries, so intents with no category still match these
        // actions.
        mBroadcastReceiver = new GeofenceSampleReceiver(MenuDrawerActivity.this, geofenceUtility);
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("com.geofencelibrary.ACTION_GEOFENCES_ADDED");
        mIntentFilter.addAction("com.geofencelibrary.ACTION_GEOFENCES_DELETED");
        mIntentFilter.addAction("com.geofencelibrary.ACTION_GEOFENCE_TRANSITION");
        mIntentFilter.addAction("com.geofencelibrary.ACTION_GEOFENCES_ERROR");
        mIntentFilter.addAction("ivpu_alertmessage");
        mIntentFilter.addAction("free_shipping_alert");
        mIntentFilter.addAction("instore_mode");
        mIntentFilter.addCategory("com.geofencelibrary.CATEGORY_LOCATION_SERVICES");
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver,
                mIntentFilter);

        // Updater kept for the activity's lifetime; onPause may stop its listener, and onDestroy
        // always does.
        locationUpdater = new LocationUpdater(this, webViewActivity);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // commit writes synchronously, so the hashed device id is stored before onCreate
        // continues.
        sharedPreferences.edit().putString("kycHashedDeviceID", kycHashedId).commit();

        // Replaces the main thread's StrictMode policy with one that permits every operation, so
        // StrictMode reports nothing for this thread from here on.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);


        if (sharedPreferences != null) {
            // The feedback flag is set to true just before the check, so on this path
            // executeTheFeedbackMessage always finds isShowingFeedback true. On the first ever
            // launch the stored count goes from 0 to 1, and 1 % 4 is not 0, so the rate-app prompt
            // is scheduled; on the fourth launch the count is 4 and the feedback prompt is
            // scheduled instead.
            setPreferenceIfShowingFeedback(getString(R.string.isShowFeedback), true);
            Logger.i(TAG,"preferences object is not null");
            Logger.i(TAG,"preferences numberAppLaunched before "+getNumberAppLuanch());
            numberAppLuach("appLaunchCount", getNumberAppLuanch() + 1);
            Logger.i(TAG,"preferences numberAppLaunched after "+getNumberAppLuanch());
            executeTheFeedbackMessage(getNumberAppLuanch());

        }
        AndroidConstants.isFeedbackSubmitted=false;
        //Add Search Fragment to Activity
        searchFragment = new SearchHeaderFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.searchLayoutFragment, searchFragment)
                .commit();

        // The client is built here but connected only in onStart, and only when enableGoogleAPI is
        // set; onConnected then stores a zip derived from the current location.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }

        // Used at the end of handlePushNotificationIntentAfterLogin to act on an app shortcut
        // action.
        mShortcutHelper = new ShortcutHelper(this);

        // Unregistered in onDestroy together with the geofence local receiver.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mLoginBroadcastReceiver, new IntentFilter("On-Login-Success"));

    }

	/**
	 * Scans every running service ActivityManager reports and matches by class name; returns false
	 * when none match.
	 */
	private boolean isMyServiceRunning(Class<?> serviceClass) {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds the main menu from resources, filters it, sets the web user agent and installs the
	 * adapter. Both the label list and the adapter are published through Variables so other code
	 * can update the same menu.
	 */
	private void setupMenuDrawer() {
		setupMenus();
		adapterValue = new ArrayList(Arrays.asList(mainMenuListValues));
		Variables.setAdapterValue(adapterValue);

		/******** Start for IVPU in App ************/
		boolean ivpuEnabled = preferences.getBoolean("ivpu_enabled", true);
		for (int i = 0; i < adapterValue.size(); i++) {
			if (!ivpuEnabled) {
				if (adapterValue.get(i).toString().contains("Vehicle Pickup")) {
					adapterValue.remove(i);
					Logger.i("MAIN MENU", "Removing In-Vehicle PickUp from menu.....");
				}
			}
		}
		/******** End for IVPU in App ************/

		if (webSettings != null) {
			String _userAgent;
			if (SearsApp.isAutomation) {
				_userAgent = webSettings.getUserAgentString() + "/AppVersionNumber=" + nativeAppVersion + "/MobileDevice="
						+ "android SHC Automation";
			} else {
				_userAgent = webSettings.getUserAgentString() + "/AppVersionNumber=" + nativeAppVersion + "/MobileDevice="
						+ "android";
			}
			webSettings.setUserAgentString(_userAgent);
			SALConfig.setUserAgent(_userAgent);
			if (_userAgent != null) {
				Log.e("taag", "Saving userAgent in shared pref. UserAgent = " + _userAgent);
				Utils.saveStringInSharedPreferences("userAgent", _userAgent);
			}
		}

		// The "Settings" entry is always removed from the drawer list here, whatever
		// AndroidConstants.SETTINGS holds.
		for (int i = 0; i < adapterValue.size(); i++) {
			if (adapterValue.get(i).toString().equalsIgnoreCase("Settings")) {
				adapterValue.remove(i);
				Logger.i("MAIN MENU", "Removing Settings menu.....");
			}
		}

		// setUpUserDetails runs before the adapter is set, so its logout-row check finds no
		// adapter on this first build; the explicit call after setAdapter applies it.
		setUpUserDetails();

		menuAdapter = new MainMenuListAdapter(getApplicationContext(), adapterValue);
		Variables.setMenuAdapter(menuAdapter);
		menuListView.setAdapter(menuAdapter);

		checkVisibilityOfLogOutInMenu();

		menuListView.setOnItemClickListener(new DrawerItemClickListener());
	}

	/**
	 * The listener watches signal strength; onDestroy switches it off with LISTEN_NONE.
	 */
	private void registerPhoneStateListener() {
		phoneStateListener = new SearsPhoneStateListener(this);
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// Only a non-empty zip replaces the stored one, so a failed lookup keeps the previous
		// value.
		String currentZip = Util.getCurrentZip(mGoogleApiClient, this);
		if (null != currentZip && !"".equals(currentZip)) {
			Util.setZipCode(this, currentZip);
		}
	}

	/**
	 * Every header view shares clickListener, which dispatches on the view id.
	 */
	private void setMenuHeaderClicks() {
		findViewById(R.id.btn_login).setOnClickListener(clickListener);
		findViewById(R.id.join_free_link).setOnClickListener(clickListener);
		findViewById(R.id.open_order).setOnClickListener(clickListener);
		findViewById(R.id.clipped_coupon).setOnClickListener(clickListener);
		findViewById(R.id.layaway).setOnClickListener(clickListener);
		findViewById(R.id.my_lists).setOnClickListener(clickListener);
		findViewById(R.id.reward_membership).setOnClickListener(clickListener);
		findViewById(R.id.profile_header_info_layout).setOnClickListener(clickListener);
		findViewById(R.id.current_store_text).setOnClickListener(clickListener);
	}

	/**
	 * Removes vehicle-pickup rows from the shared list and installs a new adapter, publishing it
	 * through Variables like setupMenuDrawer.
	 */
	protected void delBrivatiaIVP() {
		for (int i = 0; i < adapterValue.size(); i++) {
			if (adapterValue.get(i).toString().contains("Vehicle Pickup")) {
				adapterValue.remove(i);
				Logger.i("resetDropDown", "Removing Brivatia IVP menu.....");
			}
		}
		menuAdapter = new MainMenuListAdapter(getApplicationContext(), adapterValue);
		Variables.setMenuAdapter(menuAdapter);
		menuListView.setAdapter(menuAdapter);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Looks up the header views and preloads the header icons; the profile button always clears
	 * the feedback flag and opens the guest login flow through executeProfileClicked(false).
	 */
	private void setupViews() {
		cartCount = (TextView) findViewById(R.id.cartCountBubble);
		cartButton = (ImageView) findViewById(R.id.cartButton);
		bell = getResources().getDrawable(R.drawable.nav_bell);
		cartButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				OmnitureUtils.trackBasicClick("Header > Cart");
				goToCart();
				/** closing the side option when clicked on cart **/
				closeMenu();
			}
		});
		profileButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/**
				 * Remove the "profileAPIReturned" key from session storage
				 * before executeProfileClicked method is called.
				 */
				ActivityUtils.runMwebScript(MenuDrawerActivity.this, webView,
						"sessionStorage.removeItem('profileAPIReturned');");
				AndroidConstants.isLogginFromIPVU = false;
				Logger.i("MENU_DRAWER", "the please wait dialog not running");
				Logger.d("MENU_DRAWER", "is in cart, login, register");
				setPreferenceIfShowingFeedback(getString(R.string.isShowFeedback), false);
				executeProfileClicked(false);
			}
		});

		navMan = getResources().getDrawable(R.drawable.nav_man_default);
		navSearch = getResources().getDrawable(R.drawable.nav_search_default);
		navBell = getResources().getDrawable(R.drawable.nav_bell);
		navCart = getResources().getDrawable(R.drawable.nav_cart_default);
		navManSelected = getResources().getDrawable(R.drawable.nav_man_active);
		navSearchSelected = getResources().getDrawable(R.drawable.nav_search_active);
		navBellSelected = getResources().getDrawable(R.drawable.nav_bell_active);
		navCartSelected = getResources().getDrawable(R.drawable.nav_cart_active);

	}

	/****
	 * Common code for processing a profile click.
	 * @param isLogginFromIPUV
	 */
	public void executeProfileClicked(boolean isLogginFromIPUV) {
		executeProfileClicked("", isLogginFromIPUV);
	}

	/**
	 * Opens login when needed and records where it was opened from. Offline, it only shows a toast
	 * and leaves every flag untouched; online it always closes the menu at the end.
	 */
	public void executeProfileClicked(String screenName, boolean isLogginFromIPUV) {
		if (RestClient.isOnline(mContext)) {
			OmnitureConstants.GETLOGINLOCATION = "buddy icon";
			OmnitureUtils.trackBasicClick("Profile");
			Logger.e("MENU_DRAWER", "" + AndroidConstants.isHomeScreenVisible);
			Logger.e("MENU_DRAWER", "" + IRPSessionUtils.isMemberLoggedIn());

			// Cleared on every profile click so navigateToNativeScreen may open login again for
			// login/register paths.
			isLoginCalledSecondTime = false;
			// Three origins are told apart: a guest on the home screen gets native login; a
			// native-container click from the menu gets native login and consumes
			// isLoginFromNative; otherwise a visible web container marks the login as from the
			// web, which decides how onActivityResult routes back.
			if (AndroidConstants.isHomeScreenVisible && !IRPSessionUtils.isMemberLoggedIn()) {
				Logger.i("MainWebInterface", "login screen true");

				LoginBaseFragment.isLoginFromWeb = false;
				LoginActivity.isLoginFromWeb = false;
			} else if (mContainer.getVisibility() == View.VISIBLE && AndroidConstants.isLoginFromNative) {
				Logger.i("MainWebInterface", "login from menu");
				LoginBaseFragment.isLoginFromWeb = false;
				AndroidConstants.isLoginFromNative = false;
				LoginActivity.isLoginFromWeb = false;

			} else if (mWebContainer.getVisibility() == View.VISIBLE) {
				LoginBaseFragment.isLoginFromWeb = true;
				LoginActivity.isLoginFromWeb = true;

			}

			// "abandonCart" is stored as the return tag so a finished login lands on the cart
			// through onActivityResult.
			if (screenName.equalsIgnoreCase("abandonCart")) {
				LoginActivity.from = screenName;
			}
			// A logged-in member gets no login screen; this branch only inspects the current URL,
			// and the method then closes the menu.
			if (IRPSessionUtils.isMemberLoggedIn()) {
				Logger.i("TEST", "currentUrl is: " + webView.getUrl() + " and loggedinSTtausis: "
						+ IRPSessionUtils.isMemberLoggedIn());
				String currentUrl = webView.getUrl();
				if (currentUrl != null && currentUrl.contains("/wlcc-sal")) {
					Logger.i("TEST", "clicking on buddyicon from cart page");
					if (!currentUrl.contains("shipping-fulfillment")) {
						currentUrl.contains("cart");
					}
				}
			} else {
				// A guest on a cart page gets the tag "cart" regardless of the screenName passed
				// in; otherwise a non-empty screenName becomes the tag.
				if (mWebContainer.getVisibility() == View.VISIBLE && webView.getUrl() != null
						&& webView.getUrl().contains("cart")) {
					LoginActivity.from = "cart";
					screenName = "cart";
				} else if (!TextUtils.isEmpty(screenName)) {
					LoginActivity.from = screenName;
				}
				showLoginScreen(isLogginFromIPUV, screenName);

				Logger.d(LoggerTags.TAG_LOGIN, "Not Logged,current url-->" + webView.getUrl());
			}
			closeMenu();
		} else {
			Toast.makeText(mContext, getString(R.string.no_network_error), Toast.LENGTH_LONG).show();
		}
	}

	public void setSessionStorage() {
		ActivityUtils.setSessionStorage(this, webView);
	}

	/**
	 * Loads the main, gift card, help, tools and profile label arrays from resources; the submenu
	 * methods copy these arrays, so this must run before any submenu opens.
	 */
	protected void setupMenus() {
		mainMenuListValues = getResources().getStringArray(R.array.menu_list_values);
		Variables.setMainMenuListValues(mainMenuListValues);
		Logger.i("MENU SETUP", Arrays.toString(mainMenuListValues));

		giftcardMenuValues = getResources().getStringArray(R.array.giftcards_menu_values);
		Logger.i("MENU SETUP", Arrays.toString(giftcardMenuValues));
		helpMenuValues = getResources().getStringArray(R.array.help_menu_values);
		toolsMenuValues = getResources().getStringArray(R.array.tools_menu_values);

		Logger.i("MENU SETUP", Arrays.toString(helpMenuValues));
		profileMenuValues = getResources().getStringArray(R.array.my_profile_menu_values);
		for (int i = 0; i < profileMenuValues.length; i++) {
			Logger.i("PROFILE SUB MENU VALUES", "" + profileMenuValues[i]);
		}
	}

	/**
	 * Attaches the JavaScript bridge under the name "AndroidHybrid", gives the bridge the static
	 * handler, and installs the page client; the bridge's callbacks land in this class through the
	 * listener interfaces passed to it.
	 */
	public void setupWebView() {
		Variables.setWebView(webView);
		MainWebInterface.ctx = getApplicationContext();

		mainWebInterface = new MainWebInterface(MenuDrawerActivity.this, webView, this, this, this);
		webView.addJavascriptInterface(mainWebInterface, "AndroidHybrid");
		MainWebInterface.mHandler = mainHandler;
		webSettings = webView.getSettings();

		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webView.requestFocus();
		// A hardware layer from KitKat on, a software layer on older versions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		} else {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		SetUpUtils.setupWebViewSettings(webSettings);
		SetUpUtils.setWebChromeClient(webView, this);
		webView.setWebViewClient(new WebViewClient_21() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Clears the loading flag and dialog for every finished page, then handles the
				// native error page, the sign-in prefill and first-brand deferred routing.
				mWebPageLoading = false;
				dismissBaseProgressDialog();
				// The native network-error URL shows the web screen instead of a loaded page.
				if (url.equalsIgnoreCase(NetworkUrls.NETWORK_ERROR)) {
					// we are showing native network error
					Logger.d(LoggerTags.TAG_LOGIN, "Network error");
					showWebScreen();
				} else if (url.contains("https://www.shopyourway.com/secured/m/sign-in-or-register")) {
					String regEmailJS = "javascript:var a = document.getElementById('email').value='"
							+ Util.getStringSharedPreference(mContext, "EMAIL") + "';";
					webView.loadUrl(regEmailJS);
				}
				SetUpUtils.setOnPageFinished(view, mContext);

				// updateWebview runs only for the first brand, so launch-intent routing waits for
				// a finished page there.
				if (appName.equals("Sears")) {
					updateWebview();
				}
				//code added for Akamai
				AkamaiUtility.stopEvent("Loading url "+url);

			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				//code added for Akamai
				AkamaiUtility.startEvent("Loading url "+url);
				// A home URL is never left in the web view: the native home is shown, session
				// storage copied, and the index init page loaded in its place.
				if (isHomeUrl(url)) {
					navigateToNativeScreen(url);
					ActivityUtils.setSessionStorage(MenuDrawerActivity.this, webView);
					view.loadUrl(RoutingConstants.INDEX + RoutingConstants.MWEB_INIT);
				}

				// Before the first route completes the dialog reads "Loading", afterwards "Please
				// wait"; the network-error page still gets a dialog, from the second branch.
				if (!bootStrapFinished && !url.equalsIgnoreCase(NetworkUrls.NETWORK_ERROR)) {
					showNonCancelableBaseProgressDialog("Loading");
					Logger.d(LoggerTags.TAG_PROGRESS_DIALOG, "<--onPageStarted()-->" + url);

				} else {
					Logger.d(LoggerTags.TAG_PROGRESS_DIALOG, "<--onPageStarted()-->" + url);
					showNonCancelableBaseProgressDialog("Please wait");
				}
				mWebPageLoading = true;
				// Each page start re-injects the advertising id and psid into sharedData, skipping
				// values of length 0 or 1.
				if (AndroidConstants.GOGGLE_AD_ID != null && AndroidConstants.GOGGLE_AD_ID.length() > 1) {
					String gaadId = "javascript:sharedData.setItem('" + "advertisingId" + "','"
							+ AndroidConstants.GOGGLE_AD_ID + "',true);";
					webView.loadUrl(gaadId);
				}
				if (TecConfig.getPsid() != null && TecConfig.getPsid().length() > 1) {
					String psid = "javascript:sharedData.setItem('" + "app_pUserId" + "','" + TecConfig.getPsid()
							+ "',true);";
					webView.loadUrl(psid);
				}
				// An encoded hash is reloaded as a real fragment, for example ".../cart%23/cart"
				// becomes ".../cart#/cart"; the reloaded URL has no "%23", so this does not
				// repeat.
				if (url.contains("%23")) {
					String urlString = url.replace("%23", "#");
					webView.loadUrl(urlString);
				}
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				dismissBaseProgressDialog();
				super.onReceivedSslError(view, handler, error);
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

				Logger.e("MENU_DRAWER", "" + error.getErrorCode());
				// -2 is WebViewClient.ERROR_HOST_LOOKUP; only together with no connection does the
				// screen switch to the native empty state with the app bar hidden and drawers
				// closed.
				if (error.getErrorCode() == -2 && !RestClient.isOnline(MenuDrawerActivity.this)) {
					mDrawerLayout.closeDrawers();
					appBar.setVisibility(View.GONE);
					dismissBaseProgressDialog();
					NetworkChangeUtil.showEmptyState(llEmptyState, btnTryAgain);
				}
			}

			/**
			 * Shows the native empty state when a page fails to load because
			 * the device is offline.
			 */
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				Logger.e("MENU_DRAWER", "" + errorCode);
				if (errorCode == -2 && !RestClient.isOnline(MenuDrawerActivity.this)) {
					mDrawerLayout.closeDrawers();
					appBar.setVisibility(View.GONE);
					dismissBaseProgressDialog();
					NetworkChangeUtil.showEmptyState(llEmptyState, btnTryAgain);
				}
			}

			@TargetApi(Build.VERSION_CODES.LOLLIPOP)
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

				// Both overloads send the URL to the same SetUpUtils decision, so older and newer
				// WebView versions route links alike.
				return SetUpUtils.setUpShouldURLOverride(request.getUrl().toString(), mContext, webViewActivity);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return SetUpUtils.setUpShouldURLOverride(url, mContext, webViewActivity);
			}

			@TargetApi(Build.VERSION_CODES.LOLLIPOP)
			@Override
			public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
				// An HTTP error only dismisses the dialog; the error page itself stays in the
				// view.
				dismissBaseProgressDialog();
			}
		});

	}


	@Override
	public void cookieChanged() {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (NetworkChangeReceiver.isConnected()) {
					AutoLoginController autoLoginController = new AutoLoginController(MenuDrawerActivity.this);
					autoLoginController.triggerAutoLogin();
				}
			}
		});
	}

	private void updateWebview() {
		// selectedFragment is a one-shot request: it is cleared at the end, so each value is acted
		// on once. A null eventIntent skips the dwell routes.
		if (selectedFragment != null && !selectedFragment.isEmpty()) {
			// Dwell events win over the selectedFragment value itself: the department route gets
			// "&sid=" appended directly, which relies on getDepartmentUrl returning a URL that
			// already carries a query.
			if (("DWELL120".equalsIgnoreCase(eventIntent)) || ("DWELL10".equalsIgnoreCase(eventIntent))) {
				String route = getDepartmentUrl(depart);
				showWebContainer();
				webView.loadUrl(route + "&sid=" + sid);

			} else if (selectedFragment.equals("splash")) {

				// The "splash" value starts the opt-in screen with the store id and name fields
				// and records the page view.
				Intent intent = new Intent(MenuDrawerActivity.this, SplashPendingNotify.class);
				intent.putExtra("STORE", store);
				intent.putExtra("STORENAME", storeName);
				startActivity(intent);
				OmnitureUtils.trackBasicPageView("Splash > Opt In Page", "Splash > Opt In Page", sid, Utils.getBtLoc(SearsApp.getContext()));
			} else if (selectedFragment.equals("pickup")) {
				// "pickup" goes through the drawer's own dispatch by label, so it behaves like
				// tapping the in-vehicle pickup menu row.
				selectNavigationItem(sUt.strById(R.string.menu_ivp));
			} else if (selectedFragment.equals("cart")) {
				// The sid is joined with "?" or "&" depending on the cart route, for example
				// ".../cart" becomes ".../cart?sid=42" and ".../cart?a=1" becomes
				// ".../cart?a=1&sid=42".
				String seperator = "";
				if (FetchRoute.getCart().indexOf('?') == -1) {
					seperator = "?";
				} else {
					seperator = "&";
				}
				String sidStr = seperator + "sid=" + sid;
				showWebContainer();

				webView.loadUrl(FetchRoute.getCart() + sidStr);
			} else {
				// Any other value is treated as a URL; the current load is stopped first so the
				// requested page is not replaced by the one in progress.
				webView.stopLoading();
				showWebContainer();
				webView.loadUrl(selectedFragment);
			}
			selectedFragment = null;
		}
	}


	/**
	 * Switches the configuration environment and returns to the native home screen with the drawer
	 * closed.
	 */
	protected void onEnvironmentChanged(String envKey, String subEnvKey) {
		AppConfigManager.getAppConfigManager(this).switchEnv(envKey, subEnvKey);
		setNativeHomeVisible();
		closeMenu();
	}

	/**
	 * Both search entry points use request code 1; onActivityResult treats result code 6 as a scan
	 * URL and 2 as a search string.
	 */
	protected void onClickedSearchAndScan() {
		Intent intent = new Intent(this, Search.class);
		startActivityForResult(intent, 1);
	}

	protected void openSearchScanner() {
		Intent intent = new Intent(this, Search.class);
		intent.putExtra("openScan", true);
		startActivityForResult(intent, 1);
	}

	@Override
	public void loggedInFlagReceived(String emailId) {
		Logger.i("LOGIN", "CHANGE THE BUDDYICON TO BELL ICON and email idis: " + emailId);
		// Marks that home must reload for the login, then sends the member's email as the PII user
		// id.
		AndroidConstants.isHomeReloadForLogin = true;
		sendAdobeCollectPiiData(emailId);
	}

    @Override
    public void logoutFlagReceived(final String relayBeanEmail) {

        Logger.i("LOGOUT", "CHANGE THE BELL ICON TO BUDDY ICON");
        AndroidConstants.isHomeReloadForLogin = true;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cart count is hidden on logout; the view is touched only on the UI thread.
                cartCount.setVisibility(View.GONE);
            }
        });
    }


    /**
     * In App alerts count.
     *
     * @param strategyItem
     */
    @Override
    public void callBackStrategyItems(ArrayList<Strategyitem> strategyItem) {

        // Counts unviewed alerts. Items with template "7", "15" or "17" count each child whose
        // "viewed" is 0; other items count themselves when their own viewed is 0. For example a
        // template-15 item with children viewed 0, 1, 0 plus one other item with viewed 0 gives 3.
        mStrategyItem = strategyItem;

        if (mStrategyItem != null) {
            int count = 0;

            for (int i = 0; i < strategyItem.size(); i++) {

                if (strategyItem.get(i).getTemplateId().equalsIgnoreCase("7") ||
                        strategyItem.get(i).getTemplateId().equalsIgnoreCase("15") ||
                        strategyItem.get(i).getTemplateId().equalsIgnoreCase("17")) {
                    if (!strategyItem.get(i).getChilditems().isEmpty() && strategyItem.get(i).getChilditems().size() > 0) {
                        for (int j = 0; j < strategyItem.get(i).getChilditems().size(); j++) {
                            // Child items are plain maps whose "viewed" value is a Double;
                            // intValue turns 0.0 into 0 for the comparison.
                            int viewed = ((Double) ((Map) strategyItem.get(i).getChilditems().get(j)).get("viewed")).intValue();
                            if (viewed == 0) {
                                count = count + 1;
                            }
                        }
                    }

                } else {

                    int viewed = strategyItem.get(i).getViewed();
                    if (viewed == 0) {
                        count = count + 1;
                    }

                }

            }

            Logger.d("count", "counts" + alertsCount);
            // While alertViewed is set the computed count is dropped and the previous alertsCount
            // stays.
            if (!alertViewed)
                alertsCount = count;

        }

        // Refreshes the drawer even when the list was null; the adapter is the one setupMenuDrawer
        // published, so this relies on the menu having been built.
        Variables.getMenuAdapter().notifyDataSetChanged();
    }

    /**
     * Redirects to L2MemberMessaging dialog.
     */
    public void goToL2MemberMessaging() {

        L2MemberMessagingDialogFragment dialogFragment = new L2MemberMessagingDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("strategyItems", mStrategyItem);
        bundle.putString("from", FragmentsTags.L2_MemberMessaging_FRAGMENT);
        dialogFragment.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(dialogFragment, FragmentsTags.L2_MemberMessaging_FRAGMENT);
        ft.commitAllowingStateLoss();

    }

    /**
     * OnClick of cart, redirects to Cart.
     */
    public void goToCart() {
        // isExpress is reset in session storage before the cart loads, so the cart opens in its
        // normal mode.
        webView.loadUrl("javascript:sessionStorage.setItem('isExpress', 'false');");
        Logger.i("HEADER", "Cart is clicked: going to cart url " + FetchRoute.getCart());
        loadWebView(FetchRoute.getCart());
    }


    /**
     * Builds a javascript: URL that sets the cart id and session id in sharedData; the caller
     * decides whether to load it.
     */
    private String setCookie(String sessionId, String cartId) {
        String script = "javascript:" + "sharedData.setCartId('" + cartId + "');";
        script = script + "sharedData.setSessionId('" + sessionId + "');";
        return script;
    }

    /**
     * Navigates to the menu option from the drawer.
     *
     * @param itemName - The name of the item to be selected.
     */
    public void selectNavigationItem(String itemName) {
        // PDP web views are paused so they stop running in the background once the user leaves for
        // another section.
        if (ProductDetailFragment.sRunningWebviewContainer != null && ProductDetailFragment.sRunningWebviewContainer.size() > 0) {

            for (WebView sRunningWebViews : ProductDetailFragment.sRunningWebviewContainer) {
                sRunningWebViews.onPause();
            }
        }

        // History is cleared two seconds after the click, by which time the page chosen below may
        // be the current entry that clearHistory keeps.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((MenuDrawerActivity) mContext).webView.clearHistory();
            }
        }, 2000);

        boolean isSubmenuClicked = false;

        if (itemName.equalsIgnoreCase(sUt.strById(R.string.menu_home))) {
            AndroidConstants.isHomeReloadForLogin = true;
            OmnitureUtils.trackBasicClick("Menu > Home");

            // Home resets the native back stack to a single home record before showing it.
            NavigationHelper.backStack = new Stack<>();
            NavigationHelper.addbackStackRecord(FragmentsTags.HOME_SREEN);

            showHomeContainer();
        } else if (itemName.equalsIgnoreCase(sUt.strById(R.string.menu_browse))) {
            OmnitureUtils.trackBasicClick("Menu > Browse");

            BrowseLandingFragment.showFragment(this);
        } else if (itemName.equalsIgnoreCase(sUt.strById(R.string.menu_lists))) {
            OmnitureUtils.trackBasicClick("Menu > Lists");
            ManageListsFragment.showManageListsFragment(this, null, "Menu");
        } else if (itemName.equalsIgnoreCase(sUt.strById(R.string.menu_savings))) {
            OmnitureUtils.trackBasicClick("Menu > Savings");

            displaySavingsPage();


        } else if (itemName.equalsIgnoreCase(sUt.strById(R.string.menu_ivp))) {
            OmnitureUtils.trackBasicClick("Menu > Invehicle Pickup");

            // Guests get the pickup intro screen; members without GPS get the provider dialog and
            // ivpMenuClicked, so onResume opens pickup once GPS is on.
            if (!IRPSessionUtils.isMemberLoggedIn()) {
                initIVPScreen(false);
            } else {
                locationManager = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    new LocationServiceAvailibility(this).checkIfProvidersAvailable(R.string.gps_not_found_message, true);
                    ivpMenuClicked = true;
                } else {
                    if (IRPSessionUtils.isMemberLoggedIn())
                        onClickedIVP();
                }
            }
            closeDrawerWithdelay();
        } else if (itemName.equalsIgnoreCase(sUt.strById(R.string.menu_sears_card))) {
            OmnitureUtils.trackBasicClick("Menu > Store Card");

            loadWebView(FetchRoute.getSearsCardUrl());
            closeDrawerWithdelay();
        } else if (itemName.equalsIgnoreCase(sUt.strById(R.string.menu_store_finder))) {
            // The stored zip code is appended as a query parameter to the store finder route.
            String zipCode = Util.getZipCode(this);
            loadWebView(FetchRoute.getStoreFinder() + "?zipCode=" + zipCode);
            OmnitureUtils.trackBasicClick("Menu > Services > Store Finder");


        } else if (itemName.equalsIgnoreCase(sUt.strById(R.string.menu_Parts_Services))) {
            OmnitureUtils.trackBasicClick("Menu > Services > Repair Services");

            // The repair route depends on which brand's index URL is configured; with neither,
            // nothing loads.
            if (RoutingConstants.INDEX.contains("sears"))
                loadWebView(RoutingConstants.INDEX + getResources().getString(R.string.repair_services));
            else if (RoutingConstants.INDEX.contains("brivatia"))
                loadWebView(RoutingConstants.INDEX + getResources().getString(R.string.repair_services_brivatia));
        } else if (itemName.equalsIgnoreCase(sUt.strById(R.string.menu_repairservices))) {
            String repairServices = RoutingConstants.INDEX + getResources().getString(R.string.repair_services);
            loadWebView(repairServices);
            OmnitureUtils.trackBasicClick("Menu > Services > Repair Services");
        } else if (itemName.equalsIgnoreCase(sUt.strById(R.string.menu_pharmacy))) {
            Util.openBrivatiaPharmacyApplication(this, this.getResources().getString(R.string.pharmacy_package_name));
            OmnitureUtils.trackBasicClick("Menu > Services > Pharmacy");
        } else if (itemName.equalsIgnoreCase(sUt.strById(R.string.menu_lay_away))) {

            showLayawayLandingFragment();

            OmnitureUtils.trackBasicClick("Menu > Services > Layaway");


        } else if (itemName.equalsIgnoreCase(sUt.strById(R.string.settings))) {
            // Settings returns with request code 1; its environment and automation extras are read
            // in onActivityResult.
            startActivityForResult(new Intent(getApplicationContext(), SettingsActivity.class), 1);

            OmnitureUtils.trackBasicClick("Menu > Settings");


        } else if (itemName.equalsIgnoreCase(sUt.strById(R.string.menu_tools_services))) {
            // Opening a submenu swaps the drawer adapter and sets isSubmenuClicked so the drawer
            // stays open.
            openToolsServicesSubMenu(itemName);
            OmnitureUtils.trackBasicClick("Menu > Services");

            isSubmenuClicked = true;
        } else if (itemName.equalsIgnoreCase(sUt.strById(R.string.menu_email_a_gift_card))) {
            loadWebView(FetchRoute.getEmailaGiftCard());
            OmnitureUtils.trackBasicClick("Menu > Services > Email a Gift Card");

        } else if (itemName.equalsIgnoreCase(sUt.strById(R.string.menu_mail_a_gift_card))) {
            loadWebView(FetchRoute.getMailaGiftCard());
            OmnitureUtils.trackBasicClick("Menu > Services > Mail a Gift Card");
        } else if (itemName.equalsIgnoreCase(sUt.strById(R.string.menu_check_balance))) {
            loadWebView(FetchRoute.getCheckBalance());
            OmnitureUtils.trackBasicClick("Menu > Services > Check Balance");
        } else if (itemName.equalsIgnoreCase(sUt.strById(R.string.sub_menu_gift_registry))) {
            loadWebView(FetchRoute.getGiftRegistry());
            OmnitureUtils.trackBasicClick("Menu > Services > Gift Registry");
        } else if (itemName.equalsIgnoreCase(sUt.strById(R.string.sub_menu_holiday_gifts))) {
            loadWebView(FetchRoute.getHolidayGiftURL());
            OmnitureUtils.trackBasicClick("Menu > Services > Holiday Gifts");
        } else if (itemName.equalsIgnoreCase(sUt.strById(R.string.sub_menu_leasing))) {

            String leasingDapUrl = getResources().getString(R.string.leasing_dap_url);
            // The leasing path is joined to the production base URL from resources, not to the
            // current environment's index.
            String appUrl = getString(R.string.PROD_URL) + leasingDapUrl;
            loadWebView(appUrl);
            OmnitureUtils.trackBasicClick("Menu > Services > Leasing");
        } else if (itemName.equalsIgnoreCase(sUt.strById(R.string.menu_order_center))) {
            loadWebView(FetchRoute.getOrderCenter());
            OmnitureUtils.trackBasicClick("Menu > Services > Order Center");
        } else if (itemName.equalsIgnoreCase(sUt.strById(R.string.menu_help_contact_us))) {
            openHelpAndContactUsSubMenu(itemName);
            OmnitureUtils.trackBasicClick("Menu > Help & Contact Us");

            isSubmenuClicked = true;
        } else if (itemName.equalsIgnoreCase(sUt.strById(R.string.sub_menu_contact_us))) {
            loadWebView(FetchRoute.getContactUs());
            OmnitureUtils.trackBasicClick("Menu > Help & Contact Us > Contact us");
        } else if (itemName.equalsIgnoreCase(sUt.strById(R.string.sub_menu_customer_service))) {
            loadWebView(FetchRoute.getCustomerService());
            OmnitureUtils.trackBasicClick("Menu > Help & Contact Us > Customer Service");
        } else if (itemName.equalsIgnoreCase(sUt.strById(R.string.sub_menu_about_marketPlace))) {
            loadWebView(FetchRoute.getAboutMarketPlace(appName));
            OmnitureUtils.trackBasicClick("Menu > Help & Contact Us > About Marketplace");
        } else if (itemName.equalsIgnoreCase(sUt.strById(R.string.sub_menu_feedback))) {

            FeedbackDialog feedbackDialog = FeedbackDialog.newInstance(this);
            Bundle bundle = new Bundle();
            bundle.putString("from", "Help & Contact Us");
            feedbackDialog.setArguments(bundle);
            // This dialog uses the framework fragment manager, unlike the support manager used by
            // most screens here.
            feedbackDialog.show(getFragmentManager(), "feedbackDialog");
            OmnitureUtils.trackBasicClick("Menu > Help & Contact Us > Feedback");


        } else if (itemName.equalsIgnoreCase(sUt.strById(R.string.sub_menu_rate_in_play_store))) {
            ActivityUtils.launchPlayStore(webViewActivity);
            OmnitureUtils.trackBasicClick("Menu > Help & Contact Us > Rate App");
        } else if (itemName.equalsIgnoreCase(sUt.strById(R.string.sub_menu_careers))) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(FetchRoute.getCareers()));
            startActivity(browserIntent);
            OmnitureUtils.trackBasicClick("Menu > Help & Contact Us > Careers");
        } else if (itemName.equalsIgnoreCase(sUt.strById(R.string.sub_menu_terms_conditions))) {
            loadWebView(FetchRoute.getNewTerms());
            OmnitureUtils.trackBasicClick("Menu > Help & Contact Us > |Terms & Conditions");
        } else if (itemName.equalsIgnoreCase(sUt.strById(R.string.sub_menu_privacy_policy))) {
            loadWebView(FetchRoute.getNewPrivacy());
            OmnitureUtils.trackBasicClick("Menu > Help & Contact Us > Privacy Policy");
        } else if (itemName.equalsIgnoreCase(sUt.strById(R.string.menu_app_settings))) {

            hideAppMessage();
            goToPushSettingsScreen(this);
            closeDrawerWithdelay();
        }  else if (itemName.equalsIgnoreCase(sUt.strById(R.string.sub_menu_california_privacy_policy))) {
            loadWebView(FetchRoute.getNewCalifornia());
            OmnitureUtils.trackBasicClick("Menu > Help & Contact Us > California Privacy Policy");
        } else if (itemName.equalsIgnoreCase(sUt.strById(R.string.sub_menu_eBay_privacy_policy))) {
            openWebViewInDialog("https://pages.ebay.com/help/policies/privacy-policy.html",getString(R.string.sub_menu_eBay_privacy_policy));
            OmnitureUtils.trackBasicClick("Menu > Help & Contact Us > eBay Privacy Policy");
        } else if (itemName.equalsIgnoreCase(sUt.strById(R.string.sub_menu_eBay_user_agreement))) {
            openWebViewInDialog("https://pages.ebay.com/help/policies/user-agreement.html",getString(R.string.sub_menu_eBay_user_agreement));
            OmnitureUtils.trackBasicClick("Menu > Help & Contact Us > eBay User Agreement");
        } else if (itemName.equalsIgnoreCase(sUt.strById(R.string.menu_main_menu))) {

            Logger.i("MAIN MENU", "Main Menu pressed");
            OmnitureUtils.trackBasicClick("Menu > Main Menu");
            openSubmenu(itemName);
            isSubmenuClicked = true;
        } else if (itemName.equalsIgnoreCase(sUt.strById(R.string.menu_logout))) {
            OmnitureUtils.trackBasicClick("Menu > Logout");
            // Logout works in two steps: the flag is set and a skip URL is loaded; when the web
            // app reports the "native" route, onRouteChangedTo runs doLogout.
            isLogoOutClicked = true;
            CertonaUtil.clearContextData(this);

            loadWebView(FetchRoute.nativeSkipURL);

        } else if (itemName.contains(sUt.strById(R.string.menu_alerts))) {

            goToL2MemberMessaging();

        } else if (itemName.equalsIgnoreCase(getResources().getString(R.string.menu_shopYourWay))) {
            OmnitureUtils.trackBasicClick("Menu > Shop Your Way app clicked");
            redirectToSyWApp();
        } else if (itemName.equalsIgnoreCase(getResources().getString(R.string.menu_Relay))) {
            OmnitureUtils.trackBasicClick("Menu > Shop Your Way Relay app clicked");
            redirectToRelayApp();
        } else if (itemName.equalsIgnoreCase(getResources().getString(R.string.menu_PersonalShopper))) {
            OmnitureUtils.trackBasicClick("Menu > Personal Shopper app clicked");
            redirectToPersonalShoppersApp();
        } else if (itemName.equalsIgnoreCase(getResources().getString(R.string.menu_sears))) {
            OmnitureUtils.trackBasicClick("Menu > Brand One app clicked");
            redirectToSears();
        } else if (itemName.equalsIgnoreCase(getResources().getString(R.string.menu_brivatia))) {
            OmnitureUtils.trackBasicClick("Menu > Brand Two app clicked");
            redirectToBrivatia();
        } else if (itemName.equalsIgnoreCase(getResources().getString(R.string.menu_brivatia_pharmacy))) {
            OmnitureUtils.trackBasicClick("Menu > Brand Two app clicked");
            redirectToBrivatiaPharmacy();
        }

        // The drawer stays open when a submenu was opened.
        isDrawerHasToClose(!isSubmenuClicked);
    }

    private void openWebViewInDialog(String url,String title) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        WebViewDialogFragment.newInstance(url,title, null).show(fragmentManager, WebViewDialogFragment.class.getName());
    }

    /**
     * Tries the store app's market: link first and falls back to the web store page when no app
     * handles it; the three methods below work the same way.
     */
    private void redirectToSyWApp() {
        String appId = getResources().getString(R.string.appId_syw);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appId)));
        }
    }

    private void redirectToRelayApp() {
        String appId = getResources().getString(R.string.appId_relay);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appId)));
        }
    }

    private void redirectToPersonalShoppersApp() {
        String appId = getResources().getString(R.string.appId_personalShopper);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appId)));
        }
    }

    private void redirectToBrivatiaPharmacy() {
        String appId = getResources().getString(R.string.appId_brivatia_pharmacy);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appId)));
        }
    }

    /**
     * Opens a fixed web link with a new-task flag, falling back to the store page for the brand's
     * app id when nothing can handle it; redirectToBrivatia does the same for the second brand.
     */
    private void redirectToSears() {
        String appId = getResources().getString(R.string.appId_sears);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://brand-one.example/5NZRiWbdMN"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + appId));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private void redirectToBrivatia() {
        String appId = getResources().getString(R.string.appId_brivatia);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://brand-two.example/5NZRiWbdMN"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + appId));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Performs the logout tasks and shows the logged out user information.
     */
    public void doLogout(final boolean fromMyAcc, final boolean fromEmailSynce) {
        LogOutTask logOutTask = new LogOutTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);

                setUpUserDetails();
            }
        };

        if (BaseActivity.isOpenL3) {
            BaseActivity.isOpenL3 = false;
        }
        // The email is read before the session is cleared; logoutFlagReceived runs only when a
        // non-empty email was stored.
        String email = PreferenceManager.getDefaultSharedPreferences(MenuDrawerActivity.this).getString("EMAIL", "");
        logOutTask.execute();
        ActivityUtils.clearMemberSession(MenuDrawerActivity.this, webView);
        Util.clearVisitedPDPData(mContext);
        AppSingleton.clear();

        if (email != null && !email.equalsIgnoreCase("")) {
            logoutFlagReceived(email);
        }

        MainWebInterface.sywrID = "";
        // From My Account the native screens reset to home; from the email sync path they also
        // reset and the login screen opens for "personal_info".
        if (fromMyAcc) {
            removeAllFragments(true);
            initHomeScreen();
        } else if (fromEmailSynce) {
            removeAllFragments(true);
            initHomeScreen();
            showLoginScreen(false, "personal_info");

        }

        AutoLoginController autoLoginController = new AutoLoginController(this);
        autoLoginController.triggerAutoLogin();

    }


    @Override
    public void setUpUserDetails() {
        super.setUpUserDetails();

        checkVisibilityOfLogOutInMenu();
    }

    /**
     * Keeps a Logout row right after the app-settings row while a member is logged in and removes
     * it otherwise. For example with app settings at index 5, Logout is inserted at 6 and later
     * removed from 6; if app settings is absent, indexOf gives -1 and Logout goes to index 0.
     */
    private void checkVisibilityOfLogOutInMenu() {
        if(mStrategyItem!=null){
            mStrategyItem.clear();
        }

        if (adapterValue != null && menuListView.getAdapter()!=null) {

            int positionToAddLogoutItem = adapterValue
                    .indexOf(getResources().getString(
                            R.string.menu_app_settings));
            if (IRPSessionUtils.isMemberLoggedIn()) {
                // The contains checks make repeated calls idempotent: Logout is never inserted
                // twice or removed when absent.
                if (!adapterValue.contains(getString(R.string.menu_logout))) {
                    adapterValue.add(positionToAddLogoutItem + 1,
                            getString(R.string.menu_logout));
                }

            } else {
                if (adapterValue.contains(getString(R.string.menu_logout))) {
                    adapterValue.remove(positionToAddLogoutItem + 1);
                }

            }

            // Every re-check also resets the alert count and clears the stored alert items, so the
            // alerts row shows no count until the next callback.
            MenuDrawerActivity.alertsCount = 0;

            ((BaseAdapter) menuListView.getAdapter()).notifyDataSetChanged();
        }


    }

    /**
     * Closes the drawer only when asked; the parameter means "close", whatever its name.
     */
    private void isDrawerHasToClose(boolean updateCart) {
        if (updateCart) {
            closeDrawerWithdelay();
        }
    }

    /**
     * Reuses the savings fragment by tag: a new one replaces the container, an added one is
     * detached and attached to rebuild its view. A back stack entry is added only when the savings
     * fragment is not already on top, so repeated taps do not stack copies.
     */
    private void displaySavingsPage() {
        hideAppMessage();

        Fragment mFragment;

        FragmentManager fragmentMgr = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentMgr.beginTransaction();

        Fragment fragment = fragmentMgr.findFragmentByTag(FragmentsTags.DEALS_LANDING_SREEN);

        if (fragment != null) {
            mFragment = (DealsLandingFragment) fragment;

        } else
            mFragment = new DealsLandingFragment();


        if (!mFragment.isAdded()) {
            transaction.replace(R.id.container_fragment, mFragment, FragmentsTags.DEALS_LANDING_SREEN);
        } else {
            transaction.detach(fragment).attach(fragment);
        }

        boolean isFragmentAtTopStack = isfragmentAtTopOfBackStack(fragmentMgr, FragmentsTags.DEALS_LANDING_SREEN);
        if (!isFragmentAtTopStack) {
            transaction.addToBackStack(FragmentsTags.DEALS_LANDING_SREEN);
        }
        transaction.commitAllowingStateLoss();

        showExistingNativeScreen();
        // Marks that the savings screen was opened; the flag is public and not reset here.
        clickFromDeals = true;
    }

    private void launchMemberMsgCenterFragment() {

        // Clears all native fragments before showing the message center and records it on the back
        // stack.
        FragmentManager fm = MenuDrawerActivity.this.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        webViewActivity.removeAllFragments(false);
        MemberMsgCenterFragment memberMsgCenterFragment = new MemberMsgCenterFragment();
        transaction.replace(R.id.container_fragment, memberMsgCenterFragment, FragmentsTags.MEMBER_MSG_CENTER_FRAGMENT);
        transaction.addToBackStack(FragmentsTags.MEMBER_MSG_CENTER_FRAGMENT);
        transaction.commitAllowingStateLoss();

    }

    /**
     * Same reuse pattern as displaySavingsPage for the account screen, then swaps a visible web
     * container for the native one.
     */
    private void launchUserAccountList() {

        FragmentManager fragmentMgr = MenuDrawerActivity.this.getSupportFragmentManager();

        FragmentTransaction transaction = fragmentMgr.beginTransaction();

        UserAccountFragment mFragment;
        Fragment fragment = fragmentMgr.findFragmentByTag(FragmentsTags.USER_ACCOUNT);

        if (fragment != null) {
            mFragment = (UserAccountFragment) fragment;

        } else
            mFragment = new UserAccountFragment();


        if (!mFragment.isAdded()) {
            transaction.replace(R.id.container_fragment, mFragment, FragmentsTags.USER_ACCOUNT);
        } else {
            transaction.detach(fragment).attach(fragment);
        }

        boolean fragAtTop = isfragmentAtTopOfBackStack(
                fragmentMgr, FragmentsTags.USER_ACCOUNT);
        if (!fragAtTop) {
            transaction.addToBackStack(FragmentsTags.USER_ACCOUNT);

        }
        transaction.commitAllowingStateLoss();
        if (mWebContainer.getVisibility() == View.VISIBLE) {
            mWebContainer.setVisibility(View.INVISIBLE);
            mContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the destination for the login fragment, shows login, marks it as from the web and
     * loads the login route; without a web view it only closes the menu.
     */
    private void loadWebViewAfterLogin(String destinationUrl) {

        getSupportFragmentManager().findFragmentByTag(
                FragmentsTags.LOGIN_SREEN);
        if (webView != null) {
            LoginBaseFragment.mDestinationURL = destinationUrl;
            showLoginScreen(false);
            MenuDrawerActivity.isLoginCalledSecondTime = false;
            LoginBaseFragment.isLoginFromWeb = true;
            LoginActivity.isLoginFromWeb = true;

            webView.loadUrl(FetchRoute.getLogin());
        } else
            closeMenu();

    }


    @Override
    public void goToPushSettingsScreen(Context context) {

        MenuDrawerActivity.this.runOnUiThread(new Runnable() {
            public void run() {
                isPushPageVisible = true;
                mWebContainer.setVisibility(View.GONE);
                mContainer.setVisibility(View.GONE);
                prefNotification.setVisibility(View.VISIBLE);

                new PushNotificationsUpdateTask(MenuDrawerActivity.this)
                {
                    @Override
                    protected void onResult(List<NotificationPrefNode> notificationPrefNodes,List<LocationPrefNode> locationPrefNodes,Map<String, String> preferenceValues ,List<String> preferenceTypes,List<String> locationTypes ){

                        pushPreferences = (ListView) prefNotification.findViewById(R.id.prefList);
                        locationPreferences = (ListView) prefNotification.findViewById(R.id.locationList);


                        TextViewSansBold notificationText = (TextViewSansBold) prefNotification.findViewById(R.id.notification_banner_text) ;
                        // Banner text reflects whether notifications are enabled at system level
                        // at the time the result arrives.
                        if (NotificationUtils.isNotificationEnabled()) {
                            notificationText
                                    .setText(Html.fromHtml(getString(R.string.settings_on)));

                        } else {
                            notificationText
                                    .setText(Html.fromHtml(getString(R.string.settings_off)));

                        }
                        notificationText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent settingsIntent = new Intent();
                                settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri packageUri = Uri.fromParts("package", SearsApp
                                        .getSearsApplication().getPackageName(), null);
                                settingsIntent.setData(packageUri);
                                startActivityForResult(settingsIntent, REQUEST_ENABLE_NOTIFICATION);
                            }
                        });

                        TextViewSansBold locationText = (TextViewSansBold) findViewById(R.id.location_banner_text);


                        // The first brand gets one banner colour, every other appName value the
                        // other.
                        if(appName.equals("Sears"))
                        {
                            locationText.setTextColor(getResources().getColor(R.color.blue_sears));
                            notificationText.setTextColor(getResources().getColor(R.color.blue_sears));

                        }
                        else
                        {
                            locationText.setTextColor(getResources().getColor(R.color.red_brivatia));
                            notificationText.setTextColor(getResources().getColor(R.color.red_brivatia));
                        }

                        // The location banner is made visible only in the off case; in the on case
                        // its visibility is left as the layout set it.
                        if (locationUpdater.checkLocationService(getApplicationContext())) {
                            locationText
                                    .setText(Html.fromHtml(getString(R.string.settings_on)));
                        } else {
                            locationText.setVisibility(View.VISIBLE);
                            locationText
                                    .setText(Html.fromHtml(getString(R.string.settings_off)));

                        }

                        locationText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_ENABLE_LOCATION);

                            }
                        });



                        // The Bluetooth row exists only for the first brand; for others it is
                        // hidden.
                        View bluetoothView = findViewById(R.id.BluetoothLayout);
                        if(appName.equals("Sears")){

                            TextViewSansBold bluetoothText = (TextViewSansBold) findViewById(R.id.bluetooth_banner_text);
                            bluetoothText.setTextColor(getResources().getColor(R.color.blue_sears));

                            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                            // A device without a Bluetooth adapter gets the not-supported text and
                            // no click handler.
                            if (mBluetoothAdapter == null) {
                                bluetoothText.setText(Html.fromHtml(getString(R.string.bluetooth_devicenotsupported)));
                            }

                            else {
                                if (!mBluetoothAdapter.isEnabled()) {
                                    bluetoothText.setText(Html.fromHtml(getString(R.string.settings_off)));
                                } else {
                                    bluetoothText.setText(Html.fromHtml(getString(R.string.settings_on)));
                                }

                                bluetoothText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent settingsIntent = new Intent();
                                        settingsIntent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
                                        startActivityForResult(settingsIntent, REQUEST_ENABLE_BT);
                                    }
                                });

                            }
                        }


                        else{
                            bluetoothView.setVisibility(View.GONE);
                        }

                        notifAdapter = new NotificationPrefAdapter(MenuDrawerActivity.this, preferenceTypes, preferenceValues,notificationPrefNodes,pushPreferences);
                        locationprefAdapter = new LocationPrefAdapater(MenuDrawerActivity.this, locationTypes, preferenceValues,locationPrefNodes,locationPreferences);
                        pushPreferences.setAdapter(notifAdapter);
                        locationPreferences.setAdapter(locationprefAdapter);
                        // Heights are set from the items so both lists show fully inside the page
                        // instead of scrolling on their own.
                        ListUtils.setDynamicHeight(pushPreferences);
                        ListUtils.setDynamicHeight(locationPreferences);

                    }

                };

            }
        });
    }



    /**
     * Closes the drawer and, when the push page is showing, restores the web container; the native
     * container is not made visible here.
     */
    public void closeMenu() {
        closeDrawerWithdelay();
        if (isPushPageVisible) {
            isPushPageVisible = false;
            mWebContainer.setVisibility(View.VISIBLE);
            prefNotification.setVisibility(View.GONE);

        }
    }

    /**
     * The close runs on the UI thread about 50 ms after the call, from a short-lived background
     * thread, so the current click handler returns before the drawer starts closing.
     */
    private void closeDrawerWithdelay()
    {
        new Thread() {
            @Override
            public void run() {
                SystemClock.sleep(50);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mDrawerLayout.closeDrawers();
                    }
                });

            }
        }.start();
    }

    /**
     * Closes the drawers at once and marks the push page as visible, so the next closeMenu() call
     * brings the web container back.
     */
    protected void closeMenu(boolean paramBoolean) {
        mDrawerLayout.closeDrawers();
        isPushPageVisible = true;
    }

    /**
     * Called only with the help title from selectNavigationItem, which gives the help submenu
     * adapter; the main-menu branch restores the main adapter and re-checks the logout row if that
     * title is ever passed.
     */
    private void openHelpAndContactUsSubMenu(String title) {

        ArrayList<String> subMenu = null;


        if (title.equalsIgnoreCase(sUt
                .strById(R.string.menu_help_contact_us))) {
            subMenu = new ArrayList<String>(Arrays.asList(helpMenuValues));
        }

        if (title.equalsIgnoreCase(sUt
                .strById(R.string.menu_main_menu))) {
            MainMenuListAdapter mainMenuListAdapter = new MainMenuListAdapter(
                    mContext, adapterValue);
            menuListView.setAdapter(mainMenuListAdapter);
            checkVisibilityOfLogOutInMenu();
        } else {

            // for submenu items
            SubMenuListAdapter submenuListAdapter = new SubMenuListAdapter(
                    mContext, subMenu);
            menuListView.setAdapter(submenuListAdapter);
        }

    }

    /**
     * Same shape as the help method, for the tools and services list.
     */
    private void openToolsServicesSubMenu(String title) {


        ArrayList<String> subMenu = null;

        if (title.equalsIgnoreCase(sUt
                .strById(R.string.menu_tools_services))) {
            subMenu = new ArrayList<String>(Arrays.asList(toolsMenuValues));
        }

        if (title.equalsIgnoreCase(sUt
                .strById(R.string.menu_main_menu))) {
            MainMenuListAdapter mainMenuListAdapter = new MainMenuListAdapter(
                    mContext, adapterValue);
            menuListView.setAdapter(mainMenuListAdapter);
            checkVisibilityOfLogOutInMenu();
        } else {


            SubMenuListAdapter submenuListAdapter = new SubMenuListAdapter(
                    mContext, subMenu);
            menuListView.setAdapter(submenuListAdapter);
        }

    }

    /**
     * Picks the submenu list for a title; help gets a fixed version row appended at its end. For
     * the main-menu title the adapter is built from adapterValue, so the list filtered below is
     * not the one shown.
     */
    protected void openSubmenu(String title) {
        ArrayList<String> subMenu = null;

        if (title.equalsIgnoreCase(sUt.strById(R.string.menu_help_contact_us))) {
            subMenu = new ArrayList<String>(Arrays.asList(helpMenuValues));
            subMenu.add("Version 62.0");
        } else if (title.equalsIgnoreCase(sUt.strById(R.string.menu_tools_services))) {
            subMenu = new ArrayList<String>(Arrays.asList(toolsMenuValues));
        } else if (title.equalsIgnoreCase(sUt.strById(R.string.menu_gift_cards))) {
            subMenu = new ArrayList<String>(Arrays.asList(giftcardMenuValues));
        } else if (title.equalsIgnoreCase(sUt.strById(R.string.menu_my_profile))) {
            subMenu = new ArrayList<>(Arrays.asList(profileMenuValues));
        } else if (title.equalsIgnoreCase(sUt.strById(R.string.menu_main_menu))) {
            subMenu = new ArrayList<>(Arrays.asList(mainMenuListValues));
            if (!AndroidConstants.SETTINGS) {
                for (int index = 0; index < subMenu.size(); index++) {
                    if (subMenu.get(index).equalsIgnoreCase("Settings")) {
                        subMenu.remove(index);
                    }
                }

            }
        }

        if (title.equalsIgnoreCase(sUt
                .strById(R.string.menu_main_menu))) {
            MainMenuListAdapter mainMenuListAdapter = new MainMenuListAdapter(mContext, adapterValue);
            menuListView.setAdapter(mainMenuListAdapter);
            checkVisibilityOfLogOutInMenu();
        } else {

            // for submenu items
            SubMenuListAdapter submenuListAdapter = new SubMenuListAdapter(
                    mContext, subMenu);
            menuListView.setAdapter(submenuListAdapter);
        }
    }

    @Override
    public void startNewSearch(final Context context) {
        MenuDrawerActivity.this.runOnUiThread(new Runnable() {
            public void run() {
                webView.loadUrl("javascript:androidNativeSearch();");
                Intent intent = new Intent(context, Search.class);
                ((Activity) context).startActivityForResult(intent, 1);
            }
        });
    }

    public void onScanClicked(String scanUrl) {

        // Product URLs ("/p-") open the native product screen; everything else loads in the web
        // view.
        if (scanUrl != null && scanUrl.contains("/p-")) {
            dismissBaseProgressDialog();
            showExistingNativeScreen();
            ProductDetailFragment.showPdpScreen(this, null, scanUrl, false, true, false, false);

        } else {
            loadWebView(scanUrl);
        }
    }

    public void onClickedSearch(String text) {
        // The flag and query are read by onResumeFragments, called here directly so the result
        // shows now rather than at the next resume.
        this.showSearchFragment = true;
        this.searchString = text;
        onResumeFragments();
    }

    public void removeWelcomePageSettings() {
        // Clears the welcome acceptance; onDestroy calls this, so the welcome state starts over
        // after the activity is destroyed.
        preferences.edit().putBoolean("welcomeAccepted", false).commit();
    }

    public void onClickedIVP() {
        // Unlocks orientation to follow the user setting before the pickup flow starts.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);

        IVPUHelper ivpuHelper = new IVPUHelper(MenuDrawerActivity.this);
        ivpuHelper.launchIVPU();
    }

    @Override
    public void setInStoreJavascript() {
        ActivityUtils.setInStoreJavascript(this, webView);

    }

    /**
     * Below Android 6 permissions are granted at install, so the start is unconditional; from 6 on
     * it needs fine location granted.
     */
    private void attemptGeofenceAndBeaconsStart() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startGeofenceAndBeaconLibrary();
        } else if(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startGeofenceAndBeaconLibrary();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("MENU_DRAWER","********REQUESTCODE****** - " + requestCode);
        if (grantResults != null && grantResults.length > 0) {
            switch (requestCode) {

                case REQUEST_CODE_LOCATION_PERMISSION:
                case REQUEST_CODE_LOCATION_MONITORING_PERMISSION:
                case REQUEST_CODE_LOCATION_MONITORING_PERMISSION_CMD_BY_LOGIN:
                case REQUEST_CODE_LOCATION_MONITORING_PERMISSION_CMD_BY_GEOFENCE_EXPIRY:
                    // Every location result sets this, so the following onResume skips its prompt
                    // block once.
                    isReturningFromLocationPermissionRequest = true;
                    if(requestCode == REQUEST_CODE_LOCATION_PERMISSION) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            attemptGeofenceAndBeaconsStart();
                        }
                        LocationPermission.checkNeedsDialog(this);
                    }
                    else if(requestCode == REQUEST_CODE_LOCATION_MONITORING_PERMISSION) {
                        LocationPermission.checkNeedsDialog(this);
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            attemptGeofenceAndBeaconsStart();
                        }
                    }
                    else if(requestCode == REQUEST_CODE_LOCATION_MONITORING_PERMISSION_CMD_BY_LOGIN) {
                        LocationPermission.checkNeedsDialog(this);
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            attemptGeofenceAndBeaconsStart();
                        }
                    }
                    else {
                        LocationPermission.checkNeedsDialog(this);
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            attemptGeofenceAndBeaconsStart();
                        }
                    }
                    break;
                // 2946 acts only when the pickup flow's continue button set continueButtonClicked:
                // a denial returns home, a grant opens pickup and starts geofencing, and the flag
                // is then cleared.
                case 2946:
                    if(continueButtonClicked){
                        if(grantResults[0] == PackageManager.PERMISSION_DENIED){
                            showHomeContainer();
                        }
                        else if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                            IVPUHelper ivpuHelper = new IVPUHelper(MenuDrawerActivity.this);
                            ivpuHelper.launchIVPU();
                        }
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            attemptGeofenceAndBeaconsStart();
                        }
                        continueButtonClicked = false;
                    }
                    super.onRequestPermissionsResult(requestCode, permissions,
                            grantResults);
                    break;
                case 9999:
                    // A grant opens the scanner with request code 9999 and records the scan page
                    // view.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Intent navigateToBarCode = new Intent(MenuDrawerActivity.this,
                                BarcodeScanActivity.class);

                        startActivityForResult(navigateToBarCode,
                                9999);
                        OmnitureUtils.trackBasicPageView("scan page", "scan page", OmnitureUtils.getSid(), "");

                    } else {

                        //Cancel camera operation
                        Toast.makeText(MenuDrawerActivity.this, getString(R.string.camera_permission_message), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case BarcodeScanActivity.REQUEST_LAYAWAY:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Intent scan = new Intent(MenuDrawerActivity.this,
                                BarcodeScanActivity.class);
                        startActivityForResult(scan,
                                BarcodeScanActivity.REQUEST_LAYAWAY);
                        OmnitureUtils.trackBasicPageView("scan page", "scan page", OmnitureUtils.getSid(), "");                    } else {

                        //Cancel camera operation
                        Toast.makeText(MenuDrawerActivity.this, getString(R.string.camera_permission_message), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Code 5 scans for the search header; onActivityResult sends the result to the
                // header fragment when one exists.
                case 5:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Intent scan = new Intent(MenuDrawerActivity.this,
                                BarcodeScanActivity.class);
                        startActivityForResult(scan,
                                5);
                        OmnitureUtils.trackBasicPageView("scan page", "scan page", OmnitureUtils.getSid(), "");
                    } else {

                        //Cancel camera operation
                        Toast.makeText(MenuDrawerActivity.this, getString(R.string.camera_permission_message), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2002:
                    // No toast is shown when the camera permission is denied here
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Intent scan = new Intent(MenuDrawerActivity.this,
                                BarcodeScanActivity.class);
                        startActivityForResult(scan,
                                5);
                    }
                    break;
                default:
                    super.onRequestPermissionsResult(requestCode, permissions,
                            grantResults);
                    break;
            }
        } else {
            super
                    .onRequestPermissionsResult(requestCode, permissions,
                            grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Code 8 resets native navigation to home and flags home for reload and update.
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

        // Code 4 returns a "CASE" extra: 0 pickup, 1 savings, 2 scanner with code 5, 3 the
        // in-store Bluetooth opt-in when a store id exists and the member has not opted in; other
        // values do nothing. A RESULT_OK without data would stop at getIntExtra.
        if (requestCode == 4 && resultCode == RESULT_OK) {
            Log.d("REQUEST_CODE", String.valueOf(4));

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
                    startActivityForResult(scanIntent, 5);
                    OmnitureUtils.trackBasicPageView("scan page", "scan page", OmnitureUtils.getSid(), "");
                    break;

                case 3:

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

        if (requestCode == 100) {
            LocationManager lm = (LocationManager) this.getSystemService(LOCATION_SERVICE);

            // With any provider on and an empty or default zip stored, enableGoogleAPI is set so
            // the next onStart connects the location client.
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


        // Code 2 is the opt-in screen: OK stores the opt-in and beacon flags; a cancel with data
        // records "not today" when there is no "optInAccept" extra and a plain cancel when there
        // is.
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

        if (requestCode == 1001) {
            // Each "events" entry is loaded into the web view as a URL; an OK result then
            // refreshes the layaway list on the page, and the method returns.
            if (data != null) {
                List analyticList = data.getStringArrayListExtra("events");
                if (analyticList != null && !analyticList.isEmpty()) {
                    for (Object analyticsEvent: analyticList) {
                        Logger.i("Analytics", (String) analyticsEvent);
                        webView.loadUrl((String) analyticsEvent);
                    }
                }

            }

            if (resultCode == RESULT_OK) {
                webView.loadUrl("javascript:showAndRefreshLayawayList();");
            }
            return;
        }


        // Settings results: "env" and "salEnv" both switch environment, "automation" changes the
        // user agent and reloads home, "inStoreMode" simulates or ends in-store mode.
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

            if(data.hasExtra("inStoreMode")){
                String geofenceStatus = data.getStringExtra("inStoreMode");
                Logger.i("GEOFENCE",  "RESULTS received: "+geofenceStatus);
                Location mLocation = new Location("dummyprovider");
                // Turning in-store mode on sets a location from the default store coordinates,
                // resets the free-shipping alert, writes fixed zip and store id values and
                // activates in-store mode; turning it off restores the default zip and fixed
                // coordinates.
                if (geofenceStatus.equalsIgnoreCase("ON") && locationUpdater != null) {
                    mLocation.setLatitude(Util.getDefaultStoreLatitude(MenuDrawerActivity.this));
                    mLocation.setLongitude(Util.getDefaultStoreLongitude(MenuDrawerActivity.this));
                    SharedPreferences sPrefs = PreferenceManager.getDefaultSharedPreferences(MenuDrawerActivity.this);
                    SharedPreferences.Editor ed = sPrefs.edit();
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

        // Code 1 with result 6 is a scan URL, routed like a product scan; result 2 carries a
        // search string whose non-"search" type is tracked first.
        if (requestCode == 1 && resultCode == 6) {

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
            // The first SearchHeaderFragment found receives the scan result; with none, or no
            // fragments at all, handleScanResult processes it here.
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

        } else if (requestCode == BarcodeScanActivity.REQUEST_LAYAWAY && resultCode == RESULT_OK) {
            // A layaway scan passes the barcode and the intent to the layaway task.
            new ScanLayawayListTask(MenuDrawerActivity.this, data.getStringExtra("barcode"), data);
        }
        // Returning from any of the three system settings screens reopens the preferences page so
        // its banners show the new state.
        if (requestCode == REQUEST_ENABLE_BT || requestCode == REQUEST_ENABLE_LOCATION || requestCode == REQUEST_ENABLE_NOTIFICATION) {
            goToPushSettingsScreen(this);
        }
        // A finished login routes on the "from" and "isLoginFromWeb" extras. Pickup logins go to
        // the pickup flow; native logins ("false") go to the screen named by from; web logins
        // ("true") step back through web history and redirect. Afterwards the login flags are
        // reset, the current fragment reloaded and LoginActivity.from cleared.
        if (requestCode == LoginConstants.LOGIN_ACTIVITY_START  && resultCode == LoginConstants.LOGIN_ACTIVITY_FINISH) {
            String from;
            String isLoginFromWeb;

            if (data != null && data.getExtras().containsKey("from")) {
                from = data.getExtras().getString("from");
                isLoginFromWeb = data.getExtras().getString("isLoginFromWeb");

                // A login started from pickup enables the permission prompt, then either shows the
                // provider dialog (with ivpMenuClicked for onResume) or opens pickup directly.
                if (AndroidConstants.isLogginFromIPVU) {
                    preferences.edit()
                            .putBoolean("permissionPrompt", true)
                            .commit();
                    LocationManager lm = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);
                    if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                            !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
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
                        // The rewards tag is only recorded here; onPostResume opens the rewards
                        // screen after the resume completes.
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
                       // An unknown native tag reloads the current fragment, and the code after
                       // this chain reloads it again.
                       reloadFragment();
                    }

                }else if(!TextUtils.isEmpty(isLoginFromWeb) && isLoginFromWeb.equalsIgnoreCase("true")){

                    String linkFrom = "";
                    final WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
                    // linkFrom is the entry before the current one, or "" when there is none; it
                    // picks the sweepstakes fallbacks below.
                    if (mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1) != null)
                        linkFrom = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1).getUrl();
                    Logger.d(LoggerTags.TAG_REROUTE , "<--Login called by Reroute/menu items-->");
                    if (NetworkUrls.NETWORK_ERROR.equalsIgnoreCase(webView.getUrl())) {
                        Toast.makeText(mContext, "Network error", Toast.LENGTH_SHORT).show();
                    }

                   else if (webView.canGoBack() ){

                        if(!linkFrom.equalsIgnoreCase(NetworkUrls.NETWORK_ERROR)) {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                   // Goes back once, then, still as a guest, once more for each
                                   // captcha or login page reached, so the user does not land on
                                   // the login page again.
                                   webView.goBack();
                                   if (!IRPSessionUtils.isMemberLoggedIn()) {
                                       if (webView.getUrl().contains("captcha"))

                                           webView.goBack();

                                       if (webView.getUrl().contains("login"))

                                           webView.goBack();

                                   }
                                }
                            });

                            // The same from tags as navigateToNativeScreen stores: "ordercenter",
                            // "wishbook" and "toybook" values are full URLs and reload as such;
                            // "layaway" goes to the cart route.
                            if (from.equalsIgnoreCase("promo")) {
                                Logger.i("LoginFragment", "in promo redirected to login url" + webView.getUrl());
                                showHomeContainer();
                            } else if (from.contains("ordercenter")) {

                                webRedirectFromLogin(from);
                            } else if (from.contains("layaway")) {

                                webRedirectFromLogin(FetchRoute.getCart());
                            } else if (from.contains("homeregistry")) {

                                // The home registry target comes from a stored path joined to the
                                // index URL; an empty path is passed on unchanged.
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
                LoginActivity.isLoginFromWeb = false;
                LoginBaseFragment.isLoginFromWeb = false;
                reloadFragment();
            }
            LoginActivity.from = "";
        }

        // A cancelled login: from the web, a guest leaves the login page and goes to the cart for
        // cart, checkout and layaway-checkout tags, otherwise to the first history entry; from a
        // native screen the tag is kept for onPostResume.
        if (requestCode == LoginConstants.LOGIN_ACTIVITY_START  && resultCode == LoginConstants.LOGIN_ACTIVITY_CANCEL) {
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

    @Override
    protected void onPostResume() {
        super.onPostResume();

        if (mReturningWithResult && !TextUtils.isEmpty(loginFrom)) {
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
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        }
        mReturningWithResult = false;
    }

    /**
     * Detaching and reattaching the fragment in the main container rebuilds its view with the
     * current login state.
     */
    private void reloadFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container_fragment);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.detach(fragment);
        ft.attach(fragment);
        ft.commitAllowingStateLoss();
    }

	/**
	 * Turns a scan into a URL: a part-number payload becomes a scan search, a barcode URL for the
	 * current store is opened directly, a URL for another site shows an alert, and a plain code is
	 * looked up by ScanTask before routing.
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
			// The store name is one of two fixed values; it is both a query parameter of the
			// lookup and the text a barcode URL must contain.
			if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Brightstore")) {
				storeName = "Brightstore";
			} else {
				storeName = "Valuestore";
			}
			String finalScanUrl = RoutingConstants.API_INDEX + RoutingConstants.API_SERVER + sUt.strById(R.string.SCAN_API) + barcode + "?storeName=" + storeName;

			// check if barcode is a URL
			if (barcode.contains("http")) {
				// Only a URL that contains the store name in lower case is opened; any other URL
				// gets the barcode alert and nothing loads.
				if (barcode.contains(storeName.toLowerCase())) {
					isBackfromScan = true;
					onScanClicked(barcode);
				} else {
					displayAlertDialog();
				}
			} else {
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

	/**
	 * Informational alert only; OK just closes it.
	 */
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
	 * Passes a result to every added fragment whose class exactly equals the given one; subclasses
	 * do not match.
	 */
	private void fireFragmentActivityResult(Class fragmentClass, int requestCode, int resultCode, Intent data) {
		FragmentManager fm = getSupportFragmentManager();

		for (Fragment frag : fm.getFragments()) {
			if (frag != null && fragmentClass.equals(frag.getClass())) {
				frag.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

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
		final String sessionId = IRPSessionUtils.getIRPSessionToken();
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				StringBuilder javaScript = new StringBuilder();

				javaScript.append("javascript:");
				javaScript.append("sessionStorage.setItem(\'sessionId\', \'" + sessionId + "\');");
				String strSDSetSessionId = "sharedData.setSessionId(\'" + sessionId + "\');";
				javaScript.append(strSDSetSessionId);

				webView.loadUrl(javaScript.toString());
			}
		});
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
				// Promos pages get no progress dialog; other routes keep one until page or route
				// completion dismisses it.
				if(webView != null && webView.getUrl() != null && !webView.getUrl().contains("/promos/")) {
					showNonCancelableBaseProgressDialog(); // Show progress until page started loading
					Logger.d(LoggerTags.TAG_PROGRESS_DIALOG, "<--onRouteStart()-->");
				}
			}

		});
	}

	@Override
	public void onViewLoaded() {
		// Clears the loading flag and dialog on the UI thread, since the bridge may call from
		// another thread.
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
		// The Akamai event is stopped under the key built from the url field, which holds the last
		// push or intent URL, not this route.
		AkamaiUtility.stopEvent("Loading url " + url);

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

				// The dialog stays when a delay was requested or the route is "promos".
				if(!mIsWebviewDelayNeeded && !route.equalsIgnoreCase("promos")){
					dismissBaseProgressDialog(); //Remove Progress dialog after page has loaded
				}

					if(webView.getUrl()!= null && webView.getUrl().contains("/promos/") && count == 0){
						navigateToNativeScreen(webView.getUrl());
					}
					// A non-promos page that navigateToNativeScreen does not take over is shown as
					// web: immediately when the native home is not visible, otherwise only with
					// the 2000 ms delay when one was requested.
					if(webView.getUrl()!= null && !webView.getUrl().contains("/promos/")){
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
			// An empty route is logged as "Home Page"; other routes are mapped by UpdateUIUtils
			// before the screen_view event.
			final String screenName = TextUtils.isEmpty(route) ? "Home Page" : route;
			Bundle params = new Bundle();
			params.putString("screen_name", UpdateUIUtils.switchScreenNames(screenName));
			FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("screen_view", params);
		}
	}

    /**
     * Returns true when the URL was replaced by a native screen. Checks run in a fixed order, so
     * an earlier match wins; for example a "b-" URL with "tagLabel=" goes to search results before
     * the plain "/b-" category check. A malformed URL or any other exception is logged and the
     * flag as it stood is returned.
     */
    public boolean navigateToNativeScreen(String navUrl){

        boolean isDynamicURLRouted = false;
        String extras="";
        try{
            Logger.i("navigateToNativeScreen", navUrl);
            Logger.i("navigateToNativeScreen", ""+IRPSessionUtils.isMemberLoggedIn());

            String decodedUrl = navUrl;
            // java.net.URL throws for a malformed URL, ending at the catch with false; the leading
            // slash is dropped so paths compare as "login" or "deals".
            URL url = new URL(navUrl);
            String path = url.getPath();
            if (path.startsWith("/")){
                path = path.substring(1);
            }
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
				// The previous web page becomes the return target only for order center, layaway,
				// home registry, wishbook and toybook URLs; onActivityResult has matching branches
				// for these tags.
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
				// The login screen opens only when isLoginCalledSecondTime is false; a promo login
				// returns to the previous page whatever it was.
				if (!isLoginCalledSecondTime) {
					if(decodedUrl.contains("login?promo=")) {
						loginFromUrl = mPreviousWebHistoryUrl;
						LoginActivity.from = loginFromUrl;
					}
					showLoginScreen(isRegister, loginFromUrl);
				}
				isDynamicURLRouted = true;

				// Asks the page for its stored previous URL hash, which it passes back through the
				// bridge.
				webView.loadUrl("javascript:AndroidHybrid.getPreviousURLHash(sessionStorage.getItem('previousURLHash'));");
			}

			else if (decodedUrl.contains("/tag?")){
				dismissBaseProgressDialog(); //Remove Progress dialog when route to Native screen
				if (decodedUrl.contains("?")){
					try {
						// The tag label is the query minus its first two characters, for example
						// ".../tag?q=red" gives "red"; a URL without a query text after "?" throws
						// here and the label stays empty.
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
                // The label sits between the first "=" and any "?", for example the path
                // "search=shoes" gives "shoes"; the full URL is passed along with it.
                if(path.contains("?")) {
                    header = path.substring(path.indexOf("=") + 1, path.indexOf("?"));
                }
                else{
                    header = path.substring(path.indexOf("=") + 1);
                }
                showSearchResultFragment(header,decodedUrl);
                isDynamicURLRouted = true;

            }
			else if (decodedUrl.contains("profile/sywMAX/enrolled")){
				dismissBaseProgressDialog(); //Remove Progress dialog when route to Native screen
				final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
				SharedPreferences.Editor preferencesEditor = preferences.edit();
				// An enrolled page only records the active membership preference; no screen is
				// shown and the web page is not loaded.
				preferencesEditor.putString("MaxFree Active User", "YES");
				preferencesEditor.apply();
				isDynamicURLRouted = true;
			}

            else if (decodedUrl.contains("b-") && decodedUrl.contains("tagLabel=")){
				dismissBaseProgressDialog(); //Remove Progress dialog when route to Native screen
				if (decodedUrl.contains("?")){
					try {
						// The label is the value after "=" in the "&"-separated piece that
						// contains tagLabel, for example "...b-12?x=1&tagLabel=sale" gives "sale";
						// the last such piece wins.
						String[] splittedURL = decodedUrl.split("\\&");
						for(int splitCount = 0; splitCount < splittedURL.length; splitCount++){
							if(splittedURL[splitCount].contains("tagLabel")){
								extras = splittedURL[splitCount];
								if(extras.contains("tagLabel=")) {
									String[] keyValue = extras.split("=");
									extras = keyValue[1];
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
				// Free-friday and mystery-bag promos open their coupon details; other ecoupon URLs
				// open the coupon center.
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
				// Bundle selection URLs open the product screen for the part number taken from the
				// URL.
				ProductDetailFragment.showPdpScreen(this, Util.getPartNumFromBundleSelectionUrl(decodedUrl), decodedUrl, false,false);
				isDynamicURLRouted = true;
			} else if(path.contains("native/skip")){
				// The native skip path only shows the current native screen, which is how the
				// logout skip URL leaves the web view.
				showExistingNativeScreen();
				isDynamicURLRouted=true;
			}
			else {
				// The path is URL-decoded so "lists/Wish%20List" matches; the web history is
				// cleared and the list details screen gets the previous web URL as its back
				// target.
				String decodedPath = URLDecoder.decode(path, "UTF-8");
				if (decodedPath.contains("lists/Wish List")) {
					showExistingNativeScreen();
					isDynamicURLRouted = true;
					WebBackForwardList mWebBackForwardList = ((BaseActivity) mContext).webView.copyBackForwardList();
					WebHistoryItem previousItem = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1);
					String previousWebHistoryUrl = previousItem != null ? previousItem.getUrl() : "";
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
						// Members open the non-Branch link or the canonical URL (adopting a "sid"
						// parameter first); a plain Branch click shows home. Guests store the link
						// instead.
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
						// Any stored link is opened right away and cleared, so a guest's link is
						// also opened now through callFromOutsideApp, which sends login-only
						// targets to login.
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
		// The location listener is stopped on pause only when foreground-only location updates are
		// configured.
		if(Boolean.valueOf((PreferenceManager.getDefaultSharedPreferences(getApplicationContext())).getBoolean("requestLocUpdateInForeground", false))){
			locationUpdater.quitLocationListener();
		}
		dismissBaseProgressDialog();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		setIntent(intent);

		/*
		 * Notification tracking
		 */
		if(intent.hasExtra("fromPushNotification") && intent.getBooleanExtra("fromPushNotification", false)) {
			sendNotificationTrackingData(intent);		}

		String getLoginCompleted = intent.getStringExtra("SIGNIN");
		// A "SIGNIN" extra of "TRUE" opens the login flow as from the home message bar.
		if (getLoginCompleted != null && getLoginCompleted.equalsIgnoreCase("TRUE")) {
			executeProfileClicked(false);
			OmnitureConstants.GETLOGINLOCATION = "home msg bar";
		}
		String showFeedback = intent.getStringExtra("showFeedback");
		if (showFeedback != null && showFeedback.equalsIgnoreCase("true")) {
			FeedbackFragment.newInstance(this).show(getFragmentManager(), "FeedbackFragment");
			OmnitureUtils.trackBasicClick("Help & Contact Us|Feedback");
		} else {
			UseCaseManager.processNotification(this, appName, intent, getApplicationContext(), webView);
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
        tCurrent = (int) (calendar.getTimeInMillis() / 60000);

        // For a member away 30 or more minutes since tInitial, the current history entry is
        // reloaded and tInitial moves forward.
        if ((tCurrent - tInitial) >= 30) {
            if (IRPSessionUtils.isMemberLoggedIn()) {
                tInitial = tCurrent;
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

        // The "URL" extra is loaded three seconds later and removed now, so it is acted on only
        // once.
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
        // The skip applies to one resume only.
        isReturningFromLocationPermissionRequest = false;

        super.onResume();


        LocationManager lm = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);

        // Opens pickup once GPS is on after a request made while it was off, then clears the
        // request.
        if (ivpMenuClicked && lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            onClickedIVP();
            ivpMenuClicked = false;
        }

    }

    /**
     * Opens what was kept for after login: a "pushUrl" extra first, then a non-Branch deep link,
     * then a Branch link's "url" parameter, then a stored Branch link; each path clears what it
     * used. Only when it reaches the end does it check app shortcuts and clear the intent action.
     */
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
                // Links without "app.link" are opened directly; Branch links are read for their
                // "url" parameter instead.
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

    /**
     * Same split as the push handler: members open the deep link and the data is cleared; guests
     * trigger auto-login and the data is kept. Branch links are read for their "url" parameter.
     */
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
                        return;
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
            // The three receivers are unregistered in one try, so a failure on one skips the ones
            // after it and is only logged.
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
        // The web view is removed from the layout and destroyed before super.onDestroy.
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
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
        if (phoneStateListener != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        SearsBeaconProxyManager.getInstance(getApplication()).getBeaconProxyManager().stopBeaconService();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the web view history into the bundle that onCreate restores from.
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the empty state is showing; otherwise an open drawer is closed
        // first.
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


	/**
	 * Opens a URL that came from outside the web view (push, deep link, Branch). A home URL whose
	 * only query parameter is sid shows home; every other URL is matched against a chain of
	 * substrings that open native screens, login for guests, or the web view for the app's own
	 * sites. A URL that java.net.URI rejects is dropped.
	 */
	private void callFromOutsideApp(final String url) {
		String sidFromUrl = "sid";
		String trackingLabel = "";

        if (mWebContainer.getVisibility() == View.VISIBLE) {
            webVisibleBeforePush = true;
		}
		if (!TextUtils.isEmpty(url)) {
			// Any sid in the URL is handed to analytics before routing.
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
			// The rebuilt URI drops the query so the home check sees only scheme, host, path and
			// fragment.
			URI effectiveURI = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment());
			urlPath = effectiveURI.toString();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}

		if((params != null && (!params.containsKey(sidFromUrl) || params.size() != 1)) || !isHomeUrl(urlPath))
		{
			if(isAbandonCartUrl(url))
			{
				// Guests are sent to login with a tag that onActivityResult maps back to the
				// target once login succeeds.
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
						// The tag label is the value of the last "&"-separated piece containing
						// tagLabel, for example "...b-9?a=1&tagLabel=new" gives "new".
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
				// Category routing goes through the static helper with an empty path.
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
				// The label runs from the first "=" to the next "?", or to the end, for example
				// ".../search=shoes?x=1" gives "shoes".
				int labelStart = url.indexOf("=")+1;
				if(url.indexOf("?", labelStart) != -1)
				{
					String searchLabel = url.substring(labelStart, url.indexOf("?", labelStart));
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
						// The label is the query minus its first two characters, for example
						// ".../tag?q=red" gives "red".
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
					// Everything after "from=" becomes the login tag; "appintroscreen" also marks
					// the login as native so executeProfileClicked takes its menu branch.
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
			else if (isAppSiteUrl(uri))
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

	/** True for an http(s) URL on the app's own site or home sites; only these load in the web view with the bridge. */
	public static boolean isAppSiteUrl(URI uri) {
		String scheme = uri.getScheme();
		if (uri.getHost() == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)))
			return false;
		for (String site : new String[]{RoutingConstants.INDEX, NetworkUrls.SEARS_HOME, NetworkUrls.BRIVATIA_HOME}) {
			if (uri.getHost().equalsIgnoreCase(Uri.parse(site).getHost()))
				return true;
		}
		return false;
	}


	public void loadIndexUrl() {
		// Returns home only when online, the web container is showing and no login reload is
		// pending.
		if (RestClient.isOnline(this) && mWebContainer.getVisibility() == View.VISIBLE && !AndroidConstants.isHomeReloadForLogin) {
			showHomeContainer();
		}
	}

	@Override
	public void startScan(Context context){
		// Without camera permission the helper is left to request it with code 5, and
		// onRequestPermissionsResult opens the scanner on a grant.
		if (!Permissions.isGranted(this, Manifest.permission.CAMERA, 5)) {
			return;
		}
		Intent intent = new Intent(this,
				BarcodeScanActivity.class);
		intent.putExtra("RequestCode", 5);
		startActivityForResult(intent, 5);
		OmnitureUtils.trackBasicPageView("scan page","scan page",OmnitureUtils.getSid(),"");

	}

	/**
	 * Casts the given context to BaseActivity, so it must be one; the fragment is shown on this
	 * activity's UI thread.
	 */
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
		this.checkLocationPermission(REQUEST_CODE_LOCATION_PERMISSION);
	}
	/**
	 * Returns whether location service is available once permission is held; returns false while
	 * permission is missing, requesting it with the given code only when the permission prompt
	 * preference is on. The answer arrives in onRequestPermissionsResult.
	 */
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
		// Asks the long-lived updater whether the location service is on.
		return locationUpdater.checkLocationService(getApplicationContext());
	}


    public void onAppLevelPushChanged(String status) {
        OmnitureUtils.setPushSettings(status);
    }

    public void onSystemLevelPushChanged(String status) {
        OmnitureUtils.setPushSettings(status);
    }

	/**
	 * Maps a department name to a fixed category URL, ignoring case; apparel and footwear share
	 * one URL, and any other name gives null.
	 */
	public static String getDepartmentUrl(String type){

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


	/**
	 * Stores a launch count under the given key with commit, so the value is written before
	 * getNumberAppLuanch reads it.
	 */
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

	/**
	 * A missing flag counts as true, so feedback is shown unless something has stored false.
	 */
	public boolean isShowingFeedback() {
		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		return preferences.getBoolean(getString(R.string.isShowFeedback),true);
	}
	/**
	 * Shows the feedback banner on the offer screen only when all four of its static views exist;
	 * otherwise nothing happens.
	 */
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
	/**
	 * Every fourth launch count (4, 8, 12...) or 0 opens the feedback banner after 45 seconds when
	 * the flag is set, else the rate-app prompt after 5 seconds; other counts, such as 5, always
	 * go to the rate-app prompt after 5 seconds.
	 */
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
	/**
	 * In-store savings open the same savings fragment as the menu.
	 */
	public void storeSavings() {
		displaySavingsPage();
	}

	/**
	 * Uses the fragment's class name as its back stack name: if an entry with that name exists it
	 * is popped back to, otherwise the fragment replaces the container and is pushed. For example
	 * showing the same class twice returns to its first entry rather than adding another.
	 */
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


	/**
	 * Slides the three member message containers up only when the L4 container is visible, and
	 * records that member messages are hidden.
	 */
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

	/**
	 * Keeps messages only on the home, search list, search results and product screens in the
	 * native container; any other screen, no fragment, or a hidden container hides them.
	 */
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

    /**
     * Loads a URL or javascript: string and shows the web container; the login result handlers use
     * it to return to the web flow.
     */
    public void webRedirectFromLogin(String url) {
        webView.loadUrl(url);
        showWebContainer();
    }

	/**
	 * showFeatureUpgradeDapModal - This method shows the feature upgrade dap modal.
	 */
	public void showFeatureUpgradeDapModal(){
		SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		// Shown at most once per upgrade version: for example an upgrade to 63.0 over 62.5 passes
		// on the major number, and 62.3 over 62.0 passes on the minor; the shown flag and version
		// are stored before the dialog opens. Only the "feature" upgrade type opens it.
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

	/**
	 * Starts beacon discovery only when it is not already running and the store name is one of the
	 * two brands, each with its own fixed key and identifier; location monitoring is set up on
	 * every call.
	 */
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

	/**
	 * Uses its own LocationUpdater, not the field, and passes the brand name with fixed geofence
	 * and store limits as strings; any other store name leaves StoreName out.
	 */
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
                // A wanted cart page reloads the cart only if the view is still on the cart; a
                // non-cart page always reloads; a wanted cart with the view elsewhere loads
                // nothing.
                if (mDesiredURL.contains("cart") && currentWebViewUrl.contains("cart")) {
                    goToCart();
                } else if (!mDesiredURL.contains("cart") || currentWebViewUrl.contains("cart")) {
                    loadWebView(mDesiredURL);
                }
            } else {
                showNativeScreenAfterReconnect();
            }
        }
    }

    private void sendNotificationTrackingData(Intent intent) {
        final Bundle extras = intent.getExtras();
        // Sends two tracking actions for the same delivery, "2" then "1", and only when both
        // delivery and message ids are present.
        if( extras != null ) {
            final String deliveryId = extras.getString("_dId");
            final String broadlogId = extras.getString("_mId");
            final HashMap<String, String> trackPushNotification = new HashMap<String, String>();

            if( deliveryId != null && broadlogId != null ) {
                trackPushNotification.put("deliveryId", deliveryId);
                trackPushNotification.put("broadlogId", broadlogId);
                trackPushNotification.put("action", "2");  // Send with CLICK Status
                MobileCore.trackAction("tracking", trackPushNotification);
                trackPushNotification.put("action", "1");  //  Send with OPEN Status
                MobileCore.trackAction("tracking", trackPushNotification);
            }
        }
    }

    /**
     * Collects the registered user id and the notification opt-ins and sends them with collectPii
     * once the preference task returns; opt-ins not found in the stored tags stay "0".
     */
    public void sendAdobeCollectPiiData(String email) {
        final HashMap<String, String> collectPiiMap = new HashMap<String, String>();
        String registeredUserId;
        if (null == email) {
            registeredUserId = Util.getStringSharedPreference(this, "Login Email");
        } else {
            registeredUserId = email;
        }
        // Default every opt-in flag to "0" so that each key is always sent.
        collectPiiMap.put("cusOptMyAccount", "0");
        collectPiiMap.put("cusOptPromotion", "0");
        collectPiiMap.put("cusOptDailyDeals", "0");
        collectPiiMap.put("pushPlatform", "fcm");
        collectPiiMap.put("cusOptEvents", "0");
        collectPiiMap.put("cusRegisterUserId", registeredUserId);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The task's result is matched by title; only the three known titles change the
                // map, and boolToInt turns each stored flag into "1" or "0".
                PushNotificationsUpdateTask fetchNotificationTask = new PushNotificationsUpdateTask(MenuDrawerActivity.this) {
                    @Override
                    protected void onResult(List<NotificationPrefNode> notificationList, List<LocationPrefNode> locationList, Map<String, String> attributes, List<String> notificationGroupTags, List<String> notificationGroupIds) {
                        super.onResult(notificationList, locationList, attributes, notificationGroupTags, notificationGroupIds);

                        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MenuDrawerActivity.this);
                        final int numberOfTags = notificationList.size();
                        for (int i = 0; i < numberOfTags; i++) {
                            final boolean setTagValue = sharedPreferences.getBoolean(notificationList.get(i).getTag(), false);
                            switch (notificationList.get(i).getTitle()) {
                                case "My Account":
                                    collectPiiMap.put("cusOptMyAccount", String.valueOf(Util.boolToInt(setTagValue)));
                                    break;
                                case "Promotions":
                                    collectPiiMap.put("cusOptPromotion", String.valueOf(Util.boolToInt(setTagValue)));
                                    break;
                                case "Daily Deals":
                                    collectPiiMap.put("cusOptDailyDeals", String.valueOf(Util.boolToInt(setTagValue)));
                                    break;
                            }
                        }
                        MobileCore.collectPii(collectPiiMap);
                    }
                };
            }
        });
    }

    /**
     * Reads the tapped row's label text and dispatches on it, so the label text is the only key a
     * menu row carries.
     */
    private class DrawerItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            TextView itemView = (TextView)view.findViewById(R.id.homeListText);
            String itemName = itemView.getText().toString();
            selectNavigationItem(itemName);
        }

    }

    /**
     *  Runs the CA validation of the versions API in the background.
     */
    public class onResumeValidate extends AsyncTask<Object, Void, Boolean> {
        /**
         * These fields are built when the task object is created, on the calling thread, in
         * onResume; only the validation call runs in the background, and the result is always
         * null.
         */
        String parseUrl = RoutingConstants.API_INDEX + getApplicationContext().getResources().getString(R.string.VERSIONS_API_URL);
        String appVersion = "62.0";
        String store = getApplicationContext().getResources().getString(R.string.store);

        VersionsParser vp = new VersionsParser(parseUrl, MenuDrawerActivity.this, appVersion, store);
        @Override
        protected Boolean doInBackground(Object... params) {
            vp.CallForCAValidation();
            return null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onWebAppLoaded() {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void getUserSession(final String userIdentifier) {
    }

    @Deprecated
    @Override
    public void clearSessionStorage(Context context) {

    }
}
