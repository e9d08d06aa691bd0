/*
 * Sets a new password on the profile API using an auth token. parse calls serviceAPI, which posts
 * the token and new password from getPostParams with the inherited headers to getUrl. A 200 reply
 * becomes a bare success model, and anything else is handed to SALParser to build an error model.
 */
package com.android.sears.login.model;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.SALParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

public class SetPasswordForDtsTask extends SALApiTask {

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + "/v2/profile/setpassword";
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        RestClientResponseModel restClientResponseModel = null;
        try {
            restClientResponseModel = RestClient.httpPost(getUrl(), getPostParams(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
        }
        return restClientResponseModel;
    }

    @Override
    protected SALResponseModel parse() {
        SALResponseModel responseModel = new SALResponseModel();
        RestClientResponseModel restClientResponseModel = serviceAPI();
        SALParser salParser = new SALParser();
        if (restClientResponseModel != null && restClientResponseModel.responseCode == 200) {
            responseModel.setResponseCode(200);
        } else {
            // This branch is also reached when serviceAPI returned null after an IOException, so
            // parseErrorResponse receives null in that case.
            responseModel = salParser.parseErrorResponse(restClientResponseModel);
        }
        return responseModel;
    }

    private HashMap<String, String> getPostParams() {
        HashMap<String, String> params = new HashMap<>();
        // urlParams must hold the auth token first and the new password second.
        params.put("authToken", urlParams[0]);
        params.put("newPassword", urlParams[1]);
        return params;
    }
}
