/*
 * Validates an auth token for a logon with a POST to the profile token-validation endpoint and
 * reduces the reply to a status. parse drives the call through serviceAPI, which posts a parameter
 * map built from urlParams with the base class headers. It then either marks success or defers to
 * SALParser's error parsing.
 */
package com.android.sears.corenative.tasks.sal.login;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.SALParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

/**
 * ValidateAuthTokenTask class to call service to validate an auth token for a logon
 */
public class ValidateAuthTokenTask extends SALApiTask {

	@Override
	protected String getUrl() {
		
		StringBuilder url = new StringBuilder();
		url.append(RoutingConstants.getApiIndex());
		url.append("/v1/profile/tokenvalidate");
		
		return url.toString();
	}

	@Override
	protected RestClientResponseModel serviceAPI() {
		try {
			return RestClient.httpPost(getUrl(), getPostParams(),getRequestHeaders());
		} catch (IOException e) {
			Logger.e(e);
		}
		// A request that threw an IOException yields null here, and parse sends that null to error
		// parsing.
		return null;
	}

	@Override
	protected SALResponseModel parse() {
		 
		SALResponseModel responseData = new SALResponseModel();
		RestClientResponseModel requestObject = serviceAPI();

		SALParser parser = new SALParser();

		// On 200 the response body is not read; only the code is set.
		if (requestObject != null && requestObject.responseCode == 200) {
			responseData.setResponseCode(200);
		} else {
			responseData = parser.parseErrorResponse(requestObject);
		}
		return responseData;
	}
	
	private HashMap<String, String> getPostParams() {
		
		HashMap<String, String> parammap = new HashMap<String, String>();
		// urlParams must hold the token at index 0 and the logon at index 1, or the indexing
		// throws.
		parammap.put("authToken", urlParams[0]);
		parammap.put("logon", urlParams[1]);
		
		return parammap;
	}
}
