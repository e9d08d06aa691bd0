/*
 * Product identifier record that Gson fills from JSON and that Android can pass between components
 * as a Parcelable. writeToParcel and the protected Parcel constructor handle the same five fields
 * in the same order, and CREATOR calls that constructor to rebuild each instance. The attribute
 * list is written and read through UIdDefiningAttribute's own CREATOR, so each nested element
 * travels as a parcel too.
 */
package com.android.sears.corenative.modals.pdp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UId implements Parcelable {
    /**
     * Android looks up this static field by name to rebuild instances; newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Creator<UId> CREATOR = new Creator<UId>() {
        @Override
        public UId createFromParcel(Parcel in) {
            return new UId(in);
        }

        @Override
        public UId[] newArray(int size) {
            return new UId[size];
        }
    };
    @SerializedName("uId")
    @Expose
    private String uId;
    @SerializedName("availableInd")
    @Expose
    private boolean availableInd;
    @SerializedName("offerId")
    @Expose
    private String offerId;
    /**
     * A count kept as text; callers must parse it before doing arithmetic.
     */
    @SerializedName("offerCount")
    @Expose
    private String offerCount;
    @SerializedName("uIdDefiningAttributes")
    @Expose
    private List<UIdDefiningAttribute> uIdDefiningAttributes = new ArrayList<UIdDefiningAttribute>();

    /**
     * No args constructor for use in serialization
     */
    public UId() {
    }

    protected UId(Parcel in) {
        uId = in.readString();
        // The boolean arrives as the single byte written by writeToParcel; any nonzero value reads
        // as true.
        availableInd = in.readByte() != 0;
        offerId = in.readString();
        offerCount = in.readString();
        // Must stay the last read, matching the last write in writeToParcel; moving any read out
        // of step with the writes would shift every later field.
        in.readTypedList(uIdDefiningAttributes, UIdDefiningAttribute.CREATOR);
    }

    public UId(String uId, boolean availableInd, String offerId, String offerCount, List<UIdDefiningAttribute> uIdDefiningAttributes) {
        super();
        this.uId = uId;
        this.availableInd = availableInd;
        this.offerId = offerId;
        this.offerCount = offerCount;
        // Stores the caller's list reference as given, with no copy.
        this.uIdDefiningAttributes = uIdDefiningAttributes;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public UId withUId(String uId) {
        this.uId = uId;
        return this;
    }

    public boolean isAvailableInd() {
        return availableInd;
    }

    public void setAvailableInd(boolean availableInd) {
        this.availableInd = availableInd;
    }

    public UId withAvailableInd(boolean availableInd) {
        this.availableInd = availableInd;
        return this;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public UId withOfferId(String offerId) {
        this.offerId = offerId;
        return this;
    }

    public String getOfferCount() {
        return offerCount;
    }

    public void setOfferCount(String offerCount) {
        this.offerCount = offerCount;
    }

    public UId withOfferCount(String offerCount) {
        this.offerCount = offerCount;
        return this;
    }

    public List<UIdDefiningAttribute> getUIdDefiningAttributes() {
        return uIdDefiningAttributes;
    }

    public void setUIdDefiningAttributes(List<UIdDefiningAttribute> uIdDefiningAttributes) {
        this.uIdDefiningAttributes = uIdDefiningAttributes;
    }

    public UId withUIdDefiningAttributes(List<UIdDefiningAttribute> uIdDefiningAttributes) {
        this.uIdDefiningAttributes = uIdDefiningAttributes;
        return this;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uId);
        // Parcel has no plain boolean write here, so the flag is encoded as 1 or 0.
        dest.writeByte((byte) (availableInd ? 1 : 0));
        dest.writeString(offerId);
        dest.writeString(offerCount);
        // Writes the element count, then each attribute through its writeToParcel.
        dest.writeTypedList(uIdDefiningAttributes);
    }

}
