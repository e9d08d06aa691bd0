/*
 * Holds three boxed Double prices bound by Gson from matching JSON keys; any absent key stays
 * null. The class does not implement Serializable, so Java serialization of an object graph
 * containing it throws NotSerializableException.
 */
package com.android.sears.corenative.modals.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Prices {

    @SerializedName("regularPrice")
    @Expose
    private Double regularPrice;
    @SerializedName("sellPrice")
    @Expose
    private Double sellPrice;
    @SerializedName("finalPrice")
    @Expose
    private Double finalPrice;

    public Double getRegularPrice() {
        return regularPrice;
    }

    public void setRegularPrice(Double regularPrice) {
        this.regularPrice = regularPrice;
    }

    public Double getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(Double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public Double getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(Double finalPrice) {
        this.finalPrice = finalPrice;
    }

}
