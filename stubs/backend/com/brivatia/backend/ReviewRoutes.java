/*
 * Part of the stand-in backend (see StandInBackend): a product's ratings and reviews. The reviews of a product
 * (/v1/products/reviews?partNum=) are data.json's "reviews" of that part, with a summary computed from them (review
 * count, average rating, share that recommend it, count per star), in the shape of AllReviewsData. A "helpful" vote
 * (PUT /v1/products/reviews/{id}/helpful) and a concern (PUT .../{id}/concern) change the review; a posted review
 * (POST /v1/products/reviews, WriteAReview) is added to the product's reviews for the run. An unknown product or
 * review, a review without a rating of 1-5 or without a title gets the error shape the app's parser reads. The
 * screen name that a member picks on the review form (PUT /v1/profile with "screenNames") is kept on the member
 * (by the profile's email) for the run.
 */
package com.brivatia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

class ReviewRoutes implements StandInBackend.Routes {

    private static final String REVIEWS = "/sal/v1/products/reviews";
    private static final String PROFILE = "/sal/v1/profile";

    @Override
    public StandInBackend.Response answer(StandInBackend.Request request, JsonObject data) {
        String path = request.path;
        if ("GET".equals(request.method) && path.equals(REVIEWS)) {
            return reviews(data, request.param("partNum", ""));
        }
        if ("POST".equals(request.method) && path.equals(REVIEWS)) {
            return post(data, JsonParser.parseString(request.body).getAsJsonObject());
        }
        if ("PUT".equals(request.method) && path.startsWith(REVIEWS + "/") && path.endsWith("/helpful")) {
            String id = path.substring(REVIEWS.length() + 1, path.length() - "/helpful".length());
            return helpful(data, id, JsonParser.parseString(request.body).getAsJsonObject());
        }
        if ("PUT".equals(request.method) && path.startsWith(REVIEWS + "/") && path.endsWith("/concern")) {
            String id = path.substring(REVIEWS.length() + 1, path.length() - "/concern".length());
            return concern(data, id, JsonParser.parseString(request.body).getAsJsonObject());
        }
        if ("PUT".equals(request.method) && path.equals(PROFILE)) {
            return screenName(data, JsonParser.parseString(request.body).getAsJsonObject());
        }
        return null;
    }

    /** Keeps the screen name of the member of the profile's email; 404 for an unknown member, 400 for no name. */
    private StandInBackend.Response screenName(JsonObject data, JsonObject profile) {
        String email = profile.has("emails") && profile.getAsJsonArray("emails").size() > 0
                ? text(profile.getAsJsonArray("emails").get(0).getAsJsonObject(), "email") : "";
        String name = profile.has("screenNames") ? text(profile.getAsJsonObject("screenNames"), "screenName").trim() : "";
        for (JsonElement element : data.getAsJsonArray("members")) {
            JsonObject member = element.getAsJsonObject();
            if (!email.isEmpty() && text(member, "email").equalsIgnoreCase(email)) {
                if (name.isEmpty()) {
                    return ProductRoutes.error(400, "SCREEN_NAME_EMPTY", "Please choose a screen name.");
                }
                member.addProperty("screenName", name);
                return StandInBackend.Response.json(profile);
            }
        }
        return ProductRoutes.error(404, "PROFILE_404", "No member with this email.");
    }

    private static JsonArray all(JsonObject data) {
        if (!data.has("reviews")) {
            data.add("reviews", new JsonArray());
        }
        return data.getAsJsonArray("reviews");
    }

