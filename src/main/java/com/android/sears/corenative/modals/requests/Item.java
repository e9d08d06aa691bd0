/*
 * Describes one item in a shape Gson can both read and write: names, a type, a private access
 * flag, a list name and a nested ItemDetails. It can be filled field by field through the no-arg
 * constructor and setters, or in one step through the all-args constructor.
 */
package com.android.sears.corenative.modals.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item {

    @SerializedName("itemName")
    @Expose
    private String itemName;
    @SerializedName("itemType")
    @Expose
    private String itemType;
    @SerializedName("displayName")
    @Expose
    private String displayName;
    /**
     * Boxed so that it can stay null, which is distinct from false; unboxing a null value into a
     * boolean throws NullPointerException.
     */
    @SerializedName("privateAccessInd")
    @Expose
    private Boolean privateAccessInd;
    @SerializedName("listName")
    @Expose
    private String listName;
    /**
     * Read and written as a nested JSON object under itemDetails, and held by reference, so later
     * changes to that ItemDetails show up here.
     */
    @SerializedName("itemDetails")
    @Expose
    private ItemDetails itemDetails;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Item() {
    }

    /**
     * Arguments are stored as given, with no null checks or copies. Their order matches the field
     * order, and several neighbouring parameters are Strings, so swapped arguments compile without
     * error.
     */
    public Item(String itemName, String itemType, String displayName, Boolean privateAccessInd, String listName, ItemDetails itemDetails) {
        super();
        this.itemName = itemName;
        this.itemType = itemType;
        this.displayName = displayName;
        this.privateAccessInd = privateAccessInd;
        this.listName = listName;
        this.itemDetails = itemDetails;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Boolean getPrivateAccessInd() {
        return privateAccessInd;
    }

    public void setPrivateAccessInd(Boolean privateAccessInd) {
        this.privateAccessInd = privateAccessInd;
    }

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public ItemDetails getItemDetails() {
        return itemDetails;
    }

    public void setItemDetails(ItemDetails itemDetails) {
        this.itemDetails = itemDetails;
    }

}
