/*
 * Holds the review screen's logic that is not tied to one view: filling text views and
 * rating-chart rows, building the rating string, merging a review's media, filtering and sorting
 * review lists, and sending a helpful vote. onRefine filters a list down to one star value when
 * asked, then always sorts it with ReviewComparator. setReviewHelpfulStatus runs a
 * RatingHelpfulTask and uses the fragment given to the two-argument constructor to show and hide
 * its progress dialog, so it needs an instance built with that constructor.
 */
package com.android.sears.corenative.fragment.ratings_review;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.fragment.ratings_review.RatingsAndReviewFilterFragment.FilterByValues;
import com.android.sears.corenative.fragment.ratings_review.RatingsAndReviewFilterFragment.SortByValues;
import com.android.sears.corenative.modals.pdp.reviewrating.AttributeRating;
import com.android.sears.corenative.modals.pdp.reviewrating.Image;
import com.android.sears.corenative.modals.pdp.reviewrating.ImageAndVideoData;
import com.android.sears.corenative.modals.pdp.reviewrating.ImageDetail;
import com.android.sears.corenative.modals.pdp.reviewrating.Review;
import com.android.sears.corenative.modals.pdp.reviewrating.Video;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

public class RatingsAndReviewPresenter {

    Context mContext;
    RatingsAndReviewFragment ratingsAndReviewFragment;
    /**
     * Nothing in this class reassigns currentFilter, so it stays ALL; onRefine compares filterBy
     * against it.
     */
    int currentSortByValue = SortByValues.TOP_RATED, currentFilter = FilterByValues.ALL;

    public RatingsAndReviewPresenter(Context context) {
        mContext = context;
    }

    public RatingsAndReviewPresenter(Context context, RatingsAndReviewFragment ratingsAndReviewFragment) {
        mContext = context;
        this.ratingsAndReviewFragment = ratingsAndReviewFragment;
    }

    /**
     * Html.fromHtml renders the string's markup. A null or empty string leaves the view's existing
     * text as it is.
     */
    public void setTextVal(TextView textView, String s) {
        if (s != null && !s.isEmpty()) {
            textView.setText(Html.fromHtml(s));
        }
    }

    /**
     * s is a format pattern and data is inserted into it. Null or empty data leaves the text
     * unchanged.
     */
    public void setCustomTextVal(TextView textView, String s, String data) {
        if (data != null && !data.isEmpty()) {
            textView.setText(String.format(s, data));
        }
    }

    /**
     * draws over all rating bars
     * one "A" per whole rating point, a "C" if there is a fractional part,
     * then padded with "B" up to five characters
     *
     * @param averageRating overall rating value
     */
    public String drawOverAllRatingStar(String averageRating) {
        String result = "";
        // A null rating returns an empty string.
        if (averageRating != null) {
            // A part that is not a whole number stops the build where it is: a bad whole part
            // returns an empty string, and a bad fraction returns only the A's already added.
            try {
                StringTokenizer st = new StringTokenizer(averageRating, ".");
                String firstToken = st.nextToken();
                String secondToken;
                if (st.hasMoreTokens()) {
                    secondToken = st.nextToken();
                    //digits after decimal point
                } else {
                    secondToken = "0";
                }
                // One A for each whole point, so "3.5" starts as AAA.
                Integer wholeValue = Integer.parseInt(firstToken);

                for (int i = 0; i < wholeValue; i++) {
                    result += "A";
                }

                //handle fractional part
                int fractionalValue = Integer.parseInt(secondToken);
                // At most one C is added, and only when the result has fewer than five characters;
                // "3.5" becomes AAAC.
                if (fractionalValue > 0 && result.length() < 5) {
                    result += "C";
                }

                // Pads to five characters with B: "3.5" ends as AAACB, "4" as AAAAB and "0.5" as
                // CBBBB. "0" stays empty because padding skips an empty result, and "5.0" stays
                // AAAAA.
                if (!result.isEmpty() && result.length() < 5) {
                    while (result.length() != 5) {
                        result += "B";
                    }
                }

            } catch (Exception e) {
                //nothing to handle
            }
        }
        return result;
    }


    /**
     * Popualting ratings chart with respective data
     * It includes adding number of stars as text, count of users as text and progress of horizontal progress bar
     *
     * @param chartId
     * @param styleValue
     * @param iconValue
     * @param styleCount
     * @param total
     */
    public void populateIndiVidualStarChart(int chartId, View view, String styleValue, String iconValue, String styleCount, String total) {
        // chartId names one chart row inside view; the row's icon, label and count fields and its
        // progress bar are all found within that row.
        LinearLayout linearLayout = view.findViewById(chartId);
        TextView chartIcon = linearLayout.findViewById(R.id.chart_stars_icon);
        chartIcon.setText(styleValue);
        TextView chartName = linearLayout.findViewById(R.id.chart_stars_name);
        chartName.setText(String.format(mContext.getString(R.string.stars), iconValue));
        // Replaces the formatted label for a value of "1", so that row reads singular.
        if (iconValue != null && iconValue.equalsIgnoreCase("1")) {
            chartName.setText("1 Star");
        }
        TextView chartCount = linearLayout.findViewById(R.id.chart_stars_count);
        chartCount.setText("(" + styleCount + ")");

        //set progress for progress bar
        setReviewStarInProgressView(linearLayout, styleCount, total);
    }


