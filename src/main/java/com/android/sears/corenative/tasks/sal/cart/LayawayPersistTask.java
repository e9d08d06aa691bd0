/*
 * Sends a guest session id to the layaway-persist endpoint in a POST and reports whether the call
 * returned 200.
 */
package com.android.sears.corenative.tasks.sal.cart;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class LayawayPersistTask extends SALApiTask {

    private String guestSessionId;

    @Override
    protected String getUrl() {
        final StringBuilder url = new StringBuilder();
        url.append(RoutingConstants.getApiIndex()).append(SALServiceEndpoints.LAYAWAY_PERSIST);
        return url.toString();
    }

    private JSONObject getPostParams() {
        JSONObject postParams = new JSONObject();
        try {
            // The session id is the second entry of the inherited urlParams, so urlParams must
            // hold at least two entries when getPostParams runs.
            postParams.put("guestSessionId", urlParams[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postParams;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        RestClientResponseModel response = null;
        try {
            // An IOException is logged and leaves response null.
            response = RestClient.httpPost(getUrl(), getPostParams(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
        }
        return response;
    }

    @Override
    protected SALResponseModel parse() {
        SALResponseModel salResponseModel = new SALResponseModel();
        RestClientResponseModel restClientResponseModel = serviceAPI();
        // Only a 200 sets the code; otherwise the model is returned with its code left at its
        // default.
        if (restClientResponseModel != null && restClientResponseModel.responseCode == 200) {
            salResponseModel.setResponseCode(restClientResponseModel.responseCode);
        }
        return salResponseModel;
    }

}
