/*
 * Holds one product entry that Gson decodes from JSON: each field's @SerializedName string is the
 * exact JSON key it is read from and written to. Renaming a Java field therefore leaves decoding
 * unchanged, but editing an annotation string breaks it. No logic runs here. The getters and
 * setters only store and return their field, and nothing validates, converts or defaults a value.
 */
package com.android.sears.corenative.modals.tec.mp;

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
     * Regular price, current price and savings are kept as the received text rather than as
     * numbers. Any arithmetic or comparison needs the caller to parse them and to handle null or
     * non-numeric text first.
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
     * The star rating also stays a string, and a key missing from the JSON leaves it null.
     */
    @SerializedName("star")
    @Expose
    private String star;
    /**
     * This field appears only in this Item, not in the promo package's Item, so copying between
     * the two types has nowhere to put it.
     */
    @SerializedName("review")
    @Expose
    private String review;
    @SerializedName("mapIndicator")
    @Expose
    private String mapIndicator;
    @SerializedName("mapV")
    @Expose
    private String mapV;
    /**
     * The three flags use the Boolean wrapper, so a key absent from the JSON leaves null rather
     * than false. Unboxing that null in an if test or into a boolean throws NullPointerException,
     * so test with Boolean.TRUE.equals(...) instead.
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
    /**
     * A missing freeShipping key likewise yields null, which callers must treat as neither true
     * nor false.
     */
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

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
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
