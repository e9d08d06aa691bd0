/*
 * Shows a list of selectable checkbox rows, one for each entry in strings, and reports a checkbox
 * tap to an ItemSelectListener. Rows bind as unselected until the first checkbox click sets
 * isClickFirstTime. After that, bindView selects only the row whose position equals the static
 * L4CitiPoint.CURRENT_SELECTED_PERCENTAGE_POSITION. A click marks the tapped row, asks
 * RecyclerView to rebind every row, then notifies the listener.
 */
package com.android.sears.corenative.member_messaging;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.customviews.CustomSelectCheckboxSquareButton;
import com.android.sears.corenative.fragment.pdp.L4CitiPoint;
import com.android.sears.corenative.modals.tec.member.message.Strategyitem;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.List;

public class L4CitiPointsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<Strategyitem> mStrategyItem;
    Context context;
    private int TYPE_L4_MSG_VIEW = 2;
    private String[] btnDetails;
    private SparseBooleanArray itemStateArray = new SparseBooleanArray();
    private ItemSelectListener itemListener;
    private ArrayList textNumberList;

    private ItemSelectListener onItemSelectedListener;
    List<String> strings;
    /**
     * Stays false until a checkbox is clicked, and while it is false every row binds unselected;
     * it is public, so callers can read or reset it.
     */
    public boolean isClickFirstTime = false;

    public L4CitiPointsAdapter(Context context, ArrayList<Strategyitem> mStrategyItem, List<String> strings, int position, ItemSelectListener onItemSelectedListener) {
        this.context = context;
        this.mStrategyItem = mStrategyItem;
        this.onItemSelectedListener = onItemSelectedListener;
        this.strings = strings;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.l4_citipoints_recycleview_item, parent, false);
        return new L4CitiPointsAdapter.ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).bindView(position);
    }

    public SparseBooleanArray getItemStateArray() {
        return itemStateArray;
    }

    /**
     * Overwrites both listener fields, so later checkbox clicks reach this listener rather than
     * the one given to the constructor.
     */
    public void setOnItemSelectListener(ItemSelectListener itemListener) {
        this.itemListener = itemListener;
        this.onItemSelectedListener = itemListener;
    }

    public interface ItemSelectListener {
        void onItemClicked(View view, int position);

        void onItemSelected(int position);

        void checkItemAvailibility(int last, int selcTotal);
    }

    @Override
    public int getItemCount() {
        // The row count comes from the string list passed as strings, not from
        // mStrategyItem.
        return strings.size();
    }

    /**
     * There is a single view type, and onCreateViewHolder ignores viewType, so every row inflates
     * the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_L4_MSG_VIEW;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        CustomSelectCheckboxSquareButton customSelectCheckboxSquareButton;

        /**
         * Both the whole row and the inner checkbox send clicks to onClick, but onClick acts only
         * when the clicked view has the id checkbox.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            customSelectCheckboxSquareButton = (CustomSelectCheckboxSquareButton) itemView.findViewById(R.id.btn_select_25);
            customSelectCheckboxSquareButton.getmCheckBox().setOnClickListener(this);
        }

        /**
         * Example: after a click, with CURRENT_SELECTED_PERCENTAGE_POSITION at 3, row 3 binds
         * selected and rows 0, 1, 2 and 4 bind cleared; before any click, all rows bind cleared.
         */
        public void bindView(int position) {
            if (isClickFirstTime) {
                if (L4CitiPoint.CURRENT_SELECTED_PERCENTAGE_POSITION == position) {
                    customSelectCheckboxSquareButton.updateSelectStatus(true, position, strings);
                } else {
                    customSelectCheckboxSquareButton.updateSelectStatus(false, position, strings);
                }
            } else {
                customSelectCheckboxSquareButton.updateSelectStatus(false, position, strings);
            }
        }
        @Override
        public void onClick(View view) {
            final int position = getAdapterPosition();
            if (view.getId() == R.id.checkbox) {
                isClickFirstTime = true;
                // Marks the tapped row at once, but the rebind that follows decides selection from
                // the static position, not from this one, so the two agree only when that value
                // equals position.
                customSelectCheckboxSquareButton.updateSelectStatus(true, position, strings);
                // Requests a rebind of every row through bindView, which clears any row other than
                // the selected one; the rebind runs on a later layout pass.
                notifyDataSetChanged();
                // Runs after the rebind is requested but before that rebind takes place.
                onItemSelectedListener.onItemSelected(position);
            }
        }
    }
}
