/*
 * Holds one location entry (store number, zip code, distance, availability fields and a nested
 * address) that Gson fills from JSON through the @SerializedName keys, and that Android passes
 * between components as a Parcelable. Fields are set by Gson, by the plain setters, or by the
 * with* methods, which assign a field and return the same instance so calls can be chained.
 * writeToParcel and the Parcel constructor move thirteen fields in one fixed order, and CREATOR
 * rebuilds an instance by calling that constructor. fulfillmentMode and itemPartNumber carry no
 * Gson annotations and are not part of the parcel stream.
 */
package com.android.sears.corenative.modals.pdp.storeFinder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationInfo implements Parcelable{

    @SerializedName("storeNumber")
    @Expose
    private String storeNumber;
    @SerializedName("zipCode")
    @Expose
    private String zipCode;
    @SerializedName("distance")
    @Expose
    private String distance;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("ffmType")
    @Expose
    private String ffmType;
    /**
     * Kept as the raw String from the JSON, so any numeric use has to parse it first and handle
     * null or non-numeric text.
     */
    @SerializedName("quantityAvail")
    @Expose
    private String quantityAvail;
    /**
     * Primitive boolean: if the JSON has no "reqQtyAvailInd" key, the field keeps its default of
     * false rather than null, and it travels through the parcel as a single byte.
     */
    @SerializedName("reqQtyAvailInd")
    @Expose
    private boolean reqQtyAvailInd;
    @SerializedName("storeListInd")
    @Expose
    private boolean storeListInd;
    @SerializedName("availDate")
    @Expose
    private String availDate;
    @SerializedName("availRange")
    @Expose
    private String availRange;
    /**
     * Nested object parceled with writeParcelable, so LocationAddress must itself be Parcelable; a
     * null address is written as null and read back as null.
     */
    @SerializedName("locationAddress")
    @Expose
    private LocationAddress locationAddress;
    @SerializedName("sopt")
    @Expose
    private String sopt;
    @SerializedName("scimDate")
    @Expose
    private String scimDate;

    /**
     * Has no Gson annotations and is not written to or read from the parcel, so only
     * setFulfillmentMode gives it a value on a given instance.
     */
    private String fulfillmentMode;

    public String getStoreNumber() {
        return storeNumber;
    }

    public void setStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
    }

    /**
     * Each with* method assigns its field and returns this, so new
     * LocationInfo().withStoreNumber(a).withZipCode(b) builds one object in a single expression.
     */
    public LocationInfo withStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
        return this;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public LocationInfo withZipCode(String zipCode) {
        this.zipCode = zipCode;
        return this;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public LocationInfo withDistance(String distance) {
        this.distance = distance;
        return this;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public LocationInfo withType(String type) {
        this.type = type;
        return this;
    }

    public String getFfmType() {
        return ffmType;
    }

    public void setFfmType(String ffmType) {
        this.ffmType = ffmType;
    }

    public LocationInfo withFfmType(String ffmType) {
        this.ffmType = ffmType;
        return this;
    }

    public String getQuantityAvail() {
        return quantityAvail;
    }

    public void setQuantityAvail(String quantityAvail) {
        this.quantityAvail = quantityAvail;
    }

    public LocationInfo withQuantityAvail(String quantityAvail) {
        this.quantityAvail = quantityAvail;
        return this;
    }

    public boolean isReqQtyAvailInd() {
        return reqQtyAvailInd;
    }

    public void setReqQtyAvailInd(boolean reqQtyAvailInd) {
        this.reqQtyAvailInd = reqQtyAvailInd;
    }

    public LocationInfo withReqQtyAvailInd(boolean reqQtyAvailInd) {
        this.reqQtyAvailInd = reqQtyAvailInd;
        return this;
    }

    public boolean isStoreListInd() {
        return storeListInd;
    }

    public void setStoreListInd(boolean storeListInd) {
        this.storeListInd = storeListInd;
    }

    public LocationInfo withStoreListInd(boolean storeListInd) {
        this.storeListInd = storeListInd;
        return this;
    }

    public String getAvailDate() {
        return availDate;
    }

    public void setAvailDate(String availDate) {
        this.availDate = availDate;
    }

    public LocationInfo withAvailDate(String availDate) {
        this.availDate = availDate;
        return this;
    }

    public String getAvailRange() {
        return availRange;
    }

    public void setAvailRange(String availRange) {
        this.availRange = availRange;
    }

    public LocationInfo withAvailRange(String availRange) {
        this.availRange = availRange;
        return this;
    }

    public LocationAddress getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(LocationAddress locationAddress) {
        this.locationAddress = locationAddress;
    }

    public LocationInfo withLocationAddress(LocationAddress locationAddress) {
        this.locationAddress = locationAddress;
        return this;
    }

    public String getSopt() {
        return sopt;
    }

    public void setSopt(String sopt) {
        this.sopt = sopt;
    }

    public LocationInfo withSopt(String sopt) {
        this.sopt = sopt;
        return this;
    }

    public String getScimDate() {
        return scimDate;
    }

    public void setScimDate(String scimDate) {
        this.scimDate = scimDate;
    }

    public LocationInfo withScimDate(String scimDate) {
        this.scimDate = scimDate;
        return this;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field; inserting, removing or swapping a line on only one side shifts every later value
        // into the wrong field.
        dest.writeString(this.storeNumber);
        dest.writeString(this.zipCode);
        dest.writeString(this.distance);
        dest.writeString(this.type);
        dest.writeString(this.ffmType);
        dest.writeString(this.quantityAvail);
        // A boolean is encoded as byte 1 for true and 0 for false; the constructor turns it back
        // with readByte() != 0, so any non-zero byte reads as true.
        dest.writeByte(this.reqQtyAvailInd ? (byte) 1 : (byte) 0);
        dest.writeByte(this.storeListInd ? (byte) 1 : (byte) 0);
        dest.writeString(this.availDate);
        dest.writeString(this.availRange);
        // The caller's flags are passed on unchanged to the nested address.
        dest.writeParcelable(this.locationAddress, flags);
        dest.writeString(this.sopt);
        dest.writeString(this.scimDate);
    }

    /**
     * Public no-arg constructor for callers that build an instance and then fill it through
     * setters or with* methods.
     */
    public LocationInfo() {
    }

    protected LocationInfo(Parcel in) {
        this.storeNumber = in.readString();
        this.zipCode = in.readString();
        this.distance = in.readString();
        this.type = in.readString();
        this.ffmType = in.readString();
        this.quantityAvail = in.readString();
        this.reqQtyAvailInd = in.readByte() != 0;
        this.storeListInd = in.readByte() != 0;
        this.availDate = in.readString();
        this.availRange = in.readString();
        // The LocationAddress class loader lets the Parcel locate that class and its CREATOR when
        // rebuilding the nested object.
        this.locationAddress = in.readParcelable(LocationAddress.class.getClassLoader());
        this.sopt = in.readString();
        this.scimDate = in.readString();
    }

    /**
     * The Parcelable framework looks up this public static field named CREATOR to rebuild
     * instances, so the field name and its static modifier must stay as they are.
     */
    public static final Creator<LocationInfo> CREATOR = new Creator<LocationInfo>() {
        @Override
        public LocationInfo createFromParcel(Parcel source) {
            return new LocationInfo(source);
        }

        @Override
        public LocationInfo[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new LocationInfo[size];
        }
    };

    public String getItemPartNumber() {
        return itemPartNumber;
    }

    public void setItemPartNumber(String itemPartNumber) {
        this.itemPartNumber = itemPartNumber;
    }

    /**
     * Like fulfillmentMode, this field has no Gson annotations and is not part of the parcel
     * stream, so it holds only what setItemPartNumber stores.
     */
    private String itemPartNumber;

    public String getFulfillmentMode() {
        return fulfillmentMode;
    }

    public void setFulfillmentMode(String fulfillmentMode) {
        this.fulfillmentMode = fulfillmentMode;
    }

}
