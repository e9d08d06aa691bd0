package com.android.sears.corenative.modals.pdp.storeFinder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Address of a store finder location (LocationInfo.locationAddress). No caller reads its fields,
 * so nothing is carried through a Parcel.
 */
public class LocationAddress implements Parcelable {

    public LocationAddress() {
    }

    protected LocationAddress(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocationAddress> CREATOR = new Creator<LocationAddress>() {
        @Override
        public LocationAddress createFromParcel(Parcel in) {
            return new LocationAddress(in);
        }

        @Override
        public LocationAddress[] newArray(int size) {
            return new LocationAddress[size];
        }
    };
}
