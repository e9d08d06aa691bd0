/*
 * Hosts a native container and a WebView side by side for the app's drawer activities, switches
 * which one is visible, and sends every web navigation through loadWebView. loadWebView rewrites
 * the URL, chooses between a full page load and in-page script routing, forces reloads for some
 * pages and later clears history. The activity also handles the offer popups driven by a headless
 * OfferManager fragment, and fills the drawer with member points, the current store and version or
 * upgrade notices. Several methods cast this to MenuDrawerActivity, so the concrete activity must
 * be one. onCreate starts a store lookup that triggers the subclass hook startHomeLoad, and many
 * view references are static fields shared beyond one instance.
 */
package com.android.sears.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.sears.ResourceProvider;
import com.android.sears.SearsApp;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.coremodule.models.AppUpgradeModel;
import com.android.sears.corenative.Parser.HomeJSONParser;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.customviews.builders.GiftRegistryViewBuilder;
import com.android.sears.corenative.fragment.FeedbackDialog;
import com.android.sears.corenative.fragment.NativeDialogFragment;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.modals.home.AvailablePointsDataModel;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.location.ZipCodeLocationModal;
import com.android.sears.corenative.modals.tec.member.points.PointsModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.receivers.NetworkChangeUtil;
import com.android.sears.corenative.tasks.layoutapis.PointsUpdateTask;
import com.android.sears.corenative.tasks.sal.store.ZipCodeLocationTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.home.models.UserData;
import com.android.sears.offers.IssuanceResultModal;
import com.android.sears.offers.OfferManager;
import com.android.sears.offers.OfferModal;
import com.android.sears.offers.RedeemSpinner;
import com.android.sears.offers.model.Offer;
import com.android.sears.services.BannerDataSource;
import com.android.sears.services.ListDataSource;
import com.android.sears.services.ResponseCallback;
import com.android.sears.third_party_utils.AkamaiUtility;
import com.android.sears.utility.ActivityUtils;
import com.android.sears.utility.OmnitureUtils;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.brivatia.android.R;

import java.math.RoundingMode;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import retrofit2.Response;

/**
 * Abstract: subclasses supply startHomeLoad. Offer callbacks arrive from OfferManager, OfferModal
 * and IssuanceResultModal. Popup menu picks are forwarded through IOptionsMenuListener.
 */
