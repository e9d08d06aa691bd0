/*
 * Serializable Gson model that wraps the list of SpecificHierarchy entries found under the key
 * specificHierarchy. The list starts empty; the constructor, the setter and the with-method all
 * store the caller's list itself, including null, without copying it.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Hierarchies implements Serializable {

    @SerializedName("specificHierarchy")
    @Expose
    private List<SpecificHierarchy> specificHierarchy = new ArrayList<SpecificHierarchy>();

    /**
     * No args constructor for use in serialization
     */
    public Hierarchies() {
    }

    /**
     * This keeps a reference to the given list, so later changes to that list show through the
     * getter.
     */
    public Hierarchies(List<SpecificHierarchy> specificHierarchy) {
        this.specificHierarchy = specificHierarchy;
    }

    /**
     * @return The specificHierarchy
     */
    public List<SpecificHierarchy> getSpecificHierarchy() {
        return specificHierarchy;
    }

    /**
     * @param specificHierarchy The specificHierarchy
     */
    public void setSpecificHierarchy(List<SpecificHierarchy> specificHierarchy) {
        this.specificHierarchy = specificHierarchy;
    }

    /**
     * This returns this, so it can be chained directly after construction.
     */
    public Hierarchies withSpecificHierarchy(List<SpecificHierarchy> specificHierarchy) {
        this.specificHierarchy = specificHierarchy;
        return this;
    }

}
