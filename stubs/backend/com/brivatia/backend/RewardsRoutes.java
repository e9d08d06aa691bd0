/*
 * Part of the stand-in backend (see StandInBackend): the rewards services of the signed-in member (the one
 * MemberSession follows; none signed in gets 401). MAX free shipping: the member's "max" of data.json (type,
 * end date, savings), active until its end date, 404 for a member without one. Associate discount: the number
 * linked to the member ("Not Enrolled" when none); a number posted is linked when it is one of data.json's
 * "associateDiscountNumbers" that no other member holds. Verification: a link by email (refused once the
 * email is verified) or by text to the member's mobile number (refused without one), counted on the member.
 */
package com.brivatia.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

class RewardsRoutes implements StandInBackend.Routes {

    private final MemberSession session;

    RewardsRoutes(MemberSession session) {
        this.session = session;
    }

    @Override
    public synchronized StandInBackend.Response answer(StandInBackend.Request request, JsonObject data) {
        String path = request.path.replace("//", "/");
        boolean max = "GET".equals(request.method) && path.equals("/sal/v1/profile/sywmax");
        boolean associate = path.equals("/sal/v2/profile/associateinfo");
        boolean verify = "POST".equals(request.method) && path.startsWith("/sal/v1/sywr/verify/");
        if (!max && !associate && !verify) {
            return null;
        }
        JsonObject member = session.member(data);
        if (member == null) {
            return MemberSession.error(401, "invalid.session", "Please sign in again.");
        }
        if (max) {
            return max(member);
        }
        if (associate) {
            return "POST".equals(request.method)
                    ? link(data, member, MemberSession.text(MemberSession.object(request.body), "associateDiscountNumber").trim())
                    : associateInfo(member);
        }
        return verify(member, request.rest("/sal/v1/sywr/verify/"));
    }

    /** The SywMaxModel: type, status, expiration date (MM/dd/yy) and the shipping saved, in dollars. */
    private static StandInBackend.Response max(JsonObject member) {
        if (!member.has("max")) {
            return MemberSession.error(404, "max.not.found", "Not a MAX member.");
        }
        JsonObject max = member.getAsJsonObject("max");
        LocalDate ends = LocalDate.parse(MemberSession.text(max, "ends"));
        JsonObject answer = new JsonObject();
        answer.addProperty("type", MemberSession.text(max, "type"));
        answer.addProperty("status", ends.isBefore(LocalDate.now()) ? "expired" : "active");
        answer.addProperty("expirationDate", ends.format(DateTimeFormatter.ofPattern("MM/dd/yy")));
        answer.addProperty("maxSavings", String.format(Locale.US, "%.2f", max.get("savings").getAsDouble()));
        return StandInBackend.Response.json(answer);
    }

    private static StandInBackend.Response associateInfo(JsonObject member) {
        JsonObject info = new JsonObject();
        info.addProperty("associateDiscountNumber", member.has("associateDiscountNumber")
                ? MemberSession.text(member, "associateDiscountNumber") : "Not Enrolled");
        JsonObject answer = new JsonObject();
        answer.add("associateInfo", info);
        return StandInBackend.Response.json(answer);
    }

    private static StandInBackend.Response link(JsonObject data, JsonObject member, String number) {
        boolean issued = false;
        for (JsonElement element : data.getAsJsonArray("associateDiscountNumbers")) {
            issued |= element.getAsString().equals(number);
        }
        if (!issued) {
            return MemberSession.error(404, "associate.not.found", "Please enter a valid associate discount number.");
        }
        for (JsonElement element : data.getAsJsonArray("members")) {
            JsonObject other = element.getAsJsonObject();
            if (other != member && MemberSession.text(other, "associateDiscountNumber").equals(number)) {
                return MemberSession.error(409, "associate.in.use", "This associate discount number is already in use.");
            }
        }
        member.addProperty("associateDiscountNumber", number);
        return associateInfo(member);
    }

    private static StandInBackend.Response verify(JsonObject member, String by) {
        String mobile = "";
        if (member.has("phoneNumbers")) {
            for (JsonElement element : member.getAsJsonArray("phoneNumbers")) {
                if ("Mobile".equalsIgnoreCase(MemberSession.text(element.getAsJsonObject(), "type"))) {
                    mobile = MemberSession.text(element.getAsJsonObject(), "number");
                }
            }
        }
        if (by.equals("email") && member.has("emailVerified") && member.get("emailVerified").getAsBoolean()) {
            return MemberSession.error(400, "already.verified", "Your email is already verified.");
        }
        if (by.equals("mobile") && mobile.isEmpty()) {
            return MemberSession.error(400, "no.mobile", "There is no mobile number on your account.");
        }
        if (!by.equals("email") && !by.equals("mobile")) {
            return StandInBackend.Response.notFound("no such verification: " + by);
        }
        String key = by + "VerificationsSent";
        member.addProperty(key, member.has(key) ? member.get(key).getAsInt() + 1 : 1);
        JsonObject answer = new JsonObject();
        answer.addProperty("sentTo", by.equals("email") ? MemberSession.text(member, "email") : mobile);
        return StandInBackend.Response.json(answer);
    }
}
