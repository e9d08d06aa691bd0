/*
 * Wraps the V3 payload's navigation root, the GlobalNavigation type, as the V2 wrapper does with
 * GlobalNavigation_; Gson fills it from "globalNavigation".
 */
package com.android.sears.corenative.modals.search.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryBrowseRespV3 {

    @SerializedName("globalNavigation")
    @Expose
    private GlobalNavigation globalNavigation;

    public GlobalNavigation getGlobalNavigation() {
        return globalNavigation;
    }

    public void setGlobalNavigation(GlobalNavigation globalNavigation) {
        this.globalNavigation = globalNavigation;
    }
}
