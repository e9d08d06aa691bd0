/*
 * Wraps the JSON bundleGroup array as a serializable list of BundleGroup objects, which Gson fills
 * and callers read or replace whole.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BundleGroupList implements Serializable
{

    /**
     * Declared as ArrayList, which is Serializable. It starts empty, so a missing bundleGroup key
     * leaves an empty list rather than null.
     */
    @SerializedName("bundleGroup")
    @Expose
    private ArrayList<BundleGroup> bundleGroup = new ArrayList<BundleGroup>();

    /**
     * No args constructor for use in serialization
     *
     */
    public BundleGroupList() {
    }

    /**
     * Stores the given list reference without copying it; the setter and withBundleGroup do the
     * same.
     */
    public BundleGroupList(ArrayList<BundleGroup> bundleGroup) {
        this.bundleGroup = bundleGroup;
    }

    /**
     *
     * @return
     *     The bundleGroup
     */
    public ArrayList<BundleGroup> getBundleGroup() {
        return bundleGroup;
    }

    /**
     *
     * @param bundleGroup
     *     The bundleGroup
     */
    public void setBundleGroup(ArrayList<BundleGroup> bundleGroup) {
        this.bundleGroup = bundleGroup;
    }

    public BundleGroupList withBundleGroup(ArrayList<BundleGroup> bundleGroup) {
        this.bundleGroup = bundleGroup;
        return this;
    }

}
