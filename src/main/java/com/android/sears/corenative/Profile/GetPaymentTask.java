/*
 * Fetches stored payment methods from the version-2 profile endpoint. parse calls serviceAPI for a
 * GET with the task's request headers. A 200 or 201 reply is deserialized into a
 * ProfilePaymentTypeResponseModal and reported as 200. A network failure or any other status goes
 * to the error parser.
 */
package com.android.sears.corenative.Profile;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.GenericResponseParser;
import com.android.sears.corenative.Parser.SALParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;

public class GetPaymentTask extends SALApiTask {

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + "/v2/profile/viewpayment";
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            // An IOException is logged and yields null, which sends parse down the error branch.
            return RestClient.httpGet(getUrl(), getRequestHeaders());
        } catch (final IOException e) {
            Logger.e(e);
        }
        return null;
    }


    @Override
    protected SALResponseModel parse() {
        final RestClientResponseModel response = serviceAPI();
        SALResponseModel profilePaymentTypeResponseModal = null;

        if (response != null &&
                (response.responseCode == HttpURLConnection.HTTP_OK || response.responseCode == HttpURLConnection.HTTP_CREATED)) { // Code 201
            profilePaymentTypeResponseModal = new GenericResponseParser().parse(ProfilePaymentTypeResponseModal.class, response.responseString);
            if (profilePaymentTypeResponseModal != null) {
                // A 201 is reported as 200, so callers that test for 200 treat both as success; a
                // null parse result is returned as null with no code set.
                profilePaymentTypeResponseModal.setResponseCode(HttpURLConnection.HTTP_OK); // Code 200
            }
        } else {
            profilePaymentTypeResponseModal = new SALParser().parseErrorResponse(response);
        }
        return profilePaymentTypeResponseModal;
    }
}
