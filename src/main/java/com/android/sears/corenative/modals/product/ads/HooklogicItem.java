/*
 * Pairs one product ad with its optional review rating. getUICards skips items whose product ad is
 * null, and it uses the rating only when the rating and its overall rating are both set.
 */
package com.android.sears.corenative.modals.product.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HooklogicItem {
    @SerializedName("productAd")
    @Expose
    private ProductAd productAd;

    @SerializedName("reviewRating")
    @Expose
    private ReviewRating reviewRating;

    public ProductAd getProductAd() {
        return productAd;
    }

    public void setProductAd(ProductAd productAd) {
        this.productAd = productAd;
    }

    public ReviewRating getReviewRating() {
        return reviewRating;
    }

    public void setReviewRating(ReviewRating reviewRating) {
        this.reviewRating = reviewRating;
    }

}
