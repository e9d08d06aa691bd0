/*
 * Part of the stand-in backend (see StandInBackend): the app's configuration files (app flags, the version
 * check, the notification and location settings panel), served from config.json beside this class. An admin
 * changes them as the app's owners would: POST /admin/config with a JSON object, merged key by key into the config.
 */
package com.brivatia.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

class AppConfigRoutes implements StandInBackend.Routes {

    private final JsonObject config;

    AppConfigRoutes() {
        try (InputStream in = AppConfigRoutes.class.getResourceAsStream("config.json")) {
            config = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public StandInBackend.Response answer(StandInBackend.Request request, JsonObject data) {
        if ("POST".equals(request.method) && "/admin/config".equals(request.path)) {
            JsonElement change;
            try {
                change = JsonParser.parseString(request.body);
            } catch (RuntimeException e) {
                change = null;
            }
            if (change == null || !change.isJsonObject()) {
                return new StandInBackend.Response(400, "application/json",
                        "{\"errorMessage\":\"a JSON object is needed\"}".getBytes(StandardCharsets.UTF_8));
            }
            merge(config, change.getAsJsonObject());
            return StandInBackend.Response.json(config);
        }
        switch (request.path) {
            case "/dap/common/android/androidFlags.json":
                // The app reads the object of its own store (R.string.store): the same flags serve both.
                JsonObject flags = new JsonObject();
                flags.add("brivatia", config.get("appFlags"));
                flags.add("sears", config.get("appFlags"));
                return StandInBackend.Response.json(flags);
            case "/dap/common/android/versions.json":
                JsonObject versions = new JsonObject();
                versions.addProperty("android", config.get("latestVersion").getAsString());
                return StandInBackend.Response.json(versions);
            case "/dap/common/android/settings.json":
                return StandInBackend.Response.json(config.get("settings"));
            default:
                return null;
        }
    }

    /** Puts each key of change into target, object into object, so that a change names only what it changes. */
    private static void merge(JsonObject target, JsonObject change) {
        for (String key : change.keySet()) {
            JsonElement value = change.get(key);
            if (value.isJsonObject() && target.has(key) && target.get(key).isJsonObject()) {
                merge(target.getAsJsonObject(key), value.getAsJsonObject());
            } else {
                target.add(key, value);
            }
        }
    }
}
