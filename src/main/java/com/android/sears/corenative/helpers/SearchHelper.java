/*
 * Turns search and category deep-link URLs into search-screen arguments and search request
 * parameter maps, and swaps the result screen into the activity's fragment container.
 * showSearchFragmentForUrl pulls the search term, category group id, category levels, SEO path,
 * filters, promo id and sort option out of a URL with the extractor methods, then hands them to
 * showSearchFragmentForParams. That method, like viewAllSellerProduct for seller URLs, pops
 * earlier search-related back-stack entries before adding a new SearchResultFragment under
 * FragmentsTags.SEARCH_RESULT_SCREEN, the tag showSearchResultFragment later looks up.
 * getAdditionalParams and getSellerSearchParams build the key/value maps for a search call from
 * already-extracted values. The class holds no mutable state of its own; the only shared state it
 * touches is the static SearchListFragment.scrollToTop flag and the activity's FragmentManager.
 */
package com.android.sears.corenative.helpers;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.Search;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.SearchListFragment;
import com.android.sears.corenative.fragment.SearchResultFragment;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.search.AppliedFilters;
import com.android.sears.corenative.modals.search.ProductAd;
import com.android.sears.corenative.modals.search.SearchFilterValues;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Helper methods related to search.
 */
public class SearchHelper {

	/**
	 * Log tag passed to every Logger call in this class.
	 */
	private static final String TAG = "BaseActivity";

