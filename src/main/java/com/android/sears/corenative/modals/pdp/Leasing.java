package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Leasing terms from JSON. All amounts and counts are kept as strings and must be parsed before
 * any calculation. Serializable, as NewPriceModel, which holds it, is.
 */
public class Leasing implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("minLeaseAmt")
    @Expose
    private String minLeaseAmt;
    /**
     * The only boolean here. It is boxed, so it is null when the key is absent.
     */
    @SerializedName("minSatisfied")
    @Expose
    private Boolean minSatisfied;
    @SerializedName("downPayment")
    @Expose
    private String downPayment;
    @SerializedName("downPaymentType")
    @Expose
    private String downPaymentType;
    @SerializedName("installmentAmt")
    @Expose
    private String installmentAmt;
    @SerializedName("installmentType")
    @Expose
    private String installmentType;
    /**
     * This is a count held as text. Integer.parseInt("12") gives 12, but null, empty or decimal
     * text throws NumberFormatException.
     */
    @SerializedName("totalInstallments")
    @Expose
    private String totalInstallments;

    /**
     *
     * @return
     * The id
     */
    public String getId() {
        return id;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     *
     * @return
     * The minLeaseAmt
     */
    public String getMinLeaseAmt() {
        return minLeaseAmt;
    }

    /**
     *
     * @param minLeaseAmt
     * The minLeaseAmt
     */
    public void setMinLeaseAmt(String minLeaseAmt) {
        this.minLeaseAmt = minLeaseAmt;
    }

    /**
     *
     * @return
     * The minSatisfied
     */
    public Boolean getMinSatisfied() {
        return minSatisfied;
    }

    /**
     *
     * @param minSatisfied
     * The minSatisfied
     */
    public void setMinSatisfied(Boolean minSatisfied) {
        this.minSatisfied = minSatisfied;
    }

    /**
     *
     * @return
     * The downPayment
     */
    public String getDownPayment() {
        return downPayment;
    }

    /**
     *
     * @param downPayment
     * The downPayment
     */
    public void setDownPayment(String downPayment) {
        this.downPayment = downPayment;
    }

    /**
     *
     * @return
     * The downPaymentType
     */
    public String getDownPaymentType() {
        return downPaymentType;
    }

    /**
     *
     * @param downPaymentType
     * The downPaymentType
     */
    public void setDownPaymentType(String downPaymentType) {
        this.downPaymentType = downPaymentType;
    }

    /**
     *
     * @return
     * The installmentAmt
     */
    public String getInstallmentAmt() {
        return installmentAmt;
    }

    /**
     *
     * @param installmentAmt
     * The installmentAmt
     */
    public void setInstallmentAmt(String installmentAmt) {
        this.installmentAmt = installmentAmt;
    }

    /**
     *
     * @return
     * The installmentType
     */
    public String getInstallmentType() {
        return installmentType;
    }

    /**
     *
     * @param installmentType
     * The installmentType
     */
    public void setInstallmentType(String installmentType) {
        this.installmentType = installmentType;
    }

    /**
     *
     * @return
     * The totalInstallments
     */
    public String getTotalInstallments() {
        return totalInstallments;
    }

    /**
     *
     * @param totalInstallments
     * The totalInstallments
     */
    public void setTotalInstallments(String totalInstallments) {
        this.totalInstallments = totalInstallments;
    }
}
