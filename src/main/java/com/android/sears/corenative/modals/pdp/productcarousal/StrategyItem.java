/*
 * Describes one product entry inside a recommendation's strategyItems list. Gson maps each JSON
 * key named in @SerializedName to a field, and every field carries @Expose, so all of them are
 * read even when Gson is built to include only exposed fields. Every value, prices and counts
 * included, is kept as the raw String from the response. Nothing is parsed, validated or
 * cross-checked here, and no field has an initial value, so a getter returns null when its key was
 * absent.
 */
package com.android.sears.corenative.modals.pdp.productcarousal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StrategyItem {
    @Expose
    @SerializedName("productId")
    private String productId;
    @Expose
    @SerializedName("brand")
    private String brand;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * regPrice and curPrice both stay as text. A caller that compares or formats them must parse
     * them itself and handle null or non-numeric values, since this class never does.
     */
    @Expose
    @SerializedName("regPrice")
    private String regPrice;
    @Expose
    @SerializedName("curPrice")
    private String curPrice;
    /**
     * imgUrl, clickUrl and seoClickUrl are independent strings. No link is built from productId or
     * any other field, so a missing one stays null even when the others are set.
     */
    @Expose
    @SerializedName("imgUrl")
    private String imgUrl;
    @Expose
    @SerializedName("clickUrl")
    private String clickUrl;
    @Expose
    @SerializedName("mapV")
    private String mapV;
    /**
     * Held as a String like every other field, so a rating needs parsing before any numeric use.
     */
    @Expose
    @SerializedName("star")
    private String star;
    @Expose
    @SerializedName("recType")
    private String recType;
    /**
     * quantity is text too. A caller that counts or compares it must convert it and decide what
     * null or an empty value means.
     */
    @Expose
    @SerializedName("quantity")
    private String quantity;
    @Expose
    @SerializedName("mapIndicator")
    private String mapIndicator;
    /**
     * These two fields and freeShipping are kept as strings rather than booleans. A test on them
     * is a string comparison, and a missing key gives null, not false.
     */
    @Expose
    @SerializedName("regionalPricingEligible")
    private String regionalPricingEligible;
    @Expose
    @SerializedName("regionalPriced")
    private String regionalPriced;
    @Expose
    @SerializedName("seoClickUrl")
    private String seoClickUrl;
    /**
     * savings arrives as its own value and is not computed from regPrice and curPrice here, so it
     * can disagree with them if the response does.
     */
    @Expose
    @SerializedName("savings")
    private String savings;
    @Expose
    @SerializedName("freeShipping")
    private String freeShipping;
    @Expose
    @SerializedName("defaultFulfillment")
    private String defaultFulfillment;
    @Expose
    @SerializedName("variant")
    private String variant;


    /**
     * @return productId
     */
    public String getProductId() {
        // The getters and setters below only read or write their field. None of them copies, trims
        // or checks a value.
        return productId;
    }

    /**
     * @param productId
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * @return brand
     */
    public String getBrand() {
        return brand;
    }

    /**
     * @param brand
     */
    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * @return title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return regPrice
     */
    public String getRegPrice() {
        return regPrice;
    }

    /**
     * @param regPrice
     */
    public void setRegPrice(String regPrice) {
        this.regPrice = regPrice;
    }

    /**
     * @return curPrice
     */
    public String getCurPrice() {
        return curPrice;
    }

    /**
     * @param curPrice
     */
    public void setCurPrice(String curPrice) {
        this.curPrice = curPrice;
    }

    /**
     * @return imgUrl
     */
    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * @param imgUrl
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * @return clickUrl
     */
    public String getClickUrl() {
        return clickUrl;
    }

    /**
     * @param clickUrl
     */
    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    /**
     * @return mapV
     */
    public String getMapV() {
        return mapV;
    }

    /**
     * @param mapV
     */
    public void setMapV(String mapV) {
        this.mapV = mapV;
    }

    /**
     * @return star
     */
    public String getStar() {
        return star;
    }

    /**
     * @param star
     */
    public void setStar(String star) {
        this.star = star;
    }

    /**
     * @return recType
     */
    public String getRecType() {
        return recType;
    }

    /**
     * @param recType
     */
    public void setRecType(String recType) {
        this.recType = recType;
    }

    /**
     * @return quantity
     */
    public String getQuantity() {
        return quantity;
    }

    /**
     * @param quantity
     */
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * @return mapIndicator
     */
    public String getMapIndicator() {
        return mapIndicator;
    }

    /**
     * @param mapIndicator
     */
    public void setMapIndicator(String mapIndicator) {
        this.mapIndicator = mapIndicator;
    }

    /**
     * @return regionalPricingEligible
     */
    public String getRegionalPricingEligible() {
        return regionalPricingEligible;
    }

    /**
     * @param regionalPricingEligible
     */
    public void setRegionalPricingEligible(String regionalPricingEligible) {
        this.regionalPricingEligible = regionalPricingEligible;
    }

    /**
     * @return regionalPriced
     */
    public String getRegionalPriced() {
        return regionalPriced;
    }

    /**
     * @param regionalPriced
     */
    public void setRegionalPriced(String regionalPriced) {
        this.regionalPriced = regionalPriced;
    }

    /**
     * @return seoClickUrl
     */
    public String getSeoClickUrl() {
        return seoClickUrl;
    }

    /**
     * @param seoClickUrl
     */
    public void setSeoClickUrl(String seoClickUrl) {
        this.seoClickUrl = seoClickUrl;
    }

    /**
     * @return savings
     */
    public String getSavings() {
        return savings;
    }

    /**
     * @param savings
     */
    public void setSavings(String savings) {
        this.savings = savings;
    }

    /**
     * @return freeShipping
     */
    public String getFreeShipping() {
        return freeShipping;
    }

    /**
     * @param freeShipping
     */
    public void setFreeShipping(String freeShipping) {
        this.freeShipping = freeShipping;
    }

    /**
     * @return defaultFulfillment
     */
    public String getDefaultFulfillment() {
        return defaultFulfillment;
    }

    /**
     * @param defaultFulfillment
     */
    public void setDefaultFulfillment(String defaultFulfillment) {
        this.defaultFulfillment = defaultFulfillment;
    }

    /**
     * @return variant
     */
    public String getVariant() {
        return variant;
    }

    /**
     * @param variant
     */
    public void setVariant(String variant) {
        this.variant = variant;
    }

}
