/*
 * Wraps a product's special offers list and a single finance offer object, which Gson fills from
 * JSON keys of the same names, with a plain getter and setter for each.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Offers implements Serializable {

    /**
     * The list starts empty, so a response without a specialOffers key leaves callers an empty
     * list instead of null. setSpecialOffers stores the given reference as is, including null.
     */
    @SerializedName("specialOffers")
    @Expose
    private List<SpecialOffer> specialOffers = new ArrayList<SpecialOffer>();
    @SerializedName("financeOffers")
    @Expose
    private FinanceOffer financeOffers;

    /**
     *
     * @return
     * The specialOffers
     */
    public List<SpecialOffer> getSpecialOffers() {
        return specialOffers;
    }

    /**
     *
     * @param specialOffers
     * The specialOffers
     */
    public void setSpecialOffers(List<SpecialOffer> specialOffers) {
        this.specialOffers = specialOffers;
    }

    /**
     *
     * @return
     * The financeOffers
     */
    public FinanceOffer getFinanceOffers() {
        return financeOffers;
    }

    /**
     *
     * @param financeOffers
     * The financeOffers
     */
    public void setFinanceOffers(FinanceOffer financeOffers) {
        this.financeOffers = financeOffers;
    }

}
