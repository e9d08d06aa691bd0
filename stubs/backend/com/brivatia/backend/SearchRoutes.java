/*
 * Part of the stand-in backend (see StandInBackend): product search over the catalogue in data.json.
 * - keyword suggestions (NEW_SEARCH_INDEX_URL, "q" encoded twice by the app): names, brands and categories that
 *   start with the typed text;
 * - search (SEARCH_PRODUCT_URL / CAT_SEARCH_PRODUCT_URL): the products whose name, brand and categories hold
 *   every word of "q" (or whose part numbers "q" joins with '|'), or that lie in "catGroupId" / the last level of "catGroupPath"; the "filter" the request
 *   sends (^Kind|value|value^Kind|value), sorted by "sortBy", the page from startIndex to endIndex, and the
 *   facets (brand, seller; categories as the product hierarchy) counted over the matches. The store tab's search
 *   (shopMyStoreInd not false, the store in "unitNumber") keeps only what that store has in stock. The app refines
 *   price through its own minimum and maximum ("^Price|min$-max"), so no price facet is offered. A keyword that names a department asks for
 *   discovery (discoverySearchInd=true) and gets that department's categories with their products instead;
 * - sponsored products (SEARCH_HOOKLOGIC_URL): the matches on sale, biggest saving first;
 * - scan look-up (SCAN_API + barcode): the product with that part number or UPC, or 404;
 * - tag search (searchType=tag, "tagLabel", no keyword): the search over the products that carry the tag (data.json
 *   "tags"); the "offer" filter keeps the products with that tag.
 */
