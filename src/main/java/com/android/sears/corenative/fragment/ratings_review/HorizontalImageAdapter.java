/*
 * Feeds a horizontal RecyclerView with the media thumbnails of one review, switching the whole
 * list between a 2x2 card and a 3x3 card according to how many items there are. getItemViewType
 * picks the layout, and onCreateViewHolder inflates the matching holder. onBindViewHolder resolves
 * a sized image URL, loads it through Picasso into a Target that toggles the image, video and
 * placeholder views, and attaches a click handler. Every click opens ReviewImagesFragment for the
 * whole review and records an analytics event through onImageOrVideoClick. The context must be a
 * BaseActivity, and productdetail must be set for clicks to work.
 */
package com.android.sears.corenative.fragment.ratings_review;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.reviewrating.ImageAndVideoData;
import com.android.sears.corenative.modals.pdp.reviewrating.ImageDetail;
import com.android.sears.corenative.modals.pdp.reviewrating.Review;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple adapter implementation for Ratings and reviews 2x2 layout
 * This adapter is used to display the media on horizontally
 * @see RecyclerView
 **/
public class HorizontalImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list. getItemCount and getItemViewType treat null as an empty list.
     */
    private ArrayList<ImageAndVideoData> imageAndVideoList;
    Review review;
    SofthardProductdetail productdetail;
    /**
     * Size passed to Util.appendWidthHeightToImageUrl, height first. This class never assigns
     * these fields, so they keep the int default of 0 unless other code sets them.
     */
    int imgHeight, imgWidth;
    Context context;

    public HorizontalImageAdapter(Context context, Review review, ArrayList<ImageAndVideoData> list, SofthardProductdetail productdetail) {
        this.context = context;
        this.review = review;
        imageAndVideoList = list;
        this.productdetail = productdetail;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        // Type 0 maps to the 2x2 card, which has image and video views; type 1 maps to the 3x3
        // card, which has only an image. getItemViewType returns no other value, so it never leads
        // to the null branch.
        if (viewType == 0){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ratings_and_reviews_2x2_card, parent, false);
            return new TwoImgViewHolder(view);
        } else if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ratings_and_reviews_3x3_image_card, parent, false);
            return new ThreeImgViewHolder(view);
        } else return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        switch (holder.getItemViewType()){

            case 0:
                final TwoImgViewHolder viewHolder = (TwoImgViewHolder) holder;
                // Binding is skipped for a null or empty list, which leaves the recycled views as
                // they were.
                if (imageAndVideoList != null && imageAndVideoList.size() > 0) {
                    String newImageUrl = null;
                    final ImageAndVideoData imageAndVideoData = imageAndVideoList.get(position);
                    // An item with two or more image details uses the second one (index 1);
                    // otherwise it uses its own URL. For example, a details list of size 1 falls
                    // through to getUrl(). If both are missing, newImageUrl stays null and no load
                    // starts.
                    if (imageAndVideoData.getImageDetails() != null && imageAndVideoData.getImageDetails().size() > 1) {
                        ImageDetail img = imageAndVideoData.getImageDetails().get(1);
                        newImageUrl = img.getUrl();
                        newImageUrl = Util.appendWidthHeightToImageUrl(newImageUrl, imgHeight, imgWidth);
                    } else if (imageAndVideoData.getUrl() != null) {
                        newImageUrl = imageAndVideoData.getUrl();
                        newImageUrl = Util.appendWidthHeightToImageUrl(newImageUrl, imgHeight, imgWidth);
                    }

                    // The callbacks decide what the card shows. A loaded bitmap shows the image
                    // and hides the video view. With no bitmap or a failed load, a "video" item
                    // shows the video view instead, and any other item gets the blurred
                    // placeholder. getType() is read without a null check, so any item reaching
                    // these branches needs a type.
                    Target target = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            if (bitmap!=null){
                                viewHolder.imageView.setImageBitmap(bitmap);
                                viewHolder.imageView.setVisibility(View.VISIBLE);
                                viewHolder.videoView.setVisibility(View.GONE);
                            } else if (imageAndVideoData.getType().equalsIgnoreCase("video")) {
                                viewHolder.imageView.setVisibility(View.GONE);
                                viewHolder.videoView.setVisibility(View.VISIBLE);
                            }
                            else{
                                viewHolder.videoView.setVisibility(View.GONE);
                                viewHolder.imageView.setImageResource(R.drawable.placeholder_blur_img);
                            }
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            if (imageAndVideoData.getType().equalsIgnoreCase("video")) {
                                viewHolder.imageView.setVisibility(View.GONE);
                                viewHolder.videoView.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.videoView.setVisibility(View.GONE);
                                viewHolder.imageView.setImageResource(R.drawable.placeholder_blur_img);
                            }
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {

                        }
                    };
                    if (newImageUrl != null) {
                        // Picasso keeps only a weak reference to a Target, so tagging the view
                        // holds it strongly until the callback fires. Without the tag, the Target
                        // could be garbage-collected and the image would never appear.
                        viewHolder.imageView.setTag(target);
                        Picasso.get().load(newImageUrl).into(target);

                    }
                    // The listener opens the gallery for the whole review, not just this item,
                    // then reports whether a video or an image was tapped. The cast requires the
                    // adapter's context to be a BaseActivity.
                    viewHolder.imageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            BaseActivity mContext = (BaseActivity) context;
                            FragmentManager fm = mContext.getSupportFragmentManager();
                            ReviewImagesFragment reviewImagesFragment = ReviewImagesFragment.newInstance(review,productdetail);
                            reviewImagesFragment.show(fm, ReviewImagesFragment.class.getName());
                            onImageOrVideoClick(imageAndVideoData.getType().equalsIgnoreCase("video"));
                        }
                    });
                }
                break;
            case 1:
                // Uses the same URL choice and loading as the 2x2 branch. The 3x3 holder has no
                // video view, so a video item without a bitmap simply hides its image.
                final ThreeImgViewHolder viewHolder3 = (ThreeImgViewHolder) holder;
                if (imageAndVideoList != null && imageAndVideoList.size() > 0) {
                    final ImageAndVideoData imageAndVideoData = imageAndVideoList.get(position);
                    String image3Url = null;
                    if (imageAndVideoData.getImageDetails() != null && imageAndVideoData.getImageDetails().size() > 1) {
                        ImageDetail img = imageAndVideoData.getImageDetails().get(1);
                        image3Url = img.getUrl();
                        image3Url = Util.appendWidthHeightToImageUrl(image3Url, imgHeight, imgWidth);
                    } else if (imageAndVideoData.getUrl() != null) {
                        image3Url = imageAndVideoData.getUrl();
                        image3Url = Util.appendWidthHeightToImageUrl(image3Url, imgHeight, imgWidth);

                    }
                    Target target3 = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            if (bitmap != null) {
                                viewHolder3.imageView.setImageBitmap(bitmap);
                                viewHolder3.imageView.setVisibility(View.VISIBLE);
                            } else if (imageAndVideoData.getType().equalsIgnoreCase("video")) {
                                viewHolder3.imageView.setVisibility(View.GONE);
                            } else {
                                viewHolder3.imageView.setImageResource(R.drawable.placeholder_blur_img);
                            }
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            if (imageAndVideoData.getType().equalsIgnoreCase("video")) {
                                viewHolder3.imageView.setVisibility(View.GONE);
                            } else {
                                viewHolder3.imageView.setImageResource(R.drawable.placeholder_blur_img);
                            }
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {

                        }
                    };
                    // The tag again keeps the weakly held Target alive until Picasso calls back.
                    viewHolder3.imageView.setTag(target3);
                    Picasso.get().load(image3Url).into(target3);

                    viewHolder3.imageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            BaseActivity mContext = (BaseActivity) context;
                            FragmentManager fm = mContext.getSupportFragmentManager();
                            ReviewImagesFragment reviewImagesFragment = ReviewImagesFragment.newInstance(review, productdetail);
                            reviewImagesFragment.show(fm, ReviewImagesFragment.class.getName());
                            onImageOrVideoClick(imageAndVideoData.getType().equalsIgnoreCase("video"));
                        }
                    });
                }
                break;

            default:break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports no items, so the RecyclerView binds no position.
        return imageAndVideoList == null ? 0 : imageAndVideoList.size();

    }

    @Override
    public int getItemViewType(int position) {

        // The choice depends on the list size, not on the position, so every row shares one type.
        // For example, three items give type 1 to all three rows, while two items give type 0.
        if (imageAndVideoList != null && imageAndVideoList.size() > 2)
            return 1;
        else return 0;
    }

    public class TwoImgViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        /**
         * Video layout that is shown in place of the image for video items.
         */
        LinearLayout videoView;

        public TwoImgViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.review_image_2);
            videoView = itemView.findViewById(R.id.review_video_2);
        }

    }

    public class ThreeImgViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public ThreeImgViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.review_image_3);
        }

    }

    /**
     * Chooses the analytics label from the video flag and sends it along with the product's
     * category values, part number and brand.
     */
    private void onImageOrVideoClick(boolean isVideo) {

        String prop = "";
        if (isVideo) {
            prop = "PDP > Ratings and Reviews > Video Clicked";
        } else {
            prop = "PDP > Ratings and Reviews > Galley Image Clicked";
        }
        // Only the first three entries of the list are read, so it must hold at least three.
        // productdetail must also be non-null.
        List<String> values = Util.getOminitureDetailsFromProduct(productdetail);
        OmnitureUtils.trackRatingsReviewMediaClick(prop, values.get(0), values.get(1), values.get(2), productdetail.getPartNum(), productdetail.getBrandName());
    }

}
