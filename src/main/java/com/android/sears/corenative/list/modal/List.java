package com.android.sears.corenative.list.modal;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.SerializedName;

/**
 * One universal list of the member (wish list, save for later, layaway...), as listed by
 * /v1/universallist/lists and as returned when a list is created.
 */
public class List extends SALResponseModel {

    @SerializedName("listName")
    private String listName;
    @SerializedName("totalItemCount")
    private Integer totalItemCount;
    @SerializedName("imageUrls")
    private java.util.ArrayList<String> imageUrls;
    @SerializedName("items")
    private java.util.List<String> items;

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public Integer getTotalItemCount() {
        return totalItemCount;
    }

    public java.util.ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    /**
     * The item names (offer / part numbers) in the list.
     */
    public java.util.List<String> getItems() {
        return items;
    }
}
