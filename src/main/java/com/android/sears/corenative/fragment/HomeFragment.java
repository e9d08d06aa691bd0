/*
 * Drives the native home screen. onCreate connects HomeViewModel and app-wide user-data LiveData
 * to one RecyclerAdapter and starts the data loads. onCreateView builds the list and the hero
 * banner area above it. The home-layout response decides which row providers the adapter gets, in
 * the order received, while every other stream only refreshes the adapter. Banner, store-option,
 * welcome-message, list, offer and upgrade callbacks return here and are routed through the host
 * activity, which the code casts to MenuDrawerActivity and BaseActivity. The carousel's
 * auto-scroll uses static handler state in HomeViewBuilder, which onCreateView, onPause and
 * onResume stop and restart.
 */
package com.android.sears.corenative.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.SearsApp;
import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.HomeViewModel;
import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.SplashPendingNotify;
import com.android.sears.beacons.TurnOffActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.builders.HomeViewBuilder;
import com.android.sears.corenative.fragment.pdp.wishlists.ListItemDetailsFragment;
import com.android.sears.corenative.fragment.pdp.wishlists.ManageListsFragment;
import com.android.sears.corenative.helpers.CategoryHelper;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.helpers.SearchHelper;
import com.android.sears.corenative.list.modal.Lists;
import com.android.sears.corenative.member_messaging.MemberMessagingHelper;
import com.android.sears.corenative.modals.certona.Resonance;
import com.android.sears.corenative.modals.home.HomeLayoutModel;
import com.android.sears.corenative.modals.home.HomeSuggestedDapModel;
import com.android.sears.corenative.modals.product.ads.AdvertisingAdsModel;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.corenative.utils.CertonaUtil;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.home.HomeInterface;
import com.android.sears.home.RecyclerAdapter;
import com.android.sears.home.RelatedItemsDataProvider;
import com.android.sears.home.dataproviders.AppUpgradeClickListener;
import com.android.sears.home.dataproviders.AppVersionDataProvider;
import com.android.sears.home.dataproviders.DapViewDataProvider;
import com.android.sears.home.dataproviders.FiveDollarBannerClickListener;
import com.android.sears.home.dataproviders.FiveDollarBannerDataProvider;
import com.android.sears.home.dataproviders.HomeInstoreBeaconBannerDataProvider;
import com.android.sears.home.dataproviders.HomeInstoreProvider;
import com.android.sears.home.dataproviders.HomeListsViewDataProvider;
import com.android.sears.home.dataproviders.HomePricingAndAvailabilityDataProvider;
import com.android.sears.home.dataproviders.HomePricingAvailabilityClickListener;
import com.android.sears.home.dataproviders.ProductCategoryProvider;
import com.android.sears.home.dataproviders.ProductSuggestionDataProvider;
import com.android.sears.home.dataproviders.SecondaryBannerDataProvider;
import com.android.sears.home.dataproviders.WelcomeMessageDataProvider;
import com.android.sears.home.models.HomeBanner;
import com.android.sears.home.models.MobileProms;
import com.android.sears.home.models.SuggestedCategories;
import com.android.sears.home.models.UserData;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.offers.FiveDollarOffer;
import com.android.sears.scanmodule.BarcodeScanActivity;
import com.android.sears.security.Permissions;
import com.android.sears.services.ListDataSource;
import com.android.sears.services.ResponseStatus;
import com.android.sears.task.listener.StoreChangeListener;
import com.android.sears.third_party_utils.AkamaiUtility;
import com.android.sears.utility.ActivityUtils;
import com.android.sears.utility.LocationServiceAvailibility;
import com.android.sears.utility.OmnitureUtils;
import com.android.sears.utility.Variables;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import sears.com.uxlibrary.global.Utils;

/**
 * Acts as the single listener for every clickable home row and dialog. Row providers and
 * HomeViewBuilder receive `this`, so all click routing stays in one class that holds the activity
 * reference.
 */
