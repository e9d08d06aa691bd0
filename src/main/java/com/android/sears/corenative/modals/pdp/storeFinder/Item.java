/*
 * Item is the per-part fulfilment record from a store-finder response, filled by Gson from JSON
 * and passed between Android components as a Parcelable. It links per-mode availability (the modes
 * list) with pickup, delivery and shipping details. A subset of fields goes through a Parcel in a
 * fixed order shared by writeToParcel and the Parcel constructor. The with* methods let callers
 * build an Item by chaining setters.
 */
package com.android.sears.corenative.modals.pdp.storeFinder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Item implements Parcelable
{

    /**
     * Both partNum and partNumber are mapped from separate JSON keys and kept independently; only
     * partNum is parcelled.
     */
    @SerializedName("partNum")
    @Expose
    private String partNum;

    @SerializedName("partNumber")
    @Expose
    private String partNumber;
    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("reqQuantity")
    @Expose
    private String reqQuantity;
    /**
     * Defaults to an empty list when built through the no-argument constructor, so absent modes
     * read as empty rather than null.
     */
    @SerializedName("modes")
    @Expose
    private List<Mode> modes = new ArrayList<>();

    @SerializedName("pickupInfo")
    @Expose
    private PickupInfo pickupInfo;

    @SerializedName("deliveryInfo")
    @Expose
    private DeliveryInfo deliveryInfo;

    @SerializedName("shippingInfo")
    @Expose
    private ShippingInfo shippingInfo;

    /**
     * Boxed Integer, null when absent, and not written to a Parcel.
     */
    @SerializedName("quantity")
    @Expose
    private Integer quantity;

    /**
     * Primitive long defaults to 0 when the key is missing, so a missing value and a real 0 cannot
     * be told apart.
     */
    @SerializedName("endIndex")
    @Expose
    private long endIndex;
    @SerializedName("storeCount")
    @Expose
    private long storeCount;
    @SerializedName("isSameDayAvailable")
    @Expose
    private String isSameDayAvailable;
    @SerializedName("attributeEligibilityList")
    @Expose
    private String attributeEligibilityList;
    /**
     * Primitive boolean, false when absent; it is parcelled as a single byte.
     */
    @SerializedName("isSresElig")
    @Expose
    private boolean isSresElig;


    /**
     * Declared explicitly because the Parcel constructor removes the implicit default one; Gson
     * can then use it, so field initializers such as the empty modes list take effect.
     */
    public Item() {

    }

    /**
     * Reads fields in the same sequence writeToParcel writes them: three strings, two longs, the
     * typed list, two strings, then one byte. partNumber, pickupInfo, deliveryInfo, shippingInfo
     * and quantity are not read, so they stay null in the rebuilt copy.
     */
    protected Item(Parcel in) {
        partNum = in.readString();
        error = in.readString();
        reqQuantity = in.readString();
        endIndex = in.readLong();
        storeCount = in.readLong();
        // Rebuilds the list element by element through Mode.CREATOR, matching writeTypedList on
        // the write side; a null list written there comes back as null here.
        modes = in.createTypedArrayList(Mode.CREATOR);
        isSameDayAvailable = in.readString();
        attributeEligibilityList = in.readString();
        // Any non-zero byte maps to true, matching the 1 or 0 written in writeToParcel.
        isSresElig = in.readByte() != 0;
    }

    /**
     * Android uses this CREATOR to rebuild Item objects and arrays when unparcelling.
     */
    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    public String getPartNum() {
        return partNum;
    }

    public void setPartNum(String partNum) {
        this.partNum = partNum;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    /**
     * Sets the value and returns this same instance for chaining, e.g. new
     * Item().withPartNum("A1").withReqQuantity("2"); no copy is made.
     */
    public Item withPartNum(String partNum) {
        this.partNum = partNum;
        return this;
    }
    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public Item withError(String error) {
        this.error = error;
        return this;
    }

    public String getReqQuantity() {
        return reqQuantity;
    }

    public void setReqQuantity(String reqQuantity) {
        this.reqQuantity = reqQuantity;
    }

    public Item withReqQuantity(String reqQuantity) {
        this.reqQuantity = reqQuantity;
        return this;
    }

    public long getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(long endIndex) {
        this.endIndex = endIndex;
    }

    public Item withEndIndex(long endIndex) {
        this.endIndex = endIndex;
        return this;
    }

    public long getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(long storeCount) {
        this.storeCount = storeCount;
    }

    public Item withStoreCount(long storeCount) {
        this.storeCount = storeCount;
        return this;
    }

    /**
     * Returns the stored list itself, so changes through it alter this Item.
     */
    public List<Mode> getModes() {
        return modes;
    }

    public void setModes(List<Mode> modes) {
        this.modes = modes;
    }

    public Item withModes(List<Mode> modes) {
        this.modes = modes;
        return this;
    }

    public String getIsSameDayAvailable() {
        return isSameDayAvailable;
    }

    public void setIsSameDayAvailable(String isSameDayAvailable) {
        this.isSameDayAvailable = isSameDayAvailable;
    }

    public Item withIsSameDayAvailable(String isSameDayAvailable) {
        this.isSameDayAvailable = isSameDayAvailable;
        return this;
    }

    public String getAttributeEligibilityList() {
        return attributeEligibilityList;
    }

    public void setAttributeEligibilityList(String attributeEligibilityList) {
        this.attributeEligibilityList = attributeEligibilityList;
    }

    public Item withAttributeEligibilityList(String attributeEligibilityList) {
        this.attributeEligibilityList = attributeEligibilityList;
        return this;
    }

    public boolean isIsSresElig() {
        return isSresElig;
    }

    public void setIsSresElig(boolean isSresElig) {
        this.isSresElig = isSresElig;
    }

    public PickupInfo getPickupInfo() {
        return pickupInfo;
    }

    public void setPickupInfo(PickupInfo pickupInfo) {
        this.pickupInfo = pickupInfo;
    }

    public DeliveryInfo getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(DeliveryInfo deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    /**
     * The accessor is named getShipInfo, but Gson binds the field under the JSON key shippingInfo,
     * not by this method name.
     */
    public ShippingInfo getShipInfo() {
        return shippingInfo;
    }

    public void setShipInfo(ShippingInfo shippingInfo) {
        this.shippingInfo = shippingInfo;
    }

    /**
     * Chaining form of setIsSresElig, returning this same instance.
     */
    public Item withIsSresElig(boolean isSresElig) {
        this.isSresElig = isSresElig;
        return this;
    }

    /**
     * Zero means no file descriptors are included in the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is a contract with the Parcel constructor; inserting or reordering a write
     * without the matching read would shift every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(partNum);
        dest.writeString(error);
        dest.writeString(reqQuantity);
        dest.writeLong(endIndex);
        dest.writeLong(storeCount);
        // writeTypedList records the list size, or a marker for null, followed by each Mode's own
        // parcel data.
        dest.writeTypedList(modes);
        dest.writeString(isSameDayAvailable);
        dest.writeString(attributeEligibilityList);
        // Parcel has no boolean writer used here, so the flag is stored as byte 1 for true and 0
        // for false.
        dest.writeByte((byte) (isSresElig ? 1 : 0));
    }
}
