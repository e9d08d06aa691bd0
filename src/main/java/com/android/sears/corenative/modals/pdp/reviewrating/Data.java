package com.android.sears.corenative.modals.pdp.reviewrating;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Body of a reviews response (AllReviewsData.data): the rating summary and the reviews.
 */
public class Data implements Serializable {

    @SerializedName("summary")
    @Expose
    private Summary summary;
    @SerializedName("reviews")
    @Expose
    private List<Review> reviews;

    public Summary getSummary() {
        return summary;
    }

    public List<Review> getReviews() {
        return reviews;
    }
}
