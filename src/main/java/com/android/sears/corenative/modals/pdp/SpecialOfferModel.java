/*
 * Serializable pair of a promotion offer id and a flag saying whether it covers every offer.
 */
package com.android.sears.corenative.modals.pdp;

import java.io.Serializable;

public class SpecialOfferModel implements Serializable {
    private String promoOfferId;
    /**
     * Defaults to false until the setter is called.
     */
    private boolean promoAppliesToAllOffers;

    public String getPromoOfferId() {
        return promoOfferId;
    }

    public void setPromoOfferId(String promoOfferId) {
        this.promoOfferId = promoOfferId;
    }

    public boolean isPromoAppliesToAllOffers() {
        return promoAppliesToAllOffers;
    }

    public void setPromoAppliesToAllOffers(boolean promoAppliesToAllOffers) {
        this.promoAppliesToAllOffers = promoAppliesToAllOffers;
    }
}
