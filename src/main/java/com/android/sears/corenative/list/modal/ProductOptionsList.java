package com.android.sears.corenative.list.modal;

import com.google.gson.annotations.SerializedName;

/**
 * A product option saved with a list item ("productOptionList" of the item); for a variant item
 * its part number is the variant's.
 */
public class ProductOptionsList {

    @SerializedName("partNum")
    private String partNum;

    public String getPartNum() {
        return partNum;
    }
}
