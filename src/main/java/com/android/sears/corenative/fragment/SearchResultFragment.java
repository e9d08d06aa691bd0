/*
 * Shows product search results. It reads the query, category path, seller, refine state and any
 * earlier search response from the fragment arguments. It then builds either a two-tab host
 * ("AllResults" and "NearestStore") or a single SearchListFragment, each list getting its own
 * argument bundle. The refine button opens RefineDialogFragment, whose answers come back through
 * OnsetRefinedValues and setViewType and are pushed to the list fragment on screen. The header
 * text, count, filters and category path are updated through protected setters, and
 * getSearchRequestData packs the current state into a bundle using the same keys onCreateView
 * reads back.
 */
package com.android.sears.corenative.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;
import androidx.fragment.app.FragmentTransaction;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.builders.SearchViewBuilder;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.helpers.RefineHelper;
import com.android.sears.corenative.member_messaging.MemberMessagingHelper;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.search.AppliedFilters;
import com.android.sears.corenative.modals.search.SearchFilters;
import com.android.sears.corenative.modals.search.SearchMetaDataModel;
import com.android.sears.corenative.modals.search.SearchModel;
import com.android.sears.corenative.modals.search.SearchProductHierarchy;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.third_party_utils.AkamaiUtility;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens for tab switches and for refine dialog results, and keeps the search and refine state
 * between refine rounds so it can be passed to the list fragments and exported again.
 */
