/*
 * Holds one promotional product entry decoded from JSON by Gson, with each @SerializedName string
 * naming the JSON key for its field. It matches the mp package's Item key for key except that it
 * has no review field. Because both classes are named Item, an import from the wrong package still
 * compiles. Getters and setters only store and return values, with no checks or conversion.
 */
package com.android.sears.corenative.modals.tec.promo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item {

    @SerializedName("productId")
    @Expose
    private String productId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("brand")
    @Expose
    private String brand;
    /**
     * Prices and savings arrive and stay as strings, so formatting or comparing them needs the
     * caller to parse them and to cope with null or non-numeric text.
     */
    @SerializedName("regPrice")
    @Expose
    private String regPrice;
    @SerializedName("curPrice")
    @Expose
    private String curPrice;
    @SerializedName("savings")
    @Expose
    private String savings;
    @SerializedName("imgUrl")
    @Expose
    private String imgUrl;
    @SerializedName("clickUrl")
    @Expose
    private String clickUrl;
    /**
     * The star value is text too, so a rating such as "4.5" must be parsed before it can be drawn
     * as a number.
     */
    @SerializedName("star")
    @Expose
    private String star;
    @SerializedName("mapIndicator")
    @Expose
    private String mapIndicator;
    @SerializedName("mapV")
    @Expose
    private String mapV;
    /**
     * These Boolean wrappers are null when the key is absent, so unboxing them directly, for
     * example in an if condition, throws NullPointerException.
     */
    @SerializedName("regionalPricingEligible")
    @Expose
    private Boolean regionalPricingEligible;
    @SerializedName("regionalPriced")
    @Expose
    private Boolean regionalPriced;
    @SerializedName("seoClickUrl")
    @Expose
    private String seoClickUrl;
    @SerializedName("freeShipping")
    @Expose
    private Boolean freeShipping;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getRegPrice() {
        return regPrice;
    }

    public void setRegPrice(String regPrice) {
        this.regPrice = regPrice;
    }

    public String getCurPrice() {
        return curPrice;
    }

    public void setCurPrice(String curPrice) {
        this.curPrice = curPrice;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getMapIndicator() {
        return mapIndicator;
    }

    public void setMapIndicator(String mapIndicator) {
        this.mapIndicator = mapIndicator;
    }

    public String getMapV() {
        return mapV;
    }

    public void setMapV(String mapV) {
        this.mapV = mapV;
    }

    public Boolean getRegionalPricingEligible() {
        return regionalPricingEligible;
    }

    public void setRegionalPricingEligible(Boolean regionalPricingEligible) {
        this.regionalPricingEligible = regionalPricingEligible;
    }

    public Boolean getRegionalPriced() {
        return regionalPriced;
    }

    public void setRegionalPriced(Boolean regionalPriced) {
        this.regionalPriced = regionalPriced;
    }

    public String getSeoClickUrl() {
        return seoClickUrl;
    }

    public void setSeoClickUrl(String seoClickUrl) {
        this.seoClickUrl = seoClickUrl;
    }

    public String getSavings() {
        return savings;
    }

    public void setSavings(String savings) {
        this.savings = savings;
    }


    public Boolean getFreeShipping() {
        return freeShipping;
    }

    public void setFreeShipping(Boolean freeShipping) {
        this.freeShipping = freeShipping;
    }

}
