/*
 * Wraps the result of a showroom-eligibility lookup: a response code and message, counters from
 * the store search, and a nested StoreInfo, all filled by Gson from the JSON keys named in the
 * annotations. Each property has a getter, a setter and a with-method that mutates this instance
 * and returns it. This lets a Response be built in one chained expression for tests or defaults.
 */
package com.android.sears.corenative.modals.pdp.ShowRoomEligible;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Response {

    @SerializedName("responseCode")
    @Expose
    private String responseCode;
    @SerializedName("responseMsg")
    @Expose
    private String responseMsg;
    /**
     * storeIndex, storesChecked and totalStoreCount hold numbers as String. Any comparison, such
     * as storesChecked against totalStoreCount, needs the caller to use Integer.parseInt or
     * similar, which throws NumberFormatException on non-numeric text or null.
     */
    @SerializedName("storeIndex")
    @Expose
    private String storeIndex;
    @SerializedName("storesChecked")
    @Expose
    private String storesChecked;
    @SerializedName("totalStoreCount")
    @Expose
    private String totalStoreCount;
    @SerializedName("foundStore")
    @Expose
    private String foundStore;
    /**
     * Gson builds this nested object only when the storeInfo key is present; otherwise it stays
     * null, and callers must check it before reading into it.
     */
    @SerializedName("storeInfo")
    @Expose
    private StoreInfo storeInfo;

    public String getFoundStore() {
        return foundStore;
    }

    public void setFoundStore(String foundStore) {
        this.foundStore = foundStore;
    }

    public Response withFoundStore(String foundStore) {
        this.foundStore = foundStore;
        return this;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public Response withResponseCode(String responseCode) {
        this.responseCode = responseCode;
        return this;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public Response withResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
        return this;
    }

    public String getStoreIndex() {
        return storeIndex;
    }

    public void setStoreIndex(String storeIndex) {
        this.storeIndex = storeIndex;
    }

    public Response withStoreIndex(String storeIndex) {
        this.storeIndex = storeIndex;
        return this;
    }

    public String getStoresChecked() {
        return storesChecked;
    }

    public void setStoresChecked(String storesChecked) {
        this.storesChecked = storesChecked;
    }

    public Response withStoresChecked(String storesChecked) {
        this.storesChecked = storesChecked;
        return this;
    }

    public String getTotalStoreCount() {
        return totalStoreCount;
    }

    public void setTotalStoreCount(String totalStoreCount) {
        this.totalStoreCount = totalStoreCount;
    }

    public Response withTotalStoreCount(String totalStoreCount) {
        this.totalStoreCount = totalStoreCount;
        return this;
    }

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(StoreInfo storeInfo) {
        this.storeInfo = storeInfo;
    }

    public Response withStoreInfo(StoreInfo storeInfo) {
        this.storeInfo = storeInfo;
        return this;
    }

}
