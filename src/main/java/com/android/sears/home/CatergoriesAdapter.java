/*
 * RecyclerView adapter that renders each CategoriesModel as a grid card with a title and a
 * Picasso-loaded image, and reports taps as adapter positions to an AdapterClickListener. It keeps
 * the caller's list by reference, so later edits to that list show only after the adapter is
 * notified.
 */
package com.android.sears.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.home.adapters.AdapterClickListener;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CatergoriesAdapter extends RecyclerView.Adapter<CatergoriesAdapter.ImageTextCardViewHolder> {

    private List<CategoriesModel> mCategories;
    private AdapterClickListener clickListener;

    public CatergoriesAdapter(List<CategoriesModel> mCategories) {
        this.mCategories = mCategories;
    }

    public void setClickListener(AdapterClickListener mClickListener) {
        clickListener = mClickListener;
    }

    //create View holder
    static class ImageTextCardViewHolder extends RecyclerView.ViewHolder {

        ImageView img_category;
        TextView txtTitle;

        ImageTextCardViewHolder(View view) {
            super(view);
            img_category = (ImageView) itemView.findViewById(R.id.grid_img);
            txtTitle = (TextView) itemView.findViewById(R.id.grid_title);
        }
    }

    @Override
    public ImageTextCardViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        //init layout
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_grid_card, viewGroup, false);
        v.setClickable(true);

        //create Viewholder object
        ImageTextCardViewHolder imageViewHolder = new ImageTextCardViewHolder(v);

        // The listener is read at click time, so it can be set after holders exist, but it must be
        // set before the first tap or the click throws.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition can return NO_POSITION (-1) when the item was removed or an
                // update is still pending.
                clickListener.onClick(imageViewHolder.getAdapterPosition());
            }
        });

        return imageViewHolder;
    }

    @Override
    public void onBindViewHolder(ImageTextCardViewHolder imageViewHolder, final int position) {

        //Set title and Image
        imageViewHolder.txtTitle.setText(mCategories.get(position).getTitle());
        Picasso.get().load(mCategories.get(position).getImageURL()).into(imageViewHolder.img_category);

    }

    @Override
    public int getItemCount() {
        return mCategories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position;
        // ten items means ten types.
        return position;
    }
}
