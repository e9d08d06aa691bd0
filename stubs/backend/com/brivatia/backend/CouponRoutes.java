/*
 * Part of the stand-in backend (see StandInBackend): the coupon center. The coupons are data.json's "coupons";
 * a member's clipped ones are the offer codes in the member's "clippedCoupons", which clipping and unclipping
 * change for the run. The member is named by the rewards number (sywrNumber) that the app sends; a guest sends
 * none. The banner of the coupon center (ASAP) is made from the coupons too.
 */
package com.brivatia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Locale;
import java.util.UUID;

class CouponRoutes implements StandInBackend.Routes {

    private static final String OFFERS = "/sal/v1/coupon/offers";
    private static final String SAVED_OFFERS = "/sal/v1/coupon/saved-offers";
    private static final String IMAGES = "http://127.0.0.1:" + StandInBackend.PORT + "/images/";

    @Override
    public synchronized StandInBackend.Response answer(StandInBackend.Request request, JsonObject data) {
        if ("GET".equals(request.method) && request.path.equals("/asap/mobile/couponbanner.json")) {
            return StandInBackend.Response.json(banner(data));
        }
        if (!"POST".equals(request.method) || !(request.path.equals(OFFERS) || request.path.equals(SAVED_OFFERS))) {
            return null;
        }
        JsonObject body = MemberSession.object(request.body);
        String number = MemberSession.text(body, "sywrNumber");
        JsonObject member = null;
        if (!number.isEmpty() && !number.equals("-1")) {
            member = MemberSession.byNumber(data, number);
            if (member == null) {
                return MemberSession.error(404, "member.not.found", "No member with the number " + number + ".");
            }
        }
        if (request.path.equals(OFFERS)) {
            String code = MemberSession.text(body, "offerCode");
            if ("generateCSO".equals(MemberSession.text(body, "action")) && coupon(data, code) == null) {
                return MemberSession.error(404, "offer.not.found", "This coupon is no longer available.");
            }
            return StandInBackend.Response.json(offers(data, body, member, "generateCSO".equals(
                    MemberSession.text(body, "action")) ? code : null, false));
        }
        if (member == null) {
            return MemberSession.error(401, "member.required", "Please sign in to see your coupons.");
        }
        String method = MemberSession.text(body, "methodType");
        if ("POST".equalsIgnoreCase(method)) {
            String code = MemberSession.text(body, "offerCode");
            if (coupon(data, code) == null) {
                return MemberSession.error(404, "offer.not.found", "No coupon with the code " + code + ".");
            }
            if (!clipped(member, code)) {
                member.getAsJsonArray("clippedCoupons").add(code);
            }
        } else if ("DELETE".equalsIgnoreCase(method)) {
            String uuid = MemberSession.text(body, "offerUuid");
            JsonArray clipped = member.getAsJsonArray("clippedCoupons");
            boolean removed = false;
            for (int i = clipped.size() - 1; i >= 0; i--) {
                if (uuid(member, clipped.get(i).getAsString()).equals(uuid)) {
                    clipped.remove(i);
                    removed = true;
                }
            }
            if (!removed) {
                return MemberSession.error(404, "offer.not.found", "That coupon is not loaded to your card.");
            }
        }
        return StandInBackend.Response.json(offers(data, body, member, null, true));
    }

    /** The offers the request asks for, as OffersModel reads them; only clipped ones when savedOnly. */
    private JsonObject offers(JsonObject data, JsonObject body, JsonObject member, String onlyCode, boolean savedOnly) {
        if (member != null && !member.has("clippedCoupons")) {
            member.add("clippedCoupons", new JsonArray());
        }
        JsonArray offers = new JsonArray();
        double value = 0;
        double clipValue = 0;
        String today = LocalDate.now().toString();
        for (JsonElement element : data.getAsJsonArray("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            String code = coupon.get("offerCode").getAsString();
            boolean saved = member != null && clipped(member, code);
            if (coupon.get("endDate").getAsString().compareTo(today) < 0 || (savedOnly && !saved)
                    || (onlyCode != null && !onlyCode.equals(code))) {
                continue;
            }
            JsonObject offer = coupon.deepCopy();
            offer.remove("value");
            offer.remove("image");
            offer.addProperty("offerId", code.toLowerCase(Locale.US));
            offer.addProperty("imageUrl", IMAGES + MemberSession.text(coupon, "image") + ".png");
            offer.addProperty("saved", saved);
            offer.addProperty("offerUuid", uuid(member, code));
            if (onlyCode != null) {
                offer.addProperty("barCodeUrl", IMAGES + "barcode-" + code + ".png");
                offer.addProperty("cso", code + (member == null ? "G" : MemberSession.text(member, "memberNumber")));
            }
            offers.add(offer);
            value += coupon.get("value").getAsDouble();
            clipValue += saved ? coupon.get("value").getAsDouble() : 0;
        }
        JsonObject tracker = new JsonObject();
        tracker.addProperty("value", String.format(Locale.US, "%.2f", value));
        tracker.addProperty("clipValue", String.format(Locale.US, "%.2f", clipValue));
        JsonObject answer = new JsonObject();
        String customer = MemberSession.text(body, "customerUuid");
        answer.addProperty("customerUuid", member != null ? "cust-" + MemberSession.text(member, "userId")
                : customer.isEmpty() ? UUID.randomUUID().toString() : customer);
        String session = MemberSession.text(body, "interactionSessionId");
        answer.addProperty("interactionSessionId", session.isEmpty() ? UUID.randomUUID().toString() : session);
        answer.addProperty("count", offers.size());
        answer.addProperty("success", true);
        answer.add("tracker", tracker);
        answer.add("offers", offers);
        return answer;
    }

    /** guest / loggedIn banners for each brand, as BannerTask picks them; a guest's banner asks for sign-in. */
    private JsonObject banner(JsonObject data) {
        JsonObject guest = new JsonObject();
        guest.addProperty("imageUrl", IMAGES + "coupon-banner-guest.png");
        guest.addProperty("clickUrl", true);
        JsonObject loggedIn = new JsonObject();
        loggedIn.addProperty("imageUrl", IMAGES + "coupon-banner-member.png");
        loggedIn.addProperty("clickUrl", false);
        JsonObject brand = new JsonObject();
        brand.add("guest", guest);
        brand.add("loggedIn", loggedIn);
        JsonObject body = new JsonObject();
        body.add("brivatia", brand);
        body.add("sears", brand);
        return body;
    }

    private static JsonObject coupon(JsonObject data, String code) {
        for (JsonElement element : data.getAsJsonArray("coupons")) {
            if (element.getAsJsonObject().get("offerCode").getAsString().equals(code)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean clipped(JsonObject member, String code) {
        for (JsonElement element : member.getAsJsonArray("clippedCoupons")) {
            if (element.getAsString().equals(code)) {
                return true;
            }
        }
        return false;
    }

    /** A member's offer of a coupon has an id of its own: the member's user id and the code. */
    private static String uuid(JsonObject member, String code) {
        return (member == null ? "guest" : MemberSession.text(member, "userId")) + "-" + code;
    }
}
