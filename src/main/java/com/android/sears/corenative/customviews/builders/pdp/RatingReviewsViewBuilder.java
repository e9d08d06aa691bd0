/*
 * Builds the product page's ratings-and-reviews row: the constructor inflates the layout,
 * setProductRatingReviews stores the product data and fills the rating bar and count, and one
 * click listener routes taps. When the product has no rating, a tap opens the write-a-review page;
 * otherwise getAllReviews runs a ProductReviewRatingTask, and a successful result is stored and
 * shown by adding a RatingsAndReviewFragment. The listener is attached only by
 * setProductRatingReviews, and both tap routes pass productPartNumber, so setProductPartNumber
 * should be called before the user can tap.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.ratings_review.RatingsAndReviewFragment;
import com.android.sears.corenative.helpers.ReviewRatingHelper;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.Identity;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.reviewrating.AllReviewsData;
import com.android.sears.corenative.tasks.sal.pdp.ProductReviewRatingTask;
import com.brivatia.android.R;

/**
 * This View is built for PDP Screen
 */

public class RatingReviewsViewBuilder{


    private Context context;
    private View ratingsAndReviewsView;
    private SofthardProductdetail mProductDetail;
    private GenericProductDetail mBundleProductDetail;
    private String mPartNum;
    /**
     * Set only when the task returns response code 200, and read by showAllReviews. A failed
     * request leaves any earlier result in place.
     */
    private AllReviewsData mReviewratingModel;
    /**
     * Set through setProductPartNumber and handed to the write-review page and the review
     * fragment. It is separate from mPartNum, which is used only as the fallback lookup key in
     * getAllReviews.
     */
    private String productPartNumber;
    /**
     * Its visibility also acts as state: the click listener reads it to choose between writing a
     * review and listing reviews.
     */
    private LinearLayout noReviewLayout;
    public RatingReviewsViewBuilder(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; callers attach it through getRatingReview.
        ratingsAndReviewsView = inflater.inflate(R.layout.pdp_rating_review_accordion, null);
    }

    /**
     * Entry point for the Rating view builder.
     * Stores the product data and calls init() once these are set.
     * @param pdp
     * @param partNum
     */
    public void setProductRatingReviews(SofthardProductdetail pdp, String partNum, GenericProductDetail genericProductDetail){
        this.mProductDetail = pdp;
        this.mPartNum = partNum;
        this.mBundleProductDetail = genericProductDetail;
        // init dereferences mProductDetail straight away, so pdp must not be null.
        init();
    }

    private void init() {
        SofthardProductdetail pdp = mProductDetail;

        ratingsAndReviewsView.findViewById(R.id.ratingContainer).setVisibility(View.VISIBLE);
        RatingBar ratingBar = ratingsAndReviewsView.findViewById(R.id.prdRating);
        TextView reviewCount = ratingsAndReviewsView.findViewById(R.id.reviewsCount);
        noReviewLayout = (LinearLayout) ratingsAndReviewsView.findViewById(R.id.no_review_view);
        // The rating string is parsed as a float, for example "4.5" gives 4.5. A numReview of 12
        // shows as " (12)".
        if (pdp.getRating() != null) {
            ratingBar.setRating(Float.parseFloat(pdp.getRating()));
            reviewCount.setText(" (" + pdp.getNumReview() + ")");
            reviewCount.setVisibility(View.VISIBLE);

            // Both branches attach the same listener. The action is chosen at tap time from
            // noReviewLayout's visibility, not here.
            ratingsAndReviewsView.setOnClickListener(clickListener);
            noReviewLayout.setVisibility(View.GONE);
        } else {
            ratingBar.setVisibility(View.GONE);
            reviewCount.setText("(0)");
            reviewCount.setVisibility(View.GONE);
            noReviewLayout.setVisibility(View.VISIBLE);
            ratingsAndReviewsView.setOnClickListener(clickListener);
        }

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (noReviewLayout.getVisibility()  == View.VISIBLE) {
                ReviewRatingHelper.showWriteAReviewPage(productPartNumber, mProductDetail,
                        mBundleProductDetail, null, (BaseActivity)(context));
            } else
            getAllReviews((BaseActivity) context);
        }
    };

    public void getAllReviews(BaseActivity activity) {
        String site = activity.getResources().getString(R.string.store);
        ProductReviewRatingTask productReviewRatingTask = new ProductReviewRatingTask() {

            // Casts the builder's own context rather than the activity argument, so the context
            // given to the constructor must be a BaseActivity.
            BaseActivity mBaseActivity = (BaseActivity) context;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Hidden again in onPostExecute before the response code is checked, so failed
                // requests also clear it.
                mBaseActivity.showProgressBar();
            }

            /**
             * This methods gets called to update UI once the rating and reviews is available
             * after calling getAllReviews
             *
             * @param salResponseModel the response, used as AllReviewsData on success
             */
            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                if (activity != null) {
                    mBaseActivity.hideProgressBar();
                    // The cast assumes the task delivers an AllReviewsData on success.
                    if (salResponseModel != null && salResponseModel.getResponseCode() == 200) {
                        mReviewratingModel = (AllReviewsData) salResponseModel;
                        showAllReviews((BaseActivity) context);
                    }
                }
            }
        };

        // Only soft/hardline products fetch reviews. For any other product no task runs and a tap
        // does nothing visible.
        if (mProductDetail.isSoftHardlineProduct()) {
            Identity productIdentity = mProductDetail.getIdentity();
            // Prefers the identity's SSin when it is present and non-empty, and otherwise falls
            // back to mPartNum. The remaining arguments are passed as they stand.
            if (productIdentity != null && productIdentity.getSSin() != null && !productIdentity.getSSin().isEmpty()) {
                productReviewRatingTask.execute(productIdentity.getSSin(), site, "product", "500");
            } else {
                productReviewRatingTask.execute(mPartNum, site, "product", "500");
            }
        }
    }

    private void showAllReviews(BaseActivity activity) {
        if(mProductDetail.isSoftHardlineProduct()){
            SofthardProductdetail pdp = mProductDetail;
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            RatingsAndReviewFragment reviewListFragment = RatingsAndReviewFragment.newInstance(
                    mReviewratingModel, mProductDetail, productPartNumber);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Adds the fragment on top of the container rather than replacing it. The back-stack
            // name differs from the fragment tag.
            fragmentTransaction.add(R.id.container_fragment, reviewListFragment, FragmentsTags.REVIEW_LIST_SCREEN);
            fragmentTransaction.addToBackStack(FragmentsTags.NEW_REVIEWS_SCREEN);
            // Commits even if the activity has already saved its state, at the cost that the
            // transaction can be lost on restore.
            fragmentTransaction.commitAllowingStateLoss();

        }
    }

    public void setProductPartNumber(String productPartNumber) {
        this.productPartNumber = productPartNumber;
    }

    /**
     * Returns the same view instance on every call.
     */
    public View getRatingReview() {
        return ratingsAndReviewsView;
    }

}
