/*
 * Pairs a loyalty type with a loyalty number, both mapped by Gson from keys of the same names and
 * kept as strings, with no numeric conversion or checks.
 */
package com.android.sears.corenative.modals.profile.getprofile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Loyalty {
    @SerializedName("loyaltyType")
    @Expose
    private String loyaltyType;
    @SerializedName("loyaltyNum")
    @Expose
    private String loyaltyNum;

    public String getLoyaltyType() {
        return loyaltyType;
    }

    public void setLoyaltyType(String loyaltyType) {
        this.loyaltyType = loyaltyType;
    }

    public String getLoyaltyNum() {
        return loyaltyNum;
    }

    public void setLoyaltyNum(String loyaltyNum) {
        this.loyaltyNum = loyaltyNum;
    }

}
