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

/**
 * Task class to get Variant Details
 */
public class VariantDetailsTask extends SALApiTask
{


    /**
     * this function is to frame the url for the variant details task
     * @return the variant details url with its query string
     */
    @Override
    protected String getUrl() {
        // The query string is built from urlParams, so they must be set before the URL is framed.
        StringBuilder sb = new StringBuilder(RoutingConstants.getApiIndex() + SALServiceEndpoints.VARIANT_DETAILS + getQueryString(getQueryParams()));
        return sb.toString();
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            return RestClient.httpGet(getUrl(),getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
            return null;
        }
    }

    /*
 Parses the variant details response, or the error response on failure.
* */

    @Override
    protected SALResponseModel parse() {
        ProductsParser mProductParser = new ProductsParser();
        RestClientResponseModel responseModel = serviceAPI();
        // Only HTTP 200 is parsed with type 19. A null response after an IOException, and any
        // other status, go to the error parser.
        if (responseModel != null
                && responseModel.responseCode == 200) {
            return mProductParser.parse(ServiceNames.PRODUCT_VARIANT_DETAILS, responseModel);
        } else {
            return mProductParser.parseErrorResponse(responseModel);
        }
    }

    /**
     * returns variants details request model as hashmap
     * @return hashmap of variant details request params
     */

    public HashMap<String, String> getQueryParams() {
        HashMap<String, String> queryParams = new HashMap<String, String>();
        // urlParams needs at least three entries: store name, user id, then item part number.
        // Fewer throws ArrayIndexOutOfBoundsException, which the IOException catch in serviceAPI
        // does not handle.
        queryParams.put("storeName", urlParams[0]);
        queryParams.put("uId", urlParams[1]);
        queryParams.put("itemPartNumber", urlParams[2]);
        return queryParams;

    }
}
