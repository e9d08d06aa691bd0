package com.android.sears.corenative.modals.search.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * V3 current category node: its name and its ChildNode children. childNodes starts empty, so a
 * response without the key gives an empty list.
 */
public class CurrentNode {

    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    @SerializedName("childNodes")
    @Expose
    private List<ChildNode> childNodes = new ArrayList<ChildNode>();

    public String getCategoryName() {
        return categoryName;
    }

    public List<ChildNode> getChildNodes() {
        return childNodes;
    }
}
