/*
 * Name and value pair that Gson fills from JSON and that travels inside UId's attribute list as a
 * Parcelable. The two strings are written and read in the same order, name first, and CREATOR
 * rebuilds each element when readTypedList processes the list.
 */
package com.android.sears.corenative.modals.pdp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UIdDefiningAttribute implements Parcelable {

    /**
     * Used by UId when it reads its typed attribute list back from a parcel.
     */
    public static final Creator<UIdDefiningAttribute> CREATOR = new Creator<UIdDefiningAttribute>() {
        @Override
        public UIdDefiningAttribute createFromParcel(Parcel in) {
            return new UIdDefiningAttribute(in);
        }

        @Override
        public UIdDefiningAttribute[] newArray(int size) {
            return new UIdDefiningAttribute[size];
        }
    };
    @SerializedName("attributeName")
    @Expose
    private String attributeName;
    @SerializedName("attributeValue")
    @Expose
    private String attributeValue;

    /**
     * No args constructor for use in serialization
     */
    public UIdDefiningAttribute() {
    }

    public UIdDefiningAttribute(String attributeName, String attributeValue) {
        super();
        this.attributeName = attributeName;
        this.attributeValue = attributeValue;
    }

    /**
     * Reads name and then value, the same order that writeToParcel uses; swapping either side
     * would exchange the two fields.
     */
    protected UIdDefiningAttribute(Parcel in) {
        attributeName = in.readString();
        attributeValue = in.readString();
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    /**
     * Changes this instance and returns it, so the name and value can be set in one chained
     * expression.
     */
    public UIdDefiningAttribute withAttributeName(String attributeName) {
        this.attributeName = attributeName;
        return this;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public UIdDefiningAttribute withAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
        return this;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attributeName);
        dest.writeString(attributeValue);
    }

}
