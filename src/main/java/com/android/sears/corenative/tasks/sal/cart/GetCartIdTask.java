/*
 * Creates a new cart by posting a merchant id to the cart endpoint and parses the reply with
 * CartParser. The merchant id follows the configured store name, and the URL asks for the full
 * cart in the reply.
 */
package com.android.sears.corenative.tasks.sal.cart;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.CartParser;
import com.android.sears.corenative.Parser.ServiceNames;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

public class GetCartIdTask extends SALApiTask {

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + SALServiceEndpoints.GET_CART_ID
                + "?fullCartResponse=true";
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        RestClientResponseModel response = null;
        try {
            // An IOException is logged and null is returned, which parse treats as an error.
            response = RestClient.httpPost(getUrl(), getPostParams(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
        }
        return response;
    }

    private HashMap<String, String> getPostParams() {
        HashMap<String, String> map = new HashMap<String, String>();
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("brivatia")) {
            // The merchant id follows the store name, ignoring case: BRIVATIA for brivatia, SEARS for
            // anything else.
            map.put("merchantId", "BRIVATIA");
        } else {
            map.put("merchantId", "SEARS");
        }

        return map;
    }

    @Override
    protected SALResponseModel parse() {
        CartParser parser = new CartParser();

        RestClientResponseModel response = serviceAPI();
        // Success here is 201, the created status, not 200. Any other code, or a null response,
        // goes to parseErrorResponse.
        return (response != null && response.responseCode == 201) ?
                parser.parse(ServiceNames.NEW_CART, response) : parser.parseErrorResponse(response);
    }
}
