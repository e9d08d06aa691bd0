/*
 * Models one review record as Gson reads it from JSON: identity, product, dates, text, status,
 * helpfulness counts, the Author, per-attribute ratings and a rejection code. Its keys match
 * PositiveReview, except that specialInstructions is an untyped Object here. The two classes share
 * no supertype, so code that handles both must treat them separately. Every getter and setter
 * reads or writes one field directly, without copying or validating.
 */
package com.android.sears.corenative.modals.pdp.reviewrating;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NegativeReview implements Serializable {

    @SerializedName("reviewId")
    @Expose
    private String reviewId;
    @SerializedName("partNum")
    @Expose
    private String partNum;
    @SerializedName("reviewType")
    @Expose
    private String reviewType;
    @SerializedName("productDescription")
    @Expose
    private String productDescription;
    @SerializedName("publishedDate")
    @Expose
    private String publishedDate;
    @SerializedName("originSite")
    @Expose
    private String originSite;
    @SerializedName("reviewSummary")
    @Expose
    private String reviewSummary;

    /**
     * This accessor sits above the rejectionCode field declared further down. Java lets a method
     * use a field declared later in the class, so the order changes nothing.
     */
    public String getRejectionCode() {
        return rejectionCode;
    }

    public void setRejectionCode(String rejectionCode) {
        this.rejectionCode = rejectionCode;
    }

    @SerializedName("reviewContent")
    @Expose
    private String reviewContent;
    /**
     * The length arrives as a String, not a number, so arithmetic needs parsing first, for example
     * "250" to 250.
     */
    @SerializedName("reviewContentLength")
    @Expose
    private String reviewContentLength;
    @SerializedName("reviewStatus")
    @Expose
    private String reviewStatus;
    /**
     * Boxed Boolean, so a missing key leaves null, which is distinct from an explicit false.
     */
    @SerializedName("updatePendingInd")
    @Expose
    private Boolean updatePendingInd;
    @SerializedName("author")
    @Expose
    private Author author;
    @SerializedName("recommendedInd")
    @Expose
    private Boolean recommendedInd;
    /**
     * Typed Object, so Gson fills it with whatever JSON shape arrives: a String, a Double for a
     * number, or a map for a JSON object.
     */
    @SerializedName("specialInstructions")
    @Expose
    private Object specialInstructions;
    /**
     * The counts are Strings too. Compared as text, "10" sorts before "9", so sort numerically
     * only after parsing.
     */
    @SerializedName("helpfulCount")
    @Expose
    private String helpfulCount;
    @SerializedName("notHelpfulCount")
    @Expose
    private String notHelpfulCount;
    /**
     * The implicit no-argument constructor starts this as an empty list, so it stays empty rather
     * than null when the JSON has no such key.
     */
    @SerializedName("attributeRating")
    @Expose
    private List<AttributeRating> attributeRating = new ArrayList<AttributeRating>();
    /**
     * Gson fills this from the rejectionCode key like the other fields, and its accessor pair sits
     * higher up in the class.
     */
    @SerializedName("rejectionCode")
    @Expose
    private String rejectionCode;

    public String getReviewId() {
        return reviewId;
    }

    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }

    public String getPartNum() {
        return partNum;
    }

    public void setPartNum(String partNum) {
        this.partNum = partNum;
    }

    public String getReviewType() {
        return reviewType;
    }

    public void setReviewType(String reviewType) {
        this.reviewType = reviewType;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    public String getOriginSite() {
        return originSite;
    }

    public void setOriginSite(String originSite) {
        this.originSite = originSite;
    }

    public String getReviewSummary() {
        return reviewSummary;
    }

    public void setReviewSummary(String reviewSummary) {
        this.reviewSummary = reviewSummary;
    }

    public String getReviewContent() {
        return reviewContent;
    }

    public void setReviewContent(String reviewContent) {
        this.reviewContent = reviewContent;
    }

    public String getReviewContentLength() {
        return reviewContentLength;
    }

    public void setReviewContentLength(String reviewContentLength) {
        this.reviewContentLength = reviewContentLength;
    }

    public String getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(String reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public Boolean getUpdatePendingInd() {
        return updatePendingInd;
    }

    public void setUpdatePendingInd(Boolean updatePendingInd) {
        this.updatePendingInd = updatePendingInd;
    }

    public Author getAuthor() {
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public Boolean getRecommendedInd() {
        return recommendedInd;
    }

    public void setRecommendedInd(Boolean recommendedInd) {
        this.recommendedInd = recommendedInd;
    }

    public Object getSpecialInstructions() {
        return specialInstructions;
    }

    public void setSpecialInstructions(Object specialInstructions) {
        this.specialInstructions = specialInstructions;
    }

    public String getHelpfulCount() {
        return helpfulCount;
    }

    public void setHelpfulCount(String helpfulCount) {
        this.helpfulCount = helpfulCount;
    }

    public String getNotHelpfulCount() {
        return notHelpfulCount;
    }

    public void setNotHelpfulCount(String notHelpfulCount) {
        this.notHelpfulCount = notHelpfulCount;
    }

    /**
     * Returns the live list, so changes made by the caller alter this review.
     */
    public List<AttributeRating> getAttributeRating() {
        return attributeRating;
    }

    /**
     * Stores the given reference as it is, and that reference may be null.
     */
    public void setAttributeRating(List<AttributeRating> attributeRating) {
        this.attributeRating = attributeRating;
    }

}