    private static JsonObject review(JsonObject data, String id) {
        for (JsonElement element : all(data)) {
            if (text(element.getAsJsonObject(), "reviewId").equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The product's reviews with their summary; 404 for an unknown product. */
    private StandInBackend.Response reviews(JsonObject data, String partNumber) {
        if (ProductRoutes.product(data, partNumber) == null) {
            return ProductRoutes.error(404, "REVIEWS_404", "Product not found: " + partNumber);
        }
        JsonArray reviews = new JsonArray();
        int[] stars = new int[6];
        int total = 0;
        int recommended = 0;
        for (JsonElement element : all(data)) {
            JsonObject review = element.getAsJsonObject();
            if (!text(review, "partNum").equals(partNumber)) {
                continue;
            }
            int rating = review.get("rating").getAsInt();
            stars[rating]++;
            total += rating;
            recommended += review.has("recommended") && review.get("recommended").getAsBoolean() ? 1 : 0;
            reviews.add(shown(review));
        }
        int count = reviews.size();
        JsonObject summary = new JsonObject();
        summary.addProperty("partNum", partNumber);
        summary.addProperty("reviewCount", String.valueOf(count));
        summary.addProperty("recommendCount", String.valueOf(recommended));
        summary.addProperty("recommendPercentage", String.valueOf(count == 0 ? 0 : Math.round(100.0 * recommended / count)));
        summary.addProperty("overallRating", count == 0 ? "0" : String.format(Locale.US, "%.1f", (double) total / count));
        JsonArray breakdown = new JsonArray();
        for (int star = 5; star >= 1; star--) {
            JsonObject row = new JsonObject();
            row.addProperty("rating", String.valueOf(star));
            row.addProperty("count", String.valueOf(stars[star]));
            breakdown.add(row);
        }
        summary.add("overallRatingBreakdown", breakdown);
        JsonObject body = new JsonObject();
        body.add("summary", summary);
        body.add("reviews", reviews);
        JsonObject answer = new JsonObject();
        answer.add("data", body);
        return StandInBackend.Response.json(answer);
    }

    /** A review of data.json in the shape of the app's Review. */
    private static JsonObject shown(JsonObject review) {
        JsonObject shown = new JsonObject();
        shown.addProperty("reviewId", text(review, "reviewId"));
        shown.addProperty("partNum", text(review, "partNum"));
        shown.addProperty("reviewType", "product");
        shown.addProperty("publishedDate", text(review, "publishedDate"));
        shown.addProperty("reviewSummary", text(review, "title"));
        shown.addProperty("reviewContent", text(review, "text"));
        shown.addProperty("reviewStatus", "approved");
        shown.addProperty("recommendedInd", review.has("recommended") && review.get("recommended").getAsBoolean());
        shown.addProperty("helpfulCount", String.valueOf(number(review, "helpfulCount")));
        shown.addProperty("notHelpfulCount", String.valueOf(number(review, "notHelpfulCount")));
        JsonObject author = new JsonObject();
        author.addProperty("screenName", text(review, "screenName"));
        author.addProperty("city", text(review, "city"));
        author.addProperty("state", text(review, "state"));
        author.addProperty("buyer", review.has("buyer") && review.get("buyer").getAsBoolean());
        shown.add("author", author);
        JsonObject instructions = new JsonObject();
        instructions.addProperty("sampleProductInd", review.has("sample") && review.get("sample").getAsBoolean());
        instructions.addProperty("affiliatedInd", review.has("affiliated") && review.get("affiliated").getAsBoolean());
        shown.add("specialInstructions", instructions);
        JsonArray ratings = new JsonArray();
        JsonObject rating = new JsonObject();
        rating.addProperty("attribute", "overall_rating");
        rating.addProperty("attributeType", "numeric");
        rating.addProperty("attributeValue", String.valueOf(review.get("rating").getAsInt()));
        ratings.add(rating);
        shown.add("attributeRating", ratings);
        if (review.has("images")) {
            JsonArray images = new JsonArray();
            for (JsonElement name : review.getAsJsonArray("images")) {
                JsonObject detail = new JsonObject();
                detail.addProperty("url", "http://127.0.0.1:" + StandInBackend.PORT + "/images/" + name.getAsString() + ".png");
                detail.addProperty("type", "image");
                detail.addProperty("caption", text(review, "title"));
                JsonArray details = new JsonArray();
                details.add(detail);
                JsonObject image = new JsonObject();
                image.add("imageDetails", details);
                images.add(image);
            }
            shown.add("images", images);
        }
        return shown;
    }

    /** Counts a "helpful" or "not helpful" vote; a changed vote takes one from the other count. */
    private StandInBackend.Response helpful(JsonObject data, String id, JsonObject body) {
        JsonObject review = review(data, id);
        if (review == null) {
            return ProductRoutes.error(404, "REVIEW_404", "Review not found: " + id);
        }
        boolean helpful = body.has("helpful") && body.get("helpful").getAsBoolean();
        String counted = helpful ? "helpfulCount" : "notHelpfulCount";
        String other = helpful ? "notHelpfulCount" : "helpfulCount";
        review.addProperty(counted, number(review, counted) + 1);
        if (body.has("voteChanged") && body.get("voteChanged").getAsBoolean() && number(review, other) > 0) {
            review.addProperty(other, number(review, other) - 1);
        }
        return StandInBackend.Response.json(new JsonObject());
    }

    /** Records a concern about a review; an unknown review or an empty concern is refused. */
    private StandInBackend.Response concern(JsonObject data, String id, JsonObject body) {
        JsonObject review = review(data, id);
        if (review == null) {
            return ProductRoutes.error(404, "REVIEW_404", "Review not found: " + id);
        }
        if (text(body, "concernText").trim().isEmpty()) {
            return ProductRoutes.error(400, "CONCERN_EMPTY", "Please tell us what is wrong with this review.");
        }
        if (!review.has("concerns")) {
            review.add("concerns", new JsonArray());
        }
        review.getAsJsonArray("concerns").add(text(body, "concernText"));
        return StandInBackend.Response.json(new JsonObject());
    }

    /** Adds a posted review (WriteAReview) to its product's reviews; 201 with its id. */
    private StandInBackend.Response post(JsonObject data, JsonObject body) {
        String partNumber = text(body, "partNum");
        if (ProductRoutes.product(data, partNumber) == null) {
            return ProductRoutes.error(404, "REVIEWS_404", "Product not found: " + partNumber);
        }
        int rating = 0;
        if (body.has("attributeRating")) {
            for (JsonElement element : body.getAsJsonArray("attributeRating")) {
                if ("overall_rating".equals(text(element.getAsJsonObject(), "attribute"))) {
                    rating = (int) Double.parseDouble(text(element.getAsJsonObject(), "attributeValue"));
                }
            }
        }
        if (rating < 1 || rating > 5 || text(body, "reviewSummary").trim().isEmpty()) {
            return ProductRoutes.error(400, "REVIEW_INVALID", "A review needs a rating of 1 to 5 stars and a title.");
        }
        JsonObject review = new JsonObject();
        review.addProperty("reviewId", "R" + partNumber + "-" + (all(data).size() + 1));
        review.addProperty("partNum", partNumber);
        review.addProperty("rating", rating);
        review.addProperty("title", text(body, "reviewSummary"));
        review.addProperty("text", text(body, "reviewContent"));
        JsonObject author = body.has("author") ? body.getAsJsonObject("author") : new JsonObject();
        review.addProperty("screenName", text(author, "screenName"));
        review.addProperty("publishedDate", LocalDate.now().format(DateTimeFormatter.ofPattern("EEE, MMM dd, yyyy", Locale.US)));
        review.addProperty("recommended", body.has("recommendedInd") && body.get("recommendedInd").getAsBoolean());
        review.addProperty("buyer", false);
        all(data).add(review);
        JsonObject answer = new JsonObject();
        answer.addProperty("reviewId", text(review, "reviewId"));
        return new StandInBackend.Response(201, "application/json", answer.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static int number(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsInt() : 0;
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }
}
