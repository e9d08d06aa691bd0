/*
 * Models one saved-list entry as Gson maps it from JSON: identifiers, display text, prices,
 * inventory, image and fulfilment options. Field names follow the JSON keys in @SerializedName,
 * and the part key here is partNum, not the partNumber that Product_ uses. The accessors are plain
 * reads and writes with no checks, so every field, including the lists, is null whenever its key
 * is absent or null in the JSON.
 */
package com.android.sears.corenative.list.modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetrieveSaveForListItem {

    @SerializedName("partNum")
    @Expose
    private String partNum;

    @SerializedName("merchantId")
    @Expose
    private String merchantId;

    @SerializedName("displayName")
    @Expose
    private String displayName;

    /**
     * Declared as Object, so its runtime type depends on the JSON: a map for an object, a list for
     * an array, a String, Double or Boolean for a scalar, or null.
     */
    @SerializedName("variantOptions")
    @Expose
    private Object variantOptions;

    @SerializedName("postalCode")
    @Expose
    private String postalCode;

    @SerializedName("parentProductId")
    @Expose
    private String parentProductId;

    @SerializedName("soldBy")
    @Expose
    private String soldBy;

    /**
     * Boxed Boolean, so null means the key was missing, which is different from false. Unboxing a
     * null value throws.
     */
    @SerializedName("subscriptionEligible")
    @Expose
    private Boolean subscriptionEligible;

    /**
     * Prices are Doubles here, unlike the String prices in Product_. Gson reads a JSON number
     * directly and also accepts a numeric string, so "19.99" gives 19.99, but a non-numeric string
     * fails the whole parse.
     */
    @SerializedName("regularPrice")
    @Expose
    private Double regularPrice;

    @SerializedName("salePrice")
    @Expose
    private Double salePrice;

    @SerializedName("clearancePrice")
    @Expose
    private Double clearancePrice;

    @SerializedName("sywrmemberPrice")
    @Expose
    private Double sywrmemberPrice;

    @SerializedName("sywrccmemberPrice")
    @Expose
    private Double sywrccmemberPrice;

    @SerializedName("craftsmanClubPrice")
    @Expose
    private Double craftsmanClubPrice;

    /**
     * Also typed as Object, so test it with instanceof before use rather than assuming it is a
     * Boolean or a String.
     */
    @SerializedName("mapIndicator")
    @Expose
    private Object mapIndicator;

    @SerializedName("ksn")
    @Expose
    private String ksn;

    /**
     * Defaults to null, so when the JSON has no productOptions key the getter returns null rather
     * than an empty list. Check for null before iterating.
     */
    @SerializedName("productOptions")
    @Expose
    private List<ProductOption> productOptions = null;

    @SerializedName("brand")
    @Expose
    private String brand;

    /**
     * InventoryInfo and ProductOption live in this same package, which is why there is no import.
     * Gson builds them recursively from the nested JSON objects.
     */
    @SerializedName("inventoryInfo")
    @Expose
    private InventoryInfo inventoryInfo;

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    @SerializedName("onlineInd")
    @Expose
    private Boolean onlineInd;

    @SerializedName("itemName")
    @Expose
    private String itemName;

    @SerializedName("fulfillmentMode")
    @Expose
    private String fulfillmentMode;

    /**
     * Has the same null default as productOptions. When the key is present, Gson builds an
     * ArrayList of the JSON strings in array order.
     */
    @SerializedName("availableArrivalMethods")
    @Expose
    private List<String> availableArrivalMethods = null;

    @SerializedName("storeUnitNumber")
    @Expose
    private String storeUnitNumber;

    public String getPartNum() {
        return partNum;
    }

    public void setPartNum(String partNum) {
        this.partNum = partNum;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Object getVariantOptions() {
        return variantOptions;
    }

    public void setVariantOptions(Object variantOptions) {
        this.variantOptions = variantOptions;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getParentProductId() {
        return parentProductId;
    }

    public void setParentProductId(String parentProductId) {
        this.parentProductId = parentProductId;
    }

    public String getSoldBy() {
        return soldBy;
    }

    public void setSoldBy(String soldBy) {
        this.soldBy = soldBy;
    }

    public Boolean getSubscriptionEligible() {
        return subscriptionEligible;
    }

    public void setSubscriptionEligible(Boolean subscriptionEligible) {
        this.subscriptionEligible = subscriptionEligible;
    }

    public Double getRegularPrice() {
        return regularPrice;
    }

    public void setRegularPrice(Double regularPrice) {
        this.regularPrice = regularPrice;
    }

    public Double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(Double salePrice) {
        this.salePrice = salePrice;
    }

    public Double getClearancePrice() {
        return clearancePrice;
    }

    public void setClearancePrice(Double clearancePrice) {
        this.clearancePrice = clearancePrice;
    }

    public Double getSywrmemberPrice() {
        return sywrmemberPrice;
    }

    public void setSywrmemberPrice(Double sywrmemberPrice) {
        this.sywrmemberPrice = sywrmemberPrice;
    }

    public Double getSywrccmemberPrice() {
        return sywrccmemberPrice;
    }

    public void setSywrccmemberPrice(Double sywrccmemberPrice) {
        this.sywrccmemberPrice = sywrccmemberPrice;
    }

    public Double getCraftsmanClubPrice() {
        return craftsmanClubPrice;
    }

    public void setCraftsmanClubPrice(Double craftsmanClubPrice) {
        this.craftsmanClubPrice = craftsmanClubPrice;
    }

    public Object getMapIndicator() {
        return mapIndicator;
    }

    public void setMapIndicator(Object mapIndicator) {
        this.mapIndicator = mapIndicator;
    }

    public String getKsn() {
        return ksn;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it is visible through this
     * object.
     */
    public List<ProductOption> getProductOptions() {
        return productOptions;
    }

    public void setProductOptions(List<ProductOption> productOptions) {
        this.productOptions = productOptions;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * May return null when the JSON has no inventoryInfo object, so guard before calling its
     * getters.
     */
    public InventoryInfo getInventoryInfo() {
        return inventoryInfo;
    }

    public void setInventoryInfo(InventoryInfo inventoryInfo) {
        this.inventoryInfo = inventoryInfo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Boolean getOnlineInd() {
        return onlineInd;
    }

    public void setOnlineInd(Boolean onlineInd) {
        this.onlineInd = onlineInd;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getFulfillmentMode() {
        return fulfillmentMode;
    }

    public void setFulfillmentMode(String fulfillmentMode) {
        this.fulfillmentMode = fulfillmentMode;
    }

    public List<String> getAvailableArrivalMethods() {
        return availableArrivalMethods;
    }

    public void setAvailableArrivalMethods(List<String> availableArrivalMethods) {
        this.availableArrivalMethods = availableArrivalMethods;
    }

    public String getStoreUnitNumber() {
        return storeUnitNumber;
    }

    public void setStoreUnitNumber(String storeUnitNumber) {
        this.storeUnitNumber = storeUnitNumber;
    }
}
