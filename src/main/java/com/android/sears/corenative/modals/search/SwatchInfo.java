package com.android.sears.corenative.modals.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The colour swatches of a search result item (additionalAttributes.swatchInfo).
 */
public class SwatchInfo implements Serializable {

    @Expose
    @SerializedName("swatches")
    private List<Swatch> swatches;

    public List<Swatch> getSwatches() {
        return swatches;
    }
}
