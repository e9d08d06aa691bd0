/*
 * Models a price response made of a status, a site and a list of Item entries, all mapped from
 * JSON by Gson.
 */
package com.android.sears.corenative.modals.pdp.bundle_products;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BundleProductOnlinePriceNew {

    @SerializedName("status")
    private Object status;
    @SerializedName("site")
    private Object site;
    /**
     * Starts as null, not an empty list, so when the JSON has no items key getItems returns null
     * and callers must check it before iterating.
     */
    @SerializedName("items")
    private ArrayList<Item> items = null;

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public Object getSite() {
        return site;
    }

    public void setSite(Object site) {
        this.site = site;
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }

}
