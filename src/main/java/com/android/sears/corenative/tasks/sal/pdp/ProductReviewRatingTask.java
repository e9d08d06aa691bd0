/*
 * Fetches review and rating data for one product with an HTTP GET and turns the reply into a
 * response model. Calling parse drives the whole flow: it calls serviceAPI, which calls getUrl,
 * which builds its query from getQueryParams and the inherited urlParams array. The urlParams
 * array must be filled before parse runs, because each call reads it again.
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

public class ProductReviewRatingTask extends SALApiTask
{
    private static String TAG = ProductDetailTask.class.getSimpleName();

    @Override
    protected String getUrl()
    {
        // The URL is the API index, then the review endpoint, then the query string made from
        // getQueryParams, and it is logged before it is returned.
        StringBuilder url = new StringBuilder(RoutingConstants
                .getApiIndex()
                + SALServiceEndpoints.REVIEW_RATING + getQueryString(getQueryParams()));
        Logger.d(TAG, "PDP: url - " + url);
        return url.toString();
    }


    @Override
    protected RestClientResponseModel serviceAPI()
    {
        try
        {
            // An IOException is logged and turned into null, and parse sends that null to the
            // error parser.
            return RestClient.httpGet(getUrl(), getRequestHeaders());
        }
        catch (IOException e)
        {
            Logger.e(e);
            return null;
        }
    }

    @Override
    protected SALResponseModel parse()
    {
        ProductsParser mProductParser = new ProductsParser();
        RestClientResponseModel responseModel = serviceAPI();

        // Only a code of exactly 200 counts as success; any other code, or a null from a failed
        // request, goes to parseErrorResponse.
        if(responseModel!=null
                && responseModel.responseCode==200) {
           Logger.i("ProductReview",":"+responseModel.responseString);
            return mProductParser.parse(ServiceNames.REVIEW_RATING,responseModel);
        }
        else {
            return mProductParser.parseErrorResponse(responseModel);
        }
    }


    /*
    Builds the query parameters that are appended to the request URL.
* */

    public HashMap<String,String> getQueryParams(){
        HashMap<String, String> queryParams=new HashMap<String, String>();

        // Reads urlParams indexes 0, 2 and 3 but not 1, so the array needs at least four entries
        // or this throws ArrayIndexOutOfBoundsException; originSite is always the fixed value
        // mobile.
        queryParams.put("partNum",urlParams[0]);
        queryParams.put("originSite","mobile");
        queryParams.put("reviewType",urlParams[2]);
        queryParams.put("limit",urlParams[3]);

        return queryParams;
    }
}
