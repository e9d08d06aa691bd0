// Part of the stand-in for the Google Places SDK for Android (not served by the Maven registry): the
// client Places.createClient returns. In place of Google's Places service it answers from the small
// address list beside it (AddressList): autocomplete predicts the addresses whose text holds every word
// typed (as word starts, any case), and fetchPlace gives that address with its components. The tasks are
// completed ones of the real Play services Tasks API, whose listeners run later on the main thread as with
// the real SDK.
package com.google.android.libraries.places.api.net;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class AddressListPlacesClient implements PlacesClient {

    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        String[] words = request.getQuery() == null ? new String[0]
                : request.getQuery().trim().toLowerCase(Locale.US).split("[\\s,]+");
        for (AddressList.Address address : AddressList.ADDRESSES) {
            boolean inCountry = request.getCountry() == null || request.getCountry().equalsIgnoreCase(address.country);
            if (inCountry && words.length > 0 && !words[0].isEmpty() && matches(address, words, request.getTypeFilter())) {
                predictions.add(new Prediction(address, request.getTypeFilter()));
            }
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (AddressList.Address address : AddressList.ADDRESSES) {
            if (address.id.equals(request.getPlaceId())) {
                return Tasks.forResult(new FetchPlaceResponse(new AddressPlace(address)));
            }
        }
        // An unknown id fails the task with IllegalArgumentException, where the SDK fails with an
        // ApiException carrying a status code, so a caller that casts the failure to ApiException
        // will not match here.
        return Tasks.forException(new IllegalArgumentException("NOT_FOUND: no place " + request.getPlaceId()));
    }

    /** Every typed word starts a word of the address (of its city line only, for REGIONS). */
    private static boolean matches(AddressList.Address address, String[] words, TypeFilter filter) {
        String text = (filter == TypeFilter.REGIONS ? address.secondary() : address.full()).toLowerCase(Locale.US);
        List<String> parts = Arrays.asList(text.split("[\\s,]+"));
        for (String word : words) {
            boolean found = false;
            for (String part : parts) {
                found |= part.startsWith(word);
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    private static final class Prediction extends AutocompletePrediction {
        private final AddressList.Address address;
        private final boolean region;

        Prediction(AddressList.Address address, TypeFilter filter) {
            this.address = address;
            this.region = filter == TypeFilter.REGIONS;
        }

        @Override
        public String getPlaceId() {
            return address.id;
        }

        @Override
        public SpannableString getPrimaryText(CharacterStyle matchStyle) {
            // matchStyle is ignored in all three texts, so no part is styled even when a style is
            // passed.
            return new SpannableString(region ? address.city : address.street());
        }

        @Override
        public SpannableString getSecondaryText(CharacterStyle matchStyle) {
            return new SpannableString(address.secondary());
        }

        @Override
        public SpannableString getFullText(CharacterStyle matchStyle) {
            return new SpannableString(region ? address.secondary() : address.full());
        }
    }

    private static final class AddressPlace extends Place {
        private final AddressList.Address address;

        AddressPlace(AddressList.Address address) {
            this.address = address;
        }

        @Override
        public String getName() {
            return address.street();
        }

        @Override
        public String getAddress() {
            return address.full();
        }

        @Override
        public AddressComponents getAddressComponents() {
            // All six components are returned whatever fields the FetchPlaceRequest named, whereas
            // the SDK fills only the requested fields and leaves the others null.
            final List<AddressComponent> parts = new ArrayList<>();
            parts.add(component(address.number, "street_number"));
            parts.add(component(address.route, "route"));
            parts.add(component(address.city, "locality", "political"));
            parts.add(component(address.state, "administrative_area_level_1", "political"));
            parts.add(component(address.zipCode, "postal_code"));
            parts.add(component(address.country, "country", "political"));
            return new AddressComponents() {
                @Override
                public List<AddressComponent> asList() {
                    return parts;
                }
            };
        }

        private static AddressComponent component(final String name, final String... types) {
            return new AddressComponent() {
                @Override
                public String getName() {
                    return name;
                }

                @Override
                public List<String> getTypes() {
                    return Arrays.asList(types);
                }
            };
        }
    }
}
