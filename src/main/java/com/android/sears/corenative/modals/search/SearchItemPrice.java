/*
 * Carries the price block of a search item, with amounts kept as Strings in both raw and
 * display-ready forms, plus labels and an Indicators object. No field has a Gson annotation, so
 * Gson binds each one by matching its field name to the JSON key.
 */
package com.android.sears.corenative.modals.search;

public class SearchItemPrice {

    /**
     * Raw and display variants are separate strings and nothing here derives one from the other. A
     * setter on one leaves its partner unchanged.
     */
    private String regularPrice;
    private String offer;
    private String finalPrice;
    /**
     * Has no setter, so Gson fills it by reflection and it stays null when the key is absent. The
     * same holds for savingsDisplay, sywrccPrice and sywrccPriceDisplay.
     */
    private String finalPriceDisplay;
    private String regularPriceLabel;
    private String regularPriceDisplay;
    private String savingsLabel;
    private String savingsPercent;
    private String savings;
    private String savingsDisplay;
    private Indicators indicators;
    /**
     * These form a label, display and value group kept apart from the regular and final prices.
     * sywrccPrice and sywrccPriceDisplay are a further pair that have getters only.
     */
    private String sywLabel;
    private String sywPriceDisplay;
    private String sywPrice;
    private String sywrccPrice;
    private String sywrccPriceDisplay;
    private String finalPriceLabel;

    public String getSavingsLabel() {
        return savingsLabel;
    }

    public void setSavingsLabel(String savingsLabel) {
        this.savingsLabel = savingsLabel;
    }

    public String getSavingsPercent() {
        return savingsPercent;
    }

    public void setSavingsPercent(String savingsPercent) {
        this.savingsPercent = savingsPercent;
    }

    public String getSavings() {
        return savings;
    }

    public void setSavings(String savings) {
        this.savings = savings;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public Indicators getIndicators() {
        return indicators;
    }

    public void setIndicators(Indicators indicators) {
        this.indicators = indicators;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    public void setRegularPrice(String regularPrice) {
        this.regularPrice = regularPrice;
    }

    public String getRegularPriceLabel() {
        return regularPriceLabel;
    }

    public void setRegularPriceLabel(String regularPriceLabel) {
        this.regularPriceLabel = regularPriceLabel;
    }

    public String getRegularPriceDisplay() {
        return regularPriceDisplay;
    }

    public void setRegularPriceDisplay(String regularPriceDisplay) {
        this.regularPriceDisplay = regularPriceDisplay;
    }

    public String getSywPrice() {
        return sywPrice;
    }

    public void setSywPrice(String sywPrice) {
        this.sywPrice = sywPrice;
    }

    public String getSywPriceDisplay() {
        return sywPriceDisplay;
    }

    public void setSywPriceDisplay(String sywPriceDisplay) {
        this.sywPriceDisplay = sywPriceDisplay;
    }

    public String getSywLabel() {
        return sywLabel;
    }

    public void setSywLabel(String sywLabel) {
        this.sywLabel = sywLabel;
    }

    /**
     * Uses the generic tag "ClassPojo" and prints only the savings, offer, indicators, final price
     * and regular price fields. Display strings, finalPriceLabel and every syw field are left out.
     */
    @Override
    public String toString() {
        return "ClassPojo [savingsLabel = " + savingsLabel + ", savingsPercent = " + savingsPercent + ", savings = " + savings + ", offer = " + offer + ", indicators = " + indicators + ", finalPrice = " + finalPrice + ", regularPrice = " + regularPrice + ", regularPriceLabel = " + regularPriceLabel + "]";
    }

    public String getFinalPriceDisplay() {
        return finalPriceDisplay;
    }

    public String getSywrccPrice() {
        return sywrccPrice;
    }

    public String getSywrccPriceDisplay() {
        return sywrccPriceDisplay;
    }

    public String getSavingsDisplay() {
        return savingsDisplay;
    }

    public String getFinalPriceLabel() {
        return finalPriceLabel;
    }

    public void setFinalPriceLabel(String finalPriceLabel) {
        this.finalPriceLabel = finalPriceLabel;
    }
}
