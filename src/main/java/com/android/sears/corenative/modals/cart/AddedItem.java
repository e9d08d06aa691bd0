package com.android.sears.corenative.modals.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One item an add-to-cart call put in the cart (CcilAtcResponse.addedItems): its cart item id and
 * the offer id it was added with.
 */
public class AddedItem {

    @SerializedName("cartItemId")
    @Expose
    private String cartItemId;
    @SerializedName("offerId")
    @Expose
    private String offerId;

    public String getCartItemId() {
        return cartItemId;
    }

    public String getOfferId() {
        return offerId;
    }
}
