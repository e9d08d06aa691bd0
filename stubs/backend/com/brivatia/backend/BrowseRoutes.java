/*
 * Part of the stand-in backend (see StandInBackend): browsing the catalogue's category tree in data.json.
 * - departments (/v3/products/browse/departments): the top categories, those with products on sale first
 *   (ranked, "Featured"), the others with rank 0;
 * - a category's children (/v3/products/browse/category?catGroupId=): a child with children of its own opens the
 *   next level (Browse_LP), a leaf opens its landing page (LandingPg, with its ASAP page); the same children as the
 *   product hierarchy (V2: parent and top node, leaf or not), which a home category tile reads (no children: the
 *   tile opens the category's search results); an unknown id is a 404;
 * - the ASAP landing page of a category (content.store.example/content/mobile/<brand>/en_us/category/<id>.html):
 *   HTML with the category's name and its products, best rated first.
 */
package com.brivatia.backend;

import com.brivatia.backend.SearchRoutes.Catalogue;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class BrowseRoutes implements StandInBackend.Routes {

    static final String DEPARTMENTS = "/sal/v3/products/browse/departments";
    static final String CATEGORY = "/sal/v3/products/browse/category";
    /** Where AsapBuilder finds its pages: ASAP_URL is https://content.store.example/content/mobile/<brand>/en_us. */
    static final String LANDING = "/category/";
    static final String ASAP_PATH = "category/";

    @Override
    public StandInBackend.Response answer(StandInBackend.Request request, JsonObject data) {
        if (!"GET".equals(request.method)) {
            return null;
        }
        if (request.path.equals(DEPARTMENTS)) {
            return StandInBackend.Response.json(departments(data));
        }
        if (request.path.equals(CATEGORY)) {
            JsonObject category = Catalogue.category(data, request.param("catGroupId", ""));
            return category == null ? SearchRoutes.error(404, "unknown category: " + request.param("catGroupId", ""))
                    : StandInBackend.Response.json(children(data, category));
        }
        if (request.path.startsWith("/content/mobile/") && request.path.contains(LANDING)
                && request.path.endsWith(".html")) {
            String id = request.path.substring(request.path.lastIndexOf('/') + 1, request.path.length() - ".html".length());
            JsonObject category = Catalogue.category(data, id);
            return category == null ? StandInBackend.Response.notFound("no landing page: " + id) : landing(data, category);
        }
        return null;
    }

    private JsonObject departments(JsonObject data) {
        JsonArray departments = new JsonArray();
        int rank = 1;
        List<JsonObject> tops = new ArrayList<>();
        for (JsonObject category : Catalogue.categories(data)) {
            if (!category.has("parent")) {
                tops.add(category);
            }
        }
        for (JsonObject top : tops) {
            boolean onSale = false;
            for (JsonObject product : Catalogue.products(data)) {
                onSale |= Catalogue.inCategory(data, product, Catalogue.id(top)) && Catalogue.savingsPercent(product) > 0;
            }
            JsonObject department = new JsonObject();
            department.addProperty("displayName", Catalogue.name(top));
            department.addProperty("catGroupId", Catalogue.id(top));
            department.addProperty("verticalName", Catalogue.name(top));
            department.addProperty("rank", onSale ? String.valueOf(rank++) : "0");
            department.addProperty("experienceName", "Browse_LP");
            department.addProperty("seoURL", "/" + Catalogue.slug(Catalogue.name(top)) + "/b-" + Catalogue.id(top));
            departments.add(department);
        }
        JsonObject navigation = new JsonObject();
        navigation.add("departments", departments);
        JsonObject body = new JsonObject();
        body.add("globalNavigation", navigation);
        return body;
    }

    private JsonObject children(JsonObject data, JsonObject parent) {
        JsonArray childNodes = new JsonArray();
        JsonArray hierarchy = new JsonArray();
        for (JsonObject child : Catalogue.children(data, parent)) {
            boolean leaf = Catalogue.children(data, child).isEmpty();
            JsonObject level = new JsonObject();
            level.addProperty("catgroupId", Catalogue.id(child));
            level.addProperty("displayName", Catalogue.name(child));
            level.addProperty("parentNode", Catalogue.id(parent));
            level.addProperty("topNode", Catalogue.id(top(data, parent)));
            level.addProperty("leafNodeInd", leaf);
            hierarchy.add(level);
            JsonObject node = new JsonObject();
            node.addProperty("catgroupId", Catalogue.id(child));
            node.addProperty("displayName", Catalogue.name(child));
            node.addProperty("categoryName", Catalogue.name(child));
            node.addProperty("experienceName", leaf ? "LandingPg" : "Browse_LP");
            node.addProperty("seoURL", "/" + Catalogue.slug(Catalogue.name(child)) + "/b-" + Catalogue.id(child));
            node.addProperty("seoNodeName", Catalogue.slug(Catalogue.name(child)));
            node.addProperty("asapURL", leaf ? "/" + ASAP_PATH + Catalogue.id(child) + ".html" : "");
            childNodes.add(node);
        }
        JsonObject current = new JsonObject();
        current.addProperty("categoryName", Catalogue.name(parent));
        current.add("childNodes", childNodes);
        JsonObject navigation = new JsonObject();
        navigation.add("currentNode", current);
        JsonObject browse = new JsonObject();
        browse.add("globalNavigation", navigation);
        JsonObject hierarchyNode = new JsonObject();
        hierarchyNode.add("childNodes", hierarchy);
        JsonObject hierarchyNavigation = new JsonObject();
        hierarchyNavigation.add("currentNode", hierarchyNode);
        JsonObject browseV2 = new JsonObject();
        browseV2.add("globalNavigation", hierarchyNavigation);
        JsonObject body = new JsonObject();
        body.add("categoryBrowseRespV3", browse);
        body.add("categoryBrowseRespV2", browseV2);
        return body;
    }

    /** The department the category lies in (the category itself at the top). */
    private static JsonObject top(JsonObject data, JsonObject category) {
        while (category.has("parent")) {
            category = Catalogue.category(data, category.get("parent").getAsString());
        }
        return category;
    }

    private StandInBackend.Response landing(JsonObject data, JsonObject category) {
        List<JsonObject> products = new ArrayList<>();
        for (JsonObject product : Catalogue.products(data)) {
            if (Catalogue.inCategory(data, product, Catalogue.id(category))) {
                products.add(product);
            }
        }
        products.sort(Comparator.comparingDouble(Catalogue::rating).reversed());
        StringBuilder html = new StringBuilder("<html><body><h1>").append(escape(Catalogue.name(category)))
                .append("</h1><ul>");
        for (JsonObject product : products) {
            html.append("<li><a href=\"").append(Catalogue.seoUrl(data, product)).append("\">")
                    .append(escape(Catalogue.text(product, "brand") + " " + Catalogue.name(product))).append("</a> ")
                    .append(Catalogue.money(Catalogue.salePrice(product))).append("</li>");
        }
        html.append("</ul></body></html>");
        return new StandInBackend.Response(200, "text/html", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
    }
}
