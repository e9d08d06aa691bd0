/*
 * Part of the stand-in backend (see StandInBackend): member messaging, the service that the code names at
 * prod.api.example and test.api.example:8543 (/tellurideAS/membermessaging). It answers, in the JSONP form the app
 * strips, the "messages" of the member whose user id (uid) the request names, one recommendation per level
 * (L1 banner, L2 points list, L3 list, L4 countdown); a guest, or a member with no messages, gets none.
 */
package com.brivatia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

class MemberMessagingRoutes implements StandInBackend.Routes {

    @Override
    public StandInBackend.Response answer(StandInBackend.Request request, JsonObject data) {
        if (!"GET".equals(request.method) || !request.path.equals("/tellurideAS/membermessaging")) {
            return null;
        }
        String uid = request.param("uid", "");
        JsonObject member = null;
        for (JsonElement element : data.getAsJsonArray("members")) {
            if (!uid.isEmpty() && uid.equals(MemberSession.text(element.getAsJsonObject(), "userId"))) {
                member = element.getAsJsonObject();
            }
        }
        JsonArray recommendations = new JsonArray();
        if (member != null && member.has("messages")) {
            int rank = 1;
            for (JsonElement element : member.getAsJsonArray("messages")) {
                JsonObject message = element.getAsJsonObject().deepCopy();
                String level = message.remove("level").getAsString();
                JsonArray items = new JsonArray();
                message.addProperty("trackingURL", "https://test.api.example:8543/tellurideAS/track?uid=" + uid + "&level=" + level);
                items.add(message);
                JsonObject recommendation = new JsonObject();
                recommendation.addProperty("widgetRank", String.valueOf(rank++));
                recommendation.addProperty("asset", request.param("location", "home"));
                recommendation.addProperty("campaign", "member-" + level);
                recommendation.addProperty("widget", "MSG_" + level);
                recommendation.addProperty("widgettitle", MemberSession.text(message, "title"));
                recommendation.add("strategyitems", items);
                recommendations.add(recommendation);
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("location", request.param("location", "home"));
        body.add("Recommendations", recommendations);
        byte[] bytes = ("JSON_CALLBACK(" + body + ")").getBytes(StandardCharsets.UTF_8);
        return new StandInBackend.Response(200, "application/javascript", bytes);
    }
}
