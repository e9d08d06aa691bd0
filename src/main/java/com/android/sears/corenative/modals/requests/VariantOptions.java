/*
 * Holds the chosen variant attributes of an item, namely width, color and shoe size, as plain
 * strings.
 */
package com.android.sears.corenative.modals.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VariantOptions {

    /**
     * The JSON keys are capitalised and "Shoe Size" contains a space, so the SerializedName
     * strings, not the field names, fix the wire format. Renaming a field leaves the JSON
     * unchanged, while editing an annotation string changes it.
     */
    @SerializedName("Width")
    @Expose
    private String width;
    @SerializedName("Color")
    @Expose
    private String color;
    @SerializedName("Shoe Size")
    @Expose
    private String shoeSize;

    /**
     * No args constructor for use in serialization
     * 
     */
    public VariantOptions() {
    }

    public VariantOptions(String width, String color, String shoeSize) {
        super();
        this.width = width;
        this.color = color;
        this.shoeSize = shoeSize;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getShoeSize() {
        return shoeSize;
    }

    public void setShoeSize(String shoeSize) {
        this.shoeSize = shoeSize;
    }

}