public class HomeFragment extends Fragment implements HomeViewBuilder.BannerClickedListener,
        HomeInstoreProvider.OnStoreOptionClickListener,
        HomeInterface.welcomeMsgClickInterface,
        HomePricingAvailabilityClickListener,
        StoreChangeListener,
        ZipCodeDialogFragment.ZipCodeChangeListener,
        HomeListsViewDataProvider.ListsListItemClicked,
        FiveDollarBannerClickListener,
        AppUpgradeClickListener {


    /**
     * List that shows the row providers; onCreateView sets its adapter and layout manager.
     */
    RecyclerView recycerView;
    /**
     * Created in onCreate, before any observer is registered, because every observer callback and
     * row provider uses it.
     */
    public RecyclerAdapter adapter;
    /**
     * Set in onResume when a stored "castgt" value exists but no member is logged in yet. The
     * user-data observer then runs the member-messaging call once and clears the flag.
     */
    private boolean callMmApiAfterAutoLoggedIn;

    /**
     * Obtained through ViewModelProviders scoped to this fragment. It also observes the fragment
     * lifecycle and owns the LiveData that the row providers read.
     */
    public HomeViewModel homeViewModel;
    /**
     * Set to true in onCreateView together with isLoadingData.
     */
    public boolean loadBGTasks = false;
    public boolean isLoadingData = false;
    public String TAG = HomeFragment.class.getSimpleName();
    /**
     * Found in the inflated layout in onCreateView.
     */
    public RelativeLayout mMemberMessagingLayout;
    /**
     * Container in home_layout that receives the in-store banner and carousel containers above the
     * list.
     */
    LinearLayout heroBannerHolder;
    /**
     * Built fresh in every onCreateView. It is destroyed and set to null in onDestroyView.
     */
    HomeViewBuilder viewBuilder;
    /**
     * Records that onPause stopped the carousel, so onResume only restarts the animation after a
     * pause.
     */
    private boolean handlerPaused = false;
    /**
     * Host activity captured in onCreate. The code casts it to MenuDrawerActivity, BaseActivity or
     * InitialOfferActivity as each call needs.
     */
    public Activity mBaseactivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AkamaiUtility.startEvent("Android_Home_Creation");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseactivity = getActivity();
        // Replacing the stack rather than pushing onto it makes home the bottom record whenever
        // this fragment is created.
        NavigationHelper.backStack = new Stack<>();
        NavigationHelper.addbackStackRecord(FragmentsTags.HOME_SREEN);

        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        homeViewModel.setResourceProvider(SearsApp.getSearsApplication().getResourceProvider());
        // Uses the same file name that PreferenceManager's default preferences use, packageName +
        // "_preferences". The view model therefore reads the same store as the prefs lookups
        // below.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(getContext().getPackageName() + "_preferences", Context.MODE_PRIVATE);
        homeViewModel.setPreferences(sharedPreferences);
        // Lets the view model receive this fragment's lifecycle events.
        getLifecycle().addObserver(homeViewModel);
        adapter = new RecyclerAdapter(getContext());

        /* Live Data Setup */
        homeViewModel.banners.observe(this, new Observer<ResponseStatus<MobileProms>>() {
            @Override
            public void onChanged(ResponseStatus<MobileProms> mobileProms) {
                adapter.notifyDataSetChanged();
            }
        });
        // The layout response is what actually populates the list. Each emission stops the layout
        // timing event and calls addRowProvider for every listed type.
        homeViewModel.mHomeLayoutItems.observe(this, new Observer<ResponseStatus<List<HomeLayoutModel>>>() {
            @Override
            public void onChanged(@Nullable ResponseStatus<List<HomeLayoutModel>> listResponseStatus) {
                AkamaiUtility.stopEvent("Android_Home_Layout");
                // Reads listResponseStatus.data directly, so the emitted ResponseStatus and its
                // data are expected to be present.
                loadHomeLayout(listResponseStatus.data);
            }
        });
        homeViewModel.suggestedCategories.observe(this, new Observer<ResponseStatus<SuggestedCategories>>() {
            @Override
            public void onChanged(@Nullable ResponseStatus<SuggestedCategories> listResponseStatus) {
                adapter.notifyDataSetChanged();
            }
        });
        homeViewModel.recommendedProducts.observe(this, new Observer<ResponseStatus<AdvertisingAdsModel>>() {
            @Override
            public void onChanged(@Nullable ResponseStatus<AdvertisingAdsModel> listResponseStatus) {
                adapter.notifyDataSetChanged();
            }
        });

        //User Details
        SearsApp.userDataResponseStatus.observe(this, new Observer<ResponseStatus<UserData>>() {
            @Override
            public void onChanged(@Nullable ResponseStatus<UserData> listResponseStatus) {
                adapter.notifyDataSetChanged();

                if (callMmApiAfterAutoLoggedIn) {
                    memberMessagingCall();
                    // Cleared after the call so later user-data updates do not repeat the member
                    // message.
                    callMmApiAfterAutoLoggedIn = false;
                }
            }
        });

        homeViewModel.resonanceResponseStatus.observe(this, new Observer<ResponseStatus<Resonance>>() {
            @Override
            public void onChanged(ResponseStatus<Resonance> resonanceResponseStatus) {
                adapter.notifyDataSetChanged();
            }
        });
        homeViewModel.dapModelResponse.observe(this, new Observer<ResponseStatus<HomeSuggestedDapModel>>() {
            @Override
            public void onChanged(ResponseStatus<HomeSuggestedDapModel> homeSuggestedDapModelResponseStatus) {
                adapter.notifyDataSetChanged();
            }
        });

        // Loads are started after the observers exist, so each result reaches an observer that
        // refreshes the adapter.
        homeViewModel.loadBanners();
        homeViewModel.loadTopCategories();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mBaseactivity);
        // An empty or "0" saved zip falls back to the default_zipcode string. For example, "0"
        // becomes that resource value, while "60601" is used as-is.
        String zipCode = prefs.getString("zipcode", "");
        if (zipCode.equals("") || zipCode.equalsIgnoreCase("0")) {
            zipCode = mBaseactivity.getString(R.string.default_zipcode);
        }
        // Device user id passed with the zip so the recommendations load targets this user and
        // area.
        String uuid = ActivityUtils.getAndroidUserId(getContext());
        homeViewModel.loadRecommendedProducts(uuid, zipCode);

        homeViewModel.getLists().observe(this, new Observer<ResponseStatus<Lists>>() {
            @Override
            public void onChanged(@Nullable ResponseStatus<Lists> listResponseStatus) {
                adapter.notifyDataSetChanged();
            }
        });

        homeViewModel.loadDapViewProducts("https://cdn.example/content/mobile/configs/mweb/jbox.json");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout, attaches the list and hero holder, and reports a page view with a
        // rewards value taken from saved preferences. It then builds the hero banners and starts
        // the lists and related-products loads.
        View rootView = inflater.inflate(R.layout.home_layout, container, false);
        recycerView = rootView.findViewById(R.id.recyclerView);
        // Nested scrolling is turned off on the list.
        recycerView.setNestedScrollingEnabled(false);
        recycerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycerView.setAdapter(adapter);
        heroBannerHolder = rootView.findViewById(R.id.hero_banners);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mBaseactivity);
        String availDollars = prefs.getString("availableDollars", "");
        String availP = prefs.getString("availablePoints", "");
        // Rewards value for the page-view analytics. Stored dollars are used as-is; otherwise
        // stored points are divided by 1000; otherwise the value is 0.
        float avialdoallars;

        mMemberMessagingLayout = rootView.findViewById(R.id.l4_member_messaging);

        prefs.getString("encryptedSywr", "");
        prefs.getString("psId", "");
        prefs.getString("userId", "");

        if (availDollars != null && !availDollars.isEmpty()) {
            // Commas are stripped before parsing so Float.parseFloat accepts grouped numbers. For
            // example, "1,250.50" becomes "1250.50", which parses to 1250.5.
            if (availDollars.contains(",")) {
                availDollars = availDollars.replace(",", "");
                avialdoallars = Float.parseFloat(availDollars);
            } else {
                avialdoallars = Float.parseFloat(availDollars);
            }
        } else if (availP != null && !availP.isEmpty()) {
            // Points are converted at 1000 per dollar after stripping commas. For example, "2,500"
            // becomes "2500", and 2500 / 1000 gives 2.5.
            if (availP.contains(",")) {
                availP = availP.replace(",", "");
                avialdoallars = Float.valueOf(availP) / 1000;
            } else
                avialdoallars = Float.valueOf(availP) / 1000;
        } else {
            avialdoallars = 0f;
        }
        // Uses the possibly comma-stripped strings. For example, dollars "1,250" and no points
        // give "HP > Shop Eligible Items > 1250 > ".
        String homesid = "HP > Shop Eligible Items > " + availDollars + " > " + availP;
        OmnitureUtils.trackBasicPageView("New Home Page-Native", "New Home Page-Native", true, avialdoallars, homesid);
        isLoadingData = true;
        loadBGTasks = true;

        // With no network, the host (cast to MenuDrawerActivity) shows its error state, and the
        // rest of the view still builds.
        if (!NetworkChangeReceiver.isConnected()) {
            ((MenuDrawerActivity) mBaseactivity).showNetworkError();
        }

        // Trims a back stack longer than three records back to just the home record when the view
        // is recreated.
        if (NavigationHelper.backStack.size() > 3) {
            NavigationHelper.backStack = new Stack<>();
            NavigationHelper.addbackStackRecord(FragmentsTags.HOME_SREEN);
        }

        String zipCode = prefs.getString("zipcode", "");
        if (zipCode.equals("") || zipCode.equalsIgnoreCase("0")) {
            zipCode = mBaseactivity.getString(R.string.default_zipcode);
        }
        // Lists results arrive through the getLists() observer registered in onCreate.
        homeViewModel.loadLists();

        AkamaiUtility.startEvent("Android_Home_HeroBanner");
        Logger.d(TAG, "--ADDing HomeTopBanner--");
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        // Width handed to HomeViewBuilder is 1.5 times the screen width, floored. A 1080-pixel
        // screen gives floor(1620.0) = 1620.
        screenSize.x = (int) Math.floor(screenSize.x * 1.5);

        // The handler and runnable are static on HomeViewBuilder, so a carousel from an earlier
        // view may still be scheduled. Its callbacks are removed before a new builder is created.
        if (HomeViewBuilder.handler != null && HomeViewBuilder.animateViewPager != null) {
            Logger.d(TAG, "--Removed existing handler--");
            HomeViewBuilder.handler.removeCallbacks(HomeViewBuilder.animateViewPager);
        }
        // The in-store banner container is added to the holder first and the carousel second, and
        // they keep that order inside the holder.
        viewBuilder = new HomeViewBuilder(homeViewModel, getContext(), this, screenSize.x);
        ViewGroup inStoreLayout = getFrameLayout();
        heroBannerHolder.addView(inStoreLayout);
        viewBuilder.addInStoreBannerMessageView(getActivity(), inStoreLayout, this, "");

        ViewGroup frameLayout = getFrameLayout();
        heroBannerHolder.addView(frameLayout);
        viewBuilder.addCarouselView(getContext(), frameLayout, this);
        // Related-product results come back through resonanceResponseStatus, which the
        // related-items row and its observer read.
        homeViewModel.loadHomeRelatedProducts(CertonaUtil.getHomeRecommendationUrl(getContext()));
        return rootView;
    }

    /**
     * Returns a vertical LinearLayout with FrameLayout params, full width and content height. Each
     * hero section gets its own container.
     */
    private ViewGroup getFrameLayout() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);
        return linearLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d(TAG, "--onResume--");
        if (handlerPaused && HomeViewBuilder.handler != null && HomeViewBuilder.animateViewPager != null) {
            Logger.d(TAG, "--Resumed animation handler--");
            // Callbacks are removed before posting, so only one animation runnable stays queued.
            HomeViewBuilder.handler.removeCallbacks(HomeViewBuilder.animateViewPager);
            HomeViewBuilder.handler.postDelayed(HomeViewBuilder.animateViewPager, 4000L);
        }
        AkamaiUtility.stopEvent("Android_Home_Creation");

        Object castgt = Utils.getSharedPreferenceValue(SearsApp.getContext(), "castgt");
        // A stored "castgt" value with no logged-in member means the member-messaging call waits
        // for the user-data observer instead of running now.
        if (castgt != null && !IRPSessionUtils.isMemberLoggedIn()) {
            callMmApiAfterAutoLoggedIn = true;
        } else {
            memberMessagingCall();
        }
    }

    /**
     * Does nothing unless the "appMessaging" flag equals "true", ignoring case. Otherwise, after
     * 3000 ms on a Handler bound to the calling thread's looper, it requests the "home" member
     * message and sets InitialOfferActivity.showMemberMessage.
     */
    private void memberMessagingCall() {
        if (AppFlagModel.getFlag("appMessaging").equalsIgnoreCase("true")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new MemberMessagingHelper(mBaseactivity, (MenuDrawerActivity) getActivity(), "false").memberMessagingModel("home");
                    InitialOfferActivity.showMemberMessage = true;

                }
            }, 3000);
        }
    }

    @Override
    public void onPause() {
        Logger.d(TAG, "--onPause--");
        super.onPause();
        ((BaseActivity) getActivity()).hideProgressBar();
        if (HomeViewBuilder.handler != null && HomeViewBuilder.animateViewPager != null) {
            handlerPaused = true;
            Logger.d(TAG, "--Removed animation handler--");
            HomeViewBuilder.handler.removeCallbacks(HomeViewBuilder.animateViewPager);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            viewBuilder.onDestroy();
            viewBuilder = null;
        } catch (Exception e) {
            Logger.e(TAG, "could not destroy viewBuilder" + e.toString());
        }
    }

    /**
     * Rows are added in the order of the layout list, so that order sets the on-screen order of
     * the home sections. The web view's uuid is set first.
     */
    public void loadHomeLayout(List<HomeLayoutModel> modalData) {
        Logger.d(TAG, "--loadHomeLayout--");
        ActivityUtils.setUuid(Variables.getWebView(), mBaseactivity);
        for (int i = 0; i < modalData.size(); i++) {
            addDynamicView(modalData.get(i).type);
        }
    }

    /**
     * Maps each layout type string to a row provider, and most cases also start a timing event.
     * Unknown types match no case and add nothing. "HomeInstoreBanner" and "L4MemberMessage" add
     * no row here; the in-store banner is built into the hero holder in onCreateView.
     */
    public void addDynamicView(String type) {
        switch (type) {
            case "HomeWelcomeMessage":
                AkamaiUtility.startEvent("Android_Home_WelcomeMessage");
                Logger.d(TAG, "--ADDing HomeWelcomeMessage--");
                // Only this case stops its timing event right after the row is added.
                adapter.addRowProvider(new WelcomeMessageDataProvider(SearsApp.userDataResponseStatus, this));
                AkamaiUtility.stopEvent("Android_Home_WelcomeMessage");
                break;
            case "HomePricingAndAvailability":
                AkamaiUtility.startEvent("Android_Home_PricingAndAvailability");
                Logger.d(TAG, "--ADDing HomePricingAndAvailability--");
                adapter.addRowProvider(new HomePricingAndAvailabilityDataProvider(this));
                break;
            case "HomeSecondaryBanner":
                AkamaiUtility.startEvent("Android_Home_SecondaryBanners");
                Logger.d(TAG, "--ADDing HomeSecondaryBanner--");
                // The secondary-banner and beacon-banner rows both read homeViewModel.banners,
                // whose observer refreshes the adapter.
                adapter.addRowProvider(new SecondaryBannerDataProvider(homeViewModel.banners, getContext(), this));
                break;
            case "HomeSuggestedCategoriesTable":
                AkamaiUtility.startEvent("Android_Home_SuggestedCategories");
                Logger.d(TAG, "--ADDing HomeSuggestedCategoriesTable--");
                adapter.addRowProvider(new ProductCategoryProvider(homeViewModel.suggestedCategories, getContext()));
                break;
            case "HomeSuggestedProducts":
                AkamaiUtility.startEvent("Android_Home_SponsoredProducts");
                Logger.d(TAG, "--ADDing HomeSuggestedProducts--");
                adapter.addRowProvider(new ProductSuggestionDataProvider(homeViewModel.recommendedProducts));
                break;
            case "HomeInstoreBanner":
                AkamaiUtility.startEvent("Android_Home_InstoreBanner");
                Logger.d(TAG, "--ADDing HomeInstoreBanner--");
                break;
            case "HomeWishListView":
                Logger.d(TAG, "--ADDing HomePageWishListsView");
                adapter.addRowProvider(new HomeListsViewDataProvider(homeViewModel.getLists(),getContext(),this));
                break;
            case "HomeInstoreBeaconBanner":
                AkamaiUtility.startEvent("Android_Home_BeaconBanner");
                Logger.d(TAG, "--ADDing HomeInstoreBeaconBanner--");
                adapter.addRowProvider(new HomeInstoreBeaconBannerDataProvider(homeViewModel.banners));
                break;
            case "L4MemberMessage":
                AkamaiUtility.startEvent("Android_Home_L4Message");
                Logger.d(TAG, "--ADDing L4MemberMessage--");
                break;
            case "HomeAppVersion":
                Logger.d(TAG, "--ADDing HomeAppVersion--");
                adapter.addRowProvider(new AppVersionDataProvider(getContext(), this));
                break;
            case "HomeRelatedItemsCarousel":
                AkamaiUtility.startEvent("Android_Home_RelatedProducts");
                Logger.d(TAG, "--ADDing HomeRelatedItemsCarousel--");
                // Related items and the incentive offer use addAllRowProvider; every other case
                // uses addRowProvider.
                adapter.addAllRowProvider(new RelatedItemsDataProvider(homeViewModel.resonanceResponseStatus));
                break;
            case "HomeDap":
                AkamaiUtility.startEvent("Android_Home_DAP");
                Logger.d(TAG, "--ADDing HomeDap--");
                adapter.addRowProvider(new DapViewDataProvider(homeViewModel.dapModelResponse));
                break;
            case "AppIncentiveOffer":
                AkamaiUtility.startEvent("Android_Home_IncentiveOffer");
                adapter.addAllRowProvider(new FiveDollarBannerDataProvider(getContext(), this));
                break;
        }
    }

    @Override
    public void onBannerClicked(int position, HomeBanner banner, String section, int total) {
        String clickUrl = banner.getClickURL();
        OmnitureUtils.trackOfferBannerClicked(total, position, section, "ASAP", banner.getName());
        // Tag URLs go to native search results with a term parsed from the query string, after the
        // host's progress dialog is dismissed.
        if (clickUrl.contains("/tag?")) {
            ((MenuDrawerActivity) mBaseactivity).dismissBaseProgressDialog();
            String searchTerm = "";
            if (clickUrl.contains("?")) {
                try {
                    String urlParams[] = clickUrl.split("[?]{1}");
                    if (urlParams.length > 0) {
                        // The part after '?' is searched for "taglabel=" or "q=". A "q=" anywhere
                        // makes "q=" the key. The value runs up to the next '&':
                        // "taglabel=shoes&x=1" gives "shoes", and "q=tv&page=2" gives "tv". Parse
                        // exceptions are caught, and the search opens with whatever term was
                        // found, possibly "".
                        if (urlParams[1].contains("taglabel") || urlParams[1].contains("q=")) {
                            String queryParam = "taglabel=";
                            if (urlParams[1].contains("q="))
                                queryParam = "q=";
                            int startIndex = urlParams[1].indexOf(queryParam);
                            searchTerm = urlParams[1].substring(startIndex + queryParam.length());
                            if (searchTerm.contains("&")) {
                                int amIndex = searchTerm.indexOf("&");
                                searchTerm = searchTerm.substring(0, amIndex);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ((BaseActivity) mBaseactivity).showSearchResultFragment(clickUrl, searchTerm);
        } else if (clickUrl.contains("b-") && clickUrl.contains("tagLabel=")) {
            ((MenuDrawerActivity) mBaseactivity).dismissBaseProgressDialog();
            String searchTerm = "";
            if (clickUrl.contains("?")) {
                try {
                    // Splitting on '&' keeps the text before the first parameter attached to the
                    // path. For example, "/b-1?tagLabel=tv&x=2" gives "/b-1?tagLabel=tv", which
                    // still contains tagLabel, and splitting on '=' yields "tv". If several pieces
                    // contain tagLabel, the last one wins.
                    String urlParams[] = clickUrl.split("\\&");
                    for (int i = 0; i < urlParams.length; i++) {
                        if (urlParams[i].contains("tagLabel")) {
                            searchTerm = urlParams[i];
                            if (searchTerm.contains("tagLabel=")) {

                                String[] split = searchTerm.split("=");
                                searchTerm = split[1];
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ((BaseActivity) mBaseactivity).showSearchResultFragment(clickUrl, searchTerm);
        } else if (SearchHelper.isSellerSearchUrl(clickUrl)){
            SearchHelper.viewAllSellerProduct((BaseActivity) getContext(),clickUrl);
        }
        else if (clickUrl.contains("search=")) {
            Logger.d(LoggerTags.TAG_REROUTE,"route is "+"search"+" show native search page");
            SearchHelper.showSearchFragmentForUrl((BaseActivity) getContext(),clickUrl);
        }
        else if (clickUrl.contains("/b-")) {
            CategoryHelper helper = new CategoryHelper();
            String url = banner.getClickURL();
            helper.shouldREdirectToBLP(mBaseactivity, banner.getClickURL(), url);
        } else if (clickUrl.contains("promo=freefriday")) {
            // A logged-out member first goes through login, with LoginActivity.from recording the
            // promo. A logged-in member goes straight to the coupon details for that promo.
            if (!IRPSessionUtils.isMemberLoggedIn()) {
                LoginActivity.from = "freefriday";
                ((MenuDrawerActivity) mBaseactivity).executeProfileClicked("freefriday", false);
            } else
                ((BaseActivity) mBaseactivity).showCouponDetailsFragment(null, null, null, null, "freefriday", true, false, null, null);
        } else if (clickUrl.contains("promo=mysterybag")) {
            if (!IRPSessionUtils.isMemberLoggedIn()) {
                LoginActivity.from = "mysterybag";
                ((MenuDrawerActivity) mBaseactivity).executeProfileClicked("mysterybag", false);
            } else
                ((BaseActivity) mBaseactivity).showCouponDetailsFragment(null, null, null, null, "mysterybag", true, false, null, null);
        } else if (!((MenuDrawerActivity) mBaseactivity).isHomeUrl(clickUrl) && !Boolean.valueOf(((MenuDrawerActivity) mBaseactivity).navigateToNativeScreen(clickUrl))) {
            ((MenuDrawerActivity) mBaseactivity).loadWebView(clickUrl);
        }

    }

    @Override
    public void onStoreOptionClickedListener(int position) {
        switch (position) {
            case 0:
                // With Bluetooth off, only a prompt is shown and the method returns. Enable turns
                // Bluetooth on and recreates the activity so the screen is rebuilt.
                if (!com.android.sears.beacons.Utils.isBluetoothOn(SearsApp.getContext())) {
                    AlertDialog.Builder builder =
                            new AlertDialog.Builder(getActivity());
                    builder.setTitle("Turn Bluetooth ON");
                    builder.setMessage("Get the deals and points while you shop in-store.");
                    builder.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                    builder.setPositiveButton("Enable",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    com.android.sears.beacons.Utils.setBluetooth(true);
                                    getActivity().recreate();

                                }
                            });
                    builder.setCancelable(false);
                    builder.create();
                    builder.show();

                    return;
                }
                // Beacon mode needs a non-empty stored store id; without one, the tap does
                // nothing.
                if (com.android.sears.beacons.Utils.getStoreId(SearsApp.getContext()) != null && com.android.sears.beacons.Utils.getStoreId(SearsApp.getContext()).length() > 0) {
                    OmnitureUtils.trackBasicClick(
                            com.android.sears.beacons.Utils.getWelcomeSid(SearsApp.getContext()) + " > InStore Mode Clicked", "");

                    Intent intent = null;
                    // Opted-in members get TurnOffActivity and others get SplashPendingNotify,
                    // both with the store name and closing time. Starting through the activity
                    // sends result code 8 to the activity, not to this fragment.
                    if (com.android.sears.beacons.Utils.isMemberOptIn(SearsApp.getContext())) {
                        intent = new Intent(getContext(), TurnOffActivity.class);
                        intent.putExtra("STORENAME", com.android.sears.beacons.Utils.getStoreName(SearsApp.getContext()));
                        intent.putExtra("STORECLOSETIME", com.android.sears.beacons.Utils.getStoreClosingTime(SearsApp.getContext()));
                    } else {
                        intent = new Intent(getContext(), SplashPendingNotify.class);
                        intent.putExtra("STORENAME", com.android.sears.beacons.Utils.getStoreName(SearsApp.getContext()));
                        intent.putExtra("STORECLOSETIME", com.android.sears.beacons.Utils.getStoreClosingTime(SearsApp.getContext()));

                    }
                    getActivity().startActivityForResult(intent, 8);
                }
                break;

            case 1:
                // Logged-out members get the IVP entry screen. Logged-in members need the GPS or
                // network location provider enabled first.
                if (!IRPSessionUtils.isMemberLoggedIn()) {
                    ((MenuDrawerActivity) getActivity()).initIVPScreen(false);
                } else {
                    LocationManager lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
                    if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        LocationServiceAvailibility locationServiceAvailibility = new LocationServiceAvailibility((MenuDrawerActivity)getActivity());
                        locationServiceAvailibility.checkIfProvidersAvailable(R.string.gps_not_found_message,true);
                        // Records the pending IVP request while the location-services prompt is
                        // shown.
                        MenuDrawerActivity.ivpMenuClicked=true;

                    } else {
                        if (IRPSessionUtils.isMemberLoggedIn()) {
                            ((MenuDrawerActivity) getActivity()).onClickedIVP();
                        }
                    }
                }
                break;

            case 2:
                //Show  a popup from here for store saving
                ((MenuDrawerActivity) getActivity()).storeSavings();
                break;

            case 3:
                //scan action
                showScanWindow();
                OmnitureUtils.trackBasicPageView("scan page", "scan page", OmnitureUtils.getSid(), "");
                break;
            case 4:
                goToSeeDetails();
                break;
        }
    }

    public void showScanWindow() {
        // Returns without scanning when Permissions.isGranted reports no camera permission,
        // passing request code 5.
        if (!Permissions.isGranted(getActivity(), "android.permission.CAMERA", 5))
            return;
        Intent intent = new Intent(getActivity(), BarcodeScanActivity.class);
        // The same code 5 is sent as an extra and used as the request code, so the activity's
        // result handler can tell the scan apart.
        intent.putExtra("RequestCode", 5);
        getActivity().startActivityForResult(intent, 5);
        OmnitureUtils.trackBasicPageView("scan page", "scan page", OmnitureUtils.getSid(), "");
    }

    public void goToSeeDetails() {
        InstoreFreeShippingDetailsDialog freeShippingDetailsDialog = new InstoreFreeShippingDetailsDialog();
        // Shows the details dialog with getFragmentManager() under the tag
        // "freeShippingDetailsDialog".
        freeShippingDetailsDialog.show(getFragmentManager(), "freeShippingDetailsDialog");

    }

    @Override
    public void welcomeMsgOnClick(String label) {
        if (!TextUtils.isEmpty(label) && "register".equalsIgnoreCase(label)) {
            ((MenuDrawerActivity) getActivity()).executeProfileClicked(true);
        } else if (!TextUtils.isEmpty(label) && "login".equalsIgnoreCase(label)) {
            AndroidConstants.isLoginFromNative = true;
            ((MenuDrawerActivity) getActivity()).executeProfileClicked(false);
        }
        OmnitureConstants.GETLOGINLOCATION = "home msg bar";
    }

    @Override
    public void elligbleItemShopOnClick(String url) {
        String searchTerm = "";
        if (url.contains("?")) {
            try {
                String urlParams[] = url.split("[?]{1}");
                if (urlParams.length > 0) {
                    if (urlParams[1].contains("taglabel") || urlParams[1].contains("q=")) {
                        String queryParam = "taglabel=";
                        if (urlParams[1].contains("q="))
                            queryParam = "q=";
                        int startIndex = urlParams[1].indexOf(queryParam);
                        searchTerm = urlParams[1].substring(startIndex + queryParam.length());
                        if (searchTerm.contains("&")) {
                            int amIndex = searchTerm.indexOf("&");
                            searchTerm = searchTerm.substring(0, amIndex);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ((BaseActivity) mBaseactivity).showSearchResultFragment(url, searchTerm);
    }

    @Override
    public void surprisePointsOnClick(String label) {
        if (!TextUtils.isEmpty(label) && "member rewards".equalsIgnoreCase(label))
            ((MenuDrawerActivity) getActivity()).showMemberRewardsLandingFragment();
        else if (!TextUtils.isEmpty(label) && "surprise points".equalsIgnoreCase(label)) {
            AndroidConstants.isLoginFromNative = true;
            ((MenuDrawerActivity) getActivity()).showSurprisePointsLandingFragment();
        }
    }

    @Override
    public void onClick() {
        String zipCode = Util.getZipCode(getContext());
        ZipCodeDialogFragment zipCodeDialog;
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("NORTHWIND")) {
            zipCodeDialog = ZipCodeDialogFragment.newInstance(zipCode,this);
        } else {
            zipCodeDialog = ZipCodeDialogFragment.newInstance(zipCode,this);
        }
        zipCodeDialog.setStoreChangeListener(this);
        zipCodeDialog.show(getFragmentManager(), "zipCode");
    }

    @Override
    public void onStoreChanged(boolean isMyStore) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onZipCodeChanged() {
        memberMessagingCall();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void itemClicked() {
        // Opens list management with "Home Page" passed as the source label.
        ManageListsFragment.showManageListsFragment((BaseActivity) getActivity(),null, "Home Page");
    }

    @Override
    public void showListDetailsScreen(Context context, String listID, ArrayList<com.android.sears.corenative.list.modal.List> lists) {
        // Passes the list data held in ListDataSource.listData with the chosen list id.
        ListItemDetailsFragment.showListDetailsFragment((BaseActivity) getActivity(), listID, ListDataSource.listData.data);
    }

    @Override
    public void onBannerFiveDollarBannerClicked() {
        if (!IRPSessionUtils.isMemberLoggedIn()) {
            LoginActivity.from = "fivedollar";
            ((MenuDrawerActivity) mBaseactivity).executeProfileClicked(false);
        } else {
            new FiveDollarOffer(mBaseactivity).showOfferRedem();
            return;
        }
    }



    @Override
    public void onZipCodeDialogShown() {


    }

    @Override
    public void featureUpgradeAction(String openFrom) {
        NativeDialogFragment updateFeatureDialog = new NativeDialogFragment(getContext(),"AppFeatureUpgrade");
        updateFeatureDialog.show(getActivity().getSupportFragmentManager(),"AppFeatureUpgrade");
    }

    @Override
    public void hardUpgradeAction(String openFrom) {

        // Unlike the feature upgrade, this dialog gets openFrom. The host must be an
        // InitialOfferActivity for the fragment-manager cast to succeed.
        NativeDialogFragment updateFeatureDialog = new NativeDialogFragment(mBaseactivity,"AppHardUpgrade",openFrom);
        updateFeatureDialog.show(((InitialOfferActivity)mBaseactivity).getSupportFragmentManager(),"AppHardUpgrade");
    }
}
