/*
 * Part of the stand-in backend (see StandInBackend): the marketplace sellers of the product page. A product of
 * data.json with "otherOffers" is sold by other sellers too: its details carry them as "fbmMerchants" (added by
 * pageFields), and /v3/products/offers lists the offers for its uId, its own seller's first, each with its price,
 * shipping, item condition and seller (data.json "sellers"). /v3/products/sellerdetails answers a seller's terms and
 * conditions, /v3/products/sellersearch the seller's products and details (its return policy). Picking an offer
 * reloads the page through /v3/products/variant/details (ProductRoutes) with the offer's part number: the product's
 * details with the offer's price, seller and item condition over them (offerDetails), and the inventory check ships
 * it from the seller's "quantity" (offerShipping). An unknown product or seller gets the 404 error shape.
 */
package com.brivatia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Locale;

class SellerRoutes implements StandInBackend.Routes {

    private static final String OFFERS = "/sal/v3/products/offers";
    private static final String SELLER_DETAILS = "/sal/v3/products/sellerdetails";
    private static final String SELLER_SEARCH = "/sal/v3/products/sellersearch";

    @Override
    public StandInBackend.Response answer(StandInBackend.Request request, JsonObject data) {
        if (!"GET".equals(request.method)) {
            return null;
        }
        if (request.path.equals(OFFERS)) {
            JsonObject product = ProductRoutes.product(data, request.param("uId", ""));
            if (product == null || !product.has("otherOffers")) {
                return ProductRoutes.error(404, "OFFERS_404", "No offers for " + request.param("uId", ""));
            }
            JsonObject answer = new JsonObject();
            answer.add("offers", offers(data, product));
            return StandInBackend.Response.json(answer);
        }
        if (request.path.equals(SELLER_DETAILS) || request.path.equals(SELLER_SEARCH)) {
            JsonObject seller = seller(data, request.param("sellerId", ""));
            if (seller == null) {
                return ProductRoutes.error(404, "SELLER_404", "No such seller: " + request.param("sellerId", ""));
            }
            return StandInBackend.Response.json(request.path.equals(SELLER_DETAILS)
                    ? sellerDetails(seller) : sellerSearch(data, seller));
        }
        return null;
    }

    /**
     * The fields of a product's details that its sellers give: the other sellers' offers as fbmMerchants, the
     * marketplace seller's store name and whether it has terms and conditions.
     */
    static void pageFields(JsonObject data, JsonObject product, JsonObject detail) {
        JsonObject own = seller(data, sellerId(data, product));
        if (own != null) {
            detail.getAsJsonObject("defaultSeller").addProperty("sellerId", own.get("id").getAsString());
            if (own.has("storeUrl")) {
                detail.getAsJsonObject("defaultSeller").addProperty("storeFrontUrlName", text(own, "storeUrl"));
            }
            detail.addProperty("termsAndCondInd", own.has("termsAndConds"));
        }
        if (!product.has("otherOffers")) {
            return;
        }
        JsonArray merchants = new JsonArray();
        for (JsonElement element : product.getAsJsonArray("otherOffers")) {
            JsonObject offer = offer(data, product, element.getAsJsonObject());
            JsonObject merchant = new JsonObject();
            merchant.addProperty("catentryId", offer.get("partNum").getAsString());
            merchant.addProperty("partNum", offer.get("partNum").getAsString());
            merchant.addProperty("itemName", product.get("name").getAsString());
            merchant.addProperty("price", offer.get("price").getAsString());
            merchant.addProperty("soldby", offer.get("soldBy").getAsString());
            merchant.addProperty("sellerId", offer.get("sellerId").getAsString());
            merchant.addProperty("sellerName", offer.get("sellerName").getAsString());
            merchant.addProperty("merchantTtype", "3P");
            merchant.addProperty("itemCondition", offer.get("itemCondition").getAsString());
            merchants.add(merchant);
        }
        detail.add("fbmMerchants", merchants);
    }

