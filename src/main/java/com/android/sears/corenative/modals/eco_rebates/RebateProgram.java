/*
 * Holds one rebate program that Gson reads from JSON. Each field is bound to the JSON key named in
 * its @SerializedName annotation, and the getters and setters store and return values as they are,
 * with no copying or checks. Nested objects such as the purchase rebates, recycling rebate and
 * purchase dates are held in their own model types. Keys missing from the JSON leave the matching
 * field null, so callers must check every getter result, lists included, before use. Java
 * serialization of an instance succeeds only when every non-null field value is also serializable.
 */
package com.android.sears.corenative.modals.eco_rebates;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RebateProgram implements Serializable
{

    @SerializedName("amountLabel")
    @Expose
    private String amountLabel;
    @SerializedName("claimFormURL")
    @Expose
    private String claimFormURL;
    @SerializedName("getFormLabel")
    @Expose
    private String getFormLabel;
    /**
     * Declared as Object, so Gson stores whatever JSON type arrives: a String for a string, a
     * Double for a number, a map for an object, or null.
     */
    @SerializedName("homeURL")
    @Expose
    private Object homeURL;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Starts as null rather than empty and stays null when the key is absent, so an empty JSON
     * array and a missing key give different results.
     */
    @SerializedName("importantDetails")
    @Expose
    private List<String> importantDetails = null;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Also Object, so callers must check the runtime type before casting; casting to String fails
     * if the JSON sends an object here.
     */
    @SerializedName("originalAmountLabel")
    @Expose
    private Object originalAmountLabel;
    @SerializedName("originalBonusRebate")
    @Expose
    private OriginalBonusRebate originalBonusRebate;
    @SerializedName("originalPurchaseRebate")
    @Expose
    private OriginalPurchaseRebate originalPurchaseRebate;
    @SerializedName("performanceCriteria")
    @Expose
    private List<Object> performanceCriteria = null;
    @SerializedName("purchaseDates")
    @Expose
    private PurchaseDates purchaseDates;
    /**
     * Boxed Integer, so a missing key reads as null instead of 0, and unboxing that null into an
     * int throws NullPointerException.
     */
    @SerializedName("purchaseQtyRequired")
    @Expose
    private Integer purchaseQtyRequired;
    @SerializedName("purchaseRebate")
    @Expose
    private PurchaseRebate purchaseRebate;
    @SerializedName("recyclingRebate")
    @Expose
    private RecyclingRebate recyclingRebate;
    @SerializedName("submitMethods")
    @Expose
    private List<String> submitMethods = null;
    @SerializedName("validDates")
    @Expose
    private List<String> validDates = null;

    public String getAmountLabel() {
        return amountLabel;
    }

    public void setAmountLabel(String amountLabel) {
        this.amountLabel = amountLabel;
    }

    public String getClaimFormURL() {
        return claimFormURL;
    }

    public void setClaimFormURL(String claimFormURL) {
        this.claimFormURL = claimFormURL;
    }

    public String getGetFormLabel() {
        return getFormLabel;
    }

    public void setGetFormLabel(String getFormLabel) {
        this.getFormLabel = getFormLabel;
    }

    public Object getHomeURL() {
        return homeURL;
    }

    public void setHomeURL(Object homeURL) {
        this.homeURL = homeURL;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this model.
     */
    public List<String> getImportantDetails() {
        return importantDetails;
    }

    public void setImportantDetails(List<String> importantDetails) {
        this.importantDetails = importantDetails;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getOriginalAmountLabel() {
        return originalAmountLabel;
    }

    public void setOriginalAmountLabel(Object originalAmountLabel) {
        this.originalAmountLabel = originalAmountLabel;
    }

    public OriginalBonusRebate getOriginalBonusRebate() {
        return originalBonusRebate;
    }

    public void setOriginalBonusRebate(OriginalBonusRebate originalBonusRebate) {
        this.originalBonusRebate = originalBonusRebate;
    }

    public OriginalPurchaseRebate getOriginalPurchaseRebate() {
        return originalPurchaseRebate;
    }

    public void setOriginalPurchaseRebate(OriginalPurchaseRebate originalPurchaseRebate) {
        this.originalPurchaseRebate = originalPurchaseRebate;
    }

    public List<Object> getPerformanceCriteria() {
        return performanceCriteria;
    }

    public void setPerformanceCriteria(List<Object> performanceCriteria) {
        this.performanceCriteria = performanceCriteria;
    }

    public PurchaseDates getPurchaseDates() {
        return purchaseDates;
    }

    public void setPurchaseDates(PurchaseDates purchaseDates) {
        this.purchaseDates = purchaseDates;
    }

    public Integer getPurchaseQtyRequired() {
        return purchaseQtyRequired;
    }

    public void setPurchaseQtyRequired(Integer purchaseQtyRequired) {
        this.purchaseQtyRequired = purchaseQtyRequired;
    }

    public PurchaseRebate getPurchaseRebate() {
        return purchaseRebate;
    }

    public void setPurchaseRebate(PurchaseRebate purchaseRebate) {
        this.purchaseRebate = purchaseRebate;
    }

    public RecyclingRebate getRecyclingRebate() {
        return recyclingRebate;
    }

    public void setRecyclingRebate(RecyclingRebate recyclingRebate) {
        this.recyclingRebate = recyclingRebate;
    }

    public List<String> getSubmitMethods() {
        return submitMethods;
    }

    public void setSubmitMethods(List<String> submitMethods) {
        this.submitMethods = submitMethods;
    }

    public List<String> getValidDates() {
        return validDates;
    }

    public void setValidDates(List<String> validDates) {
        this.validDates = validDates;
    }

}
