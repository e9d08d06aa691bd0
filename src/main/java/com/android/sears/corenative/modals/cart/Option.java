/*
 * Holds one cart option record as Gson binds it from a JSON object, one field per key, and lets
 * app code read or replace each value through a getter and setter pair. Gson fills the fields by
 * reflection, so no setter runs during parsing, and any key missing from the JSON leaves its field
 * null. Prices and amounts are boxed Double, quantity and identifiers are strings, savings and
 * points data come as their own nested model types, and loosely shaped keys are kept as Object. No
 * method reads any other field, so callers need keep no call order.
 */
package com.android.sears.corenative.modals.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable with no serialVersionUID, so the JVM derives one from the class shape;
 * adding, removing or retyping a field changes it, and bytes written before the change fail to
 * read back with InvalidClassException. Java serialization also walks every non-null field, so any
 * value placed in an Object field must itself be serializable or writing throws
 * NotSerializableException.
 */
public class Option implements Serializable {

    @SerializedName("partNum")
    @Expose
    private String partNum;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("optionId")
    @Expose
    private String optionId;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Quantity arrives as a string, not a number, so callers parse it themselves; a missing key
     * gives null rather than zero, and Integer.parseInt on that null throws NumberFormatException.
     */
    @SerializedName("quantity")
    @Expose
    private String quantity;
    /**
     * Typed as Object, so Gson stores whatever JSON shape arrives: a Map for an object, a List for
     * an array, a Double for any number, a String, a Boolean, or null; readers must check the
     * runtime type before casting.
     */
    @SerializedName("imageId")
    @Expose
    private Object imageId;
    /**
     * Money fields are boxed Double: a missing key stays null, and unboxing a null getter result
     * into a double throws NullPointerException. Values are binary floating point, so adding 0.1
     * and 0.2 gives 0.30000000000000004, not 0.3.
     */
    @SerializedName("salePrice")
    @Expose
    private Double salePrice;
    @SerializedName("saleSubtotalPrice")
    @Expose
    private Double saleSubtotalPrice;
    @SerializedName("unitPrice")
    @Expose
    private Double unitPrice;
    @SerializedName("unitSubtotalPrice")
    @Expose
    private Double unitSubtotalPrice;
    @SerializedName("taxAmount")
    @Expose
    private Double taxAmount;
    @SerializedName("totalPrice")
    @Expose
    private Double totalPrice;
    @SerializedName("giftReceiptInd")
    @Expose
    private Object giftReceiptInd;
    @SerializedName("variantOptions")
    @Expose
    private Object variantOptions;
    @SerializedName("memberSavings")
    @Expose
    private Double memberSavings;
    @SerializedName("memberPrice")
    @Expose
    private Double memberPrice;
    @SerializedName("c2cIndicator")
    @Expose
    private String c2cIndicator;
    /**
     * Bound to SywrMemberOnlySavings, not to SywrMemberOnlySavings_, which has the same keys; Gson
     * picks the nested type from this declaration alone.
     */
    @SerializedName("sywrMemberOnlySavings")
    @Expose
    private SywrMemberOnlySavings sywrMemberOnlySavings;
    @SerializedName("earnPointsSummary")
    @Expose
    private EarnPointsSummary earnPointsSummary;
    @SerializedName("promotions")
    @Expose
    private Object promotions;
    @SerializedName("onlinePrice")
    @Expose
    private Double onlinePrice;
    @SerializedName("giftMessage")
    @Expose
    private Object giftMessage;
    @SerializedName("fulfillmentDate")
    @Expose
    private Object fulfillmentDate;
    @SerializedName("fulfillmentStartTime")
    @Expose
    private Object fulfillmentStartTime;
    @SerializedName("fulfillmentEndTime")
    @Expose
    private Object fulfillmentEndTime;
    /**
     * Unlike the other fulfillment fields, the address identifier is a String, so a JSON number
     * here is read as its text, while an object or array makes Gson throw JsonSyntaxException.
     */
    @SerializedName("fulfillmentAddressId")
    @Expose
    private String fulfillmentAddressId;
    @SerializedName("fulfillmentMode")
    @Expose
    private Object fulfillmentMode;

    /**
     * Getters return the stored reference and setters store the argument as given, with no null
     * check, copy or validation; a value set here is what Gson writes back when the object is
     * serialized to JSON.
     */
    public String getPartNum() {
        return partNum;
    }

