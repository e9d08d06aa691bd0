/*
 * Runs a full-screen refine dialog in one of three modes, fixed by the constructor used: general
 * search, deals, or promos. In search mode the caller first supplies filters, categories, applied
 * state and query context through the setters. Each change then re-queries through SearchItemTask
 * in filter-only mode to refresh the available filters, and "show results" hands everything to the
 * Listener. In deals and promos mode, changes call getFeed681 with end "1" to refresh the filter
 * list only, while "show results" calls it with end "20" so the owning category fragment receives
 * results and the chosen state. Selections live in isSelected and isChecked flags on the shared
 * filter objects and in the applied-filter lists, which the sync methods rebuild from those flags.
 * Prices are kept as spinner strings such as "$0", and the static
 * RefineHelper.mLastIndexMinPriceSpinner and filtersEligibleForSendingRequest carry state beyond
 * one instance.
 */
package com.android.sears.corenative.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.Search;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.adapters.search.AppliedFiltersListAdapter;
import com.android.sears.corenative.adapters.search.RatingFilterAdapter;
import com.android.sears.corenative.adapters.search.SearchMultiSelectionAdapter;
import com.android.sears.corenative.adapters.search.SearchSingleSelectionAdapter;
import com.android.sears.corenative.adapters.search.TopFilterAdapter;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.FilterSearchEditText;
import com.android.sears.corenative.helpers.DealsHelper;
import com.android.sears.corenative.helpers.RefineHelper;
import com.android.sears.corenative.helpers.SearchHelper;
import com.android.sears.corenative.modals.deals.Filter;
import com.android.sears.corenative.modals.deals.GetDealsModel;
import com.android.sears.corenative.modals.deals.GetPromosModel;
import com.android.sears.corenative.modals.deals.Value;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.search.AppliedFilters;
import com.android.sears.corenative.modals.search.SearchFilterValues;
import com.android.sears.corenative.modals.search.SearchFilters;
import com.android.sears.corenative.modals.search.SearchModel;
import com.android.sears.corenative.modals.search.SearchProductHierarchy;
import com.android.sears.corenative.tasks.sal.deals.GetDealsTask;
import com.android.sears.corenative.tasks.sal.search_refine.GetSearchResultTask;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.third_party_utils.AkamaiUtility;
import com.brivatia.android.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click listener, as TopFilterAdapter's row callback (onItemClick for search
 * filters, dealsItemClick for deal and promo filters) and as the selection listener of both price
 * spinners, so each callback first branches on the view id or the mode flags.
 */
public class RefineDialogFragment extends DialogFragment implements View.OnClickListener, TopFilterAdapter.notifyFilterClick, AdapterView.OnItemSelectedListener {

    /**
     * Compared with the sort label text in getAdditionalParams, where it maps to
     * ORIGINAL_SORT_ORDER. clearSortByValue restores it in search mode.
     */
    public static final String SORT_BY_DEFAULT = "Recommended";
    /**
     * Static, so the value is shared by every instance and outlives the dialog. This class only
     * ever sets it to true, whenever the user changes a filter, sort or price.
     */
    public static boolean filtersEligibleForSendingRequest = false;
    private ArrayList<SearchProductHierarchy> mProductHierarchy;
    ArrayList<SearchProductHierarchy> mRatingList;
    private ArrayList<SearchProductHierarchy> mSortList;
    /**
     * The default price strings must equal entries of R.array.price_tags for the selection loops
     * to find them. showAppliedFilterBarIfNeeded treats min "$0" and any max containing "$2000" as
     * "no price filter".
     */
    public static final String DEFAULT_MIN_PRICE = "$0";
    public static final String DEFAULT_MAX_PRICE = "$2000";
    /**
     * setFilterList drops filters whose exact name is in this list, using case-sensitive
     * List.contains, before any are shown.
     */
    public static final List<String> UNWANTED_FILTERS = Arrays.asList("sears_international", "shipping", "delivery",
            "spuEligible", "freeDelivery", "freeShipping", "has991", "international_shipping", "layAway", "sale", "shipVintage",
            "shipVantage", "Move Compatible", "spuAvailability", "trustedSeller");

    private Activity activity;
    private View view;
    private FilterSearchEditText mSearchText;
    private TextView sortby;
    private TextView mClearAppliedFilters;
    private TextView header;
    private TextView viewType;
    private TextView mSetFilterValue;
    private ImageView mViewTypeImageView;
    private Spinner maxPrice, minPrice;
    private RecyclerView recyclerView;
    DealsCategoryFragment dealsCategoryFragment;
    PromosCategoryFragment promosCategoryFragment;
    private TopFilterAdapter adapter;
    View mOtherSellersText;
    /**
     * Search-mode filters after unwanted ones are removed, with a synthetic "Minimum Rating" entry
     * appended. The isSelected flags on their values hold the user's current picks until
     * selectedCategoryItem turns them into mAppliedFilters.
     */
    private ArrayList<SearchFilters> mFilters;
    /**
     * Applied filters for promos and for deals. The ForPromoAndDeals list is only a working alias
     * that markChosenFilters and selectedFiltersForDeals point at the active list and then copy
     * back.
     */
    public ArrayList<AppliedFilters> mAppliedFiltersForPromos;
    public ArrayList<AppliedFilters> mAppliedFiltersForDeals;
    public ArrayList<AppliedFilters> mAppliedFiltersForPromoAndDeals;
    /**
     * Filter lists from the deals or promos feed. The Value isChecked flags inside them are the
     * live selection state that selectedFiltersForDeals turns into applied entries.
     */
    private ArrayList<Filter> mFiltersForDeals;
    private ArrayList<Filter> mFilterForPromos;
    private ArrayList<Filter> mFilterForBothPromosDeals;
    /**
     * Search-mode applied list, rebuilt by selectedCategoryItem. It mixes ordinary filter values
     * with synthetic entries of kind "Category", "User Ratings" and "promoId".
     */
    private ArrayList<AppliedFilters> mAppliedFilters;
    LinearLayout mAppliedFiltersLayout;
    private LinearLayout mSellersLayout;
    private AppliedFiltersListAdapter mAppliedFiltersListAdapter;
    /**
     * End index handed to SearchItemTask. getAdditionalParams sets it to 12 for category-path
     * searches and 10 for plain queries, and the new value only takes effect for the next task.
     */
    int endIndex = 10;
    boolean isSettingMaxPriceFirstTime = true;
    private boolean isFromDeals = false;
    private boolean isFromPromos = false;
    TextView mFilterCount;
    /**
     * True while the recycler shows the applied-filter list instead of the available filters.
     * Refresh callbacks check it so they can re-expand that list after new data arrives.
     */
    private boolean isAppliedFiltersListVisible = false;
    private String promoId;
    TextView mClearAll;
    TextView mClearAllConfirmation;
    String searchString;
    String pageType;
    private String sellerId;
    String catGroupPath;
    String catGroupId;
    LinearLayout mSearchheaderTextLayout;
    private boolean isSellerSearch;
    private SearchProductHierarchy selectedCategory;
    private LinearLayout appliedCategory;
    private Listener listener;
    SearchItemTask searchItemTask;
    /**
     * Selected sort, price and view type restored by setAppliedFilters in search mode. The
     * ForDeals and ForPromos prices are the per-mode copies that the deals and promos code reads
     * and writes.
     */
    String mSelectedSortedBy = SORT_BY_DEFAULT;
    String mSelectedMinPrice = DEFAULT_MIN_PRICE;
    String mSelectedMaxmaxPrice = DEFAULT_MAX_PRICE;
    String mSelectedMinPriceForDeals = DEFAULT_MIN_PRICE;
    String mSelectedMaxPriceForDeals = DEFAULT_MAX_PRICE;
    String mSelectedMinPriceForPromos = DEFAULT_MIN_PRICE;
    String mSelectedMaxPriceForPromos = DEFAULT_MAX_PRICE;
    /**
     * Prices handed back to the owning fragment by dismissDialog. getFeed681 overwrites the
     * ForDeals pair from the spinners in both deals and promos mode.
     */
    String mSetMaxPriceForDeals;
    String mSetMaxPriceForPromos;
    String mSetMinPriceForDeals = null;
    String mSetMinPriceForPromos = null;
    String mSelectedViewType = SearchViewType.LARGE;
    String mClickedViewType = SearchViewType.LARGE;
    /**
     * Search type passed to GetSearchResultTask. This class assigns 0, 1, 5 and 6, and
     * getAdditionalParams builds different parameters for 1 and for 6.
     */
    int mSearchType = 1;
    private boolean isNearestStoreTab = false;
    StoreLocationModel store = null;
    /**
     * -1 means no rating filter. Otherwise it holds 1 to 5, which onItemClick maps to a row of
     * mRatingList as 5 minus the rating.
     */
    private int mSelectedUserRating = -1;
    /**
     * Suppresses the search-mode refresh on programmatic max-spinner changes. Code sets it false
     * right before calling setSelection; the next max callback only flips it back to true, and
     * later user picks trigger updateRefineApi.
     */
    boolean maxCallapi = false;
    ScrollView scrollView;
    /**
     * Encoded filter string from RefineHelper.generateRefineParams. It is rebuilt before each
     * search-mode refresh and on "show results".
     */
    String filterparams = "";
    /**
     * Kind of the filter whose value list is open. Both the value adapter and the text-search
     * watcher pass it on.
     */
    String kind = "";
    private ArrayAdapter<String> mMaxPriceDataAdapter;
    /**
     * Backing list of the max spinner adapter. It holds price_tags minus every entry up to and
     * including the chosen minimum, so max can never be at or below min.
     */
    private List<String> mMaxPriceItemVal;
    /**
     * Names the filter that last changed, either the price string or the user-ratings string. The
     * no-results dialog uses it to name that filter and the OK button uses it to undo it; a
     * successful search response resets it to "".
     */
    private String lastAppliedFilter = "";
    /**
     * When true, updateAppliedFilterForDeals and updateAppliedFilterForPromos uncheck every
     * checked value of a matching filter rather than only the value with the same label.
     */
    private boolean clearAllClicked = false;

    /**
     * Search-mode constructor with six sort labels and none preselected. selectedFilters later
     * marks the entry whose label equals mSelectedSortedBy.
     */
    public RefineDialogFragment() {
        mSortList = new ArrayList<>();
        SearchProductHierarchy recommended = new SearchProductHierarchy();
        recommended.setCategoryName("Recommended");
        mSortList.add(recommended);
        SearchProductHierarchy price = new SearchProductHierarchy();
        price.setCategoryName("Price(Low to High)");
        mSortList.add(price);
        SearchProductHierarchy price0 = new SearchProductHierarchy();
        price0.setCategoryName("Price(High to Low)");
        mSortList.add(price0);
        SearchProductHierarchy seller = new SearchProductHierarchy();
        seller.setCategoryName("Top Seller");
        mSortList.add(seller);
        SearchProductHierarchy viewed = new SearchProductHierarchy();
        viewed.setCategoryName("Most Viewed");
        mSortList.add(viewed);
        SearchProductHierarchy rated = new SearchProductHierarchy();
        rated.setCategoryName("Top Rated");
        mSortList.add(rated);

    }

    /**
     * Deals-mode constructor. It reuses the deals fragment's sort list object when that list is
     * non-empty, so the selection carries over between openings; otherwise it builds three options
     * with "Featured" selected. A null Boolean argument throws NullPointerException on unboxing.
     */
    public RefineDialogFragment(Boolean isFromDeals, DealsCategoryFragment dealsCategoryFragment) {
        this.isFromDeals = isFromDeals;
        this.dealsCategoryFragment = dealsCategoryFragment;
        if (dealsCategoryFragment.getSortlist() != null && !dealsCategoryFragment.getSortlist().isEmpty()) {
            mSortList = dealsCategoryFragment.getSortlist();
        } else {
            mSortList = new ArrayList<>();
            SearchProductHierarchy recommended = new SearchProductHierarchy();
            recommended.setCategoryName("Featured");
            recommended.isSelected = true;
            mSortList.add(recommended);
            SearchProductHierarchy price = new SearchProductHierarchy();
            price.setCategoryName("Price(Low to High)");
            mSortList.add(price);
            SearchProductHierarchy price0 = new SearchProductHierarchy();
            price0.setCategoryName("Price(High to Low)");
            mSortList.add(price0);
        }
    }

    /**
     * Promos-mode constructor. The first argument is not read; isFromPromo alone turns promos mode
     * on, and the sort list is handled as in deals mode.
     */
    public RefineDialogFragment(Boolean isFromDeals, PromosCategoryFragment fragment, boolean isFromPromo) {
        this.isFromPromos = isFromPromo;
        this.promosCategoryFragment = fragment;
        if (promosCategoryFragment.getSortlist() != null && !promosCategoryFragment.getSortlist().isEmpty()) {
            mSortList = promosCategoryFragment.getSortlist();
        } else {
            mSortList = new ArrayList<>();
            SearchProductHierarchy recommended = new SearchProductHierarchy();
            recommended.setCategoryName("Featured");
            recommended.isSelected = true;
            mSortList.add(recommended);
            SearchProductHierarchy price = new SearchProductHierarchy();
            price.setCategoryName("Price(Low to High)");
            mSortList.add(price);
            SearchProductHierarchy price0 = new SearchProductHierarchy();
            price0.setCategoryName("Price(High to Low)");
            mSortList.add(price0);
        }
    }

