/*
 * Root of the V2 navigation payload; its current node starts the chain that getNumberCat follows
 * down to the first child node.
 */
package com.android.sears.corenative.modals.search.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GlobalNavigation_ {

    @SerializedName("currentNode")
    @Expose
    private CurrentNode_ currentNode;

    public CurrentNode_ getCurrentNode() {
        return currentNode;
    }

    public void setCurrentNode(CurrentNode_ currentNode) {
        this.currentNode = currentNode;
    }
}
