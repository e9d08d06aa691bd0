/*
 * Gson deserializer that turns any JSON element into a PointsModel by writing it back to text and
 * parsing that with a fresh Gson, whose lack of registered adapters means fields bind by default
 * reflection.
 */
package com.android.sears.home;

import com.android.sears.corenative.modals.tec.member.points.PointsModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class PointsModelDeserializer implements JsonDeserializer<PointsModel> {

    @Override
    public PointsModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return parsePointsJsons(json.toString());
    }

    private PointsModel parsePointsJsons(String jsonObj) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(jsonObj, PointsModel.class);
    }
}
