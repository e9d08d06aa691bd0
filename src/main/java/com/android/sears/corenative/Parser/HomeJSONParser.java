/*
 * Static helpers that turn home-screen JSON into app models: suggested categories and DAP lists,
 * shop departments, related product items, a surprise-points banner, a zip code location and
 * nearby stores. Most of them walk the tree with org.json to reach the wanted array, then hand
 * that array's text to Gson with a list TypeToken. The location helpers pass their arrays to the
 * model classes' own fromJson instead. The methods share no state, and a missing key or malformed
 * input read through org.json reaches the caller as JSONException.
 */
package com.android.sears.corenative.Parser;

import android.content.Context;
import android.util.Log;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.constants.ApiKeys;
import com.android.sears.corenative.modals.home.HomeSuggestedDapModel;
import com.android.sears.corenative.modals.home.RelatedItemModal;
import com.android.sears.corenative.modals.home.SuggestedCategoryModel;
import com.android.sears.corenative.modals.home.SurprisePointsDataModel;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.location.ZipCodeLocationModal;
import com.android.sears.corenative.modals.tec.member.points.PointsModel;
import com.android.sears.corenative.modals.tec.member.points.Recommendation;
import com.android.sears.corenative.modals.tec.member.points.Strategyitem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeJSONParser {

    public static HomeSuggestedDapModel parseSuggestedCategories(String response)
            throws JSONException {

        HomeSuggestedDapModel home = new HomeSuggestedDapModel();
        home.suggestedCategoryModels = new ArrayList<SuggestedCategoryModel>();
        home.daps = new ArrayList<SuggestedCategoryModel>();
        JSONArray jsonArray = new JSONArray(response);
        // Both arrays stay null when the store name matches neither branch.
        JSONArray categoriesArray = null, mDapsArray = null;

        // Only the store names SEARS and BRIVATIA, in any letter case, choose which keys are read
        // from those elements.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            // The category array is read from the element at index 5 of the top-level array and
            // the DAP array from index 0. getJSONObject throws JSONException if either index is
            // absent or does not hold an object.
            categoriesArray = jsonArray.getJSONObject(5).getJSONArray(
                    ApiKeys.SEARS_CATEGORY);
            mDapsArray = jsonArray.getJSONObject(0).getJSONArray(
                    ApiKeys.SEARS_DAP);
        } else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA")) {
            categoriesArray = jsonArray.getJSONObject(5).getJSONArray(
                    ApiKeys.BRIVATIA_CATEGORY);
            mDapsArray = jsonArray.getJSONObject(0).getJSONArray(
                    ApiKeys.BRIVATIA_DAP);
        }

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic ArrayList<SuggestedCategoryModel>
        // type at runtime, which a plain class literal would lose, so Gson builds
        // SuggestedCategoryModel elements rather than maps.
        Type listType = new TypeToken<ArrayList<SuggestedCategoryModel>>() {
        }.getType();

        // These Gson results replace the empty lists created at the top of the method.
        home.suggestedCategoryModels = gson.fromJson(
                categoriesArray.toString(), listType);
        home.daps = gson.fromJson(mDapsArray.toString(), listType);
        return home;
    }

    public static HomeSuggestedDapModel parseShopCategories(String response)
            throws JSONException {
        HomeSuggestedDapModel mHomeSuggestedDapModel = new HomeSuggestedDapModel();
        mHomeSuggestedDapModel.suggestedCategoryModels = new ArrayList<SuggestedCategoryModel>();

        // The department list sits under the android key, then under the store name in lower case;
        // for example, a STORE_NAME of "ABC" looks up "abc".
        JSONArray mDepartmentsJSONArray =

                new JSONObject(response).getJSONObject(ApiKeys.ANDROID)
                        .getJSONObject(
                                AndroidConstants.STORE_NAME.toLowerCase())
                        .getJSONArray(ApiKeys.DEPARTMENTS);
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<SuggestedCategoryModel>>() {
        }.getType();
        mHomeSuggestedDapModel.suggestedCategoryModels = gson.fromJson(
                mDepartmentsJSONArray.toString(), listType);
        return mHomeSuggestedDapModel;
    }

    public static List<RelatedItemModal> parseRelatedItems(String response)
            throws JSONException {

        JSONObject jsonObject = new JSONObject(response);
        JSONArray mRecommendationsArray = jsonObject.getJSONArray("Recommendations");
        List<RelatedItemModal> mRelatedItemsList = new ArrayList<RelatedItemModal>();
        // A single-element type, reused for each item object in the loops below.
        Type type = new TypeToken<RelatedItemModal>() {
        }.getType();
        // Only recommendations whose widget equals the literal exactly contribute. Every item of
        // every strategy item under them is converted, so the result flattens the three nested
        // arrays in order, and it is empty when nothing matches.
        for (int i = 0; i < mRecommendationsArray.length(); i++) {
            JSONObject mRecommendationsObj = mRecommendationsArray.getJSONObject(i);
            String mWidget = mRecommendationsObj.getString("widget");

            if ("W4 Product Recs".equals(mWidget)) {
                JSONArray mStrategyitemsArray = mRecommendationsObj.getJSONArray("strategyitems");
                for (int j = 0; j < mStrategyitemsArray.length(); j++) {
                    JSONObject mStrategyitemsObj = mStrategyitemsArray.getJSONObject(j);
                    JSONArray mItemsArray = mStrategyitemsObj.getJSONArray("items");
                    for (int k = 0; k < mItemsArray.length(); k++) {
                        JSONObject mItemsObj = mItemsArray.getJSONObject(k);
                        // Each item is serialized back to text and parsed with a fresh Gson
                        // instance.
                        RelatedItemModal mRelatedItemModal = new Gson().fromJson(mItemsObj.toString(), type);
                        mRelatedItemsList.add(mRelatedItemModal);
                    }
                }
            }
        }

        return mRelatedItemsList;
    }

    public static SurprisePointsDataModel parseMessageBannerText(PointsModel pointsModel) {

        SurprisePointsDataModel surprisePointsDataModel = new SurprisePointsDataModel();
        List<Recommendation> mRecommendation = pointsModel.getRecommendations();

        // The loop does not stop at the first match: each strategy item with a non-empty worth
        // overwrites both fields, so the last such item across all recommendations wins. For
        // example, worths "", "50", "100" leave "100" and that item's title. With no match, both
        // fields keep whatever a new SurprisePointsDataModel starts with.
        if (mRecommendation != null && mRecommendation.size() > 0) {
            for (int i = 0; i < mRecommendation.size(); i++) {
                List<Strategyitem> strategyitems = mRecommendation.get(i).getStrategyitems();
                if (strategyitems != null && strategyitems.size() > 0) {
                    for (int j = 0; j < strategyitems.size(); j++) {
                        Strategyitem strategyitem = strategyitems.get(j);
                        if (strategyitem.getSurprisePointsWorth() != null && strategyitem.getSurprisePointsWorth().length() > 0) {
                            surprisePointsDataModel.surprisePointsWorth = strategyitem.getSurprisePointsWorth();
                            surprisePointsDataModel.surprisePointsOffer = strategyitem.getTitle();
                        }
                    }
                }
            }
        }

        return surprisePointsDataModel;
    }

    public static ZipCodeLocationModal parseZipCodeLocation(Context context, String response) throws JSONException {

        Log.d("HomeJSONParser ", response);

        JSONObject jsonObject = new JSONObject(response);
        JSONArray jsonZipCode = jsonObject.getJSONArray("zipCodeResults");
        Log.d("HomeJSONParser ", jsonZipCode.length() + "");
        List<ZipCodeLocationModal> zipCodes = ZipCodeLocationModal.fromJson(context, jsonZipCode);
        // A null or empty result is turned into a JSONException so callers handle it like
        // malformed input; otherwise only the first of possibly several matches is returned.
        if (zipCodes == null || zipCodes.isEmpty()) {
            throw new JSONException("No zip code results");
        }
        return zipCodes.get(0);

    }


    public static List<StoreLocationModel> parseStoreLocationByZipCode(Context context, String response) throws JSONException {

        Log.d("HomeJSONParser ", response);
        JSONObject jsonObject = new JSONObject(response);
        Log.d("HomeJsonParser", response);
        // The store list is returned only when the stores key exists; otherwise the result is
        // null, and a responseStatus key changes nothing but the logging.
        if (jsonObject.has("stores")) {
            Log.d("HomeJsonParser", "Has store");

            JSONArray jsonStores = jsonObject.getJSONArray("stores");
            Log.d("HomeJSONParser ", jsonStores.length() + "");
            return StoreLocationModel.fromJson(context, jsonStores);
        } else {
            if (jsonObject.has("responseStatus")) {
                Log.d("HomeJsonParser", "no store");
            }
        }

        return null;
    }

}
