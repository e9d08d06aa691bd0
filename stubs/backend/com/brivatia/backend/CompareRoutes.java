/*
 * Part of the stand-in backend (see StandInBackend): the product page's compare recommendations
 * (/v2/recommendations/products, the Certona "resonance" shape). For the product of itemId, the "productcompare_rr"
 * scheme lists that product first, then the other products of its category in data.json, each with the same
 * attributes (brand, price, rating, reviews, and the product's own specifications) so that they line up attribute
 * by attribute. The other schemes asked for are left out; a product alone in its category gets no compare scheme,
 * an unknown product 404.
 * Which compare the engine serves is its own setting, data.json "recommendations": "compare" (an admin changes it with
 * POST /admin/recommendations): "productcompare_rr" as above, or "productcompare2_rr", the newer compare, which
 * answers that scheme (the similar items, as above) and "productcomparerv1_rr" (the product and the others viewed
 * before in the same session, latest first), each item with its attributes in specification groups.
 */
package com.brivatia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class CompareRoutes implements StandInBackend.Routes {

    private static final String RECOMMENDATIONS = "/sal/v2/recommendations/products";
    private static final String COMPARE = "productcompare_rr";
    private static final String SIMILAR = "productcompare2_rr";
    private static final String VIEWED = "productcomparerv1_rr";

    /** The part numbers of the products each session viewed, latest last. */
    private final Map<String, List<String>> viewed = new HashMap<>();

    @Override
    public synchronized StandInBackend.Response answer(StandInBackend.Request request, JsonObject data) {
        if ("POST".equals(request.method) && request.path.equals("/admin/recommendations")) {
            JsonObject change = JsonParser.parseString(request.body).getAsJsonObject();
            if (!data.has("recommendations")) {
                data.add("recommendations", new JsonObject());
            }
            change.entrySet().forEach(entry -> data.getAsJsonObject("recommendations").add(entry.getKey(), entry.getValue()));
            return StandInBackend.Response.json(data.getAsJsonObject("recommendations"));
        }
        if (!"GET".equals(request.method) || !request.path.equals(RECOMMENDATIONS)) {
            return null;
        }
        JsonObject current = ProductRoutes.product(data, request.param("itemId", ""));
        if (current == null) {
            return ProductRoutes.error(404, "RECO_404", "Unknown item");
        }
        List<JsonObject> compared = new ArrayList<>();
        compared.add(current);
        for (JsonElement element : data.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            if (product != current && product.get("category").equals(current.get("category"))) {
                compared.add(product);
            }
        }
        String served = data.has("recommendations") && data.getAsJsonObject("recommendations").has("compare")
                ? data.getAsJsonObject("recommendations").get("compare").getAsString() : COMPARE;
        List<String> session = viewed.computeIfAbsent(request.param("sessionId", ""), id -> new ArrayList<>());
        List<JsonObject> seen = new ArrayList<>();
        seen.add(current);
        for (int i = session.size() - 1; i >= 0; i--) {
            JsonObject product = ProductRoutes.product(data, session.get(i));
            if (product != null && product != current && !seen.contains(product)) {
                seen.add(product);
            }
        }
        session.add(ProductRoutes.partNumber(current));
        JsonArray schemes = new JsonArray();
        for (String name : request.param("scheme", "").split(";")) {
            if (name.equals(served) && name.equals(COMPARE) && compared.size() > 1) {
                schemes.add(scheme(name, compared, attributes(current)));
            } else if (served.equals(SIMILAR) && name.equals(SIMILAR) && compared.size() > 1) {
                schemes.add(scheme(name, compared, attributes(current)));
            } else if (served.equals(SIMILAR) && name.equals(VIEWED)) {
                schemes.add(scheme(name, seen, attributes(current)));
            }
        }
        JsonObject resonance = new JsonObject();
        resonance.add("schemes", schemes);
        JsonObject body = new JsonObject();
        body.add("resonance", resonance);
        return StandInBackend.Response.json(body);
    }

    /** The names of the compared attributes: the common ones, then the current product's specifications. */
    private static List<String> attributes(JsonObject current) {
        List<String> names = new ArrayList<>(List.of("Brand", "Price", "Customer rating", "Reviews"));
        names.addAll(specifications(current).keySet());
        return names;
    }

    private static JsonObject scheme(String name, List<JsonObject> products, List<String> attributes) {
        JsonArray items = new JsonArray();
        for (JsonObject product : products) {
            double regular = product.get("regularPrice").getAsDouble();
            double sale = product.has("salePrice") ? product.get("salePrice").getAsDouble() : regular;
            Map<String, String> values = specifications(product);
            values.put("Brand", product.get("brand").getAsString());
            values.put("Price", money(sale));
            values.put("Customer rating", product.has("rating") ? product.get("rating").getAsString() + " of 5" : "-");
            values.put("Reviews", product.has("reviewCount") ? product.get("reviewCount").getAsString() : "0");
            JsonArray shown = new JsonArray();
            for (String attribute : attributes) {
                JsonObject pair = new JsonObject();
                pair.addProperty("name", attribute);
                pair.addProperty("value", values.getOrDefault(attribute, "-"));
                shown.add(pair);
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", ProductRoutes.partNumber(product));
            item.addProperty("title", product.get("brand").getAsString() + " " + product.get("name").getAsString());
            item.addProperty("image", "http://127.0.0.1:" + StandInBackend.PORT + "/images/"
                    + (product.has("image") ? product.get("image").getAsString() : "product-" + ProductRoutes.partNumber(product))
                    + ".png");
            item.addProperty("price", String.format(Locale.US, "%.2f", sale));
            item.addProperty("finalPriceDisplay", money(sale));
            item.addProperty("regularPriceDisplay", money(regular));
            item.addProperty("rating", product.has("rating") ? product.get("rating").getAsString() : "0");
            item.addProperty("reviews", product.has("reviewCount") ? product.get("reviewCount").getAsString() : "0");
            item.addProperty("mapviolation", "false");
            item.add("attributes", shown);
            item.add("specifications", groups(products.get(0), values));
            items.add(item);
        }
        JsonObject scheme = new JsonObject();
        scheme.addProperty("scheme", name);
        scheme.addProperty("explanation", "Compare similar items");
        scheme.addProperty("display", "yes");
        scheme.addProperty("specsInd", true);
        scheme.add("items", items);
        return scheme;
    }

    /**
     * The attributes in specification groups, those of the compared-with product (current): the common ones as
     * "Overview", then its groups of data.json; each with this item's values.
     */
    private static JsonArray groups(JsonObject product, Map<String, String> values) {
        Map<String, List<String>> names = new LinkedHashMap<>();
        names.put("Overview", List.of("Brand", "Price", "Customer rating", "Reviews"));
        if (product.has("specifications")) {
            for (Map.Entry<String, JsonElement> group : product.getAsJsonObject("specifications").entrySet()) {
                names.put(group.getKey(), new ArrayList<>(group.getValue().getAsJsonObject().keySet()));
            }
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, List<String>> group : names.entrySet()) {
            JsonArray attributes = new JsonArray();
            for (String name : group.getValue()) {
                JsonObject pair = new JsonObject();
                pair.addProperty("name", name);
                pair.addProperty("value", values.getOrDefault(name, "-"));
                attributes.add(pair);
            }
            JsonObject spec = new JsonObject();
            spec.addProperty("groupName", group.getKey() + ":");
            spec.add("attribute", attributes);
            groups.add(spec);
        }
        return groups;
    }

    /** "Name: value" of each specification group of data.json's product. */
    private static Map<String, String> specifications(JsonObject product) {
        Map<String, String> values = new LinkedHashMap<>();
        if (product.has("specifications")) {
            for (Map.Entry<String, JsonElement> group : product.getAsJsonObject("specifications").entrySet()) {
                for (Map.Entry<String, JsonElement> spec : group.getValue().getAsJsonObject().entrySet()) {
                    values.put(spec.getKey(), spec.getValue().getAsString());
                }
            }
        }
        return values;
    }

    private static String money(double amount) {
        return "$" + String.format(Locale.US, "%,.2f", amount);
    }
}
