/*
 * Fetches the order confirmation for one cart with a GET request to the CCIL API index followed by
 * the ORDER_CONFIRMATION endpoint. The cart is identified only through a Cookie header added to
 * the standard request headers.
 */
package com.android.sears.corenative.tasks;

import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

public class OrderConfirmationTask extends SALApiTask {

    private String cartId;

    public OrderConfirmationTask(String cartId) {
        this.cartId = cartId;
    }

    @Override
    protected String getUrl() {
        return new StringBuilder().append(RoutingConstants.getCCILApiIndex())
                .append(SALServiceEndpoints.ORDER_CONFIRMATION).toString();
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            HashMap<String, String> header = getRequestHeaders();
            // For cartId "abc123" the header value is "cartId=abc123;". A null cartId gives
            // "cartId=null;".
            header.put("Cookie", "cartId=" + cartId + ";");
            return RestClient.httpGet(getUrl(), header);
        } catch (IOException e) {
            Logger.e(e);
        }
        // Reached only after an IOException has been logged.
        return null;
    }
}
