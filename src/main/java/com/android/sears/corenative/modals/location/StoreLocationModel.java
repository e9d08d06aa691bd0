/*
 * Builds store location records either from a JSON store object, with display text already
 * formatted from string resources, or from plain values passed in. fromJson turns a JSONArray into
 * a list and keeps only the stores whose number was set. Equality and hashing both use the store
 * number alone, so lists and sets treat two records with the same number as one store.
 */
package com.android.sears.corenative.modals.location;

import android.content.Context;

import com.android.sears.basemodule.models.SALResponseModel;
import com.brivatia.android.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreLocationModel extends SALResponseModel {

    private String storeName;
    private String storeAddress;
    private String storeZipCode;
    private String storeDistance;
    private String storeCity;
    private String storeStateCode;
    private String storeNumber;
    private String siteId;
    /**
     * Held as text and starts as "false"; no shown method reads or changes it.
     */
    private String isDefault = "false";

    public StoreLocationModel() {
    }

    /**
     * Parsing stops at the first missing key or wrong type, and the exception is printed rather
     * than thrown, so earlier fields keep their values and later ones stay null. Name, address,
     * zip code, distance, city and state are required, but storeNumber uses optString, which gives
     * an empty string for a missing key instead of failing.
     */
    public StoreLocationModel(Context context, JSONObject jsonObject) {
        try {
            // The raw name is placed between the open and close resource strings, so the stored
            // name is display text rather than the plain JSON value.
            this.storeName = context.getString(R.string.open_parenthese)+jsonObject.getString("name")+context.getString(R.string.close_parenthese);
            this.storeAddress = jsonObject.getJSONObject("address").getString("address1");
            this.storeZipCode = jsonObject.getJSONObject("address").getString("zipCode");
            // The distance is read as a string and the miles resource text is appended directly,
            // with no separator added in code.
            this.storeDistance = jsonObject.getString("distance")+context.getString(R.string.miles);
            this.storeCity = jsonObject.getJSONObject("address").getString("city");
            this.storeStateCode = jsonObject.getJSONObject("address").getString("stateCode");
            this.storeNumber = jsonObject.optString("storeNumber");
            // Only the first element of the siteId array is kept; an empty array throws here,
            // after storeNumber is already set, so such a store keeps its number but has a null
            // siteId.
            this.siteId = (String) jsonObject.getJSONArray("siteId").get(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves siteId null; the eight-argument form below also sets it.
     */
    public StoreLocationModel(String storeName, String storeAddress, String storeZipCode, String storeDistance, String storeCity, String storeStateCode, String storeNumber) {
        this.storeName = storeName;
        this.storeAddress = storeAddress;
        this.storeZipCode = storeZipCode;
        this.storeDistance = storeDistance;
        this.storeCity = storeCity;
        this.storeStateCode = storeStateCode;
        this.storeNumber = storeNumber;
    }

    public StoreLocationModel(String storeName, String storeAddress, String storeZipCode, String storeDistance, String storeCity, String storeStateCode, String storeNumber, String siteId) {
        this.storeName = storeName;
        this.storeAddress = storeAddress;
        this.storeZipCode = storeZipCode;
        this.storeDistance = storeDistance;
        this.storeCity = storeCity;
        this.storeStateCode = storeStateCode;
        this.storeNumber = storeNumber;
        this.siteId = siteId;
    }

    // Factory method to convert an array of JSON objects into a list of objects

    public static ArrayList<StoreLocationModel> fromJson(Context context, JSONArray jsonArray) {
        // Empty input gives an empty list. The constructor handles its own JSON errors, so a
        // half-parsed store (storeNumber left null) is skipped, as are elements that are not JSON objects.
        ArrayList<StoreLocationModel> BrivatiaItems = new ArrayList<StoreLocationModel>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                StoreLocationModel store = new StoreLocationModel(context, jsonArray.getJSONObject(i));
                // A store whose parse failed only at the siteId step passes this check and is
                // added with a null siteId.
                if (store.getStoreNumber() != null) {
                    BrivatiaItems.add(store);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return BrivatiaItems;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreZipCode() {
        return storeZipCode;
    }

    public void setStoreZipCode(String storeZipCode) {
        this.storeZipCode = storeZipCode;
    }

    public String getStoreDistance() {
        return storeDistance;
    }

    public void setStoreDistance(String storeDistance) {
        this.storeDistance = storeDistance;
    }

    public String getStoreCity() {
        return storeCity;
    }

    public void setStoreCity(String storeCity) {
        this.storeCity = storeCity;
    }

    public String getStoreStateCode() {
        return storeStateCode;
    }

    public void setStoreStateCode(String storeStateCode) {
        this.storeStateCode = storeStateCode;
    }

    /**
     * There is no setter, so storeNumber, which equals and hashCode depend on, is fixed once a
     * constructor has run.
     */
    public String getStoreNumber() {
        return storeNumber;
    }

    /**
     * There is no setter; siteId is set only by the JSON constructor or the eight-argument
     * constructor.
     */
    public String getSiteId() {
        return siteId;
    }

    @Override
    public boolean equals(Object o) {

        // If the object is compared with itself then return true
        if (this == o) {
            return true;
        }

        // Only objects of the same class can be equal
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        // Name, address, distance and siteId are not compared, so the same store fetched twice
        // with different distances is equal.
        StoreLocationModel storeLocation = (StoreLocationModel) o;

        // Stores are equal when their store numbers match
        return storeNumber.equals(storeLocation.storeNumber);
    }

    @Override
    public int hashCode() {
        // Hashes only the store number, as equals compares it, with 0 for a null number, so equal
        // stores land in the same hash bucket.
        return storeNumber != null ? storeNumber.hashCode() : 0;
    }
}
