/*
 * Part of the stand-in backend (see StandInBackend): member messaging, the service that the code names at
 * prod.api.example and test.api.example:8543 (/tellurideAS/membermessaging) and that urls.xml names at tel_core_url
 * (/tel/membermessaging, the points page's offers). It answers the "messages" of the member whose user id (uid) the
 * request names, for the page (location) asked: one recommendation (widget MSG_<level>) per level holding its
 * messages in order (L1 banner, L2 alerts list, L3 list, L4 countdown or gift banner, TI the rewards screen's
 * storewide and pharmacy notices); a guest, or a member with no messages, gets none. A message names its page by
 * "location"; one without shows on the shopping pages (all but the points page). From the member's data it
 * computes: "offers" -> one child item per surprise offer that hasn't ended, with its points in dollars (1,000 a
 * dollar), and their {count} and {worth} in the title; "endsInHours" -> the end time (US Central) the countdown runs to; "gift" -> the share choices of the
 * member's points and their gift links (/tellurideAS/donate, which takes the points off the balance, once per
 * member). The answer comes in JSONP form for a request that names a callback, and always at /tellurideAS.
 */
package com.brivatia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class MemberMessagingRoutes implements StandInBackend.Routes {

    private static final String POINTS_PAGE = "PointsPage";

    private final Set<String> gifted = new HashSet<>();

    @Override
    public StandInBackend.Response answer(StandInBackend.Request request, JsonObject data) {
        if (!"GET".equals(request.method)) {
            return null;
        }
        if (request.path.equals("/tellurideAS/donate")) {
            return donate(member(data, request.param("uid", "")), request.param("percent", "0"));
        }
        boolean tellurideAS = request.path.equals("/tellurideAS/membermessaging");
        if (!tellurideAS && !request.path.equals("/tel/membermessaging")) {
            return null;
        }
        String uid = request.param("uid", "");
        String location = request.param("location", "home");
        JsonObject member = member(data, uid);
        Map<String, JsonObject> widgets = new LinkedHashMap<>();
        if (member != null && member.has("messages")) {
            for (JsonElement element : member.getAsJsonArray("messages")) {
                JsonObject message = element.getAsJsonObject().deepCopy();
                JsonElement page = message.remove("location");
                if (page == null ? location.equalsIgnoreCase(POINTS_PAGE) : !page.getAsString().equalsIgnoreCase(location)) {
                    continue;
                }
                String level = message.remove("level").getAsString();
                compute(message, member, request.host);
                message.addProperty("trackingURL", "https://test.api.example:8543/tellurideAS/track?uid=" + uid + "&level=" + level);
                JsonObject recommendation = widgets.computeIfAbsent(level, key -> {
                    JsonObject widget = new JsonObject();
                    widget.addProperty("widgetRank", String.valueOf(widgets.size() + 1));
                    widget.addProperty("asset", location);
                    widget.addProperty("campaign", "member-" + key);
                    widget.addProperty("widget", "MSG_" + key);
                    widget.addProperty("widgettitle", MemberSession.text(message, "title"));
                    widget.add("strategyitems", new JsonArray());
                    return widget;
                });
                recommendation.getAsJsonArray("strategyitems").add(message);
            }
        }
        JsonArray recommendations = new JsonArray();
        widgets.values().forEach(recommendations::add);
        JsonObject body = new JsonObject();
        body.addProperty("location", location);
        body.add("Recommendations", recommendations);
        String callback = request.param("callback", tellurideAS ? "JSON_CALLBACK" : "");
        if (callback.isEmpty()) {
            return StandInBackend.Response.json(body);
        }
        byte[] bytes = (callback + "(" + body + ")").getBytes(StandardCharsets.UTF_8);
        return new StandInBackend.Response(200, "application/javascript", bytes);
    }

    /** Fills in what the message draws from the member's data (see the top comment). */
    private static void compute(JsonObject message, JsonObject member, String host) {
        if (message.has("offers") && member.has("surpriseOffers")) {
            message.remove("offers");
            JsonArray children = new JsonArray();
            int total = 0;
            for (JsonElement element : member.getAsJsonArray("surpriseOffers")) {
                JsonObject offer = element.getAsJsonObject();
                LocalDate end = LocalDate.parse(offer.get("endDate").getAsString());
                if (end.isBefore(LocalDate.now())) {
                    continue;
                }
                int points = offer.get("points").getAsInt();
                total += points;
                JsonObject child = new JsonObject();
                child.addProperty("templateId", MemberSession.text(message, "templateId"));
                child.addProperty("offerCode", offer.get("offerCode").getAsInt());
                child.addProperty("title", offer.get("title").getAsString());
                child.addProperty("description", String.format(Locale.US, "Earn %,d points, worth $%s.", points, dollars(points)));
                child.addProperty("surprisePoints", String.valueOf(points));
                child.addProperty("surprisePointsWorth", dollars(points));
                child.addProperty("endDate", end.format(DateTimeFormatter.BASIC_ISO_DATE));
                child.addProperty("legalCopy", MemberSession.text(message, "legalCopy"));
                child.addProperty("viewed", 0);
                children.add(child);
            }
            message.add("childitems", children);
            message.addProperty("surprisePointsWorth", dollars(total));
            message.addProperty("title", MemberSession.text(message, "title").replace("{count}",
                    String.valueOf(children.size())).replace("{worth}", String.valueOf(Math.round(total / 1000.0))));
        }
        if (message.has("endsInHours")) {
            ZonedDateTime end = ZonedDateTime.now(ZoneId.of("America/Chicago"))
                    .plusHours(message.remove("endsInHours").getAsLong());
            message.addProperty("endDateTime", end.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
        }
        if (message.has("gift")) {
            JsonArray percents = message.remove("gift").getAsJsonArray();
            int points = member.has("points") ? member.get("points").getAsInt() : 0;
            String[] suffixes = {"", "2", "3", "4"};
            for (int i = 0; i < percents.size() && i < suffixes.length; i++) {
                int percent = percents.get(i).getAsInt();
                message.addProperty("callToAction" + suffixes[i],
                        String.format(Locale.US, "%d%%: %,d points", percent, points * percent / 100));
                message.addProperty("actionUrl" + suffixes[i], "https://" + host + "/tellurideAS/donate?uid="
                        + MemberSession.text(member, "userId") + "&percent=" + percent);
            }
        }
    }

    /** Gifts the share of the member's points: the CitiPoint answer, status "0" with what was gifted, else "1". */
    private StandInBackend.Response donate(JsonObject member, String percentText) {
        JsonObject status = new JsonObject();
        int percent = percentText.matches("\\d{1,3}") ? Integer.parseInt(percentText) : 0;
        int points = member != null && member.has("points") ? member.get("points").getAsInt() * percent / 100 : 0;
        if (member == null || points <= 0 || percent > 100) {
            status.addProperty("StatusCode", "1");
            status.addProperty("StatusDesc", "There are no points to gift on this account.");
        } else if (!gifted.add(MemberSession.text(member, "userId"))) {
            status.addProperty("StatusCode", "1");
            status.addProperty("StatusDesc", "You have already gifted points to this cause.");
        } else {
            member.addProperty("points", member.get("points").getAsInt() - points);
            status.addProperty("StatusCode", "0");
            status.addProperty("StatusDesc", String.format(Locale.US, "Thank you! You gifted %,d points ($%s).",
                    points, dollars(points)));
        }
        JsonObject body = new JsonObject();
        body.add("REC_RCRRO_Donate", status);
        return StandInBackend.Response.json(body);
    }

    private static JsonObject member(JsonObject data, String uid) {
        for (JsonElement element : data.getAsJsonArray("members")) {
            if (!uid.isEmpty() && uid.equals(MemberSession.text(element.getAsJsonObject(), "userId"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Points in dollars, 1,000 points a dollar. */
    private static String dollars(int points) {
        return String.format(Locale.US, "%.2f", points / 1000.0);
    }
}