    /**
     * Sets review star progress bar value
     */
    public void setReviewStarInProgressView(View view, String styleCount, String total) {

        // parseInt throws NumberFormatException for a null or non-numeric string, and nothing here
        // catches it.
        int totalCount = Integer.parseInt(total);
        int eachCount = Integer.parseInt(styleCount);
        // The percentage is an integer rounded down: 12 of 48 gives 1200 / 48 = 25. A zero total
        // gives 0 instead of dividing by zero.
        if (totalCount != 0) {
            //cross multilplication of all value
            eachCount = (eachCount * 100) / totalCount;
        } else {
            eachCount = 0;
        }
        ProgressBar progressBar = view.findViewById(R.id.reviewStarProgressbar);
        progressBar.setProgress(eachCount);
    }

    public ArrayList<ImageAndVideoData> combineImgAndVideoData(Review review) {

        ArrayList<ImageAndVideoData> imageAndVideoDataArrayList = new ArrayList<>();
        ArrayList<Video> videoArrayList = (ArrayList<Video>) review.getVideos();
        ArrayList<ImageAndVideoData> data = new ArrayList<>();
        // Videos are added before images, so all videos come first in the returned list, in their
        // original order.
        if (videoArrayList != null && videoArrayList.size() > 0) {

            for (Video video : videoArrayList) {

                ImageAndVideoData imageAndVideoData = new ImageAndVideoData();
                imageAndVideoData.setUrl(video.getUrl());
                imageAndVideoData.setCaption(video.getCaption());
                imageAndVideoData.setType("video");
                imageAndVideoData.setThumbnail_url(video.getThumbnailUrl());
                data.add(imageAndVideoData);
            }
        }

        if (review.getImages() != null && review.getImages().size() > 0) {
            for (int i = 0; i < review.getImages().size(); i++) {

                Image image = review.getImages().get(i);
                // Images with no detail list are skipped. An image's type is taken from its first
                // detail entry.
                if (image != null && image.getImageDetails() != null) {

                    ImageAndVideoData imageAndVideoData = new ImageAndVideoData();
                    imageAndVideoData.setImageDetails(image.getImageDetails());
                    imageAndVideoData.setType(image.getImageDetails().get(0).getType());
                    data.add(imageAndVideoData);
                }
            }
        }

        return data;
    }

    /**
     * Filters list based on filter by value and sort it based on sort by value
     *
     * @param filterBy
     * @param sortBy
     * @param list
     * @return
     */
    public List<Review> onRefine(int filterBy, int sortBy, List<Review> list) {
        // Because currentFilter stays ALL, a filter runs whenever filterBy is not ALL.
        if (currentFilter != filterBy && filterBy != FilterByValues.ALL) {
            list = filter(filterBy, list);
        }

        list = sort(sortBy, list);

        return list;
    }

    /**
     * Keeps the reviews whose first attribute rating, parsed as a float, equals filterBy exactly:
     * "4" or "4.0" matches FOUR_STAR, while "4.5" matches no filter value. It returns a new list
     * and leaves the input unchanged.
     */
    private List<Review> filter(int filterBy, List<Review> list) {
        List<Review> filterList = new ArrayList<Review>();
        for (Review review : list) {
            float rating = Float.parseFloat(review.getAttributeRating().get(0).getAttributeValue());
            if (rating == filterBy) {
                filterList.add(review);
            }
        }

        return filterList;
    }

    /**
     * Collections.sort reorders the given list in place and returns that same list, so when no
     * filter ran the caller's list is reordered too. The sort is stable, so reviews the comparator
     * treats as equal keep their relative order.
     */
    private List<Review> sort(int sortBy, List<Review> list) {
        ReviewComparator reviewComparator = new ReviewComparator(sortBy);
        Collections.sort(list, reviewComparator);
        return list;
    }


    /**
     * Make API call to save the helpful status of a review
     *
     * @param review
     */
    public void setReviewHelpfulStatus(Review review, boolean isHelpful, boolean isVoteChanged) {
        // The fragment's progress dialog is shown in onPreExecute and dismissed in onPostExecute,
        // which is why the fragment reference must be set.
        new RatingHelpfulTask(review, isHelpful, isVoteChanged) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ratingsAndReviewFragment.showProgressDialog();
            }

            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                ratingsAndReviewFragment.dismissProgressDialog();
                // A null response or any code other than 200 shows a generic failure toast; a
                // successful vote shows nothing.
                if (response == null || response.getResponseCode() != 200) {
                    Toast.makeText(mContext, "Sorry! something went wrong.", Toast.LENGTH_SHORT).show();
                }
            }

        }.execute(new String[0]);
    }
}
