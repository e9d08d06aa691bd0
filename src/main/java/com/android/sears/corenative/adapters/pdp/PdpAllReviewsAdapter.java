/*
 * Lists product reviews, one item layout per Review, with a verified-buyer badge, summary, star
 * rating, date, author location and the review text followed by helpfulness counts. Each row holds
 * a short and a full description view with the same text. After layout, a posted check calls
 * ReviewRatingHelper.isTextTruncated to decide whether to show a "read full review" link. Tapping
 * the link hides the short view and shows the full one, and the next bind of that holder collapses
 * it again.
 */
package com.android.sears.corenative.adapters.pdp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.helpers.ReviewRatingHelper;
import com.android.sears.corenative.modals.pdp.reviewrating.Review;
import com.brivatia.android.R;

import java.util.ArrayList;

public class PdpAllReviewsAdapter extends RecyclerView.Adapter<PdpAllReviewsAdapter.ViewHolder> {

    private ArrayList<Review> reviewList;

    public PdpAllReviewsAdapter(ArrayList<Review> reviewList) {
        this.reviewList = reviewList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pdp_prd_reviews_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Review reviewDetail = reviewList.get(position);
        // The badge appears only when the review has an author and getBuyer returns true.
        if (reviewDetail.getAuthor() != null && reviewDetail.getAuthor().getBuyer()) {
            holder.verifiedPurchase.setVisibility(View.VISIBLE);
        } else {
            holder.verifiedPurchase.setVisibility(View.GONE);
        }
        holder.reviewtitle.setText(reviewDetail.getReviewSummary());
        // Only the first attribute rating is used, parsed as a float, so a value of "4" fills 4
        // stars. A missing or empty rating list shows 0 stars.
        if (reviewDetail.getAttributeRating() != null && reviewDetail.getAttributeRating().size() > 0) {
            Float rating = Float.parseFloat(reviewDetail.getAttributeRating().get(0).getAttributeValue());
            holder.reviewRatingBar.setRating(rating);
        } else {
            holder.reviewRatingBar.setRating(0);
        }
        holder.reviewdate.setText(reviewDetail.getPublishedDate());
        if (reviewDetail.getAuthor() != null) {
            // Builds "screen name (city, state)" from the author's fields, for example "sam
            // (Austin, TX)". Without an author the text is cleared.
            String locationDetail = reviewDetail.getAuthor().getScreenName() + " (" + reviewDetail.getAuthor().getCity() + ", " + reviewDetail.getAuthor().getState() + ")";
            holder.reviewLocation.setText(locationDetail);
        } else {
            holder.reviewLocation.setText("");
        }
        // The review content, a newline and a counts line, for example "Users found this :
        // Helpful(3) Unhelpful(1)". The same string goes into both the short and the full view.
        String reviewDescription = reviewDetail.getReviewContent() + "\n" +
                "Users found this : Helpful(" + reviewDetail.getHelpfulCount() + ") Unhelpful(" + reviewDetail.getNotHelpfulCount() + ")";
        holder.reviewDescription.setText(reviewDescription);
        // Every bind resets the row to its collapsed state, since a recycled holder may have been
        // expanded for an earlier review.
        holder.reviewDescription.setVisibility(View.VISIBLE);
        holder.reviewFullDescription.setVisibility(View.GONE);
        holder.reviewFullDescription.setText(reviewDescription);

        // Posted so the check runs after the text view has been laid out. It passes only the
        // review content, not the appended counts line, along with the short view.
        holder.reviewDescription.post(new Runnable() {
            @Override
            public void run() {
                boolean isTruncated = ReviewRatingHelper.isTextTruncated(reviewDetail.getReviewContent(), holder.reviewDescription);
                if (isTruncated) {
                    holder.readFullReviewLink.setVisibility(View.VISIBLE);
                    holder.reviewFullDescription.setVisibility(View.GONE);
                } else {
                    holder.readFullReviewLink.setVisibility(View.GONE);
                }
            }
        });
        // Expanding is one-way for this bind. The link and the short text are hidden and the full
        // text is shown.
        holder.readFullReviewLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.readFullReviewLink.setVisibility(View.GONE);
                holder.reviewDescription.setVisibility(View.GONE);
                holder.reviewFullDescription.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Assumes a non-null list, because the size is read directly.
        return reviewList.size();
    }

    /**
     * Caches the row's views. reviewDescription and readFullReviewLink are final so the posted
     * runnable and the click listener can reference them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView reviewtitle, reviewdate, reviewLocation, verifiedPurchase;
        final TextView reviewDescription, readFullReviewLink;
        TextView reviewFullDescription;
        RatingBar reviewRatingBar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            reviewtitle = itemView.findViewById(R.id.reviewTitle);
            reviewRatingBar = itemView.findViewById(R.id.reviewRatingBar);
            reviewdate = itemView.findViewById(R.id.reviewDate);
            reviewLocation = itemView.findViewById(R.id.reviewLocation);
            verifiedPurchase = itemView.findViewById(R.id.reviewVerifiedPurchase);
            reviewDescription = itemView.findViewById(R.id.reviewDescription);
            reviewFullDescription = itemView.findViewById(R.id.reviewFullDescription);
            readFullReviewLink = itemView.findViewById(R.id.readfullReviewsLink);
        }
    }
}
