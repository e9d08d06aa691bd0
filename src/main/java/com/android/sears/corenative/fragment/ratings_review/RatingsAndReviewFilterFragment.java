/*
 * Shows a full-screen dialog with two sets of radio buttons, one choosing which star rating of
 * reviews to show and one choosing the sort order, and hands the choice back to the fragment that
 * opened it. newInstance stores the starting filter and sort values as arguments. onCreateView
 * inflates the layout, and initialiseViews finds the buttons, reads those arguments into the two
 * current-value fields and checks the matching buttons. Each radio tap goes through one of the two
 * inner listeners to setFilterChecked or setSortChecked, which leave only the tapped button of
 * that set checked and update the matching current value. Go back and save both send the current
 * values to the target fragment's onActivityResult before dismissing, while close dismisses
 * without sending anything.
 */
package com.android.sears.corenative.fragment.ratings_review;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brivatia.android.R;

/**
 * Filter reviews by star rating and other sort by
 */


public class RatingsAndReviewFilterFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Both start at -1, which matches no case in updateViewForCurrentValues, so no button of that
     * set is checked. If the dialog had no arguments and the user never taps a button in a set, -1
     * is the value sent back for that set.
     */
    private int currentFilterByValue = -1, currentSortByValue = -1;
    /**
     * These two keys are used both for the arguments bundle in newInstance and for the result
     * Intent extras in onClick, and RatingsAndReviewFragment reads the result with the same keys.
     */
    public static final String EXTRTA_FILTER = "exta_current_filter";
    public static final String EXTRA_SORT_BY = "extra_sort_by";
    /**
     * Assigned in initialiseViews; only updateViewForCurrentValues reads them, to check the
     * starting selection.
     */
    private RadioButton fiveStarRadio, fourStarRadio, threeStarRadio, twoStarRadio, oneStarRadio, allStarRadio;
    private RadioButton newestRadio, mostUsefulRadio, topRatedRadio, lowRatedRadio, oldestRadio, verifiedPurchaseRadio;

    /**
     * setFilterChecked loops over these ids to uncheck every filter button except the tapped one,
     * so the order of the ids does not matter.
     */
    private final int[] filterRadioBtns = new int[]{
            R.id.five_star_radio,
            R.id.four_star_radio,
            R.id.three_star_radio,
            R.id.two_star_radio,
            R.id.one_star_radio,
            R.id.all_result_radio
    };

    /**
     * setSortChecked loops over these ids in the same way for the sort buttons; the order does not
     * matter.
     */
    private final int[] sortByRadioBtns = new int[]{
            R.id.sort_by_newest_radio,
            R.id.sort_by_oldest_radio,
            R.id.sort_by_lowrated_radio,
            R.id.sort_by_most_helpful_radio,
            R.id.sort_by_toprated_radio,
            R.id.sort_by_verified_purchase_radio
    };

    public RatingsAndReviewFilterFragment() {
    }


    /**
     * Filter values sent back in the result. The presenter's filter compares 1 to 5 directly with
     * a review's parsed rating, so each must stay equal to its star count. Fields in an annotation
     * type are implicitly public static final constants.
     */
    @interface FilterByValues {
        int ALL = 0;
        int ONE_STAR = 1;
        int TWO_STAR = 2;
        int THREE_STAR = 3;
        int FOUR_STAR = 4;
        int FIVE_STAR = 5;
    }

    /**
     * Sort values run from 6 to 11, so they do not overlap the filter values; onRefine passes them
     * to ReviewComparator.
     */
    @interface SortByValues {
        int NEWEST = 6;
        int OLDEST = 7;
        int LOW_RATED = 8;
        int MOST_USEFUL = 9;
        int TOP_RATED = 10;
        int VERIFIED_PURCHASE = 11;
    }

    /**
     * Only stores the starting selections. The caller must also set a target fragment, because
     * onClick reports the result through getTargetFragment().
     */
    public static RatingsAndReviewFilterFragment newInstance(int filterBy, int sortBy) {
        RatingsAndReviewFilterFragment ratingsAndReviewFilterFragment = new RatingsAndReviewFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRTA_FILTER, filterBy);
        bundle.putInt(EXTRA_SORT_BY, sortBy);
        ratingsAndReviewFilterFragment.setArguments(bundle);
        return ratingsAndReviewFilterFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME draws the dialog without a window frame, and the OffersTheme style
        // supplies the rest of its look.
        int style = DialogFragment.STYLE_NO_FRAME;
        setStyle(style, R.style.OffersTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ratings_and_reviews_filter_layout, container, false);
        TextView txt_goBack = view.findViewById(R.id.go_back);
        txt_goBack.setOnClickListener(this);
        TextView txt_save_filter = view.findViewById(R.id.save_filter);
        txt_save_filter.setOnClickListener(this);
        TextView txt_close_filter = view.findViewById(R.id.close_filter);
        txt_close_filter.setOnClickListener(this);

        // Runs after the three header listeners are attached. It also applies the starting
        // selection, so the buttons reflect the arguments when the view first appears.
        initialiseViews(view);

        return view;
    }

    @Override
    public void onClick(View v) {

        final int id = v.getId();
        // Go back and save both commit the current values with RESULT_OK and the
        // FILTER_FRAGMENT_DIALOG request code that RatingsAndReviewFragment.onActivityResult
        // checks for. The result goes by a direct call on the target fragment, and dismiss follows
        // it.
        if (id == R.id.go_back || id == R.id.save_filter) {
            Intent intent = new Intent();
            intent.putExtra(EXTRTA_FILTER, currentFilterByValue);
            intent.putExtra(EXTRA_SORT_BY, currentSortByValue);
            getTargetFragment().onActivityResult(RatingsAndReviewFragment.FILTER_FRAGMENT_DIALOG, Activity.RESULT_OK, intent);
            dismiss();
        }

        // Close discards the choice: nothing is sent, so the list behind the dialog keeps its
        // previous filter and sort.
        if (id == R.id.close_filter) {
            dismiss();
        }

    }


    /**
     * assigns reference to appropriate views
     * adds listeners
     *
     * @param view
     */
    private void initialiseViews(View view) {

        // One listener instance serves all six filter buttons; it tells them apart only by view
        // id.
        FilterRadioButtonClickListener filterRadioListener = new FilterRadioButtonClickListener();

        fiveStarRadio = view.findViewById(R.id.five_star_radio);
        fiveStarRadio.setOnClickListener(filterRadioListener);
        fourStarRadio = view.findViewById(R.id.four_star_radio);
        fourStarRadio.setOnClickListener(filterRadioListener);
        threeStarRadio = view.findViewById(R.id.three_star_radio);
        threeStarRadio.setOnClickListener(filterRadioListener);
        twoStarRadio = view.findViewById(R.id.two_star_radio);
        twoStarRadio.setOnClickListener(filterRadioListener);
        oneStarRadio = view.findViewById(R.id.one_star_radio);
        oneStarRadio.setOnClickListener(filterRadioListener);
        allStarRadio = view.findViewById(R.id.all_result_radio);
        allStarRadio.setOnClickListener(filterRadioListener);

        // Likewise, one listener serves all six sort buttons.
        SortRadioButtonClickListener sortRadioClickListener = new SortRadioButtonClickListener();

        lowRatedRadio = view.findViewById(R.id.sort_by_lowrated_radio);
        lowRatedRadio.setOnClickListener(sortRadioClickListener);
        mostUsefulRadio = view.findViewById(R.id.sort_by_most_helpful_radio);
        mostUsefulRadio.setOnClickListener(sortRadioClickListener);
        newestRadio = view.findViewById(R.id.sort_by_newest_radio);
        newestRadio.setOnClickListener(sortRadioClickListener);
        verifiedPurchaseRadio = view.findViewById(R.id.sort_by_verified_purchase_radio);
        verifiedPurchaseRadio.setOnClickListener(sortRadioClickListener);
        topRatedRadio = view.findViewById(R.id.sort_by_toprated_radio);
        topRatedRadio.setOnClickListener(sortRadioClickListener);
        oldestRadio = view.findViewById(R.id.sort_by_oldest_radio);
        oldestRadio.setOnClickListener(sortRadioClickListener);

        // A missing key falls back to ALL for the filter and NEWEST for the sort. Without any
        // arguments, both fields keep -1.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            currentFilterByValue = bundle.getInt(EXTRTA_FILTER, FilterByValues.ALL);
            currentSortByValue = bundle.getInt(EXTRA_SORT_BY, SortByValues.NEWEST);
        }
        updateViewForCurrentValues();
    }

    /**
     * on first launch, check radio button enum
     */
    private void updateViewForCurrentValues() {
        // Each switch checks at most one button. A value outside its cases, such as -1, leaves
        // every button of that set unchecked.
        switch (currentSortByValue) {
            case SortByValues.NEWEST:
                newestRadio.setChecked(true);
                break;
            case SortByValues.OLDEST:
                oldestRadio.setChecked(true);
                break;
            case SortByValues.LOW_RATED:
                lowRatedRadio.setChecked(true);
                break;
            case SortByValues.MOST_USEFUL:
                mostUsefulRadio.setChecked(true);
                break;
            case SortByValues.VERIFIED_PURCHASE:
                verifiedPurchaseRadio.setChecked(true);
                break;
            case SortByValues.TOP_RATED:
                topRatedRadio.setChecked(true);
                break;
        }

        switch (currentFilterByValue) {
            case FilterByValues.FIVE_STAR:
                fiveStarRadio.setChecked(true);
                break;
            case FilterByValues.FOUR_STAR:
                fourStarRadio.setChecked(true);
                break;
            case FilterByValues.THREE_STAR:
                threeStarRadio.setChecked(true);
                break;
            case FilterByValues.TWO_STAR:
                twoStarRadio.setChecked(true);
                break;
            case FilterByValues.ONE_STAR:
                oneStarRadio.setChecked(true);
                break;
            case FilterByValues.ALL:
                allStarRadio.setChecked(true);
                break;
        }
    }


    /**
     * ITS onClick for filter buttons
     * DESC Unchecks other radio buttons except the one that is clicked
     */

    private class FilterRadioButtonClickListener implements View.OnClickListener {

        /**
         * Delegates to setFilterChecked, which does the unchecking and the value update.
         */
        @Override
        public void onClick(View v) {
            int id = v.getId();
            setFilterChecked(id);
        }
    }

    /**
     * Unchecks each other filter button, checks the tapped one and records its value. For example,
     * tapping three_star_radio unchecks the other five buttons and sets currentFilterByValue to 3.
     * Buttons are looked up through getView(), so this works only while the dialog's view exists.
     */
    private void setFilterChecked(int id) {
        for (int rButtons : filterRadioBtns) {
            if (rButtons != id) {
                RadioButton rb = getView().findViewById(rButtons);
                rb.setChecked(false);
            }
        }
        RadioButton rb = getView().findViewById(id);
        rb.setChecked(true);

        // An id outside the six filter ids leaves currentFilterByValue unchanged.
        switch (id) {
            case R.id.five_star_radio:
                currentFilterByValue = FilterByValues.FIVE_STAR;
                break;
            case R.id.four_star_radio:
                currentFilterByValue = FilterByValues.FOUR_STAR;
                break;
            case R.id.three_star_radio:
                currentFilterByValue = FilterByValues.THREE_STAR;
                break;
            case R.id.two_star_radio:
                currentFilterByValue = FilterByValues.TWO_STAR;
                break;
            case R.id.one_star_radio:
                currentFilterByValue = FilterByValues.ONE_STAR;
                break;
            case R.id.all_result_radio:
                currentFilterByValue = FilterByValues.ALL;
                break;
        }
    }

    /**
     * Same pattern as setFilterChecked, for the sort set. For example, tapping
     * sort_by_oldest_radio unchecks the other five and sets currentSortByValue to 7.
     */
    private void setSortChecked(int id) {
        for (int rButtons : sortByRadioBtns) {
            if (rButtons != id) {
                ((RadioButton) getView().findViewById(rButtons)).setChecked(false);
            }
        }
        ((RadioButton) getView().findViewById(id)).setChecked(true);

        // An id outside the six sort ids leaves currentSortByValue unchanged.
        switch (id) {
            case R.id.sort_by_lowrated_radio:
                currentSortByValue = SortByValues.LOW_RATED;
                break;
            case R.id.sort_by_most_helpful_radio:
                currentSortByValue = SortByValues.MOST_USEFUL;
                break;
            case R.id.sort_by_newest_radio:
                currentSortByValue = SortByValues.NEWEST;
                break;
            case R.id.sort_by_verified_purchase_radio:
                currentSortByValue = SortByValues.VERIFIED_PURCHASE;
                break;
            case R.id.sort_by_toprated_radio:
                currentSortByValue = SortByValues.TOP_RATED;
                break;
            case R.id.sort_by_oldest_radio:
                currentSortByValue = SortByValues.OLDEST;
                break;
        }
    }


    /**
     * ITS onClick for sort by buttons
     * DESC Unchecks other radio buttons except the one that is clicked
     */

    private class SortRadioButtonClickListener implements View.OnClickListener {

        /**
         * Delegates to setSortChecked.
         */
        @Override
        public void onClick(View v) {
            int id = v.getId();
            setSortChecked(id);
        }
    }


}
