/*
 * Fetches a deals-and-coupons JSON feed with a plain GET and turns it into a SALResponseModel.
 * parse drives the flow: it calls serviceAPI, which requests getUrl, then hands a 200 response to
 * DealsCouponMockTaskParser under ServiceNames.DEALS_COUPON_MOCK and anything else to the parser's
 * error path.
 */
package com.android.sears.corenative.tasks.sal.deals;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.DealsCouponMockTaskParser;
import com.android.sears.corenative.Parser.ServiceNames;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;

import java.io.IOException;

/**
 * This class fetches the mocked deals and coupons feed.
 */
public class DealsCouponMockTask extends SALApiTask {

    @Override
    protected String getUrl() {
        return RoutingConstants.API_INDEX + "deals/data/sears/deals-coupons-mock-p.json";
    }

    @Override
    protected RestClientResponseModel serviceAPI() {

        RestClientResponseModel response = null;
        try {
            // An IOException is only printed, so the caller receives null rather than an
            // exception.
            response = RestClient.httpGet(getUrl());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected SALResponseModel parse() {
        DealsCouponMockTaskParser parser = new DealsCouponMockTaskParser();
        SALResponseModel responseModel = null;
        RestClientResponseModel restResponse = serviceAPI();
        // A null response from a failed request and any non-200 code both go to
        // parseErrorResponse, which in the first case receives null.
        if (null != restResponse && restResponse.responseCode == 200) {
            responseModel = parser.parse(ServiceNames.DEALS_COUPON_MOCK, restResponse);
        } else {
            responseModel = parser.parseErrorResponse(restResponse);
        }
        return responseModel;
    }
}
