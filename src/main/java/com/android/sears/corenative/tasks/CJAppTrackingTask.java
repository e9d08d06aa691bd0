/*
 * Sends a GET request for an app tracking URL and turns the reply into a response model. parse
 * calls serviceAPI itself. It parses a 200 body through GenericResponseParser into
 * ProfileAddressResponseModal and stamps the response code on the result. Any other status, or a
 * null reply, goes to SALParser's error parsing.
 */
package com.android.sears.corenative.tasks;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.corenative.Parser.GenericResponseParser;
import com.android.sears.corenative.Parser.SALParser;
import com.android.sears.corenative.Profile.ProfileAddressResponseModal;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

public class CJAppTrackingTask extends SALApiTask {

    private String url;

    /**
     * The URL is the first entry of urlParams, so the task needs at least one URL parameter.
     */
    @Override
    protected String getUrl() {
        return urlParams[0];
    }



    /**
     * Returns null when the request throws IOException, after logging it; parse treats that null
     * like a failed status.
     */
    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            HashMap<String, String> header = getRequestHeaders();
            return RestClient.httpGet(getUrl(), header);

        } catch (IOException e) {
            Logger.e(e);
        }
        return null;
    }

    @Override
    protected SALResponseModel parse() {
        SALResponseModel sALResponseModel;
        RestClientResponseModel resp = serviceAPI();
        if(resp != null && resp.responseCode == 200) {
            sALResponseModel = new GenericResponseParser().parse(ProfileAddressResponseModal.class, resp.responseString);
            sALResponseModel.setResponseCode(resp.responseCode);
        } else {
            sALResponseModel = new SALParser().parseErrorResponse(resp);
        }
        return sALResponseModel;
    }
}
