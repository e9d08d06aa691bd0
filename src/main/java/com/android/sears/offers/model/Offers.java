/*
 * Response model that wraps an offer array as a mutable list; a null array throws from
 * Arrays.asList.
 */
package com.android.sears.offers.model;

import com.android.sears.basemodule.models.SALResponseModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Offers extends SALResponseModel {

    public List<Offer> offers = new ArrayList<>();


    public Offers(Offer[] offers) {
        this.offers.addAll(Arrays.asList(offers));
    }


}
