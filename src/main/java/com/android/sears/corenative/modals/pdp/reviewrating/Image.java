package com.android.sears.corenative.modals.pdp.reviewrating;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One image attached to a review, sent in several sizes (imageDetails).
 */
public class Image implements Serializable {

    @SerializedName("imageDetails")
    @Expose
    private List<ImageDetail> imageDetails;

    public List<ImageDetail> getImageDetails() {
        return imageDetails;
    }
}
