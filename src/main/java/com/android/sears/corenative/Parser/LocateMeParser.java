/*
 * Converts a store-locator response, a top-level JSON array of stores, into a StoreList that also
 * carries the response code and the raw body. Gson reads the array as Store[], which is then
 * wrapped in a mutable ArrayList. A body that Gson rejects with IllegalStateException still yields
 * a StoreList holding just the code and the body.
 */
package com.android.sears.corenative.Parser;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.ivpu.Store;
import com.android.sears.corenative.modals.ivpu.StoreList;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.utils.Logger;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocateMeParser extends SALParser {

    /**
     * Method to parse the Api response to the theModel object
     *
     * @param requestCode   request code.
     * @param responseModel the response model returned from api.
     * @return the parsed model object.
     */
    public SALResponseModel parse(int requestCode,
                                  RestClientResponseModel responseModel) {
        Class theModel = null;
        switch (requestCode) {
            case ServiceNames.LOCATEME: {
                // An array class is used because the top level of the body is a JSON array, not an
                // object.
                theModel = Store[].class;
                break;
            }
            default:
                // no need to do anything
        }
        StoreList ivpuStoreList;
        try {
        Store[] stores;
        stores = (Store[]) new Gson().fromJson(responseModel.responseString, theModel);
            List<Store> storeList = Arrays.asList(stores);
            ivpuStoreList = new StoreList();
            // Arrays.asList gives a fixed-size view, so it is copied into an ArrayList before
            // being stored.
            ivpuStoreList.setmStoreList(new ArrayList<>(storeList));
            ivpuStoreList.setResponseCode(responseModel.responseCode);
            ivpuStoreList.setResponseString(responseModel.responseString);
        } catch (IllegalStateException e) {
            Logger.e(e);
            ivpuStoreList = new StoreList();
            ivpuStoreList.setResponseCode(responseModel.responseCode);
            ivpuStoreList.setResponseString(responseModel.responseString);
        }
        return ivpuStoreList;
    }
}
