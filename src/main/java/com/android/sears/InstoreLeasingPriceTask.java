/*
 * Posts a price lookup for a list of part numbers to the online-price endpoint and turns the reply
 * into a SALResponseModel. parse calls serviceAPI, which builds the request body from the
 * constructor fields plus the context's zip code and member status, then posts it with the base
 * class's request headers. A 200 response is parsed under the lease online price service name. Any
 * other code, a null context, or an IOException (all giving a null or non-200 response) goes to
 * parseErrorResponse.
 */
package com.android.sears;

import android.content.Context;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.ProductsParser;
import com.android.sears.corenative.Parser.ServiceNames;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstoreLeasingPriceTask extends SALApiTask {

    private final List<String> partNumList;
    private final Context context;
    private boolean isNonVariant;
    private String storeUnitNumber;
    private boolean regPriceInd;
    private String zipCode;
    private String storeId;

    /**
     * This constructor always uses the offers key (isNonVariant true) and leaves regPriceInd
     * false.
     */
    public InstoreLeasingPriceTask(Context context, List<String> partNumList , String storeUnitNumber){
        this.context = context;
        this.partNumList = partNumList;
        this.storeUnitNumber = storeUnitNumber;
        this.isNonVariant = true;
    }

    public InstoreLeasingPriceTask(Context context, boolean isNonVariant, List<String> partNumList, boolean regPriceInd, String storeUnitNumber){
        this.context = context;
        this.isNonVariant = isNonVariant;
        this.partNumList = partNumList;
        this.storeUnitNumber = storeUnitNumber;
        this.regPriceInd = regPriceInd;
    }

    /**
     * This constructor sets no store unit number, so storeUnitNumber stays null. JSONObject.put
     * with a null value removes the key, so the body then has no storeUnitNumber.
     */
    public InstoreLeasingPriceTask(Context context, boolean isNonVariant, List<String> partNumList, boolean regPriceInd){
        this.context = context;
        this.isNonVariant = isNonVariant;
        this.partNumList = partNumList;
        this.regPriceInd = regPriceInd;
    }

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + SALServiceEndpoints.ONLINE_PRICE;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            // With a null context, no request is sent and null is returned, which parse routes to
            // the error parser.
            if (context != null) {
                JSONObject jsonObject = getJSONObject();
                return RestClient.httpPost(getUrl(), jsonObject, getRequestHeaders());
            }
        } catch (IOException e) {
            Logger.e(e);
        }
        return null;
    }
    @Override
    protected SALResponseModel parse() {
        ProductsParser productsParser = new ProductsParser();
        RestClientResponseModel response = serviceAPI();
        return response != null && response.responseCode == HttpURLConnection.HTTP_OK ?
                productsParser.parse(ServiceNames.LEASE_ONLINE_PRICE, response) :
                productsParser.parseErrorResponse(response);

    }

    private JSONObject getJSONObject(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("zipCode", Util.getZipCode(context));
            jsonObject.put("storeUnitNumber", storeUnitNumber);
            jsonObject.put("store", AndroidConstants.STORE_NAME);
            jsonObject.put("memberType", Util.getMemberStatus(context));
            jsonObject.put("urgencyMessage", false);
            jsonObject.put("priceMatch", false);
            // Non-variant lookups send the part numbers under offers, variant lookups under ssin.
            // A null list omits both keys, and an empty list sends an empty array.
            if(partNumList != null){
                JSONArray jsonArray = new JSONArray(partNumList);
                if(isNonVariant)
                    jsonObject.put("offers", jsonArray);
                else
                    jsonObject.put("ssin", jsonArray);
            }
            jsonObject.put("fulfillmentType", "P");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
