/*
 * Describes one named group of bundle products, read from JSON by Gson and kept as a Java
 * Serializable object. Each group has a name, a type and a rank as strings, plus a list of product
 * lists. Setters replace fields in place, and the with* variants do the same and return this for
 * chaining.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization writes the product list and each of its elements along with this object, so
 * every element must itself be serializable or writing fails with NotSerializableException.
 */
public class BundleGroup implements Serializable
{

    @SerializedName("groupName")
    @Expose
    private String groupName;
    @SerializedName("groupType")
    @Expose
    private String groupType;
    /**
     * Rank is kept as text, so comparing two ranks as strings puts "10" before "9".
     */
    @SerializedName("groupRank")
    @Expose
    private String groupRank;
    /**
     * Starts as an empty list, so the getter returns a list rather than null when Gson, which uses
     * the no-args constructor, finds no bundleGroupProducts key. A null passed to the constructor
     * or setter replaces it.
     */
    @SerializedName("bundleGroupProducts")
    @Expose
    private List<BundleGroupProductList> bundleGroupProducts = new ArrayList<BundleGroupProductList>();

    /**
     * No args constructor for use in serialization
     * 
     */
    public BundleGroup() {
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show here.
     */
    public BundleGroup(String groupName, String groupType, String groupRank, List<BundleGroupProductList> bundleGroupProducts) {
        this.groupName = groupName;
        this.groupType = groupType;
        this.groupRank = groupRank;
        this.bundleGroupProducts = bundleGroupProducts;
    }

    /**
     * 
     * @return
     *     The groupName
     */
    public String getGroupName() {
        return groupName;
    }

    /**
     * 
     * @param groupName
     *     The groupName
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public BundleGroup withGroupName(String groupName) {
        this.groupName = groupName;
        return this;
    }

    /**
     * 
     * @return
     *     The groupType
     */
    public String getGroupType() {
        return groupType;
    }

    /**
     * 
     * @param groupType
     *     The groupType
     */
    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public BundleGroup withGroupType(String groupType) {
        this.groupType = groupType;
        return this;
    }

    /**
     * 
     * @return
     *     The groupRank
     */
    public String getGroupRank() {
        return groupRank;
    }

    /**
     * 
     * @param groupRank
     *     The groupRank
     */
    public void setGroupRank(String groupRank) {
        this.groupRank = groupRank;
    }

    public BundleGroup withGroupRank(String groupRank) {
        this.groupRank = groupRank;
        return this;
    }

    /**
     * 
     * @return
     *     The bundleGroupProducts
     */
    public List<BundleGroupProductList> getBundleGroupProducts() {
        // Returns the stored list itself, so a caller that modifies it changes this group's
        // products.
        return bundleGroupProducts;
    }

    /**
     * 
     * @param bundleGroupProducts
     *     The bundleGroupProducts
     */
    public void setBundleGroupProducts(List<BundleGroupProductList> bundleGroupProducts) {
        this.bundleGroupProducts = bundleGroupProducts;
    }

    /**
     * Stores the given reference the same way the setter does and returns this for chaining.
     */
    public BundleGroup withBundleGroupProducts(List<BundleGroupProductList> bundleGroupProducts) {
        this.bundleGroupProducts = bundleGroupProducts;
        return this;
    }

}
