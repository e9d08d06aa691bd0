/*
 * Checks showroom eligibility for one product by sending a JSON POST built from the product detail
 * and the zip code stored for the context. Each serviceAPI call builds a new body through
 * getPostParams, which wraps every field in an outer request object and uses the two add helpers
 * to fill its arrays.
 */
package com.android.sears.corenative.tasks.sal.pdp.ShowRoomEligible;

import android.content.Context;

import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowRoomTask extends SALApiTask
{

    private JSONObject postParams;
    private Context context;
    private SofthardProductdetail productdetail;

    public ShowRoomTask(SofthardProductdetail softhardProductdetail, Context context) {
        productdetail=softhardProductdetail;
        this.context=context;
    }

    @Override
    protected String getUrl() {
        StringBuilder url = new StringBuilder(RoutingConstants
                .getApiIndex() + SALServiceEndpoints.SHOWROOM_ELIGIBLE);

        return url.toString();
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            // The body is rebuilt on every call, so the zip code and part number are read again
            // each time.
            return RestClient.httpPost(getUrl(), getPostParams(),getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
            return null;
        }
    }

    /**
     * Produces {"request": {clientId, radius 100, itemInfo, siteId, zipCode, filterType}}; on a
     * JSONException the trace is printed and the outer object is still returned, without the
     * request key, because that key is put last.
     */
    private JSONObject getPostParams(){
        JSONObject reqOuterObj = new JSONObject();
        JSONObject  reqInnierObj= new JSONObject();
        try {

            reqInnierObj.put("clientId","sears");
            reqInnierObj.put("radius",100);
            addItemInfo(reqInnierObj);

            reqInnierObj.put("siteId","sears");
            // The zip code is read from the stored context when the body is built.
            reqInnierObj.put("zipCode", Util.getZipCode(context));

            addFilterType(reqInnierObj);

           reqOuterObj.put("request",reqInnierObj);
        }
        catch (JSONException ex)
        {
            ex.printStackTrace();
        }
        return reqOuterObj;

    }

    private void addFilterType(JSONObject postParams) throws JSONException{
        JSONArray filtertype= new JSONArray();
        // The filter value is added as the string "1", not as a number.
        filtertype.put("1");
        postParams.put("filterType",filtertype);
    }

    private void addItemInfo(JSONObject postParams) throws JSONException{
        JSONArray itemInfo = new JSONArray();
        JSONObject itemInfoObj = new JSONObject();
        // The product detail passed to the constructor must be non-null here; the one item always
        // has quantity 1 and sequence number 1.
        itemInfoObj.put("partNumber",productdetail.getPartNum());
        itemInfoObj.put("quantity",1);
        itemInfoObj.put("sequenceNumber",1);
        itemInfo.put(itemInfoObj);
        postParams.put("itemInfo",itemInfo);

    }

}
