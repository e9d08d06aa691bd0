/*
 * Shows the narrow-by values of a search as a grid of image tiles, one tile per Value_, each with
 * a title, an image and a link. Binding sets the dividers by position, loads a resized image with
 * Picasso, and wires a click that records a click-tracking event and then hands the value to
 * INarrowByItemClick. updateDataSet changes the contents of the list passed to the constructor in
 * place, so the caller's list is cleared and refilled as well.
 */
package com.android.sears.corenative.adapters.search;

import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.modals.search.Value_;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NarrowByGridAdapter extends RecyclerView.Adapter<NarrowByGridAdapter.ViewHolder> {

    /**
     * First set from the screen size in the constructor, then reassigned from the image view's
     * layout size on every bind that has an image.
     */
    private int mReqImageWidth;
    private int mReqImageHeight;
    private BaseActivity context;
    private ArrayList<Value_> shopByList;
    private String searchString;
    private SearchListViewAdapter.INarrowByItemClick iNarrowByItemClick;

    public NarrowByGridAdapter(BaseActivity context, String searchString, ArrayList<Value_> shopByList, SearchListViewAdapter.INarrowByItemClick iNarrowByItemClick) {
        this.context = context;
        this.shopByList = shopByList;
        this.iNarrowByItemClick = iNarrowByItemClick;
        this.searchString = searchString;
        calculateImgWidthAndHeight();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.narrow_by_grid_view, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {

        Value_ value_ = shopByList.get(holder.getAdapterPosition());
        holder.catTitle.setText(value_.getTitle());
        String imageUrl = value_.getImage();
        // The dividers follow a two-column pattern: even indices, the left column, show the
        // vertical divider, and the first two tiles, the top row, hide the horizontal divider.
        if (i % 2 == 0) {
            holder.verDiv.setVisibility(View.VISIBLE);
        } else {
            holder.verDiv.setVisibility(View.GONE);
        }

        if (i < 2) {
            holder.horDiv.setVisibility(View.GONE);
        } else {
            holder.horDiv.setVisibility(View.VISIBLE);
        }
        if (imageUrl != null) {
            final int height = holder.catImage.getLayoutParams().height;
            final int width = holder.catImage.getLayoutParams().width;
            // The requested size is 80% of the image view's layout params: 200x150 px gives
            // 160x120, which is appended to the URL before Picasso loads it.
            mReqImageWidth = (int) Math.floor(width * 0.8);
            mReqImageHeight = (int) Math.floor(height * 0.8);
            String newUrl = Util.appendWidthHeightToImageUrl(imageUrl, mReqImageWidth, mReqImageHeight);
            Picasso.get().load(newUrl).into(holder.catImage);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click acts only when the value has both a link and an image and the holder's
                // current position is not equal to getItemCount(). Tracking is recorded before the
                // callback, with the search string and the value's title formatted into
                // OMN_NBY_CLICK.
                if (holder.getAdapterPosition() != getItemCount() && value_.getLink() != null && value_.getImage() != null) {
                    String url = String.format(OmnitureConstants.OMN_NBY_CLICK, searchString, value_.getTitle());
                    OmnitureUtils.trackBasicClick(url);
                    iNarrowByItemClick.onNarrowByClick(value_);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return shopByList.size();
    }

    /**
     * Clears and refills the same list object instead of swapping references, then redraws every
     * tile.
     */
    public void updateDataSet(ArrayList<Value_> values) {
        shopByList.clear();
        shopByList.addAll(values);
        notifyDataSetChanged();
    }

    /**
     * Takes 80% of the display size in pixels, so a 1080x1920 screen gives 864x1536.
     */
    private void calculateImgWidthAndHeight() {
        Display display = context.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;
        mReqImageWidth = (int) Math.floor(screenWidth * 0.8);
        mReqImageHeight = (int) Math.floor(screenHeight * 0.8);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView catImage;
        private TextView catTitle;
        private View verDiv;
        private View horDiv;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            catImage = itemView.findViewById(R.id.catImage);
            catTitle = itemView.findViewById(R.id.cat_name);
            horDiv = itemView.findViewById(R.id.horizontal_divider);
            verDiv = itemView.findViewById(R.id.vertical_Divider);

        }
    }
}
