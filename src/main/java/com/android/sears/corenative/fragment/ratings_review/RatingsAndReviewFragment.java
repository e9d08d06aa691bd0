/*
 * Shows a product's reviews in a list, starting with all ratings sorted as top rated, and lets the
 * user refine the list, write a review, vote a review helpful or report one. newInstance packs the
 * review data, product detail and part number into arguments. onCreateView unpacks them, hides the
 * activity's action bar, builds the presenter and progress dialog, and sets up the list. The
 * filter callback opens RatingsAndReviewFilterFragment with this fragment as target; its answer
 * comes back through onActivityResult, which refines the full review list again and pushes the
 * result into the adapter. The presenter calls showProgressDialog and dismissProgressDialog around
 * the helpful-vote request, and showToast briefly shows a confirmation layout that then fades
 * away.
 */
package com.android.sears.corenative.fragment.ratings_review;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.fragment.ratings_review.RatingsAndReviewFilterFragment.FilterByValues;
import com.android.sears.corenative.fragment.ratings_review.RatingsAndReviewFilterFragment.SortByValues;
import com.android.sears.corenative.helpers.ReviewRatingHelper;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.reviewrating.AllReviewsData;
import com.android.sears.corenative.modals.pdp.reviewrating.Review;
import com.brivatia.android.R;

import java.util.List;

/**
 * Displays ratings and reviews by users
 * allows user to write review
 * CONTAINS
 * - RecyclerView >> Displays list of reviews
 */

