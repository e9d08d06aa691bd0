/*
 * Opens the write-review fragment over the product page for products whose isSoftHardlineProduct()
 * is true, and reports whether a TextView's displayed text ends in an ellipsis.
 * showWriteAReviewPage packs its inputs into the fragment's arguments and adds the fragment in a
 * single transaction. isTextTruncated reads the view's current Layout.
 */
package com.android.sears.corenative.helpers;

import android.os.Bundle;
import android.text.Layout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.WriteReviewFragment;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.reviewrating.AllReviewsData;
import com.brivatia.android.R;

public class ReviewRatingHelper {

    public static void showWriteAReviewPage(String partNumber, GenericProductDetail product, GenericProductDetail bundleProduct,
                                            AllReviewsData reviewsList, BaseActivity activityContext) {
        // Other products get nothing. For these products, the cast below needs the object to be a
        // SofthardProductdetail, or it throws ClassCastException.
        if (product.isSoftHardlineProduct()) {
            activityContext.showActionBar();
            SofthardProductdetail softhardProduct = (SofthardProductdetail) product;
            WriteReviewFragment reviewFragment = new WriteReviewFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("partNumber", partNumber);
            bundle.putSerializable("product", softhardProduct);
            bundle.putSerializable("reviewList", reviewsList);
            bundle.putSerializable("bundleproduct", bundleProduct);
            reviewFragment.setArguments(bundle);
            FragmentManager fragmentManager = activityContext.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Added rather than replaced, with the tag REVIEW_LIST_SCREEN. The product page
            // fragment is hidden but kept, so popping the back-stack entry named
            // WRITE_REVIEW_SCREEN removes the review fragment and shows the product page again.
            transaction.add(R.id.container_fragment, reviewFragment, FragmentsTags.REVIEW_LIST_SCREEN);
            Fragment pdpFragment = fragmentManager.findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
            if (pdpFragment != null) {
                transaction.hide(pdpFragment);
            }
            transaction.addToBackStack(FragmentsTags.WRITE_REVIEW_SCREEN);
            // Commits even after the activity state has been saved; such a commit can be lost if
            // the activity is later restored.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Returns true when the last laid-out line of the text view is ellipsized.
     */
    public static boolean isTextTruncated(String localValue, TextView textView) {
        boolean isEllipsized = false;
        // localValue is only checked for null and is not otherwise read.
        if (textView != null && localValue != null) {
            Layout layout = textView.getLayout();
            // The Layout is null until the view has been laid out, so calling this too early
            // returns false.
            if (layout != null) {
                int lines = layout.getLineCount();
                if (lines > 0) {
                    int ellipsisCount = layout.getEllipsisCount(lines - 1);
                    if (ellipsisCount > 0)
                        isEllipsized = true;
                }

            }
        }
        return isEllipsized;
    }

}
