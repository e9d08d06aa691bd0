/*
 * Feeds an autocomplete dropdown with Google Places predictions limited to the US and the given
 * type filter. performFiltering runs on the filter's worker thread: it sends the query through
 * getAutocomplete, then waits on lock until the success or failure callback has refilled
 * mResultList and set the done flag. publishResults then refreshes the list and, when a
 * ZipCodeDialogFragment was passed in, shows or hides its suggestion view. One session token is
 * created per adapter, used for every request and exposed through getSessionToken.
 */
package com.android.sears.login.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.android.sears.corenative.fragment.ZipCodeDialogFragment;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.List;

public class PlaceAutocompleteAdapter extends ArrayAdapter<AutocompletePrediction> implements Filterable {


    private static final String TAG = "PlaceAutocompleteAdapter";
    /**
     * One shared span passed to getPrimaryText and getSecondaryText so the parts matching the
     * query appear bold.
     */
    private static final CharacterStyle STYLE_BOLD = new StyleSpan(Typeface.BOLD);
    /**
     * Backs getCount and getItem instead of ArrayAdapter's own list; only the Places callbacks
     * change its contents.
     */
    private List<AutocompletePrediction> mResultList;
    /**
     * Monitor that lets a Places callback wake the filter thread waiting in performFiltering.
     */
    final Object lock = new Object();
    final TypeFilter filter;

    private PlacesClient placesClient;
    private AutocompleteSessionToken autocompleteSessionToken;
    /**
     * Set only by the second constructor; when null, publishResults skips the suggestion-view
     * calls.
     */
    private ZipCodeDialogFragment mFragment;

    /**
     * Constructor
     *
     * @param context Context
     */
    public PlaceAutocompleteAdapter(TypeFilter filter, Context context) {
        super(context, R.layout.autocomplete_places_layout, R.id.text1);
        mResultList = new ArrayList<>();
        this.filter = filter;
        // Create a new token for the autocomplete session. Pass this to FindAutocompletePredictionsRequest,
        // and once again when the user makes a selection (for example when calling FetchPlace).

        // Create a new Places client instance.
        placesClient = Places.createClient(context);
        autocompleteSessionToken = AutocompleteSessionToken.newInstance();
    }


    /**
     * Constructor
     *
     * @param context      Context
     * @param layout       Layout
     * @param classContext ZipCodeDialogFragment
     */
    public PlaceAutocompleteAdapter(TypeFilter filter, Context context, int layout, ZipCodeDialogFragment classContext) {
        // The caller's layout must contain text1 and text2, because getView looks up both ids.
        super(context, layout, R.id.text1);
        mResultList = new ArrayList<>();
        this.filter = filter;

        // Create a new token for the autocomplete session. Pass this to FindAutocompletePredictionsRequest,
        // and once again when the user makes a selection (for example when calling FetchPlace).

        // Create a new Places client instance.
        placesClient = Places.createClient(context);
        mFragment = classContext;
        autocompleteSessionToken = AutocompleteSessionToken.newInstance();
    }

    @Override
    public int getCount() {
        // Treats a null list as empty.
        return (mResultList == null) ? 0 : mResultList.size();
    }

