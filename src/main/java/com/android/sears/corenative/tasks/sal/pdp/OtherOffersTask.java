/*
 * GETs other offers for a product and parses them with the shared products parser. getQueryParams
 * maps five positional urlParams to uId, storeName, zipCode, memberStatus and sywMax, and getUrl
 * appends them as a query string. parse sends the request and routes a 200 reply to the
 * OTHER_OFFERS parse. Any other reply, including null after an I/O failure, goes to the error
 * parser.
 */
package com.android.sears.corenative.tasks.sal.pdp;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.ProductsParser;
import com.android.sears.corenative.Parser.ServiceNames;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

public class OtherOffersTask extends SALApiTask {

    public OtherOffersTask() {

    }

    @Override
    protected String getUrl() {
        // The query string is rebuilt from getQueryParams on every call.
        return RoutingConstants.getApiIndex() + SALServiceEndpoints.OTHER_OFFERS + getQueryString(getQueryParams());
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
        ProductsParser tasks = new ProductsParser();
        RestClientResponseModel restClientResponseModel = serviceAPI();
        SALResponseModel responseModel;
        if (restClientResponseModel != null && restClientResponseModel.responseCode == 200) {
            responseModel = tasks.parse(ServiceNames.OTHER_OFFERS, restClientResponseModel);
        } else {
            responseModel = tasks.parseErrorResponse(restClientResponseModel);
        }
        return responseModel;
    }

    /**
     * urlParams needs at least five entries in this fixed order, or indexing throws.
     */
    public HashMap<String, String> getQueryParams() {
        HashMap<String, String> queryParams = new HashMap<>();
        // UId
        queryParams.put("uId", urlParams[0]);
        // storeName
        queryParams.put("storeName", urlParams[1]);
        // Zip code
        queryParams.put("zipCode", urlParams[2]);
        // member status
        queryParams.put("memberStatus", urlParams[3]);

        //sywMax
        queryParams.put("sywMax", urlParams[4]);
        return queryParams;
    }
}
