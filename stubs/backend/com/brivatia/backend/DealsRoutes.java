/*
 * Part of the stand-in backend (see StandInBackend): the deals of the catalogue in data.json (its products on sale).
 * - the promo feed (asap_core_url + asap_deal_promo_path / asap_deal_sal_path): per store brand, the promos by key
 *   (DEALS_OF_THE_DAY: every deal; <DEPARTMENT>_DEALS: one department's), each with its feed number, title and query;
 * - the deals of a feed (/v2/dod/getdeals): the products on sale that the feed and the request's department,
 *   category, brand and price (min-max) select, sorted by sortBy, from start to end, with the filters (department,
 *   category, brandName) counted over the feed's deals; an unknown feed is a 404.
 */
package com.brivatia.backend;

import com.brivatia.backend.SearchRoutes.Catalogue;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class DealsRoutes implements StandInBackend.Routes {

    static final String FEED = "/asap/mobile/deal";
    static final String DEALS = "/sal/v2/dod/getdeals";
    /** The feed of all deals; a department's feed is this number plus the department's place among them. */
    static final int ALL_DEALS_FEED = 681;

    @Override
    public StandInBackend.Response answer(StandInBackend.Request request, JsonObject data) {
        if (!"GET".equals(request.method)) {
            return null;
        }
        if (request.path.equals(FEED + "promo.json") || request.path.equals(FEED + "sal.json")) {
            return StandInBackend.Response.json(feed(data));
        }
        if (request.path.equals(DEALS)) {
            return deals(data, request);
        }
        return null;
    }

    private JsonObject feed(JsonObject data) {
        JsonObject promos = new JsonObject();
        promos.add("DEALS_OF_THE_DAY", promo(ALL_DEALS_FEED, "Deals of the Day", ""));
        promos.add("PROMO_DEFAULT", promo(ALL_DEALS_FEED, "Hot Deals", ""));
        List<JsonObject> departments = departments(data);
        for (int i = 0; i < departments.size(); i++) {
            String name = Catalogue.name(departments.get(i));
            promos.add(Catalogue.id(departments.get(i)).toUpperCase(Locale.US).replace('-', '_') + "_DEALS",
                    promo(ALL_DEALS_FEED + 1 + i, name + " Deals", "department=" + name));
        }
        JsonArray brand = new JsonArray();
        brand.add(promos);
        JsonObject body = new JsonObject();
        body.add("brivatiaFeed", brand);
        body.add("searsFeed", brand);
        return body;
    }

    private JsonObject promo(int feed, String title, String query) {
        JsonObject promo = new JsonObject();
        promo.addProperty("feed_no", String.valueOf(feed));
        promo.addProperty("title", title);
        promo.addProperty("query", query);
        return promo;
    }

    private StandInBackend.Response deals(JsonObject data, StandInBackend.Request request) {
        int feed = Catalogue.number(request.param("feed", ""), -1);
        List<JsonObject> departments = departments(data);
        if (feed < ALL_DEALS_FEED || feed > ALL_DEALS_FEED + departments.size()) {
            return SearchRoutes.error(404, "no such deals feed: " + request.param("feed", ""));
        }
        List<JsonObject> feedDeals = new ArrayList<>();
        for (JsonObject product : Catalogue.products(data)) {
            if (Catalogue.savingsPercent(product) > 0 && (feed == ALL_DEALS_FEED || Catalogue.inCategory(data, product,
                    Catalogue.id(departments.get(feed - ALL_DEALS_FEED - 1))))) {
                feedDeals.add(product);
            }
        }
        List<JsonObject> selected = new ArrayList<>();
        for (JsonObject product : feedDeals) {
            if (matches(request.param("department", ""), department(data, product))
                    && matches(request.param("category", ""), category(data, product))
                    && matches(request.param("brand", request.param("brandName", "")), Catalogue.text(product, "brand"))
                    && inPrice(request.param("price", ""), Catalogue.salePrice(product))) {
                selected.add(product);
            }
        }
        switch (request.param("sortBy", "FEATURED_DEALS")) {
            case "PRICE_LOW_TO_HIGH":
                selected.sort(Comparator.comparingDouble(Catalogue::salePrice));
                break;
            case "PRICE_HIGH_TO_LOW":
                selected.sort(Comparator.comparingDouble(Catalogue::salePrice).reversed());
                break;
            case "RATING_HIGH_TO_LOW":
                selected.sort(Comparator.comparingDouble(Catalogue::rating).reversed());
                break;
            default:
                selected.sort(Comparator.<JsonObject>comparingInt(Catalogue::savingsPercent).reversed());
                break;
        }
        int start = Catalogue.number(request.param("start", "0"), 0);
        int end = Catalogue.number(request.param("end", "20"), 20);
        JsonArray deals = new JsonArray();
        for (int i = Math.max(0, start); i < selected.size() && i < end; i++) {
            deals.add(deal(data, selected.get(i)));
        }
        JsonArray filters = new JsonArray();
        filters.add(filter("department", feedDeals, product -> department(data, product)));
        filters.add(filter("category", feedDeals, product -> category(data, product)));
        filters.add(filter("brandName", feedDeals, product -> Catalogue.text(product, "brand")));
        JsonObject body = new JsonObject();
        body.add("deals", deals);
        body.add("filters", filters);
        body.addProperty("totalCount", selected.size());
        return StandInBackend.Response.json(body);
    }

    private JsonObject deal(JsonObject data, JsonObject product) {
        JsonObject deal = new JsonObject();
        deal.addProperty("partNum", Catalogue.partNumber(product));
        deal.addProperty("itemPartNum", Catalogue.partNumber(product));
        deal.addProperty("descriptionName", Catalogue.text(product, "brand") + " " + Catalogue.name(product));
        deal.addProperty("brandName", Catalogue.text(product, "brand"));
        deal.addProperty("salePrice", Catalogue.price(Catalogue.salePrice(product)));
        deal.addProperty("regularPrice", Catalogue.price(Catalogue.regularPrice(product)));
        deal.addProperty("savings", Catalogue.price(Catalogue.regularPrice(product) - Catalogue.salePrice(product)));
        deal.addProperty("rating", String.valueOf(Catalogue.rating(product)));
        deal.addProperty("mainImageUrl", Catalogue.imageUrl(Catalogue.text(product, "image")));
        deal.addProperty("department", department(data, product));
        deal.addProperty("category", category(data, product));
        deal.addProperty("soldBy", Catalogue.seller(product));
        deal.addProperty("link", Catalogue.seoUrl(data, product));
        deal.addProperty("inStock", true);
        deal.addProperty("dealType", "DOD");
        return deal;
    }

    private JsonObject filter(String name, List<JsonObject> deals, java.util.function.Function<JsonObject, String> of) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject deal : deals) {
            counts.merge(of.apply(deal), 1, Integer::sum);
        }
        JsonArray values = new JsonArray();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            JsonObject value = new JsonObject();
            value.addProperty("label", entry.getKey());
            value.addProperty("count", entry.getValue());
            value.addProperty("checked", false);
            values.add(value);
        }
        JsonObject filter = new JsonObject();
        filter.addProperty("name", name);
        filter.add("values", values);
        return filter;
    }

    /** Top categories that hold a product on sale, in catalogue order. */
    private List<JsonObject> departments(JsonObject data) {
        List<JsonObject> departments = new ArrayList<>();
        for (JsonObject category : Catalogue.categories(data)) {
            boolean onSale = false;
            for (JsonObject product : Catalogue.products(data)) {
                onSale |= Catalogue.savingsPercent(product) > 0 && Catalogue.inCategory(data, product, Catalogue.id(category));
            }
            if (!category.has("parent") && onSale) {
                departments.add(category);
            }
        }
        return departments;
    }

    private String department(JsonObject data, JsonObject product) {
        JsonObject category = Catalogue.category(data, Catalogue.text(product, "category"));
        while (category != null && category.has("parent")) {
            category = Catalogue.category(data, category.get("parent").getAsString());
        }
        return Catalogue.name(category);
    }

    private String category(JsonObject data, JsonObject product) {
        return Catalogue.name(Catalogue.category(data, Catalogue.text(product, "category")));
    }

    /** An empty choice lets everything pass; several values are joined by '|' or ','. */
    private static boolean matches(String asked, String value) {
        return asked.isEmpty() || Arrays.stream(asked.split("[|,]")).anyMatch(one -> one.trim().equalsIgnoreCase(value));
    }

    private static boolean inPrice(String range, double price) {
        String[] bounds = range.replace("$", "").split("-");
        return bounds.length != 2 || (price >= Catalogue.decimal(bounds[0], 0) && price <= Catalogue.decimal(bounds[1], 1e9));
    }
}
