/*
 * Part of the stand-in backend (see StandInBackend): the app's incentive offers. The promos file at cdn.shop.example
 * (offers/task/GetOffersTask) lists data.json's "offers" that run today, in the shape of offers/model/Offer; the
 * redemption service (SAL /v1/offers, offers/task/RedeemOfferTask) redeems a campaign once per member (by member
 * number), remembers it, and answers in the shape of RedeemedOffers: the issued offer, none when the member already
 * redeemed it, or a failure for an unknown campaign or member. The product page's special offers
 * (SAL /v1/get/offers/dynamic/{offer}) are the offer's product's "specialOffers" that have not ended; 404 for an
 * unknown offer.
 */
package com.brivatia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

class OfferRoutes implements StandInBackend.Routes {

    private static final String PROMOS = "/mobilenet/";
    private static final String REDEEM = "/sal/v1/offers";
    private static final String REBATES = "/sal/v2/rebate/productRebateDetails";
    private static final String SPECIAL_OFFERS = "/sal/v1/get/offers/dynamic/";
    private static final String IMAGES = "http://127.0.0.1:" + StandInBackend.PORT + "/images/";

    /** "member number/campaign id" of each redemption so far. */
    private final Set<String> redeemed = Collections.synchronizedSet(new HashSet<>());

    @Override
    public StandInBackend.Response answer(StandInBackend.Request request, JsonObject data) {
        if ("GET".equals(request.method) && "cdn.shop.example".equals(request.host)
                && (request.path.equals(PROMOS + "newDownloadPromosBrivatia.json")
                || request.path.equals(PROMOS + "newDownloadPromos.json"))) {
            return StandInBackend.Response.json(promos(data));
        }
        if ("POST".equals(request.method) && request.path.equals(REDEEM)) {
            return StandInBackend.Response.json(redeem(data, request.body));
        }
        if ("GET".equals(request.method) && request.path.equals(REBATES)) {
            JsonObject product = ProductRoutes.product(data, request.param("partNumber", ""));
            if (product == null || !product.has("ecoRebate")) {
                return ProductRoutes.error(404, "REBATE_404", "No rebates for " + request.param("partNumber", ""));
            }
            return StandInBackend.Response.json(rebates(product.getAsJsonObject("ecoRebate"), request.param("zipCode", "")));
        }
        if ("GET".equals(request.method) && request.path.startsWith(SPECIAL_OFFERS)) {
            JsonObject product = ProductRoutes.product(data, request.rest(SPECIAL_OFFERS));
            if (product == null) {
                return ProductRoutes.error(404, "OFFER_404", "Offer not found: " + request.rest(SPECIAL_OFFERS));
            }
            return StandInBackend.Response.json(specialOffers(product));
        }
        return null;
    }

    private static JsonArray offers(JsonObject data) {
        return data.has("offers") ? data.getAsJsonArray("offers") : new JsonArray();
    }

    private static boolean runsToday(JsonObject offer) {
        LocalDate today = LocalDate.now();
        return !today.isBefore(LocalDate.parse(offer.get("startDate").getAsString()))
                && !today.isAfter(LocalDate.parse(offer.get("endDate").getAsString()));
    }

    /** The offers that run today, as the app's Offer model reads them. */
    private static JsonArray promos(JsonObject data) {
        JsonArray promos = new JsonArray();
        for (JsonElement element : offers(data)) {
            JsonObject offer = element.getAsJsonObject();
            if (!runsToday(offer)) {
                continue;
            }
            JsonObject display = new JsonObject();
            display.addProperty("header", text(offer, "header"));
            display.addProperty("subHeader", text(offer, "subHeader"));
            display.addProperty("backgroundImageUrl", IMAGES + text(offer, "image") + ".png");
            display.addProperty("termsAndConditions", text(offer, "disclaimer"));
            JsonObject issuance = new JsonObject();
            issuance.addProperty("successHeader", "You got " + text(offer, "offerName") + "!");
            issuance.addProperty("successSubHeader", text(offer, "title") + ", through " + text(offer, "endDate") + ".");
            issuance.addProperty("failureHeader", "You already have this offer");
            issuance.addProperty("failureSubHeader", text(offer, "offerName") + " is one per member.");
            JsonObject promo = new JsonObject();
            promo.addProperty("offerId", offer.get("offerId").getAsInt());
            promo.addProperty("campaignId", text(offer, "campaignId"));
            promo.addProperty("offerName", text(offer, "offerName"));
            promo.add("offerDisplayDetails", display);
            promo.add("issuanceDisplayDetails", issuance);
            promos.add(promo);
        }
        return promos;
    }

