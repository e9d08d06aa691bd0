/*
 * Gson model of a list item's details as read from JSON, with one field per key named in its
 * SerializedName; the accessors only read and write fields. Beyond the keys it shares with
 * ItemDetail, it carries the supplier part number, postal code, store unit number, fulfillment and
 * SEO URL. Here quantity is a String and catentryType is an untyped Object. Any key missing from
 * the JSON leaves its field null.
 */
package com.android.sears.corenative.list.modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemDetails {

    @SerializedName("comments")
    @Expose
    private String comments;
    @SerializedName("listlastaccesseddate")
    @Expose
    private String listlastaccesseddate;
    @SerializedName("listType")
    @Expose
    private String listType;
    /**
     * Declared as Object, so Gson keeps whatever JSON shape arrives: a string as String, a number
     * as Double, and a nested object or array as a map or list. Callers must check the runtime
     * type before casting.
     */
    @SerializedName("catentryType")
    @Expose
    private Object catentryType;
    @SerializedName("catalogId")
    @Expose
    private String catalogId;
    @SerializedName("partNum")
    @Expose
    private String partNum;
    @SerializedName("supplierpartNum")
    @Expose
    private String supplierpartNum;
    @SerializedName("storeId")
    @Expose
    private String storeId;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("itemCrossInd")
    @Expose
    private String itemCrossInd;
    /**
     * Held as a String, unlike ItemDetail's Integer. Gson also accepts a JSON number here and
     * keeps its text, so the value must be parsed before arithmetic; it is null when absent.
     */
    @SerializedName("quantity")
    @Expose
    private String quantity;
    @SerializedName("catentryId")
    @Expose
    private String catentryId;
    @SerializedName("postalCode")
    @Expose
    private String postalCode;
    @SerializedName("storeUnitnumber")
    @Expose
    private String storeUnitnumber;
    @SerializedName("fulfillment")
    @Expose
    private String fulfillment;
    @SerializedName("seoUrl")
    @Expose
    private String seoUrl;

    public String getSeoUrl() {
        return seoUrl;
    }

    public void setSeoUrl(String seoUrl) {
        this.seoUrl = seoUrl;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getListlastaccesseddate() {
        return listlastaccesseddate;
    }

    public void setListlastaccesseddate(String listlastaccesseddate) {
        this.listlastaccesseddate = listlastaccesseddate;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    /**
     * Returns the raw Gson value with no conversion to String.
     */
    public Object getCatentryType() {
        return catentryType;
    }

    public void setCatentryType(Object catentryType) {
        this.catentryType = catentryType;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getPartNum() {
        return partNum;
    }

    public void setPartNum(String partNum) {
        this.partNum = partNum;
    }

    public String getSupplierpartNum() {
        return supplierpartNum;
    }

    public void setSupplierpartNum(String supplierpartNum) {
        this.supplierpartNum = supplierpartNum;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getItemCrossInd() {
        return itemCrossInd;
    }

    public void setItemCrossInd(String itemCrossInd) {
        this.itemCrossInd = itemCrossInd;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getCatentryId() {
        return catentryId;
    }

    public void setCatentryId(String catentryId) {
        this.catentryId = catentryId;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getFulfillment() {
        return fulfillment;
    }

    public void setFulfillment(String fulfillment) {
        this.fulfillment = fulfillment;
    }

    public String getStoreUnitnumber() {
        return storeUnitnumber;
    }

    public void setStoreUnitnumber(String storeUnitnumber) {
        this.storeUnitnumber = storeUnitnumber;
    }

}
