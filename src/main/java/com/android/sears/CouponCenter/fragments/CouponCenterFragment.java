/*
 * Shows the coupon landing screen: a hero banner fetched by a background BannerTask, optional
 * promo banners, and a two-tab offer list whose loading is handed to CouponCenterHelper. onCreate
 * records the screen with NavigationHelper, and onDestroy removes that record. onCreateView wires
 * the views, then shows either the tab buttons (logged-in members) or a login prompt, and in both
 * cases starts loadOffersData. The helper is given this fragment as its AsyncListenerInterface;
 * onTaskCompleted waits briefly, re-selects the clipped tab if it still has loaded offers, and
 * restores the scroll offset saved in onPause. setLoadCouponScreen passes an offer list to a
 * LoadedCouponsFragment placed in the activity's container.
 */
package com.android.sears.CouponCenter.fragments;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.sears.CouponCenter.helpers.CouponCenterHelper;
import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.DapResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.LoadedCouponsFragment;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.modals.deals.Offer;
import com.android.sears.corenative.tasks.layoutapis.BannerTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.view.LoginActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.List;

public class CouponCenterFragment extends Fragment implements CouponCenterHelper.AsyncListenerInterface {

    private final String TAG = "CouponCenterFragment";
    NestedScrollView scrollView;
    private LinearLayout trackerLayout;
    private View trackerView;
    /**
     * Set to false in onCreateView and true in onDestroyView. The banner task's callback checks it
     * before touching the activity's progress bar, because the task can finish after the view is
     * gone.
     */
    private boolean isDestroyed;
    private LinearLayout dataLayout;
    private ProgressBar mSpinner;
    private CouponCenterHelper couponCenterHelper;
    /**
     * Tells the special banner's login path which promo it refers to. addSpecialCoupon sets it;
     * mystery bag overrides free Friday when both are available, and the value stays empty when
     * neither is.
     */
    private String promoSelected = "";
    private LinearLayout mOffersButtonsLayout;
    private ImageView imagebannerView;
    private Button inStoreButton;
    private Button onlineButton;
    /**
     * Tab label ("All Coupons" or "Clipped Coupons") kept across view recreation; onTaskCompleted
     * reads it to decide whether to reopen the clipped tab.
     */
    private String currentTab;
    private LinearLayout couponsErrorLayout;
    private Context mBaseactivity;
    private ImageView specialCouponView;
    private ImageView freeFridayCouponView;
    View view;
    /**
     * Vertical scroll offset saved in onPause and restored in onTaskCompleted. Every tab switch
     * resets it to 0, and 0 also means nothing is restored.
     */
    int scrollPosition = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is later cast to MenuDrawerActivity and BaseActivity, so this fragment only
        // works when hosted by an activity of those types.
        mBaseactivity = getActivity();
        // Paired with popFromBackStack in onDestroy, so the tag stays recorded for the fragment's
        // whole lifetime, not only while its view exists.
        NavigationHelper.addbackStackRecord(FragmentsTags.COUPON_CENTER_LANDING_SREEN);
        ((MenuDrawerActivity) mBaseactivity).hideAppMessage();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NavigationHelper.popFromBackStack(FragmentsTags.COUPON_CENTER_LANDING_SREEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isDestroyed = false;
        ((BaseActivity) getActivity()).hideProgressBar();
        view = inflater.inflate(R.layout.coupon_center_fragment, container, false);
        scrollView = view.findViewById(R.id.parentView);
        LinearLayout notLoginCouponButttonLayout = view.findViewById(R.id.not_login_coupon_include);
        mOffersButtonsLayout = view.findViewById(R.id.login_coupon_include);
        dataLayout = view.findViewById(R.id.dataArea);
        trackerLayout = view.findViewById(R.id.coupon_tracker);
        specialCouponView = view.findViewById(R.id.special_coupon_banner);
        freeFridayCouponView = view.findViewById(R.id.promo_friday_banner);
        imagebannerView = view.findViewById(R.id.sears_hero_banner);
        couponsErrorLayout = view.findViewById(R.id.coupon_error_text_layout);
        // Starts the asynchronous banner request early; its callback fills imagebannerView later
        // through setCouponBanner.
        getCouponBanner(imagebannerView);
        mSpinner = view.findViewById(R.id.loading_spinner);
        inStoreButton = view.findViewById(R.id.instore_btn);
        onlineButton = view.findViewById(R.id.online_btn);
        onlineButton.setVisibility(View.VISIBLE);
        Util.setDealsConfig(mBaseactivity);
        couponCenterHelper = new CouponCenterHelper(mBaseactivity, this, onlineButton);
        // Promo banners and their click handlers are set up only when the store name matches;
        // otherwise both promo views keep the visibility set in the layout.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Brivatia")) {
            // Runs before any click can happen, because it sets promoSelected, which the special
            // banner's login branch reads.
            addSpecialCoupon();

            specialCouponView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!IRPSessionUtils.isMemberLoggedIn()) {
                        String loginCallingFrom = "";
                        // For logged-out users, the login origin is written both to
                        // LoginActivity.from and to the argument of executeProfileClicked. With no
                        // promo selected, the origin passed is an empty string.
                        if (promoSelected.equals("mysterybag")){
                            LoginActivity.from = "mysterybag";
                            loginCallingFrom = "mysterybag";
                        }
                        else if (promoSelected.equals("freefriday")) {
                            LoginActivity.from = "freefriday";
                            loginCallingFrom = "freefriday";
                        }

                        ((MenuDrawerActivity) getActivity()).executeProfileClicked(loginCallingFrom, false);
                    } else {
                        ((BaseActivity) getActivity()).showCouponDetailsFragment(null,
                                null, null, null, "mysterybag",false,
                                false,null,null);
                    }
                }
            });

            freeFridayCouponView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!IRPSessionUtils.isMemberLoggedIn()) {
                        LoginActivity.from = "freefriday";
                        ((MenuDrawerActivity) getActivity()).executeProfileClicked("freefriday", false);
                    } else {
                        ((BaseActivity) getActivity()).showCouponDetailsFragment(null,
                                null, null, null, "freefriday",true, false,
                                null,null);
                    }
                }
            });
        }

        inStoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadInstoreTab();
            }
        });

        onlineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOnlineTab();
            }
        });

        // Logged-in members see the tab buttons with in-store selected. The selected tab's button
        // is disabled, so tapping it again cannot reload the same tab.
        if (IRPSessionUtils.isMemberLoggedIn()) {
            notLoginCouponButttonLayout.setVisibility(View.GONE);
            mOffersButtonsLayout.setVisibility(View.VISIBLE);
            inStoreButton.setEnabled(false);
            inStoreButton.setSelected(true);
            onlineButton.setEnabled(true);
            onlineButton.setSelected(false);

            // The helper's static tab is reset to all coupons. The fragment's own currentTab is
            // kept if it survived from an earlier view, so onTaskCompleted can switch back to the
            // clipped tab.
            CouponCenterHelper.mCurrentTab = "All Coupons";
            if (currentTab==null){
                currentTab = "All Coupons";
            }
            couponCenterHelper.loadOffersData(onlineButton, dataLayout, mSpinner,couponsErrorLayout);
        } else {
            notLoginCouponButttonLayout.setVisibility(View.VISIBLE);
            mOffersButtonsLayout.setVisibility(View.GONE);
            TextView loginButton = view.findViewById(R.id.view_more_button);
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AndroidConstants.isLoginFromNative = true;
                    ((MenuDrawerActivity) mBaseactivity).executeProfileClicked(false);
                }

            });
            // Logged-out users get an empty helper tab, and isDataAvailable is cleared before the
            // same loadOffersData call.
            CouponCenterHelper.mCurrentTab = "";
            couponCenterHelper.isDataAvailable = false;
            couponCenterHelper.loadOffersData(onlineButton, dataLayout, mSpinner,couponsErrorLayout);
        }

        return view;
    }


    /**
     * Checking which Coupon are available
     */
    private void addSpecialCoupon() {
        Logger.i(TAG, "addSpecialCoupon-->");
        if (CouponCenterHelper.isFreeFridayAvailable) {
            promoSelected = "freefriday";
            Offer freeFridayOffer = new Offer();
            freeFridayOffer.setTitle("Free Friday Offer");
            freeFridayOffer.setSaved(false);
            Picasso.get().load(CouponCenterHelper.mFreeFridayUrl).into(freeFridayCouponView);
            freeFridayOffer.setEligibility("In-Store");
            freeFridayOffer.setCategory("All");
            freeFridayOffer.setOfferId("freefriday");
            freeFridayCouponView.setVisibility(View.VISIBLE);
        }

        if (CouponCenterHelper.isMysteryBagAvailable) {
            Offer mysteryBagOffer = new Offer();
            promoSelected = "mysterybag";
            mysteryBagOffer.setTitle("Mystery Bag Offer");
            mysteryBagOffer.setSaved(false);
            Picasso.get().load(CouponCenterHelper.mMysteryBagUrl).into(specialCouponView);
            mysteryBagOffer.setEligibility("In-Store");
            mysteryBagOffer.setCategory("All");
            mysteryBagOffer.setOfferId("mysterybag");
            specialCouponView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches to the clipped-coupons tab using the mirror image of loadInstoreTab's button
     * states. Old rows are cleared from dataLayout before the helper reloads, and onlineButton is
     * passed as the trigger view.
     */
    private void loadOnlineTab() {
        scrollPosition = 0;
        currentTab = "Clipped Coupons";
        onlineButton.setEnabled(false);
        onlineButton.setSelected(true);
        inStoreButton.setEnabled(true);
        inStoreButton.setSelected(false);

        CouponCenterHelper.mCurrentTab = "Clipped Coupons";
        dataLayout.removeAllViews();
        couponCenterHelper.loadOffersData(onlineButton, dataLayout, mSpinner,couponsErrorLayout);
    }

    /**
     * Counterpart to loadOnlineTab. onTaskCompleted falls back to it when the clipped tab has no
     * loaded offers.
     */
    public void loadInstoreTab() {
        scrollPosition = 0;
        currentTab = "All Coupons";
        inStoreButton.setEnabled(false);
        inStoreButton.setSelected(true);
        onlineButton.setEnabled(true);
        onlineButton.setSelected(false);
        CouponCenterHelper.mCurrentTab = "All Coupons";
        dataLayout.removeAllViews();
        couponCenterHelper.loadOffersData(inStoreButton, dataLayout, mSpinner,couponsErrorLayout);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved here because the view may be rebuilt before the list reloads; onTaskCompleted
        // scrolls back to this offset.
        scrollPosition = scrollView.getScrollY();
    }

    private void getCouponBanner(ImageView imagebannerView) {
        // Anonymous subclass, so onPostExecute can reach this fragment's views and helper when the
        // request completes.
        BannerTask bannerApiTask = new BannerTask(getContext()) {
            @Override
            protected void onPostExecute(DapResponseModel response) {
                setCouponBanner(response, imagebannerView);
                // The banner response is applied first. Only hiding the progress bar is skipped
                // once the activity is gone or finishing, or the view has been destroyed.
                if (getActivity() != null && !getActivity().isFinishing() && !isDestroyed)
                    ((BaseActivity) getActivity()).hideProgressBar();
            }
        };
        bannerApiTask.execute();
    }

    /* add coupon center banner image*/
    private void setCouponBanner(DapResponseModel dapResponse, ImageView imagebannerView) {
        // A null response or null body falls through to the outer else, which shows the bundled
        // banner drawable.
        if (dapResponse != null && dapResponse.getResponseString() != null) {
            // The body must be a JSON object for getAsJsonObject to succeed.
            JsonObject configObject = new JsonParser().parse(dapResponse.getResponseString()).getAsJsonObject();
            String imageUrl = "";
            if (configObject.has("imageUrl"))
                imageUrl = configObject.get("imageUrl").getAsString();

            // A missing or empty imageUrl falls back to the bundled banner drawable.
            if (imageUrl != null && !imageUrl.isEmpty()) {
                Picasso.get().load(imageUrl).into(imagebannerView);
            } else {
                imagebannerView.setImageResource(R.drawable.coupon_landing_banner);
            }
            boolean isLoginRequired = false;
            // clickUrl is read as a boolean login-required flag. For example, {"clickUrl": true}
            // seen by a logged-out user makes the banner open login and clears the helper's tab
            // and data flag.
            if (configObject.has("clickUrl")) {
                isLoginRequired = configObject.get("clickUrl").getAsBoolean();
            }
            if (isLoginRequired) {
                if (!IRPSessionUtils.isMemberLoggedIn()) {
                    imagebannerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AndroidConstants.isLoginFromNative = true;
                            ((MenuDrawerActivity) mBaseactivity).executeProfileClicked(false);
                        }
                    });
                    CouponCenterHelper.mCurrentTab = "";
                    couponCenterHelper.isDataAvailable = false;
                }
            }

            // On API 16 and above, cropToPadding goes through the public setter. Below that, the
            // private mCropToPadding field is written by reflection, and any failure is only
            // printed.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN && imagebannerView != null) {
                imagebannerView.setCropToPadding(false);
            } else {
                try {
                    Field mCropToPadding = ImageView.class.getDeclaredField("mCropToPadding");
                    mCropToPadding.setAccessible(true);
                    mCropToPadding.set(imagebannerView, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            imagebannerView.setImageResource(R.drawable.coupon_landing_banner);
        }
    }

    /**
     * Returns the display width in pixels times 1.5, floored; for example, a 1080 px wide display
     * gives 1620.
     */
    private int getImageWidth() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        final double scaleRatio = 1.5;
        return (int) Math.floor(size.x * scaleRatio);
    }

    /**
     * Shows the given offers in a LoadedCouponsFragment. The instance already registered under its
     * tag is reused if there is one, so repeated calls do not create copies.
     */
    public void setLoadCouponScreen(List<Offer> offerList) {
        Logger.i(TAG, "setLoadCouponScreen");
        FragmentManager fragmentManager = ((MenuDrawerActivity) mBaseactivity).getSupportFragmentManager();
        Fragment currentFragment = fragmentManager.findFragmentByTag(FragmentsTags.COUPON_CENTER_LOADED_COUPONS_SCREEN);
        LoadedCouponsFragment loadedCouponsFragment;
        if (currentFragment != null) {
            loadedCouponsFragment = (LoadedCouponsFragment) currentFragment;
        } else {
            loadedCouponsFragment = new LoadedCouponsFragment();
        }
        // Data is handed over before the transaction, so the fragment has it when its view is
        // created or recreated.
        loadedCouponsFragment.loadFragmentData(couponCenterHelper, offerList);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // add it if it hasn't been added yet
        if (!loadedCouponsFragment.isAdded()) {
            // replace swaps out whatever fragments currently occupy container_fragment.
            fragmentTransaction.replace(R.id.container_fragment, loadedCouponsFragment, FragmentsTags.COUPON_CENTER_LOADED_COUPONS_SCREEN);
        } else {
            // if it has, just detach and then attach it again. This is a enough to refresh
            fragmentTransaction.detach(currentFragment).attach(currentFragment);
        }
        // A back-stack entry is added only when this tag is not already on top, so repeated
        // refreshes need one back press rather than several.
        if (!(((MenuDrawerActivity) mBaseactivity).isfragmentAtTopOfBackStack(fragmentManager, FragmentsTags.COUPON_CENTER_LOADED_COUPONS_SCREEN)))
            fragmentTransaction.addToBackStack(FragmentsTags.COUPON_CENTER_LOADED_COUPONS_SCREEN);

        // commitAllowingStateLoss lets this succeed even after the activity has saved its state;
        // the transaction is then not kept if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
        ((MenuDrawerActivity) mBaseactivity).showExistingNativeScreen();
    }

    @Override
    public void onTaskCompleted() {
        // A Handler built with no looper binds to the calling thread's looper, so this callback
        // must run on a thread that has one, such as the main thread.
        Handler onTaskCompleteHandler = new Handler();
        // After 500 ms, currentTab "Clipped Coupons" with 3 loaded offers reopens the clipped tab,
        // and with 0 loaded offers it falls back to all coupons. Either load resets scrollPosition
        // to 0, so a saved offset is restored only when no tab is reloaded here.
        onTaskCompleteHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentTab != null) {
                    if (currentTab.contains("Clipped Coupons")) {
                        if (couponCenterHelper.getLoadedCountFromOffersList() > 0) {
                            loadOnlineTab();
                        } else {
                            loadInstoreTab();
                        }
                    }
                }
                if (scrollPosition != 0) {
                    scrollView.smoothScrollTo(0, scrollPosition);
                }

            }
        }, 500);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the banner callback, which may still be pending, tell that this view is gone.
        isDestroyed = true;
    }
}
