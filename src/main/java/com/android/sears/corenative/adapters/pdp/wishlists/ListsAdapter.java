/*
 * Shows the names of the other saved lists, one row each. Tapping a row records an analytics click
 * for its position and asks ListDetailsPresenter to refresh the screen for that list's name. The
 * constructor must run before any holder is created, since each holder loads its font from
 * mContext. upDateListArray swaps in new contents and rebinds every row.
 */
package com.android.sears.corenative.adapters.pdp.wishlists;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.list.ListContracts;
import com.android.sears.corenative.list.ListDetailsPresenter;
import com.android.sears.corenative.list.modal.List;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

import java.util.ArrayList;

public class ListsAdapter extends RecyclerView.Adapter<ListsAdapter.ViewHolder> {
    /**
     * The constructor replaces this with the caller's list, so upDateListArray clears and refills
     * that same list object.
     */
    private ArrayList<List> listArrayList = new ArrayList<>();
    private ListDetailsPresenter listDetailsPresenter;
    private ListContracts.IgetAllItemsFromList igetAllItemsFromList;
    /**
     * The activity that the holders load their fonts from.
     */
    private Context mContext;


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView listName;
        LinearLayout cardView;
        RelativeLayout itemContainer;
        View horizantal_view;

        public ViewHolder(View view) {
            super(view);

            cardView = (LinearLayout) view.findViewById(R.id.card_view);
            listName = (TextView) view.findViewById(R.id.item_List_name_Manage);
            itemContainer = (RelativeLayout) view.findViewById(R.id.item_container);
            horizantal_view = view.findViewById(R.id.horizantal_view);
            Typeface typeface;
            // The font choice here is the same as in ListItemDetailsAdapter: "brivatia" gets
            // Helvetica and every other store gets OpenSans.
            String storeName = AndroidConstants.STORE_NAME;
            if (storeName.equalsIgnoreCase("brivatia")) {
                typeface = Typeface.createFromAsset(mContext.getAssets(),
                        "fonts/helvetica-normal.ttf");
            } else {
                typeface = Typeface.createFromAsset(mContext.getAssets(),
                        "fonts/OpenSans-Regular.ttf");
            }
            listName.setTypeface(typeface);
            // Touches that reach the row's root view are passed to the presenter and reported as
            // handled.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    listDetailsPresenter.touchEvent();
                    return true;
                }
            });

        }

    }


    /**
     * Keeps the caller's list and presenter; the activity serves as the context for fonts.
     */
    public ListsAdapter(ArrayList<List> arrayList, ListDetailsPresenter detailsPresenter, BaseActivity activity, String value) {
        listArrayList = arrayList;
        listDetailsPresenter = detailsPresenter;
        mContext = activity;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View itemView = inflater.inflate(R.layout.other_saved_lists_item, viewGroup, false);

        // Return a new holder instance
        return new ViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The divider is hidden on the first row, so it appears only between rows.
        if (position == 0) {
            holder.horizantal_view.setVisibility(View.GONE);

        } else {
            holder.horizantal_view.setVisibility(View.VISIBLE);
        }
        String listName = listArrayList.get(holder.getAdapterPosition()).getListName();
        holder.listName.setText(listName);
        holder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The holder's current position fills the OMN_LIST_OTHER_SAVE_LISTS format for the
                // tracked click. The presenter then gets the name of the list at that position.
                OmnitureUtils.trackBasicClick(String.format(OmnitureConstants.OMN_LIST_OTHER_SAVE_LISTS,holder.getAdapterPosition()));
                listDetailsPresenter.refreshFragment(listArrayList.get(holder.getAdapterPosition()).getListName());
            }
        });

    }


    @Override
    public int getItemCount() {
        return listArrayList.size();
    }

    /**
     * Copies the given items into the existing list rather than replacing it, then rebinds every
     * row; an empty list clears the screen.
     */
    public void upDateListArray(ArrayList<List> list) {
        listArrayList.clear();
        listArrayList.addAll(list);
        notifyDataSetChanged();

    }
}
