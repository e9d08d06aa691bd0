/*
 * Holds the review summary attached to an ad item, with its count and rating kept as strings
 * exactly as Gson reads them.
 */
package com.android.sears.corenative.modals.product.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReviewRating {

    @SerializedName("targetId")
    @Expose
    private String targetId;

    @SerializedName("reviewCount")
    @Expose
    private String reviewCount;
    
    /**
     * Typed Object, so Gson fills it with whatever JSON type arrives, such as a Double for a
     * number or a map for an object, and callers must check the type before use.
     */
    @SerializedName("recommendPercentage")
    @Expose
    private Object recommendPercentage;

    /**
     * A non-null value here is what makes getUICards build the card variant that shows the rating
     * and review count.
     */
    @SerializedName("overallRating")
    @Expose
    private String overallRating;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(String reviewCount) {
        this.reviewCount = reviewCount;
    }

    public Object getRecommendPercentage() {
        return recommendPercentage;
    }

    public void setRecommendPercentage(Object recommendPercentage) {
        this.recommendPercentage = recommendPercentage;
    }

    public String getOverallRating() {
        return overallRating;
    }

    public void setOverallRating(String overallRating) {
        this.overallRating = overallRating;
    }

}
