/*
 * Sends an offers request as a POST of form parameters built from the inherited urlParams and maps
 * the reply to an OffersModel. parse calls serviceAPI, which posts getPostParams to getUrl with
 * getRequestHeaders. SALParser parses a 200 body, and other codes go to its error parser.
 * urlParams must hold at least eight entries, indices 0 to 7, in the order the class comment
 * gives.
 */
package com.android.sears.corenative.tasks.sal.deals;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.SALParser;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.deals.OffersModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

/**
 * This class sends the generate CSO / save offer request.
 * urlParams[0] ='channel',urlParams[1]='client',urlParams[2]='env',urlParams[3]='methodType',urlParams[4]='offerCode'
 * urlParams[5] = sywrNumber (optional), urlParams[6]='action', urlParams[7]='offerSource'
 */
public class GenerateCSOSaveTask extends SALApiTask {

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + SALServiceEndpoints.OFFERS;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {

        RestClientResponseModel response = null;
        try {
            response = RestClient.httpPost(getUrl(), getPostParams(), getRequestHeaders());
        } catch (IOException e) {
            // Logging the IOException lets serviceAPI return null, which parse treats as no
            // response.
            Logger.e(e);
        }
        return response;
    }

    @Override
    protected SALResponseModel parse() {

        RestClientResponseModel restResponse = serviceAPI();
        // Starts as an empty OffersModel so that a null response, which serviceAPI returns after
        // an IOException, still yields a non-null model.
        SALResponseModel responseModel = new OffersModel();
        SALParser parser = new SALParser();

        if (null != restResponse) {
            if (restResponse.responseCode == 200) {
                responseModel = parser.parse(OffersModel.class,
                        restResponse.responseString);
            } else {
                responseModel = parser.parseErrorResponse(restResponse);
            }
        }
        return responseModel;
    }


    private HashMap<String, String> getPostParams() {
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("channel", urlParams[0]);
        postParams.put("client", urlParams[1]);
        postParams.put("env", urlParams[2]);
        postParams.put("methodType", urlParams[3]);
        postParams.put("offerCode", urlParams[4]);
        // sywrNumber is sent only when urlParams[5] is neither null nor empty; an empty string
        // leaves the key out rather than sending a blank value.
        if (urlParams[5] != null && !"".equals(urlParams[5])) {
            postParams.put("sywrNumber", urlParams[5]);
        }
        postParams.put("action", urlParams[6]);
        postParams.put("offerSource", urlParams[7]);

        return postParams;
    }
}
