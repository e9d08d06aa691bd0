/*
 * Wraps the deals landing response's "list" array as DealsLandingList entries, on top of whatever
 * BasicResponseModel carries.
 */
package com.android.sears.corenative.modals.deals.landing;

import com.android.sears.basemodule.models.BasicResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DealsLandingModel extends BasicResponseModel {

    /**
     * Starts as an empty list, so when Gson builds the object through its no-arg constructor and
     * the key is missing, getList returns an empty list rather than null.
     */
    @SerializedName("list")
    @Expose
    private List<DealsLandingList> list = new ArrayList<>();

    /**
     * 
     * @return
     *     The list
     */
    public List<DealsLandingList> getList() {
        return list;
    }

    /**
     * 
     * @param list
     *     The list
     */
    public void setList(List<DealsLandingList> list) {
        this.list = list;
    }

}
