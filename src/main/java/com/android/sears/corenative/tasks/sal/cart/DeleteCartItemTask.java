/*
 * Removes one line from the cart with an HTTP DELETE. getUrl picks the target from the cart model:
 * a bundle id, when present, removes the whole bundle; otherwise the single cart item is removed.
 * The cart id comes from default shared preferences. parse sends the request and reports only
 * whether it returned 200.
 */
package com.android.sears.corenative.tasks.sal.cart;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.cart.AddItemsToCartModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.google.gson.Gson;

import java.io.IOException;

public class DeleteCartItemTask extends SALApiTask {
    private AddItemsToCartModel mCartModel;
    private String mCartItemID;
    private Context context;

    public DeleteCartItemTask(Context context, AddItemsToCartModel mCartModel) {
        this.context = context;
        this.mCartModel = mCartModel;
    }

    @Override
    protected String getUrl() {
        // Stores the item id as a side effect; the field is read only within this method.
        mCartItemID = mCartModel.getCartItemId();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Empty when no cart id has been saved, which leaves the cart id blank in the URL.
        String cartId = preferences.getString("cartid", "");
        // A null or empty bundle id falls through to the single-item endpoint.
        if (mCartModel.getBundleId() != null && !mCartModel.getBundleId().isEmpty()) {
            return RoutingConstants.getApiIndex()
                    + String.format(SALServiceEndpoints.DELETE_BUNDLE_CART_ITEM, cartId)
                    + mCartModel.getBundleId() + "?fullCartResponse=true";
        } else {
            return RoutingConstants.getApiIndex()
                    + String.format(SALServiceEndpoints.DELETE_CART_ITEM, cartId)
                    + mCartItemID + "?fullCartResponse=true";
        }
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        RestClientResponseModel restClientResponseModel = null;
        try {
            try {
                Gson gson = new Gson();

                // The body is empty; the URL alone identifies what is deleted.
                restClientResponseModel = RestClient.httpRequest(getUrl(), "", getRequestHeaders(), "DELETE");
            } catch (IOException e) {
                Logger.e(e);
                e.printStackTrace();
            }
        } finally {
            return restClientResponseModel;
        }
    }

    @Override
    protected SALResponseModel parse() {
        SALResponseModel salResponseModel = new SALResponseModel();
        RestClientResponseModel restClientResponseModel = serviceAPI();
        // Only a 200 sets the code. Other codes and failed requests still return a model, never
        // null, with its code left at its default.
        if (restClientResponseModel != null && restClientResponseModel.responseCode == 200) {
            salResponseModel.setResponseCode(restClientResponseModel.responseCode);

        }
        return salResponseModel;

    }
}
