/*
 * Fills the "pricing and availability" location line on search screens and finds the nearest
 * store. On the all-results tab the line shows the saved zip code. On the nearest-store tab, a
 * store the user picked is shown and reported straight away. Otherwise a background zip-code
 * search within 100 miles shows and reports its first result. Whatever the tab, the line also
 * opens a zip-code dialog when tapped.
 */
package com.android.sears.corenative.customviews.builders;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.fragment.ZipCodeDialogFragment;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.tasks.sal.store.StoreLocationByZipCodeTask;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;

import java.util.List;

public class SearchViewBuilder {

    /**
     * Search radius values, passed to the store task as text.
     */
    public static final String MILES_100 = "100";
    public static final String MILES_200 = "200";
    /**
     * These are the tab values the switch handles. Any other value writes no text but still
     * attaches the click listener.
     */
    public static final int TAB_ALL_RESULTS = 0;
    public static final int TAB_NEAREST_STORE = 1;

    public static String TAB_TYPE = "tab_type";

    /**
     * onNearestFound is called with the selected store and a null list for a user-picked store,
     * with the first result and the full list after a successful search, and with two nulls after
     * a failed search.
     */
    public interface NearestStoreFinder {
        void onNearestFound(StoreLocationModel nearestLocation, List<StoreLocationModel> locationList);
    }

    public static void getPricingAndAvailabilityView(final Context context, final TextView locationView, final NearestStoreFinder nearestStoreFinder, int tabType, final boolean isAutomotive) {
        final String zipcode = Util.getZipCode(context);
        final StoreLocationModel storeLocation = Util.getSelectedStore(context);

        switch (tabType) {
            case TAB_ALL_RESULTS:
                setLocationMsgForAllResultsTab(context, context.getString(R.string.wel_pricing_availability) + " " + zipcode, locationView);
                break;
            case TAB_NEAREST_STORE:
                // A store the user picked skips the network search and is reported with no list.
                if (Util.isStoreSelectedByUser(context)) {
                    setLocationMsgForNearestTab(context, locationView, storeLocation);
                    if (nearestStoreFinder != null) {
                        nearestStoreFinder.onNearestFound(storeLocation, null);
                    }
                } else {
                    getNearestStoreByZipCode(context, zipcode, MILES_100, nearestStoreFinder, locationView, isAutomotive);
                }
        }

        // The dialog gets the zip code captured when this view was built, not one read at tap
        // time, along with the current tab id. isFromSearch is set before the dialog is shown.
        locationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidConstants.isFromSearch = true;
                String tab = BaseActivity.getmTabId();
                ZipCodeDialogFragment dialog = ZipCodeDialogFragment.newInstance(zipcode, tab);
                FragmentManager fm = ((BaseActivity) context).getSupportFragmentManager();
                dialog.show(fm, "zipCode");
                dialog.setIsAutomotiveSearch(isAutomotive);
            }
        });
    }

    /**
     * A store with an error message shows that message unchanged. Otherwise the line reads the
     * pricing text, a space and the formatted store label, with the label highlighted.
     */
    private static void setLocationMsgForNearestTab(Context context, TextView locationView, StoreLocationModel storeLocationModel) {
        if (storeLocationModel.getErrorMessage() == null) {
            String city = null;
            // Brivatia builds show "siteId-address", such as "1234-" plus the address. Other builds
            // show the store name with parentheses removed, so "Sears (Chicago)" becomes "Sears
            // Chicago" before capitalising.
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA")) {
                city = Util.makeFirstLetterToUpperCase(storeLocationModel.getSiteId()+"-"+storeLocationModel.getStoreAddress());
            } else {
                city = Util.capitalize(storeLocationModel.getStoreName().replaceAll("[()]", ""));
            }
            SpannableStringBuilder distanceBuilder = new SpannableStringBuilder(context.getString(R.string.wel_pricing_availability) + " " + city);
            // The highlight starts at the first place the label appears. With a 20-character
            // prefix, the label starts at index 21, right after the space, unless the same text
            // already appears inside the prefix.
            int diff = distanceBuilder.toString().indexOf(city);
            ForegroundColorSpan fcsbg = new ForegroundColorSpan(context.getResources().getColor(R.color.welcome_message_blue_color));
            distanceBuilder.setSpan(fcsbg, diff, diff+city.length(), 0);
            locationView.setText(distanceBuilder);
        } else {
            locationView.setText(storeLocationModel.getErrorMessage());
        }
    }

    private static void getNearestStoreByZipCode(final Context context, String zipcode, String miles, final NearestStoreFinder nearestStoreListener,
                                                 final TextView locationView, final boolean isAutomotive) {
        // The progress bar is shown before the search and hidden when it finishes.
        StoreLocationByZipCodeTask storeLocationByZipCodeTask = new StoreLocationByZipCodeTask(context) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((BaseActivity) context).showProgressBar();
            }

            @Override
            protected void onPostExecute(List<StoreLocationModel> result) {
                super.onPostExecute(result);
                ((BaseActivity) context).hideProgressBar();
                // A search succeeds only if the list is non-empty and its first store has no error
                // message. On success the text view is optional, but the error branch below writes
                // to it without a null check.
                if (result != null && result.size() > 0 && result.get(0).getErrorMessage() == null) {
                    if (locationView != null) {
                        setLocationMsgForNearestTab(context, locationView, result.get(0));
                    }
                    if (nearestStoreListener != null) {
                        nearestStoreListener.onNearestFound(result.get(0), result);
                    }
                } else {
                    if (nearestStoreListener != null) {
                        nearestStoreListener.onNearestFound(null, null);
                    }
                    if (result != null && result.size() > 0 && result.get(0) != null && result.get(0).getErrorMessage() != null) {
                        setLocationMsgForNearestTab(context, locationView, result.get(0));
                    }
                }
            }
        };

        // The task arguments are the zip code, the store string, the caller string, the radius,
        // and the automotive flag as "true" or "false", in that order.
        storeLocationByZipCodeTask.execute(new String[]{
                zipcode,
                context.getString(R.string.store),
                context.getString(R.string.caller_store_locator),
                miles, String.valueOf(isAutomotive)});
    }

    /**
     * The zip code is read again so the highlight covers its first occurrence. For example, a
     * 7-character prefix plus a space puts "60601" at indexes 8 to 13. The caller builds the
     * message from the same zip code, so it is found.
     */
    private static void setLocationMsgForAllResultsTab(Context context, String message, TextView locationView) {
        String zipcode = Util.getZipCode(context);
        SpannableStringBuilder zipBuilder = new SpannableStringBuilder(message);
        int diff = zipBuilder.toString().indexOf(zipcode);
        zipBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.welcome_message_blue_color)), diff, diff + zipcode.length(), 0);
        locationView.setText(zipBuilder);
    }
}
