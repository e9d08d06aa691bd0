package com.android.sears.corenative.list.modal;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of POST /v2/onlinePrice/price: current prices of the items of a list.
 */
public class Products extends SALResponseModel {

    @SerializedName("products")
    private java.util.List<Product> products;

    public java.util.List<Product> getProducts() {
        return products;
    }
}
