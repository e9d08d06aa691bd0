/*
 * Stores a points breakdown (base, other, coupon and total) as Gson-mapped String fields, and
 * implements Serializable.
 */
package com.android.sears.corenative.modals.pdp.bundle_products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EarnPointsSummary implements Serializable {

    @Expose
    @SerializedName("basePoints")
    private String basePoints;
    @Expose
    @SerializedName("otherPoints")
    private String otherPoints;
    @Expose
    @SerializedName("couponPoints")
    private String couponPoints;
    /**
     * The total is kept exactly as sent and is never computed from the three parts here, so
     * nothing keeps it equal to their sum. All four values are text, so a caller doing arithmetic
     * must parse them and handle null and non-numeric values.
     */
    @Expose
    @SerializedName("totalPoints")
    private String totalPoints;

    public String getBasePoints() {
        return basePoints;
    }

    public void setBasePoints(String basePoints) {
        this.basePoints = basePoints;
    }

    public String getOtherPoints() {
        return otherPoints;
    }

    public void setOtherPoints(String otherPoints) {
        this.otherPoints = otherPoints;
    }

    public String getCouponPoints() {
        return couponPoints;
    }

    public void setCouponPoints(String couponPoints) {
        this.couponPoints = couponPoints;
    }

    public String getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(String totalPoints) {
        this.totalPoints = totalPoints;
    }

}
