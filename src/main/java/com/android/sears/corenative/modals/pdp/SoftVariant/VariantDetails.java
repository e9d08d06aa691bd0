/*
 * Holds the details of one product variant from a JSON response. Gson fills it by matching each
 * field to the key in its @SerializedName, and the accessors only read or replace those fields
 * with no checks or computation. Gson builds the object with the implicit no-argument constructor,
 * so the field initializers run first. The JSON then overwrites only the keys it contains, and
 * absent keys keep their initial values. Boxed Boolean fields stay null when missing, the one
 * primitive field defaults to false, and Object fields keep Gson's generic shapes. Gson binds
 * fields inherited from SALResponseModel from the same JSON object.
 */
package com.android.sears.corenative.modals.pdp.SoftVariant;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.pdp.NewPriceModel;
import com.android.sears.corenative.modals.pdp.Offers;
import com.android.sears.corenative.modals.pdp.Seller;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses unused-member warnings for the whole class, which covers fields and accessors that no
 * code inside this class refers to.
 */
@SuppressWarnings("unused")

public class VariantDetails extends SALResponseModel {

    /**
     * Nested price model built from the JSON object under the key price. It stays null when that
     * key is absent or holds JSON null. There is no setter, so from outside this class only
     * deserialization gives it a value.
     */
    @SerializedName("price")
    @Expose
    private NewPriceModel price;

    /**
     * Boxed, so it has three states: true, false, or null when the key is missing. Unboxing a
     * null, for example by using the getter directly in an if condition, throws
     * NullPointerException. This holds for every Boolean indicator below. Gson's boolean adapter
     * also accepts a JSON string and parses it: "true" gives true, and any other text such as
     * "yes" gives false.
     */
    @SerializedName("onlineOnlyPrice")
    @Expose
    private Boolean onlineOnlyPrice;

