/*
 * Carries one price block for Gson to fill: amounts, savings, labels and map text stay as strings
 * exactly as received, while indicators and leasing are nested objects. Each field's
 * SerializedName equals its Java name, so a field can be renamed only while the annotation keeps
 * the original key. Expose matters only when the Gson instance is built to exclude fields without
 * it. Unlike most sibling models it does not implement Serializable, so any Java serialization
 * that reaches a Price instance fails with NotSerializableException.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Price {

    @SerializedName("offer")
    @Expose
    private String offer;
    /**
     * Prices are kept as text with no parsing, so any numeric comparison or arithmetic must parse
     * them and handle null when the key is missing. Gson's string adapter also accepts a JSON
     * number here and stores its text.
     */
    @SerializedName("regularPrice")
    @Expose
    private String regularPrice;
    @SerializedName("regularPriceLabel")
    @Expose
    private String regularPriceLabel;
    @SerializedName("savings")
    @Expose
    private String savings;
    /**
     * savingsPercent is a separate string from savings, and nothing in this class derives one from
     * the other, so the two can disagree if the response sends mismatched values.
     */
    @SerializedName("savingsPercent")
    @Expose
    private String savingsPercent;
    @SerializedName("savingsLabel")
    @Expose
    private String savingsLabel;
    @SerializedName("finalPrice")
    @Expose
    private String finalPrice;
    /**
     * mapIndicator is a string, not a boolean, so checks against it are text comparisons such as
     * equals, and a missing key gives null.
     */
    @SerializedName("mapIndicator")
    @Expose
    private String mapIndicator;
    @SerializedName("mapPriceStory")
    @Expose
    private String mapPriceStory;
    @SerializedName("indicators")
    @Expose
    private Indicators indicators;
    /**
     * Neither leasing nor indicators gets a default, so both stay null when the response omits
     * them.
     */
    @SerializedName("leasing")
    @Expose
    private Leasing leasing;
    @SerializedName("finalPriceLabel")
    @Expose
    private String finalPriceLabel;

    public String getFinalPriceLabel() {
        return finalPriceLabel;
    }

    public void setFinalPriceLabel(String finalPriceLabel) {
        this.finalPriceLabel = finalPriceLabel;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    /**
     *
     * @return
     * The regularPrice
     */
    public String getRegularPrice() {
        return regularPrice;
    }

    /**
     *
     * @param regularPrice
     * The regularPrice
     */
    public void setRegularPrice(String regularPrice) {
        this.regularPrice = regularPrice;
    }

    /**
     *
     * @return
     * The regularPriceLabel
     */
    public String getRegularPriceLabel() {
        return regularPriceLabel;
    }

    /**
     *
     * @param regularPriceLabel
     * The regularPriceLabel
     */
    public void setRegularPriceLabel(String regularPriceLabel) {
        this.regularPriceLabel = regularPriceLabel;
    }

    /**
     *
     * @return
     * The savings
     */
    public String getSavings() {
        return savings;
    }

    /**
     *
     * @param savings
     * The savings
     */
    public void setSavings(String savings) {
        this.savings = savings;
    }

    /**
     *
     * @return
     * The savingsPercent
     */
    public String getSavingsPercent() {
        return savingsPercent;
    }

    /**
     *
     * @param savingsPercent
     * The savingsPercent
     */
    public void setSavingsPercent(String savingsPercent) {
        this.savingsPercent = savingsPercent;
    }

    /**
     *
     * @return
     * The savingsLabel
     */
    public String getSavingsLabel() {
        return savingsLabel;
    }

    /**
     *
     * @param savingsLabel
     * The savingsLabel
     */
    public void setSavingsLabel(String savingsLabel) {
        this.savingsLabel = savingsLabel;
    }

    /**
     *
     * @return
     * The finalPrice
     */
    public String getFinalPrice() {
        return finalPrice;
    }

    /**
     *
     * @param finalPrice
     * The finalPrice
     */
    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    /**
     *
     * @return
     * The mapIndicator
     */
    public String getMapIndicator() {
        return mapIndicator;
    }

    /**
     *
     * @param mapIndicator
     * The mapIndicator
     */
    public void setMapIndicator(String mapIndicator) {
        this.mapIndicator = mapIndicator;
    }

    /**
     *
     * @return
     * The mapPriceStory
     */
    public String getMapPriceStory() {
        return mapPriceStory;
    }

    /**
     *
     * @param mapPriceStory
     * The mapPriceStory
     */
    public void setMapPriceStory(String mapPriceStory) {
        this.mapPriceStory = mapPriceStory;
    }

    /**
     *
     * @return
     * The indicators
     */
    public Indicators getIndicators() {
        return indicators;
    }

    /**
     *
     * @param indicators
     * The indicators
     */
    public void setIndicators(Indicators indicators) {
        this.indicators = indicators;
    }

    public Leasing getLeasing() {
        return leasing;
    }

    public void setLeasing(Leasing leasing) {
        this.leasing = leasing;
    }

    /**
     * Output follows declaration order, with string values in single quotes and Indicators and
     * Leasing rendered through their own toString. A null field prints as null.
     */
    @Override
    public String toString() {
        return "Price{" +
                "offer='" + offer + '\'' +
                ", regularPrice='" + regularPrice + '\'' +
                ", regularPriceLabel='" + regularPriceLabel + '\'' +
                ", savings='" + savings + '\'' +
                ", savingsPercent='" + savingsPercent + '\'' +
                ", savingsLabel='" + savingsLabel + '\'' +
                ", finalPrice='" + finalPrice + '\'' +
                ", mapIndicator='" + mapIndicator + '\'' +
                ", mapPriceStory='" + mapPriceStory + '\'' +
                ", indicators=" + indicators +
                ", leasing=" + leasing +
                ", finalPriceLabel='" + finalPriceLabel + '\'' +
                '}';
    }
}
