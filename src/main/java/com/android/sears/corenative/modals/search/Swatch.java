/*
 * Holds one swatch entry as three JSON strings: the swatch value and two image references,
 * swatchImg and primaryImg. Every field is marked @Expose, so a Gson limited to exposed fields
 * still binds them, and a missing key leaves its field null.
 */
package com.android.sears.corenative.modals.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Swatch implements Serializable {

    @Expose
    @SerializedName("swatch")
    private String swatch;
    @Expose
    @SerializedName("swatchImg")
    private String swatchImg;
    @Expose
    @SerializedName("primaryImg")
    private String primaryImg;

    public String getSwatch() {
        return swatch;
    }

    public void setSwatch(String swatch) {
        this.swatch = swatch;
    }

    public String getSwatchImg() {
        return swatchImg;
    }

    public void setSwatchImg(String swatchImg) {
        this.swatchImg = swatchImg;
    }

    public String getPrimaryImg() {
        return primaryImg;
    }

    public void setPrimaryImg(String primaryImg) {
        this.primaryImg = primaryImg;
    }

}
