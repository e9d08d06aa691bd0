/*
 * Holds one shipping entry (quantity, fulfillment type, ship modes, promise date and several
 * yes/no flags) that Gson maps from JSON, and that Android moves between components as a
 * Parcelable. The only constructor takes a Parcel, and CREATOR calls it, so writeToParcel and that
 * constructor together define the parcel layout. Their shared order puts dcZipcode first, then
 * follows the field declaration order, and both sides must be changed together.
 */
package com.android.sears.corenative.modals.pdp.storeFinder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShippingInfo implements Parcelable {

    @SerializedName("availableQuantity")
    @Expose
    private String availableQuantity;
    @SerializedName("ffmType")
    @Expose
    private String ffmType;
    @SerializedName("shipModes")
    @Expose
    private List<String> shipModes = null;
    @SerializedName("dcUnitId")
    @Expose
    private String dcUnitId;
    @SerializedName("promiseDate")
    @Expose
    private String promiseDate;
    /**
     * The five flags are boxed Booleans so that absent, true and false stay distinct; they are
     * parceled with writeValue and readValue for that reason rather than as bytes.
     */
    @SerializedName("available")
    @Expose
    private Boolean available;
    @SerializedName("autoUpgrade")
    @Expose
    private Boolean autoUpgrade;
    @SerializedName("freeShipping")
    @Expose
    private Boolean freeShipping;
    @SerializedName("freeEligible")
    @Expose
    private Boolean freeEligible;
    @SerializedName("freeQualified")
    @Expose
    private Boolean freeQualified;
    @SerializedName("dcZipcode")
    @Expose
    private String dcZipcode;

    public String getDcZipcode() {
        return dcZipcode;
    }

    public void setDcZipcode(String dcZipcode) {
        this.dcZipcode = dcZipcode;
    }

    public String getAvailableQuantity() {
        return availableQuantity;
    }

    public void setAvailableQuantity(String availableQuantity) {
        this.availableQuantity = availableQuantity;
    }

    public String getFfmType() {
        return ffmType;
    }

    public void setFfmType(String ffmType) {
        this.ffmType = ffmType;
    }

    public List<String> getShipModes() {
        return shipModes;
    }

    public void setShipModes(List<String> shipModes) {
        this.shipModes = shipModes;
    }

    public String getDcUnitId() {
        return dcUnitId;
    }

    public void setDcUnitId(String dcUnitId) {
        this.dcUnitId = dcUnitId;
    }

    public String getPromiseDate() {
        return promiseDate;
    }

    public void setPromiseDate(String promiseDate) {
        this.promiseDate = promiseDate;
    }

    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public Boolean getAutoUpgrade() {
        return autoUpgrade;
    }

    public void setAutoUpgrade(Boolean autoUpgrade) {
        this.autoUpgrade = autoUpgrade;
    }

    public Boolean getFreeShipping() {
        return freeShipping;
    }

    public void setFreeShipping(Boolean freeShipping) {
        this.freeShipping = freeShipping;
    }

    public Boolean getFreeEligible() {
        return freeEligible;
    }

    public void setFreeEligible(Boolean freeEligible) {
        this.freeEligible = freeEligible;
    }

    public Boolean getFreeQualified() {
        return freeQualified;
    }

    public void setFreeQualified(Boolean freeQualified) {
        this.freeQualified = freeQualified;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, starting with dcZipcode; any
     * change to one side must be mirrored in the other.
     */
    protected ShippingInfo(Parcel in) {
        dcZipcode = in.readString();
        availableQuantity = in.readString();
        ffmType = in.readString();
        // createStringArrayList returns null when the writer stored a null list, so shipModes
        // keeps its null-versus-empty state across the parcel.
        shipModes = in.createStringArrayList();
        dcUnitId = in.readString();
        promiseDate = in.readString();
        // readValue returns the Boolean written by writeValue, or null if null was written; the
        // cast never fails for values that writeToParcel produced.
        available = (Boolean) in.readValue(Boolean.class.getClassLoader());
        autoUpgrade = (Boolean) in.readValue(Boolean.class.getClassLoader());
        freeShipping = (Boolean) in.readValue(Boolean.class.getClassLoader());
        freeEligible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        freeQualified = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: dcZipcode, availableQuantity, ffmType, shipModes, dcUnitId, promiseDate,
        // then the five Boolean flags.
        dest.writeString(dcZipcode);
        dest.writeString(availableQuantity);
        dest.writeString(ffmType);
        dest.writeStringList(shipModes);
        dest.writeString(dcUnitId);
        dest.writeString(promiseDate);
        // writeValue tags each value with its type, so a null available reads back as null and
        // true reads back as Boolean.TRUE, at the cost of a few extra bytes per flag compared with
        // writeByte.
        dest.writeValue(available);
        dest.writeValue(autoUpgrade);
        dest.writeValue(freeShipping);
        dest.writeValue(freeEligible);
        dest.writeValue(freeQualified);
    }

    public static final Creator<ShippingInfo> CREATOR = new Creator<ShippingInfo>() {
        @Override
        public ShippingInfo createFromParcel(Parcel in) {
            return new ShippingInfo(in);
        }

        @Override
        public ShippingInfo[] newArray(int size) {
            return new ShippingInfo[size];
        }
    };
}
