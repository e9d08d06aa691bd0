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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import sears.com.global.GeofenceUtils;
import sears.com.location.LocationUpdater;

public class MenuDrawerActivity extends BaseActivity implements
        RouteChangeSuccessListener, MainWebInterfaceListener,
        NotificationCountListener, GlobalErrorListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, NetworkChangeReceiver.ConnectivityReceiverListener, MemberMessaingAPIListener, IRPSessionUtils.ICookieChanged {
    /**
     * Request codes 2942–2946 must stay distinct from each other and from 500–502 so each result
     * is routed to the right handler.
     */
    public static final int REQUEST_CODE_LOCATION_PERMISSION = 2942;
    public static final int REQUEST_CODE_LOCATION_MONITORING_PERMISSION = 2943;
    public static final int REQUEST_CODE_LOCATION_MONITORING_PERMISSION_CMD_BY_LOGIN = 2944;
    public static final int REQUEST_CODE_LOCATION_MONITORING_PERMISSION_CMD_BY_GEOFENCE_EXPIRY = 2945;
    public static final int REQUEST_CODE_LOCATION_MONITORING_PERMISSION_TRIGGER_GPS_FOR_IVP = 2946;
    private static final int REQUEST_ENABLE_BT = 500;
    private static final int REQUEST_ENABLE_LOCATION = 501;
    private static final int REQUEST_ENABLE_NOTIFICATION = 502;
    public static final String BROADCAST = "com.android.sears.beacons.android.action.broadcast";
    public static Integer count = 0;
    public static int alertsCount = 0;
    public static String nCount;
    public static String cCount;
    /**
     * A static flag shared by all instances. While true, saved WebView history is not restored on
     * recreation.
     */
    public static boolean isBackfromScan = false;
    public static StringsUtility sUt;
    public static boolean hasGoogleServices = false;
    public static String mpuStoreID = "";
    public static boolean ivpMenuClicked = false;
    public static boolean bootStrapFinished = false;
    public static boolean continueButtonClicked = false;
    public static boolean webVisibleBeforePush = false;
    public static boolean isFromSearchAction = false;
    public static boolean isLoginCalledSecondTime = false;
    public static boolean isWebPageVisible = false;
    public static boolean isLogoOutClicked = false;
    public static boolean ifAutoLogoOutFromProfile = false;
    public static String nativeAppVersion;
    public static boolean mIsWebviewDelayNeeded = false;
    public static boolean alertViewed = false;
    static Handler mainHandler;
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
    public int tInitial;
    public int tCurrent;
    public String sid;
    public String store;
    public String storeName;
    public String zipCode = null;
    public boolean mWebPageLoading = false;
    public ArrayList<Strategyitem> mStrategyItem;
    public boolean isCancelIVPU = false;
    public String appName = "";
    NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
    Bundle Extras;
    GeofenceUtility geofenceUtility;
    Handler handler2;
    public boolean clickFromDeals = false;
    MainWebInterface mwi;
    protected GeofenceSampleReceiver mBroadcastReceiver;
    protected IntentFilter mIntentFilter;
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
    private ArrayList adapterValue;
    NotificationPrefAdapter notifAdapter;
    private boolean mReturningWithResult = false;
    int appScope = 0;
    String apiKey = "";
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
     * Refreshes the user details first. Session and cart are pushed to the WebView only when the
     * broadcast carries a CurrentUser.
     */
    private BroadcastReceiver mLoginBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setUpUserDetails();
            CurrentUser currentUser = (CurrentUser) intent.getExtras().getSerializable("current_user");
            if (currentUser != null) {
                // The cast depends on mContext having been set to this activity in onCreate, which
                // happens before this receiver is registered.
                ActivityUtils.setUserSession((MenuDrawerActivity) mContext, webView, currentUser);
                // Every branch, including ids not listed here, falls through to
                // closeDrawerWithdelay below, so each header tap closes the drawer.
                ActivityUtils.setCart((MenuDrawerActivity) mContext, webView, currentUser);
            }
        }
    };
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_login:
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
                    // A guest is sent to the profile/login flow with the feedback flag cleared,
                    // instead of opening the rewards screen.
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
                    // The current zip code seeds the dialog and doubles as its fragment tag. The
                    // store-change listener is attached after show.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        CYFMonitor.initialize(this.getApplication());
        CYFMonitor.setLogLevel(4);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        registerPhoneStateListener();
        enableGoogleAPI = false;
        isFromSearchAction = false;
        // This holds only the minute within the hour (0–59), not a timestamp. Started at 10:58 it
        // stores 58, and at 11:02 the current minute is 2.
        tInitial = Calendar.getInstance().get(Calendar.MINUTE);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        sendAdobeCollectPiiData(null);

        isMember = IRPSessionUtils.isMemberLoggedIn();
        AndroidConstants.isHomeScreenVisible = true;
        Log.d(TAG, isMember + "onCreate Called" + preferences.getString("cartid", ""));

        getIntent().getBooleanExtra("startup", false);
        // The activity is stored in a static field, so it keeps getting cookie-change callbacks
        // until something else replaces it.
        IRPSessionUtils.cookieChanged = this;

        setMenuHeaderClicks();
        String kycHashedId = ActivityUtils.kycCreateHashedID(this);
        String packageName = getApplicationContext().getPackageName();

        // "sears" is tested first, so a package name holding both words gets the Sears scope. A
        // name holding neither leaves appScope 0, appName empty and apiKey empty, and the whole
        // block at 327 is skipped.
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

        if (appName.equalsIgnoreCase("Sears") || appName.equalsIgnoreCase("Brivatia")) {
            handler2 = new Handler();
            Extras = getIntent().getExtras();
            if (Extras != null) {
                // The launch intent goes through onNewIntent so its extras are handled the same
                // way as intents delivered later. The URL extra is read only afterwards.
                onNewIntent(getIntent());//call the onnew intent method for the handling the extras values
                selectedFragment = Extras.getString("URL");
            }
            depart = getIntent().getStringExtra("DEPARTMENT");
            eventIntent = getIntent().getStringExtra("EVENT");
            IntentFilter intentFilter = new IntentFilter(BROADCAST);
            ContextCompat.registerReceiver(this, myReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        // Set here so the login receiver, handler code 4 and the LocationUpdater below all get
        // this instance.
        mContext = this;
        webViewActivity = this;
        sUt = new StringsUtility(this);
        // The config manager must exist before setupAppConstants reads the launch intent.
        AppConfigManager.getAppConfigManager(getApplicationContext());//get/initialize app config manager
        AppConfigManager.setupAppConstants(getIntent());//check and setup AppConstants class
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
        // mainHandler is static and replaced on every onCreate, so messages go to the newest
        // instance. Codes 0, 1, 3 and 4 are handled; 2 and any other code are ignored.
        mainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // Code 0 turns location monitoring on for the login case before starting
                        // geofences and beacons, so the start sees monitoring already enabled.
                        LocationUtils.setLocationMonitoring(MenuDrawerActivity.this, "requestByLogin");

                        attemptGeofenceAndBeaconsStart();
                        break;
                    case 1:
                        onClickedIVP();
                        break;
                    case 3:
                        loadIndexUrl();
                        break;
                    case 4:
                        startBrowse(mContext);
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };

        // Saved WebView history is restored only if there is saved state, the WebView exists, and
        // the user is not coming back from a scan. setupWebView runs on both paths, after any
        // restore.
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

        // The menu drawer is built only after the app flags task finishes. Auto-login is tried
        // only when the network is connected at that moment.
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


        // The filter is handed over at registration, so this receiver gets only
        // "com.geofence.eventid". The action added below does not reach it.
        ivpuReceiver = new IvpuReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.geofence.eventid");
        ContextCompat.registerReceiver(this, ivpuReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // the event receiver shares the filter above, so it listens to both actions
        eventReceiver = new EventReceiver();
        intentFilter.addAction("sears.com.EVENT_ID");
        ContextCompat.registerReceiver(this, eventReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        checkTopActivity = new CheckTopActivity();
        IntentFilter btnFilter3 = new IntentFilter();
        btnFilter3.addAction(BROADCAST);
        // Listens for the same action as the receiver registered in the app-name block above.
        ContextCompat.registerReceiver(this, checkTopActivity, btnFilter3, ContextCompat.RECEIVER_NOT_EXPORTED);


        mBroadcastReceiver = new GeofenceSampleReceiver(MenuDrawerActivity.this, geofenceUtility);
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("com.geofencelibrary.ACTION_GEOFENCES_ADDED");
        mIntentFilter.addAction("com.geofencelibrary.ACTION_GEOFENCES_DELETED");
        mIntentFilter.addAction("com.geofencelibrary.ACTION_GEOFENCE_TRANSITION");
        mIntentFilter.addAction("com.geofencelibrary.ACTION_GEOFENCES_ERROR");
        mIntentFilter.addAction("ivpu_alertmessage");
        mIntentFilter.addAction("free_shipping_alert");
        mIntentFilter.addAction("instore_mode");
        // A broadcast matches only if every category it carries is in this filter. Broadcasts with
        // no category still match.
        mIntentFilter.addCategory("com.geofencelibrary.CATEGORY_LOCATION_SERVICES");
        // Registered through LocalBroadcastManager, so only broadcasts sent inside this app
        // process arrive here.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver,
                mIntentFilter);

        locationUpdater = new LocationUpdater(this, webViewActivity);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // commit writes synchronously, so the hashed device ID is stored before onCreate goes on.
        sharedPreferences.edit().putString("kycHashedDeviceID", kycHashedId).commit();

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);


        if (sharedPreferences != null) {
            // The feedback flag is set true on each launch. The menu's login paths set it back to
            // false.
            setPreferenceIfShowingFeedback(getString(R.string.isShowFeedback), true);
            Logger.i(TAG,"preferences object is not null");
            Logger.i(TAG,"preferences numberAppLaunched before "+getNumberAppLuanch());
            // The launch counter goes up by one on every onCreate, including recreation. A stored
            // 4 becomes 5, and the feedback check then runs with 5.
            numberAppLuach("numberAppLaunched", getNumberAppLuanch() + 1);
            Logger.i(TAG,"preferences numberAppLaunched after "+getNumberAppLuanch());
            executeTheFeedbackMessage(getNumberAppLuanch());

        }
        // Reset on each onCreate, so a submission counts only for the current instance.
        AndroidConstants.isFeedbackSubmitted=false;
        //Add Search Fragment to Activity
        searchFragment = new SearchHeaderFragment();
        // The search header goes into the searchLayoutFragment container and is started
        // asynchronously by commit.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.searchLayoutFragment, searchFragment)
                .commit();

        // The client is built only once per instance. It is not connected here.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }

        mShortcutHelper = new ShortcutHelper(this);

        // Only in-process "On-Login-Success" broadcasts reach the login receiver.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mLoginBroadcastReceiver, new IntentFilter("On-Login-Success"));

    }

}
