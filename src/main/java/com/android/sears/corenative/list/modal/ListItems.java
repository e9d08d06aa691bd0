package com.android.sears.corenative.list.modal;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of GET /v1/universallist/lists/{listName}/: the items of one list.
 */
public class ListItems extends SALResponseModel {

    @SerializedName("items")
    private java.util.List<Item> items;

    public java.util.List<Item> getItems() {
        return items;
    }
}
