/*
 * Binds each review media item into a 2x2 card thumbnail and passes taps back to the
 * ReviewContract. Every row uses the same layout and holder. Each thumbnail is loaded with Picasso
 * at a fixed 135 by 135 size.
 */
package com.android.sears.corenative.fragment.ratings_review;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.pdp.reviewrating.ImageAndVideoData;
import com.android.sears.corenative.modals.pdp.reviewrating.Review;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * A simple adapter implementation for the Ratings and reviews 2x2 card layout.
 * @see  RecyclerView
 **/
public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<ImageAndVideoData> imageAndVideoDataList;
    Review review;
    Context context;
    ReviewContract reviewContract;

    public ImageGridAdapter(Context context, Review review, ArrayList<ImageAndVideoData> imageAndVideoDataList, ReviewContract reviewContract) {

        this.context = context;
        this.review = review;
        this.imageAndVideoDataList = imageAndVideoDataList;
        this.reviewContract = reviewContract;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // There is a single view type, so viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ratings_and_reviews_2x2_card, parent, false);
        return new TwoImgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TwoImgViewHolder viewHolder = (TwoImgViewHolder) holder;
        if (imageAndVideoDataList != null) {
            final ImageAndVideoData imageAndVideoData = imageAndVideoDataList.get(position);
            // A null item leaves the image view unloaded, but it still gets the click listener
            // below.
            if (imageAndVideoData != null) {
                String imageUrl = imageAndVideoData.getUrl();
                // Loading straight into the ImageView lets Picasso cancel the earlier request when
                // the holder is recycled, so no Target tag is needed here.
                Picasso.get().load(Util.appendWidthHeightToImageUrl(imageUrl, 135, 135)).into(viewHolder.imageView);
            }

            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The tap passes only the whole list, with no position, so the receiver gets
                    // the same data whichever thumbnail was touched. reviewContract must be
                    // non-null.
                    reviewContract.onItemClick(imageAndVideoDataList);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports no items, so onBindViewHolder is never asked for a position.
        return imageAndVideoDataList == null ? 0 : imageAndVideoDataList.size();
    }

    public class TwoImgViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public TwoImgViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.review_image_2);
        }
    }

}
