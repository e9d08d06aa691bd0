/*
 * Part of the stand-in backend (see StandInBackend): gift registries. The signed-in member's registries
 * (/v2/giftregistry) are those of data.json "giftRegistries" whose registrant is the member of the current session
 * (AuthRoutes); adding a product to one of them (POST /v2/giftregistry/{id}/items) records it there. A guest gets
 * 401, a registry that isn't the member's 404, an unknown product 400.
 */
package com.brivatia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class RegistryRoutes implements StandInBackend.Routes {

    private static final String REGISTRIES = "/sal/v2/giftregistry";

    private final AuthRoutes sessions;

    RegistryRoutes(AuthRoutes sessions) {
        this.sessions = sessions;
    }

    @Override
    public synchronized StandInBackend.Response answer(StandInBackend.Request request, JsonObject data) {
        String path = request.path;
        if (!path.equals(REGISTRIES) && !path.startsWith(REGISTRIES + "/")) {
            return null;
        }
        JsonObject member = sessions.currentMember();
        if (member == null) {
            return ProductRoutes.error(401, "REGISTRY_401", "Sign in to see your registries.");
        }
        String email = member.get("email").getAsString();
        if ("GET".equals(request.method) && path.equals(REGISTRIES)) {
            return StandInBackend.Response.json(registries(data, email));
        }
        String[] parts = request.rest(REGISTRIES + "/").split("/");
        if ("POST".equals(request.method) && parts.length == 2 && parts[1].equals("items")) {
            JsonObject registry = registry(data, parts[0]);
            if (registry == null || !registry.get("registrant").getAsString().equalsIgnoreCase(email)) {
                return ProductRoutes.error(404, "REGISTRY_404", "No such registry: " + parts[0]);
            }
            JsonArray added = JsonParser.parseString(request.body).getAsJsonObject().getAsJsonArray("items");
            for (JsonElement item : added) {
                if (ProductRoutes.product(data, item.getAsJsonObject().get("partNumber").getAsString()) == null) {
                    return ProductRoutes.error(400, "REGISTRY_400", "Unknown product");
                }
            }
            if (!registry.has("items")) {
                registry.add("items", new JsonArray());
            }
            registry.getAsJsonArray("items").addAll(added);
            JsonObject answer = new JsonObject();
            answer.addProperty("registryId", parts[0]);
            answer.add("items", registry.getAsJsonArray("items"));
            return StandInBackend.Response.json(answer);
        }
        return null;
    }

    /** {"user": {"userRegistries": [ids], "registryDetails": {id: registry}}} for the member's registries. */
    private static JsonObject registries(JsonObject data, String email) {
        JsonArray ids = new JsonArray();
        JsonObject details = new JsonObject();
        for (JsonElement element : data.getAsJsonArray("giftRegistries")) {
            JsonObject registry = element.getAsJsonObject();
            if (!registry.get("registrant").getAsString().equalsIgnoreCase(email)) {
                continue;
            }
            String id = registry.get("id").getAsString();
            ids.add(id);
            JsonObject shown = new JsonObject();
            for (String key : new String[] {"eventType", "registrantName", "coregistrantName", "name", "eventDate"}) {
                shown.addProperty(key, registry.get(key).getAsString());
            }
            shown.addProperty("itemCount", registry.has("items") ? registry.getAsJsonArray("items").size() : 0);
            details.add(id, shown);
        }
        JsonObject user = new JsonObject();
        user.add("userRegistries", ids);
        user.add("registryDetails", details);
        JsonObject body = new JsonObject();
        body.add("user", user);
        return body;
    }

    private static JsonObject registry(JsonObject data, String id) {
        for (JsonElement element : data.getAsJsonArray("giftRegistries")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
