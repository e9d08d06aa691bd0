/*
 * Part of the stand-in backend (see StandInBackend): the services of the home screen. The layout comes from the
 * "home" section of data.json; banners, sponsored and recommended products, department tiles and deals are built
 * from the catalogue (categories and products); store info is looked up by store number, points come from the
 * member (the surprise points offers: MemberMessagingRoutes). Images point at ImageRoutes.
 */
package com.brivatia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class HomeRoutes implements StandInBackend.Routes {

    private static final String SITE = "http://127.0.0.1:" + StandInBackend.PORT + "/";
    private static final String IMAGES = SITE + "images/";

    /** The brands whose sections the app picks by its store name (R.string.store). */
    private static final String[] BRANDS = {"brivatia", "sears"};
    private static final String[] DAYS = {"mon", "tue", "wed", "thu", "fri", "sat", "sun"};

    private final MemberSession session;

    HomeRoutes(MemberSession session) {
        this.session = session;
    }

    @Override
    public StandInBackend.Response answer(StandInBackend.Request request, JsonObject data) {
        String path = request.path;
        if ("GET".equals(request.method)) {
            if (path.equals("/asap/mobile/homelayout.json")) {
                return StandInBackend.Response.json(homeLayout(data));
            }
            // promo_url, and the two backup addresses the app falls back to
            if (path.equals("/promo/mobileproms.json") || path.endsWith("/cms/discountstoreAsap.json")
                    || path.endsWith("/cms/retailerAsap.json")) {
                return StandInBackend.Response.json(banners(data));
            }
            if (path.equals("/sal/v1/store/storeInfo")) {
                return storeInfo(data, request.param("storeNum", request.param("storeNumber", "")),
                        request.param("slim", "false"));
            }
            if (path.equals("/sal/v1/advertising/ads")) {
                return StandInBackend.Response.json(sponsoredProducts(data, request));
            }
            if (path.equals("/ws/r2/resonance.aspx")) {
                return StandInBackend.Response.json(relatedProducts(data, request));
            }
            if (path.endsWith("/mweb/jbox.json")) {
                return StandInBackend.Response.json(dapProducts(data));
            }
            if (path.endsWith("/sdCategories.json")) {
                return StandInBackend.Response.json(suggestedCategories(data));
            }
        }
        if ("POST".equals(request.method) && path.equals("/sal/v1/sywr/rewardbalanceext")) {
            return pointsBalance(data, request);
        }
        return null;
    }

    // ---- home layout

    /** appVersion / <brand>Version / component / home / section / home: the rows with priority and hidden. */
    private JsonObject homeLayout(JsonObject data) {
        JsonArray rows = new JsonArray();
        JsonArray layout = data.getAsJsonObject("home").getAsJsonArray("layout");
        for (int i = 0; i < layout.size(); i++) {
            JsonObject row = layout.get(i).getAsJsonObject();
            String type = row.get("type").getAsString();
            JsonObject entry = new JsonObject();
            entry.addProperty("type", type);
            entry.addProperty("priority", row.has("priority") ? row.get("priority").getAsInt() : (i + 1) * 10);
            boolean hidden = row.has("hidden") && row.get("hidden").getAsBoolean();
            entry.addProperty("hidden", hidden || !canFill(type, data));
            rows.add(entry);
        }
        JsonObject section = new JsonObject();
        section.add("home", rows);
        JsonObject home = new JsonObject();
        home.add("section", section);
        JsonObject component = new JsonObject();
        component.add("home", home);
        JsonObject appVersion = new JsonObject();
        for (String brand : BRANDS) {
            JsonObject version = new JsonObject();
            version.add("component", component);
            appVersion.add(brand + "Version", version);
        }
        JsonObject body = new JsonObject();
        body.add("appVersion", appVersion);
        return body;
    }

    /** Rows whose content comes from the catalogue are hidden when the catalogue has nothing for them. */
    private boolean canFill(String type, JsonObject data) {
        switch (type) {
            case "HomeSecondaryBanner":
                return !onSale(data).isEmpty();
            case "HomeSuggestedProducts":
            case "HomeRelatedItemsCarousel":
                return !products(data).isEmpty();
            case "HomeSuggestedCategoriesTable":
            case "HomeDap":
                return !topCategories(data).isEmpty();
            default:
                return true;
        }
    }

    // ---- banners

    /** Hero banners: one per department with a sale; offers: one per product on sale, biggest saving first. */
    private JsonObject banners(JsonObject data) {
        JsonArray heros = new JsonArray();
        for (JsonObject category : topCategories(data)) {
            int best = 0;
            for (JsonObject product : products(data)) {
                if (inCategory(data, product, id(category))) {
                    best = Math.max(best, savingsPercent(product));
                }
            }
            if (best > 0) {
                heros.add(banner(name(category) + ": save up to " + best + "%", imageUrl("banner-" + id(category)),
                        categoryUrl(category), platforms("android", "ios")));
            }
        }
        JsonArray offers = new JsonArray();
        for (JsonObject product : onSale(data)) {
            String name = product.get("brand").getAsString() + " " + name(product) + " now " + money(salePrice(product))
                    + ", was " + money(regularPrice(product));
            offers.add(banner(name, imageUrl(image(product)), productUrl(product), platforms("android")));
        }
        JsonObject promo = new JsonObject();
        promo.add("heros", heros);
        promo.add("OFFERS", offers);
        JsonObject body = new JsonObject();
        body.add("mobilePromo", promo);
        return body;
    }

    private JsonObject banner(String name, String image, String clickUrl, JsonArray platform) {
        JsonObject banner = new JsonObject();
        banner.addProperty("name", name);
        banner.addProperty("clickURL", clickUrl);
        banner.addProperty("image", image);
        banner.add("platform", platform);
        banner.addProperty("segment", "all");
        return banner;
    }

    private JsonArray platforms(String... names) {
        JsonArray platform = new JsonArray();
        for (String name : names) {
            platform.add(name);
        }
        return platform;
    }

    // ---- store info

    private StandInBackend.Response storeInfo(JsonObject data, String storeNumber, String slim) {
        JsonObject store = store(data, storeNumber);
        if (store == null) {
            return StandInBackend.Response.notFound("unknown store: " + storeNumber);
        }
        JsonObject detail = new JsonObject();
        JsonArray siteId = new JsonArray();
        siteId.add(store.get("storeNumber").getAsString());
        detail.add("siteId", siteId);
        detail.addProperty("storeNumber", store.get("storeNumber").getAsString());
        detail.addProperty("name", name(store));
        JsonObject address = new JsonObject();
        address.addProperty("address1", store.get("address1").getAsString());
        address.addProperty("city", store.get("city").getAsString());
        address.addProperty("state", store.get("stateCode").getAsString());
        address.addProperty("zipCode", store.get("zipCode").getAsString());
        detail.add("address", address);
        detail.add("hours", hours(store.get("hours").getAsString()));
        if (!"true".equalsIgnoreCase(slim)) {
            detail.addProperty("phone", store.get("phone").getAsString());
            detail.addProperty("storeType", store.get("storeType").getAsInt());
            detail.addProperty("latitude", store.get("lat").getAsDouble());
            detail.addProperty("longitude", store.get("lon").getAsDouble());
        }
        JsonArray details = new JsonArray();
        details.add(detail);
        JsonObject body = new JsonObject();
        body.add("storeDetails", details);
        return StandInBackend.Response.json(body);
    }

    /** The store of that number; leading zeros don't count ("0001023" is store 1023). */
    private JsonObject store(JsonObject data, String number) {
        String wanted = number.replaceFirst("^0+", "");
        for (JsonElement element : data.getAsJsonArray("stores")) {
            JsonObject store = element.getAsJsonObject();
            if (store.get("storeNumber").getAsString().replaceFirst("^0+", "").equals(wanted) && !wanted.isEmpty()) {
                return store;
            }
        }
        return null;
    }

    /**
     * "Mon-Sat 10:00-21:00, Sun 11:00-18:00" as {mon: {openTime, closeTime}, ...}, times in seconds after
     * midnight as text (the app's parser reads them so). A day the text doesn't name is closed (0 to 0).
     */
    private JsonObject hours(String text) {
        Map<String, int[]> week = new LinkedHashMap<>();
        for (String day : DAYS) {
            week.put(day, new int[]{0, 0});
        }
        for (String part : text.split(",")) {
            String[] dayAndTime = part.trim().split(" ");
            String[] days = dayAndTime[0].toLowerCase(Locale.US).split("-");
            String[] times = dayAndTime[1].split("-");
            int first = Arrays.asList(DAYS).indexOf(days[0]);
            int last = Arrays.asList(DAYS).indexOf(days[days.length - 1]);
            for (int d = first; d <= last; d++) {
                week.put(DAYS[d], new int[]{seconds(times[0]), seconds(times[1])});
            }
        }
        JsonObject hours = new JsonObject();
        for (Map.Entry<String, int[]> day : week.entrySet()) {
            JsonObject time = new JsonObject();
            time.addProperty("openTime", String.valueOf(day.getValue()[0]));
            time.addProperty("closeTime", String.valueOf(day.getValue()[1]));
            hours.add(day.getKey(), time);
        }
        return hours;
    }

    private int seconds(String time) {
        String[] hourMinute = time.split(":");
        return Integer.parseInt(hourMinute[0]) * 3600 + Integer.parseInt(hourMinute[1]) * 60;
    }

    // ---- sponsored products

    /**
     * The products with the biggest saving first; near a known zip code only those in stock at the nearest
     * store. maxMes items a page, page pgn.
     */
    private JsonObject sponsoredProducts(JsonObject data, StandInBackend.Request request) {
        JsonObject nearest = nearestStore(data, request.param("zipCode", ""));
        List<JsonObject> candidates = new ArrayList<>();
        for (JsonObject product : products(data)) {
            if (nearest == null || stock(product, nearest.get("storeNumber").getAsString()) > 0) {
                candidates.add(product);
            }
        }
        candidates.sort(Comparator.<JsonObject>comparingInt(this::savingsPercent).reversed()
                .thenComparing(Comparator.<JsonObject>comparingDouble(this::rating).reversed()));
        int size = number(request.param("maxMes", "5"), 5);
        int page = number(request.param("pgn", "1"), 1);
        boolean withRatings = "true".equalsIgnoreCase(request.param("includeReviewRatingInd", "false"));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < candidates.size() && i < page * size; i++) {
            JsonObject product = candidates.get(i);
            JsonObject ad = new JsonObject();
            ad.addProperty("productName", product.get("brand").getAsString() + " " + name(product));
            ad.addProperty("productSKU", partNumber(product));
            ad.addProperty("parentSKU", partNumber(product));
            ad.addProperty("image", imageUrl(image(product)));
            ad.addProperty("productPage", productUrl(product));
            ad.addProperty("price", price(salePrice(product)));
            ad.addProperty("comparePrice", price(regularPrice(product)));
            ad.addProperty("savingsPercent", String.valueOf(savingsPercent(product)));
            ad.addProperty("advertiserId", product.get("brand").getAsString().toLowerCase(Locale.US));
            ad.addProperty("clientAdvertiserId", product.get("brand").getAsString().toLowerCase(Locale.US));
            ad.addProperty("shortDescription", name(product));
            ad.addProperty("modelNumber", partNumber(product));
            ad.addProperty("localAdPriceInd", nearest != null);
            JsonObject item = new JsonObject();
            item.add("productAd", ad);
            if (withRatings) {
                JsonObject rating = new JsonObject();
                rating.addProperty("targetId", partNumber(product));
                rating.addProperty("overallRating", String.valueOf(rating(product)));
                rating.addProperty("reviewCount", String.valueOf(product.get("reviewCount").getAsInt()));
                item.add("reviewRating", rating);
            }
            items.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("hooklogicItems", items);
        return body;
    }

    // ---- related products (the recommendation service)

    /**
     * One scheme per name in "scheme" (";"-separated). Given items (links, itemid) it recommends the other
     * products of their departments first; without, the most reviewed products. A categoryid (a category landing)
     * keeps that category's products. Each item has its regular price (the app shows one price where both are equal).
     */
    private JsonObject relatedProducts(JsonObject data, StandInBackend.Request request) {
        List<String> seen = new ArrayList<>();
        for (String key : new String[]{"links", "itemid"}) {
            for (String id : request.param(key, "").split(";")) {
                if (!id.isEmpty()) {
                    seen.add(id);
                }
            }
        }
        List<String> departments = new ArrayList<>();
        for (String id : seen) {
            JsonObject product = product(data, id);
            if (product != null) {
                departments.add(department(data, product));
            }
        }
        String categoryId = request.param("categoryid", "");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject product : products(data)) {
            if (!seen.contains(partNumber(product)) && (categoryId.isEmpty() || inCategory(data, product, categoryId))) {
                items.add(product);
            }
        }
        items.sort(Comparator.<JsonObject>comparingInt(p -> departments.contains(department(data, p)) ? 0 : 1)
                .thenComparing(Comparator.<JsonObject>comparingInt(p -> p.get("reviewCount").getAsInt()).reversed()));
        JsonObject member = member(data, request.param("customerId", ""), "");
        String explanation = !seen.isEmpty() ? "Customers who viewed this also viewed"
                : member != null ? "Picked for you, " + member.get("firstName").getAsString() : "Popular right now";
        JsonArray schemes = new JsonArray();
        for (String name : request.param("scheme", "home1_rr").split(";")) {
            JsonArray list = new JsonArray();
            for (JsonObject product : items) {
                JsonObject item = new JsonObject();
                item.addProperty("id", partNumber(product));
                item.addProperty("title", product.get("brand").getAsString() + " " + name(product));
                item.addProperty("image", imageUrl(image(product)));
                item.addProperty("url", productUrl(product));
                item.addProperty("price", price(salePrice(product)));
                item.addProperty("finalPriceDisplay", money(salePrice(product)));
                item.addProperty("strikePrice", price(regularPrice(product)));
                item.addProperty("regularPriceDisplay", money(regularPrice(product)));
                item.addProperty("rating", String.valueOf(rating(product)));
                item.addProperty("reviews", String.valueOf(product.get("reviewCount").getAsInt()));
                list.add(item);
            }
            JsonObject scheme = new JsonObject();
            scheme.addProperty("scheme", name);
            scheme.addProperty("explanation", explanation);
            scheme.addProperty("display", list.size() > 0 ? "yes" : "no");
            scheme.add("items", list);
            schemes.add(scheme);
        }
        JsonObject resonance = new JsonObject();
        resonance.add("schemes", schemes);
        JsonObject body = new JsonObject();
        body.add("resonance", resonance);
        return body;
    }

    // ---- DAP (department deals) and department tiles

    /**
     * The deals file: an array whose first entry holds the deal tiles (<brand>Dap) and whose sixth holds the
     * top categories (<brand>TopCategories); the entries between are sections the home screen doesn't read.
     * Image paths are relative: the app puts its own web host before them.
     */
    private JsonArray dapProducts(JsonObject data) {
        JsonArray daps = new JsonArray();
        JsonArray categories = new JsonArray();
        int rank = 1;
        for (JsonObject category : topCategories(data)) {
            JsonObject best = null;
            for (JsonObject product : products(data)) {
                if (inCategory(data, product, id(category))
                        && (best == null || savingsPercent(product) > savingsPercent(best))) {
                    best = product;
                }
            }
            if (best != null && savingsPercent(best) > 0) {
                JsonObject dap = new JsonObject();
                dap.addProperty("title", name(category) + ": " + best.get("brand").getAsString() + " " + name(best)
                        + ", save " + savingsPercent(best) + "%");
                dap.addProperty("imageUrl", "images/" + image(best) + ".png");
                dap.addProperty("clickUrl", productUrl(best));
                dap.addProperty("hpRank", String.valueOf(daps.size() + 1));
                daps.add(dap);
            }
            JsonObject tile = new JsonObject();
            tile.addProperty("title", name(category));
            tile.addProperty("imageUrl", "images/" + image(category) + ".png");
            tile.addProperty("clickUrl", categoryUrl(category));
            tile.addProperty("hpRank", String.valueOf(rank++));
            categories.add(tile);
        }
        JsonObject dapEntry = new JsonObject();
        JsonObject categoryEntry = new JsonObject();
        for (String brand : BRANDS) {
            dapEntry.add(brand + "Dap", daps);
            categoryEntry.add(brand + "TopCategories", categories);
        }
        JsonArray body = new JsonArray();
        body.add(dapEntry);
        for (int i = 1; i < 5; i++) {
            body.add(new JsonObject());
        }
        body.add(categoryEntry);
        return body;
    }

    /** android / <brand> / departments: a tile for each department that has products, with its picture. */
    private JsonObject suggestedCategories(JsonObject data) {
        JsonArray departments = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            if (category.has("children")) {
                continue;
            }
            boolean stocked = false;
            for (JsonObject product : products(data)) {
                stocked |= inCategory(data, product, id(category));
            }
            if (stocked) {
                JsonObject tile = new JsonObject();
                tile.addProperty("title", name(category));
                tile.addProperty("image", imageUrl(image(category)));
                tile.addProperty("clickUrl", categoryUrl(category));
                departments.add(tile);
            }
        }
        JsonObject android = new JsonObject();
        for (String brand : BRANDS) {
            JsonObject store = new JsonObject();
            store.add("departments", departments);
            android.add(brand, store);
        }
        JsonObject body = new JsonObject();
        body.add("android", android);
        return body;
    }

    // ---- points

    /**
     * The member's points balance (the expiry date as yyyyMMdd). The app's payload names no member (the real
     * service knows it from the session): a memberNumber or email in the body picks one, otherwise the signed-in
     * member. A guest, or a member with no rewards account, gets 404.
     */
    private StandInBackend.Response pointsBalance(JsonObject data, StandInBackend.Request request) {
        JsonObject payload = request.body.isEmpty() ? new JsonObject() : JsonParser.parseString(request.body).getAsJsonObject();
        JsonObject member = member(data, text(payload, "email"), text(payload, "memberNumber"));
        if (member == null && text(payload, "email").isEmpty() && text(payload, "memberNumber").isEmpty()) {
            member = session.member(data);
        }
        if (member == null || !member.has("points")) {
            return StandInBackend.Response.notFound("no rewards account");
        }
        int points = member.get("points").getAsInt();
        JsonObject body = new JsonObject();
        body.addProperty("memberNumber", member.get("memberNumber").getAsString());
        body.addProperty("availablePoints", String.valueOf(points));
        body.addProperty("availableDollars", price(points / 1000.0));
        body.addProperty("multiplier", "1");
        body.addProperty("pointsToExpire", String.valueOf(member.has("pointsToExpire") ? member.get("pointsToExpire").getAsInt() : 0));
        body.addProperty("pointExpirationDate", text(member, "pointsExpirationDate").replace("-", ""));
        return StandInBackend.Response.json(body);
    }

    /** The member with that email (any case) or member number; null when neither matches. */
    private JsonObject member(JsonObject data, String email, String memberNumber) {
        for (JsonElement element : data.getAsJsonArray("members")) {
            JsonObject member = element.getAsJsonObject();
            if ((!email.isEmpty() && member.get("email").getAsString().equalsIgnoreCase(email))
                    || (!memberNumber.isEmpty() && text(member, "memberNumber").equals(memberNumber))) {
                return member;
            }
        }
        return null;
    }

    // ---- the catalogue

    private List<JsonObject> products(JsonObject data) {
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement product : data.getAsJsonArray("products")) {
            products.add(product.getAsJsonObject());
        }
        return products;
    }

    private JsonObject product(JsonObject data, String partNumber) {
        for (JsonObject product : products(data)) {
            if (partNumber(product).equals(partNumber)) {
                return product;
            }
        }
        return null;
    }

    /** Products on sale, biggest saving (in percent) first. */
    private List<JsonObject> onSale(JsonObject data) {
        List<JsonObject> sale = new ArrayList<>();
        for (JsonObject product : products(data)) {
            if (savingsPercent(product) > 0) {
                sale.add(product);
            }
        }
        sale.sort(Comparator.<JsonObject>comparingInt(this::savingsPercent).reversed());
        return sale;
    }

    private List<JsonObject> topCategories(JsonObject data) {
        List<JsonObject> top = new ArrayList<>();
        for (JsonElement category : data.getAsJsonArray("categories")) {
            if (!category.getAsJsonObject().has("parent")) {
                top.add(category.getAsJsonObject());
            }
        }
        return top;
    }

    private JsonObject category(JsonObject data, String id) {
        for (JsonElement category : data.getAsJsonArray("categories")) {
            if (id(category.getAsJsonObject()).equals(id)) {
                return category.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject topCategory(JsonObject data, String id) {
        JsonObject category = category(data, id);
        while (category != null && category.has("parent")) {
            category = category(data, category.get("parent").getAsString());
        }
        return category;
    }

    /** The id of the top category the product lies in ("" when its category is unknown). */
    private String department(JsonObject data, JsonObject product) {
        JsonObject top = topCategory(data, product.get("category").getAsString());
        return top == null ? "" : id(top);
    }

    /** Whether the product's category is the given one or lies below it. */
    private boolean inCategory(JsonObject data, JsonObject product, String categoryId) {
        JsonObject category = category(data, product.get("category").getAsString());
        while (category != null) {
            if (id(category).equals(categoryId)) {
                return true;
            }
            category = category.has("parent") ? category(data, category.get("parent").getAsString()) : null;
        }
        return false;
    }

    /** The store nearest to a zip code of data.json; null for a zip code it doesn't know. */
    private JsonObject nearestStore(JsonObject data, String zipCode) {
        JsonObject zip = null;
        for (JsonElement element : data.getAsJsonArray("zipCodes")) {
            if (element.getAsJsonObject().get("zipCode").getAsString().equals(zipCode)) {
                zip = element.getAsJsonObject();
            }
        }
        if (zip == null) {
            return null;
        }
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement element : data.getAsJsonArray("stores")) {
            JsonObject store = element.getAsJsonObject();
            double dLat = store.get("lat").getAsDouble() - zip.get("lat").getAsDouble();
            double dLon = (store.get("lon").getAsDouble() - zip.get("lon").getAsDouble())
                    * Math.cos(Math.toRadians(zip.get("lat").getAsDouble()));
            double distance = dLat * dLat + dLon * dLon;
            if (distance < best) {
                best = distance;
                nearest = store;
            }
        }
        return nearest;
    }

    private int stock(JsonObject product, String storeNumber) {
        JsonObject stock = product.getAsJsonObject("stock");
        return stock != null && stock.has(storeNumber) ? stock.get(storeNumber).getAsInt() : 0;
    }

    private int savingsPercent(JsonObject product) {
        double regular = regularPrice(product);
        return regular <= 0 ? 0 : (int) Math.round((regular - salePrice(product)) * 100 / regular);
    }

    private double regularPrice(JsonObject product) {
        return product.get("regularPrice").getAsDouble();
    }

    private double salePrice(JsonObject product) {
        return product.has("salePrice") ? product.get("salePrice").getAsDouble() : regularPrice(product);
    }

    private double rating(JsonObject product) {
        return product.has("rating") ? product.get("rating").getAsDouble() : 0;
    }

    private static String id(JsonObject category) {
        return category.get("id").getAsString();
    }

    private static String name(JsonObject object) {
        return object == null ? "" : object.get("name").getAsString();
    }

    private static String partNumber(JsonObject product) {
        return product.get("partNumber").getAsString();
    }

    /** The picture's name: the "image" field, else one made from the part number or category id. */
    private static String image(JsonObject object) {
        if (object == null) {
            return "placeholder";
        }
        if (object.has("image")) {
            return object.get("image").getAsString();
        }
        return object.has("partNumber") ? "product-" + partNumber(object) : "category-" + id(object);
    }

    private static String imageUrl(String name) {
        return IMAGES + name + ".png";
    }

    /** The site's page of a product, in the form the app opens natively: .../<name>/p-<part number>. */
    private static String productUrl(JsonObject product) {
        return StandInBackend.SITE + slug(name(product)) + "/p-" + partNumber(product);
    }

    /** The site's page of a department: .../<name>/b-<id>. */
    private static String categoryUrl(JsonObject category) {
        return category == null ? StandInBackend.SITE : StandInBackend.SITE + slug(name(category)) + "/b-" + id(category);
    }

    private static String slug(String name) {
        return name.toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    private static String price(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    private static String money(double amount) {
        return "$" + String.format(Locale.US, "%,.2f", amount);
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }
}
