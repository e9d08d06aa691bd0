package com.android.sears.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.android.sears.IVPU.IVPUHelper;
import com.android.sears.SearsApp;
import com.android.sears.adapter.LocationPrefAdapater;
import com.android.sears.adapter.MainMenuListAdapter;
import com.android.sears.adapter.NotificationPrefAdapter;
import com.android.sears.adapter.SubMenuListAdapter;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.fragment.DealsLandingFragment;
import com.android.sears.corenative.fragment.MemberMsgCenterFragment;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.UserAccountFragment;
import com.android.sears.corenative.member_messaging.MemberMessaingAPIListener;
import com.android.sears.corenative.modals.tec.member.message.Strategyitem;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.login.view.LoginBaseFragment;
import com.android.sears.parser.object.LocationPrefNode;
import com.android.sears.parser.object.NotificationPrefNode;
import com.android.sears.pushnotifications.PushNotificationsUpdateTask;
import com.android.sears.scanmodule.BarcodeScanActivity;
import com.android.sears.task.listener.GlobalErrorListener;
import com.android.sears.task.listener.MainWebInterfaceListener;
import com.android.sears.task.listener.NotificationCountListener;
import com.android.sears.task.listener.RouteChangeSuccessListener;
import com.android.sears.utility.ActivityUtils;
import com.android.sears.utility.FetchRoute;
import com.android.sears.utility.ListUtils;
import com.android.sears.utility.LocationPermission;
import com.android.sears.utility.NotificationUtils;
import com.android.sears.utility.OmnitureUtils;
import com.android.sears.utility.StringsUtility;
import com.google.android.gms.common.api.GoogleApiClient;
import com.brivatia.android.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import sears.com.location.LocationUpdater;

/**
 * Hosts the drawer menu and its submenus, the notification preferences panel and the handling of
 * permission results for scanning, location and IVPU.
 */