    /** Redeems the campaign for the member: the issued offer, or none (already redeemed, unknown campaign or member). */
    private JsonObject redeem(JsonObject data, String body) {
        JsonObject request;
        try {
            request = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            request = new JsonObject();
        }
        String memberNumber = text(request, "sywrNumber");
        JsonObject offer = null;
        for (JsonElement element : offers(data)) {
            if (text(element.getAsJsonObject(), "campaignId").equals(text(request, "campaignId"))) {
                offer = element.getAsJsonObject();
            }
        }
        boolean member = false;
        for (JsonElement element : data.getAsJsonArray("members")) {
            member |= !memberNumber.isEmpty() && memberNumber.equals(text(element.getAsJsonObject(), "memberNumber"));
        }
        JsonObject answer = new JsonObject();
        JsonArray issued = new JsonArray();
        answer.addProperty("success", offer != null && member && runsToday(offer));
        if (offer != null && member && runsToday(offer) && redeemed.add(memberNumber + "/" + text(offer, "campaignId"))) {
            JsonObject coupon = new JsonObject();
            coupon.addProperty("offerUuid", UUID.nameUUIDFromBytes((memberNumber + text(offer, "campaignId")).getBytes())
                    .toString());
            coupon.addProperty("offerCode", text(offer, "campaignId"));
            coupon.addProperty("title", text(offer, "title"));
            coupon.addProperty("description", text(offer, "subHeader"));
            coupon.addProperty("disclaimer", text(offer, "disclaimer"));
            coupon.addProperty("startDate", LocalDate.now().toString());
            coupon.addProperty("endDate", text(offer, "endDate"));
            coupon.addProperty("offerType", "INCENTIVE");
            coupon.addProperty("offerSource", text(request, "offerSource"));
            coupon.addProperty("imageUrl", IMAGES + text(offer, "image") + ".png");
            issued.add(coupon);
            answer.addProperty("disclaimer", text(offer, "disclaimer"));
            answer.addProperty("referenceUuid", coupon.get("offerUuid").getAsString());
        }
        answer.addProperty("count", issued.size());
        answer.add("offers", issued);
        return answer;
    }

    /**
     * The rebate program where it runs (its zip codes), as EcoRebate reads it: the most one saves (grandTtl), and the
     * program with its amount, purchase window (today and three months on), claim date and forms; 0 elsewhere.
     */
    private static JsonObject rebates(JsonObject rebate, String zipCode) {
        boolean runs = false;
        for (JsonElement zip : rebate.getAsJsonArray("zipCodes")) {
            runs |= zip.getAsString().equals(zipCode);
        }
        double amount = runs ? rebate.get("amount").getAsDouble() : 0;
        JsonObject total = new JsonObject();
        total.addProperty("maxAmt", String.format(java.util.Locale.US, "%.2f", amount));
        JsonObject set = new JsonObject();
        set.add("grandTtl", total);
        JsonArray sets = new JsonArray();
        sets.add(set);
        JsonObject response = new JsonObject();
        response.add("pgmSet", sets);
        JsonArray programs = new JsonArray();
        if (runs) {
            java.time.format.DateTimeFormatter format = java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy");
            JsonObject dates = new JsonObject();
            dates.addProperty("start", LocalDate.now().format(format));
            dates.addProperty("end", LocalDate.now().plusMonths(3).format(format));
            JsonObject url = new JsonObject();
            url.addProperty("home", "https://rebates.example/" + text(rebate, "programId"));
            url.addProperty("claimForm", "https://rebates.example/" + text(rebate, "programId") + "/form.pdf");
            JsonObject program = new JsonObject();
            program.addProperty("id", rebate.get("programId").getAsInt());
            program.addProperty("name", text(rebate, "program"));
            program.addProperty("amtLabel", String.format(java.util.Locale.US, "$%.2f", amount));
            program.add("purchaseDt", dates);
            program.addProperty("claimBy", LocalDate.now().plusMonths(4).format(format));
            program.add("url", url);
            programs.add(program);
        }
        JsonObject answer = new JsonObject();
        answer.add("rebateResponse", response);
        answer.add("rebatePGMResponse", programs);
        return answer;
    }

