/*
 * Holds one finance offer's description, end date, minimum purchase amount and delay in months as
 * raw JSON strings, each with a plain getter and setter and no parsing or validation. Only the
 * implicit no-args constructor exists, so Gson and callers build an empty instance and fill it
 * field by field.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FinanceOffer implements Serializable {

    @SerializedName("offerDesc")
    @Expose
    private String offerDesc;
    /**
     * The end date stays as text; any date parsing is left to callers.
     */
    @SerializedName("offerEndDate")
    @Expose
    private String offerEndDate;
    /**
     * Kept as text, so comparing it against a numeric total needs a parse by the caller first.
     */
    @SerializedName("minPurchaseAmount")
    @Expose
    private String minPurchaseAmount;
    /**
     * The month count is kept as text; a value such as "6" must be parsed before use in
     * arithmetic.
     */
    @SerializedName("delayMonths")
    @Expose
    private String delayMonths;

    /**
     * 
     * @return The offerDesc
     */
    public String getOfferDesc() {
        return offerDesc;
    }

    /**
     * 
     * @param offerDesc The offerDesc
     */
    public void setOfferDesc(String offerDesc) {
        this.offerDesc = offerDesc;
    }

    /**
     * 
     * @return The offerEndDate
     */
    public String getOfferEndDate() {
        return offerEndDate;
    }

    /**
     * 
     * @param offerEndDate The offerEndDate
     */
    public void setOfferEndDate(String offerEndDate) {
        this.offerEndDate = offerEndDate;
    }

    /**
     * 
     * @return The minPurchaseAmount
     */
    public String getMinPurchaseAmount() {
        return minPurchaseAmount;
    }

    /**
     * 
     * @param minPurchaseAmount The minPurchaseAmount
     */
    public void setMinPurchaseAmount(String minPurchaseAmount) {
        this.minPurchaseAmount = minPurchaseAmount;
    }

    /**
     * 
     * @return The delayMonths
     */
    public String getDelayMonths() {
        return delayMonths;
    }

    /**
     * 
     * @param delayMonths The delayMonths
     */
    public void setDelayMonths(String delayMonths) {
        this.delayMonths = delayMonths;
    }

}
