/*
 * Holds four boxed Double savings amounts bound from the JSON keys deals, coupons,
 * memberPriceSavings and totalSavings. The total is read as sent and never computed from the other
 * three here, so nothing keeps them consistent. Absent keys stay null, and the class is
 * Serializable with a JVM-derived serialVersionUID.
 */
package com.android.sears.corenative.modals.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SywrMemberOnlySavings implements Serializable {

    @SerializedName("deals")
    @Expose
    private Double deals;
    @SerializedName("coupons")
    @Expose
    private Double coupons;
    @SerializedName("memberPriceSavings")
    @Expose
    private Double memberPriceSavings;
    @SerializedName("totalSavings")
    @Expose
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
