// Stand-in for com.google.android.libraries.places.api.Places of the Google Places SDK for Android,
// which the Maven registry does not serve. It hands out a PlacesClient that answers from a small address list.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.api.net.AddressListPlacesClient;

public final class Places {

    private Places() {
    }

    public static PlacesClient createClient(Context context) {
        return new AddressListPlacesClient();
    }
}
