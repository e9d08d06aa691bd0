/*
 * Shows, as cards in a RecyclerView, the strategy items of the first recommendation whose campaign
 * equals "MM_APPS_PRIORITY", ignoring case. The list is chosen once in the constructor. If nothing
 * matches it stays null and the adapter reports zero rows. Each card shows a title, plus a
 * description and a Picasso-loaded image that are hidden when empty. A tap on a card goes from the
 * holder's own click handler, through the per-holder listener built in onCreateViewHolder, to the
 * adapter-level IOnClickListener along with the Strategyitem at that position.
 */
package com.android.sears.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.tec.member.message.MemberMessageModel;
import com.android.sears.corenative.modals.tec.member.message.Recommendation;
import com.android.sears.corenative.modals.tec.member.message.Strategyitem;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MemberMsgCenterAdapter
         extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Recommendation> mRecommendations;
    private final String mLocation;
    /**
     * Null when no recommendation matched in the constructor; getItemCount turns that into an
     * empty list.
     */
    private List<Strategyitem> mStrategyitems;
    /**
     * Optional listener set through setOnItemClickListener; taps are dropped while it is null.
     */
    private IOnClickListener mClickListener;
    private int mItemCount = 0;
    private final Activity mContext;

    public MemberMsgCenterAdapter(MemberMessageModel memberMessageModel,
                                  Activity activity) {
        mRecommendations = memberMessageModel.getRecommendations();
        mLocation = memberMessageModel.getLocation();
        mStrategyitems = getStrategyItems(mRecommendations);
        mContext = activity;
    }

    /**
     * Walks the recommendations in order and returns the strategy items of the first matching
     * campaign. Returns null for an empty list or when nothing matches.
     */
    private List<Strategyitem> getStrategyItems(List<Recommendation> recommendationList) {

        for (int j = 0; j < recommendationList.size(); j++) {
            if (!recommendationList.get(j).getCampaign().isEmpty() && recommendationList.get(j).getCampaign().equalsIgnoreCase("MM_APPS_PRIORITY")) {
                return recommendationList.get(j).getStrategyitems();
            }
        }
        return null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.message_center_item, parent, false);

        // The holder listener reads mClickListener at click time, so a listener registered after
        // holders were created is still reached.
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view, new ViewHolder.IOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position here comes from getAdapterPosition in ViewHolder.onClick, so it
                // indexes the same list this adapter binds from.
                if (mClickListener != null)
                mClickListener.onClickListener(view, mStrategyitems.get(position));
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mMsgTitleTxtView.setText(mStrategyitems.get(position).getTitle());
        // Recycled holders may have been hidden for an earlier item, so the visible branch must
        // set VISIBLE again, not just set the text.
        if (mStrategyitems.get(position).getDescription().isEmpty()) viewHolder.mMsgDescTxtView.setVisibility(View.GONE);
        else {
            viewHolder.mMsgDescTxtView.setVisibility(View.VISIBLE);
            viewHolder.mMsgDescTxtView.setText(mStrategyitems.get(position).getDescription());
        }

        String imgUrl = mStrategyitems.get(position).getImageUrl();
        // An empty URL hides the image. Otherwise the view is made visible again and Picasso loads
        // into it.
        if (imgUrl.isEmpty()) viewHolder.mMsgImg.setVisibility(View.GONE);
        else {
            viewHolder.mMsgImg.setVisibility(View.VISIBLE);
            Picasso.get().load(imgUrl).into(viewHolder.mMsgImg);
        }
    }

    @Override
    public int getItemCount() {

        if (mStrategyitems == null) return 0;
        else return mStrategyitems.size();
    }

    public void setOnItemClickListener(final IOnClickListener onClickListener) {
        mClickListener = onClickListener;
    }

    /**
     * The whole item view is the click target. Clicks are forwarded with the holder's current
     * adapter position.
     */
    public static class ViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private final TextView mMsgTitleTxtView;
        private final TextView mMsgDescTxtView;
        private final CardView mMsgCenterCardView;
        private final IOnItemClickListener onItemClickListener;
        private final ImageView mMsgImg;

        public ViewHolder(@NonNull View itemView, IOnItemClickListener listener) {

            super(itemView);
            onItemClickListener = listener;
            mMsgTitleTxtView = itemView.findViewById(R.id.msgTitle);
            mMsgDescTxtView = itemView.findViewById(R.id.msgDescription);
            mMsgCenterCardView = itemView.findViewById(R.id.msgCenterCardView);
            mMsgImg = itemView.findViewById(R.id.msgImg);
            itemView.setOnClickListener(this);
        }

        public interface IOnItemClickListener {
            public void onItemClick(View view, int position);
        }

        @Override
        public void onClick(View v) {

            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Receives the clicked card view and the Strategyitem bound at that position.
     */
    public interface IOnClickListener {

        void onClickListener(View view, Strategyitem strategyitem);
    }
}
