/*
 * Callback interfaces between the review screens and their host: the page header and media clicks,
 * the filter and write-review buttons, helpful votes and issue reports on a single review, and a
 * toast hook.
 */
package com.android.sears.corenative.fragment.ratings_review;

import com.android.sears.corenative.modals.pdp.reviewrating.ImageAndVideoData;
import com.android.sears.corenative.modals.pdp.reviewrating.Review;

import java.util.ArrayList;

public interface ReviewContract {

    public void setPageHeader(String header);
    public void onItemClick(ArrayList<ImageAndVideoData> imgAndVideoData);

    public interface filterInterface{

        void onFIlterClick();

        void writeReviewClick();
    }

    public interface RatingClickInterface{
        public void setRatingHelpfulStatus(boolean isHelpful, Review review, boolean isChecked);
        public void reportIssue(String s);
    }

    public interface Toast{
        void showToast();
    }
}
