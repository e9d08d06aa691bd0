/*
 * Holds one fulfilment mode string that Gson fills from the mode key. It can be passed between
 * Android components as a Parcelable, rebuilt through CREATOR.
 */
package com.android.sears.corenative.modals.pdp.storeFinder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One fulfilment mode of a store finder item (Item.modes), e.g. "Pickup".
 */
public class Mode implements Parcelable {

    @SerializedName("mode")
    @Expose
    private String mode;

    public Mode() {
    }

    /**
     * Reads the single string that writeToParcel writes; any field added later must be written and
     * read at the same position in both methods.
     */
    protected Mode(Parcel in) {
        mode = in.readString();
    }

    public String getMode() {
        return mode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Mode> CREATOR = new Creator<Mode>() {
        @Override
        public Mode createFromParcel(Parcel in) {
            return new Mode(in);
        }

        @Override
        public Mode[] newArray(int size) {
            return new Mode[size];
        }
    };
}
