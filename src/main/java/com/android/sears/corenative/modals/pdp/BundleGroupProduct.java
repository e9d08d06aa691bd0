/*
 * Holds one product entry of a bundle group as Gson reads it from JSON: each @SerializedName key
 * matches its field name exactly, and a few unannotated fields carry client-side values. Objects
 * are built either through the no-argument constructor, which Gson uses so the field initializers
 * run, or through the full constructor. After that, plain getters and setters or chainable with*
 * methods read and change fields in place. Identity for equals and hashCode rests on
 * productPartNum alone, so lists, sets and maps treat entries that share a part number as the same
 * product.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable so instances can go through Java object serialization; every field that
 * holds a value must then be serializable too, including whatever Gson placed in the Object-typed
 * fields and the NewPriceModel in price.
 */
public class BundleGroupProduct implements Serializable {
    @Expose
    @SerializedName("productStoreId")
    private String productStoreId;
    @Expose
    @SerializedName("productLangId")
    private String productLangId;
    /**
     * This is the identity key: equals and hashCode read only this field, so it should be set
     * before an instance is compared, hashed or placed in a collection.
     */
    @Expose
    @SerializedName("productPartNum")
    private String productPartNum;
    @Expose
    @SerializedName("productImage")
    private String productImage;
    @Expose
    @SerializedName("scene7Url")
    private String scene7Url;
    @Expose
    @SerializedName("imgUrl")
    private String imgUrl;
    @Expose
    @SerializedName("productDescriptionName")
    private String productDescriptionName;
    @Expose
    @SerializedName("variant")
    private String variant;
    @Expose
    @SerializedName("itemPartNum")
    private String itemPartNum;
    /**
     * Typed as Object, so Gson stores whatever JSON shape arrives here: a String, a Double for any
     * number, a Boolean, a map for an object, a list for an array, or null. Callers must check the
     * runtime type before using it, and the same holds for every Object field below.
     */
    @Expose
    @SerializedName("matureContentInd")
    private Object matureContentInd;
    /**
     * A primitive, so a key missing from the JSON leaves it false, and the value cannot tell an
     * absent key from an explicit false; the other boolean fields behave the same way.
     */
    @Expose
    @SerializedName("storePickupEligibleInd")
    private boolean storePickupEligibleInd;
    @Expose
    @SerializedName("mfgPartNum")
    private String mfgPartNum;
    /**
     * Prices arrive as strings rather than numbers, so callers parse them themselves, and a
     * missing key leaves null rather than zero.
     */
    @Expose
    @SerializedName("regularPrice")
    private String regularPrice;
    /**
     * The only nested model and the only protected field, so subclasses and classes in this
     * package can reach it without the getter. The full constructor does not take it, so it stays
     * null until Gson or setPrice fills it.
     */
    @Expose
    @SerializedName("price")
    protected NewPriceModel price;
    @Expose
    @SerializedName("salePrice")
    private String salePrice;
    @Expose
    @SerializedName("storePriceType")
    private Object storePriceType;
    @Expose
    @SerializedName("storeRegClearancePrice")
    private Object storeRegClearancePrice;
    @Expose
    @SerializedName("storePromoPrice")
    private Object storePromoPrice;
    @Expose
    @SerializedName("mapViolatedInd")
    private Object mapViolatedInd;
    @Expose
    @SerializedName("mapSetting")
    private String mapSetting;
    @Expose
    @SerializedName("mapThresholdPrice")
    private Object mapThresholdPrice;
    /**
     * Kept as text like the prices, so arithmetic on it needs parsing first, and null means the
     * key was absent.
     */
    @Expose
    @SerializedName("quantity")
    private String quantity;
    @Expose
    @SerializedName("parentcatentryid")
    private String parentcatentryid;
    /**
     * Both ids arrive as strings; the class keeps no link between parentcatentryid and
     * childcatentryid beyond storing each one.
     */
    @Expose
    @SerializedName("childcatentryid")
    private String childcatentryid;
    @Expose
    @SerializedName("stockInd")
    private boolean stockInd;
    @Expose
    @SerializedName("fulfillmentChannel")
    private String fulfillmentChannel;
    /**
     * Starts as an empty list, so a JSON body without this key still yields a list that can be
     * iterated without a null check. The full constructor or a setter given null can still replace
     * it with null.
     */
    @Expose
    @SerializedName("fulfillmentType")
    private List<String> fulfillmentType = new ArrayList<>();
    @Expose
    @SerializedName("spuEligibleInd")
    private boolean spuEligibleInd;
    @Expose
    @SerializedName("sresEligibleInd")
    private boolean sresEligibleInd;
    @Expose
    @SerializedName("rating")
    private String rating;
    /**
     * Same default as fulfillmentType: an absent key leaves an empty list, not null.
     */
    @Expose
    @SerializedName("imageURLs")
    private List<String> imageURLs = new ArrayList<>();
    @Expose
    @SerializedName("memberPrice")
    private String memberPrice;
    @Expose
    @SerializedName("storeMemberPriceEligibleInd")
    private Object storeMemberPriceEligibleInd;
    @Expose
    @SerializedName("craftsmanClubPrice")
    private String craftsmanClubPrice;
    @Expose
    @SerializedName("sywrccMemberPrice")
    private String sywrccMemberPrice;
    @Expose
    @SerializedName("gridPriceType")
    private String gridPriceType;
    @Expose
    @SerializedName("lineNumber")
    private Object lineNumber;
    @Expose
    @SerializedName("bundleSortPrice")
    private Object bundleSortPrice;
    @Expose
    @SerializedName("webStatusInd")
    private boolean webStatusInd;
    @Expose
    @SerializedName("ksn")
    private String ksn;
    /**
     * A String despite the is prefix, so callers must compare its text; its getter is
     * getIsZipCodeRequired rather than a boolean is-getter.
     */
    @Expose
    @SerializedName("isZipCodeRequired")
    private String isZipCodeRequired;
    @Expose
    @SerializedName("showAKHIMessage")
    private Object showAKHIMessage;
    /**
     * Also a String despite the is prefix; it is read through getIsSearchSupression and holds
     * whatever text the JSON carried.
     */
    @Expose
    @SerializedName("isSearchSupression")
    private String isSearchSupression;
    /**
     * The element type is Object, so each entry is whatever Gson makes of that JSON element, such
     * as a String for a plain string or a map for a nested object.
     */
    @Expose
    @SerializedName("videoURLs")
    private List<Object> videoURLs = new ArrayList<Object>();
    @Expose
    @SerializedName("commonInvId")
    private Object commonInvId;
    @Expose
    @SerializedName("giftEligible")
    private boolean giftEligible;
    @Expose
    @SerializedName("rank")
    private String rank;
    @Expose
    @SerializedName("onlineOnlyPrice")
    private boolean onlineOnlyPrice;
    @Expose
    @SerializedName("hotbuyInd")
    private boolean hotbuyInd;
    private String sellingPrice;
    /**
     * Starts false and changes only through setIncluded; its accessors follow bean naming for a
     * boolean named included, so they are isIncluded and setIncluded.
     */
    private boolean isIncluded;
    private String priceText;
    public boolean isAvailable;


