/*
 * Posts an inventory query for one part to the INVENTORY_CHECK endpoint and leaves reply handling
 * to the base class. addParamsV3 builds the body from four sources: the FulfillmentDetails passed
 * in, the zip code and selected store read through Util, the start index, and the store name. The
 * four-argument constructor serves store paging and the store-finder flow. The three-argument one
 * carries a price, with startIndex left at 0 and the flow flag false.
 */
package com.android.sears.corenative.tasks.sal.pdp;

import android.content.Context;

import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.pdp.FulfillmentDetails;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * PDP use case Inventory API
 */
public class InventoryCheckTask extends SALApiTask {

    private static String TAG = InventoryCheckTask.class.getSimpleName();
    private static String SEARS_DELIVERY_STORE = "09300";
    private static String BRIVATIA_DELIVERY_STORE = "07840";
    private static String EXCLUSION_STORES =
            "001_G|001_N1|001_N2|001_N3|304|353|660_A|660_B|664_E|660_T" +
                    "|001_PA|310|001_M";
    private static String EXCLUSION_STORES_SOFTLINE =
            "001_G|001_N1|001_N2|001_N3|304|353|660_A|660_B|664_E|660_T" +
                    "|001_PA|310|001_M|001_H|001_H3|001_L|001_O|001_L3";
    private FulfillmentDetails fulfillmentDetails;
    private Context context;
    /**
     * Sent as the item price; it stays empty when the paging constructor is used.
     */
    private String finalPrice = "";
    /**
     * Zero-based index of the first store wanted; only index 0 carries the selected store in
     * preferredStore.
     */
    int startIndex = 0;
    private boolean storeFinderFlow;
    int endIndex = 1;

    public InventoryCheckTask(FulfillmentDetails details, int startIndex, Context context,
                              boolean storeFinderFlow) {
        fulfillmentDetails = details;
        this.context = context;
        this.startIndex = startIndex;
        this.storeFinderFlow = storeFinderFlow;
    }

    public InventoryCheckTask(FulfillmentDetails details, String finalprice, Context context) {
        fulfillmentDetails = details;
        finalPrice = finalprice;
        this.context = context;
    }

    @Override
    protected String getUrl() {
        String urlSuffix;
        urlSuffix = SALServiceEndpoints.INVENTORY_CHECK;
        String url = RoutingConstants.getApiIndex() + urlSuffix;
        Logger.d(TAG, "InventoryCheck: url - " + url);
        return url;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            // The body is rebuilt on every call. An IOException is logged and yields null.
            return RestClient.httpPost(getUrl(),addParamsV3(),getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
        }
        return null;
    }

    private JSONObject addParamsV3() {
        JSONObject jsonObject = new JSONObject();
//        Item Details
        try {
            jsonObject.put("items", addItemDetails());
            // mode
            List<String> modeList = fulfillmentDetails.getArrivalMethods();

            JSONArray modeJSONArray = new JSONArray(modeList);
            // The store-finder flow always asks for Pickup alone, ignoring the item's arrival
            // methods.
            if (storeFinderFlow) {
                JSONArray pickupArray = new JSONArray();
                pickupArray.put("Pickup");
                jsonObject.put("modes", pickupArray);
            } else {
                jsonObject.put("modes", modeJSONArray);
            }

            // zipCode, radius(hardcoded)
            jsonObject.put("zipCode", Util.getZipCode(context));
            // The search radius is fixed at 50 and sent as text.
            jsonObject.put("radius", "50");

            // store start index
            jsonObject.put("storeStartIndex", startIndex);

            String storeNumber = "";
            try {
                // Any failure while reading the selected store, including a null store, leaves the
                // number empty, and then no preferredStore key is sent.
                storeNumber = Util.getSelectedStore(context).getStoreNumber();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (storeNumber != null && !storeNumber.isEmpty()) {
                JSONArray storeArray = new JSONArray();
                // Later pages still send preferredStore, but as an empty array, so the selected
                // store is listed only on the first page.
                if (startIndex == 0) {
                    storeArray.put(storeNumber);
                }
                jsonObject.put("preferredStore", storeArray);
            }

            // store
            jsonObject.put("store", AndroidConstants.STORE_NAME.equalsIgnoreCase("brivatia") ?
                    "Brivatia" : "Sears");

        } catch (Exception e) {
            // Any failure keeps the keys added so far, and the object is still returned.
            e.printStackTrace();
            Logger.e(e);
        }
        return jsonObject;
    }

    /**
     * Builds a one-element array holding the part number, the quantity as text, and finalPrice.
     */
    private JSONArray addItemDetails() throws JSONException {
        JSONArray jsonArray = new JSONArray();
        String partNum = fulfillmentDetails.getPartNum();
        String quantity = fulfillmentDetails.getQuantity() + "";

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("partNumber", partNum);
        jsonObject.put("quantity", quantity);
        jsonObject.put("price", finalPrice);

        jsonArray.put(jsonObject);
        return jsonArray;
    }

}
