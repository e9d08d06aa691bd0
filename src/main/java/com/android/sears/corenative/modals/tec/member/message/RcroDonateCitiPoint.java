/*
 * Carries one status result, a description and a code, which Gson maps from the StatusDesc and
 * StatusCode keys; CitiPoint nests it under its REC_RCRRO_Donate key. As a Parcelable it writes
 * the two Strings and reads them back in the same order.
 */
package com.android.sears.corenative.modals.tec.member.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RcroDonateCitiPoint implements Parcelable {
    @SerializedName("StatusDesc")
    @Expose
    private String statusDesc;

    @SerializedName("StatusCode")
    @Expose
    private String statusCode;

    /**
     * No args constructor for use in serialization
     */
    public RcroDonateCitiPoint() {
    }

    public RcroDonateCitiPoint(String statusDesc, String statusCode) {
        this.statusDesc = statusDesc;
        this.statusCode = statusCode;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * A chainable setter for statusDesc only: it changes this instance and returns it rather than
     * building a copy.
     */
    public RcroDonateCitiPoint withStatusDesc(String StatusDesc) {
        this.statusDesc = StatusDesc;
        return this;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(statusDesc);
        parcel.writeString(statusCode);

    }

    /**
     * Reads statusDesc first and statusCode second, mirroring writeToParcel. Reversing either side
     * swaps the two values without raising any error.
     */
    public RcroDonateCitiPoint(Parcel parcel){
        statusDesc = parcel.readString();
        statusCode= parcel.readString();
    }

    public static final Creator<RcroDonateCitiPoint> CREATOR = new Creator<RcroDonateCitiPoint>() {
        @Override
        public RcroDonateCitiPoint createFromParcel(Parcel source) {
            return new RcroDonateCitiPoint(source);
        }

        @Override
        public RcroDonateCitiPoint[] newArray(int size) {
            return new RcroDonateCitiPoint[size];
        }
    };

}
