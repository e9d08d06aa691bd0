/*
 * Fetches a product's long description with a GET to a product details path that ends with the id
 * from urlParams[0]. parse calls serviceAPI and either deserializes a 200 body with Gson into a
 * LongDescModal or passes the reply to SALParser's error parsing.
 */
package com.android.sears.corenative.tasks.sal.pdp;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.SALParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.pdp.LongDescModal;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.google.gson.Gson;

import java.io.IOException;

/**
 *         task to get Ebay Long Desc from SAL API
 */
public class EbayLongDescTask extends SALApiTask {


	
	@Override
	protected String getUrl() {

		StringBuilder sb = new StringBuilder();
		sb.append(RoutingConstants.getApiIndex());
		sb.append("/v3/products/ebay/details/");
		// urlParams[0] becomes the last path segment unchanged; e.g. "123" gives
		// ".../details/123".
		sb.append(urlParams[0]);

		return sb.toString();
	}

	@Override
	protected RestClientResponseModel serviceAPI() {
		try {
			return RestClient.httpGet(getUrl(),getRequestHeaders());
		} catch (IOException e) {
			Logger.e(e);
		}
		return null;
	}
	@Override
	protected SALResponseModel parse() {

		SALParser parser = new SALParser();
		RestClientResponseModel requestObject = serviceAPI();
		SALResponseModel responseData ;
		// A null reply means the GET threw an IOException; it goes to error parsing along with any
		// non-200 code.
		if (requestObject == null || requestObject.responseCode != 200) {
			return parser.parseErrorResponse(requestObject);
		} else {
			Gson gson = new Gson();
			responseData = gson.fromJson(requestObject.responseString, LongDescModal.class);
			responseData.setResponseCode(200);
		}
		return responseData;
	}

}
