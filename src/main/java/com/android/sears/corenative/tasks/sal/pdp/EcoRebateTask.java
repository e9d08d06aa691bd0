/*
 * Looks up eco rebates for a part number at a zip code with a GET whose query comes from the
 * fields given at construction. getUrl joins the API index, the rebate endpoint, "?" and the query
 * that formQuery builds from getParams. parse calls serviceAPI and deserializes a 200 body into
 * EcoRebate with Gson, or hands other outcomes to SalDealsFeedTaskParser's error parsing.
 */
package com.android.sears.corenative.tasks.sal.pdp;

import android.content.Context;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.SalDealsFeedTaskParser;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.eco_rebates.EcoRebate;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

public class EcoRebateTask extends SALApiTask {
	String partNumber;
	String zipcode;
	Context context;

	public EcoRebateTask(Context context, String partNumber, String zipcode){
		this.context = context;
		this.partNumber = partNumber;
		this.zipcode = zipcode;
	}

	@Override
	protected String getUrl() {
		// The logged URL and the returned URL are built from the same fields, so they match.
		Logger.e("ECORebate Url::",RoutingConstants.getApiIndex() + SALServiceEndpoints.ECO_REBATE+"?"+formQuery(getParams()));
		return RoutingConstants.getApiIndex() + SALServiceEndpoints.ECO_REBATE+"?"+formQuery(getParams());
	}

	@Override
	protected RestClientResponseModel serviceAPI() {
		try {
			return RestClient.httpGet(getUrl(), getRequestHeaders());
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected SALResponseModel parse() {
		SalDealsFeedTaskParser parser = new SalDealsFeedTaskParser();
		RestClientResponseModel requestObject = serviceAPI();
		SALResponseModel responseData;

		// Null means the GET threw an IOException; it is reported through the deals-feed parser's
		// error path.
		if (requestObject == null || requestObject.responseCode != 200) {
			return parser.parseErrorResponse(requestObject);
		} else {
			Gson gson = new Gson();
			responseData = gson.fromJson(
					requestObject.responseString, EcoRebate.class);

			// The model carries the actual response code, which is 200 on this branch.
			responseData.setResponseCode(requestObject.responseCode);
		}

		return responseData;
	}

	/**
	 * Keys are partNumber and zipCode, and their values are the constructor arguments as given.
	 */
	private HashMap<String, String> getParams() {
		HashMap<String, String> map = new HashMap<>();
		map.put("partNumber",partNumber);
		map.put("zipCode",zipcode);
		return map;
	}
}
