/*
 * Gson model of one list item's detail record. Each field is filled from the JSON key named in its
 * SerializedName, and the getters and setters only read and write the fields, with no checks.
 * Every value is a String except quantity, which is an Integer, so a key missing from the JSON
 * leaves its field null rather than a default. Compared with ItemDetails, it lacks the postal
 * code, store unit, fulfillment, supplier part and SEO fields, and its catentryType is typed as
 * String.
 */
package com.android.sears.corenative.list.modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemDetail {

    @SerializedName("comments")
    @Expose
    private String comments;
    /**
     * Kept as the raw string from the JSON; no date is parsed here.
     */
    @SerializedName("listlastaccesseddate")
    @Expose
    private String listlastaccesseddate;
    @SerializedName("listType")
    @Expose
    private String listType;
    @SerializedName("catentryType")
    @Expose
    private String catentryType;
    @SerializedName("catalogId")
    @Expose
    private String catalogId;
    @SerializedName("partNum")
    @Expose
    private String partNum;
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
     * Boxed Integer, so an absent quantity reads as null and must be checked before unboxing to
     * int. Gson rejects a non-numeric JSON value for this key.
     */
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("catentryId")
    @Expose
    private String catentryId;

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

    public String getCatentryType() {
        return catentryType;
    }

    public void setCatentryType(String catentryType) {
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

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getCatentryId() {
        return catentryId;
    }

    public void setCatentryId(String catentryId) {
        this.catentryId = catentryId;
    }

}
