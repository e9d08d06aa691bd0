/*
 * A RecyclerView adapter that shows a checkbox list of filter values in one of two modes, fixed by
 * which constructor runs: deals mode over Value items, or search mode over SearchFilterValues with
 * a filter kind. A click on a row flips the checked or selected flag on the model object in the
 * caller's list, then asks the RecyclerView to rebind. onBindViewHolder reads that flag back to
 * set the checkbox, so the selection state lives in the caller's list and not in the views. In
 * search mode, the row text is built from the label, a capped count and the kind.
 */
package com.android.sears.corenative.adapters.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.deals.Value;
import com.android.sears.corenative.modals.home.SuggestedCategoryModel;
import com.android.sears.corenative.modals.search.SearchFilterValues;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Adapter class to bind multi selection filter values.
 */
public class SearchMultiSelectionAdapter extends RecyclerView.Adapter<SearchMultiSelectionAdapter.ViewHolder> {
    Context context;
    private ArrayList<SearchFilterValues> mFilters;
    private ArrayList<Value> mFiltersforDeals;
    /**
     * Chooses which of the two lists every method reads. Only one list is assigned per instance,
     * and the other stays null.
     */
    private boolean isFromDeals = false;
    /**
     * Set only in search mode and compared case-insensitively in onBindViewHolder. It must be
     * non-null there because equalsIgnoreCase is called on it.
     */
    private String kind;

    /**
     * Deals mode keeps the caller's list reference, so checked flags changed by clicks are visible
     * to the caller.
     */
    public SearchMultiSelectionAdapter(ArrayList<Value> mFilters, Context context) {
        this.mFiltersforDeals = mFilters;
        this.context = context;
        isFromDeals = true;

    }

    /**
     * Search mode keeps the caller's list and the filter kind that decides how each row's label is
     * worded.
     */
    public SearchMultiSelectionAdapter(ArrayList<SearchFilterValues> mFilters,String kind, Context context) {
        this.mFilters = mFilters;
        this.context = context;
        this.kind = kind;
        isFromDeals = false;

    }

    @NonNull
    @Override
    public SearchMultiSelectionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filter_multi_cell_layout, parent, false);

        // One listener is made per holder. It gets the position from the holder at click time, so
        // it stays correct after the view is recycled.
        ViewHolder holder = new ViewHolder(view, new ViewHolder.IMyViewHolderClicks() {
            @Override
            public void onItemClick(View caller, int position) {
                if (isFromDeals) {
                    // Deals mode toggles the checked flag and rebinds only the clicked row.
                    if (mFiltersforDeals.get(position).isChecked()) {
                        mFiltersforDeals.get(position).setChecked(false);
                        notifyItemChanged(position);
                    } else {
                        mFiltersforDeals.get(position).setChecked(true);
                        notifyItemChanged(position);
                    }
                } else {
                    // Search mode toggles the flag and rebinds every row.
                    mFilters.get(position).isSelected = !mFilters.get(position).isSelected;
                    notifyDataSetChanged();
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchMultiSelectionAdapter.ViewHolder holder, int position) {

        if (isFromDeals) {
            String name = mFiltersforDeals.get(position).getLabel();
            holder.mTitle.setText(name);
            if (mFiltersforDeals.get(position).isChecked()) {
                holder.mCheck.setSelected(true);
                holder.mCheck.setChecked(true);
            } else {
                holder.mCheck.setSelected(false);
                holder.mCheck.setChecked(false);
            }
            holder.mImageView.setVisibility(View.GONE);
        } else {
            // The count arrives as a string, and parseInt throws NumberFormatException unless it
            // is a whole number. For example, count "742" on label "Red" gives "Red (500+)".
            String count = mFilters.get(position).getCount();
            if (Integer.parseInt(count) > 500) {
                count = "500+";
            }
            String name = mFilters.get(position).getLabel() + " (" + count + ")";
            // The kind checks run in sequence on the default text. For example, kind "new" with
            // label "30" and count "12" gives "30 days or less (12)".
            if (kind.equalsIgnoreCase("new")) {
                name = mFilters.get(position).getLabel() + " days or less" + " (" + count + ")";

            }
            if (kind.equalsIgnoreCase("discount")) {
                // Label "1" stands for every discounted item. Any other label, such as "20",
                // becomes "20% off and more (n)".
                if (mFilters.get(position).getLabel().equalsIgnoreCase("1")) {
                    name = "All Discounted Items (" + count + ")";
                } else {
                    name = mFilters.get(position).getLabel() + "% off and more" + " (" + count + ")";
                }

            }

            // Known fulfilment labels map to display text. An unknown label keeps the default
            // "label (count)" form.
            if (kind.equalsIgnoreCase("Store Pickup & Delivery")) {
                if (mFilters.get(position).getLabel().equalsIgnoreCase("freeShipping")) {
                    name = "Free Shipping (" + count + ")";
                } else if (mFilters.get(position).getLabel().equalsIgnoreCase("freeDelivery")) {
                    name = "Free Delivery (" + count + ")";
                } else if (mFilters.get(position).getLabel().equalsIgnoreCase("layAway")) {
                    name = "Layaway (" + count + ")";
                } else if (mFilters.get(position).getLabel().equalsIgnoreCase("shipping")) {
                    name = "Shipping (" + count + ")";
                } else if (mFilters.get(position).getLabel().equalsIgnoreCase("spuEligible")) {
                    name = "Store Pickup (" + count + ")";
                } else if (mFilters.get(position).getLabel().equalsIgnoreCase("delivery")) {
                    name = "Delivery (" + count + ")";
                }
            }
            holder.mTitle.setText(name);
            // Both the selected and checked states are set in each branch so a recycled view never
            // keeps the previous row's state.
            if (mFilters.get(position).isSelected) {
                holder.mCheck.setSelected(true);
                holder.mCheck.setChecked(true);
            } else {
                holder.mCheck.setSelected(false);
                holder.mCheck.setChecked(false);
            }
            // The swatch is shown only for a non-empty URL and is loaded through Picasso.
            // Otherwise it is hidden so a recycled row does not show an earlier image.
            if (mFilters.get(position).getColorSwatchUrl() != null && mFilters.get(position).getColorSwatchUrl().length() > 0) {
                holder.mImageView.setVisibility(View.VISIBLE);
                Picasso.get()
                        .load(mFilters.get(position).getColorSwatchUrl())
                        .into(holder.mImageView);
            } else {
                holder.mImageView.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public int getItemCount() {
        return isFromDeals ? mFiltersforDeals.size() : mFilters.size();
    }

    public void startDetails(Context context, SuggestedCategoryModel mSuggestedCatagoryModel) {

    }

    /**
     * Holds the title, checkbox and swatch views of one row and makes the whole row clickable.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView mTitle;
        public ImageView mImageView;
        public CheckBox mCheck;

        public IMyViewHolderClicks mListener;

        public ViewHolder(View v, IMyViewHolderClicks listener) {
            super(v);
            mListener = listener;
            mTitle = (TextView) v.findViewById(R.id.filter_name);
            mCheck = (CheckBox) v.findViewById(R.id.filter_check);
            mImageView = (ImageView) v.findViewById(R.id.image);

            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is NO_POSITION while the item is being removed or re-laid out. The
            // click is then ignored rather than indexing the list.
            int p = getAdapterPosition();
            if (p != RecyclerView.NO_POSITION) {
                mListener.onItemClick(v, p);
            }

        }

        public interface IMyViewHolderClicks {
            public void onItemClick(View caller, int adapterPosition);
        }
    }
}
