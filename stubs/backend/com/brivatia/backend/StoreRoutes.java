/*
 * Part of the stand-in backend (see StandInBackend): places and stores. A zip code is looked up in data.json;
 * stores within the radius asked for (mileRadius) are listed nearest first, with their distance from the zip code
 * worked out from the coordinates; with none near, the answer has no "stores", as for an unknown zip code.
 */
package com.brivatia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class StoreRoutes implements StandInBackend.Routes {

    private static final String ZIP_LOCATION = "/sal/v1/location/zipcode/";
    private static final String STORES_BY_ZIP = "/sal/v1/store/stores";

    @Override
    public StandInBackend.Response answer(StandInBackend.Request request, JsonObject data) {
        if (request.path.startsWith(ZIP_LOCATION)) {
            String code = request.rest(ZIP_LOCATION);
            JsonObject zip = zipCode(data, code);
            if (zip == null) {
                // The error shape the app's SAL parser reads: responseStatus with errorCode and errorMessage.
                JsonObject status = new JsonObject();
                status.addProperty("errorCode", "invalid.zipcode");
                status.addProperty("errorMessage", code.matches("\\d{5}")
                        ? "We could not find ZIP Code " + code + "." : "Please enter a valid 5-digit ZIP Code.");
                JsonObject body = new JsonObject();
                body.add("responseStatus", status);
                return new StandInBackend.Response(404, "application/json",
                        body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            JsonObject result = new JsonObject();
            result.addProperty("zipCode", zip.get("zipCode").getAsString());
            result.addProperty("primaryInd", true);
            result.addProperty("city", zip.get("city").getAsString());
            result.addProperty("state", zip.get("state").getAsString());
            result.addProperty("primaryCounty", zip.get("county").getAsString());
            result.addProperty("multiCountyInd", false);
            result.addProperty("counties", zip.get("county").getAsString());
            JsonArray results = new JsonArray();
            results.add(result);
            JsonObject body = new JsonObject();
            body.add("zipCodeResults", results);
            return StandInBackend.Response.json(body);
        }
        if (request.path.equals(STORES_BY_ZIP)) {
            JsonObject zip = zipCode(data, request.param("zipCode", ""));
            JsonObject body = new JsonObject();
            if (zip == null) {
                body.addProperty("responseStatus", "no stores near this zip code");
                return StandInBackend.Response.json(body);
            }
            String miles = request.param("mileRadius", "100");
            double radius = miles.matches("\\d+(\\.\\d+)?") ? Double.parseDouble(miles) : -1;
            JsonArray stores = new JsonArray();
            for (JsonObject store : nearest(data, zip)) {
                if (miles(zip, store) > radius) {
                    continue;
                }
                JsonObject address = new JsonObject();
                address.addProperty("address1", store.get("address1").getAsString());
                address.addProperty("city", store.get("city").getAsString());
                address.addProperty("stateCode", store.get("stateCode").getAsString());
                address.addProperty("zipCode", store.get("zipCode").getAsString());
                JsonObject entry = new JsonObject();
                entry.addProperty("name", store.get("name").getAsString());
                entry.add("address", address);
                entry.addProperty("distance", String.format(Locale.US, "%.1f", miles(zip, store)));
                entry.addProperty("storeNumber", store.get("storeNumber").getAsString());
                JsonArray siteId = new JsonArray();
                siteId.add(store.get("storeNumber").getAsString());
                entry.add("siteId", siteId);
                stores.add(entry);
            }
            if (stores.size() == 0) {
                body.addProperty("responseStatus", "no stores within " + miles + " miles");
                return StandInBackend.Response.json(body);
            }
            body.add("stores", stores);
            return StandInBackend.Response.json(body);
        }
        return null;
    }

    static JsonObject zipCode(JsonObject data, String code) {
        for (JsonElement zip : data.getAsJsonArray("zipCodes")) {
            if (zip.getAsJsonObject().get("zipCode").getAsString().equals(code)) {
                return zip.getAsJsonObject();
            }
        }
        return null;
    }

    /** The stores of data.json, nearest to the zip code first. */
    static List<JsonObject> nearest(JsonObject data, JsonObject zip) {
        List<JsonObject> stores = new ArrayList<>();
        for (JsonElement store : data.getAsJsonArray("stores")) {
            stores.add(store.getAsJsonObject());
        }
        stores.sort((a, b) -> Double.compare(miles(zip, a), miles(zip, b)));
        return stores;
    }

    /** Great-circle distance in miles between two objects with lat and lon. */
    static double miles(JsonObject from, JsonObject to) {
        double lat1 = Math.toRadians(from.get("lat").getAsDouble());
        double lat2 = Math.toRadians(to.get("lat").getAsDouble());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(to.get("lon").getAsDouble() - from.get("lon").getAsDouble());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