    /**
     * Gson uses a no-argument constructor when one exists, which is why the list fields start
     * empty rather than null after parsing a body that omits them.
     */
    public BundleGroupProduct() {

    }

    /**
     * Assigns each argument to its field in parameter order with no checks. The lists are stored
     * by reference, so later changes to a caller's list show up here, and passing null replaces
     * the empty default. price, sellingPrice, isIncluded, priceText and isAvailable are not
     * parameters and keep null or false. Many adjacent parameters share a type, so swapping two
     * Strings or two booleans still compiles; match call sites against this order.
     */
    public BundleGroupProduct(String productStoreId, String productLangId, String productPartNum, String productImage, String scene7Url, String imgUrl, String productDescriptionName, String variant, String itemPartNum, Object matureContentInd, boolean storePickupEligibleInd, String mfgPartNum, String regularPrice, String salePrice, Object storePriceType, Object storeRegClearancePrice, Object storePromoPrice, Object mapViolatedInd, String mapSetting, Object mapThresholdPrice, String quantity, String parentcatentryid, String childcatentryid, boolean stockInd, String fulfillmentChannel, List<String> fulfillmentType, boolean spuEligibleInd, boolean sresEligibleInd, String rating, List<String> imageURLs, String memberPrice, Object storeMemberPriceEligibleInd, String craftsmanClubPrice, String sywrccMemberPrice, String gridPriceType, Object lineNumber, Object bundleSortPrice, boolean webStatusInd, String ksn, String isZipCodeRequired, Object showAKHIMessage, String isSearchSupression, List<Object> videoURLs, Object commonInvId, boolean giftEligible, String rank, boolean onlineOnlyPrice, boolean hotbuyInd) {
        this.productStoreId = productStoreId;
        this.productLangId = productLangId;
        this.productPartNum = productPartNum;
        this.productImage = productImage;
        this.scene7Url = scene7Url;
        this.imgUrl = imgUrl;
        this.productDescriptionName = productDescriptionName;
        this.variant = variant;
        this.itemPartNum = itemPartNum;
        this.matureContentInd = matureContentInd;
        this.storePickupEligibleInd = storePickupEligibleInd;
        this.mfgPartNum = mfgPartNum;
        this.regularPrice = regularPrice;
        this.salePrice = salePrice;
        this.storePriceType = storePriceType;
        this.storeRegClearancePrice = storeRegClearancePrice;
        this.storePromoPrice = storePromoPrice;
        this.mapViolatedInd = mapViolatedInd;
        this.mapSetting = mapSetting;
        this.mapThresholdPrice = mapThresholdPrice;
        this.quantity = quantity;
        this.parentcatentryid = parentcatentryid;
        this.childcatentryid = childcatentryid;
        this.stockInd = stockInd;
        this.fulfillmentChannel = fulfillmentChannel;
        this.fulfillmentType = fulfillmentType;
        this.spuEligibleInd = spuEligibleInd;
        this.sresEligibleInd = sresEligibleInd;
        this.rating = rating;
        this.imageURLs = imageURLs;
        this.memberPrice = memberPrice;
        this.storeMemberPriceEligibleInd = storeMemberPriceEligibleInd;
        this.craftsmanClubPrice = craftsmanClubPrice;
        this.sywrccMemberPrice = sywrccMemberPrice;
        this.gridPriceType = gridPriceType;
        this.lineNumber = lineNumber;
        this.bundleSortPrice = bundleSortPrice;
        this.webStatusInd = webStatusInd;
        this.ksn = ksn;
        this.isZipCodeRequired = isZipCodeRequired;
        this.showAKHIMessage = showAKHIMessage;
        this.isSearchSupression = isSearchSupression;
        this.videoURLs = videoURLs;
        this.commonInvId = commonInvId;
        this.giftEligible = giftEligible;
        this.rank = rank;
        this.onlineOnlyPrice = onlineOnlyPrice;
        this.hotbuyInd = hotbuyInd;
    }

