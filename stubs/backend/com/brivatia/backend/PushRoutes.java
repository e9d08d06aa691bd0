/*
 * Part of the stand-in backend (see StandInBackend): the KYC shopper registration of the push code
 * (POST http://geo.example/dfdm/api/user/reg, from KYC/lib/Register). The body is read leniently, as a JSON
 * object. The api key must be one of the apps in the "kyc"
 * section of data.json; the device gets a token made from its push id and device hash (kept while the stand-in
 * runs, so the same device keeps its token), and the app's activity settings from data.json.
 */
package com.brivatia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class PushRoutes implements StandInBackend.Routes {

    private static final String REGISTER = "/dfdm/api/user/reg";

    /** Registered devices: token -> push id. */
    private final Map<String, String> devices = new ConcurrentHashMap<>();

    @Override
    public StandInBackend.Response answer(StandInBackend.Request request, JsonObject data) {
        if (!"geo.example".equals(request.host) || !request.path.equals(REGISTER) || !"POST".equals(request.method)) {
            return null;
        }
        JsonObject body;
        try {
            body = JsonParser.parseString(request.body).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            return fail(400, "body is not a JSON object");
        }
        JsonObject app = app(data, string(body, "key"));
        if (app == null) {
            return fail(403, "unknown api key");
        }
        JsonArray pns = body.has("appPNs") && body.get("appPNs").isJsonArray() ? body.getAsJsonArray("appPNs") : null;
        String pnId = pns == null || pns.size() == 0 ? "" : string(pns.get(0).getAsJsonObject(), "pnId");
        if (pnId.isEmpty()) {
            return fail(400, "no push id");
        }
        String token = string(body, "dfdmId");
        if (!devices.containsKey(token)) {
            String device = string(body, "deviceHash") + "/" + pnId;
            token = UUID.nameUUIDFromBytes(device.getBytes(StandardCharsets.UTF_8)).toString();
        }
        devices.put(token, pnId);
        JsonArray configs = new JsonArray();
        for (Map.Entry<String, JsonElement> setting : app.getAsJsonObject("activityConfigs").entrySet()) {
            JsonObject config = new JsonObject();
            config.addProperty("configName", setting.getKey());
            config.addProperty("configValue", setting.getValue().getAsString());
            configs.add(config);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        answer.add("activityConfigs", configs);
        return StandInBackend.Response.json(answer);
    }

    private static JsonObject app(JsonObject data, String key) {
        for (JsonElement app : data.getAsJsonObject("kyc").getAsJsonArray("apps")) {
            if (app.getAsJsonObject().get("key").getAsString().equals(key)) {
                return app.getAsJsonObject();
            }
        }
        return null;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static StandInBackend.Response fail(int status, String why) {
        JsonObject error = new JsonObject();
        error.addProperty("status", "fail");
        error.addProperty("message", why);
        return new StandInBackend.Response(status, "application/json", error.toString().getBytes(StandardCharsets.UTF_8));
    }
}
