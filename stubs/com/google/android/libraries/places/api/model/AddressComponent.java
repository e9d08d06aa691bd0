// Stand-in for com.google.android.libraries.places.api.model.AddressComponent of the Google Places SDK
// for Android, which the Maven registry does not serve: one part of an address (its text and its
// types, e.g. "postal_code", "locality", "administrative_area_level_1").
package com.google.android.libraries.places.api.model;

import java.util.List;

public abstract class AddressComponent {

    public abstract String getName();

    public abstract List<String> getTypes();
}
