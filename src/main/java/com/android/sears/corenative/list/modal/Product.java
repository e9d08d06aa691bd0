/*
 * Gson wrapper whose only field maps the JSON "product" key to a Product_, and is null when that
 * key is absent.
 */
package com.android.sears.corenative.list.modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {

    @SerializedName("product")
    @Expose
    private Product_ product;

    public Product_ getProduct() {
        return product;
    }

    public void setProduct(Product_ product) {
        this.product = product;
    }

}
