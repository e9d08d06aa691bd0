/*
 * Loads top-product promotions for the carousel as a TecApiTask. getUrl picks a base address by
 * store name and appends a query built from six urlParams. serviceAPI sends a GET with a
 * User-Agent header. parse always returns a model: the parsed result on a 200 response, otherwise
 * the parser's error model, even when the request produced no response at all.
 */
package com.android.sears.corenative.tasks.tec;

import com.android.sears.basemodule.models.TecResponseModel;
import com.android.sears.basemodule.tasks.TecApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.ServiceNames;
import com.android.sears.corenative.Parser.tec.TecPromoParser;
import com.android.sears.corenative.constants.NetworkUrls;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.constants.TecServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;

import java.io.IOException;
import java.util.HashMap;

public class TecTopProductTask extends TecApiTask {

	@Override
	protected String getUrl() {
		StringBuilder urlToLoad = new StringBuilder();

		// The store name picks the base URL. For a store that is neither SEARS nor BRIVATIA, nothing
		// precedes the query string.
		if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
			urlToLoad.append(NetworkUrls.TEC_CAROUSEL).append(
					TecServiceEndpoints.TEC_MP);
		}

		else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA")) {
			urlToLoad.append(RoutingConstants.INDEX)
					.append(TecServiceEndpoints.TEC_DOLLAR_MP);
		}

		urlToLoad.append(getQueryString(getAdditionalParams()));
		return urlToLoad.toString();
	}

	@Override
	protected RestClientResponseModel serviceAPI() {
		RestClientResponseModel responseModel = null;
		HashMap<String, String> header = new HashMap<String, String>();
		// The user agent comes from SALConfig and is sent with every request made by this task.
		header.put("User-Agent", SALConfig.getUserAgent());
		try {
			responseModel = RestClient.httpGet(getUrl(), header);
		} catch (IOException ioException) {
			// On failure the null return flows into parse, which passes it to parseErrorResponse.
			ioException.printStackTrace();
		}
		return responseModel;
	}

	@Override
	protected TecResponseModel parse() {
		TecPromoParser promoParser = new TecPromoParser();
		TecResponseModel responseModel = null;

		RestClientResponseModel rcRestClientResponseModel = serviceAPI();
		// Both a null model and a non-200 status take the error branch, unlike the points task,
		// which returns null in that case.
		if (rcRestClientResponseModel != null
				&& rcRestClientResponseModel.responseCode == 200) {
			responseModel = promoParser.parse(
					ServiceNames.TEC_MP,
					rcRestClientResponseModel);
		} else
			responseModel = promoParser
					.parseErrorResponse(rcRestClientResponseModel);

		return responseModel;
	}

	/**
	 * Reads urlParams indexes 0 to 5 in fixed order as category, unitNumber, recs, shopMyStoreInd,
	 * regionid and shcAJAX; an array with fewer than six entries throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public HashMap<String, String> getAdditionalParams() {
		HashMap<String, String> params = new HashMap<String, String>();

		params.put("category", this.urlParams[0]);
		params.put("unitNumber", this.urlParams[1]);
		params.put("recs", this.urlParams[2]);
		params.put("shopMyStoreInd", this.urlParams[3]);
		params.put("regionid", this.urlParams[4]);
		params.put("shcAJAX", this.urlParams[5]);

		return params;
	}
}
