/*
 * Fills a RecyclerView of media thumbnails that drives the product image pager. Image entries load
 * a resized image, and video entries load a YouTube thumbnail with a play icon. The selected
 * position is highlighted through the row's selected state. Tapping a row records it as selected
 * and scrolls the static ProductImageFragment.viewPager to the same index, so both must list the
 * media in the same order. Sizes are computed once from the window in the constructor.
 */
package com.android.sears.corenative.adapters.pdp;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.fragment.ProductImageFragment;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PdpMediaRecyclerAdapter extends RecyclerView.Adapter<PdpMediaRecyclerAdapter.ViewHolder> {
    ArrayList<PdpMediaSwipeAdapter.AdapterData> urls;
    private int selectedPosition = 0;
    private Activity ctx;
    private int mReqImageWidth = 400;
    private int mReqImageHeight = 400;

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public PdpMediaRecyclerAdapter(Activity ctx, ArrayList<PdpMediaSwipeAdapter.AdapterData> urls, int position) {
        this.ctx = ctx;
        selectedPosition = position;
        this.urls = urls;
        calculateImgWidthAndHeight();

    }

    private void calculateImgWidthAndHeight() {
        Display display = ctx.getWindowManager().getDefaultDisplay();
        Point windowSize = new Point();
        display.getSize(windowSize);

        int screenWidth = windowSize.x;
        int screenHeight = windowSize.y;
        // Both sizes are 80 percent of the window, floored; a 1080 by 1920 window gives 864 by
        // 1536 as the size put into image URLs.
        double ratio = 0.8;

        mReqImageWidth = (int) Math.floor(screenWidth * ratio);
        mReqImageHeight = (int) Math.floor(screenHeight * ratio);

    }

    /**
     * Gives the selected row its own view type. onCreateViewHolder inflates the same layout for
     * both types, so this only separates the recycled pools.
     */
    @Override
    public int getItemViewType(int position) {
        if (selectedPosition == position) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public PdpMediaRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pdp_media_row_layout, parent, false);
        return new PdpMediaRecyclerAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final PdpMediaRecyclerAdapter.ViewHolder holder, final int position) {

        if (position < getItemCount()) {
            if (holder != null) {

                holder.itemView.setSelected(true);

                if (urls.get(position).isImage) {
                    String imgUrl = Util.appendWidthHeightToImageUrl(urls.get(position).url, mReqImageWidth, mReqImageHeight);
                    Picasso.get()
                            .load(imgUrl)
                            .into(holder.image_recycler);
                    holder.image_play_icon.setVisibility(View.GONE);
                } else {
                    Picasso.get()
                            .load(Util.getYoutubeVideoThumbnail(Util.getYoutubeVideoId(urls.get(position).url)))
                            .into(holder.image_recycler);
                    holder.image_play_icon.setVisibility(View.VISIBLE);
                }


                // Overrides the setSelected(true) above, so after binding only the selected
                // position stays highlighted.
                if (position == selectedPosition) {
                    holder.itemView.setSelected(true);
                } else {
                    holder.itemView.setSelected(false);
                }

            }

        }
        // The listeners use the position captured at bind time. Touch handling reacts only to
        // ACTION_UP and returns false so the click listener still fires; both listeners update the
        // selection and move the pager.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() != MotionEvent.ACTION_UP) return false;
                selectedPosition = position;
                // Other rows keep their selected state until they are rebound, because no notify
                // call is made here.
                holder.itemView.setSelected(true);
                ProductImageFragment.viewPager.setCurrentItem(position, true);
                return false;
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedPosition = position;
                holder.itemView.setSelected(true);
                ProductImageFragment.viewPager.setCurrentItem(position, true);

            }
        });
    }

    @Override
    public int getItemCount() {
        return urls == null ? 0 : urls.size();
    }


    public static class AdapterData {
        public String url;
        public boolean isImage;

        public AdapterData(String url, boolean isImage) {
            this.url = url;
            this.isImage = isImage;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image_recycler, image_play_icon;

        /**
         * The row is made clickable so the click and touch listeners set in onBindViewHolder
         * receive events.
         */
        public ViewHolder(View v) {
            super(v);
            v.setClickable(true);
            image_recycler = (ImageView) v.findViewById(R.id.image_recycler);
            image_play_icon = (ImageView) v.findViewById(R.id.image_player);
        }
    }
}
