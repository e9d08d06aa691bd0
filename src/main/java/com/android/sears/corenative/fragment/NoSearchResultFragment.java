/*
 * Shows the page for a search that found nothing: it prints the query, wires three navigation
 * cards and adds a category grid. It then starts three independent background loads: recently
 * viewed items, recommendations and sponsored products. Each load's callback shows or hides its
 * own section through the view fields set in onCreateView, so those fields must be assigned before
 * the loads start. A navigation record is added in onCreate and removed in onDestroy. Only the
 * recently viewed task is kept and cancelled when the view goes away.
 */
package com.android.sears.corenative.fragment;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.adapters.generic.ImageTextCardAdapter;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.helpers.HookLogicHelper;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.modals.certona.Resonance;
import com.android.sears.corenative.modals.certona.Scheme;
import com.android.sears.corenative.modals.home.HomeSuggestedDapModel;
import com.android.sears.corenative.modals.home.RelatedItemModal;
import com.android.sears.corenative.modals.product.ads.AdvertisingAdsModel;
import com.android.sears.corenative.modals.ui.CardModal;
import com.android.sears.corenative.tasks.sal.product.AdvertisingAdsTask;
import com.android.sears.corenative.tasks.tec.CertonaTask;
import com.android.sears.corenative.tasks.tec.RecentlyViewedProductTask;
import com.android.sears.corenative.utils.CertonaUtil;
import com.android.sears.corenative.utils.Util;
import com.android.sears.third_party_utils.AkamaiUtility;
import com.android.sears.utility.ActivityUtils;
import com.android.sears.utility.FetchRoute;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

import java.util.List;

public class NoSearchResultFragment extends Fragment {

    public static final int WIDGET_RECOMMENDED_PRODUCTS = 0;
    private RecyclerView mSponsoredProducts;
    private TextView mSponsoredProductsTitle;
    private CardView recentlyViewedProducts;
    private RecyclerView rvRecommendedProducts;
    private TextView tvTitleRecommendedProducts;
    private LinearLayout linearLayoutRecommended;

    /**
     * Created once per fragment instance and handed to the grid builder each time the view is
     * built, so a view rebuilt from the back stack gets the same object.
     */
    private HomeSuggestedDapModel homeSuggestedDapModel = new HomeSuggestedDapModel();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Fire data collection pixels
        CertonaUtil.fireNoSearchDataCollectionUrl(getActivity());

        // Paired with popFromBackStack in onDestroy, so the record lasts for the fragment's
        // lifetime rather than its view's.
        NavigationHelper.addbackStackRecord(FragmentsTags.NO_SEARCH_RESULT_SCREEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.zero_search_results, container, false);
        Bundle bundle = getArguments();
        // The arguments must exist, or this line throws. If the key is missing, the concatenation
        // below prints the text null. A query tv shows as "tv". (quotes and full stop included).
        String searchString = bundle.getString("SearchString");
        TextView tv = (TextView) view.findViewById(R.id.noResultsStr);
        tv.setText("\"" + searchString + "\".");

        CardView shopDepartments = (CardView) view.findViewById(R.id.shopDepartments);
        CardView shopDeals = (CardView) view.findViewById(R.id.shopDeals);
        recentlyViewedProducts = (CardView) view.findViewById(R.id.recentlyViewedProducts);
        mSponsoredProducts = (RecyclerView) view.findViewById(R.id.sponsored_products_list);
        mSponsoredProductsTitle = (TextView) view.findViewById(R.id.no_search_sponsored_products);
        rvRecommendedProducts = (RecyclerView) view.findViewById(R.id.rv_recommended_products);
        linearLayoutRecommended = (LinearLayout) view.findViewById(R.id.ll_recommended);
        tvTitleRecommendedProducts = (TextView) view.findViewById(R.id.tv_recommended_products);

