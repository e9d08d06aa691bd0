/*
 * Lists featured deals for one category and lets the user refine them and page through more of
 * them. The initial deals, filters and total come from the "DealsNfilter" argument in onCreate, or
 * from setFeaturedDeals. onCreateView shows the total and builds a DealsCategoryAdapter sized from
 * the screen. The refine button opens RefineDialogFragment with this fragment. setAppliedFilters
 * and refineData take the refined state and the new results, and they rebuild the count text and
 * the adapter. "View more" calls getFeed681, which fetches the next range with GetDealsTask and
 * appends it to dealsList. The fragment registers DEALS_SCREEN with NavigationHelper in onCreate
 * and pops it in onDestroy.
 */
package com.android.sears.corenative.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.adapters.deals.DealsCategoryAdapter;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.helpers.DealsHelper;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.modals.deals.Deal;
import com.android.sears.corenative.modals.deals.Filter;
import com.android.sears.corenative.modals.deals.GetPromosModel;
import com.android.sears.corenative.modals.deals.PromosFeaturedDeals;
import com.android.sears.corenative.modals.search.AppliedFilters;
import com.android.sears.corenative.modals.search.SearchProductHierarchy;
import com.android.sears.corenative.tasks.sal.deals.GetDealsTask;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.HashMap;

public class PromosCategoryFragment extends Fragment implements View.OnClickListener, DealsCategoryAdapter.INotifyClick {

    TextView refine, resultCount, subCategoryHeader;
    ArrayList<Deal> dealsList;
    RecyclerView recyclerView;
    /**
     * Total result count reported by the feed; setCountValue caps the displayed figure at "500+".
     */
    int total;
    DealsCategoryAdapter dealsCategoryAdapter = null;
    /**
     * Query parameters of the last refine, reused by getFeed681 for paging. An empty map makes
     * getFeed681 fall back to the featured sort.
     */
    HashMap<String, String> paramsList = new HashMap<>();
    PromosFeaturedDeals featuredDeals;
    ArrayList<AppliedFilters> appliedFilters = new ArrayList<>();
    ArrayList<SearchProductHierarchy> sortlist = null;

