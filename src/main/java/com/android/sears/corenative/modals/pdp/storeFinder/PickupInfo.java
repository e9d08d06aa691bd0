/*
 * Wraps the list of Store entries that Gson reads from a "stores" JSON key, and declares itself
 * Parcelable. The parcel form carries no fields: writeToParcel writes nothing and the Parcel
 * constructor reads nothing, so the two sides stay in step.
 */
package com.android.sears.corenative.modals.pdp.storeFinder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PickupInfo implements Parcelable {

    /**
     * Starts as null, and stays null if the JSON has no "stores" key, so callers must check before
     * iterating.
     */
    @SerializedName("stores")
    @Expose
    private List<Store> stores = null;

    public List<Store> getStores() {
        return stores;
    }

    public void setStores(List<Store> stores) {
        this.stores = stores;
    }

    public PickupInfo() {
    }

    /**
     * Reads nothing, matching the empty writeToParcel below.
     */
    protected PickupInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Creator<PickupInfo> CREATOR = new Creator<PickupInfo>() {
        @Override
        public PickupInfo createFromParcel(Parcel in) {
            return new PickupInfo(in);
        }

        @Override
        public PickupInfo[] newArray(int size) {
            return new PickupInfo[size];
        }
    };

}
