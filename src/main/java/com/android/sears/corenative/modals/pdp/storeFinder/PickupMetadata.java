/*
 * A plain Gson-mapped holder of four values read from JSON: three counters and a foundStore
 * string. It is not Parcelable and has no logic beyond getters and setters.
 */
package com.android.sears.corenative.modals.pdp.storeFinder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PickupMetadata {

    /**
     * The counters are boxed Integers, so a missing key leaves them null, and unboxing one into an
     * int throws a NullPointerException.
     */
    @SerializedName("storesChecked")
    @Expose
    private Integer storesChecked;
    @SerializedName("storeIndex")
    @Expose
    private Integer storeIndex;
    @SerializedName("totalStoreCount")
    @Expose
    private Integer totalStoreCount;
    @SerializedName("foundStore")
    @Expose
    private String foundStore;

    public String getFoundStore() {
        return foundStore;
    }

    public void setFoundStore(String foundStore) {
        this.foundStore = foundStore;
    }

    public Integer getStoreIndex() {
        return storeIndex;
    }

    public void setStoreIndex(Integer storeIndex) {
        this.storeIndex = storeIndex;
    }

    public Integer getStoresChecked() {
        return storesChecked;
    }

    public void setStoresChecked(Integer storesChecked) {
        this.storesChecked = storesChecked;
    }

    public Integer getTotalStoreCount() {
        return totalStoreCount;
    }

    public void setTotalStoreCount(Integer totalStoreCount) {
        this.totalStoreCount = totalStoreCount;
    }

}