package com.brivatia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class SearchRoutes implements StandInBackend.Routes {

    static final String SEARCH = "/sal/v1/products/search";
    static final String SPONSORED = "/sal/v1/products/sponsored";
    static final String SCAN = "/sal/v1/products/scan/";
    static final String SUGGEST = "/autofill";

    @Override
    public StandInBackend.Response answer(StandInBackend.Request request, JsonObject data) {
        if (!"GET".equals(request.method)) {
            return null;
        }
        if (request.path.equals(SUGGEST)) {
            return StandInBackend.Response.json(suggestions(data, decode(request.param("q", ""))));
        }
        if (request.path.equals(SEARCH)) {
            return search(data, request);
        }
        if (request.path.equals(SPONSORED)) {
            return StandInBackend.Response.json(sponsored(data, request));
        }
        if (request.path.startsWith(SCAN)) {
            return scan(data, request.rest(SCAN));
        }
        return null;
    }

    // ---- suggestions

    private JsonObject suggestions(JsonObject data, String typed) {
        String prefix = typed.trim().toLowerCase(Locale.US);
        Set<String> words = new LinkedHashSet<>();
        if (!prefix.isEmpty()) {
            for (JsonObject product : Catalogue.products(data)) {
                for (String candidate : new String[]{Catalogue.text(product, "name"), Catalogue.text(product, "brand"),
                        Catalogue.name(Catalogue.category(data, Catalogue.text(product, "category")))}) {
                    if (candidate.toLowerCase(Locale.US).startsWith(prefix)
                            || candidate.toLowerCase(Locale.US).contains(" " + prefix)) {
                        words.add(candidate.toLowerCase(Locale.US));
                    }
                }
            }
        }
        JsonArray items = new JsonArray();
        for (String word : words) {
            if (items.size() == 10) {
                break;
            }
            JsonObject item = new JsonObject();
            item.addProperty("k", word);
            items.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("items", items);
        return body;
    }

    // ---- search

    private StandInBackend.Response search(JsonObject data, StandInBackend.Request request) {
        String keyword = request.param("q", "").replace('[', '/').trim();
        String catGroupId = request.param("catGroupId", "");
        String catGroupPath = request.param("catGroupPath", "");
        JsonObject category = null;
        if (!catGroupId.isEmpty()) {
            category = Catalogue.category(data, catGroupId);
            if (category == null) {
                return error(404, "unknown category: " + catGroupId);
            }
        } else if (!catGroupPath.isEmpty()) {
            String[] levels = catGroupPath.split("\\|");
            category = Catalogue.categoryByName(data, levels[levels.length - 1]);
        }
        String tag = request.param("tagLabel", "");
        if (keyword.isEmpty() && category == null && tag.isEmpty()) {
            return error(400, "a keyword, a category or a tag is needed");
        }
        JsonObject department = keyword.isEmpty() ? null : Catalogue.categoryByName(data, keyword);
        if (department != null && !department.has("parent")
                && "true".equals(request.param("discoverySearchInd", "false"))) {
            return StandInBackend.Response.json(discovery(data, department, keyword));
        }
        String store = "false".equals(request.param("shopMyStoreInd", "")) ? "" : request.param("unitNumber", "");
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject product : Catalogue.products(data)) {
            if ((category == null || Catalogue.inCategory(data, product, Catalogue.id(category)))
                    && matchesWords(data, product, keyword) && (store.isEmpty() || inStock(product, store))) {
                matches.add(product);
            }
        }
        // a tag search (tagLabel): the products that carry the tag
        matches.removeIf(product -> !tag.isEmpty() && !Catalogue.tags(product).contains(new JsonPrimitive(tag)));
        Map<String, List<String>> filters = filters(request.param("filter", ""));
        List<JsonObject> filtered = new ArrayList<>();
        for (JsonObject product : matches) {
            if (passes(data, product, filters)) {
                filtered.add(product);
            }
        }
        sort(filtered, request.param("sortBy", "ORIGINAL_SORT_ORDER"));
        JsonObject metadata = new JsonObject();
        metadata.addProperty("pageType", category != null && keyword.isEmpty() ? "category" : "search");
        metadata.addProperty("count", String.valueOf(filtered.size()));
        int start = Catalogue.number(request.param("startIndex", "1"), 1);
        int end = Catalogue.number(request.param("endIndex", String.valueOf(start + 9)), start + 9);
        metadata.addProperty("offset", String.valueOf(start));
        metadata.addProperty("limit", String.valueOf(end - start + 1));
        if (category != null) {
            metadata.addProperty("catGroupId", Catalogue.id(category));
            metadata.addProperty("catGroupPath", Catalogue.path(data, category));
        }
        metadata.add("filters", facets(data, matches));
        JsonObject body = new JsonObject();
        body.add("metadata", metadata);
        if (!filtered.isEmpty()) {
            // startIndex counts from 1; the page is startIndex..endIndex
            JsonArray items = new JsonArray();
            for (int i = Math.max(0, start - 1); i < filtered.size() && i < end; i++) {
                items.add(item(data, filtered.get(i)));
            }
            body.add("items", items);
            body.add("productHierarchy", hierarchy(data, filtered));
        }
        return StandInBackend.Response.json(body);
    }

    /** Whether the store has the product in stock (data.json's stock per store). */
    private boolean inStock(JsonObject product, String store) {
        JsonObject stock = product.getAsJsonObject("stock");
        return stock != null && stock.has(store) && stock.get(store).getAsInt() > 0;
    }

    private boolean matchesWords(JsonObject data, JsonObject product, String keyword) {
        if (keyword.matches("\\d+(\\|\\d+)+")) {
            // part numbers joined by '|' (the hard-variant picker's search): those products
            return ("|" + keyword + "|").contains("|" + Catalogue.partNumber(product) + "|");
        }
        String text = Catalogue.searchText(data, product);
        for (String word : keyword.toLowerCase(Locale.US).split("[\\s+]+")) {
            if (word.isEmpty()) {
                continue;
            }
            String stem = word.length() > 3 && word.endsWith("s") ? word.substring(0, word.length() - 1) : word;
            if (!text.contains(word) && !text.contains(stem)) {
                return false;
            }
        }
        return true;
    }

    /** "^Brand|A|B^Price|50$-100" -> {Brand: [A, B], Price: [50$-100]}. */
    private Map<String, List<String>> filters(String filter) {
        Map<String, List<String>> kinds = new LinkedHashMap<>();
        for (String part : filter.split("\\^")) {
            String[] pieces = part.split("\\|");
            if (pieces.length < 2) {
                continue;
            }
            List<String> values = kinds.computeIfAbsent(pieces[0], key -> new ArrayList<>());
            for (int i = 1; i < pieces.length; i++) {
                values.add(pieces[i]);
            }
        }
        return kinds;
    }

    private boolean passes(JsonObject data, JsonObject product, Map<String, List<String>> filters) {
        for (Map.Entry<String, List<String>> filter : filters.entrySet()) {
            boolean any = false;
            for (String value : filter.getValue()) {
                any |= value.equalsIgnoreCase(facetValue(data, product, filter.getKey(), value));
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    /** The value of the product under the facet, in the form the facet's ids take. */
    private String facetValue(JsonObject data, JsonObject product, String kind, String asked) {
        switch (kind) {
            case "Brand":
                return Catalogue.text(product, "brand");
            case "storeOrigin":
                return Catalogue.seller(product);
            case "offer":
                return Catalogue.tags(product).contains(new JsonPrimitive(asked)) ? asked : "";
            case "Category":
                return Catalogue.name(Catalogue.category(data, Catalogue.text(product, "category")));
            case "Price":
                String[] range = asked.split("\\$?-");
                double price = Catalogue.salePrice(product);
                try {
                    return price >= Double.parseDouble(range[0]) && price < Double.parseDouble(range[1]) ? asked : "";
                } catch (RuntimeException e) {
                    return "";
                }
            case "User Ratings":
                return Catalogue.rating(product) >= Catalogue.number(asked, 6) ? asked : "";
            default:
                return "";
        }
    }

    private void sort(List<JsonObject> products, String sortBy) {
        switch (sortBy) {
            case "PRICE_LOW_TO_HIGH":
                products.sort(Comparator.comparingDouble(Catalogue::salePrice));
                break;
            case "PRICE_HIGH_TO_LOW":
                products.sort(Comparator.comparingDouble(Catalogue::salePrice).reversed());
                break;
            case "RATING_HIGH_TO_LOW":
                products.sort(Comparator.comparingDouble(Catalogue::rating).reversed());
                break;
            case "UNITS_HIGH_TO_LOW":
            case "VIEWS_HIGH_TO_LOW":
                products.sort(Comparator.<JsonObject>comparingInt(p -> p.get("reviewCount").getAsInt()).reversed());
                break;
            default:
                break;
        }
    }

    /** Brand and seller facets, each value with the number of matches it holds (the app adds its own rating filter). */
    private JsonArray facets(JsonObject data, List<JsonObject> matches) {
        JsonArray filters = new JsonArray();
        Map<String, Integer> brands = new LinkedHashMap<>();
        Map<String, Integer> sellers = new LinkedHashMap<>();
        for (JsonObject product : matches) {
            brands.merge(Catalogue.text(product, "brand"), 1, Integer::sum);
            sellers.merge(Catalogue.seller(product), 1, Integer::sum);
        }
        filters.add(facet("Brand", brands));
        filters.add(facet("storeOrigin", sellers));
        return filters;
    }

    private JsonObject facet(String name, Map<String, Integer> counts) {
        JsonObject facet = new JsonObject();
        facet.addProperty("id", name);
        facet.addProperty("kind", name);
        facet.addProperty("name", name);
        JsonArray values = new JsonArray();
        int index = 0;
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            JsonObject value = new JsonObject();
            value.addProperty("id", entry.getKey());
            value.addProperty("label", entry.getKey());
            value.addProperty("count", String.valueOf(entry.getValue()));
            value.addProperty("index", String.valueOf(index++));
            values.add(value);
        }
        facet.add("values", values);
        return facet;
    }

    private JsonArray hierarchy(JsonObject data, List<JsonObject> matches) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject product : matches) {
            counts.merge(Catalogue.path(data, Catalogue.category(data, Catalogue.text(product, "category"))), 1,
                    Integer::sum);
        }
        JsonArray hierarchy = new JsonArray();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            JsonObject level = new JsonObject();
            level.addProperty("categoryName", entry.getKey());
            level.addProperty("count", String.valueOf(entry.getValue()));
            hierarchy.add(level);
        }
        return hierarchy;
    }

    /** One result in the shape of SearchItemDetail: names, the price node, and the additional attributes. */
    static JsonObject item(JsonObject data, JsonObject product) {
        JsonObject item = new JsonObject();
        item.addProperty("partNum", Catalogue.partNumber(product));
        item.addProperty("name", Catalogue.text(product, "name"));
        item.addProperty("brandName", Catalogue.text(product, "brand"));
        item.addProperty("source", Catalogue.seller(product));
        if (product.has("upc")) {
            item.addProperty("upc", product.get("upc").getAsString());
        }
        JsonObject price = new JsonObject();
        double regular = Catalogue.regularPrice(product);
        double sale = Catalogue.salePrice(product);
        price.addProperty("regularPrice", Catalogue.price(regular));
        price.addProperty("regularPriceDisplay", Catalogue.money(regular));
        price.addProperty("finalPrice", Catalogue.price(sale));
        price.addProperty("finalPriceDisplay", Catalogue.money(sale));
        if (sale < regular) {
            price.addProperty("savings", Catalogue.price(regular - sale));
            price.addProperty("savingsPercent", String.valueOf(Catalogue.savingsPercent(product)));
            price.addProperty("savingsDisplay", Catalogue.money(regular - sale));
        }
        item.add("price", price);
        JsonObject attributes = new JsonObject();
        attributes.addProperty("seoUrl", Catalogue.seoUrl(data, product));
        attributes.addProperty("salePrice", Catalogue.price(sale));
        attributes.addProperty("displayPrice", Catalogue.price(sale));
        attributes.addProperty("rating", String.valueOf(Catalogue.rating(product)));
        attributes.addProperty("numReview", String.valueOf(product.get("reviewCount").getAsInt()));
        attributes.addProperty("savingsPercent", String.valueOf(Catalogue.savingsPercent(product)));
        attributes.addProperty("itemType", "NONVARIATION");
        JsonArray storeOrigin = new JsonArray();
        storeOrigin.add(Catalogue.seller(product));
        attributes.add("storeOrigin", storeOrigin);
        JsonArray images = new JsonArray();
        JsonObject image = new JsonObject();
        image.addProperty("url", Catalogue.imageUrl(Catalogue.text(product, "image")));
        images.add(image);
        attributes.add("imageUrls", images);
        item.add("additionalAttributes", attributes);
        return item;
    }

    /** A department named by the keyword: its categories, each with the products in it. */
    private JsonObject discovery(JsonObject data, JsonObject department, String keyword) {
        JsonArray categories = new JsonArray();
        for (JsonObject category : Catalogue.children(data, department)) {
            JsonArray items = new JsonArray();
            for (JsonObject product : Catalogue.products(data)) {
                if (Catalogue.inCategory(data, product, Catalogue.id(category))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("partNumber", Catalogue.partNumber(product));
                    item.addProperty("name", Catalogue.text(product, "name"));
                    item.addProperty("price", Catalogue.money(Catalogue.salePrice(product)));
                    item.addProperty("imageUrl", Catalogue.imageUrl(Catalogue.text(product, "image")));
                    item.addProperty("url", Catalogue.seoUrl(data, product));
                    items.add(item);
                }
            }
            if (items.size() == 0) {
                continue;
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("name", Catalogue.name(category));
            entry.addProperty("catGroupId", Catalogue.id(category));
            entry.addProperty("catGroupPath", Catalogue.path(data, category));
            JsonArray subcategories = new JsonArray();
            for (JsonObject child : Catalogue.children(data, category)) {
                subcategories.add(Catalogue.name(child));
            }
            entry.add("subcategories", subcategories);
            entry.add("items", items);
            categories.add(entry);
        }
        JsonObject metadata = new JsonObject();
        metadata.addProperty("pageType", "discovery");
        metadata.addProperty("discoverySearchInd", true);
        metadata.addProperty("catGroupId", Catalogue.id(department));
        metadata.addProperty("catGroupPath", Catalogue.name(department));
        metadata.addProperty("count", String.valueOf(categories.size()));
        JsonObject body = new JsonObject();
        body.add("metadata", metadata);
        body.add("categories", categories);
        return body;
    }

    // ---- sponsored

    private JsonObject sponsored(JsonObject data, StandInBackend.Request request) {
        String keyword = request.param("keyword", "").replace('[', '/');
        String taxonomy = request.param("taxonomy", "");
        String brand = decode(request.param("brand", ""));
        double min = Catalogue.decimal(request.param("minPrice", "0"), 0);
        double max = Catalogue.decimal(request.param("maxPrice", "100000"), 100000);
        List<JsonObject> candidates = new ArrayList<>();
        for (JsonObject product : Catalogue.products(data)) {
            boolean match = !keyword.isEmpty() ? matchesWords(data, product, keyword)
                    : Catalogue.searchText(data, product).contains(taxonomy.replaceAll(".*[>|_]", "").toLowerCase(Locale.US));
            if (match && (brand.isEmpty() || brand.equalsIgnoreCase(Catalogue.text(product, "brand")))
                    && Catalogue.salePrice(product) >= min && Catalogue.salePrice(product) <= max
                    && Catalogue.savingsPercent(product) > 0) {
                candidates.add(product);
            }
        }
        candidates.sort(Comparator.<JsonObject>comparingInt(Catalogue::savingsPercent).reversed());
        JsonArray items = new JsonArray();
        for (int i = 0; i < candidates.size() && i < 3; i++) {
            JsonObject product = candidates.get(i);
            JsonObject ad = new JsonObject();
            ad.addProperty("productSKU", Catalogue.partNumber(product));
            ad.addProperty("parentSKU", Catalogue.partNumber(product));
            ad.addProperty("productName", Catalogue.text(product, "brand") + " " + Catalogue.text(product, "name"));
            ad.addProperty("image", Catalogue.imageUrl(Catalogue.text(product, "image")));
            ad.addProperty("productPage", Catalogue.seoUrl(data, product));
            ad.addProperty("price", Catalogue.price(Catalogue.salePrice(product)));
            ad.addProperty("comparePrice", Catalogue.price(Catalogue.regularPrice(product)));
            ad.addProperty("savingsPercent", String.valueOf(Catalogue.savingsPercent(product)));
            ad.addProperty("advertiserId", Catalogue.text(product, "brand").toLowerCase(Locale.US));
            ad.addProperty("clientAdvertiserId", Catalogue.text(product, "brand").toLowerCase(Locale.US));
            ad.addProperty("shortDescription", Catalogue.text(product, "name"));
            ad.addProperty("modelNumber", Catalogue.partNumber(product));
            ad.addProperty("localAdPriceInd", false);
            JsonObject rating = new JsonObject();
            rating.addProperty("targetId", Catalogue.partNumber(product));
            rating.addProperty("overallRating", String.valueOf(Catalogue.rating(product)));
            rating.addProperty("reviewCount", String.valueOf(product.get("reviewCount").getAsInt()));
            JsonObject item = new JsonObject();
            item.add("productAd", ad);
            item.add("reviewRating", rating);
            items.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("hooklogicItems", items);
        return body;
    }

    // ---- scan

    private StandInBackend.Response scan(JsonObject data, String barcode) {
        for (JsonObject product : Catalogue.products(data)) {
            if (barcode.equals(Catalogue.partNumber(product))
                    || (product.has("upc") && barcode.equals(product.get("upc").getAsString()))) {
                JsonObject detail = new JsonObject();
                detail.addProperty("partNumber", Catalogue.partNumber(product));
                detail.addProperty("name", Catalogue.text(product, "name"));
                detail.addProperty("seoUrl", Catalogue.seoUrl(data, product));
                JsonArray details = new JsonArray();
                details.add(detail);
                JsonObject productDetail = new JsonObject();
                productDetail.add("softhardProductdetails", details);
                JsonObject body = new JsonObject();
                body.add("productDetail", productDetail);
                return StandInBackend.Response.json(body);
            }
        }
        return error(404, "no product for barcode " + barcode);
    }

    // ---- helpers

    /** The SAL error shape (responseStatus) that SALParser.parseErrorResponse reads. */
    static StandInBackend.Response error(int status, String message) {
        JsonObject responseStatus = new JsonObject();
        responseStatus.addProperty("responseCode", status);
        responseStatus.addProperty("errorCode", String.valueOf(status));
        responseStatus.addProperty("errorMessage", message);
        JsonObject body = new JsonObject();
        body.add("responseStatus", responseStatus);
        return new StandInBackend.Response(status, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The app encodes suggestion text twice; the server undid the first. */
    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    /** Reading the catalogue of data.json (products and categories), for the shopping routes. */
    static final class Catalogue {

        static final String SITE = "http://127.0.0.1:" + StandInBackend.PORT + "/";

        private Catalogue() {
        }

        static List<JsonObject> products(JsonObject data) {
            List<JsonObject> products = new ArrayList<>();
            for (JsonElement product : data.getAsJsonArray("products")) {
                products.add(product.getAsJsonObject());
            }
            return products;
        }

        static JsonObject product(JsonObject data, String partNumber) {
            for (JsonObject product : products(data)) {
                if (partNumber(product).equals(partNumber)) {
                    return product;
                }
            }
            return null;
        }

        static List<JsonObject> categories(JsonObject data) {
            List<JsonObject> categories = new ArrayList<>();
            for (JsonElement category : data.getAsJsonArray("categories")) {
                categories.add(category.getAsJsonObject());
            }
            return categories;
        }

        static JsonObject category(JsonObject data, String id) {
            for (JsonObject category : categories(data)) {
                if (id(category).equals(id)) {
                    return category;
                }
            }
            return null;
        }

        static JsonObject categoryByName(JsonObject data, String name) {
            for (JsonObject category : categories(data)) {
                if (name(category).equalsIgnoreCase(name.trim()) || id(category).equalsIgnoreCase(name.trim())) {
                    return category;
                }
            }
            return null;
        }

        static List<JsonObject> children(JsonObject data, JsonObject parent) {
            List<JsonObject> children = new ArrayList<>();
            for (JsonObject category : categories(data)) {
                if (category.has("parent") && category.get("parent").getAsString().equals(id(parent))) {
                    children.add(category);
                }
            }
            return children;
        }

        /** Whether the product's category is the given one or lies below it. */
        static boolean inCategory(JsonObject data, JsonObject product, String id) {
            JsonObject category = category(data, text(product, "category"));
            while (category != null) {
                if (id(category).equals(id)) {
                    return true;
                }
                category = category.has("parent") ? category(data, category.get("parent").getAsString()) : null;
            }
            return false;
        }

        /** "Tools|Power Tools": the names from the department down. */
        static String path(JsonObject data, JsonObject category) {
            String path = name(category);
            while (category.has("parent")) {
                category = category(data, category.get("parent").getAsString());
                if (category == null) {
                    break;
                }
                path = name(category) + "|" + path;
            }
            return path;
        }

        /** Name, brand, category path and seller, lower case: what a keyword is matched against. */
        static String searchText(JsonObject data, JsonObject product) {
            JsonObject category = category(data, text(product, "category"));
            return (text(product, "name") + " " + text(product, "brand") + " "
                    + (category == null ? "" : path(data, category).replace('|', ' ')))
                    .toLowerCase(Locale.US);
        }

        static String text(JsonObject object, String key) {
            return object != null && object.has(key) ? object.get(key).getAsString() : "";
        }

        static String id(JsonObject category) {
            return text(category, "id");
        }

        static String name(JsonObject object) {
            return text(object, "name");
        }

        static String partNumber(JsonObject product) {
            return text(product, "partNumber");
        }

        static JsonArray tags(JsonObject product) {
            return product.has("tags") ? product.getAsJsonArray("tags") : new JsonArray();
        }

        static String seller(JsonObject product) {
            return product.has("seller") ? text(product, "seller") : "Brivatia";
        }

        static double regularPrice(JsonObject product) {
            return product.get("regularPrice").getAsDouble();
        }

        static double salePrice(JsonObject product) {
            return product.has("salePrice") ? product.get("salePrice").getAsDouble() : regularPrice(product);
        }

        static double rating(JsonObject product) {
            return product.has("rating") ? product.get("rating").getAsDouble() : 0;
        }

        static int savingsPercent(JsonObject product) {
            double regular = regularPrice(product);
            return regular <= 0 ? 0 : (int) Math.round((regular - salePrice(product)) * 100 / regular);
        }

        static String imageUrl(String name) {
            return SITE + "images/" + name + ".png";
        }

        /** The site path of a product's page, in the form the app opens natively: /<name>/p-<part number>. */
        static String seoUrl(JsonObject data, JsonObject product) {
            return "/" + slug(name(product)) + "/p-" + partNumber(product);
        }

        static String slug(String name) {
            return name.toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
        }

        static String price(double amount) {
            return String.format(Locale.US, "%.2f", amount);
        }

        static String money(double amount) {
            return "$" + String.format(Locale.US, "%,.2f", amount);
        }

        static int number(String text, int fallback) {
            try {
                return Integer.parseInt(text.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        static double decimal(String text, double fallback) {
            try {
                return Double.parseDouble(text.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }
}
