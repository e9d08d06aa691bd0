package com.android.sears.activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.BrowseLandingFragment;
import com.android.sears.corenative.fragment.FeedbackDialog;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.pdp.WebViewDialogFragment;
import com.android.sears.corenative.fragment.pdp.wishlists.ManageListsFragment;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.member_messaging.L2MemberMessagingDialogFragment;
import com.android.sears.corenative.member_messaging.MemberMessaingAPIListener;
import com.android.sears.corenative.modals.AppSingleton;
import com.android.sears.corenative.modals.tec.member.message.Strategyitem;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.corenative.tasks.sal.logout.LogOutTask;
import com.android.sears.corenative.utils.CertonaUtil;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.model.AutoLoginController;
import com.android.sears.task.listener.GlobalErrorListener;
import com.android.sears.task.listener.MainWebInterfaceListener;
import com.android.sears.task.listener.NotificationCountListener;
import com.android.sears.task.listener.RouteChangeSuccessListener;
import com.android.sears.utility.ActivityUtils;
import com.android.sears.utility.FetchRoute;
import com.android.sears.utility.LocationServiceAvailibility;
import com.android.sears.utility.OmnitureUtils;
import com.android.sears.utility.StringsUtility;
import com.android.sears.utility.Variables;
import com.android.sears.webinterface.MainWebInterface;
import com.google.android.gms.common.api.GoogleApiClient;
import com.brivatia.android.R;
import java.util.ArrayList;
import java.util.Map;
import java.util.Stack;

/**
 * Base activity for the Side menu.
 */
