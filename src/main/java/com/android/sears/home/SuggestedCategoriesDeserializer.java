/*
 * Gson deserializer that reads suggested shop categories. It follows the "android" object, then
 * the lowercased store-name object, then the departments array. A fresh Gson parses that array
 * into a typed Category list, which is stored as the top categories.
 */
package com.android.sears.home;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.constants.ApiKeys;
import com.android.sears.home.models.SuggestedCategories;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SuggestedCategoriesDeserializer implements JsonDeserializer<SuggestedCategories> {

    public SuggestedCategoriesDeserializer() {
        super();
    }

    @Override
    public SuggestedCategories deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        final JsonObject jsonObject = json.getAsJsonObject();

        return parseShopCategories(jsonObject);
    }


    public static SuggestedCategories parseShopCategories(JsonObject jsonObject) {


        SuggestedCategories categories = new SuggestedCategories();
        // Gson's getAsJsonObject returns null for an absent key, so a missing level makes the next
        // call throw NullPointerException.
        JsonArray popularCategories = jsonObject.getAsJsonObject(ApiKeys.ANDROID).getAsJsonObject(AndroidConstants.STORE_NAME.toLowerCase()).getAsJsonArray(ApiKeys.DEPARTMENTS);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<Category> type, which a plain
        // class literal would lose.
        Type listType = new TypeToken<List<SuggestedCategories.Category>>() {}.getType();

        // The array is serialized back to text and parsed by a new Gson, so adapters registered on
        // the calling context are not used here.
        List<SuggestedCategories.Category> categoryItems = gson.fromJson(popularCategories.toString(), listType);
        categories.setTopCategories(categoryItems);

        return categories;
    }


}