public class RatingsAndReviewFragment extends Fragment implements View.OnClickListener, ReviewContract.filterInterface, ReviewContract.RatingClickInterface,
        ReviewContract.Toast {


    RecyclerView recyclerView;
    RatingsAndReviewAdapter ratingsAndReviewAdapter;
    RatingsAndReviewPresenter ratingsAndReviewPresenter;
    TextView txt_goBack, txt_header;
    /**
     * The last applied selections. They seed the filter dialog so it opens with them checked, and
     * they are replaced by whatever the dialog returns, including -1.
     */
    int currentSortBy = SortByValues.TOP_RATED;
    int currentFilterBy = FilterByValues.ALL;
    AllReviewsData reviewsData;
    ProgressDialog progressDialog;
    LinearLayout moveConfirmAnimLayout;
    /**
     * Request code set on the filter dialog as its target request code; the dialog returns it and
     * onActivityResult checks it.
     */
    public static final int FILTER_FRAGMENT_DIALOG = 1;
    SofthardProductdetail productdetail ;
    String partNum ;

    public RatingsAndReviewFragment() {
    }

    /**
     * These argument keys must match the ones onCreateView reads. AllReviewsData and
     * SofthardProductdetail are stored as Serializable.
     */
    public static RatingsAndReviewFragment newInstance(AllReviewsData data, SofthardProductdetail productdetail, String partNumber) {

        RatingsAndReviewFragment ratingsAndReviewFragment = new RatingsAndReviewFragment();

        Bundle bundle = new Bundle();

        bundle.putSerializable("reviewData", data);
        bundle.putSerializable("productDetail", productdetail);
        bundle.putString("partnum", partNumber);
        ratingsAndReviewFragment.setArguments(bundle);
        return ratingsAndReviewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.ratings_and_reviews_layout, container, false);
        ((BaseActivity) getActivity()).hideActionBar();
        // Each key is checked on its own, so a missing key leaves its field null.
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            if (arguments.containsKey("reviewData")) {
                reviewsData = (AllReviewsData) arguments.getSerializable("reviewData");
            }
            if (arguments.containsKey("productDetail")){
                productdetail = (SofthardProductdetail) arguments.getSerializable("productDetail");
            }
            if (arguments.containsKey("partnum")){
                partNum = arguments.getString("partnum");
            }
        }

        // The presenter keeps this fragment so it can call the progress-dialog methods back during
        // a helpful vote.
        ratingsAndReviewPresenter = new RatingsAndReviewPresenter(getActivity(), this);
        progressDialog = new ProgressDialog(getActivity());
        inflateUI(view);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Shows the action bar again, undoing the hide in onCreateView, before popping this
        // fragment.
        if (v.getId() == R.id.go_back) {
            ((BaseActivity) getActivity()).showActionBar();
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * assigns reference for each ui component
     *
     * @param view
     */
    private void inflateUI(View view) {
        txt_goBack = view.findViewById(R.id.go_back);
        txt_goBack.setOnClickListener(this);
        txt_header = view.findViewById(R.id.page_header);
        moveConfirmAnimLayout = view.findViewById(R.id.snackbar);

        inflateReviewsRecyclerView(view);
    }


    /**
     * set up reviews recycler view
     *
     * @param view
     */
    private void inflateReviewsRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.review_card_recycler_view);
        // Nested scrolling and focus are turned off on the list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<Review> list;
        // The adapter is created only when there are reviews; otherwise the list is given a null
        // adapter and shows nothing.
        if (reviewsData.getData().getReviews() != null) {
            // The first refine uses ALL and TOP_RATED, matching the field defaults. With ALL the
            // presenter only sorts, and it sorts the review list held in reviewsData itself rather
            // than a copy.
            list = ratingsAndReviewPresenter.onRefine(FilterByValues.ALL, SortByValues.TOP_RATED, reviewsData.getData().getReviews());
            ratingsAndReviewAdapter = new RatingsAndReviewAdapter(getContext(), list, ratingsAndReviewPresenter, reviewsData.getData().getSummary(), this, this, productdetail);
        }

        recyclerView.setAdapter(ratingsAndReviewAdapter);
    }

    /**
     * On activity result
     *
     * @param requestCode code of the current request
     * @param resultCode  code returned by target fragment
     * @param data        intent with data extra's
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILTER_FRAGMENT_DIALOG && resultCode == Activity.RESULT_OK) {
            currentFilterBy = data.getIntExtra(RatingsAndReviewFilterFragment.EXTRTA_FILTER, -1);
            // A missing extra reads as -1.
            currentSortBy = data.getIntExtra(RatingsAndReviewFilterFragment.EXTRA_SORT_BY, -1);

            // Each refine starts from the full list in reviewsData, not from the list on screen,
            // so choosing ALL after a star filter brings every review back. For example, four_star
            // followed by ALL goes from only the reviews rated 4 to all of them.
            List<Review> list = ratingsAndReviewPresenter.onRefine(currentFilterBy, currentSortBy, reviewsData.getData().getReviews());
            ratingsAndReviewAdapter.addReviewsInList(list);
            ratingsAndReviewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFIlterClick() {

        // The dialog opens with the last applied selections checked, and setting this fragment as
        // target is what lets the dialog's onClick deliver the result.
        RatingsAndReviewFilterFragment ratingsAndReviewFilterFragment = RatingsAndReviewFilterFragment.newInstance(currentFilterBy, currentSortBy);
        ratingsAndReviewFilterFragment.setTargetFragment(this, FILTER_FRAGMENT_DIALOG);
        ratingsAndReviewFilterFragment.show(getFragmentManager(), "RatingsReviewFilterFrg");
    }

    @Override
    public void writeReviewClick() {

        // The write-review page gets the part number, product detail and full review data; the
        // third argument is passed as null.
        ReviewRatingHelper.showWriteAReviewPage(partNum, productdetail, null, reviewsData, (BaseActivity) getActivity());

    }

    @Override
    public void setRatingHelpfulStatus(boolean isHelpful, Review review, boolean removeRating) {
        // removeRating is passed on as the presenter's isVoteChanged flag, and the argument order
        // differs between the two methods.
        ratingsAndReviewPresenter.setReviewHelpfulStatus(review, isHelpful, removeRating);
    }

    @Override
    public void reportIssue(String id) {
        FragmentManager fragmentManager = getFragmentManager();
        // The dialog gets the review id and this product's part number.
        ReportIssueDialog reportIssueDialog = ReportIssueDialog.newInstance(id, partNum);
        // Gives the dialog a reference back to this fragment.
        reportIssueDialog.setRatingsAndReviewFragment(this);
        reportIssueDialog.show(fragmentManager, ReportIssueDialog.class.getName());

    }

    @Override
    public void showToast() {
        ((BaseActivity)getActivity()).hideKeyBoard();
        // Shows the confirmation layout and starts its delayed fade-out.
        fadeOutAndHideImage(moveConfirmAnimLayout);
    }

    public void showProgressDialog() {
        // Shows only while the activity is alive and the dialog is not already up, so overlapping
        // requests do not stack dialogs. The dialog cannot be cancelled by the user and stays up
        // until dismissProgressDialog runs.
        if (!getActivity().isDestroyed() && progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("loading...");
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Makes the layout visible, keeps it fully shown for 3000 ms, fades it to transparent over the
     * next 4000 ms, then sets it to GONE, about 7 seconds in all. The animation runs on the passed
     * view while the visibility changes apply to moveConfirmAnimLayout; showToast passes that same
     * layout.
     */
    private void fadeOutAndHideImage(final View view) {
        moveConfirmAnimLayout.setVisibility(View.VISIBLE);
        if(moveConfirmAnimLayout != null && moveConfirmAnimLayout.getVisibility() == View.VISIBLE){
            Animation fadeOut = new AlphaAnimation(1, 0);
            fadeOut.setStartOffset(3000);
            fadeOut.setDuration(4000);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    moveConfirmAnimLayout.setVisibility(View.GONE);
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }
            });
            view.startAnimation(fadeOut);
        }
    }
}
