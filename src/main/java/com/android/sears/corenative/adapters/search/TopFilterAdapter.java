/*
 * A RecyclerView adapter that lists filter group names and passes each row click to a
 * notifyFilterClick callback registered through setNotifyClickListener. Deals mode shows Filter
 * items. Search mode shows SearchFilters and also takes the applied filters. In search mode,
 * getItemViewType marks groups that have applied values as type 1. Type 1 rows inflate a layout
 * that shows those values summarised under the group name. Raw filter names are mapped to display
 * names while binding.
 */
package com.android.sears.corenative.adapters.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.helpers.RefineHelper;
import com.android.sears.corenative.modals.deals.Filter;
import com.android.sears.corenative.modals.search.AppliedFilters;
import com.android.sears.corenative.modals.search.SearchFilters;
import com.brivatia.android.R;

import java.util.ArrayList;

/**
 * Adapter class to bind the list of filter names.
 */
public class TopFilterAdapter extends RecyclerView.Adapter<TopFilterAdapter.ViewHolder> {
    private ArrayList<SearchFilters> mFilters;
    Context context;
    private ArrayList<AppliedFilters> mAppliedFilters;
    private ArrayList<Filter> mFiltersforDeals;
    private boolean isFromDeals = false;
    /**
     * Computed once in the search constructor from the applied filters and used by
     * getItemViewType. It stays null in deals mode.
     */
    private ArrayList<String> appLiedFilterIds;

    /**
     * Must be set through setNotifyClickListener before any row is clicked, because the click
     * handler calls it without checking for null.
     */
    private notifyFilterClick notifyClick;

    public TopFilterAdapter(Context context, ArrayList<Filter> mFiltersforDeals) {
        this.context = context;
        isFromDeals = true;
        this.mFiltersforDeals = mFiltersforDeals;

    }

    public TopFilterAdapter(ArrayList<SearchFilters> mFilters, ArrayList<AppliedFilters> mAppliedFilters, Context context) {
        this.mFilters = mFilters;
        this.context = context;
        isFromDeals = false;
        this.mAppliedFilters = mAppliedFilters;
        appLiedFilterIds = RefineHelper.getAppliedFilterIds(mAppliedFilters);
    }

    /**
     * In deals mode appLiedFilterIds is null, so every row is type 0 and mFilters is never read.
     * In search mode a row becomes type 1 only when its id is among the applied ids, either
     * directly or through a match of its kind against the applied kinds.
     */
    @Override
    public int getItemViewType(int position) {
        //Here 0 is simple filter and 1 is Applied filter
        if (appLiedFilterIds != null && appLiedFilterIds.size() > 0 && appLiedFilterIds.contains(mFilters.get(position).getId())) {
            if (mFilters.get(position).getId() != null)
                return 1;
            else if (mFilters.get(position).getKind() != null) {
                ArrayList<String> appliedFilterKindForAll = RefineHelper.getAppliedFilterKindForAll(mAppliedFilters);
                if (appliedFilterKindForAll != null && appliedFilterKindForAll.size() > 0 && appliedFilterKindForAll.contains(mFilters.get(position).getKind()))
                    return 1;
            }
        }
        return 0;
    }

