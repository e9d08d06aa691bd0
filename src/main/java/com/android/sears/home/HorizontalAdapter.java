/*
 * RecyclerView adapter for a horizontal row of product suggestions, showing each
 * ProductSuggestionModel's title and an image loaded by Picasso. onCreateViewHolder inflates the
 * row layout and records the parent's context. onBindViewHolder fills in the title and image for a
 * position and logs the image URL.
 */
package com.android.sears.home;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.ImageTextCardViewHolder> {

    protected static final String TAG = "HorizontalAdapter";
    private List<ProductSuggestionModel> mProducts;
    /**
     * Set from the parent view in onCreateViewHolder, so it is null until the first holder is
     * created.
     */
    private Context mContext;

    public HorizontalAdapter(List<ProductSuggestionModel> mProducts) {
        this.mProducts = mProducts;
    }

    class ImageTextCardViewHolder extends RecyclerView.ViewHolder {

        TextView txt_primary;
        TextView txt_secondary;
        ImageView img_product;
        CardView productCard;
        LinearLayout card_layout;

        ImageTextCardViewHolder(View view) {
            super(view);
            card_layout = (LinearLayout) view.findViewById(R.id.card_layout);
            // The card is optional in the layout; the null check lets the holder work without it.
            productCard = (CardView) view.findViewById(R.id.productcard);
            //use compat padding on the card
            if (productCard != null) {
                productCard.setUseCompatPadding(true);
            }

            //bind view components
            txt_primary = (TextView) view.findViewById(R.id.txt_primary);
            img_product = (ImageView) view.findViewById(R.id.img_item);
        }
    }

    @Override
    public ImageTextCardViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        //init layout
        mContext = viewGroup.getContext();
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_image_row, viewGroup, false);

        //create Viewholder object
        return new ImageTextCardViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ImageTextCardViewHolder imageViewHolder, final int position) {

        //Set title and Image
        imageViewHolder.txt_primary.setText(mProducts.get(position).getTitle());
        // resize(150, 150) scales the decoded bitmap to 150 by 150 pixels before display, whatever
        // the source size.
        Picasso.get().load(mProducts.get(position).getImageURL()).resize(150, 150).into(imageViewHolder.img_product);
        Log.d(TAG, "Image Url:: " + mProducts.get(position).getImageURL());
    }

    @Override
    public int getItemCount() {
        return mProducts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so holders are never shared
        // between positions.
        return position;
    }
}
