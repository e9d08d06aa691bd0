/*
 * Carries the details of one item as Gson-mapped fields: list and catalog entry identifiers, a
 * store and postal code, a quantity, a fulfillment, an image URL, comments, a list of product
 * options and a nested set of variant options. Nearly every identifier is a String, so no numeric
 * parsing or range checks happen here. Instances are built either empty, for Gson and the setters,
 * or in one call through the fifteen-argument constructor.
 */
package com.android.sears.corenative.modals.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemDetails {

    @SerializedName("comments")
    @Expose
    private String comments;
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
    /**
     * A String, not a Boolean like privateAccessInd in Item, so its value is whatever text the
     * JSON carries.
     */
    @SerializedName("itemCrossInd")
    @Expose
    private String itemCrossInd;
    /**
     * A boxed Integer, so it can be null when unset; nothing here enforces a positive quantity,
     * and unboxing null into an int throws NullPointerException.
     */
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("catentryId")
    @Expose
    private String catentryId;
    @SerializedName("postalCode")
    @Expose
    private String postalCode;
    @SerializedName("fulfillment")
    @Expose
    private String fulfillment;
    @SerializedName("storeUnitnumber")
    @Expose
    private String storeUnitnumber;
    /**
     * Explicitly null rather than an empty list, so getProductOptionList returns null until a list
     * is set, and callers iterating it must check first. With Gson's default settings a null field
     * is left out of the JSON it writes.
     */
    @SerializedName("productOptionList")
    @Expose
    private List<ProductOptionList> productOptionList = null;
    /**
     * A nested object written under the variantOptions key, whose own keys are capitalised and can
     * contain a space.
     */
    @SerializedName("variantOptions")
    @Expose
    private VariantOptions variantOptions;

    /**
     * No args constructor for use in serialization
     * 
     */
    public ItemDetails() {
    }

    /**
     * Assigns each argument to the field of the same name, in declaration order and without
     * checks. The list is stored by reference, not copied, so later changes to the caller's list
     * show through getProductOptionList. Twelve of the fifteen parameters are Strings, so passing
     * two of them in the wrong order compiles without error.
     */
    public ItemDetails(String comments, String listType, String catentryType, String catalogId, String partNum, String storeId, String imageUrl, String itemCrossInd, Integer quantity, String catentryId, String postalCode, String fulfillment, String storeUnitnumber, List<ProductOptionList> productOptionList, VariantOptions variantOptions) {
        super();
        this.comments = comments;
        this.listType = listType;
        this.catentryType = catentryType;
        this.catalogId = catalogId;
        this.partNum = partNum;
        this.storeId = storeId;
        this.imageUrl = imageUrl;
        this.itemCrossInd = itemCrossInd;
        this.quantity = quantity;
        this.catentryId = catentryId;
        this.postalCode = postalCode;
        this.fulfillment = fulfillment;
        this.storeUnitnumber = storeUnitnumber;
        this.productOptionList = productOptionList;
        this.variantOptions = variantOptions;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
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

    public List<ProductOptionList> getProductOptionList() {
        return productOptionList;
    }

    public void setProductOptionList(List<ProductOptionList> productOptionList) {
        this.productOptionList = productOptionList;
    }

    public VariantOptions getVariantOptions() {
        return variantOptions;
    }

    public void setVariantOptions(VariantOptions variantOptions) {
        this.variantOptions = variantOptions;
    }

}
