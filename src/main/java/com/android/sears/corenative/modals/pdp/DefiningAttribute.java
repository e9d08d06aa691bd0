/*
 * Holds a list of AttributeValue entries that Gson fills from "attributeValues" and that an
 * Android Parcel can carry. writeToParcel writes the list as a typed list, and the Parcel
 * constructor reads it back with AttributeValue.CREATOR, so both sides must keep the same
 * single-list layout.
 */
package com.android.sears.corenative.modals.pdp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DefiningAttribute implements Parcelable {

    @SerializedName("attributeValues")
    @Expose
    private List<AttributeValue> attributeValues = new ArrayList<AttributeValue>();

    /**
     * No args constructor for use in serialization
     * 
     */
    public DefiningAttribute() {
    }

    public DefiningAttribute(List<AttributeValue> attributeValues) {
        this.attributeValues = attributeValues;
    }

    /**
     * 
     * @return
     *     The attributeValues
     */
    public List<AttributeValue> getAttributeValues() {
        return attributeValues;
    }

    /**
     * 
     * @param attributeValues
     *     The attributeValues
     */
    public void setAttributeValues(List<AttributeValue> attributeValues) {
        this.attributeValues = attributeValues;
    }

    public DefiningAttribute withAttributeValues(List<AttributeValue> attributeValues) {
        this.attributeValues = attributeValues;
        return this;
    }

    /**
     * Builds a fresh ArrayList and fills it in place, so the recreated object owns its own list
     * rather than sharing one with the sender.
     */
    protected DefiningAttribute(Parcel in) {
        attributeValues = new ArrayList<AttributeValue>();
        in.readTypedList(attributeValues, AttributeValue.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(attributeValues);
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Required by the Parcelable contract; newArray only allocates an empty array of the requested
     * size.
     */
    public static final Parcelable.Creator<DefiningAttribute> CREATOR = new Parcelable.Creator<DefiningAttribute>() {
        @Override
        public DefiningAttribute createFromParcel(Parcel in) {
            return new DefiningAttribute(in);
        }

        @Override
        public DefiningAttribute[] newArray(int size) {
            return new DefiningAttribute[size];
        }
    };
}
