/*
 * Holds four savings amounts (deals, coupons, memberPriceSavings and a total) as boxed Double
 * values mapped by Gson, and implements Serializable.
 */
package com.android.sears.corenative.modals.pdp.bundle_products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class SywrMemberOnlySavings implements Serializable{

    @Expose
    @SerializedName("deals")
    private Double deals;
    @Expose
    @SerializedName("coupons")
    private Double coupons;
    @Expose
    @SerializedName("memberPriceSavings")
    private Double memberPriceSavings;
    /**
     * The total is stored as received and never summed here, so with deals 5.0, coupons 2.5 and
     * memberPriceSavings 1.0 it need not be 8.5. Any of the four may be null, and adding them
     * directly would throw NullPointerException on unboxing.
     */
    @Expose
    @SerializedName("totalSavings")
    private Double totalSavings;

    public Double getDeals() {
        return deals;
    }

    public void setDeals(Double deals) {
        this.deals = deals;
    }

    public Double getCoupons() {
        return coupons;
    }

    public void setCoupons(Double coupons) {
        this.coupons = coupons;
    }

    public Double getMemberPriceSavings() {
        return memberPriceSavings;
    }

    public void setMemberPriceSavings(Double memberPriceSavings) {
        this.memberPriceSavings = memberPriceSavings;
    }

    public Double getTotalSavings() {
        return totalSavings;
    }

    public void setTotalSavings(Double totalSavings) {
        this.totalSavings = totalSavings;
    }

}
