/*
 * Holds one priced entry of a price response as Gson maps it from JSON. It carries identifiers;
 * raw and display forms of the regular price, savings and final price, with their labels; and
 * nested indicator, leasing and deal-display objects. The list wrappers in this package collect
 * Items, and callers read the fields directly through the getters, because the class computes
 * nothing. It has no @Expose annotations and does not implement Serializable.
 */
package com.android.sears.corenative.modals.pdp.bundle_products;

import com.android.sears.corenative.modals.search.DealDisplay;
import com.android.sears.corenative.modals.pdp.Indicators;
import com.android.sears.corenative.modals.pdp.Leasing;
import com.google.gson.annotations.SerializedName;

public class Item {
    @SerializedName("status")
    private String status;
    @SerializedName("ssin")
    private String ssin;
    /**
     * Boxed, so it is null when the key is missing, and unboxing that null in a condition throws
     * NullPointerException.
     */
    @SerializedName("bundle")
    private Boolean bundle;
    @SerializedName("priceType")
    private String priceType;
    /**
     * The regular price, savings, savings percent and final price each come twice, as a raw value
     * and as a Display value. Both are kept as sent and the class never derives one from the
     * other, so changing one does not update the other.
     */
    @SerializedName("regularPrice")
    private String regularPrice;
    @SerializedName("regularPriceDisplay")
    private String regularPriceDisplay;
    @SerializedName("regularPriceLabel")
    private String regularPriceLabel;
    /**
     * Savings and savingsPercent are stored, not computed from regularPrice and finalPrice, so
     * nothing here keeps them consistent. With regularPrice 50 and finalPrice 40, a caller parsing
     * the strings would get a saving of 10, which is 20 percent.
     */
    @SerializedName("savings")
    private String savings;
    @SerializedName("savingsPercent")
    private String savingsPercent;
    @SerializedName("savingsPercentDisplay")
    private String savingsPercentDisplay;
    @SerializedName("savingsDisplay")
    private String savingsDisplay;
    @SerializedName("savingsLabel")
    private String savingsLabel;
    /**
     * A JSON number such as 39.99 reads into this String field as the text 39.99, so prices must
     * be parsed before a numeric comparison; compared as strings, 100.00 sorts before 39.99.
     */
    @SerializedName("finalPrice")
    private String finalPrice;
    @SerializedName("finalPriceDisplay")
    private String finalPriceDisplay;
    @SerializedName("offer")
    private String offer;
    @SerializedName("priceSource")
    private String priceSource;
    /**
     * Nested objects stay null when the JSON lacks them, so callers must null-check before reading
     * through getIndicators, getLeasing or getDealDisplay.
     */
    @SerializedName("indicators")
    private Indicators indicators;

    @SerializedName("leasing")
    private Leasing leasing;

    @SerializedName("dealDisplay")
    private DealDisplay dealDisplay;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSsin() {
        return ssin;
    }

    public void setSsin(String ssin) {
        this.ssin = ssin;
    }

    public Boolean getBundle() {
        return bundle;
    }

    public void setBundle(Boolean bundle) {
        this.bundle = bundle;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    public void setRegularPrice(String regularPrice) {
        this.regularPrice = regularPrice;
    }

    public String getRegularPriceDisplay() {
        return regularPriceDisplay;
    }

    public void setRegularPriceDisplay(String regularPriceDisplay) {
        this.regularPriceDisplay = regularPriceDisplay;
    }

    public String getSavings() {
        return savings;
    }

    public void setSavings(String savings) {
        this.savings = savings;
    }

    public String getSavingsDisplay() {
        return savingsDisplay;
    }

    public void setSavingsDisplay(String savingsDisplay) {
        this.savingsDisplay = savingsDisplay;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getFinalPriceDisplay() {
        return finalPriceDisplay;
    }

    public void setFinalPriceDisplay(String finalPriceDisplay) {
        this.finalPriceDisplay = finalPriceDisplay;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public String getPriceSource() {
        return priceSource;
    }

    public void setPriceSource(String priceSource) {
        this.priceSource = priceSource;
    }

    public String getRegularPriceLabel() {
        return regularPriceLabel;
    }

    public void setRegularPriceLabel(String regularPriceLabel) {
        this.regularPriceLabel = regularPriceLabel;
    }

    public String getSavingsPercent() {
        return savingsPercent;
    }

    public void setSavingsPercent(String savingsPercent) {
        this.savingsPercent = savingsPercent;
    }

    public String getSavingsPercentDisplay() {
        return savingsPercentDisplay;
    }

    public void setSavingsPercentDisplay(String savingsPercentDisplay) {
        this.savingsPercentDisplay = savingsPercentDisplay;
    }

    public String getSavingsLabel() {
        return savingsLabel;
    }

    public void setSavingsLabel(String savingsLabel) {
        this.savingsLabel = savingsLabel;
    }

    public Indicators getIndicators() {
        return indicators;
    }

    public void setIndicators(Indicators indicators) {
        this.indicators = indicators;
    }

    public DealDisplay getDealDisplay() {
        return dealDisplay;
    }

    public void setDealDisplay(DealDisplay dealDisplay) {
        this.dealDisplay = dealDisplay;
    }

    public Leasing getLeasing() {
        return leasing;
    }

    public void setLeasing(Leasing leasing) {
        this.leasing = leasing;
    }

}
