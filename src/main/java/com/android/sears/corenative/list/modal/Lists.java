/*
 * Gson model whose one field takes the JSON list array; it stays null when the key is absent, as
 * nothing initialises it.
 */
package com.android.sears.corenative.list.modal;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of GET /v1/universallist/lists: the member's lists.
 */
public class Lists extends SALResponseModel {

    @SerializedName("list")
    private java.util.List<List> list;

    public java.util.List<List> getList() {
        return list;
    }

    public void setList(java.util.List<List> list) {
        this.list = list;
    }
}
