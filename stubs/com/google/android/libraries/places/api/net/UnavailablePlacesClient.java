// Part of the stand-in for the Google Places SDK for Android (not served by the Maven registry): the
// client Places.createClient returns. Without Google's Places service there are no suggestions, so
// autocomplete completes with an empty list and a place lookup fails. The tasks are completed ones of
// the real Play services Tasks API, whose listeners run later on the main thread as with the real SDK.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.Collections;

public class UnavailablePlacesClient implements PlacesClient {

    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        return Tasks.forResult(new FindAutocompletePredictionsResponse(Collections.<AutocompletePrediction>emptyList()));
    }

    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        return Tasks.forException(new IllegalStateException("Places service unavailable: no details for place " + request.getPlaceId()));
    }
}