	/**
	 * Reloads the selected tab of the Search Result Screen, if it is shown.
	 *  @param context
	 */
	public static void showSearchResultFragment(BaseActivity context) {
		// Does nothing unless a fragment registered under the SEARCH_RESULT_SCREEN tag exists and
		// is a SearchResultFragment.
		FragmentManager fragmentManager = context.getSupportFragmentManager();
		Fragment f = fragmentManager
				.findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN);
		if (f != null && f instanceof SearchResultFragment) {

				// The shared static flag is raised before the selected tab is checked, so it stays
				// set even when no tab is selected and nothing is reloaded.
				SearchListFragment.scrollToTop = true;
				SearchResultFragment fragment = (SearchResultFragment) f;
				SearchListFragment fragment2 = fragment.getSelectedSearchTab();
				if (fragment2 != null) {
					if (fragment.getTabHost() != null) {
						// Re-selects the tab index that is already current; only the call is made,
						// and the index itself does not change.
						int selectedTeb = fragment.getTabHost()
								.getCurrentTab();
						fragment.getTabHost().setCurrentTab(selectedTeb);
					}
					// Reloads only the selected tab's list, not the other tabs.
					fragment2.loadData();

			}
		}
	}

	/**
	 * Gets the Required fragment for the deep linked url.
	 * This searches for the place holders in the url.
	 * And accordingly calls the corresponding fragment.
	 * 
	 */
	public static void showSearchFragmentForUrl(BaseActivity context,
			final String url) {

		// Each extractor returns an empty string when its marker is absent. The category group id
		// can also come back null when "catGroupId" appears in the URL text but not as a query
		// parameter.
		String catLevels = SearchHelper.getCatLevelsFromUrl(url);
		String catGroupId = SearchHelper.getCatGroupIdFromUrl(url);
		String searchTerm = SearchHelper.getSearchTermFromUrl(url);

		// Browse (category) flow needs no "search=" or "q=" text and either a group id or levels.
		// For example, a URL with "/b-1020" and no query gives catGroupId "1020" and so true.
		boolean isCatSearch = !url.contains("search=") && !url.contains("q=")
				&& (!TextUtils.isEmpty(catGroupId) || !TextUtils.isEmpty(catLevels));

		// The promo id is read only when "&promoId" appears. A URL whose first parameter is
		// "?promoId=46" passes null here.
		String promoId = (url!=null && url.contains("&promoId"))?getPromoId(url):null;

		String sortOptions = (url!=null && url.contains("&sortOption"))?getSortOption(url):null;
		String seoUrlPath = getSeoUrlPath(url);
		// Drops one leading slash, so "/tools/b-1020" is passed on as "tools/b-1020".
		if(seoUrlPath!=null && seoUrlPath.startsWith("/")){
			seoUrlPath = seoUrlPath.substring(1, seoUrlPath.length());
		}
		// searchWithInCategory is true exactly when a non-empty "levels" value was found.
		showSearchFragmentForParams(context, searchTerm, catGroupId, catLevels, seoUrlPath,
				getAppliedFilterListFromUrl(url), isCatSearch,
				!TextUtils.isEmpty(catLevels),promoId,sortOptions);
	}

	/**
	 * Gets the Required fragment for the deep linked url. This searches for the
	 * place holders in the url. And accordingly calls the corresponding
	 * fragment.
	 * 
	 */
	public static void showSearchFragmentForParams(BaseActivity context,
			String searchString, String catGroupId, String catPath,
			String seoUrlPath, ArrayList<AppliedFilters> filters,
			boolean isBrowseFlow, boolean searchWithInCategory, String promoId, String sortOption) {
		// A new SearchResultFragment is always built; any existing one under the same tag is
		// replaced by the transaction below, not reused.
		FragmentManager fragmentManager = context.getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		SearchResultFragment fragment = null;
		context.getSupportFragmentManager().findFragmentByTag(
				FragmentsTags.SEARCH_RESULT_SCREEN);

		fragment = new SearchResultFragment();

		// Each named entry is popped inclusively, so earlier result, category, no-result and
		// message-center screens leave the back stack before the new result screen is added.
		// popBackStack throws IllegalStateException once the activity state is saved; that is only
		// logged, and the new fragment is still committed.
		try {
			fragmentManager.popBackStack("SearchResultFragment",
					FragmentManager.POP_BACK_STACK_INCLUSIVE);
			fragmentManager.popBackStack(
					"CategorySearchFragment",
					FragmentManager.POP_BACK_STACK_INCLUSIVE);
			fragmentManager.popBackStack("NoSearchResultFragment",
					FragmentManager.POP_BACK_STACK_INCLUSIVE);
			fragmentManager
					.popBackStack("NoSearchResultsForRefineFilters",
							FragmentManager.POP_BACK_STACK_INCLUSIVE);
			fragmentManager.popBackStack(FragmentsTags.MEMBER_MSG_CENTER_FRAGMENT,
					FragmentManager.POP_BACK_STACK_INCLUSIVE);
		} catch (IllegalStateException e) {
			Logger.i(TAG, "IllegalStateException");
		}
		Bundle args = new Bundle();

		// A non-empty promo id is stored as an argument and also becomes an extra AppliedFilters
		// entry, with type, id and kind all "promoId" and the promo id as label and id. A non-null
		// caller list is changed in place; a null list is replaced by a new one.
		if(promoId!=null && !promoId.isEmpty()) {
			args.putString("promoId",promoId);
			AppliedFilters appliedFilter = new AppliedFilters();
			appliedFilter.setFilterType("promoId");
			appliedFilter.setId("promoId");
			appliedFilter.setKind("promoId");
			SearchFilterValues filterValue = new SearchFilterValues();
			filterValue.setLabel(promoId);
			filterValue.setId(promoId);
			appliedFilter.setFilterValue(filterValue);
			if (filters != null) {
				filters.add(appliedFilter);
			}else{
				filters = new ArrayList<AppliedFilters>();
				filters.add(appliedFilter);
			}
		}

		// The group id argument is put only when non-empty, so the fragment sees a missing key
		// rather than "".
		if (!TextUtils.isEmpty(catGroupId)) {
			args.putString("CatGroupId", catGroupId);
		}
		args.putBoolean("isBrowseFlow", isBrowseFlow);
		if(isBrowseFlow) {			
			args.putInt("SearchType", 1);

		}
		args.putString("SearchString", searchString);
		args.putString("seoUrlPath", seoUrlPath);
		args.putBoolean("searchWithInCategory", searchWithInCategory);

		// Runs whenever at least one filter exists, the promo filter included. The refine
		// parameter string comes from RefineHelper with -1 and two nulls. "sortBy" is put here
		// even when the sort option is null.
		if (filters != null && filters.size() > 0) {
			args.putSerializable("appliedFilters", filters);
			String filterParams = RefineHelper.generateRefineParams(
					filters, -1, null,null);
			args.putString("filterParams", filterParams);
			args.putString("sortBy", sortOption);
			args.putBoolean("isRefine", true);
			args.putBoolean("haveFilters", true);
		}

		if (!TextUtils.isEmpty(catPath)) {
			args.putString("CatGroupPath", catPath);
		}
		
		// The sort option is repeated under "SelectedSortedBy" only when it is non-empty.
		if(!TextUtils.isEmpty(sortOption)) {
			args.putString("SelectedSortedBy", sortOption);
		}

		// The final SearchType: 0 with page type "keyword" only for a non-empty search string
		// outside browse flow. Every other case, including an empty string with no category, is 1
		// with "category". This put replaces the earlier SearchType.
		if (!TextUtils.isEmpty(searchString) && !isBrowseFlow) {
			args.putInt("SearchType", 0);
			args.putString("PageType", "keyword");
		} else {
			args.putInt("SearchType", 1);
			args.putString("PageType", "category");
		}
		fragment.setArguments(args);
		// Adding under SEARCH_RESULT_SCREEN is what lets showSearchResultFragment find this
		// screen. The back-stack name matches the first entry popped above, so repeated searches
		// do not pile up result screens.
		fragmentTransaction.replace(R.id.container_fragment, fragment,FragmentsTags.SEARCH_RESULT_SCREEN);
		fragmentTransaction.addToBackStack("SearchResultFragment");
		// commitAllowingStateLoss lets the commit go ahead after the activity state is saved, at
		// the cost that this transaction may be lost if the activity is restored.
		fragmentTransaction.commitAllowingStateLoss();
	}

	/*
	 * Returns the search term given after "search=" in the url, or an empty string.
	 */
	public static String getSearchTermFromUrl(final String url) {
		
		// The term runs from the first '=' in the whole URL up to the first '?'; failing that, up
		// to the first "%3F"; failing that, to the end. For example, "search=tv%3Fa=1" gives "tv".
		// Any exception from substring leaves the empty result.
		String searchKey = "";
		
		if (url.contains("search=")) {
			try {
				searchKey = url.contains("?") ? url.substring(url.indexOf("=") + 1, url.indexOf("?")) : 
					(url.contains("%3F") ? url.substring(url.indexOf("=") + 1, url.indexOf("%3F")) : url.substring(url.indexOf("=") + 1));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return searchKey;
	}

	/**
	 * Gets CataGroupId From Url
	 * 
	 * @param url
	 * @return String
	 */
	public static String getCatGroupIdFromUrl(final String url) {

		String catGroupId = "";
		if(url!=null && url.contains("b-")) {
			String urlPath = url.contains("?") ? url.substring(0, url.indexOf("?")) : url;
			if (urlPath.length() > 0) {
				String[] pathItems = urlPath.split("/");

				if (pathItems != null && pathItems.length > 0) {
					for (String path : pathItems) {
						if (path.contains("b-") && path.startsWith("b-")) {
							catGroupId = path.substring(path.indexOf("b-") + 2);
							break;
						}
					}
				}
			}else {
				Logger.e(TAG, "urlPath length less then 0");
			}
		}


		// if catGroup Id contains in Query Params
		if (url.contains("catGroupId")) {
			// A catGroupId query parameter, decoded by Uri, overrides an id taken from the path.
			// It is null when the text "catGroupId" occurs but no such parameter exists.
			Uri uri = Uri.parse(url);
			catGroupId = uri.getQueryParameter("catGroupId");
		}

		return catGroupId;

	}

	/**
	 * Gets CatLevels From Url
	 * 
	 * @param url
	 * @return category level
	 */
	public static String getCatLevelsFromUrl(final String url) {

		// Returns the decoded "levels" query parameter, or null when "levels" appears only
		// elsewhere in the URL. A SKIP_LEVEL redirect, like any URL without "levels", yields the
		// empty string.
		String catLevles = "";
		Uri uri = Uri.parse(url);

		if (url != null && url.contains("levels")) {

			catLevles = uri.getQueryParameter("levels");

		} else if (url!=null && url.contains("redirectType")
				&& "SKIP_LEVEL".equalsIgnoreCase(uri.getQueryParameter("redirectType"))) {
		}
		return catLevles;
	}

	/**
	 * Gets CatLevels From Url
	 * 
	 * @param url
	 * @return category level
	 */
	public static String getCatLevelsFromCat(final String url) {

		// A SKIP_LEVEL redirectType is tested first, so it yields "" even when a Category
		// parameter is present. Otherwise the result is the decoded Category parameter, or "" when
		// the text "Category" is absent.
		String catLevles = "";
		Uri uri = Uri.parse(url);
		if (url!=null && url.contains("redirectType")
				&& "SKIP_LEVEL".equalsIgnoreCase(uri.getQueryParameter("redirectType"))) {

		}else if (url != null && url.contains("Category")) {
			catLevles = uri.getQueryParameter("Category");
		} else {
			catLevles = "";
		}

		return catLevles;
	}

	/**
	 * returns seo url path
	 * 
	 * @param url
	 * @return String
	 */
	private static String getSeoUrlPath(String url) {
		// When the app's index is https, http URLs are upgraded first so the https base and index
		// prefixes below can match. A null URL throws inside the try and ends as "".
		try {
			if (url.contains("http://")
					&& RoutingConstants.INDEX.startsWith("https://")) {
				url = url.replaceAll("http://", "https://");
			}

			if (url.contains("/b-")) {
				String baseUrl = "https://www.store-one.example/";
				if(AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
					baseUrl = "https://www.store-two.example/";
				}
				if (url.contains(baseUrl)) {
					url = url.replace(baseUrl, "");
				}
				if (url.startsWith("file:///")) {
					url = url.replace("file:///", "");
				}
				if (url.startsWith(RoutingConstants.INDEX)) {
					url = url.replace(RoutingConstants.INDEX, "");
				}

				int pathEndIndex = 0;
				// URLs with "tagLabel" or a BRAT_RULE redirect keep their whole remainder, query
				// included. Others are cut at the first '?', so "tools/b-1020?x=1" becomes
				// "tools/b-1020".
				if(url.contains("tagLabel") || url.contains("redirectType=BRAT_RULE")) {
					pathEndIndex = url.length();
				} else if (url.contains("?")) {
					pathEndIndex = url.indexOf("?");
				} else {
					pathEndIndex = url.length();
				}
				// An index of 0 means the remainder began with '?', which gives an empty path.
				if (pathEndIndex > 0) {
					url = url.substring(0, pathEndIndex);
				} else {
					url = "";
				}
			} else if(url.toLowerCase().contains("car batteries")||url.toLowerCase().contains("tires")) {
				return url;
			} else {
				url = "";
			}
		} catch (Exception e) {
			Logger.e(e);
			url = "";
		}
		return url;
	}

	/**
	 * Gets AppliedFilterList From URL
	 * 
	 * @param url
	 * @return ArrayList<AppliedFilters>
	 */
	public static ArrayList<AppliedFilters> getAppliedFilterListFromUrlForNarrowBy(
			final String url) {

		String urlValue = url;

		// Every "%20" becomes '+' before parsing. URLDecoder.decode below then turns '+' into a
		// space.
		if (urlValue.contains("%20")) {
			urlValue = urlValue.replaceAll("%20","+");
		}

		Uri uri = Uri.parse( urlValue );
		// Stays null when there is no non-empty "filterList" parameter. It becomes an empty list
		// when the listed kinds carry no values.
		ArrayList<AppliedFilters> afList = null;

		if (urlValue != null && urlValue.contains("filterList")) {
			if (uri != null) {
				String fliterList = uri.getQueryParameter("filterList");
				if (fliterList != null && !fliterList.isEmpty()) {

					// "filterList" names the filter kinds, separated by '|'. Each kind is then
					// read as its own query parameter, and every value it carries becomes a
					// separate filter.
					String[] filterKindList = fliterList.split("\\|");

					if (filterKindList != null && filterKindList.length > 0) {
						afList = new ArrayList<AppliedFilters>();
						for (String filterKind : filterKindList) {

							if (!TextUtils.isEmpty(filterKind)) {

								List<String> filtersList = uri
										.getQueryParameters(filterKind);

								for (String filterValue : filtersList) {
									if (!TextUtils.isEmpty(filterValue)) {
										// Price ranges without '$' get one after the low bound:
										// "10-50" becomes "10$-50". Only the first two parts are
										// kept, so "10-50-90" also becomes "10$-50".
										if (filterKind.equalsIgnoreCase("Price")
												&& ! filterValue.contains("$")) {
											String splitArray[] = filterValue.split("-");
											if (splitArray != null && splitArray.length > 1) {
												filterValue = splitArray[0] + "$"
														+ "-" + splitArray[1];
											}
										}
										AppliedFilters appliedFilters = new AppliedFilters();
										appliedFilters.setKind(filterKind);
										SearchFilterValues filterValues = new SearchFilterValues();
										try {
											// If the encoding is unsupported, the raw value is
											// kept as label and id.
											filterValue = URLDecoder.decode(filterValue, "utf-8");
										} catch (UnsupportedEncodingException e) {
											e.printStackTrace();
										}
										filterValues.setLabel(filterValue);
										filterValues.setId(filterValue);
										appliedFilters
												.setFilterValue(filterValues);
										afList.add(appliedFilters);
									}
								}

							}
						}
					}
				}
			}
		}
		return afList;
	}

	/**
	 * Gets AppliedFilterList From URL
	 * 
	 * @param url
	 * @return ArrayList<AppliedFilters>
	 */
	public static ArrayList<AppliedFilters> getAppliedFilterListFromUrl(
			final String url) {
		String urlValue = url;
		// Spaces are escaped to "%20" so Uri.parse receives an encoded query string.
		if (urlValue.contains(" ")) {
			urlValue = urlValue.replaceAll(" ", "%20");
		}
		if (urlValue.contains("%20")) {
			urlValue =  urlValue;
		}
		Uri uri = Uri.parse( urlValue );
		ArrayList<AppliedFilters> afList = null;

		if (urlValue != null && urlValue.contains("filterList")) {
			if (uri != null) {
				String fliterList = uri.getQueryParameter("filterList");
				if (fliterList != null && !fliterList.isEmpty()) {

					String[] filterKindList = fliterList.split("\\|");

					if (filterKindList != null && filterKindList.length > 0) {
						afList = new ArrayList<AppliedFilters>();
						for (String filterKind : filterKindList) {

							if (!TextUtils.isEmpty(filterKind)) {

								List<String> filtersList = uri
										.getQueryParameters(filterKind);

								// When getQueryParameters finds nothing but getQueryParameter
								// returns a non-empty value for the same kind, that single value
								// is used.
								if(filtersList.size()==0
										&& uri.getQueryParameter(filterKind)!=null
										&& !uri.getQueryParameter(filterKind).isEmpty()) {
									filtersList = Arrays.asList(uri.getQueryParameter(filterKind));
								}

								for (String filterValue : filtersList) {
									if (!TextUtils.isEmpty(filterValue)) {
										if (filterKind.equalsIgnoreCase("Price")
												&& ! filterValue.contains("$")) {
											String splitArray[] = filterValue.split("-");
											if (splitArray != null && splitArray.length > 1) {
												filterValue = splitArray[0] + "$"
														+ "-" + splitArray[1];
											}
										}
										// encode filter values containing '+' so the '+' survives the decode below
										if(filterValue.contains("+")){
											try {
												filterValue = URLEncoder.encode(filterValue, "utf-8");
											} catch (UnsupportedEncodingException e) {
												e.printStackTrace();
											}
										}
										AppliedFilters appliedFilters = new AppliedFilters();
										appliedFilters.setKind(filterKind);
										SearchFilterValues filterValues = new SearchFilterValues();
										try {
											// A malformed escape (IllegalArgumentException) or an
											// unsupported encoding leaves the value as it was.
											filterValue = URLDecoder.decode(filterValue, "utf-8");
										} catch (UnsupportedEncodingException | IllegalArgumentException e) {
											e.printStackTrace();
										}
										filterValues.setLabel(filterValue);
										filterValues.setId(filterValue);
										// Values are marked selected here, unlike the NarrowBy
										// variant above.
										filterValues.isSelected = true;
										appliedFilters
												.setFilterValue(filterValues);
										afList.add(appliedFilters);
									}
								}

							}
						}
					}
				}
			}
		}
		return afList;
	}

	/**
	 * Builds the extra request parameters for a search call.
	 */
	public static HashMap<String, Object> getAdditionalParams(Context context,
			String searchKey, String categoryPath, String cataGroupId,
			int searchType, String recommendStr, String filterAppliedStr,
			int prevPagerIndex, String selectedFilterApiValue,
			boolean isRefinedByKueez, boolean isStoreFilterApplied,
			StoreLocationModel storeDetails, String seoUrlPath, String kueezBrat) {

		// storeKey starts as the R.string.store resource and is sent as "store" at the end. It is
		// cleared, and so omitted, in the refine flow and for searchType 1.
		HashMap<String, Object> additionalParams = new HashMap<String, Object>();

		String storeKey = context.getResources().getString(R.string.store);
		// Without the store filter, shopMyStoreInd is "false", and a type-2 search with store
		// details sends the store number as storeId. With the filter and details, the number goes
		// out as unitNumber.
		if(!isStoreFilterApplied){
			additionalParams.put("shopMyStoreInd","false");
		}
		if (isStoreFilterApplied && storeDetails != null) {
			additionalParams.put("unitNumber", storeDetails.getStoreNumber());
		}
		if(!isStoreFilterApplied && searchType == 2 && storeDetails != null){
			additionalParams.put("storeId", storeDetails.getStoreNumber());
		}
		
		// Spaces become "%20" and '/' becomes '[': "a/b c" is sent as "a[b%20c". A null key leaves
		// q null wherever it is put.
		String searchKey_encode = null;
		if (searchKey != null) {
			searchKey_encode = searchKey.replace(" ", "%20");
			if(searchKey_encode.contains("/")) {
				searchKey_encode = searchKey_encode.replace("/", "[");
			}
		}
		if (categoryPath != null) {
			// The category path is URL-encoded through Search.urlEncode, with "%2C" turned back
			// into commas.
			additionalParams.put("catGroupPath", Search.urlEncode(categoryPath).replaceAll("%2C", ","));
		}

		if (!TextUtils.isEmpty(seoUrlPath)) {
			additionalParams.put("seoURLPath", seoUrlPath);
		}

		// In the refine flow, type 6 sends the tag label. Otherwise a category path or group id
		// forces type 1 and sends q only for a "keyword" recommendation, while neither forces type
		// 0 with q. searchType is a local copy, so the change only steers the branches below.
		if (isRefinedByKueez) {
			if (searchType == 6) {
				additionalParams.put("tagLabel", kueezBrat);
				additionalParams.put("includeFiltersInd", "true");

			} else {
				if (categoryPath != null || cataGroupId != null) {
					if ("keyword".equalsIgnoreCase(recommendStr)) {
						additionalParams.put("q", searchKey_encode);
					}
					searchType = 1;
				} else {
					additionalParams.put("q", searchKey_encode);

					searchType = 0;
				}
			}
			// The filter value is URL-encoded with "%24" turned back into '$': "10$-50" is sent as
			// "10$-50". An encoding failure is printed, and no filter is put.
			if (selectedFilterApiValue != null && selectedFilterApiValue.length() > 0) {
				try{
					String encodedFiltersPairs = URLEncoder.encode(selectedFilterApiValue, "utf-8");
				if (encodedFiltersPairs.contains("%24")) {
						encodedFiltersPairs = encodedFiltersPairs.replace("%24", "$");
					}
					additionalParams.put("filter", encodedFiltersPairs);
				} catch(Exception e){
					e.printStackTrace();
				}
			}
			storeKey = null;
			additionalParams.put("refineFlow", true);
		}

		// Known sort labels, matched without case, map to API constants; any other non-empty label
		// is passed through as is. An empty or null label gives ORIGINAL_SORT_ORDER.
		if(!TextUtils.isEmpty(filterAppliedStr)) {
			if(filterAppliedStr.equalsIgnoreCase("Recommended")) {
				additionalParams.put("sortBy", "ORIGINAL_SORT_ORDER");
			} else if(filterAppliedStr.equalsIgnoreCase("Price(Low to High)") ) {
				additionalParams.put("sortBy", "PRICE_LOW_TO_HIGH");
			} else if(filterAppliedStr.equalsIgnoreCase("Price(High to low)")) {
				additionalParams.put("sortBy", "PRICE_HIGH_TO_LOW");
			}else if(filterAppliedStr.equalsIgnoreCase("Top Seller")) {
				additionalParams.put("sortBy", "UNITS_HIGH_TO_LOW");
			}else if(filterAppliedStr.equalsIgnoreCase("Most Viewed")) {
				additionalParams.put("sortBy", "VIEWS_HIGH_TO_LOW");
			}else if(filterAppliedStr.equalsIgnoreCase("Top Rated")) {
				additionalParams.put("sortBy", "RATING_HIGH_TO_LOW");
			}else{
				additionalParams.put("sortBy", filterAppliedStr);
			}
		} else{
			additionalParams.put("sortBy", "ORIGINAL_SORT_ORDER");
		}

		// Category search sends catGroupId only when no path was given, because the path already
		// identifies the category. It never sends the store key. regPriceInd is a Boolean here,
		// while the other flags are Strings.
		if (searchType == 1) {
			additionalParams.put("regPriceInd", true);
			additionalParams.put("discoverySearchInd", "false");
			additionalParams.put("includeFiltersInd", "true");
			if(categoryPath == null && cataGroupId != null ){
				additionalParams.put("catGroupId",cataGroupId);	
			}
			storeKey = null;
		} else if(searchType == 6) {
			additionalParams.put("discoverySearchInd","true");
			additionalParams.put("includeFiltersInd", "true");
			additionalParams.put("tagLabel", kueezBrat);
			if(categoryPath != null ){
				additionalParams.put("catGroupPath", Search.urlEncode(categoryPath).replaceAll("%2C", ","));
			}
			if(cataGroupId != null ){
				additionalParams.put("catGroupId",cataGroupId);
			}
		} else if (prevPagerIndex > 1) {
			additionalParams.put("discoverySearchInd", "false");

			if(searchType != 6) {
				additionalParams.put("q", searchKey_encode);
			} else {
				additionalParams.put("tagLabel", kueezBrat);
			}
			additionalParams.put("includeFiltersInd", "true");
			if (TextUtils.isEmpty(cataGroupId)
					&& TextUtils.isEmpty(categoryPath)) {
				additionalParams.put("whiteListCacheLoad", "true");
			}
		} else {

			additionalParams.put("includeFiltersInd", "true");

			if (categoryPath != null) {
				additionalParams.put("discoverySearchInd", "false");
			} else {
				additionalParams.put("discoverySearchInd", "true");
			}

			if(searchType != 6) {
				additionalParams.put("q", searchKey_encode);
			} else {
				additionalParams.put("tagLabel", kueezBrat);
			}

			if (TextUtils.isEmpty(cataGroupId)
					&& TextUtils.isEmpty(categoryPath)) {
				additionalParams.put("whiteListCacheLoad", "true");
			}
		}

		if (storeKey != null) {
			additionalParams.put("store", storeKey);
		}

		return additionalParams;
	}


	public static boolean isSellerSearchUrl(String url){
		// True only when the URL contains both "/seller/" and "search=".
		if(url.contains("/seller/") && url.contains("search=")){
			return true;
		}
		return false;
	}

	/**
	 * returns sellerId from searchKey
	 * <br/>for151956/seller/3714/88-Air-Conditioners/c-4052272
	 * <br/>OutPut 3714
	 * @param url
	 * @return
	 */
	public static String getSellerId(Context context, String url) {
		// Null when the URL has no "/seller/". A URL ending right after "/seller/" gives an empty
		// id.
		String sellerId = null;
		
		if(url.contains("/seller/")){
			// The id is the segment after "/seller/". ".../seller/3714/88-Air..." gives "3714". The
			// id ends at the next '/', '?', '&' or '#', or at the end of the url.
			int indexStart = url.indexOf("/seller/")+"/seller/".length();
			int indexEnd = indexStart;
			while (indexEnd < url.length() && "/?&#".indexOf(url.charAt(indexEnd)) < 0) indexEnd++;
			sellerId = url.substring(indexStart, indexEnd);
		}
		return sellerId;
	}

	public static HashMap<String, Object> getSellerSearchParams(
			Context context, String sellerId, String catGroupPath, String recommendSortStr, String refineSearch,boolean isOnlyFilter) {
		// storeId, catalogId, sellerId and includeFiltersInd are always put. filterOnly is put
		// only when isOnlyFilter is set.
		HashMap<String, Object> hashMap =  new HashMap<String, Object>();
		String storeId = "";
		String catalogId = "";
		// Any store other than "brivatia", in any case, gets the second pair of ids.
		if(context.getResources().getString(R.string.store).equalsIgnoreCase("brivatia")){
			storeId = "10151";
			catalogId = "10104";
		}else{
			storeId = "10153";
			catalogId = "12605";
		}
		hashMap.put("storeId",storeId);
		hashMap.put("catalogId", catalogId);
		hashMap.put("sellerId", sellerId);
		if(!TextUtils.isEmpty(catGroupPath)){
			hashMap.put("catGroupPath", Search.urlEncode(catGroupPath).replaceAll("%2C", ","));
		}
		// Any non-empty label is put first and then overwritten below: unknown labels end as
		// ORIGINAL_SORT_ORDER, unlike getAdditionalParams, which passes them through.
		if(!TextUtils.isEmpty(recommendSortStr)){
			hashMap.put("sortBy", recommendSortStr);
		}
		if(recommendSortStr!=null) {
			if(recommendSortStr.equalsIgnoreCase("Recommended")) {
				hashMap.put("sortBy", "ORIGINAL_SORT_ORDER");
			} else if(recommendSortStr.equalsIgnoreCase("Price(Low to High)") ) {
				hashMap.put("sortBy", "PRICE_LOW_TO_HIGH");
			} else if(recommendSortStr.equalsIgnoreCase("Price(High to low)")) {
				hashMap.put("sortBy", "PRICE_HIGH_TO_LOW");
			}else if(recommendSortStr.equalsIgnoreCase("Top Seller")) {
				hashMap.put("sortBy", "UNITS_HIGH_TO_LOW");
			}else if(recommendSortStr.equalsIgnoreCase("Most Viewed")) {
				hashMap.put("sortBy", "VIEWS_HIGH_TO_LOW");
			}else if(recommendSortStr.equalsIgnoreCase("Top Rated")) {
				hashMap.put("sortBy", "RATING_HIGH_TO_LOW");
			}else{
				hashMap.put("sortBy", "ORIGINAL_SORT_ORDER");
			}
		} else{
			hashMap.put("sortBy", "ORIGINAL_SORT_ORDER");
		}
		hashMap.put("includeFiltersInd",true);
		if(isOnlyFilter){
			hashMap.put("filterOnly",true);
		}
		// Same encoding as the search filter: URL-encoded with "%24" restored to '$'. On failure,
		// no filter is put.
		if (refineSearch != null && refineSearch.length() > 0) {
			try{
				String encodedFiltersPairs = URLEncoder.encode(refineSearch, "utf-8");
			if (encodedFiltersPairs.contains("%24")) {
					encodedFiltersPairs = encodedFiltersPairs.replace("%24", "$");
				}
				hashMap.put("filter", encodedFiltersPairs);
			} catch(Exception e){
				e.printStackTrace();
			}
		}

		return hashMap;
	}

	public static void viewAllSellerProduct(BaseActivity activity, String searchkey) {
		// sellerId is null when the key has no "/seller/"; the fragment then receives a null
		// seller id.
		String sellerId = getSellerId(activity,searchkey);

		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		// Clears the same back-stack entries as showSearchFragmentForParams, so a seller listing
		// also replaces any earlier result screen.
		try{
			fragmentManager.popBackStack("SearchResultFragment",FragmentManager.POP_BACK_STACK_INCLUSIVE);
			fragmentManager.popBackStack("CategorySearchFragment",FragmentManager.POP_BACK_STACK_INCLUSIVE);
			fragmentManager.popBackStack("NoSearchResultFragment",FragmentManager.POP_BACK_STACK_INCLUSIVE);
			fragmentManager.popBackStack("NoSearchResultsForRefineFilters",FragmentManager.POP_BACK_STACK_INCLUSIVE);
			fragmentManager.popBackStack(FragmentsTags.MEMBER_MSG_CENTER_FRAGMENT,FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}catch (IllegalStateException e){
			Logger.i(TAG, "IllegalStateException");
		}
		SearchResultFragment fragment = new SearchResultFragment();
		Bundle arg = new Bundle();

		arg.putString("sellerId", sellerId);
		// Seller listings carry only the seller id and SearchType 5, with no search term, category
		// or filters.
		arg.putInt("SearchType", 5);
		fragment.setArguments(arg);
		fragmentTransaction.replace(R.id.container_fragment, fragment, FragmentsTags.SEARCH_RESULT_SCREEN);
		fragmentTransaction.addToBackStack("SearchResultFragment");
		fragmentTransaction.commitAllowingStateLoss();
	}

	public static Double getformatedPrice(final Context context,final String price) {
		// The result of Util.getOnlyDigits is parsed as a double. Parse failures are not caught
		// and reach the caller.
		String onlyDigits = Util.getOnlyDigits(price);
		return Double.parseDouble(onlyDigits);
	}

	public static String getProductUrlForHookLogicItem(ProductAd productAd) {
		// Returns "" unless the product page has a "&dest=" parameter.
		String productDetailId = "";
		String productPage = productAd.getProductPage();
		if (productPage.contains("&dest=")) {
			String oldStore = "http%3a%2f%2fwww.store-one.example%2f";
			if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
				oldStore = "http%3a%2f%2fwww.store-two.example%2f";
			} else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA")) {
				oldStore = "http%3a%2f%2fwww.store-one.example%2f";
			}
			// The dest value runs up to the next '&'. The lowercase percent-encoded old store
			// prefix, picked by STORE_NAME, is removed, and the app index is prepended. For
			// example, dest "<prefix>p%2f123&x=1" becomes the index plus "p%2f123", still
			// percent-encoded.
			String array[] = productPage.split("&dest=");
			if (array != null && array.length >= 2) {
				String varDestStr = array[1];
				String destStr = varDestStr.contains("&") ? varDestStr
						.substring(0, varDestStr.indexOf("&")) : varDestStr;
				destStr = destStr.replace(oldStore, "");
				productDetailId = RoutingConstants.INDEX + destStr;
			}
		}
		return productDetailId;

	}
	
	
	public static String getPromoId(String url) {
		String promoId = null;
		try{
			if(url!=null && !url.isEmpty() && url.contains("promoId")){
				// With no '?', indexOf gives -1, so the whole URL is scanned.
				String fragmentString = url.substring(url.indexOf("?") + 1);//ipaddress/deals/v1/category?promoId=46&=;
				StringTokenizer tokenizer = new StringTokenizer(fragmentString, "&");
				String firstToken = "";
				while (tokenizer.hasMoreTokens()) {
					firstToken = tokenizer.nextToken();
					// Tokens match by substring, and a later match overwrites an earlier one. In
					// "?promoId=46&x=1" the result is "46", the text after the token's first '='.
					// Exceptions are swallowed and leave null.
					if(firstToken!=null && firstToken.contains("promoId") && firstToken.contains("=")){
						promoId = firstToken.substring(firstToken.indexOf("=")+1, firstToken.length());
					}
				}
			}
		}catch(Exception e){
			// malformed url: no promo id
		}
		return promoId;
	}
	
	
	public static String getSortOption(String url) {
		String sortOption = null;
		try{
			if(url!=null && !url.isEmpty() && url.contains("sortOption")){
				// With no '?', the whole URL is scanned.
				String fragmentString = url.substring(url.indexOf("?") + 1);//ipaddress/deals/v1/category?promoId=46&=;
				StringTokenizer tokenizer = new StringTokenizer(fragmentString, "&");
				String firstToken = "";
				while (tokenizer.hasMoreTokens()) {
					firstToken = tokenizer.nextToken();
					// Tokens match by substring, and the last matching token wins:
					// "?a=1&sortOption=PRICE" gives "PRICE". Exceptions are swallowed and leave
					// null.
					if(firstToken!=null && firstToken.contains("sortOption") && firstToken.contains("=")){
						sortOption = firstToken.substring(firstToken.indexOf("=")+1, firstToken.length());
					}
				}
			}
		}catch(Exception e){
			// malformed url: no sort option
		}
		return sortOption;
	}
}
