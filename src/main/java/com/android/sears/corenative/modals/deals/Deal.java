/*
 * Carries one deal record as it is parsed from JSON by Gson. Each private field is bound to the
 * JSON key named in its @SerializedName and exposed through a plain getter and setter pair. No
 * method computes, validates or converts anything; every accessor reads or writes its own field
 * only. Wrapper and Object types let a field stay null when its key is missing, so callers must
 * null-check before unboxing or casting. Being Serializable, an instance can go through Java
 * serialization only if whatever its Object and Map fields hold is serializable too.
 */
package com.android.sears.corenative.modals.deals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class Deal implements Serializable {
    /**
     * Boolean rather than boolean, so an absent or null key leaves null here instead of false.
     * Caller code such as if (deal.getSresEligible()) throws NullPointerException on that null,
     * while Boolean.TRUE.equals(...) avoids it; the same holds for every Boolean field in this
     * class.
     */
    @SerializedName("sresEligible")
    @Expose
    private Boolean sresEligible;
    @SerializedName("bonusMemberMessaging")
    @Expose
    private String bonusMemberMessaging;

    /**
     * Declared before its field; member order has no effect in Java, and Gson writes fields
     * directly by reflection, so these accessors are not called during parsing.
     */
    public void setMapPriceStory(String mapPriceStory) {
        this.mapPriceStory = mapPriceStory;
    }

    public String getMapPriceStory() {
        return mapPriceStory;
    }

    /**
     * Plain String copied from the mapPriceStory key; nothing here formats it or ties it to
     * mapPrice or mapDisplay.
     */
    @SerializedName("mapPriceStory")
    @Expose
    private String mapPriceStory;
    @SerializedName("soldBy")
    @Expose
    private String soldBy;
    /**
     * Typed Object, so Gson fills it with whatever shape the JSON has: a string becomes String, a
     * number Double, an array ArrayList and an object a LinkedTreeMap. Callers must check the
     * runtime type with instanceof before casting; the same applies to every Object field in this
     * class.
     */
    @SerializedName("imageUrls")
    @Expose
    private Object imageUrls;
    /**
     * Unlike salePrice and regularPrice, which are Strings, the member price arrives untyped.
     * Under Gson's default number handling a JSON number here comes back as Double, so 19.99 reads
     * as 19.99 and 19 reads as 19.0.
     */
    @SerializedName("memberPrice")
    @Expose
    private Object memberPrice;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("craftsmanClubPrice")
    @Expose
    private Object craftsmanClubPrice;
    /**
     * Indicator kept as a String while localAdPriceInd is a Boolean, so it has to be compared by
     * string equality rather than tested as a flag.
     */
    @SerializedName("mappedPriceInd")
    @Expose
    private String mappedPriceInd;
    /**
     * Only marks the deal as timed; its window lives in the Object fields timedDealStart and
     * timedDealEnd and their Txt counterparts, none of which this class compares or checks.
     */
    @SerializedName("timedDeal")
    @Expose
    private Boolean timedDeal;
    @SerializedName("inStock")
    @Expose
    private Boolean inStock;
    @SerializedName("department")
    @Expose
    private String department;
    @SerializedName("mapDisplay")
    @Expose
    private String mapDisplay;
    /**
     * Raw Map, so keys and values are untyped. Gson parses a JSON object here into a map with
     * String keys whose values follow the same rules as the Object fields, and callers must cast
     * each value they read.
     */
    @SerializedName("dealDisplay")
    @Expose
    private Map dealDisplay;
    @SerializedName("mainImageUrl")
    @Expose
    private String mainImageUrl;
    @SerializedName("itemPartNum")
    @Expose
    private Object itemPartNum;
    /**
     * Sale price as text; any arithmetic or comparison against regularPrice needs parsing first,
     * and a null or non-numeric value has to be handled by the caller.
     */
    @SerializedName("salePrice")
    @Expose
    private String salePrice;
    @SerializedName("mapPrice")
    @Expose
    private Object mapPrice;
    @SerializedName("marketPlaceItem")
    @Expose
    private Boolean marketPlaceItem;
    @SerializedName("dealType")
    @Expose
    private String dealType;
    @SerializedName("version")
    @Expose
    private String version;
    @SerializedName("extraDescription")
    @Expose
    private String extraDescription;
    @SerializedName("sywLink")
    @Expose
    private Object sywLink;
    @SerializedName("freeShipping")
    @Expose
    private Boolean freeShipping;
    @SerializedName("productType")
    @Expose
    private Object productType;
    @SerializedName("displayPID")
    @Expose
    private Boolean displayPID;
    /**
     * Start of a timed deal, left untyped like timedDealEnd, while timedDealStartTxt and
     * timedDealEndTxt hold separate values; no code here keeps the four consistent with each
     * other.
     */
    @SerializedName("timedDealStart")
    @Expose
    private Object timedDealStart;
    @SerializedName("savings")
    @Expose
    private Object savings;
    @SerializedName("descriptionName")
    @Expose
    private String descriptionName;
    @SerializedName("dateAdded")
    @Expose
    private Object dateAdded;
    @SerializedName("freeDelivery")
    @Expose
    private Boolean freeDelivery;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("localAdPriceInd")
    @Expose
    private Boolean localAdPriceInd;
    @SerializedName("dateAddedTxt")
    @Expose
    private Object dateAddedTxt;
    /**
     * Regular price as a String, the counterpart of salePrice; savings, held separately as an
     * Object, is not derived from these two anywhere in this class.
     */
    @SerializedName("regularPrice")
    @Expose
    private String regularPrice;
    @SerializedName("partNum")
    @Expose
    private String partNum;
    @SerializedName("onlineOnly")
    @Expose
    private Boolean onlineOnly;
    @SerializedName("webStatusInd")
    @Expose
    private Boolean webStatusInd;
    @SerializedName("brandName")
    @Expose
    private Object brandName;
    @SerializedName("timedDealEnd")
    @Expose
    private Object timedDealEnd;
    /**
     * Stored independently of the String link field; neither is derived from the other.
     */
    @SerializedName("productURL")
    @Expose
    private Object productURL;
    @SerializedName("timedDealEndTxt")
    @Expose
    private Object timedDealEndTxt;
    @SerializedName("minPrice")
    @Expose
    private Object minPrice;
    @SerializedName("timedDealStartTxt")
    @Expose
    private Object timedDealStartTxt;
    @SerializedName("addToCart")
    @Expose
    private Boolean addToCart;
    /**
     * rating and numReview are Object too, so a review count parsed from a JSON number comes back
     * as a Double such as 12.0, not an Integer.
     */
    @SerializedName("rating")
    @Expose
    private Object rating;
    @SerializedName("dealFlash")
    @Expose
    private Boolean dealFlash;
    /**
     * Untyped link, kept apart from the Boolean addToCart flag; nothing here requires one to be
     * set when the other is.
     */
    @SerializedName("addToCartLink")
    @Expose
    private Object addToCartLink;
    /**
     * Identifier read from the id key; nothing here enforces that it is present or unique across
     * deals.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("numReview")
    @Expose
    private Object numReview;
    @SerializedName("storePickupEligible")
    @Expose
    private Boolean storePickupEligible;

    public Boolean getSresEligible() {
        return sresEligible;
    }

    public void setSresEligible(Boolean sresEligible) {
        this.sresEligible = sresEligible;
    }

    public String getBonusMemberMessaging() {
        return bonusMemberMessaging;
    }

    public void setBonusMemberMessaging(String bonusMemberMessaging) {
        this.bonusMemberMessaging = bonusMemberMessaging;
    }

    public String getSoldBy() {
        return soldBy;
    }

    public void setSoldBy(String soldBy) {
        this.soldBy = soldBy;
    }

    public Object getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(Object imageUrls) {
        this.imageUrls = imageUrls;
    }

    public Object getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(Object memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Object getCraftsmanClubPrice() {
        return craftsmanClubPrice;
    }

    public void setCraftsmanClubPrice(Object craftsmanClubPrice) {
        this.craftsmanClubPrice = craftsmanClubPrice;
    }

    public String getMappedPriceInd() {
        return mappedPriceInd;
    }

    public void setMappedPriceInd(String mappedPriceInd) {
        this.mappedPriceInd = mappedPriceInd;
    }

    public Boolean getTimedDeal() {
        return timedDeal;
    }

    public void setTimedDeal(Boolean timedDeal) {
        this.timedDeal = timedDeal;
    }

    public Boolean getInStock() {
        return inStock;
    }

    public void setInStock(Boolean inStock) {
        this.inStock = inStock;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getMapDisplay() {
        return mapDisplay;
    }

    public void setMapDisplay(String mapDisplay) {
        this.mapDisplay = mapDisplay;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public Object getItemPartNum() {
        return itemPartNum;
    }

    public void setItemPartNum(Object itemPartNum) {
        this.itemPartNum = itemPartNum;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public Object getMapPrice() {
        return mapPrice;
    }

    public void setMapPrice(Object mapPrice) {
        this.mapPrice = mapPrice;
    }

    public Boolean getMarketPlaceItem() {
        return marketPlaceItem;
    }

    public void setMarketPlaceItem(Boolean marketPlaceItem) {
        this.marketPlaceItem = marketPlaceItem;
    }

    public String getDealType() {
        return dealType;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getExtraDescription() {
        return extraDescription;
    }

    public void setExtraDescription(String extraDescription) {
        this.extraDescription = extraDescription;
    }

    public Object getSywLink() {
        return sywLink;
    }

    public void setSywLink(Object sywLink) {
        this.sywLink = sywLink;
    }

    public Boolean getFreeShipping() {
        return freeShipping;
    }

    public void setFreeShipping(Boolean freeShipping) {
        this.freeShipping = freeShipping;
    }

    public Object getProductType() {
        return productType;
    }

    public void setProductType(Object productType) {
        this.productType = productType;
    }

    public Boolean getDisplayPID() {
        return displayPID;
    }

    public void setDisplayPID(Boolean displayPID) {
        this.displayPID = displayPID;
    }

    public Object getTimedDealStart() {
        return timedDealStart;
    }

    public void setTimedDealStart(Object timedDealStart) {
        this.timedDealStart = timedDealStart;
    }

    public Object getSavings() {
        return savings;
    }

    public void setSavings(Object savings) {
        this.savings = savings;
    }

    public String getDescriptionName() {
        return descriptionName;
    }

    public void setDescriptionName(String descriptionName) {
        this.descriptionName = descriptionName;
    }

    public Object getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(Object dateAdded) {
        this.dateAdded = dateAdded;
    }

    public Boolean getFreeDelivery() {
        return freeDelivery;
    }

    public void setFreeDelivery(Boolean freeDelivery) {
        this.freeDelivery = freeDelivery;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public Boolean getLocalAdPriceInd() {
        return localAdPriceInd;
    }

    public void setLocalAdPriceInd(Boolean localAdPriceInd) {
        this.localAdPriceInd = localAdPriceInd;
    }

    public Object getDateAddedTxt() {
        return dateAddedTxt;
    }

    public void setDateAddedTxt(Object dateAddedTxt) {
        this.dateAddedTxt = dateAddedTxt;
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    public void setRegularPrice(String regularPrice) {
        this.regularPrice = regularPrice;
    }

    public String getPartNum() {
        return partNum;
    }

    public void setPartNum(String partNum) {
        this.partNum = partNum;
    }

    public Boolean getOnlineOnly() {
        return onlineOnly;
    }

    public void setOnlineOnly(Boolean onlineOnly) {
        this.onlineOnly = onlineOnly;
    }

    public Boolean getWebStatusInd() {
        return webStatusInd;
    }

    public void setWebStatusInd(Boolean webStatusInd) {
        this.webStatusInd = webStatusInd;
    }

    public Object getBrandName() {
        return brandName;
    }

    public void setBrandName(Object brandName) {
        this.brandName = brandName;
    }

    public Object getTimedDealEnd() {
        return timedDealEnd;
    }

    public void setTimedDealEnd(Object timedDealEnd) {
        this.timedDealEnd = timedDealEnd;
    }

    public Object getProductURL() {
        return productURL;
    }

    public void setProductURL(Object productURL) {
        this.productURL = productURL;
    }

    public Object getTimedDealEndTxt() {
        return timedDealEndTxt;
    }

    public void setTimedDealEndTxt(Object timedDealEndTxt) {
        this.timedDealEndTxt = timedDealEndTxt;
    }

    public Object getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Object minPrice) {
        this.minPrice = minPrice;
    }

    public Object getTimedDealStartTxt() {
        return timedDealStartTxt;
    }

    public void setTimedDealStartTxt(Object timedDealStartTxt) {
        this.timedDealStartTxt = timedDealStartTxt;
    }

    public Boolean getAddToCart() {
        return addToCart;
    }

    public void setAddToCart(Boolean addToCart) {
        this.addToCart = addToCart;
    }

    public Object getRating() {
        return rating;
    }

    public void setRating(Object rating) {
        this.rating = rating;
    }

    public Boolean getDealFlash() {
        return dealFlash;
    }

    public void setDealFlash(Boolean dealFlash) {
        this.dealFlash = dealFlash;
    }

    public Object getAddToCartLink() {
        return addToCartLink;
    }

    public void setAddToCartLink(Object addToCartLink) {
        this.addToCartLink = addToCartLink;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getNumReview() {
        return numReview;
    }

    public void setNumReview(Object numReview) {
        this.numReview = numReview;
    }

    public Boolean getStorePickupEligible() {
        return storePickupEligible;
    }

    public void setStorePickupEligible(Boolean storePickupEligible) {
        this.storePickupEligible = storePickupEligible;
    }

    /**
     * Returns the stored map itself, not a copy, so changes made through it show up in this Deal
     * and in anything else holding the same map.
     */
    public Map getDealDisplay() {
        return dealDisplay;
    }

    /**
     * Stores the reference as given, including null.
     */
    public void setDealDisplay(Map dealDisplay) {
        this.dealDisplay = dealDisplay;
    }

}
