/*
 * Wraps the JSON array keyed "bundleGroups" as a list of BundleGroupList entries. It is one level
 * of the nested bundle data that CollectionProductDetail holds in its bundleProducts list.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BundleProduct implements Serializable{

    /**
     * Declared as List but defaulted to an ArrayList, so an absent key yields an empty list. The
     * constructor and setters accept any List implementation, including null.
     */
    @SerializedName("bundleGroups")
    @Expose
    private List<BundleGroupList> bundleGroups = new ArrayList<BundleGroupList>();

    /**
     * No args constructor for use in serialization
     * 
     */
    public BundleProduct() {
    }

    public BundleProduct(List<BundleGroupList> bundleGroups) {
        this.bundleGroups = bundleGroups;
    }

    /**
     * 
     * @return
     *     The bundleGroups
     */
    public List<BundleGroupList> getBundleGroups() {
        return bundleGroups;
    }

    /**
     * 
     * @param bundleGroups
     *     The bundleGroups
     */
    public void setBundleGroups(List<BundleGroupList> bundleGroups) {
        this.bundleGroups = bundleGroups;
    }

    public BundleProduct withBundleGroups(List<BundleGroupList> bundleGroups) {
        this.bundleGroups = bundleGroups;
        return this;
    }

}
