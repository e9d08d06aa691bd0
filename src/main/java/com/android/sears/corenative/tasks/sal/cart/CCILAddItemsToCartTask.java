/*
 * Adds a single item or a bundle to the cart through the CCIL item/add endpoint. getPostParams
 * feeds a CCILCartItem.CartItemBuilder from the constructor arguments, the bundle selection from
 * the setter, shared preferences and the GPS provider state, then serializes the result with Gson.
 * parse sends that POST, reports the outcome to Crashlytics and turns the JSON answer into an
 * AddItemsToCartModel carrying the raw code and body. A failure at any stage gives null.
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
import com.android.sears.corenative.modals.cart.AddItemsToCartModel;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.pdp.BundleGroup;
import com.android.sears.corenative.modals.pdp.BundleGroupProduct;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CCILAddItemsToCartTask extends SALApiTask {

    final String TAG = "AddItemsToCartTask";
    private final Context mContext;
    private final String mParentProductId;
    private final StoreLocationModel mStore;
    private final String mQty;
    private final GenericProductDetail mProductDetail;
    private final JSONObject protectionAgreementVal;
    private final String itemType;
    /**
     * Set only through the setter, and it must be set before the task runs whenever itemType is a
     * bundle, because getPostParams iterates it without a null check.
     */
    private HashMap<BundleGroup, ArrayList<BundleGroupProduct>> mSelectedBundleGroupProductList;

    /**
     * Read only on the non-bundle path, where it goes to the builder together with the product's
     * distribution center.
     */
    private JSONObject fullFillmentData;
    /**
     * Read only on the bundle path, where its fulfillmentMethod decides each bundle item's
     * fulfillment.
     */
    private JSONObject bundleFulfillmentInfo;
    /**
     * The builder puts this on the plain product line only, so bundle requests do not carry it.
     */
    private boolean isLeasingSelected;

    public CCILAddItemsToCartTask(Context context, String mParentProductId, StoreLocationModel mStore,
                                  String mQty, String itemType, GenericProductDetail mProductDetail,
                                  JSONObject fullFillmentData, JSONObject additionalObjectValues,
                                  JSONObject protectionAgreementVal, JSONObject bundleFulfillmentInfo, boolean isLeasingSelected) {
        this.mContext = context;

        this.mStore = mStore;
        this.mParentProductId = mParentProductId;
        this.itemType = itemType;
        this.mQty = mQty;
        this.mProductDetail = mProductDetail;
        this.fullFillmentData = fullFillmentData;
        this.protectionAgreementVal = protectionAgreementVal;
        this.bundleFulfillmentInfo = bundleFulfillmentInfo;
        this.isLeasingSelected = isLeasingSelected;
    }

    public void setmSelectedBundleGroupProductList(HashMap<BundleGroup, ArrayList<BundleGroupProduct>> mSelectedBundleGroupProductList) {
        this.mSelectedBundleGroupProductList = mSelectedBundleGroupProductList;
    }

    @Override
    protected String getUrl() {
        return RoutingConstants.getCCILApiIndex() + SALServiceEndpoints.CCIL_ADD_ITEMS_TO_CART + "item/add";
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            // A JSONException while building the body and an IOException from the POST are both
            // logged and reported to Crashlytics, and then null is returned.
            return RestClient.httpPost(getUrl(), this.getPostParams(), getRequestHeaders());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (IOException e) {
            Logger.e(e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    @Override
    protected SALResponseModel parse() {
        // parse sends the POST itself through serviceAPI, so each call makes a new request.
        RestClientResponseModel response = this.serviceAPI();
        if (response == null) {
            FirebaseCrashlytics.getInstance().recordException(new Exception("ATC response model empty "));
            return null;
        }
        // This is recorded for every response that arrived, whatever its code.
        FirebaseCrashlytics.getInstance().recordException(new Exception("ATC Successful "+response.responseCode));
        // The mini cart is built from this answer's added item and cart (CCILAddToCartBuilder.showSuccess casts it).
        SALResponseModel model;
        try {
            // Malformed JSON is reported and then handled like a null result; Gson also returns
            // null for a null body.
            model = new Gson().fromJson(response.responseString, AddItemsToCartModel.class);
        } catch (JsonParseException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            model = null;
        }
        if (model == null) {
            return null;
        }
        // The raw code and body stay on the model, so an error answer that still parses reaches
        // the caller along with its code.
        model.setResponseCode(response.responseCode);
        model.setResponseString(response.responseString);
        return model;
    }

    private JSONObject getPostParams() throws JSONException {
        CCILCartItem.CartItemBuilder builder = new CCILCartItem.CartItemBuilder(mContext);
        builder.setParentProductId(mParentProductId);
        builder.setQuantity(mQty);
        builder.setLeaseSelected(isLeasingSelected);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        String storeId = prefs.getString("store_name", "");
        boolean from_notification_ready = prefs.getBoolean("GEOFENCE_TRANSITION_ENTER", false);
        final LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // A store id is sent only when the GPS provider is on and the geofence-enter flag is true.
        // Otherwise physicalStoreNumber stays null and is left out of the JSON; a missing saved id
        // defaults to the empty string.
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && from_notification_ready) {
            builder.setStoreID(storeId);
            // The second setStoreID call replaces the first. For a matching store name the id gets
            // a "000" prefix, so "1234" is sent as "0001234".
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Examplestore")) {
                builder.setStoreID("000" + storeId);
            } else {
                builder.setStoreID(storeId);
            }
        }

        if (Util.isBundle(itemType)) {
            final HashMap<BundleGroup, ArrayList<BundleGroupProduct>> bundleShowDataList = mSelectedBundleGroupProductList;
            final ArrayList<BundleGroupProduct> bundleGroupList = new ArrayList<>();
            // HashMap order is unspecified, so the order of products from different groups in the
            // request is not fixed.
            Iterator<Map.Entry<BundleGroup, ArrayList<BundleGroupProduct>>> iterator = bundleShowDataList.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<BundleGroup, ArrayList<BundleGroupProduct>> mapEntry = iterator.next();
                ArrayList<BundleGroupProduct> list = mapEntry.getValue();

                // Only included products are sent, and the fulfillment channel is taken from
                // included products only.
                for (BundleGroupProduct product : list) {
                    if (product.isIncluded()) {
                        bundleGroupList.add(product);
                        // Each included product overwrites the channel, so the last one visited
                        // decides it; bundle items use that channel only when the fulfillment
                        // method is Ship.
                        builder.setfulfillmentChannel(product.getFulfillmentChannel());
                    }
                }
            }
            builder.setBundleFulfillment(bundleFulfillmentInfo);
            // Any non-null list makes build() take the bundle branch and sets the bundle referrer.
            // This holds even for an empty list when nothing is included.
            builder.setBundleProducts(bundleGroupList);
        } else {
            // Non-bundle items must be SofthardProductdetail instances, or this cast throws.
            String softhardDC = ((SofthardProductdetail) mProductDetail).getDistributionCenter();
            builder.setFulfilmentData(fullFillmentData, softhardDC);
            // The offer id prefers the item part number and falls back to the part number.
            if (mProductDetail.getItemPartNum() != null) {
                builder.setProducts(mProductDetail.getItemPartNum());
            } else {
                builder.setProducts(mProductDetail.getPartNum());
            }
        }

        CCILCartItem cartItem = builder.build();
        Gson gson = new Gson();
        String json = gson.toJson(cartItem);
        return new JSONObject(json);
    }

}
