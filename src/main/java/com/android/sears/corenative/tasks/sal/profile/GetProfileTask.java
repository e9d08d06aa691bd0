/*
 * Fetches the profile from the profile endpoint with a GET that carries no parameters, only the
 * inherited request headers. serviceAPI() returns null on an IOException. parse() sends anything
 * but a 200 reply, including that null, to the profile error parser.
 */
package com.android.sears.corenative.tasks.sal.profile;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.ProfileParser;
import com.android.sears.corenative.Parser.ServiceNames;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

public class GetProfileTask extends SALApiTask {

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + SALServiceEndpoints.GET_PROFILE;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            return RestClient.httpGet(getUrl(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
            return null;
        }
    }

    @Override
    protected SALResponseModel parse() {
        ProfileParser parser = new ProfileParser();
        RestClientResponseModel result = serviceAPI();
        // Only 200 counts as success here, unlike the question and answer posts, which need 201.
        return (result != null && result.responseCode == 200) ?
                parser.parse(ServiceNames.GET_PROFILE, result) : parser.parseErrorResponse(result);
    }
}
