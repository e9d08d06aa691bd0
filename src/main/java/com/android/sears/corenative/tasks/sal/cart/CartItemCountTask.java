/*
 * Fetches the cart item count with a GET to the CCIL cart-count endpoint. A 200 answer goes to
 * CartParser under the CCIL_CART_COUNT service type; other codes and failed requests go to
 * parseErrorResponse.
 */
package com.android.sears.corenative.tasks.sal.cart;

import android.util.Log;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.CartParser;
import com.android.sears.corenative.Parser.ServiceNames;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class CartItemCountTask extends SALApiTask {

    /**
     * Static, so it counts getUrl calls across every instance for the life of the process, and it
     * is used only in the log line.
     */
    private static int count = 0;

    private String getCartUrl() {
        count++;
        String url = RoutingConstants.getCCILApiIndex() + SALServiceEndpoints.CCIL_CART_COUNT;
        Log.e("CartItemCountTask","cart : "+url+" >>>>count:"+count);
        return url;
    }

    @Override
    protected String getUrl() {
        return getCartUrl();
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            // Going through getUrl increments the counter once per request.
            return RestClient.httpGet(this.getUrl(), this.getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
        }

        return null;
    }

    @Override
    protected SALResponseModel parse() {

        final CartParser parser = new CartParser();
        final RestClientResponseModel model = this.serviceAPI();

        if (null != model && model.responseCode == 200) {
            //200 We get from server code
            try {
                final JSONObject object = new JSONObject(model.responseString);
                // When the body is a JSON object with a "response" key, that value's text replaces
                // the body, so {"response":{"count":3}} reaches the parser as {"count":3}.
                // Otherwise, or if the body is not JSON, it passes through unchanged.
                if (object.has("response")) {
                    model.responseString = object.getString("response");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return parser.parse(ServiceNames.CCIL_CART_COUNT, model);
        } else {
            // model is null here when the GET threw an IOException.
            return parser.parseErrorResponse(model);
        }
    }
}
