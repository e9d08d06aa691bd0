/*
 * Requests a guest customer authentication by POSTing two fixed form fields to the
 * re-authentication endpoint. The result goes to AuthServicesParser: a 200 goes through parse with
 * the AUTHENTICATE service type, and anything else goes through parseErrorResponse.
 */
package com.android.sears.corenative.tasks.sal.cart;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.AuthServicesParser;
import com.android.sears.corenative.Parser.ServiceNames;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

public class AuthenticateTask extends SALApiTask {

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + SALServiceEndpoints.REAUTH;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            return RestClient.httpPost(getUrl(), getPostParams(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
        }
        return null;
    }

    @Override
    protected SALResponseModel parse() {
        AuthServicesParser parser = new AuthServicesParser();
        // parse issues the request itself through serviceAPI, so each call to parse sends a new
        // POST.
        RestClientResponseModel model = this.serviceAPI();
        if (null != model && model.responseCode == 200) //200 We get from server code
        {
            int dataType = ServiceNames.AUTHENTICATE;
            return parser.parse(dataType, model);
        } else {
            // This branch also receives null when the POST threw an IOException, not only non-200
            // responses.
            return parser.parseErrorResponse(model);
        }
    }

    // this is for guest flow
    public HashMap<String, String> getPostParams() {
        // A fresh map is built on each call, and its values are fixed, so the body never varies
        // between calls.
        HashMap<String, String> params = new HashMap<>();
        params.put("authType", "CUSTOMER");
        params.put("authMethod", "GUEST");
        return params;
    }
}
