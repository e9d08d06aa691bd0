/*
 * Carries a status description and a status code as two Strings. Gson fills them from the
 * StatusDesc and StatusCode keys, or the two-argument constructor sets them. As a Parcelable it is
 * passed between Android components, writing and reading both strings in the same order.
 */
package com.android.sears.corenative.modals.tec.member.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmailVerifyEvent implements Parcelable {
    @SerializedName("StatusDesc")
    @Expose
    private String statusDesc;

    @SerializedName("StatusCode")
    @Expose
    private String statusCode;

    /**
     * No args constructor for use in serialization
     */
    public EmailVerifyEvent() {
    }

    public EmailVerifyEvent(String statusDesc, String statusCode) {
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
     * Assigns statusDesc and returns this same instance rather than a copy, so calls can be
     * chained after construction.
     */
    public EmailVerifyEvent withStatusDesc(String StatusDesc) {
        this.statusDesc = StatusDesc;
        return this;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the parcel format: statusDesc then statusCode. The Parcel constructor must
        // read them back in the same sequence or the two values swap.
        parcel.writeString(statusDesc);
        parcel.writeString(statusCode);

    }

    public EmailVerifyEvent(Parcel parcel){
        statusDesc = parcel.readString();
        statusCode= parcel.readString();
    }

    public static final Parcelable.Creator<EmailVerifyEvent> CREATOR = new Parcelable.Creator<EmailVerifyEvent>() {
        @Override
        public EmailVerifyEvent createFromParcel(Parcel source) {
            return new EmailVerifyEvent(source);
        }

        @Override
        public EmailVerifyEvent[] newArray(int size) {
            return new EmailVerifyEvent[size];
        }
    };

}
