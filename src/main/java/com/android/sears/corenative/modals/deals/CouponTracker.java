package com.android.sears.corenative.modals.deals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Coupon totals of an offers response (tracker): the value of the coupons loaded and the value
 * clipped, both as the price strings sent.
 */
public class CouponTracker {

    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("clipValue")
    @Expose
    private String clipValue;

    public String getValue() {
        return value;
    }

    public String getclipValue() {
        return clipValue;
    }
}
