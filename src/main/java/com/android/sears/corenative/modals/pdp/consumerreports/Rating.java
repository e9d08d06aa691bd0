package com.android.sears.corenative.modals.pdp.consumerreports;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One consumer-report rating of a part: a type such as "highest" or "lowest" and its value as the
 * numeric string sent. Data parcels its ratings with writeList, so this is Parcelable; the Parcel
 * constructor reads in the order writeToParcel writes.
 */
public class Rating implements Parcelable {

    @SerializedName("ratingType")
    @Expose
    private String ratingType;
    @SerializedName("ratingValue")
    @Expose
    private String ratingValue;

    public Rating() {
    }

    protected Rating(Parcel in) {
        ratingType = in.readString();
        ratingValue = in.readString();
    }

    public String getRatingType() {
        return ratingType;
    }

    public String getRatingValue() {
        return ratingValue;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ratingType);
        dest.writeString(ratingValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Rating> CREATOR = new Creator<Rating>() {
        @Override
        public Rating createFromParcel(Parcel in) {
            return new Rating(in);
        }

        @Override
        public Rating[] newArray(int size) {
            return new Rating[size];
        }
    };
}