public class MenuDrawerActivity extends BaseActivity implements RouteChangeSuccessListener, MainWebInterfaceListener, NotificationCountListener,
        GlobalErrorListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, NetworkChangeReceiver.ConnectivityReceiverListener, MemberMessaingAPIListener, IRPSessionUtils.ICookieChanged {

    /**
     * Static, so it is shared by every instance and keeps its value when the activity is recreated
     * in the same process. While true, callBackStrategyItems stops overwriting alertsCount.
     */
    public static boolean alertViewed;

    /**
     * Strings utility, used to get app specific strings.
     */
    public static StringsUtility sUt;

    /**
     * Unviewed alert total shown in the menu. It is written only by callBackStrategyItems, and
     * only while alertViewed is false.
     */
    public static int alertsCount = 0;

    /**
     * Set when the in-vehicle pickup item is tapped while GPS is off, so the flow can be picked up
     * once location is turned on.
     */
    public static boolean ivpMenuClicked = false;
    public static boolean isLogoOutClicked = false;

    public TextView cartCount;

    LocationManager locationManager;

    Context mContext;

    public ArrayList<Strategyitem> mStrategyItem;

    BaseActivity webViewActivity;

    public String zipCode = null;

    public String appName = "";

    /**
     * Can be called off the main thread, so the view change is posted with runOnUiThread. It also
     * marks the home screen for reload. cartCount must already be bound.
     */
    @Override
    public void logoutFlagReceived(final String relayBeanEmail) {

        Logger.i("LOGOUT", "CHANGE THE BELL ICON TO BUDDY ICON");
        AndroidConstants.isHomeReloadForLogin = true;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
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

        mStrategyItem = strategyItem;

        // A null list leaves alertsCount as it was, but the menu adapter below is still refreshed.
        if (mStrategyItem != null) {
            int count = 0;

            for (int i = 0; i < strategyItem.size(); i++) {

                // Items with template id 7, 15 or 17 are counted per unviewed child. Any other
                // item counts once if its own viewed value is 0. Example: a "7" item with children
                // viewed 0, 1, 0 plus a "3" item with viewed 0 gives a count of 3.
                if (strategyItem.get(i).getTemplateId().equalsIgnoreCase("7") ||
                        strategyItem.get(i).getTemplateId().equalsIgnoreCase("15") ||
                        strategyItem.get(i).getTemplateId().equalsIgnoreCase("17")) {
                    if (!strategyItem.get(i).getChilditems().isEmpty() && strategyItem.get(i).getChilditems().size() > 0) {
                        for (int j = 0; j < strategyItem.get(i).getChilditems().size(); j++) {
                            // Each child is a raw Map whose "viewed" entry must be a Double. A
                            // missing key or another numeric type throws while unboxing.
                            int viewed = ((Double) ((Map) strategyItem.get(i).getChilditems().get(j)).get("viewed")).intValue();
                            if (viewed == 0) {
                                count = count + 1;
                            }
                        }
                    } else {
                        count = 0;
                    }

                } else {

                    int viewed = strategyItem.get(i).getViewed();
                    if (viewed == 0) {
                        count = count + 1;
                    }

                }

            }

            Logger.d("count", "counts" + alertsCount);
            // Once alerts have been viewed, later callbacks leave the badge count untouched.
            if (!alertViewed)
                alertsCount = count;

        }

        // Redraws the menu so the badge reflects alertsCount.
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
        // Allows the commit after the activity state has been saved instead of throwing. The added
        // dialog can then be lost on restore.
        ft.commitAllowingStateLoss();

    }

    /**
     * OnClick of cart, redirects to Cart.
     */
    public void goToCart() {
        // Sets the flag on the page currently loaded before the cart URL replaces it.
        webView.loadUrl("javascript:sessionStorage.setItem('isExpress', 'false');");
        Logger.i("HEADER", "Cart is clicked: going to cart url " + FetchRoute.getCart());
        loadWebView(FetchRoute.getCart());
    }


    /**
     * Only builds a javascript: URL and sets nothing itself; the caller must load it. Example:
     * sessionId "s1", cartId "c9" gives
     * "javascript:sharedData.setCartId('c9');sharedData.setSessionId('s1');".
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
        // Pauses any product-detail web views still running before navigating away.
        if (ProductDetailFragment.sRunningWebviewContainer != null && ProductDetailFragment.sRunningWebviewContainer.size() > 0) {

            for (WebView sRunningWebViews : ProductDetailFragment.sRunningWebviewContainer) {
                sRunningWebViews.onPause();
            }
        }

        // Runs 2 seconds later, after the loads started below in this method have begun. mContext
        // must be this activity or the cast fails. The Handler binds to the calling thread's
        // looper, so this must run on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((MenuDrawerActivity) mContext).webView.clearHistory();
            }
        }, 2000);

        boolean isSubmenuClicked = false;

        // Labels are compared case-insensitively with localized strings, and the first match wins.
        // An unmatched name only triggers the drawer close at the end.
        if (itemName.equalsIgnoreCase(sUt.strById(R.string.menu_home))) {
            AndroidConstants.isHomeReloadForLogin = true;
            OmnitureUtils.trackBasicClick("Menu > Home");

            // The back stack is reset to hold only the home record.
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

            // A logged-out user goes straight to the pickup screen. A logged-in user must have GPS
            // on; otherwise a prompt is shown and the tap is remembered in ivpMenuClicked.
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
            // This local zipCode shadows the field of the same name.
            String zipCode = Util.getZipCode(this);
            loadWebView(FetchRoute.getStoreFinder() + "?zipCode=" + zipCode);
            OmnitureUtils.trackBasicClick("Menu > Services > Store Finder");


        } else if (itemName.equalsIgnoreCase(sUt.strById(R.string.menu_Parts_Services))) {
            OmnitureUtils.trackBasicClick("Menu > Services > Repair Services");

            // The repair URL depends on which substring the routing index contains. If neither
            // matches, nothing is loaded.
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
            // Request code 1 identifies this launch when the result comes back.
            startActivityForResult(new Intent(getApplicationContext(), SettingsActivity.class), 1);

            OmnitureUtils.trackBasicClick("Menu > Settings");


        } else if (itemName.equalsIgnoreCase(sUt.strById(R.string.menu_tools_services))) {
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

            FeedbackDialog fdb = FeedbackDialog.newInstance(this);
            Bundle b = new Bundle();
            b.putString("from", "Help & Contact Us");
            fdb.setArguments(b);
            // Uses the platform fragment manager, not the support manager used by the other
            // dialogs here. Lookups by the "feedbackDialog" tag must use the same manager.
            fdb.show(getFragmentManager(), "feedbackDialog");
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
            // The static flag is set before the load starts, so code reacting to that load already
            // sees it.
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

    /**
     * Shows the page inside this app in a dialog rather than in the main web view.
     */
    private void openWebViewInDialog(String url,String title) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        WebViewDialogFragment.newInstance(url,title, null).show(fragmentManager, WebViewDialogFragment.class.getName());
    }

    /**
     * Tries the Play Store app through the market scheme first. It falls back to the web listing
     * when no activity handles that scheme.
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
     * Opens the fixed link first; appId is used only when no activity can handle that link.
     * FLAG_ACTIVITY_NEW_TASK starts the target in its own task.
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
        // The user details are refreshed only after the logout request completes, on the main
        // thread.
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
        // Read before the session data is cleared below. A non-empty value decides whether
        // logoutFlagReceived runs.
        String email = PreferenceManager.getDefaultSharedPreferences(MenuDrawerActivity.this).getString("EMAIL", "");
        // Runs asynchronously; the local clearing below does not wait for the response.
        logOutTask.execute();
        ActivityUtils.clearMemberSession(MenuDrawerActivity.this, webView);
        Util.clearVisitedPDPData(mContext);
        AppSingleton.clear();

        if (email != null && !email.equalsIgnoreCase("")) {
            logoutFlagReceived(email);
        }

        MainWebInterface.sywrID = "";
        if (fromMyAcc) {
            // Fragments are removed before home is re-created, so the home screen is not stacked
            // on old screens.
            removeAllFragments(true);
            initHomeScreen();
        } else if (fromEmailSynce) {
            removeAllFragments(true);
            initHomeScreen();
            // Opens login on the personal info section after the email-sync logout.
            showLoginScreen(false, "personal_info");

        }

        // An auto-login attempt is made after every logout, whichever branch ran above.
        AutoLoginController autoLoginController = new AutoLoginController(this);
        autoLoginController.triggerAutoLogin();

    }
}
