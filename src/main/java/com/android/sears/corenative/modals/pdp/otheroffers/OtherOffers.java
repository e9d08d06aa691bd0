package com.android.sears.corenative.modals.pdp.otheroffers;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Other sellers' offers for a product (request code 23). It travels in a Bundle as a Serializable,
 * so every Offer must be Serializable too. offers starts empty, so a missing key gives no offers.
 */
public class OtherOffers extends SALResponseModel implements Serializable {

    @SerializedName("offers")
    @Expose
    private List<Offer> offers = new ArrayList<Offer>();

    public List<Offer> getOffers() {
        return offers;
    }
}
