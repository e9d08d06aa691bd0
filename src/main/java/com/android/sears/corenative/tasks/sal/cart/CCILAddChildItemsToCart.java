/*
 * Attaches a child item to an existing cart line by POSTing a JSON body to the CCIL item/add
 * endpoint. CCILCartItem.CartItemBuilder builds the body and Gson serializes it. parse sends the
 * request and returns the raw status code and body without reading them, or null if the request
 * failed.
 */
package com.android.sears.corenative.tasks.sal.cart;

import android.content.Context;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class CCILAddChildItemsToCart extends SALApiTask {

    private final String mPartNum;
    private final Context mContext;
    private final JSONObject childItem;

    /**
     * The part number is the third argument even though the JSON object comes second; it becomes
     * the parent line's offer id.
     */
    public CCILAddChildItemsToCart(Context context, JSONObject childItem, String mPartNum) {
        this.childItem = childItem;
        this.mContext = context;
        this.mPartNum = mPartNum;
    }

    @Override
    protected String getUrl() {
        return RoutingConstants.getCCILApiIndex() + SALServiceEndpoints.CCIL_ADD_ITEMS_TO_CART + "item/add";
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            // A JSONException from building the body and an IOException from the POST both end in
            // a null return.
            return RestClient.httpPost(getUrl(), this.getPostParams(), getRequestHeaders());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            Logger.e(e);
        }
        return null;
    }

    @Override
    protected SALResponseModel parse() {
        SALResponseModel model = new SALResponseModel();
        RestClientResponseModel response = this.serviceAPI();
        if (response == null) {
            return null;
        }
        model.setResponseCode(response.responseCode);
        model.setResponseString(response.responseString);
        return model;
    }

    private JSONObject getPostParams() throws JSONException {
        // Only the part number and child item are set, and buildChildItem skips product building.
        // The body therefore holds one bare parent line with the CHILD relation and no quantity,
        // zip code or fulfillment.
        CCILCartItem.CartItemBuilder builder = new CCILCartItem.CartItemBuilder(mContext);
        builder.setProducts(mPartNum);
        builder.setChildItem(this.childItem);
        CCILCartItem cartItem = builder.buildChildItem();
        Gson gson = new Gson();
        String json = gson.toJson(cartItem);
        // Going through a string gives the JSONObject that httpPost takes here; by default Gson
        // leaves out fields that are null.
        return new JSONObject(json);
    }

}
