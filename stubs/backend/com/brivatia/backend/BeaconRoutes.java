/*
 * Part of the stand-in backend (see StandInBackend): the beacon use-case server (BSL v2) that the beacon library
 * asks at api.backend.example (production) or qa.backend.example:8543 (qa), under /beacon/services/v2/. Answers come
 * from data.json: "beacons" (the stores with beacons: store type, today's hours, zones, the SID of their messages)
 * and "useCases" (the use-case configuration for guests and members, and the department offers).
 * - GET <storeType>/<store>: the store's opening and closing time today; 404 for a store without beacons.
 * - POST configuration/data {storeNumber}: the store's use-case configuration (as a JSON text in "config").
 * - POST usecase/data {storeNumber, usecase}: where the use case's payload is served and which of the app's saved
 *   values it takes; 404 for a use case the server does not know.
 * - POST payload/<usecase> {storenumber, category, ...}: the notification payload the app shows for that use case
 *   in that store and department; 404 when the store or the department's offer is unknown. A parts reminder names
 *   the product that the asking member ("sywrNumber": a member's "memberNumber", GUEST for a guest) bought for that
 *   department (the member's "purchases" whose product has "partsReminders" in that category, its name from
 *   "products") and the parts that fit it; 404 (no payload, so the app shows nothing) when there is no such purchase.
 */
