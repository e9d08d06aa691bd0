/*
 * Holds one model year read from the "yearId" key of a JSON object, builds a list of them from a
 * JSON array, and returns the year text as its description.
 */
package com.android.sears.corenative.modals.automotiveFitment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YearModal {

    public static final String jsonYearId = "yearId";

    private String year;

    /**
     * A missing yearId key leaves year null, and returnDesc then returns null.
     */
    public YearModal(JSONObject jsonObject){
        try {
            this.year = jsonObject.getString(jsonYearId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public YearModal(String year){
        this.year=year;
    }

    /**
     * Non-object elements are printed and skipped, so the list can be shorter than the array. An
     * empty array gives an empty list.
     */
    public static ArrayList<YearModal> fromJson(JSONArray jsonObjects) {
        ArrayList<YearModal> years = new ArrayList<>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                years.add(new YearModal(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return years;
    }


    public void setYear(String year){
        this.year=year;
    }

    public String getYear(){
        return year;
    }

    public String returnDesc() {
        return getYear();
    }
}
