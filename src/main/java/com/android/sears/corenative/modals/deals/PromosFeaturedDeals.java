/*
 * Holds two GetPromosModel values, one under filter and one under featuredDeals; each setter
 * stores the given reference and each getter returns it, with no copying or checks.
 */
package com.android.sears.corenative.modals.deals;

import java.io.Serializable;

public class PromosFeaturedDeals implements Serializable {

    private GetPromosModel filter;
    private GetPromosModel featuredDeals;


    public GetPromosModel getFilter() {
        return filter;
    }

    public void setFilter(GetPromosModel filter) {
        this.filter = filter;
    }

    public GetPromosModel getFeaturedDeals() {
        return featuredDeals;
    }

    public void setFeaturedDeals(GetPromosModel featuredDeals) {
        this.featuredDeals = featuredDeals;
    }


}
