/*
 * Bundles the values for one card: image and click URLs, a title, two extra text lines, a rating
 * with review count, and a sponsored flag with beacon URL. Each longer constructor calls a shorter
 * one and then sets its extra fields. Fields a chosen constructor skips keep their defaults: null,
 * 0.0f or false.
 */
package com.android.sears.corenative.modals.ui;

public class CardModal {
    private String mImageUrl;
    private String mClickUrl;
    private String mTitle;
    private String mText2;
    private String mText3;
    /**
     * Stays 0.0f unless a rating-taking constructor sets it, so 0 also means that no rating was
     * given.
     */
    private float rating;
    private String brand;
    private String mStartTime;
    private String mEndTime;
    private boolean isSponsoredProduct;
    private String beaconUrl;
    private String asapUrl;
    private String reviewCount;

    public void setmImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }

    public CardModal(String mImageUrl, String mClickUrl, String mTitle, String mText2) {
        this.mImageUrl = mImageUrl;
        this.mClickUrl = mClickUrl;
        this.mTitle = mTitle;
        this.mText2 = mText2;
    }

    public CardModal(String mImageUrl, String mClickUrl, String mTitle, String mText2, String mText3) {
        this(mImageUrl, mClickUrl, mTitle, mText2);
        this.mText3 = mText3;
    }

    /**
     * This constructor takes the rating as a float. The seven-argument overload below takes a
     * boolean and a beacon URL in the same positions, and the argument types decide which one
     * runs.
     */
    public CardModal(String mImageUrl, String mClickUrl, String mTitle, String mText2, String mText3, float rate, String reviewCount) {
        this(mImageUrl, mClickUrl, mTitle, mText2, mText3);
        this.rating = rate;
        this.reviewCount = reviewCount;
    }

    public CardModal(String mImageUrl, String mClickUrl, String mTitle, String mText2, String mText3, boolean isSponsoredProduct, String beaconUrl) {
        this(mImageUrl, mClickUrl, mTitle, mText2, mText3);
        this.isSponsoredProduct = isSponsoredProduct;
        this.beaconUrl = beaconUrl;
    }

    /**
     * This constructor combines the sponsored fields with a rating supplied as text.
     */
    public CardModal(String mImageUrl, String mClickUrl, String mTitle, String mText2, String mText3, boolean isSponsoredProduct, String beaconUrl, String sRating, String reviewCount) {
        this(mImageUrl, mClickUrl, mTitle, mText2, mText3);
        this.isSponsoredProduct = isSponsoredProduct;
        this.beaconUrl = beaconUrl;
        // Parses the text rating, so "4.5" becomes 4.5f. Null input throws NullPointerException
        // and non-numeric text such as "" throws NumberFormatException, so no CardModal is created
        // in either case.
        this.rating = Float.valueOf(sRating);
        this.reviewCount = reviewCount;
    }


    public String getmImageUrl() {
        return mImageUrl;
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getmText2() {
        return mText2;
    }

    public String getmText3() {
        return mText3;
    }

    public String getClickUrl() {
        return mClickUrl;
    }

    public float getRating() {
        return rating;
    }

    public String getBrand() {
        return brand;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public boolean isSponsoredProduct() {
        return isSponsoredProduct;
    }

    public void setIsSponsoredProduct(boolean isSponsoredProduct) {
        this.isSponsoredProduct = isSponsoredProduct;
    }

    public String getBeaconUrl() {
        return beaconUrl;
    }

    public void setBeaconUrl(String beaconUrl) {
        this.beaconUrl = beaconUrl;
    }

    /**
     * asapUrl has no constructor parameter, so this setter is the only way to give it a value.
     */
    public void setAsapUrl(String asapUrl) {
        this.asapUrl = asapUrl;
    }

    public String getAsapUrl() {
        return asapUrl;
    }

    public String getReviewCount() {
        return reviewCount;
    }
}
