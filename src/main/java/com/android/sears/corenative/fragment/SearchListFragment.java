/*
 * Shows one paged list of search results inside the search result screen. It fetches each page
 * with a background task and merges sponsored entries into the first page. On view creation it
 * copies the request (search string, category path, filters, sort, refine state) from the
 * SearchResultFragment found by tag; loadData then resets paging and starts a normal, seller or
 * automotive request through sendSearchRequest. Each response goes through
 * processSearchItemTaskResult or its seller variant, which may redirect, open a no-results screen,
 * or pass on to getHookLogicItems and then applyDataToViews. applyDataToViews fills the adapter,
 * advances pageStartIndex and pushes count, filters and tracking to the parent fragment. The inner
 * tasks read instance fields when they are constructed, and several static flags here and on
 * BaseActivity steer the flow between calls.
 */
package com.android.sears.corenative.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.adapters.search.SearchListViewAdapter;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.builders.SearchViewBuilder;
import com.android.sears.corenative.customviews.builders.pdp.AutomotiveFitmentBuilder;
import com.android.sears.corenative.helpers.HookLogicHelper;
import com.android.sears.corenative.helpers.SearchHelper;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.pdp.Seller;
import com.android.sears.corenative.modals.search.AppliedFilters;
import com.android.sears.corenative.modals.search.HooklogicItem;
import com.android.sears.corenative.modals.search.SearchHookLogicItemModel;
import com.android.sears.corenative.modals.search.SearchItemDetail;
import com.android.sears.corenative.modals.search.SearchModel;
import com.android.sears.corenative.modals.search.SearchProductHierarchy;
import com.android.sears.corenative.modals.search.Value_;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.tasks.sal.search_refine.GetSearchResultTask;
import com.android.sears.corenative.tasks.sal.search_refine.SearchHookLogicTask;
import com.android.sears.corenative.utils.CertonaUtil;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.third_party_utils.AkamaiUtility;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The adapter reports taps on the view-more button, back-to-top button and product tiles through
 * onItemClick, and refinement links through onNarrowByClick. onCreateView registers this fragment
 * as both listeners.
 */
