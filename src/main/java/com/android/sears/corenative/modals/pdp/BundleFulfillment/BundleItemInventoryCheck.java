/*
 * Gson binding model for a response that carries a list of items, a list of pickup stores and a
 * message. Only fields marked @Expose take part when Gson is built to honour that annotation.
 */
package com.android.sears.corenative.modals.pdp.BundleFulfillment;

import com.android.sears.corenative.modals.pdp.storeFinder.Item;
import com.android.sears.corenative.modals.pdp.storeFinder.PickupInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BundleItemInventoryCheck {

    @SerializedName("items")
    @Expose
    private java.util.List<Item> items = new ArrayList<Item>();
    @SerializedName("stores")
    @Expose
    private java.util.List<PickupInfo> stores = new ArrayList<PickupInfo>();

    @SerializedName("msg")
    @Expose
    private Object msg;

    /**
     * @return The items
     */
    public java.util.List<Item> getItems() {
        return items;
    }

    /**
     * @param items The items
     */
    public void setItems(java.util.List<Item> items) {
        // Keeps the caller's list reference, so later changes to that list show through here.
        this.items = items;
    }

    /**
     * @return The stores
     */
    public java.util.List<PickupInfo> getStores() {
        return stores;
    }

    /**
     * @param stores The stores
     */
    public void setStores(java.util.List<PickupInfo> stores) {
        this.stores = stores;
    }

    /**
     * @return The msg
     */
    public Object getMsg() {
        return msg;
    }

    /**
     * @param msg The msg
     */
    public void setMsg(Object msg) {
        this.msg = msg;
    }

}
