/*
 * Shows a list of applied search filters, one row per AppliedFilters entry, each with a title and
 * either a text value or a star rating. The tag passed in picks the row layout and label style:
 * the "NoSearchResultsForRefineFilters" tag (matched ignoring case) uses a removable-filter
 * layout, shows ratings as text and appends ": " to titles. The isFromDeals flag switches binding
 * to the deals fields of each entry and skips the kind-based rewriting of values. Taps go from the
 * row's ViewHolder through a callback created in onCreateViewHolder to the listener set by
 * setOnItemClickListener.
 */
package com.android.sears.corenative.adapters.search;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.fragment.RefineDialogFragment;
import com.android.sears.corenative.modals.home.SuggestedCategoryModel;
import com.android.sears.corenative.modals.search.AppliedFilters;
import com.brivatia.android.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class AppliedFiltersListAdapter extends
        RecyclerView.Adapter<AppliedFiltersListAdapter.ViewHolder> {

    Context context;
    private boolean isFromDeals;
    private IOnItemClickListener onItemClickListener;
    private ArrayList<AppliedFilters> mAppliedFilters;
    /**
     * Compared ignoring case in both onCreateViewHolder and onBindViewHolder; null selects the
     * default layout and label style.
     */
    private  final String mTag;

    // Constructor
    public AppliedFiltersListAdapter(String tag, ArrayList<AppliedFilters> appliedFilters,
                                     Activity context, boolean isFromDeals) {
         mAppliedFilters = appliedFilters;
         this.context = context;
         mTag = tag;
         this.isFromDeals=isFromDeals;
    }

    /**
     * May be called after holders exist, because each holder's callback reads this field at tap
     * time, not at creation; null makes taps do nothing.
     */
    public void setOnItemClickListener(IOnItemClickListener l) {
        this.onItemClickListener = l;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        if (mTag != null && mTag.equalsIgnoreCase("NoSearchResultsForRefineFilters")) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.remove_applied_filters_item, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.filter_applied_filters_layout, viewGroup, false);
        }

        // The callback only forwards to onItemClickListener, so the holder never needs a reference
        // to the adapter.
        return new ViewHolder(view, new ViewHolder.IMyViewHolderClicks() {
            public void onItemClick(View v, int position) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Stays empty in the deals branch; in the other branch it keeps the display name so the ":
        // " suffix at the end can be added to it.
        String filterName = "";
        if(isFromDeals){
            // The check only guards against a null or empty list; position itself is not
            // range-checked here.
            if (mAppliedFilters!=null&&mAppliedFilters.size()>0) {
                String filterType=mAppliedFilters.get(position).getFilterType();
                String value = mAppliedFilters.get(position).getDealsFilterValue().getLabel();
                holder.mFilterTitle.setText(filterType);
                holder.mFilterValue.setText(value);
            }
        }else{
            // The title comes from the entry's kind via RefineDialogFragment; kinds other than the
            // ones tested below keep their raw label as the value.
            filterName = RefineDialogFragment.checkFilterNameToDisplay
                    (mAppliedFilters.get(position).getKind());
            holder.mFilterTitle.setText(filterName);

            if (mAppliedFilters.get(position).getKind()
                    .equalsIgnoreCase("User Ratings")) {
                // In the no-results layout the rating is shown as plain text; otherwise the label
                // drives the RatingBar.
                if (mTag != null && mTag.equalsIgnoreCase("NoSearchResultsForRefineFilters")) {
                    holder.mFilterValue.setVisibility(View.VISIBLE);
                    holder.mRating.setVisibility(View.GONE);
                    holder.mFilterValue.setText((mAppliedFilters.get(position).getFilterValue().getLabel()));
                } else {
                    holder.mFilterValue.setVisibility(View.GONE);
                    holder.mRating.setVisibility(View.VISIBLE);
                    String ratingLabel = mAppliedFilters.get(position).getFilterValue().getLabel();
                    // The label must be a number such as "4" or "3.5"; Float.parseFloat throws
                    // NumberFormatException for anything else, and nothing here catches it.
                    holder.mRating.setRating(Float.parseFloat(ratingLabel));
                }
            } else {
                holder.mFilterValue.setVisibility(View.VISIBLE);
                holder.mRating.setVisibility(View.GONE);
                String value = mAppliedFilters.get(position).getFilterValue().getLabel();
                String kind = mAppliedFilters.get(position).getKind();
                // Kinds are compared ignoring case; e.g. kind "new" with label "30" displays "30
                // days or less".
                if (kind.equalsIgnoreCase("new")) {
                   value=mAppliedFilters.get(position).getFilterValue().getLabel()+" days or less";
                } else if(kind.equalsIgnoreCase("discount")) {
                    // Label "1" means every discounted item; any other label, e.g. "20", becomes
                    // "20% off and more".
                    if(mAppliedFilters.get(position).getFilterValue().getLabel().equalsIgnoreCase("1")){
                        value = "All Discounted Items";
                    }else{
                        value=mAppliedFilters.get(position).getFilterValue().getLabel()+"% off and more";
                    }

                } else if(kind.equalsIgnoreCase("Store Pickup & Delivery")){
                    // Maps known delivery option keys to readable text; an unknown key falls
                    // through and is shown as its raw label.
                    if(mAppliedFilters.get(position).getFilterValue().getLabel().equalsIgnoreCase("freeDelivery")){
                        value = "Free Delivery";
                    }else
                    if(mAppliedFilters.get(position).getFilterValue().getLabel().equalsIgnoreCase("freeShipping")){
                        value = "Free Shipping";
                    }else
                    if(mAppliedFilters.get(position).getFilterValue().getLabel().equalsIgnoreCase("layAway")){
                        value = "Layaway";
                    }else
                    if(mAppliedFilters.get(position).getFilterValue().getLabel().equalsIgnoreCase("shipping")){
                        value = "Shipping";
                    }else
                    if(mAppliedFilters.get(position).getFilterValue().getLabel().equalsIgnoreCase("spuEligible")){
                        value = "Store Pickup";
                    }else
                    if(mAppliedFilters.get(position).getFilterValue().getLabel().equalsIgnoreCase("delivery")){
                        value = "Delivery";
                    }
                }
                try {
                    // URLDecoder turns "+" into a space and "%xx" sequences into characters, e.g.
                    // "Tools+%26+Hardware" becomes "Tools & Hardware". Values containing "%" are
                    // shown unchanged because text like "20% off and more" is not a valid escape
                    // and decode would throw IllegalArgumentException, which this catch does not
                    // handle.
                    if (!value.contains("%")) {
                        // labels without '%' may be URL-encoded
                        String formattedText = URLDecoder.decode(value, "UTF-8");
                        holder.mFilterValue.setText(formattedText);
                    } else {
                        holder.mFilterValue.setText(value);
                    }
                } catch (UnsupportedEncodingException e) {
                    holder.mFilterValue.setText(value);
                }
            }
            // Runs after the title was set above and replaces it with the suffixed form, e.g.
            // "Brand" becomes "Brand: ".
            if (mTag != null && mTag.equalsIgnoreCase("NoSearchResultsForRefineFilters")) {
                holder.mFilterTitle.setText(filterName + ": ");
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before data arrives.
        if (mAppliedFilters == null) {
            return 0;
        }
        return mAppliedFilters.size();
    }

    public static interface IOnItemClickListener {
        public void onItemClick(View v, int position);
    }

    /**
     * Looks up the row's child views once, when the row is inflated, so binding does not search
     * the view tree again; the whole row, not a child view, receives taps.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public IMyViewHolderClicks mListener;
        public TextView mClearButton, mFilterTitle, mFilterValue;
        public RatingBar mRating;

        public ViewHolder(View itemView, IMyViewHolderClicks listener) {
            super(itemView);
            mListener = listener;
            mFilterTitle = itemView.findViewById(R.id.filter_title);
            mFilterValue = itemView.findViewById(R.id.filter_value);
            mClearButton = itemView
                    .findViewById(R.id.filter_clear);
            mRating = itemView.findViewById(R.id.rating_bar);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Can be RecyclerView.NO_POSITION (-1) during layout changes; such a tap is ignored.
            final int adapterPosition = getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // mListener is the callback built in onCreateViewHolder, which is never null on that
            // path.
            mListener.onItemClick(v, adapterPosition);
        }

        public static interface IMyViewHolderClicks {
            public void onItemClick(View v, int pos);
        }
    }

    public void startDetails(Context context, SuggestedCategoryModel category) {
    }
}
