/*
 * Fetches the saved addresses from the profile addresses endpoint. parse calls serviceAPI, which
 * sends a GET with the task's request headers. Only an HTTP 200 reply is deserialized into a
 * ProfileAddressResponseModal, which is then stamped with that status. Any other outcome goes to
 * SALParser's error parser.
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

public class GetAddressTask extends SALApiTask {

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + "/v1/profile/addresses";
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        // An IOException is logged and turned into a null response, which parse routes to the
        // error branch.
        try {
            return RestClient.httpGet(getUrl(), getRequestHeaders());
        } catch (final IOException e) {
            Logger.e(e);
        }
        return null;
    }


    @Override
    protected SALResponseModel parse() {
        final RestClientResponseModel response = serviceAPI();
        SALResponseModel profileAddressResponseModal = null;

        // A missing response, or any status other than 200 (201 included), is passed unchanged to
        // the error parser.
        if (response != null &&
                response.responseCode == HttpURLConnection.HTTP_OK
        ) {
            profileAddressResponseModal = new GenericResponseParser().parse(ProfileAddressResponseModal.class, response.responseString);
            profileAddressResponseModal.setResponseCode(response.responseCode);
        } else {
            profileAddressResponseModal = new SALParser().parseErrorResponse(response);
        }
        return profileAddressResponseModal;
    }
}
