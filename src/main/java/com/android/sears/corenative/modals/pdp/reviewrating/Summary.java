/*
 * Summary holds the aggregate rating data for one part as Gson maps it from JSON. Counts,
 * percentage and overall rating are kept as the raw strings from the payload, so callers parse
 * them before doing arithmetic. The per-rating breakdown arrives as a list of
 * OverallRatingBreakdown entries. It is Serializable, so the breakdown elements must be
 * serializable too.
 */
package com.android.sears.corenative.modals.pdp.reviewrating;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Summary implements Serializable {

    @SerializedName("partNum")
    @Expose
    private String partNum;
    /**
     * A string count; for example reviewCount "10" with recommendCount "7" has to be parsed before
     * it can give a ratio of 0.7.
     */
    @SerializedName("reviewCount")
    @Expose
    private String reviewCount;
    @SerializedName("recommendCount")
    @Expose
    private String recommendCount;
    /**
     * Supplied ready-made by the payload rather than computed from the two counts.
     */
    @SerializedName("recommendPercentage")
    @Expose
    private String recommendPercentage;
    @SerializedName("overallRating")
    @Expose
    private String overallRating;
    /**
     * Defaults to an empty list, so it is non-null when the key is missing, but an explicit JSON
     * null or the setter can make it null.
     */
    @SerializedName("overallRatingBreakdown")
    @Expose
    private List<OverallRatingBreakdown> overallRatingBreakdown = new ArrayList<>();

    public String getPartNum() {
        return partNum;
    }

    public void setPartNum(String partNum) {
        this.partNum = partNum;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(String reviewCount) {
        this.reviewCount = reviewCount;
    }

    public String getRecommendCount() {
        return recommendCount;
    }

    public void setRecommendCount(String recommendCount) {
        this.recommendCount = recommendCount;
    }

    public String getRecommendPercentage() {
        return recommendPercentage;
    }

    public void setRecommendPercentage(String recommendPercentage) {
        this.recommendPercentage = recommendPercentage;
    }

    public String getOverallRating() {
        return overallRating;
    }

    public void setOverallRating(String overallRating) {
        this.overallRating = overallRating;
    }

    /**
     * Hands back the stored list itself, not a copy.
     */
    public List<OverallRatingBreakdown> getOverallRatingBreakdown() {
        return overallRatingBreakdown;
    }

    public void setOverallRatingBreakdown(List<OverallRatingBreakdown> overallRatingBreakdown) {
        this.overallRatingBreakdown = overallRatingBreakdown;
    }

}
