// Stand-in for com.google.android.libraries.places.api.model.AutocompleteSessionToken of the Google
// Places SDK for Android, which the Maven registry does not serve: groups the lookups and the fetch of
// one autocomplete session under one random id.
package com.google.android.libraries.places.api.model;

import java.util.UUID;

public final class AutocompleteSessionToken {

    private final UUID id;

    private AutocompleteSessionToken(UUID id) {
        this.id = id;
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken(UUID.randomUUID());
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
