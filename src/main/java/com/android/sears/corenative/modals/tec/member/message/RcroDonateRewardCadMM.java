/*
 * Carries one status result, a StatusDesc and a StatusCode string, with the same Gson keys and
 * parcel layout as RcroDonateCitiPoint; CitiPoint nests it under the REC_RCRRORewardCadMM key.
 * Both types parse from the same JSON shape, but they are separate Java types and cannot be
 * assigned to one another.
 */
package com.android.sears.corenative.modals.tec.member.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RcroDonateRewardCadMM implements Parcelable {
    @SerializedName("StatusDesc")
    @Expose
    private String statusDesc;

    @SerializedName("StatusCode")
    @Expose
    private String statusCode;

    /**
     * No args constructor for use in serialization
     */
    public RcroDonateRewardCadMM() {
    }

    public RcroDonateRewardCadMM(String statusDesc, String statusCode) {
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
     * Assigns statusDesc on this instance and returns it, so the call can start a chain such as
     * new RcroDonateRewardCadMM().withStatusDesc(d).
     */
    public RcroDonateRewardCadMM withStatusDesc(String StatusDesc) {
        this.statusDesc = StatusDesc;
        return this;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // statusDesc goes first and statusCode second. The Parcel constructor reads in the same
        // sequence, so any change must be made to both methods together.
        parcel.writeString(statusDesc);
        parcel.writeString(statusCode);

    }

    public RcroDonateRewardCadMM(Parcel parcel){
        statusDesc = parcel.readString();
        statusCode= parcel.readString();
    }

    public static final Parcelable.Creator<RcroDonateRewardCadMM> CREATOR = new Parcelable.Creator<RcroDonateRewardCadMM>() {
        @Override
        public RcroDonateRewardCadMM createFromParcel(Parcel source) {
            return new RcroDonateRewardCadMM(source);
        }

        @Override
        public RcroDonateRewardCadMM[] newArray(int size) {
            return new RcroDonateRewardCadMM[size];
        }
    };

}
