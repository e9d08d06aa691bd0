/*
 * Pairs one ProductAd with its ReviewRating as a single entry of the list held by
 * SearchHookLogicItemModel; Gson maps the "productAd" and "reviewRating" keys onto the two fields.
 */
package com.android.sears.corenative.modals.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HooklogicItem implements Serializable {

    @SerializedName( "productAd" )
    @Expose
    private ProductAd productAd;
    @SerializedName( "reviewRating" )
    @Expose
    private ReviewRating reviewRating;

    public ProductAd getProductAd() {
        return productAd;
    }

    public void setProductAd( ProductAd productAd ) {
        this.productAd = productAd;
    }

    public ReviewRating getReviewRating() {
        return reviewRating;
    }

    public void setReviewRating( ReviewRating reviewRating ) {
        this.reviewRating = reviewRating;
    }

}
