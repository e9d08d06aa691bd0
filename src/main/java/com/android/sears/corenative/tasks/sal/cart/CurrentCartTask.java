/*
 * Fetches the shopper's current cart with a GET to the current-cart endpoint and turns the reply
 * into a SALResponseModel through CartParser. parse sends the request itself and picks the parser
 * path from the status code. A conflict reply that still holds a cart is treated like a success.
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

public class CurrentCartTask extends SALApiTask {

    private String getCartUrl() {
        String cartUrlString = RoutingConstants.getApiIndex() + SALServiceEndpoints.CURRENT_CART;
        // Logs the full URL on every call, so each request writes one debug line.
        Log.d("cartResponse", "cart : " + cartUrlString);
        return cartUrlString;
    }

    @Override
    protected String getUrl() {
        return getCartUrl();
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        RestClientResponseModel restClientResponseModel = null;
        try {
            // An IOException is logged and null is returned; parse then sends null to the error
            // path.
            restClientResponseModel = RestClient.httpGet(getUrl(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
        }
        return restClientResponseModel;
    }

    @Override
    protected SALResponseModel parse() {
        CartParser cartParser = new CartParser();

        SALResponseModel model = null;
        RestClientResponseModel response = serviceAPI();
        if (response != null && response.responseCode == 200) {
            model = cartParser.parse(ServiceNames.CART_CURRENT, response);
        } else if ((response != null && response.responseCode == 409)) {
            // A conflict response may still carry the cart
            JSONObject responseJsonObject = null;
            try {
                // The conflict body is parsed as JSON. If it is not valid JSON, the exception is
                // printed and model stays null, so parse returns null.
                responseJsonObject = new JSONObject(response.responseString);
                if (responseJsonObject.has("cart")) {
                    JSONObject cart = responseJsonObject.getJSONObject("cart");
                    // The response text is replaced by the inner cart object so the parser reads
                    // it just like a 200 body: {"cart":{...}} becomes {...}.
                    response.responseString = cart.toString();
                    model = cartParser.parse(ServiceNames.CART_CURRENT, response);
                } else {
                    model = cartParser.parseErrorResponse(response);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            model = cartParser.parseErrorResponse(response);
        }

        return model;
    }
}