    /**
     * The special offers of a product's offer (its "specialOffers" that have not ended), as CitiSpecialOffer reads them:
     * their count and one display group, each promo a stack group of its own with its title, details and end date.
     */
    private static JsonObject specialOffers(JsonObject product) {
        java.time.format.DateTimeFormatter format = java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy");
        JsonArray stacks = new JsonArray();
        if (product.has("specialOffers")) {
            for (JsonElement element : product.getAsJsonArray("specialOffers")) {
                JsonObject offer = element.getAsJsonObject();
                LocalDate end = LocalDate.parse(text(offer, "endDate"));
                if (end.isBefore(LocalDate.now())) {
                    continue;
                }
                JsonObject promo = new JsonObject();
                promo.addProperty("promoId", text(offer, "promoId"));
                promo.addProperty("title", text(offer, "title"));
                promo.addProperty("details", text(offer, "details"));
                promo.addProperty("endDt", end.format(format));
                promo.addProperty("expiryText", "Offer ends " + end.format(format));
                promo.addProperty("status", "ACTIVE");
                JsonArray promos = new JsonArray();
                promos.add(promo);
                JsonObject stack = new JsonObject();
                stack.add("promoList", promos);
                stacks.add(stack);
            }
        }
        JsonArray groups = new JsonArray();
        if (stacks.size() > 0) {
            JsonObject group = new JsonObject();
            group.addProperty("name", "Special Offers");
            group.add("stackGroup", stacks);
            groups.add(group);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", stacks.size());
        answer.add("displayGroup", groups);
        return answer;
    }

    /** The offer information of the product in its details (see the top comment). */
    static void pageFields(JsonObject data, JsonObject product, JsonObject detail) {
        if (product.has("protection") && !"false".equals(text(product, "protection"))) {
            double price = detail.getAsJsonObject("price").get("finalPrice").getAsDouble();
            JsonArray agreements = new JsonArray();
            // "care": the jewelry care plans; true: the protection agreements.
            String plans = "care".equals(text(product, "protection")) ? "carePlans" : "protectionAgreements";
            for (JsonElement element : data.getAsJsonObject("cart").getAsJsonArray(plans)) {
                JsonObject plan = element.getAsJsonObject();
                if (price >= plan.get("minPrice").getAsDouble()) {
                    JsonObject agreement = new JsonObject();
                    agreement.addProperty("partNum", "PA" + plan.get("years").getAsInt() + "-" + text(product, "partNumber"));
                    agreement.addProperty("name", text(plan, "name"));
                    agreement.addProperty("shortDescription", plan.get("years").getAsInt() + " years of repairs");
                    String cost = String.format(java.util.Locale.US, "%.2f", Math.round(price * plan.get("rate").getAsDouble()) - 0.01);
                    agreement.addProperty("regularPrice", cost);
                    // A plan that is not on sale ("onSale": false) has its regular price only.
                    agreement.addProperty("salePrice", plan.has("onSale") && !plan.get("onSale").getAsBoolean() ? "" : cost);
                    agreements.add(agreement);
                }
            }
            JsonObject protection = new JsonObject();
            protection.add("protectionAgreements", agreements);
            detail.add("protectionAgreement", protection);
        }
        if (product.has("condition")) {
            JsonObject condition = product.getAsJsonObject("condition");
            detail.getAsJsonObject("defaultSeller").addProperty("itemCondition", text(condition, "itemCondition"));
            JsonObject shown = new JsonObject();
            shown.addProperty("comments", text(condition, "note"));
            if (condition.has("photo")) {
                JsonObject img = new JsonObject();
                img.addProperty("src", IMAGES + text(condition, "photo") + ".png");
                img.addProperty("title", text(condition, "itemCondition"));
                shown.add("img", img);
            }
            detail.add("condition", shown);
        }
        if (product.has("leasing")) {
            int months = product.getAsJsonObject("leasing").get("months").getAsInt();
            double price = detail.getAsJsonObject("price").get("finalPrice").getAsDouble();
            JsonObject leasing = new JsonObject();
            leasing.addProperty("minLeaseAmt", "300.00");
            leasing.addProperty("minSatisfied", price >= 300);
            leasing.addProperty("installmentAmt", String.format(java.util.Locale.US, "%.2f", Math.ceil(price * 100 / months) / 100));
            leasing.addProperty("installmentType", "monthly");
            leasing.addProperty("totalInstallments", months);
            JsonObject indicators = new JsonObject();
            for (String indicator : new String[]{"clearance", "localAdPrice", "hotbuy", "zipCodeRequired", "showAkHIMsg",
                    "overstock", "exceptionalValue", "upp"}) {
                indicators.addProperty(indicator, false);
            }
            indicators.addProperty("leasingElig", true);
            detail.getAsJsonObject("price").add("leasing", leasing);
            detail.getAsJsonObject("price").add("indicators", indicators);
        }
        if (product.has("mapIndicator")) {
            // Priced below what its maker lets a store advertise (MAP): the page tells how to see the price.
            detail.addProperty("mapIndicator", text(product, "mapIndicator"));
        }
        if (product.has("prop65")) {
            JsonObject disclaimer = new JsonObject();
            disclaimer.addProperty("prop65Ind", true);
            disclaimer.addProperty("prop65WarningText", text(product, "prop65"));
            detail.add("disclaimer", disclaimer);
        }
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }
}
