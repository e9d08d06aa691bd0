/*
 * Carries the fields of one sponsored product ad, which Gson maps from JSON keys of the same
 * names, with every value kept as received and no parsing or checks. getUICards in
 * AdvertisingAdsModel reads six of them to build a card: image, productPage, productName, price,
 * comparePrice and impBeacon.
 */
package com.android.sears.corenative.modals.product.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductAd {

    @SerializedName("productName")
    @Expose
    private String productName;

    @SerializedName("productSKU")
    @Expose
    private String productSKU;

    @SerializedName("image")
    @Expose
    private String image;

    /**
     * Passed to CardModal as the card's page, next to image and productName.
     */
    @SerializedName("productPage")
    @Expose
    private String productPage;

    /**
     * Kept as a raw string; its display form comes from Util.formatPrice in getUICards, which is
     * called on it and on price separately.
     */
    @SerializedName("comparePrice")
    @Expose
    private String comparePrice;

    /**
     * A raw price string, not a number, and nothing here checks that it parses.
     */
    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("advertiserId")
    @Expose
    private String advertiserId;

    @SerializedName("clientAdvertiserId")
    @Expose
    private String clientAdvertiserId;

    @SerializedName("promoText")
    @Expose
    private String promoText;

    /**
     * Passed unchanged as the impression beacon argument of each card that getUICards builds, in
     * both the rated and the unrated branch.
     */
    @SerializedName("impBeacon")
    @Expose
    private String impBeacon;

    @SerializedName("clickBeacon")
    @Expose
    private String clickBeacon;

    @SerializedName("shortDescription")
    @Expose
    private String shortDescription;

    @SerializedName("modelNumber")
    @Expose
    private String modelNumber;

    @SerializedName("parentSKU")
    @Expose
    private String parentSKU;

    /**
     * A string, not a number, so no percentage arithmetic happens in this class and a reader must
     * parse it itself.
     */
    @SerializedName("savingsPercent")
    @Expose
    private String savingsPercent;

    /**
     * A boxed Boolean, so it stays null when the key is absent, and callers must tell that apart
     * from false before unboxing, since unboxing null throws NullPointerException.
     */
    @SerializedName("localAdPriceInd")
    @Expose
    private Boolean localAdPriceInd;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductSKU() {
        return productSKU;
    }

    public void setProductSKU(String productSKU) {
        this.productSKU = productSKU;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProductPage() {
        return productPage;
    }

    public void setProductPage(String productPage) {
        this.productPage = productPage;
    }

    public String getComparePrice() {
        return comparePrice;
    }

    public void setComparePrice(String comparePrice) {
        this.comparePrice = comparePrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAdvertiserId() {
        return advertiserId;
    }

    public void setAdvertiserId(String advertiserId) {
        this.advertiserId = advertiserId;
    }

    public String getClientAdvertiserId() {
        return clientAdvertiserId;
    }

    public void setClientAdvertiserId(String clientAdvertiserId) {
        this.clientAdvertiserId = clientAdvertiserId;
    }

    public String getPromoText() {
        return promoText;
    }

    public void setPromoText(String promoText) {
        this.promoText = promoText;
    }

    public String getImpBeacon() {
        return impBeacon;
    }

    public void setImpBeacon(String impBeacon) {
        this.impBeacon = impBeacon;
    }

    public String getClickBeacon() {
        return clickBeacon;
    }

    public void setClickBeacon(String clickBeacon) {
        this.clickBeacon = clickBeacon;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getParentSKU() {
        return parentSKU;
    }

    public void setParentSKU(String parentSKU) {
        this.parentSKU = parentSKU;
    }

    public String getSavingsPercent() {
        return savingsPercent;
    }

    public void setSavingsPercent(String savingsPercent) {
        this.savingsPercent = savingsPercent;
    }

    public Boolean getLocalAdPriceInd() {
        return localAdPriceInd;
    }

    public void setLocalAdPriceInd(Boolean localAdPriceInd) {
        this.localAdPriceInd = localAdPriceInd;
    }

}
