/*
 * Lists deal landing entries by title and routes a tap according to the entry's link. The click
 * handler made in onCreateViewHolder tests the link text in order. Coupon links open the coupon
 * center, deals-of-the-day links open the hot deals screen with the link, and any other link is
 * appended to RoutingConstants.INDEX and loaded in the web view. The context must be a
 * MenuDrawerActivity for each of these calls.
 */
package com.android.sears.corenative.adapters.generic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.modals.deals.landing.DealsLandingList;
import com.brivatia.android.R;

import java.util.List;

public class DealsLandingListViewAdapter extends RecyclerView.Adapter<DealsLandingListViewAdapter.ViewHolder> {
    private List<DealsLandingList> mGridViewModels;
    Context context;

    public DealsLandingListViewAdapter(List<DealsLandingList> gridViewModels, Context context) {
        this.mGridViewModels = gridViewModels;
        this.context = context;
    }

    @Override
    public DealsLandingListViewAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.deals_list_item, parent, false);
        ViewHolder holder = new ViewHolder(v, new ViewHolder.IMyViewHolderClicks() {
            @Override
            public void onItemClick(View caller, int position) {
                // The first match wins, so a link containing both "promos/ecoupons" and
                // "deals-of-the-day" goes to the coupon center. Both checks use contains, which is
                // case-sensitive.
                if (mGridViewModels.get(position).getLink().contains("promos/ecoupons")) {
                    ((MenuDrawerActivity)context).showCouponCenterFragment();

                }else if(mGridViewModels.get(position).getLink().contains("deals-of-the-day")){
                    ((MenuDrawerActivity)context).showHotDealsFragment(mGridViewModels.get(position).getLink());
                }else{
                    ((MenuDrawerActivity) context).loadWebView(RoutingConstants.INDEX + mGridViewModels.get(position).getLink());

                }

            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(DealsLandingListViewAdapter.ViewHolder holder, final int position) {
        holder.mTitle.setText(mGridViewModels.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return this.mGridViewModels.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView mTitle;
        public IMyViewHolderClicks mListener;

        public ViewHolder(View itemView, IMyViewHolderClicks listener) {
            super(itemView);
            this.mListener = listener;
            mTitle = (TextView) itemView.findViewById(R.id.grid_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The current adapter position is passed straight through, and the handler uses it as
            // an index into mGridViewModels.
            int position = getAdapterPosition();
            mListener.onItemClick(view, position);

        }

        public interface IMyViewHolderClicks {
            void onItemClick(View caller, int position);
        }
    }
}
