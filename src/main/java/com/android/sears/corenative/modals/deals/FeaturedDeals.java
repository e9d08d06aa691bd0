/*
 * Pairs two GetDealsModel values, featuredDeals and filter, behind plain accessors; serializing an
 * instance also requires GetDealsModel to be Serializable.
 */
package com.android.sears.corenative.modals.deals;

import java.io.Serializable;

public class FeaturedDeals implements Serializable {
    private GetDealsModel featuredDeals;
    private GetDealsModel filter;

    public GetDealsModel getFilter() {
        return filter;
    }

    public void setFilter(GetDealsModel filter) {
        this.filter = filter;
    }

    public GetDealsModel getFeaturedDeals() {
        return featuredDeals;
    }

    public void setFeaturedDeals(GetDealsModel featuredDeals) {
        this.featuredDeals = featuredDeals;
    }
}
