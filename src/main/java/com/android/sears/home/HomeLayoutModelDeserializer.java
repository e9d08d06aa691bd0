/*
 * Gson deserializer that digs the home layout list out of a nested app configuration object and
 * returns it as HomeLayoutModel items. deserialize only unwraps the root object.
 * parseHomeLayoutJsons walks app version, the store-specific version, component, home, section and
 * home again, then re-parses that array.
 */
package com.android.sears.home;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.constants.ApiKeys;
import com.android.sears.corenative.modals.home.HomeLayoutModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomeLayoutModelDeserializer implements JsonDeserializer<List<HomeLayoutModel>> {

    @Override
    public List<HomeLayoutModel> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Throws IllegalStateException if the root is not a JSON object.
        JsonObject jsonObject = json.getAsJsonObject();
        return parseHomeLayoutJsons(jsonObject);
    }

    private List<HomeLayoutModel> parseHomeLayoutJsons(JsonObject jsonObject) {

        JsonObject appVersionObj = jsonObject.getAsJsonObject(ApiKeys.APP_VERSION);
        JsonObject versionObj = null;
        JsonObject componentObj = null;
        JsonArray homeArrayObj = null;

        // Store name is compared ignoring case. Any name other than SEARS or BRIVATIA leaves
        // versionObj null, and the next lookup throws NullPointerException.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            versionObj = appVersionObj.getAsJsonObject(ApiKeys.SEARS_VERSION);
        } else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA")) {
            versionObj = appVersionObj.getAsJsonObject(ApiKeys.BRIVATIA_VERSION);
        }
        componentObj = versionObj.getAsJsonObject(ApiKeys.COMPONENT);
        // A missing key makes getAsJsonObject return null and the next call throw
        // NullPointerException, so the whole path must be present.
        homeArrayObj = componentObj.getAsJsonObject(ApiKeys.HOME).getAsJsonObject(ApiKeys.SECTION).getAsJsonArray(ApiKeys.HOME);
        String jsonStr = homeArrayObj.toString();

        // A fresh Gson with no registered adapters binds the array's elements to HomeLayoutModel
        // by reflection.
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<HomeLayoutModel>>() {
        }.getType();
        return gson.fromJson(jsonStr, listType);
    }
}
