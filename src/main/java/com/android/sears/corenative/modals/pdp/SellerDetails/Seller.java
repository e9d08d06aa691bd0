/*
 * Holds the seller section of a product-detail JSON payload. Gson fills it by reflection on the
 * annotated fields, and callers read it back through plain getters and setters. Each
 * @SerializedName gives the exact JSON key, so renaming a Java field is harmless, but changing an
 * annotation string breaks the mapping. No method does more than read or write its own field, so
 * there is no call order to respect and no state beyond the instance.
 */
package com.android.sears.corenative.modals.pdp.SellerDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Seller {

    @SerializedName("sellerId")
    @Expose
    private String sellerId;
    @SerializedName("sellerName")
    @Expose
    private String sellerName;
    @SerializedName("searchName")
    @Expose
    private String searchName;
    @SerializedName("address")
    @Expose
    private Address address;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The JSON key is all lower case, unlike its neighbours, and the annotation must keep that
     * spelling to match the payload.
     */
    @SerializedName("returnpolicy")
    @Expose
    private String returnpolicy;
    /**
     * A boxed Boolean stays null when the key is missing, so unboxing it in a condition without a
     * null check throws NullPointerException.
     */
    @SerializedName("preferredSeller")
    @Expose
    private Boolean preferredSeller;
    @SerializedName("sellerLogo")
    @Expose
    private String sellerLogo;
    /**
     * Typed as Object, so Gson picks the Java type from the JSON value: a number arrives as
     * Double, an array as a List and an object as a map. Callers must check with instanceof before
     * casting, and the same holds for the three Object fields below.
     */
    @SerializedName("numReview")
    @Expose
    private Object numReview;
    @SerializedName("overallRating")
    @Expose
    private Object overallRating;
    @SerializedName("reviews")
    @Expose
    private Object reviews;
    @SerializedName("positiveReview")
    @Expose
    private Object positiveReview;
    @SerializedName("termsAndCond")
    @Expose
    private String termsAndCond;

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getReturnpolicy() {
        return returnpolicy;
    }

    public void setReturnpolicy(String returnpolicy) {
        this.returnpolicy = returnpolicy;
    }

    public Boolean getPreferredSeller() {
        return preferredSeller;
    }

    public void setPreferredSeller(Boolean preferredSeller) {
        this.preferredSeller = preferredSeller;
    }

    public String getSellerLogo() {
        return sellerLogo;
    }

    public void setSellerLogo(String sellerLogo) {
        this.sellerLogo = sellerLogo;
    }

    public Object getNumReview() {
        return numReview;
    }

    public void setNumReview(Object numReview) {
        this.numReview = numReview;
    }

    public Object getOverallRating() {
        return overallRating;
    }

    public void setOverallRating(Object overallRating) {
        this.overallRating = overallRating;
    }

    public Object getReviews() {
        return reviews;
    }

    public void setReviews(Object reviews) {
        this.reviews = reviews;
    }

    public Object getPositiveReview() {
        return positiveReview;
    }

    public void setPositiveReview(Object positiveReview) {
        this.positiveReview = positiveReview;
    }

    public String getTermsAndCond() {
        return termsAndCond;
    }

    public void setTermsAndCond(String termsAndCond) {
        this.termsAndCond = termsAndCond;
    }

}
