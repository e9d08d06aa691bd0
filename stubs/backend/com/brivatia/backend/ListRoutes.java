/*
 * Part of the stand-in backend (see StandInBackend): the signed-in member's lists, as the home screen's "your
 * lists" preview reads them (the lists job may grow this file). The lists are the member's "lists" in data.json:
 * each with its name and the part numbers of its items; the preview gets the item count and the items' pictures.
 * A guest gets 401.
 */
package com.brivatia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class ListRoutes implements StandInBackend.Routes {

    private static final String IMAGES = "http://127.0.0.1:" + StandInBackend.PORT + "/images/";

    private final MemberSession session;

    ListRoutes(MemberSession session) {
        this.session = session;
    }

    @Override
    public StandInBackend.Response answer(StandInBackend.Request request, JsonObject data) {
        if (!"GET".equals(request.method) || !request.path.equals("/sal/v1/universallist/lists")) {
            return null;
        }
        JsonObject member = session.member(data);
        if (member == null) {
            return MemberSession.error(401, "invalid.session", "Please sign in to see your lists.");
        }
        JsonArray lists = new JsonArray();
        if (member.has("lists")) {
            for (JsonElement element : member.getAsJsonArray("lists")) {
                JsonObject given = element.getAsJsonObject();
                JsonArray items = given.getAsJsonArray("items");
                JsonArray images = new JsonArray();
                for (JsonElement item : items) {
                    for (JsonElement product : data.getAsJsonArray("products")) {
                        if (product.getAsJsonObject().get("partNumber").getAsString().equals(item.getAsString())) {
                            images.add(IMAGES + product.getAsJsonObject().get("image").getAsString() + ".png");
                        }
                    }
                }
                JsonObject list = new JsonObject();
                list.addProperty("listName", given.get("listName").getAsString());
                list.addProperty("totalItemCount", items.size());
                list.add("imageUrls", images);
                list.add("items", items);
                lists.add(list);
            }
        }
        JsonObject body = new JsonObject();
        body.add("list", lists);
        return StandInBackend.Response.json(body);
    }
}
