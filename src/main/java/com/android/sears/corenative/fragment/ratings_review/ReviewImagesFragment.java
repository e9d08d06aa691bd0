/*
 * Shows a frameless, full-screen pager over one review's images and videos, with a header of the
 * form "n of total". newInstance puts the review and the product detail in the arguments.
 * onCreateView reads them, merges the media into one list through RatingsAndReviewPresenter and
 * hands that list to ImagePagerAdapter. Each page change updates the header and sends an analytics
 * event built from the product detail.
 */
package com.android.sears.corenative.fragment.ratings_review;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.reviewrating.ImageAndVideoData;
import com.android.sears.corenative.modals.pdp.reviewrating.Review;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.List;

public class ReviewImagesFragment extends DialogFragment implements View.OnClickListener {

    RatingsAndReviewPresenter ratingsAndReviewPresenter;
    TextView headerText;
    SofthardProductdetail productdetail;
    ViewPager viewPager;
    Review review;
    String total;

    /**
     * Both objects travel as Serializable arguments, so they come back when the fragment is
     * re-created.
     */
    public static ReviewImagesFragment newInstance(Review review, SofthardProductdetail productdetail) {
        ReviewImagesFragment f = new ReviewImagesFragment();
        Bundle args = new Bundle();
        args.putSerializable("review", review);
        args.putSerializable("productdetail", productdetail);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here in onCreate, before the dialog is created, for it to take
        // effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.OffersTheme);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.ratings_and_reviews_image_view_layout, container, false);
        Bundle args = getArguments();
        if (args != null && args.containsKey("review")) {
            review = (Review) args.getSerializable("review");
        }
        if (args != null && args.containsKey("productdetail")) {
            productdetail = (SofthardProductdetail) args.getSerializable("productdetail");
        }

        headerText = (TextView) view.findViewById(R.id.page_header);
        TextView goBack = (TextView) view.findViewById(R.id.go_back);
        goBack.setOnClickListener(this);
        viewPager = (ViewPager) view.findViewById(R.id.img_view_pager);

        ratingsAndReviewPresenter = new RatingsAndReviewPresenter(getActivity());
        // Merges the review's images and videos into the single list that the pager shows.
        ArrayList<ImageAndVideoData> imageAndVideoData = ratingsAndReviewPresenter.combineImgAndVideoData(review);
        if (imageAndVideoData != null) {
            // total is kept as text because the page listener reuses it for every header update.
            total = String.valueOf(imageAndVideoData.size());
            // ViewPager does not report the first page through onPageSelected, so the header for
            // page one is set here.
            headerText.setText("1 of " + total);
        }
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getActivity(), imageAndVideoData);
        viewPager.setAdapter(mAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // position is zero-based, so the third of five pages, position 2, shows "3 of 5".
                String pos = String.valueOf(position + 1);
                headerText.setText((pos + " of " + total));
                //adobe omniture event for swiping images...
                onImageSwipe();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        return view;
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.go_back) {
            this.dismiss();
        }
    }

    /**
     * Sends the media-click event with the first three entries of the product's analytics details,
     * plus its part number and brand.
     */
    private void onImageSwipe() {
        List<String> omintureDetails = Util.getOminitureDetailsFromProduct(productdetail);
        OmnitureUtils.trackRatingsReviewMediaClick("PDP > Ratings and Reviews > Review Modal Image Clicked",
                omintureDetails.get(0),
                omintureDetails.get(1),
                omintureDetails.get(2),
                productdetail.getPartNum(),
                productdetail.getBrandName());
    }
}
