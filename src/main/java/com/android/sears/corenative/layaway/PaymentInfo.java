/*
 * Holds one layaway payment summary that Gson fills from a JSON object and that callers then read
 * through plain getters and setters, with no logic or validation between them. Each field is tied
 * to its JSON key by @SerializedName, so the Java field names can be renamed freely but the
 * annotation strings cannot.
 */
package com.android.sears.corenative.layaway;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentInfo {

    /**
     * A boxed Double, so an absent or JSON-null key leaves the field null instead of 0.
     */
    @SerializedName("amountPaid")
    @Expose
    private Double amountPaid;
    @SerializedName("unpaidBalance")
    @Expose
    private Double unpaidBalance;
    /**
     * Typed as Object, so Gson keeps whatever JSON type arrives: a string gives a String, a number
     * a Double, an object a map. Check the runtime type before casting.
     */
    @SerializedName("nextPaymentDate")
    @Expose
    private Object nextPaymentDate;
    @SerializedName("nextPaymentDueAmount")
    @Expose
    private Double nextPaymentDueAmount;
    @SerializedName("minimumPaymentAmount")
    @Expose
    private Double minimumPaymentAmount;
    @SerializedName("percentageCompleted")
    @Expose
    private Double percentageCompleted;
    /**
     * Typed as Object like nextPaymentDate, so its runtime type follows the JSON value.
     */
    @SerializedName("minAmt")
    @Expose
    private Object minAmt;

    /**
     * Returns null when the key was missing, so unboxing into a primitive double would throw a
     * NullPointerException.
     */
    public Double getAmountPaid() {
        return amountPaid;
    }

    public void setAmountPaid(Double amountPaid) {
        this.amountPaid = amountPaid;
    }

    public Double getUnpaidBalance() {
        return unpaidBalance;
    }

    public void setUnpaidBalance(Double unpaidBalance) {
        this.unpaidBalance = unpaidBalance;
    }

    public Object getNextPaymentDate() {
        return nextPaymentDate;
    }

    public void setNextPaymentDate(Object nextPaymentDate) {
        this.nextPaymentDate = nextPaymentDate;
    }

    public Double getNextPaymentDueAmount() {
        return nextPaymentDueAmount;
    }

    public void setNextPaymentDueAmount(Double nextPaymentDueAmount) {
        this.nextPaymentDueAmount = nextPaymentDueAmount;
    }

    public Double getMinimumPaymentAmount() {
        return minimumPaymentAmount;
    }

    public void setMinimumPaymentAmount(Double minimumPaymentAmount) {
        this.minimumPaymentAmount = minimumPaymentAmount;
    }

    public Double getPercentageCompleted() {
        return percentageCompleted;
    }

    public void setPercentageCompleted(Double percentageCompleted) {
        this.percentageCompleted = percentageCompleted;
    }

    public Object getMinAmt() {
        return minAmt;
    }

    public void setMinAmt(Object minAmt) {
        this.minAmt = minAmt;
    }

}
