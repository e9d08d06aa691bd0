/*
 * Part of the stand-in backend (see StandInBackend): which member the device is signed in as, for the member
 * services (profile, rewards, coupons, messages, layaway, lists). The app sends no session to those services (the
 * real ones know it from the session cookie), so this follows the sign-in service: it hands the sign-in, restore,
 * join and logout requests on to AuthRoutes, and from its answer keeps the member (by user id) of the customer info it
 * gave, or the new member a join signs in (a guest session or a logout clears it). It answers nothing itself.
 */
package com.brivatia.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

class MemberSession implements StandInBackend.Routes {

    private final StandInBackend.Routes auth;
    private volatile String userId;

    MemberSession(StandInBackend.Routes auth) {
        this.auth = auth;
    }

    @Override
    public StandInBackend.Response answer(StandInBackend.Request request, JsonObject data) {
        boolean join = request.path.equals("/sal/v2/profile");
        if (!"POST".equals(request.method) || !(request.path.endsWith("/security/reauthenticate") || join
                || request.path.endsWith("/checkout/v1/authenticate") || request.path.endsWith("/security/logout"))) {
            return null;
        }
        StandInBackend.Response response = auth.answer(request, data);
        if (response != null && response.status == 201 && join) {
            userId = text(object(new String(response.bytes, StandardCharsets.UTF_8)), "userId");
        } else if (response != null && response.status == 200 && !join) {
            JsonObject body = object(new String(response.bytes, StandardCharsets.UTF_8));
            JsonObject info = body.has("customerInfo") && body.get("customerInfo").isJsonObject()
                    ? body.getAsJsonObject("customerInfo") : null;
            userId = info != null && info.has("userId") ? info.get("userId").getAsString() : null;
        }
        return response;
    }

    /** The signed-in member of data.json, or null for a guest. */
    JsonObject member(JsonObject data) {
        String signedIn = userId;
        if (signedIn != null) {
            for (JsonElement element : data.getAsJsonArray("members")) {
                if (signedIn.equals(text(element.getAsJsonObject(), "userId"))) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static JsonObject byEmail(JsonObject data, String email) {
        for (JsonElement element : data.getAsJsonArray("members")) {
            JsonObject member = element.getAsJsonObject();
            if (member.get("email").getAsString().equalsIgnoreCase(email.trim())) {
                return member;
            }
        }
        return null;
    }

    /** The member with that member (rewards) number, or null. */
    static JsonObject byNumber(JsonObject data, String memberNumber) {
        for (JsonElement element : data.getAsJsonArray("members")) {
            JsonObject member = element.getAsJsonObject();
            if (member.has("memberNumber") && member.get("memberNumber").getAsString().equals(memberNumber)) {
                return member;
            }
        }
        return null;
    }

    /** The request body as a JSON object (empty for none or for other content). */
    static JsonObject object(String body) {
        try {
            JsonElement json = JsonParser.parseString(body);
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** {"responseStatus":{"errorCode","errorMessage"}}, the error shape that SALParser.parseErrorResponse reads. */
    static StandInBackend.Response error(int status, String code, String message) {
        JsonObject responseStatus = new JsonObject();
        responseStatus.addProperty("errorCode", code);
        responseStatus.addProperty("errorMessage", message);
        JsonObject body = new JsonObject();
        body.add("responseStatus", responseStatus);
        return new StandInBackend.Response(status, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }
}
