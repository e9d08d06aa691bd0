/*
 * A Serializable Gson model with getters only and no setters, so an instance holds just what was
 * parsed, and it can be put in a Bundle or Intent as a Serializable extra.
 */
package com.android.sears.corenative.modals.certona;

import com.android.sears.corenative.modals.pdp.Specification;
import com.android.sears.corenative.modals.pdp.product_compare.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One recommended product of a scheme. Prices, rating and review count stay the strings sent:
 * price and strikePrice are plain numbers such as "19.99", while the *Display fields carry
 * display text such as "$19.99". mapviolation is "true" when the price may not be shown.
 */
public class Item implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("url")
    @Expose
    private String url;
    /**
     * Needs parsing before any arithmetic; Double.parseDouble would reject a *Display value, whose
     * dollar sign is not numeric.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("strikePrice")
    @Expose
    private String strikePrice;
    @SerializedName("finalPriceDisplay")
    @Expose
    private String finalPriceDisplay;
    @SerializedName("regularPriceDisplay")
    @Expose
    private String regularPriceDisplay;
    /**
     * rating and reviews are strings as well, so a missing or empty value must be handled before
     * either is parsed as a number.
     */
    @SerializedName("rating")
    @Expose
    private String rating;
    @SerializedName("reviews")
    @Expose
    private String reviews;
    /**
     * Compared as text, a case-sensitive equals("true") treats "TRUE" or a missing key as false.
     */
    @SerializedName("mapviolation")
    @Expose
    private String mapviolation;
    /**
     * These types are shared with the pdp and product-compare models; a missing key leaves either
     * list null, as neither has an initialiser.
     */
    @SerializedName("specifications")
    @Expose
    private List<Specification> specifications;
    @SerializedName("attributes")
    @Expose
    private List<Attributes> attributes;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getPrice() {
        return price;
    }

    public String getStrikePrice() {
        return strikePrice;
    }

    public String getFinalPriceDisplay() {
        return finalPriceDisplay;
    }

    public String getRegularPriceDisplay() {
        return regularPriceDisplay;
    }

    public String getRating() {
        return rating;
    }

    public String getReviews() {
        return reviews;
    }

    public String getMapviolation() {
        return mapviolation;
    }

    public List<Specification> getSpecifications() {
        return specifications;
    }

    public List<Attributes> getAttributes() {
        return attributes;
    }
}
