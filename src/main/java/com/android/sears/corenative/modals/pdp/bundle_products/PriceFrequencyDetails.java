/*
 * Keeps two Gson-mapped values: an opted price type of any JSON shape, and an eligibility value
 * held as text.
 */
package com.android.sears.corenative.modals.pdp.bundle_products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PriceFrequencyDetails implements Serializable {

    @Expose
    @SerializedName("optedPriceType")
    private Object optedPriceType;
    /**
     * A String rather than a Boolean, so a JSON true reads in as the text true, and checks against
     * it compare strings.
     */
    @Expose
    @SerializedName("priceFreqElig")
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
