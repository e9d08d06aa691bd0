/*
 * Holds one bundle cart entry as Gson reads it from or writes it to JSON, with each field bound to
 * the key named in its @SerializedName and the attached items kept as a nested list. The class has
 * no logic of its own: callers read and replace values through the getters and setters. It
 * implements Serializable, so it can go through Java serialization as long as the objects it
 * refers to allow it.
 */
package com.android.sears.corenative.modals.pdp.bundle_products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class BundleCartItem implements Serializable {

    @Expose
    @SerializedName("bundleItemId")
    private String bundleItemId;
    @Expose
    @SerializedName("bundleProductId")
    private String bundleProductId;
    @Expose
    @SerializedName("bundleDescription")
    private String bundleDescription;
    /**
     * Prices are boxed Double, so a missing or null JSON value stays null, and unboxing it into a
     * double, for example in a sum, throws NullPointerException.
     */
    @Expose
    @SerializedName("bundleSalePrice")
    private Double bundleSalePrice;
    @Expose
    @SerializedName("bundleRegularPrice")
    private Double bundleRegularPrice;
    @Expose
    @SerializedName("bundleFulfillmentMethods")
    private String bundleFulfillmentMethods;
    @Expose
    @SerializedName("bundleImageId")
    private String bundleImageId;
    /**
     * Starts as an empty list because Gson builds the object through its default constructor, so a
     * response without this key leaves the list empty. An explicit JSON null, or a null passed to
     * the setter, replaces it with null.
     */
    @Expose
    @SerializedName("attachedBundleCartItems")
    private List<AttachedBundleCartItem> attachedBundleCartItems = new ArrayList<>();

    public String getBundleItemId() {
        return bundleItemId;
    }

    public void setBundleItemId(String bundleItemId) {
        this.bundleItemId = bundleItemId;
    }

    public String getBundleProductId() {
        return bundleProductId;
    }

    public void setBundleProductId(String bundleProductId) {
        this.bundleProductId = bundleProductId;
    }

    public String getBundleDescription() {
        return bundleDescription;
    }

    public void setBundleDescription(String bundleDescription) {
        this.bundleDescription = bundleDescription;
    }

    public Double getBundleSalePrice() {
        return bundleSalePrice;
    }

    public void setBundleSalePrice(Double bundleSalePrice) {
        this.bundleSalePrice = bundleSalePrice;
    }

    public Double getBundleRegularPrice() {
        return bundleRegularPrice;
    }

    public void setBundleRegularPrice(Double bundleRegularPrice) {
        this.bundleRegularPrice = bundleRegularPrice;
    }

    public String getBundleFulfillmentMethods() {
        return bundleFulfillmentMethods;
    }

    public void setBundleFulfillmentMethods(String bundleFulfillmentMethods) {
        this.bundleFulfillmentMethods = bundleFulfillmentMethods;
    }

    public String getBundleImageId() {
        return bundleImageId;
    }

    public void setBundleImageId(String bundleImageId) {
        this.bundleImageId = bundleImageId;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this item.
     */
    public List<AttachedBundleCartItem> getAttachedBundleCartItems() {
        return attachedBundleCartItems;
    }

    public void setAttachedBundleCartItems(List<AttachedBundleCartItem> attachedBundleCartItems) {
        this.attachedBundleCartItems = attachedBundleCartItems;
    }

}
