/*
 * Pairs a nested GrandTotal, read from key "grandTtl", with a redeemeMth string; Gson fills both
 * fields directly, and the setters just replace the references.
 */
package com.android.sears.corenative.modals.eco_rebates;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PGMSet implements Serializable {


    /**
     * Null when the key is absent, so getGrandTtl().getMaxAmt() throws NullPointerException unless
     * checked first.
     */
    @SerializedName("grandTtl")
    @Expose
    private GrandTotal grandTtl;
    @SerializedName("redeemeMth")
    @Expose
    private String redeemeMth;

    /**
     * 
     * @return
     *     The grandTtl
     */
    public GrandTotal getGrandTtl() {
        return grandTtl;
    }

    /**
     * 
     * @param grandTtl
     *     The grandTtl
     */
    public void setGrandTtl(GrandTotal grandTtl) {
        this.grandTtl = grandTtl;
    }

    /**
     * 
     * @return
     *     The redeemeMth
     */
    public String getRedeemeMth() {
        return redeemeMth;
    }

    /**
     * 
     * @param redeemeMth
     *     The redeemeMth
     */
    public void setRedeemeMth(String redeemeMth) {
        this.redeemeMth = redeemeMth;
    }

}
