/*
 * Holds one product's pricing values as strings, plus nested deal, indicator, leasing and
 * map-detail objects, for display code to read. Most fields have only getters, so their values
 * must arrive through reflection-based filling such as deserialization. Five fields can also be
 * set directly: savingsPercentDisplay, finalPriceLabel, savingsDisplay, sywLabel and offer. No
 * field carries a SerializedName annotation, so Gson with its default naming would match JSON keys
 * to the Java field names themselves, and renaming a field would change which key fills it.
 */
package com.android.sears.corenative.modals.pdp;

import com.android.sears.corenative.modals.search.DealDisplay;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field, so each non-null DealDisplay, Indicators,
 * Leasing or MapDetails held here must itself be serializable, or writing the object fails with
 * NotSerializableException.
 */
public class NewPriceModel implements Serializable {
    private String ssin;
    private String regularPrice;
    private String regularPriceDisplay; // Regular Price
    private String regularPriceLabel;
    private String finalPrice;
    private String finalPriceDisplay; // Promo Price
    private String finalPriceLabel;
    private DealDisplay dealDisplay;
    private Indicators indicators;
    private Leasing leasing;
    private String mapIndicator;
    private String mapPriceStory;
    private String sywPrice;
    private String sywPriceDisplay;  // SYW price
    private String savingsPercentDisplay; // Money saved in %age
    private String savingsDisplay; // Money saved in amount
    private String savings;
    private String savingsLabel;
    private String savingsPercent;
    private String sywLabel;
    private String offer;
    /**
     * Has a getter but no setter, so it is filled the same way as the getter-only fields above.
     */
    private MapDetails mapDetails;

    public String getSsin() {
        return ssin;
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    public String getRegularPriceDisplay() {
        return regularPriceDisplay;
    }

    public String getRegularPriceLabel() {
        return regularPriceLabel;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public String getFinalPriceDisplay() {
        return finalPriceDisplay;
    }

    public DealDisplay getDealDisplay() {
        return dealDisplay;
    }

    public Indicators getIndicators() {
        return indicators;
    }

    public String getFinalPriceLabel() {
        return finalPriceLabel;
    }

    public Leasing getLeasing() {
        return leasing;
    }

    public String getMapIndicator() {
        return mapIndicator;
    }

    public String getMapPriceStory() {
        return mapPriceStory;
    }

    public String getSywPrice() {
        return sywPrice;
    }

    public String getSywPriceDisplay() {
        return sywPriceDisplay;
    }

    public String getSavingsPercentDisplay() {
        return savingsPercentDisplay;
    }

    public void setSavingsPercentDisplay(String savingsPercentDisplay) {
        this.savingsPercentDisplay = savingsPercentDisplay;
    }

    public void setFinalPriceLabel(String finalPriceLabel) {
        this.finalPriceLabel = finalPriceLabel;
    }

    public String getSavingsDisplay() {
        return savingsDisplay;
    }

    public void setSavingsDisplay(String savingsDisplay) {
        this.savingsDisplay = savingsDisplay;
    }

    public String getSywLabel() {
        return sywLabel;
    }

    public void setSywLabel(String sywLabel) {
        this.sywLabel = sywLabel;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public MapDetails getMapDetails() {
        return mapDetails;
    }

    /**
     * Lists the first sixteen fields in declaration order, quoting string values and appending
     * nested objects through their own toString. A null field prints as null. The fields savings,
     * savingsLabel, savingsPercent, sywLabel, offer and mapDetails are not included.
     */
    @Override
    public String toString() {
        return "NewPriceModel{" +
                "ssin='" + ssin + '\'' +
                ", regularPrice='" + regularPrice + '\'' +
                ", regularPriceDisplay='" + regularPriceDisplay + '\'' +
                ", regularPriceLabel='" + regularPriceLabel + '\'' +
                ", finalPrice='" + finalPrice + '\'' +
                ", finalPriceDisplay='" + finalPriceDisplay + '\'' +
                ", finalPriceLabel='" + finalPriceLabel + '\'' +
                ", dealDisplay=" + dealDisplay +
                ", indicators=" + indicators +
                ", leasing=" + leasing +
                ", mapIndicator='" + mapIndicator + '\'' +
                ", mapPriceStory='" + mapPriceStory + '\'' +
                ", sywPrice='" + sywPrice + '\'' +
                ", sywPriceDisplay='" + sywPriceDisplay + '\'' +
                ", savingsPercentDisplay='" + savingsPercentDisplay + '\'' +
                ", savingsDisplay='" + savingsDisplay + '\'' +
                '}';
    }
}
