/*
 * Adds a product's selected cross-sell items to the cart through the CCIL item/add endpoint.
 * getPostParams fills a CCILCartItem builder with the parent product, the lease choice and an
 * optional in-store id. For each entry of the list given through setmSelectedCrossSellProductList,
 * it also sets that entry's fulfilment, distribution centre, quantity and offer, then turns the
 * built item into JSON with Gson. serviceAPI posts that body, and parse copies the response code
 * and body into a SALResponseModel. The list must be set before parse runs, or no item is built.
 */
package com.android.sears.corenative.tasks.sal.cart;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.pdp.CrossSellProduct;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CrossSellAddToCartTask extends SALApiTask {

    private final Context mContext;
    private final StoreLocationModel mStore;
    private final String mParentProductId;
    private final GenericProductDetail mProductDetail;
    private final String TAG = CrossSellAddToCartTask.class.getSimpleName();
    private final String itemType;
    /**
     * Starts empty. setmSelectedCrossSellProductList replaces it with a reference to the caller's
     * own list, not a copy.
     */
    private List<CrossSellProduct> crossSellProductList = new ArrayList<>();
    private boolean isLeasingSelected;

    public CrossSellAddToCartTask(Context context, String parentProductId, StoreLocationModel store,
                                    String itemType, GenericProductDetail mProductDetail,
                                    boolean isLeasingSelected) {
        this.mContext = context;
        this.mStore = store;
        this.mParentProductId = parentProductId;
        this.itemType = itemType;
        this.mProductDetail = mProductDetail;
        this.isLeasingSelected = isLeasingSelected;
    }

    public void setmSelectedCrossSellProductList(List<CrossSellProduct> selectedCrossSellProductList) {
        this.crossSellProductList = selectedCrossSellProductList;
    }

    @Override
    protected String getUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append(RoutingConstants.getCCILApiIndex());
        sb.append(SALServiceEndpoints.CCIL_ADD_ITEMS_TO_CART);
        // The path is the CCIL base, the add-items endpoint and the literal item/add, joined as
        // they are with no separator added.
        sb.append("item/add");
        return sb.toString();

    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        RestClientResponseModel response = null;
        try {
            // A JSONException from building the body, or an IOException from the post, leaves
            // response null.
            response = RestClient.httpPost(getUrl(), getPostParams(), getRequestHeaders());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            Logger.e(e);
        }
        return response;
    }

    @Override
    protected SALResponseModel parse() {
        SALResponseModel salResponseModel = new SALResponseModel();
        RestClientResponseModel restClientResponseModel = serviceAPI();
        // A failed request yields null instead of a model, so callers must check for null.
        if (restClientResponseModel != null) {
            salResponseModel.setResponseCode(restClientResponseModel.responseCode);
            salResponseModel.setResponseString(restClientResponseModel.responseString);
        } else {
            salResponseModel = null;
        }
        return salResponseModel;
    }

    private JSONObject getPostParams() throws JSONException {
        CCILCartItem cartItem = null;
        CCILCartItem.CartItemBuilder cartItemBuilder = new CCILCartItem.CartItemBuilder(mContext);
        cartItemBuilder.setParentProductId(mParentProductId);
        cartItemBuilder.setLeaseSelected(isLeasingSelected);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // These read the store number saved under store_name and the geofence-entry flag. They
        // fall back to an empty string and false when the preferences lack them.
        String storeNum = preferences.getString("store_name", "");
        boolean geofence = preferences.getBoolean("GEOFENCE_TRANSITION_ENTER", false);
        LocationManager mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        // Store id is only sent while GPS is on and the user is inside a store geofence
        if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && geofence) {
            cartItemBuilder.setStoreID(storeNum);
            // For Sears, ignoring case, the number gets three leading zeros: 1234 is sent as
            // 0001234. Other stores send it unchanged.
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
                String prefix = "000";
                cartItemBuilder.setStoreID(prefix + storeNum);
            } else {
                cartItemBuilder.setStoreID(storeNum);
            }

        }
        // Every pass reconfigures the same builder and builds again, so cartItem ends as the item
        // built on the last pass. With an empty list it stays null.
        for (int i = 0; i < crossSellProductList.size(); i++) {
            JSONObject deliveryType = null; String distribution = "";
            deliveryType = crossSellProductList.get(i).getSelectedFulfillment();

            // When the cross-sell product has no distribution centre, the parent detail's centre
            // is used. That fallback casts mProductDetail to SofthardProductdetail and throws
            // ClassCastException for any other subtype.
            distribution = crossSellProductList.get(i).getDistributionCenter() == null ? ((SofthardProductdetail) mProductDetail).getDistributionCenter() : crossSellProductList.get(i).getDistributionCenter();
            cartItemBuilder.setFulfilmentData(deliveryType, distribution);
            cartItemBuilder.setQuantity((String.valueOf(crossSellProductList.get(i).getQty())));
            cartItemBuilder.setProducts(crossSellProductList.get(i).getPrice().getOffer());
            cartItem = cartItemBuilder.build();
        }


        // Gson serialises the built item, and org.json parses that text back so RestClient
        // receives a JSONObject.
        return new JSONObject(new Gson().toJson(cartItem));
    }
}
