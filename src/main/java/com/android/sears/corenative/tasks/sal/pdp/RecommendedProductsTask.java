/*
 * Fetches product recommendations for one part number with an HTTP GET. The page type given to the
 * constructor picks both the endpoint in getUrl and the parser type in parse, so the two must
 * agree. parse calls serviceAPI, which calls getUrl, which reads five entries of the inherited
 * urlParams array through getQueryParams.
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

public class RecommendedProductsTask extends SALApiTask
{
    private String partNumber=null;
    /**
     * Defaults to PRODUCT_PAGE but is always overwritten by the constructor, which accepts any int
     * without checking it.
     */
    private int PAGE_TYPE = PRODUCT_PAGE;
    public static final int PRODUCT_PAGE = 0;
    public static final int REVIEW_THANK_YOU_PAGE= 1;

    public RecommendedProductsTask(String partNumber,int PageType) {
         this.partNumber=partNumber;
        PAGE_TYPE = PageType;
    }

    @Override
    protected String getUrl()
    {

        // Any value other than PRODUCT_PAGE selects the review endpoint, so 1 and, for example, 7
        // both build the review thank-you URL.
        String serviceURL =PAGE_TYPE == PRODUCT_PAGE?SALServiceEndpoints.PRODUCT_RECOMMEDATIONS:
                SALServiceEndpoints.REVIEW_RECOMMEDATIONS;


        // The part number goes into the path between the endpoint and the recommendations segment,
        // and the query string follows the question mark added here; for example, part 123 gives
        // index + endpoint + 123/recommendations? + query.
        String url = new StringBuilder(RoutingConstants
                .getApiIndex()
                +serviceURL
                + partNumber
                + "/recommendations?").append(getQueryString(getQueryParams())).
                toString();
        return url;
    }

    /*
    Builds the query parameters that are appended to the request URL.
* */

    public HashMap<String, String> getQueryParams() {
        HashMap<String, String> queryParams = new HashMap<String, String>();
        // Reads urlParams indexes 0 to 4 in order, so the array needs at least five entries.
        queryParams.put("psid", urlParams[0]);
        queryParams.put("regionId", urlParams[1]);
        queryParams.put("zipCode", urlParams[2]);
        queryParams.put("store", urlParams[3]);
        queryParams.put("uid", urlParams[4]);
        return queryParams;
    }

  /*
    Fetches the recommendations with a GET request.
* */
    @Override
    protected RestClientResponseModel serviceAPI()
    {
        try
        {
            return RestClient.httpGet(getUrl(),getRequestHeaders());
        }
        catch (IOException e)
        {
            Logger.e(e);
            return null;
        }
    }


    /*
  Parses the response according to the page type, or the error response on failure.
* */
    @Override
    protected SALResponseModel parse()
    {
        ProductsParser mProductParser = new ProductsParser();

        RestClientResponseModel responseModel = serviceAPI();
        // On a 200 reply, page type 1 uses the review thank-you parser and 0 uses the product
        // parser; any other type returns null even though getUrl already sent the request to the
        // review endpoint.
        if(responseModel!=null
                && responseModel.responseCode==200) {

            /*
            * Product page and review thank-you page recommendations are parsed with
            * different parser types.
            * **/
            if(PAGE_TYPE == REVIEW_THANK_YOU_PAGE) {
                return mProductParser.parse(ServiceNames.REVIEW_THANKYOU_RECOMMENDATION,responseModel);
            }
            else if (PAGE_TYPE == PRODUCT_PAGE) {
                return mProductParser.parse(ServiceNames.PRODUCT_RECOMMENDATION,responseModel);
            }
            else
                return null;
        }
        else {
            // A null reply from a failed request and any code other than 200 both go here.
            return mProductParser.parseErrorResponse(responseModel);
        }
    }
}
