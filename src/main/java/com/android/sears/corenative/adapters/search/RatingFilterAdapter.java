/*
 * Single-choice rating filter list: each SearchProductHierarchy row shows a name, a star rating
 * and a radio button. A tap goes from the holder's onClick to the IMyViewHolderClicks created in
 * onCreateViewHolder. That callback clears isSelected on every filter, sets it on the tapped one
 * and redraws all rows, so exactly one filter is selected after any tap. isSelected is written on
 * the caller's own objects, so the choice can be read outside the adapter.
 */
package com.android.sears.corenative.adapters.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.search.SearchProductHierarchy;
import com.brivatia.android.R;

import java.util.ArrayList;

public class RatingFilterAdapter extends RecyclerView.Adapter<RatingFilterAdapter.ViewHolder> {

    private ArrayList<SearchProductHierarchy> mFilters;
    Context context;

    public RatingFilterAdapter(ArrayList<SearchProductHierarchy> mFilters, Context context) {
        this.mFilters = mFilters;
        this.context = context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.filter_rating_cell_layout, viewGroup, false);
        // Each holder gets its own anonymous callback, but all of them write to the same mFilters
        // list.
        return new ViewHolder(v, new ViewHolder.IMyViewHolderClicks() {
            @Override
            public void onItemClick(View caller, int position) {
                // Every flag is cleared before one is set, which keeps the radio buttons mutually
                // exclusive across the whole list, not only the visible rows.
                for (int i = 0; i < mFilters.size(); i++) {
                    mFilters.get(i).isSelected = false;
                }
                mFilters.get(position).isSelected = true;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.mTitle.setText(mFilters.get(i).getDisplayCategoryName());
        // The count string is parsed as the star value, so "4" draws four stars.
        viewHolder.mRating.setRating(Float.parseFloat(mFilters.get(i).getCount()));
        // Each branch sets both selected and checked, so a recycled holder drops its old radio
        // state.
        if (mFilters.get(i).isSelected) {
            viewHolder.mRadio.setSelected(true);
            viewHolder.mRadio.setChecked(true);

        } else {
            viewHolder.mRadio.setSelected(false);
            viewHolder.mRadio.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return mFilters.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView mTitle;
        public RadioButton mRadio;
        public IMyViewHolderClicks mListener;
        public RatingBar mRating;

        public ViewHolder(View v, IMyViewHolderClicks listener) {
            super(v);
            mListener = listener;
            mTitle = (TextView) v.findViewById(R.id.filter_name);
            mRadio = (RadioButton) v.findViewById(R.id.filter_radio);
            mRating = (RatingBar) v.findViewById(R.id.rating_bar);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // Taps that arrive while the holder has no adapter position, for example during a
            // layout pass, are ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            mListener.onItemClick((v), position);
        }

        public interface IMyViewHolderClicks {
            void onItemClick(View caller, int position);
        }
    }
}