    /**
     * Replaces the dialog's back key handling so it runs onBackPressed. Back then first closes an
     * open sub-list and only dismisses from the main screen.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                backPressed();
            }
        };
        return dialog;
    }

    /**
     * Uses a frameless style with the offers theme. The rating options exist only in search mode,
     * and their order, from 5 stars down to 1, has to stay as it is because onItemClick indexes
     * them with 5 minus the rating.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.OffersTheme);
        if (!isFromDeals && !isFromPromos) {
            {
                mRatingList = new ArrayList<>();
                new SearchProductHierarchy();
                SearchProductHierarchy rating = new SearchProductHierarchy();
                rating.setCategoryName("only");
                rating.setCount("5");
                mRatingList.add(rating);
                SearchProductHierarchy rating0 = new SearchProductHierarchy();
                rating0.setCategoryName("or better");
                rating0.setCount("4");
                mRatingList.add(rating0);
                SearchProductHierarchy rating1 = new SearchProductHierarchy();
                rating1.setCategoryName("or better");
                rating1.setCount("3");
                mRatingList.add(rating1);
                SearchProductHierarchy rating2 = new SearchProductHierarchy();
                rating2.setCategoryName("or better");
                rating2.setCount("2");
                mRatingList.add(rating2);
                SearchProductHierarchy rating3 = new SearchProductHierarchy();
                rating3.setCategoryName("or better");
                rating3.setCount("1");
                mRatingList.add(rating3);
            }
        }

    }

    /**
     * Inflates the layout, sets mode-specific visibility and listeners, then restores the previous
     * selections. It relies on the setters having supplied activity, filters, hierarchy and
     * applied state beforehand.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.refine_layout, container, false);
        sortby = view.findViewById(R.id.sortby);
        mClearAppliedFilters = view.findViewById(R.id.clear_applied);
        mClearAll = view.findViewById(R.id.clear_all_filters);
        mClearAllConfirmation = view.findViewById(R.id.tv_clear_all_confirm);
        mFilterCount = view.findViewById(R.id.filter_count);
        mExpandBtn = view.findViewById(R.id.expand_arrow);
        mAppliedFiltersLayout = view.findViewById(R.id.applied_filters_layout);
        mSetFilterValue = view.findViewById(R.id.filter_value);
        appliedCategory = view.findViewById(R.id.category_applied_filter);
        // Search mode starts with the seller block, the value-search header and the search box
        // hidden; onItemClick shows them only for filters with many values. The view-type toggle
        // is shown only here.
        if (!isFromDeals && !isFromPromos) {
            appliedCategory.setVisibility(View.GONE);
            mAppliedFiltersLayout.setVisibility(View.GONE);
            mSearchheaderTextLayout =view.findViewById(R.id.search_header_layout);
            mSearchheaderTextLayout.setVisibility(View.VISIBLE);
            mSellersLayout = view.findViewById(R.id.sellers_layout);
            mOtherSellersText = view.findViewById(R.id.other_sellers);
            mSellersLayout.setVisibility(View.GONE);
            mSearchheaderTextLayout.setVisibility(View.GONE);
            mOtherSellersText.setVisibility(View.GONE);
            view.findViewById(R.id.filter_search_layout).setVisibility(View.GONE);
            viewType = view.findViewById(R.id.viewtype);
            mViewTypeImageView = view.findViewById(R.id.viewTypeImage);
            view.findViewById(R.id.viewTypeLayout).setVisibility(View.VISIBLE);

        } else {
            view.findViewById(R.id.viewTypeLayout).setVisibility(View.GONE);
            mClearAppliedFilters.setVisibility(View.GONE);
            view.findViewById(R.id.search_header_layout).setVisibility(View.GONE);
            appliedCategory.setVisibility(View.GONE);
        }

        header = view.findViewById(R.id.filter_header);
        minPrice = view.findViewById(R.id.minimum);
        minPrice.setOnItemSelectedListener(this);
        maxPrice = view.findViewById(R.id.max);
        maxPrice.setOnItemSelectedListener(this);
        scrollView = view.findViewById(R.id.scroll_view);
        // Reset so the first max-spinner callback after layout is swallowed instead of starting a
        // search refresh.
        maxCallapi = false;
        // Colours depend on the store-name constant. viewType exists only in search mode, which is
        // why every use of it is guarded by the mode flags.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA")) {
            view.findViewById(R.id.top_bar).setBackgroundColor(getResources().getColor(R.color.intro_screen_brivatia));
            sortby.setTextColor(getResources().getColor(R.color.red_brivatia));
            if (!isFromDeals && !isFromPromos)
                viewType.setTextColor(getResources().getColor(R.color.red_brivatia));
            mClearAll.setTextColor(getResources().getColor(R.color.red_brivatia));
            if (!isFromDeals && !isFromPromos)
                viewType.setTextColor(getResources().getColor(R.color.red_brivatia));
        } else {
            view.findViewById(R.id.top_bar).setBackgroundColor(getResources().getColor(R.color.search_action_bar_top_color));
            sortby.setTextColor(getResources().getColor(R.color.blue_sears));
            mClearAll.setTextColor(getResources().getColor(R.color.blue_sears));
            if (!isFromDeals && !isFromPromos) {
                viewType.setTextColor(getResources().getColor(R.color.blue_sears));
            }
        }

        // The "clear all" link only toggles the confirmation text. The actual clearing runs when
        // that confirmation is tapped.
        mClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClearAllConfirmation.getVisibility() == View.GONE) {
                    mClearAllConfirmation.setVisibility(View.VISIBLE);
                } else {
                    mClearAllConfirmation.setVisibility(View.GONE);
                }
            }
        });

        // Clears every search-mode selection (category, rating, filter values, price and sort) and
        // then refreshes the filter list. The link is hidden in deals and promos mode.
        mClearAppliedFilters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clear all applied filters

                if (!isFromDeals) {
                    mClearAllConfirmation.setVisibility(View.GONE);
                    filtersEligibleForSendingRequest = true;

                    // un-select Category Filter
                    if (mProductHierarchy != null) {
                        for (int i = 0; i < mProductHierarchy.size(); i++) {
                            if (mProductHierarchy.get(i).isSelected) {
                                mProductHierarchy.get(i).isSelected = false;
                            }
                        }
                    }

                    // un-select category filter applied
                    if (selectedCategory != null) {
                        selectedCategory = null;
                        // With the category filter gone, the query falls back to the category path
                        // of the parent result screen.
                        catGroupPath = getParentCategoryGrpPath();
                    }

                    // un-select ratings
                    for (int i = 0; i < mRatingList.size(); i++) {
                        if (mRatingList.get(i).isSelected) {
                            mRatingList.get(i).isSelected = false;
                        }
                    }
                    mSelectedUserRating = -1;

                    // Set to null here; updateRefineApi(true) calls selectedCategoryItem, which
                    // recreates the list from the now-cleared flags.
                    mAppliedFilters = null;

                    mAppliedFiltersLayout.setVisibility(View.GONE);
                    for (int j = 0; j < mFilters.size(); j++) {
                        ArrayList<SearchFilterValues> values = mFilters.get(j).getValues();
                        for (int i = 0; i < values.size(); i++) {
                            if (values.get(i).isSelected) {
                                values.get(i).isSelected = false;
                            }
                        }
                    }
                    view.findViewById(R.id.price_layout).setVisibility(View.VISIBLE);
                    appliedCategory.setVisibility(View.GONE);
                    isAppliedFiltersListVisible = false;
                    mExpandBtn.setImageResource(R.drawable.dark_gray_arrow_down);
                    // Prices and sort are reset before updateRefineApi so the query reads the
                    // default spinner values and sort label.
                    resetPriceFilter();
                    // reset sort by to the default selection
                    clearSortByValue();
                    updateRefineApi(true);
                }
            }
        });
        // The confirmed clear-all has one branch per mode. Search mode resets the flags and
        // re-queries through updateRefineApi; deals and promos uncheck their values and re-query
        // through getFeed681.
        mClearAllConfirmation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFromDeals && !isFromPromos) {
                    mClearAllConfirmation.setVisibility(View.GONE);
                    filtersEligibleForSendingRequest = true;
                    // un-select Category Filter
                    if (mProductHierarchy != null) {
                        for (int i = 0; i < mProductHierarchy.size(); i++) {
                            if (mProductHierarchy.get(i).isSelected) {
                                mProductHierarchy.get(i).isSelected = false;
                            }
                        }
                    }
                    // un-select category filter applied
                    if (selectedCategory != null) {
                        selectedCategory = null;
                        catGroupPath = getParentCategoryGrpPath();
                    }
                    // un-select ratings
                    for (int i = 0; i < mRatingList.size(); i++) {
                        if (mRatingList.get(i).isSelected) {
                            mRatingList.get(i).isSelected = false;
                        }
                    }
                    mSelectedUserRating = -1;
                    mAppliedFilters = null;
                    mAppliedFiltersLayout.setVisibility(View.GONE);
                    for (int j = 0; j < mFilters.size(); j++) {
                        ArrayList<SearchFilterValues> values = mFilters.get(j).getValues();
                        for (int i = 0; i < values.size(); i++) {
                            if (values.get(i).isSelected) {
                                values.get(i).isSelected = false;
                            }
                        }
                    }
                    view.findViewById(R.id.price_layout).setVisibility(View.VISIBLE);
                    isAppliedFiltersListVisible = false;
                    mExpandBtn.setImageResource(R.drawable.dark_gray_arrow_down);
                    // reset the price filter
                    resetPriceFilter();
                    updateRefineApi(true);
                } else if (isFromDeals) {
                    mClearAllConfirmation.setVisibility(View.GONE);
                    // Deals branch: clearAllClicked makes updateAppliedFilterForDeals uncheck
                    // every value of each applied filter type, and the list is then emptied
                    // outright.
                    mAppliedFiltersForDeals.size();
                    clearAllClicked = true;
                    for (int j = 0; j < mAppliedFiltersForDeals.size(); j++) {
                        AppliedFilters applied = mAppliedFiltersForDeals.get(j);
                        updateAppliedFilterForDeals(applied);
                    }
                    mAppliedFiltersForDeals.clear();
                    if (mAppliedFiltersForDeals.size() == 0) {
                        isAppliedFiltersListVisible = false;
                        mExpandBtn.setImageResource(R.drawable.dark_gray_arrow_down);
                        view.findViewById(R.id.price_layout).setVisibility(View.VISIBLE);
                    }
                    // reset the price filter
                    resetPriceFilter();

                    showAppliedFilterBarIfNeeded();
                    // reset sort by to the default selection
                    clearSortByValue();
                    // An empty parameter map sends no filters. The range "0" to "1" is the
                    // filter-only refresh: onPostExecute skips refineData when end is "1", so the
                    // fragment's results stay as they were.
                    getFeed681(new HashMap<String, String>(), "0", "1");
                } else if (isFromPromos) {
                    mClearAllConfirmation.setVisibility(View.GONE);
                    // Promos branch, matching the deals one but working on the promo lists and
                    // updateAppliedFilterForPromos.
                    clearAllClicked = true;
                    mAppliedFiltersForPromos.size();
                    for (int j = 0; j < mAppliedFiltersForPromos.size(); j++) {
                        AppliedFilters applied = mAppliedFiltersForPromos.get(j);
                        updateAppliedFilterForPromos(applied);
                    }

                    mAppliedFiltersForPromos.clear();
                    if (mAppliedFiltersForPromos.size() == 0) {
                        isAppliedFiltersListVisible = false;
                        mExpandBtn.setImageResource(R.drawable.dark_gray_arrow_down);
                        view.findViewById(R.id.price_layout).setVisibility(View.VISIBLE);
                    }
                    // reset the price filter
                    resetPriceFilter();
                    showAppliedFilterBarIfNeeded();
                    // reset sort by to the default selection
                    clearSortByValue();
                    getFeed681(new HashMap<String, String>(), "0", "1");
                }
            }
        });

        recyclerView = view.findViewById(R.id.recycler_refine);
        // The list is drawn through an outer ScrollView; setListHeight gives the recycler its full
        // height so it does not need to scroll itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        showFiltersList();
        view.findViewById(R.id.filter_back).setOnClickListener(this);
        if (!isFromDeals && !isFromPromos) {
            view.findViewById(R.id.category_layout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.category_layout).setOnClickListener(this);
            view.findViewById(R.id.category_applied_filter);
            appliedCategory.setOnClickListener(this);
            view.findViewById(R.id.viewTypeContainer).setOnClickListener(this);
            // "Any Category" is inserted once at the front with count "0". The category row is
            // shown only if the list then has more than two entries, meaning at least two real
            // categories.
            if (mProductHierarchy != null && mProductHierarchy.size() != 0) {
                if (!mProductHierarchy.get(0).getDisplayCategoryName().equalsIgnoreCase("Any Category")) {
                    SearchProductHierarchy category = new SearchProductHierarchy();
                    category.setCategoryName("Any Category");
                    category.setCount("0");
                    category.isSelected = false;
                    mProductHierarchy.add(0, category);
                }
                if (mProductHierarchy.size() > 2) {
                    view.findViewById(R.id.category_layout).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.category_layout).setVisibility(View.GONE);
                }
                // mark category if it was applied previously
                if (mProductHierarchy.size() > 0) {
                    // If a category was applied earlier but no real category in the current
                    // hierarchy is flagged selected, selectedCat stays 0 and the old category is
                    // shown as the applied chip in place of the category row.
                    if (selectedCategory != null && !selectedCategory.getDisplayCategoryName().equalsIgnoreCase("Any Category")) {
                        Integer selectedCat = 0;
                        for (int i = 0; i < mProductHierarchy.size(); ++i) {
                            if (mProductHierarchy.get(i).isSelected && !mProductHierarchy.get(i).getDisplayCategoryName().equalsIgnoreCase("Any Category")) {
                                selectedCategory = mProductHierarchy.get(i);
                                selectedCat = selectedCat + 1;
                                break;
                            }
                        }
                        if (selectedCat == 0) {
                            mSetFilterValue.setText(selectedCategory.getDisplayCategoryName());
                            view.findViewById(R.id.category_layout).setVisibility(View.GONE);
                            appliedCategory.setVisibility(View.VISIBLE);
                        }
                        if (selectedCategory != null && selectedCategory.getDisplayCategoryName().equalsIgnoreCase("Any Category")) {
                            view.findViewById(R.id.category_layout).setVisibility(View.VISIBLE);
                            appliedCategory.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                view.findViewById(R.id.category_layout).setVisibility(View.GONE);
                appliedCategory.setVisibility(View.GONE);
            }


            mSearchText = view.findViewById(R.id.search_txt);
            // Filters the open filter's values by case-insensitive substring match on the label
            // and builds a new adapter on each change. Empty text matches every value; nothing
            // happens while no filter list is open.
            mSearchText.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1,
                                              int arg2, int arg3) {
                }

                @Override
                public void onTextChanged(CharSequence str, int start, int before, int count) {
                    String text = str.toString();
                    if (mSearchItemDetail != null) {
                        items = new ArrayList<>();
                        for (int i = 0; i < mSearchItemDetail.getValues().size(); i++) {
                            String label = mSearchItemDetail.getValues().get(i).getLabel().toLowerCase();
                            if (label.contains(text.toLowerCase())) {
                                items.add(mSearchItemDetail.getValues().get(i));
                            }
                        }
                        Logger.i("Refinedialogfragment", text + "  " + items.size());
                        SearchMultiSelectionAdapter adapter = new SearchMultiSelectionAdapter(items, kind, activity);
                        recyclerView.setAdapter(adapter);
                    }
                }

                @Override
                public void afterTextChanged(Editable arg0) {
                }
            });

            // The order matters here: selectedFilters sets the view type, sort text and spinners,
            // selectedCategoryItem then rebuilds the applied list from the flags, and
            // applyViewTypeImage sets the icon last.
            selectedFilters();
            selectedCategoryItem();
            applyViewTypeImage();
        } else if (isFromDeals) {
            // Deals mode takes its price selection from the owning fragment, then sets the sort
            // label and the applied-count badge.
            setPriceFiltersForDeals();
            setSortByValue();
            showAppliedFilterBarIfNeeded();
            view.findViewById(R.id.category_layout).setVisibility(View.GONE);
        } else if (isFromPromos) {
            setPriceFiltersForPromos();
            setSortByValue();
            showAppliedFilterBarIfNeeded();
            view.findViewById(R.id.category_layout).setVisibility(View.GONE);
        }

        view.findViewById(R.id.sortby).setOnClickListener(this);
        view.findViewById(R.id.btn_show_result).setOnClickListener(this);
        view.findViewById(R.id.expand_arrow).setOnClickListener(this);
        return view;
    }

    /**
     * Restores the default price range without starting a refresh. Storing 0 as the last min index
     * makes the min callback from setSelection(0) see no change, and the max list is rebuilt as
     * price_tags minus its first entry, exactly as a min at index 0 produces.
     */
    private void resetPriceFilter() {
        // Set Price to default values, Also clear applied price filter
        lastAppliedFilter = "";
        minPrice.setSelection(0);
        RefineHelper.mLastIndexMinPriceSpinner = 0;

        if (mMaxPriceItemVal != null) {
            mMaxPriceItemVal.clear();
            mMaxPriceItemVal.addAll(Arrays.asList(getResources().getStringArray(R.array.price_tags)));
            if (mMaxPriceDataAdapter != null) {
                // maxCallapi is cleared only when the max selection will actually move;
                // re-selecting the position already shown fires no spinner callback, so clearing
                // it then would swallow the user's next pick.
                if (!"$2000+".equalsIgnoreCase(maxPrice.getSelectedItem().toString())) {
                    // incase Default Max Price is not applied, Ignore if it is applied
                    maxCallapi = false;
                }
                mMaxPriceItemVal.remove(0);
                mMaxPriceDataAdapter.notifyDataSetChanged();
                // Setting max price to the last value
                maxPrice.setSelection(mMaxPriceItemVal.size() - 1);
                // Copies the reset spinner strings into the mode's own price fields.
                // mSelectedMaxmaxPrice follows along so a later min change keeps max at the last
                // entry.
                if (isFromPromos) {
                    if (mSelectedMinPriceForPromos != null)
                        mSelectedMinPriceForPromos = minPrice.getSelectedItem().toString();
                    if (mSelectedMaxPriceForPromos != null)
                        mSelectedMaxmaxPrice = mSelectedMaxPriceForPromos = maxPrice.getSelectedItem().toString();
                } else if (isFromDeals) {
                    if (mSelectedMinPriceForDeals != null)
                        mSelectedMinPriceForDeals = minPrice.getSelectedItem().toString();
                    if (mSelectedMaxPriceForDeals != null)
                        mSelectedMaxmaxPrice = mSelectedMaxPriceForDeals = maxPrice.getSelectedItem().toString();
                }
            }
        }
        lastAppliedFilter = "";
    }

