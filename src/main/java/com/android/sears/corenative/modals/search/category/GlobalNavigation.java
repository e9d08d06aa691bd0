/*
 * Root of the V3 navigation payload, holding the current node that Gson reads from the
 * "currentNode" key; it stays null when that key is missing.
 */
package com.android.sears.corenative.modals.search.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GlobalNavigation {

    @SerializedName("currentNode")
    @Expose
    private CurrentNode currentNode;

    public CurrentNode getCurrentNode() {
        return currentNode;
    }

    public void setCurrentNode(CurrentNode currentNode) {
        this.currentNode = currentNode;
    }
}
