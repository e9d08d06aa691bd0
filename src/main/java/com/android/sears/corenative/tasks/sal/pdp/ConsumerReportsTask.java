/*
 * Fetches consumer report data for one part number with a GET request whose query is built into
 * the URL. parse calls serviceAPI and gives a 200 reply to ConsumerReportsParser under the
 * CONSUMER_REPORTS service name. Every other outcome, including a failed request, goes to the same
 * parser's error parsing.
 */
package com.android.sears.corenative.tasks.sal.pdp;

import android.util.Log;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.ConsumerReportsParser;
import com.android.sears.corenative.Parser.ServiceNames;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

/**
 * Task class to fetch consumer reports for a part number
 */
public class ConsumerReportsTask extends SALApiTask {
	
	private static final String TAG = "ConsumerReportsTask";
    
	private final String mPartNumber ;

	public ConsumerReportsTask(String mPartNumber) {
		this.mPartNumber = mPartNumber;
	}

	
	@Override
	protected String getUrl() {

		StringBuilder sb = new StringBuilder();
		sb.append(RoutingConstants.getApiIndex());
		sb.append(SALServiceEndpoints.GET_CONSUMER_REPORTS);
		// The query is appended straight after the endpoint constant with no separator added; e.g.
		// part number "A1" yields "partNum=A1&originSite=mobile&source=ConsumerReports".
		sb.append("partNum="+mPartNumber+"&originSite=mobile&source=ConsumerReports");

		Log.d(TAG, "URL : "+sb.toString());

		return sb.toString();
	}

	
	@Override
	protected RestClientResponseModel serviceAPI() {
		
		try {
			return RestClient.httpGet(getUrl(),getRequestHeaders());
		} catch (IOException e) {
			Logger.e(e);
		}
		// Null here means the request threw an IOException, and parse treats it as an error.
		return null;
	}

	@Override
	protected SALResponseModel parse() {
		
		ConsumerReportsParser parser = new ConsumerReportsParser();

		RestClientResponseModel requestObject = serviceAPI();
		if (requestObject != null && requestObject.responseCode == 200) {
			return parser.parse(ServiceNames.CONSUMER_REPORTS,
					requestObject);
		} else {
			return parser.parseErrorResponse(requestObject);
		}
	}

}
