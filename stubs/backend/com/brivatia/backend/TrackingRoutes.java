/*
 * Part of the stand-in backend (see StandInBackend): the affiliate app-tracking service at t.mplxtms.com
 * (GET /syncEvent/<site id>/<event>, from SearsInstallListener's CJAppTrackingTask). The site must be one of the
 * "tracking" section of data.json and the call must carry the affiliate event id (cjevent). Each event is kept
 * with its device while the stand-in runs: the first one of a device is recorded, a repeat is a duplicate.
 */
package com.brivatia.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class TrackingRoutes implements StandInBackend.Routes {

    private static final String SYNC_EVENT = "/syncEvent/";

    /** Recorded events: "<site>/<event>/<device>" -> affiliate event id. */
    private final Map<String, String> events = new ConcurrentHashMap<>();

    @Override
    public StandInBackend.Response answer(StandInBackend.Request request, JsonObject data) {
        if (!"t.mplxtms.com".equals(request.host) || !request.path.startsWith(SYNC_EVENT)) {
            return null;
        }
        String[] parts = request.rest(SYNC_EVENT).split("/");
        if (parts.length != 2 || !knownSite(data, parts[0])) {
            return StandInBackend.Response.notFound("unknown site");
        }
        String eventId = request.param("cjevent", "");
        if (eventId.isEmpty()) {
            return StandInBackend.Response.notFound("no cjevent");
        }
        String key = parts[0] + "/" + parts[1] + "/" + request.param("dvcid", "");
        boolean first = events.putIfAbsent(key, eventId) == null;
        JsonObject answer = new JsonObject();
        answer.addProperty("event", request.param("ctm_event", parts[1]));
        answer.addProperty("eventId", eventId);
        answer.addProperty("status", first ? "recorded" : "duplicate");
        return StandInBackend.Response.json(answer);
    }

    private static boolean knownSite(JsonObject data, String site) {
        for (JsonElement known : data.getAsJsonObject("tracking").getAsJsonArray("sites")) {
            if (known.getAsString().equals(site)) {
                return true;
            }
        }
        return false;
    }
}
