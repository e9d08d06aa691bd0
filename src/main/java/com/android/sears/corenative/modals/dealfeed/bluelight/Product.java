/*
 * Holds one product record that Gson binds from JSON, with each value kept as a String under the
 * key named in its @SerializedName. The Java fields use lower camel case while the JSON keys are
 * capitalised, so the annotations carry the whole mapping. Under Gson's default field naming, a
 * field without its annotation would not match its key and would stay null. No parsing or checks
 * happen. Each field is read and written through a plain getter and setter.
 */
package com.android.sears.corenative.modals.dealfeed.bluelight;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Same simple name as the Product class one package up; the import decides which of the two a
 * caller gets, and their key sets overlap but differ.
 */
public class Product {

    /**
     * The annotation value, not the field name, chooses the JSON key, so "PID" binds to pID; the
     * accessors are named getPID and setPID after the key.
     */
    @SerializedName("PID")
    @Expose
    private String pID;
    /**
     * Price values are text here too; any arithmetic, formatting or comparison is the caller's
     * job, and null means the key was absent.
     */
    @SerializedName("RegularPrice")
    @Expose
    private String regularPrice;
    @SerializedName("MainImageUrl")
    @Expose
    private String mainImageUrl;
    @SerializedName("DescriptionName")
    @Expose
    private String descriptionName;
    @SerializedName("SalePrice")
    @Expose
    private String salePrice;
    @SerializedName("Link")
    @Expose
    private String link;
    /**
     * A String, so turning it into a number needs parsing that copes with null, empty or
     * non-numeric text.
     */
    @SerializedName("Rating")
    @Expose
    private String rating;
    @SerializedName("Category")
    @Expose
    private String category;
    @SerializedName("BrandName")
    @Expose
    private String brandName;
    @SerializedName("AddToCartLink")
    @Expose
    private String addToCartLink;
    @SerializedName("Savings")
    @Expose
    private String savings;
    /**
     * FreeShipping, FreeDelivery, InStock and similar fields are Strings, not booleans, so the
     * token sent in the JSON is kept unchanged.
     */
    @SerializedName("FreeShipping")
    @Expose
    private String freeShipping;
    @SerializedName("FreeDelivery")
    @Expose
    private String freeDelivery;
    @SerializedName("ExtraDescription")
    @Expose
    private String extraDescription;
    @SerializedName("MemberPrice")
    @Expose
    private String memberPrice;
    @SerializedName("BonusMemberMessaging")
    @Expose
    private String bonusMemberMessaging;
    /**
     * The key is spelled Storepickupeligible with only its first letter capital; the annotation
     * must keep that exact spelling because Gson matches keys case-sensitively.
     */
    @SerializedName("Storepickupeligible")
    @Expose
    private String storepickupeligible;
    /**
     * AddToCart and AddToCartLink are separate keys with separate fields; nothing here relates one
     * to the other.
     */
    @SerializedName("AddToCart")
    @Expose
    private String addToCart;
    @SerializedName("MapPrice")
    @Expose
    private String mapPrice;
    @SerializedName("DealType")
    @Expose
    private String dealType;
    @SerializedName("MappedPriceIndicator")
    @Expose
    private String mappedPriceIndicator;
    @SerializedName("IsMarketPlaceitem")
    @Expose
    private String isMarketPlaceitem;
    /**
     * Dates arrive as plain Strings; no parsing, time-zone handling or start-before-end check is
     * done in this class.
     */
    @SerializedName("DealFlashStartDate")
    @Expose
    private String dealFlashStartDate;
    @SerializedName("DealFlash")
    @Expose
    private String dealFlash;
    @SerializedName("DealFlashEndDate")
    @Expose
    private String dealFlashEndDate;
    /**
     * TimedDeals and its start and end values are also raw text; whether a timed deal applies is
     * not worked out here.
     */
    @SerializedName("TimedDeals")
    @Expose
    private String timedDeals;
    @SerializedName("TimedDealsStart")
    @Expose
    private String timedDealsStart;
    @SerializedName("TimedDealsEnd")
    @Expose
    private String timedDealsEnd;
    /**
     * Stored as sent, with no date parsing.
     */
    @SerializedName("DateAdded")
    @Expose
    private String dateAdded;
    @SerializedName("InStock")
    @Expose
    private String inStock;
    /**
     * Raw status text with no fixed set of values enforced.
     */
    @SerializedName("WebStatus")
    @Expose
    private String webStatus;

    /**
     * 
     * @return
     *     The pID
     */
    public String getPID() {
        // Getters return the stored String directly; because Strings are immutable, this object
        // cannot be changed through the result.
        return pID;
    }

