/*
 * Sends a PUT that reports an external action for one user against the configured promotion. The
 * constructor resolves API values for a store and environment. getUrl joins their base with the
 * promotion endpoint. serviceAPI sends the form-encoded code and user id with the headers the base
 * class sets in doInBackground. The user id is the first execute argument, so urlParams must be
 * filled before any request method runs.
 */
package com.android.sears.corenative.tasks.sweepstakes;

import com.android.sears.corenative.constants.SweepsAPIConfig;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

public class ExternalActionTask extends SweepStakesApiTask {

    /**
     * Resolved once per instance; both the URL and the PUT body read from it.
     */
    private final SweepsAPIConfig.SweepsAPIValues apiConstants;

    public ExternalActionTask(String storeName, String envID) {
        apiConstants = SweepsAPIConfig.getSweepsApiValues(storeName, envID);
    }

    @Override
    protected String getUrl() {
        return apiConstants.getApiBase() + getEndPoint();
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        RestClientResponseModel responseModel = null;
        try {
            Logger.e("BTS_LOGGER: ExternalAction URL: ",getUrl());
            Logger.e("BTS_LOGGER: ExternalAction PARAMS: ",getPutParams());
            // An IOException leaves the result null, and the base parse then returns an empty
            // model with no response code.
            responseModel = RestClient.httpPut(getUrl(), getPutParams(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
        }
        return responseModel;
    }

    @Override
    protected String getEndPoint() {
        return "/sweepstakes/api/v1/external/events/" + apiConstants.getPromotionId() + "/external_action";
    }

    @Override
    protected String getMethod() {
        return "PUT";
    }

    private String getPutParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("code", apiConstants.getCode());
        params.put("userId", urlParams[0]);
        // Returns null if encoding fails, and that null is sent as the body.
        return formQuery(params);
    }
}
