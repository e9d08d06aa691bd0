/*
 * Holds one product attribute value that Gson reads from JSON and Android passes between
 * components as a Parcelable. Gson fills all six fields by their JSON keys, but the Parcel form
 * carries only name, sequenceNum and familyName. The with* methods set a field and return the same
 * object, so calls can be chained.
 */
package com.android.sears.corenative.modals.pdp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttributeValue implements Parcelable {

    /**
     * Typed as Object, so Gson keeps whatever JSON value appears: a number becomes a Double, a
     * string a String, and an object a map.
     */
    @SerializedName("id")
    @Expose
    private Object id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("sequenceNum")
    @Expose
    private String sequenceNum;
    @SerializedName("familyName")
    @Expose
    private String familyName;
    @SerializedName("primaryImage")
    @Expose
    private PrimaryImage primaryImage;
    @SerializedName("swatchImage")
    @Expose
    private SwatchImage swatchImage;

    /**
     * No args constructor for use in serialization
     */
    public AttributeValue() {
    }

    public AttributeValue(Object id, String name, String sequenceNum, String familyName, PrimaryImage primaryImage, SwatchImage swatchImage) {
        this.id = id;
        this.name = name;
        this.sequenceNum = sequenceNum;
        this.familyName = familyName;
        this.primaryImage = primaryImage;
        this.swatchImage = swatchImage;
    }

    /**
     * Reads the three strings in the same order writeToParcel writes them, and the two orders must
     * change together. id, primaryImage and swatchImage are not read, so they are null on the
     * rebuilt object.
     */
    protected AttributeValue(Parcel in) {
        name = in.readString();
        sequenceNum = in.readString();
        familyName = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel; newArray only allocates, so
     * every slot starts null.
     */
    public static final Creator<AttributeValue> CREATOR = new Creator<AttributeValue>() {
        @Override
        public AttributeValue createFromParcel(Parcel in) {
            return new AttributeValue(in);
        }

        @Override
        public AttributeValue[] newArray(int size) {
            return new AttributeValue[size];
        }
    };

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    /**
     * Sets id on this same object rather than a copy, so withId(x).withName(y) builds one
     * instance.
     */
    public AttributeValue withId(Object id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AttributeValue withName(String name) {
        this.name = name;
        return this;
    }

    public String getSequenceNum() {
        return sequenceNum;
    }

    public void setSequenceNum(String sequenceNum) {
        this.sequenceNum = sequenceNum;
    }

    public AttributeValue withSequenceNum(String sequenceNum) {
        this.sequenceNum = sequenceNum;
        return this;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public AttributeValue withFamilyName(String familyName) {
        this.familyName = familyName;
        return this;
    }

    public PrimaryImage getPrimaryImage() {
        return primaryImage;
    }

    public void setPrimaryImage(PrimaryImage primaryImage) {
        this.primaryImage = primaryImage;
    }

    public AttributeValue withPrimaryImage(PrimaryImage primaryImage) {
        this.primaryImage = primaryImage;
        return this;
    }

    public SwatchImage getSwatchImage() {
        return swatchImage;
    }

    public void setSwatchImage(SwatchImage swatchImage) {
        this.swatchImage = swatchImage;
    }

    public AttributeValue withSwatchImage(SwatchImage swatchImage) {
        this.swatchImage = swatchImage;
        return this;
    }

    /**
     * Writes only the three string fields, in the order the Parcel constructor reads them back; a
     * null string is written and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(sequenceNum);
        dest.writeString(familyName);
    }

    /**
     * Returns 0 because no file descriptors go into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
