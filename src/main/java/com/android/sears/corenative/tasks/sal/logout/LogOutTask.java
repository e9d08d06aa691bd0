/*
 * Logs the current session out by posting its session token to the logout endpoint and wrapping
 * the reply in a LogOutModel. parse calls serviceAPI, which builds the URL, the one-entry
 * parameter map and the headers. parse then copies whatever comes back into the model without
 * checking the status.
 */
package com.android.sears.corenative.tasks.sal.logout;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.logout.LogOutModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

public class LogOutTask extends SALApiTask {
	
	@Override
	protected String getUrl() {
		StringBuilder url = new StringBuilder();
		url.append(RoutingConstants.getApiIndex());
		url.append(SALServiceEndpoints.LOGOUT);
		return url.toString();
	}

	@Override
	protected RestClientResponseModel serviceAPI() {
		try {
			return (RestClient.httpPost(getUrl(), getPostParams(),getRequestHeaders()));
		} catch (IOException e) {
			Logger.e(e);
		}

		return null;
	}

	@Override
	protected SALResponseModel parse() {

		SALResponseModel responseData = new LogOutModel();
		RestClientResponseModel requestObject = serviceAPI();

		// Any status, success or error, is copied through with its body, so callers must inspect
		// the code; on an IOException the model is returned with neither field set.
		if (requestObject != null) {
			responseData.setResponseCode(requestObject.responseCode);
			responseData.setResponseString(requestObject.responseString);
		}

		return responseData;
	}
	
	private HashMap<String, String> getPostParams() {
		
		HashMap<String, String> parammap = new HashMap<String, String>();
		// The session token is read when the request is built, not when the task is constructed.
		parammap.put("sessionId", IRPSessionUtils.getIRPSessionToken());
		
		return parammap;
	}
}