    @SerializedName("itemPartNum")
    @Expose
    private String itemPartNum;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * A count carried as text. Gson's string adapter also accepts a JSON number, so 3 is stored as
     * "3". Callers must parse it before doing arithmetic and must handle null when the key is
     * missing.
     */
    @SerializedName("attributeCount")
    @Expose
    private String attributeCount;
    /**
     * Starts as an empty list, so an omitted key yields an empty list instead of null. If the key
     * is present with an explicit JSON null, Gson replaces the list with null, so code that
     * iterates it should still guard against null.
     */
    @SerializedName("attributeNames")
    @Expose
    private List<String> attributeNames = new ArrayList<>();
    /**
     * Same empty-list default and null caveat as attributeNames. Nothing in this class ties its
     * length or order to attributeNames, so any pairing of names with values by index is left to
     * the caller.
     */
    @SerializedName("skuAttributeValues")
    @Expose
    private List<String> skuAttributeValues = new ArrayList<>();
    @SerializedName("vendorId")
    @Expose
    private String vendorId;
    @SerializedName("vendorStockNo")
    @Expose
    private String vendorStockNo;
    @SerializedName("specialOfferInd")
    @Expose
    private Boolean specialOfferInd;
    @SerializedName("offers")
    @Expose
    private Offers offers;
    /**
     * Typed as Object, so Gson maps the JSON value generically: an object becomes a Map, an array
     * a List, a number a Double (5 becomes 5.0), and a string a String. Callers must check the
     * runtime type with instanceof before casting. The same holds for every Object field in this
     * class.
     */
    @SerializedName("zeroFinance")
    @Expose
    private Object zeroFinance;
    @SerializedName("swatches")
    @Expose
    private Object swatches;
    @SerializedName("viewOnlyInd")
    @Expose
    private Boolean viewOnlyInd;
    @SerializedName("distributionCenter")
    @Expose
    private String distributionCenter;
    @SerializedName("marketPlaceItemInd")
    @Expose
    private Boolean marketPlaceItemInd;
    @SerializedName("expCheckoutEligInd")
    @Expose
    private Boolean expCheckoutEligInd;
    @SerializedName("freeShippingEligInd")
    @Expose
    private Boolean freeShippingEligInd;
    /**
     * A threshold kept as a string, so a JSON number such as 49 arrives as "49". Any comparison
     * with a cart total needs an explicit parse that copes with null.
     */
    @SerializedName("freeShippingThreshold")
    @Expose
    private String freeShippingThreshold;
    @SerializedName("spuInd")
    @Expose
    private Boolean spuInd;
    @SerializedName("spuEligibleInd")
    @Expose
    private Boolean spuEligibleInd;
    @SerializedName("emailInd")
    @Expose
    private Boolean emailInd;
    @SerializedName("productId")
    @Expose
    private String productId;
    @SerializedName("storePromoPrice")
    @Expose
    private Object storePromoPrice;
    @SerializedName("storeRegClearancePrice")
    @Expose
    private Object storeRegClearancePrice;
    @SerializedName("storePriceType")
    @Expose
    private Object storePriceType;
    @SerializedName("disclaimer")
    @Expose
    private Disclaimer disclaimer;
    /**
     * Boxed like the other indicators, so a response that omits stockInd leaves null rather than
     * false. Code that decides availability from it must choose how to treat the null case.
     */
    @SerializedName("stockInd")
    @Expose
    private Boolean stockInd;
    @SerializedName("ksnValue")
    @Expose
    private String ksnValue;
    @SerializedName("storeMemberPriceEligibleInd")
    @Expose
    private Boolean storeMemberPriceEligibleInd;
    @SerializedName("defaultSeller")
    @Expose
    private Seller defaultSeller;
    @SerializedName("fbmMerchants")
    @Expose
    private Object fbmMerchants;
    /**
     * Same empty-list default as the attribute lists. An omitted key gives an empty list, while an
     * explicit JSON null leaves null.
     */
    @SerializedName("arrivalMethods")
    @Expose
    private List<String> arrivalMethods = new ArrayList<>();
    @SerializedName("collectionPartNum")
    @Expose
    private Object collectionPartNum;
    @SerializedName("freeDeliveryIndicatorForNormalUsers")
    @Expose
    private Boolean freeDeliveryIndicatorForNormalUsers;
    @SerializedName("freeDeliveryIndicatorForSYWRMembers")
    @Expose
    private Boolean freeDeliveryIndicatorForSYWRMembers;
    @SerializedName("preSellInd")
    @Expose
    private Boolean preSellInd;
    @SerializedName("preSellReleaseDate")
    @Expose
    private Object preSellReleaseDate;
    /**
     * Sale and regular prices are plain strings, separate from the structured price field above. A
     * JSON number 19.99 arrives as the text "19.99", and a missing key leaves null. Any numeric
     * comparison between the two must parse both and handle null first.
     */
    @SerializedName("salePrice")
    @Expose
    private String salePrice;
    @SerializedName("regularPrice")
    @Expose
    private String regularPrice;
    @SerializedName("craftsmanClubPrice")
    @Expose
    private Object craftsmanClubPrice;
    @SerializedName("amazonPrice")
    @Expose
    private Object amazonPrice;
    @SerializedName("memberPrice")
    @Expose
    private Object memberPrice;
    @SerializedName("sywrccMemberPrice")
    @Expose
    private Object sywrccMemberPrice;
    @SerializedName("mapIndicator")
    @Expose
    private Object mapIndicator;
    @SerializedName("mapPriceStory")
    @Expose
    private String mapPriceStory;
    @SerializedName("mapMessage")
    @Expose
    private String mapMessage;
    @SerializedName("mapDisplay")
    @Expose
    private String mapDisplay;
    @SerializedName("gridPriceType")
    @Expose
    private String gridPriceType;
    @SerializedName("rating")
    @Expose
    private Object rating;
    /**
     * The JSON key itself carries the is prefix. The field is a boxed Boolean, so its accessors
     * are getIsZipCodeRequired and setIsZipCodeRequired rather than an isX getter.
     */
    @SerializedName("isZipCodeRequired")
    @Expose
    private Boolean isZipCodeRequired;
    @SerializedName("showAKHIMessage")
    @Expose
    private Object showAKHIMessage;
    @SerializedName("catEntryId")
    @Expose
    private String catEntryId;
    @SerializedName("dealFlash")
    @Expose
    private Boolean dealFlash;
    /**
     * A review count stored as text, with the same number-to-string behavior as attributeCount.
     * For example, 12 becomes "12".
     */
    @SerializedName("numReview")
    @Expose
    private String numReview;
    @SerializedName("localAdPriceInd")
    @Expose
    private Boolean localAdPriceInd;
    @SerializedName("giftEligible")
    @Expose
    private Boolean giftEligible;
    @SerializedName("maxShipEligibleValue")
    @Expose
    private String maxShipEligibleValue;
    @SerializedName("sywMaxEligible")
    @Expose
    private Boolean sywMaxEligible;
    @SerializedName("layawayInd")
    @Expose
    private Boolean layawayInd;
    @SerializedName("autoDivisionInd")
    @Expose
    private Boolean autoDivisionInd;
    @SerializedName("automotiveFitmentInd")
    @Expose
    private Boolean automotiveFitmentInd;
    @SerializedName("commonInvId")
    @Expose
    private Object commonInvId;
    /**
     * The only primitive field. An absent key leaves it false, and Gson skips an explicit JSON
     * null for primitive fields, so it stays false then too. Unlike the Boolean indicators, it can
     * never be null.
     */
    @SerializedName("ecoRebatesInd")
    @Expose
    private boolean ecoRebatesInd;

