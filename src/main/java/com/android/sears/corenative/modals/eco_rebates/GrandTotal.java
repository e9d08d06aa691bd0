/*
 * Wraps a single maxAmt value kept as a String; it stays null when the JSON key is missing, and
 * any numeric use needs parsing by the caller.
 */
package com.android.sears.corenative.modals.eco_rebates;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GrandTotal implements Serializable {

    @SerializedName("maxAmt")
    @Expose
    private String maxAmt;

    /**
     * 
     * @return
     *     The maxAmt
     */
    public String getMaxAmt() {
        return maxAmt;
    }

    /**
     * 
     * @param maxAmt
     *     The maxAmt
     */
    public void setMaxAmt(String maxAmt) {
        this.maxAmt = maxAmt;
    }

}
