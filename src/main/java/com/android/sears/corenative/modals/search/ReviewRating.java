/*
 * Carries the review data for one ad target: an id, a review count and an overall rating kept as
 * strings, plus a recommend percentage whose type is not fixed. Gson fills each field from its
 * @SerializedName key.
 */
package com.android.sears.corenative.modals.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReviewRating implements Serializable {

    @SerializedName( "targetId" )
    @Expose
    private String targetId;
    @SerializedName( "reviewCount" )
    @Expose
    private String reviewCount;
    /**
     * Declared Object, so Gson stores whatever JSON type arrives; a number such as 85 comes back
     * as Double 85.0 and must be type-checked before use.
     */
    @SerializedName( "recommendPercentage" )
    @Expose
    private Object recommendPercentage;
    @SerializedName( "overallRating" )
    @Expose
    private String overallRating;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId( String targetId ) {
        this.targetId = targetId;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount( String reviewCount ) {
        this.reviewCount = reviewCount;
    }

    public Object getRecommendPercentage() {
        return recommendPercentage;
    }

    public void setRecommendPercentage( Object recommendPercentage ) {
        this.recommendPercentage = recommendPercentage;
    }

    public String getOverallRating() {
        return overallRating;
    }

    public void setOverallRating( String overallRating ) {
        this.overallRating = overallRating;
    }

}
