/*
 * Posts to the mobile-number verification endpoint for the configured store and returns the raw
 * response body on success. parse calls serviceAPI, which sends a bodiless POST using getUrl and
 * the headers supplied by the base task.
 */
package com.android.sears.corenative.tasks.sal.profile;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

/**
 * This task is to verify the mobile number of a user
 */
public class VerifyMobileNumberTask extends SALApiTask {

	private String sessionid;

	public VerifyMobileNumberTask(String sessionid) {
		this.sessionid = sessionid;
	}

	@Override
	protected RestClientResponseModel serviceAPI() {
		RestClientResponseModel restResponseModel = null;
		try {
			// getRequestHeaders is not overridden here, so the headers come from SALApiTask.
			restResponseModel = RestClient.httpPost(getUrl(),
					getRequestHeaders());
		} catch (IOException e) {
			Logger.e(e);
		}

		return restResponseModel;
	}

	@Override
	protected SALResponseModel parse() {
		SALResponseModel responseModel = new SALResponseModel();
		RestClientResponseModel restResponseModel = serviceAPI();

		// Only a 200 fills the model, and the body is kept as an unparsed string. Any other
		// status, or a null response after an IOException, returns the empty model with no code
		// set.
		if (restResponseModel != null && restResponseModel.responseCode == 200) {
			responseModel.setResponseCode(200);
			responseModel.setResponseString(restResponseModel.responseString);
		}

		return responseModel;
	}

	@Override
	protected String getUrl() {
		return RoutingConstants.getApiIndex()
				+ SALServiceEndpoints.VERIFY_MOBILE_NUMBER
				+ AndroidConstants.STORE_NAME;
	}
}
