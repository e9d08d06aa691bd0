/*
 * Lists a Strategyitem's child offers as cards in a RecyclerView, one per child map, followed by a
 * single bottom view. With no children the item itself becomes one card showing its description,
 * end date and legal copy. That card is followed by the bottom view only for the L4 message type.
 * getItemCount, getItemViewType and the position checks in onBindViewHolder split positions the
 * same way, and the bind casts holders on that basis, so all three must change together. Each
 * card's action button hands its actionUrl to the IOnClickListener, and the exclusion toggle
 * expands or collapses the legal text in place.
 */
package com.android.sears.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.fragment.OffersDialogFragment;
import com.android.sears.corenative.modals.tec.member.message.Strategyitem;
import com.brivatia.android.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class OffersDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The L2 and L4 types share the card layout and ViewHolder; only the bottom type inflates a
     * different layout.
     */
    private int TYPE_L2_MSG_VIEW = 0;
    private int TYPE_BOTTOM_VIEW = 1;
    private int TYPE_L4_MSG_VIEW = 2;
    /**
     * Raw maps read by the keys title, description, legalCopy, callToAction, actionUrl and
     * endDate, with each value cast to String or CharSequence.
     */
    private final List<Map> mChildItemsList;
    /**
     * Set through setOnClickListener before any action button can be tapped, since the button
     * handler calls it directly.
     */
    private IOnClickListener mClick;
    private final int mMsgType;
    private final Activity mContext;
    private final Strategyitem mStrategyitem;

    public OffersDialogAdapter(Strategyitem strategyItems, Activity activity, int msgType) {

        mStrategyitem = strategyItems;
        mChildItemsList = mStrategyitem.getChilditems();
        mMsgType = msgType;
        mContext = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        View view;
        // Any view type other than the two card types gets the bottom layout and BottomViewHolder.
        if(viewType == TYPE_L2_MSG_VIEW || viewType == TYPE_L4_MSG_VIEW){
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.offers_dialog_item_layout, parent, false);
            viewHolder = new ViewHolder(view);

        }else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offers_dialog_bottom_view, parent, false);
            viewHolder = new BottomViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholder, final int position) {

        // Any exception during binding, such as a failed cast of a map value, is printed. The row
        // is left as far as it had been bound.
        try {
            // With children, positions below the child count are cards and the position equal to
            // the count is the bottom view.
            if (mChildItemsList.size() != 0) {
                if (position < mChildItemsList.size()) {
                    final ViewHolder holder = (ViewHolder) viewholder;
                    final Map map = mChildItemsList.get(position);
                    holder.mOffersTitle.setText((CharSequence) map.get("title"));
                    holder.mOffersDesc.setText((CharSequence) map.get("description"));
                    holder.mOfferLegalDesc.setText((CharSequence) map.get("legalCopy"));
                    final String buttonText = (String) map.get("callToAction");
                    // The button is shown only when actionUrl is non-empty and callToAction
                    // matches the find_store or shop_now text, ignoring case; otherwise it is
                    // hidden. A missing value hides it; a non-String value throws. The exception is
                    // caught at the end of this method, leaving the row as far as it had been bound.
                    final String actionUrl = (String) map.get("actionUrl");
                    if (actionUrl != null && buttonText != null && !actionUrl.isEmpty()
                            && (buttonText.equalsIgnoreCase(mContext.getString(R.string.find_store))
                            || buttonText.equalsIgnoreCase(mContext.getString(R.string.shop_now)))) {
                        holder.mFindStoreBtn.setVisibility(View.VISIBLE);
                        holder.mFindStoreBtn.setText(buttonText);
                        holder.mFindStoreBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The URL is read from the map again at click time, and this is
                                // the same value that passed the visibility check above.
                                mClick.onClick(v, (String) map.get("actionUrl"));
                            }
                        });
                    } else {
                        holder.mFindStoreBtn.setVisibility(View.GONE);
                    }

                    // The listener is replaced on every bind so it captures this holder. Each tap
                    // flips the legal text's visibility and swaps the arrow: down when collapsed,
                    // up when expanded.
                    holder.mExclusionToggle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getId() == R.id.exclusionApply) {
                                if (holder.mOfferLegalDesc.getVisibility() == View.VISIBLE) {
                                    holder.mOfferLegalDesc.setVisibility(View.GONE);
                                    holder.mExclusionToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dark_gray_arrow_down, 0);
                                } else {
                                    holder.mOfferLegalDesc.setVisibility(View.VISIBLE);
                                    holder.mExclusionToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dark_gray_arrow_up, 0);
                                }
                            }
                        }
                    });

                    // A missing endDate arrives as null. The exception it raises inside
                    // setExpiryDate is caught there, and the date text is left unchanged.
                    setExpiryDate(((String) map.get("endDate")), holder.mOffersEndDate);
                } else {
                    final BottomViewHolder holder = (BottomViewHolder) viewholder;
                    holder.mSYWRBottomView.setVisibility(View.VISIBLE);
                }
            } else if (mChildItemsList.size() == 0 && position == 0) {
                final ViewHolder holder = (ViewHolder) viewholder;
                holder.mOffersTitle.setVisibility(View.GONE);
                holder.mOffersDesc.setText(mStrategyitem.getDescription());
                setExpiryDate(mStrategyitem.getEndDate(), holder.mOffersEndDate);
                holder.mOfferLegalDesc.setText(mStrategyitem.getLegalCopy());
                holder.mExclusionToggle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.exclusionApply) {
                            if (holder.mOfferLegalDesc.getVisibility() == View.VISIBLE) {
                                holder.mOfferLegalDesc.setVisibility(View.GONE);
                                holder.mExclusionToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dark_gray_arrow_down, 0);
                            } else {
                                holder.mOfferLegalDesc.setVisibility(View.VISIBLE);
                                holder.mExclusionToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dark_gray_arrow_up, 0);

                            }
                        }
                    }
                });

            } else {
                // In the no-children case, every position after the first is the bottom view.
                final BottomViewHolder holder = (BottomViewHolder) viewholder;
                holder.mSYWRBottomView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects an 8-character YYYYMMDD string. It is rearranged to "MM dd, yyyy", parsed, and
     * formatted as "MMM d, yyyy" into the expiry_date string. Any other length, or a parse
     * failure, leaves the text view unchanged.
     */
    private void setExpiryDate(String endDate, TextView mOfferEndDate) {

        try {
            if (!endDate.isEmpty() && endDate.length() == 8) {
                String year = endDate.substring(0, 4);
                endDate = endDate.substring(4, 6) + " " + endDate.substring(6, 8) + ", " + year;
                final SimpleDateFormat dateFormat = new SimpleDateFormat("MM dd, yyyy");
                final SimpleDateFormat sdf = new SimpleDateFormat("MMM d, yyyy");
                Date dateObj = null;
                try {
                    dateObj = dateFormat.parse(endDate);
                    mOfferEndDate.setText(mContext.getString(R.string.expiry_date, sdf.format(dateObj)));
                } catch (final ParseException e) {
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setOnClickListener(IOnClickListener clickListener) {
        mClick = clickListener;
    }

    @Override
    public int getItemCount() {

        // Three children give 4 rows (3 cards and the bottom). No children give 2 rows for the L4
        // type (card and bottom) and 1 row otherwise (card only).
        if (mMsgType == OffersDialogFragment.L4_MSG_TYPE && mChildItemsList.size() == 0) return 2;
        else return mChildItemsList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        // This must agree with the branches in onBindViewHolder, which cast the holder on the same
        // position tests.
        if (mChildItemsList.size() != 0) {
            if (position < mChildItemsList.size()) return TYPE_L2_MSG_VIEW;
            else return TYPE_BOTTOM_VIEW;
        } else {
            if (position == 0) return TYPE_L4_MSG_VIEW;
            else return TYPE_BOTTOM_VIEW;
        }
    }

    /**
     * Holds the card's title, description, legal copy, exclusion toggle, action button and end
     * date views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mOffersTitle;
        private final TextView mOffersDesc;
        private final TextView mOfferLegalDesc;
        private final TextView mExclusionToggle;
        private final Button mFindStoreBtn;
        private final TextView mOffersEndDate;

        public ViewHolder(@NonNull View view) {

            super(view);
            mOffersTitle = (TextView) view.findViewById(R.id.offersTitle);
            mOffersDesc = (TextView) view.findViewById(R.id.offersDescription);
            mOfferLegalDesc = (TextView) view.findViewById(R.id.legalDescription);
            mFindStoreBtn = (Button) view.findViewById(R.id.findStore);
            mExclusionToggle = (TextView) view.findViewById(R.id.exclusionApply);
            mOffersEndDate = (TextView) view.findViewById(R.id.offersEndDate);
        }
    }

    /**
     * Holds only the bottom container, which binding makes visible.
     */
    public static class BottomViewHolder extends RecyclerView.ViewHolder {

        private final View mSYWRBottomView;

        public BottomViewHolder(@NonNull View view) {

            super(view);
            mSYWRBottomView = view.findViewById(R.id.sywrContainer);
        }
    }

    /**
     * Receives the tapped button and the actionUrl of its child offer.
     */
    public interface IOnClickListener {
        void onClick(View view, String urlStr);
    }
}
