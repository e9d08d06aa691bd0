/*
 * Posts a request that marks one stored payment as preferred and turns the HTTP reply into a
 * SALResponseModel. parse calls serviceAPI, which posts a JSON body built from the first URL
 * parameter to the setpreferredpayment endpoint with the task's request headers. Only 200 and 201
 * count as success. Any other code, or no response at all, goes to SALParser's error parsing.
 */
package com.android.sears.corenative.Profile;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.SALParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.json.JSONObject;

public class SetDefaultPaymentTask extends SALApiTask {

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + "/v2/profile/setpreferredpayment";
    }

    @Override
    protected RestClientResponseModel serviceAPI() {

        RestClientResponseModel responseModel = null;

        try {
            // An IOException is logged and leaves responseModel null, which parse then handles as
            // a failure.
            responseModel = RestClient.httpPost(getUrl(),getParamForSetDefaultPayment(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
        }

        return responseModel;
    }

    @Override
    protected SALResponseModel parse() {

        SALResponseModel salResponseModel;

        RestClientResponseModel response = serviceAPI();

        if (response == null || (response.responseCode != HttpURLConnection.HTTP_OK && response.responseCode != HttpURLConnection.HTTP_CREATED)) {
            SALParser salParser = new SALParser();
            salResponseModel = salParser.parseErrorResponse(response);
        } else {
            salResponseModel = new SALResponseModel();
            // Both 200 and 201 are reported as 200, so callers check a single success code.
            salResponseModel.setResponseCode(HttpURLConnection.HTTP_OK);
        }

        return salResponseModel;
    }

    private JSONObject getParamForSetDefaultPayment() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The first URL parameter becomes the cispRefId field. Any exception here leaves the
            // body as an empty JSON object.
            jsonObject.put("cispRefId", urlParams[0]);
        } catch (Exception ex) {

        }
        return jsonObject;
    }
}
