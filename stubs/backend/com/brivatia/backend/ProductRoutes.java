/*
 * Part of the stand-in backend (see StandInBackend): the product page's services. Product details
 * (/v3/products/details/{id}) are built from a product of data.json: a plain or variant product as a softhard
 * detail, one with "bundle" groups as a collection detail. A variant's part number answers with its parent
 * product. Prices of a variant (/v2/onlinePrice/price), stock per store (/v3/inventory/check), showroom stores
 * (/v2/inventory/showroomeligible: the product's "showrooms" near the zip code)
 * and the vehicles a part fits (/v1/automotive/...) come from the same data; an unknown id gets the 404 error
 * shape that the app's parser reads. The promo service's recently viewed items (/tec/api/promo/pma, location
 * "yikes") are the products whose details were served to the member of the uid asked (MemberSession tells whose
 * page it was), or with no uid to the guest, latest first.
 */
package com.brivatia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class ProductRoutes implements StandInBackend.Routes {

    private static final String SITE = "http://127.0.0.1:" + StandInBackend.PORT + "/";
    private static final String IMAGES = SITE + "images/";
    private static final String DETAILS = "/sal/v3/products/details/";
    /** Stores a page of the store finder holds. */
    private static final int STORE_PAGE = 5;

    private final MemberSession session;
    /** The part numbers of the products whose pages each viewer opened (a member by user id, the guest by ""). */
    private final Map<String, List<String>> viewed = new HashMap<>();

    ProductRoutes(MemberSession session) {
        this.session = session;
    }

    @Override
    public StandInBackend.Response answer(StandInBackend.Request request, JsonObject data) {
        String path = request.path;
        if ("GET".equals(request.method) && path.startsWith(DETAILS)) {
            return details(data, request.rest(DETAILS), request.param("zipCode", ""));
        }
        if ("POST".equals(request.method) && path.equals("/sal/v2/onlinePrice/price")) {
            return onlinePrice(data, JsonParser.parseString(request.body).getAsJsonObject());
        }
        if ("POST".equals(request.method) && path.equals("/sal/v3/inventory/check")) {
            return inventory(data, JsonParser.parseString(request.body).getAsJsonObject());
        }
        if ("POST".equals(request.method) && path.equals("/sal/v2/inventory/showroomeligible")) {
            return showrooms(data, JsonParser.parseString(request.body).getAsJsonObject().getAsJsonObject("request"));
        }
        if ("POST".equals(request.method) && path.equals("/admin/products/withdraw")) {
            return withdraw(data, JsonParser.parseString(request.body).getAsJsonObject());
        }
        if ("GET".equals(request.method) && path.equals("/sal/v3/products/variant/details")) {
            return variantDetails(data, request.param("itemPartNumber", request.param("uId", "")));
        }
        if ("GET".equals(request.method) && path.equals("/asap/mobile/pdpbanner.json")) {
            return StandInBackend.Response.json(pdpBanners(data));
        }
        if ("GET".equals(request.method) && path.equals("/tec/api/promo/pma")
                && "yikes".equals(request.param("location", ""))) {
            return StandInBackend.Response.json(recentlyViewed(data, request.param("uid", "")));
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
        viewed(MemberSession.text(session.member(data), "userId"), partNumber(product));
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
        body.addProperty("showRoomEligible", product.has("showrooms"));
        body.add("productDetail", productDetail);
        return StandInBackend.Response.json(body);
    }

    /** The product's seller (the store itself unless data.json names another). */
    private static JsonObject seller(JsonObject product) {
        String soldBy = product.has("seller") ? product.get("seller").getAsString() : "Brivatia";
        JsonObject seller = new JsonObject();
        seller.addProperty("soldBy", soldBy);
        seller.addProperty("sellerName", soldBy);
        seller.addProperty("sellerId", soldBy.toLowerCase(Locale.US));
        seller.add("aggregatorId", JsonNull.INSTANCE);
        seller.addProperty("itemCondition", "New");
        seller.addProperty("merchantType", "Brivatia".equalsIgnoreCase(soldBy) ? "1P" : "3P");
        return seller;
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
        String soldBy = product.has("seller") ? product.get("seller").getAsString() : "Brivatia";
        detail.add("defaultSeller", seller(product));
        boolean inStock = totalStock(product) > 0;
        detail.addProperty("inStockInd", inStock);
        detail.addProperty("webStatusInd", true);
        detail.add("arrivalMethods", arrivalMethods(product));
        detail.addProperty("productVariant", product.has("variants") ? "VARIATION"
                : product.has("hardVariants") ? "NONVARIATION" : "NONE");
        if (product.has("variants")) {
            softVariants(product, detail);
        }
        if (product.has("hardVariants")) {
            JsonArray swatches = new JsonArray();
            for (Map.Entry<String, JsonElement> choice : product.getAsJsonObject("hardVariants").entrySet()) {
                for (Map.Entry<String, JsonElement> value : choice.getValue().getAsJsonObject().entrySet()) {
                    JsonObject swatch = new JsonObject();
                    swatch.addProperty("partNum", value.getValue().getAsString());
                    swatches.add(swatch);
                }
            }
            detail.add("swatches", swatches);
        }
        detail.addProperty("mfgPartNum", partNumber(product).substring(3, 8));
        detail.addProperty("mModelNum", partNumber(product).substring(3, 8));
        detail.addProperty("catEntryId", partNumber(product));
        detail.addProperty("ksn", partNumber(product).substring(3));
        detail.addProperty("distributionCenter", "");
        detail.addProperty("marketPlaceItemInd", !"Brivatia".equalsIgnoreCase(soldBy));
        detail.addProperty("freeShippingEligInd", salePrice(product) >= 49);
        detail.addProperty("mailable", !product.has("delivery") || !product.get("delivery").getAsBoolean());
        detail.addProperty("ecoRebatesInd", product.has("ecoRebate"));
        detail.addProperty("automotiveFitmentInd", product.has("fits"));
        detail.addProperty("autoDivisionInd", product.has("fits"));
        detail.addProperty("giftEligible", true);
        detail.addProperty("layawayInd", product.has("layaway") && product.get("layaway").getAsBoolean());
        detail.addProperty("sywRdmElig", true);
        detail.addProperty("seoUrl", productUrl(product));
        SellerRoutes.pageFields(data, product, detail);
        OfferRoutes.pageFields(data, product, detail);
        return detail;
    }

    /** The variant attributes a product's variants differ in (color, size), in this order. */
    private static final String[][] VARIANT_ATTRIBUTES = {{"color", "Color"}, {"size", "Size"}};

    /**
     * Soft variants: the attribute names, each attribute's values, one uId per variant with its values, and the
     * colour swatches.
     */
    private void softVariants(JsonObject product, JsonObject detail) {
        JsonArray names = new JsonArray();
        JsonArray defining = new JsonArray();
        JsonArray swatches = new JsonArray();
        for (String[] attribute : VARIANT_ATTRIBUTES) {
            List<String> values = new ArrayList<>();
            for (JsonElement variant : product.getAsJsonArray("variants")) {
                String value = text(variant.getAsJsonObject(), attribute[0]);
                if (!value.isEmpty() && !values.contains(value)) {
                    values.add(value);
                }
            }
            if (values.isEmpty()) {
                continue;
            }
            names.add(attribute[1]);
            JsonArray attributeValues = new JsonArray();
            for (int i = 0; i < values.size(); i++) {
                JsonObject value = new JsonObject();
                value.addProperty("name", values.get(i));
                value.addProperty("sequenceNum", String.valueOf(i + 1));
                attributeValues.add(value);
                if (attribute[0].equals("color")) {
                    JsonObject swatch = new JsonObject();
                    swatch.addProperty("colorName", values.get(i));
                    swatch.addProperty("swatchUrl", imageUrl("swatch-" + slug(values.get(i))));
                    swatch.addProperty("mainImageUrl", imageUrl(images(product).get(0) + "-" + slug(values.get(i))));
                    swatches.add(swatch);
                }
            }
            JsonObject definingAttribute = new JsonObject();
            definingAttribute.add("attributeValues", attributeValues);
            defining.add(definingAttribute);
        }
        JsonArray uIds = new JsonArray();
        for (JsonElement element : product.getAsJsonArray("variants")) {
            JsonObject variant = element.getAsJsonObject();
            JsonArray values = new JsonArray();
            for (String[] attribute : VARIANT_ATTRIBUTES) {
                if (variant.has(attribute[0])) {
                    JsonObject value = new JsonObject();
                    value.addProperty("attributeName", attribute[1]);
                    value.addProperty("attributeValue", variant.get(attribute[0]).getAsString());
                    values.add(value);
                }
            }
            JsonObject uId = new JsonObject();
            uId.addProperty("uId", partNumber(variant));
            uId.addProperty("offerId", partNumber(variant));
            uId.addProperty("offerCount", "1");
            uId.addProperty("availableInd", total(stockOf(product, partNumber(variant))) > 0);
            uId.add("uIdDefiningAttributes", values);
            uIds.add(uId);
        }
        detail.add("attributeNames", names);
        detail.addProperty("attributeCount", String.valueOf(names.size()));
        detail.add("definingAttributes", defining);
        detail.add("uIds", uIds);
        detail.add("colorSwatches", swatches);
    }

    /**
     * The details of one variant (itemPartNumber): its price, stock, fulfilment and attribute values; those of
     * another seller's offer of a product are the product's own, with the offer put over them (SellerRoutes); the
     * 404 error shape for a part number that is neither.
     */
    private StandInBackend.Response variantDetails(JsonObject data, String asked) {
        JsonObject offered = SellerRoutes.offeredProduct(data, asked);
        String partNumber = offered != null ? partNumber(offered) : asked;
        JsonObject product = product(data, partNumber);
        JsonObject variant = product == null ? null : offered != null ? product : variant(product, partNumber);
        if (variant == null) {
            return error(404, "VARIANT_404", "No such variant: " + asked);
        }
        JsonObject price = itemPrice(data, partNumber);
        double regular = Double.parseDouble(price.get("regularPrice").getAsString());
        double sale = Double.parseDouble(price.get("finalPrice").getAsString());
        JsonObject details = new JsonObject();
        details.add("price", priceModel(variant, regular, sale));
        details.addProperty("regularPrice", price(regular));
        details.addProperty("salePrice", price(sale));
        details.addProperty("onlineOnlyPrice", false);
        details.addProperty("itemPartNum", partNumber);
        details.addProperty("productId", partNumber(product));
        details.addProperty("partNum", partNumber);
        details.addProperty("name", name(product));
        JsonArray names = new JsonArray();
        JsonArray values = new JsonArray();
        for (String[] attribute : VARIANT_ATTRIBUTES) {
            if (variant.has(attribute[0])) {
                names.add(attribute[1]);
                values.add(variant.get(attribute[0]).getAsString());
            }
        }
        details.add("attributeNames", names);
        details.add("skuAttributeValues", values);
        int units = total(stockOf(product, partNumber));
        details.addProperty("stockInd", units > 0);
        details.addProperty("spuInd", units > 0);
        details.addProperty("spuEligibleInd", units > 0);
        details.addProperty("viewOnlyInd", false);
        details.addProperty("marketPlaceItemInd", false);
        details.addProperty("freeShippingEligInd", sale >= 49);
        details.add("arrivalMethods", arrivalMethods(product));
        details.add("defaultSeller", seller(product));
        details.addProperty("catEntryId", partNumber);
        details.addProperty("ksnValue", partNumber.substring(3));
        details.addProperty("vendorStockNo", partNumber.substring(3, 8));
        details.addProperty("layawayInd", false);
        details.addProperty("ecoRebatesInd", false);
        details.addProperty("giftEligible", true);
        return StandInBackend.Response.json(offered != null
                ? SellerRoutes.offerDetails(data, offered, asked, details) : details);
    }

    /** A bundle as the page's collection detail: its groups (required or optional) of catalogue products. */
    private JsonObject collection(JsonObject data, JsonObject product) {
        JsonObject detail = new JsonObject();
        common(data, product, detail);
        detail.addProperty("mainImageURL", detail.get("mainImageUrl").getAsString());
        detail.addProperty("shortDescription", text(product, "description"));
        detail.addProperty("soldBy", product.has("seller") ? product.get("seller").getAsString() : "Brivatia");
        detail.addProperty("bundleInd", true);
        detail.addProperty("catentryId", partNumber(product));
        detail.addProperty("seoUrl", productUrl(product));
        detail.add("arrivalMethods", arrivalMethods(product));
        detail.add("hierarchies", hierarchies(data, product));
        JsonArray groups = new JsonArray();
        int rank = 1;
        JsonArray bundle = product.getAsJsonArray("bundle");
        detail.addProperty("totalItems", String.valueOf(bundle.size()));
        for (JsonElement element : bundle) {
            JsonObject entry = element.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement partNumber : entry.getAsJsonArray("items")) {
                JsonObject item = product(data, partNumber.getAsString());
                if (item != null) {
                    items.add(bundleItem(item, rank));
                }
            }
            JsonObject list = new JsonObject();
            list.add("bundleGroupProduct", items);
            JsonArray lists = new JsonArray();
            lists.add(list);
            JsonObject group = new JsonObject();
            group.addProperty("groupName", entry.get("name").getAsString());
            String type = entry.get("type").getAsString();
            group.addProperty("groupType", type.substring(0, 1).toUpperCase(Locale.US) + type.substring(1));
            group.addProperty("groupRank", String.valueOf(rank++));
            group.add("bundleGroupProducts", lists);
            groups.add(group);
        }
        JsonObject groupList = new JsonObject();
        groupList.add("bundleGroup", groups);
        JsonArray groupLists = new JsonArray();
        groupLists.add(groupList);
        JsonObject bundleProduct = new JsonObject();
        bundleProduct.add("bundleGroups", groupLists);
        JsonArray bundleProducts = new JsonArray();
        bundleProducts.add(bundleProduct);
        detail.add("bundleProducts", bundleProducts);
        return detail;
    }

    /** One product of a bundle group, with its own price, rating, images and stock. */
    private JsonObject bundleItem(JsonObject item, int rank) {
        JsonObject entry = new JsonObject();
        entry.addProperty("productPartNum", partNumber(item));
        entry.addProperty("itemPartNum", partNumber(item));
        entry.addProperty("productDescriptionName", item.get("brand").getAsString() + " " + name(item));
        entry.addProperty("imgUrl", imageUrl(images(item).get(0)));
        JsonArray images = new JsonArray();
        for (String image : images(item)) {
            images.add(imageUrl(image));
        }
        entry.add("imageURLs", images);
        entry.addProperty("rating", String.valueOf(number(item, "rating")));
        entry.addProperty("regularPrice", price(regularPrice(item)));
        entry.addProperty("salePrice", price(salePrice(item)));
        entry.add("price", priceModel(item, regularPrice(item), salePrice(item)));
        entry.addProperty("quantity", "1");
        entry.addProperty("rank", String.valueOf(rank));
        entry.addProperty("stockInd", totalStock(item) > 0);
        entry.addProperty("webStatusInd", true);
        entry.addProperty("spuEligibleInd", totalStock(item) > 0);
        entry.addProperty("storePickupEligibleInd", totalStock(item) > 0);
        entry.add("fulfillmentType", arrivalMethods(item));
        entry.addProperty("ksn", partNumber(item).substring(3));
        entry.addProperty("mfgPartNum", partNumber(item).substring(3, 8));
        entry.addProperty("hotbuyInd", item.has("hotBuy"));
        return entry;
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
        detail.getAsJsonObject("price").addProperty("offer", partNumber(product));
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
            hierarchy.addProperty("seoURL", StandInBackend.SITE + slug(name(entry)) + "/b-" + entry.get("id").getAsString());
            levels.add(hierarchy);
        }
        JsonObject hierarchies = new JsonObject();
        hierarchies.add("specificHierarchy", levels);
        return hierarchies;
    }

    /** Shipping and store pickup for every product; delivery for the big items ("delivery": true). */
    private JsonArray arrivalMethods(JsonObject product) {
        JsonArray methods = new JsonArray();
        methods.add("Ship");
        methods.add("Pickup");
        if (product.has("delivery") && product.get("delivery").getAsBoolean()) {
            methods.add("Delivery");
        }
        return methods;
    }

    // ---- prices

    /**
     * The price of each asked product or variant (by "offers" or "ssin"), or of a bundle: its items
     * ("bundleItems", each an "offer" or "ssin" with a quantity) and the bundle itself, whose price is the sum of
     * its items'. An unknown part number gets an item with status "NOT_FOUND" and no price.
     */
    private StandInBackend.Response onlinePrice(JsonObject data, JsonObject body) {
        JsonArray items = new JsonArray();
        if (body.has("bundlePartNum")) {
            double regular = 0;
            double sale = 0;
            for (JsonElement element : body.getAsJsonArray("bundleItems")) {
                JsonObject asked = element.getAsJsonObject();
                String partNumber = asked.has("offer") ? text(asked, "offer") : text(asked, "ssin");
                int quantity = asked.has("quantity") && !asked.get("quantity").isJsonNull()
                        ? Integer.parseInt(asked.get("quantity").getAsString()) : 1;
                JsonObject price = itemPrice(data, partNumber);
                items.add(price);
                if (price.has("finalPrice")) {
                    regular += quantity * Double.parseDouble(price.get("regularPrice").getAsString());
                    sale += quantity * Double.parseDouble(price.get("finalPrice").getAsString());
                }
            }
            JsonObject bundle = price(body.get("bundlePartNum").getAsString(), regular, sale);
            bundle.addProperty("bundle", true);
            items.add(bundle);
        } else {
            for (String key : new String[]{"offers", "ssin"}) {
                if (body.has(key)) {
                    for (JsonElement partNumber : body.getAsJsonArray(key)) {
                        items.add(itemPrice(data, partNumber.getAsString()));
                    }
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "SUCCESS");
        answer.add("items", items);
        return StandInBackend.Response.json(answer);
    }

    /** The online price of a product or of one of its variants (a variant may have its own sale price). */
    private JsonObject itemPrice(JsonObject data, String partNumber) {
        JsonObject product = product(data, partNumber);
        if (product == null) {
            JsonObject unknown = new JsonObject();
            unknown.addProperty("ssin", partNumber);
            unknown.addProperty("offer", partNumber);
            unknown.addProperty("status", "NOT_FOUND");
            return unknown;
        }
        JsonObject variant = variant(product, partNumber);
        double regular = variant != null && variant.has("regularPrice") ? regularPrice(variant) : regularPrice(product);
        double sale = variant != null && variant.has("salePrice") ? salePrice(variant) : salePrice(product);
        return price(partNumber, regular, sale);
    }

    /** A price item as the price service writes it: raw and display prices, the saving, its indicators. */
    private JsonObject price(String partNumber, double regular, double sale) {
        JsonObject price = new JsonObject();
        price.addProperty("status", "SUCCESS");
        price.addProperty("ssin", partNumber);
        price.addProperty("offer", partNumber);
        price.addProperty("priceSource", "ONLINE");
        price.addProperty("priceType", sale < regular ? "SALE" : "REGULAR");
        price.addProperty("regularPrice", price(regular));
        price.addProperty("regularPriceDisplay", money(regular));
        price.addProperty("finalPrice", price(sale));
        price.addProperty("finalPriceDisplay", money(sale));
        if (sale < regular) {
            price.addProperty("savings", price(regular - sale));
            price.addProperty("savingsDisplay", money(regular - sale));
            price.addProperty("savingsPercent", String.valueOf(Math.round((regular - sale) * 100 / regular)));
            price.addProperty("savingsPercentDisplay", Math.round((regular - sale) * 100 / regular) + "%");
        }
        price.addProperty("localAdPriceInd", false);
        JsonObject indicators = new JsonObject();
        indicators.addProperty("localAdPrice", false);
        indicators.addProperty("sale", sale < regular);
        indicators.addProperty("leasingElig", false);
        indicators.addProperty("hotbuy", false);
        price.add("indicators", indicators);
        return price;
    }

    /** The variant of that part number, null when it is the product's own. */
    private static JsonObject variant(JsonObject product, String partNumber) {
        if (product.has("variants")) {
            for (JsonElement variant : product.getAsJsonArray("variants")) {
                if (partNumber(variant.getAsJsonObject()).equals(partNumber)) {
                    return variant.getAsJsonObject();
                }
            }
        }
        return null;
    }

    // ---- inventory

    /**
     * Stock of each asked item for the asked modes: shipping from the whole stock, delivery for the big items from
     * the stores within the radius of the zip code, pickup at those stores, nearest first, a page of STORE_PAGE stores
     * from storeStartIndex, with each store's stock of the item (a variant's own stock where the item is a variant).
     */
    private StandInBackend.Response inventory(JsonObject data, JsonObject body) {
        JsonObject zip = StoreRoutes.zipCode(data, text(body, "zipCode"));
        double radius = body.has("radius") ? body.get("radius").getAsDouble() : 50;
        int start = body.has("storeStartIndex") ? body.get("storeStartIndex").getAsInt() : 0;
        List<String> preferred = new ArrayList<>();
        if (body.has("preferredStore")) {
            for (JsonElement store : body.getAsJsonArray("preferredStore")) {
                preferred.add(store.getAsString());
            }
        }
        List<JsonObject> stores = new ArrayList<>();
        if (zip != null) {
            for (JsonObject store : StoreRoutes.nearest(data, zip)) {
                if (StoreRoutes.miles(zip, store) <= radius) {
                    stores.add(store);
                }
            }
        }
        JsonArray modes = body.has("modes") ? body.getAsJsonArray("modes") : arrivalMethods(new JsonObject());
        JsonArray items = new JsonArray();
        int total = 0;
        for (JsonElement element : body.getAsJsonArray("items")) {
            JsonObject asked = element.getAsJsonObject();
            String partNumber = text(asked, "partNumber");
            JsonObject offered = SellerRoutes.offeredProduct(data, partNumber);
            JsonObject product = offered != null ? offered : product(data, partNumber);
            JsonObject item = new JsonObject();
            item.addProperty("partNumber", partNumber);
            item.addProperty("partNum", partNumber);
            int quantity = asked.has("quantity") ? asked.get("quantity").getAsInt() : 1;
            item.addProperty("quantity", quantity);
            if (product == null) {
                item.addProperty("error", "unknown item");
                items.add(item);
                continue;
            }
            // Another seller's offer is shipped by the seller, from none of the stores.
            JsonObject stock = offered != null ? new JsonObject() : stockOf(product, partNumber);
            JsonArray itemModes = new JsonArray();
            for (JsonElement mode : modes) {
                String name = mode.getAsString();
                JsonObject entry = new JsonObject();
                entry.addProperty("mode", name);
                if (name.equalsIgnoreCase("Ship") || name.equalsIgnoreCase("SHIP")) {
                    item.add("shippingInfo", offered != null ? SellerRoutes.offerShipping(offered, partNumber, quantity)
                            : shipping(total(stock), quantity, salePrice(product) >= 49));
                } else if (name.equalsIgnoreCase("Delivery") || name.equalsIgnoreCase("DDC")) {
                    if (!product.has("delivery") || !product.get("delivery").getAsBoolean()) {
                        continue;
                    }
                    item.add("deliveryInfo", delivery(stores, stock, quantity));
                } else if (name.equalsIgnoreCase("Pickup") || name.equalsIgnoreCase("SPU")) {
                    JsonArray page = new JsonArray();
                    for (int i = start; i < stores.size() && i < start + STORE_PAGE; i++) {
                        page.add(pickupStore(stores.get(i), zip, stock, quantity, i == 0, preferred));
                    }
                    JsonObject pickup = new JsonObject();
                    pickup.add("stores", page);
                    item.add("pickupInfo", pickup);
                    total = stores.size();
                }
                itemModes.add(entry);
            }
            item.add("modes", itemModes);
            items.add(item);
        }
        JsonObject pickupMetadata = new JsonObject();
        pickupMetadata.addProperty("storesChecked", Math.max(0, Math.min(total, start + STORE_PAGE) - start));
        pickupMetadata.addProperty("storeIndex", Math.min(total, start + STORE_PAGE) - 1);
        pickupMetadata.addProperty("totalStoreCount", total);
        JsonObject metadata = new JsonObject();
        metadata.add("pickupMetadata", pickupMetadata);
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        answer.add("metadata", metadata);
        return StandInBackend.Response.json(answer);
    }

    /**
     * The showrooms (the product's "showrooms" of data.json's stores) within the radius of the zip code, nearest
     * first; an empty list where none is near; the 404 error shape for an unknown product or zip code.
     */
    private StandInBackend.Response showrooms(JsonObject data, JsonObject request) {
        String partNumber = text(request.getAsJsonArray("itemInfo").get(0).getAsJsonObject(), "partNumber");
        JsonObject product = product(data, partNumber);
        JsonObject zip = StoreRoutes.zipCode(data, text(request, "zipCode"));
        if (product == null || zip == null) {
            return error(404, "SHOWROOM_404", "Unknown item or zip code: " + partNumber + ", " + text(request, "zipCode"));
        }
        double radius = request.has("radius") ? request.get("radius").getAsDouble() : 50;
        JsonArray showrooms = product.has("showrooms") ? product.getAsJsonArray("showrooms") : new JsonArray();
        JsonArray stores = new JsonArray();
        for (JsonObject store : StoreRoutes.nearest(data, zip)) {
            if (StoreRoutes.miles(zip, store) <= radius && showrooms.contains(store.get("storeNumber"))) {
                JsonObject address = new JsonObject();
                address.addProperty("streetAddress", store.get("address1").getAsString());
                address.addProperty("city", store.get("city").getAsString());
                address.addProperty("state", store.get("stateCode").getAsString());
                address.addProperty("zipCode", store.get("zipCode").getAsString());
                JsonObject info = new JsonObject();
                info.addProperty("storeName", name(store));
                info.addProperty("storeNumber", store.get("storeNumber").getAsString());
                info.addProperty("latitude", store.get("lat").getAsString());
                info.addProperty("longitude", store.get("lon").getAsString());
                info.add("storeAddress", address);
                JsonObject entry = new JsonObject();
                entry.addProperty("storeBrand", "Brivatia");
                entry.addProperty("distance", String.format(Locale.US, "%.1f", StoreRoutes.miles(zip, store)));
                entry.add("info", info);
                stores.add(entry);
            }
        }
        JsonObject storeInfo = new JsonObject();
        storeInfo.add("store", stores);
        JsonObject response = new JsonObject();
        response.addProperty("responseCode", "200");
        response.addProperty("responseMsg", "Success");
        response.addProperty("storeIndex", String.valueOf(stores.size()));
        response.addProperty("storesChecked", String.valueOf(stores.size()));
        response.addProperty("totalStoreCount", String.valueOf(stores.size()));
        response.addProperty("foundStore", String.valueOf(stores.size() > 0));
        response.add("storeInfo", storeInfo);
        JsonObject body = new JsonObject();
        body.add("response", response);
        return StandInBackend.Response.json(body);
    }

    /** Shipping of the units there are, free or not. */
    static JsonObject shipping(int units, int quantity, boolean free) {
        JsonObject shipping = new JsonObject();
        shipping.addProperty("available", units >= quantity);
        shipping.addProperty("availableQuantity", String.valueOf(units));
        shipping.addProperty("ffmType", "SHIP");
        shipping.addProperty("promiseDate", date(3));
        shipping.addProperty("freeShipping", free);
        shipping.addProperty("freeEligible", free);
        shipping.addProperty("freeQualified", free);
        return shipping;
    }

    /** Delivery from the stores within reach of the zip code: available where their stock covers the quantity. */
    private JsonObject delivery(List<JsonObject> stores, JsonObject stock, int quantity) {
        int units = 0;
        for (JsonObject store : stores) {
            String number = store.get("storeNumber").getAsString();
            units += stock.has(number) ? stock.get(number).getAsInt() : 0;
        }
        JsonObject delivery = new JsonObject();
        delivery.addProperty("available", units >= quantity);
        delivery.addProperty("ffmType", "DDC");
        delivery.addProperty("promiseDate", date(5));
        delivery.addProperty("deliveryCharge", "79.99");
        delivery.addProperty("freeDeliveryForMembers", false);
        return delivery;
    }

    private JsonObject pickupStore(JsonObject store, JsonObject zip, JsonObject stock, int quantity, boolean nearest,
                                   List<String> preferred) {
        String number = store.get("storeNumber").getAsString();
        int units = stock.has(number) ? stock.get(number).getAsInt() : 0;
        JsonObject entry = new JsonObject();
        entry.addProperty("id", Integer.parseInt(number));
        entry.addProperty("unitId", number);
        entry.addProperty("storeBrand", "Brivatia");
        entry.addProperty("storeName", name(store));
        entry.addProperty("inStockStatus", units >= quantity ? "Y" : "N");
        entry.addProperty("itemStatus", units >= quantity ? "In Stock Today" : "Out of Stock");
        entry.addProperty("availableQuantity", units);
        entry.addProperty("ffmType", "SPU");
        entry.addProperty("distance", String.format(Locale.US, "%.1f", StoreRoutes.miles(zip, store)));
        entry.addProperty("latitude", store.get("lat").getAsString());
        entry.addProperty("longitude", store.get("lon").getAsString());
        entry.addProperty("nearest", String.valueOf(nearest));
        entry.addProperty("soonest", "false");
        entry.addProperty("preferredStore", preferred.contains(number));
        entry.addProperty("showRoomEligible", false);
        JsonObject address = new JsonObject();
        address.addProperty("streetAddress", store.get("address1").getAsString());
        address.addProperty("city", store.get("city").getAsString());
        address.addProperty("state", store.get("stateCode").getAsString());
        address.addProperty("zipCode", store.get("zipCode").getAsString());
        entry.add("storeAddress", address);
        return entry;
    }

    /** The stock per store of the product, or of its variant of that part number. */
    private static JsonObject stockOf(JsonObject product, String partNumber) {
        JsonObject variant = variant(product, partNumber);
        if (variant != null && variant.has("stock")) {
            return variant.getAsJsonObject("stock");
        }
        return product.has("stock") ? product.getAsJsonObject("stock") : new JsonObject();
    }

    private static int total(JsonObject stock) {
        int total = 0;
        for (Map.Entry<String, JsonElement> store : stock.entrySet()) {
            total += store.getValue().getAsInt();
        }
        return total;
    }

    /** A day from today, as the inventory service writes it (MM/dd/yyyy). */
    private static String date(int days) {
        return LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US));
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

    // ---- recently viewed

    private synchronized void viewed(String viewer, String partNumber) {
        List<String> products = viewed.computeIfAbsent(viewer, key -> new ArrayList<>());
        products.remove(partNumber);
        products.add(0, partNumber);
    }

    /**
     * The products whose pages the viewer opened, latest first, as HomeJSONParser.parseRelatedItems reads them: one
     * "W4 Product Recs" recommendation whose strategy item holds an item per product (the product as its
     * lastBrowsedProduct); none opened: no items.
     */
    private synchronized JsonObject recentlyViewed(JsonObject data, String viewer) {
        JsonArray items = new JsonArray();
        for (String partNumber : viewed.getOrDefault(viewer, new ArrayList<>())) {
            JsonObject product = product(data, partNumber);
            if (product == null) {
                continue;
            }
            JsonObject browsed = new JsonObject();
            browsed.addProperty("title", product.get("brand").getAsString() + " " + name(product));
            browsed.addProperty("clickUrl", productUrl(product));
            browsed.addProperty("imgUrl", imageUrl(images(product).get(0)));
            browsed.addProperty("curPrice", price(salePrice(product)));
            browsed.addProperty("regPrice", price(regularPrice(product)));
            browsed.addProperty("star", String.valueOf(number(product, "rating")));
            JsonObject item = new JsonObject();
            item.addProperty("widgettitle", "Recently Viewed Items");
            item.add("lastBrowsedProduct", browsed);
            items.add(item);
        }
        JsonObject strategy = new JsonObject();
        strategy.add("items", items);
        JsonArray strategies = new JsonArray();
        strategies.add(strategy);
        JsonObject recommendation = new JsonObject();
        recommendation.addProperty("widget", "W4 Product Recs");
        recommendation.addProperty("widgettitle", "Recently Viewed Items");
        recommendation.add("strategyitems", strategies);
        JsonArray recommendations = new JsonArray();
        recommendations.add(recommendation);
        JsonObject body = new JsonObject();
        body.add("Recommendations", recommendations);
        return body;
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
        return product.has("stock") ? total(product.getAsJsonObject("stock")) : 0;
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
        return StandInBackend.SITE + slug(name(product)) + "/p-" + partNumber(product);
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
