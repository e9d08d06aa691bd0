/*
 * Part of the stand-in backend (see StandInBackend): the signed-in member's universal lists (SAL
 * /v1/universallist/lists). A member's lists start as the member's "lists" in data.json (each with its name and the
 * part numbers of its items, the items' details taken from the catalogue) and keep for the run what the member does:
 * lists created (POST; an empty, reserved or taken name gets 406), renamed (/rename), deleted, items added (POST
 * /lists/{name}), moved (/item/move) and removed (DELETE /lists/{name}/items/{item}). The lists answer with each
 * list's item count and the items' pictures, a list with its items (404 for an unknown list), and the list screen's
 * price call (/v2/onlinePrice/price with the list's "variationPartNum" / "nonVariationPartNum" / "partNumbers")
 * with the catalogue's prices. A guest gets 401.
 */
package com.brivatia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class ListRoutes implements StandInBackend.Routes {

    private static final String IMAGES = "http://127.0.0.1:" + StandInBackend.PORT + "/images/";
    private static final String LISTS = "/sal/v1/universallist/lists";
    private static final String PRICE = "/sal/v2/onlinePrice/price";
    private static final String[] RESERVED = {"cart", "layaway", "save for later", "saveforlater"};

    private final MemberSession session;
    /** Each member's lists for the run, by user id: name, type and items (as the app reads them), in order. */
    private final Map<String, List<JsonObject>> lists = new HashMap<>();

    ListRoutes(MemberSession session) {
        this.session = session;
    }

    @Override
    public synchronized StandInBackend.Response answer(StandInBackend.Request request, JsonObject data) {
        if (request.path.equals(PRICE)) {
            JsonObject body = MemberSession.object(request.body);
            return body.has("variationPartNum") || body.has("nonVariationPartNum") || body.has("partNumbers")
                    ? prices(data, body) : null;
        }
        if (!request.path.startsWith(LISTS)) {
            return null;
        }
        JsonObject member = session.member(data);
        if (member == null) {
            return MemberSession.error(401, "invalid.session", "Please sign in to see your lists.");
        }
        List<JsonObject> mine = lists.computeIfAbsent(MemberSession.text(member, "userId"), id -> given(data, member));
        String rest = request.rest(LISTS);
        JsonObject body = MemberSession.object(request.body);
        if (rest.isEmpty() || rest.equals("/")) {
            if ("GET".equals(request.method)) {
                return all(mine);
            }
            if ("POST".equals(request.method)) {
                return create(mine, MemberSession.text(body, "listName").trim(), MemberSession.text(body, "listType"));
            }
        } else if ("POST".equals(request.method) && rest.equals("/rename")) {
            return rename(mine, MemberSession.text(body, "currentListName"), MemberSession.text(body, "newListName").trim());
        } else if ("POST".equals(request.method) && rest.equals("/item/move")) {
            JsonObject copy = body.has("copyItem") ? body.getAsJsonObject("copyItem") : new JsonObject();
            return move(mine, MemberSession.text(copy, "listName"), MemberSession.text(copy, "targetListName"),
                    MemberSession.text(copy, "itemName"));
        } else {
            String[] parts = rest.substring(1).split("/");
            JsonObject list = list(mine, parts[0]);
            if (list == null) {
                return MemberSession.error(404, "list.notfound", "No list named " + parts[0] + ".");
            }
            if ("GET".equals(request.method) && parts.length == 1) {
                JsonObject answer = new JsonObject();
                answer.add("items", list.getAsJsonArray("items"));
                return StandInBackend.Response.json(answer);
            }
            if ("DELETE".equals(request.method) && parts.length == 1) {
                mine.remove(list);
                return done("List deleted.");
            }
            if ("POST".equals(request.method) && parts.length == 1) {
                return add(data, list, body.has("item") ? body.getAsJsonObject("item") : new JsonObject());
            }
            if ("DELETE".equals(request.method) && parts.length == 3 && parts[1].equals("items")) {
                JsonObject item = item(list, parts[2]);
                if (item == null) {
                    return MemberSession.error(404, "item.notfound", "No item " + parts[2] + " in " + parts[0] + ".");
                }
                list.getAsJsonArray("items").remove(item);
                return done("Item removed.");
            }
        }
        return MemberSession.error(400, "bad.request", "Not a list request.");
    }

    /** The member's lists of data.json, their items' details from the catalogue. */
    private static List<JsonObject> given(JsonObject data, JsonObject member) {
        List<JsonObject> given = new ArrayList<>();
        if (member.has("lists")) {
            for (JsonElement element : member.getAsJsonArray("lists")) {
                JsonObject list = newList(element.getAsJsonObject().get("listName").getAsString(), "QUICKLIST");
                for (JsonElement partNumber : element.getAsJsonObject().getAsJsonArray("items")) {
                    JsonObject product = ProductRoutes.product(data, partNumber.getAsString());
                    if (product != null) {
                        list.getAsJsonArray("items").add(item(list, product, partNumber.getAsString(), 1, "DELIVERY"));
                    }
                }
                given.add(list);
            }
        }
        return given;
    }

    private static JsonObject newList(String name, String type) {
        JsonObject list = new JsonObject();
        list.addProperty("listName", name);
        list.addProperty("listType", type.isEmpty() ? "QUICKLIST" : type);
        list.add("items", new JsonArray());
        return list;
    }

    /** A list item as the list service keeps it: its name (the offer), display name, list and details. */
    private static JsonObject item(JsonObject list, JsonObject product, String partNumber, int quantity,
            String fulfillment) {
        JsonObject details = new JsonObject();
        details.addProperty("partNum", partNumber);
        details.addProperty("imageUrl", IMAGES + product.get("image").getAsString() + ".png");
        details.addProperty("quantity", String.valueOf(quantity));
        details.addProperty("listType", list.get("listType").getAsString());
        details.addProperty("supplierpartNum", "BRIVATIA");
        if (fulfillment != null) {
            details.addProperty("fulfillment", fulfillment);
        }
        JsonObject item = new JsonObject();
        item.addProperty("itemName", partNumber);
        String brand = MemberSession.text(product, "brand");
        String name = product.get("name").getAsString();
        item.addProperty("displayName", brand.isEmpty() || name.startsWith(brand) ? name : brand + " " + name);
        item.addProperty("listName", list.get("listName").getAsString());
        item.addProperty("itemType", "SHC");
        item.add("itemDetails", details);
        item.add("productOptionList", new JsonArray());
        item.addProperty("layawayInd", false);
        return item;
    }

    /** The lists with their item counts and the items' pictures; 404 when the member has none. */
    private static StandInBackend.Response all(List<JsonObject> mine) {
        if (mine.isEmpty()) {
            return MemberSession.error(404, "list.notfound", "You have no lists yet.");
        }
        JsonArray answer = new JsonArray();
        for (JsonObject list : mine) {
            answer.add(summary(list));
        }
        JsonObject body = new JsonObject();
        body.add("list", answer);
        return StandInBackend.Response.json(body);
    }

    private static JsonObject summary(JsonObject list) {
        JsonArray images = new JsonArray();
        JsonArray names = new JsonArray();
        for (JsonElement element : list.getAsJsonArray("items")) {
            images.add(element.getAsJsonObject().getAsJsonObject("itemDetails").get("imageUrl"));
            names.add(element.getAsJsonObject().get("itemName"));
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("listName", list.get("listName").getAsString());
        summary.addProperty("listType", list.get("listType").getAsString());
        summary.addProperty("totalItemCount", names.size());
        summary.add("imageUrls", images);
        summary.add("items", names);
        return summary;
    }

    private static StandInBackend.Response create(List<JsonObject> mine, String name, String type) {
        StandInBackend.Response refused = refusedName(mine, name, !"QUICKLIST".equals(type) && !type.isEmpty());
        if (refused != null) {
            return refused;
        }
        JsonObject list = newList(name, type);
        mine.add(list);
        return new StandInBackend.Response(201, "application/json",
                summary(list).toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 406 for an empty name, a name the app keeps for its own lists (cart, layaway, save for later) and a name
     * already taken (ignoring case); a list of another type than QUICKLIST (the app's layaway or save-for-later list)
     * may take its own name.
     */
    private static StandInBackend.Response refusedName(List<JsonObject> mine, String name, boolean ownList) {
        String lower = name.toLowerCase(Locale.US);
        boolean reserved = !ownList && Arrays.asList(RESERVED).contains(lower);
        if (name.isEmpty() || reserved || list(mine, name) != null) {
            return MemberSession.error(406, "list.name.invalid", "Please enter a new name for your list.");
        }
        return null;
    }

    private static StandInBackend.Response rename(List<JsonObject> mine, String current, String wanted) {
        JsonObject list = list(mine, current);
        if (list == null) {
            return MemberSession.error(404, "list.notfound", "No list named " + current + ".");
        }
        StandInBackend.Response refused = refusedName(mine, wanted, false);
        if (refused != null) {
            return refused;
        }
        list.addProperty("listName", wanted);
        for (JsonElement item : list.getAsJsonArray("items")) {
            item.getAsJsonObject().addProperty("listName", wanted);
        }
        return done("List renamed.");
    }

    private static StandInBackend.Response move(List<JsonObject> mine, String from, String to, String itemName) {
        JsonObject source = list(mine, from);
        JsonObject target = list(mine, to);
        JsonObject item = source == null ? null : item(source, itemName);
        if (item == null || target == null) {
            return MemberSession.error(404, "list.notfound", "No item " + itemName + " in " + from + " or no list " + to + ".");
        }
        source.getAsJsonArray("items").remove(item);
        JsonObject there = item(target, itemName);
        if (there != null) {
            target.getAsJsonArray("items").remove(there);
        }
        item.addProperty("listName", target.get("listName").getAsString());
        target.getAsJsonArray("items").add(item);
        return done("Item moved.");
    }

    /** Adds the posted item (a product of the catalogue) to the list, or sets its quantity when it is there. */
    private static StandInBackend.Response add(JsonObject data, JsonObject list, JsonObject posted) {
        JsonObject details = posted.has("itemDetails") ? posted.getAsJsonObject("itemDetails") : new JsonObject();
        String itemName = MemberSession.text(posted, "itemName");
        JsonObject product = ProductRoutes.product(data, itemName);
        if (product == null) {
            return MemberSession.error(404, "item.notavailable.error", "No product " + itemName + ".");
        }
        JsonObject there = item(list, itemName);
        if (there != null) {
            list.getAsJsonArray("items").remove(there);
        }
        String quantity = MemberSession.text(details, "quantity");
        JsonObject item = item(list, product, itemName, quantity.isEmpty() ? 1 : Integer.parseInt(quantity),
                details.has("fulfillment") ? MemberSession.text(details, "fulfillment") : "DELIVERY");
        if (!MemberSession.text(posted, "displayName").isEmpty()) {
            item.addProperty("displayName", MemberSession.text(posted, "displayName"));
        }
        list.getAsJsonArray("items").add(item);
        return done("Item added.");
    }

    /** The prices of the asked part numbers, as the list screen reads them: a sale price only for a product on sale. */
    private static StandInBackend.Response prices(JsonObject data, JsonObject body) {
        JsonArray products = new JsonArray();
        for (String key : new String[]{"variationPartNum", "nonVariationPartNum", "partNumbers"}) {
            if (!body.has(key)) {
                continue;
            }
            for (JsonElement partNumber : body.getAsJsonArray(key)) {
                JsonObject product = ProductRoutes.product(data, partNumber.getAsString());
                if (product == null) {
                    continue;
                }
                JsonObject price = new JsonObject();
                price.addProperty("partNumber", partNumber.getAsString());
                double regular = product.get("regularPrice").getAsDouble();
                price.addProperty("regularPrice", String.format(Locale.US, "%.2f", regular));
                if (product.has("salePrice") && product.get("salePrice").getAsDouble() < regular) {
                    price.addProperty("salePrice", String.format(Locale.US, "%.2f", product.get("salePrice").getAsDouble()));
                }
                JsonObject wrapped = new JsonObject();
                wrapped.add("product", price);
                products.add(wrapped);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("products", products);
        return StandInBackend.Response.json(answer);
    }

    private static JsonObject list(List<JsonObject> mine, String name) {
        for (JsonObject list : mine) {
            if (list.get("listName").getAsString().equalsIgnoreCase(name.trim())) {
                return list;
            }
        }
        return null;
    }

    private static JsonObject item(JsonObject list, String itemName) {
        for (JsonElement item : list.getAsJsonArray("items")) {
            if (item.getAsJsonObject().get("itemName").getAsString().equals(itemName)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static StandInBackend.Response done(String message) {
        JsonObject status = new JsonObject();
        status.addProperty("status", "SUCCESS");
        status.addProperty("message", message);
        return StandInBackend.Response.json(status);
    }
}
