/*
 * Shows member alert rows in a RecyclerView and reports row clicks. Each bind copies one row's
 * values, either from a string map in the map list or from a strategy item, into static fields
 * shared by every adapter instance, then fills the holder's title and details text from them.
 * Every row uses the same layout and the same holder type. A click goes from the holder's own
 * listener, through the adapter, to the listener set with setOnItemClickListener, together with
 * that row's map. Each constructor sets only one of the two lists.
 */
package com.android.sears.corenative.member_messaging;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.tec.member.message.Strategyitem;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class L2MemberMessagingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These fields are static, so a bind in any instance overwrites them; they hold the last bound
     * row's values and are read only within onBindViewHolder, right after being set.
     */
    private static String mCallToAction;
    private static String mActionUrl;
    private static String mDescription;
    private static String mEndDateTime;
    private static String mEndDate;
    private static String mLegalCopy;
    private static String mImage;
    private static String mTemplateId;
    private static String mTitle;
    private static String mOfferEndsMsg;
    private static String mSurprisePoints;
    private static String mCountDown;
    private static String messageType;
    /**
     * Set only by the strategy-item constructor; stays null when the map constructor is used.
     */
    private ArrayList<Strategyitem> mStrategyitemArrayList;
    public IOnItemClickListener onClickListener;
    Context context;

    private int TYPE_L2_MSG_VIEW = 0;
    private int TYPE_BOTTOM_VIEW = 1;
    private int TYPE_L4_MSG_VIEW = 2;
    /**
     * Set only by the map constructor; each map holds string values under keys such as title,
     * printDisclaimer and actionUrl2.
     */
    private List<Map> mChildItemsList;

    public L2MemberMessagingAdapter(Context context, ArrayList<Strategyitem> mStrategyitems) {
        this.context = context;
        this.mStrategyitemArrayList = mStrategyitems;
    }
    /**
     * The dialog fragment uses this constructor, with maps built from strategy items.
     */
    public L2MemberMessagingAdapter(Context context, List<Map> mChildList) {
        this.context = context;
        this.mChildItemsList = mChildList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored: every row inflates the same layout and gets a
        // BottomViewHolder, which onBindViewHolder relies on when it casts the holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.l2_member_messaging_layout, parent, false);
        RecyclerView.ViewHolder viewHolder = new BottomViewHolder(
                view, new BottomViewHolder.IOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Looks up the clicked row in the map list by its adapter position, so the
                // listener receives the same map that was bound; nothing happens until a listener
                // is set.
                if (onClickListener != null) {
                    onClickListener.onClickListener(view, mChildItemsList.get(position));
                }
            }
        });

        return viewHolder;

    }

    /**
     * Single row holder used for every view type. Its text view fields belong to each holder
     * and refer to that holder's own row views.
     */
    public static class BottomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        //Views
        public TextView mL3MsgTitle;
        public TextView mL3MsgDetails;
        public static ImageView mL3MsgImg;
        private final IOnItemClickListener onItemClickListener;


        /**
         * Finds the title and details views once per holder and makes the whole row clickable,
         * with this holder as its click handler.
         */
        public BottomViewHolder(View itemView, IOnItemClickListener iOnItemClickListener) {
            super(itemView);
            mL3MsgTitle = (TextView) itemView.findViewById(R.id.app_message_title);
            mL3MsgDetails = (TextView) itemView.findViewById(R.id.app_message_see_details);
            this.onItemClickListener = iOnItemClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                // getAdapterPosition gives the row's current place in the adapter, not the
                // position it had at bind time.
                onItemClickListener.onItemClick(view, getAdapterPosition());
            }

        }

        public interface IOnItemClickListener {
            void onItemClick(View view, int position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Binds from the map list when the position falls inside it and reads the strategy list at
        // the same position otherwise; for example, with 4 maps, position 2 reads the third map.
        if (mChildItemsList != null && position < mChildItemsList.size()) {
            if (mChildItemsList != null && mChildItemsList.size() > 0) {
                Map map = mChildItemsList.get(position);
                // Each value is cast to String, so every key must map to a string or be absent; an
                // absent key gives null.
                mTemplateId = (String) map.get("templateId");
                mTitle = (String) map.get("title");
                mDescription = (String) map.get("description");
                mCallToAction = (String) map.get("callToAction2");
                mActionUrl = (String) map.get("actionUrl2");
                mEndDate = (String) map.get("endDate");
                mEndDateTime = (String) map.get("endDateTime");
                mLegalCopy = (String) map.get("printDisclaimer");
                mImage = (String) map.get("imageUrl");
                if(map.get("countDown")!=null) {
                    mCountDown = (String) map.get("countDown");
                }
                mOfferEndsMsg=(String) map.get("offerEndsMsg");
                mSurprisePoints=(String) map.get("surprisePointsWorth");
            } else {
                mTitle = mStrategyitemArrayList.get(position).getTitle();
                mImage = mStrategyitemArrayList.get(position).getImageUrl();
                mLegalCopy = mStrategyitemArrayList.get(position).getPrintDisclaimer();
                mCallToAction = mStrategyitemArrayList.get(position).getCallToAction2();
                mActionUrl = mStrategyitemArrayList.get(position).getActionUrl2();
            }
        } else {
            // Strategy rows set only title, image, disclaimer, call to action and action URL; the
            // other static fields keep their earlier values.
            mTitle = mStrategyitemArrayList.get(position).getTitle();
            mImage = mStrategyitemArrayList.get(position).getImageUrl();
            mLegalCopy = mStrategyitemArrayList.get(position).getPrintDisclaimer();
            mCallToAction = mStrategyitemArrayList.get(position).getCallToAction2();
            mActionUrl = mStrategyitemArrayList.get(position).getActionUrl2();
        }

        MemberMessagingHelper helper = new MemberMessagingHelper();

        BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;
            // When the check fails, the title view is cleared.
            if(helper.checkForEmptyOrNull(mTitle)){
                bottomViewHolder.mL3MsgTitle.setText(mTitle);
            } else {
                bottomViewHolder.mL3MsgTitle.setText("");
            }

            // Made visible first because a recycled holder may still be hidden from the row it
            // showed before.
            bottomViewHolder.mL3MsgDetails.setVisibility(View.VISIBLE);
            // A printDisclaimer of "yes", in any case, shows the fixed see-details text in place
            // of the call to action.
            if (mLegalCopy != null && mLegalCopy.equalsIgnoreCase("yes")) {
                bottomViewHolder.mL3MsgDetails.setText(context.getString(R.string.mm_see_details));

            } else {
                // Otherwise the call to action shows only when the action URL passes the helper
                // check, and the details view is hidden when it does not.
                if (helper.checkForEmptyOrNull(mActionUrl)) {
                    bottomViewHolder.mL3MsgDetails.setText(mCallToAction);
                } else {
                bottomViewHolder.mL3MsgDetails.setVisibility(View.GONE);
                }
            }

    }

    /**
     * The listener is read at click time, so it can be set before or after the adapter is
     * attached.
     */
    public void setOnItemClickListener(final IOnItemClickListener onItemClickListener) {
        this.onClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // An empty strategy list with no map list reports no rows. A non-empty strategy list
        // takes priority over the map list, and both null or empty give 0. Example: 3 strategy
        // items and 5 maps report 3.
        if (mStrategyitemArrayList != null && mStrategyitemArrayList.size() == 0 && mChildItemsList ==null) {
            return 0;
        } else if (mStrategyitemArrayList != null && mStrategyitemArrayList.size() > 0) {
            return mStrategyitemArrayList.size();
        }else  if (mChildItemsList != null && mChildItemsList.size() > 0){
            return  mChildItemsList.size();
        }
        return 0;
    }

    /**
     * Receives the clicked row's view and its map; the dialog fragment uses it to open details or
     * to navigate.
     */
    public interface IOnItemClickListener {
        void onClickListener(View view, Map<String, String> items);
    }



    /**
     * Every position reports the same type, so all rows share one holder pool.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_L4_MSG_VIEW;
    }

}
