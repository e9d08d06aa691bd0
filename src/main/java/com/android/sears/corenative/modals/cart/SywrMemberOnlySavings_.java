/*
 * Declares the same four Double fields and JSON keys as SywrMemberOnlySavings but is a separate
 * type, so an instance of one cannot be assigned or cast to the other; Gson fills whichever class
 * a field declares. Absent keys stay null, and the total is stored as received, never derived from
 * deals, coupons and member price savings.
 */
package com.android.sears.corenative.modals.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SywrMemberOnlySavings_ implements Serializable
{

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
