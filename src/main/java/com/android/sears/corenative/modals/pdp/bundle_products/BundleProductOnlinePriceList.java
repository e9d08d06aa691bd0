/*
 * Wraps a list of Item price entries in a SALResponseModel subclass, so the price list can travel
 * as that response type.
 */
package com.android.sears.corenative.modals.pdp.bundle_products;

import com.android.sears.basemodule.models.SALResponseModel;

import java.util.ArrayList;

public class BundleProductOnlinePriceList  extends SALResponseModel {

    ArrayList<Item> productOnlinePriceArrayList;

    public ArrayList<Item> getProductOnlinePriceArrayList() {
        return productOnlinePriceArrayList;
    }

    public void setProductOnlinePriceArrayList(ArrayList<Item> productOnlinePriceArrayList) {
        this.productOnlinePriceArrayList = productOnlinePriceArrayList;
    }
}
