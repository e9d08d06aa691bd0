/*
 * Fetches data from the SYW_MAX profile endpoint with a GET that carries no parameters.
 * serviceAPI() returns null on an IOException. parse() passes only a 200 reply to the profile
 * parser and routes every other result to its error parser.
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

public class SywMaxTask extends SALApiTask {

    /**
     * The constructor takes no arguments; all request data comes from the endpoint constant and
     * the inherited request headers.
     */
    public SywMaxTask() {
    }

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + SALServiceEndpoints.SYW_MAX;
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
        return (result != null && result.responseCode == 200) ?
                parser.parse(ServiceNames.SYW_MAX, result) : parser.parseErrorResponse(result);
    }
}
