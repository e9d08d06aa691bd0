/*
 * Sets the chosen option of one cart item with an HTTP PUT to the cart-options endpoint.
 * createJSONObject builds the body as JSON array text holding one entry: the cart item id and a
 * single option. serviceAPI sends it, and parse reports whether the call returned 200. The cart id
 * for the URL is read from default shared preferences on each call.
 */
package com.android.sears.corenative.tasks.sal.cart;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.cart.AvailableOption;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MiniCartPAOptionsTask extends SALApiTask {
    private AvailableOption mOption;
    private String mCartItemID;
    private Context context;
    /**
     * The option type sent when no AvailableOption is given.
     */
    private String mType;

    /**
     * option may be null; the request then names only the type.
     */
    public MiniCartPAOptionsTask(Context context, AvailableOption option, String ID, String type) {
        this.context = context;
        this.mOption = option;
        this.mCartItemID = ID;
        this.mType = type;
    }

    @Override
    protected String getUrl() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String cartId = preferences.getString("cartid", "");
        return RoutingConstants.getApiIndex()
                + String.format(SALServiceEndpoints.CART_OPTIONS, cartId);
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        RestClientResponseModel restClientResponseModel = null;
        try {
            try {
                Gson gson = new Gson();

                // An IOException is logged. Because the method returns from finally, a
                // JSONException from createJSONObject is also dropped, and the result is null.
                restClientResponseModel = RestClient.httpRequest(getUrl(), createJSONObject(), getRequestHeaders(), "PUT");
            } catch (IOException e) {
                Logger.e(e);
                e.printStackTrace();
            }
        } finally {
            return restClientResponseModel;
        }
    }

    /**
     * Both branches yield an array with one item. For example, item id 42 with no option and type
     * X gives [{"cartItemId":"42","options":[{"type":"X"}]}]. A null cartItemId is left out,
     * because org.json removes keys put with null.
     */
    private String createJSONObject() throws JSONException {
        if (mOption != null) {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cartItemId", mCartItemID);
            JSONArray jsonArray1 = new JSONArray();
            JSONObject jsonObject1 = new JSONObject();
            // description and name both take the option's name.
            jsonObject1.put("description", mOption.getName());
            jsonObject1.put("duration", mOption.getDuration());
            jsonObject1.put("name", mOption.getName());
            jsonObject1.put("partNum", mOption.getPartNum());
            jsonObject1.put("price", mOption.getPrice());
            jsonObject1.put("type", mOption.getType());
            jsonArray1.put(jsonObject1);
            jsonObject.put("options", jsonArray1);
            jsonArray.put(jsonObject);
            return jsonArray.toString();
        } else {
            // Without a selected option only the option type is sent
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cartItemId", mCartItemID);
            JSONArray jsonArray1 = new JSONArray();
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("type", mType);
            jsonArray1.put(jsonObject1);
            jsonObject.put("options", jsonArray1);
            jsonArray.put(jsonObject);
            return jsonArray.toString();
        }
    }

    @Override
    protected SALResponseModel parse() {
        SALResponseModel salResponseModel = new SALResponseModel();
        RestClientResponseModel restClientResponseModel = serviceAPI();
        // Only a 200 sets the code; other outcomes return the model with its code left at its
        // default.
        if (restClientResponseModel != null && restClientResponseModel.responseCode == 200) {
            salResponseModel.setResponseCode(restClientResponseModel.responseCode);
        }
        return salResponseModel;

    }
}
