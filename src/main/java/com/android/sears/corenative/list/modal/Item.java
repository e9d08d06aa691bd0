/*
 * A Gson model for one list item: each field is filled from its SerializedName key, and only the
 * name, the details and the selection flag have setters.
 */
package com.android.sears.corenative.list.modal;

import com.google.gson.annotations.SerializedName;

/**
 * One item of a universal list: its name (the offer / part number), display name, details and
 * the options chosen for it. The selected flag is the screen's multi-select state.
 */
public class Item {

    @SerializedName("itemName")
    private String itemName;
    @SerializedName("displayName")
    private String displayName;
    @SerializedName("listName")
    private String listName;
    @SerializedName("itemType")
    private String itemType;
    @SerializedName("itemDetails")
    private ItemDetails itemDetails;
    /**
     * The JSON key is the singular productOptionList, while the field and getter are named
     * productOptionsList.
     */
    @SerializedName("productOptionList")
    private java.util.List<ProductOptionsList> productOptionsList;
    /**
     * Declared as Object, so Gson fills it with whatever JSON shape it meets, such as a map or a
     * list.
     */
    @SerializedName("variantOptions")
    private Object variantOptions;
    /**
     * Boxed, so an item without the key reads null rather than false.
     */
    @SerializedName("layawayInd")
    private Boolean layawayInd;

    /**
     * Gson skips transient fields when reading and writing, so every parsed item starts
     * unselected.
     */
    private transient boolean selected;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getListName() {
        return listName;
    }

    public String getItemType() {
        return itemType;
    }

    public ItemDetails getItemDetails() {
        return itemDetails;
    }

    public void setItemDetails(ItemDetails itemDetails) {
        this.itemDetails = itemDetails;
    }

    public java.util.List<ProductOptionsList> getProductOptionsList() {
        return productOptionsList;
    }

    public Object getVariantOptions() {
        return variantOptions;
    }

    public Boolean getLayawayInd() {
        return layawayInd;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
