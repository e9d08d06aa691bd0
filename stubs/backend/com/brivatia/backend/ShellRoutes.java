/*
 * Part of the stand-in backend (see StandInBackend): what the app's shell asks after the web checkout. The order
 * confirmation names its order by the cart's cookie; the order's totals are worked out from its items and the
 * catalogue's prices in data.json.
 */
package com.brivatia.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

class ShellRoutes implements StandInBackend.Routes {

    private static final String ORDER_CONFIRMATION = "/ccil/api/order/v1/confirmation";

    @Override
    public StandInBackend.Response answer(StandInBackend.Request request, JsonObject data) {
        if (!request.path.equals(ORDER_CONFIRMATION)) {
            return null;
        }
        JsonObject order = order(data, cookie(request.header("Cookie"), "cartId"));
        if (order == null) {
            return StandInBackend.Response.notFound("no order for this cart");
        }
        BigDecimal merchTotal = BigDecimal.ZERO;
        JsonObject itemDetails = new JsonObject();
        for (JsonElement element : order.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject product = product(data, item.get("partNumber").getAsString());
            BigDecimal price = product.get("salePrice").getAsBigDecimal();
            merchTotal = merchTotal.add(price.multiply(item.get("quantity").getAsBigDecimal()));
            JsonObject detail = new JsonObject();
            detail.addProperty("name", product.get("name").getAsString());
            detail.add("quantity", item.get("quantity"));
            detail.addProperty("price", price);
            itemDetails.add(item.get("partNumber").getAsString(), detail);
        }
        BigDecimal estTotal = merchTotal.add(order.get("shipping").getAsBigDecimal())
                .add(merchTotal.multiply(order.get("taxRate").getAsBigDecimal())).setScale(2, RoundingMode.HALF_UP);
        JsonObject checkout = new JsonObject();
        checkout.addProperty("orderId", order.get("orderId").getAsString());
        JsonObject summary = new JsonObject();
        summary.add("itemDetails", itemDetails);
        summary.addProperty("merchTotal", merchTotal.setScale(2, RoundingMode.HALF_UP).toPlainString());
        summary.addProperty("estTotal", estTotal.toPlainString());
        JsonObject response = new JsonObject();
        response.add("checkout", checkout);
        response.add("ordSummary", summary);
        JsonObject body = new JsonObject();
        body.add("response", response);
        return StandInBackend.Response.json(body);
    }

    /** The value of one cookie in a Cookie header ("a=1; b=2;"), or null. */
    private static String cookie(String header, String name) {
        if (header == null) {
            return null;
        }
        for (String pair : header.split(";")) {
            String[] parts = pair.trim().split("=", 2);
            if (parts.length == 2 && parts[0].equals(name)) {
                return parts[1];
            }
        }
        return null;
    }

    private static JsonObject order(JsonObject data, String cartId) {
        for (JsonElement order : data.getAsJsonArray("orders")) {
            if (order.getAsJsonObject().get("cartId").getAsString().equals(cartId)) {
                return order.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject product(JsonObject data, String partNumber) {
        for (JsonElement product : data.getAsJsonArray("products")) {
            if (product.getAsJsonObject().get("partNumber").getAsString().equals(partNumber)) {
                return product.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no product " + partNumber);
    }
}
