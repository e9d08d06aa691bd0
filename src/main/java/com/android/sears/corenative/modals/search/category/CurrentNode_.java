package com.android.sears.corenative.modals.search.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * V2 current category node with its ChildNode_ children. childNodes starts empty, so a response
 * without the key gives an empty list.
 */
public class CurrentNode_ {

    @SerializedName("childNodes")
    @Expose
    private List<ChildNode_> childNodes = new ArrayList<ChildNode_>();

    public List<ChildNode_> getChildNodes() {
        return childNodes;
    }
}
