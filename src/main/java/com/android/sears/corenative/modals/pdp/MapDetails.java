package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Minimum advertised price details of a price (NewPriceModel.mapDetails): the MAP setting, the
 * price story code, the display text and the message shown in place of the price.
 */
public class MapDetails implements Serializable {

    @SerializedName("setting")
    @Expose
    private String setting;
    @SerializedName("priceStory")
    @Expose
    private String priceStory;
    @SerializedName("display")
    @Expose
    private String display;
    @SerializedName("message")
    @Expose
    private String message;

    public String getSetting() {
        return setting;
    }

    public String getPriceStory() {
        return priceStory;
    }

    public String getDisplay() {
        return display;
    }

    public String getMessage() {
        return message;
    }
}
