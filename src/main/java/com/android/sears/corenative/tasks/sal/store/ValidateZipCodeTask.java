/*
 * Checks a zip code against the location service and hands back the raw reply without parsing it.
 * parse calls serviceAPI, which calls getUrl. A 200 reply is copied into a SALResponseModel as is,
 * and anything else goes to the SAL error parser.
 */
package com.android.sears.corenative.tasks.sal.store;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.SALParser;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

public class ValidateZipCodeTask extends SALApiTask {

    @Override
    protected String getUrl() {
        StringBuilder url = new StringBuilder(RoutingConstants.getApiIndex()
                + SALServiceEndpoints.LOCATION_BY_ZIPCODE);
        // The first URL parameter held by the base task is appended directly after the endpoint
        // path.
        url.append(urlParams[0]);
        return url.toString();
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        RestClientResponseModel responseModel = null;
        try {
            responseModel = RestClient.httpGet(getUrl(),
                    getRequestHeaders());
        } catch (IOException e) {
            // The exception is logged and null is returned, which parse sends to the error path.
            Logger.e(e);
        }
        return responseModel;
    }

    @Override
    protected SALResponseModel parse() {
        SALResponseModel response = null;

        SALParser parser = new SALParser();
        RestClientResponseModel responseModel = serviceAPI();
        // On success, only the status code and the body text are copied, so callers read the
        // location data from the raw string.
        if (responseModel != null && responseModel.responseCode == 200) {
            response = new SALResponseModel();
            response.setResponseCode(responseModel.responseCode);
            response.setResponseString(responseModel.responseString);
        } else {
            // This branch also receives null when the request threw IOException.
            response = parser.parseErrorResponse(responseModel);
        }

        return response;
    }

}
