/*
 * Collects the extra display attributes of one search result item: prices and savings as strings,
 * review count and rating, the map-prefixed price texts, fulfillment and delivery flags, image
 * URLs, store origins, deal display and swatch info. Gson maps each JSON key named in
 * @SerializedName onto its field, so a Java field can be named differently from its key, as
 * imageURLS is for "imageUrls". The accessors are plain reads and writes with no derived values,
 * and toString dumps every field for logging.
 */
package com.android.sears.corenative.modals.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * modal class for search item additional attribute
 */
public class SearchItemAdditionalAttributeModel implements Serializable {


    @Expose
    @SerializedName( "showAKHIMessage" )
    private String showAKHIMessage;

    @Expose
    @SerializedName( "seoUrl" )
    private String seoUrl;

    /**
     * salePrice, displayPrice, cutPrice, savingsAmount and both member prices are Strings, and
     * nothing here parses or compares them. A caller computing a difference must convert first;
     * for example, "24.99" and "19.99" parsed as decimals give 5.00.
     */
    @Expose
    @SerializedName( "salePrice" )
    private String salePrice;

    /**
     * A primitive boolean, so a missing key or a value never set reads as false. The same holds
     * for nextDayDeliveryInd, freeDeliveryInd, freeShippingInd, clearanceInd and
     * energyStarCompliant, so no field here separates "absent" from "false".
     */
    @Expose
    @SerializedName( "isZipCodeRequired" )
    private boolean isZipCodeRequired;

    @Expose
    @SerializedName( "nextDayDeliveryInd" )
    private boolean nextDayDeliveryInd;

    @Expose
    @SerializedName( "rating" )
    private String rating;

    @Expose
    @SerializedName( "pbType" )
    private String pbType;

    /**
     * numReview and rating are also text, so sorting them as Strings puts "10" before "9".
     */
    @Expose
    @SerializedName( "numReview" )
    private String numReview;

    @Expose
    @SerializedName( "mapPriceDesc" )
    private String mapPriceDesc;

    @Expose
    @SerializedName( "mapInd" )
    private String mapInd;

    @Expose
    @SerializedName( "mapDisplay" )
    private String mapDisplay;

    @Expose
    @SerializedName( "mapMessage" )
    private String mapMessage;

    /**
     * Each of these two price fields maps to its own JSON key exactly as spelled, lowercase
     * included, because Gson matches keys case-sensitively.
     */
    @Expose
    @SerializedName( "sywrccmemberPrice" )
    private String sywrccmemberPrice;

    @Expose
    @SerializedName( "sywrmemberPrice" )
    private String sywrmemberPrice;

    @Expose
    @SerializedName( "savingsPercent" )
    private String savingsPercent;

    @Expose
    @SerializedName( "savingsAmount" )
    private String savingsAmount;

    @Expose
    @SerializedName( "displayPrice" )
    private String displayPrice;

    @Expose
    @SerializedName( "defaultFulfillment" )
    private String defaultFulfillment;

    @Expose
    @SerializedName( "freeDeliveryInd" )
    private boolean freeDeliveryInd;

    @Expose
    @SerializedName( "freeShippingInd" )
    private boolean freeShippingInd;

    @Expose
    @SerializedName( "clearanceInd" )
    private boolean clearanceInd;

    @Expose
    @SerializedName( "catEntryId" )
    private String catEntryId;

    @Expose
    @SerializedName( "beanType" )
    private String beanType;

    @Expose
    @SerializedName( "cutPrice" )
    private String cutPrice;

    @Expose
    @SerializedName( "aggregatorId" )
    private String aggregatorId;

    @Expose
    @SerializedName( "imageUrls" )
    private ArrayList<ImageUrl> imageURLS;

    /**
     * storeOrigin and imageURLS have no initializer, so both stay null when their keys are absent;
     * callers should null-check before iterating.
     */
    @Expose
    @SerializedName("storeOrigin")
    private ArrayList<String> storeOrigin;

    @Expose
    @SerializedName("energyStarCompliant")
    private boolean energyStarCompliant;

    @Expose
    @SerializedName("itemType")
    private String itemType;

    /**
     * dealDisplay and swatchInfo are nested objects that Gson builds from their own JSON objects;
     * each stays null when its key is missing.
     */
    @Expose
    @SerializedName("dealDisplay")
    private DealDisplay dealDisplay;

    @Expose
    @SerializedName("mapPriceStory")
    private String mapPriceStory;

