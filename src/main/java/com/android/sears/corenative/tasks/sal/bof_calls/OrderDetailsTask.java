/*
 * Fetches order details for one cart by sending a GET, with the shared request headers, to the
 * order-info endpoint with the cart id appended.
 */
package com.android.sears.corenative.tasks.sal.bof_calls;

import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

public class OrderDetailsTask extends SALApiTask {

    private String cartId;

    public OrderDetailsTask(String cartId) {
        this.cartId = cartId;
    }

    @Override
    protected String getUrl() {
        String url = RoutingConstants.getApiIndex() + SALServiceEndpoints.ORDER_INFO;
        // The cart id is appended as-is, with no separator or URL encoding added, so ORDER_INFO
        // has to end exactly where the id belongs.
        return new StringBuilder(url).append(cartId).toString();
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            return RestClient.httpGet(getUrl(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
        }
        // An IOException is logged and null is returned in place of a response.
        return null;
    }

}
