/*
 * A RecyclerView adapter that shows SearchProductHierarchy entries as radio rows, where a click
 * leaves exactly the clicked entry selected. The click handler clears every entry's isSelected
 * flag, sets the clicked one, rebinds all rows and raises a static flag on RefineDialogFragment.
 * onBindViewHolder reads the flags back into the radio buttons. isCategory decides whether a
 * capped count is added to each name.
 */
package com.android.sears.corenative.adapters.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.fragment.RefineDialogFragment;
import com.android.sears.corenative.modals.home.SuggestedCategoryModel;
import com.android.sears.corenative.modals.search.SearchProductHierarchy;
import com.brivatia.android.R;

import java.util.ArrayList;

/**
 * Adapter class to bind single selection category filters.
 */
public class SearchSingleSelectionAdapter extends RecyclerView.Adapter<SearchSingleSelectionAdapter.ViewHolder> {
    Context context;
    private ArrayList<SearchProductHierarchy> mFilters;
    /**
     * When true, rows show the category name followed by its count. Otherwise only the name is
     * shown.
     */
    private boolean isCategory;

    public SearchSingleSelectionAdapter(ArrayList<SearchProductHierarchy> mFilters, Context context, boolean isCategory) {
        this.mFilters = mFilters;
        this.context = context;
        this.isCategory = isCategory;
    }

    @NonNull
    @Override
    public SearchSingleSelectionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filter_single_cell_layout, parent, false);

        ViewHolder holder = new ViewHolder(view, new ViewHolder.IMyViewHolderClicks() {
            @Override
            public void onItemClick(View caller, int position) {
                // Clearing every entry first keeps at most one entry selected in the shared list.
                for (int i = 0; i < mFilters.size(); i++) {
                    mFilters.get(i).isSelected = false;
                }
                mFilters.get(position).isSelected = true;
                notifyDataSetChanged();
                // A static field, so the signal is shared across all instances and raised after
                // every selection, including a click on the row that is already selected.
                RefineDialogFragment.filtersEligibleForSendingRequest = true;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchSingleSelectionAdapter.ViewHolder holder, int position) {

        if (isCategory) {
            String name = mFilters.get(position).getDisplayCategoryName();
            // A count of zero adds no suffix, and parseInt throws on a non-numeric count. For
            // example, "Tools" with "37" shows "Tools(37)", while "500" shows "Tools(500+)"
            // because the test is strictly less than 500.
            if (Integer.parseInt(mFilters.get(position).getCount()) != 0) {
                if (Integer.parseInt(mFilters.get(position).getCount()) < 500) {
                    name = name + "(" + mFilters.get(position).getCount() + ")";
                } else {
                    name = name + "(500+)";
                }
            }
            holder.mTitle.setText(name);

        } else {
            holder.mTitle.setText(mFilters.get(position).getDisplayCategoryName());
        }

        // Both states are set in each branch so a recycled radio button does not keep another
        // row's selection.
        if (mFilters.get(position).isSelected) {
            holder.mRadio.setSelected(true);
            holder.mRadio.setChecked(true);
        } else {
            holder.mRadio.setSelected(false);
            holder.mRadio.setChecked(false);
        }

    }

    @Override
    public int getItemCount() {
        return mFilters.size();
    }

    public void startDetails(Context context, SuggestedCategoryModel mSuggestedCatagoryModel) {

    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView mTitle;
        public RadioButton mRadio;

        public IMyViewHolderClicks mListener;

        public ViewHolder(View v, IMyViewHolderClicks listener) {
            super(v);
            mListener = listener;
            mTitle = (TextView) v.findViewById(R.id.filter_name);
            mRadio = (RadioButton) v.findViewById(R.id.filter_radio);

            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int p = getAdapterPosition();
            // Clicks that arrive while the item has no adapter position are dropped.
            if (p == RecyclerView.NO_POSITION) {
                return;
            }
            mListener.onItemClick(v, p);


        }

        public interface IMyViewHolderClicks {
            public void onItemClick(View caller, int adapterPosition);
        }
    }
}