    @Expose
    @SerializedName("swatchInfo")
    private SwatchInfo swatchInfo;

    public void setMapPriceStory(String mapPriceStory) { this.mapPriceStory = mapPriceStory;}

    public String getMapPriceStory() {
        return mapPriceStory;
    }

    public SwatchInfo getSwatchInfo() {
        return swatchInfo;
    }

    public void setSwatchInfo(SwatchInfo swatchInfo) {
        this.swatchInfo = swatchInfo;
    }

    public void setMapDisplay(String mapDisplay) { this.mapDisplay = mapDisplay; }

    public String getMapDisplay() {
        return mapDisplay;
    }

    public ArrayList<ImageUrl> getImageURLS() {
        return imageURLS;
    }

    /**
     * The setters store the given reference directly, so lists passed to setImageURLS or
     * setStoreOrigin are shared with the caller, not copied.
     */
    public void setImageURLS(ArrayList<ImageUrl> imageURLS) {
        this.imageURLS = imageURLS;
    }


    public ArrayList<String> getStoreOrigin() {
        return storeOrigin;
    }

    public void setStoreOrigin(ArrayList<String> storeOrigin) {
        this.storeOrigin = storeOrigin;
    }

    public String getCutPrice() {
        return cutPrice;
    }

    public void setCutPrice(String cutPrice) {
        this.cutPrice = cutPrice;
    }

    public String getBeanType() {
        return beanType;
    }

    public void setBeanType(String beanType) {
        this.beanType = beanType;
    }

    public String getCatEntryId() {
        return catEntryId;
    }

    public void setCatEntryId(String catEntryId) {
        this.catEntryId = catEntryId;
    }

    public boolean isClearanceInd() {
        return clearanceInd;
    }

    public void setClearanceInd(boolean clearanceInd) {
        this.clearanceInd = clearanceInd;
    }

    public boolean isFreeShippingInd() {
        return freeShippingInd;
    }

    public void setFreeShippingInd(boolean freeShippingInd) {
        this.freeShippingInd = freeShippingInd;
    }

    public boolean isFreeDeliveryInd() {
        return freeDeliveryInd;
    }

    public void setFreeDeliveryInd(boolean freeDeliveryInd) {
        this.freeDeliveryInd = freeDeliveryInd;
    }

    public String getDefaultFulfillment() {
        return defaultFulfillment;
    }

    public void setDefaultFulfillment(String defaultFulfillment) {
        this.defaultFulfillment = defaultFulfillment;
    }

    public String getDisplayPrice() {
        return displayPrice;
    }

    public void setDisplayPrice(String displayPrice) {
        this.displayPrice = displayPrice;
    }

    public String getSavingsAmount() {
        return savingsAmount;
    }

    public void setSavingsAmount(String savingsAmount) {
        this.savingsAmount = savingsAmount;
    }

    public String getSavingsPercent() {
        return savingsPercent;
    }

    public void setSavingsPercent(String savingsPercent) {
        this.savingsPercent = savingsPercent;
    }

    public String getSywrmemberPrice() {
        return sywrmemberPrice;
    }

    public void setSywrmemberPrice(String sywrmemberPrice) {
        this.sywrmemberPrice = sywrmemberPrice;
    }

    public String getSywrccmemberPrice() {
        return sywrccmemberPrice;
    }

    public void setSywrccmemberPrice(String sywrccmemberPrice) {
        this.sywrccmemberPrice = sywrccmemberPrice;
    }

    public String getMapMessage() {
        return mapMessage;
    }

    public void setMapMessage(String mapMessage) {
        this.mapMessage = mapMessage;
    }

    public String getMapInd() {
        return mapInd;
    }

    public void setMapInd(String mapInd) {
        this.mapInd = mapInd;
    }

    public String getMapPriceDesc() {
        return mapPriceDesc;
    }

    public void setMapPriceDesc(String mapPriceDesc) {
        this.mapPriceDesc = mapPriceDesc;
    }

    public String getNumReview() {
        return numReview;
    }

    public void setNumReview(String numReview) {
        this.numReview = numReview;
    }

    public String getPbType() {
        return pbType;
    }