        shopDepartments.setOnClickListener(clickListener);
        shopDeals.setOnClickListener(clickListener);
        recentlyViewedProducts.setOnClickListener(clickListener);
        // Starts hidden. The recently viewed callback shows it only when at least one item comes
        // back.
        recentlyViewedProducts.setVisibility(View.GONE);
        //Start category GridView

        Util.addGridView((ViewGroup) view.findViewById(R.id.department_container), getContext(), R.string.cat_lan_top_categories, homeSuggestedDapModel);

        //end category GridView
        getRecentlyViewededProducts();
        // These loads start only after every view field above is assigned, because their callbacks
        // write straight into those fields.
        getProductRecommendations();
        showSponsoredProducts();
        // Reports the page as a search with a result count of 0, under the zero-results page name.
        OmnitureUtils.trackSearchResultsPage(searchString, 0,
                OmnitureConstants.NO_SEARCH_RESULTS,
                OmnitureConstants.NO_SEARCH_RESULTS, false, "", "", "", null);
        return view;
    }


    /**
     * One listener serves all three cards and dispatches on the view id. Departments navigates
     * only when the host is a MenuDrawerActivity. The deals and recently viewed cases cast the
     * host directly, so they require that host type.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.shopDepartments:
                    if (getActivity() instanceof MenuDrawerActivity) {
                        BrowseLandingFragment.showFragment(((MenuDrawerActivity) getActivity()));
                    }
                    break;
                case R.id.shopDeals:
                    ((MenuDrawerActivity) getActivity()).loadWebView(FetchRoute.getDeals());
                    break;
                case R.id.recentlyViewedProducts:
                    ((MenuDrawerActivity) getActivity()).loadWebView(FetchRoute.getRecentlyViewed());
                    break;
            }
        }
    };
    /**
     * Kept in a field so onDestroyView can cancel it. The other two loads are started without
     * keeping a reference.
     */
    RecentlyViewedProductTask recentlyViewedProductTask;

    private void getRecentlyViewededProducts() {
        recentlyViewedProductTask = new RecentlyViewedProductTask(getActivity()) {
            @Override
            protected void onPostExecute(List<RelatedItemModal> items) {
                super.onPostExecute(items);
                ((BaseActivity) getActivity()).hideProgressBar();
                // A null or empty result leaves the card hidden, so the user never gets a link to
                // an empty list.
                if (items != null && items.size() > 0) {
                    recentlyViewedProducts.setVisibility(View.VISIBLE);
                } else {
                    recentlyViewedProducts.setVisibility(View.GONE);
                }
            }
        };
        recentlyViewedProductTask.execute();
    }

    private void showSponsoredProducts() {
        String userName = ActivityUtils.getAndroidUserId(this.getActivity());

        // An empty string is sent when no zipcode was ever stored.
        String zipcode = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("zipcode", "");
        // Started here and stopped at the top of onPostExecute under the same name, so the
        // measured span covers the whole request.
        AkamaiUtility.startEvent("Android_NoSearchResults_SponsoredProducts");
        new AdvertisingAdsTask(5) {

            @Override
            protected void onPreExecute() {
                ((InitialOfferActivity) getActivity()).showNonCancelableBaseProgressDialog();
            }

            @Override
            protected void onPostExecute(SALResponseModel responseModel) {
                AkamaiUtility.stopEvent("Android_NoSearchResults_SponsoredProducts");
                // Dismissal is skipped when the fragment is detached or the activity is closing,
                // since there is no dialog left to touch.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    ((InitialOfferActivity) getActivity()).dismissBaseProgressDialog();
                }
                super.onPostExecute(responseModel);
                // A null response or any other response type is ignored, and the sponsored section
                // keeps its layout state.
                if (responseModel instanceof AdvertisingAdsModel) {
                    AdvertisingAdsModel advertisingAdsModel = (AdvertisingAdsModel) responseModel;
                    if (advertisingAdsModel != null)
                        HookLogicHelper.fireBeaconUrl(advertisingAdsModel.getPageBeacon());
                    // The title is revealed only when there is at least one item to show under it.
                    if (advertisingAdsModel.getHooklogicItems() != null && advertisingAdsModel.getHooklogicItems().size() > 0) {
                        mSponsoredProductsTitle.setVisibility(View.VISIBLE);
                        List<CardModal> uiCards = AdvertisingAdsModel.getUICards(advertisingAdsModel, 8);
                        final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                        ((LinearLayoutManager) mLayoutManager).setOrientation(RecyclerView.HORIZONTAL);
                        mSponsoredProducts.setLayoutManager(mLayoutManager);
                        ImageTextCardAdapter imageAdapter = new ImageTextCardAdapter(uiCards, getActivity(), 8, 4);
                        mSponsoredProducts.setAdapter(imageAdapter);
                        mSponsoredProducts.setHasFixedSize(true);
                        // With nested scrolling off, the list does not take part in its parent's
                        // nested scrolling.
                        mSponsoredProducts.setNestedScrollingEnabled(false);
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            ((InitialOfferActivity) getActivity()).dismissBaseProgressDialog();
                        }
                    }
                }
            }
        }.execute(
                userName,
                zipcode,
                "NoSearchCarousel",
                "yikespage", "true",
                "1", "R", "true");
    }


    /**
     * Method to get product recommendations for No Search Result (Zero Result) View
     */
    private void getProductRecommendations() {
        // The request is made only when the app flag reads true, in any case. Otherwise the
        // section is hidden at once without a network call.
        if (AppFlagModel.getFlag("certona").equalsIgnoreCase("true")) {
            new CertonaTask(getActivity(), 6) {
                @Override
                protected void onPostExecute(Resonance resonance) {
                    super.onPostExecute(resonance);

                    // Needs a non-null response with at least one scheme, and only the first
                    // scheme's items are used.
                    if (resonance != null && resonance.getSchemes() != null && resonance.getSchemes().size() > 0) {
                        linearLayoutRecommended.setVisibility(View.VISIBLE);
                        tvTitleRecommendedProducts.setVisibility(View.VISIBLE);
                        List<com.android.sears.corenative.modals.certona.Item> items = resonance.getSchemes().get(0).getItems();
                        List<CardModal> uiCARDS = Scheme.getUICards(items, 20);
                        // If no cards come out, the layout and its title stay visible over an
                        // empty list.
                        if (uiCARDS != null && uiCARDS.size() > 0)
                            setCardGallery(getActivity(), uiCARDS);
                    } else {
                        linearLayoutRecommended.setVisibility(View.GONE);
                    }
                }
            }.execute();
        } else {
            linearLayoutRecommended.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a horizontal gallery from the given cards. The context argument feeds only the layout
     * manager, while the adapter is given the current activity.
     */
    public void setCardGallery(Context context, List<CardModal> cardModals) {
        final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        ((LinearLayoutManager) mLayoutManager).setOrientation(RecyclerView.HORIZONTAL);
        rvRecommendedProducts.setLayoutManager(mLayoutManager);
        ImageTextCardAdapter imageAdapter = new ImageTextCardAdapter(cardModals, getActivity(), 8, 4);
        rvRecommendedProducts.setHasFixedSize(true);
        // Up to 20 off-screen item views are kept ready, so scrolling back does not rebind them.
        rvRecommendedProducts.setItemViewCacheSize(20);
        rvRecommendedProducts.setDrawingCacheEnabled(true);
        rvRecommendedProducts.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        rvRecommendedProducts.setAdapter(imageAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (recentlyViewedProductTask != null) {
            // Cancels with interruption and drops the reference, so a later onDestroyView does
            // nothing more.
            recentlyViewedProductTask.cancel(true);
            recentlyViewedProductTask = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the record added in onCreate.
        NavigationHelper.popFromBackStack(FragmentsTags.NO_SEARCH_RESULT_SCREEN);
    }
}
