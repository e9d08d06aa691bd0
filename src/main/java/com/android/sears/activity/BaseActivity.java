/*
 * Hosts the shared navigation for the app's screens, moving between a native fragment container
 * and a web view container. Native screens go through nativeFragmentOperations, which replaces or
 * reattaches the fragment in R.id.container_fragment and adds a back stack entry only when its tag
 * is not already on top. Searches are parsed into a term, category, brand and filters held in
 * fields, then sent by SearchItemTask, whose callback picks a redirect, category list, product,
 * results or no-results screen. onBackPressed keeps the fragment back stack, the web view history
 * and NavigationHelper.backStack in step, while lifecycle hooks drive Adobe lifecycle tracking and
 * ID fetching.
 */
package com.android.sears.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebBackForwardList;

import androidx.appcompat.app.ActionBar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.MobileCore;
import com.android.sears.CouponCenter.fragments.CouponCenterFragment;
import com.android.sears.CouponCenter.fragments.CouponDetailsFragment;
import com.android.sears.CouponCenter.helpers.CouponCenterHelper;
import com.android.sears.SearsApp;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.beacons.models.MasterCardFragment;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.constants.NetworkUrls;
import com.android.sears.corenative.customviews.builders.pdp.OtherOffersViewBuilder;
import com.android.sears.corenative.fragment.CategoryLandingFragment;
import com.android.sears.corenative.fragment.DealsLandingFragment;
import com.android.sears.corenative.fragment.DepartmentFragment;
import com.android.sears.corenative.fragment.DiscoverSearchFragment;
import com.android.sears.corenative.fragment.HomeFragment;
import com.android.sears.corenative.fragment.IVPULandingFragment;
import com.android.sears.corenative.fragment.MemberRewardsFragment;
import com.android.sears.corenative.fragment.NativeDialogFragment;
import com.android.sears.corenative.fragment.NoSearchResultFragment;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.ProductImageFragment;
import com.android.sears.corenative.fragment.PromosCategoryFragment;
import com.android.sears.corenative.fragment.RateAppDialogFragment;
import com.android.sears.corenative.fragment.SearchResultFragment;
import com.android.sears.corenative.fragment.SurprisePointsFragment;
import com.android.sears.corenative.fragment.UserAccountFragment;
import com.android.sears.corenative.fragment.pdp.AskAQuestionFragment;
import com.android.sears.corenative.fragment.pdp.OtherOffersPanelDialog;
import com.android.sears.corenative.fragment.pdp.SellerDetailsFragment;
import com.android.sears.corenative.fragment.pdp.wishlists.ListItemDetailsFragment;
import com.android.sears.corenative.fragment.pdp.wishlists.ManageListsFragment;
import com.android.sears.corenative.fragment.ratings_review.RatingsAndReviewFragment;
import com.android.sears.corenative.helpers.CategoryHelper;
import com.android.sears.corenative.helpers.DealsHelper;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.helpers.RefineHelper;
import com.android.sears.corenative.helpers.SearchHelper;
import com.android.sears.corenative.layaway.LayawayLandingFragment;
import com.android.sears.corenative.member_messaging.MemberMessagingHelper;
import com.android.sears.corenative.modals.app.BackStackRecord;
import com.android.sears.corenative.modals.deals.PromosFeaturedDeals;
import com.android.sears.corenative.modals.pdp.FulfillmentDetails;
import com.android.sears.corenative.modals.pdp.otheroffers.OtherOffers;
import com.android.sears.corenative.modals.profile.getprofile.UserProfileModel;
import com.android.sears.corenative.modals.search.AppliedFilters;
import com.android.sears.corenative.modals.search.SearchItemDetail;
import com.android.sears.corenative.modals.search.SearchModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.login.model.LoginConstants;
import com.android.sears.corenative.personal_information.PersonalInformationHomeFragment;
import com.android.sears.corenative.receivers.NetworkChangeUtil;
import com.android.sears.corenative.tasks.sal.profile.GetProfileTask;
import com.android.sears.corenative.tasks.sal.search_refine.GetSearchResultTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.helpers.RateAppHelper;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.utility.FetchRoute;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.brivatia.android.R;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseActivity extends InitialOfferActivity implements InitialOfferActivity.OnConnectedRefreshListener {

    /**
     * Log tag used by showHomeContainer when it keeps the existing home screen instead of
     * rebuilding it.
     */
    final String TAG = "BaseActivity";
    /**
     * Static and starts as the sentinel "blank". Each search started through the nine-argument
     * showSearchResultFragment overwrites it with the web view's current URL whenever a web view
     * exists.
     */
    public static String mNativeToMwebURL = "blank";
    /**
     * Static map from a back stack entry name to a count. It is read and decremented when back is
     * pressed on ManageListsFragment, and an entry is removed once its count reaches zero. An
     * empty map means a plain pop.
     */
    public static HashMap<String, Integer> backStackRemovedList = new HashMap<>();
    /**
     * Mirrors whether the activity is destroyed. onDestroy sets it, and on API 17 and above it is
     * refreshed from Activity.isDestroyed() before each fragment commit that checks it.
     */
    public boolean isDestroyed = false;
    /**
     * Marker placed inside a search term to flag an automotive search.
     * showSearchResultFragment(String) strips it, sets isAutomotiveSearchFlow and switches the
     * search type to 2.
     */
    public static final String AUTO_TOKEN = "++++automotiveSearch++++";
    public static boolean guestCart = false;
    public static boolean isAutomotiveSearchFlow = false, isOpenL3;
    /**
     * Holds only the latest search request, so onDestroy can cancel just that one. Starting a new
     * search replaces the reference without cancelling the earlier request.
     */
    private SearchItemTask searchItemTask;
    /**
     * Path segment used both to build bundle product URLs from search results and to recognise
     * bundle pages in the web view history on back press.
     */
    public static String BUNDLE_SELECTION = "bundle-selection";
    /**
     * Category levels parsed from the search URL by the two-argument showSearchResultFragment.
     * When it is set, an empty parsed category ID is turned into null before the request is built.
     */
    String catGroupPath;
    /**
     * Filters parsed from the incoming URL. The same list object feeds the refine query and,
     * later, the bundle that SearchItemTask hands to SearchResultFragment.
     */
    private ArrayList<AppliedFilters> mfilterList;
    /**
     * Sort option sent with searches. Tag URLs carrying &sortOption overwrite it, and nothing in
     * this class resets it, so the value carries over to later searches.
     */
    String sortBy = "ORIGINAL_SORT_ORDER";
    /**
     * Referral URL kept for tag searches and passed both to the request parameters and to the
     * result fragment. SearchItemTask strips &branch_used=true from this field in place.
     */
    private String tagLabel = "";
    /**
     * Static ID of the tab the results screen reports; the value NearestStore, compared ignoring
     * case, marks the nearest-store tab. It is cleared when a search starts while no results
     * fragment exists.
     */
    public static String mTabId = null;
    /**
     * Set to true after SearchItemTask commits a SearchResultFragment; nothing in this class sets
     * it back to false.
     */
    public static boolean mIsSearchRequestFiredFromBase = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers this activity in InitialOfferActivity's static listener slot so a connectivity
        // refresh can reach onConnectedRefresh. Because the slot is static, it holds whichever
        // BaseActivity was created last.
        super.onCreate(savedInstanceState);
        InitialOfferActivity.connectedRefreshListener = this;
    }

    @Override
    protected void onResume() {
        // MobileCore.setApplication runs before lifecycleStart because the Adobe SDK needs the
        // application before it can record the lifecycle start.
        MobileCore.setApplication(getApplication());
        // This collects data for Android lifecycle
        MobileCore.lifecycleStart(null);
        super.onResume();
        // The advertising ID is fetched only while AndroidConstants.GOGGLE_AD_ID is empty. A
        // failed fetch leaves it empty, so the next onResume tries again.
        if (TextUtils.isEmpty(AndroidConstants.GOGGLE_AD_ID)) {
            // AdvertisingIdClient blocks and must not be called on the main thread, so a one-off
            // single-thread executor runs it. shutdown lets the queued runnable finish and then
            // releases the thread.
            ExecutorService advertisingFetcher = Executors.newSingleThreadExecutor();
            advertisingFetcher.execute(advertisingIdRunnable);
            advertisingFetcher.shutdown();
        }
        // When a tracking ID is already cached, nothing is requested. Otherwise the Experience
        // Cloud ID is requested asynchronously and cached in OmnitureConstants.OMN_TRACKING_ID
        // when the callback arrives, so later resumes skip the request.
        if (OmnitureConstants.OMN_TRACKING_ID.length() > 0) {
            HashMap<String, Object> contextData = new HashMap<String, Object>();
            contextData.put("vid", OmnitureConstants.OMN_TRACKING_ID);
        } else {
            Identity.getExperienceCloudId(new AdobeCallback<String>() {
                @Override
                public void call(String value) {
                    OmnitureConstants.OMN_TRACKING_ID = value;
                    HashMap<String, Object> contextData = new HashMap<String, Object>();
                    contextData.put("vid", OmnitureConstants.OMN_TRACKING_ID);
                }
            });
        }
    }

    @Override
    protected void onPause() {
        // This collects data for Android lifecycle
        MobileCore.lifecyclePause();
        super.onPause();
    }

    /**
     * Rebuilds navigation around the home screen. It pops every entry above the home entry, reuses
     * the tagged HomeFragment or creates one, resets NavigationHelper.backStack and then commits.
     * The cast requires the concrete activity to be a MenuDrawerActivity.
     */
    public void initHomeScreen() {
        ((MenuDrawerActivity) this).setPreferenceIfShowingFeedback(getString(R.string.isShowFeedback), true);
        AndroidConstants.isHomeScreenVisible = true;
        prefNotification.setVisibility(View.GONE);
        // removeAllFragments(false) pops back to the HOME_SREEN entry without removing it. If no
        // such entry exists, nothing is popped.
        removeAllFragments(false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment homeFragment = fragmentManager.findFragmentByTag(FragmentsTags.HOME_SREEN);
        if (homeFragment != null) {
            homeFragment = (HomeFragment) homeFragment;
        } else {
            homeFragment = new HomeFragment();
        }
        // The record stack is replaced rather than cleared, so it restarts with exactly one home
        // record. This matches the fragment stack left by the pop above.
        NavigationHelper.backStack = new Stack<BackStackRecord>();
        NavigationHelper.addbackStackRecord(FragmentsTags.HOME_SREEN);
        nativeFragmentOperations(homeFragment, fragmentManager, FragmentsTags.HOME_SREEN);
    }

    /**
     * Opens the IVPU landing screen with its own transaction instead of nativeFragmentOperations,
     * so it adds a back stack entry even when that screen is already on top. It first switches to
     * the native container and hides the app message, and it hands the web view to the fragment.
     */
    public void initIVPScreen(boolean isOpen) {
        mContainer.setVisibility(View.VISIBLE);
        mWebContainer.setVisibility(View.GONE);
        prefNotification.setVisibility(View.GONE);
        ((MenuDrawerActivity) this).hideAppMessage();
        FragmentManager fragmentManager = getSupportFragmentManager();
        IVPULandingFragment fragment = IVPULandingFragment.newInstance(isOpen, webView);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container_fragment, fragment, FragmentsTags.IVPU_LANDING_SREEN);
        fragmentTransaction.addToBackStack(FragmentsTags.IVPU_LANDING_SREEN);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Shows the action bar and unlocks the drawer together, and records firstLaunch as false.
     * Nothing happens when the activity has no support action bar.
     */
    public void showActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            Util.setBooleanSharedPreference(this, "firstLaunch", false);
        }
    }

    /**
     * Locks the drawer closed while the action bar is hidden, so the drawer cannot be swiped open
     * until showActionBar unlocks it.
     */
    public void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * Returns to home. If a home fragment exists and no login reload is pending, home is rebuilt
     * only when online with fewer than 3 adapter items; for example, 2 items while online removes
     * the fragment and calls initHomeScreen. Otherwise the app pops back to home and keeps the
     * existing fragment. With no home fragment, or with a reload pending, the flag is cleared and
     * initHomeScreen runs.
     */
    public void showHomeContainer() {
        if (AndroidConstants.isFromZipDialog) {
            AndroidConstants.isFromZipDialog = false;
        }
        AndroidConstants.isHomeScreenVisible = true;
        Fragment frag = getSupportFragmentManager().findFragmentByTag(FragmentsTags.HOME_SREEN);
        Logger.i(LoggerTags.TAG_HOME, "Home reload boolean-->" + AndroidConstants.isHomeReloadForLogin);
        if (frag != null && !AndroidConstants.isHomeReloadForLogin) {
            Logger.i(LoggerTags.TAG_HOME, "Home reloading-->");
            HomeFragment homeFragment = (HomeFragment) frag;
            // A null adapter fails this check, so the existing home fragment is kept rather than
            // rebuilt.
            if (RestClient.isOnline(this) && (homeFragment.adapter != null) && (homeFragment.adapter.getItemCount() < 3)) {
                getSupportFragmentManager().beginTransaction().remove(frag).commitAllowingStateLoss();
                initHomeScreen();
            } else {
                Logger.e(TAG, "InitHomeScreen not called in showHomeContainer");
                MenuDrawerActivity.isLoginCalledSecondTime = true;
                removeAllFragments(false);
                hideKeyBoard();
            }
            prefNotification.setVisibility(View.GONE);
            mContainer.setVisibility(View.VISIBLE);
            mWebContainer.setVisibility(View.GONE);
        } else {
            AndroidConstants.isHomeReloadForLogin = false;
            if (frag != null) {
                initHomeScreen();
            } else {
                initHomeScreen();
            }
        }
        // setUpUserDetails runs on every path, after the container switch.
        setUpUserDetails();
    }

    /**
     * Works like showHomeContainer, except an existing home fragment is rebuilt whenever the
     * device is online, whatever its item count. When offline, the existing fragment is only
     * brought to the front, without popping the back stack.
     */
    public void refreshHomeContainer() {
        if (AndroidConstants.isFromZipDialog) {
            AndroidConstants.isFromZipDialog = false;
        }
        AndroidConstants.isHomeScreenVisible = true;
        Fragment frag = getSupportFragmentManager().findFragmentByTag(FragmentsTags.HOME_SREEN);
        if (frag != null && !AndroidConstants.isHomeReloadForLogin) {
            if (RestClient.isOnline(this)) {
                getSupportFragmentManager().beginTransaction().remove(frag).commitAllowingStateLoss();
                initHomeScreen();
            }
            prefNotification.setVisibility(View.GONE);
            mContainer.setVisibility(View.VISIBLE);
            mWebContainer.setVisibility(View.GONE);
        } else {
            AndroidConstants.isHomeReloadForLogin = false;
            if (frag != null) {
                initHomeScreen();
            } else {
                initHomeScreen();
            }
        }
        setUpUserDetails();
    }

    /**
     * With isHome true, a null name and POP_BACK_STACK_INCLUSIVE pop the whole back stack. With
     * false, flag 0 pops only the entries above the most recent HOME_SREEN entry. After state is
     * saved popBackStackImmediate throws IllegalStateException, which is logged and leaves the
     * stack unchanged.
     */
    public void removeAllFragments(boolean isHome) {
        int fromAllFragmentFlag = FragmentManager.POP_BACK_STACK_INCLUSIVE;
        String fragmentTag = FragmentsTags.HOME_SREEN;
        if (isHome) {
            fromAllFragmentFlag = FragmentManager.POP_BACK_STACK_INCLUSIVE;
            fragmentTag = null;
        } else {
            fromAllFragmentFlag = 0;
        }
        try {
            getSupportFragmentManager().popBackStackImmediate(fragmentTag, fromAllFragmentFlag);
        } catch (IllegalStateException e) {
            Logger.e("REMOVE_FRAGMENT", e.getMessage());
        }
    }

    //Setting tag Label and in filterlist
    public void showSearchResultFragment(String searchString, String referalUrl) {
        // Three URL shapes set the shared search state before delegating: a string containing
        // tagLabel, one containing /tag (which also picks up &sortOption), or a plain search whose
        // filters and category levels come from referalUrl. The delegate reads catGroupPath,
        // mfilterList and sortBy, so they must be set before the call.
        if (searchString.contains("tagLabel")) {
            this.tagLabel = referalUrl;
            this.mfilterList = SearchHelper.getAppliedFilterListFromUrl(searchString);
            this.catGroupPath = SearchHelper.getCatLevelsFromCat(searchString);
            hideKeyBoard();
            showSearchResultFragment(searchString);
        } else if (searchString.contains("/tag")) {
            this.tagLabel = referalUrl;
            this.catGroupPath = SearchHelper.getCatLevelsFromCat(searchString);
            this.mfilterList = SearchHelper.getAppliedFilterListFromUrl(searchString);
            hideKeyBoard();
            if (searchString != null && searchString.contains("&sortOption")) {
                this.sortBy = SearchHelper.getSortOption(searchString);
            }
            showSearchResultFragment(searchString);
        } else {
            this.mfilterList = SearchHelper.getAppliedFilterListFromUrl(referalUrl);
            this.catGroupPath = SearchHelper.getCatLevelsFromUrl(referalUrl);
            hideKeyBoard();
            showSearchResultFragment(searchString);
            // For a plain search, the refine query was already built synchronously inside the
            // delegate, so clearing the list here leaves the request unchanged. It does empty the
            // shared list that SearchItemTask reads later, unless the list holds an entry equal to
            // AppliedFilters("Layaway").
            if ((mfilterList != null) && (mfilterList.size() > 0)) {
                if (!mfilterList.contains(new AppliedFilters("Layaway"))) {
                    mfilterList.clear();
                }
            }
        }
    }


    public void showSearchResultFragment(String searchString) {
        String catGroupId = null, selectedBrand = null;
        int searchType = 0;
        String searchTerm = searchString;
        if (searchString.contains("tag=") || searchString.contains("tag?") || searchString.contains("tagLabel=")) {
            String queryKey = "q=";
            // The regex splits on every '?', so queryParts[1] is only the text between the first and
            // second '?'.
            String[] queryParts = searchString.split("[?]{1}");
            // The check is case-sensitive. q= wins when present, otherwise only a lowercase
            // taglabel= is used. Without either, the whole string stays the term, but the type is
            // still 6.
            if (queryParts.length > 1 && (queryParts[1].contains("taglabel") || queryParts[1].contains("q="))) {
                if (queryParts[1].contains("q=")) {
                    queryKey = "q=";
                } else {
                    queryKey = "taglabel=";
                }
                int startPoint = queryParts[1].indexOf(queryKey);
                searchTerm = queryParts[1].substring(startPoint + queryKey.length());
                if (searchTerm.contains("&"))
                    searchTerm = searchTerm.substring(0, searchTerm.indexOf("&"));

            }
            searchType = 6;
        }
        if (searchTerm.contains("tagLabel") && searchTerm.contains("b-")) {
            String[] pathParts = searchTerm.split("/");
            try {
                catGroupId = pathParts[3];
                String brandId = pathParts[4];
                String[] brandParts = brandId.split("\\?");
                brandId = brandParts[0];
                String[] brandIdParts = brandId.split("-");
                selectedBrand = brandIdParts[1];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An empty category ID becomes null when catGroupPath is set; catGroupPath itself is not
        // passed to the request from here.
        if (TextUtils.isEmpty(catGroupId) && !TextUtils.isEmpty(catGroupPath)) {
            catGroupId = null;
        }
        if (searchTerm != null) {
            // The term is saved to preferences before the automotive marker is removed, so the
            // stored value still contains AUTO_TOKEN when the marker was present.
            Util.setStringSharedPreference(this, "search_term", searchTerm);
        }
        if (searchTerm != null && searchTerm.contains(AUTO_TOKEN)) {
            searchTerm = searchTerm.replace(AUTO_TOKEN, "");
            isAutomotiveSearchFlow = true;
            searchType = 2;
        }
        // The nearest-store tab counts only while a results fragment exists. A search starting
        // with none resets mTabId, so a tab ID left from an earlier results screen is not applied.
        SearchResultFragment searchResultFragment = (SearchResultFragment) getSupportFragmentManager().findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN);
        if (searchResultFragment == null) {
            mTabId = null;
        }
        boolean nearestTab=false;
        if(mTabId != null && mTabId.equalsIgnoreCase("NearestStore")){
            nearestTab = true;
        }
        // Passes the tab type "keyword", the current sortBy and the shared mfilterList;
        // recentSearchFlow is null on this path.
        showSearchResultFragment(searchTerm, catGroupId, searchType,
                "keyword", sortBy, null, mfilterList,nearestTab,selectedBrand);
    }

    /**
     * Builds request parameters and starts SearchItemTask. A refine query is built only from a
     * non-empty filter list, and flagRefine is set only when that query is non-empty. The request
     * runs on THREAD_POOL_EXECUTOR, so it is not queued behind other AsyncTasks on the default
     * serial executor.
     */
    public void showSearchResultFragment(String searchString, String catId,
                                         int searchtype, String tabType,
                                         String sorttype, String recentSearchFlow,
                                         ArrayList<AppliedFilters> mfilterList, boolean flag_nearestStore, String selectedBrand) {
        // Records the web page that was showing when the native search started.
        if (webView != null) {
            mNativeToMwebURL = webView.getUrl();
        }
        String refineQuery = null;
        Boolean flagRefine = false;
        if (mfilterList != null && mfilterList.size() > 0) {
            refineQuery = RefineHelper.generateRefineParams(mfilterList, -1, null, null);
            if (refineQuery != null && refineQuery.length() > 0 && mfilterList.size() > 0) {
                flagRefine = true;
            }
        }

        HashMap<String, Object> props = SearchHelper.getAdditionalParams(getApplicationContext(), searchString, catId, selectedBrand, searchtype, tabType, sorttype, 1, refineQuery, flagRefine, flag_nearestStore, Util.getSelectedStore(BaseActivity.this), null, tagLabel);
        searchItemTask = new SearchItemTask(BaseActivity.this, searchString, searchtype, recentSearchFlow, flag_nearestStore, props);
        searchItemTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * When the IS_ASAP_DOWN preference equals "true", ignoring case, the search goes through
     * asap_url. A missing preference or any other value opens the native category landing screen
     * instead.
     */
    public void showAsapPage(String cat_group_id, String ent_category, String enterprise, String asap_url, String searchType) {
        String ASAP_flag = Util.getStringSharedPreference(this, AndroidConstants.IS_ASAP_DOWN);
        if (ASAP_flag != null && ASAP_flag.equalsIgnoreCase("true")) {
            SearchHelper.showSearchFragmentForUrl(this, asap_url);
        } else {
            showCategoryLandingPage(cat_group_id, ent_category, enterprise, searchType);
        }
    }

    /**
     * Overload without a category URL, so the catID given is the one used.
     */
    public void showCategoryLandingPage(String catID, String title, String baseUrl, String searchType) {
        showCategoryLandingPage(catID, title, baseUrl, null, searchType);
    }

    /**
     * Reuses the tagged landing fragment when present. Since && binds tighter than ||, the
     * condition reads (catID usable) || (no catUrl). A catID of "123" is used directly, while a
     * catID of "null" with catUrl set derives the ID through SearchHelper.getCatGroupIdFromUrl.
     */
    public void showCategoryLandingPage(String catID, String title, String baseUrl, String catUrl, String searchType) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(FragmentsTags.CATEGORY_LANDING_SREEN);
        CategoryLandingFragment landingFragment;
        if (fragment != null) {
            landingFragment = (CategoryLandingFragment) fragment;
        } else {
            landingFragment = new CategoryLandingFragment();
        }
        if (!TextUtils.isEmpty(catID) && !catID.contains("null") || TextUtils.isEmpty(catUrl)) {
            landingFragment.setCategoryInfo(catID, title, baseUrl, searchType);
        } else {
            landingFragment.setCategoryInfo(SearchHelper.getCatGroupIdFromUrl(catUrl), title, baseUrl, searchType);
        }
        nativeFragmentOperations(landingFragment, fragmentManager, FragmentsTags.CATEGORY_LANDING_SREEN);
        prefNotification.setVisibility(View.GONE);
    }

    /**
     * Brings an existing home fragment to the front without touching the back stack; if there is
     * none, home is built from scratch.
     */
    public void setNativeHomeVisible() {
        Fragment homeFragment = getSupportFragmentManager().findFragmentByTag(FragmentsTags.HOME_SREEN);
        if (homeFragment != null) {
            prefNotification.setVisibility(View.GONE);
            mContainer.setVisibility(View.VISIBLE);
            mWebContainer.setVisibility(View.GONE);
        } else {
            initHomeScreen();
        }
    }

    public void showLoginScreen(boolean isOpen) {
        showLoginScreen(isOpen, null);
    }

    /**
     * Opens LoginActivity for a result under LoginConstants.LOGIN_ACTIVITY_START with a slide-up
     * animation. For a homeregistry back URL, it first asks the page, through the AndroidHybrid
     * JavaScript interface, for the redirect URL kept in sessionStorage.
     */
    public void shownewLogin(boolean isOpen, String backUrl) {
        if(!TextUtils.isEmpty(backUrl) && backUrl.contains("homeregistry"))
            webView.loadUrl("javascript:AndroidHybrid.getLoginSuccessRedirectURL(sessionStorage.getItem('loginSuccessRedirectURL'));");
        Intent loginIntent = new Intent(BaseActivity.this, LoginActivity.class);
        loginIntent.putExtra("isRegister", isOpen);
        // A forgotten-password URL is passed as the url extra along with the forgottenpass flag,
        // and the from extra then becomes an empty string instead of that URL.
        if (backUrl != null && backUrl.contains("forgottenpass")) {
            loginIntent.putExtra("forgottenpass", true);
            loginIntent.putExtra("url", backUrl);
            backUrl = "";
        }
        loginIntent.putExtra("from", backUrl);
        startActivityForResult(loginIntent, LoginConstants.LOGIN_ACTIVITY_START);
        overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }

    /**
     * Starts login first, then persists isShowFeedback as false with commit, which writes
     * synchronously. It then hides the notification view and, when it exists, the feedback view.
     */
    public void showLoginScreen(boolean isOpen, String backUrl) {
        shownewLogin(isOpen,backUrl);
        SharedPreferences shPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = shPref.edit();
        editor.putBoolean(getString(R.string.isShowFeedback), false);
        editor.commit();
        prefNotification.setVisibility(View.GONE);
        if (feedbackContent != null) {
            feedbackContent.setVisibility(View.GONE);
        }


    }


    /**
     * Reads seller fields from the default seller JSON. soldBy, storeFrontUrlName and sellerId
     * must exist as keys, because Gson's get returns null for a missing key. JSON null values
     * leave those fields as empty strings. aggregatorId is optional and stays null unless it is
     * present and non-null.
     */
    public void showSellerFrontPage(FulfillmentDetails shipDetails) {
        String soldBy = "", uid = "", sellerId = "";
        if (!shipDetails.getDefaultSeller().get("soldBy").isJsonNull()) {
            soldBy = shipDetails.getDefaultSeller().get("soldBy").getAsString();
        }
        if (!shipDetails.getDefaultSeller().get("storeFrontUrlName").isJsonNull()) {
            uid = shipDetails.getDefaultSeller().get("storeFrontUrlName").getAsString();
        }
        if (!shipDetails.getDefaultSeller().get("sellerId").isJsonNull()) {
            sellerId = shipDetails.getDefaultSeller().get("sellerId").getAsString();
        }
        String aggregatorId = null;
        if (shipDetails.getDefaultSeller().has("aggregatorId")) {
            if (!shipDetails.getDefaultSeller().get("aggregatorId").isJsonNull()) {
                aggregatorId = shipDetails.getDefaultSeller().get("aggregatorId").getAsString();
            }
        }
        showSellerFrontPage(soldBy, uid, aggregatorId, sellerId);
    }

    /**
     * Each call creates a new SellerDetailsFragment tagged with its class's simple name, so
     * nativeFragmentOperations replaces the container content with it.
     */
    public void showSellerFrontPage(String soldBy, String uid, String aggregatorId, String sellerId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        final SellerDetailsFragment fragment = SellerDetailsFragment.newInstance(soldBy, uid, aggregatorId, sellerId);
        nativeFragmentOperations(fragment, fragmentManager, fragment.getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        // The flag is set after super.onDestroy so that later callbacks checking it skip their
        // fragment commits. A running search request is cancelled with interruption.
        super.onDestroy();
        isDestroyed = true;
        if (searchItemTask != null && searchItemTask.getStatus() == AsyncTask.Status.RUNNING) {
            searchItemTask.cancel(true);
        }
    }

    /**
     * Central commit path for native screens, doing nothing once the activity is finishing or
     * destroyed. A fragment not yet added replaces the container content, and an added
     * HomeFragment is just shown unless AndroidConstants.updateHome is set. Any other added
     * fragment is detached and reattached to rebuild its view, which also clears updateHome.
     */
    public void nativeFragmentOperations(Fragment fragment, FragmentManager fragmentManager, String tagForFragment) {
        // Below API 17, isDestroyed() is unavailable, so only the flag set in onDestroy is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            isDestroyed = isDestroyed();
        }
        if (!isFinishing() && !isDestroyed) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (!fragment.isAdded()) {
                fragmentTransaction.replace(R.id.container_fragment, fragment, tagForFragment);
            } else if (fragment instanceof HomeFragment && !AndroidConstants.updateHome) {
                fragmentTransaction.show(fragment);
            } else {
                fragmentTransaction.detach(fragment).attach(fragment);
                AndroidConstants.updateHome = false;
            }
            // A back stack entry is added only when the top entry has a different name, so showing
            // the same screen twice in a row does not make back stop on it twice.
            if (!isfragmentAtTopOfBackStack(fragmentManager, tagForFragment)) {
                fragmentTransaction.addToBackStack(tagForFragment);
            }
            // commitAllowingStateLoss does not throw after onSaveInstanceState, but a change
            // committed then is not restored if the activity is recreated.
            // showExistingNativeScreen then switches the view containers.
            fragmentTransaction.commitAllowingStateLoss();
            showExistingNativeScreen();
        }
    }

    /**
     * Each call creates a new ManageListsFragment, so the container content is replaced even when
     * that screen is already on top; in that case no extra back stack entry is added.
     */
    public void showManageListsFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(FragmentsTags.MANAGE_LISTS_SCREEN);
        ManageListsFragment manageListsFragment = new ManageListsFragment();
        nativeFragmentOperations(manageListsFragment, fragmentManager, FragmentsTags.MANAGE_LISTS_SCREEN);
    }

    /**
     * Like the lists screen, a new PersonalInformationHomeFragment is committed on each call.
     */
    public void showNewPersonalInfoScreen() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(FragmentsTags.PERSONAL_INFORMATION_SCREEN);
        PersonalInformationHomeFragment personalInformationHomeFragment = new PersonalInformationHomeFragment();
        nativeFragmentOperations(personalInformationHomeFragment, fragmentManager, FragmentsTags.PERSONAL_INFORMATION_SCREEN);
    }

    public void showMasterCardFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        nativeFragmentOperations(new MasterCardFragment(), fragmentManager, FragmentsTags.MASTER_CARD_SCREEN);
    }

    /**
     * Clears CouponCenterHelper.isDataAvailable before showing. A tagged CouponCenterFragment is
     * reused, and when it is already added, nativeFragmentOperations detaches and reattaches it to
     * rebuild its view.
     */
    public void showCouponCenterFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(FragmentsTags.COUPON_CENTER_LANDING_SREEN);
        CouponCenterHelper.isDataAvailable = false;
        if (fragment != null) {
            fragment = (CouponCenterFragment) fragment;
        } else {
            fragment = new CouponCenterFragment();
        }
        nativeFragmentOperations(fragment, fragmentManager, FragmentsTags.COUPON_CENTER_LANDING_SREEN);
    }

    /**
     * Delegates to MemberMessagingHelper with "PointsPage" instead of committing a fragment here;
     * the cast requires a MenuDrawerActivity.
     */
    public void showSurprisePointsLandingFragment() {
        MemberMessagingHelper memberMessagingHelper = new MemberMessagingHelper(this, ((MenuDrawerActivity) this), "false");
        memberMessagingHelper.memberMessagingModel("PointsPage");
    }

    /**
     * Clears the same CouponCenterHelper.isDataAvailable flag the coupon center uses before
     * showing rewards, and reuses a tagged MemberRewardsFragment when one exists.
     */
    public void showMemberRewardsLandingFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(FragmentsTags.MEMBER_REWARDS_LANDING_SREEN);
        CouponCenterHelper.isDataAvailable = false;
        if (fragment != null) {
            fragment = (MemberRewardsFragment) fragment;
        } else {
            fragment = new MemberRewardsFragment();
        }
        nativeFragmentOperations(fragment, fragmentManager, FragmentsTags.MEMBER_REWARDS_LANDING_SREEN);
    }

    public void showHotDealsFragment(String url) {
        mWebContainer.setVisibility(View.GONE);
        DealsHelper helper = new DealsHelper(this);
        String queryParamStr = "";
        if (url != null && url.contains("?")) {
            queryParamStr = url.split("\\?")[1];
            if (queryParamStr.contains("#")) queryParamStr = queryParamStr.split("#")[0];
        }
        if (url != null && url.contains("promos/deals-of-the-day")) {
            helper.getPromos(url, false);
        } else if (url != null && url.contains("/promos/")) {
            helper.getPromos(url, false);
        } else {
            helper.frameurl("", "Hot Deals", queryParamStr);
        }
    }

    /**
     * Hides the app message before showing layaway; the cast requires a MenuDrawerActivity.
     */
    public void showLayawayLandingFragment() {
        ((MenuDrawerActivity) this).hideAppMessage();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(FragmentsTags.LAYAWAY_SCREEN);
        if (fragment != null) {
            fragment = (LayawayLandingFragment) fragment;
        } else {
            fragment = new LayawayLandingFragment();
        }
        nativeFragmentOperations(fragment, fragmentManager, FragmentsTags.LAYAWAY_SCREEN);
    }

    /**
     * Reuses a tagged PromosCategoryFragment, giving it the deals through setFeaturedDeals and
     * writing into its existing arguments bundle. The title is catogoryIDFromHomePromo when
     * non-empty, otherwise "Hot Deals".
     */
    public void showPromosFragment(PromosFeaturedDeals dealDetails, String catogoryIDFromHomePromo, AppliedFilters mfilter, String source) {
        PromosCategoryFragment promosCategoryFragment = null;
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(FragmentsTags.PROMOS_SCREEN);
        if (source != null && !source.equalsIgnoreCase("") && source.contains("promo")) {
            fragment = fragmentManager.findFragmentByTag(FragmentsTags.PROMOS_SCREEN);
        }
        if (fragment != null) {
            promosCategoryFragment = (PromosCategoryFragment) fragment;
            promosCategoryFragment.setFeaturedDeals(dealDetails);
        } else {
            promosCategoryFragment = new PromosCategoryFragment();
        }
        Bundle dealsNfilter = new Bundle();
        if (promosCategoryFragment.getArguments() != null) {
            dealsNfilter = promosCategoryFragment.getArguments();
        }
        dealsNfilter.putSerializable("DealsNfilter", dealDetails);
        if (mfilter != null) {
            dealsNfilter.putSerializable("appliedFilter", mfilter);
        }
        if (catogoryIDFromHomePromo != null && !catogoryIDFromHomePromo.isEmpty()) {
            dealsNfilter.putString("title", catogoryIDFromHomePromo);
        } else {
            dealsNfilter.putString("title", "Hot Deals");
        }
        // setArguments is called only on a new fragment. A reused fragment already holds the
        // bundle edited above, and androidx rejects setArguments once a fragment's state is saved.
        if (fragment == null)
            promosCategoryFragment.setArguments(dealsNfilter);
        nativeFragmentOperations(promosCategoryFragment, fragmentManager, FragmentsTags.PROMOS_SCREEN);
    }

    /**
     * Scans every entry name with equals, so fragmentToAdd must not be null. With zero entries it
     * returns false.
     */
    public boolean isfragmentInBackStack(FragmentManager fragmentManager, String fragmentToAdd) {
        boolean isInBackStack = false;
        int count = fragmentManager.getBackStackEntryCount();
        if (count != 0) {
            for (int i = 0; i < count; i++) {
                if (fragmentToAdd.equals(fragmentManager.getBackStackEntryAt(i).getName())) isInBackStack = true;
            }
        }
        return isInBackStack;
    }

    /**
     * Compares only the top entry's name; nativeFragmentOperations uses this to avoid stacking the
     * same tag twice.
     */
    public boolean isfragmentAtTopOfBackStack(FragmentManager fragmentManager, String fragmentToAdd) {
        boolean isInBackStack = false;
        int count = fragmentManager.getBackStackEntryCount();
        if (count != 0) {
            if (fragmentToAdd.equals(fragmentManager.getBackStackEntryAt(count - 1).getName())) {
                isInBackStack = true;
            }
        }
        return isInBackStack;
    }

    /**
     * For a reused fragment, its existing arguments are rewritten in place, so keys from an
     * earlier call that this call does not write stay in the bundle; promoCoupon after a non-promo
     * call is one example. A new fragment gets a fresh bundle that is filled and then set.
     */
    public void showCouponDetailsFragment
            (String offerCode, String offerId, String offerUuid, String offerSource,
             String scanCode, boolean isSaved, boolean disableLoadButton, String offerType, String sywrCode) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(FragmentsTags.COUPON_DETAILS_LANDING_SCREEN);
        Bundle bundle = null;
        CouponDetailsFragment fragmentCouponDetails;
        if (fragment != null) {
            fragmentCouponDetails = (CouponDetailsFragment) fragment;
            bundle = fragment.getArguments();
            bundle = setArgumentsForCouponDetails(bundle, offerCode,
                    offerId, offerUuid, offerSource, scanCode,
                    isSaved, disableLoadButton, offerType, sywrCode);
        } else {
            fragmentCouponDetails = new CouponDetailsFragment();
            bundle = new Bundle();
            bundle = setArgumentsForCouponDetails(bundle, offerCode,
                    offerId, offerUuid, offerSource, scanCode,
                    isSaved, disableLoadButton, offerType, sywrCode);
            fragmentCouponDetails.setArguments(bundle);
        }
        nativeFragmentOperations
                (fragmentCouponDetails, fragmentManager, FragmentsTags.COUPON_DETAILS_LANDING_SCREEN);
    }

    /**
     * A null offerCode marks a promo coupon identified by scanCode; otherwise the offer fields are
     * stored with isPromoCoupon false. isSaved and disableLoad are written in both cases, and the
     * same bundle is returned.
     */
    private Bundle setArgumentsForCouponDetails
            (Bundle bundle, String offerCode, String offerId, String offerUuid,
             String offerSource, String scanCode, boolean isSaved, boolean disableLoadButton,
             String offerType, String sywrCode) {
        if (offerCode != null) {
            bundle.putString("offerCode", offerCode);
            bundle.putString("offerId", offerId);
            bundle.putString("offerUuid", offerUuid);
            bundle.putString("offerSource", offerSource);
            bundle.putBoolean("isPromoCoupon", false);
            bundle.putBoolean("isSaved", isSaved);
            bundle.putBoolean("disableLoad", disableLoadButton);
            bundle.putString("offerType", offerType);
            bundle.putString("sywrCode", sywrCode);
        } else {
            bundle.putBoolean("isPromoCoupon", true);
            bundle.putBoolean("isSaved", isSaved);
            bundle.putBoolean("disableLoad", disableLoadButton);
            bundle.putString("promoCoupon", scanCode);
        }
        return bundle;
    }

    /**
     * Handles back across the fragment back stack, the web view history and
     * NavigationHelper.backStack. It first trims the record stack, then picks one action based on
     * which container is visible and which fragment or URL is current. At the end it pops the
     * fragment stack if popNeeded is set, and resets the record stack when home is showing.
     */
    @Override
    public void onBackPressed() {
        Logger.d(LoggerTags.TAG_BACK_PRESS, "user Pressed back Button");
        boolean popNeeded = false;
        int popDepth = 1;
        // finish only schedules the close, so the checks below still run for this press.
        if (mWebContainer.getVisibility() == View.VISIBLE && webView.getUrl() != null && (webView.getUrl().equalsIgnoreCase(NetworkUrls.NETWORK_ERROR) || webView.getUrl().equalsIgnoreCase(NetworkUrls.DATA_ERROR))) {
            Logger.d(LoggerTags.TAG_BACK_PRESS, "mWEB view visible,No network URL so Exiting app");
            finish();
        }

        //read from the web view's back/forward history
        WebBackForwardList webBackForwardList = webView.copyBackForwardList();
        // historyUrl is the entry just before the current one, or "" when the current entry is the
        // first, because getItemAtIndex returns null for an out-of-range index.
        String historyUrl = "";
        if (webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - 1) != null) {
            historyUrl = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - 1).getUrl();

        }
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.container_fragment);
        // Needs at least two records. The top is popped, the one below is read with peek, and the
        // top is pushed back, so the stack is unchanged but both records are known.
        if (NavigationHelper.backStack.size() > 1) {
            BackStackRecord valueToCompare = NavigationHelper.backStack.pop();
            BackStackRecord alternativeValue = NavigationHelper.backStack.peek();
            NavigationHelper.backStack.add(valueToCompare);
            String tag = "";
            if (frag != null) {
                tag = frag.getTag();
            }
            // The top record is the native screen in the container when its URL equals that
            // fragment's tag, so it is dropped. If the record below is a web page, the web
            // container is shown and the fragment stack is popped at the end.
            if (valueToCompare.getNative() && valueToCompare.getUrl().equalsIgnoreCase(tag)) {
                NavigationHelper.backStack.pop();
                // the previous record is a web page
                if (!alternativeValue.getNative()) {
                    //count how many trailing history entries repeat the current url
                    String compareValue;
                    // popDepth counts how many trailing history entries share the current URL,
                    // starting from the last entry, with about:blank replaced by the entry before
                    // it. History A, B, B, B with B current gives 3, so goBackOrForward(-3) can
                    // later land on A.
                    if (webBackForwardList.getSize() >= 2) {
                        compareValue = webBackForwardList.getCurrentItem().getUrl();
                        for (int i = webBackForwardList.getSize() - 1; i > 0; i--) {
                            if (compareValue.equalsIgnoreCase("about:blank")) {
                                compareValue = webBackForwardList.getItemAtIndex(i - 1).getUrl();
                            }
                            if (compareValue.equalsIgnoreCase(webBackForwardList.getItemAtIndex(i - 1).getUrl())) {
                                popDepth += 1;
                            } else {
                                break;
                            }
                        }
                    }
                    showWebContainer();
                    popNeeded = true;
                }
            } else {
                // Otherwise the top record is a web page. It is dropped when it matches the
                // current web URL, when it is a redirectToSALCart script call, or when the web
                // view shows a promos URL.
                if (!valueToCompare.getNative() && (webView.getUrl() != null && webView.getUrl().equalsIgnoreCase(valueToCompare.getUrl()))) {
                    NavigationHelper.backStack.pop();
                } else if (!valueToCompare.getNative() && valueToCompare.getUrl().contains("javascript:redirectToSALCart")) {
                    NavigationHelper.backStack.pop();
                } else if (!valueToCompare.getNative() && (webView.getUrl() != null && webView.getUrl().contains("promos"))) {
                    NavigationHelper.backStack.pop();
                }
            }
        }
        // When the native container is visible, the current fragment decides the action. Home
        // closes every activity in this task with finishAffinity, and NativeDialogFragment
        // finishes only this activity. Anything not matched below pops the fragment back stack.
        if (mContainer.getVisibility() == View.VISIBLE) {
            if (frag instanceof HomeFragment) {
                Logger.d(LoggerTags.TAG_BACK_PRESS, "mNative container visible,Home Fragment so exiting app");
                finishAffinity();
            } else if
                    (frag instanceof NativeDialogFragment) {
                finish();
            } else if (frag instanceof ProductDetailFragment) {
                // Check if fragment is ProductDetailFragment and handle webview back
                Logger.d(LoggerTags.TAG_BACK_PRESS, "mNative container visible,PDP Fragment so handle webview back if video is playing");
                // Product, image, department, list-item and category screens run their own back
                // handling, and no pop happens here for them.
                ProductDetailFragment productDetailFrag = (ProductDetailFragment) frag;
                productDetailFrag.backPressed();
            } else if (frag instanceof ProductImageFragment) {
                Logger.d(LoggerTags.TAG_BACK_PRESS, "mNative container visible,PDP Fragment so handle webview back if video is playing");
                ProductImageFragment browseCategoryFrag = (ProductImageFragment) frag;
                browseCategoryFrag.backPressed();
            } else if (frag instanceof DepartmentFragment) {
                DepartmentFragment department = (DepartmentFragment) frag;
                department.backPressed();
            } else if (frag instanceof SurprisePointsFragment) {
                // For surprise points and member rewards, super.onBackPressed pops first and the
                // fragment's own backPressed runs afterwards.
                super.onBackPressed();
                SurprisePointsFragment surprisePointsFragment = (SurprisePointsFragment) frag;
                surprisePointsFragment.backPressed();
            } else if (frag instanceof MemberRewardsFragment) {
                super.onBackPressed();
                MemberRewardsFragment memberRewardsFragment = (MemberRewardsFragment) frag;
                memberRewardsFragment.backPressed();
            } else if (frag instanceof RatingsAndReviewFragment) {
                // For ratings, seller details and questions, the action bar is shown again before
                // the pop, restoring it for the screen underneath.
                showActionBar();
                super.onBackPressed();
            } else if (frag instanceof SellerDetailsFragment) {
                showActionBar();
                super.onBackPressed();
            } else if (frag instanceof AskAQuestionFragment) {
                showActionBar();
                super.onBackPressed();
            } else if (frag instanceof ManageListsFragment) {
                // When backStackRemovedList has entries and the stack holds more than two, the
                // entry just below the top is looked up in the map and its count decremented; a
                // count of 1 becomes 0 and is removed. If that fragment is no longer added,
                // popping by its name inclusively removes it together with the top. For example,
                // with 4 entries and entry 2 named X, entries 2 and 3 go.
                FragmentManager fm = getSupportFragmentManager();
                int count = fm.getBackStackEntryCount();
                if ((backStackRemovedList.isEmpty()) || (count <= 2)) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    String fragmentName = fm.getBackStackEntryAt(count - 2).getName();
                    if (backStackRemovedList.get(fragmentName) != null) {
                        int removedFragCount = backStackRemovedList.get(fragmentName).intValue();
                        removedFragCount = removedFragCount - 1; //count left after pop
                        if (removedFragCount > 0) {
                            backStackRemovedList.remove(fragmentName);
                            backStackRemovedList.put(fragmentName, removedFragCount); //update left count in hash
                        } else {
                            backStackRemovedList.remove(fragmentName); //remove fragment from "backStackRemovedList"
                        }
                        Fragment fragInHistory = fm.findFragmentByTag(fragmentName);
                        if (!fragInHistory.isAdded()) {
                            fm.popBackStack(fragmentName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        } else {
                            getSupportFragmentManager().popBackStack();
                        }
                    } else {
                        getSupportFragmentManager().popBackStack();
                    }
                }
            } else if (frag instanceof ListItemDetailsFragment) {
                ListItemDetailsFragment lidFragment = (ListItemDetailsFragment) frag;
                lidFragment.onBackPressed();
            } else if (frag instanceof CategoryLandingFragment) {
                CategoryLandingFragment categoryLandingFragment = (CategoryLandingFragment) frag;
                categoryLandingFragment.onBackPressed();
            } else {
                Logger.d(LoggerTags.TAG_BACK_PRESS, "mNative container visible,Other Fragment so popBackStack");
                getSupportFragmentManager().popBackStack();
            }
        } else if (mWebContainer.getVisibility() == View.VISIBLE &&
                isHomeUrl(historyUrl)) {
            // On the web container, when the previous history entry is a home URL, the native home
            // is shown and the web view also steps back.
            Logger.d(LoggerTags.TAG_BACK_PRESS, "mWEB container visible,History URL--> home url,So show Native container");
            showHomeContainer();
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            }
        } else
            if (mWebContainer.getVisibility() == View.VISIBLE &&
                    frag != null && frag instanceof CouponCenterFragment && !popNeeded) {
                // These web-container cases apply only when no native-to-web pop is pending.
                Logger.d(LoggerTags.TAG_BACK_PRESS, "mWEB container visible,previous frag is CouponCenterFragment,So show CouponCenterFragment");
                showCouponCenterFragment();
            }
            else if (mWebContainer.getVisibility() == View.VISIBLE &&
                    frag != null && frag instanceof DepartmentFragment && !popNeeded) {
                Logger.d(LoggerTags.TAG_BACK_PRESS, "mWEB container visible,previous frag is CouponCenterFragment,So show CouponCenterFragment");
                showExistingNativeScreen();

            } else if (prefNotification != null && prefNotification.getVisibility() == View.VISIBLE
                    && !popNeeded) {
                // Closes the settings panel and returns to the native screen.
                Logger.d(LoggerTags.TAG_BACK_PRESS, "AppSettings Page onBackPressed");
                prefNotification.setVisibility(View.GONE);
                showExistingNativeScreen();
            } else if (webView != null && webView.canGoBack()) {
                // Pages with sweeps in the URL return straight to native home.
                if (webView.getUrl() != null && webView.getUrl().contains("sweeps")) {
                    showHomeContainer();
                } else if (verifyNatveToWebCallingUrl() ||
                        verifyDecodedNativeToWebCallingUrl()) {
                    // The page opened from a native screen is being left, so the calling URL is
                    // reset to "blank" and the native screen is shown. The exception is a previous
                    // bundle-selection page while the current page is not one; then the web view
                    // steps back to it.
                    mNativeToWebCallingURL = "blank";
                    if (historyUrl.contains(BUNDLE_SELECTION) &&
                            webView.getUrl().contains(BUNDLE_SELECTION)) {
                        showExistingNativeScreen();
                    } else if (historyUrl.contains(BUNDLE_SELECTION)) {
                        webView.goBack();
                    } else {
                        Logger.d(LoggerTags.TAG_BACK_PRESS, "Current URl loaded from Native screen,So showing Native container");
                        showExistingNativeScreen();
                    }
                } else if (webView.getUrl() != null && (webView.getUrl().contains("backFromInternalLink")
                        || webView.getUrl().contains("captcha") || historyUrl.contains("captcha"))) {
                    // Internal-link and captcha pages show the native screen and also step the web
                    // view back.
                    showExistingNativeScreen();
                    webView.goBack();
                } else if (webView.getUrl() != null && webView.getUrl().contains("dontroute")) {
                    showExistingNativeScreen();
                } else if (historyUrl.contains("login") ||
                        historyUrl.contains("native/skip") || historyUrl.contains("register?from=checkout")) {
                    // Going back past a login or registration page pops the fragment stack and the
                    // LOGIN_SREEN record, but only outside a product detail screen and with more
                    // than one entry. If the top record is then native, the native screen is
                    // shown; a logged-in member returning from login goes to the cart URL with
                    // isExpress cleared in sessionStorage.
                    Logger.d(LoggerTags.TAG_BACK_PRESS, "mWEB container visible,History URL--> login url,So popbackstack");
                    if (!(frag instanceof ProductDetailFragment)) {
                        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                            getSupportFragmentManager().popBackStack();
                            NavigationHelper.popFromBackStack(FragmentsTags.LOGIN_SREEN);
                        }
                    }
                    if (NavigationHelper.backStack.peek().getNative()) {
                        showExistingNativeScreen();
                    } else if (historyUrl.contains("login")) {
                        if (IRPSessionUtils.isMemberLoggedIn()) {
                            webView.loadUrl("javascript:sessionStorage.setItem('isExpress', 'false');");
                            Logger.i("HEADER", "Cart is clicked: going to cart url " + FetchRoute.getCart());
                            loadWebView(FetchRoute.getCart());

                        } else {
                            showExistingNativeScreen();
                        }
                    } else {
                        showExistingNativeScreen();
                    }

                } else if (PreferenceManager.getDefaultSharedPreferences(this).getString("cartid", "").equalsIgnoreCase("") && historyUrl.contains("wlcc") && webView.getUrl().contains("wlcc")) {
                    // With no stored cartid and both pages matching wlcc, the web history is
                    // cleared, the fragment stack is popped outside a product detail screen, and
                    // home is shown.
                    webView.clearHistory();
                    if (!(frag instanceof ProductDetailFragment)) {
                        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                            getSupportFragmentManager().popBackStack();
                        }
                    }
                    showHomeContainer();
                } else if (popDepth > 1) {
                    // Skips the run of duplicate entries counted earlier in a single step.
                    webView.goBackOrForward(-popDepth);
                } else if (webView.getUrl() != null && webView.getUrl().contains("/dap/")) {
                    // For /dap/, 404 and about:blank pages, the web history is cleared and the top
                    // navigation record is dropped as the native screen returns.
                    webView.clearHistory();
                    showExistingNativeScreen();
                    NavigationHelper.backStack.pop();
                } else if (webView.getUrl().contains("404") || webView.getUrl().contains("about:blank")) {
                    showExistingNativeScreen();
                    NavigationHelper.backStack.pop();
                    webView.clearHistory();
                } else if (webView.canGoBack()) {
                    webView.goBack();
                }
            } else if (mWebContainer.getVisibility() == View.VISIBLE && popNeeded) {
                // A pending native-to-web pop with no web history reloads the page; the fragment
                // stack is still popped at the end.
                webView.reload();
                //handle reload case
            } else if (mWebContainer.getVisibility() == View.VISIBLE) {
                // On the web container with no history, a department screen is popped first, and a
                // list-item details screen runs its own backPress. Seller details and other offers
                // hide the action bar again.
                if (frag != null && frag instanceof DepartmentFragment) {
                    Logger.d(LoggerTags.TAG_BACK_PRESS, "mWEB container visible,No previous url to load,Current native container department so pop back");
                    getSupportFragmentManager().popBackStack();
                    showExistingNativeScreen();
                }
                if (frag != null && (frag instanceof ListItemDetailsFragment)) {
                    showExistingNativeScreen();
                    ((ListItemDetailsFragment) frag).backPress();
                } else {
                    Logger.d(LoggerTags.TAG_BACK_PRESS, "mWEB container visible,No previous url to load,Showing existing native screen");
                    showExistingNativeScreen();
                }
                if (frag != null && (frag instanceof SellerDetailsFragment || frag instanceof OtherOffersPanelDialog)) {
                    hideActionBar();
                }
            } else {
                // When no container is visible, default back runs, then RESULT_OK is set and the
                // activity finishes.
                super.onBackPressed();
                setResult(Activity.RESULT_OK);
                finish();
            }

        // popBackStack is asynchronous, so this pop takes effect after the method returns.
        if (popNeeded) {
            getSupportFragmentManager().popBackStack();
        }
        // When home is showing in the native container, the record stack is reset to a single home
        // record, the same state initHomeScreen leaves.
        Fragment fragIntoContainer = getSupportFragmentManager().findFragmentById(R.id.container_fragment);
        if ((fragIntoContainer instanceof HomeFragment) && (mContainer.getVisibility() == View.VISIBLE)) {
            NavigationHelper.backStack = new Stack<BackStackRecord>();
            NavigationHelper.addbackStackRecord(FragmentsTags.HOME_SREEN);
        }
    }

    private boolean verifyNatveToWebCallingUrl() {
        String url = webView.getUrl();
        int startindex = url.indexOf(mNativeToWebCallingURL);
        if (url.contains(mNativeToWebCallingURL) ||
                mNativeToWebCallingURL.contains(url)) {
            int endindex = startindex + mNativeToWebCallingURL.length();
            String charsToCheck = url.length() > endindex ? "" + url.charAt(endindex) :
                    "";
            if (!charsToCheck.equalsIgnoreCase("/") &&
                    !charsToCheck.equalsIgnoreCase("?") &&
                    !charsToCheck.isEmpty()) {
                // the match is only part of a longer url, so it is not the calling page
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Gives home, account and deals-landing screens a second match. The calling URL is UTF-8
     * decoded and compared with the current URL ignoring case; any exception is logged and counts
     * as no match.
     */
    private boolean verifyDecodedNativeToWebCallingUrl() {
        boolean ret = false;
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.container_fragment);
        if(frag != null &&
                (frag instanceof UserAccountFragment
                || frag instanceof HomeFragment
                || frag instanceof DealsLandingFragment)) {
            try{
                String currentUrl = webView.getUrl();
                String decodedUrl = URLDecoder.decode(mNativeToWebCallingURL,"UTF-8");
                if(decodedUrl == null) decodedUrl = mNativeToWebCallingURL;
                if (decodedUrl.equalsIgnoreCase(currentUrl)) {
                    ret = true;
                }
            } catch (Exception e){
                Logger.e(e);
            }
        }
        return ret;
    }

    /**
     * Dismisses the progress dialog and switches to the web container.
     */
    public void showNetworkError() {
        dismissBaseProgressDialog();
        showWebContainer();

    }

    /**
     * Restores the app bar and hides the empty-state views.
     */
    public void hideNetworkError() {
        appBar.setVisibility(View.VISIBLE);
        emptyStateView.setVisibility(View.GONE);
        NetworkChangeUtil.hideEmptyState(llEmptyState);
    }

    /**
     * The match is case-sensitive, so both ABANDON and CART must appear in upper case.
     */
    public boolean isAbandonCartUrl(String abandonCartUrl) {
        return abandonCartUrl.contains("ABANDON") && abandonCartUrl.contains("CART");
    }

    public boolean isHomeUrl(String reqURL) {
        String tmpReqURL = reqURL;
        if (reqURL.contains("http")) {
            String[] reqArray = reqURL.split(":");
            tmpReqURL = "https:" + reqArray[1];
            Logger.d(LoggerTags.TAG_DEEP_LINK_PUSH, "Updated URL-->" + reqURL);
        }
        reqURL = tmpReqURL;
        return reqURL.equalsIgnoreCase(NetworkUrls.BRIVATIA_HOME) || reqURL.equalsIgnoreCase(NetworkUrls.BRIVATIA_HOME + "/") ||
                reqURL.equalsIgnoreCase(NetworkUrls.SEARS_HOME) || reqURL.equalsIgnoreCase(NetworkUrls.SEARS_HOME + "/") ||
                reqURL.equalsIgnoreCase(RoutingConstants.INDEX) || reqURL.replaceAll("/", "").equalsIgnoreCase(RoutingConstants.INDEX.replaceAll("/", ""))
                || reqURL.equalsIgnoreCase(RoutingConstants.INDEX + "home") || reqURL.equalsIgnoreCase(RoutingConstants.INDEX + "home/")
                || reqURL.equalsIgnoreCase(NetworkUrls.BRIVATIA_HOME + "/home") || reqURL.equalsIgnoreCase(NetworkUrls.BRIVATIA_HOME + "/home/")
                || reqURL.equalsIgnoreCase(NetworkUrls.SEARS_HOME + "/home") || reqURL.equalsIgnoreCase(NetworkUrls.SEARS_HOME + "/home/");
    }

    @Override
    public void hideKeyBoard() {
        // Uses the decor view's window token, so the keyboard closes whichever view holds focus.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Runs on the executor started in onResume. Any failure is printed and leaves GOGGLE_AD_ID
     * empty for the next attempt.
     */
    Runnable advertisingIdRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(SearsApp.getContext());
                AndroidConstants.GOGGLE_AD_ID = adInfo.getId();
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public static String getmTabId() {
        return mTabId;
    }

    /**
     * Lets the results screen report its current tab; showSearchResultFragment(String) reads it to
     * decide the nearest-store flag.
     */
    public static void setCurrentFragmentTabId(String mCurrentFragmentTabId) {
        mTabId = mCurrentFragmentTabId;
    }

    /**
     * Rebuilds home through refreshHomeContainer, which reads
     * AndroidConstants.isHomeReloadForLogin itself.
     */
    @Override
    public void onConnectedRefresh(boolean isHomeReloadForLogin) {
        refreshHomeContainer();
    }


    /**
     * The panel is added on top of the container rather than replacing it, so the screen beneath
     * stays in place, and its back stack entry lets back remove just the panel. The selection
     * callback is set directly on the dialog, not placed in the bundle.
     */
    public void showOtherOffersDialog(OtherOffers offerList, int totalmerchantCount, String leastAmount,
                                      String merchantUrl, String pUid, String selectedSellerID,
                                      String partNumberToPass, String mapSetting,
                                      final OtherOffersViewBuilder.IOtherOffersSelectionCallback other_offersSelectionCallback) {


        OtherOffersPanelDialog otherOffersPanelDialog = new OtherOffersPanelDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("allofferlist", offerList);
        bundle.putInt("MerchantCount", totalmerchantCount);
        bundle.putString("LowestPrice", leastAmount);
        bundle.putString("MainUrl", merchantUrl);
        bundle.putString("Uid", pUid);
        bundle.putString("SellerId", selectedSellerID);
        bundle.putString("selectedPartNum", partNumberToPass);
        bundle.putString("mapSetting", mapSetting);
        otherOffersPanelDialog.setArguments(bundle);
        otherOffersPanelDialog.setOtherOffersSelectionCallback(other_offersSelectionCallback);
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.add(R.id.container_fragment, otherOffersPanelDialog, FragmentsTags.OTHER_OFFERS_DIALOG);
        fragmentManager.addToBackStack(FragmentsTags.OTHER_OFFERS_DIALOG);
        fragmentManager.commitAllowingStateLoss();

    }

    /**
     * Relative URLs, meaning those without an http substring, get RoutingConstants.API_INDEX as a
     * prefix; when both sides supply a slash, one is dropped, so "/p" yields a single slash. An
     * empty URL loads the base itself.
     */
    private void redirectUrlOnWebView(String url) {
        String baseURL = RoutingConstants.API_INDEX;
        if (url.startsWith("/") && baseURL.endsWith("/")) {
            baseURL = baseURL.substring(0, baseURL.length() - 1);
        }
        if (!(url.contains("http"))) {
            url = baseURL + url;
        }
        if (url != null && url.length() > 0) {
            loadWebView(url);
        }
    }

    /**
     * Search request whose callback picks the next screen. It reads the activity's tagLabel,
     * mfilterList and sortBy only when it finishes, so any changes made before then are what it
     * uses.
     */
    public class SearchItemTask extends GetSearchResultTask {
        String searchString;
        String flow;
        boolean isNearestStoreTab = false;

        public SearchItemTask(Context context, String searchString, int searchType, String mRecentSearchFlow,
                              boolean flag_nearestStore, HashMap<String, Object> props) {
            super(context, searchType, 1, 10, props);
            this.searchString = searchString;
            this.flow = mRecentSearchFlow;
            isNearestStoreTab = flag_nearestStore;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Progress is shown before the request and hidden first thing in onPostExecute.
            showProgressBar();
        }

        @Override
        protected void onPostExecute(SALResponseModel baseActivityResponse) {
            hideProgressBar();
            String pageType = null;
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // A 200 response first pops earlier search, no-results, message-center and
            // product-detail entries by name, so the new result replaces them instead of stacking.
            // An exception from popping after the state is saved is logged.
            if (baseActivityResponse != null) {
                if (baseActivityResponse.getResponseCode() == 200) {
                    try {
                        manager.popBackStackImmediate("SearchResultFragment",
                                FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        manager.popBackStackImmediate("CategorySearchFragment",
                                FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        manager.popBackStackImmediate("NoSearchResultFragment",
                                FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        manager.popBackStackImmediate("NoSearchResultsForRefineFilters",
                                FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        manager.popBackStackImmediate(FragmentsTags.MEMBER_MSG_CENTER_FRAGMENT,
                                FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        manager.popBackStackImmediate(FragmentsTags.PRODUCT_DETAIL_SCREEN,
                                FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    } catch (Exception exception) {
                        Logger.i("BaseActivity", "IllegalStateException");
                    }
                    // A 200 response is cast to SearchModel, so the request must return one. The
                    // first field that matches decides the screen: metadata redirect URL, then
                    // categories, items, whitelist cache data, and otherwise the no-results
                    // screen.
                    SearchModel searchResponseModel = (SearchModel) baseActivityResponse;
                    if (searchResponseModel != null && searchResponseModel.getSearchMetaData() != null) {
                        pageType = searchResponseModel.getSearchMetaData().getPageType();
                    }
                    if (BaseActivity.this != null && searchResponseModel.getSearchMetaData() != null &&
                            !TextUtils.isEmpty(searchResponseModel.getSearchMetaData().getRedirectUrl())) {
                        // Redirect paths are relative to RoutingConstants.API_INDEX and are handed
                        // to CategoryHelper.shouldREdirectToBLP.
                        String redirectURL = RoutingConstants.API_INDEX + searchResponseModel.getSearchMetaData().getRedirectUrl();
                        CategoryHelper.shouldREdirectToBLP(BaseActivity.this, redirectURL, "");
                    } else if (searchResponseModel.getCategories() != null) {
                        DiscoverSearchFragment discoverSearchFragment = new DiscoverSearchFragment();
                        Bundle categoryListAndSearchString = new Bundle();
                        categoryListAndSearchString.putString("SearchString", searchString);
                        categoryListAndSearchString.putParcelableArrayList("CategoryList", searchResponseModel.getCategories());
                        discoverSearchFragment.setArguments(categoryListAndSearchString);
                        transaction.replace(R.id.container_fragment, discoverSearchFragment, FragmentsTags.DISCOVER_SEARCH_SCREEN);
                        transaction.addToBackStack(FragmentsTags.DISCOVER_SEARCH_SCREEN);
                        transaction.commitAllowingStateLoss();
                    } else if (searchResponseModel.getItems() != null) {
                        // A single item from a search action opens its product screen directly and
                        // clears isFromSearchAction.
                        if (searchResponseModel.getItems().size() == 1 && MenuDrawerActivity.isFromSearchAction) {
                            SearchItemDetail searchItemDetail = searchResponseModel.getItems().get(0);
                            MenuDrawerActivity.isFromSearchAction = false;
                            if (searchItemDetail != null) {
                                String url = "";
                                // Bundle items use INDEX + bundle-selection/ + part number. Other
                                // items use the SEO URL with one leading slash dropped, so "/p/x"
                                // gives INDEX + "p/x".
                                if (Util.isBundle(searchItemDetail.getAdditionalAttributes().getItemType())) {
                                    url = RoutingConstants.INDEX + "bundle-selection/" + searchItemDetail.getPartNum();
                                } else {
                                    String seoURL = searchItemDetail.getAdditionalAttributes().getSeoUrl();
                                    if (String.valueOf(seoURL.charAt(0)).equalsIgnoreCase("/")) {
                                        url = RoutingConstants.INDEX + seoURL.substring(1);
                                    } else {
                                        url = RoutingConstants.INDEX + searchItemDetail.getAdditionalAttributes().getSeoUrl();
                                    }
                                }
                                if (url != null && url.length() > 0) {
                                    ProductDetailFragment.showPdpScreen(BaseActivity.this, searchItemDetail.getPartNum(), url, false, false);
                                }
                            }
                        } else {
                            // For a results list, the bundle gets tag data when the search string
                            // contains tag, or filters, sortBy and the price and filter flags when
                            // only tagLabel is set; both tag cases set type 6. &branch_used=true
                            // is removed from the tagLabel field itself, so it stays removed for
                            // later searches.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                isDestroyed = isDestroyed();
                            }
                            if (!isFinishing() && !isDestroyed) {
                                SearchResultFragment searchResultFragment = new SearchResultFragment();
                                Bundle bundle = new Bundle();
                                if (tagLabel != null && searchString.contains("tag")) {
                                    if (tagLabel.contains("&branch_used=true")) {
                                        tagLabel = tagLabel.replace("&branch_used=true", "");
                                    }
                                    bundle.putString("tagLabel", tagLabel);
                                    if (mfilterList != null) {
                                        bundle.putSerializable("mFilters", mfilterList);
                                    }
                                    bundle.putString("SearchString", searchString);
                                    bundle.putInt("SearchType", 6);
                                } else if (tagLabel != null && !tagLabel.isEmpty()) {
                                    if (tagLabel.contains("&branch_used=true")) {
                                        tagLabel = tagLabel.replace("&branch_used=true", "");
                                    }
                                    if (mfilterList != null) {
                                        bundle.putSerializable("mFilters", mfilterList);
                                        bundle.putSerializable("sortBy", sortBy);
                                        if (mfilterList.contains(new AppliedFilters("Price"))) {
                                            bundle.putSerializable("hasPriceFilter", true);
                                        }
                                        bundle.putSerializable("haveFilters", true);
                                    }
                                    bundle.putString("tagLabel", tagLabel);
                                    bundle.putString("SearchString", searchString);
                                    bundle.putInt("SearchType", 6);
                                } else {
                                    bundle.putString("SearchString", searchString);
                                }
                                bundle.putSerializable("baseActivityResponse", baseActivityResponse);
                                // share the request info to result fragment
                                if (searchResponseModel.getSearchMetaData() != null && searchResponseModel.getSearchMetaData().getPageType() != null) {
                                    bundle.putString("PageType", searchResponseModel.getSearchMetaData().getPageType());
                                }
                                bundle.putString("flow", flow);
                                searchResultFragment.setArguments(bundle);
                                transaction.replace(R.id.container_fragment, searchResultFragment, FragmentsTags.SEARCH_RESULT_SCREEN);
                                transaction.addToBackStack("SearchResultFragment");
                                transaction.commitAllowingStateLoss();
                                mIsSearchRequestFiredFromBase = true;
                            }
                        }
                    } else if (searchResponseModel.getWhiteListCacheData() != null) {
                        // For whitelist redirects, a non-empty URL containing b- goes to
                        // shouldREdirectToBLP. A URL without /search= goes to the web view, and an
                        // empty one loads API_INDEX. What remains, URLs with /search= and no b-,
                        // goes through SearchHelper.showSearchFragmentForUrl.
                        String redirectURL = searchResponseModel.getWhiteListCacheData().getRedirectURL();
                        if (!redirectURL.equalsIgnoreCase("") && (redirectURL.lastIndexOf("b-") > -1)) {
                            CategoryHelper catHelper = new CategoryHelper();
                            CategoryHelper.shouldREdirectToBLP(BaseActivity.this, redirectURL, "");
                        } else if (!redirectURL.contains("/search=") && (redirectURL.equalsIgnoreCase("") || !(redirectURL.lastIndexOf("b-") > -1))) {
                            redirectUrlOnWebView(redirectURL);
                        } else {
                            SearchHelper.showSearchFragmentForUrl(BaseActivity.this, redirectURL);
                        }
                    } else {
                        showNoResultFragment(searchString, transaction, BaseActivity.getmTabId(), pageType);
                    }
                } else {
                    // A non-200 response logs its error message and shows no results without a
                    // page type; a null response does the same without logging.
                    Logger.e(LoggerTags.TAG_SEARCH, baseActivityResponse.getErrorMessage());
                    showNoResultFragment(searchString, transaction, BaseActivity.getmTabId(), null);
                }
            } else {
                showNoResultFragment(searchString, transaction, BaseActivity.getmTabId(), null);
            }
        }
    }

    /**
     * Uses the transaction opened in onPostExecute. On the nearest-store tab it shows a
     * SearchResultFragment flagged NoResultForNearestTab instead of the no-results screen. The
     * back stack names used here are among those the next successful search pops, and any
     * exception is logged.
     */
    private void showNoResultFragment(String searchString, FragmentTransaction transaction, String tabId, String pageType) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                isDestroyed = isDestroyed();
            }
            if (!isFinishing() && !isDestroyed) {
                Util.hideWebViewContainer(this);
                if (tabId != null && tabId.equalsIgnoreCase("NearestStore")) {
                    SearchResultFragment searchResultFragment = new SearchResultFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("SearchString", searchString);
                    bundle.putBoolean("NoResultForNearestTab", true);
                    if (pageType != null) {
                        bundle.putString("PageType", pageType);
                    }
                    searchResultFragment.setArguments(bundle);
                    transaction.replace(R.id.container_fragment, searchResultFragment, FragmentsTags.SEARCH_RESULT_SCREEN);
                    transaction.addToBackStack("SearchResultFragment");
                    transaction.commitAllowingStateLoss();
                } else {
                    NoSearchResultFragment noSearchResultFragment = new NoSearchResultFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("SearchString", searchString);
                    noSearchResultFragment.setArguments(bundle);
                    transaction.replace(R.id.container_fragment, noSearchResultFragment, FragmentsTags.NO_SEARCH_RESULT_SCREEN);
                    transaction.addToBackStack("NoSearchResultFragment");
                    transaction.commitAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * RateAppHelper.promptToRateApp decides whether to ask. The dialog is added without a
     * container, and any exception during the commit is ignored.
     */
    public void triggerRateApp(boolean isFromCart) {
        RateAppHelper rateAppHelper = new RateAppHelper(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            isDestroyed = isDestroyed();
        }
        if (!isFinishing() && !isDestroyed && rateAppHelper.promptToRateApp(isFromCart)) {
            try {
                RateAppDialogFragment rateAppDialog = new RateAppDialogFragment();
                rateAppDialog.newInstance(this);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(rateAppDialog, "RateApp");
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fetches the profile behind a non-cancelable progress dialog. On 200, the first name is read
     * from the UserProfileModel, stored as FIRST_NAME with a synchronous commit and shown in the
     * drawer; other responses only dismiss the dialog. execute() uses AsyncTask's default serial
     * executor.
     */
    public void getUserProfile() {
        new GetProfileTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showNonCancelableBaseProgressDialog();
            }

            @Override
            protected void onPostExecute(SALResponseModel SALResponseModel) {
                super.onPostExecute(SALResponseModel);
                dismissBaseProgressDialog();
                if (SALResponseModel != null) {
                    if (SALResponseModel.getResponseCode() == 200) {
                        String firstName = ((UserProfileModel) SALResponseModel).getFirstName();
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        sharedPreferences.edit().putString("FIRST_NAME", firstName).commit();
                        setUserFirstNameInMenuDrawer(firstName);
                    }
                }
            }
        }.execute();
    }

    /**
     * runOnUiThread lets any thread call this; on the main thread the text is set immediately.
     */
    public void setUserFirstNameInMenuDrawer(final String firstname) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mUserNameTextView.setText(firstname);
            }
        });
    }

    /**
     * Every touch hides the price bar while a fragment tagged PRODUCT_DETAIL_SCREEN can be found,
     * then the event is dispatched as usual. The fragment under that tag must be a
     * ProductDetailFragment for the cast.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
        if (fragment != null) {
            ((ProductDetailFragment) fragment).hidePriceBar();
        }
        return super.dispatchTouchEvent(event);
    }
}