    /**
     * sortby, minPrice and maxPrice hold the refine choices that getAppliedFiltersCount compares
     * against its defaults.
     */
    String sortby;
    String minPrice;
    String maxPrice = null;
    public static final String DEFAULT_MAX_PRICE = "$2000";
    public static final String DEFAULT_MIN_PRICE = "$0";
    ArrayList<Filter> filterForDeals = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Before super.onCreate, the activity's web container is hidden and its web view is
        // stopped and hidden, so the native list is not covered by web content.
        if (getActivity() != null && ((InitialOfferActivity) getActivity()).webView != null
                && ((InitialOfferActivity) getActivity()).mWebContainer != null) {
            ((InitialOfferActivity) getActivity()).mWebContainer.setVisibility(View.GONE);
            ((InitialOfferActivity) getActivity()).webView.stopLoading();
            ((InitialOfferActivity) getActivity()).webView.setVisibility(View.GONE);
        }

        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            featuredDeals = (PromosFeaturedDeals) bundle.get("DealsNfilter");
            AppliedFilters appliedFilter = (AppliedFilters) bundle.get("appliedFilter");
            // Only a filter that has a filter type is kept and counted as applied.
            if (appliedFilter != null && appliedFilter.getFilterType() != null) {
                appliedFilters.add(appliedFilter);

            }
        }
        if (featuredDeals != null && featuredDeals.getFeaturedDeals() != null) {
            // These casts require the model to return ArrayList instances; if featuredDeals or its
            // inner deals are missing, dealsList stays null.
            dealsList = (ArrayList<Deal>) featuredDeals.getFeaturedDeals().getDeals();
            filterForDeals = (ArrayList<Filter>) featuredDeals.getFeaturedDeals().getFilters();
            total = featuredDeals.getFeaturedDeals().getTotalCount();

        }

        NavigationHelper.addbackStackRecord(FragmentsTags.DEALS_SCREEN);

    }

    /**
     * Resets the refine state (params, applied filters, filter list) and reloads deals and total
     * from the new model. It touches no views, so the list shows the new data only when
     * onCreateView next builds the adapter.
     */
    public void setFeaturedDeals(PromosFeaturedDeals dealsNfilter) {
        this.featuredDeals = dealsNfilter;
        paramsList = new HashMap<>();
        appliedFilters = new ArrayList<>();
        filterForDeals = new ArrayList<>();
        if (featuredDeals != null && featuredDeals.getFeaturedDeals() != null) {
            dealsList = (ArrayList<Deal>) featuredDeals.getFeaturedDeals().getDeals();
            filterForDeals = (ArrayList<Filter>) featuredDeals.getFeaturedDeals().getFilters();
            total = featuredDeals.getFeaturedDeals().getTotalCount();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.deals_category_fragment, container, false);

        Bundle bundle = getArguments();
        // Requires arguments; the header keeps its layout text when "title" is missing or empty.
        String headerText = (String) bundle.get("title");


        if (headerText != null && !headerText.isEmpty()) {
            TextView header = view.findViewById(R.id.deals_header_text);
            header.setText(headerText);
        }

        resultCount = view.findViewById(R.id.search_result_count);
        subCategoryHeader = view.findViewById(R.id.deals_sub_category_header);

        // resultCount and subCategoryHeader must be found before this call, because setCountValue
        // writes to both.
        setCountValue(total);

        // refine button
        refine = view.findViewById(R.id.refine_btn);
        refine.setOnClickListener(this);
        // The screen-derived width and height are handed to the adapter for its images; see
        // calculateImgWidthAndHeight.
        int[] imgSize = calculateImgWidthAndHeight();
        dealsCategoryAdapter = new DealsCategoryAdapter(getActivity(), imgSize[0], imgSize[1], dealsList, total);
        // recyclerview
        recyclerView = view.findViewById(R.id.category_listing_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        dealsCategoryAdapter.setNotifyClickListener(this);
        recyclerView.setAdapter(dealsCategoryAdapter);
        showBackToTop();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Unlike onCreate, onStart shows the web view again and hides only its container.
        if (getActivity() != null && ((InitialOfferActivity) getActivity()).webView != null
                && ((InitialOfferActivity) getActivity()).mWebContainer != null) {
            ((InitialOfferActivity) getActivity()).mWebContainer.setVisibility(View.GONE);
            ((InitialOfferActivity) getActivity()).webView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Decides whether the back-to-top button should show, based on whether the list overflows its
     * height.
     */
    private void showBackToTop() {
        if (recyclerView == null) {
            return;
        }
        // Posting to the current thread's queue defers the check until after the pending layout
        // pass. That way, computeVerticalScrollRange and getHeight reflect the newly set adapter.
        Handler h = new Handler();
        h.post(new Runnable() {
            @Override
            public void run() {

                // The adapter gets false when the content is taller than the list and true when it
                // fits; the list is then refreshed so rows pick up the value.
                if (isRecyclerScrollable()) {
                    dealsCategoryAdapter.setBackToTopButtonValue(false);
                } else {
                    dealsCategoryAdapter.setBackToTopButtonValue(true);
                }
                refreshList();
            }
        });
    }

    public void setCountValue(int count) {
        // For example, 750 becomes "500+" and 12 stays "12".
        String countValue = count > 500 ? "500+" : String.valueOf(count);

        if (getAppliedFiltersCount() != 0) {
            // For example, two applied filters and 750 results give "500+ Results | 2 Applied
            // Filters"; a single filter uses the singular wording.
            resultCount.setText(countValue + " Results | " + getAppliedFiltersCount() + (getAppliedFiltersCount() > 1 ? " Applied Filters" : " Applied Filter"));
        } else {
            resultCount.setText(countValue + " Results");
        }
        // The sub-header always shows the capped figure, with no filter count.
        subCategoryHeader.setText(String.format("Featured Deals (%s)", countValue));
    }

    private boolean isRecyclerScrollable() {
        return recyclerView.computeVerticalScrollRange() > recyclerView.getHeight();
    }

    /**
     * Counts every applied filter, plus one for a sort other than "Featured", plus at most one for
     * price. The price counts when the minimum is not "$0", or else when the maximum lacks
     * "$2000". For example, one filter with sort "Price", min "$0" and max "$500" gives 3.
     */
    private int getAppliedFiltersCount() {
        int count = 0;
        if (appliedFilters != null && appliedFilters.size() > 0) {
            count = appliedFilters.size();
        }
        if (sortby != null && !sortby.isEmpty()) {
            if (!sortby.equalsIgnoreCase("Featured")) {
                count++;
            }
        }
        if (minPrice != null && !minPrice.equalsIgnoreCase("$0")) {
            count++;
        } else if (maxPrice != null && !maxPrice.contains("$2000")) {
            count++;
        }
        return count;
    }

    /**
     * Stores the refine choices but does not update the display; refineData's call to
     * setCountValue shows them, so this must be called before refineData. A null appliedFilters
     * keeps the current list, while sortlist, minPrice, maxPrice and sortby are stored even when
     * null.
     */
    public void setAppliedFilters(ArrayList<AppliedFilters> appliedFilters, ArrayList<Filter> filterforRefine,
                                  ArrayList<SearchProductHierarchy> sortlist, String minPrice, String maxPrice, String sortby) {

        if (appliedFilters != null) {
            this.appliedFilters = appliedFilters;
        }
        if (filterforRefine != null) {
            if (!filterforRefine.isEmpty()) {

            }
        }
        this.sortlist = sortlist;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.sortby = sortby;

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
     * Replaces the listing with refined results. The total is assigned inside the setCountValue
     * argument, so the stored total and the display change together. dealsList must be non-null
     * here, because it is cleared before being swapped for the fetched list.
     */
    public void refineData(GetPromosModel fetchedPromosFeaturedDeals, HashMap<String, String> paramsList) {

        this.paramsList = paramsList;
        setCountValue(total = fetchedPromosFeaturedDeals.getTotalCount());
        filterForDeals = (ArrayList<Filter>) fetchedPromosFeaturedDeals.getFilters();
        int[] imgSize = calculateImgWidthAndHeight();
        dealsList.clear();
        dealsList = (ArrayList<Deal>) fetchedPromosFeaturedDeals.getDeals();
        // This refreshes the previous adapter before a new adapter over the fetched list replaces
        // it; the back-to-top check then runs against the new adapter.
        refreshList();
        dealsCategoryAdapter = new DealsCategoryAdapter(getActivity(), imgSize[0], imgSize[1], dealsList, fetchedPromosFeaturedDeals.getTotalCount());
        dealsCategoryAdapter.setNotifyClickListener(this);
        recyclerView.setAdapter(dealsCategoryAdapter);
        showBackToTop();
    }

    public void refreshList() {
        // The recycled view pool is dropped so that no cached row views are reused for the changed
        // data.
        recyclerView.getRecycledViewPool().clear();
        dealsCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * Returns 30% of screen width and 20% of screen height, rounded down. For example, 1080 by
     * 1920 gives 324 by 384; without an activity both stay 0.
     */
    private int[] calculateImgWidthAndHeight() {
        int[] imgSize = new int[2];
        if (getActivity() != null) {
            WindowManager windowmanager = getActivity().getWindowManager();
            Display display = windowmanager.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            int width = point.x;
            int height = point.y;

            double imgWidth = width * 0.30;
            double imgHeight = height * 0.20;

            imgSize[0] = (int) Math.floor(imgWidth);
            imgSize[1] = (int) Math.floor(imgHeight);
        }
        return imgSize;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.refine_btn) {
            // refine data
            RefineDialogFragment refineDialogFragment = new RefineDialogFragment(true, this, true);
            refineDialogFragment.setAppliedFiltersForPromos(appliedFilters, sortby);
            refineDialogFragment.setFilterForPromos(filterForDeals, getActivity());
            refineDialogFragment.show(getActivity().getSupportFragmentManager().beginTransaction(), "Refine");
        }
    }

    @Override
    public void onItemClick(View view, Deal deals) {
        int id = view.getId();
        if (id == R.id.btn_back_to_top) {
            recyclerView.smoothScrollToPosition(0);
        } else if (id == R.id.btn_view_more) {
            // The first two entries are used as the start and end of the next range; nothing is
            // fetched when the adapter returns null.
            String[] i = dealsCategoryAdapter.getIndex();
            if (i != null) {
                // An empty feed string makes getFeed681 choose the default feed for the store.
                if (DealsHelper.promoFeed != null) {
                    getFeed681(i[0], i[1], paramsList, DealsHelper.promoFeed);

                } else {
                    getFeed681(i[0], i[1], paramsList, "");

                }
            }
        } else if (id == R.id.deals_item_card) {
            String url;
            boolean alphabeticPartNumber = false;
            if (deals.getPartNum() != null) {
                // Only a part number made entirely of letters counts as alphabetic: "ABC" matches,
                // "A12" does not.
                alphabeticPartNumber = deals.getPartNum().matches("[A-Za-z]+");
            }
            // A non-alphabetic part number opens the native product screen with a product URL
            // built for the current store; otherwise the deal's link is used.
            if (deals != null && deals.getPartNum() != null && !alphabeticPartNumber) {
                if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
                    url = "https://m.store-one.example/something/p-" + deals.getPartNum();
                } else {
                    url = "https://m.store-two.example/something/p-" + deals.getPartNum();
                }
                ((MenuDrawerActivity) getActivity()).navigateToNativeScreen(url);
            } else {
                String link = deals.getLink();
                if (link != null && !link.isEmpty()) {

                    ((MenuDrawerActivity) getActivity()).showNonCancelableBaseProgressDialog();
                    MenuDrawerActivity.count = 0;
                    // When navigateToNativeScreen reports false for the link, the web container is
                    // shown and the link is loaded in the web view instead.
                    if (!((MenuDrawerActivity) getActivity()).navigateToNativeScreen(deals.getLink())) {
                        ((InitialOfferActivity) getActivity()).mWebContainer.setVisibility(View.VISIBLE);
                        ((MenuDrawerActivity) getActivity()).loadWebView(deals.getLink());
                    }
                }
            }
        }
    }

    /**
     * Fetches one range of deals and appends it to the list. When hMap is the paramsList field,
     * the store, feed, start and end entries written here stay in that shared map for later calls.
     */
    public void getFeed681(final String startCount, final String endCount, HashMap<String, String> hMap, final String feed) {

        if (hMap == null || hMap.isEmpty()) {
            hMap = new HashMap<>();
            hMap.put("sortBy", "FEATURED_DEALS");
        }
        final PromosFeaturedDeals promosFeaturedDealsCall681 = new PromosFeaturedDeals();
        String store;


        // The store name constant is matched case-insensitively; any name other than the first
        // store maps to the second store key.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            store = "sears";
        } else {
            store = "brivatia";
        }
        String feedkey;
        // feed must be non-null. An empty value selects the per-store default feed constant, and
        // any other value is used as given.
        if (feed.equalsIgnoreCase("")) {
            if (store.equalsIgnoreCase("sears")) {
                feedkey = AndroidConstants.Deals_Sears_feed;
            } else {
                feedkey = AndroidConstants.Deals_Brivatia_feed;
            }
        } else {
            feedkey = feed;
        }
        hMap.put("store", store);
        hMap.put("feed", feedkey);
        hMap.put("start", startCount);
        hMap.put("end", endCount);
        new GetDealsTask(hMap, true) {
            @Override
            protected void onPreExecute() {
                ((InitialOfferActivity) getActivity()).showNonCancelableBaseProgressDialog();
            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                // Returns without touching views when the fragment has been detached by the time
                // the response arrives.
                if (getActivity() == null) {
                    return;
                }
                if (salResponseModel != null && salResponseModel.getResponseCode() == 200) {
                    GetPromosModel getPromosModelCall681 = (GetPromosModel) salResponseModel;
                    promosFeaturedDealsCall681.setFeaturedDeals(getPromosModelCall681);
                    ((InitialOfferActivity) getActivity()).dismissBaseProgressDialog();

                    // A 200 response appends the new page to the existing list and passes the
                    // grown list and the new total to the adapter.
                    dealsList.addAll(getPromosModelCall681.getDeals());
                    dealsCategoryAdapter.updateData(dealsList, getPromosModelCall681.getTotalCount());

                } else {
                    ((InitialOfferActivity) getActivity()).dismissBaseProgressDialog();
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    NoSearchResultFragment noSearchResultFragment = new NoSearchResultFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("SearchString", "HotDeals");
                    noSearchResultFragment.setArguments(bundle);
                    fragmentTransaction.replace(R.id.container_fragment, noSearchResultFragment, FragmentsTags.NO_SEARCH_RESULT_SCREEN);
                    fragmentTransaction.addToBackStack(null);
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
