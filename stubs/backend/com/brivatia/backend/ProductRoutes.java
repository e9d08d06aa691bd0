/*
 * Part of the stand-in backend (see StandInBackend): the product page's services. Product details
 * (/v3/products/details/{id}) are built from a product of data.json: a plain or variant product as a softhard
 * detail, one with "bundle" groups as a collection detail. A variant's part number answers with its parent
 * product. Prices of a variant (/v2/onlinePrice/price), stock per store (/v3/inventory/check), showroom stores
 * and the vehicles a part fits (/v1/automotive/...) come from the same data; an unknown id gets the 404 error
 * shape that the app's parser reads.
 */
package com.brivatia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class ProductRoutes implements StandInBackend.Routes {

    private static final String SITE = "http://127.0.0.1:" + StandInBackend.PORT + "/";
    private static final String IMAGES = SITE + "images/";
    private static final String DETAILS = "/sal/v3/products/details/";

    @Override
    public StandInBackend.Response answer(StandInBackend.Request request, JsonObject data) {
        String path = request.path;
        if ("GET".equals(request.method) && path.startsWith(DETAILS)) {
            return details(data, request.rest(DETAILS), request.param("zipCode", ""));
        }
        if ("POST".equals(request.method) && path.equals("/admin/products/withdraw")) {
            return withdraw(data, JsonParser.parseString(request.body).getAsJsonObject());
        }
        if ("GET".equals(request.method) && path.equals("/asap/mobile/pdpbanner.json")) {
            return StandInBackend.Response.json(pdpBanners(data));
        }
        return null;
    }

    // ---- product details

    /** The details of a product, or of the parent of a variant; the 404 error shape for an unknown id. */
    private StandInBackend.Response details(JsonObject data, String id, String zipCode) {
        JsonObject product = product(data, id);
        if (product == null) {
            return error(404, "PDP_404", "Product not found: " + id);
        }
        JsonObject productDetail = new JsonObject();
        JsonArray list = new JsonArray();
        if (product.has("bundle")) {
            list.add(collection(data, product));
            productDetail.add("collectionProductDetails", list);
        } else {
            list.add(softhard(data, product, zipCode));
            productDetail.add("softhardProductdetails", list);
        }
        JsonObject body = new JsonObject();
        body.addProperty("stopSale", false);
        body.addProperty("showRoomEligible", product.has("showroom") && product.get("showroom").getAsBoolean());
        body.add("productDetail", productDetail);
        return StandInBackend.Response.json(body);
    }

    /** A plain, variant, automotive or marketplace product as the page's softhard detail. */
    private JsonObject softhard(JsonObject data, JsonObject product, String zipCode) {
        JsonObject detail = new JsonObject();
        common(data, product, detail);
        detail.addProperty("rating", String.valueOf(number(product, "rating")));
        detail.addProperty("numReview", String.valueOf(product.get("reviewCount").getAsInt()));
        detail.addProperty("shortDescription", text(product, "description"));
        detail.addProperty("longDescription", text(product, "longDescription"));
        detail.addProperty("subscrptnElig", "false");
        detail.add("specification", specifications(product));
        detail.add("hierarchies", hierarchies(data, product));
        JsonObject identity = new JsonObject();
        identity.addProperty("sSin", partNumber(product));
        identity.addProperty("uId", partNumber(product));
        detail.add("identity", identity);
        JsonObject seller = new JsonObject();
        String soldBy = product.has("seller") ? product.get("seller").getAsString() : "Brivatia";
        seller.addProperty("soldBy", soldBy);
        seller.addProperty("sellerName", soldBy);
        seller.addProperty("sellerId", soldBy.toLowerCase(Locale.US));
        seller.add("aggregatorId", JsonNull.INSTANCE);
        seller.addProperty("itemCondition", "New");
        seller.addProperty("merchantType", "Brivatia".equalsIgnoreCase(soldBy) ? "1P" : "3P");
        detail.add("defaultSeller", seller);
        boolean inStock = totalStock(product) > 0;
        detail.addProperty("inStockInd", inStock);
        detail.addProperty("webStatusInd", true);
        detail.add("arrivalMethods", arrivalMethods(product));
        detail.addProperty("productVariant", product.has("variants") ? "VARIATION" : "NONE");
        detail.addProperty("mfgPartNum", partNumber(product).substring(3, 8));
        detail.addProperty("mModelNum", partNumber(product).substring(3, 8));
        detail.addProperty("catEntryId", partNumber(product));
        detail.addProperty("ksn", partNumber(product).substring(3));
        detail.addProperty("distributionCenter", "");
        detail.addProperty("marketPlaceItemInd", !"Brivatia".equalsIgnoreCase(soldBy));
        detail.addProperty("freeShippingEligInd", salePrice(product) >= 49);
        detail.addProperty("ecoRebatesInd", product.has("ecoRebate"));
        detail.addProperty("automotiveFitmentInd", product.has("fits"));
        detail.addProperty("autoDivisionInd", product.has("fits"));
        detail.addProperty("giftEligible", true);
        detail.addProperty("layawayInd", product.has("layaway") && product.get("layaway").getAsBoolean());
        detail.addProperty("sywRdmElig", true);
        detail.addProperty("seoUrl", productUrl(product));
        return detail;
    }

    /** A bundle as the page's collection detail. */
    private JsonObject collection(JsonObject data, JsonObject product) {
        JsonObject detail = new JsonObject();
        common(data, product, detail);
        return detail;
    }

    /** The fields of GenericProductDetail: names, images and prices. */
    private void common(JsonObject data, JsonObject product, JsonObject detail) {
        detail.addProperty("partNum", partNumber(product));
        detail.addProperty("descriptionName", name(product));
        detail.addProperty("brandName", product.get("brand").getAsString());
        detail.addProperty("storeId", "10153");
        JsonArray images = new JsonArray();
        for (String image : images(product)) {
            images.add(imageUrl(image));
        }
        detail.addProperty("mainImageUrl", images.get(0).getAsString());
        detail.add("imageUrls", images);
        JsonArray videos = new JsonArray();
        if (product.has("video")) {
            videos.add(product.get("video").getAsString());
            detail.addProperty("mainVideoURL", product.get("video").getAsString());
        }
        detail.add("videoUrls", videos);
        detail.addProperty("regularPrice", price(regularPrice(product)));
        detail.addProperty("salePrice", price(salePrice(product)));
        detail.add("price", priceModel(product, regularPrice(product), salePrice(product)));
        detail.addProperty("onlineOnlyPrice", product.has("onlineOnly") && product.get("onlineOnly").getAsBoolean());
        detail.addProperty("hotbuyInd", product.has("hotBuy"));
        detail.addProperty("vendorStockNo", partNumber(product).substring(3, 8));
    }

    /** The price block: regular and final price with their display texts, and the saving. */
    private JsonObject priceModel(JsonObject product, double regular, double sale) {
        JsonObject price = new JsonObject();
        price.addProperty("ssin", partNumber(product));
        price.addProperty("regularPrice", price(regular));
        price.addProperty("regularPriceDisplay", money(regular));
        price.addProperty("finalPrice", price(sale));
        price.addProperty("finalPriceDisplay", money(sale));
        if (sale < regular) {
            price.addProperty("savings", price(regular - sale));
            price.addProperty("savingsDisplay", money(regular - sale));
            price.addProperty("savingsPercent", String.valueOf(Math.round((regular - sale) * 100 / regular)));
            price.addProperty("savingsPercentDisplay", Math.round((regular - sale) * 100 / regular) + "%");
            price.addProperty("savingsLabel", "You save");
        }
        return price;
    }

    /** Specification groups: {"Dimensions": {"Width": "24 in."}} as label and "Name: value" lines. */
    private JsonArray specifications(JsonObject product) {
        JsonArray groups = new JsonArray();
        if (product.has("specifications")) {
            for (Map.Entry<String, JsonElement> group : product.getAsJsonObject("specifications").entrySet()) {
                JsonArray attributes = new JsonArray();
                for (Map.Entry<String, JsonElement> attribute : group.getValue().getAsJsonObject().entrySet()) {
                    attributes.add(attribute.getKey() + ": " + attribute.getValue().getAsString());
                }
                JsonObject spec = new JsonObject();
                spec.addProperty("label", group.getKey());
                spec.add("attributes", attributes);
                groups.add(spec);
            }
        }
        return groups;
    }

    /** The product's department and category, top first. */
    private JsonObject hierarchies(JsonObject data, JsonObject product) {
        List<JsonObject> path = new ArrayList<>();
        JsonObject category = category(data, product.get("category").getAsString());
        while (category != null) {
            path.add(0, category);
            category = category.has("parent") ? category(data, category.get("parent").getAsString()) : null;
        }
        JsonArray levels = new JsonArray();
        int level = 1;
        for (JsonObject entry : path) {
            JsonObject hierarchy = new JsonObject();
            hierarchy.addProperty("id", level++);
            hierarchy.addProperty("name", name(entry));
            hierarchy.addProperty("seoURL", SITE + slug(name(entry)) + "/b-" + entry.get("id").getAsString());
            levels.add(hierarchy);
        }
        JsonObject hierarchies = new JsonObject();
        hierarchies.add("specificHierarchy", levels);
        return hierarchies;
    }

    /** Ship to home for any product in stock; store pickup where a store has it; delivery for big items. */
    private JsonArray arrivalMethods(JsonObject product) {
        JsonArray methods = new JsonArray();
        if (totalStock(product) > 0) {
            methods.add("SHIP");
            methods.add("SPU");
        }
        if (product.has("delivery") && product.get("delivery").getAsBoolean()) {
            methods.add("DDC");
        }
        return methods;
    }

    /** The product page's promo banners of data.json's "pdpBanners" (start and end dates, image, link). */
    private JsonObject pdpBanners(JsonObject data) {
        JsonArray banners = data.has("pdpBanners") ? data.getAsJsonArray("pdpBanners") : new JsonArray();
        JsonObject android = new JsonObject();
        for (String brand : new String[]{"brivatia", "sears"}) {
            JsonObject store = new JsonObject();
            store.add("banners", banners);
            android.add(brand, store);
        }
        JsonObject body = new JsonObject();
        body.add("android", android);
        return body;
    }

    /** An admin takes a product out of the catalogue: {"partNumber": ...}. */
    private StandInBackend.Response withdraw(JsonObject data, JsonObject body) {
        JsonArray products = data.getAsJsonArray("products");
        for (int i = 0; i < products.size(); i++) {
            if (partNumber(products.get(i).getAsJsonObject()).equals(body.get("partNumber").getAsString())) {
                products.remove(i);
                return StandInBackend.Response.json(body);
            }
        }
        return StandInBackend.Response.notFound("unknown product");
    }

    // ---- the catalogue

    /** The product of that part number, or the parent of the variant of that part number. */
    static JsonObject product(JsonObject data, String partNumber) {
        for (JsonElement element : data.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            if (partNumber(product).equals(partNumber)) {
                return product;
            }
            if (product.has("variants")) {
                for (JsonElement variant : product.getAsJsonArray("variants")) {
                    if (partNumber(variant.getAsJsonObject()).equals(partNumber)) {
                        return product;
                    }
                }
            }
        }
        return null;
    }

    private static JsonObject category(JsonObject data, String id) {
        for (JsonElement category : data.getAsJsonArray("categories")) {
            if (category.getAsJsonObject().get("id").getAsString().equals(id)) {
                return category.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<String> images(JsonObject product) {
        List<String> images = new ArrayList<>();
        images.add(product.has("image") ? product.get("image").getAsString() : "product-" + partNumber(product));
        if (product.has("moreImages")) {
            for (JsonElement image : product.getAsJsonArray("moreImages")) {
                images.add(image.getAsString());
            }
        }
        return images;
    }

    private static int totalStock(JsonObject product) {
        int total = 0;
        if (product.has("stock")) {
            for (Map.Entry<String, JsonElement> store : product.getAsJsonObject("stock").entrySet()) {
                total += store.getValue().getAsInt();
            }
        }
        return total;
    }

    /** The error shape the app's parser reads: the status, and responseStatus with an error code and message. */
    static StandInBackend.Response error(int status, String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("errorCode", code);
        error.addProperty("errorMessage", message);
        JsonObject body = new JsonObject();
        body.add("responseStatus", error);
        return new StandInBackend.Response(status, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static double regularPrice(JsonObject product) {
        return product.get("regularPrice").getAsDouble();
    }

    private static double salePrice(JsonObject product) {
        return product.has("salePrice") ? product.get("salePrice").getAsDouble() : regularPrice(product);
    }

    private static double number(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsDouble() : 0;
    }

    static String partNumber(JsonObject product) {
        return product.get("partNumber").getAsString();
    }

    private static String name(JsonObject object) {
        return object.get("name").getAsString();
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    private static String imageUrl(String name) {
        return IMAGES + name + ".png";
    }

    private static String productUrl(JsonObject product) {
        return SITE + slug(name(product)) + "/p-" + partNumber(product);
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
}