    @NonNull
    @Override
    public TopFilterAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Type 0 uses the plain cell. Type 1 uses the applied cell, which holds the filter_value
        // text that onBindViewHolder fills in.
        View view = viewType == 0 ? LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_top_cell_layout, parent, false) :
                LayoutInflater.from(parent.getContext()).inflate(R.layout.applied_filter_top_cell, parent, false);

        ViewHolder holder = new ViewHolder(view, new ViewHolder.IMyViewHolderClicks() {
            @Override
            public void onItemClick(View caller, int position) {
                // The callback receives the model object for the clicked row rather than its
                // position.
                if (isFromDeals) {
                    notifyClick.dealsItemClick(caller, mFiltersforDeals.get(position));
                } else {
                    notifyClick.onItemClick(caller, mFilters.get(position));

                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TopFilterAdapter.ViewHolder holder, int position) {

        String name = "Store Pickup & Delivery";

        if (isFromDeals) {
            name = mFiltersforDeals.get(position).getName();
            // MinPrice clears the name, so its title is left blank. BrandName is shown as "Brand".
            if (name.equalsIgnoreCase("MinPrice")) {
                name = "";
                holder.mTitle.setText(name);
            }
            if (name.equalsIgnoreCase("BrandName")) {
                name = "Brand";
            }
        } else {
            // The name is trimmed before it is matched against the display-name table below.
            name = mFilters.get(holder.getAdapterPosition()).getName().trim();
            if (holder.getItemViewType() == 1) {
                // Collects the labels of applied filters that match this group by id, joining them
                // with ", ". Applied filters that match only by kind are turned into rating text
                // instead.
                StringBuilder sb = new StringBuilder();
                for (AppliedFilters filters : mAppliedFilters) {
                    if (filters.getId() != null && filters.getId().equalsIgnoreCase(mFilters.get(holder.getAdapterPosition()).getId())) {
                        sb.append(filters.getFilterValue().getLabel()).append(", ");
                    } else if (filters.getKind() != null && filters.getKind().equalsIgnoreCase(mFilters.get(holder.getAdapterPosition()).getKind())) {
                        // Rating labels "1" to "5" become wording such as "3 Stars or better". Any
                        // other label adds nothing.
                        switch (filters.getFilterValue().getLabel()) {
                            case "1":
                                sb.append("1 Star or better");
                                break;
                            case "2":
                                sb.append("2 Stars or better");
                                break;
                            case "3":
                                sb.append("3 Stars or better");
                                break;
                            case "4":
                                sb.append("4 Stars or better");
                                break;
                            case "5":
                                sb.append("5 Stars only");
                                break;
                            default:
                                break;
                        }

                    }
                }
                String filterValue = sb.toString();
                if (filterValue.length() > 0) {
                    // Rating text has no trailing separator and is shown as built. Joined labels
                    // drop their final ", ", so "Red, Blue, " is shown as "Red, Blue".
                    if (filterValue.contains("Star")) {
                        holder.filterDetails.setText(filterValue);
                    } else {
                        holder.filterDetails.setText(filterValue.substring(0, filterValue.length() - 2));
                    }
                }


            }


            // Maps raw filter names to titles. For storeOrigin the title depends on
            // AndroidConstants.STORE_NAME, and any other store name keeps the raw name.
            if (name.equalsIgnoreCase("offer")) {
                name = "Offers";
            } else if (name.equalsIgnoreCase("discount")) {
                name = "Discount";
            } else if (name.equalsIgnoreCase("new")) {
                name = "New Arrivals";
            } else if (name.equalsIgnoreCase("itemCondition")) {
                name = "Condition";
            } else if (name.equalsIgnoreCase("Store Pickup & Delivery")) {
                name = "Store Pickup & Delivery";
            } else if (name.equalsIgnoreCase("storeOrigin") && AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
                name = "Sears and Other Sellers";
            } else if (name.equalsIgnoreCase("storeOrigin") && AndroidConstants.STORE_NAME.equalsIgnoreCase("Brivatia")) {
                name = "Sellers";
            }

        }

        if (name != "") {
            holder.mTitle.setText(name);
        }

    }

    @Override
    public int getItemCount() {
        return isFromDeals ?mFiltersforDeals.size():mFilters.size();
    }

    /**
     * Registers the receiver for row clicks in both modes. It replaces any earlier listener.
     */
    public void setNotifyClickListener(notifyFilterClick listener) {
        this.notifyClick = listener;
    }

    /**
     * Holds one row's views. filterDetails is filled only for type 1 rows, whose layout carries
     * filter_value.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView mTitle;
        private TextView filterDetails;
        private ImageView mImg;

        public IMyViewHolderClicks mListener;

        public ViewHolder(View v, IMyViewHolderClicks listener) {
            super(v);
            mListener = listener;
            mTitle = (TextView) v.findViewById(R.id.filter_name);
            mImg = (ImageView) v.findViewById(R.id.filter_right_arrow);
            filterDetails = (TextView) v.findViewById(R.id.filter_value);

            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A click on a row that has no current adapter position is ignored.
            int p = getAdapterPosition();
            if (p != RecyclerView.NO_POSITION) {
                mListener.onItemClick(v, p);
            }

        }

        public interface IMyViewHolderClicks {
            public void onItemClick(View caller, int adapterPosition);
        }
    }

    /**
     * The deals callback receives a Filter and the search callback receives a SearchFilters,
     * matching the mode the adapter was built in.
     */
    public interface notifyFilterClick {
        public void onItemClick(View caller, SearchFilters model);

        void dealsItemClick(View caller, Filter model);
    }
}
