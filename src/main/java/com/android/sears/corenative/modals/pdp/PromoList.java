package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every promotion field, including dates, rank, flags and amounts, is kept as the raw text of the
 * response. Nothing here parses or validates them, or checks that startDt comes before endDt.
 */
public class PromoList implements Serializable {

    @SerializedName("promoId")
    @Expose
    private String promoId;
    @SerializedName("promoType")
    @Expose
    private String promoType;
    /**
     * startDt and endDt are unparsed strings in whatever format the service sends. Comparing them
     * as text gives date order only for fixed-width, year-first formats.
     */
    @SerializedName("startDt")
    @Expose
    private String startDt;
    @SerializedName("endDt")
    @Expose
    private String endDt;
    /**
     * rank is a String, so ordering by it compares text and "10" sorts before "9". It must be
     * parsed to a number before ranking promotions numerically.
     */
    @SerializedName("rank")
    @Expose
    private String rank;
    @SerializedName("stackGroup")
    @Expose
    private String stackGroup;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("details")
    @Expose
    private String details;
    @SerializedName("expiryText")
    @Expose
    private String expiryText;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * freePromoFlag is text rather than a boolean, so any test of it must compare strings. An
     * absent key leaves null rather than false.
     */
    @SerializedName("freePromoFlag")
    @Expose
    private String freePromoFlag;
    /**
     * minPurchaseVal and thresholdCond are stored unparsed. An amount such as "25.00" must be
     * converted before any numeric comparison.
     */
    @SerializedName("minPurchaseVal")
    @Expose
    private String minPurchaseVal;
    @SerializedName("thresholdCond")
    @Expose
    private String thresholdCond;

    /**
     *
     * @return
     * The promoId
     */
    public String getPromoId() {
        return promoId;
    }

    /**
     *
     * @param promoId
     * The promoId
     */
    public void setPromoId(String promoId) {
        this.promoId = promoId;
    }

    /**
     *
     * @return
     * The promoType
     */
    public String getPromoType() {
        return promoType;
    }

    /**
     *
     * @param promoType
     * The promoType
     */
    public void setPromoType(String promoType) {
        this.promoType = promoType;
    }

    /**
     *
     * @return
     * The startDt
     */
    public String getStartDt() {
        return startDt;
    }

    /**
     *
     * @param startDt
     * The startDt
     */
    public void setStartDt(String startDt) {
        this.startDt = startDt;
    }

    /**
     *
     * @return
     * The endDt
     */
    public String getEndDt() {
        return endDt;
    }

    /**
     *
     * @param endDt
     * The endDt
     */
    public void setEndDt(String endDt) {
        this.endDt = endDt;
    }

    /**
     *
     * @return
     * The rank
     */
    public String getRank() {
        return rank;
    }

    /**
     *
     * @param rank
     * The rank
     */
    public void setRank(String rank) {
        this.rank = rank;
    }

    /**
     *
     * @return
     * The stackGroup
     */
    public String getStackGroup() {
        return stackGroup;
    }

    /**
     *
     * @param stackGroup
     * The stackGroup
     */
    public void setStackGroup(String stackGroup) {
        this.stackGroup = stackGroup;
    }

    /**
     *
     * @return
     * The title
     */
    public String getTitle() {
        return title;
    }

    /**
     *
     * @param title
     * The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     *
     * @return
     * The details
     */
    public String getDetails() {
        return details;
    }

    /**
     *
     * @param details
     * The details
     */
    public void setDetails(String details) {
        this.details = details;
    }

    /**
     *
     * @return
     * The expiryText
     */
    public String getExpiryText() {
        return expiryText;
    }

    /**
     *
     * @param expiryText
     * The expiryText
     */
    public void setExpiryText(String expiryText) {
        this.expiryText = expiryText;
    }

    /**
     *
     * @return
     * The status
     */
    public String getStatus() {
        return status;
    }

    /**
     *
     * @param status
     * The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     *
     * @return
     * The freePromoFlag
     */
    public String getFreePromoFlag() {
        return freePromoFlag;
    }

    /**
     *
     * @param freePromoFlag
     * The freePromoFlag
     */
    public void setFreePromoFlag(String freePromoFlag) {
        this.freePromoFlag = freePromoFlag;
    }

    /**
     *
     * @return
     * The minPurchaseVal
     */
    public String getMinPurchaseVal() {
        return minPurchaseVal;
    }

    /**
     *
     * @param minPurchaseVal
     * The minPurchaseVal
     */
    public void setMinPurchaseVal(String minPurchaseVal) {
        this.minPurchaseVal = minPurchaseVal;
    }

    /**
     *
     * @return
     * The thresholdCond
     */
    public String getThresholdCond() {
        return thresholdCond;
    }

    /**
     *
     * @param thresholdCond
     * The thresholdCond
     */
    public void setThresholdCond(String thresholdCond) {
        this.thresholdCond = thresholdCond;
    }

}
