// Stand-in for com.google.android.libraries.places.api.model.TypeFilter of the Google Places SDK for
// Android, which the Maven registry does not serve: the kind of place an autocomplete lookup returns.
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    ADDRESS,
    REGIONS
}