    /** The product that another seller offers under that part number (data.json "otherOffers"), or null. */
    static JsonObject offeredProduct(JsonObject data, String partNumber) {
        for (JsonElement element : data.getAsJsonArray("products")) {
            if (otherOffer(element.getAsJsonObject(), partNumber) != null) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The details of another seller's offer as the product page reloads them for it: the product's own details,
     * with the offer's part number, price, seller and item condition put over them; the seller ships it (no store
     * pickup).
     */
    static JsonObject offerDetails(JsonObject data, JsonObject product, String partNumber, JsonObject details) {
        JsonObject offer = offer(data, product, otherOffer(product, partNumber));
        String price = offer.get("price").getAsString();
        JsonObject priceModel = details.getAsJsonObject("price");
        for (String saving : new String[]{"savings", "savingsDisplay", "savingsPercent", "savingsPercentDisplay",
                "savingsLabel"}) {
            priceModel.remove(saving);
        }
        for (String key : new String[]{"regularPrice", "finalPrice"}) {
            priceModel.addProperty(key, price);
            priceModel.addProperty(key + "Display", "$" + price);
        }
        priceModel.addProperty("ssin", partNumber);
        details.addProperty("regularPrice", price);
        details.addProperty("salePrice", price);
        for (String key : new String[]{"itemPartNum", "partNum", "catEntryId"}) {
            details.addProperty(key, partNumber);
        }
        details.addProperty("ksnValue", partNumber.substring(3));
        details.addProperty("marketPlaceItemInd", "3P".equals(offer.get("merchantType").getAsString()));
        details.addProperty("freeShippingEligInd", Double.parseDouble(offer.get("shippingPrice").getAsString()) == 0);
        details.addProperty("spuInd", false);
        details.addProperty("spuEligibleInd", false);
        JsonArray ship = new JsonArray();
        ship.add("Ship");
        details.add("arrivalMethods", ship);
        JsonObject seller = new JsonObject();
        for (String key : new String[]{"soldBy", "sellerName", "sellerId", "aggregatorId", "itemCondition",
                "merchantType"}) {
            seller.add(key, offer.get(key));
        }
        if (offer.has("sellerStoreUrl")) {
            seller.addProperty("storeFrontUrlName", offer.get("sellerStoreUrl").getAsString());
        }
        details.add("defaultSeller", seller);
        return details;
    }

    /**
     * The shipping of another seller's offer as the inventory check gives it: by the seller, from the units it has
     * ("quantity"), free where the offer's shipping costs nothing.
     */
    static JsonObject offerShipping(JsonObject product, String partNumber, int quantity) {
        JsonObject entry = otherOffer(product, partNumber);
        int units = entry.has("quantity") ? entry.get("quantity").getAsInt() : 0;
        return ProductRoutes.shipping(units, quantity, entry.get("shipping").getAsDouble() == 0);
    }

    /** The entry of the product's "otherOffers" of that part number, or null. */
    private static JsonObject otherOffer(JsonObject product, String partNumber) {
        if (product.has("otherOffers")) {
            for (JsonElement element : product.getAsJsonArray("otherOffers")) {
                if (element.getAsJsonObject().get("partNumber").getAsString().equals(partNumber)) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The product's own offer, then the other sellers' offers, cheapest first, ranked. */
    private static JsonArray offers(JsonObject data, JsonObject product) {
        JsonObject ownOffer = new JsonObject();
        ownOffer.addProperty("seller", sellerId(data, product));
        ownOffer.addProperty("partNumber", ProductRoutes.partNumber(product));
        ownOffer.addProperty("price", product.has("salePrice") ? product.get("salePrice").getAsDouble()
                : product.get("regularPrice").getAsDouble());
        ownOffer.addProperty("shipping", 0.0);
        java.util.List<JsonObject> others = new java.util.ArrayList<>();
        for (JsonElement element : product.getAsJsonArray("otherOffers")) {
            others.add(offer(data, product, element.getAsJsonObject()));
        }
        others.sort(java.util.Comparator.comparingDouble(o -> Double.parseDouble(o.get("price").getAsString())));
        JsonArray offers = new JsonArray();
        offers.add(offer(data, product, ownOffer));
        others.forEach(offers::add);
        for (int i = 0; i < offers.size(); i++) {
            offers.get(i).getAsJsonObject().addProperty("rank", String.valueOf(i + 1));
        }
        return offers;
    }

    /** One seller's offer of the product as the app's Offer reads it. */
    private static JsonObject offer(JsonObject data, JsonObject product, JsonObject entry) {
        String id = entry.get("seller").getAsString();
        JsonObject seller = seller(data, id);
        String name = seller != null ? seller.get("name").getAsString() : id;
        JsonObject offer = new JsonObject();
        offer.addProperty("partNum", entry.get("partNumber").getAsString());
        offer.addProperty("price", money(entry.get("price").getAsDouble()));
        offer.addProperty("shippingPrice", String.valueOf(entry.get("shipping").getAsDouble()));
        offer.addProperty("itemCondition", entry.has("condition") ? entry.get("condition").getAsString() : "New");
        offer.addProperty("soldBy", name);
        offer.addProperty("sellerName", name);
        offer.addProperty("sellerId", id);
        offer.addProperty("merchantType", "Brivatia".equalsIgnoreCase(id) ? "1P" : "3P");
        offer.addProperty("preferredSeller", seller != null && seller.has("preferred")
                && seller.get("preferred").getAsBoolean());
        if (seller != null && seller.has("storeUrl")) {
            offer.addProperty("sellerStoreUrl", seller.get("storeUrl").getAsString());
        }
        offer.add("aggregatorId", JsonNull.INSTANCE);
        if (entry.has("conditionNote")) {
            JsonObject condition = new JsonObject();
            condition.addProperty("comments", entry.get("conditionNote").getAsString());
            offer.add("condition", condition);
        }
        return offer;
    }

    /** A seller's details as the terms and conditions dialog reads them. */
    private static JsonObject sellerDetails(JsonObject seller) {
        JsonObject details = new JsonObject();
        details.addProperty("sellerId", seller.get("id").getAsString());
        details.addProperty("sellerName", seller.get("name").getAsString());
        details.addProperty("returnpolicy", text(seller, "returnPolicy"));
        details.addProperty("termsAndCond", text(seller, "termsAndConds"));
        return details;
    }

    /** The seller search: the seller's details and how many of the catalogue's products it sells. */
    private static JsonObject sellerSearch(JsonObject data, JsonObject seller) {
        int count = 0;
        for (JsonElement element : data.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            boolean sells = sellerId(data, product).equals(seller.get("id").getAsString());
            if (product.has("otherOffers")) {
                for (JsonElement offer : product.getAsJsonArray("otherOffers")) {
                    sells |= offer.getAsJsonObject().get("seller").getAsString().equals(seller.get("id").getAsString());
                }
            }
            count += sells ? 1 : 0;
        }
        JsonObject sellerDetails = sellerDetails(seller);
        sellerDetails.addProperty("soldBy", seller.get("name").getAsString());
        JsonObject metadata = new JsonObject();
        metadata.addProperty("totalProducts", count);
        JsonObject answer = new JsonObject();
        answer.add("sellerDetails", sellerDetails);
        answer.add("searchMetaData", metadata);
        return answer;
    }

    /** The id of the seller of a product ("seller" names it, the store itself otherwise). */
    private static String sellerId(JsonObject data, JsonObject product) {
        String name = product.has("seller") ? product.get("seller").getAsString() : "Brivatia";
        JsonObject seller = seller(data, name);
        return seller != null ? seller.get("id").getAsString() : name.toLowerCase(Locale.US);
    }

    private static JsonObject seller(JsonObject data, String id) {
        if (data.has("sellers")) {
            for (JsonElement element : data.getAsJsonArray("sellers")) {
                JsonObject seller = element.getAsJsonObject();
                if (seller.get("id").getAsString().equalsIgnoreCase(id) || seller.get("name").getAsString().equalsIgnoreCase(id)) {
                    return seller;
                }
            }
        }
        return null;
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }
}
