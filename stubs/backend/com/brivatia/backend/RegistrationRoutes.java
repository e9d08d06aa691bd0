/*
 * Part of the stand-in backend (see StandInBackend): the checks of the join form, as {"status","message"} (status
 * "00" passes). Email: a well-formed address that no member has ("72" malformed, "73" taken). Phone: ten digits that
 * no member has ("92" not a number, "90" a member's). Address: a street, city, state and a zip code of data.json's
 * zip codes whose state matches ("92" an address the stand-in cannot place), answered with the standard form of the
 * address (the zip code's city) and "modified" when that differs from the one given. The account itself is made by
 * AuthRoutes, which keeps the sessions.
 */
package com.brivatia.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class RegistrationRoutes implements StandInBackend.Routes {

    private static final String VALIDATE = "/sal/v1/sywr/validate/";

    @Override
    public StandInBackend.Response answer(StandInBackend.Request request, JsonObject data) {
        if (!"POST".equals(request.method) || !request.path.startsWith(VALIDATE)) {
            return null;
        }
        JsonObject body;
        try {
            body = JsonParser.parseString(request.body).getAsJsonObject();
        } catch (RuntimeException e) {
            body = new JsonObject();
        }
        switch (request.rest(VALIDATE)) {
            case "email":
                return email(text(body, "email"), data);
            case "phone":
                return phone(text(body, "phoneNumber"), data);
            case "address":
                return address(body, data);
            default:
                return StandInBackend.Response.notFound("no such check: " + request.path);
        }
    }

    private static StandInBackend.Response email(String email, JsonObject data) {
        if (!email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return status("72", "Please enter a valid email address.");
        }
        for (JsonElement member : data.getAsJsonArray("members")) {
            if (text(member.getAsJsonObject(), "email").equalsIgnoreCase(email.trim())) {
                return status("73", "This email address is already registered.");
            }
        }
        return status("00", "valid");
    }

    private static StandInBackend.Response phone(String phone, JsonObject data) {
        String digits = phone.replaceAll("\\D", "");
        if (digits.length() == 11 && digits.startsWith("1")) {
            digits = digits.substring(1);
        }
        if (digits.length() != 10) {
            return status("92", "Please enter a valid phone number.");
        }
        for (JsonElement member : data.getAsJsonArray("members")) {
            if (text(member.getAsJsonObject(), "phone").replaceAll("\\D", "").equals(digits)) {
                return status("90", "Mobile number exists on an Active member");
            }
        }
        return status("00", "valid");
    }

    private static StandInBackend.Response address(JsonObject body, JsonObject data) {
        String zipCode = text(body, "zipCode").trim();
        if (!text(body, "address1").trim().isEmpty() && !text(body, "city").trim().isEmpty()) {
            for (JsonElement zip : data.getAsJsonArray("zipCodes")) {
                JsonObject place = zip.getAsJsonObject();
                if (text(place, "zipCode").equals(zipCode) && text(place, "state").equalsIgnoreCase(text(body, "state").trim())) {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("status", "00");
                    answer.addProperty("message", "valid");
                    answer.addProperty("modified", !text(place, "city").equalsIgnoreCase(text(body, "city").trim()));
                    answer.addProperty("address1", text(body, "address1").trim());
                    answer.addProperty("address2", text(body, "address2").trim());
                    answer.addProperty("city", text(place, "city"));
                    answer.addProperty("state", text(place, "state"));
                    answer.addProperty("zipCode", zipCode);
                    return StandInBackend.Response.json(answer);
                }
            }
        }
        return status("92", "We could not verify this address.");
    }

    private static StandInBackend.Response status(String status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return StandInBackend.Response.json(answer);
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
