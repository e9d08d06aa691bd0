/*
 * Creates a private Layaway list for a store by posting a fixed parameter map to the universal
 * lists endpoint. serviceAPI builds the URL and calls getPostParams, whose only caller-supplied
 * value is the store id in urlParams[0].
 */
package com.android.sears.corenative.tasks.sal.pdp;

import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

public class CreateLayawayListTask extends SALApiTask{
	

	@Override
	protected String getUrl() {
		StringBuilder url = new StringBuilder();
		url.append(RoutingConstants.getApiIndex());
		url.append(SALServiceEndpoints.UNIVERSAL_LISTS);
		
		return url.toString();
	}

	@Override
	protected RestClientResponseModel serviceAPI() {
 		
		try {
			return RestClient.httpPost(getUrl(), getPostParams(),getRequestHeaders());
		} catch (IOException e) {
			Logger.e(e);
		}
		return null;
	}



	/**
	 * Every value is a string, so privateAccessInd goes out as "true" rather than as a boolean;
	 * listName matches the "Layaway" name that AddToLayawayListTask adds items under.
	 */
	public HashMap<String, String> getPostParams() {
		
		HashMap<String, String> parammap = new HashMap<String, String>();
		parammap.put("listName", "Layaway");
		parammap.put("listType", "LAYAWAY");
		parammap.put("privateAccessInd", "true");
		parammap.put("storeId",urlParams[0]);
		return parammap;
	}
}