    @Override
    public AutocompletePrediction getItem(int position) {
        // Reads mResultList, so the position must be below getCount.
        return mResultList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The superclass inflates or recycles the row and fills text1 from the item's toString;
        // both texts are overwritten below.
        View row = super.getView(position, convertView, parent);

        // Sets the primary and secondary text for a row.
        // Note that getPrimaryText() and getSecondaryText() return a CharSequence that may contain
        // styling based on the given CharacterStyle.

        AutocompletePrediction item = getItem(position);

        TextView textView1 = (TextView) row.findViewById(R.id.text1);
        TextView textView2 = (TextView) row.findViewById(R.id.text2);


        textView1.setText(item.getPrimaryText(STYLE_BOLD));
        textView2.setText(item.getSecondaryText(STYLE_BOLD));

        return row;
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            // Created once per Filter, so an empty query returns whatever the previous query of
            // this Filter left in it; getFilter builds a new Filter on every call.
            final FilterResults results = new FilterResults();

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<AutocompletePrediction> filterData = new ArrayList<>();
                // A one-element array so the anonymous callbacks can set the flag, since a
                // captured local must stay effectively final.
                final boolean[] done = {false};

                if (constraint != null) {
                    // Query the autocomplete API for the entered constraint
                    getAutocomplete(constraint.toString(), new OnSuccessListener<FindAutocompletePredictionsResponse>() {

                        @Override
                        public void onSuccess(FindAutocompletePredictionsResponse response) {
                            // Update the adapter
                            try {
                                // A non-empty response replaces the list, e.g. 5 predictions give
                                // count 5; an empty one clears it and gives count 0.
                                if (response != null && response.getAutocompletePredictions().size() > 0) {
                                    results.values = response.getAutocompletePredictions();
                                    if (mResultList != null && mResultList.size() > 0)
                                        mResultList.clear();
                                    mResultList.addAll(response.getAutocompletePredictions());
                                    results.count = response.getAutocompletePredictions().size();
                                } else {
                                    results.count = 0;
                                    mResultList.clear();
                                }

                            } catch (Exception e) {
                                Log.e("dfs", e.getMessage());
                            } finally {
                                // Signalled in finally so the waiting filter thread is released
                                // even when handling the response threw.
                                synchronized (lock) {
                                    done[0] = true;
                                    lock.notify();
                                }
                            }

                        }
                    }, new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // A failed request empties the list and sets count 0, so
                            // publishResults hides the suggestions.
                            results.count = 0;
                            mResultList.clear();
                            synchronized (lock) {
                                done[0] = true;
                                lock.notify();
                            }
                        }
                    });

                    if (constraint != null) {
                        // Block the filter thread until the autocomplete callback arrives
                        synchronized (lock) {
                            try {
                                // The loop re-checks the flag, so a callback that finishes before
                                // wait starts, or a spurious wakeup, cannot leave the thread stuck
                                // or returning early.
                                while (!done[0]) {
                                    lock.wait();
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Count above 0 shows and redraws the suggestions; otherwise the view is hidden
                // for this constraint and the data set is invalidated.
                if (results != null && results.count > 0) {
                    if (mFragment != null)
                        mFragment.showSuggestionView();
                    notifyDataSetChanged();
                } else {
                    if (mFragment != null)
                        mFragment.hideSuggestionView(constraint);
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                if (resultValue instanceof AutocompletePrediction) {
                    // Passing null gives the full place text without styling, which is the text
                    // put into the field when a suggestion is picked.
                    return ((AutocompletePrediction) resultValue).getFullText(null);
                } else {
                    return super.convertResultToString(resultValue);
                }
            }
        };

        return filter;

    }

    /**
     * Sends one US-only prediction query for the text, using the adapter's type filter and session
     * token.
     */
    private void getAutocomplete(String constraint, OnSuccessListener<FindAutocompletePredictionsResponse> responseOnSuccessListener, OnFailureListener responseOnFailureListener) {
// Use the builder to create a FindAutocompletePredictionsRequest.
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setCountry("US")
                .setTypeFilter(filter)
                .setQuery(constraint)
                .setSessionToken(autocompleteSessionToken)
                .build();
        // With no executor given, the Task listeners run on the main thread, while the filter
        // thread blocks waiting for them.
        placesClient.findAutocompletePredictions(request).addOnSuccessListener(responseOnSuccessListener).addOnFailureListener(responseOnFailureListener);
    }

    /**
     * Returns the same token that every prediction request from this adapter used.
     */
    public AutocompleteSessionToken getSessionToken() {
        return autocompleteSessionToken;
    }
}
