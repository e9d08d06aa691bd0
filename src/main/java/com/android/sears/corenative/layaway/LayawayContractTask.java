/*
 * Fetches layaway contract details with an HTTP GET to the layaway contract endpoint, sending a
 * session id as a query parameter.
 */
package com.android.sears.corenative.layaway;

import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

public class LayawayContractTask extends SALApiTask {
    private String sessionId;

    public LayawayContractTask(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    protected String getUrl() {
        // Rebuilt on each call from the API index, the endpoint path and the query string made
        // from getQueryParams.
        return RoutingConstants.getApiIndex() + SALServiceEndpoints.Layaway_Contract_Details + getQueryString(getQueryParams());
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            return RestClient.httpGet(getUrl(), getRequestHeaders());
        } catch (IOException e) {
            // The IOException is logged and becomes a null result, so callers must handle null.
            Logger.e(e);
            return null;
        }
    }

    public HashMap<String, String> getQueryParams() {
        HashMap<String, String> queryParams = new HashMap<>();
        // Read from the first entry of the inherited urlParams, so that array must hold at least
        // one element before the URL is built.
        queryParams.put("sessionId", urlParams[0]);
        return queryParams;
    }
}