    /**
     * 
     * @param pID
     *     The PID
     */
    public void setPID(String pID) {
        // Setters store whatever they are given, null included, with no trimming or validation.
        this.pID = pID;
    }

    /**
     * 
     * @return
     *     The regularPrice
     */
    public String getRegularPrice() {
        return regularPrice;
    }

    /**
     * 
     * @param regularPrice
     *     The RegularPrice
     */
    public void setRegularPrice(String regularPrice) {
        this.regularPrice = regularPrice;
    }

    /**
     * 
     * @return
     *     The mainImageUrl
     */
    public String getMainImageUrl() {
        return mainImageUrl;
    }

    /**
     * 
     * @param mainImageUrl
     *     The MainImageUrl
     */
    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    /**
     * 
     * @return
     *     The salePrice
     */
    public String getSalePrice() {
        return salePrice;
    }

    /**
     * 
     * @param salePrice
     *     The SalePrice
     */
    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    /**
     * 
     * @return
     *     The descriptionName
     */
    public String getDescriptionName() {
        return descriptionName;
    }

    /**
     * 
     * @param descriptionName
     *     The DescriptionName
     */
    public void setDescriptionName(String descriptionName) {
        this.descriptionName = descriptionName;
    }

    /**
     * 
     * @return
     *     The link
     */
    public String getLink() {
        return link;
    }

    /**
     * 
     * @param link
     *     The Link
     */
    public void setLink(String link) {
        this.link = link;
    }

    /**
     * 
     * @return
     *     The rating
     */
    public String getRating() {
        // May be null or any text, since binding applies no check.
        return rating;
    }

    /**
     * 
     * @param rating
     *     The Rating
     */
    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * 
     * @return
     *     The category
     */
    public String getCategory() {
        return category;
    }

    /**
     * 
     * @param category
     *     The Category
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * 
     * @return
     *     The brandName
     */
    public String getBrandName() {
        return brandName;
    }

    /**
     * 
     * @param brandName
     *     The BrandName
     */
    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * 
     * @return
     *     The inStock
     */
    public String getInStock() {
        // A null here means only that the key was missing, not any particular stock state.
        return inStock;
    }

    /**
     * 
     * @param inStock
     *     The InStock
     */
    public void setInStock(String inStock) {
        this.inStock = inStock;
    }


    /**
     * 
     * @return
     *     The addToCartLink
     */
    public String getAddToCartLink() {
        return addToCartLink;
    }

    /**
     * 
     * @param addToCartLink
     *     The AddToCartLink
     */
    public void setAddToCartLink(String addToCartLink) {
        this.addToCartLink = addToCartLink;
    }

    /**
     * 
     * @return
     *     The savings
     */
    public String getSavings() {
        return savings;
    }

    /**
     * 
     * @param savings
     *     The Savings
     */
    public void setSavings(String savings) {
        this.savings = savings;
    }

    /**
     * 
     * @return
     *     The freeShipping
     */
    public String getFreeShipping() {
        return freeShipping;
    }

    /**
     * 
     * @param freeShipping
     *     The FreeShipping
     */
    public void setFreeShipping(String freeShipping) {
        this.freeShipping = freeShipping;
    }

    /**
     * 
     * @return
     *     The freeDelivery
     */
    public String getFreeDelivery() {
        return freeDelivery;
    }

    /**
     * 
     * @param freeDelivery
     *     The FreeDelivery
     */
    public void setFreeDelivery(String freeDelivery) {
        this.freeDelivery = freeDelivery;
    }

    /**
     * 
     * @return
     *     The extraDescription
     */
    public String getExtraDescription() {
        return extraDescription;
    }

    /**
     * 
     * @param extraDescription
     *     The ExtraDescription
     */
    public void setExtraDescription(String extraDescription) {
        this.extraDescription = extraDescription;
    }

    /**
     * 
     * @return
     *     The memberPrice
     */
    public String getMemberPrice() {
        return memberPrice;
    }

    /**
     * 
     * @param memberPrice
     *     The MemberPrice
     */
    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    /**
     * 
     * @return
     *     The bonusMemberMessaging
     */
    public String getBonusMemberMessaging() {
        return bonusMemberMessaging;
    }

    /**
     * 
     * @param bonusMemberMessaging
     *     The BonusMemberMessaging
     */
    public void setBonusMemberMessaging(String bonusMemberMessaging) {
        this.bonusMemberMessaging = bonusMemberMessaging;
    }

    /**
     * 
     * @return
     *     The storepickupeligible
     */
    public String getStorepickupeligible() {
        return storepickupeligible;
    }

