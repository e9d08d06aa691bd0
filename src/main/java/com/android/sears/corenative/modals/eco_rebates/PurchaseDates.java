/*
 * Holds purchase and claim dates as raw Strings exactly as the JSON gave them; nothing here parses
 * them, compares them or checks that buyAfter comes before buyBefore.
 */
package com.android.sears.corenative.modals.eco_rebates;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PurchaseDates implements Serializable {

    /**
     * Null when the key is missing, so a caller parsing these must handle null before applying any
     * date format.
     */
    @SerializedName("buyAfter")
    @Expose
    private String buyAfter;
    @SerializedName("buyBefore")
    @Expose
    private String buyBefore;
    @SerializedName("claimBy")
    @Expose
    private String claimBy;
    /**
     * Typed as Object, so by default Gson gives a Double for a JSON number, a String for text and
     * a map for an object.
     */
    @SerializedName("claimWithin")
    @Expose
    private Object claimWithin;

    /**
     * 
     * @return
     *     The buyAfter
     */
    public String getBuyAfter() {
        return buyAfter;
    }

    /**
     * 
     * @param buyAfter
     *     The buyAfter
     */
    public void setBuyAfter(String buyAfter) {
        this.buyAfter = buyAfter;
    }

    /**
     * 
     * @return
     *     The buyBefore
     */
    public String getBuyBefore() {
        return buyBefore;
    }

    /**
     * 
     * @param buyBefore
     *     The buyBefore
     */
    public void setBuyBefore(String buyBefore) {
        this.buyBefore = buyBefore;
    }

    /**
     * 
     * @return
     *     The claimBy
     */
    public String getClaimBy() {
        return claimBy;
    }

    /**
     * 
     * @param claimBy
     *     The claimBy
     */
    public void setClaimBy(String claimBy) {
        this.claimBy = claimBy;
    }

    /**
     * 
     * @return
     *     The claimWithin
     */
    public Object getClaimWithin() {
        // Returns the stored runtime type unchanged; cast only after an instanceof check.
        return claimWithin;
    }

    /**
     * 
     * @param claimWithin
     *     The claimWithin
     */
    public void setClaimWithin(Object claimWithin) {
        this.claimWithin = claimWithin;
    }

}