    /**
     * Deals and promos count sort and price changes as applied filters on the badge. Example: 2
     * applied values, a sort other than "Featured" and a min other than "$0" give "(4)". A changed
     * max is counted only when min is at its default, so changing both adds one, not two.
     */
    private void showAppliedFilterBarIfNeeded() {
        if (isFromDeals) {
            int shouldShowApplied = 0;
            if (mAppliedFiltersForDeals != null && mAppliedFiltersForDeals.size() > 0) {
                Logger.d(LoggerTags.TAG_FILTERS, "Applied filters for deals size-->" + mAppliedFiltersForDeals.size());
                shouldShowApplied = shouldShowApplied + mAppliedFiltersForDeals.size();
            }

            if (sortby != null && !sortby.getText().toString().equalsIgnoreCase("Featured")) {
                shouldShowApplied = shouldShowApplied + 1;
            }

            // default = - $0 to 2000$
            if (mSelectedMinPriceForDeals != null && !mSelectedMinPriceForDeals.equalsIgnoreCase("$0")) {
                shouldShowApplied = shouldShowApplied + 1;
            } else if (mSelectedMaxPriceForDeals != null && !mSelectedMaxPriceForDeals.contains("$2000"))
                shouldShowApplied = shouldShowApplied + 1;


            if (shouldShowApplied > 0) {
                mAppliedFiltersLayout.setVisibility(View.VISIBLE);
                mFilterCount.setText("(" + shouldShowApplied + ")");
            } else {
                mFilterCount.setText("");
                mAppliedFiltersLayout.setVisibility(View.GONE);
            }

        } else if (isFromPromos) {
            int shouldShowApplied = 0;
            if (mAppliedFiltersForPromos != null && mAppliedFiltersForPromos.size() > 0) {
                Logger.d(LoggerTags.TAG_FILTERS, "Applied filters for deals size-->" + mAppliedFiltersForPromos.size());
                shouldShowApplied = shouldShowApplied + mAppliedFiltersForPromos.size();
            }

            if (sortby != null && !sortby.getText().toString().equalsIgnoreCase("Featured")) {
                shouldShowApplied = shouldShowApplied + 1;
            }

            // default = - $0 to 2000$
            if (mSelectedMinPriceForPromos != null && !mSelectedMinPriceForPromos.equalsIgnoreCase("$0")) {
                shouldShowApplied = shouldShowApplied + 1;
            } else if (mSelectedMaxPriceForPromos != null && !mSelectedMaxPriceForPromos.contains("$2000"))
                shouldShowApplied = shouldShowApplied + 1;


            if (shouldShowApplied > 0) {
                mAppliedFiltersLayout.setVisibility(View.VISIBLE);
                mFilterCount.setText("(" + shouldShowApplied + ")");
            } else {
                mFilterCount.setText("");
                mAppliedFiltersLayout.setVisibility(View.GONE);
            }

        } else {
            // Search mode shows no count; it only shows the clear-applied link while
            // mAppliedFilters has entries.
            if (mAppliedFilters != null && mAppliedFilters.size() > 0) {
                Logger.d(LoggerTags.TAG_FILTERS, "Applied filters size-->" + mAppliedFilters.size());
                mClearAppliedFilters.setVisibility(View.VISIBLE);
            } else
                mClearAppliedFilters.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the recycler height to size times the refineListHeight dimension so every row is laid
     * out inside the outer ScrollView, then scrolls back to the top. With 6 rows the height is six
     * times that dimension. Nothing happens when the fragment has no activity.
     */
    private void setListHeight(int size) {
        if (getActivity() != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.height = (int) (size * getActivity().getResources().getDimension(R.dimen.refineListHeight));
            recyclerView.setLayoutParams(layoutParams);
            scrollView.fullScroll(View.FOCUS_UP);
            scrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * Scales dp by densityDpi / 160 and truncates the result. Example: 10 dp at 480 dpi gives 10 ×
     * 3 = 30 px.
     */
    public int convertDpToPixel(float dp, Context context) {
        return (int) (dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Sort list: deals and promos reload the owning fragment's list so both share one
            // selection state. The main sections are then hidden and a single-selection list is
            // shown; the new sort takes effect when the user goes back or applies.
            case R.id.sortby:
                if (isFromDeals) {
                    if(dealsCategoryFragment.getSortlist() != null)
                        mSortList = dealsCategoryFragment.getSortlist();
                }
                if (isFromPromos) {
                    if(promosCategoryFragment.getSortlist() != null)
                        mSortList = promosCategoryFragment.getSortlist();
                }
                filtersEligibleForSendingRequest = true;
                view.findViewById(R.id.second).setVisibility(View.GONE);
                view.findViewById(R.id.category_layout).setVisibility(View.GONE);
                appliedCategory.setVisibility(View.GONE);
                view.findViewById(R.id.price_layout).setVisibility(View.GONE);
                view.findViewById(R.id.line1).setVisibility(View.GONE);
                view.findViewById(R.id.applied_filters_layout).setVisibility(View.GONE);
                SearchSingleSelectionAdapter adapter = new SearchSingleSelectionAdapter(mSortList, activity, false);
                recyclerView.setAdapter(adapter);
                header.setText("Sorted By");
                setListHeight(mSortList.size());
                break;
            // Both the category row and the applied-category chip open the same single-selection
            // category list. Here the adapter field is given a SearchSingleSelectionAdapter.
            case R.id.category_layout:
                view.findViewById(R.id.second).setVisibility(View.GONE);
                view.findViewById(R.id.category_layout).setVisibility(View.GONE);
                view.findViewById(R.id.price_layout).setVisibility(View.GONE);
                view.findViewById(R.id.line1).setVisibility(View.GONE);
                view.findViewById(R.id.filter_search_layout).setVisibility(View.GONE);
                adapter = new SearchSingleSelectionAdapter(mProductHierarchy, activity, true);
                recyclerView.setAdapter(adapter);
                header.setText("Category");
                setListHeight(mProductHierarchy.size());
                break;
            case R.id.category_applied_filter:
                view.findViewById(R.id.second).setVisibility(View.GONE);
                view.findViewById(R.id.category_applied_filter).setVisibility(View.GONE);
                view.findViewById(R.id.price_layout).setVisibility(View.GONE);
                view.findViewById(R.id.line1).setVisibility(View.GONE);
                view.findViewById(R.id.filter_search_layout).setVisibility(View.GONE);
                adapter = new SearchSingleSelectionAdapter(mProductHierarchy, activity, true);
                recyclerView.setAdapter(adapter);
                header.setText("Category");
                setListHeight(mProductHierarchy.size());
                break;
            case R.id.filter_back:
                onBackPressed();
                break;
            // Deals and promos: the sort label is synced, the applied list is rebuilt from the
            // check flags, and the parameters go to getFeed681 with end "20" so the results reach
            // the owning fragment. dismissDialog returns the state straight away, while the task
            // runs on.
            case R.id.btn_show_result:
                if (isFromDeals) {
                    setSortByValue();
                    selectedFiltersForDeals();
                    HashMap<String, String> newParams = RefineHelper.generateRefineParamsForDeals(mAppliedFiltersForDeals, mSelectedMaxPriceForDeals, mSelectedMinPriceForDeals);
                    getFeed681(newParams, "0", "20");
                    dismissDialog();
                } else if (isFromPromos) {
                    setSortByValue();
                    // selectedFiltersForDeals also handles promos mode, because it picks the list
                    // to use from isFromPromos.
                    selectedFiltersForDeals();
                    HashMap<String, String> newParams = RefineHelper.generateRefineParamsForDeals(mAppliedFiltersForPromos, mSelectedMaxPriceForPromos, mSelectedMinPriceForPromos);
                    getFeed681(newParams, "0", "20");
                    dismissDialog();
                } else {
                    AkamaiUtility.startEvent("Android_Search_Refine");
                    selectedCategoryItem();
                    listener.setViewType(viewType.getText().toString());
                    if (promoId != null && !promoId.isEmpty()) {
                        AppliedFilters filtervalue = new AppliedFilters();
                        filtervalue.setFilterType("promoId");
                        filtervalue.setId("promoId");
                        filtervalue.setKind("promoId");
                        SearchFilterValues labelId = new SearchFilterValues();
                        labelId.setLabel(promoId);
                        labelId.setId(promoId);
                        filtervalue.setFilterValue(labelId);
                        if (mAppliedFilters != null)
                            mAppliedFilters.add(filtervalue);
                        else {
                            mAppliedFilters = new ArrayList<>();
                            mAppliedFilters.add(filtervalue);
                        }
                    }
                    filterparams = RefineHelper.generateRefineParams(mAppliedFilters, mSelectedUserRating,
                            maxPrice.getSelectedItem().toString(), minPrice.getSelectedItem().toString());
                    String sortJudgement = changeSortBy();
                    listener.OnsetRefinedValues(mAppliedFilters, filterparams, selectedCategory, sortJudgement,
                            minPrice.getSelectedItem().toString(), maxPrice.getSelectedItem().toString(), mSelectedUserRating);

                    hideKeyBoard();
                    dismiss();
                }

                break;
            // Toggles between the two view types. Only the label, icon and mClickedViewType change
            // here; the listener receives the label on "show results".
            case R.id.viewTypeContainer:
                if (viewType.getText().toString().equalsIgnoreCase(SearchViewType.LARGE)) {
                    viewType.setText(SearchViewType.LIST);
                    mClickedViewType = SearchViewType.LIST;
                } else {
                    viewType.setText(SearchViewType.LARGE);
                    mClickedViewType = SearchViewType.LARGE;
                }
                applyViewTypeImage();
                break;
            // Switches between the applied-filter list and the available-filter list, putting back
            // the category row (only when more than two categories exist) and the price section on
            // collapse.
            case R.id.expand_arrow:
                if (!isAppliedFiltersListVisible)
                    expandAppliedFilters();
                else {
                    isAppliedFiltersListVisible = false;
                    mExpandBtn.setImageResource(R.drawable.dark_gray_arrow_down);
                    showFiltersList();
                    if (mProductHierarchy != null && mProductHierarchy.size() > 2) {
                        view.findViewById(R.id.category_layout).setVisibility(View.VISIBLE);
                    } else {
                        view.findViewById(R.id.category_layout).setVisibility(View.GONE);
                    }
                    view.findViewById(R.id.price_layout).setVisibility(View.VISIBLE);
                }
                break;
            // OK button of the no-results dialog, which gets this fragment as its listener. It
            // undoes the filter named in lastAppliedFilter: a price change is reset, and a rating
            // filter is removed and its selection cleared.
            case R.id.ok_btn:
                if (lastAppliedFilter.equalsIgnoreCase(getString(R.string.price))) {
                    resetPriceFilter();
                } else if (lastAppliedFilter.equalsIgnoreCase(getString(R.string.user_ratings))) {
                    if (mAppliedFilters != null) {
                        for (AppliedFilters filter : mAppliedFilters) {
                            if (filter != null && filter.getKind().equalsIgnoreCase(getString(R.string.user_ratings))) {
                                if (mAppliedFilters.size() > 0) {
                                    // The for-each loop breaks right after the removal, which
                                    // avoids the ConcurrentModificationException that continuing
                                    // to iterate would cause.
                                    mAppliedFilters.remove(filter);
                                    updateAppliedFilters(filter);
                                    AkamaiUtility.startEvent("Android_Search_DynamicFilters");
                                }
                                break;
                            }
                        }
                    }
                }
                lastAppliedFilter = "";
                mErrorDialogFragment.dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * Maps the visible sort label to the API sort key. Labels without a case, such as
     * "Recommended" or "Featured", are returned unchanged.
     */
    private String changeSortBy() {
        String sortBy = sortby.getText().toString();
        switch (sortBy) {
            case "Price(Low to High)":
                sortBy = "PRICE_LOW_TO_HIGH";
                break;
            case "Price(High to Low)":
                sortBy = "PRICE_HIGH_TO_LOW";
                break;
            case "Top Seller":
                sortBy = "UNITS_HIGH_TO_LOW";
                break;
            case "Most Viewed":
                sortBy = "VIEWS_HIGH_TO_LOW";
                break;
            case "Top Rated":
                sortBy = "RATING_HIGH_TO_LOW";
                break;
            default:
                break;
        }
        return sortBy;
    }

    ImageButton mExpandBtn;

    /**
     * Fills the recycler with the applied filters of the active mode and hides category and price.
     * For deals and promos a new AppliedFiltersListAdapter is built here; search mode uses the one
     * already held in mAppliedFiltersListAdapter.
     */
    public void expandAppliedFilters() {
        Logger.d(LoggerTags.TAG_FILTERS, "Filter view button clicked");
        mExpandBtn.setImageResource(R.drawable.dark_gray_arrow_up);
        ArrayList<AppliedFilters> list = isFromDeals || isFromPromos ? isFromDeals ? mAppliedFiltersForDeals : mAppliedFiltersForPromos : mAppliedFilters;
        if (isFromDeals) {
            mAppliedFiltersListAdapter = new AppliedFiltersListAdapter(null, list, activity, isFromDeals);
        }
        if (isFromPromos) {
            mAppliedFiltersListAdapter = new AppliedFiltersListAdapter(null, list, activity, isFromPromos);
        }
        mAppliedFiltersListAdapter.setOnItemClickListener(new AppliedFiltersListAdapter.IOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Search mode removes the entry before calling reloadAppliedFilters, because
                // updateAppliedFilters checks for an empty list afterwards. Deals and promos pass
                // the entry while it is still in the list and let updateAppliedFilterFor* remove
                // it.
                if (list.size() > position) {
                    if (!isFromDeals && !isFromPromos) {
                        AppliedFilters element = list.remove(position);
                        reloadAppliedFilters(element);
                    } else {
                        AppliedFilters element = list.get(position);
                        reloadAppliedFilters(element);
                    }
                }
            }
        });
        recyclerView.setAdapter(mAppliedFiltersListAdapter);
        setListHeight(list.size());
        isAppliedFiltersListVisible = true;
        view.findViewById(R.id.category_layout).setVisibility(View.GONE);
        appliedCategory.setVisibility(View.GONE);
        view.findViewById(R.id.price_layout).setVisibility(View.GONE);
    }

    /**
     * Hands the applied filters, filter lists, sort list, prices and sort label back to the owning
     * fragment before dismissing. Both branches pass the ForDeals set-prices, which getFeed681
     * fills from the spinners in either mode.
     */
    private void dismissDialog() {
        if (isFromDeals) {
            dealsCategoryFragment.setAppliedFilters(mAppliedFiltersForDeals, mFiltersForDeals, mSortList, mSetMinPriceForDeals, mSetMaxPriceForDeals, sortby.getText().toString());
            dismiss();
        }
        if (isFromPromos) {
            promosCategoryFragment.setAppliedFilters(mAppliedFiltersForPromos, mFilterForPromos, mSortList, mSetMinPriceForDeals, mSetMaxPriceForDeals, sortby.getText().toString());
            dismiss();
        }
    }

    /**
     * Removing a single chip is never a clear-all, so the flag is reset before dispatching to the
     * mode's update and refresh.
     */
    private void reloadAppliedFilters(AppliedFilters element) {
        clearAllClicked = false;
        if (isFromDeals) {
            updateAppliedFilterForDeals(element);
            updateRefineApiForDeals();
        } else if (isFromPromos) {
            updateAppliedFilterForPromos(element);
            updateRefineApiForDeals();
        } else {
            boolean listEmpty = updateAppliedFilters(element);
            updateRefineApi(listEmpty);
        }
    }

    /**
     * Removes applied deal entries whose filter type matches the element, whatever their label,
     * then unchecks the matching values in the deal filter list: every checked value on clear-all,
     * otherwise only the one with the element's label. When the list ends up empty, the view
     * collapses back to the filter list with the price section shown.
     */
    private void updateAppliedFilterForDeals(AppliedFilters element) {
        if (mAppliedFiltersForDeals != null && mAppliedFiltersForDeals.size() > 0) {
            for (int i = 0; i < mAppliedFiltersForDeals.size(); i++) {
                AppliedFilters dealFilter = mAppliedFiltersForDeals.get(i);
                if (element.getFilterType() != null && element.getFilterType().equalsIgnoreCase(dealFilter.getFilterType())) {
                    mAppliedFiltersForDeals.remove(i);
                }
            }
        }
        if (mFiltersForDeals != null) {
            for (int i = 0; i < mFiltersForDeals.size(); i++) {
                Filter filter = mFiltersForDeals.get(i);
                if (filter.getName() != null && filter.getName().equalsIgnoreCase(element.getFilterType())) {
                    ArrayList<Value> filterValue = (ArrayList<Value>) filter.getValues();
                    for (int j = 0; j < filterValue.size(); j++) {
                        Value value = filterValue.get(j);
                        if (value.isChecked()) {
                            if (clearAllClicked) {
                                value.setChecked(false);
                            } else if (value.getLabel().equalsIgnoreCase(element.getDealsFilterValue().getLabel())) {
                                value.setChecked(false);
                            }
                        }
                    }
                }
            }
        }
        showAppliedFilterBarIfNeeded();
        if (mAppliedFiltersForDeals.size() == 0) {
            isAppliedFiltersListVisible = false;
            mExpandBtn.setImageResource(R.drawable.dark_gray_arrow_down);
            view.findViewById(R.id.price_layout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike the deals version, an applied promo entry is removed only when both its filter type
     * and its label match the element.
     */
    private void updateAppliedFilterForPromos(AppliedFilters element) {
        if (mAppliedFiltersForPromos != null && mAppliedFiltersForPromos.size() > 0) {
            for (int i = 0; i < mAppliedFiltersForPromos.size(); i++) {
                AppliedFilters dealFilter = mAppliedFiltersForPromos.get(i);
                if (element.getFilterType() != null && element.getFilterType().equalsIgnoreCase(dealFilter.getFilterType())) {
                    if (element.getDealsFilterValue().getLabel().equalsIgnoreCase(dealFilter.getDealsFilterValue().getLabel()))
                        mAppliedFiltersForPromos.remove(i);
                }
            }
        }
        if (mFilterForPromos != null) {
            for (int i = 0; i < mFilterForPromos.size(); i++) {
                Filter filter = mFilterForPromos.get(i);
                if (filter.getName() != null && filter.getName().equalsIgnoreCase(element.getFilterType())) {
                    ArrayList<Value> filterValue = (ArrayList<Value>) filter.getValues();
                    for (int j = 0; j < filterValue.size(); j++) {
                        Value value = filterValue.get(j);
                        if (value.isChecked()) {
                            if (clearAllClicked) {
                                value.setChecked(false);
                            } else if (value.getLabel().equalsIgnoreCase(element.getDealsFilterValue().getLabel())) {
                                value.setChecked(false);
                            }
                        }
                    }
                }
            }

        }
        showAppliedFilterBarIfNeeded();
        if (mAppliedFiltersForPromos.size() == 0) {
            isAppliedFiltersListVisible = false;
            mExpandBtn.setImageResource(R.drawable.dark_gray_arrow_down);
            view.findViewById(R.id.price_layout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the selection behind one removed search-mode entry, chosen by its kind. Category
     * clears every category flag and falls back to the parent path (switching to search type 0
     * when that path is null); User Ratings clears the rating; any other kind unselects the first
     * selected value with the same label in filters of that kind. It returns true once
     * mAppliedFilters is empty, and that list must not be null.
     */
    private boolean updateAppliedFilters(AppliedFilters applied) {
        boolean isAppliedFilterListEmpty = false;

        if (mAppliedFiltersListAdapter != null) {
            mAppliedFiltersListAdapter.notifyDataSetChanged();
        }
        if (applied.getKind().equalsIgnoreCase("Category")) {
            for (int i = 0; i < mProductHierarchy.size(); i++) {
                mProductHierarchy.get(i).isSelected = false;
            }
            selectedCategory = null;
            catGroupPath = getParentCategoryGrpPath();
            if (catGroupPath == null)
                mSearchType = 0;
        } else if (applied.getKind().equalsIgnoreCase("User Ratings")) {
            for (int i = 0; i < mRatingList.size(); i++) {
                mRatingList.get(i).isSelected = false;
            }
            mSelectedUserRating = -1;
        } else {
            for (int i = 0; i < mFilters.size(); i++) {
                SearchFilters filter = mFilters.get(i);
                if (filter.getKind().equalsIgnoreCase(applied.getKind())) {
                    ArrayList<SearchFilterValues> filterValue = filter.getValues();
                    for (int j = 0; j < filterValue.size(); j++) {
                        if (filterValue.get(j).isSelected && filterValue.get(j).getLabel().equalsIgnoreCase(applied.getFilterValue().getLabel())) {
                            filterValue.get(j).isSelected = false;
                            break;
                        }
                    }
                }
            }
        }
        filtersEligibleForSendingRequest = true;
        showAppliedFilterBarIfNeeded();
        if (mAppliedFilters.size() == 0) {
            lastAppliedFilter = "";
            isAppliedFilterListEmpty = true;
            if (mProductHierarchy != null && mProductHierarchy.size() > 2) {
                view.findViewById(R.id.category_layout).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.category_layout).setVisibility(View.GONE);
            }
            view.findViewById(R.id.price_layout).setVisibility(View.VISIBLE);
            isAppliedFiltersListVisible = false;
            mExpandBtn.setImageResource(R.drawable.dark_gray_arrow_down);
        }
        return isAppliedFilterListEmpty;
    }

    /**
     * Picks the toggle icon from mClickedViewType. A value other than the two constants leaves the
     * icon unchanged.
     */
    private void applyViewTypeImage() {
        switch (mClickedViewType) {
            case SearchViewType.LARGE:
                mViewTypeImageView.setImageResource(R.drawable.large);
                break;
            case SearchViewType.LIST:
                mViewTypeImageView.setImageResource(R.drawable.list);
                break;
        }
    }

    /**
     * The two view-type names are both the label shown on the toggle and the value compared
     * against that label.
     */
    public static final class SearchViewType {
        public static final String LARGE = "Large";
        public static final String LIST = "List";
    }

    private void removeCategoryAndRating() {
        if (mAppliedFilters != null && mAppliedFilters.size() > 0) {
            for (int j = 0; j < mAppliedFilters.size(); j++) {
                if (mAppliedFilters.get(j).getKind().equalsIgnoreCase("Category") || mAppliedFilters.get(j).getKind().equalsIgnoreCase("User Ratings"))
                    mAppliedFilters.remove(j);

            }
        }
    }

    /**
     * Used by the dialog's back key and by the min-spinner callback when no activity is set.
     */
    private void backPressed() {
        onBackPressed();
    }

    /**
     * With the main screen showing (the "second" section visible), back clears the flag of the
     * first selected real category when one is applied and dismisses without calling the listener.
     * From a sub-list it restores the main screen and re-queries, so choices made in the sub-list
     * take effect.
     */
    private void onBackPressed() {
        if (view.findViewById(R.id.second).getVisibility() == View.VISIBLE) {
            if (null != selectedCategory && null != mProductHierarchy) {
                for (int i = 0; i < mProductHierarchy.size(); i++) {
                    if (mProductHierarchy.get(i).isSelected && !mProductHierarchy.get(i).getDisplayCategoryName().equalsIgnoreCase("Any Category")) {
                        mProductHierarchy.get(i).isSelected = false;
                        break;
                    }
                }
            }
            dismiss();
        } else {
            // Deals and promos re-query through updateRefineApiForDeals, which first copies the
            // checks made in the sub-list into the applied list.
            if (isFromDeals || isFromPromos) {
                mAppliedFiltersLayout.setVisibility(View.VISIBLE);
                view.findViewById(R.id.second).setVisibility(View.VISIBLE);
                view.findViewById(R.id.price_layout).setVisibility(View.VISIBLE);
                header.setText("Available Filters");
                view.findViewById(R.id.line1).setVisibility(View.VISIBLE);
                updateRefineApiForDeals();
                showAppliedFilterBarIfNeeded();
            } else {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mSearchText.getWindowToken(), 0);

                Logger.i("Refinedialogfragment", ":" + mSearchText.isKeyBoardVisible());

                view.findViewById(R.id.second).setVisibility(View.VISIBLE);
                view.findViewById(R.id.filter_search_layout).setVisibility(View.GONE);
                mSearchheaderTextLayout.setVisibility(View.GONE);
                mOtherSellersText.setVisibility(View.GONE);
                mSellersLayout.setVisibility(View.GONE);
                view.findViewById(R.id.price_layout).setVisibility(View.VISIBLE);
                header.setText("Refine");

                showAppliedFilterBarIfNeeded();
                if (mProductHierarchy != null && mProductHierarchy.size() > 2) {
                    if (selectedCategory != null && !selectedCategory.getDisplayCategoryName().equalsIgnoreCase("Any Category")) {
                        appliedCategory.setVisibility(View.VISIBLE);
                    } else {
                        view.findViewById(R.id.category_layout).setVisibility(View.VISIBLE);
                    }

                    // Choosing "Any Category", which is always at index 0, clears the applied
                    // category and brings the category row back.
                    if (mProductHierarchy.get(0).isSelected && mProductHierarchy.get(0).getDisplayCategoryName().equalsIgnoreCase("Any Category")) {
                        appliedCategory.setVisibility(View.GONE);
                        selectedCategory = null;
                        view.findViewById(R.id.category_layout).setVisibility(View.VISIBLE);
                    }
                }
                view.findViewById(R.id.line1).setVisibility(View.VISIBLE);
                updateRefineApi(true);
            }
        }
    }

    /**
     * Takes the deals fragment's prices, using "$2000" and "$0" when they are null, and records
     * non-default ones as the set-prices. The spinners first go to the full range and then to the
     * matching price_tags entries, and maxCallapi is cleared before each programmatic max
     * selection.
     */
    private void setPriceFiltersForDeals() {
        String maxPriceValue = dealsCategoryFragment.getMaxPrice();
        String minPriceValue = dealsCategoryFragment.getMinPrice();
        if (maxPriceValue != null && maxPriceValue != "$2000") {
            mSelectedMaxPriceForDeals = maxPriceValue;
            mSelectedMaxmaxPrice = maxPriceValue;
            mSetMaxPriceForDeals = maxPriceValue;
        } else {
            mSelectedMaxPriceForDeals = "$2000";
            mSelectedMaxmaxPrice = "$2000";
        }
        if (minPriceValue != null && minPriceValue != "$0") {
            mSelectedMinPriceForDeals = minPriceValue;
            mSelectedMinPrice = minPriceValue;
            mSetMinPriceForDeals = minPriceValue;
        } else {
            mSelectedMinPriceForDeals = "$0";
            mSelectedMinPrice = "$0";
        }
        Logger.e("onItemSelected", mSelectedMinPriceForDeals + " - " + mSelectedMaxPriceForDeals);
        String[] priceTags = getResources().getStringArray(R.array.price_tags);
        minPrice.setSelection(0);
        maxCallapi = false;
        maxPrice.setSelection(priceTags.length - 1);
        for (int i = 0; i < priceTags.length; i++) {
            if (priceTags[i].equalsIgnoreCase(mSelectedMinPriceForDeals)) {
                minPrice.setSelection(i);
            }
            if (priceTags[i].equalsIgnoreCase(mSelectedMaxPriceForDeals)) {
                maxCallapi = false;
                maxPrice.setSelection(i);
            }
        }
    }

    /**
     * Promos counterpart of setPriceFiltersForDeals, reading the promos fragment and writing the
     * promo price fields.
     */
    private void setPriceFiltersForPromos() {
        String maxPriceValue = promosCategoryFragment.getMaxPrice();
        String minPriceValue = promosCategoryFragment.getMinPrice();
        if (maxPriceValue != null && maxPriceValue != "$2000") {
            mSelectedMaxPriceForPromos = maxPriceValue;
            mSelectedMaxmaxPrice = maxPriceValue;
            mSetMaxPriceForPromos = maxPriceValue;
        } else {
            mSelectedMaxPriceForPromos = "$2000";
            mSelectedMaxmaxPrice = "$2000";
        }
        if (minPriceValue != null && minPriceValue != "$0") {
            mSelectedMinPriceForPromos = minPriceValue;
            mSelectedMinPrice = minPriceValue;
            mSetMinPriceForPromos = minPriceValue;
        } else {
            mSelectedMinPriceForPromos = "$0";
            mSelectedMinPrice = "$0";
        }
        Logger.e("onItemSelected", mSelectedMinPriceForPromos + " - " + mSelectedMaxPriceForPromos);
        String[] priceTags = getResources().getStringArray(R.array.price_tags);
        minPrice.setSelection(0);
        maxCallapi = false;
        maxPrice.setSelection(priceTags.length - 1);
        for (int i = 0; i < priceTags.length; i++) {
            if (priceTags[i].equalsIgnoreCase(mSelectedMinPriceForPromos)) {
                minPrice.setSelection(i);
            }
            if (priceTags[i].equalsIgnoreCase(mSelectedMaxPriceForPromos)) {
                maxCallapi = false;
                maxPrice.setSelection(i);
            }
        }
    }

    /**
     * Has to run before the dialog is shown in search mode. It keeps the hierarchy list by
     * reference, so later changes such as inserting "Any Category" act on the caller's list. When
     * list is null, mFilters stays empty and no rating filter is added.
     */
    public void setFilterList(ArrayList<SearchFilters> list, ArrayList<SearchProductHierarchy> productHierarchy, Activity activity) {
        this.activity = activity;
        this.mProductHierarchy = productHierarchy;
        mFilters = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (!UNWANTED_FILTERS.contains(list.get(i).getName())) {
                    mFilters.add(list.get(i));
                } else {
                    Logger.e("Removed  " + list.get(i).getName());
                }
            }
            // Synthetic rating filter with no values. onItemClick recognises it by its display
            // name and shows mRatingList in its place.
            SearchFilters ratingFilter = new SearchFilters();
            ratingFilter.setName("Minimum Rating");
            ratingFilter.setKind("User Ratings");
            ArrayList<SearchFilterValues> values = new ArrayList<>();
            ratingFilter.setValues(values);
            mFilters.add(ratingFilter);
        }
        for (int i = 0; i < mFilters.size(); i++) {
            String name = checkFilterNameToDisplay(mFilters.get(i).getName());
            mFilters.get(i).setFilterNameToDisplay(name);
        }

    }

    /**
     * A null list leaves both the stored filters and the activity as they were. A non-null list is
     * stored by reference, so checking values changes the caller's objects.
     */
    public void setFilterForDeals(ArrayList<Filter> list, Activity activity) {
        if (list != null) {
            mFiltersForDeals = list;
            this.activity = activity;
        }
    }

    public void setFilterForPromos(ArrayList<Filter> filters, Activity activity) {
        if (filters != null) {
            mFilterForPromos = filters;
            this.activity = activity;
        }
    }


    /**
     * Adds to any entries already present rather than replacing them. A non-null sorting label is
     * stored for setSortByValue to mark in the sort list.
     */
    public void setAppliedFiltersForDeals(ArrayList<AppliedFilters> appliedFilters, String sorting) {
        if (mAppliedFiltersForDeals == null)
            mAppliedFiltersForDeals = new ArrayList<>();
        mAppliedFiltersForDeals.addAll(appliedFilters);
        if (sorting != null)
            sortedBy = sorting;
    }

    private String sortedBy;

    public void setAppliedFiltersForPromos(ArrayList<AppliedFilters> appliedFilters, String sorting) {
        if (mAppliedFiltersForPromos == null)
            mAppliedFiltersForPromos = new ArrayList<>();
        if (sorting != null)
            sortedBy = sorting;
        mAppliedFiltersForPromos.addAll(appliedFilters);
    }

    /**
     * Maps API filter names to display labels, ignoring case. storeOrigin gets one of two seller
     * labels depending on the store-name constant, unknown names are returned unchanged, and a
     * null name throws NullPointerException.
     */
    public static String checkFilterNameToDisplay(String filterName) {
        String nameToDisplay = filterName;
        if (filterName.equalsIgnoreCase("offer")) {
            nameToDisplay = "Offers";
        } else if (filterName.equalsIgnoreCase("discount")) {
            nameToDisplay = "Discount";
        } else if (filterName.equalsIgnoreCase("new")) {
            nameToDisplay = "New Arrivals";
        } else if (filterName.equalsIgnoreCase("itemCondition")) {
            nameToDisplay = "Condition";
        } else if (filterName.equalsIgnoreCase("Store Pickup & Delivery") || filterName.equalsIgnoreCase("filterShipping")) {
            nameToDisplay = "Store Pickup & Delivery";
        } else if (filterName.equalsIgnoreCase("storeOrigin") && AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
            nameToDisplay = "Sears and Other Sellers";
        } else if (filterName.equalsIgnoreCase("storeOrigin") && AndroidConstants.STORE_NAME.equalsIgnoreCase("Brivatia")) {
            nameToDisplay = "Sellers";
        }
        return nameToDisplay;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    /**
     * Switches the refresh to seller-search parameters and makes updateRefineApi use search type
     * 5.
     */
    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
        this.isSellerSearch = true;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setPromoId(String id) {
        this.promoId = id;
    }

    /**
     * Restores search-mode state from the host. A "Price" entry whose label splits on "-"
     * overrides the min and max strings; for example "$100-$200" gives min "$100" and max "$200".
     * It then makes the hierarchy flags agree with selectedCategory and re-marks filter and
     * category flags through RefineHelper, which works on whatever setFilterList stored before
     * this call.
     */
    public void setAppliedFilters(ArrayList<AppliedFilters> appliedFilters, SearchProductHierarchy productHierarchy, String sortBy, String minprice, String maxprice, String viewType, int rating) {
        mAppliedFilters = appliedFilters;
        selectedCategory = productHierarchy;
        mSelectedSortedBy = sortBy;
        mSelectedMinPrice = minprice;
        mSelectedMaxmaxPrice = maxprice;
        mSelectedViewType = viewType;
        mClickedViewType = viewType;
        mSelectedUserRating = rating;
        if (mAppliedFilters == null) {
            mAppliedFilters = new ArrayList<>();
        } else if (mAppliedFilters.size() > 0) {
            for (AppliedFilters applied : mAppliedFilters) {
                if (applied.getKind() != null && applied.getKind().equalsIgnoreCase("Price") && applied.getFilterValue() != null) {
                    SearchFilterValues searchValue = applied.getFilterValue();
                    if (!TextUtils.isEmpty(searchValue.getLabel())) {
                        String[] labelArrays = searchValue.getLabel().split("-");
                        if (labelArrays != null && labelArrays.length > 1) {
                            mSelectedMaxmaxPrice = labelArrays[1];
                            mSelectedMinPrice = labelArrays[0];
                            mSelectedMinPrice.replace("$", "");
                        }
                    }
                }
            }
        }


        // With no applied category, a leftover selection flag on a real category is cleared so the
        // list does not show a stale pick.
        if (selectedCategory == null && mProductHierarchy != null) {
            for (int i = 0; i < mProductHierarchy.size(); i++) {
                if (mProductHierarchy.get(i).isSelected && !mProductHierarchy.get(i).getDisplayCategoryName().equalsIgnoreCase("Any Category")) {
                    mProductHierarchy.get(i).isSelected = false;
                    break;
                }
            }
        }

        // When the flagged entry has the same name as the applied category, selectedCategory is
        // pointed at that list object so later flag changes affect the instance the adapter shows;
        // a flagged entry with a different name is unflagged.
        if (selectedCategory != null && !selectedCategory.getDisplayCategoryName().equalsIgnoreCase("Any Categories") && mProductHierarchy != null) {
            for (int i = 0; i < mProductHierarchy.size(); i++) {
                if (mProductHierarchy.get(i).isSelected && !mProductHierarchy.get(i).getDisplayCategoryName().equalsIgnoreCase("Any Category")) {
                    if (selectedCategory.getDisplayCategoryName().equals(mProductHierarchy.get(i).getDisplayCategoryName()))
                        selectedCategory = mProductHierarchy.get(i);
                    else
                        mProductHierarchy.get(i).isSelected = false;
                    break;
                }
            }
        }

        RefineHelper.reApplyAppliedFilters(mAppliedFilters, mFilters);
        RefineHelper.reApplySelectedCategory(selectedCategory, mProductHierarchy);
        Logger.d(LoggerTags.TAG_FILTERS, "setting applied filters-->" + mAppliedFilters.size());
    }

    /**
     * Shows the restored view type and sort label, marks the sort entry whose label equals
     * mSelectedSortedBy, and positions both spinners. Each spinner first goes to the full range so
     * a value missing from price_tags falls back to it.
     */
    private void selectedFilters() {
        viewType.setText(mSelectedViewType);
        sortby.setText(getSelectedSortText(mSelectedSortedBy));
        for (int i = 0; i < mSortList.size(); i++) {
            if (mSelectedSortedBy.equalsIgnoreCase(mSortList.get(i).getDisplayCategoryName())) {
                mSortList.get(i).isSelected = true;
                break;
            }
        }
        Logger.e("onItemSelected", mSelectedMinPrice + " - " + mSelectedMaxmaxPrice);
        String[] priceTags = getResources().getStringArray(R.array.price_tags);
        minPrice.setSelection(0);
        maxCallapi = false;
        maxPrice.setSelection(priceTags.length - 1);
        for (int i = 0; i < priceTags.length; i++) {
            if (priceTags[i].equalsIgnoreCase(mSelectedMinPrice)) {
                minPrice.setSelection(i);
            }
            if (priceTags[i].equalsIgnoreCase(mSelectedMaxmaxPrice)) {
                maxCallapi = false;
                maxPrice.setSelection(i);
            }
        }
    }


    /**
     * Deal and promo feed request. The feed name comes from DealsHelper.promoFeed when that is
     * non-empty and otherwise from the store default; the spinner values are recorded as the
     * ForDeals set-prices in either mode; the sort label maps to a key, with any other non-empty
     * label sending FEATURED_DEALS. The start and end arguments choose between refreshing the
     * filters only (end "1") and delivering results.
     */
    public void getFeed681(final HashMap<String, String> getdealsTaskParams, final String start, final String end) {
        final String defaultStore = AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS") ? "sears" : "brivatia";
        final String defaultFeed = defaultStore.equalsIgnoreCase("sears") ? AndroidConstants.Deals_Sears_feed : AndroidConstants.Deals_Brivatia_feed;
        final String feed = DealsHelper.promoFeed != null && !DealsHelper.promoFeed.equalsIgnoreCase("") ?
                DealsHelper.promoFeed : defaultFeed;
        mSetMaxPriceForDeals = String.valueOf(maxPrice.getSelectedItem());
        mSetMinPriceForDeals = String.valueOf(minPrice.getSelectedItem());
        getdealsTaskParams.put("store", defaultStore);
        getdealsTaskParams.put("feed", feed);
        getdealsTaskParams.put("start", start);
        getdealsTaskParams.put("end", end);
        getdealsTaskParams.put("refreshInd", "false");

        String sortSelected = sortby.getText().toString().trim();
        String sortNewSelected = sortSelected;
        if (sortSelected != null && !sortSelected.isEmpty()) {
            switch (sortSelected) {
                case "Price(Low to High)":
                    sortNewSelected = "PRICE_LOW_TO_HIGH";
                    break;
                case "Price(High to Low)":
                    sortNewSelected = "PRICE_HIGH_TO_LOW";
                    break;
                default:
                    sortNewSelected = "FEATURED_DEALS";
                    break;
            }
        }
        getdealsTaskParams.put("sortBy", sortNewSelected);
        GetDealsTask getDealsTask = new GetDealsTask(getdealsTaskParams, isFromPromos) {
            // The host activity is read once, when getFeed681 creates the task, and must be an
            // InitialOfferActivity or the cast throws ClassCastException. Keeping that reference
            // lets the callbacks work even though "show results" dismisses the dialog before the
            // task finishes.
            InitialOfferActivity activity = (InitialOfferActivity) getActivity();

            @Override
            protected void onPreExecute() {
                activity.showNonCancelableBaseProgressDialog();
            }

            @Override
            protected void onPostExecute(SALResponseModel response) {
                activity.dismissBaseProgressDialog();
                if (null != response && response.getResponseCode() == 200) {

                    if (isFromDeals) {
                        GetDealsModel dealsModel = (GetDealsModel) response;
                        // Remove the price filter from the returned filters
                        List<Filter> filters = dealsModel.getFilters();
                        for (int i = 0; i < filters.size(); i++) {
                            if (filters.get(i).getName().equalsIgnoreCase("price")) {
                                filters.remove(i);
                                break;
                            }
                        }

                        if (dealsModel.getTotalCount() > 0) {
                            // Any end other than "1" means results were requested, so the fragment
                            // gets them along with the parameters used. End "1" only rebuilds the
                            // dialog's filter list, re-marks the applied values and re-expands the
                            // applied list if it was open.
                            if (!end.equalsIgnoreCase("1")) {
                                dealsCategoryFragment.refineData(dealsModel, getdealsTaskParams);
                                setFilterForDeals((ArrayList<Filter>) dealsModel.getFilters(), getActivity());
                            } else {
                                setFilterForDeals((ArrayList<Filter>) dealsModel.getFilters(), getActivity());
                                markChosenFilters();
                                showFiltersList();
                                if (isAppliedFiltersListVisible && mAppliedFiltersForDeals != null && mAppliedFiltersForDeals.size() != 0) {
                                    expandAppliedFilters();
                                }
                            }
                        } else {
                            // With no results after a price change, a dialog names the price
                            // filter and the stored prices go back to defaults; the spinners keep
                            // showing the user's choice until the OK button resets them.
                            if (isAdded() && lastAppliedFilter != null && lastAppliedFilter.equalsIgnoreCase(getString(R.string.price))) {
                                showFilterNotAvailableDialog(getActivity().getResources().getString(R.string.no_results_found), getString(R.string.no_result_found_on_filter_msg, getString(R.string.price)));
                                mSelectedMaxmaxPrice = "$2000";
                                mSelectedMaxPriceForDeals = "$2000";
                                mSelectedMinPriceForDeals = "$0";
                            }
                        }
                    } else if (isFromPromos) {
                        GetPromosModel getPromosModel = (GetPromosModel) response;
                        if (getPromosModel.getTotalCount() > 0) {
                            if (!end.equalsIgnoreCase("1")) {
                                promosCategoryFragment.refineData(getPromosModel, getdealsTaskParams);
                                setFilterForPromos((ArrayList<Filter>) getPromosModel.getFilters(), getActivity());
                            } else {
                                setFilterForPromos((ArrayList<Filter>) getPromosModel.getFilters(), getActivity());
                                markChosenFilters();
                                showFiltersList();
                                if (isAppliedFiltersListVisible && mAppliedFiltersForPromos != null && mAppliedFiltersForPromos.size() != 0) {
                                    expandAppliedFilters();
                                }
                            }
                        } else {
                            if (isAdded() && lastAppliedFilter.equalsIgnoreCase(getString(R.string.price))) {
                                showFilterNotAvailableDialog(getContext().getResources().getString(R.string.no_results_found), getString(R.string.no_result_found_on_filter_msg, getString(R.string.price)));
                                mSelectedMaxmaxPrice = "$2000";
                                mSelectedMaxPriceForPromos = "$2000";
                                mSelectedMinPriceForPromos = "$0";
                            }
                        }
                    }

                }

            }

        };
        getDealsTask.execute();
    }

    /**
     * Refresh for deals and promos: the sort entry is synced, the applied list is rebuilt from the
     * check flags, the parameters are built for the active mode and only the filter list is
     * re-fetched.
     */
    private void updateRefineApiForDeals() {
        setSortByValue();
        selectedFiltersForDeals();
        HashMap<String, String> newParams = new HashMap<>();
        if (isFromPromos)
            newParams = RefineHelper.generateRefineParamsForDeals(mAppliedFiltersForPromos, mSelectedMaxPriceForPromos, mSelectedMinPriceForPromos);
        else if (isFromDeals) {
            newParams = RefineHelper.generateRefineParamsForDeals(mAppliedFiltersForDeals, mSelectedMaxPriceForDeals, mSelectedMinPriceForDeals);
        }
        getFeed681(newParams, "0", "1");
    }

    /**
     * Search-mode filter refresh. When isFilterUpdated is true, the list is redrawn and the
     * applied list rebuilt first so the parameters match what is shown. The search type is then
     * chosen: 6 for tag pages, 0 for a non-tag page with a real category, 1 for category pages,
     * and 5 for seller search, set after the parameters are built but before the task reads it.
     */
    private void updateRefineApi(final boolean isFilterUpdated) {
        if (isFilterUpdated) {
            showFiltersList();
            selectedCategoryItem();
        }
        if ("tag".equalsIgnoreCase(pageType) && searchString != null) {
            mSearchType = 6;
            if (selectedCategory != null && !selectedCategory.getDisplayCategoryName().equalsIgnoreCase("Any Category"))
                catGroupPath = selectedCategory.getCategoryNameApi().replace("_", "|");
        }
        if (!"tag".equalsIgnoreCase(pageType) && selectedCategory != null && !selectedCategory.getDisplayCategoryName().equalsIgnoreCase("Any Category")) {
            catGroupPath = selectedCategory.getCategoryNameApi().replace("_", "|");
            mSearchType = 0;
        }
        if (pageType != null && pageType.equalsIgnoreCase("category"))
            mSearchType = 1;
        mSelectedMaxmaxPrice = maxPrice.getSelectedItem().toString();
        filterparams = RefineHelper.generateRefineParams(mAppliedFilters, mSelectedUserRating,
                maxPrice.getSelectedItem().toString(), minPrice.getSelectedItem().toString());

        // The selected store is read only on the nearest-store tab, and only when R.string.store
        // differs from the one name it is compared against.
        if (!getString(R.string.store).equalsIgnoreCase("Brivatia")) {
            if (isNearestStoreTab)
                store = Util.getSelectedStore(getActivity());
        }
        HashMap<String, Object> getSearchItemTaskParams = isSellerSearch ?
                SearchHelper.getSellerSearchParams(getActivity(), sellerId, catGroupPath, null, filterparams, true) : getAdditionalParams(filterparams);
        if (isSellerSearch) {
            mSearchType = 5;
        }
        // The THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
        // waiting in the serial queue.
        searchItemTask = new SearchItemTask(getActivity(), isFilterUpdated, getSearchItemTaskParams);
        searchItemTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * After a fresh filter list arrives, values matching an applied entry's type and label are
     * checked again. "sys_event_ss" is renamed to "Event" first so applied entries stored under
     * "Event" still match. With nothing applied, every value is unchecked, and the result is
     * copied back to the mode's own fields.
     */
    private void markChosenFilters() {
        if (isFromPromos) {
            mAppliedFiltersForPromoAndDeals = mAppliedFiltersForPromos;
            mFilterForBothPromosDeals = mFilterForPromos;
        } else {
            mAppliedFiltersForPromoAndDeals = mAppliedFiltersForDeals;
            mFilterForBothPromosDeals = mFiltersForDeals;
        }
        if (mAppliedFiltersForPromoAndDeals != null && mAppliedFiltersForPromoAndDeals.size() > 0) {
            if (mFilterForBothPromosDeals != null && !mAppliedFiltersForPromoAndDeals.isEmpty()) {
                for (int i = 0; i < mAppliedFiltersForPromoAndDeals.size(); i++) {
                    AppliedFilters applied = mAppliedFiltersForPromoAndDeals.get(i);
                    if (applied != null) {
                        for (int j = 0; j < mFilterForBothPromosDeals.size(); j++) {
                            Filter filter = mFilterForBothPromosDeals.get(j);
                            if (filter.getName().equalsIgnoreCase("sys_event_ss"))
                                filter.setName("Event");
                            if (applied.getFilterType().equalsIgnoreCase(filter.getName())) {
                                for (int k = 0; k < filter.getValues().size(); k++) {
                                    Value value = filter.getValues().get(k);
                                    if (applied.getDealsFilterValue().getLabel().equalsIgnoreCase(value.getLabel())) {
                                        value.setChecked(true);
                                    }
                                }
                            } else {
                                for (int k = 0; k < filter.getValues().size(); k++) {
                                    Value value = filter.getValues().get(k);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            if (mFilterForBothPromosDeals != null) {
                for (int i = 0; i < mFilterForBothPromosDeals.size(); i++) {
                    Filter filter = mFilterForBothPromosDeals.get(i);
                    ArrayList<Value> values = (ArrayList<Value>) filter.getValues();
                    for (int j = 0; j < values.size(); j++) {
                        Value value = values.get(j);
                        if (value.isChecked())
                            value.setChecked(false);

                    }

                }
            }
        }
        if (isFromPromos) {
            mAppliedFiltersForPromos = mAppliedFiltersForPromoAndDeals;
            mFilterForPromos = mFilterForBothPromosDeals;
        } else {
            mAppliedFiltersForDeals = mAppliedFiltersForPromoAndDeals;
            mFiltersForDeals = mFilterForBothPromosDeals;
        }

    }


    /**
     * Deals and promos: re-marks the applied values, drops the "minPrice" filter (the spinners
     * cover price), renames the event filter, drops filters with no values and shows the rest.
     * Each removal decrements i so the element that shifts into that slot is checked too. Search
     * mode shows mFilters together with the applied list.
     */
    private void showFiltersList() {
        if (isFromDeals) {
            dealsCategoryFragment.getMinPrice();
            dealsCategoryFragment.getMaxPrice();
            markChosenFilters();
            if (mFiltersForDeals != null && mFiltersForDeals.size() > 0) {
                for (int i = 0; i < mFiltersForDeals.size(); i++) {
                    if (mFiltersForDeals.get(i).getName().equalsIgnoreCase("minPrice")) {
                        mFiltersForDeals.remove(i);
                        i--;
                        continue;
                    }
                    if (mFiltersForDeals.get(i).getName().equalsIgnoreCase("sys_event_ss"))
                        mFiltersForDeals.get(i).setName("Event");
                }

                for (int i = 0; i < mFiltersForDeals.size(); i++) {
                    if (mFiltersForDeals.get(i).getValues().size() <= 0) {
                        mFiltersForDeals.remove(i);
                        i--;
                    }
                }

                adapter = new TopFilterAdapter(activity, mFiltersForDeals);
                adapter.setNotifyClickListener(this);
                setListHeight(mFiltersForDeals.size());
                recyclerView.setAdapter(adapter);
            }
            showAppliedFilterBarIfNeeded();
        } else if (isFromPromos) {
            promosCategoryFragment.getMinPrice();
            promosCategoryFragment.getMaxPrice();
            markChosenFilters();
            if (mFilterForPromos != null && mFilterForPromos.size() > 0) {
                for (int i = 0; i < mFilterForPromos.size(); i++) {
                    if (mFilterForPromos.get(i).getName().equalsIgnoreCase("minPrice")) {
                        mFilterForPromos.remove(i);
                        i--;
                        continue;
                    }
                    if (mFilterForPromos.get(i).getName().equalsIgnoreCase("sys_event_ss"))
                        mFilterForPromos.get(i).setName("Event");
                }

                for (int i = 0; i < mFilterForPromos.size(); i++) {
                    if (mFilterForPromos.get(i).getValues().size() <= 0) {
                        mFilterForPromos.remove(i);
                        i--;
                    }
                }

                adapter = new TopFilterAdapter(activity, mFilterForPromos);
                adapter.setNotifyClickListener(this);
                setListHeight(mFilterForPromos.size());
                recyclerView.setAdapter(adapter);
            }
            showAppliedFilterBarIfNeeded();
        } else {
            if (mFilters != null && mFilters.size() > 0) {
                adapter = new TopFilterAdapter(mFilters, mAppliedFilters, activity);
                adapter.setNotifyClickListener(this);
                recyclerView.setAdapter(adapter);
                setListHeight(mFilters.size());
            }

        }
    }

    /**
     * Turns the check flags in the active filter list into applied entries. An unchecked value
     * removes the first applied entry with the same type and label; a checked value first removes
     * any entry with the same type and label and then appends a new one, so running it twice gives
     * one entry for a value checked both times. A null applied list becomes an empty one.
     */
    private void selectedFiltersForDeals() {
        if (isFromPromos) {
            mAppliedFiltersForPromoAndDeals = mAppliedFiltersForPromos;
            mFilterForBothPromosDeals = mFilterForPromos;
        } else {
            mAppliedFiltersForPromoAndDeals = mAppliedFiltersForDeals;
            mFilterForBothPromosDeals = mFiltersForDeals;
        }
        if (mAppliedFiltersForPromoAndDeals == null)
            mAppliedFiltersForPromoAndDeals = new ArrayList<AppliedFilters>();
        if (mFilterForBothPromosDeals != null && mFilterForBothPromosDeals.size() > 0) {
            for (int j = 0; j < mFilterForBothPromosDeals.size(); j++) {
                String filterName = mFilterForBothPromosDeals.get(j).getName();
                ArrayList<Value> values = (ArrayList<Value>) mFilterForBothPromosDeals.get(j).getValues();
                for (int i = 0; i < values.size(); i++) {
                    if (!values.get(i).isChecked()) {
                        for (int k = 0; k < mAppliedFiltersForPromoAndDeals.size(); k++) {
                            String appliedFilterName = mAppliedFiltersForPromoAndDeals.get(k).getFilterType();
                            String value = mAppliedFiltersForPromoAndDeals.get(k).getDealsFilterValue().getLabel();
                            if (!values.get(i).isChecked() && value != null && value.equalsIgnoreCase(values.get(i).getLabel()))
                                if (appliedFilterName.equalsIgnoreCase(filterName)) {
                                    mAppliedFiltersForPromoAndDeals.remove(k);
                                    break;
                                }
                        }
                    } else {
                        AppliedFilters applied = new AppliedFilters();
                        applied.setFilterType(mFilterForBothPromosDeals.get(j).getName());
                        applied.setDealsFilterValue(values.get(i));

                        for (int k = 0; k < mAppliedFiltersForPromoAndDeals.size(); k++) {
                            String appliedFilterName = mAppliedFiltersForPromoAndDeals.get(k).getFilterType();
                            String value = mAppliedFiltersForPromoAndDeals.get(k).getDealsFilterValue().getLabel();
                            if (value != null && value.equalsIgnoreCase(values.get(i).getLabel())) {
                                if (appliedFilterName != null && appliedFilterName.equalsIgnoreCase(filterName)) {
                                    mAppliedFiltersForPromoAndDeals.remove(k);
                                }
                            }
                        }
                        mAppliedFiltersForPromoAndDeals.add(applied);
                    }
                }
            }
        }

        if (isFromPromos) {
            mAppliedFiltersForPromos = mAppliedFiltersForPromoAndDeals;
            mFilterForPromos = mFilterForBothPromosDeals;
        } else {
            mAppliedFiltersForDeals = mAppliedFiltersForPromoAndDeals;
            mFiltersForDeals = mFilterForBothPromosDeals;
        }

    }


    /**
     * Rebuilds search-mode state from the selection flags: the sort label, selectedCategory, one
     * applied entry per selected filter value (replacing an entry with the same value id), the
     * rating (the last selected row wins), and synthetic Category and User Ratings entries that
     * replace earlier ones. It ends by updating the clear-applied link.
     */
    private void selectedCategoryItem() {

        for (int i = 0; i < mSortList.size(); i++) {
            if (mSortList.get(i).isSelected) {
                sortby.setText(getSelectedSortText(mSortList.get(i).getDisplayCategoryName()));
                break;
            }
        }

        if (mProductHierarchy != null) {
            for (int i = 0; i < mProductHierarchy.size(); i++) {
                if (mProductHierarchy.get(i).isSelected && !mProductHierarchy.get(i).getDisplayCategoryName().equalsIgnoreCase("Any Category")) {
                    selectedCategory = mProductHierarchy.get(i);
                    break;
                }
            }
        }
        if (mAppliedFilters == null) {
            mAppliedFilters = new ArrayList<>();
        }
        if (mFilters != null && mFilters.size() > 0) {
            for (int i = 0; i < mFilters.size(); i++) {
                ArrayList<SearchFilterValues> values = mFilters.get(i).getValues();
                for (int j = 0; j < values.size(); j++) {
                    if (values.get(j).isSelected) {
                        AppliedFilters applied = new AppliedFilters();
                        applied.setFilterType(mFilters.get(i).getName());
                        applied.setId(mFilters.get(i).getId());
                        applied.setKind(mFilters.get(i).getKind());
                        applied.setFilterValue(values.get(j));

                        for (int k = 0; k < mAppliedFilters.size(); k++) {
                            String id = mAppliedFilters.get(k).getFilterValue().getId();
                            String valueId = values.get(j).getId();
                            if (id != null && id.equalsIgnoreCase(valueId)) {
                                mAppliedFilters.remove(k);
                                break;
                            }
                        }

                        mAppliedFilters.add(applied);
                    }
                }
            }
        }
        for (int i = 0; i < mRatingList.size(); i++) {
            if (mRatingList.get(i).isSelected) {
                // The rating is parsed from the row's count string, which is "5" to "1" for the
                // rows built in onCreate.
                mSelectedUserRating = Integer.parseInt(mRatingList.get(i).getCount());
            }
        }

        if (selectedCategory != null && !selectedCategory.getDisplayCategoryName().equalsIgnoreCase("Any Category")) {
            AppliedFilters applied = new AppliedFilters();
            applied.setKind("Category");
            SearchFilterValues values = new SearchFilterValues();
            values.setLabel(selectedCategory.getCategoryName());
            applied.setFilterValue(values);
            if (mAppliedFilters != null) {
                for (int k = 0; k < mAppliedFilters.size(); k++) {
                    String kind = mAppliedFilters.get(k).getKind();
                    if (kind != null && kind.equalsIgnoreCase("Category")) {
                        if (mAppliedFilters.size() > 0)
                            mAppliedFilters.remove(k);
                        break;
                    }
                }
                mAppliedFilters.add(applied);
            }

        }
        if (mProductHierarchy != null && mProductHierarchy.size() > 0) {
            if (selectedCategory != null && !selectedCategory.getDisplayCategoryName().equalsIgnoreCase("Any Category")) {
                mSetFilterValue.setVisibility(View.VISIBLE);
                view.findViewById(R.id.category_layout).setVisibility(View.GONE);
                appliedCategory.setVisibility(View.VISIBLE);
                mSetFilterValue.setText(selectedCategory.getDisplayCategoryName());
            }
            // When "Any Category" is the flagged entry, the applied category is dropped and the
            // row comes back. The Category entry added above stays in mAppliedFilters.
            if (selectedCategory != null) {
                Boolean isAnyCategory = false;
                for (int i = 0; i < mProductHierarchy.size(); i++) {
                    if (mProductHierarchy.get(i).isSelected && mProductHierarchy.get(i).getDisplayCategoryName().equalsIgnoreCase("Any Category")) {
                        isAnyCategory = true;
                        break;
                    }
                }
                if (isAnyCategory) {
                    view.findViewById(R.id.category_layout).setVisibility(View.VISIBLE);
                    selectedCategory = null;
                    appliedCategory.setVisibility(View.GONE);
                }
            }


        }
        if (mSelectedUserRating != -1) {
            AppliedFilters applied = new AppliedFilters();
            applied.setKind("User Ratings");
            SearchFilterValues values = new SearchFilterValues();
            values.setLabel(mSelectedUserRating + "");
            applied.setFilterValue(values);
            for (int k = 0; k < mAppliedFilters.size(); k++) {
                String kind = mAppliedFilters.get(k).getKind();
                if (kind != null && kind.equalsIgnoreCase("User Ratings")) {
                    mAppliedFilters.remove(k);
                    break;
                }
            }
            // Recorded so that a no-results reply names user ratings and the dialog's OK button
            // removes that entry.
            lastAppliedFilter = getString(R.string.user_ratings);
            mAppliedFilters.add(applied);
        }
        showAppliedFilterBarIfNeeded();
    }

    /**
     * Converts an API sort key to its label and returns labels or unknown values unchanged; null
     * gives "". It is the inverse of changeSortBy, which is why either form can be stored.
     */
    private String getSelectedSortText(String filter) {
        String sortBy = "";
        if (filter != null)
            switch (filter) {
                case "Recommended":
                    sortBy = filter;
                    break;
                case "Featured":
                    sortBy = filter;
                    break;
                case "PRICE_LOW_TO_HIGH":
                    sortBy = "Price(Low to High)";
                    break;
                case "PRICE_HIGH_TO_LOW":
                    sortBy = "Price(High to Low)";
                    break;
                case "UNITS_HIGH_TO_LOW":
                    sortBy = "Top Seller";
                    break;
                case "VIEWS_HIGH_TO_LOW":
                    sortBy = "Most Viewed";
                    break;
                case "RATING_HIGH_TO_LOW":
                    sortBy = "Top Rated";
                    break;
                default:
                    sortBy = filter;
                    break;
            }
        return sortBy;
    }

    /**
     * In deals and promos mode, every entry whose label equals sortedBy is marked without clearing
     * the others. The label of the last marked entry is then shown, so it wins when several are
     * marked.
     */
    private void setSortByValue() {
        if ((isFromPromos || isFromDeals) && mSortList != null) {
            if (sortedBy != null && !sortedBy.equalsIgnoreCase("")) {

                for (int m = 0; m < mSortList.size(); m++) {
                    if (mSortList.get(m).getDisplayCategoryName().equalsIgnoreCase(sortedBy)) {
                        mSortList.get(m).isSelected = true;
                    }
                }
            }

        }
        for (int m = 0; m < mSortList.size(); m++) {
            SearchProductHierarchy hierarchy = mSortList.get(m);
            if (hierarchy.isSelected && !hierarchy.getDisplayCategoryName().isEmpty()) {
                String sortCategory = hierarchy.getDisplayCategoryName();
                sortby.setText(getSelectedSortText(sortCategory));
            }
        }

    }

    /**
     * Deals and promos mark only the "featured" entry and clear sortedBy unless it already was
     * featured, so setSortByValue cannot bring the old sort back. Search mode shows the default
     * label and marks the "recommended" entry, returning at the first match without clearing the
     * other flags.
     */
    private void clearSortByValue() {
        if (isFromPromos || isFromDeals) {
            for (int m = 0; m < mSortList.size(); m++) {
                SearchProductHierarchy hierarchy = mSortList.get(m);
                if (hierarchy.getDisplayCategoryName().equalsIgnoreCase("featured")) {
                    hierarchy.isSelected = true;
                    sortby.setText(getSelectedSortText(hierarchy.getDisplayCategoryName()));
                } else
                    hierarchy.isSelected = false;
            }
            if (isFromPromos || isFromDeals) {
                if (sortedBy != null && !sortedBy.equalsIgnoreCase("featured"))
                    sortedBy = "";
            }
        } else {
            mSelectedSortedBy = SORT_BY_DEFAULT;
            sortby.setText(getSelectedSortText(mSelectedSortedBy));
            for (int m = 0; m < mSortList.size(); m++) {
                SearchProductHierarchy hierarchy = mSortList.get(m);
                if (hierarchy.getDisplayCategoryName().equalsIgnoreCase("recommended")) {
                    hierarchy.isSelected = true;
                    return;
                }
            }
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Logger.e("onDismiss");
        super.onDismiss(dialog);
    }

    /**
     * Opens the value list for a tapped search filter. The rating filter shows mRatingList; any
     * other filter shows its values with a search box when there are more than 15, a total-count
     * header, and the seller layout when its display name is the seller label for this store. The
     * view parameter is replaced by the "second" section; this.view is the root.
     */
    @Override
    public void onItemClick(View view, SearchFilters filters) {
        kind = filters.getKind();
        mSearchText.setHint(getString(R.string.search_refine_hint));
        mSellersLayout.setVisibility(View.GONE);
        mOtherSellersText.setVisibility(View.GONE);
        mSearchheaderTextLayout.setVisibility(View.GONE);
        mAppliedFiltersLayout.setVisibility(View.GONE);
        mClearAppliedFilters.setVisibility(View.GONE);
        mSearchItemDetail = filters;
        view = this.view.findViewById(R.id.second);
        view.setVisibility(View.GONE);
        this.view.findViewById(R.id.category_layout).setVisibility(View.GONE);
        appliedCategory.setVisibility(View.GONE);
        this.view.findViewById(R.id.price_layout).setVisibility(View.GONE);
        this.view.findViewById(R.id.line1).setVisibility(View.GONE);
        String otherSeller = "Sears and Other Sellers";

        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
            otherSeller = "Sears and Other Sellers";
        } else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Brivatia")) {
            otherSeller = "Sellers";
        }
        if (filters.getFilterNameToDisplay().equalsIgnoreCase("Minimum Rating")) {
            // Rating 5 selects row 0 ("only") and rating 1 selects row 4; the flag is set so the
            // adapter shows the current choice.
            if (mSelectedUserRating != -1)
                mRatingList.get(5 - mSelectedUserRating).isSelected = true;
            RatingFilterAdapter adapter = new RatingFilterAdapter(mRatingList, activity);
            recyclerView.setAdapter(adapter);
            header.setText(filters.getFilterNameToDisplay());
            setListHeight(mRatingList.size());
        } else {
            int filterCount = filters.getValues().size();
            int displayCount = 0;
            if (filterCount > 15) {
                this.view.findViewById(R.id.filter_search_layout).setVisibility(View.VISIBLE);
                mSearchheaderTextLayout.setVisibility(View.VISIBLE);
            } else {
                this.view.findViewById(R.id.filter_search_layout).setVisibility(View.GONE);
                mSearchheaderTextLayout.setVisibility(View.GONE);
            }

            // Sums the value counts for the header and caps the text at 500+. Example: counts
            // "300" and "250" give 550, shown as the display name followed by ":All(500+)". A
            // count that is not numeric throws NumberFormatException.
            for (int i = 0; i < filters.getValues().size(); i++) {
                String displayValue = filters.getValues().get(i).getCount();
                displayCount += Integer.parseInt(displayValue);
            }
            String filterNameToShow = null;
            TextView totalFilterCount = (TextView) this.view.findViewById(R.id.search_head);
            if (displayCount > 500) {
                filterNameToShow = filters.getFilterNameToDisplay() + ":" + "All(500+)";
            } else {
                filterNameToShow = filters.getFilterNameToDisplay() + ":" + "All(" + displayCount + ")";
            }
            totalFilterCount.setText(filterNameToShow);

            if (filters.getFilterNameToDisplay().equalsIgnoreCase(otherSeller)) {
                mSearchText.setHint(getString(R.string.sellers_hint));
                setSellerFilterUI(filters, displayCount);
            } else {
                SearchMultiSelectionAdapter adapter = new SearchMultiSelectionAdapter(filters.getValues(), kind, activity);
                recyclerView.setAdapter(adapter);
                header.setText(filters.getFilterNameToDisplay());
                setListHeight(filters.getValues().size());
                // Scrolling is turned off so the outer ScrollView moves this list, which
                // setListHeight has sized to full height.
                CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
            }
        }
    }


    /**
     * Opens the values of a deal or promo filter. "BrandName" is shown as "Brand"; the value
     * adapter sets the check flags that selectedFiltersForDeals reads later.
     */
    @Override
    public void dealsItemClick(View v, Filter filters) {
        mAppliedFiltersLayout.setVisibility(View.GONE);
        v = view.findViewById(R.id.second);
        v.setVisibility(View.GONE);
        this.view.findViewById(R.id.price_layout).setVisibility(View.GONE);
        SearchMultiSelectionAdapter adapter = new SearchMultiSelectionAdapter((ArrayList<Value>) filters.getValues(), activity);
        recyclerView.setAdapter(adapter);
        String nameDisplay = filters.getName();
        if (nameDisplay != null && nameDisplay.equalsIgnoreCase("BrandName"))
            nameDisplay = "Brand";
        header.setText(nameDisplay);
        setListHeight(filters.getValues().size());
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Pins values whose labels equal either of the two house seller names as fixed checkbox rows
     * above the list and lists every other seller in the recycler. The moves act on the filter's
     * own value list, so the pinned values stay at the front after this, and the "All Sellers"
     * header appears only with more than two values.
     */
    private void setSellerFilterUI(SearchFilters filters, int displayCount) {
        mSellersLayout.setVisibility(View.VISIBLE);
        if (filters.getValues().size() > 2) {
            String count = null;
            if (displayCount > 500) {
                count = "All Sellers(500+)";
            } else {
                count = "All Sellers:" + displayCount;
            }
            mSearchheaderTextLayout.setVisibility(View.VISIBLE);
            TextView totalFilterCount = (TextView) view.findViewById(R.id.search_head);
            totalFilterCount.setText(count);

        } else
            mSearchheaderTextLayout.setVisibility(View.GONE);
        // Sears and Brivatia seller values are shown first, then the other sellers
        Logger.i("Refinedialogfragment", "count filter " + filters.getValues().size());
        ArrayList<SearchFilterValues> searsFilterValue = new ArrayList<>();
        int position = 0;
        for (int i = 0; i < filters.getValues().size(); i++) {
            SearchFilterValues value = filters.getValues().get(i);
            if (value.getLabel().equalsIgnoreCase("sears")) {
                Logger.i("Refinedialogfragment", value.getLabel() + value.getCount());
                searsFilterValue.add(value);
                filters.getValues().remove(i);
                filters.getValues().add(position, value);
                position++;
            } else if (value.getLabel().equalsIgnoreCase("brivatia")) {
                searsFilterValue.add(value);
                filters.getValues().remove(i);
                filters.getValues().add(position, value);
                position++;
            }
        }
        Logger.i("Refinedialogfragment", "after count filter " + searsFilterValue.size());
        mSellersLayout.removeAllViews();
        for (int i = 0; i < searsFilterValue.size(); i++) {
            View mSearchedBar = LayoutInflater.from(getActivity()).inflate(R.layout.filter_multi_cell_layout, null);
            setFilterValuesForSellers(mSearchedBar, searsFilterValue.get(i));
            mSellersLayout.addView(mSearchedBar);
        }
        if (filters.getValues().size() > searsFilterValue.size()) {
            // The remaining sellers are copied into a new list so the text search and the adapter
            // do not share the sublist view with the original list.
            ArrayList<SearchFilterValues> searchFilterValuesList = new ArrayList<>(filters.getValues().subList(searsFilterValue.size(), filters.getValues().size()));
            if (searchFilterValuesList.size() > 15) {
                view.findViewById(R.id.filter_search_layout).setVisibility(View.VISIBLE);
                mSearchheaderTextLayout.setVisibility(View.VISIBLE);
                mOtherSellersText.setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.filter_search_layout).setVisibility(View.GONE);
                mSearchheaderTextLayout.setVisibility(View.GONE);
                mOtherSellersText.setVisibility(View.GONE);
            }
            SearchMultiSelectionAdapter adapter = new SearchMultiSelectionAdapter(searchFilterValuesList, kind, activity);
            recyclerView.setAdapter(adapter);
            setListHeight(filters.getValues().size());
        } else {
            view.findViewById(R.id.filter_search_layout).setVisibility(View.GONE);
            mSearchheaderTextLayout.setVisibility(View.GONE);
            mOtherSellersText.setVisibility(View.GONE);
            recyclerView.setAdapter(null);
            setListHeight(0);
        }
        header.setText(filters.getFilterNameToDisplay());
    }

    /**
     * Values found by the last text search, and the filter whose values are currently open and
     * searched.
     */
    ArrayList<SearchFilterValues> items;
    SearchFilters mSearchItemDetail;

    /**
     * Shows a pinned seller row with its count capped at "500+". Tapping the checkbox flips the
     * value's own isSelected flag, which selectedCategoryItem later turns into an applied entry.
     */
    private void setFilterValuesForSellers(View search, final SearchFilterValues searsFilterValue) {
        TextView searchItemName = search.findViewById(R.id.filter_name);
        final CheckBox checkBox = search.findViewById(R.id.filter_check);
        checkBox.setClickable(true);
        ImageView imageView = search.findViewById(R.id.image);
        String count = null;
        if (Integer.parseInt(searsFilterValue.getCount()) > 500) {
            count = "500+";
        } else {
            count = searsFilterValue.getCount();
        }
        searchItemName.setText(searsFilterValue.getLabel() + "(" + count + ")");
        if (searsFilterValue.isSelected) {
            checkBox.setSelected(true);
            checkBox.setChecked(true);
        } else {
            checkBox.setSelected(false);
            checkBox.setChecked(false);
        }

        checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                searsFilterValue.isSelected = !searsFilterValue.isSelected;
            }

        });
    }

    /**
     * Host callback for search mode. OnsetRefinedValues receives the applied list, encoded filter
     * string, category, API sort key, raw spinner strings and rating (-1 for none); setViewType
     * receives the toggle label first.
     */
    public interface Listener {
        public void OnsetRefinedValues(ArrayList<AppliedFilters> values, String filterparams,
                                       SearchProductHierarchy categorys, String sortby, String minvalue,
                                       String maxValue, int mSelectedUserRating);

        public void setViewType(String selectedViewType);
    }

    /**
     * A layout manager that never scrolls vertically, used so value lists scroll only through the
     * outer ScrollView.
     */
    public class CustomLinearLayoutManager extends LinearLayoutManager {

        public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }
    }

    /**
     * Supplies the query context that updateRefineApi and getAdditionalParams read. It must be set
     * before the first search-mode refresh.
     */
    public void setApiParams(int searchType, boolean isnearest, String path, StoreLocationModel model, String catId) {
        mSearchType = searchType;
        catGroupId = catId;
        isNearestStoreTab = isnearest;
        catGroupPath = path;
        store = model;
    }

    /**
     * Min spinner: rebuilds the max choices without the entries up to and including pos (pos 2
     * removes the first three), then reselects the stored max or "$2000+". A refresh runs only
     * when pos differs from the static last min index, which swallows the initial callback and the
     * one caused by resetPriceFilter.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

        Logger.e("onItemSelected", "RefineDialogFragment");

        switch (parent.getId()) {
            case R.id.minimum:
                Logger.e("onItemSelected", "minimum   " + pos);
                Logger.e("onItemSelected", "maximum   " + mSelectedMaxmaxPrice);

                if (mMaxPriceItemVal == null) {
                    mMaxPriceItemVal = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.price_tags)));
                } else {
                    mMaxPriceItemVal.clear();
                    mMaxPriceItemVal.addAll(Arrays.asList(getResources().getStringArray(R.array.price_tags)));
                }

                for (int i = 0; i <= pos; i++)
                    mMaxPriceItemVal.remove(0);

                if (mMaxPriceDataAdapter == null) {
                    // The max adapter needs a context; with no activity set, the dialog is closed
                    // instead.
                    if (activity == null) {
                        backPressed();
                        return;
                    }
                    mMaxPriceDataAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, mMaxPriceItemVal);
                    mMaxPriceDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    maxPrice.setAdapter(mMaxPriceDataAdapter);
                } else {
                    mMaxPriceDataAdapter.notifyDataSetChanged();
                }

                for (int i = 0; i < mMaxPriceItemVal.size(); i++) {
                    if (mMaxPriceDataAdapter.getItem(i).equalsIgnoreCase(mSelectedMaxmaxPrice) || mMaxPriceDataAdapter.getItem(i).equalsIgnoreCase("$2000+")) {
                        maxCallapi = false;
                        maxPrice.setSelection(i);
                        if (RefineHelper.mLastIndexMinPriceSpinner != pos) {
                            RefineHelper.mLastIndexMinPriceSpinner = pos;
                            if (isFromDeals || isFromPromos) {
                                if (isFromPromos) {
                                    mSelectedMinPriceForPromos = String.valueOf(minPrice.getSelectedItem());
                                } else {
                                    mSelectedMinPriceForDeals = String.valueOf(minPrice.getSelectedItem());
                                }
                                updateRefineApiForDeals();
                            } else
                                updateRefineApi(true);
                            lastAppliedFilter = getString(R.string.price);
                            filtersEligibleForSendingRequest = true;

                        }
                        Logger.e("onItemSelected", "run updateRefineApi in loop  " + i);
                        break;
                    }
                }
                break;
            // Max spinner: deals and promos store the value and refresh on every callback,
            // programmatic ones included. Search mode skips the callback that follows a
            // programmatic selection by way of maxCallapi.
            case R.id.max:
                Logger.e("onItemSelected", "max");
                if (isFromDeals || isFromPromos) {
                    if (isFromDeals) {
                        mSelectedMaxPriceForDeals = String.valueOf(maxPrice.getSelectedItem());
                    } else {
                        mSelectedMaxPriceForPromos = String.valueOf(maxPrice.getSelectedItem());
                    }
                    mSelectedMaxmaxPrice = String.valueOf(maxPrice.getSelectedItem());
                    lastAppliedFilter = getString(R.string.price);
                    updateRefineApiForDeals();
                } else if (maxCallapi) {
                    updateRefineApi(true);
                    filtersEligibleForSendingRequest = true;
                    lastAppliedFilter = getString(R.string.price);
                } else
                    maxCallapi = true;
                break;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isSettingMaxPriceFirstTime = true;
    }


    /**
     * Names the last changed filter in the no-results dialog, and only while the fragment is
     * attached; with no recorded filter, nothing is shown.
     */
    private void showNoResultsForAlliedFiltersDialog() {
        if (null != getActivity() && isAdded()) {
            if (lastAppliedFilter.equalsIgnoreCase("Price")) {
                showFilterNotAvailableDialog(getString(R.string.no_results_found), getString(R.string.no_result_found_on_filter_msg, getString(R.string.price)));
            } else if (lastAppliedFilter.equalsIgnoreCase(getString(R.string.user_ratings)))
                showFilterNotAvailableDialog(getString(R.string.no_results_found), getString(R.string.no_result_found_on_filter_msg, getString(R.string.user_ratings)));
        }
    }

    /**
     * Inner class, so it reads mSearchType and endIndex when constructed and updates the dialog's
     * fields when it finishes. The query runs from index 1 to endIndex behind a progress dialog
     * that stays up until the result arrives.
     */
    public class SearchItemTask extends GetSearchResultTask {

        ProgressDialog dialog;
        boolean showTopFilter;

        public SearchItemTask(Context context, boolean showTopFilter, HashMap<String, Object> params) {
            super(context, mSearchType, 1, endIndex, params);
            this.showTopFilter = showTopFilter;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            dialog = new ProgressDialog(activity);
            dialog.setMessage("Please wait...");

            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        @Override
        protected void onPostExecute(final SALResponseModel response) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // A 200 reply clears lastAppliedFilter, replaces the category hierarchy (keeping an
            // "Any Category" choice by clearing selectedCategory), puts "Any Category" at the
            // front again and replaces mFilters. When showTopFilter is true the filter list is
            // redrawn, and the flags are then re-marked from the applied list.
            if (response != null && response.getResponseCode() == 200) {
                lastAppliedFilter = "";
                SearchModel mSearchModel = (SearchModel) response;
                if (mSearchModel != null && mSearchModel.getSearchMetaData() != null) {
                    if (mSearchModel.getSearchMetaData().getPageType() != null && mSearchModel.getSearchMetaData().getPageType().equalsIgnoreCase("category"))
                        mSearchType = 1;
                    if (mSearchModel.getProductHierarchy() != null) {
                        Boolean isAny = false;
                        if (mProductHierarchy != null && mProductHierarchy.size() > 0 && mProductHierarchy.get(0).getDisplayCategoryName().equalsIgnoreCase("Any Category")
                                && mProductHierarchy.get(0).isSelected) {
                            selectedCategory = null;
                            isAny = true;
                        }
                        mProductHierarchy = mSearchModel.getProductHierarchy();
                        if (null != mProductHierarchy && mProductHierarchy.size() > 0) {
                            if (isAny) {
                                view.findViewById(R.id.category_applied_filter).setVisibility(View.GONE);
                            } else if (selectedCategory != null && !selectedCategory.getDisplayCategoryName().equalsIgnoreCase("Any Category")) {
                                view.findViewById(R.id.category_applied_filter).setVisibility(View.VISIBLE);
                            } else
                                view.findViewById(R.id.category_layout).setVisibility(View.VISIBLE);
                            if (isAppliedFiltersListVisible)
                                view.findViewById(R.id.category_layout).setVisibility(View.GONE);

                            if (!(mProductHierarchy.get(0)).getDisplayCategoryName().equalsIgnoreCase("Any Category")) {
                                SearchProductHierarchy any = new SearchProductHierarchy();
                                any.setCategoryName("Any Category");
                                any.setCount("0");
                                mProductHierarchy.add(0, any);
                            }
                        } else {
                            view.findViewById(R.id.category_layout).setVisibility(View.GONE);
                            appliedCategory.setVisibility(View.GONE);
                        }
                    }

                    if (mSearchModel.getSearchMetaData().getFilters() != null && mSearchModel.getSearchMetaData().getFilters().size() > 0) {
                        ArrayList<SearchFilters> filters = mSearchModel.getSearchMetaData().getFilters();
                        setFilterList(filters, mProductHierarchy, activity);
                        if (showTopFilter) {
                            adapter = new TopFilterAdapter(mFilters, mAppliedFilters, activity);
                            adapter.setNotifyClickListener(RefineDialogFragment.this);
                            recyclerView.setAdapter(adapter);
                            setListHeight(mFilters.size());
                        }
                    }
                    RefineHelper.reApplyAppliedFilters(mAppliedFilters, mFilters);
                    RefineHelper.reApplySelectedCategory(selectedCategory, mProductHierarchy);

                } else {
                    Logger.e(LoggerTags.TAG_FILTERS, response.getErrorMessage());
                }
            } else if (response != null && response.getResponseCode() == 404) {
                String noResults = getResources().getString(R.string.no_results_found).toLowerCase();
                if (response.getErrorMessage() != null && response.getErrorMessage().toLowerCase().contains(noResults.toLowerCase())) {
                    showNoResultsForAlliedFiltersDialog();
                } else {
                    final String genericErrorMsg = getString(R.string.search_error_msg);
                    String error = response != null ? response.getErrorMessage() : genericErrorMsg;
                    Logger.e(LoggerTags.TAG_FILTERS, error);
                }
            } else
                showNoResultsForAlliedFiltersDialog();
            AkamaiUtility.stopEvent("Android_Search_DynamicFilters");
        }
    }

    /**
     * Only one error dialog exists at a time. This fragment is passed in so that its OK button
     * reaches onClick as ok_btn.
     */
    private void showFilterNotAvailableDialog(String title, String msg) {
        if (mErrorDialogFragment != null)
            mErrorDialogFragment.dismiss();
        mErrorDialogFragment = ErrorCodeDialogFragment.newInstance(title, msg, this);
        mErrorDialogFragment.show(getFragmentManager(), "error_dialog");
    }

    private ErrorCodeDialogFragment mErrorDialogFragment;

    /**
     * Builds the filter-only search parameters. Spaces become "%20" and "/" becomes "[", so "a
     * b/c" is sent as "a%20b[c". searchString must be set beforehand because replace is called on
     * it, and search types 1 and 6 take different paths from other types.
     */
    private HashMap<String, Object> getAdditionalParams(String filterParams) {
        HashMap<String, Object> params = new HashMap<>();
        if (!isNearestStoreTab) {
            params.put("shopMyStoreInd", "false");
        }
        if (isNearestStoreTab && store != null) {
            params.put("unitNumber", store.getStoreNumber());
        }
        String query = searchString.replace(" ", "%20");
        if (query.contains("/"))
            query = query.replace("/", "[");
        // Search type 1 with a category path scopes the query to that path. The starting group id
        // is sent only while no real category is chosen.
        if (mSearchType == 1 && !TextUtils.isEmpty(catGroupPath)) {
            endIndex = 12;
            params.put("catGroupPath", Search.urlEncode(catGroupPath).replaceAll("%2C", ","));
            if ("keyword".equalsIgnoreCase(pageType))
                params.put("q", query);
            if (selectedCategory == null || selectedCategory.getDisplayCategoryName().equalsIgnoreCase("Any Category"))
                params.put("catGroupId", catGroupId);
        } else {
            if (mSearchType == 6) {
                if ("tag".equalsIgnoreCase(pageType)) {
                    params.put("tagLabel", query);
                } else if ("category".equalsIgnoreCase(pageType)) {
                    params.put("tagLabel", query);
                    if (!TextUtils.isEmpty(catGroupPath))
                        params.put("catGroupPath", Search.urlEncode(catGroupPath).replaceAll("%2C", ","));
                }
            } else {
                endIndex = 10;
                if (!query.isEmpty()) {
                    params.put("q", query);
                }
                if (mSearchType == 0)
                    params.put("discoverySearchInd", true);
                if (catGroupId != null) {
                    if (catGroupPath != null) {
                        params.put("catGroupPath", Search.urlEncode(catGroupPath).replaceAll("%2C", ","));
                    }
                }
            }
        }
        params.put("catRecommendationInd", true);
        params.put("filterOnly", true);
        params.put("includeCategoriesInd", true);
        params.put("includeFiltersInd", true);
        // The filter string is URL-encoded as UTF-8 and "%24" is turned back into "$", so price
        // bounds keep a literal dollar sign. If encoding throws, the filter parameter is left out.
        String filterApiParam = null;
        try {
            filterApiParam = URLEncoder.encode(filterParams, "utf-8");
            if (filterApiParam.contains("%24"))
                filterApiParam = filterApiParam.replace("%24", "$");
            params.put("filter", filterApiParam);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The default label sends ORIGINAL_SORT_ORDER; other labels map to their keys, and an
        // unknown label keeps ORIGINAL_SORT_ORDER.
        String sortSelected = "ORIGINAL_SORT_ORDER";
        if (sortby.getText().toString().equalsIgnoreCase(SORT_BY_DEFAULT))
            params.put("sortBy", sortSelected);
        else if (!sortby.getText().toString().equalsIgnoreCase(SORT_BY_DEFAULT))
        {
            switch (sortby.getText().toString()) {

                case "Price(Low to High)":
                    sortSelected = "PRICE_LOW_TO_HIGH";
                    break;
                case "Price(High to Low)":
                    sortSelected = "PRICE_HIGH_TO_LOW";
                    break;
                case "Top Seller":
                    sortSelected = "UNITS_HIGH_TO_LOW";
                    break;
                case "Most Viewed":
                    sortSelected = "VIEWS_HIGH_TO_LOW";
                    break;
                case "Top Rated":
                    sortSelected = "RATING_HIGH_TO_LOW";
                default:
                    break;
            }
            params.put("sortBy", sortSelected);
        }

        return params;
    }

    /**
     * The search field exists only in search mode, so the null check keeps this a no-op for deals
     * and promos.
     */
    private void hideKeyBoard() {
        if (mSearchText != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mSearchText.getWindowToken(), 0);
        }
    }

    /**
     * Returns the group path of the result fragment registered under the search-result tag, or ""
     * when none is found. The cast requires that tag to belong to a SearchResultFragment.
     */
    private String getParentCategoryGrpPath() {
        SearchResultFragment fragment = (SearchResultFragment) getActivity().getSupportFragmentManager().findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN);
        if (fragment != null) {
            return fragment.getParentCategoryGrpPath();
        } else {
            return "";
        }
    }
}