    /**
     * 
     * @param storepickupeligible
     *     The Storepickupeligible
     */
    public void setStorepickupeligible(String storepickupeligible) {
        this.storepickupeligible = storepickupeligible;
    }

    /**
     * 
     * @return
     *     The addToCart
     */
    public String getAddToCart() {
        // Returns the AddToCart value, which is separate from the one getAddToCartLink returns.
        return addToCart;
    }

    /**
     * 
     * @param addToCart
     *     The AddToCart
     */
    public void setAddToCart(String addToCart) {
        this.addToCart = addToCart;
    }

    /**
     * 
     * @return
     *     The mapPrice
     */
    public String getMapPrice() {
        return mapPrice;
    }

    /**
     * 
     * @param mapPrice
     *     The MapPrice
     */
    public void setMapPrice(String mapPrice) {
        this.mapPrice = mapPrice;
    }

    /**
     * 
     * @return
     *     The dealType
     */
    public String getDealType() {
        return dealType;
    }

    /**
     * 
     * @param dealType
     *     The DealType
     */
    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    /**
     * 
     * @return
     *     The mappedPriceIndicator
     */
    public String getMappedPriceIndicator() {
        return mappedPriceIndicator;
    }

    /**
     * 
     * @param mappedPriceIndicator
     *     The MappedPriceIndicator
     */
    public void setMappedPriceIndicator(String mappedPriceIndicator) {
        this.mappedPriceIndicator = mappedPriceIndicator;
    }

    /**
     * 
     * @return
     *     The isMarketPlaceitem
     */
    public String getIsMarketPlaceitem() {
        // Returns text, so callers must compare strings rather than test a boolean.
        return isMarketPlaceitem;
    }

    /**
     * 
     * @param isMarketPlaceitem
     *     The IsMarketPlaceitem
     */
    public void setIsMarketPlaceitem(String isMarketPlaceitem) {
        this.isMarketPlaceitem = isMarketPlaceitem;
    }

    /**
     * 
     * @return
     *     The dealFlashStartDate
     */
    public String getDealFlashStartDate() {
        return dealFlashStartDate;
    }

    /**
     * 
     * @param dealFlashStartDate
     *     The DealFlashStartDate
     */
    public void setDealFlashStartDate(String dealFlashStartDate) {
        this.dealFlashStartDate = dealFlashStartDate;
    }

    /**
     * 
     * @return
     *     The dealFlash
     */
    public String getDealFlash() {
        return dealFlash;
    }

    /**
     * 
     * @param dealFlash
     *     The DealFlash
     */
    public void setDealFlash(String dealFlash) {
        this.dealFlash = dealFlash;
    }

    /**
     * 
     * @return
     *     The dealFlashEndDate
     */
    public String getDealFlashEndDate() {
        return dealFlashEndDate;
    }

    /**
     * 
     * @param dealFlashEndDate
     *     The DealFlashEndDate
     */
    public void setDealFlashEndDate(String dealFlashEndDate) {
        this.dealFlashEndDate = dealFlashEndDate;
    }

    /**
     * 
     * @return
     *     The timedDeals
     */
    public String getTimedDeals() {
        // Returned exactly as bound; any reading of it as a flag is up to the caller.
        return timedDeals;
    }

    /**
     * 
     * @param timedDeals
     *     The TimedDeals
     */
    public void setTimedDeals(String timedDeals) {
        this.timedDeals = timedDeals;
    }

    /**
     * 
     * @return
     *     The timedDealsStart
     */
    public String getTimedDealsStart() {
        return timedDealsStart;
    }

    /**
     * 
     * @param timedDealsStart
     *     The TimedDealsStart
     */
    public void setTimedDealsStart(String timedDealsStart) {
        this.timedDealsStart = timedDealsStart;
    }

    /**
     * 
     * @return
     *     The timedDealsEnd
     */
    public String getTimedDealsEnd() {
        return timedDealsEnd;
    }

    /**
     * 
     * @param timedDealsEnd
     *     The TimedDealsEnd
     */
    public void setTimedDealsEnd(String timedDealsEnd) {
        this.timedDealsEnd = timedDealsEnd;
    }

    /**
     * 
     * @return
     *     The dateAdded
     */
    public String getDateAdded() {
        // Raw text; callers that sort or compare by it must parse it first.
        return dateAdded;
    }

    /**
     * 
     * @param dateAdded
     *     The DateAdded
     */
    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    /**
     * 
     * @return
     *     The webStatus
     */
    public String getWebStatus() {
        return webStatus;
    }

    /**
     * 
     * @param webStatus
     *     The WebStatus
     */
    public void setWebStatus(String webStatus) {
        this.webStatus = webStatus;
    }

}
