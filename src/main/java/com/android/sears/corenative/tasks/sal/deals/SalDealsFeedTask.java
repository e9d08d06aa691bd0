/*
 * Fetches a deals feed with a GET to a URL assembled from string resources, choosing the promo
 * path or the SAL path by the first url parameter. Unlike the other deal tasks, it does not parse
 * a 200 reply here: parse returns the raw body and code in a plain SALResponseModel for the caller
 * to interpret. Failures go to SalDealsFeedTaskParser's error path.
 */
package com.android.sears.corenative.tasks.sal.deals;

import android.content.Context;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.corenative.Parser.SalDealsFeedTaskParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.brivatia.android.R;

import java.io.IOException;

/**
 * This class sends request and parses response of the SAL API to fetch all deals
 */

public class SalDealsFeedTask extends SALApiTask{

    Context context;

    public SalDealsFeedTask(Context context){
        this.context = context;
    }

    @Override
    protected String getUrl() {
        String asapCoreUrl = context.getString(R.string.asap_core_url);
        String urlPlaceholder = null;
        // The check ignores case, so "PROMO" also selects the promo path; any other value selects
        // the SAL path.
        if(urlParams[0].equalsIgnoreCase("promo")){
            urlPlaceholder = asapCoreUrl+context.getString(R.string.asap_deal_promo_path);
        }else {
            urlPlaceholder = asapCoreUrl+context.getString(R.string.asap_deal_sal_path);
        }
        return urlPlaceholder;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        RestClientResponseModel response = null;
        try {
            response = RestClient.httpGet(getUrl());
        } catch (IOException e) {
            // The IOException is only printed, leaving response null so parse sends it to
            // parseErrorResponse.
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected SALResponseModel parse() {
        SalDealsFeedTaskParser parser = new SalDealsFeedTaskParser();
        SALResponseModel responseModel = null;
        RestClientResponseModel restResponse = serviceAPI();
        if (null != restResponse && restResponse.responseCode == 200) {
            responseModel = new SALResponseModel();
            responseModel.setResponseString(restResponse.responseString);
            responseModel.setResponseCode(restResponse.responseCode);
        } else {
            responseModel = parser.parseErrorResponse(restResponse);
        }
        return responseModel;
    }
}
