/*
 * Gson model holding the items array; with no initialiser, a reply without the key makes getItems
 * return null, so callers must check for it.
 */
package com.android.sears.corenative.list.modal;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of POST /v1/carts/retrieveSaveForLaterList: the cart's saved-for-later items.
 */
public class RetrieveSaveForList extends SALResponseModel {

    @SerializedName("items")
    private java.util.List<RetrieveSaveForListItem> items;

    public java.util.List<RetrieveSaveForListItem> getItems() {
        return items;
    }
}