    public void setPartNum(String partNum) {
        this.partNum = partNum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public Object getImageId() {
        return imageId;
    }

    public void setImageId(Object imageId) {
        this.imageId = imageId;
    }

    public Double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(Double salePrice) {
        this.salePrice = salePrice;
    }

    public Double getSaleSubtotalPrice() {
        return saleSubtotalPrice;
    }

    public void setSaleSubtotalPrice(Double saleSubtotalPrice) {
        this.saleSubtotalPrice = saleSubtotalPrice;
    }

    public Double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(Double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public Double getUnitSubtotalPrice() {
        return unitSubtotalPrice;
    }

    public void setUnitSubtotalPrice(Double unitSubtotalPrice) {
        this.unitSubtotalPrice = unitSubtotalPrice;
    }

    public Double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(Double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Object getGiftReceiptInd() {
        return giftReceiptInd;
    }

    public void setGiftReceiptInd(Object giftReceiptInd) {
        this.giftReceiptInd = giftReceiptInd;
    }

    public Object getVariantOptions() {
        return variantOptions;
    }

    public void setVariantOptions(Object variantOptions) {
        this.variantOptions = variantOptions;
    }


    public Double getMemberSavings() {
        return memberSavings;
    }

    public void setMemberSavings(Double memberSavings) {
        this.memberSavings = memberSavings;
    }

    public Double getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(Double memberPrice) {
        this.memberPrice = memberPrice;
    }

    /**
     * Declared among the accessors rather than with the other fields; Gson binds by key, not
     * position, so where a field sits in the class has no effect on parsing.
     */
    @SerializedName("totalDiscountAmount")
    @Expose
    private Double totalDiscountAmount;
    public Double getTotalDiscountAmount() {
        return totalDiscountAmount;
    }

    public void setTotalDiscountAmount(Double totalDiscountAmount) {
        this.totalDiscountAmount = totalDiscountAmount;
    }

    @SerializedName("craftsmanClubSavings")
    @Expose
    private Double craftsmanClubSavings;

    public Double getCraftsmanClubSavings() {
        return craftsmanClubSavings;
    }

    public void setCraftsmanClubSavings(Double craftsmanClubSavings) {
        this.craftsmanClubSavings = craftsmanClubSavings;
    }

    @SerializedName("regularPrice")
    @Expose
    private Double regularPrice;

    public Double getRegularPrice() {
        return regularPrice;
    }

    public void setRegularPrice(Double regularPrice) {
        this.regularPrice = regularPrice;
    }

    @SerializedName("haulAwayType")
    @Expose
    private Object haulAwayType;

    public Object getHaulAwayType() {
        return haulAwayType;
    }

    public void setHaulAwayType(Object haulAwayType) {
        this.haulAwayType = haulAwayType;
    }

    @SerializedName("nonMemberSavings")
    @Expose
    private Double nonMemberSavings;

    public Double getNonMemberSavings() {
        return nonMemberSavings;
    }

    public void setNonMemberSavings(Double nonMemberSavings) {
        this.nonMemberSavings = nonMemberSavings;
    }

    @SerializedName("regularPriceTotal")
    @Expose
    private Double regularPriceTotal;

    public Double getRegularPriceTotal() {
        return regularPriceTotal;
    }

    public void setRegularPriceTotal(Double regularPriceTotal) {
        this.regularPriceTotal = regularPriceTotal;
    }

    public String getC2cIndicator() {
        return c2cIndicator;
    }

    public void setC2cIndicator(String c2cIndicator) {
        this.c2cIndicator = c2cIndicator;
    }
    /**
     * Object-typed like imageId, so its runtime class depends on the JSON shape received and may
     * be null.
     */
    @SerializedName("validationResults")
    @Expose
    private Object validationResults;
    public Object getValidationResults() {
        return validationResults;
    }

    public void setValidationResults(Object validationResults) {
        this.validationResults = validationResults;
    }

    @SerializedName("redemptionOffers")
    @Expose
    private Object redemptionOffers;

    public Object getRedemptionOffers() {
        return redemptionOffers;
    }

    public void setRedemptionOffers(Object redemptionOffers) {
        this.redemptionOffers = redemptionOffers;
    }

    public SywrMemberOnlySavings getSywrMemberOnlySavings() {
        return sywrMemberOnlySavings;
    }

    public void setSywrMemberOnlySavings(SywrMemberOnlySavings sywrMemberOnlySavings) {
        this.sywrMemberOnlySavings = sywrMemberOnlySavings;
    }

    public EarnPointsSummary getEarnPointsSummary() {
        return earnPointsSummary;
    }

    public void setEarnPointsSummary(EarnPointsSummary earnPointsSummary) {
        this.earnPointsSummary = earnPointsSummary;
    }

    public Object getPromotions() {
        return promotions;
    }

    public void setPromotions(Object promotions) {
        this.promotions = promotions;
    }

    public Double getOnlinePrice() {
        return onlinePrice;
    }

    public void setOnlinePrice(Double onlinePrice) {
        this.onlinePrice = onlinePrice;
    }

    public Object getGiftMessage() {
        return giftMessage;
    }

    public void setGiftMessage(Object giftMessage) {
        this.giftMessage = giftMessage;
    }

    public Object getFulfillmentDate() {
        return fulfillmentDate;
    }

    public void setFulfillmentDate(Object fulfillmentDate) {
        this.fulfillmentDate = fulfillmentDate;
    }

    public Object getFulfillmentStartTime() {
        return fulfillmentStartTime;
    }

    public void setFulfillmentStartTime(Object fulfillmentStartTime) {
        this.fulfillmentStartTime = fulfillmentStartTime;
    }

    public Object getFulfillmentEndTime() {
        return fulfillmentEndTime;
    }

    public void setFulfillmentEndTime(Object fulfillmentEndTime) {
        this.fulfillmentEndTime = fulfillmentEndTime;
    }

    public String getFulfillmentAddressId() {
        return fulfillmentAddressId;
    }

    public void setFulfillmentAddressId(String fulfillmentAddressId) {
        this.fulfillmentAddressId = fulfillmentAddressId;
    }

    public Object getFulfillmentMode() {
        return fulfillmentMode;
    }

    public void setFulfillmentMode(Object fulfillmentMode) {
        this.fulfillmentMode = fulfillmentMode;
    }
    /**
     * Boxed Double like the other amounts; absent from the JSON, it stays null rather than zero.
     */
    @SerializedName("totalFulfillmentDiscountAmount")
    @Expose
    private Double totalFulfillmentDiscountAmount;
    public Double getTotalFulfillmentDiscountAmount() {
        return totalFulfillmentDiscountAmount;
    }

    public void setTotalFulfillmentDiscountAmount(Double totalFulfillmentDiscountAmount) {
        this.totalFulfillmentDiscountAmount = totalFulfillmentDiscountAmount;
    }

}
