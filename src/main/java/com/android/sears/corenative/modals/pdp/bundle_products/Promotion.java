/*
 * Describes one promotion as Gson reads it from JSON, including its type, name, descriptions,
 * disclaimer, end date, discount amount, several codes and ids, fulfillment and approval flags,
 * and membership details. Each field maps one to one onto the key in its @SerializedName
 * annotation and is marked @Expose. The getters and setters only store and return values. Fields
 * with a fixed JSON form are String; the rest are Object, so their runtime type depends on what
 * the JSON held.
 */
package com.android.sears.corenative.modals.pdp.bundle_products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class Promotion implements Serializable {

    @Expose
    @SerializedName("promotionType")
    private String promotionType;
    @Expose
    @SerializedName("promotionName")
    private String promotionName;
    @Expose
    @SerializedName("shortDescription")
    private String shortDescription;
    /**
     * Object fields use Gson's generic mapping: a JSON string becomes a String, a number a Double,
     * true or false a Boolean, an object a Map, an array a List, and null stays null. Cast these
     * values only after an instanceof check.
     */
    @Expose
    @SerializedName("longDescription")
    private Object longDescription;
    @Expose
    @SerializedName("disclaimerText")
    private String disclaimerText;
    /**
     * The end date is kept as the received text and is never parsed here, so comparing it with the
     * current time needs a parser that matches the format the JSON uses.
     */
    @Expose
    @SerializedName("endDate")
    private String endDate;
    /**
     * Also text: a JSON number 15 becomes "15" and 15.5 becomes "15.5", so arithmetic needs
     * parsing first, and the value is null when the key is missing.
     */
    @Expose
    @SerializedName("discountAmount")
    private String discountAmount;
    /**
     * promoCode, nfxCode, csoCode and promotionId are Object, so an id sent as the number 1234
     * arrives as the Double 1234.0, and String.valueOf on it gives 1234.0, not 1234.
     */
    @Expose
    @SerializedName("promoCode")
    private Object promoCode;
    @Expose
    @SerializedName("nfxCode")
    private Object nfxCode;
    @Expose
    @SerializedName("csoCode")
    private Object csoCode;
    @Expose
    @SerializedName("markdownCD")
    private String markdownCD;
    /**
     * Flags in this class are kept as String, so they hold whatever text the JSON sent and must be
     * compared as text.
     */
    @Expose
    @SerializedName("fulfillmentDiscountFlag")
    private String fulfillmentDiscountFlag;
    @Expose
    @SerializedName("adjustmentSource")
    private String adjustmentSource;
    @Expose
    @SerializedName("discountBasePriceType")
    private Object discountBasePriceType;
    @Expose
    @SerializedName("discountSubType")
    private Object discountSubType;
    /**
     * These membership and approval values are Object, so a JSON true arrives as Boolean.TRUE but
     * a quoted "true" arrives as a String; a check on them must handle both forms.
     */
    @Expose
    @SerializedName("membershipRequired")
    private Object membershipRequired;
    @Expose
    @SerializedName("memberGroups")
    private Object memberGroups;
    @Expose
    @SerializedName("mgrApprovalNeeded")
    private Object mgrApprovalNeeded;
    @Expose
    @SerializedName("promotionId")
    private Object promotionId;
    @Expose
    @SerializedName("promoEngineId")
    private String promoEngineId;
    @Expose
    @SerializedName("addonCharacteristics")
    private Object addonCharacteristics;

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public Object getLongDescription() {
        return longDescription;
    }

    public void setLongDescription(Object longDescription) {
        this.longDescription = longDescription;
    }

    public String getDisclaimerText() {
        return disclaimerText;
    }

    public void setDisclaimerText(String disclaimerText) {
        this.disclaimerText = disclaimerText;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public Object getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(Object promoCode) {
        this.promoCode = promoCode;
    }

    public Object getNfxCode() {
        return nfxCode;
    }

    public void setNfxCode(Object nfxCode) {
        this.nfxCode = nfxCode;
    }

    public Object getCsoCode() {
        return csoCode;
    }

    public void setCsoCode(Object csoCode) {
        this.csoCode = csoCode;
    }

    public String getMarkdownCD() {
        return markdownCD;
    }

    public void setMarkdownCD(String markdownCD) {
        this.markdownCD = markdownCD;
    }

    public String getFulfillmentDiscountFlag() {
        return fulfillmentDiscountFlag;
    }

    public void setFulfillmentDiscountFlag(String fulfillmentDiscountFlag) {
        this.fulfillmentDiscountFlag = fulfillmentDiscountFlag;
    }

    public String getAdjustmentSource() {
        return adjustmentSource;
    }

    public void setAdjustmentSource(String adjustmentSource) {
        this.adjustmentSource = adjustmentSource;
    }

    public Object getDiscountBasePriceType() {
        return discountBasePriceType;
    }

    public void setDiscountBasePriceType(Object discountBasePriceType) {
        this.discountBasePriceType = discountBasePriceType;
    }

    public Object getDiscountSubType() {
        return discountSubType;
    }

    public void setDiscountSubType(Object discountSubType) {
        this.discountSubType = discountSubType;
    }

    public Object getMembershipRequired() {
        return membershipRequired;
    }

    public void setMembershipRequired(Object membershipRequired) {
        this.membershipRequired = membershipRequired;
    }

    public Object getMemberGroups() {
        return memberGroups;
    }

    public void setMemberGroups(Object memberGroups) {
        this.memberGroups = memberGroups;
    }

    public Object getMgrApprovalNeeded() {
        return mgrApprovalNeeded;
    }

    public void setMgrApprovalNeeded(Object mgrApprovalNeeded) {
        this.mgrApprovalNeeded = mgrApprovalNeeded;
    }

    public Object getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(Object promotionId) {
        this.promotionId = promotionId;
    }

    public String getPromoEngineId() {
        return promoEngineId;
    }

    public void setPromoEngineId(String promoEngineId) {
        this.promoEngineId = promoEngineId;
    }

    public Object getAddonCharacteristics() {
        return addonCharacteristics;
    }

    public void setAddonCharacteristics(Object addonCharacteristics) {
        this.addonCharacteristics = addonCharacteristics;
    }

}
