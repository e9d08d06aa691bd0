/*
 * Holds a rebate amount as a primitive double, so a missing key leaves 0.0, and its units as a
 * String.
 */
package com.android.sears.corenative.modals.eco_rebates;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MaxRebate implements Serializable {

    @SerializedName("amount")
    @Expose
    private double amount;
    @SerializedName("units")
    @Expose
    private String units;

    
    public double getAmount() {
        return amount;
    }

    
    /**
     * The Integer is unboxed and widened to double, so passing null throws NullPointerException.
     */
    public void setAmount(Integer amount) {
        this.amount = amount;
    }

  
    public String getUnits() {
        return units;
    }

  
    public void setUnits(String units) {
        this.units = units;
    }

}
