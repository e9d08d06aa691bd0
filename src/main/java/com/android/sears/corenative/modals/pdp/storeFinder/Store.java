/*
 * A plain Gson-mapped record for one store: identifiers, brand and name, item stock status,
 * several eligibility flags, coordinates, time zones, a nested StoreAddress and promise or
 * distance text. It is not Parcelable and has no logic; every value reaches it through Gson or the
 * setters and leaves through the getters.
 */
package com.android.sears.corenative.modals.pdp.storeFinder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Store {

    /**
     * Boxed Integer, so a store object without an "id" key yields null here instead of 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("unitId")
    @Expose
    private String unitId;
    @SerializedName("storeBrand")
    @Expose
    private String storeBrand;
    @SerializedName("itemStatus")
    @Expose
    private String itemStatus;
    @SerializedName("inStockStatus")
    @Expose
    private String inStockStatus;
    /**
     * The eligibility and store flags are boxed Booleans and are null when their keys are missing;
     * using one directly in an if condition unboxes it and throws a NullPointerException on null,
     * so compare with Boolean.TRUE.equals(...) or check for null first.
     */
    @SerializedName("layawayEligible")
    @Expose
    private Boolean layawayEligible;
    @SerializedName("showRoomEligible")
    @Expose
    private Boolean showRoomEligible;
    /**
     * An Integer here, while the matching quantity fields in ShippingInfo and LocationInfo are
     * Strings, so code that compares them must convert one side.
     */
    @SerializedName("availableQuantity")
    @Expose
    private Integer availableQuantity;
    @SerializedName("ffmType")
    @Expose
    private String ffmType;
    @SerializedName("reserveItEligible")
    @Expose
    private Boolean reserveItEligible;
    @SerializedName("meetExpertEligible")
    @Expose
    private Boolean meetExpertEligible;
    @SerializedName("storeName")
    @Expose
    private String storeName;
    /**
     * Latitude and longitude are kept as Strings as received; mapping or distance code must parse
     * them, for example with Double.parseDouble, and handle null or malformed text.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("ecircStrType")
    @Expose
    private String ecircStrType;
    @SerializedName("stdTimeZone")
    @Expose
    private String stdTimeZone;
    @SerializedName("dsTimeZone")
    @Expose
    private String dsTimeZone;
    /**
     * Nested object that Gson builds from the "storeAddress" JSON object; null when the key is
     * absent.
     */
    @SerializedName("storeAddress")
    @Expose
    private StoreAddress storeAddress;
    @SerializedName("parentStoreName")
    @Expose
    private String parentStoreName;
    @SerializedName("soonest")
    @Expose
    private String soonest;
    @SerializedName("nearest")
    @Expose
    private String nearest;
    @SerializedName("preferredStore")
    @Expose
    private Boolean preferredStore;
    @SerializedName("autoStore")
    @Expose
    private Boolean autoStore;
    @SerializedName("days")
    @Expose
    private String days;
    @SerializedName("promiseDate")
    @Expose
    private String promiseDate;
    /**
     * Text rather than a number, so sorting stores by distance needs parsing; its getter and
     * setter sit at the top of the class.
     */
    @SerializedName("distance")
    @Expose
    private String distance;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getStoreBrand() {
        return storeBrand;
    }

    public void setStoreBrand(String storeBrand) {
        this.storeBrand = storeBrand;
    }

    public String getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    public String getInStockStatus() {
        return inStockStatus;
    }

    public void setInStockStatus(String inStockStatus) {
        this.inStockStatus = inStockStatus;
    }

    public Boolean getLayawayEligible() {
        return layawayEligible;
    }

    public void setLayawayEligible(Boolean layawayEligible) {
        this.layawayEligible = layawayEligible;
    }

    public Boolean getShowRoomEligible() {
        return showRoomEligible;
    }

    public void setShowRoomEligible(Boolean showRoomEligible) {
        this.showRoomEligible = showRoomEligible;
    }

    public Integer getAvailableQuantity() {
        return availableQuantity;
    }

    public void setAvailableQuantity(Integer availableQuantity) {
        this.availableQuantity = availableQuantity;
    }

    public String getFfmType() {
        return ffmType;
    }

    public void setFfmType(String ffmType) {
        this.ffmType = ffmType;
    }

    public Boolean getReserveItEligible() {
        return reserveItEligible;
    }

    public void setReserveItEligible(Boolean reserveItEligible) {
        this.reserveItEligible = reserveItEligible;
    }

    public Boolean getMeetExpertEligible() {
        return meetExpertEligible;
    }

    public void setMeetExpertEligible(Boolean meetExpertEligible) {
        this.meetExpertEligible = meetExpertEligible;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getEcircStrType() {
        return ecircStrType;
    }

    public void setEcircStrType(String ecircStrType) {
        this.ecircStrType = ecircStrType;
    }

    public String getStdTimeZone() {
        return stdTimeZone;
    }

    public void setStdTimeZone(String stdTimeZone) {
        this.stdTimeZone = stdTimeZone;
    }

    public String getDsTimeZone() {
        return dsTimeZone;
    }

    public void setDsTimeZone(String dsTimeZone) {
        this.dsTimeZone = dsTimeZone;
    }

    public StoreAddress getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(StoreAddress storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getParentStoreName() {
        return parentStoreName;
    }

    public void setParentStoreName(String parentStoreName) {
        this.parentStoreName = parentStoreName;
    }

    public String getSoonest() {
        return soonest;
    }

    public void setSoonest(String soonest) {
        this.soonest = soonest;
    }

    public String getNearest() {
        return nearest;
    }

    public void setNearest(String nearest) {
        this.nearest = nearest;
    }

    public Boolean getPreferredStore() {
        return preferredStore;
    }

    public void setPreferredStore(Boolean preferredStore) {
        this.preferredStore = preferredStore;
    }

    public Boolean getAutoStore() {
        return autoStore;
    }

    public void setAutoStore(Boolean autoStore) {
        this.autoStore = autoStore;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getPromiseDate() {
        return promiseDate;
    }

    public void setPromiseDate(String promiseDate) {
        this.promiseDate = promiseDate;
    }

}
