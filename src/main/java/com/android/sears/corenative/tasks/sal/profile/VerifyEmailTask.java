/*
 * Posts a verification request to either the email or the message endpoint, chosen by the verify
 * string given at construction, and returns the outcome as a SALResponseModel. doInBackground
 * builds the URL with getUrl and a fresh header map with getRequestHeaders, then parses the body
 * only on HTTP 200.
 */
package com.android.sears.corenative.tasks.sal.profile;

import android.os.AsyncTask;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.GenericResponseParser;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;

import java.io.IOException;
import java.util.HashMap;

/**
 * Posts a verification request, for the email ID when verify is "email",
 * otherwise for a message.
 */
public class VerifyEmailTask extends AsyncTask<String, Void, SALResponseModel> {

	private String verify;

	public VerifyEmailTask(String verify) {
		this.verify = verify;
	}

	public VerifyEmailTask() {

	}

	private String getUrl() {
		String url;
		// The match ignores case, so "EMAIL" also picks the email endpoint; any other value, for
		// example "sms", picks the message endpoint. Both URLs end with the store name.
		if (verify.equalsIgnoreCase("email")) {
			url = RoutingConstants.getApiIndex() + SALServiceEndpoints.VERIFY_EMAIL
					+ AndroidConstants.STORE_NAME;
		}else{
			url = RoutingConstants.getApiIndex() + SALServiceEndpoints.VERIFY_MESSAGE
					+ AndroidConstants.STORE_NAME;
		}
		return url;
	}

	/**
	 * doInBackground replaces this with a fresh model on each run, so a failed request or a null
	 * response returns a model with no response code set.
	 */
	SALResponseModel responseModel1;

	@Override
	protected SALResponseModel doInBackground(String... params) {
		responseModel1 = new SALResponseModel();
		try {
			RestClientResponseModel restResponseModel = RestClient.httpPost(getUrl(),
					getRequestHeaders());

			// On 200 the parsed body replaces the fresh model and its code is set to 200
			// explicitly; on any other status only the code is copied and the body is dropped.
			if (restResponseModel != null && restResponseModel.responseCode == 200) {
				GenericResponseParser responses = new GenericResponseParser();
				responseModel1 = responses.parse(SALResponseModel.class,
						restResponseModel.responseString);
				responseModel1.setResponseCode(200);

			} else if (restResponseModel != null) {
				responseModel1.setResponseCode(restResponseModel.responseCode);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return responseModel1;
	}

	/**
	 * A new map is built on every call. The params passed to execute are never read, so the POST
	 * carries no body, only these headers.
	 */
	private HashMap<String, String> getRequestHeaders() {
		HashMap<String, String> requestHeaders = new HashMap<String, String>();
		requestHeaders.put("method", "POST");
		requestHeaders.put("Authorization", SALConfig.getAuthorization());
		requestHeaders.put("User-Agent", SALConfig.getUserAgent());
		requestHeaders.put("Accept", "application/json");
		requestHeaders.put("Content-Type", "application/json;charset=UTF-8");
		requestHeaders.put("Connection", "close");
		requestHeaders.put("Accept-Encoding", "");

		return requestHeaders;
	}

}
