/*
 * Fetches the terms and conditions for one seller with an HTTP GET. The seller id is fixed at
 * construction, and this class does not override parse, so the inherited handling of the reply
 * applies.
 */
package com.android.sears.corenative.tasks.sal.pdp;

import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

public class SellerTermsAndCondsTask  extends SALApiTask{

    private String sellerId;

    public SellerTermsAndCondsTask(String sellerId) {
        this.sellerId = sellerId;
    }
    @Override
    protected String getUrl() {
        // The seller id is added as sellerId= right after the endpoint constant, with no separator
        // added here.
        StringBuilder sb = new StringBuilder(RoutingConstants
                .getApiIndex()
                + SALServiceEndpoints.SELLER_TERMS_CONDS)
                .append("sellerId="+sellerId);
        return sb.toString();
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            // An IOException is logged and returned as null.
            return RestClient.httpGet(getUrl(),getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
            return null;
        }
    }
}
