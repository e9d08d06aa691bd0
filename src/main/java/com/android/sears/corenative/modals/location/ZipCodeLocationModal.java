/*
 * Represents one zip code lookup result, shaped like the sample record below, built either from a
 * JSONObject field by field or from plain values. fromJson maps a JSONArray to a list of these,
 * one entry for each element that is a JSON object. Each parsed record logs its city, and the
 * factory also logs the city of the first list entry after every add.
 */
package com.android.sears.corenative.modals.location;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZipCodeLocationModal {

    /*
     * {"zipCode":"85224","primaryInd":true,"city":"CHANDLER","state":"AZ",
     * "primaryCounty":"Maricopa County","multiCountyInd":false,"counties":"maricopa"}
     */
    private String zipCode;
    private boolean primaryInd;
    private String city;
    private String state;
    private String primaryCounty;
    /**
     * Read from "multiCountyInd"; its accessors are spelled isMutliCountyInd and
     * setMutliCountyInd, and callers must use that spelling.
     */
    private boolean multiCountyInd;
    private String counties;

    public ZipCodeLocationModal() {
    }

    public ZipCodeLocationModal(String zipCode, boolean primaryInd, String city, String state, String primaryCounty,
                                boolean multiCountyInd, String counties) {
        this.zipCode = zipCode;
        this.primaryInd = primaryInd;
        this.city = city;
        this.state = state;
        this.primaryCounty = primaryCounty;
        this.multiCountyInd = multiCountyInd;
        this.counties = counties;

    }

    /**
     * All seven keys are required: the first missing key or wrong type ends parsing and prints the
     * exception, leaving the remaining fields null or false.
     */
    public ZipCodeLocationModal(Context context, JSONObject jsonObject) {
        // Deserialize json into object fields
        try {
            // The city is logged before any field is assigned, so a record with no "city" key
            // fails here and keeps every field at its default.
            Log.d("Zipcode", jsonObject.getString("city"));
            this.zipCode = jsonObject.getString("zipCode");
            // org.json's getBoolean also accepts the strings "true" and "false", in any letter
            // case, as well as real booleans.
            this.primaryInd = jsonObject.getBoolean("primaryInd");
            this.city = jsonObject.getString("city");
            this.state = jsonObject.getString("state");
            this.primaryCounty = jsonObject.getString("primaryCounty");
            this.multiCountyInd = jsonObject.getBoolean("multiCountyInd");
            this.counties = jsonObject.getString("counties");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Factory method to convert an array of JSON objects into a list of objects
    public static ArrayList<ZipCodeLocationModal> fromJson(Context context, JSONArray jsonArray) {
        ArrayList<ZipCodeLocationModal> BrivatiaItems = new ArrayList<ZipCodeLocationModal>();
        // An empty array returns an empty list and logs nothing.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                // An entry is added even when its constructor hit a JSON error, so the list can
                // hold partly filled records; only an element that is not an object is skipped.
                BrivatiaItems.add(new ZipCodeLocationModal(context, jsonArray.getJSONObject(i)));
                // Logs the city of index 0 on every pass, so a three-element array logs that same
                // city three times.
                Log.d("ZipCodeLocationModal", BrivatiaItems.get(0).getCity() + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return BrivatiaItems;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public boolean isPrimaryInd() {
        return primaryInd;
    }

    public void setPrimaryInd(boolean primaryInd) {
        this.primaryInd = primaryInd;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPrimaryCounty() {
        return primaryCounty;
    }

    public void setPrimaryCounty(String primaryCounty) {
        this.primaryCounty = primaryCounty;
    }

    public boolean isMutliCountyInd() {
        return multiCountyInd;
    }

    public void setMutliCountyInd(boolean multiCountyInd) {
        this.multiCountyInd = multiCountyInd;
    }

    public String getCounties() {
        return counties;
    }

    public void setCounties(String counties) {
        this.counties = counties;
    }

}
