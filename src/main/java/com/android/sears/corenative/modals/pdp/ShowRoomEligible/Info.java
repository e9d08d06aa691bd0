/*
 * Models one store entry in a showroom-eligibility response, mapped from JSON by Gson using the
 * @SerializedName keys. Every property has a getter, a setter and a with-method. The with-methods
 * change this same instance and return it, so calls can be chained when building an Info by hand,
 * and the result is not a copy.
 */
package com.android.sears.corenative.modals.pdp.ShowRoomEligible;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Info {

    @SerializedName("storeName")
    @Expose
    private String storeName;
    /**
     * Coordinates are kept as strings, so any map or distance code has to parse them, and a
     * missing key leaves them null.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("storeAddress")
    @Expose
    private StoreAddress storeAddress;
    @SerializedName("storeNumber")
    @Expose
    private String storeNumber;
    @SerializedName("strHrs")
    @Expose
    private StrHrs strHrs;
    /**
     * Primitive booleans cannot be null, so if the key is absent Gson leaves the default false. A
     * false here therefore cannot be told apart from a missing value, and the same holds for
     * autoStore.
     */
    @SerializedName("preferredStore")
    @Expose
    private boolean preferredStore;
    @SerializedName("autoStore")
    @Expose
    private boolean autoStore;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Sets the field and returns this rather than a new Info, so a chain like new
     * Info().withStoreName(n).withStoreNumber(s) fills one object; the other with-methods work the
     * same way.
     */
    public Info withStoreName(String storeName) {
        this.storeName = storeName;
        return this;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public Info withLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Info withLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }

    public StoreAddress getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(StoreAddress storeAddress) {
        this.storeAddress = storeAddress;
    }

    public Info withStoreAddress(StoreAddress storeAddress) {
        this.storeAddress = storeAddress;
        return this;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public void setStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
    }

    public Info withStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
        return this;
    }

    public StrHrs getStrHrs() {
        return strHrs;
    }

    public void setStrHrs(StrHrs strHrs) {
        this.strHrs = strHrs;
    }

    public Info withStrHrs(StrHrs strHrs) {
        this.strHrs = strHrs;
        return this;
    }

    public boolean isPreferredStore() {
        return preferredStore;
    }

    public void setPreferredStore(boolean preferredStore) {
        this.preferredStore = preferredStore;
    }

    public Info withPreferredStore(boolean preferredStore) {
        this.preferredStore = preferredStore;
        return this;
    }

    public boolean isAutoStore() {
        return autoStore;
    }

    public void setAutoStore(boolean autoStore) {
        this.autoStore = autoStore;
    }

    public Info withAutoStore(boolean autoStore) {
        this.autoStore = autoStore;
        return this;
    }

}
