/*
 * Wraps the list of SpecificHierarchy entries read from the JSON specificHierarchy key.
 */
package com.android.sears.corenative.modals.pdp.bundle_products;

import com.android.sears.corenative.modals.pdp.SpecificHierarchy;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Hierarchies  implements Serializable {

    /**
     * Begins as an empty list, so a response without the key still yields an empty list. An
     * explicit null in the JSON, or a null passed to the setter, makes it null.
     */
    @Expose
    @SerializedName("specificHierarchy")
    private List<SpecificHierarchy> specificHierarchy = new ArrayList<SpecificHierarchy>();

    public List<SpecificHierarchy> getSpecificHierarchy() {
        return specificHierarchy;
    }

    public void setSpecificHierarchy(List<SpecificHierarchy> specificHierarchy) {
        this.specificHierarchy = specificHierarchy;
    }

}