public abstract class InitialOfferActivity extends AppCompatActivity implements OfferManager.Listener,
        OfferModal.Listener, IssuanceResultModal.Listener,
        PopupMenu.OnMenuItemClickListener {

    /**
     * Static, so one listener is shared by every instance. showNativeScreenAfterReconnect calls it
     * with true when the home fragment is on top after the network returns.
     */
    public static OnConnectedRefreshListener connectedRefreshListener;
    private static final long DialogTimeOut = 750;
    public View mContainer;
    public View mWebContainer;
    public View prefNotification;
    public static TextViewSansBold feedback_description_tv;
    public static LinearLayout feedback_layout;
    public static TextViewSansBold feedback_second_tv;
    public static LinearLayout image_view_cross;
    public static RelativeLayout feedbackContent;
    public static TextView versionName;
    public static TextViewOpenSansRegular versionDescription;
    /**
     * loadWebView clears this flag after it forces a reload of a page whose URL contains the
     * requested one.
     */
    public static boolean iszipcodeChanged;
    /**
     * Both start as "blank" and are overwritten by loadWebView. mNativeToWebCallingURL changes
     * only when the native container is visible at the end of that call, and mDesiredURL changes
     * on every call.
     */
    public static String mNativeToWebCallingURL = "blank";
    public static String mDesiredURL = "blank";
    public static String APP_VERSION;
    public static String APP_DESCRIPTION;
    /**
     * One-shot flag: showWebContainer sets it when the device is online, and showWebScreen swaps
     * the containers only while it is true and then resets it.
     */
    public boolean isStartDetails = false;
    public ProgressDialog mBaseProgressDialog;
    public Button btnTryAgain;
    public RelativeLayout llEmptyState;
    public View emptyStateView;
    protected DrawerLayout mDrawerLayout;
    public WebView webView;
    public AppBarLayout appBar;
    /**
     * True between onStop and the next onStart. showNonCancelableBaseProgressDialog checks it so
     * that no dialog is shown for a stopped activity.
     */
    private boolean isActivityStopped;
    public static ImageView mL4MsgImg;
    public static TextView mL4MsgDismiss;
    public static RelativeLayout mL4MsgContainer;
    public static RelativeLayout mL1MsgContainer;
    public static RelativeLayout mLMsgContainer;
    public static TextView mL4MsgOfferEnds;
    private ImageView feedback_cross;
    public static TextView mL4MsgSuprisePoints;
    public static LinearLayout mL4SurprisePointsLayout;
    public static TextView mL4MsgDescription;
    public static TextView mL4MsgTitle;
    public static TextView mL4MsgDetails;
    public static TextView mL4MsgCountDown;
    public static TextView mL1MsgTitle;
    public static TextView mL1CallToAction;
    public static TextView mL1CallToAction2;
    public static Boolean showMemberMessage = false;
    /**
     * App-indexing client: built in onCreate, connected in onStart and disconnected in onStop.
     */
    private GoogleApiClient client;
    private ProgressBar homeSpinner;
    private View loggedInUserLayout;
    private View guestUserLayout;
    private String TAG = "InitialOfferActivity";
    /**
     * Replaced on every setCurrentStore call, including with null. It is notified only after the
     * asynchronous zip code lookup completes.
     */
    public UpdateCurrentStoreListener listener = null;
    public NavigationView mNavigationView;
    public TextView mUserNameTextView;
    /**
     * Receives popup menu picks from onMenuItemClick, which calls it without a null check. It must
     * therefore be set through setOptionsMenuListener before any handled item is clicked.
     */
    private IOptionsMenuListener optionsMenuListener;
    public TextView currentStore = null;
    public Toolbar actionbar;
    public ImageView profileButton;

    /**
     * Subclass hook called from setCurrentStore when isFromStartUp is true. onCreate passes true,
     * so each creation starts the home load, either immediately or after the zip code lookup
     * finishes.
     */
    public abstract void startHomeLoad();

    /**
     * For a guest, publishes a success with null data on both shared status holders so observers
     * drop any member data they hold. A logged-in member's data is left untouched.
     */
    public void updateUserData() {
        if(!IRPSessionUtils.isMemberLoggedIn()) {
            SearsApp.userDataResponseStatus.setSuccess(null);
            ListDataSource.listData.setSuccess(null);
        }
    }

    public interface OnConnectedRefreshListener {
        void onConnectedRefresh(boolean isHitPositive);
    }

    /**
     * Implemented by callers of setCurrentStore that need to know when the store label has been
     * refreshed by the lookup task.
     */
    public interface UpdateCurrentStoreListener {
        void storeUpdated();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawer_activity);
        // Locks portrait during creation. onResume relaxes this to sensor portrait, which allows
        // either upright orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Runs before the remaining views and the toolbar are bound. In the saved-store branch,
        // startHomeLoad is called synchronously right here; in the lookup branch it is called
        // later from the task result.
        setCurrentStore(Util.getZipCode(this), null, true);
        webView = (WebView) findViewById(R.id.sWebview);
        emptyStateView = findViewById(R.id.view_empty_state);
        // The empty-state root is found inside the included view by the same id. showWebContainer
        // passes it, together with btnTryAgain, to NetworkChangeUtil when the device is offline.
        llEmptyState = (RelativeLayout) emptyStateView.findViewById(R.id.view_empty_state);
        appBar = (AppBarLayout) findViewById(R.id.appbar);
        mContainer = findViewById(R.id.container);
        mWebContainer = findViewById(R.id.content);
        prefNotification = findViewById(R.id.push_settings);
        feedback_layout = (LinearLayout) findViewById(R.id.feedback_layout);
        feedbackContent = (RelativeLayout) findViewById(R.id.feedbackContent);
        feedback_description_tv = (TextViewSansBold) findViewById(R.id.feedback_description_tv);
        feedback_second_tv = (TextViewSansBold) findViewById(R.id.feedback_second_tv);
        feedback_cross = (ImageView) findViewById(R.id.feedback_cross);
        image_view_cross = (LinearLayout) findViewById(R.id.image_view_cross);
        btnTryAgain = (Button) findViewById(R.id.btn_try_again);
        // Tapping the feedback banner opens FeedbackDialog with "Home" as its source. It uses the
        // platform fragment manager, not the support one used for the offer dialogs.
        feedbackContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackDialog feedbackDialog = FeedbackDialog.newInstance(InitialOfferActivity.this);
                Bundle bundle = new Bundle();
                bundle.putString("from", "Home");
                feedbackDialog.setArguments(bundle);
                feedbackDialog.show(InitialOfferActivity.this.getFragmentManager(), "feedbackDialog");
            }
        });
        // Both close targets only hide the banner; nothing is persisted here.
        image_view_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(feedbackContent != null) {
                    feedbackContent.setVisibility(View.GONE);
                }
            }
        });
        feedback_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(feedbackContent != null) {
                    feedbackContent.setVisibility(View.GONE);
                }
            }
        });
        loggedInUserLayout = findViewById(R.id.login_user_layout);
        guestUserLayout = findViewById(R.id.guest_user_layout);
        mUserNameTextView = (TextView) findViewById(R.id.userName);
        mNavigationView = (NavigationView) findViewById(R.id.navigation_view);
        mLMsgContainer = (RelativeLayout) findViewById(R.id.app_messaging_layout);
        mL1MsgContainer = (RelativeLayout) findViewById(R.id.l1_member_messaging);
        mL4MsgContainer = (RelativeLayout) findViewById(R.id.l4_member_messaging);
        mL4MsgTitle = (TextView) findViewById(R.id.app_message_title);
        mL4MsgDescription = (TextView) findViewById(R.id.app_message_text);
        mL4MsgDetails = (TextView) findViewById(R.id.app_message_see_details);
        mL4MsgDismiss = (TextView) findViewById(R.id.app_message_dismiss);
        mL4MsgImg = (ImageView) findViewById(R.id.app_message_image);
        mL4MsgCountDown = (TextView) findViewById(R.id.app_message_countdown);
        mL4MsgOfferEnds = (TextView) findViewById(R.id.app_message_offer_ends);
        mL4SurprisePointsLayout = (LinearLayout) findViewById(R.id.app_surprise_points);
        mL4MsgSuprisePoints = (TextView) findViewById(R.id.app_surprise_points_dollar);
        mL1MsgTitle = (TextView) findViewById(R.id.app_l1message_title);
        mL1CallToAction = (TextView) findViewById(R.id.app_l1message_actionlink);
        mL1CallToAction2 = (TextView) findViewById(R.id.app_l1message_actionlink2);
        homeSpinner = (ProgressBar) findViewById(R.id.home_spinner);
        // One dialog instance is reused by all the show and dismiss helpers. Each show helper sets
        // cancelability and the message before showing it.
        mBaseProgressDialog = new ProgressDialog(this);
        actionbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(actionbar);
        profileButton = (ImageView) findViewById(R.id.profileButton);
        // Needs mNavigationView and actionbar, so it must stay after both are assigned.
        setUpNavigationViewAndDrawer();
        // After recreation the fragment manager restores the tagged OfferManager, so a new one is
        // added only when none is found. commit is asynchronous, so getOfferManager can still
        // return null until the transaction runs.
        if (getOfferManager() == null) {
            OfferManager offerManager = OfferManager.newInstance();
            getSupportFragmentManager().beginTransaction().add(offerManager, "offerManager").commit();
        }
        TextView join_free = (TextView) findViewById(R.id.join_free_link);
        // ORs in the underline flag so the existing paint flags are kept.
        join_free.setPaintFlags(join_free.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        join_free.setText(getString(R.string.join_free));
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    @Override
    protected void onStop() {

        super.onStop();
        // Ends the indexing action before disconnecting. onStart mirrors this by connecting first
        // and then starting the action.
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        isActivityStopped = true;
        client.disconnect();
    }

    @Override
    protected void onStart() {
        super.onStart();

        client.connect();
        isActivityStopped = false;
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    protected void onResume() {
        super.onResume();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    /**
     * homeSpinner may be missing from the layout, so the show, hide and visibility helpers all
     * null-check it. isProgressBarVisible reports GONE in that case.
     */
    public void showProgressBar() {
        if(homeSpinner != null) {
            homeSpinner.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgressBar() {
        if(homeSpinner != null) {
            homeSpinner.setVisibility(View.GONE);
        }
    }

    public int isProgressBarVisible() {
        if(homeSpinner != null) {
            return homeSpinner.getVisibility();
        }
        return View.GONE;
    }

    public void showNonCancelableBaseProgressDialog() {
        showNonCancelableBaseProgressDialog("Loading...");
    }

    public void showNonCancelableBaseProgressDialog(String message) {
        // Shows the dialog only when the activity is not stopped and the dialog is not already up.
        // A second call while it is showing keeps the first message.
        if (!isActivityStopped && mBaseProgressDialog != null && !mBaseProgressDialog.isShowing()) {
            mBaseProgressDialog.setCanceledOnTouchOutside(false);
            mBaseProgressDialog.setCancelable(false);
            mBaseProgressDialog.setMessage(message);
            mBaseProgressDialog.show();
        }
    }

    public void showCancelableBaseProgressDialog() {
        showCancelableBaseProgressDialog("Please wait...");
    }

    /**
     * Cancelability and the message are updated even when the dialog is already visible, so a
     * repeated call changes the text that is shown.
     */
    public void showCancelableBaseProgressDialog(String message) {
        mBaseProgressDialog.setCanceledOnTouchOutside(true);
        mBaseProgressDialog.setCancelable(true);
        mBaseProgressDialog.setMessage(message);
        if (mBaseProgressDialog != null && !mBaseProgressDialog.isShowing()) {
            mBaseProgressDialog.show();
        }
    }

    /**
     * Uses the long duration unless shortDuration is true; the one-argument overload always uses
     * long.
     */
    public void showToast(String message, boolean shortDuration) {
        Toast.makeText(this, message,
                shortDuration ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }

    public void showToast(String message) {
        showToast(message, false);
    }

    /**
     * The dialog is left open while MenuDrawerActivity reports that a web page is still loading,
     * including when this is called from onPause; onDestroy dismisses it regardless.
     */
    public void dismissBaseProgressDialog() {
        if(!((MenuDrawerActivity) this).mWebPageLoading) {
            if (mBaseProgressDialog != null && mBaseProgressDialog.isShowing()) {
                mBaseProgressDialog.dismiss();
            }
        }
    }

    /**
     * Returns null while the headless fragment is not attached. The offer callbacks below call it
     * without a check and rely on onCreate having added the fragment.
     */
    public OfferManager getOfferManager() {
        Fragment offerManager = getSupportFragmentManager().findFragmentByTag("offerManager");
        if (offerManager == null) return null;

        return (OfferManager) offerManager;
    }

    /**
     * Uses the same tag as onDisplayOfferModal, so at most one offer modal is tracked.
     */
    private OfferModal getOfferModal() {
        Fragment dialog = getSupportFragmentManager().findFragmentByTag("offerModal");
        if (dialog == null) return null;

        return (OfferModal) dialog;
    }

    @Override
    public boolean isReadyForModal() {
        // An offer may pop up over the native screen, or while the web view shows the index page.
        // The URL is decoded first, and a null URL or a decoding failure leaves it unchanged.
        // Matching ignores case and allows one trailing slash on either side, and any URL
        // containing "home" also passes. Example: a page equal to INDEX followed by "/" matches
        // the fourth check.
        String url = webView.getUrl();
        if (mContainer.getVisibility() == View.VISIBLE) return true;
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (Exception ignored) {

        }
        if ((!TextUtils.isEmpty(url)) && (!TextUtils.isEmpty(RoutingConstants.INDEX))) {
            if (RoutingConstants.INDEX.equalsIgnoreCase(url)) return true;
            if (url.contains("home")) return true;
            if (RoutingConstants.INDEX.equalsIgnoreCase(url + "/")) return true;
            if ((RoutingConstants.INDEX + "/").equalsIgnoreCase(url)) return true;
        }
        return false;
    }

    @Override
    public void onDisplayOfferModal(Offer offer, String offerPrompt) {
        // Showing the same offerId again does nothing. A different offer dismisses the visible
        // modal before the new one is shown.
        OfferModal offerModal = getOfferModal();
        if (offerModal != null) {
            if (offerModal.getOffer().offerId == offer.offerId) return;

            offerModal.dismiss();
        }

        offerModal = OfferModal.newInstance(offer, offerPrompt);

        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        offerModal.show(fragmentTransaction, "offerModal");
    }

    @Override
    public void onDisplayRedemptionSpinner() {
        // Prevents stacked spinners. onDismissRedemptionSpinner finds the spinner by the same tag
        // and does nothing if none exists.
        Fragment existingSpinner = getSupportFragmentManager().findFragmentByTag("redeemSpinner");
        if (existingSpinner != null) return;

        RedeemSpinner redeemSpinner = RedeemSpinner.newInstance();

        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        redeemSpinner.show(fragmentTransaction, "redeemSpinner");
    }

    @Override
    public void onDismissRedemptionSpinner() {
        Fragment redeemSpinner = getSupportFragmentManager().findFragmentByTag("redeemSpinner");
        if (redeemSpinner == null) return;

        ((RedeemSpinner) redeemSpinner).dismiss();
    }

    @Override
    public void onDisplayIssuanceResultModal(Offer offer, String issuanceResultHTML) {
        // Any previous result modal is dismissed first, so only the latest issuance result stays
        // on screen.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("issuanceResultModal");
        if (fragment != null) {
            ((DialogFragment) fragment).dismiss();
        }

        IssuanceResultModal issuanceResultModal = IssuanceResultModal.newInstance(offer, issuanceResultHTML);

        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        issuanceResultModal.show(fragmentTransaction, "issuanceResultModal");
    }

    @Override
    public void onDisplayOfferDetails() {
        // Offer details are a web page built from the routing index plus this path, loaded through
        // the normal loadWebView route.
        String savingsPointsUrl = RoutingConstants.getIndexWithPath("surprisePtsLanding");

        loadWebView(savingsPointsUrl);
    }

    @Override
    public void onOfferOptIn(Offer offer) {
        // The analytics event is sent through a script in the page, with offerName escaped
        // inside the single-quoted array element. getOfferManager must return non-null
        // here.
        String optInOmnitureValue = "['SpecialOffers Popup>Yes I Accept Button Clicked>"+escapeJsString(offer.offerName)+"']";
        // Issued as a javascript: URL, so the tracking call runs inside the current page instead
        // of navigating. Example: an offer named Kid's Day yields the element 'SpecialOffers
        // Popup>Yes I Accept Button Clicked>Kid\'s Day'.
        String url = "javascript:fireOmnitureEvent(\"trackGenericClick\"," + optInOmnitureValue + ");";
        webView.loadUrl(url);
        // Opting in marks the offer as redeemable in OfferManager.
        getOfferManager().setCanRedeemOffer(offer);
    }

    @Override
    public void onOfferOptOut(Offer offer) {
        String optOutOmnitureValue = "['SpecialOffers Popup>No Thanks Button Clicked>"+escapeJsString(offer.offerName)+"']";
        String url = "javascript:fireOmnitureEvent(\"trackGenericClick\"," + optOutOmnitureValue + ");";
        webView.loadUrl(url);
        // Opting out only asks OfferManager to recompute its state; no offer is marked redeemable.
        getOfferManager().updateState();
    }

    /**
     * Backslashes are doubled before quotes are escaped. In the other order, the backslash added
     * before each quote would itself be doubled and would end the string early. Example: Kid's
     * becomes Kid\'s. A null name returns null, which callers concatenate as the text "null".
     */
    private static String escapeJsString(String value) {
        if (value == null) return null;
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    @Override
    public void onRequestLogin(Offer offer) {
        // The offer is flagged redeemable before login starts. Login is opened by simulating a tap
        // on the profile button.
        Toast.makeText(this, R.string.login_for_offer_toast, Toast.LENGTH_LONG).show();
        getOfferManager().setCanRedeemOffer(offer);
        profileButton.performClick();
    }

    public void showWebScreen() {
        // The zip code is pushed to the page on every call. The container swap happens only when
        // showWebContainer has set isStartDetails, and the flag is cleared on every call.
        AndroidConstants.isHomeScreenVisible = false;
        Util.setZipCodeToWeb(webView,Util.getZipCode(this));
        if (isStartDetails) {
            Util.setZipCodeToWeb(webView, Util.getZipCode(this));
            prefNotification.setVisibility(View.GONE);
            mContainer.setVisibility(View.GONE);
            mWebContainer.setVisibility(View.VISIBLE);
        }
        isStartDetails = false;
    }

    public void showExistingNativeScreen() {
        // Loading about:blank drops the current page before the native container is shown again.
        // The app message is hidden here, whereas showNativeScreenAfterReconnect shows it.
        webView.loadUrl("about:blank");
        mContainer.setVisibility(View.VISIBLE);
        mWebContainer.setVisibility(View.GONE);
        prefNotification.setVisibility(View.GONE);
        ((MenuDrawerActivity) this).hideAppMessage();
    }

    public void showNativeScreenAfterReconnect() {

        mWebContainer.setVisibility(View.GONE);
        mContainer.setVisibility(View.VISIBLE);
        prefNotification.setVisibility(View.GONE);
        ((MenuDrawerActivity) this).showAppMessage();
        // The shared listener gets a refresh signal only when the top back stack entry is the home
        // screen and that fragment still exists. An empty back stack yields "", so no refresh is
        // sent.
        String currentFragmentTag = getCurrentFragmentTag();
        if(currentFragmentTag != null) {
            if(FragmentsTags.HOME_SREEN.equals(currentFragmentTag)){
                Fragment existingHome = getSupportFragmentManager().findFragmentByTag(FragmentsTags.HOME_SREEN);
                if(existingHome != null) {
                    if(connectedRefreshListener != null) {
                        connectedRefreshListener.onConnectedRefresh(true);
                    }
                }
            }
        }
    }

    /**
     * Returns the name of the newest back stack entry, or "" when the stack is empty. An entry
     * added without a name yields null.
     */
    private String getCurrentFragmentTag() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        return supportFragmentManager.getBackStackEntryCount() != 0
                ? supportFragmentManager.getBackStackEntryAt(supportFragmentManager.getBackStackEntryCount() - 1).getName()
                : "";
    }

    public void showWebContainer() {
        // When online, the containers are swapped through showWebScreen. When offline, the web
        // container shows the empty-state view with a retry button instead of a page, the app bar
        // is hidden, the drawer is closed and the progress dialog is dismissed.
        MenuDrawerActivity.isLoginCalledSecondTime = false;
        ((MenuDrawerActivity) this).hideAppMessage();
        if (RestClient.isOnline(this)) {
            isStartDetails = true;
            showWebScreen();
        } else {
            mContainer.setVisibility(View.GONE);
            prefNotification.setVisibility(View.GONE);
            mWebContainer.setVisibility(View.VISIBLE);
            mDrawerLayout.closeDrawers();
            appBar.setVisibility(View.GONE);
            dismissBaseProgressDialog();
            NetworkChangeUtil.showEmptyState(llEmptyState, btnTryAgain);
        }
    }

    /**
     * Shows the web screen after the given delay
     */
    public void showWebScreen(int delay) {
        // Posts to the main looper, so the UI work runs on the main thread whichever thread calls
        // this. Clearing mIsWebviewDelayNeeded first lets later loadWebView calls show the web
        // container directly again.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MenuDrawerActivity.mIsWebviewDelayNeeded = false;
                showWebContainer();
                dismissBaseProgressDialog();
            }
        }, delay);
    }

    /**
     * Steps the web view back through its history only while the web container is hidden. It stops
     * as soon as the container is visible or no earlier page remains.
     */
    public void clearWebView(){
        while (webView != null && webView.canGoBack()){
            if(mWebContainer.getVisibility() == View.GONE) {
                webView.goBack();
            } else {
                break;
            }
        }
    }


    @Override
    protected void onPause() {
        // Subject to the page-loading rule of dismissBaseProgressDialog. onDestroy dismisses the
        // dialog unconditionally.
        dismissBaseProgressDialog();
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        if (mBaseProgressDialog != null && mBaseProgressDialog.isShowing()) {
            mBaseProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Every web navigation passes through here. The URL is rewritten in order: beta origin flag,
     * tracking id, then scheme fix-ups. It is then loaded in full or handed to the page's script
     * router. Some pages are force-reloaded, and the web container, offer state and history are
     * updated. Example: a beta build loading a path without a query gets ?origin=beta, then
     * &appvi= plus the tracking id.
     */
    public void loadWebView(String url) {
        Logger.d(LoggerTags.TAG_REROUTE, TAG + " " + url);
        // Every URL except captcha pages is recorded with NavigationHelper before any rewriting,
        // so the record holds the URL exactly as passed in.
        if(!url.contains("captcha")) {
            NavigationHelper.addWebViewbackStackRecord(url);
        }
        // For a beta environment, the origin parameter is joined with ? or & depending on whether
        // the URL already has a query.
        String env = Util.getStringSharedPreference(this, "BYOD_APP_ENV");
        if (url != null && env != null) {
            if (env.contains("beta")) {
                if (url.contains("?")) {
                    url = url + "&origin=beta";
                } else {
                    url = url + "?origin=beta";
                }
            }
        }
        AkamaiUtility.startEvent("Loading url " + url);



        // This flag is only written to the log line below.
        boolean nativeSkipLoaded = isNativeSkipLoaded();
        String currentWebURl = "";
        Logger.e("MENU_DRAWER", nativeSkipLoaded + "");
        hideKeyBoard();

        // The cache is disabled so each load fetches fresh content. Hardware layers are used from
        // KitKat on, and software layers before that.
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Promo pages other than the local ad keep the web container hidden. The same rule runs
        // again below after the tracking id is added, where it also stops loading and shows the
        // native container.
        if (url.contains("promos")) {
            if (!url.contains("your-local-ad")) {
                mWebContainer.setVisibility(View.GONE);
            }
        }
        // PDFs and the listed hosts and patterns are also handed to an external viewer through
        // ACTION_VIEW. Execution continues, so the web view still loads the same URL below.
        if ((url.contains("pdf") || url.contains("s7.sears.com") || url.contains(".17") || url.contains("s.shld.net"))) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
        if (webView != null && !TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                // Appends the tracking id from OmnitureUtils, using ? or & in the same way as the
                // beta step.
                url = url + "&appvi=" + OmnitureUtils.returnOmnTrackingId();
            } else {
                url = url + "?appvi=" + OmnitureUtils.returnOmnTrackingId();
            }
            try {
                if (url.contains("/promos/")) {
                    if (!url.contains("your-local-ad")) {
                        mWebContainer.setVisibility(View.GONE);
                        webView.stopLoading();
                        mContainer.setVisibility(View.VISIBLE);
                    }
                }
               // A scheme-relative URL gets http: prepended, and the next step upgrades http to
               // https. URLs containing port 3000 or the other excluded host keep http.
               if (url.startsWith("//")) {
                    url = "http:" + url;
                }
               if (url.contains("http://") && !url.contains(":3000") && !url.contains("solveandwin.hit2c")) {
                    url = url.replace("http://", "https://");
                }

                // Captured before this call loads anything. The current page decides the load
                // strategy and the reload checks below.
                currentWebURl = webView.getUrl();

                if (currentWebURl != null) {
                    // A plain full load is used when the target equals the current page or the
                    // index URL, when the platform is below Jelly Bean, or when shouldRoute
                    // returns false.
                    if (currentWebURl.equalsIgnoreCase(url)) {
                        Logger.i("loadWebView", "loading whole URL");
                        webView.loadUrl(url);
                    } else {
                        if (url.equalsIgnoreCase(RoutingConstants.INDEX) || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN || !shouldRoute(url)) {
                            webView.loadUrl(url);
                        } else {
                            Logger.i("LOADWEBVIEW", "url before truncating base is: " + url);
                            // Only the path and query from getFile go to the in-page router. Pages
                            // under /dap/, URLs with an apostrophe, and paths for coupons,
                            // captcha, promos or catalog are loaded in full instead. An apostrophe
                            // would end the single-quoted script string built below.
                            URL parsedUrl = new URL(url);
                            String path = parsedUrl.getFile();
                            Logger.i("LOADWEBVIEW", "url after truncating base is: " + url);
                            Log.i("LOADWEBVIEW ", "loading SEO url" + url);
                            if (currentWebURl.contains("/dap/")) {
                                // load the whole URL in the case of dap pages
                                webView.loadUrl(url);
                            } else if (url.contains("'") || path.contains("'") || path.contains("ecoupons") || path.contains("captcha") || path.contains("promos") || path.contains("catalog")) {
                                // load the whole URL in the case of apostrophe, coupons  and captcha
                                webView.loadUrl(url);
                            } else {
                                // If the page defines no AppSecurityObject, the AndroidHybrid
                                // bridge is asked to load the full URL. Otherwise the page's
                                // router switches to the path itself.
                                webView.loadUrl("javascript:" + "if(typeof AppSecurityObject == 'undefined') { AndroidHybrid.loadWebViewByJavascript('" + url + "')} else AppSecurityObject.route('" + path + "');");
                            }
                        }
                    }
                } else {
                    Logger.i("loadWebView", "loading whole URL");
                    webView.loadUrl(url);
                }
            } catch (MalformedURLException e1) {
                webView.loadUrl(url);
                e1.printStackTrace();
            }
            // After a zip code change or a gift registry load, a current page whose URL contains
            // the new URL is reloaded and both flags are reset. The check uses the rewritten URL,
            // including the tracking id.
            if ((iszipcodeChanged || GiftRegistryViewBuilder.isLoadingForGiftRegistry) && currentWebURl != null && currentWebURl.contains(url)) {
                iszipcodeChanged = false;
                GiftRegistryViewBuilder.isLoadingForGiftRegistry = false;
                webView.reload();
            }

            //For store local store need to reload and stay same stage.

            if ((url != null && currentWebURl != null) && ((url.contains("store/nearStores") && currentWebURl.contains("store/nearStores")) ||
                    (url.contains("promos/your-local-ad") && currentWebURl
                            .contains("promos/your-local-ad")))) {
                webView.reload();
            }

            //For captcha need to reload and stay same stage.

            if ((url != null && currentWebURl != null) && (url.contains("captcha") && currentWebURl.contains("captcha")) ||
                    (url != null && currentWebURl != null) && (url.contains("captcha") && currentWebURl.contains("captcha"))) {
                webView.reload();
            }

            // Two specific event pages are also reloaded when requested while already open. Both
            // URLs are matched by substring.
            if ((url != null && currentWebURl != null) && ((url.contains("dap/smobile/BTS/treasurehunt")
                    && currentWebURl.contains("dap/smobile/BTS/treasurehunt"))
                    || (url.contains("dap/kmobile/special/elfinwildtoyhunt") && currentWebURl
                    .contains("dap/kmobile/special/elfinwildtoyhunt")))) {
                webView.reload();
            }

            if (AndroidConstants.SETTINGS) {
                Logger.i("WEBVIEW LOAD URL", "url " + url);
                Logger.i("USER AGENT", "user agent: " + webView.getSettings().getUserAgentString());
            }
            // Remote WebView debugging is switched on only for builds flagged debuggable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))
                    WebView.setWebContentsDebuggingEnabled(true);
            }
        } else {
            Logger.i("WEBVIEW", "webview returns null while loadingWebUrl!");
        }
        // Checked after the rewrites and after the promos branch above, which may itself have made
        // the native container visible.
        if(mContainer.getVisibility() == View.VISIBLE) {
            mNativeToWebCallingURL = url;
        }
        mDesiredURL = url;
        // While a delayed reveal is pending, showWebScreen(int) shows the container later instead.
        if (!MenuDrawerActivity.mIsWebviewDelayNeeded) {
            showWebContainer();
        }

        // Offer state is refreshed only when a modal could appear, meaning the native screen is up
        // or the web view is on the index or home page.
        if(isReadyForModal() && getOfferManager() != null) {
            getOfferManager().updateState();
        }
        // Except in login, native, register and captcha flows, the back list is cleared two
        // seconds after loading starts. That way Back does not return to earlier pages. The
        // Handler uses the calling thread's looper.
        if(!url.contains("login") && !url.contains("native") && !url.contains("register") && !url.contains("captcha")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.clearHistory();
                }
            },2000);
        }
    }



    private String encodeURL(String url) {
        if (url.contains("+")) {
            url = url.replace("+", "%20");
        } else if (url.contains("'")) {
            url = url.replace("'", "%27");
        } else if (url.contains("&")) {
            url = url.replace("&", "%26");
        }
        return url;
    }

    /**
     * Returns true only when the hosts of both the current page and the target occur inside
     * RoutingConstants.INDEX; without a current page it returns false. A malformed URL throws
     * MalformedURLException, which loadWebView catches with a full load.
     */
    private boolean shouldRoute(String url) throws MalformedURLException {
        String currentURL = webView.getUrl();
        if (currentURL != null) {
            currentURL = new URL(webView.getUrl()).getHost();
            return !TextUtils.isEmpty(currentURL) && (RoutingConstants.INDEX.contains(currentURL) && RoutingConstants.INDEX.contains((new URL(url).getHost())));
        }
        return false;
    }

    /**
     * Uses the decor view's window token, so the keyboard closes whichever view holds focus.
     */
    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public String getStringPreference(String key) {
        return getStringPreference(key, "");
    }

    /**
     * All preference helpers use the default shared preferences. setStringPreference writes with
     * apply, so later reads see the value at once while the disk write happens in the background.
     */
    public String getStringPreference(String key, String defaultValue) {
        return getPreferenceManager().getString(key, defaultValue);
    }

    public void setStringPreference(String key, String value) {
        getPreferenceManager().edit().putString(key, value).apply();
    }


    public boolean getBooleanPref(String key) {
        return getBooleanPref(key, false);
    }

    public boolean getBooleanPref(String key, boolean defaultValue) {
        return getPreferenceManager().getBoolean(key, defaultValue);
    }

    public SharedPreferences getPreferenceManager() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    /**
     * The key is a string resource, so the stored flag is looked up under that resource's text.
     */
    public boolean isNativeSkipLoaded() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getBoolean(getString(R.string.isNativeSkipLoaded), false);
    }

    private void setUpNavigationViewAndDrawer() {

        // A null tint list keeps the menu icons in their own colors.
        mNavigationView.setItemIconTintList(null);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, mDrawerLayout, actionbar, R.string.openDrawer, R.string.closeDrawer) {

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            // Opening the drawer hides the keyboard and refreshes the current store label. It
            // passes a null listener, which also replaces any listener set earlier.
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                hideKeyBoard();
                setCurrentStore(Util.getZipCode(InitialOfferActivity.this), null);
            }
        };

        mDrawerLayout.setDrawerListener(toggle);
        toggle.syncState();

        setUpUserDetails();
    }


    public void setUpUserDetails() {
        TextView welcometext = ((TextView) findViewById(R.id.welcometext));
        // The font depends on the brand in AndroidConstants.STORE_NAME. One file is read from the
        // assets root and the other from fonts/.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("brivatia")) {
            welcometext.setTypeface(Typeface.createFromAsset(getAssets(),"BrivatiaScriptBold.otf"));
        } else {
            welcometext.setTypeface(
                    Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Light.ttf"));
        }
        // A member gets the profile header, the stored first name and a points fetch. A guest gets
        // the welcome text and the guest label, and the reward section is left as it was.
        if (IRPSessionUtils.isMemberLoggedIn()) {
            findViewById(R.id.profile_header).setVisibility(View.VISIBLE);
            welcometext.setVisibility(View.GONE);
            loggedInUserLayout.setVisibility(View.VISIBLE);
            guestUserLayout.setVisibility(View.GONE);
            String userName = Util.getStringSharedPreference(this, "FIRST_NAME");
            mUserNameTextView.setText(userName);
            getRewardPointData();

        } else {
            findViewById(R.id.profile_header).setVisibility(View.GONE);
            welcometext.setVisibility(View.VISIBLE);
            guestUserLayout.setVisibility(View.VISIBLE);
            loggedInUserLayout.setVisibility(View.GONE);
            mUserNameTextView.setText(getResources().getString(R.string.guest));
        }
    }

		/*
         * Setting Version
		 */

    public void setupVersion() {
        // The version label is set through runOnUiThread. The upgrade check runs only when the
        // appUpgrade flag text is "true", ignoring case. Any failure is caught and printed,
        // including parse errors thrown from checkForAppUpgrade.
        versionName = (TextView) findViewById(R.id.menu_version);
        versionDescription = (TextViewOpenSansRegular) findViewById(R.id.menu_version_description);
        PackageInfo pInfo;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            final String version = pInfo.versionName;
            APP_VERSION = version;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (versionName != null) {
                        versionName.setText("Version " + version);
                    }
                }
            });

            if (AppFlagModel.getFlag("appUpgrade").equalsIgnoreCase("true"))
                checkForAppUpgrade(version);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares only the first two numeric parts. Example: an upgrade of 3.1 against an installed
     * 3.0.9 ties on 3 and wins on 1 over 0, so a message is shown. 3.0.9 against 3.0.1 shows
     * nothing because the third part is ignored. A version with fewer than two numeric parts
     * throws, and an unlisted upgrade type shows nothing.
     */
    public void checkForAppUpgrade(String version) {
        String newVersion = AppUpgradeModel.getUpgradeVersion();
        String upgradeVersion[] = newVersion.split("\\.");
        String currentVersion[] = version.split("\\.");

        if (Integer.parseInt(upgradeVersion[0]) > Integer.parseInt(currentVersion[0]) ||
                (Integer.parseInt(upgradeVersion[0]) == Integer.parseInt(currentVersion[0]) && Integer.parseInt(upgradeVersion[1]) > Integer.parseInt(currentVersion[1]))
                ) {

            switch (AppUpgradeModel.getUpgradeType()) {
                case "soft":
                    showSoftUpgradeMessage(AppUpgradeModel.getUpgradeMessage());
                    break;
                case "feature":
                    showFeatureUpgradeMessage(AppUpgradeModel.getUpgradeMessage());
                    break;
                case "hard":
                    showHardUpgradeMessage(AppUpgradeModel.getModalDescription());
                    break;
            }
        }

    }

    private void showSoftUpgradeMessage(String upgradeMessage) {

        Logger.i("InitialOffer","in soft, type: " + AppUpgradeModel.getUpgradeType() + " : " + AppUpgradeModel.getUpgradeMessage());

        String googlePlayStore = "Google Play Store";
        // Appends and colors the store phrase. indexOf finds its first occurrence, so if the
        // message already contains the phrase, that earlier copy is colored instead.
        // APP_DESCRIPTION keeps the plain text without the span.
        SpannableStringBuilder messageToDisplay = new SpannableStringBuilder(upgradeMessage+" "+googlePlayStore);
        int index = messageToDisplay.toString().indexOf(googlePlayStore);

        messageToDisplay.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.login_text_color)),
                index,
                index + googlePlayStore.length(),
                0);
        APP_DESCRIPTION = messageToDisplay.toString();

        // Tapping the description opens the app's store listing through ActivityUtils.
        runOnUiThread((new Runnable() {
            public void run() {
                versionDescription.setText(messageToDisplay);
                versionDescription.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ActivityUtils.launchPlayStore(InitialOfferActivity.this);
                    }
                });
            }
        }));
    }

    private void showFeatureUpgradeMessage(String upgradeMessage) {

        Logger.i("InitialOffer","in feature, type: " + AppUpgradeModel.getUpgradeType() + " : " + AppUpgradeModel.getUpgradeMessage());

        String learnMore = "Learn more";
        // The feature variant colors only "Learn more", and tapping it opens an in-app dialog
        // tagged AppFeatureUpgrade instead of the store.
        SpannableStringBuilder messageToDisplay = new SpannableStringBuilder(upgradeMessage+" "+"Google Play Store"+". "+learnMore);
        int index = messageToDisplay.toString().indexOf(learnMore);

        messageToDisplay.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.login_text_color)),
                index,
                index + learnMore.length(),
                0);
        APP_DESCRIPTION = messageToDisplay.toString();
        runOnUiThread((new Runnable() {
            public void run() {
                versionDescription.setText(messageToDisplay);
                versionDescription.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        NativeDialogFragment nativeDialogFragment = new NativeDialogFragment(InitialOfferActivity.this, "AppFeatureUpgrade");
                        nativeDialogFragment.show(getSupportFragmentManager(), "AppFeatureUpgrade");
                    }
                });
            }
        }));
    }

    private void showHardUpgradeMessage(String description) {

        Logger.i("InitialOffer","in hard, type: " + AppUpgradeModel.getUpgradeType() + " : " + AppUpgradeModel.getUpgradeMessage());
        // Hard upgrades show a dialog at once, with the modal description rather than the upgrade
        // message.
        NativeDialogFragment dialogFragment = new NativeDialogFragment(InitialOfferActivity.this, "AppHardUpgrade", description);
        dialogFragment.show(getSupportFragmentManager(), "AppHardUpgrade");
    }

    /**
     * The points task result goes to the drawer; it is null when missing or empty. Surprise points
     * are requested next in either case. Only a successful second call publishes a combined
     * UserData to SearsApp.userDataResponseStatus, and a failure leaves it unchanged.
     */
    private void getRewardPointData() {
        new PointsUpdateTask(this) {
            @Override
            protected void onPostExecute(AvailablePointsDataModel availablePointsDataModel) {
                super.onPostExecute(availablePointsDataModel);
                if (availablePointsDataModel != null && availablePointsDataModel.hasData) {
                    updateRewardPointData(availablePointsDataModel);
                } else {
                    updateRewardPointData(null);
                }
                // The endpoint is the core URL resource plus the member messaging path resource.
                // Its query comes from getSurprisePointsParams.
                new BannerDataSource().getSurprisePoints(getString(R.string.tel_core_url) + getString(R.string.tel_member_messaging_path), getSurprisePointsParams()).listener(new ResponseCallback<PointsModel>() {
                    @Override
                    public void onSuccess(PointsModel data) {

                        String userName = Util.getStringSharedPreference(InitialOfferActivity.this, "FIRST_NAME");
                        mUserNameTextView.setText(userName);
                        UserData userData = new UserData();
                        userData.availablePointsDataModel = availablePointsDataModel;
                        userData.firstName = userName;
                        userData.surprisePointsDataModel = HomeJSONParser.parseMessageBannerText(data);
                        SearsApp.userDataResponseStatus.setSuccess(userData);
                    }

                    @Override
                    public void onFailure(String error, Response<PointsModel> raw) {

                    }
                });

                //Fetch List without param
                new ListDataSource(new ResourceProvider(getBaseContext())).getLists();
            }
        }.execute();
    }
    /**
     * A missing or "0" zip code falls back to the default zip resource. The user values are sent
     * as read from preferences, with empty strings when absent. The source value depends on the
     * brand, and non-production APIs get an extra mm flag.
     */
    private HashMap<String, String> getSurprisePointsParams() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String zipCode = preferences.getString("zipcode", "");
        if (zipCode.equals("") || zipCode.equalsIgnoreCase("0")) {
            zipCode = getString(R.string.default_zipcode);
        }
        String sywr = preferences.getString("encryptedSywr", "");
        String encryptedPsId = preferences.getString("psId", "");
        String encryptedUserId = preferences.getString("userId", "");
        HashMap<String, String> mQueryParams = new HashMap<>();
        mQueryParams.put("zip", zipCode);
        mQueryParams.put("location", "PointsPage");
        mQueryParams.put("sywr", sywr);
        mQueryParams.put("uType", "R");
        mQueryParams.put("psid", encryptedPsId);
        mQueryParams.put("uid", encryptedUserId);
        mQueryParams.put("category", "category");
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            mQueryParams.put("source", "androidsears");
        } else {
            mQueryParams.put("source", "androidkmart");
        }
        if (!RoutingConstants.isProdApiIndex()) {
            mQueryParams.put("mm", "isTrue");
        }
        return mQueryParams;
    }
    /**
     * Amounts above 1000.99 are shown as whole dollars and others with two decimals. Both formats
     * truncate through RoundingMode.DOWN. Examples: 1234.56 shows $1234, and 12.349 shows $12.34.
     */
    public void updateRewardPointData(AvailablePointsDataModel availablePointsDataModel) {

        LinearLayout mRewards = (LinearLayout) findViewById(R.id.reward_membership);
        View mVerticalDevider = findViewById(R.id.vertical_devider);
        TextView mPointAvalableDoller = (TextView) findViewById(R.id.earned_doller_value);
        TextView mPointsExpiringDoller = (TextView) findViewById(R.id.expiring_doller_value);
        TextView mPointExpirationDate = (TextView) findViewById(R.id.expiry_date);
        Double availableDollarsDouble = 0.00;
        float pointsToExpireAsDollars = 0;

        DecimalFormat fullFormatter = new DecimalFormat("0.00");
        DecimalFormat wholeFormatter = new DecimalFormat("0");
        fullFormatter.setMaximumFractionDigits(2);
        fullFormatter.setRoundingMode(RoundingMode.DOWN);
        wholeFormatter.setMaximumFractionDigits(0);
        wholeFormatter.setRoundingMode(RoundingMode.DOWN);
        String formattedNumber = "";
        if (availablePointsDataModel != null) {

            availableDollarsDouble = Double.parseDouble(availablePointsDataModel.availableDollars);

            if (availableDollarsDouble > 1000.99) {
                formattedNumber = wholeFormatter.format(availableDollarsDouble);
                mPointAvalableDoller.setText("$" + formattedNumber);
            } else {
                mPointAvalableDoller.setText("$" + fullFormatter.format(availableDollarsDouble));
            }
            if (availablePointsDataModel.pointsToExpire != null) {

                int pointsToExpire = 0;
                try {
                    pointsToExpire = Integer.parseInt(availablePointsDataModel.pointsToExpire);
                }catch (NumberFormatException e){

                }
                // Points convert at 1000 per dollar, so 2500 points give 2.50. An unparsable count
                // is treated as 0 points.
                pointsToExpireAsDollars = (float) pointsToExpire/1000.00f;

                if (pointsToExpireAsDollars > 1000.99) {
                    formattedNumber = wholeFormatter.format(pointsToExpireAsDollars);
                    mPointsExpiringDoller.setText("$" + formattedNumber);
                } else {
                    mPointsExpiringDoller.setText("$" + fullFormatter.format(pointsToExpireAsDollars));
                }
            } else {
                mPointsExpiringDoller.setText("$" + 0 + ".00");
            }

            // The section is hidden only when nothing expires and availableDollars is exactly the
            // text 0.00, so an amount written as 0 keeps it visible. When shown, the date appears
            // only if some points expire and a date is present.
            if (pointsToExpireAsDollars == 0 && availablePointsDataModel.availableDollars.equalsIgnoreCase("0.00")) {

                mRewards.setVisibility(View.GONE);
                mVerticalDevider.setVisibility(View.GONE);

            } else {

                mRewards.setVisibility(View.VISIBLE);
                mVerticalDevider.setVisibility(View.VISIBLE);

                if (pointsToExpireAsDollars > 0 && availablePointsDataModel.pointExpirationDate != null) {
                    mPointExpirationDate.setVisibility(View.VISIBLE);
                    // Dates arrive as yyyyMMdd and are shown as MM/dd/yy after the "on" prefix. A
                    // parse failure leaves the label empty but visible.
                    SimpleDateFormat sdfSource = new SimpleDateFormat("yyyyMMdd");
                    SimpleDateFormat sdfDestination = new SimpleDateFormat("MM/dd/yy");
                    try {
                        Logger.i("InitialOffer", ":" + availablePointsDataModel.pointExpirationDate);
                        String date = sdfDestination.format(sdfSource.parse(availablePointsDataModel.pointExpirationDate));
                        mPointExpirationDate.setText(getString(R.string.on) + date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        mPointExpirationDate.setText("");
                    }
                } else {
                    mPointExpirationDate.setVisibility(View.GONE);
                }

            }
        } else {
            // Null data resets both amounts to $0.00 and hides the reward section and the date.
            mPointExpirationDate.setVisibility(View.GONE);
            mPointsExpiringDoller.setText("$" + 0 + ".00");
            mPointAvalableDoller.setText("$" + 0 + ".00");
            mRewards.setVisibility(View.GONE);
            mVerticalDevider.setVisibility(View.GONE);
        }
    }

    public void setCurrentStore(String zipCode,UpdateCurrentStoreListener listener) {
        setCurrentStore(zipCode,listener,false);
    }

    /**
     * The saved store is used when it exists, the brand matches the one checked here and zipCode
     * is empty. Then the label shows the saved city and state at once, startHomeLoad runs if
     * isFromStartUp, and the listener is not called. Otherwise a lookup task runs for
     * Util.getZipCode rather than the zipCode argument. Its result first triggers startHomeLoad
     * when requested, then sets the label, then calls the listener.
     */
    public void setCurrentStore(final String  zipCode,UpdateCurrentStoreListener listener,boolean isFromStartUp) {
        currentStore = (TextView) findViewById(R.id.current_store_text);
        final TextView currentStoreTitle = (TextView) findViewById(R.id.current_store);
        this.listener = listener;
        final StoreLocationModel storeModel = Util.getSelectedStore(this);
        String zipCodePrefs = "";

        if (storeModel != null) {
            zipCodePrefs = storeModel.getStoreZipCode();
        }

        // Only an empty string matches here; a null zipCode takes the lookup path.
        if (storeModel != null && AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS") && "".equalsIgnoreCase(zipCode)) {
            String cityPrefs =Util.makeFirstLetterToUpperCase(storeModel.getStoreCity());
            String stateCodePrefs = storeModel.getStoreStateCode();
            currentStore.setText(cityPrefs + ", " + stateCodePrefs);
            if(isFromStartUp) {
                startHomeLoad();
            }
        }
        else {
            new ZipCodeLocationTask(this) {
                @Override
                protected void onPostExecute(ZipCodeLocationModal result) {
                    super.onPostExecute(result);
                    Log.d("HomeViewBuilder","zipCodeLocation i m here ");
                    if(isFromStartUp) {
                        startHomeLoad();
                    }
                    if (result != null) {
                        Log.d("HomeViewBuilder","zipCodeLocation not null " + result.getCity());
                        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
                            String cityPrefs = Util.makeFirstLetterToUpperCase(result.getCity());
                            String stateCodePrefs = result.getState();
                            currentStore.setText(cityPrefs + ", " + stateCodePrefs);
                        } else {
                            // For other brands, the title switches to the current zip code label
                            // and the passed zipCode is shown.
                            currentStoreTitle.setText(getString(R.string.current_zipcode));
                            currentStore.setText("" + zipCode);
                        }
                    }else {
                        Log.d("HomeViewBuilder","zipCodeLocation null");
                        // A failed lookup falls back to showing the passed zipCode.
                        currentStore.setText("" + zipCode);
                    }
                    if (listener != null) {
                        listener.storeUpdated();
                    }
                }
            }.execute(Util.getZipCode(this));
        }
    }

    /**
     * Describes this screen as a completed view action for the app-indexing start and end calls in
     * onStart and onStop.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("InitialOffer Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    public interface IOptionsMenuListener {
        void onMenuItemClicked(String menuTitle);
    }

    public void setOptionsMenuListener(IOptionsMenuListener menuListener) {
        this.optionsMenuListener = menuListener;
    }


    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Five list-menu items forward their title to optionsMenuListener and consume the click.
        // Any other item returns false so the platform keeps handling it.
        switch (menuItem.getItemId()) {
            case R.id.menu_share_items:
                optionsMenuListener.onMenuItemClicked((String) menuItem.getTitle());
                return true;
            case R.id.menu_remove_list:
                optionsMenuListener.onMenuItemClicked((String) menuItem.getTitle());
                return true;
            case R.id.menu_rename_list:
                optionsMenuListener.onMenuItemClicked((String) menuItem.getTitle());
                return true;
            case R.id.menu_move_items_to_another_list:
                optionsMenuListener.onMenuItemClicked((String) menuItem.getTitle());
                return true;
            case R.id.menu_move_items_to_layaway:
                optionsMenuListener.onMenuItemClicked((String) menuItem.getTitle());
                return true;
            default:
                return false;
        }
    }


}
