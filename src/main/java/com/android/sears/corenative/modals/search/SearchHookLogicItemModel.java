/*
 * The top-level ad response: a page-level beacon string plus the list of HooklogicItem entries,
 * with SALResponseModel supplying the shared response fields.
 */
package com.android.sears.corenative.modals.search;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchHookLogicItemModel extends SALResponseModel {

    @SerializedName( "pageBeacon" )
    @Expose
    private String pageBeacon;
    @SerializedName( "hooklogicItems" )
    @Expose
    private List<HooklogicItem> hooklogicItems = new ArrayList<>();

    public String getPageBeacon() {
        return pageBeacon;
    }

    public void setPageBeacon( String pageBeacon ) {
        this.pageBeacon = pageBeacon;
    }

    /**
     * Returns the model's own list object, so changes a caller makes to it show up in the model.
     */
    public List<HooklogicItem> getHooklogicItems() {
        return hooklogicItems;
    }

    public void setHooklogicItems( List<HooklogicItem> hooklogicItems ) {
        this.hooklogicItems = hooklogicItems;
    }
}
