/*
 * Part of the stand-in backend (see StandInBackend): layaway. The landing screen's banner and program details
 * (ASAP) come from data.json's "layaway" section (a banner shows between its start and end dates); a scanned
 * barcode (UPC or part number) is looked up in the catalogue, and an item that may go on layaway ("layaway": true)
 * is added to the signed-in member's "layaway" list.
 */
package com.brivatia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class LayawayRoutes implements StandInBackend.Routes {

    private static final String SCAN = "/v1/products/scan/";
    private static final String SITE = "http://127.0.0.1:" + StandInBackend.PORT + "/";
    private static final String[] BRANDS = {"brivatia", "sears"};

    private final MemberSession session;

    LayawayRoutes(MemberSession session) {
        this.session = session;
    }

    @Override
    public synchronized StandInBackend.Response answer(StandInBackend.Request request, JsonObject data) {
        JsonObject layaway = data.getAsJsonObject("layaway");
        if ("GET".equals(request.method) && request.path.equals("/asap/mobile/layawaybanner.json")) {
            JsonArray banners = new JsonArray();
            for (JsonElement element : layaway.getAsJsonArray("banners")) {
                JsonObject banner = element.getAsJsonObject().deepCopy();
                banner.addProperty("imageUrl", SITE + "images/" + banner.remove("image").getAsString() + ".png");
                banner.addProperty("clickAction", StandInBackend.SITE + banner.get("clickAction").getAsString());
                banners.add(banner);
            }
            JsonObject brand = new JsonObject();
            brand.add("banners", banners);
            JsonObject android = new JsonObject();
            for (String name : BRANDS) {
                android.add(name, brand);
            }
            JsonObject body = new JsonObject();
            body.add("android", android);
            return StandInBackend.Response.json(body);
        }
        if ("GET".equals(request.method) && request.path.equals("/asap/mobile/layawaydetails.json")) {
            JsonObject brand = new JsonObject();
            brand.addProperty("programDetails", layaway.get("programDetails").getAsString());
            JsonObject body = new JsonObject();
            for (String name : BRANDS) {
                body.add(name, brand);
            }
            return StandInBackend.Response.json(body);
        }
        if ("GET".equals(request.method) && request.path.startsWith(SCAN)) {
            JsonObject product = product(data, request.rest(SCAN));
            if (product == null) {
                return MemberSession.error(404, "product.not.found", "No product for the barcode " + request.rest(SCAN) + ".");
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("partNum", product.get("partNumber").getAsString());
            detail.addProperty("descriptionName", product.get("brand").getAsString() + " " + product.get("name").getAsString());
            detail.addProperty("catEntryId", "ce-" + product.get("partNumber").getAsString());
            detail.addProperty("storeId", "10153");
            detail.addProperty("mainImageUrl", SITE + "images/" + product.get("image").getAsString() + ".png");
            double price = product.has("salePrice") ? product.get("salePrice").getAsDouble() : product.get("regularPrice").getAsDouble();
            detail.addProperty("salePrice", String.format(java.util.Locale.US, "%.2f", price));
            detail.addProperty("layawayInd", product.has("layaway") && product.get("layaway").getAsBoolean());
            JsonObject seller = new JsonObject();
            seller.addProperty("soldBy", product.has("soldBy") ? product.get("soldBy").getAsString() : "Brivatia");
            detail.add("defaultSeller", seller);
            JsonArray arrival = new JsonArray();
            arrival.add("pickup");
            detail.add("arrivalMethods", arrival);
            JsonArray details = new JsonArray();
            details.add(detail);
            JsonObject productDetail = new JsonObject();
            productDetail.add("softhardProductdetails", details);
            JsonObject body = new JsonObject();
            body.add("productDetail", productDetail);
            return StandInBackend.Response.json(body);
        }
        if ("POST".equals(request.method) && request.path.equals("/sal/v1/layaway/add")) {
            JsonObject member = session.member(data);
            if (member == null) {
                return MemberSession.error(401, "invalid.session", "Please sign in to start a layaway.");
            }
            JsonObject item = MemberSession.object(request.body);
            JsonObject product = product(data, MemberSession.text(item, "partNum"));
            if (product == null || !product.has("layaway") || !product.get("layaway").getAsBoolean()) {
                return MemberSession.error(400, "not.eligible", "This item can't be put on layaway.");
            }
            if (!member.has("layaway")) {
                member.add("layaway", new JsonArray());
            }
            member.getAsJsonArray("layaway").add(product.get("partNumber").getAsString());
            JsonObject body = new JsonObject();
            body.addProperty("status", "added");
            body.addProperty("itemCount", member.getAsJsonArray("layaway").size());
            return StandInBackend.Response.json(body);
        }
        return null;
    }

    /** The product with that part number or UPC. */
    private static JsonObject product(JsonObject data, String code) {
        for (JsonElement element : data.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            if (product.get("partNumber").getAsString().equals(code) || MemberSession.text(product, "upc").equals(code)) {
                return product;
            }
        }
        return null;
    }
}