    public void setPbType(String pbType) {
        this.pbType = pbType;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public boolean isNextDayDeliveryInd() {
        return nextDayDeliveryInd;
    }

    public void setNextDayDeliveryInd(boolean nextDayDeliveryInd) {
        this.nextDayDeliveryInd = nextDayDeliveryInd;
    }

    /**
     * The getter is isZipCodeRequired(), but the setter adds an "Is" and is named
     * setIsZipCodeRequired(); search for both names when changing this property.
     */
    public boolean isZipCodeRequired() {
        return isZipCodeRequired;
    }

    /**
     * Assigns without "this." because the parameter name zipCodeRequired differs from the field
     * name isZipCodeRequired.
     */
    public void setIsZipCodeRequired(boolean zipCodeRequired) {
        isZipCodeRequired = zipCodeRequired;
    }

    public String getShowAKHIMessage() {
        return showAKHIMessage;
    }

    public void setShowAKHIMessage(String showAKHIMessage) {
        this.showAKHIMessage = showAKHIMessage;
    }

    public String getSeoUrl() {
        return seoUrl;
    }

    public void setSeoUrl(String seoUrl) {
        this.seoUrl = seoUrl;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public boolean isEnergyStarCompliant() {
        return energyStarCompliant;
    }

    public void setEnergyStarCompliant(boolean energyStarCompliant) {
        this.energyStarCompliant = energyStarCompliant;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public DealDisplay getDealDisplay() {
        return dealDisplay;
    }

    public void setDealDisplay(DealDisplay dealDisplay) {
        this.dealDisplay = dealDisplay;
    }

    public String getAggregatorId() {
        return aggregatorId;
    }

    public void setAggregatorId(String aggregatorId) {
        this.aggregatorId = aggregatorId;
    }

    /**
     * Lists every field, and nested values use their own toString. ImageUrl does not override
     * toString, so each image in imageURLS prints as its class name and hash code, not its URL.
     */
    @Override
    public String toString() {
        return "SearchItemAdditionalAttributeModel{" +
                "aggregatorId='" + aggregatorId + '\'' +
                ", beanType='" + beanType + '\'' +
                ", catEntryId='" + catEntryId + '\'' +
                ", clearanceInd=" + clearanceInd +
                ", freeShippingInd=" + freeShippingInd +
                ", freeDeliveryInd=" + freeDeliveryInd +
                ", cutPrice='" + cutPrice + '\'' +
                ", defaultFulfillment='" + defaultFulfillment + '\'' +
                ", displayPrice='" + displayPrice + '\'' +
                ", savingsAmount='" + savingsAmount + '\'' +
                ", savingsPercent='" + savingsPercent + '\'' +
                ", sywrmemberPrice='" + sywrmemberPrice + '\'' +
                ", sywrccmemberPrice='" + sywrccmemberPrice + '\'' +
                ", imageURLS=" + imageURLS +
                ", mapInd='" + mapInd + '\'' +
                ", mapPriceDesc='" + mapPriceDesc + '\'' +
                ", mapMessage='" + mapMessage + '\'' +
                ", numReview='" + numReview + '\'' +
                ", pbType='" + pbType + '\'' +
                ", rating='" + rating + '\'' +
                ", storeOrigin=" + storeOrigin +
                ", nextDayDeliveryInd=" + nextDayDeliveryInd +
                ", isZipCodeRequired=" + isZipCodeRequired +
                ", showAKHIMessage='" + showAKHIMessage + '\'' +
                ", seoUrl='" + seoUrl + '\'' +
                ", salePrice='" + salePrice + '\'' +
                ", energyStarCompliant=" + energyStarCompliant +
                ", itemType='" + itemType + '\'' +
                ", dealDisplay=" + dealDisplay +
                ", mapPriceStory='" + mapPriceStory + '\'' +
                ", mapDisplay='" + mapDisplay + '\'' +
                ", swatchInfo=" + swatchInfo +
                '}';
    }

    /**
     * A non-static inner class, so each instance holds a hidden reference to an enclosing
     * SearchItemAdditionalAttributeModel. Code outside the class must create one with outer.new
     * ImageUrl(), and Java serialization writes that enclosing object along with it.
     */
    public class ImageUrl implements Serializable {
        @Expose
        @SerializedName("url")
        private String url;

        /**
         * The accessors are named getImageUrl and setImageUrl, while the field and the JSON key
         * are "url". Gson reads the field directly, so renaming these methods leaves parsing
         * unchanged.
         */
        public String getImageUrl() {
            return url;
        }

        public void setImageUrl(String imageUrl) {
            this.url = imageUrl;
        }
    }
}
