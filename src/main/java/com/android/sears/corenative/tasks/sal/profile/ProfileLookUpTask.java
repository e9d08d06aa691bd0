/*
 * Looks up a profile by member number by posting a small map to the lookup endpoint.
 * getPostParams() supplies the member number from urlParams[0] with a fixed search type, and
 * serviceAPI() posts it. parse() sends only a 200 reply to the profile parser and everything else,
 * including a null result after an IOException, to its error parser.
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
import java.util.HashMap;

public class ProfileLookUpTask extends SALApiTask {

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + SALServiceEndpoints.LOOKUP_PROFILE;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            return RestClient.httpPost(getUrl(), getPostParams(), getRequestHeaders());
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
                parser.parse(ServiceNames.LOOKUP_PROFILE, result) : parser.parseErrorResponse(result);

    }

    /**
     * urlParams must hold at least one entry, and searchType is always "5".
     */
    private HashMap<String, String> getPostParams() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("memberNumber", urlParams[0]);
        map.put("searchType", "5");
        return map;
    }
}
