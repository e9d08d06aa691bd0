/*
 * Part of the stand-in backend (see StandInBackend): the app's configuration files (app flags, the version
 * check, the notification and location settings panel), served from config.json beside this class.
 */
package com.brivatia.backend;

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
}
