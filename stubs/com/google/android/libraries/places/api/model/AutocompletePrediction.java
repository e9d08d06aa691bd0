// Stand-in for com.google.android.libraries.places.api.model.AutocompletePrediction of the Google
// Places SDK for Android, which the Maven registry does not serve: one suggestion of an autocomplete
// lookup. The style argument is applied to the matched part in the real SDK; null means plain text.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public abstract class AutocompletePrediction {

    public abstract String getPlaceId();

    public abstract SpannableString getPrimaryText(CharacterStyle matchStyle);

    public abstract SpannableString getSecondaryText(CharacterStyle matchStyle);

    public abstract SpannableString getFullText(CharacterStyle matchStyle);
}
