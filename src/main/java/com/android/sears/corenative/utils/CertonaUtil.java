/*
 * Builds request URLs for the recommendation service at CERTONA_BASE_URL and fires its
 * data-collection calls. Each getter passes a page tag, event, scheme and item list to
 * getDataCollectionRecommendationUrl; each fire method sends the result on a new thread and
 * discards the reply. The session id is shared state in the "certona_sessionid" preference:
 * getSessionId creates it lazily and clearContextData blanks it, so the next URL starts a fresh
 * session.
 */
package com.android.sears.corenative.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.helpers.SearchHelper;
import com.android.sears.corenative.modals.search.SearchItemDetail;
import com.android.sears.corenative.modals.search.SearchModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CertonaUtil {
	/**
	 * The base already ends with '?', so the first parameter must be appended without '&'.
	 */
	public static final String CERTONA_BASE_URL = "https://www.res-x.com/ws/r2/resonance.aspx?";
	public static final int REQUEST_TYPE_HOME = 1;
	public static final int REQUEST_TYPE_SEARCH = 2;
	public static final int REQUEST_TYPE_PDP = 3;
	public static final int REQUEST_TYPE_THANK_REVIEW = 4;
	public static final int REQUEST_TYPE_CATEGORY = 5;
	public static final int REQUEST_TYPE_NO_SEARCH_RESULT = 6;
	public static final int REQUEST_PRODUCT_COMPARE = 7;

	public static final String CERTONA_TAG = "CERTONA_TAG";

	/**
	 * Returns the stored Certona session id, creating and storing a new one
	 * if none is saved.
	 */
	public static String getSessionId(Context context) {

		// The empty string written by clearContextData counts as missing here, so the next call
		// stores a new random UUID.
		String sessionId = Util.getStringSharedPreference(context,
				"certona_sessionid");
		if (TextUtils.isEmpty(sessionId)) {
			sessionId = UUID.randomUUID().toString();
			Util.setStringSharedPreference(context,
					"certona_sessionid", sessionId);
		}
		return sessionId;
	}

	public static void clearContextData(Context context) {
		Util.setStringSharedPreference(context, "certona_sessionid",
				"");
	}

	/**
	 * This method returns the tracking id for every call to certona, which is
	 * the Omniture tracking id.
	 */
	public static String getTrackingId(Context context) {
		return OmnitureUtils.returnOmnTrackingId();
	}

	public static String getCustomerId(Context context) {

		// The stored login email is used as the customer id and is URL-encoded when appended.
		return Util
				.getStringSharedPreference(context, "Login Email");
	}

	/**
	 * Use this method to return the app id for certona.
	 */
	public static String getAppId(Context context) {
		String appId = null;
		// Uses the R.string.store resource rather than AndroidConstants.STORE_NAME; any value
		// other than "sears" (any case) takes the secondary app id.
		if (context.getString(R.string.store).equalsIgnoreCase("sears")) {
			appId = "CERTONA_APP_ID_PRIMARY";
		} else {
			appId = "CERTONA_APP_ID_SECONDARY";
		}

		return appId;
	}

	public static String getSearchDataCollectionUrl(Context context,
			List<String> urlsList) {
		// Both values are empty, so the builder omits event, scheme and output, and only links and
		// url=search vary.
		String event = "";
		String scheme = "";
		return getDataCollectionRecommendationUrl(context, "search", event,
				null, scheme, urlsList, null);
	}

	public static void fireSearchDataCollectionUrl(Context context,
			SearchModel model) {
		List<String> urls = new ArrayList<>();
		// For hook-logic items, the part number is taken from the decoded ad product URL; other
		// items supply their part number directly.
		for (SearchItemDetail item : model.getItems()) {
			if (item.isHookLogicItem()) {
				try {
					urls.add(ProductDetailFragment.getPartNumberFromUrl(URLDecoder
							.decode(SearchHelper
									.getProductUrlForHookLogicItem(item
											.getSearchHookItem()
											.getProductAd()))));
				} catch (Exception e) {
					// A failure drops that item, so the list can be shorter than the result set.
					Logger.e(e);
				}
			} else
				urls.add(item.getPartNum());
		}
		String urlToPost = getSearchDataCollectionUrl(context, urls);
		fireUrlOnThread(urlToPost);
	}

	public static String getAddToCartDataCollectionUrl(Context context,
			String itemId) {
		// The item id goes out both as itemid and as the only links entry. With no scheme, no
		// output=json is added.
		String event = "addtocart_op";
		List<String> urls = new ArrayList<String>();
		urls.add(itemId);
		return getDataCollectionRecommendationUrl(context, "product", event,
				itemId, "", urls, null);
	}

	public static void fireAddToCartDataCollectionUrl(Context context,
			String itemId) {
		String urlToPost = getAddToCartDataCollectionUrl(context, itemId);
		fireUrlOnThread(urlToPost);
	}

	public static String getNoSearchDataCollectionUrl(Context context) {
		// Without links, event or scheme, the URL is only appid, trackingId, sessionId, an
		// optional customerId and url=nosearch.
		return getDataCollectionRecommendationUrl(context, "nosearch", "",
				null, "", null, null);
	}

	public static void fireNoSearchDataCollectionUrl(final Context context) {
		String urlToPost = getNoSearchDataCollectionUrl(context);
		fireUrlOnThread(urlToPost);
	}

	public static String getCartDataCollectionUrl(Context context, String itemId) {
		String event = "viewcart";
		// Sends itemid and event=viewcart without any links.
		return getDataCollectionRecommendationUrl(context, "cart", event,
				itemId, "", null, null);
	}

	public static void fireCartDataCollectionUrl(Context context, String itemId) {
		String urlToPost = getCartDataCollectionUrl(context, itemId);
		fireUrlOnThread(urlToPost);
	}

	public static String getOCPDataCollectionUrl(Context context, String itemId,
			String quantity, String price, String total, String transactionId) {
		// The purchase values are appended after the url parameter, which the shared builder
		// always writes last.
		StringBuilder builder = new StringBuilder(getDataCollectionRecommendationUrl(context, "purchase", "purchase",
				itemId, "", null, null));
		builder.append("&qty=").append(quantity);
		builder.append("&price=").append(price);
		builder.append("&total=").append(total);
		builder.append("&transactionid=").append(transactionId);
		return builder.toString();
	}

	public static void fireOCPDataCollectionUrl(Context context, String itemId,
			String quantity, String price, String total, String transactionId) {
		String urlToPost = getOCPDataCollectionUrl(context, itemId, quantity,
				price, total, transactionId);
		fireUrlOnThread(urlToPost);
	}

	/**
	 * A null URL is ignored. Each call starts its own thread, the response is discarded and an
	 * IOException is only logged.
	 */
	private static void fireUrlOnThread(final String url) {
		if (url != null) {

			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						RestClient.httpGet(url);
					} catch (IOException e) {
						Logger.e(e);
					}

				}
			}).start();

		}
	}

	public static String getHomeRecommendationUrl(Context context) {
		String event = "";
		// The non-empty scheme makes the builder add output=json, so this URL requests
		// recommendations rather than only recording an event.
		String scheme = "home1_rr";
		return getDataCollectionRecommendationUrl(context, "home", event, null,
				scheme, null, null);
	}

	/**
	 * This method returns the fully formed URL for firing datacollection call
	 * on product detail page.
	 * 
	 * @param context
	 *            is necessary to fetch certona specific id's from preferences.
	 * @param itemId
	 *            is necessary for data collection.
	 * @return return the URL to fire.
	 */
	public static String getPDPDataCollectionRecommendationUrl(
			Context context, String itemId) {
		String event = "product";
		// Two recommendation schemes are requested together, separated by ';'.
		String scheme = "product1_rr;product2_rr";
		List<String> urlsList = new ArrayList<String>();
		urlsList.add(itemId);
		return getDataCollectionRecommendationUrl(context, "product", event,
				itemId, scheme, urlsList, null);
	}

	/**
	 * This method returns the fully formed URL for firing data collection call
	 * in case of review page.
	 */
	public static String getReviewDataCollectionRecommendationUrl(
			Context context, String packageItemId) {
		String event = "product";
		String scheme = "product1_rr";
		List<String> urls = new ArrayList<>();
		// A null id leaves the list empty, which skips links, and TextUtils.isEmpty skips itemid
		// as well.
		if (packageItemId != null) {
			urls.add(packageItemId);
		}
		return getDataCollectionRecommendationUrl(context, "product", event,
				packageItemId, scheme, urls, null);
	}

	public static String getCategoryRecommendationUrl(Context context,
			String categoryId) {
		String event = "category";
		String scheme = "category1_rr";
		String url = getDataCollectionRecommendationUrl(context, "category",
				event, null, scheme, null, null);
		// categoryid ends up after the url parameter.
		url += "&categoryid=" + categoryId;
		return url;
	}

	/**
	 * The url parameter is a page tag such as "home" or "product", written last as &url=. The
	 * order is links, appid, trackingId, sessionId, optional customerId, event, itemid, exitemid,
	 * scheme with output, then url. Example: urls ["123", "", "456"] gives
	 * "?links=123;456&appid=...".
	 */
	public static String getDataCollectionRecommendationUrl(Context context,
			String url, String event, String itemId, String scheme,
			List<String> urls, String exItemId) {

		boolean containsLinks = false;
		StringBuilder rcDataBuilder = new StringBuilder(CERTONA_BASE_URL);
		String appid = getAppId(context);
		String trackingId = getTrackingId(context);
		String sessionId = getSessionId(context);
		String customerId = getCustomerId(context);

		// A non-empty list whose entries are all empty still writes "links=" with no value and
		// sets containsLinks.
		if (urls != null && urls.size() > 0) {
			StringBuilder linkBuilder = new StringBuilder();
			int count = 0;
			for (String itemUrl : urls) {
				if (!TextUtils.isEmpty(itemUrl)) {
					// count, not the loop position, decides the separator, so skipped empty
					// entries never leave a leading or doubled ';'.
					if (count == 0) {
						linkBuilder.append(itemUrl);
					} else {
						linkBuilder.append(";")
								.append(itemUrl);
					}
					++count;
				}
			}
			rcDataBuilder.append("links=").append(linkBuilder.toString());
			containsLinks = true;
		}

		// Example: with links the result reads "?links=1;2&appid=X"; without links it reads
		// "?appid=X".
		if (containsLinks) {
			rcDataBuilder.append("&appid=").append(appid);
		} else {
			rcDataBuilder.append("appid=").append(appid);
		}

		rcDataBuilder.append("&trackingId=").append(trackingId);
		rcDataBuilder.append("&sessionId=").append(sessionId);

		if (!TextUtils.isEmpty(customerId)) {
			// The customer id is the only value that gets encoded; all other values are appended
			// as given.
			rcDataBuilder.append("&customerId=").append(Uri.encode(customerId));
		}

		if (!TextUtils.isEmpty(event)) {
			rcDataBuilder.append("&event=").append(event);
		}

		if (!TextUtils.isEmpty(itemId)) {
			rcDataBuilder.append("&itemid=").append(itemId);
		}

		if (!TextUtils.isEmpty(exItemId)) {
			rcDataBuilder.append("&exitemid=").append(exItemId);
		}

		if (!TextUtils.isEmpty(scheme)) {
			// output=json is tied to the scheme, so data-collection calls without a scheme never
			// ask for JSON.
			rcDataBuilder.append("&scheme=").append(scheme);
			rcDataBuilder.append("&output=").append("json");
		}

		rcDataBuilder.append("&url=").append(url);

		Logger.d(CERTONA_TAG,
				"getDataCollectionRecommendationUrl URL:: " + rcDataBuilder.toString());

		return rcDataBuilder.toString();
	}
	
	public static String getProductCompareURL (Context context, String url, 
												String event, String itemId, 
												String scheme, String category,
												String prdNo, String blockNo,
												String blockType) {

		StringBuilder rcDataBuilder = new StringBuilder(CERTONA_BASE_URL);
		// The compare URL has its own fixed app id, always sends number=10;3;3 and output=json,
		// and omits links and customerId.
		String appid = "CERTONA_APP_ID_COMPARE";
		String trackingId = getTrackingId(context);
		String sessionId = getSessionId(context);
		
		rcDataBuilder.append("appid=").append(appid);

		rcDataBuilder.append("&trackingId=").append(trackingId);
		rcDataBuilder.append("&sessionId=").append(sessionId);

		if (!TextUtils.isEmpty(scheme)) {
			rcDataBuilder.append("&scheme=").append(scheme);
		}
		
		if (!TextUtils.isEmpty(event)) {
			rcDataBuilder.append("&event=").append(event);
		}

		if (!TextUtils.isEmpty(itemId)) {
			rcDataBuilder.append("&itemid=").append(itemId);
		}
		
		rcDataBuilder.append("&number=").append("10;3;3");
		
		if (!TextUtils.isEmpty(category)) {
			rcDataBuilder.append("&category=").append(category);
		}
		
		rcDataBuilder.append("&url=").append(url);
		rcDataBuilder.append("&prdNo=").append(prdNo);
		rcDataBuilder.append("&blockNo=").append(blockNo);
		rcDataBuilder.append("&blockType=").append(blockType);
		
		rcDataBuilder.append("&output=").append("json");

		Logger.d(CERTONA_TAG,
				"getProductCompare URL:: " + rcDataBuilder.toString());

		return rcDataBuilder.toString();
	}

	public static String getNoSearchResultProductRecommendationUrl(
			Context context) {
		// Matches the no-search data-collection URL except for the nosearch_rr scheme, which also
		// adds output=json.
		return getDataCollectionRecommendationUrl(context, "nosearch", "",
				null, "nosearch_rr", null, null);
	}
}
