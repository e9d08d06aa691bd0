/*
 * Shows the filters that left a refined search with no results and lets the user drop one of them
 * or all of them. The search state is read from the arguments in onCreate. Removing one filter
 * rebuilds the filter parameters from the remaining list, pops the earlier search screens and
 * opens a new SearchResultFragment. Removing the last filter, or pressing clear all, goes through
 * onClearAll, which restarts the unfiltered search through the host activity. Dropping a category
 * filter falls back to the parent category path, and dropping a rating filter sets the rating to
 * -1.
 */
package com.android.sears.corenative.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.adapters.search.AppliedFiltersListAdapter;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.helpers.RefineHelper;
import com.android.sears.corenative.helpers.SearchHelper;
import com.android.sears.corenative.modals.search.AppliedFilters;
import com.android.sears.corenative.utils.CertonaUtil;
import com.brivatia.android.R;

import java.util.ArrayList;

public class NoSearchResultsForRefineFilters extends Fragment implements
        View.OnClickListener {


    /**
     * Used as the adapter's tag, as the navigation record name and as a back-stack name popped in
     * popStackedFrgaments.
     */
    public static final String TAG = "NoSearchResultsForRefineFilters";
    private RecyclerView mNoResultsRecyclerView;
    /**
     * The same list instance is given to the adapter, so a remove() followed by
     * notifyDataSetChanged keeps the screen and the data in step.
     */
    private ArrayList<AppliedFilters> mAppliedFilters;
    private String mSearchString, mCatGrpPath, mSelectedMaxPrice,
            mSelectedMinPrice, mSelectedSortedBy;

    private String flow,pageType,catGroupId,parentCatGroupPath;
    private Activity mContext;
    /**
     * Set to -1 when the rating filter is removed. It stays 0 when the arguments carry no rating,
     * because getInt defaults to 0.
     */
    private int userRating;
    /**
     * Used only when restarting a category search in onClearAll. The refine path below always
     * sends 1.
     */
    private int searchType;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Fire data collection pixels
        CertonaUtil.fireNoSearchDataCollectionUrl(getActivity());

        Bundle args = getArguments();
        // An unchecked cast, so the argument must have been stored as an ArrayList of
        // AppliedFilters.
        mAppliedFilters = (ArrayList<AppliedFilters>) args
                .getSerializable("appliedFilters");
        mSearchString = args.getString("SearchString");
        mCatGrpPath = args.getString("CatGroupPath");
        mSelectedMaxPrice = args.getString("SelectedMaxPrice");
        mSelectedMinPrice = args.getString("SelectedMinPrice");
        mSelectedSortedBy = args.getString("SelectedSortedBy");

        pageType = args.getString("PageType");
        userRating = args.getInt("SelectedUserRating");
        catGroupId = args.getString("CatGroupId");
        parentCatGroupPath = args.getString("ParentCatGroupPath");
        searchType = args.getInt("SearchType");

        flow = args.getString("flow");
        // Kept for the adapter and cleared in onDestroy.
        mContext = getActivity();
        NavigationHelper.addbackStackRecord(TAG);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.no_results_for_refine_filters,
                container, false);
        final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(
                getActivity());
        mNoResultsRecyclerView = (RecyclerView) view
                .findViewById(R.id.appliedFiltersList);
        mNoResultsRecyclerView.setLayoutManager(mLayoutManager);
        Button clearAll = (Button) view.findViewById(R.id.btnClearAllFilters);
        clearAll.setOnClickListener(this);

        final AppliedFiltersListAdapter appliedFiltersListAdapter = new AppliedFiltersListAdapter(TAG, mAppliedFilters,
                mContext, false);
        appliedFiltersListAdapter
                .setOnItemClickListener(new AppliedFiltersListAdapter.IOnItemClickListener() {

                    @Override
                    public void onItemClick(View view, final int index) {
                        if (mAppliedFilters.size() < index)
                            return;
                        // Removes the filter from the list the adapter shares, then redraws it.
                        final AppliedFilters selectedFilter = mAppliedFilters
                                .remove(index);

                        appliedFiltersListAdapter.notifyDataSetChanged();
                        if (selectedFilter.getKind().equalsIgnoreCase(
                                "Category")) {
                            // Dropping the category filter widens the search back to the parent
                            // category path given in the arguments.
                            mCatGrpPath = parentCatGroupPath;

                        } else if (selectedFilter.getKind().equalsIgnoreCase(
                                "User Ratings")) {
                            if (userRating != -1)
                                userRating = -1;
                        }
                        // With no filters left, a refined search has nothing to refine, so the
                        // plain search is restarted instead.
                        if (mAppliedFilters != null && mAppliedFilters.size() == 0){
                            onClearAll();
                        }else {

                            // Built from the remaining filters plus the current rating and price
                            // bounds. For example, with a category and a brand filter, removing
                            // the category leaves parameters from the brand alone, under the
                            // parent path.
                            final String filterParams = RefineHelper
                                    .generateRefineParams(mAppliedFilters, userRating,
                                            mSelectedMaxPrice, mSelectedMinPrice);

                            // Clears the earlier result screens and this screen first, so the new
                            // result screen does not stack on top of them.
                            popStackedFrgaments();

                            SearchResultFragment searchFrag = new SearchResultFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("SearchString",
                                     mSearchString);
                            bundle.putString("CatGroupPath",  mCatGrpPath);
                            bundle.putString("CatGroupId", catGroupId);
                            bundle.putString("filterParams",
                                    filterParams);
                            bundle.putString("SelectedMaxPrice",  mSelectedMaxPrice);
                            bundle.putString("SelectedMinPrice",  mSelectedMinPrice);
                            bundle.putString("SelectedSortedBy", mSelectedSortedBy);
                            bundle.putString("PageType",pageType);
                            bundle.putSerializable("appliedFilters",  mAppliedFilters);
                            // The search type is always 1 here, whatever type was received.
                            bundle.putInt("SearchType", 1);
                            bundle.putBoolean("isRefine", true);
                            bundle.putBoolean("haveFilters", true);
                            bundle.putString("flow",flow);
                            bundle.putInt("SelectedUserRating", userRating);
                            searchFrag.setArguments(bundle);
                            FragmentTransaction transaction = getActivity()
                                    .getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.container_fragment, searchFrag,
                                    FragmentsTags.SEARCH_RESULT_SCREEN);
                            // The entry name matches the first name popStackedFrgaments pops, so a
                            // later refine from that screen removes it as well.
                            transaction.addToBackStack("SearchResultFragment");
                            // Lets the commit go through even after the activity has saved its
                            // state, at the cost of the transaction being lost on restore.
                            transaction.commitAllowingStateLoss();
                        }

                    }
                });
        mNoResultsRecyclerView.setAdapter(appliedFiltersListAdapter);

        return view;
    }

    //pop out previous screens
    private void popStackedFrgaments(){
        FragmentManager fm = getActivity().getSupportFragmentManager();
        fm.beginTransaction();

        // Inclusive pops remove the named entry and everything above it. A name that is not on the
        // stack pops nothing. The pops are queued before the later replace, so they run first.
        fm.popBackStack("SearchResultFragment",
                FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fm.popBackStack("CategorySearchFragment",
                FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fm.popBackStack("NoSearchResultFragment",
                FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fm.popBackStack(NoSearchResultsForRefineFilters.TAG,
                FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops the list reference once its view is gone.
        mNoResultsRecyclerView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fields read from the arguments in onCreate stay until then: a view made again
        // from the back stack uses them.
        mAppliedFilters = null;
        mCatGrpPath = null;
        mContext = null;
        mSearchString = null;
        mSelectedMaxPrice = null;
        mSelectedMinPrice = null;
        mSelectedSortedBy = null;
        // Removes the record added in onCreate.
        NavigationHelper.popFromBackStack(TAG);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnClearAllFilters:
                // Filters are removed from the front one at a time, so each kind resets the
                // category path or rating just as a single removal does.
                if (mAppliedFilters != null) {
                    while (!mAppliedFilters.isEmpty()) {
                        AppliedFilters removedFilter = mAppliedFilters.remove(0);

                        if (removedFilter.getKind().equalsIgnoreCase(
                                "Category")) {
                            mCatGrpPath = parentCatGroupPath;
                        } else if (removedFilter.getKind().equalsIgnoreCase(
                                "User Ratings")) {
                            if (userRating != -1)
                                userRating = -1;
                        }
                    }
                    // Runs only when the list exists, and always after it has been emptied.
                    onClearAll();
                    break;
                }
        }
    }

    private void onClearAll(){
        // The category flow reopens the full search with the category path, search type, sort and
        // page type. The nearby-store mode is on when the static tab id equals NearestStore,
        // ignoring case.
        if ("CategorySearch".equalsIgnoreCase(flow)) {
            boolean isNearByStore = false;
            if (BaseActivity.mTabId != null
                    && BaseActivity.mTabId
                    .equalsIgnoreCase("NearestStore"))
                isNearByStore = true;
            ((BaseActivity) getActivity()).showSearchResultFragment(
                    mSearchString, mCatGrpPath, searchType,
                    pageType, mSelectedSortedBy, flow,
                    null,isNearByStore,null);
        }
        else {
            // Without a category id, only the search text is used.
            if(catGroupId==null) {
                ((BaseActivity) getActivity()).showSearchResultFragment(mSearchString);
            } else {
                // With a category id, non-empty search text still wins. Otherwise the search runs
                // by category id alone with empty text.
                if(mSearchString != null && !mSearchString.isEmpty())
                    ((BaseActivity) getActivity()).showSearchResultFragment(mSearchString);
                else
                    SearchHelper.showSearchFragmentForParams((BaseActivity) getActivity(), "",
                            catGroupId, null, null, null, false, false, null,null);
            }
        }
    }
}
