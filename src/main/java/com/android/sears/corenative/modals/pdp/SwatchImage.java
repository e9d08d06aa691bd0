/*
 * Gson model for the URL of a variant value's swatch image; url stays null when the JSON has no
 * url key.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Swatch image of a variant value (AttributeValue.swatchImage).
 */
public class SwatchImage implements Serializable {

    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }
}
