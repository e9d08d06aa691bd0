package com.android.sears.corenative.modals.deals;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Promos response (request code 36 for the promos screen): one page of deals, the filters that apply to the whole result and the
 * total count. Both lists are ArrayLists, as the screens cast them.
 */
public class GetPromosModel extends SALResponseModel implements Serializable {

    @SerializedName("deals")
    @Expose
    private List<Deal> deals = new ArrayList<Deal>();
    @SerializedName("filters")
    @Expose
    private List<Filter> filters = new ArrayList<Filter>();
    @SerializedName("totalCount")
    @Expose
    private int totalCount;

    public List<Deal> getDeals() {
        return deals;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