public class MenuDrawerActivity extends BaseActivity implements
        RouteChangeSuccessListener, MainWebInterfaceListener,
        NotificationCountListener, GlobalErrorListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        NetworkChangeReceiver.ConnectivityReceiverListener, MemberMessaingAPIListener, IRPSessionUtils.ICookieChanged{
    Context mContext;

    private String[] mainMenuListValues;
    private String[] helpMenuValues;
    private String[] giftcardMenuValues;
    private String[] toolsMenuValues;
    private String[] profileMenuValues;
    protected ListView menuListView;
    public boolean clickFromDeals = false;

    public static StringsUtility sUt;

    public static int alertsCount = 0;
    /**
     * Static, so it is shared across instances. It is set while the notification preferences panel
     * replaces the web and native containers.
     */
    static boolean isPushPageVisible = false;

    /**
     * Read and cleared by the handler for request code 2946.
     */
    public static boolean continueButtonClicked = false;
    private ArrayList adapterValue;
    NotificationPrefAdapter notifAdapter;
    LocationPrefAdapater locationprefAdapter;
    public ListView pushPreferences;
    public ListView locationPreferences;
    public String appName = "";
    LocationUpdater locationUpdater;
    BluetoothAdapter mBluetoothAdapter;
    public ArrayList<Strategyitem> mStrategyItem;
     public static boolean isLoginCalledSecondTime=false;
    private SharedPreferences preferences;
    BaseActivity webViewActivity;
    private boolean isReturningFromLocationPermissionRequest = false;


    @Override
    public void setUpUserDetails() {
        super.setUpUserDetails();

        checkVisibilityOfLogOutInMenu();
    }

    /**
     * Keeps the logout row in step with the login state whenever user details are refreshed or the
     * main menu is rebuilt. It does nothing to the menu when adapterValue or the list adapter is
     * still null, but it clears mStrategyItem in every case.
     */
    private void checkVisibilityOfLogOutInMenu() {
        if(mStrategyItem!=null){
            mStrategyItem.clear();
        }

        if (adapterValue != null && menuListView.getAdapter()!=null) {

            // indexOf returns -1 when the app-settings row is absent, so the logout row would then
            // be inserted at, or removed from, index 0.
            int positionToAddLogoutItem = adapterValue
                    .indexOf(getResources().getString(
                            R.string.menu_app_settings));
            if (IRPSessionUtils.isMemberLoggedIn()) {
                if (!adapterValue.contains(getString(R.string.menu_logout))) {
                    adapterValue.add(positionToAddLogoutItem + 1,
                            getString(R.string.menu_logout));
                }

            } else {
                // Removal is by position, not by value. It assumes the logout row sits directly
                // after the app-settings row, which is where the insert above places it.
                if (adapterValue.contains(getString(R.string.menu_logout))) {
                    adapterValue.remove(positionToAddLogoutItem + 1);
                }

            }

            // The alert count is reset every time the menu is refreshed.
            MenuDrawerActivity.alertsCount = 0;

            ((BaseAdapter) menuListView.getAdapter()).notifyDataSetChanged();
        }


    }

    /**
     * Closes the drawer only when the cart is being updated.
     */
    private void isDrawerHasToClose(boolean updateCart) {
        if (updateCart) {
            closeDrawerWithdelay();
        }
    }

    /**
     * Shows the deals landing screen, reusing the fragment registered under its tag when there is
     * one. It then marks the navigation as coming from deals.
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
            // This branch is only reached when the tagged fragment already exists, so fragment is
            // non-null here. Detaching and reattaching it rebuilds its view in place.
            transaction.detach(fragment).attach(fragment);
        }

        // The back-stack entry is added only when this screen is not already on top, so repeated
        // taps do not stack duplicate entries.
        boolean isFragmentAtTopStack = isfragmentAtTopOfBackStack(fragmentMgr, FragmentsTags.DEALS_LANDING_SREEN);
        if (!isFragmentAtTopStack) {
            transaction.addToBackStack(FragmentsTags.DEALS_LANDING_SREEN);
        }
        // commitAllowingStateLoss does not throw after the state has been saved, but the
        // transaction can then be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();

        showExistingNativeScreen();
        clickFromDeals = true;
    }

    private void launchMemberMsgCenterFragment() {

        FragmentManager fm = MenuDrawerActivity.this.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Clears the existing fragments first. This screen is always a new instance with a new
        // back-stack entry.
        webViewActivity.removeAllFragments(false);
        MemberMsgCenterFragment memberMsgCenterFragment = new MemberMsgCenterFragment();
        transaction.replace(R.id.container_fragment, memberMsgCenterFragment, FragmentsTags.MEMBER_MSG_CENTER_FRAGMENT);
        transaction.addToBackStack(FragmentsTags.MEMBER_MSG_CENTER_FRAGMENT);
        transaction.commitAllowingStateLoss();

    }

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
        // Switches from the web view to the native container only when the web view is showing.
        // INVISIBLE keeps the web container's layout space.
        if (mWebContainer.getVisibility() == View.VISIBLE) {
            mWebContainer.setVisibility(View.INVISIBLE);
            mContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the destination and sets the static login flags before loading the login route.
     * Without a web view it only closes the menu.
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

        // Runs on the UI thread because it changes view visibility and the caller may be on
        // another thread. isPushPageVisible lets closeMenu() restore the web container later.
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
                        if (NotificationUtils.isNotificationEnabled()) {
                            notificationText
                                    .setText(Html.fromHtml(getString(R.string.settings_on)));

                        } else {
                            notificationText
                                    .setText(Html.fromHtml(getString(R.string.settings_off)));

                        }
                        notificationText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View paramView) {
                                Intent localIntent = new Intent();
                                localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri localUri = Uri.fromParts("package", SearsApp
                                        .getSearsApplication().getPackageName(), null);
                                localIntent.setData(localUri);
                                // Request codes 500, 501 and 502 identify returns from the
                                // Bluetooth, location and app-details settings screens.
                                startActivityForResult(localIntent, 502);
                            }
                        });

                        TextViewSansBold locationText = (TextViewSansBold) findViewById(R.id.location_banner_text);


                        // Any value other than "Sears" takes the red palette. In that case the
                        // Bluetooth row is also hidden.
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
                                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 501);

                            }
                        });



                        View bluetoothView = findViewById(R.id.BluetoothLayout);
                        if(appName.equals("Sears")){

                            TextViewSansBold bluetoothText = (TextViewSansBold) findViewById(R.id.bluetooth_banner_text);
                            bluetoothText.setTextColor(getResources().getColor(R.color.blue_sears));

                            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                            // getDefaultAdapter returns null on devices without Bluetooth. The
                            // settings click listener is attached only when an adapter exists.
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
                                    public void onClick(View paramView) {
                                        Intent localIntent = new Intent();
                                        localIntent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
                                        startActivityForResult(localIntent, 500);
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
                        // Called after setAdapter so that the rows are available to size each list
                        // from.
                        ListUtils.setDynamicHeight(pushPreferences);
                        ListUtils.setDynamicHeight(locationPreferences);

                    }

                };

            }
        });
    }



    /**
     * The web container is restored only if the preferences panel was open. The native container
     * stays hidden in that case.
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
     * Sleeps 50 ms on a new background thread and then closes the drawers on the UI thread, so the
     * UI thread is never blocked. Each call starts a separate thread.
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
     * The parameter is ignored. This closes the drawer at once, without the delay, and marks the
     * preferences panel as visible, so the next closeMenu() call restores the web container.
     */
    protected void closeMenu(boolean paramBoolean) {
        mDrawerLayout.closeDrawers();
        isPushPageVisible = true;
    }

    private void openHelpAndContactUsSubMenu(String title) {

        ArrayList<String> subMenu = null;


        if (title.equalsIgnoreCase(sUt
                .strById(R.string.menu_help_contact_us))) {
            subMenu = new ArrayList<String>(Arrays.asList(helpMenuValues));
        }

        // Unlike the other submenus, the main menu is rebuilt from adapterValue and gets the
        // logout check again.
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
     * Titles are matched case-insensitively against resource strings. An unmatched title leaves
     * subMenu null for the submenu adapter.
     */
    protected void openSubmenu(String title) {
        ArrayList<String> subMenu = null;

        if (title.equalsIgnoreCase(sUt.strById(R.string.menu_help_contact_us))) {
            subMenu = new ArrayList<String>(Arrays.asList(helpMenuValues));
            // A fixed label appended as the last row of the Help submenu. It does not come from
            // resources.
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
            // The main menu always shows adapterValue, not the list built above.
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
                // Notifies the page through JavaScript before opening the native search screen.
                // The cast requires the context to be an Activity, and the search result comes
                // back under request code 1.
                webView.loadUrl("javascript:androidNativeSearch();");
                Intent intent = new Intent(context, Search.class);
                ((Activity) context).startActivityForResult(intent, 1);
            }
        });
    }

    public void onScanClicked(String paramString) {

        // Paths containing "/p-" open the native product detail screen. Everything else, including
        // null, goes to the web view.
        if (paramString != null && paramString.contains("/p-")) {
            dismissBaseProgressDialog();
            showExistingNativeScreen();
            ProductDetailFragment.showPdpScreen(this, null, paramString, false, true, false, false);

        } else {
            loadWebView(paramString);
        }
    }

    private boolean showSearchFragment = false;
    private String searchString = "";

    public void onClickedSearch(String text) {
        this.showSearchFragment = true;
        this.searchString = text;
        // Stores the query in the fields and then calls onResumeFragments directly instead of
        // waiting for the next resume.
        onResumeFragments();
    }

    public void removeWelcomePageSettings() {
        // commit() writes synchronously, so the cleared welcome flag is on disk before this method
        // returns.
        preferences.edit().putBoolean("welcomeAccepted", false).commit();
    }

    public void onClickedIVP() {
        // Rotation is unlocked before IVPU launches.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);

        IVPUHelper ivpuHelper = new IVPUHelper(MenuDrawerActivity.this);
        ivpuHelper.launchIVPU();
    }

    @Override
    public void setInStoreJavascript() {
        ActivityUtils.setInStoreJavascript(this, webView);

    }

    private void attemptGeofenceAndBeaconsStart() {
        // Below API 23, permissions are granted at install time. From API 23 on, the libraries
        // start only when fine location is granted.
        if (Build.VERSION.SDK_INT < 23) {
            startGeofenceAndBeaconLibrary();
        } else if(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startGeofenceAndBeaconLibrary();
        }
    }

    /**
     * Results with an empty grantResults array, which happens when the request is interrupted,
     * skip every case here and go straight to the base class. Codes not listed below also go to
     * the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("MENU_DRAWER","********REQUESTCODE****** - " + requestCode);
        if (grantResults != null && grantResults.length > 0) {
            switch (requestCode) {

                // All four location request codes set the returning flag. Code 2942 starts
                // geofencing before the dialog check, while the other three run the check first.
                // Each one starts only when the first result is granted.
                case 2942:
                case 2943:
                case 2944:
                case 2945:
                    isReturningFromLocationPermissionRequest = true;
                    if(requestCode == 2942) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            attemptGeofenceAndBeaconsStart();
                        }
                        LocationPermission.checkNeedsDialog(this);
                    }
                    else if(requestCode == 2943) {
                        LocationPermission.checkNeedsDialog(this);
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            attemptGeofenceAndBeaconsStart();
                        }
                    }
                    else if(requestCode == 2944) {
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
                // Only acts when the continue button started the request. A denial returns to
                // home, and a grant unlocks rotation and launches IVPU before starting geofencing.
                // The flag is then cleared, and the base class always sees this result as well.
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
                // Each camera case starts the scanner with its own request code, so the activity
                // result can tell the callers apart. Each case also records the scan page view.
                case 9999:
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
                case 6666:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Intent scan = new Intent(MenuDrawerActivity.this,
                                BarcodeScanActivity.class);
                        startActivityForResult(scan,
                                6666);
                        OmnitureUtils.trackBasicPageView("scan page", "scan page", OmnitureUtils.getSid(), "");                    } else {

                        //Cancel camera operation
                        Toast.makeText(MenuDrawerActivity.this, getString(R.string.camera_permission_message), Toast.LENGTH_SHORT).show();
                    }
                    break;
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
                // Launches the scanner with request code 5, so its result is handled the same way
                // as a scan started from case 5.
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

}
