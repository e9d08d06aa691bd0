package com.android.sears.corenative.modals.pdp.reviewrating;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Number of reviews with one star rating, both as the text sent: rating "1" to "5" and its count.
 */
public class OverallRatingBreakdown implements Serializable {

    @SerializedName("rating")
    @Expose
    private String rating;
    @SerializedName("count")
    @Expose
    private String count;

    public String getRating() {
        return rating;
    }

    public String getCount() {
        return count;
    }
}
