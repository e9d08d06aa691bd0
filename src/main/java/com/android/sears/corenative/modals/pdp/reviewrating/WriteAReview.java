/*
 * WriteAReview gathers the values for a new review as plain fields, with no Gson annotations. A
 * default Gson therefore reads and writes it under the Java field names, while a Gson limited to
 * @Expose fields would skip every field. Unlike Review, it is not Serializable and carries a
 * single AttributeRating instead of a list.
 */
package com.android.sears.corenative.modals.pdp.reviewrating;

public class WriteAReview {

    /**
     * A primitive boolean, so it defaults to false instead of null, and an unset recommendation
     * reads as "not recommended".
     */
    private boolean recommendedInd;

    /**
     * Holds one AttributeRating, whereas Review exposes a list of them.
     */
    private AttributeRating attributeRating;

    private Author author;

    private String originSite;

    private String partNum;

    private String reviewContent;

    private String reviewStatus;

    private String reviewSummary;

    private String reviewType;

    /**
     * Reuses the same SpecialInstructions type that Review reads, so both share one flag
     * structure.
     */
    private SpecialInstructions specialInstructions;

    public boolean isRecommendedInd() {
        return recommendedInd;
    }

    public void setRecommendedInd(boolean recommendedInd) {
        this.recommendedInd = recommendedInd;
    }

    public String getReviewContent() {
        return reviewContent;
    }

    public void setReviewContent(String reviewContent) {
        this.reviewContent = reviewContent;
    }

    public AttributeRating getAttributeRating() {
        return attributeRating;
    }

    public void setAttributeRating(AttributeRating attributeRating) {
        this.attributeRating = attributeRating;
    }

    public Author getAuthor() {
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public String getOriginSite() {
        return originSite;
    }

    public void setOriginSite(String originSite) {
        this.originSite = originSite;
    }

    public String getPartNum() {
        return partNum;
    }

    public void setPartNum(String partNum) {
        this.partNum = partNum;
    }

    public String getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(String reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public String getReviewSummary() {
        return reviewSummary;
    }

    public void setReviewSummary(String reviewSummary) {
        this.reviewSummary = reviewSummary;
    }

    public String getReviewType() {
        return reviewType;
    }

    public void setReviewType(String reviewType) {
        this.reviewType = reviewType;
    }

    public SpecialInstructions getSpecialInstructions() {
        return specialInstructions;
    }

    public void setSpecialInstructions(SpecialInstructions specialInstructions) {
        this.specialInstructions = specialInstructions;
    }

}
