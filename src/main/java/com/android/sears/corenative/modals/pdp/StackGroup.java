package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One stack of promotions in a display group. promotionImage is a protocol-relative URL
 * ("//host/path"); the caller adds the scheme. promoList starts empty, so a missing key gives no
 * promotions.
 */
public class StackGroup implements Serializable {

    @SerializedName("promotionImage")
    @Expose
    private String promotionImage;
    @SerializedName("promoList")
    @Expose
    private List<PromoList> promoList = new ArrayList<PromoList>();

    public String getPromotionImage() {
        return promotionImage;
    }

    public List<PromoList> getPromoList() {
        return promoList;
    }
}
