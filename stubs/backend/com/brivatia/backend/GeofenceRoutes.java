/*
 * Part of the stand-in backend (see StandInBackend): the store geofence service and the in-vehicle pickup lists.
 * POST https://m.shop.example/dfdm/api/gf/ps (from loc/LocationUpdater, bsl/BeaconSDKService, parser/GeofenceParser):
 * the body's lat/lon, scope (1 Sears, 2 Brivatia) and max pick the nearest of the "geofences" section of data.json
 * (each names a store of "stores" and a scope), nearest first, within 50 km; each entry carries the store's
 * coordinates and the distance in metres. A bad api key or no position gets a 400 answer.
 * POST https://m.shop.example/{sears,brivatia}/ivpu/pickuplist (parser/IVPUParser): the member's ("emailId") orders
 * waiting at the store ("storeId" / "storeNo") from the "pickups" section, as SalesCheckDetails.workDetails.
 * POST <app's index>/ivpu/returnlist (parser/IVPUParser): the member's returns waiting at that store from the
 * "returns" section, as a top-level array of entries with itemList.item.
 */
package com.brivatia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class GeofenceRoutes implements StandInBackend.Routes {

    private static final String GEOFENCES = "/dfdm/api/gf/ps";
    private static final String RETURNS = "/ivpu/returnlist";
    private static final double NEAR_METRES = 50_000;

    @Override
    public StandInBackend.Response answer(StandInBackend.Request request, JsonObject data) {
        boolean pickups = request.path.equals("/sears/ivpu/pickuplist") || request.path.equals("/brivatia/ivpu/pickuplist");
        boolean returns = request.path.equals(RETURNS);
        if (!"POST".equals(request.method)
                || !(returns || "m.shop.example".equals(request.host) && (pickups || request.path.equals(GEOFENCES)))) {
            return null;
        }
        JsonObject body;
        try {
            body = JsonParser.parseString(request.body).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            return fail("body is not a JSON object");
        }
        return returns ? returns(body, data) : pickups ? pickups(body, data) : geofences(body, data);
    }

    private static StandInBackend.Response geofences(JsonObject body, JsonObject data) {
        if (string(body, "apikey").isEmpty()) {
            return fail("no api key");
        }
        JsonObject here = new JsonObject();
        int max;
        try {
            here.addProperty("lat", Double.parseDouble(string(body, "lat")));
            here.addProperty("lon", Double.parseDouble(string(body, "lon")));
            max = body.has("max") ? Integer.parseInt(string(body, "max")) : 10;
        } catch (NumberFormatException e) {
            return fail("lat, lon and max must be numbers");
        }
        String scope = string(body, "scope");
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("geofences")) {
            JsonObject geofence = element.getAsJsonObject();
            JsonObject store = store(data, string(geofence, "store"));
            if (store == null || (!scope.isEmpty() && !scope.equals(string(geofence, "scope")))) {
                continue;
            }
            double metres = StoreRoutes.miles(here, store) * 1609.344;
            if (metres > NEAR_METRES) {
                continue;
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("store", string(geofence, "store"));
            entry.addProperty("name", string(geofence, "name"));
            entry.add("lat", store.get("lat"));
            entry.add("lon", store.get("lon"));
            entry.add("radius", geofence.get("radius"));
            entry.addProperty("distance", Math.round(metres));
            JsonObject type = new JsonObject();
            type.add("val", store.get("storeType"));
            entry.add("storeType", type);
            near.add(entry);
        }
        near.sort(Comparator.comparingDouble(entry -> entry.get("distance").getAsDouble()));
        JsonArray answer = new JsonArray();
        for (int i = 0; i < near.size() && i < max; i++) {
            // the id the app gives the geofence it makes of the entry: store, index, name
            JsonObject entry = near.get(i);
            entry.addProperty("id", string(entry, "store") + "." + i + "." + string(entry, "name"));
            answer.add(entry);
        }
        return StandInBackend.Response.json(answer);
    }

    private static StandInBackend.Response pickups(JsonObject body, JsonObject data) {
        List<JsonObject> orders = waiting(body, data.getAsJsonArray("pickups"));
        if (orders == null) {
            return fail("no store");
        }
        JsonArray work = new JsonArray();
        for (JsonObject order : orders) {
            JsonObject details = new JsonObject();
            details.add("salesCheck", order.get("salesCheck"));
            details.add("items", order.get("items"));
            work.add(details);
        }
        JsonObject details = new JsonObject();
        details.add("workDetails", work);
        JsonObject answer = new JsonObject();
        answer.add("SalesCheckDetails", details);
        return StandInBackend.Response.json(answer);
    }

    private static StandInBackend.Response returns(JsonObject body, JsonObject data) {
        List<JsonObject> returns = waiting(body, data.getAsJsonArray("returns"));
        if (returns == null) {
            return fail("no store");
        }
        JsonArray answer = new JsonArray();
        for (JsonObject waiting : returns) {
            JsonObject items = new JsonObject();
            items.add("item", waiting.get("items"));
            JsonObject entry = new JsonObject();
            entry.add("returnId", waiting.get("returnId"));
            entry.add("itemList", items);
            answer.add(entry);
        }
        return StandInBackend.Response.json(answer);
    }

    /** The entries of the section for the member ("emailId") at the store ("storeNo" / "storeId"); null without a store. */
    private static List<JsonObject> waiting(JsonObject body, JsonArray section) {
        String store = body.has("storeNo") ? string(body, "storeNo") : string(body, "storeId");
        if (store.isEmpty()) {
            return null;
        }
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement element : section) {
            JsonObject entry = element.getAsJsonObject();
            if (store.equals(string(entry, "store")) && string(body, "emailId").equalsIgnoreCase(string(entry, "email"))) {
                entries.add(entry);
            }
        }
        return entries;
    }

    private static JsonObject store(JsonObject data, String number) {
        for (JsonElement store : data.getAsJsonArray("stores")) {
            if (number.equals(string(store.getAsJsonObject(), "storeNumber"))) {
                return store.getAsJsonObject();
            }
        }
        return null;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static StandInBackend.Response fail(String why) {
        JsonObject error = new JsonObject();
        error.addProperty("status", "fail");
        error.addProperty("message", why);
        return new StandInBackend.Response(400, "application/json", error.toString().getBytes(StandardCharsets.UTF_8));
    }
}
