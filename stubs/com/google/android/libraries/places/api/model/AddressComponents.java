// Stand-in for com.google.android.libraries.places.api.model.AddressComponents of the Google Places SDK
// for Android, which the Maven registry does not serve: the parts of a place's address.
package com.google.android.libraries.places.api.model;

import java.util.List;

public abstract class AddressComponents {

    public abstract List<AddressComponent> asList();
}
