/*
 * Wraps the JSON array keyed "bundleGroupProduct" as a list of BundleGroupProduct entries for Gson
 * and Java serialization. The constructor, the setter and the with-method all keep the caller's
 * list reference, not a copy.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BundleGroupProductList implements Serializable {
    /**
     * Starts as an empty list, so a response without this key reads as no entries rather than
     * null. The list-taking constructor and the setters can still store null.
     */
    @SerializedName("bundleGroupProduct")
    @Expose
    private ArrayList<BundleGroupProduct> bundleGroupProduct = new ArrayList<BundleGroupProduct>();

    /**
     * No args constructor for use in serialization
     * 
     */
    public BundleGroupProductList() {
    }

    public BundleGroupProductList(ArrayList<BundleGroupProduct> bundleGroupProduct) {
        this.bundleGroupProduct = bundleGroupProduct;
    }

    /**
     * 
     * @return
     *     The bundleGroupProduct
     */
    public ArrayList<BundleGroupProduct> getBundleGroupProduct() {
        return bundleGroupProduct;
    }

    /**
     * 
     * @param bundleGroupProduct
     *     The bundleGroupProduct
     */
    public void setBundleGroupProduct(ArrayList<BundleGroupProduct> bundleGroupProduct) {
        this.bundleGroupProduct = bundleGroupProduct;
    }

    public BundleGroupProductList withBundleGroupProduct(ArrayList<BundleGroupProduct> bundleGroupProduct) {
        this.bundleGroupProduct = bundleGroupProduct;
        return this;
    }

}
