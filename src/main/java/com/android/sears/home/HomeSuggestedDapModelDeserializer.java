/*
 * Gson deserializer that builds a HomeSuggestedDapModel from a JSON array holding two lists of
 * suggested categories. The static parseSuggestedCategories does the work and can be called
 * directly. It picks store-specific keys, pulls the category list from element 5 and the DAP list
 * from element 0, and parses both with the same element type.
 */
package com.android.sears.home;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.constants.ApiKeys;
import com.android.sears.corenative.modals.home.HomeSuggestedDapModel;
import com.android.sears.corenative.modals.home.SuggestedCategoryModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;

public class HomeSuggestedDapModelDeserializer implements JsonDeserializer<HomeSuggestedDapModel> {

    @Override
    public HomeSuggestedDapModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A JSONException is printed and becomes a null result rather than a failure.
        try {
            return parseSuggestedCategories(json.getAsJsonArray());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    public static HomeSuggestedDapModel parseSuggestedCategories(JsonArray jsonArray) throws JSONException {
        HomeSuggestedDapModel homeSuggestedDapModel = new HomeSuggestedDapModel();
        homeSuggestedDapModel.suggestedCategoryModels = new ArrayList<>();
        homeSuggestedDapModel.daps = new ArrayList<>();

        JsonArray suggestedCategory = null, suggestedDap = null;

        // A store name other than SEARS or BRIVATIA leaves both arrays null, and the toString calls
        // below throw NullPointerException.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            // The array needs at least six elements, or get(5) throws IndexOutOfBoundsException;
            // both elements used must be JSON objects, or getAsJsonObject throws
            // IllegalStateException.
            suggestedCategory = jsonArray.get(5).getAsJsonObject().getAsJsonArray(ApiKeys.SEARS_CATEGORY);
            suggestedDap = jsonArray.get(0).getAsJsonObject().getAsJsonArray(ApiKeys.SEARS_DAP);
        } else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA")) {
            suggestedCategory = jsonArray.get(5).getAsJsonObject().getAsJsonArray(ApiKeys.BRIVATIA_CATEGORY);
            suggestedDap = jsonArray.get(0).getAsJsonObject().getAsJsonArray(ApiKeys.BRIVATIA_DAP);
        }

        // Each array goes as text to a fresh Gson with no registered adapters, so
        // SuggestedCategoryModel fields bind by reflection; a key missing from its element gives a
        // null array and a NullPointerException at toString.
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<SuggestedCategoryModel>>() {
        }.getType();
        ArrayList<SuggestedCategoryModel> suggestedCategories = gson.fromJson(suggestedCategory.toString(), listType);
        ArrayList<SuggestedCategoryModel> daps = gson.fromJson(suggestedDap.toString(), listType);
        homeSuggestedDapModel.suggestedCategoryModels = suggestedCategories;
        homeSuggestedDapModel.daps = daps;

        return homeSuggestedDapModel;
    }
}
