// Stand-in for com.google.android.libraries.places.api.model.Place of the Google Places SDK for
// Android, which the Maven registry does not serve: the details of one place.
package com.google.android.libraries.places.api.model;

public abstract class Place {

    public enum Field {
        ID,
        NAME,
        ADDRESS,
        LAT_LNG,
        ADDRESS_COMPONENTS
    }

    public abstract String getName();

    public abstract String getAddress();

    public abstract AddressComponents getAddressComponents();
}
