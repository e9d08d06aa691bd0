/*
 * Part of the stand-in backend (see StandInBackend): the cart. One cart per session, the session being the one
 * AuthRoutes counts as the device's current one. Adding an item (CCIL /cart/v1/item/add) checks the product of
 * data.json: a quantity over its purchase limit (data.json "cart", or the product's own "purchaseLimit") gets
 * CCIL error 0026, more than its stock gets 0025, an unknown product 500.100. The answer carries both the CCIL
 * add-to-cart result and the added item's cart (items, totals) with the protection agreements that can be added to
 * it, computed from the item's price and data.json "cart"."protectionAgreements" (and "smartPlans", offered as smart
 * plans, where the cart has them). Options are set on an item (PUT /v1/carts/{id}/items/options), one of each type
 * ("PA", "S"), items removed (DELETE /v1/carts/{id}/items/{itemId}), and the count read (CCIL /cart/v1/itemcount).
 * An admin changes the cart's settings with POST /admin/cart, a JSON object merged key by key into data.json "cart".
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

class CartRoutes implements StandInBackend.Routes {

    private static final String ADD = "/ccil/api/cart/v1/item/add";
    private static final String COUNT = "/ccil/api/cart/v1/itemcount";
    private static final String CARTS = "/sal/v1/carts/";

    private static class Item {
        final String cartItemId;
        final JsonObject product;
        final JsonObject offer;
        final int quantity;
        /** The options set on the item, by their type. */
        final Map<String, JsonObject> options = new LinkedHashMap<>();

        Item(String cartItemId, JsonObject product, JsonObject offer, int quantity) {
            this.cartItemId = cartItemId;
            this.product = product;
            this.offer = offer;
            this.quantity = quantity;
        }
    }

    private static class Cart {
        final String cartId;
        final List<Item> items = new ArrayList<>();

        Cart(String cartId) {
            this.cartId = cartId;
        }
    }

    private final AuthRoutes sessions;
    /** The carts by the session they belong to. */
    private final Map<String, Cart> carts = new HashMap<>();
    private int lastId = 5100;

    CartRoutes(AuthRoutes sessions) {
        this.sessions = sessions;
    }

    @Override
    public synchronized StandInBackend.Response answer(StandInBackend.Request request, JsonObject data) {
        String path = request.path;
        if ("POST".equals(request.method) && path.equals("/admin/cart")) {
            JsonObject change = JsonParser.parseString(request.body).getAsJsonObject();
            change.entrySet().forEach(entry -> data.getAsJsonObject("cart").add(entry.getKey(), entry.getValue()));
            return StandInBackend.Response.json(data.getAsJsonObject("cart"));
        }
        if ("POST".equals(request.method) && path.equals(ADD)) {
            return add(data, JsonParser.parseString(request.body).getAsJsonObject());
        }
        if ("GET".equals(request.method) && path.equals(COUNT)) {
            Cart cart = cart();
            JsonObject count = new JsonObject();
            count.addProperty("cartId", cart.cartId);
            count.addProperty("count", count(cart));
            return StandInBackend.Response.json(count);
        }
        if (path.startsWith(CARTS) && !path.equals(CARTS + "current")) {
            String[] parts = request.rest(CARTS).split("/");
            Cart cart = cart();
            if (!cart.cartId.equals(parts[0])) {
                return ProductRoutes.error(404, "CART_404", "No such cart: " + parts[0]);
            }
            if ("PUT".equals(request.method) && parts.length == 3 && parts[2].equals("options")) {
                return options(data, cart, JsonParser.parseString(request.body).getAsJsonArray());
            }
            if ("DELETE".equals(request.method) && parts.length == 3 && parts[1].equals("items")) {
                Item item = item(cart, parts[2]);
                if (item == null) {
                    return ProductRoutes.error(404, "CART_ITEM_404", "No such item in the cart: " + parts[2]);
                }
                cart.items.remove(item);
                JsonObject body = new JsonObject();
                body.add("salCart", salCart(cart));
                return StandInBackend.Response.json(body);
            }
        }
        return null;
    }

    /** The session's cart, made on first use. */
    private Cart cart() {
        String session = sessions.currentSessionId();
        return carts.computeIfAbsent(session == null ? "" : session, key -> new Cart(String.valueOf(++lastId)));
    }

    private StandInBackend.Response add(JsonObject data, JsonObject body) {
        JsonObject request = body.getAsJsonObject("addCartRequest");
        JsonObject wanted = request.getAsJsonArray("products").get(0).getAsJsonObject();
        String partNumber = wanted.get("offerId").getAsString();
        int quantity = Integer.parseInt(wanted.get("quantity").getAsString());
        JsonObject product = ProductRoutes.product(data, partNumber);
        if (product == null) {
            return refused("500.100");
        }
        JsonObject offer = offer(product, partNumber);
        Cart cart = cart();
        int inCart = 0;
        for (Item item : cart.items) {
            if (ProductRoutes.partNumber(item.offer).equals(partNumber)) {
                inCart += item.quantity;
            }
        }
        if (inCart + quantity > limit(data, product)) {
            return refused("0026");
        }
        if (inCart + quantity > stock(offer)) {
            return refused("0025");
        }
        Item item = new Item(String.valueOf(++lastId), product, offer, quantity);
        cart.items.add(item);

        JsonObject added = new JsonObject();
        added.addProperty("cartItemId", item.cartItemId);
        added.addProperty("offerId", partNumber);
        JsonArray addedItems = new JsonArray();
        addedItems.add(added);
        JsonObject response = new JsonObject();
        response.addProperty("responseCode", "0000");
        response.addProperty("cartId", cart.cartId);
        response.addProperty("cartTotal", count(cart));
        response.addProperty("cartQuantity", count(cart));
        response.add("addedItems", addedItems);
        JsonObject answer = new JsonObject();
        answer.add("response", response);
        answer.addProperty("cartItemId", item.cartItemId);
        answer.add("availableOptions", agreements(data, item));
        answer.add("salCart", salCart(cart));
        return StandInBackend.Response.json(answer);
    }

    /** CCIL's refusal: HTTP 200 with the error code in the response. */
    private static StandInBackend.Response refused(String errorCode) {
        JsonObject response = new JsonObject();
        response.addProperty("responseCode", "0001");
        response.addProperty("errorCode", errorCode);
        JsonObject answer = new JsonObject();
        answer.add("response", response);
        return StandInBackend.Response.json(answer);
    }

    /** Sets or clears the option of that type of the items named: [{cartItemId, options: [{type, partNum}]}]. */
    private StandInBackend.Response options(JsonObject data, Cart cart, JsonArray changes) {
        for (JsonElement element : changes) {
            JsonObject change = element.getAsJsonObject();
            Item item = item(cart, change.get("cartItemId").getAsString());
            if (item == null) {
                return ProductRoutes.error(404, "CART_ITEM_404", "No such item in the cart");
            }
            JsonObject option = change.getAsJsonArray("options").get(0).getAsJsonObject();
            String type = option.get("type").getAsString();
            item.options.remove(type);
            if (option.has("partNum")) {
                for (JsonElement agreement : agreements(data, item)) {
                    if (agreement.getAsJsonObject().get("partNum").getAsString().equals(option.get("partNum").getAsString())) {
                        item.options.put(type, agreement.getAsJsonObject());
                    }
                }
                if (!item.options.containsKey(type)) {
                    return ProductRoutes.error(400, "CART_OPTION_400", "No such protection agreement");
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("salCart", salCart(cart));
        return StandInBackend.Response.json(body);
    }

    /**
     * The protection agreements offered for the item's unit price (data.json "cart"."protectionAgreements"), then the
     * smart plans ("cart"."smartPlans", where there are any).
     */
    private static JsonArray agreements(JsonObject data, Item item) {
        JsonArray options = new JsonArray();
        double price = price(item.offer, item.product);
        String[][] kinds = {{"protectionAgreements", "PA", "PA"}, {"smartPlans", "S", "SP"}};
        for (String[] kind : kinds) {
            if (!data.getAsJsonObject("cart").has(kind[0])) {
                continue;
            }
            for (JsonElement element : data.getAsJsonObject("cart").getAsJsonArray(kind[0])) {
                JsonObject plan = element.getAsJsonObject();
                if (price < plan.get("minPrice").getAsDouble()) {
                    continue;
                }
                JsonObject option = new JsonObject();
                option.addProperty("type", kind[1]);
                option.addProperty("name", plan.get("name").getAsString());
                option.addProperty("partNum", kind[2] + plan.get("years").getAsInt() + "-" + ProductRoutes.partNumber(item.offer));
                option.addProperty("duration", plan.get("years").getAsInt() * 12);
                option.addProperty("price", Math.round(price * plan.get("rate").getAsDouble()) - 0.01);
                options.add(option);
            }
        }
        return options;
    }

    /** The cart as the SAL cart model reads it: items with prices and quantities, and the totals. */
    private static JsonObject salCart(Cart cart) {
        JsonArray items = new JsonArray();
        double total = 0;
        double regularTotal = 0;
        for (Item item : cart.items) {
            double price = price(item.offer, item.product);
            double regular = item.product.get("regularPrice").getAsDouble();
            JsonObject line = new JsonObject();
            line.addProperty("cartItemId", item.cartItemId);
            line.addProperty("partNum", ProductRoutes.partNumber(item.offer));
            line.addProperty("name", item.product.get("name").getAsString());
            line.addProperty("description", item.product.get("name").getAsString());
            line.addProperty("brandName", item.product.get("brand").getAsString());
            line.addProperty("imageId", "http://127.0.0.1:" + StandInBackend.PORT + "/images/"
                    + item.product.get("image").getAsString() + ".png");
            line.addProperty("quantity", String.valueOf(item.quantity));
            line.addProperty("unitPrice", price);
            line.addProperty("unitSubtotalPrice", price * item.quantity);
            line.addProperty("regularPrice", regular);
            line.addProperty("regularPriceTotal", regular * item.quantity);
            JsonArray options = new JsonArray();
            for (JsonObject agreement : item.options.values()) {
                JsonObject option = new JsonObject();
                option.addProperty("type", agreement.get("type").getAsString());
                option.addProperty("name", agreement.get("name").getAsString());
                option.addProperty("partNum", agreement.get("partNum").getAsString());
                option.addProperty("unitSubtotalPrice", agreement.get("price").getAsDouble() * item.quantity);
                options.add(option);
                total += agreement.get("price").getAsDouble() * item.quantity;
            }
            line.add("options", options);
            items.add(line);
            total += price * item.quantity;
            regularTotal += regular * item.quantity;
        }
        JsonObject salCart = new JsonObject();
        salCart.addProperty("cartId", cart.cartId);
        salCart.add("cartItems", items);
        salCart.addProperty("cartSubTotal", round(total));
        salCart.addProperty("merchandiseSubTotal", round(total));
        salCart.addProperty("estimatedPreTaxTotal", round(total));
        salCart.addProperty("shippingChargeTotal", 0.0);
        salCart.addProperty("cartRegularPriceTotal", round(regularTotal));
        return salCart;
    }

    private static Item item(Cart cart, String cartItemId) {
        for (Item item : cart.items) {
            if (item.cartItemId.equals(cartItemId)) {
                return item;
            }
        }
        return null;
    }

    private static int count(Cart cart) {
        int count = 0;
        for (Item item : cart.items) {
            count += item.quantity;
        }
        return count;
    }

    /** The product's variant of that part number, or the product itself. */
    private static JsonObject offer(JsonObject product, String partNumber) {
        if (product.has("variants")) {
            for (JsonElement variant : product.getAsJsonArray("variants")) {
                if (ProductRoutes.partNumber(variant.getAsJsonObject()).equals(partNumber)) {
                    return variant.getAsJsonObject();
                }
            }
        }
        return product;
    }

    private static int limit(JsonObject data, JsonObject product) {
        return product.has("purchaseLimit") ? product.get("purchaseLimit").getAsInt()
                : data.getAsJsonObject("cart").get("purchaseLimit").getAsInt();
    }

    private static int stock(JsonObject offer) {
        int total = 0;
        if (offer.has("stock")) {
            for (Map.Entry<String, JsonElement> store : offer.getAsJsonObject("stock").entrySet()) {
                total += store.getValue().getAsInt();
            }
        }
        return total;
    }

    private static double price(JsonObject offer, JsonObject product) {
        JsonObject priced = offer.has("salePrice") || offer.has("regularPrice") ? offer : product;
        return priced.has("salePrice") ? priced.get("salePrice").getAsDouble() : priced.get("regularPrice").getAsDouble();
    }

    private static double round(double amount) {
        return Double.parseDouble(String.format(Locale.US, "%.2f", amount));
    }
}
