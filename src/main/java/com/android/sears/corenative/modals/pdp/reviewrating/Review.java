/*
 * Review holds one product review as Gson maps it from JSON, each annotated field bound to the key
 * named in its @SerializedName. Numeric values such as counts and content length stay as the raw
 * strings from the payload, and callers must parse them. Nested Author, SpecialInstructions and
 * list elements are filled by Gson in the same way. The class is Serializable, so every object it
 * references must also be serializable for a Review to be written out.
 */
package com.android.sears.corenative.modals.pdp.reviewrating;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Review implements Serializable {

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
    @SerializedName("reviewContent")
    @Expose
    private String reviewContent;
    /**
     * Kept as text, so comparing or summing lengths needs an explicit parse, which throws
     * NumberFormatException on non-numeric input.
     */
    @SerializedName("reviewContentLength")
    @Expose
    private String reviewContentLength;
    @SerializedName("reviewStatus")
    @Expose
    private String reviewStatus;
    /**
     * Boxed Boolean, so it stays null when the key is missing, and unboxing it in a condition
     * would throw NullPointerException.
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
    @SerializedName("specialInstructions")
    @Expose
    private SpecialInstructions specialInstructions;
    /**
     * Both helpful counters arrive as strings; a vote tally must parse them first, for example "3"
     * and "1" give 4 votes in all.
     */
    @SerializedName("helpfulCount")
    @Expose
    private String helpfulCount;
    @SerializedName("notHelpfulCount")
    @Expose
    private String notHelpfulCount;
    /**
     * Starts as an empty list, so an instance created without this key returns an empty list
     * rather than null, unless an explicit JSON null or the setter replaces it.
     */
    @SerializedName("attributeRating")
    @Expose
    private List<AttributeRating> attributeRating = new ArrayList<>();
    @SerializedName("rejectionCode")
    @Expose
    private String rejectionCode;
    /**
     * Unlike attributeRating, this starts as null, so getImages() returns null when the payload
     * has no images key and callers must check before iterating.
     */
    @SerializedName("images")
    @Expose
    private List<Image> images = null;

    /**
     * Also starts as null when absent, with the same null check needed as for images.
     */
    @SerializedName("videos")
    @Expose
    private List<Video> videos = null;

    private String isReviewHelpful;

    public String getIsReviewHelpful() {
        return isReviewHelpful;
    }

    public void setIsReviewHelpful(String isReviewHelpful) {
        this.isReviewHelpful = isReviewHelpful;
    }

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

    /**
     * May return null when the flag was absent from the JSON.
     */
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

    public SpecialInstructions getSpecialInstructions() {
        return specialInstructions;
    }

    public void setSpecialInstructions(SpecialInstructions specialInstructions) {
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
     * Returns the stored list itself, so adding to or removing from the result changes this
     * review.
     */
    public List<AttributeRating> getAttributeRating() {
        return attributeRating;
    }

    public void setAttributeRating(List<AttributeRating> attributeRating) {
        this.attributeRating = attributeRating;
    }

    public String getRejectionCode() {
        return rejectionCode;
    }

    public void setRejectionCode(String rejectionCode) {
        this.rejectionCode = rejectionCode;
    }

    /**
     * Returns null, not an empty list, when no images were supplied.
     */
    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

    @Override
    public String toString() {
        // Includes most fields but leaves out images, videos and isReviewHelpful. Nested objects
        // print through their own toString, so SpecialInstructions, which defines none here, shows
        // the default class-name-and-hash form.
        return "Review{" +
                "reviewId='" + reviewId + '\'' +
                ", partNum='" + partNum + '\'' +
                ", reviewType='" + reviewType + '\'' +
                ", productDescription='" + productDescription + '\'' +
                ", publishedDate='" + publishedDate + '\'' +
                ", originSite='" + originSite + '\'' +
                ", reviewSummary='" + reviewSummary + '\'' +
                ", reviewContent='" + reviewContent + '\'' +
                ", reviewContentLength='" + reviewContentLength + '\'' +
                ", reviewStatus='" + reviewStatus + '\'' +
                ", updatePendingInd=" + updatePendingInd +
                ", author=" + author +
                ", recommendedInd=" + recommendedInd +
                ", specialInstructions=" + specialInstructions +
                ", helpfulCount='" + helpfulCount + '\'' +
                ", notHelpfulCount='" + notHelpfulCount + '\'' +
                ", attributeRating=" + attributeRating +
                ", rejectionCode='" + rejectionCode + '\'' +
                '}';
    }
}
