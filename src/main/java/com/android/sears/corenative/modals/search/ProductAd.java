/*
 * Describes one advertised product from an ad payload: its identity, name, image, page link,
 * prices, promo text and two beacon strings. Gson fills each field from the JSON key named in its
 * @SerializedName, and only annotated fields take part when Gson is built to require @Expose.
 * Prices and the savings percent stay as Strings, so any arithmetic needs the caller to parse them
 * first.
 */
package com.android.sears.corenative.modals.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductAd implements Serializable {

    @SerializedName( "productSKU" )
    @Expose
    private String productSKU;
    @SerializedName( "productName" )
    @Expose
    private String productName;
    @SerializedName( "image" )
    @Expose
    private String image;
    @SerializedName( "productPage" )
    @Expose
    private String productPage;
    @SerializedName( "comparePrice" )
    @Expose
    private String comparePrice;
    @SerializedName( "price" )
    @Expose
    private String price;
    @SerializedName( "advertiserId" )
    @Expose
    private String advertiserId;
    @SerializedName( "clientAdvertiserId" )
    @Expose
    private String clientAdvertiserId;
    @SerializedName( "promoText" )
    @Expose
    private String promoText;
    /**
     * impBeacon and clickBeacon are stored as plain strings; nothing in this class sends, checks
     * or reformats them.
     */
    @SerializedName( "impBeacon" )
    @Expose
    private String impBeacon;
    @SerializedName( "clickBeacon" )
    @Expose
    private String clickBeacon;
    /**
     * Typed as Object, so Gson picks the runtime type from the JSON. Null stays null, a string
     * becomes a String, a number becomes a Double (12 arrives as 12.0), an object becomes a map
     * and an array becomes a list. Callers must check the type before casting.
     */
    @SerializedName( "shortDescription" )
    @Expose
    private Object shortDescription;
    /**
     * Uses the same Object typing as shortDescription; a numeric model number such as 1234 comes
     * back as Double 1234.0, so calling toString() gives "1234.0", not "1234".
     */
    @SerializedName( "modelNumber" )
    @Expose
    private Object modelNumber;
    @SerializedName( "parentSKU" )
    @Expose
    private Object parentSKU;
    @SerializedName( "savingsPercent" )
    @Expose
    private String savingsPercent;
    /**
     * A boxed Boolean, so it is null when the key is missing. Writing if (getLocalAdPriceInd())
     * then throws NullPointerException on unboxing, while Boolean.TRUE.equals(...) treats null as
     * false.
     */
    @SerializedName( "localAdPriceInd" )
    @Expose
    private Boolean localAdPriceInd;

    public String getProductName() {
        return productName;
    }

    public void setProductName( String productName ) {
        this.productName = productName;
    }

    public String getProductSKU() {
        return productSKU;
    }

    public void setProductSKU( String productSKU ) {
        this.productSKU = productSKU;
    }

    public String getImage() {
        return image;
    }

    public void setImage( String image ) {
        this.image = image;
    }

    public String getProductPage() {
        return productPage;
    }

    public void setProductPage( String productPage ) {
        this.productPage = productPage;
    }

    public String getComparePrice() {
        return comparePrice;
    }

    public void setComparePrice( String comparePrice ) {
        this.comparePrice = comparePrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice( String price ) {
        this.price = price;
    }

    public String getAdvertiserId() {
        return advertiserId;
    }

    public void setAdvertiserId( String advertiserId ) {
        this.advertiserId = advertiserId;
    }

    public String getClientAdvertiserId() {
        return clientAdvertiserId;
    }

    public void setClientAdvertiserId( String clientAdvertiserId ) {
        this.clientAdvertiserId = clientAdvertiserId;
    }

    public String getPromoText() {
        return promoText;
    }

    public void setPromoText( String promoText ) {
        this.promoText = promoText;
    }

    public String getImpBeacon() {
        return impBeacon;
    }

    public void setImpBeacon( String impBeacon ) {
        this.impBeacon = impBeacon;
    }

    public String getClickBeacon() {
        return clickBeacon;
    }

    public void setClickBeacon( String clickBeacon ) {
        this.clickBeacon = clickBeacon;
    }

    public Object getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription( Object shortDescription ) {
        this.shortDescription = shortDescription;
    }

    public Object getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber( Object modelNumber ) {
        this.modelNumber = modelNumber;
    }

    public Object getParentSKU() {
        return parentSKU;
    }

    public void setParentSKU( Object parentSKU ) {
        this.parentSKU = parentSKU;
    }

    public String getSavingsPercent() {
        return savingsPercent;
    }

    public void setSavingsPercent( String savingsPercent ) {
        this.savingsPercent = savingsPercent;
    }

    public Boolean getLocalAdPriceInd() {
        return localAdPriceInd;
    }

    public void setLocalAdPriceInd( Boolean localAdPriceInd ) {
        this.localAdPriceInd = localAdPriceInd;
    }


}
