/*
 * DeliveryInfo describes a delivery option, filled by Gson from JSON and passable between Android
 * components as a Parcelable. Only ffmType, promiseDate and deliveryCharge are written to and read
 * from a Parcel, in that order. The two Boolean fields are set only through Gson or their setters,
 * so a copy rebuilt from a Parcel has them null.
 */
package com.android.sears.corenative.modals.pdp.storeFinder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryInfo implements Parcelable {

    /**
     * Boxed, so it is null when the key is absent; unboxing it directly would throw.
     */
    @SerializedName("available")
    @Expose
    private Boolean available;
    @SerializedName("ffmType")
    @Expose
    private String ffmType;
    @SerializedName("promiseDate")
    @Expose
    private String promiseDate;
    @SerializedName("deliveryCharge")
    @Expose
    private String deliveryCharge;

    /**
     * Not carried through a Parcel, so it must be set again after a copy is unparcelled if it is
     * needed.
     */
    @SerializedName("freeDeliveryForMembers")
    @Expose
    private Boolean freeDeliveryForMembers;


    /**
     * Reads the strings in exactly the order writeToParcel writes them; swapping either side would
     * put, for example, the promise date into deliveryCharge.
     */
    protected DeliveryInfo(Parcel in) {
        ffmType = in.readString();
        promiseDate = in.readString();
        deliveryCharge = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild instances and arrays of them when unparcelling.
     */
    public static final Creator<DeliveryInfo> CREATOR = new Creator<DeliveryInfo>() {
        @Override
        public DeliveryInfo createFromParcel(Parcel in) {
            return new DeliveryInfo(in);
        }

        @Override
        public DeliveryInfo[] newArray(int size) {
            return new DeliveryInfo[size];
        }
    };

    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public String getFfmType() {
        return ffmType;
    }

    public void setFfmType(String ffmType) {
        this.ffmType = ffmType;
    }

    public String getPromiseDate() {
        return promiseDate;
    }

    public void setPromiseDate(String promiseDate) {
        this.promiseDate = promiseDate;
    }

    public String getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(String deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public Boolean getFreeDeliveryForMembers() {
        return freeDeliveryForMembers;
    }

    public void setFreeDeliveryForMembers(Boolean freeDeliveryForMembers) {
        this.freeDeliveryForMembers = freeDeliveryForMembers;
    }


    /**
     * Zero signals that no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must mirror the Parcel constructor, and a field added here must be read back at
     * the same position there.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(ffmType);
        parcel.writeString(promiseDate);
        parcel.writeString(deliveryCharge);
    }
}
