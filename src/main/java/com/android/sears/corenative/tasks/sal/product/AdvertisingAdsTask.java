/*
 * Requests advertising content for one of six screen kinds with a GET. The view type given to the
 * constructor picks which extra query keys getQueryParams() adds from urlParams. getUrl() turns
 * that map into a query string, and parse() accepts only status 200, sending anything else,
 * including a null result, to the error parser.
 */
package com.android.sears.corenative.tasks.sal.product;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.Parser.ProductsParser;
import com.android.sears.corenative.Parser.ServiceNames;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

public class AdvertisingAdsTask extends SALApiTask {
    /**
     * These are the values for mViewType; CLP and HOME add nothing beyond the common keys.
     */
    public final static int DEALS = 0;
    public final static int CLP = 1;
    public final static int HOME = 2;
    public final static int PRODUCT = 3;
    public final static int LAYAWAY = 4;
    public final static int NOSEARCHRESULT = 5;

    int mViewType;

    public AdvertisingAdsTask(int viewType) {
        mViewType = viewType;
    }

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + SALServiceEndpoints.ADVERTISING_ADS + getQueryString(getQueryParams());
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            return RestClient.httpGet(getUrl(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
            return null;
        }
    }

    @Override
    protected SALResponseModel parse() {
        ProductsParser parser = new ProductsParser();
        RestClientResponseModel result = serviceAPI();

        return (result != null && result.responseCode == 200) ?
                parser.parse(ServiceNames.ADVERTISING_ADS, result) : parser.parseErrorResponse(result);

    }

    /**
     * The common keys read urlParams[0] to [5], so at least six entries are needed. DEALS,
     * LAYAWAY, NOSEARCHRESULT and PRODUCT also read [6] and [7], so they need eight.
     */
    public HashMap<String, String> getQueryParams() {
        HashMap<String, String> map = new HashMap();
        map.put("pUserId", urlParams[0]);
        map.put("siteId", AndroidConstants.STORE_ID);

        String zip = urlParams[1];
        // An empty zip code is replaced with a fixed default, while a null one passes through
        // unchanged.
        map.put("zipCode", "".equals(zip) ? "60179" : zip);
        map.put("creative", urlParams[2]);
        String taxonomy = urlParams[3];
        // When the taxonomyFlag flag is "true" in any letter case, underscores become '>', so
        // "a_b_c" becomes "a>b>c". Otherwise the value is kept as given.
        taxonomy =  ((AppFlagModel.getFlag("taxonomyFlag").equalsIgnoreCase("true")) && taxonomy.contains("_")) ? taxonomy.replaceAll("_", ">"): taxonomy;
        map.put("taxonomy",taxonomy);
        map.put("includeReviewRatingInd", urlParams[4]);
        map.put("allowMarketplace", urlParams[5]);
        map.put("maxMes", "5");
        map.put("pgn", "1");
        // DEALS, LAYAWAY and NOSEARCHRESULT drop the default pgn key, while PRODUCT keeps pgn=1.
        if (mViewType == DEALS) {
            map.put("hlpt", urlParams[6]);
            map.put("minDealDisc", urlParams[7]);
            map.remove("pgn");
        }
        if (mViewType == LAYAWAY || mViewType == NOSEARCHRESULT) {
            map.put("hlpt", urlParams[6]);
            map.put("repaintPriceInd", urlParams[7]);
            map.remove("pgn");
        }

        if (mViewType == PRODUCT) {
            map.put("hlpt", urlParams[6]);
            map.put("parentSku", urlParams[7]);
        }

        return map;
    }
}
