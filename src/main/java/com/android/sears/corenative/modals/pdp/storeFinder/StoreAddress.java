/*
 * Gson data holder for a store's postal address: each field is filled from the JSON key of the
 * same name and read back through its getter, and a key missing from the response leaves that
 * field null.
 */
package com.android.sears.corenative.modals.pdp.storeFinder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Postal address of a store finder store (Store.storeAddress) and of a show room store.
 */
public class StoreAddress {

    @SerializedName("streetAddress")
    @Expose
    private String streetAddress;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("zipCode")
    @Expose
    private String zipCode;

    public String getStreetAddress() {
        return streetAddress;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    /**
     * zipCode is kept as a String, so the text sent, including any leading zeros, comes back
     * unchanged.
     */
    public String getZipCode() {
        return zipCode;
    }
}
