/*
 * Shows the deals landing page. onCreateView inflates two lists and starts loadDealsListView,
 * which checks the network, fetches the landing sections, keeps only those flagged visible and
 * then requests sponsored products for a horizontal list. The progress dialog shown when the fetch
 * starts is dismissed either when the landing response has no sections or when the ads request
 * returns, so it stays up across both requests. The screen tag is added to NavigationHelper's
 * back-stack record in onCreate and popped in onDestroy.
 */
package com.android.sears.corenative.fragment;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.BasicResponseModel;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.adapters.generic.DealsLandingListViewAdapter;
import com.android.sears.corenative.adapters.generic.ImageTextCardAdapter;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.helpers.HookLogicHelper;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.modals.deals.landing.DealsLandingList;
import com.android.sears.corenative.modals.deals.landing.DealsLandingModel;
import com.android.sears.corenative.modals.product.ads.AdvertisingAdsModel;
import com.android.sears.corenative.modals.ui.CardModal;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.corenative.tasks.sal.deals.DealsLandingPageTask;
import com.android.sears.corenative.tasks.sal.product.AdvertisingAdsTask;
import com.android.sears.utility.ActivityUtils;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.List;

public class DealsLandingFragment extends Fragment {

    private RecyclerView mdealsLandingListView;
    private RecyclerView mSponsoredProducts;
    private TextView mSponsoredProductsTitle;
    /**
     * The activity captured in onCreate is later cast to InitialOfferActivity and
     * MenuDrawerActivity, so the host must be both.
     */
    private Context mBaseactivity;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseactivity = getActivity();
        // Hides the host's web container and stops its loading so the web page does not stay
        // visible behind this native screen.
        if (mBaseactivity != null && (((InitialOfferActivity) mBaseactivity).webView != null &&
                ((InitialOfferActivity) mBaseactivity).mWebContainer != null)) {
            ((InitialOfferActivity) mBaseactivity).mWebContainer.setVisibility(View.GONE);
            ((InitialOfferActivity) mBaseactivity).webView.stopLoading();
        }
        NavigationHelper.addbackStackRecord(FragmentsTags.DEALS_LANDING_SREEN);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NavigationHelper.popFromBackStack(FragmentsTags.DEALS_LANDING_SREEN);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.deals_landing_fragment, container, false);

        mdealsLandingListView = view.findViewById(R.id.deals_landing_list);
        mSponsoredProducts = view.findViewById(R.id.sponsored_products_list_list);
        mSponsoredProductsTitle = view.findViewById(R.id.deals_sponsored_products);

        // Nested scrolling is turned off on both lists, so neither takes part in nested scrolling
        // with its parent.
        mdealsLandingListView.setNestedScrollingEnabled(false);
        mSponsoredProducts.setNestedScrollingEnabled(false);

        loadDealsListView();

        return view;
    }

    /**
     * When offline, it shows the network error and makes no request, so no progress dialog is
     * opened.
     */
    void loadDealsListView() {
        if (!NetworkChangeReceiver.isConnected()) {
            ((MenuDrawerActivity) mBaseactivity).showNetworkError();
        } else {
            new DealsLandingPageTask(mBaseactivity) {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    ((InitialOfferActivity) mBaseactivity).showNonCancelableBaseProgressDialog("Please wait");
                }

                @Override
                protected void onPostExecute(BasicResponseModel BasicResponseModel) {
                    super.onPostExecute(BasicResponseModel);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(mBaseactivity);
                    mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    mdealsLandingListView.setLayoutManager(mLayoutManager);
                    DealsLandingModel dealsLandingModel =
                            (DealsLandingModel) BasicResponseModel;
                    if (dealsLandingModel != null) {
                        // With sections present, the dialog is dismissed later in
                        // showSponsoredProducts rather than here.
                        if (dealsLandingModel.getList().size() > 0) {
                            DealsLandingListViewAdapter mDealsLandingListAdapter = new DealsLandingListViewAdapter(filterDealLandingList(dealsLandingModel), mBaseactivity);
                            mdealsLandingListView.setAdapter(mDealsLandingListAdapter);
                            showSponsoredProducts();
                        } else {
                            ((InitialOfferActivity) mBaseactivity).dismissBaseProgressDialog();
                        }
                    } else {
                        ((InitialOfferActivity) mBaseactivity).dismissBaseProgressDialog();
                    }
                }
            }.execute();
        }
    }

    /**
     * Sends the user id, the stored zip code (empty if unset) and a fixed set of ad parameters.
     * The dialog is dismissed whatever the response is. At most 5 cards are built, and the title
     * becomes visible only when at least one card exists.
     */
    public void showSponsoredProducts() {
        final String androidUserid = ActivityUtils.getAndroidUserId(mBaseactivity);
        String zipCode = PreferenceManager.getDefaultSharedPreferences(mBaseactivity).getString("zipcode", "");
        new AdvertisingAdsTask(0) {
            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                ((InitialOfferActivity) mBaseactivity).dismissBaseProgressDialog();
                // The instanceof check also excludes a null response.
                if (salResponseModel instanceof AdvertisingAdsModel) {
                    AdvertisingAdsModel advertisingAdsModel = (AdvertisingAdsModel) salResponseModel;
                    if (advertisingAdsModel != null) {
                        HookLogicHelper.fireBeaconUrl(advertisingAdsModel.getPageBeacon());
                    }
                    if (advertisingAdsModel.getHooklogicItems() != null) {
                        List<CardModal> advertisingUICard = AdvertisingAdsModel.getUICards(advertisingAdsModel, 5);
                        if (advertisingUICard != null && !advertisingUICard.isEmpty()) {
                            mSponsoredProductsTitle.setVisibility(View.VISIBLE);
                        }
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mBaseactivity);
                        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        mSponsoredProducts.setLayoutManager(mLayoutManager);
                        ImageTextCardAdapter mAdvertisingPinAdapter = new ImageTextCardAdapter(advertisingUICard, mBaseactivity, 5, 4);
                        mSponsoredProducts.setAdapter(mAdvertisingPinAdapter);
                    }
                }
            }
        }.execute(androidUserid, zipCode, "206x1935_T-R-OG_TI_1-3_Deals", "runofsite", "false", "1", "D", "0.3");
    }

    /**
     * Keeps the sections whose visibility flag equals "1", in their original order. For example,
     * flags "1", "0", "1" give two sections. The flag must be non-null.
     */
    List<DealsLandingList> filterDealLandingList(DealsLandingModel dealsLandingModel) {
        List<DealsLandingList> filteredList = new ArrayList<>();
        for (DealsLandingList list : dealsLandingModel.getList()) {
            if (list.getSetVisible().equalsIgnoreCase("1")) {
                filteredList.add(list);
            }
        }
        return filteredList;
    }
}