package com.brivatia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class BeaconRoutes implements StandInBackend.Routes {

    private static final String BASE = "/beacon/services/v2/";
    private static final String IMAGES = "http://127.0.0.1:" + StandInBackend.PORT + "/images/";

    @Override
    public StandInBackend.Response answer(StandInBackend.Request request, JsonObject data) {
        if (!request.path.startsWith(BASE)
                || !("api.backend.example".equals(request.host) || "qa.backend.example".equals(request.host))) {
            return null;
        }
        String service = request.rest(BASE);
        JsonObject body = "POST".equals(request.method) ? parse(request.body) : new JsonObject();
        if (service.equals("configuration/data")) {
            return configuration(data, text(body, "storeNumber"), text(body, "appName"));
        }
        if (service.equals("usecase/data")) {
            return useCase(data, request, text(body, "storeNumber"), text(body, "usecase"));
        }
        if (service.startsWith("payload/")) {
            return payload(data, service.substring("payload/".length()), body);
        }
        String[] typeAndStore = service.split("/");
        if (typeAndStore.length == 2) {
            JsonObject store = beaconStore(data, typeAndStore[1]);
            if (store == null || !store.get("storeType").getAsString().equalsIgnoreCase(typeAndStore[0])) {
                return StandInBackend.Response.notFound("no beacon store " + service);
            }
            JsonObject hours = new JsonObject();
            hours.add("openingTime", store.get("openingTime"));
            hours.add("closingTime", store.get("closingTime"));
            return StandInBackend.Response.json(hours);
        }
        return StandInBackend.Response.notFound("no such beacon service: " + service);
    }

    private static StandInBackend.Response configuration(JsonObject data, String storeNumber, String appName) {
        if (beaconStore(data, storeNumber) == null) {
            return StandInBackend.Response.notFound("no beacon store " + storeNumber);
        }
        JsonObject config = new JsonObject();
        config.add("member", data.getAsJsonObject("useCases").get("member"));
        config.add("guest", data.getAsJsonObject("useCases").get("guest"));
        JsonObject response = new JsonObject();
        response.addProperty("apiVersion", "2");
        response.addProperty("storeNumber", storeNumber);
        response.addProperty("appName", appName);
        response.addProperty("config", config.toString());
        return StandInBackend.Response.json(response);
    }

    private static StandInBackend.Response useCase(JsonObject data, StandInBackend.Request request, String storeNumber,
                                                   String useCase) {
        JsonObject payloads = data.getAsJsonObject("useCases").getAsJsonObject("payloads");
        if (beaconStore(data, storeNumber) == null || !payloads.has(useCase)) {
            return StandInBackend.Response.notFound("no use case " + useCase + " in store " + storeNumber);
        }
        JsonObject params = new JsonObject();
        for (String key : new String[]{"storenumber", "category", "usecase", "event", "sywrNumber"}) {
            params.addProperty("p_" + key, key);
        }
        JsonObject response = new JsonObject();
        response.addProperty("url", "https://" + request.host + BASE + "payload/" + useCase);
        response.add("params", params);
        return StandInBackend.Response.json(response);
    }

    /** The payload: the use case's messages and offer, filled with the store's and the department's values. */
    private static StandInBackend.Response payload(JsonObject data, String useCase, JsonObject params) {
        JsonObject store = beaconStore(data, text(params, "storenumber"));
        JsonObject template = data.getAsJsonObject("useCases").getAsJsonObject("payloads").getAsJsonObject(useCase);
        if (store == null || template == null) {
            return StandInBackend.Response.notFound("no payload " + useCase);
        }
        String department = text(params, "category");
        JsonObject offer = data.getAsJsonObject("useCases").getAsJsonObject("offers").getAsJsonObject(department);
        if (template.has("offer") && offer == null) {
            return StandInBackend.Response.notFound("no offer in department " + department);
        }
        JsonObject reminder = template.has("reminder") && data.getAsJsonObject("useCases").has("partsReminders")
                ? partsReminder(data, text(params, "sywrNumber"), department) : null;
        JsonObject product = reminder == null ? null : product(data, reminder.get("product").getAsString());
        if (template.has("reminder") && product == null) {
            return StandInBackend.Response.notFound("no parts reminder in department " + department + " for "
                    + text(params, "sywrNumber"));
        }
        String name = storeName(data, store.get("store").getAsString());
        JsonArray messages = new JsonArray();
        for (JsonElement message : template.getAsJsonArray("messages")) {
            messages.add(message.getAsString().replace("{store}", name)
                    .replace("{close}", store.get("closingTime").getAsString())
                    .replace("{offer}", offer == null ? "" : offer.get("title").getAsString() + " "
                            + offer.get("title2").getAsString())
                    .replace("{product}", product == null ? "" : product.get("name").getAsString())
                    .replace("{department}", offer != null ? offer.get("category").getAsString()
                            : reminder != null ? reminder.get("department").getAsString() : department));
        }
        JsonObject notification = new JsonObject();
        notification.addProperty("case", useCase);
        notification.addProperty("storename", name);
        notification.add("storeOpenTime", store.get("openingTime"));
        notification.add("storeCloseTime", store.get("closingTime"));
        notification.addProperty("sid", store.get("sid").getAsString() + " > " + useCase);
        notification.addProperty("department", department);
        notification.addProperty("pushtype", "beacon");
        JsonObject payload = new JsonObject();
        payload.add("messages", messages);
        payload.add("notificationPayload", notification);
        if (reminder != null) {
            notification.addProperty("deptName", department);
            notification.add("prodName", product.get("name"));
            notification.add("productId", product.get("partNumber"));
            notification.add("prodModel", reminder.get("model"));
            notification.add("datePurchased", reminder.get("purchased"));
            notification.addProperty("productImage", IMAGES + product.get("image").getAsString() + ".png");
            JsonArray parts = new JsonArray();
            for (JsonElement part : reminder.getAsJsonArray("parts")) {
                JsonObject fit = part.getAsJsonObject().deepCopy();
                fit.addProperty("partUrl", IMAGES + fit.get("partUrl").getAsString() + ".png");
                parts.add(fit);
            }
            payload.add("parts", parts);
        }
        if (template.has("offer")) {
            JsonArray offers = new JsonArray();
            offers.add(offer);
            payload.add("offers", offers);
        }
        return StandInBackend.Response.json(payload);
    }

    /** The parts reminder of what the member bought for the department (its product and year added); null if none. */
    private static JsonObject partsReminder(JsonObject data, String memberNumber, String department) {
        JsonObject reminders = data.getAsJsonObject("useCases").getAsJsonObject("partsReminders");
        for (JsonElement member : data.getAsJsonArray("members")) {
            if (!memberNumber.equals(text(member.getAsJsonObject(), "memberNumber"))
                    || !member.getAsJsonObject().has("purchases")) {
                continue;
            }
            for (JsonElement purchase : member.getAsJsonObject().getAsJsonArray("purchases")) {
                String partNumber = text(purchase.getAsJsonObject(), "partNumber");
                JsonObject reminder = reminders.getAsJsonObject(partNumber);
                if (reminder != null && department.equals(text(reminder, "category"))) {
                    reminder = reminder.deepCopy();
                    reminder.addProperty("product", partNumber);
                    reminder.add("purchased", purchase.getAsJsonObject().get("purchased"));
                    return reminder;
                }
            }
        }
        return null;
    }

    private static JsonObject product(JsonObject data, String partNumber) {
        for (JsonElement product : data.getAsJsonArray("products")) {
            if (product.getAsJsonObject().get("partNumber").getAsString().equals(partNumber)) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject beaconStore(JsonObject data, String storeNumber) {
        for (JsonElement store : data.getAsJsonArray("beacons")) {
            if (store.getAsJsonObject().get("store").getAsString().equals(storeNumber)) {
                return store.getAsJsonObject();
            }
        }
        return null;
    }

    private static String storeName(JsonObject data, String storeNumber) {
        for (JsonElement store : data.getAsJsonArray("stores")) {
            if (store.getAsJsonObject().get("storeNumber").getAsString().equals(storeNumber)) {
                return store.getAsJsonObject().get("name").getAsString();
            }
        }
        return storeNumber;
    }

    private static JsonObject parse(String body) {
        try {
            JsonElement json = JsonParser.parseString(body);
            return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String text(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }
}