    /**
     * Returns the stored model reference, possibly null. Changes made through the returned object
     * show up in this instance.
     */
    public NewPriceModel getPrice() {
        return price;
    }

    /**
     * Accepts null, which puts the flag back into its "not provided" state instead of false.
     */
    public void setOnlineOnlyPrice(Boolean onlineOnlyPrice) {
        this.onlineOnlyPrice = onlineOnlyPrice;
    }

    public Boolean getOnlineOnlyPrice() {
        return onlineOnlyPrice;
    }
    public String getItemPartNum() {
        return itemPartNum;
    }

    public void setItemPartNum(String itemPartNum) {
        this.itemPartNum = itemPartNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAttributeCount() {
        return attributeCount;
    }

    public void setAttributeCount(String attributeCount) {
        this.attributeCount = attributeCount;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing elements through the result
     * changes this object's state, and the result is null if a setter or the JSON put null there.
     */
    public List<String> getAttributeNames() {
        return attributeNames;
    }

    /**
     * Stores the given reference as is. Later changes the caller makes to that list are seen here,
     * and passing null discards the empty-list default.
     */
    public void setAttributeNames(List<String> attributeNames) {
        this.attributeNames = attributeNames;
    }

    /**
     * Returns the live list, like getAttributeNames, so edits through it change this object.
     */
    public List<String> getSkuAttributeValues() {
        return skuAttributeValues;
    }

    /**
     * Stores the caller's list reference without copying, and null is accepted.
     */
    public void setSkuAttributeValues(List<String> skuAttributeValues) {
        this.skuAttributeValues = skuAttributeValues;
    }

    public String getVendorId() {
        return vendorId;
    }

    /**
     * Has no matching setter, so outside code can only read this value, and it comes from
     * deserialization.
     */
    public String getVendorStockNo() {
        return vendorStockNo;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public Boolean getSpecialOfferInd() {
        return specialOfferInd;
    }

    public void setSpecialOfferInd(Boolean specialOfferInd) {
        this.specialOfferInd = specialOfferInd;
    }

    public Offers getOffers() {
        return offers;
    }

    public void setOffers(Offers offers) {
        this.offers = offers;
    }

    /**
     * Returns whatever generic value Gson built, such as a Map, List, Double, String or Boolean,
     * or null. Check its type before casting.
     */
    public Object getZeroFinance() {
        return zeroFinance;
    }

    public void setZeroFinance(Object zeroFinance) {
        this.zeroFinance = zeroFinance;
    }

    public Object getSwatches() {
        return swatches;
    }

    public void setSwatches(Object swatches) {
        this.swatches = swatches;
    }

    public Boolean getViewOnlyInd() {
        return viewOnlyInd;
    }

    public void setViewOnlyInd(Boolean viewOnlyInd) {
        this.viewOnlyInd = viewOnlyInd;
    }

    public String getDistributionCenter() {
        return distributionCenter;
    }

    public void setDistributionCenter(String distributionCenter) {
        this.distributionCenter = distributionCenter;
    }

    public Boolean getMarketPlaceItemInd() {
        return marketPlaceItemInd;
    }

    public void setMarketPlaceItemInd(Boolean marketPlaceItemInd) {
        this.marketPlaceItemInd = marketPlaceItemInd;
    }

    public Boolean getExpCheckoutEligInd() {
        return expCheckoutEligInd;
    }

    public void setExpCheckoutEligInd(Boolean expCheckoutEligInd) {
        this.expCheckoutEligInd = expCheckoutEligInd;
    }

    public Boolean getFreeShippingEligInd() {
        return freeShippingEligInd;
    }

    public void setFreeShippingEligInd(Boolean freeShippingEligInd) {
        this.freeShippingEligInd = freeShippingEligInd;
    }

    public String getFreeShippingThreshold() {
        return freeShippingThreshold;
    }

    public void setFreeShippingThreshold(String freeShippingThreshold) {
        this.freeShippingThreshold = freeShippingThreshold;
    }

    public Boolean getSpuInd() {
        return spuInd;
    }

    public void setSpuInd(Boolean spuInd) {
        this.spuInd = spuInd;
    }

    public Boolean getSpuEligibleInd() {
        return spuEligibleInd;
    }

    public void setSpuEligibleInd(Boolean spuEligibleInd) {
        this.spuEligibleInd = spuEligibleInd;
    }

    public Boolean getEmailInd() {
        return emailInd;
    }

    public void setEmailInd(Boolean emailInd) {
        this.emailInd = emailInd;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Object getStorePromoPrice() {
        return storePromoPrice;
    }

    public void setStorePromoPrice(Object storePromoPrice) {
        this.storePromoPrice = storePromoPrice;
    }

    public Object getStoreRegClearancePrice() {
        return storeRegClearancePrice;
    }

    public void setStoreRegClearancePrice(Object storeRegClearancePrice) {
        this.storeRegClearancePrice = storeRegClearancePrice;
    }

    public Object getStorePriceType() {
        return storePriceType;
    }

    public void setStorePriceType(Object storePriceType) {
        this.storePriceType = storePriceType;
    }

    public Disclaimer getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(Disclaimer disclaimer) {
        this.disclaimer = disclaimer;
    }

    /**
     * May return null when the response omitted the flag. Boolean.TRUE.equals(getStockInd())
     * treats a missing value as false without risking an unboxing exception.
     */
    public Boolean getStockInd() {
        return stockInd;
    }

    public void setStockInd(Boolean stockInd) {
        this.stockInd = stockInd;
    }

    public String getKsnValue() {
        return ksnValue;
    }

    public void setKsnValue(String ksnValue) {
        this.ksnValue = ksnValue;
    }

    public Boolean getStoreMemberPriceEligibleInd() {
        return storeMemberPriceEligibleInd;
    }

    public void setStoreMemberPriceEligibleInd(Boolean storeMemberPriceEligibleInd) {
        this.storeMemberPriceEligibleInd = storeMemberPriceEligibleInd;
    }

    public Seller getDefaultSeller() {
        return defaultSeller;
    }

    public void setDefaultSeller(Seller defaultSeller) {
        this.defaultSeller = defaultSeller;
    }

    public Object getFbmMerchants() {
        return fbmMerchants;
    }

    public void setFbmMerchants(Object fbmMerchants) {
        this.fbmMerchants = fbmMerchants;
    }

    /**
     * Returns the live list, so callers that only need to read it should avoid changing it,
     * because that would change this object.
     */
    public List<String> getArrivalMethods() {
        return arrivalMethods;
    }

    /**
     * Stores the reference directly, so a null argument makes later getArrivalMethods calls return
     * null.
     */
    public void setArrivalMethods(List<String> arrivalMethods) {
        this.arrivalMethods = arrivalMethods;
    }

    public Object getCollectionPartNum() {
        return collectionPartNum;
    }

    public void setCollectionPartNum(Object collectionPartNum) {
        this.collectionPartNum = collectionPartNum;
    }

    public Boolean getFreeDeliveryIndicatorForNormalUsers() {
        return freeDeliveryIndicatorForNormalUsers;
    }

    public void setFreeDeliveryIndicatorForNormalUsers(Boolean freeDeliveryIndicatorForNormalUsers) {
        this.freeDeliveryIndicatorForNormalUsers = freeDeliveryIndicatorForNormalUsers;
    }

    public Boolean getFreeDeliveryIndicatorForSYWRMembers() {
        return freeDeliveryIndicatorForSYWRMembers;
    }

    public void setFreeDeliveryIndicatorForSYWRMembers(Boolean freeDeliveryIndicatorForSYWRMembers) {
        this.freeDeliveryIndicatorForSYWRMembers = freeDeliveryIndicatorForSYWRMembers;
    }

    public Boolean getPreSellInd() {
        return preSellInd;
    }

    public void setPreSellInd(Boolean preSellInd) {
        this.preSellInd = preSellInd;
    }

    public Object getPreSellReleaseDate() {
        return preSellReleaseDate;
    }

    public void setPreSellReleaseDate(Object preSellReleaseDate) {
        this.preSellReleaseDate = preSellReleaseDate;
    }

    public String getCatEntryId() {
        return catEntryId;
    }

    public void setCatEntryId(String catEntryId) {
        this.catEntryId = catEntryId;
    }

    /**
     * Returns the raw text, possibly null, and does no parsing or formatting.
     */
    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    /**
     * Returns the raw text, possibly null. Compare it with getSalePrice only after parsing both
     * strings.
     */
    public String getRegularPrice() {
        return regularPrice;
    }

    public void setRegularPrice(String regularPrice) {
        this.regularPrice = regularPrice;
    }

    public Object getCraftsmanClubPrice() {
        return craftsmanClubPrice;
    }

    public void setCraftsmanClubPrice(Object craftsmanClubPrice) {
        this.craftsmanClubPrice = craftsmanClubPrice;
    }

    public Object getAmazonPrice() {
        return amazonPrice;
    }

    public void setAmazonPrice(Object amazonPrice) {
        this.amazonPrice = amazonPrice;
    }

    public Object getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(Object memberPrice) {
        this.memberPrice = memberPrice;
    }

    public Object getSywrccMemberPrice() {
        return sywrccMemberPrice;
    }

    public void setSywrccMemberPrice(Object sywrccMemberPrice) {
        this.sywrccMemberPrice = sywrccMemberPrice;
    }

    public Object getMapIndicator() {
        return mapIndicator;
    }

    public void setMapIndicator(Object mapIndicator) {
        this.mapIndicator = mapIndicator;
    }

    public void setMapPriceStory(String mapPriceStory) {
        this.mapPriceStory = mapPriceStory;
    }

    public String getMapPriceStory() {
        return mapPriceStory;
    }

    public void setMapMessage(String mapMessage) {
        this.mapMessage = mapMessage;
    }

    public String getMapMessage() {
        return mapMessage;
    }

    public void setMapDisplay(String mapDisplay) {
        this.mapDisplay = mapDisplay;
    }

    public String getMapDisplay() {
        return mapDisplay;
    }

    public String getGridPriceType() {
        return gridPriceType;
    }

    public void setGridPriceType(String gridPriceType) {
        this.gridPriceType = gridPriceType;
    }

    public Object getRating() {
        return rating;
    }

    public void setRating(Object rating) {
        this.rating = rating;
    }

    /**
     * May return null. Boolean.TRUE.equals(getIsZipCodeRequired()) treats a missing flag as "not
     * required" without unboxing.
     */
    public Boolean getIsZipCodeRequired() {
        return isZipCodeRequired;
    }

    public void setIsZipCodeRequired(Boolean isZipCodeRequired) {
        this.isZipCodeRequired = isZipCodeRequired;
    }

    public Object getShowAKHIMessage() {
        return showAKHIMessage;
    }

    public void setShowAKHIMessage(Object showAKHIMessage) {
        this.showAKHIMessage = showAKHIMessage;
    }

    public Boolean getDealFlash() {
        return dealFlash;
    }

    public void setDealFlash(Boolean dealFlash) {
        this.dealFlash = dealFlash;
    }

    /**
     * Returns text such as "12". Use Integer.parseInt only after checking for null and for
     * non-numeric content.
     */
    public String getNumReview() {
        return numReview;
    }

    public void setNumReview(String numReview) {
        this.numReview = numReview;
    }

    public Boolean getLocalAdPriceInd() {
        return localAdPriceInd;
    }

    public void setLocalAdPriceInd(Boolean localAdPriceInd) {
        this.localAdPriceInd = localAdPriceInd;
    }

    public Boolean getGiftEligible() {
        return giftEligible;
    }

    public void setGiftEligible(Boolean giftEligible) {
        this.giftEligible = giftEligible;
    }

    public String getMaxShipEligibleValue() {
        return maxShipEligibleValue;
    }

    public void setMaxShipEligibleValue(String maxShipEligibleValue) {
        this.maxShipEligibleValue = maxShipEligibleValue;
    }

    public Boolean getSywMaxEligible() {
        return sywMaxEligible;
    }

    public void setSywMaxEligible(Boolean sywMaxEligible) {
        this.sywMaxEligible = sywMaxEligible;
    }

    public Boolean getLayawayInd() {
        return layawayInd;
    }

    public void setLayawayInd(Boolean layawayInd) {
        this.layawayInd = layawayInd;
    }

    public Boolean getAutoDivisionInd() {
        return autoDivisionInd;
    }

    public void setAutoDivisionInd(Boolean autoDivisionInd) {
        this.autoDivisionInd = autoDivisionInd;
    }

    public Boolean getAutomotiveFitmentInd() {
        return automotiveFitmentInd;
    }

    public void setAutomotiveFitmentInd(Boolean automotiveFitmentInd) {
        this.automotiveFitmentInd = automotiveFitmentInd;
    }

    public Object getCommonInvId() {
        return commonInvId;
    }

    public void setCommonInvId(Object commonInvId) {
        this.commonInvId = commonInvId;
    }

    /**
     * Takes a primitive, so unlike the Boolean setters above it cannot set the flag to an unknown
     * or null state.
     */
    public void setEcoRebatesInd(boolean ecoRebatesInd) {
        this.ecoRebatesInd = ecoRebatesInd;
    }

    /**
     * Uses the is prefix because the field is a primitive boolean. It returns false when the
     * response omitted the key or sent null.
     */
    public boolean isEcoRebatesInd() {
        return ecoRebatesInd;
    }
}
