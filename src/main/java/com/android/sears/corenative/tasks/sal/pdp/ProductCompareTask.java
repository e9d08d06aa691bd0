/*
 * Requests products for comparison by GET on a fixed recommendations path and parses the reply
 * with a static parser. getQueryParams combines positional urlParams with store constants and with
 * tracking and session ids read through the context. Only an HTTP 200 reply is parsed. A null
 * reply or any other code leaves parse returning null, with no error model built.
 */
package com.android.sears.corenative.tasks.sal.pdp;

import android.content.Context;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.Constants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.CertonaParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.CertonaUtil;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

/**
 * This task is responsible to service /v2/recommendations/products?
 * to fetch product recommendations for comparison
 */
public class ProductCompareTask extends SALApiTask {

    private static final String PRODUCT_COMPARE_TASK_TAG = "ProductCompareTask";
    final Context context;

    public ProductCompareTask(Context context) {
        this.context = context;
    }

    @Override
    protected String getUrl() {
        String urlSuffix;
        // The query is recomputed on every call, so the tracking and session ids are read again
        // each time the URL is built.
        urlSuffix = "/v2/recommendations/products?" + getQueryString(getQueryParams());
        String url = RoutingConstants.getApiIndex() + urlSuffix;
        Logger.d(PRODUCT_COMPARE_TASK_TAG, "getProductCompareFinal URL:: " + url);
        return url;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            return RestClient.httpGet(getUrl(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
        }
        return null;
    }

    @Override
    protected SALResponseModel parse() {
        RestClientResponseModel restClientResponseModel = serviceAPI();
        SALResponseModel responseModel = null;
        if (restClientResponseModel != null && restClientResponseModel.responseCode == 200) {
            // The parser receives only the body text, so the response code is not copied onto the
            // model here.
            responseModel = CertonaParser.parseResponse(restClientResponseModel.responseString);
        }
        return responseModel;
    }

    private HashMap<String, String> getQueryParams() {
        HashMap<String, String> params = new HashMap<>();
        // Both branches send the same scheme and number values; only appId and the source of
        // storeId depend on the store name.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            params.put("scheme",urlParams[2]);
            params.put("number","10;3;20;20");
            params.put("appId","YOUR_APP_ID_1");
            params.put("storeId", AndroidConstants.STORE_ID);
        }else {
            // urlParams[2] is the scheme, [0] the zip code and [1] the item id, so at least three
            // entries are needed.
            params.put("scheme",urlParams[2]);
            params.put("number","10;3;20;20");
            params.put("appId","YOUR_APP_ID_2");
            params.put("storeId", Constants.STORE_ID);
        }
        params.put("zipCode",urlParams[0]);
        params.put("itemId",urlParams[1]);
        params.put("event", "product");
        // trackingId
        params.put("trackingId", CertonaUtil.getTrackingId(context));
        // sessionId
        params.put("sessionId", CertonaUtil.getSessionId(context));
        return params;
    }
}
