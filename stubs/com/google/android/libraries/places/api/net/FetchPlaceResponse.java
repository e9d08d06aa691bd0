// Stand-in for com.google.android.libraries.places.api.net.FetchPlaceResponse of the Google Places SDK
// for Android, which the Maven registry does not serve: the place a fetch returned.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

public final class FetchPlaceResponse {

    private final Place place;

    public FetchPlaceResponse(Place place) {
        this.place = place;
    }

    public Place getPlace() {
        return place;
    }
}
