/*
 * Shows a vertical list of featured deals with a result-count header, a refine button, paging and
 * a back-to-top control. Deals come either from the arguments bundle read in onCreate or from
 * setFeaturedDeals; both fill the shared fields dealsList, filterForDeals and total, which
 * onCreateView passes to the adapter. setAppliedFilters stores filter, sort and price selections,
 * and refineData swaps in a whole new result set. The adapter's view-more click calls getFeed681,
 * which appends the next page to dealsList. Tapping a deal first checks availability by part
 * number and falls back to the deal's link.
 */
package com.android.sears.corenative.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.adapters.deals.DealsCategoryAdapter;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.modals.deals.Deal;
import com.android.sears.corenative.modals.deals.FeaturedDeals;
import com.android.sears.corenative.modals.deals.Filter;
import com.android.sears.corenative.modals.deals.GetDealsModel;
import com.android.sears.corenative.modals.search.AppliedFilters;
import com.android.sears.corenative.modals.search.SearchProductHierarchy;
import com.android.sears.corenative.tasks.sal.deals.GetDealsTask;
import com.android.sears.corenative.tasks.sal.pdp.ProductDetailTask;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.HashMap;

public class DealsCategoryFragment extends Fragment implements View.OnClickListener, DealsCategoryAdapter.INotifyClick {
    RecyclerView recyclerView;
    DealsCategoryAdapter dealsCategoryAdapter = null;
    ArrayList<Deal> dealsList;
    FeaturedDeals featuredDeals;
    TextView resultCount;
    TextView refine;
    TextView subCategoryHeader;
    /**
     * The default price bounds are compared in getAppliedFiltersCount to decide whether the price
     * range counts as an applied filter.
     */
    public static final String DEFAULT_MIN_PRICE = "$0";
    public static final String DEFAULT_MAX_PRICE = "$2000";
    /**
     * Request parameters from the last refine, reused by getFeed681 so later pages keep the same
     * filters; when empty, paging falls back to the featured-deals sort.
     */
    HashMap<String, String> paramsList = new HashMap<>();
    ArrayList<AppliedFilters> appliedFilters = new ArrayList<>();
    /**
     * Server-reported total number of deals, not the size of dealsList; the header caps it at
     * "500+".
     */
    int total;
    String sortby;
    ArrayList<SearchProductHierarchy> sortlist = null;
    String minPrice;
    /**
     * Null means no price selection, which adds nothing to the applied-filter count.
     */
    String maxPrice = null;
    ArrayList<Filter> filterForDeals = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the host's web container and stops its loading so web content does not stay
        // visible behind this native screen; the cast requires the host to be an
        // InitialOfferActivity.
        if (getActivity() != null && (((InitialOfferActivity) getActivity()).webView != null && ((InitialOfferActivity) getActivity()).mWebContainer != null)) {
            ((InitialOfferActivity) getActivity()).mWebContainer.setVisibility(View.GONE);
            ((InitialOfferActivity) getActivity()).webView.stopLoading();
        }

        Bundle data = getArguments();
        if (data != null) {
            featuredDeals = (FeaturedDeals) data.get("DealsNfilter");
            // A filter passed in by the caller is kept only when it has a filter type.
            AppliedFilters appliedFilters1 = (AppliedFilters) data.get("appliedFilter");
            if (appliedFilters1 != null && appliedFilters1.getFilterType() != null) {
                appliedFilters.add(appliedFilters1);
            }


        }

        // If the arguments carried no deals, dealsList stays null until setFeaturedDeals supplies
        // them.
        if(featuredDeals != null){
            if (featuredDeals.getFeaturedDeals() != null){
                dealsList = (ArrayList<Deal>) featuredDeals.getFeaturedDeals().getDeals();
                filterForDeals = (ArrayList<Filter>) featuredDeals.getFeaturedDeals().getFilters();
                total = featuredDeals.getFeaturedDeals().getTotalCount();
            }
        }

