package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One swatch of a hard line product (SofthardProductdetail.swatches): the part number of the
 * product it stands for.
 */
public class Swatch implements Serializable {

    @SerializedName("partNum")
    @Expose
    private String partNum;

    public String getPartNum() {
        return partNum;
    }
}