@SuppressWarnings({"unused", "InstantiationOfUtilityClass"})
public class SearchResultFragment extends Fragment implements TabHost.OnTabChangeListener,
		RefineDialogFragment.Listener {

	// Assigned only when showTabs is true, so it stays null in the no-tab layout.
	private FragmentTabHost mTabHost;
	String searchString;
	protected TextView tvSearchString;
	TextView tvSearchCount = null;
	ArrayList<SearchFilters> mFilters;
	ArrayList<SearchProductHierarchy> mProductHierarchy;
	// Default sort and price range; prices keep a leading "$" because that form is passed to
	// RefineHelper and the refine dialog.
	String mSelectedSortedBy = "Recommended";
	String mSelectedMinPrice = "$0";
	String mSelectedMaxmaxPrice = "$2000";
	String catSearchPath;
	String catGroupId;

	private ImageView searchResultBanner;

	SearchProductHierarchy mSelectedCategory;
	// Static, so hideRefineBtn can reach it without an instance; it holds the button from the most
	// recently created view.
	private static Button mRefineBtn;
	ArrayList<AppliedFilters> mAppliedFilters;
	// Static view type ("Large" by default), shared by every instance and kept after this fragment
	// is gone.
	public static String mSelectedViewType = "Large";
	private boolean isBrowseFlow;

	private String pageType;
	// Type 6 takes its own path: filters and sort come from the arguments, the shared header query
	// is left alone, and the label shows a category or tag name.
	int searchType = 0;

	String tagLabel;

	private Bundle initialBundle;
	Context context;
	private String mFilterParams;
	private boolean mIsRefine;
	String mParentCatGroupPath = "";
	private boolean searchWithInCategory;

	private boolean showTabs = false;
	private final String TAG = "SearchResultFragment";
	private String sellerId;

	private SALResponseModel responseData;

	private String promoId;

	// Stays -1 until the arguments or the refine dialog supply a rating.
	private int mSelectedUserRating = -1;

	private boolean isNoResultForNearestTab = false;

	private String seoUrlPath;

	private boolean isSellerSearch = false;

	private boolean isLoggedInOnSearch;

	// Created lazily in showMemberMessage; its pending callbacks are dropped in onPause.
	private Handler mMessageHandler;

	public FragmentTabHost getTabHost() {
		return mTabHost;
	}

	@Override
	public void onAttach(final android.content.Context context) {
		super.onAttach(context);
		// Starts a timing event that onResume stops, so it measures the time from attach to the
		// first resume.
		AkamaiUtility.startEvent("Android_Search_ResultCreation");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Login state at the moment the search opened; showMemberMessage compares it with the
		// current state to refresh cashback data.
		isLoggedInOnSearch = IRPSessionUtils.isMemberLoggedIn();
		showTabs = true;
		// Arguments must be present. A non-empty seller id turns this into a seller search without
		// tabs.
		sellerId = getArguments().getString("sellerId");
		if (!TextUtils.isEmpty(sellerId)) {
			showTabs = false;
			isSellerSearch = true;
		}

		seoUrlPath = getArguments().getString("seoUrlPath");
		// When the build's store name matches the literal and the SEO path contains
		// "home-mattresses", the single-list layout is used as well.
		if ((AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS") && !TextUtils.isEmpty(seoUrlPath)
				&& seoUrlPath.contains("home-mattresses")))
			showTabs = false;

		// The host activity must be a MenuDrawerActivity; every cast of context in this class
		// depends on that.
		context = getActivity();
		if (((MenuDrawerActivity) context).mContainer != null)
			((MenuDrawerActivity) context).mContainer.setVisibility(View.VISIBLE);
		if (((MenuDrawerActivity) context).mWebContainer != null)
			((MenuDrawerActivity) context).mWebContainer.setVisibility(View.GONE);
		if (((MenuDrawerActivity) context).prefNotification != null)
			((MenuDrawerActivity) context).prefNotification.setVisibility(View.GONE);
		isBrowseFlow = getArguments().getBoolean("isBrowseFlow");
		searchWithInCategory = getArguments().getBoolean("searchWithInCategory");
		// Pushes a back-stack record that onDestroy pops.
		NavigationHelper.addbackStackRecord(FragmentsTags.SEARCH_RESULT_SCREEN);

	}

	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = null;
		// showTabs is decided in onCreate, so that has to run before this method picks the layout.
		if (showTabs)
			rootView = inflater.inflate(R.layout.fragment_search_result, container, false);
		else
			rootView = inflater.inflate(R.layout.fragment_search_result_no_tabs, container, false);

		Bundle data = getArguments();
		initialBundle = getArguments();
		// The earlier response is optional; when present it is always treated as a SearchModel.
		if (initialBundle.containsKey("baseActivityResponse")) {
			responseData = (SALResponseModel) initialBundle.getSerializable("baseActivityResponse");
		}

		searchString = data.getString("SearchString");
		if (data.containsKey("SearchType")) {
			searchType = data.getInt("SearchType");
		}
		if (data.containsKey("tagLabel")) {
			tagLabel = data.getString("tagLabel");
		}

		// Type 6 leaves the shared header query unchanged.
		if (searchType != 6)
			SearchHeaderFragment.stringQuery = searchString;
		if (data.containsKey("CatGroupPath")) {
			catSearchPath = data.getString("CatGroupPath");
		}
		if (data.containsKey("CatGroupId")) {
			catGroupId = data.getString("CatGroupId");
		}
		if (data.containsKey("promoId")) {
			promoId = data.getString("promoId");
		} else {
			promoId = "";
		}

		// Category id and path from the response metadata win over the ones passed in the
		// arguments.
		if (responseData != null && ((SearchModel) responseData).getSearchMetaDataModel() != null) {
			if (((SearchModel) responseData).getSearchMetaDataModel().getCatGroupId() != null) {
				catGroupId = ((SearchModel) responseData).getSearchMetaDataModel().getCatGroupId();
			}
			if (((SearchModel) responseData).getSearchMetaDataModel().getCatGroupPath() != null) {
				catSearchPath = ((SearchModel) responseData).getSearchMetaDataModel().getCatGroupPath();
			}
		}
		if (data.containsKey("SelectedUserRating")) {
			mSelectedUserRating = data.getInt("SelectedUserRating");
		}

		pageType = data.getString("PageType");
		// For type 6 the filters come under "mFilters" and the sort under "sortBy", and having
		// them marks the search as refined.
		if (searchType == 6) {
			if (data.containsKey("mFilters")) {
				mAppliedFilters = (ArrayList<AppliedFilters>) data.getSerializable("mFilters");
				mSelectedSortedBy = data.getString("sortBy");
				mIsRefine = true;

			}
		}
		if (searchType == 6 && mAppliedFilters != null) {
			try {

				if (data.containsKey("hasPriceFilter") && data.getBoolean("hasPriceFilter", false)) {

					// Finds the price filter by comparing each entry with an AppliedFilters built
					// from the name "Price".
					int priceFilterIndex = mAppliedFilters.indexOf(new AppliedFilters("Price"));
					if (priceFilterIndex > -1) {
						// Example: the label "$25-$50" splits into "$25" and "$50"; the minimum
						// already starts with "$" and is kept, while the maximum is stripped and
						// prefixed again to give "$50". "25-50" becomes "$25" and "$50", and
						// "25$-50" moves the sign to give "$25".
						String priceRangeStr = mAppliedFilters.get(priceFilterIndex).getFilterValue().getLabel();
						if (priceRangeStr.contains("-")) {
							String[] price = priceRangeStr.split("-");
							mSelectedMaxmaxPrice = price[1];
							mSelectedMinPrice = price[0];
							if (mSelectedMinPrice.endsWith("$")) {
								mSelectedMinPrice = mSelectedMinPrice.replace("$", "");
								mSelectedMinPrice = "$" + mSelectedMinPrice;
							} else if (!mSelectedMinPrice.contains("$")) {
								mSelectedMinPrice = "$" + mSelectedMinPrice;
							}
							if (mSelectedMaxmaxPrice.contains("$")) {
								mSelectedMaxmaxPrice = mSelectedMaxmaxPrice.replace("$", "");
							}
							mSelectedMaxmaxPrice = "$" + mSelectedMaxmaxPrice;
						}

					}

				}
				// Builds the query parameter string from the filters, rating and the two price
				// strings.
				mFilterParams = RefineHelper.generateRefineParams(mAppliedFilters, mSelectedUserRating,
						mSelectedMaxmaxPrice, mSelectedMinPrice);
			} catch (NullPointerException nu) {
				nu.printStackTrace();
			}

		}
		seoUrlPath = data.getString("seoUrlPath");
		// Reads the same keys that getSearchRequestData writes, so such a bundle with
		// "haveFilters" true restores the refine state and overrides what the type-6 branch set.
		if (data.containsKey("haveFilters") && data.getBoolean("haveFilters")) {
			if (data.containsKey("appliedFilters")) {
				mAppliedFilters = (ArrayList<AppliedFilters>) data.getSerializable("appliedFilters");
			}
			if (data.containsKey("SearchType")) {
				searchType = data.getInt("SearchType");
			}
			if (data.containsKey("isRefine")) {
				mIsRefine = data.getBoolean("isRefine");
			}
			if (data.containsKey("filterParams")) {
				mFilterParams = data.getString("filterParams");
			}

			if (data.containsKey("SelectedMaxPrice")) {
				mSelectedMaxmaxPrice = data.getString("SelectedMaxPrice");
			}
			if (data.containsKey("SelectedMinPrice")) {
				mSelectedMinPrice = data.getString("SelectedMinPrice");
			}
			if (data.containsKey("SelectedSortedBy")) {
				mSelectedSortedBy = data.getString("SelectedSortedBy");
			}
		}

		// A missing key reads as false.
		isNoResultForNearestTab = data.getBoolean("NoResultForNearestTab");

		tvSearchString = (TextView) rootView.findViewById(R.id.lbl_search_string);
		tvSearchCount = (TextView) rootView.findViewById(R.id.lbl_search_item_count);
		// The header stays hidden until setSearchCount or setSearchStringView shows it.
		tvSearchString.setVisibility(View.INVISIBLE);
		tvSearchCount.setVisibility(View.INVISIBLE);

		if (showTabs)
			mTabHost = (FragmentTabHost) rootView.findViewById(android.R.id.tabhost);
		// Runs after mTabHost is assigned because setupTabs dereferences it when tabs are shown.
		setupTabs();
		mRefineBtn = (Button) rootView.findViewById(R.id.btn_refine);
		// The font is loaded from assets each time the view is created.
		Typeface tf_refine_btn = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Light.ttf");
		mRefineBtn.setTypeface(tf_refine_btn);
		// Stays hidden until setSearchCount shows it.
		mRefineBtn.setVisibility(View.INVISIBLE);
		mRefineBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Create and show the dialog
				RefineDialogFragment refineDialogFragment = new RefineDialogFragment();
				// The filters and hierarchy come from setSearchFilter and are null if no metadata
				// has arrived yet.
				refineDialogFragment.setFilterList(mFilters, mProductHierarchy, getActivity());
				StoreLocationModel location = Util.getSelectedStore(getActivity());
				if (isSellerSearch) {
					refineDialogFragment.setSellerId(sellerId);
				} else {

					refineDialogFragment.setSearchString(searchString);
					refineDialogFragment.setPageType(pageType);
				}
				// showTabs is tested first so the null tab host of the no-tab layout is never
				// touched. Tab index 1 is the store tab.
				boolean nearestStore = showTabs && mTabHost.getCurrentTab() == 1;
				refineDialogFragment.setApiParams(searchType, nearestStore, catSearchPath, location, catGroupId);
				refineDialogFragment.setAppliedFilters(mAppliedFilters, mSelectedCategory, mSelectedSortedBy,
						mSelectedMinPrice, mSelectedMaxmaxPrice, mSelectedViewType, mSelectedUserRating);
				// The dialog reports back through OnsetRefinedValues and setViewType on this
				// fragment.
				refineDialogFragment.setListener(SearchResultFragment.this);
				if (promoId != null && !promoId.isEmpty())
					refineDialogFragment.setPromoId(promoId);

				// The dialog is shown on the activity's fragment manager, not the child manager.
				final FragmentManager manager = ((MenuDrawerActivity) context).getSupportFragmentManager();
				FragmentTransaction ft = manager.beginTransaction();
				refineDialogFragment.show(ft, "Refine");

			}
		});
		searchResultBanner = (ImageView) rootView.findViewById(R.id.search_banner_image);

		// The banner is decided only when a response exists; otherwise it keeps the layout's
		// default visibility.
		if (responseData != null && ((SearchModel) responseData).getSearchMetaDataModel() != null) {

			SearchMetaDataModel searchMetaData = ((SearchModel) responseData).getSearchMetaDataModel();

			String searchMetaAdBannerUrl = Util.getAdBannerFromSearchMetadata(searchMetaData);

			if (searchMetaAdBannerUrl != null && !searchMetaAdBannerUrl.isEmpty()) {
				setAdBanner(searchMetaAdBannerUrl);
			} else
				searchResultBanner.setVisibility(View.GONE);

		}
		return rootView;
	}

	/**
	 * Sets up the "All Results" and nearest/selected store tabs, or a single
	 * result list when tabs are not shown.
	 */
	@SuppressWarnings("static-access")
	public void setupTabs() {

		if (showTabs) {
			mTabHost.setup(getActivity(), getChildFragmentManager(), R.id.tabcontent);
			// One bundle is reused for both tabs, but each addTab gets a copy, so the puts for the
			// store tab do not change the "AllResults" arguments.
			Bundle allResultBundle = new Bundle();
			allResultBundle.putBoolean("NearestStoreTab", false);
			allResultBundle.putInt(SearchViewBuilder.TAB_TYPE, 0);
			allResultBundle.putBoolean("isBrowseFlow", isBrowseFlow);
			if (initialBundle != null)
				allResultBundle.putString("flow", initialBundle.getString("flow"));
			allResultBundle.putSerializable("baseActivityResponse", responseData);
			// create the tab content fragment
			mTabHost.addTab(mTabHost.newTabSpec("AllResults").setIndicator(getTabIndicator("All Results")),
					SearchListFragment.class, new Bundle(allResultBundle));

			allResultBundle.putBoolean("NearestStoreTab", true);
			allResultBundle.putInt(SearchViewBuilder.TAB_TYPE, 1);
			allResultBundle.putBoolean("NoResultForNearestTab", isNoResultForNearestTab);
			// add the fragment tab
			if (Util.getSelectedStore(getActivity()) != null && Util.isStoreSelectedByUser(getActivity())) {
				mTabHost.addTab(mTabHost.newTabSpec("NearestStore").setIndicator(getTabIndicator("Selected Store")),
						SearchListFragment.class, new Bundle(allResultBundle));
			} else {
				mTabHost.addTab(mTabHost.newTabSpec("NearestStore").setIndicator(getTabIndicator("Nearest Store")),
						SearchListFragment.class, new Bundle(allResultBundle));
			}

			mTabHost.setOnTabChangedListener(this);

			// Opens the store tab when that tab had no results or when BaseActivity remembers it
			// as the last tab used.
			if (this.isNoResultForNearestTab
					|| (BaseActivity.mTabId != null
					&& BaseActivity.mTabId.equalsIgnoreCase("NearestStore"))) {
				mTabHost.setCurrentTab(1);
			}
		} else {
			// Without tabs, one list is placed in the same container under
			// SEARCH_RESULT_LIST_SCREEN, the tag setViewType and getSelectedSearchTab look up.
			// commitAllowingStateLoss lets it commit even after state has been saved.
			FragmentManager childFragmentManager = getChildFragmentManager();
			SearchListFragment tabFragment = new SearchListFragment();
			FragmentTransaction ft = childFragmentManager.beginTransaction();
			Bundle noTabBundle = new Bundle();
			noTabBundle.putInt("SearchType", searchType);
			noTabBundle.putBoolean("NearestStoreTab", false);
			noTabBundle.putInt(SearchViewBuilder.TAB_TYPE, 0);
			noTabBundle.putBoolean("isBrowseFlow", isBrowseFlow);
			noTabBundle.putSerializable("baseActivityResponse", responseData);
			noTabBundle.putString("sellerId", initialBundle.getString("sellerId"));
			tabFragment.setArguments(noTabBundle);
			ft.replace(R.id.tabcontent, tabFragment, FragmentsTags.SEARCH_RESULT_LIST_SCREEN);
			ft.commitAllowingStateLoss();
		}

	}

	private View getTabIndicator(String text) {
		// Inflated with no parent, so the layout's root parameters are left for the tab widget to
		// apply.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_indicator, null);
		TextView tv = (TextView) view.findViewById(R.id.tv_tab_title);

		tv.setText(text);
		return view;
	}

	// Parses the HTML, takes the last span found and loads its image source with Picasso at screen
	// width; a height of 0 keeps the aspect ratio. Example: "<img src='x'>" gives one ImageSpan
	// whose source is "x". Any exception, including a last span that is not an ImageSpan, hides
	// the banner.
	protected void setAdBanner(String adBannerUrl) {
		try {
			Spanned span = Html.fromHtml(adBannerUrl);
			SpannableStringBuilder strBuilder = new SpannableStringBuilder(span);

			Object[] spans = strBuilder.getSpans(0, strBuilder.length(), Object.class);

			String url = null;
			if (spans != null && spans.length > 0) {

				Object object = (spans != null) ? spans[spans.length - 1] : null;
				url = ((ImageSpan) object).getSource();

				Picasso.get().load(url).resize(Util.getScreenWidth(context), 0)
						.into(searchResultBanner);

				searchResultBanner.setVisibility(View.VISIBLE);

			} else {
				searchResultBanner.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			searchResultBanner.setVisibility(View.GONE);
			e.printStackTrace();
		}
	}

	protected void hideAdBanner() {
		searchResultBanner.setVisibility(View.GONE);
	}

	@Override
	public void OnsetRefinedValues(ArrayList<AppliedFilters> appliedFilters, String filterParams,
								   SearchProductHierarchy selectedCategory, String selectedSortedBy, String selectedMinPrice,
								   String selectedMaxPrice, int selectedUserRating) {
		// This local shadows the field: the local is what is sent to the list fragment below,
		// while this.mSelectedCategory holds the stored selection.
		SearchProductHierarchy mSelectedCategory = selectedCategory;
		Logger.e(TAG, " : FilterParams  " + filterParams);
		mAppliedFilters = appliedFilters;

		// A category with a different display name replaces the stored one. The same name chosen
		// again leaves the field unchanged and clears only the local, so the list receives a null
		// category.
		if (this.mSelectedCategory != null && selectedCategory != null) {

			if (!this.mSelectedCategory.getDisplayCategoryName()
					.equalsIgnoreCase(selectedCategory.getDisplayCategoryName())) {

				this.mSelectedCategory = selectedCategory;
			} else
				mSelectedCategory = null;
		} else {
			this.mSelectedCategory = selectedCategory;

		}
		this.mSelectedSortedBy = selectedSortedBy;
		this.mSelectedMinPrice = selectedMinPrice;
		this.mSelectedMaxmaxPrice = selectedMaxPrice;
		mSelectedUserRating = selectedUserRating;
		this.mFilterParams = filterParams;

		// Refined if there are filter params, a category other than "Any Category", or any sort
		// value. Example: empty params, no category and sort "Recommended" still give true; only a
		// null sort with nothing else gives false.
		if (mFilterParams != null && mFilterParams.length() > 0)
			mIsRefine = true;
		else if (this.mSelectedCategory != null && !this.mSelectedCategory.getDisplayCategoryName().equalsIgnoreCase("Any Category"))
			mIsRefine = true;
		else if (this.mSelectedSortedBy != null)
			mIsRefine = true;
		else
			mIsRefine = false;
		// If no list fragment is found, the state is kept but nothing is reloaded.
		SearchListFragment fragment = getSelectedSearchTab();

		if (fragment != null) {
			fragment.loadSearchViews(mSelectedViewType);
			// View type first, then the parameters, then loadData, which uses those parameters.
			fragment.setRefineFlowParams(mIsRefine, mAppliedFilters, mFilterParams, mSelectedCategory, mSelectedSortedBy,
					mSelectedMinPrice, mSelectedMaxmaxPrice, catSearchPath, mSelectedUserRating);
			fragment.loadData();
		}

	}

	// Stores the shared view type, then redraws only the list on screen. Both tab branches assume
	// this fragment is registered under SEARCH_RESULT_SCREEN; if the lookup fails, the exception
	// is caught and only the static value changes.
	@Override
	public void setViewType(String viewType) {
		try {
			mSelectedViewType = viewType;
			if (showTabs) {
				SearchListFragment fragment = null;
				if (mTabHost.getCurrentTab() == 0) {
					FragmentManager fm = ((MenuDrawerActivity) context).getSupportFragmentManager();
					Fragment resultFragment = fm.findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN);
					FragmentManager fmChild = resultFragment.getChildFragmentManager();
					fragment = (SearchListFragment) fmChild.findFragmentByTag("AllResults");
					if (fragment != null)
						fragment.loadSearchViews(mSelectedViewType);
				} else if (getActivity() != null) {
					FragmentManager fm = getActivity().getSupportFragmentManager();
					Fragment resultFragment = fm.findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN);
					FragmentManager fmChild = resultFragment.getChildFragmentManager();
					fragment = (SearchListFragment) fmChild.findFragmentByTag("NearestStore");
					if (fragment != null)
						fragment.loadSearchViews(mSelectedViewType);
				}

			} else {
				SearchListFragment fragment = (SearchListFragment) getChildFragmentManager()
						.findFragmentByTag(FragmentsTags.SEARCH_RESULT_LIST_SCREEN);
				if (fragment != null)
					fragment.loadSearchViews(mSelectedViewType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onResume() {
		super.onResume();
		((MenuDrawerActivity) context).hideAppMessage();
		// When the "appMessaging" flag is "true", a member message is scheduled each time the
		// screen resumes.
		if (AppFlagModel.getFlag("appMessaging").equalsIgnoreCase("true")) {
			InitialOfferActivity.showMemberMessage = true;
			showMemberMessage();
		}
		// Ends the timing event started in onAttach.
		AkamaiUtility.stopEvent("Android_Search_ResultCreation");

	}

	public void showMemberMessage() {
		// show appmessaging inside search after 3 seconds
		if (mMessageHandler == null)
			mMessageHandler = new Handler();
		// Runs 3000 ms later unless onPause removes it first, so leaving the screen within three
		// seconds cancels the message.
		mMessageHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				MemberMessagingHelper memberMessagingHelper = new MemberMessagingHelper(context, (MenuDrawerActivity) context, "false");
				// Passes the category path to the helper only when the response metadata has one.
				if (responseData != null && ((SearchModel) responseData).getSearchMetaDataModel() != null
						&& ((SearchModel) responseData).getSearchMetaDataModel().getCatGroupPath() != null)
					memberMessagingHelper
							.setCategory(((SearchModel) responseData).getSearchMetaDataModel().getCatGroupPath());
				memberMessagingHelper.memberMessagingModel("search");
			}
		}, 3000);
		// Requires this fragment to be findable under SEARCH_RESULT_SCREEN in the activity's
		// manager.
		FragmentManager fm = getActivity().getSupportFragmentManager();
		Fragment resultFragment = fm.findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN);
		FragmentManager fmChild = resultFragment.getChildFragmentManager();
		List<Fragment> fragments = fmChild.getFragments();
		// If the login state changed since the search opened and the first child is a list
		// fragment, that list refreshes its cashback data, and the new state is recorded so the
		// refresh happens once per change.
		if (isLoggedInOnSearch != IRPSessionUtils.isMemberLoggedIn() && fragments != null && fragments.size() > 0
				&& fragments.get(0) instanceof SearchListFragment) {
			((SearchListFragment) fragments.get(0)).updateCashBackdata();
			isLoggedInOnSearch = IRPSessionUtils.isMemberLoggedIn();

		}


	}

	@Override
	public void onPause() {
		super.onPause();
		// Removes every pending callback, including the delayed member message.
		if (mMessageHandler != null)
			mMessageHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onTabChanged(String tabId) {

		// The header and refine button stay hidden until the new tab reports its count.
		tvSearchString.setVisibility(View.INVISIBLE);
		tvSearchCount.setVisibility(View.INVISIBLE);

		if (mRefineBtn != null)
			mRefineBtn.setVisibility(View.INVISIBLE);

		// Remembers the store tab in BaseActivity so setupTabs reopens it; any other tab clears
		// the memory.
		if (showTabs && tabId != null && tabId.equalsIgnoreCase("NearestStore")) {
			BaseActivity.setCurrentFragmentTabId("NearestStore");
		} else {
			BaseActivity.setCurrentFragmentTabId(null);
		}

	}

	protected void setSearchCount(int searchCount) {

		if (tvSearchCount != null) {
			tvSearchCount.setVisibility(View.VISIBLE);

			String displaySearchCnt = String.valueOf(searchCount);
			// Example: searchCount = 742 shows "500+". The plural form is still chosen from the real count.
			if (searchCount > 500) {
				displaySearchCnt = "500+";
			}

			// Needs an attached activity; the plural form still follows the real count.
			String strSearch = getActivity().getResources().getQuantityString(R.plurals.search_count, searchCount,
					displaySearchCnt);

			tvSearchCount.setText("" + strSearch);
			// The refine button appears only once a count is known.
			mRefineBtn.setVisibility(View.VISIBLE);
		}
	}

	protected void setSearchStringView(String searchString) {
		String verifyString = "";
		if (tvSearchString != null) {
			try {
				if (searchType == 6) {
					tvSearchString.setVisibility(View.VISIBLE);
					// Reads the field, not the parameter. Example: with catSearchPath
					// "Home|Kitchen|Cookware" the label shows " Cookware".
					if (this.searchString.contains("b-")) {
						if (catSearchPath != null) {
							// Escaped because split takes a regular expression and a bare pipe
							// would match the empty string.
							String moduleSeperator = "\\|";
							String[] categorySplit = catSearchPath.split(moduleSeperator);
							String lastCategory = categorySplit[(categorySplit.length - 1)];

							// URL-decoding turns "%20" and "+" into spaces before HTML entities
							// are resolved.
							tvSearchString.setText(" " + Html.fromHtml(URLDecoder.decode(lastCategory, "UTF-8")));
						}
					} else {
						if (tagLabel != null) {
							tvSearchString.setText(" " + Html.fromHtml(URLDecoder.decode(tagLabel, "UTF-8")));
						}
					}
				} else {
					if (searchString != null) {
						tvSearchString.setVisibility(View.VISIBLE);
						String lowerCase = searchString.toLowerCase();
						// Example: "RED shoes" becomes "Red shoes" and then "Red Shoes " with a
						// trailing space. An empty query or a doubled space makes charAt throw;
						// the catch leaves the label visible with its old text.
						lowerCase = Character.toString(lowerCase.charAt(0)).toUpperCase() + lowerCase.substring(1);
						searchString = lowerCase;
						String[] strCapitalize = searchString.split(" ");
						if (strCapitalize.length > 1) {
							searchString = "";

							for (int i = 0; i < strCapitalize.length; i++) {
								searchString += Character.toString(strCapitalize[i].charAt(0)).toUpperCase()
										+ strCapitalize[i].substring(1) + " ";

							}
							verifyString = searchString;
						} else {
							verifyString = searchString;
						}

						tvSearchString.setText(" " + Html.fromHtml(URLDecoder.decode(verifyString, "UTF-8")));
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else
			tvSearchString.setText("");
	}

	// Shows the raw string at once, then rebuilds the current tab, or tab 0 when there is no tab
	// host.
	public void reloadTab(String searchString) {
		this.searchString = searchString;
		tvSearchString.setText(searchString);
		reloadTab(mTabHost != null ? mTabHost.getCurrentTab() : 0);
	}

	// Only the tab layout is rebuilt. setupTabs may switch to tab 1, so the requested position is
	// set afterwards.
	public void reloadTab(int tabPosition) {

		if (mTabHost != null) {

			setSearchStringView(searchString);
			mTabHost.clearAllTabs();
			setupTabs();
			mTabHost.setCurrentTab(tabPosition);
		}
	}

	// Stores the filters and hierarchy the refine dialog will show. The parent path takes the
	// first non-null category path seen while it is still empty and then stays fixed. Example:
	// "A|B" and then "A|B|C" leave it at "A|B". A null path sets it to null, and it is never
	// filled again.
	protected void setSearchFilter(SearchMetaDataModel searchMetaDataModel,
								   ArrayList<SearchProductHierarchy> productHierarchy, int searchType, String pageType) {

		if (searchMetaDataModel != null && searchMetaDataModel.getFilters() != null) {
			mFilters = searchMetaDataModel.getFilters();
		}
		this.mProductHierarchy = productHierarchy;

		if (searchMetaDataModel != null && searchMetaDataModel.getCatGroupPath() != null) {
			catSearchPath = searchMetaDataModel.getCatGroupPath();
		}

		if (catSearchPath == null) {
			mParentCatGroupPath = null;
		} else {
			if (mParentCatGroupPath != null && mParentCatGroupPath.length() == 0) {
				mParentCatGroupPath = catSearchPath;
			}
		}

		this.searchType = searchType;
		this.pageType = pageType;
	}

	public void setNoResultsSearchString(String searchString) {
		this.searchString = searchString;
	}

	public void setNoResultSearchLbl(String searchString) {

		if (tvSearchString != null) {
			tvSearchString.setText(searchString);
		}

	}

	// Writes the literal count "0" without touching visibility or the refine button.
	public void setNoResultCount() {

		if (tvSearchCount != null) {
			tvSearchCount.setText("" + 0);
		}

	}

	// Static, so it acts on the shared button of the latest view.
	public static void hideRefineBtn() {
		if (mRefineBtn != null)
			mRefineBtn.setVisibility(View.GONE);
	}

	// setSearchCount shows the refine button and hideRefineBtn then hides it, so this order is
	// needed.
	public void setNoScreenResult() {
		setSearchCount(0);
		hideRefineBtn();
		setSearchStringView(searchString);
	}

	public Bundle getInitialBundle() {
		return initialBundle;
	}

	// Exports the state under the keys onCreateView reads. The search type is written under two
	// keys. CatGroupPath is included only for searches within a category, refined searches or a
	// "category" page type, and the refine extras only when mIsRefine is true.
	public Bundle getSearchRequestData() {
		Bundle data = new Bundle();
		data.putString("SearchString", searchString);
		data.putInt("SearchCatGroupPathType", searchType);
		if (tagLabel != null) {
			data.putString("tagLabel", tagLabel);
		}
		data.putBoolean("isRefine", mIsRefine);
		data.putInt("SearchType", searchType);
		if (searchWithInCategory || mIsRefine || "category".equalsIgnoreCase(pageType)) {
			data.putString("CatGroupPath", catSearchPath);
		}
		data.putString("CatGroupId", catGroupId);
		data.putString("SelectedSortedBy", mSelectedSortedBy);
		if (mIsRefine) {
			data.putSerializable("appliedFilters", mAppliedFilters);
			data.putString("filterParams", mFilterParams);
			data.putString("SelectedMaxPrice", mSelectedMaxmaxPrice);
			data.putString("SelectedMinPrice", mSelectedMinPrice);
			data.putString("sortBy", mSelectedSortedBy);
			data.putString("PageType", pageType);

		}
		data.putString("seoUrlPath", seoUrlPath);

		return data;
	}

	public String getParentCategoryGrpPath() {
		return mParentCatGroupPath;
	}

	// Returns null when the fragment is not added. With tabs, the child is looked up by tab tag
	// through this fragment's entry in the activity's manager; without tabs, it is looked up by
	// the single list tag.
	public SearchListFragment getSelectedSearchTab() {
		SearchListFragment slf = null;
		if (!isAdded()) {
			return slf;
		}
		if (showTabs) {
			if (context != null && ((MenuDrawerActivity) context).getSupportFragmentManager() != null
					&& ((MenuDrawerActivity) context).getSupportFragmentManager().findFragmentByTag(
					FragmentsTags.SEARCH_RESULT_SCREEN) != null) {
				if (mTabHost.getCurrentTab() == 1)
					slf = (SearchListFragment) ((MenuDrawerActivity) context).getSupportFragmentManager()
							.findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN).getChildFragmentManager()
							.findFragmentByTag("NearestStore");
				else
					slf = (SearchListFragment) ((MenuDrawerActivity) context).getSupportFragmentManager()
							.findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN).getChildFragmentManager()
							.findFragmentByTag("AllResults");
			}
		} else {
			if (context != null && getChildFragmentManager() != null
					&& getChildFragmentManager().findFragmentByTag(FragmentsTags.SEARCH_RESULT_LIST_SCREEN) != null) {
				slf = (SearchListFragment) getChildFragmentManager()
						.findFragmentByTag(FragmentsTags.SEARCH_RESULT_LIST_SCREEN);
			}
		}

		return slf;
	}

	@Override
	public void onDestroy() {

		// Collapses the activity's search view, hides the progress bar and pops the back-stack
		// record pushed in onCreate, all while the activity is still attached.
		if (((MenuDrawerActivity) getActivity()).searchFragment != null)
			((MenuDrawerActivity) getActivity()).searchFragment.collapseSearchView();
		super.onDestroy();
		((BaseActivity) (getActivity())).hideProgressBar();
		NavigationHelper.popFromBackStack(FragmentsTags.SEARCH_RESULT_SCREEN);
	}
}
