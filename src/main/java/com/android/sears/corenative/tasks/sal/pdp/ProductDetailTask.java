/*
 * Fetches details for one product id by GET and parses them with the shared products parser.
 * getUrl formats urlParams[0] into the endpoint path and appends the query from getQueryParams.
 * That query takes storeName, zipCode and sywMax from urlParams[2], [3] and [4], member status
 * from the context, and a set of fixed true flags. parse routes a 200 reply to the PRODUCT_DETAILS
 * parse; any other reply, including null after an I/O failure, goes to the error parser.
 */
package com.android.sears.corenative.tasks.sal.pdp;

import android.content.Context;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.ProductsParser;
import com.android.sears.corenative.Parser.ServiceNames;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;

import java.io.IOException;
import java.util.HashMap;

/**
 * This task is responsible to fetch details about a product
 */
public class ProductDetailTask extends SALApiTask {

    private static String TAG = ProductDetailTask.class.getSimpleName();
    private boolean isOfferIdInput;
    /**
     * Only the constructor that takes an activity sets this; the other constructors leave it null
     * when Util.getMemberStatus is called.
     */
    private Context context;

    public ProductDetailTask() {

    }

    public ProductDetailTask(boolean isOfferIdInput) {
        this.isOfferIdInput = isOfferIdInput;
    }

    public ProductDetailTask(BaseActivity context,boolean isOfferIdInput) {
        this.isOfferIdInput = isOfferIdInput;
        this.context = context;
    }

    @Override
    protected String getUrl() {
        // urlParams[0] fills the placeholder in the endpoint format string.
        String urlSuffix = String.format(SALServiceEndpoints.PDP, urlParams[0]);
        String url = RoutingConstants.getApiIndex() + urlSuffix + getQueryString(getQueryParams());
        Logger.d(TAG, "PDP: url - " + url);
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
        ProductsParser tasks = new ProductsParser();
        RestClientResponseModel restClientResponseModel = serviceAPI();
        SALResponseModel responseModel;
        if (restClientResponseModel != null && restClientResponseModel.responseCode == 200) {
            responseModel = tasks.parse(ServiceNames.PRODUCT_DETAILS,restClientResponseModel);
        } else {
            responseModel = tasks.parseErrorResponse(restClientResponseModel);
        }
        return responseModel;
    }

    public HashMap<String, String> getQueryParams() {
        HashMap<String, String> queryParams = new HashMap<>();
        // expertReviewInd
        queryParams.put("expertReviewInd", "true");
        // storeName
        queryParams.put("storeName", urlParams[2]);
        // showSpecInd
        queryParams.put("showSpecInd", "true");

        // regPriceInd
        queryParams.put("regPriceInd", "true");

        // showRoomInd (default)
        queryParams.put("showRoomInd", "true");

        // member status
        queryParams.put("memberStatus", Util.getMemberStatus(context));

        // Zip code
        queryParams.put("zipCode", urlParams[3]);
        //sywMax
        queryParams.put("sywMax", urlParams[4]);

        // isOfferIdInput
        if (isOfferIdInput) {
            // Set when the caller asked for it, whatever the id looks like.
            queryParams.put("isOfferIdInput", "true");
        }

        // ids not ending in P or B are treated as offer ids
        if (urlParams[0] != null && !urlParams[0].endsWith("P")
                && !urlParams[0].endsWith("B")) {
            // A null id skips this test. "12345P" and "123B" leave the flag to the constructor,
            // while "A12345" always turns it on.
            queryParams.put("isOfferIdInput", "true");
        }

        return queryParams;
    }
}