public class SearchListFragment extends Fragment implements SearchListViewAdapter.INotifyClick,
    SearchListViewAdapter.INarrowByItemClick {

  private static final String TAG = "SearchListFragment";
  /**
   * Compared with equals in checkIfShowAutomotiveModule, so the response's category path must
   * match these strings exactly, including case and separators.
   */
  private static final String TIRES_CAT = "Automotive|Tires & Wheels|Tires";
  private static final String BATTERIES_CAT = "Automotive|Batteries|Car Batteries";
  private RecyclerView mSearchRecyclerView;
  private LinearLayout mNoResultsForNearestStoreUI;
  /**
   * Need to keep track of original category group
   */
  private String bkupCatGroupPath;
  private String catGroupPath;
  private String catGroupId;
  public Activity mBaseactivity;
  private String searchString;
  private SearchListViewAdapter mSearchListViewAdapter;
  /**
   * 1-based offset of the next page to request. It is reset to 1 in loadData and onDestroyView,
   * and advanced in applyDataToViews by the number of items received, capped at pageSize.
   */
  private int pageStartIndex = 1;
  private int pageSize = 10;
  private String sellerId;
  /**
   * Set from the response page type: 1 for "category", 6 for "tag", 0 otherwise. Automotive
   * requests pass a fixed 2 in its place, and only type 6 requests also send tagLabel.
   */
  private int searchType = 0;
  private SearchModel mSearchdata;
  private GridLayoutManager mGridLayoutManager;
  private LinearLayoutManager mLinearLayoutManager;
  private View automotiveView;
  private TextView tvLocation;

  private FragmentManager.OnBackStackChangedListener searchBackStackChangedListener;
  private SALResponseModel responseData;

  /**
   * Stays -1 until setRefineFlowParams stores a star rating; it is forwarded to the refine
   * no-results screen.
   */
  private int userRating = -1;
  /**
   * to check if the search result is from refine
   */
  private boolean mIsRefineFlow = false;
  private boolean isNearestStoreTab = false;
  private boolean isNoResultForNearestTab = false;
  /**
   * True between onSaveInstanceState and the next onResume. Search results that arrive in that
   * window are dropped by the process methods, and the refine no-results screen is not opened.
   */
  private boolean isOnSaveInstanceStateCalled = false;
  private String mFilterParams;
  private ArrayList<AppliedFilters> mAppliedFilters;
  private SearchProductHierarchy mSelectedCategory;
  private String mSelectedSortedBy;
  /**
   * Read in loadData. With 0 the request is sent at once; with 1 it waits for the nearest-store
   * lookup; with any other value no request is sent.
   */
  private int mTabType;
  private AutomotiveFitmentBuilder automotiveFitmentBuilder;
  /**
   * Static, so it is shared by every instance. It is honoured in applyDataToViews only on the
   * nearest-store tab, and it is cleared after each nearest-store result is processed.
   */
  public static boolean scrollToTop;
  /**
   * Static code passed to SearchItemTaskAutomotive and read by showAutomotiveModule: 3 selects
   * tires and 4 selects batteries. sendSearchRequest and checkIfShowAutomotiveModule set it, and
   * the value persists across instances.
   */
  private static int AUTOMOTIVE_SEARCH_TYPE = 0;
  private Boolean isAutomotiveModuleShown = false;
  /**
   * Set only when a saved vehicle exists and the SEO path names tires or car batteries, or when
   * BaseActivity flags an automotive flow. The same-named method isAutomotiveSearch() checks the
   * path alone.
   */
  private boolean isAutomotiveSearch = false;
  private boolean isSpuToday = true;
  private String seoUrlPath;
  private String promoId;

  private String mSelectedMinPrice;
  private String mSelectedMaxPrice;
  private String pageType;

  /**
   * Keeps the host activity for the tasks and starts the list-creation timing event, which
   * onResume stops.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof Activity) {
      this.mBaseactivity = (Activity) context;
    }
    AkamaiUtility.startEvent("Android_Search_ListCreation");
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Overwrites the value from onAttach with the same host. getArguments must be non-null here,
    // because the bundle is read without a check.
    mBaseactivity = getActivity();
    Bundle bundle = getArguments();
    isNearestStoreTab = bundle.getBoolean("NearestStoreTab");
    mTabType = bundle.getInt(SearchViewBuilder.TAB_TYPE, 0);
    isBrowseFlow = bundle.getBoolean("isBrowseFlow");
    responseData = (SALResponseModel) bundle.getSerializable("baseActivityResponse");
    flow = bundle.getString("flow");
    sellerId = getArguments().getString("sellerId");
    // A non-empty seller id switches every request in this fragment to the seller search params
    // and the seller result handler.
    if (!TextUtils.isEmpty(sellerId)) {
      isSellerSearch = true;
    }

    // Refreshes the list whenever a back-stack change leaves a search list or search result
    // fragment in the container, so recycled rows are rebuilt after returning from another screen.
    searchBackStackChangedListener = new FragmentManager.OnBackStackChangedListener() {

      public void onBackStackChanged() {
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
          Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.container_fragment);
          if (fragment != null && (fragment instanceof SearchListFragment) || fragment instanceof SearchResultFragment) {
            refreshList();
          }
        }
      }
    };

    // Registered once per onCreate and removed in onDestroyView.
    getActivity().getSupportFragmentManager().addOnBackStackChangedListener(
        searchBackStackChangedListener);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_search_list, container, false);
    tvLocation = view.findViewById(R.id.tv_location);
    mSearchRecyclerView = view.findViewById(R.id.searchListRecyclerView);
    mSearchRecyclerView.setVisibility(View.VISIBLE);
    mSearchRecyclerView.setNestedScrollingEnabled(false);
    mNoResultsForNearestStoreUI = view.findViewById(R.id.noResultsForSelectedStoreContainer);
    mNoResultsForNearestStoreUI.setVisibility(View.GONE);
    automotiveView = view.findViewById(R.id.automotive_search_location);
    mSearchRecyclerView.setHasFixedSize(true);
    mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
    // The view-more row spans both grid columns; every other row takes one column.
    mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        int viewType = mSearchListViewAdapter.getItemViewType(position);
        if (viewType == SearchListViewAdapter.TYPE_VIEW_MORE_UI) {
          return 2;
        }
        return 1;
      }
    });
    // Pulls the current request from the parent search result screen. If that fragment is not
    // found by tag, searchString, catGroupPath and the filters stay null, and the request is built
    // from the defaults.
    Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag((FragmentsTags.SEARCH_RESULT_SCREEN));
    if (fragment != null && fragment instanceof SearchResultFragment) {
      Bundle searchResultBundle = ((SearchResultFragment) fragment)
          .getSearchRequestData();
      if (searchResultBundle.containsKey("SearchString")) {
        searchString = searchResultBundle.getString("SearchString");
      }
      if (searchResultBundle.containsKey("SearchType")) {
        searchType = searchResultBundle.getInt("SearchType");
      }
      if (searchResultBundle.containsKey("tagLabel")) {
        tagLabel = searchResultBundle.getString("tagLabel");
      }
      if (searchResultBundle.containsKey("SelectedSortedBy")) {
        mSelectedSortedBy = searchResultBundle.getString("SelectedSortedBy");
      }
      seoUrlPath = searchResultBundle.getString("seoUrlPath", "");
      catGroupId = searchResultBundle.getString("CatGroupId");
      if (searchResultBundle.containsKey("isRefine")) {
        mIsRefineFlow = searchResultBundle.getBoolean("isRefine");
        // A refine request with no search string is treated as a category search (type 1), so that
        // getAdditionalParams builds a category query from catGroupPath.
        if (mIsRefineFlow) {
          if (TextUtils.isEmpty(searchString)) {
            searchType = 1;
          }
          if (searchResultBundle.containsKey("appliedFilters")) {
            mAppliedFilters = (ArrayList<AppliedFilters>) searchResultBundle
                .getSerializable("appliedFilters");
          }
          if (searchResultBundle.containsKey("filterParams")) {
            mFilterParams = searchResultBundle
                .getString("filterParams");
          }
          if (searchResultBundle.containsKey("sortBy")) {
            mSelectedSortedBy = searchResultBundle.getString("sortBy");
          }
          if (searchResultBundle.containsKey("SelectedMaxPrice")) {
            mSelectedMaxPrice = searchResultBundle.getString("SelectedMaxPrice");
          }
          if (searchResultBundle.containsKey("SelectedMinPrice")) {
            mSelectedMinPrice = searchResultBundle.getString("SelectedMinPrice");
          }
          if (searchResultBundle.containsKey("PageType")) {
            pageType = searchResultBundle.getString("PageType");
          }
        }
      }
      if (searchResultBundle.containsKey("CatGroupPath")) {
        // The backup keeps the category path this screen started with, because refine responses
        // later overwrite catGroupPath.
        bkupCatGroupPath = catGroupPath = searchResultBundle.getString("CatGroupPath");
      }
    }
    mLinearLayoutManager = new LinearLayoutManager(getActivity());
    mSearchListViewAdapter = new SearchListViewAdapter(getActivity());
    mSearchListViewAdapter.setNotifyClickListener(this);
    mSearchListViewAdapter.setIlistner(this);
    mSearchListViewAdapter.setSearchViewType(R.layout.search_large_list_view);
    mSearchListViewAdapter.setSearchString(searchString);
    mSearchRecyclerView.setAdapter(mSearchListViewAdapter);
    // The adapter must already be attached before this call, since loadSearchViews re-sets it and
    // refreshes. loadData then clears the adapter and starts the first page.
    loadSearchViews(SearchResultFragment.mSelectedViewType);
    loadData();
    return view;
  }


  @Override
  public void onResume() {
    super.onResume();
    // Rebuilds rows on return, for example after the layout type changed on the parent screen; it
    // also clears the saved-state flag so that results are processed again.
    refreshList();
    isOnSaveInstanceStateCalled = false;
    AkamaiUtility.stopEvent("Android_Search_ListCreation");
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    isOnSaveInstanceStateCalled = true;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Resets paging and type so a recreated view starts from page one. In the refine flow the
    // category path is kept, because the refine screen set it.
    searchType = 0;
    if (!mIsRefineFlow) {
      catGroupPath = null;
      bkupCatGroupPath = null;
    }
    ((BaseActivity) getActivity()).hideProgressBar();
    pageStartIndex = 1;
    getActivity().getSupportFragmentManager()
        .removeOnBackStackChangedListener(searchBackStackChangedListener);
  }


  /**
   * Implementation of SearchListViewAdapter onItemClick interface.
   * <p>
   * will be called in SearchListViewAdapter
   */

  @Override
  public void onItemClick(View view, SearchItemDetail searchItem) {
    // The view-more tap repeats the current request at the already advanced pageStartIndex, so the
    // next page is fetched. The back-to-top tap scrolls to position 0, and any other tap with an
    // item opens that product's detail page.
    int itemId = view.getId();
    String PDPUrl = null;
    if (itemId == R.id.btn_view_more) {
      /* cancel any existing searchResultTask */
      if (searchResultTask != null) {
        searchResultTask.cancel(true);
        searchResultTask = null;
      }
      // Request parameters are chosen in the same order as in sendSearchRequest: automotive first,
      // then seller, then tag type 6 with tagLabel, then every other type without it.
      if (mBaseactivity != null) {
        if (isAutomotiveSearch) {
          searchResultTask = new SearchItemTaskAutomotive(mBaseactivity, SearchHelper
              .getAdditionalParams(mBaseactivity, searchString, catGroupPath, catGroupId,
                  2, pageType, mSelectedSortedBy, pageStartIndex,
                  mFilterParams, mIsRefineFlow, isNearestStoreTab, store, seoUrlPath, null));
          searchResultTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (isSellerSearch) {
          searchResultTask = new SearchItemTask(mBaseactivity,
              SearchHelper.getSellerSearchParams(mBaseactivity, sellerId, catGroupPath, mSelectedSortedBy, mFilterParams, false));
          searchResultTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
          if (searchType == 6) {
            searchResultTask = new SearchItemTask(mBaseactivity, SearchHelper
                .getAdditionalParams(mBaseactivity, searchString, catGroupPath, catGroupId,
                    searchType, pageType, mSelectedSortedBy, pageStartIndex, mFilterParams,
                    mIsRefineFlow, isNearestStoreTab, store, seoUrlPath, tagLabel));
            searchResultTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
          } else {
            searchResultTask = new SearchItemTask(mBaseactivity, SearchHelper
                .getAdditionalParams(mBaseactivity, searchString, catGroupPath, catGroupId,
                    searchType, pageType, mSelectedSortedBy, pageStartIndex, mFilterParams,
                    mIsRefineFlow, isNearestStoreTab, store, seoUrlPath, null));
            searchResultTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
          }
        }
      }
      AkamaiUtility.startEvent("Android_Search_ViewMore");
    } else if (view.getId() == R.id.btn_back_to_top) {
      mSearchRecyclerView.smoothScrollToPosition(0);
    } else if (searchItem != null) {
      AkamaiUtility.startEvent("Android_Search_NavigateToPDP");
      // A sponsored tile fires its click beacon if it has one, then builds its detail URL from the
      // ad; organic tiles build it from the item's type and SEO URL.
      if (searchItem.isHookLogicItem()) {
        String beaconUrl = searchItem.getSearchHookItem().getProductAd().getClickBeacon();
        if (beaconUrl != null) {
          HookLogicHelper.fireBeaconUrl(beaconUrl);
        } else {
          Logger.i("HOOKLOGIC", "Search Page Beacon null");
        }
        PDPUrl = SearchHelper.getProductUrlForHookLogicItem(searchItem.getSearchHookItem().getProductAd());
      } else {
        String itemType = searchItem.getAdditionalAttributes().getItemType();
        // Bundle items go to the bundle selection route keyed by part number instead of their SEO
        // URL.
        if (itemType != null && Util.isBundle(itemType)) {
          PDPUrl = RoutingConstants.INDEX + "bundle-selection/" + searchItem.getPartNum();
        } else {
          // A leading slash is dropped so it is not doubled after RoutingConstants.INDEX:
          // "/p/item" becomes INDEX + "p/item", while "p/item" is appended unchanged. getSeoUrl
          // must be non-empty, or charAt(0) throws.
          char ch = searchItem.getAdditionalAttributes().getSeoUrl().charAt(0);
          String seoUrl = String.valueOf(ch);
          if (seoUrl.equalsIgnoreCase("/")) {
            PDPUrl = RoutingConstants.INDEX + searchItem.getAdditionalAttributes().getSeoUrl().substring(1);
          } else {
            PDPUrl = RoutingConstants.INDEX + searchItem.getAdditionalAttributes().getSeoUrl();
          }
        }
      }
      if (PDPUrl != null && PDPUrl.length() > 0) {
        // On the nearest-store tab the selected store's number is appended as the unitNo query
        // parameter, so the detail page opens for that store.
        if (isNearestStoreTab) {
          StoreLocationModel storeLocationModel = Util.getSelectedStore(getActivity());
          if (storeLocationModel != null && storeLocationModel.getStoreNumber() != null) {
            PDPUrl = PDPUrl + "?unitNo=" + storeLocationModel.getStoreNumber();
          }
        }
        // The whole URL, including the appended query, is percent-decoded before it is passed to
        // the detail screen.
        PDPUrl = URLDecoder.decode(PDPUrl);
        Log.i("LOADWEBVIEW", "decoded pdpUrl is " + PDPUrl);
        String partNumber = searchItem.getPartNum();
        ProductDetailFragment
            .showPdpScreen((BaseActivity) getActivity(), partNumber, PDPUrl, true,
                false);
      }
    }
  }


  /**
   * Called by the parent screen before a reload. In refine mode it stores the filter state used by
   * later requests and by the sponsored-products call; otherwise resetValues restores the parent's
   * initial values. The sort order is applied in both cases.
   */
  public void setRefineFlowParams(boolean isRefine,
      ArrayList<AppliedFilters> appliedFilters,
      String filterParams, SearchProductHierarchy selectedCategory,
      String sortBy, String selectedMinPrice, String selectedMaxPrice, String SEOURl, int starRatings) {
    Logger.i("SearchListFragment", ":" + catGroupPath);
    mIsRefineFlow = isRefine;
    if (mIsRefineFlow) {
      mFilterParams = filterParams;
      // "Any Category" (ignoring case) leaves catGroupPath unchanged, so the search stays in the
      // current category.
      if (selectedCategory != null && selectedCategory.getCategoryName() != null && !selectedCategory.getCategoryName().equalsIgnoreCase("Any Category")) {
        catGroupPath = selectedCategory.getCategoryName();
      }
      mSelectedCategory = selectedCategory;
      mSelectedMaxPrice = selectedMaxPrice;
      mSelectedMinPrice = selectedMinPrice;
      mAppliedFilters = appliedFilters;
      userRating = starRatings;
    } else {
      resetValues();
    }
    mSelectedSortedBy = sortBy;
  }

  /**
   * Restores type, page type and possibly the category path from the parent's initial bundle, and
   * clears the refine filters so the next request is unfiltered.
   */
  private void resetValues() {
    Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag((FragmentsTags.SEARCH_RESULT_SCREEN));
    if (fragment != null && fragment instanceof SearchResultFragment) {
      Bundle bundle = ((SearchResultFragment) fragment).getInitialBundle();
      // The category path is replaced only when it is unset or the current type is not 0, so a
      // plain search keeps a path taken from its last response.
      if (catGroupPath == null || searchType != 0) {
        bkupCatGroupPath = catGroupPath = bundle.getString("catGroupPath");
      }
      searchType = bundle.getInt("SearchType");
      pageType = bundle.getString("PageType");
    }
    mFilterParams = null;
    mAppliedFilters = null;
  }

  /**
   * "Large" and "List" both use the linear manager and differ only in row layout. Any other value
   * keeps the current manager and row layout, and only refreshes.
   */
  public void loadSearchViews(String viewType) {
    switch (viewType) {
      case "Large":
        mSearchRecyclerView.setLayoutManager(mLinearLayoutManager);
        mSearchListViewAdapter.setSearchViewType(R.layout.search_large_list_view);
        break;
      case "List":
        mSearchRecyclerView.setLayoutManager(mLinearLayoutManager);
        mSearchListViewAdapter.setSearchViewType(R.layout.search_list_view);
        break;
    }
    mSearchRecyclerView.setAdapter(mSearchListViewAdapter);
    refreshList();
    showBackToTop();
  }

  /**
   * True when the content is taller than the visible list, for example 30 rows of 200 px in an 800
   * px list.
   */
  private boolean isRecyclerScrollable() {
    return mSearchRecyclerView.computeVerticalScrollRange()
        > mSearchRecyclerView.getHeight();
  }

  private void showBackToTop() {
    if (mSearchRecyclerView == null) {
      return;
    }
    // Posted so the check runs after the next layout pass. Measured before layout, the scroll
    // range and height would not yet reflect the new rows.
    new Handler().post(new Runnable() {
      @Override
      public void run() {
        if (isRecyclerScrollable()) {
          mSearchListViewAdapter.hideBackToTopButton(false);
        } else {
          mSearchListViewAdapter.hideBackToTopButton(true);
        }
        refreshList();
      }
    });
  }

  /**
   * Hides the list in favour of the inline empty-store message instead of leaving the screen, and
   * tells the parent screen that there is no result to show.
   */
  public void showNoResultsForNearestStoreUI() {
    if (mSearchRecyclerView != null) {
      mSearchRecyclerView.setVisibility(View.GONE);
    }
    if (mNoResultsForNearestStoreUI != null) {
      mNoResultsForNearestStoreUI.setVisibility(View.VISIBLE);
      FragmentManager fm = ((MenuDrawerActivity) mBaseactivity).getSupportFragmentManager();
      Fragment fragment = fm.findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN);
      if (fragment != null && fragment instanceof SearchResultFragment) {
        ((SearchResultFragment) fragment).setNoScreenResult();
      }
    }
  }


  public void refreshList() {
    // Clearing the pool forces fresh view holders, which is needed when the row layout changes but
    // the view types do not.
    mSearchRecyclerView.getRecycledViewPool().clear();
    mSearchListViewAdapter.notifyDataSetChanged();
  }

  @Override
  public void onNarrowByClick(Value_ refinementValue) {
    // A refinement link is opened as a new search screen for its URL rather than being filtered in
    // place.
    SearchHelper
        .showSearchFragmentForUrl((BaseActivity) getActivity(), refinementValue.getLink());
  }

  public void processSellerSearchItemTaskResult(SALResponseModel responseModel) {
    // Results are dropped when detached or after state was saved. A 200 response fills the list;
    // any other code logs and opens the no-results flow; a null response only hides the progress
    // bar.
    if (getActivity() == null || isOnSaveInstanceStateCalled) {
      return;
    }
    if (getActivity() != null) {
      ((BaseActivity) getActivity()).hideProgressBar();
    }
    if (responseModel != null) {
      if (responseModel.getResponseCode() == 200) {//response success
        applyDataToViews((SearchModel) responseModel);
      } else {//response failed
        Logger.e(LoggerTags.TAG_SEARCH, "Seller Search error: " + responseModel.getErrorMessage());
        showNoResultsUI();
      }
    }
  }

  /**
   * Handles every non-seller search page, both first pages and view-more pages. A successful
   * response may redirect or end in no-results; otherwise it continues to getHookLogicItems, which
   * ends in applyDataToViews.
   */
  public void processSearchItemTaskResult(SALResponseModel responseModel) {
    if (getActivity() == null || isOnSaveInstanceStateCalled) {
      return;
    }
    // When BaseActivity signals an automotive flow, this response is ignored. The request is
    // re-sent as an automotive search, and responseData is cleared first so sendSearchRequest goes
    // to the network instead of reusing the preloaded response.
    if (BaseActivity.isAutomotiveSearchFlow) {
      isAutomotiveSearch = true;
      responseData = null;
      sendSearchRequest();
      BaseActivity.isAutomotiveSearchFlow = false;
      return;
    }
    if (responseModel != null) {
      if (responseModel.getResponseCode() == 200) {//response success
        SearchModel searchModel = (SearchModel) responseModel;
        if (searchModel != null && searchModel.getSearchMetaData() != null) {
          String canonicalUrl = searchModel.getSearchMetaData().getCanonicalUrl();
          String redirectUrl = searchModel.getSearchMetaData().getRedirectUrl();
          String redirectPageCatGroupId = "";
          if (redirectUrl != null) {
            redirectPageCatGroupId = SearchHelper.getCatGroupIdFromUrl(redirectUrl);
          }
          // On the first page of an unfiltered search, a redirect URL that the canonical URL does
          // not end with opens the redirect target as a new search screen and abandons this
          // result.
          if ((pageStartIndex <= 1) && !TextUtils.isEmpty(redirectUrl)
              && getActivity() != null && !TextUtils.isEmpty(canonicalUrl) && !canonicalUrl.endsWith(redirectUrl) && mFilterParams == null) {
            SearchHelper.showSearchFragmentForUrl((BaseActivity) getActivity(), searchModel.getSearchMetaData().getRedirectUrl());
            return;
          } else if (!TextUtils.isEmpty(redirectUrl) && !TextUtils.isEmpty(catGroupId) && !catGroupId.equalsIgnoreCase(redirectPageCatGroupId) && mFilterParams == null) {
            SearchHelper.showSearchFragmentForUrl((BaseActivity) getActivity(), searchModel.getSearchMetaData().getRedirectUrl());
            return;
          }
          // With no search string, the title falls back to the last category level:
          // "Automotive|Tires & Wheels|Tires" gives "Tires", and a path without "|" is used whole.
          catGroupPath = searchModel.getSearchMetaData().getCatGroupPath();
          if (searchString == null || searchString.length() == 0) {
            if (catGroupPath != null && catGroupPath.contains("|")) {
              String[] split = catGroupPath.split("\\|");
              searchString = split[split.length - 1];
            } else if (catGroupPath != null) {
              searchString = catGroupPath;
            }
          }
        }
        // Outside refine mode the backup follows the server's path, so a later refine reset can
        // return to it.
        if (!mIsRefineFlow) {
          bkupCatGroupPath = catGroupPath;
        }
        if (searchModel.getSearchMetaData() != null && searchModel.getSearchMetaData().getPageType() != null) {
          if (searchModel.getSearchMetaData().getPageType().equalsIgnoreCase("category")) {
            searchType = 1;
          } else if (searchModel.getSearchMetaData().getPageType().equalsIgnoreCase("tag")) {
            searchType = 6;
          } else {
            searchType = 0;
          }
          if (!mIsRefineFlow) {
            // In refine mode the page type from the first response is kept, so refined requests
            // stay on the same page kind.
            pageType = searchModel.getSearchMetaData().getPageType();
          }
        }
        // An empty item list goes straight to the no-results flow, and the sponsored-products
        // request is skipped.
        if (searchModel.getItems() != null && searchModel.getItems().size() > 0) {
          getHookLogicItems(searchModel);
        } else {
          showNoResultsUI();
        }
      } else {//response failed
        Logger.e(LoggerTags.TAG_SEARCH, responseModel.getErrorMessage());
        showNoResultsUI();
        if (isAutomotiveSearch) {
          showAutomotiveModule();
        }
      }
      if (isNearestStoreTab) {
        scrollToTop = false;
      }
      if (getActivity() != null) {
        ((BaseActivity) getActivity()).hideProgressBar();
      }
    } else {
      showNoResultsUI();
    }
    // Reached on both success and failure paths, but not after the redirect or automotive early
    // returns. It stops the view-more and refine timing events that the request paths started.
    if (isNearestStoreTab) {
      scrollToTop = false;
    }
    ((BaseActivity) getActivity()).hideProgressBar();
    AkamaiUtility.stopEvent("Android_Search_ViewMore");
    AkamaiUtility.stopEvent("Android_Search_Refine");
  }

  private boolean isBrowseFlow;
  private String flow;

  /**
   * Decides whether to fetch sponsored products before showing a page. Only the first page outside
   * the nearest-store tab asks for them; every other page goes straight to applyDataToViews.
   */
  private void getHookLogicItems(SearchModel searchModel) {
    if ((pageStartIndex == 1) && !isNearestStoreTab) {
      String searchStringHL = null;
      String catGroupPathHL = "";
      String brandName = "";
      if (searchString != null) {
        // "/" becomes "[" here; SearchHookLogicTask encodes the keyword for the url, so a space
        // is sent as "%20".
        searchStringHL = searchString;
        if (searchStringHL.contains("/")) {
          searchStringHL = searchStringHL.replace("/", "[");
        }
      }
      if (catGroupPath != null) {
        // The category path is flattened and URL-encoded: "Automotive|Tires & Wheels|Tires"
        // becomes "Automotive_Tires+%26+Wheels_Tires".
        catGroupPathHL = catGroupPath.replace("|", "_");
        try {
          catGroupPathHL = URLEncoder.encode(catGroupPathHL, "utf-8");
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
      }
      // In refine mode, sponsored products are requested only when a brand filter, a specific
      // category or a price filter is applied, always with page type 1. With none of these the
      // page is shown without them.
      if (mIsRefineFlow) {
        brandName = getBrandName();
        boolean isItCategoryPage = brandName.length() > 0;
        String minPrice = "";
        String maxPrice = "";
        if (mSelectedCategory != null && !mSelectedCategory.getDisplayCategoryName()
            .equalsIgnoreCase("Any Category")) {
          isItCategoryPage = true;
        }
        if (mFilterParams != null && mFilterParams.length() > 0 && mFilterParams
            .contains("Price")) {
          maxPrice = mSelectedMaxPrice;
          minPrice = mSelectedMinPrice;
          isItCategoryPage = true;
        }
        if (isItCategoryPage) {
          hookLogicTask = new HookLogicTask(searchModel, getActivity(), 1, searchStringHL,
              catGroupPathHL, maxPrice, minPrice, brandName);
          hookLogicTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
          applyDataToViews(searchModel);
        }
      } else {
        // Outside refine mode the request always goes out, with page type 1 for category pages and
        // 0 otherwise, and without brand or price bounds. getSearchMetaData must be non-null here.
        int hookPageType = 0;
        if (searchModel != null && !TextUtils.isEmpty(searchModel.getSearchMetaData().getPageType())
            && searchModel.getSearchMetaData().getPageType().equalsIgnoreCase("category")) {
          hookPageType = 1;
        }
        hookLogicTask = new HookLogicTask(searchModel, getActivity(), hookPageType, searchStringHL,
            catGroupPathHL, "", "", "");
        hookLogicTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
      }
    } else {
      applyDataToViews(searchModel);
    }
  }


  private boolean isSellerSearch = false;

  /**
   * Publishes one page: it stores the model, hands the items to the adapter, updates paging and
   * View More, and pushes count, banner, title and filters to the parent screen. It then fires the
   * tracking calls and may show the automotive module.
   */
  private void applyDataToViews(SearchModel searchModel) {
    mSearchdata = searchModel;
    String autoCorrectedKeyWord = searchModel.getSearchMetaData().getAutoCorrectedKeyword();
    mSearchListViewAdapter.setmOriginalSearchResultItems(searchModel.getItems());
    mSearchListViewAdapter.setSearchResult(searchModel.getItems(),
        searchModel.getSearchMetaData(), false);
    // pageStartIndex is still 1 only while the first page is being applied, so this collection
    // call runs once per search.
    if (pageStartIndex == 1) {
      CertonaUtil.fireSearchDataCollectionUrl(getContext(), searchModel);
    }

    // count must parse as a decimal integer. With 25 results, View More shows at offsets 1 and 11
    // (11 and 21 are not above 25) and hides at 21 (31 > 25).
    int totalSize = Integer.parseInt(searchModel.getSearchMetaData().getCount());
    if ((pageStartIndex + pageSize) > totalSize) {
      mSearchListViewAdapter.hideViewMoreButton(true);
    } else {
      mSearchListViewAdapter.hideViewMoreButton(false);
    }
    int size = searchModel.getItems().size();
    Logger.d("SearchListFragment", "pageStartIndex: "+pageStartIndex+" itemCount: "+size);
    // Sponsored entries can make a page larger than pageSize. A first page of 10 items plus 2
    // sponsored (12) advances the offset by 10, not 12, so no organic item is skipped.
    if (size > pageSize) {
      pageStartIndex += pageSize;
    } else {
      pageStartIndex += size;
    }
    refreshList();
    showBackToTop();
    if (scrollToTop && isNearestStoreTab) {
      mSearchRecyclerView.scrollToPosition(0);
    }

    if (getActivity() != null) {
      Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag((FragmentsTags.SEARCH_RESULT_SCREEN));
      if (fragment != null && fragment instanceof SearchResultFragment) {
        ((SearchResultFragment) fragment).setSearchCount(totalSize);
        if (searchModel != null && searchModel.getSearchMetaDataModel() != null) {
          String adText = Util.getAdBannerFromSearchMetadata(searchModel.getSearchMetaDataModel());
          if (adText != null && !adText.isEmpty()) {
            ((SearchResultFragment) fragment).setAdBanner(adText);
          } else {
            ((SearchResultFragment) fragment).hideAdBanner();
          }
        }

        if (isSellerSearch) {//Seller Search
          Seller seller = searchModel.getSellerDetails();
          if (seller != null && !TextUtils.isEmpty(seller.getSellerName())) {
            ((SearchResultFragment) fragment).setSearchStringView(seller.getSellerName());
          }
          ((SearchResultFragment) fragment).setSearchFilter(searchModel.getSearchMetaData(), searchModel.getProductHierarchy(), searchType, pageType);
        } else {// normal search
          // An auto-corrected keyword replaces searchString, so later pages and the tracking call
          // use the corrected term, and the flag tells tracking that a correction happened.
          boolean autoCorrectKeyWord = false;
          if (!TextUtils.isEmpty(autoCorrectedKeyWord)) {
            searchString = autoCorrectedKeyWord;
            ((SearchResultFragment) fragment).setSearchStringView(autoCorrectedKeyWord);
            autoCorrectKeyWord = true;
          } else {
            ((SearchResultFragment) fragment).setSearchStringView(searchString);
          }
          ((SearchResultFragment) fragment)
              .setSearchFilter(searchModel.getSearchMetaData(),
                  searchModel.getProductHierarchy(), searchType, pageType);
          if (isBrowseFlow) {
            String partNum = "";
            if (searchModel.getSearchMetaData() != null) {
              // Part numbers are joined with a trailing underscore each: items "A1" and "B2" give
              // "A1_B2_".
              for (int i = 0; searchModel.getItems().size() > i; i++) {
                partNum = partNum + searchModel.getItems().get(i).getPartNum() + "_";
              }
              // Slashes in the category id become underscores, so "12/34" is tracked as "12_34".
              // The local variable shadows the catGroupId field.
              String catGroupId = searchModel.getSearchMetaData().getCatGroupId() != null
                  && searchModel.getSearchMetaData().getCatGroupId().indexOf("/") >= 0 ? searchModel
                  .getSearchMetaData().getCatGroupId()
                  .replace("/", "_") : searchModel.getSearchMetaData().getCatGroupId();

              if (searchModel.getSearchMetaData().getCatGroupPath() != null
                  && searchModel.getSearchMetaData().getCatGroupPath().indexOf("|") >= 0) {
                // The split uses limit -1, so empty levels are kept. Three or more levels send the
                // first three names, and exactly two send both; a path without "|" sends no browse
                // tracking.
                String[] arrSearchMetaData = searchModel.getSearchMetaData().getCatGroupPath()
                    .split("\\" + "|", -1);
                if (arrSearchMetaData.length > 2) {
                  OmnitureUtils
                      .trackBrowsePageView(arrSearchMetaData[0], arrSearchMetaData[1],
                          arrSearchMetaData[2],
                          catGroupId, partNum,
                          searchModel.getSearchMetaData().getServedBy());

                } else if (arrSearchMetaData.length > 1) {
                  OmnitureUtils.trackBrowsePageView(arrSearchMetaData[0], arrSearchMetaData[1],
                      catGroupId, partNum,
                      searchModel.getSearchMetaData().getServedBy());

                }
              }
            }
          } else {
            String partNum = "";
            for (int i = 0; searchModel.getItems().size() > i; i++) {
              partNum = partNum + searchModel.getItems().get(i).getPartNum() + "_";
            }
            // Returns null except right after a shop-eligible item click with filters applied.
            String omnitureString = checkAndList3ValueForShopEligible();
            OmnitureUtils.trackSearchResultsPage(searchString, totalSize,
                OmnitureConstants.SEARCH_RESULTS,
                OmnitureConstants.SEARCH_RESULTS_CHANNEL,
                autoCorrectKeyWord, "", partNum, searchModel.getSearchMetaData().getServedBy(), omnitureString);
          }
        }
        OmnitureUtils.trackOmniturePLPImpression(searchModel,pageStartIndex);
      }
    }

    // Runs on every page, so the module can be rebuilt on view-more responses as well.
    if (checkIfShowAutomotiveModule(searchModel)) {
      showAutomotiveModule();
    }
    AkamaiUtility.stopEvent("Android_Search_UserSearch");
  }



  /**
   * Builds the refinement list for search tracking once per shop-eligible click. With filterParams
   * "brand|X^color|Red" and sort "price", the result is
   * "Ref:brand:X|Ref:color:Red|Ref:sortOption:price". The flag is cleared, so the next call
   * returns null.
   */
  private String checkAndList3ValueForShopEligible() {
    if (AndroidConstants.isShopEligibleItemClick
        && mFilterParams != null) {
      StringBuilder omniparams = new StringBuilder();
      String[] filterParam = mFilterParams.split("\\^");
      for (int i = 0; i < filterParam.length; i++) {
        if (!TextUtils.isEmpty(filterParam[i])) {
          String[] sharedParam = filterParam[i].split("\\|");
          omniparams.append("Ref");
          if (sharedParam != null) {
            for (String shared : sharedParam) {
              omniparams.append(":" + shared);
            }
          }
          if (i < filterParam.length - 1) {
            omniparams.append("|");
          }
        }
      }
      if (!TextUtils.isEmpty(mSelectedSortedBy)) {
        omniparams.append("|Ref:sortOption:" + mSelectedSortedBy);
      }
      AndroidConstants.isShopEligibleItemClick = false;
      return omniparams.toString();

    }
    return null;
  }

  /**
   * Chooses between three outcomes: in refine mode the refine no-results screen; on the
   * nearest-store tab the inline message; otherwise the search screens are replaced by the
   * no-results screen.
   */
  private void showNoResultsUI() {
    if (mIsRefineFlow) {
      showNoResultsForRefineFilters();
    } else {
      //check if it is for Nearest Store Tab.
      if (BaseActivity.mTabId != null && BaseActivity.mTabId.equalsIgnoreCase("NearestStore")) {
        showNoResultsForNearestStoreUI();
      } else {
        if (getActivity() == null || getActivity().isFinishing()) {
          return;
        }
        // Pops the back stack up to and including the "SearchResultFragment" entry, so back from
        // the no-results screen does not return to an empty search.
        getActivity().getSupportFragmentManager()
            .popBackStack("SearchResultFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager()
            .beginTransaction();
        NoSearchResultFragment noSearchResultFragment = new NoSearchResultFragment();
        Bundle fragmentBundle = new Bundle();
        fragmentBundle.putString("SearchString", searchString);
        noSearchResultFragment.setArguments(fragmentBundle);
        fragmentTransaction.replace(R.id.container_fragment, noSearchResultFragment,
            FragmentsTags.NO_SEARCH_RESULT_SCREEN);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
      }
    }
  }
  private HookLogicTask hookLogicTask = null;

  /**
   * Passes the full refine state, including filters, prices, sort, rating, category and tab type,
   * so the refine no-results screen can show and adjust the filters that produced nothing. It is
   * skipped after state has been saved.
   */
  private void showNoResultsForRefineFilters() {

    if (getActivity() != null && !isOnSaveInstanceStateCalled) {
      getActivity().getSupportFragmentManager()
          .popBackStack("SearchResultFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
      FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager()
          .beginTransaction();
      NoSearchResultsForRefineFilters noSearchResultsForRefineFilters
          = new NoSearchResultsForRefineFilters();
      Bundle fragmentBundle = new Bundle();
      fragmentBundle.putString("SearchString", searchString);
      fragmentBundle.putSerializable("appliedFilters", mAppliedFilters);
      fragmentBundle.putString("CatGroupPath", catGroupPath);
      if (catGroupId != null) {
        fragmentBundle.putString("CatGroupId", catGroupId);
      }
      fragmentBundle.putInt("SearchType", searchType);
      fragmentBundle.putString("SelectedMaxPrice", mSelectedMaxPrice);
      fragmentBundle.putString("SelectedMinPrice", mSelectedMinPrice);
      fragmentBundle.putString("SelectedSortedBy", mSelectedSortedBy);
      fragmentBundle.putString("PageType", pageType);
      fragmentBundle.putInt("SelectedUserRating", userRating);

      SearchResultFragment searchResultFragment = ((SearchResultFragment) getActivity()
          .getSupportFragmentManager()
          .findFragmentByTag((FragmentsTags.SEARCH_RESULT_SCREEN)));
      String parentCategoryGrpPath = "";
      if (searchResultFragment != null) {
        parentCategoryGrpPath = searchResultFragment.getParentCategoryGrpPath();
      }
      fragmentBundle.putString("ParentCatGroupPath", parentCategoryGrpPath);
      fragmentBundle.putString("flow", flow);
      fragmentBundle.putInt(SearchViewBuilder.TAB_TYPE,mTabType);
      noSearchResultsForRefineFilters.setArguments(fragmentBundle);
      fragmentTransaction.replace(R.id.container_fragment, noSearchResultsForRefineFilters,
          FragmentsTags.NO_SEARCH_RESULT_FOR_FILTERS_SCREEN);
      fragmentTransaction.addToBackStack("NoSearchResultsForRefineFilters");
      fragmentTransaction.commitAllowingStateLoss();
    }
  }

  /**
   * Starts a fresh search from page one. It cancels any running search or sponsored task so a
   * stale result cannot be applied, clears the adapter, and picks the request path by tab and
   * seller mode. When offline it shows the network error and sends nothing.
   */
  public void loadData() {

    if (searchResultTask != null) {
      searchResultTask.cancel(true);
      searchResultTask = null;
    }
    if (hookLogicTask != null) {
      hookLogicTask.cancel(true);
      hookLogicTask = null;
    }


    pageStartIndex = 1;
    mSearchListViewAdapter.setmOriginalSearchResultItems(null);
    mSearchListViewAdapter.setSearchResult(null, null, true);
    refreshList();
    if (RestClient.isOnline(getActivity())) {
      if (!isSellerSearch) {
        switch (mTabType) {
          case 0:
            SearchViewBuilder.getPricingAndAvailabilityView(mBaseactivity, tvLocation, null, 0, isAutomotiveSearch());
            sendSearchRequest();
            break;
          case 1:
            SearchViewBuilder.getPricingAndAvailabilityView(mBaseactivity, tvLocation, new SearchViewBuilder.NearestStoreFinder() {
              @Override
              public void onNearestFound(StoreLocationModel store, List<StoreLocationModel> storeList) {
                // The lookup reports failure with both arguments null. Otherwise the found store
                // is kept for the request parameters and the search is sent.
                if (store == null && storeList == null) {
                  showNoResultsUI();
                } else {
                  SearchListFragment.this.store = store;
                  sendSearchRequest();
                }
              }
            }, 1, isAutomotiveSearch());
            break;
        }
      } else {
        tvLocation.setVisibility(View.GONE);
        sendSearchRequest();
      }

    } else {
      ((BaseActivity) getActivity()).showNetworkError();
    }
  }

  private StoreLocationModel store = null;

  private GetSearchResultTask searchResultTask = null;
  private String tagLabel = null;

  /**
   * Checks only the SEO path, with hyphens turned into spaces: "automotive/car-batteries" matches
   * "car batteries". It is independent of the saved vehicle that sendSearchRequest also requires.
   */
  private boolean isAutomotiveSearch() {
    if (seoUrlPath != null) {
      String newSeoUrlPath = seoUrlPath.replaceAll("-", " ");
      if (newSeoUrlPath != null && (
          newSeoUrlPath.toLowerCase().contains("car batteries") ||
              newSeoUrlPath.toLowerCase().contains("tires"))) {
        return true;
      }
    }
    return false;
  }


  private void sendSearchRequest() {
    // A "tag" page type forces type 6, so the tag label is sent even if searchType was reset.
    if (pageType != null && pageType.equalsIgnoreCase("tag")) {
      searchType = 6;
    }
    if (seoUrlPath != null) {
      String newSeoUrlPath = seoUrlPath.replaceAll("-", " ");
      // Automotive mode needs both a saved vehicle and a tires or car-batteries path. A path
      // containing "tires" selects type 3, and any other match selects 4.
      if (AutomotiveFitmentDialogFragment.getSavedCurrentVehicle(getActivity()) != null
          && newSeoUrlPath != null && (
          newSeoUrlPath.toLowerCase().contains("car batteries") ||
              newSeoUrlPath.toLowerCase().contains("tires"))) {
        isAutomotiveSearch = true;
        if (seoUrlPath.toLowerCase().contains("tires")) {
          AUTOMOTIVE_SEARCH_TYPE = 3;
        } else {
          AUTOMOTIVE_SEARCH_TYPE = 4;
        }
      }
    }
    // A response that the base activity already fetched is used once for the first load instead of
    // a network call; it is cleared and the flag reset, so later loads and reloads go to the
    // network.
    if (responseData != null && BaseActivity.mIsSearchRequestFiredFromBase) {
      processSearchItemTaskResult(responseData);
      responseData = null;
      BaseActivity.mIsSearchRequestFiredFromBase = false;
    } else {
      if (isAutomotiveSearch) {
        searchResultTask = new SearchItemTaskAutomotive(getActivity(), SearchHelper
            .getAdditionalParams(getActivity(), searchString, catGroupPath, catGroupId,
                2, pageType, mSelectedSortedBy, pageStartIndex, mFilterParams,
                mIsRefineFlow, isNearestStoreTab, store, seoUrlPath, null));
        searchResultTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
      } else if (isSellerSearch) {
        searchResultTask = new SearchItemTask(getActivity(), SearchHelper.getSellerSearchParams(getActivity(), sellerId, catGroupPath, mSelectedSortedBy, mFilterParams, false));
        searchResultTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
      } else {
        if (searchString != null && searchType == 6) {
          searchResultTask = new SearchItemTask(getActivity(), SearchHelper
              .getAdditionalParams(getActivity(), searchString, catGroupPath, catGroupId,
                  searchType, pageType, mSelectedSortedBy, pageStartIndex, mFilterParams,
                  mIsRefineFlow, isNearestStoreTab, store, seoUrlPath, tagLabel));
          searchResultTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
          searchResultTask = new SearchItemTask(getActivity(), SearchHelper
              .getAdditionalParams(getActivity(), searchString, catGroupPath, catGroupId,
                  searchType, pageType, mSelectedSortedBy, pageStartIndex, mFilterParams,
                  mIsRefineFlow, isNearestStoreTab, store, seoUrlPath, null));
          searchResultTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
      }
    }
  }

  public boolean isSearchResultFromRefine() {
    return mIsRefineFlow;
  }

  /**
   * Runs a normal or seller search page and routes the result to the matching process method. It
   * shows the progress bar before running and hides it on cancel.
   */
  public class SearchItemTask extends GetSearchResultTask {

    public SearchItemTask(Context context, HashMap<String, Object> paramsMap) {
      // searchType, pageStartIndex and pageSize are read when the task is built, so these fields
      // must be updated before construction; later changes do not affect a running task.
      super(context, searchType, pageStartIndex, pageSize, paramsMap);
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      if (getActivity() == null || getActivity().isFinishing()) {
        return;
      }
      ((BaseActivity) getActivity()).showProgressBar();
    }

    @Override
    protected void onPostExecute(SALResponseModel responseModel) {

      // A result that arrives while the fragment is not visible is discarded, and the progress bar
      // is left for the next request or the cancel path to hide.
      if (!isVisible()) {
        return;
      }
      if (isSellerSearch) {
        processSellerSearchItemTaskResult(responseModel);
      } else {
        processSearchItemTaskResult(responseModel);
      }
    }

    @Override
    protected void onCancelled() {
      super.onCancelled();
      if (getActivity() != null) {
        ((BaseActivity) getActivity()).hideProgressBar();
      }
    }
  }

  /**
   * Joins the ids of all "brand" filters with single spaces: ids "A" and "B" give "A B". It
   * returns "" when none are applied, which the caller reads as no brand filter.
   */
  private String getBrandName() {
    String brandNames = "";
    if (mAppliedFilters != null && mAppliedFilters.size() > 0) {
      for (int i = 0; i < mAppliedFilters.size(); i++) {
        if (mAppliedFilters.get(i).getKind().equalsIgnoreCase("brand")) {
          if (!brandNames.equalsIgnoreCase("")) {

            brandNames = brandNames + " ";
          }
          brandNames = brandNames + mAppliedFilters.get(i).getFilterValue().getId();
        }
      }
    }

    return brandNames;
  }

  /**
   * Replaces the placeholder view with the fitment module, for tires when the type is 3 and
   * batteries otherwise, then checks the first listed item against the saved vehicle. It does
   * nothing unless the store name matches the literal checked.
   */
  public void showAutomotiveModule() {
    String category = "Batteries";
    if (AUTOMOTIVE_SEARCH_TYPE == 3) {
      category = "Tires";
    }

    //display automotive module only for one store
    if (!AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
      return;
    }

    automotiveFitmentBuilder = new AutomotiveFitmentBuilder(getActivity(), this);
    automotiveFitmentBuilder.setFragment(this);
    View view = automotiveFitmentBuilder.getAutomotiveFiltemntView();
    // The new view takes the placeholder's position in the same parent, and automotiveView then
    // refers to it, so a second call swaps out the previous module.
    ViewGroup parent = (ViewGroup) automotiveView.getParent();
    int index = parent.indexOfChild(automotiveView);
    if (parent != null) {
      parent.removeView(automotiveView);
    }
    automotiveView = view;
    parent.addView(automotiveView, index);
    automotiveView.setVisibility(View.VISIBLE);
    automotiveFitmentBuilder.checkMatch2(mSearchListViewAdapter.getFirstItem(), category);
  }


  /**
   * Returns true when the page is the exact tires or batteries category, or when
   * isAutomotiveSearch is set; it also sets the static type used by showAutomotiveModule.
   */
  public boolean checkIfShowAutomotiveModule(SearchModel searchModel) {
    Logger.i("checkIfShowAutomotiveModule", ":" + searchModel);

    //Show in one store only
    if (!AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
      return false;
    }

    Boolean isShowModule = false;
    if ((searchModel != null && searchModel.getSearchMetaData() != null &&
        searchModel.getSearchMetaData().getCatGroupPath() != null &&
        searchModel.getSearchMetaData().getCatGroupPath().equals(TIRES_CAT) || isAutomotiveSearch)) {
      AUTOMOTIVE_SEARCH_TYPE = 3;
      isShowModule = true;
    }
    // Checked after the tires test, so a batteries path ends with type 4 even when the automotive
    // flag had first set 3.
    if ((searchModel != null && searchModel.getSearchMetaData() != null &&
        searchModel.getSearchMetaData().getCatGroupPath() != null &&
        searchModel.getSearchMetaData().getCatGroupPath().equals(BATTERIES_CAT))) {
      isShowModule = true;
      AUTOMOTIVE_SEARCH_TYPE = 4;
    }

    return isShowModule;
  }

  /**
   * Requests an automotive page with fixed search type 2, plus AUTOMOTIVE_SEARCH_TYPE and
   * catGroupId read at construction. It passes every result to processSearchItemTaskResult without
   * the visibility check that SearchItemTask makes.
   */
  public class SearchItemTaskAutomotive extends GetSearchResultTask {

    public SearchItemTaskAutomotive(Context context, HashMap<String, Object> paramsMap) {
      super(context, 2, pageStartIndex, pageSize, paramsMap,
          AUTOMOTIVE_SEARCH_TYPE, catGroupId);
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      ((BaseActivity) getActivity()).showProgressBar();
    }

    @Override
    protected void onPostExecute(SALResponseModel responseModel) {
      processSearchItemTaskResult(responseModel);
    }

    @Override
    protected void onCancelled() {
      super.onCancelled();
      if (getActivity() != null) {
        ((BaseActivity) getActivity()).hideProgressBar();
      }
    }
  }

  /**
   * Fetches sponsored products for a first page, inserts them into that page's item list in place,
   * and then shows the page.
   */
  private class HookLogicTask extends SearchHookLogicTask {

    private SearchModel mSearchModel;

    public HookLogicTask(SearchModel searchModel, Context context, int searchType, String keyword,
        String category, String maxPrice,
        String minPrice, String brandType) {
      super(context, searchType, keyword, category, maxPrice, minPrice, brandType);
      mSearchModel = searchModel;
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      ((BaseActivity) getActivity()).showProgressBar();
      AkamaiUtility.startEvent("Android_Search_SponsoredProducts");
    }

    @Override
    protected void onPostExecute(SALResponseModel responseModel) {

      if (getActivity() == null) {
        return;
      }

      if (responseModel != null) {
        if (responseModel.getResponseCode() == 200) {//response success
          SearchHookLogicItemModel hookLogicModel = (SearchHookLogicItemModel) responseModel;
          if (hookLogicModel != null && hookLogicModel.getHooklogicItems() != null &&
              hookLogicModel.getHooklogicItems().size() > 0) {
            Logger.i("SearchListFragment", ":" + hookLogicModel.getHooklogicItems().size());
            if (hookLogicModel.getPageBeacon() != null) {
              try {
                Logger.i("HOOKLOGIC", "Firing Search Page Beacon" + hookLogicModel.getPageBeacon());
                HookLogicHelper.fireBeaconUrl(hookLogicModel.getPageBeacon());
              } catch (Exception e1) {
                Logger.e("HOOKLOGIC", "Search Failure with exception" + e1);
              }
            } else {
              Logger.i("HOOKLOGIC", "Search Page Beacon null");
            }
            // The insert positions depend on the number of organic items on the page.
            ArrayList<SearchItemDetail> searchItems = mSearchModel.getItems();
            int loopCount = searchItems.size();
            int index = 3;
            // With 10 or more items, the first sponsored entry goes to index 3 and each later one
            // to index 11. For 10 items and 2 sponsored, they land at 3 and 11, the end of the
            // list.
            if (loopCount > 4 && loopCount >= 10) {
              for (HooklogicItem searchhooklogicitem : hookLogicModel
                  .getHooklogicItems()) {
                SearchItemDetail searchItemDetail = new SearchItemDetail();
                searchItemDetail.setIsHookLogicItem(true);
                searchItemDetail.setSearchHookItem(searchhooklogicitem);
                searchItems.add(index, searchItemDetail);
                index = 11;
              }
            } else if (loopCount >= 4 && loopCount < 10) {
              for (HooklogicItem searchhooklogicitem : hookLogicModel
                  .getHooklogicItems()) {
                SearchItemDetail searchItemDetail = new SearchItemDetail();
                searchItemDetail.setIsHookLogicItem(true);
                searchItemDetail.setSearchHookItem(searchhooklogicitem);
                searchItems.add(index, searchItemDetail);
                index = searchItems.size() - 1;
              }
            } else if (loopCount < 4) {
              for (HooklogicItem searchhooklogicitem : hookLogicModel
                  .getHooklogicItems()) {
                SearchItemDetail searchItemDetail = new SearchItemDetail();
                searchItemDetail.setIsHookLogicItem(true);
                searchItemDetail.setSearchHookItem(searchhooklogicitem);
                searchItems.add(loopCount, searchItemDetail);
                loopCount = searchItems.size() - 1;
              }
            }
          }
          // The page is applied on success, on an error code and on a null response, so organic
          // results appear even when the sponsored request fails.
          applyDataToViews(mSearchModel);
        } else {//response failed
          applyDataToViews(mSearchModel);
        }
      } else {
        applyDataToViews(mSearchModel);
      }
      if (getActivity() != null) {
        ((BaseActivity) getActivity()).hideProgressBar();
      }
      AkamaiUtility.stopEvent("Android_Search_SponsoredProducts");
    }
  }


  /**
   * Uses a task only as a carrier for getCashBackData. It restarts its index at 0 and passes the
   * last applied model and the adapter's current items; nothing is executed in the background
   * here.
   */
  public void updateCashBackdata() {
    GetSearchResultTask searchResultTask = new GetSearchResultTask(getContext(),0,0,null);
    searchResultTask.CASHBACKINDEX = 0;
    searchResultTask.getCashBackData(mSearchdata,mSearchListViewAdapter.getSearchResultItems());
  }

  public void updateCashBackdataOnList() {
    // Posts to the UI thread, so it can be called from a worker thread after cash-back data has
    // been filled in.
    getActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        mSearchListViewAdapter.notifyDataSetChanged();
      }
    });
  }
}