    /**
     * Returns null for an instance made through either constructor until Gson or setPrice fills
     * the field.
     */
    public NewPriceModel getPrice() {
        return price;
    }

    public void setPrice(NewPriceModel price) {
        this.price = price;
    }

    public boolean isHotbuyInd() {
        return hotbuyInd;
    }

    public void setHotbuyInd(boolean hotbuyInd) {
        this.hotbuyInd = hotbuyInd;
    }

    /**
     * Unlike the other booleans, this pairs with getOnlineOnlyPrice rather than an is-getter.
     */
    public void setOnlineOnlyPrice(boolean onlineOnlyPrice) {
        this.onlineOnlyPrice = onlineOnlyPrice;
    }

    /**
     * Returns a boxed Boolean made from the primitive field, so the result is never null and
     * defaults to false.
     */
    public Boolean getOnlineOnlyPrice() {
        return this.onlineOnlyPrice;
    }

    public String getProductStoreId() {
        return productStoreId;
    }

    public void setProductStoreId(String productStoreId) {
        this.productStoreId = productStoreId;
    }

    /**
     * Each with* method changes this instance and returns it rather than a copy, so new
     * BundleGroupProduct().withProductPartNum(a).withRating(b) builds one object. Calling one on a
     * shared instance changes it for every holder.
     */
    public BundleGroupProduct withProductStoreId(String productStoreId) {
        this.productStoreId = productStoreId;
        return this;
    }

