/*
 * Sends a PUT with an empty JSON object as its body to the API index plus the Craftsman upgrade
 * endpoint, and reports only the HTTP status back. parse drives the call: it runs serviceAPI,
 * which combines getUrl with the inherited requestHeaders map returned by getRequestHeaders.
 */
package com.android.sears.corenative.tasks.sal.profile;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

public class UpgradeCraftmanMemberTask extends SALApiTask {

	@Override
	protected RestClientResponseModel serviceAPI() {
		RestClientResponseModel restResponseModel = null;
		try {
			restResponseModel = RestClient.httpsPut(getUrl(), "{}",
					getRequestHeaders());
		} catch (IOException e) {
			Logger.e(e);
		}
		return restResponseModel;
	}

	@Override
	protected SALResponseModel parse() {
		RestClientResponseModel restClientResponseModel = serviceAPI();
		SALResponseModel salResponseModel = new SALResponseModel();
		// serviceAPI returns null when the PUT throws IOException; the model then goes back
		// without a response code set. No response body is copied for any status.
		if (restClientResponseModel != null) {
			salResponseModel.setResponseCode(restClientResponseModel.responseCode);
		}
		return salResponseModel;
	}

	@Override
	protected String getUrl() {
		return RoutingConstants.getApiIndex()
				+ SALServiceEndpoints.CRAFTSMAN_UPGRADE;
	}

	@Override
	public HashMap<String, String> getRequestHeaders() {
		// Returns the inherited map itself, not a copy, so changes to it affect this request.
		return requestHeaders;
	}
}