        // Adds this screen to NavigationHelper's back-stack record; onDestroy pops the same tag,
        // so the two calls must stay paired.
        NavigationHelper.addbackStackRecord(FragmentsTags.DEALS_SCREEN);
    }

    /**
     * Resets params, applied filters and available filters so refine state from earlier deals does
     * not carry over. dealsList and total keep their old values when featuredDeals or its inner
     * model is null. Only fields change here; the views pick the values up in onCreateView.
     */
    public void setFeaturedDeals(FeaturedDeals featuredDeals) {
        this.featuredDeals = featuredDeals;
        paramsList = new HashMap<>();
        appliedFilters = new ArrayList<>();
        filterForDeals = new ArrayList<>();
        if(this.featuredDeals != null){
            if (this.featuredDeals.getFeaturedDeals() != null){
                dealsList = (ArrayList<Deal>) this.featuredDeals.getFeaturedDeals().getDeals();
                filterForDeals = (ArrayList<Filter>) this.featuredDeals.getFeaturedDeals().getFilters();
                total = this.featuredDeals.getFeaturedDeals().getTotalCount();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.deals_category_fragment, container, false);

        // Requires an arguments bundle; the title is optional, and the layout's default header
        // text stays when it is null or empty.
        String headerTitle = (String) getArguments().get("title");
        if (headerTitle != null && !headerTitle.isEmpty()) {
            TextView header = (TextView) view.findViewById(R.id.deals_header_text);
            header.setText(headerTitle);
        }
        resultCount = (TextView) view.findViewById(R.id.search_result_count);
        subCategoryHeader = (TextView) view.findViewById(R.id.deals_sub_category_header);
        setCountValue(total);
        refine = (TextView) view.findViewById(R.id.refine_btn);
        refine.setOnClickListener(this);
        // Image width and height are computed from the screen size before the adapter is built,
        // because the adapter takes them as constructor arguments.
        int[] imgValues = calculateImgWidthAndHeight();
        dealsCategoryAdapter = new DealsCategoryAdapter(getActivity(), imgValues[0], imgValues[1], dealsList,total);
        recyclerView = (RecyclerView) view.findViewById(R.id.category_listing_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        dealsCategoryAdapter.setNotifyClickListener(this);
        recyclerView.setAdapter(dealsCategoryAdapter);
        showBackToTop();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        ((InitialOfferActivity) getActivity()).dismissBaseProgressDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((InitialOfferActivity) getActivity()).dismissBaseProgressDialog();
    }

    /**
     * Posts the check so it runs after the RecyclerView has been laid out; before layout, the
     * scroll range and height are not yet measured. The adapter gets false when the content is
     * taller than the view and true otherwise, then refreshList rebinds every row with the new
     * value.
     */
    private void showBackToTop() {
        if (recyclerView ==  null) {
            return;
        }
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (isRecyclerScrollable()) {
                    dealsCategoryAdapter.setBackToTopButtonValue(false);
                } else {
                    dealsCategoryAdapter.setBackToTopButtonValue(true);
                }
                refreshList();
            }
        });
    }

    /**
     * Needs the views from onCreateView. For example, count 742 with two applied filters gives
     * "500+ Results | 2 Applied Filters" and "Featured Deals (500+)"; count 37 with none gives "37
     * Results" and "Featured Deals (37)".
     */
    public void setCountValue(int count) {
        String mResultCount = String.valueOf(count);
        if (count > 500) {
            mResultCount = "500+";
        }
        if (getAppliedFiltersCount() != 0) {
            resultCount.setText(mResultCount + " Results | " + getAppliedFiltersCount() + (getAppliedFiltersCount() > 1 ? " Applied Filters" : " Applied Filter"));
        } else {
            resultCount.setText(mResultCount + " Results");
        }
        subCategoryHeader.setText(String.format("Featured Deals (%s)",mResultCount));
    }


    /**
     * Compares the total content height with the visible height.
     */
    private boolean isRecyclerScrollable() {
        return recyclerView.computeVerticalScrollRange() > recyclerView.getHeight();
    }

    /**
     * Adds the applied-filter list size, plus one for a non-default sort, plus one for a
     * non-default price range. For example, one applied filter, sort "Price Low to High", minPrice
     * "$0" and maxPrice "$500" gives 1 + 1 + 1 = 3. maxPrice is matched with contains, so any
     * value containing "$2000" counts as the default.
     */
    private int getAppliedFiltersCount() {
        int count = 0;
        if (appliedFilters  != null && appliedFilters.size() > 0) {
            count = appliedFilters.size();
        }

        // The "Featured" sort, in any letter case, counts as the default and adds nothing.
        if (sortby != null && !sortby.isEmpty() && !sortby.equalsIgnoreCase("Featured")) {
            count++;
        }
        // a price range other than the default counts as one filter
        if (((minPrice != null && !minPrice.equalsIgnoreCase(DEFAULT_MIN_PRICE)) ||
                maxPrice != null && !maxPrice.contains(DEFAULT_MAX_PRICE))){
            count++;
        }
        return count;
    }

    /**
     * A null list keeps the previous applied filters, while sort list, price bounds and sort value
     * are always overwritten, even with null. The header reflects these values only the next time
     * setCountValue runs, as it does inside refineData.
     */
    public void setAppliedFilters(ArrayList<AppliedFilters> appliedFiltersList,ArrayList<Filter>filters, ArrayList<SearchProductHierarchy> sortingList, String minPriceValue, String maxPriceValue,String sortingValue) {
        if(appliedFiltersList != null) {
            appliedFilters = appliedFiltersList;
        }
        sortlist = sortingList;
        minPrice = minPriceValue;
        maxPrice = maxPriceValue;
        sortby = sortingValue;
    }

    public ArrayList<SearchProductHierarchy> getSortlist() {
        return sortlist;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    /**
     * Replaces the whole result set after a refine. It stores the params for later paging, updates
     * count and filters, and builds a new adapter instead of updating the old one. It expects the
     * view to exist and dealsList to be non-null. refineData runs refreshList against the adapter
     * still attached, before the new adapter is set.
     */
    public void refineData(GetDealsModel getDealsModel,HashMap<String, String> paramsList){
        this.paramsList =paramsList;
        total = getDealsModel.getTotalCount();
        setCountValue(total);
        filterForDeals = (ArrayList<Filter>) getDealsModel.getFilters();
        int[] imgValues = calculateImgWidthAndHeight();
        dealsList.clear();
        dealsList = (ArrayList<Deal>) getDealsModel.getDeals();
        refreshList();
        dealsCategoryAdapter = new DealsCategoryAdapter(getActivity(), imgValues[0], imgValues[1], dealsList,getDealsModel.getTotalCount());
        dealsCategoryAdapter.setNotifyClickListener(this);
        recyclerView.setAdapter(dealsCategoryAdapter);
        showBackToTop();
    }

    /**
     * Clearing the recycled view pool makes every row inflate again rather than reuse cached
     * holders, before the full rebind.
     */
    public void refreshList() {
        recyclerView.getRecycledViewPool().clear();
        dealsCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * Returns {0, 0} when the fragment is not attached. For a 1080x1920 screen, width is
     * floor(1080 * 0.3) = 324 and height is floor(1920 * 0.2) = 384.
     */
    private int[] calculateImgWidthAndHeight() {
        int[] precomputedImgValues = new int[2];

        if (getActivity() != null) {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point screenSize = new Point();
            display.getSize(screenSize);

            int screenWidth = screenSize.x;
            int screenHeight = screenSize.y;

            precomputedImgValues[0] = (int) Math.floor(screenWidth * 0.3);
            precomputedImgValues[1] = (int) Math.floor(screenHeight * 0.2);
        }
        return precomputedImgValues;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.refine_btn: {
                // The dialog receives this fragment along with the current applied filters, sort
                // value and the filters available for these deals.
                RefineDialogFragment refineDialogFragment =
                        new RefineDialogFragment(true, DealsCategoryFragment.this);
                refineDialogFragment.setAppliedFiltersForDeals(appliedFilters, sortby);
                refineDialogFragment.setFilterForDeals(filterForDeals, getActivity());
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                refineDialogFragment.show(ft, "Refine");
                break;
            }
        }
    }

    /**
     * All three ids arrive through the adapter's click callback; deal is used only for the card
     * click.
     */
    @Override
    public void onItemClick(View view, Deal deal) {
        switch(view.getId()) {
            case R.id.btn_back_to_top:
                recyclerView.smoothScrollToPosition(0);
                break;
            case R.id.btn_view_more:
                // The adapter's getIndex supplies the start and end of the next page; when it
                // returns null, no request is made.
                String[] indexes = dealsCategoryAdapter.getIndex();
                if (indexes != null) {
                    getFeed681(indexes[0], indexes[1], paramsList);
                }
                break;
            case R.id.deals_item_card:
                openDeal(deal);
                break;
        }
    }

    /**
     * A deal with a part number goes through the availability check; one without a part number
     * goes straight to its link.
     */
    private void openDeal(Deal deal) {
        if (deal != null && !TextUtils.isEmpty(deal.getPartNum())) {
            checkItemAvailability(deal);
        } else {
            navigateUsingLink(deal);
        }
    }

    /**
     * An empty or null link does nothing. Otherwise it shows a progress dialog and tries a native
     * screen first; the link loads in the web view only when navigateToNativeScreen returns false.
     * The casts require a MenuDrawerActivity host.
     */
    private void navigateUsingLink(Deal deal) {
        if (deal.getLink() != null && !deal.getLink().isEmpty()) {
            ((MenuDrawerActivity) getActivity()).showNonCancelableBaseProgressDialog();
            ((MenuDrawerActivity) getActivity()).mWebContainer.setVisibility(View.VISIBLE);
            MenuDrawerActivity.count = 0;
            if (!((MenuDrawerActivity) getActivity()).navigateToNativeScreen(deal.getLink())) {
                ((InitialOfferActivity) getActivity()).mWebContainer.setVisibility(View.VISIBLE);
                ((MenuDrawerActivity) getActivity()).loadWebView(deal.getLink());
            }
        }
    }

    /**
     * The max-free flag is "Y" only when the stored preference equals "YES", ignoring case;
     * otherwise it is "N". A 200 response opens the product detail screen for the part number, and
     * any other result, including null, falls back to the deal's link. Both callbacks skip the UI
     * work when the activity is gone or finishing.
     */
    public void checkItemAvailability(final Deal deal) {
        String storeName = getResources().getString(R.string.store);
        String maxFree = "N";
        if(PreferenceManager.getDefaultSharedPreferences(getContext()).getString("MaxFree Active User", "").equalsIgnoreCase("YES")) {
            maxFree = "Y";
        }
        new ProductDetailTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if ((getActivity() != null && !getActivity().isFinishing())) {
                    ((BaseActivity) getActivity()).showProgressBar();
                }
            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                if (getActivity() != null && !getActivity().isFinishing()) {
                    ((BaseActivity) getActivity()).hideProgressBar();
                    if (salResponseModel != null && salResponseModel.getResponseCode() == 200) {
                        ProductDetailFragment.From = FragmentsTags.ADD_TO_LISTS;
                        ProductDetailFragment.showFragment((BaseActivity) getActivity(), deal.getPartNum(), false, false, "", false, true);
                    } else {
                        navigateUsingLink(deal);
                    }
                }
            }
        }.execute(deal.getPartNum(), "", storeName, Util.getZipCode(getContext()), maxFree);

    }

    /**
     * A null or empty map gets a default FEATURED_DEALS sort. The store, feed, start, end and
     * refresh entries are then written into the map passed in, which is the fragment's paramsList
     * when called from onItemClick. On success the page is appended to dealsList and the adapter
     * gets the new total. On failure the screen is replaced by the no-results fragment on the back
     * stack.
     */
    public void getFeed681(String start, String end, HashMap<String, String> paramsList) {
        if (paramsList == null || paramsList.isEmpty()) {
            paramsList = new HashMap<>();
            paramsList.put("sortBy", "FEATURED_DEALS");
        }
        FeaturedDeals featuredDealsValue = new FeaturedDeals();
        String storeName;

        // The store constant selects one of two store names, and the store name then selects the
        // matching deals feed constant.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            storeName = "sears";
        } else {
            storeName = "brivatia";
        }
        String DEALS_FEED = "";

        if (storeName.equalsIgnoreCase("sears")) {
            DEALS_FEED = AndroidConstants.Deals_Sears_feed;
        } else {
            DEALS_FEED = AndroidConstants.Deals_Brivatia_feed;
        }


        paramsList.put("store", storeName);
        paramsList.put("feed", DEALS_FEED);
        paramsList.put("start", start);
        paramsList.put("end", end);
        paramsList.put("refreshInd", "false");

        new GetDealsTask(paramsList, false) {
            @Override
            protected void onPreExecute() {
                ((InitialOfferActivity) getActivity()).showNonCancelableBaseProgressDialog();
            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                // Drops the response if the fragment has been detached while the request ran.
                if (getActivity() == null) {
                    return;
                }
                if (salResponseModel != null && salResponseModel.getResponseCode() == 200) {
                    GetDealsModel getDealsModel = (GetDealsModel) salResponseModel;
                    featuredDealsValue.setFeaturedDeals(getDealsModel);
                    ((InitialOfferActivity) getActivity()).dismissBaseProgressDialog();
                    dealsList.addAll(getDealsModel.getDeals());
                    dealsCategoryAdapter.updateData(dealsList, getDealsModel.getTotalCount());
                } else {
                    ((InitialOfferActivity) getActivity()).dismissBaseProgressDialog();
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    NoSearchResultFragment noSearchResultFragment = new NoSearchResultFragment();
                    Bundle arguments = new Bundle();
                    arguments.putString("SearchString", "HotDeals");
                    noSearchResultFragment.setArguments(arguments);
                    fragmentTransaction.replace(R.id.container_fragment, noSearchResultFragment, FragmentsTags.NO_SEARCH_RESULT_SCREEN);
                    fragmentTransaction.addToBackStack(null);
                    // Allowing state loss lets the replace go through even when the response
                    // arrives after the activity has saved its state.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        }.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NavigationHelper.popFromBackStack(FragmentsTags.DEALS_SCREEN);
    }
}
