/*
 * Gson-mapped, Serializable summary of a related product: id, image URL, rating, review count,
 * quantity, price and three descriptions. Counts and ratings arrive as text, and the price is a
 * nested model object. Java serialization of this object also writes the price object, so
 * NewPriceModel must itself be Serializable or serialization fails.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class XSellProduct implements Serializable {

    @SerializedName("productId")
    @Expose
    private String productId;
    @SerializedName("mainImageUrl")
    @Expose
    private String mainImageUrl;
    /**
     * Kept as text such as "4.5"; callers must parse it, and a missing JSON key leaves it null.
     */
    @SerializedName("rating")
    @Expose
    private String rating;
    /**
     * Review count as text, for example "12", not an int, so comparing or summing counts needs
     * parsing first.
     */
    @SerializedName("numReview")
    @Expose
    private String numReview;
    /**
     * Quantity as text; an empty or non-numeric value reaches callers unchanged.
     */
    @SerializedName("qty")
    @Expose
    private String qty;
    @SerializedName("price")
    @Expose
    private NewPriceModel price;
    @SerializedName("shortDescription")
    @Expose
    private String shortDescription;
    @SerializedName("longDescription")
    @Expose
    private String longDescription;
    @SerializedName("descriptionName")
    @Expose
    private String descriptionName;

    /**
     * Each getter returns the stored value as given, with no defaults, so any field missing from
     * the JSON comes back null.
     */
    public String getProductId() {
        return productId;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public String getRating() {
        return rating;
    }

    public String getNumReview() {
        return numReview;
    }

    public String getQty() {
        return qty;
    }

    public NewPriceModel getPrice() {
        return price;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getDescriptionName() {
        return descriptionName;
    }

    /**
     * Setters overwrite the fields directly with no checks, and unlike the with* style used
     * elsewhere they return nothing, so they cannot be chained.
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setNumReview(String numReview) {
        this.numReview = numReview;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setPrice(NewPriceModel price) {
        this.price = price;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public void setDescriptionName(String descriptionName) {
        this.descriptionName = descriptionName;
    }

}
