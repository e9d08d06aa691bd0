/*
 * Fetches the products of a browse category with a GET and turns the response into a search result
 * model. getUrl appends a query string built from getQueryParams to the browse endpoint.
 * serviceAPI sends the GET, and parse routes a 200 response to SearchParser's static parse and
 * every other outcome to its error parser.
 */
package com.android.sears.corenative.tasks.sal.search_refine;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.SearchParser;
import com.android.sears.corenative.Parser.ServiceNames;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

public class BrowseCategoryTask extends SALApiTask {

	@Override
	protected String getUrl() {
		// The query string comes from the inherited getQueryString applied to the map from
		// getQueryParams.
		return RoutingConstants.getApiIndex()
				+ SALServiceEndpoints.BROWSE_CATEGORY
				+ getQueryString(getQueryParams());
	}
	@Override
	protected RestClientResponseModel serviceAPI() {
		RestClientResponseModel restResponseModel = null;
		try {
			restResponseModel = RestClient.httpGet(getUrl(),
					getRequestHeaders());
		} catch (IOException e) {
			Logger.e(e);
		}
		return restResponseModel;
	}

	@Override
	protected SALResponseModel parse() {
		// This instance is only used on the error path; the success path calls SearchParser's
		// static parse.
		SearchParser searchModel = new SearchParser();
		RestClientResponseModel model = serviceAPI();
		// A null model, left by an IOException in serviceAPI, fails this test and is passed as
		// null to parseErrorResponse, just like a non-200 response.
		if (model != null && model.responseCode == 200) {
			return SearchParser.parse(ServiceNames.BROWSE_CATEGORY, model);
		}
		return searchModel.parseErrorResponse(model);
	}

	public HashMap<String, String> getQueryParams() {
		HashMap<String, String> queryParams = new HashMap<String, String>();
		// urlParams must hold the category group ID at index 0. An empty array throws
		// ArrayIndexOutOfBoundsException while getUrl builds the URL.
		queryParams.put("catGroupId", urlParams[0]);
		queryParams.put("cpcDisableInd", "true");
		queryParams.put("disableBundleInd", "false");
		queryParams.put("storeId", AndroidConstants.STORE_ID);
		return queryParams;

	}
}
