package com.android.sears.corenative.modals.pdp;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Long description of a marketplace product, as HTML text.
 */
public class LongDescModal extends SALResponseModel {

    @SerializedName("description")
    @Expose
    private String description;

    public String getDescription() {
        return description;
    }
}