    public String getProductLangId() {
        return productLangId;
    }

    public void setProductLangId(String productLangId) {
        this.productLangId = productLangId;
    }

    public BundleGroupProduct withProductLangId(String productLangId) {
        this.productLangId = productLangId;
        return this;
    }

    public String getProductPartNum() {
        return productPartNum;
    }

    public void setProductPartNum(String productPartNum) {
        this.productPartNum = productPartNum;
    }

    public BundleGroupProduct withProductPartNum(String productPartNum) {
        this.productPartNum = productPartNum;
        return this;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public BundleGroupProduct withProductImage(String productImage) {
        this.productImage = productImage;
        return this;
    }

    public String getScene7Url() {
        return scene7Url;
    }

    public void setScene7Url(String scene7Url) {
        this.scene7Url = scene7Url;
    }

    public BundleGroupProduct withScene7Url(String scene7Url) {
        this.scene7Url = scene7Url;
        return this;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public BundleGroupProduct withImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public String getProductDescriptionName() {
        return productDescriptionName;
    }

    public void setProductDescriptionName(String productDescriptionName) {
        this.productDescriptionName = productDescriptionName;
    }

    public BundleGroupProduct withProductDescriptionName(String productDescriptionName) {
        this.productDescriptionName = productDescriptionName;
        return this;
    }

    public String getVariant() {
        return variant;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public BundleGroupProduct withVariant(String variant) {
        this.variant = variant;
        return this;
    }

    public String getItemPartNum() {
        return itemPartNum;
    }

    public void setItemPartNum(String itemPartNum) {
        this.itemPartNum = itemPartNum;
    }

    public BundleGroupProduct withItemPartNum(String itemPartNum) {
        this.itemPartNum = itemPartNum;
        return this;
    }

    /**
     * Returns the raw Object Gson stored, which may be a String, Double, Boolean, map, list or
     * null, so callers check its type before casting.
     */
    public Object getMatureContentInd() {
        return matureContentInd;
    }

    public void setMatureContentInd(Object matureContentInd) {
        this.matureContentInd = matureContentInd;
    }

    public BundleGroupProduct withMatureContentInd(Object matureContentInd) {
        this.matureContentInd = matureContentInd;
        return this;
    }

    /**
     * Reads the primitive, so it reports false both when the JSON said false and when the key was
     * absent.
     */
    public boolean isStorePickupEligibleInd() {
        return storePickupEligibleInd;
    }

    public void setStorePickupEligibleInd(boolean storePickupEligibleInd) {
        this.storePickupEligibleInd = storePickupEligibleInd;
    }

    public BundleGroupProduct withStorePickupEligibleInd(boolean storePickupEligibleInd) {
        this.storePickupEligibleInd = storePickupEligibleInd;
        return this;
    }

    public String getMfgPartNum() {
        return mfgPartNum;
    }

    public void setMfgPartNum(String mfgPartNum) {
        this.mfgPartNum = mfgPartNum;
    }

    public BundleGroupProduct withMfgPartNum(String mfgPartNum) {
        this.mfgPartNum = mfgPartNum;
        return this;
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    public void setRegularPrice(String regularPrice) {
        this.regularPrice = regularPrice;
    }

    public BundleGroupProduct withRegularPrice(String regularPrice) {
        this.regularPrice = regularPrice;
        return this;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public BundleGroupProduct withSalePrice(String salePrice) {
        this.salePrice = salePrice;
        return this;
    }

    public Object getStorePriceType() {
        return storePriceType;
    }

    public void setStorePriceType(Object storePriceType) {
        this.storePriceType = storePriceType;
    }

    public BundleGroupProduct withStorePriceType(Object storePriceType) {
        this.storePriceType = storePriceType;
        return this;
    }

    public Object getStoreRegClearancePrice() {
        return storeRegClearancePrice;
    }

    public void setStoreRegClearancePrice(Object storeRegClearancePrice) {
        this.storeRegClearancePrice = storeRegClearancePrice;
    }

    public BundleGroupProduct withStoreRegClearancePrice(Object storeRegClearancePrice) {
        this.storeRegClearancePrice = storeRegClearancePrice;
        return this;
    }

    public Object getStorePromoPrice() {
        return storePromoPrice;
    }

    public void setStorePromoPrice(Object storePromoPrice) {
        this.storePromoPrice = storePromoPrice;
    }

    public BundleGroupProduct withStorePromoPrice(Object storePromoPrice) {
        this.storePromoPrice = storePromoPrice;
        return this;
    }

    public Object getMapViolatedInd() {
        return mapViolatedInd;
    }

    public void setMapViolatedInd(Object mapViolatedInd) {
        this.mapViolatedInd = mapViolatedInd;
    }

    public BundleGroupProduct withMapViolatedInd(Object mapViolatedInd) {
        this.mapViolatedInd = mapViolatedInd;
        return this;
    }

    public String getMapSetting() {
        return mapSetting;
    }

    public void setMapSetting(String mapSetting) {
        this.mapSetting = mapSetting;
    }

    public BundleGroupProduct withMapSetting(String mapSetting) {
        this.mapSetting = mapSetting;
        return this;
    }

    public Object getMapThresholdPrice() {
        return mapThresholdPrice;
    }

    public void setMapThresholdPrice(Object mapThresholdPrice) {
        this.mapThresholdPrice = mapThresholdPrice;
    }

    public BundleGroupProduct withMapThresholdPrice(Object mapThresholdPrice) {
        this.mapThresholdPrice = mapThresholdPrice;
        return this;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public BundleGroupProduct withQuantity(String quantity) {
        this.quantity = quantity;
        return this;
    }

    public String getParentcatentryid() {
        return parentcatentryid;
    }

    public void setParentcatentryid(String parentcatentryid) {
        this.parentcatentryid = parentcatentryid;
    }

    public BundleGroupProduct withParentcatentryid(String parentcatentryid) {
        this.parentcatentryid = parentcatentryid;
        return this;
    }

    public String getChildcatentryid() {
        return childcatentryid;
    }

    public void setChildcatentryid(String childcatentryid) {
        this.childcatentryid = childcatentryid;
    }

    public BundleGroupProduct withChildcatentryid(String childcatentryid) {
        this.childcatentryid = childcatentryid;
        return this;
    }

    public boolean isStockInd() {
        return stockInd;
    }

    public void setStockInd(boolean stockInd) {
        this.stockInd = stockInd;
    }

    public BundleGroupProduct withStockInd(boolean stockInd) {
        this.stockInd = stockInd;
        return this;
    }

    public String getFulfillmentChannel() {
        return fulfillmentChannel;
    }

    public void setFulfillmentChannel(String fulfillmentChannel) {
        this.fulfillmentChannel = fulfillmentChannel;
    }

    public BundleGroupProduct withFulfillmentChannel(String fulfillmentChannel) {
        this.fulfillmentChannel = fulfillmentChannel;
        return this;
    }

    /**
     * Returns the live list, not a copy, so adding to or removing from the result changes this
     * object.
     */
    public List<String> getFulfillmentType() {
        return fulfillmentType;
    }

    public void setFulfillmentType(List<String> fulfillmentType) {
        this.fulfillmentType = fulfillmentType;
    }

    public BundleGroupProduct withFulfillmentType(List<String> fulfillmentType) {
        this.fulfillmentType = fulfillmentType;
        return this;
    }

    public boolean isSpuEligibleInd() {
        return spuEligibleInd;
    }

    public void setSpuEligibleInd(boolean spuEligibleInd) {
        this.spuEligibleInd = spuEligibleInd;
    }

    public BundleGroupProduct withSpuEligibleInd(boolean spuEligibleInd) {
        this.spuEligibleInd = spuEligibleInd;
        return this;
    }

    public boolean isSresEligibleInd() {
        return sresEligibleInd;
    }

    public void setSresEligibleInd(boolean sresEligibleInd) {
        this.sresEligibleInd = sresEligibleInd;
    }

    public BundleGroupProduct withSresEligibleInd(boolean sresEligibleInd) {
        this.sresEligibleInd = sresEligibleInd;
        return this;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public BundleGroupProduct withRating(String rating) {
        this.rating = rating;
        return this;
    }

    public List<String> getImageURLs() {
        return imageURLs;
    }

    public void setImageURLs(List<String> imageURLs) {
        this.imageURLs = imageURLs;
    }

    /**
     * Stores the given list itself; the empty default is lost, and a null argument leaves the
     * field null.
     */
    public BundleGroupProduct withImageURLs(List<String> imageURLs) {
        this.imageURLs = imageURLs;
        return this;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public BundleGroupProduct withMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
        return this;
    }

    public Object getStoreMemberPriceEligibleInd() {
        return storeMemberPriceEligibleInd;
    }

    public void setStoreMemberPriceEligibleInd(Object storeMemberPriceEligibleInd) {
        this.storeMemberPriceEligibleInd = storeMemberPriceEligibleInd;
    }

    public BundleGroupProduct withStoreMemberPriceEligibleInd(Object storeMemberPriceEligibleInd) {
        this.storeMemberPriceEligibleInd = storeMemberPriceEligibleInd;
        return this;
    }

    public String getCraftsmanClubPrice() {
        return craftsmanClubPrice;
    }

    public void setCraftsmanClubPrice(String craftsmanClubPrice) {
        this.craftsmanClubPrice = craftsmanClubPrice;
    }

    public BundleGroupProduct withCraftsmanClubPrice(String craftsmanClubPrice) {
        this.craftsmanClubPrice = craftsmanClubPrice;
        return this;
    }

    public String getSywrccMemberPrice() {
        return sywrccMemberPrice;
    }

    public void setSywrccMemberPrice(String sywrccMemberPrice) {
        this.sywrccMemberPrice = sywrccMemberPrice;
    }

    public BundleGroupProduct withSywrccMemberPrice(String sywrccMemberPrice) {
        this.sywrccMemberPrice = sywrccMemberPrice;
        return this;
    }

    public String getGridPriceType() {
        return gridPriceType;
    }

    public void setGridPriceType(String gridPriceType) {
        this.gridPriceType = gridPriceType;
    }

    public BundleGroupProduct withGridPriceType(String gridPriceType) {
        this.gridPriceType = gridPriceType;
        return this;
    }

    public Object getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(Object lineNumber) {
        this.lineNumber = lineNumber;
    }

    public BundleGroupProduct withLineNumber(Object lineNumber) {
        this.lineNumber = lineNumber;
        return this;
    }

    public Object getBundleSortPrice() {
        return bundleSortPrice;
    }

    public void setBundleSortPrice(Object bundleSortPrice) {
        this.bundleSortPrice = bundleSortPrice;
    }

    public BundleGroupProduct withBundleSortPrice(Object bundleSortPrice) {
        this.bundleSortPrice = bundleSortPrice;
        return this;
    }

    public boolean isWebStatusInd() {
        return webStatusInd;
    }

    public void setWebStatusInd(boolean webStatusInd) {
        this.webStatusInd = webStatusInd;
    }

    public BundleGroupProduct withWebStatusInd(boolean webStatusInd) {
        this.webStatusInd = webStatusInd;
        return this;
    }

    public String getKsn() {
        return ksn;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }

    public BundleGroupProduct withKsn(String ksn) {
        this.ksn = ksn;
        return this;
    }

    public String getIsZipCodeRequired() {
        return isZipCodeRequired;
    }

    public void setIsZipCodeRequired(String isZipCodeRequired) {
        this.isZipCodeRequired = isZipCodeRequired;
    }

    public BundleGroupProduct withIsZipCodeRequired(String isZipCodeRequired) {
        this.isZipCodeRequired = isZipCodeRequired;
        return this;
    }

    public Object getShowAKHIMessage() {
        return showAKHIMessage;
    }

    public void setShowAKHIMessage(Object showAKHIMessage) {
        this.showAKHIMessage = showAKHIMessage;
    }

    public BundleGroupProduct withShowAKHIMessage(Object showAKHIMessage) {
        this.showAKHIMessage = showAKHIMessage;
        return this;
    }

    public String getIsSearchSupression() {
        return isSearchSupression;
    }

    public void setIsSearchSupression(String isSearchSupression) {
        this.isSearchSupression = isSearchSupression;
    }

    public BundleGroupProduct withIsSearchSupression(String isSearchSupression) {
        this.isSearchSupression = isSearchSupression;
        return this;
    }

    /**
     * Returns the live list whose elements are whatever Gson built from the JSON, so each one
     * needs a type check before use.
     */
    public List<Object> getVideoURLs() {
        return videoURLs;
    }

    public void setVideoURLs(List<Object> videoURLs) {
        this.videoURLs = videoURLs;
    }

    public BundleGroupProduct withVideoURLs(List<Object> videoURLs) {
        this.videoURLs = videoURLs;
        return this;
    }

    public Object getCommonInvId() {
        return commonInvId;
    }

    public void setCommonInvId(Object commonInvId) {
        this.commonInvId = commonInvId;
    }

    public BundleGroupProduct withCommonInvId(Object commonInvId) {
        this.commonInvId = commonInvId;
        return this;
    }

    public boolean isGiftEligible() {
        return giftEligible;
    }

    public void setGiftEligible(boolean giftEligible) {
        this.giftEligible = giftEligible;
    }

    public BundleGroupProduct withGiftEligible(boolean giftEligible) {
        this.giftEligible = giftEligible;
        return this;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public BundleGroupProduct withRank(String rank) {
        this.rank = rank;
        return this;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    /**
     * Backed by the isIncluded field, which starts false for every new instance.
     */
    public boolean isIncluded() {
        return isIncluded;
    }

    public void setIncluded(boolean included) {
        isIncluded = included;
    }

    /**
     * Like sellingPrice, holds only what setPriceText stored and is null before that.
     */
    public String getPriceText() {
        return priceText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    /**
     * Uses getClass rather than instanceof, so a subclass instance never equals a plain
     * BundleGroupProduct even with the same part number. Only productPartNum is compared: two
     * entries with part number A1 but different prices, quantities or flags are equal, so
     * List.contains, indexOf and remove match on part number alone. This object's productPartNum
     * is read directly, so it must be set before the call; a null part number on the other object
     * just gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BundleGroupProduct product = (BundleGroupProduct) o;
        return productPartNum.equals(product.productPartNum);
    }

    /**
     * Derived from productPartNum only, matching equals. For example, part number A1 hashes to 65
     * * 31 + 49 = 2064 whatever the other fields hold, so a HashSet keeps one entry per part
     * number. Changing productPartNum while the object sits in such a collection leaves it in the
     * wrong bucket, so set the part number before inserting.
     */
    @Override
    public int hashCode() {
        return productPartNum.hashCode();
    }
}
