/*
 * Binds two keys from a JSON object: an opted price type kept as untyped Object, and an
 * eligibility value kept as a String rather than a Boolean, so a JSON true arrives as the text
 * "true".
 */
package com.android.sears.corenative.modals.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PriceFrequencyDetails implements Serializable {

    @SerializedName("optedPriceType")
    @Expose
    private Object optedPriceType;
    @SerializedName("priceFreqElig")
    @Expose
    private String priceFreqElig;

    public Object getOptedPriceType() {
        return optedPriceType;
    }

    public void setOptedPriceType(Object optedPriceType) {
        this.optedPriceType = optedPriceType;
    }

    public String getPriceFreqElig() {
        return priceFreqElig;
    }

    public void setPriceFreqElig(String priceFreqElig) {
        this.priceFreqElig = priceFreqElig;
    }

}
