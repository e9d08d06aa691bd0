/*
 * Shows department names with two kinds of row: clickable department rows and non-clickable header
 * rows. getItemViewType picks the kind from each model's experience value. onCreateViewHolder
 * inflates the matching layout and wires clicks only for department rows, and onBindViewHolder
 * sets the name and a semibold or regular font. Clicks reach whichever IOnMyItemClick was last set
 * through setOnMyItemClick.
 */
package com.android.sears.corenative.adapters.generic;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.fragment.DepartmentFragment;
import com.brivatia.android.R;

import java.util.ArrayList;

public class DepartmentAdapter extends RecyclerView.Adapter<DepartmentAdapter.SimpleViewHolder> {
    Context context = null;
    ArrayList<DepartmentFragment.AdapterModel> dataList;
    private IOnMyItemClick onMyItemClick;

    public DepartmentAdapter(Context context, ArrayList<DepartmentFragment.AdapterModel> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public IOnMyItemClick getOnMyItemClick() {
        return onMyItemClick;
    }

    /**
     * The forwarding listener built in onCreateViewHolder reads this field at click time, so a
     * listener set or replaced later still gets clicks from rows created earlier. If the field is
     * null, clicks are ignored.
     */
    public void setOnMyItemClick(IOnMyItemClick onMyItemClick) {
        this.onMyItemClick = onMyItemClick;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // this is used to set the layouts for view holder
        View view = null;
        SimpleViewHolder simpleViewHolder = null;
        // Type 1 rows get a listener that forwards clicks. Every other type, which is 2 for
        // headers, gets a null listener, so taps on headers do nothing.
        if (viewType == 1) {
            // No parent is passed to inflate, so the RecyclerView's layout params are not applied
            // to the row root at inflation.
            view = LayoutInflater.from(context).inflate(R.layout.department_item, null);
            simpleViewHolder = new SimpleViewHolder(view, new IOnMyItemClick() {
                @Override
                public void onItemClick(DepartmentFragment.AdapterModel model) {
                    if (onMyItemClick != null)
                        onMyItemClick.onItemClick(model);
                }
            });
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.department_header_item, null);
            simpleViewHolder = new SimpleViewHolder(view, null);
        }


        return simpleViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        DepartmentFragment.AdapterModel model = dataList.get(position);
        // A model whose experience equals "NonClickableHeader", ignoring case, becomes type 2. All
        // other models, including a null one, become type 1.
        if (model != null && model.experience.equalsIgnoreCase("NonClickableHeader")) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        holder.tvDept.setText(dataList.get(position).displayName);
        // Rows with experience "LandingPg" or "NonClickableHeader" use the semibold font and all
        // others use the regular one. The typeface is created from assets again on every bind.
        Typeface font = dataList.get(position).experience.equalsIgnoreCase("LandingPg") || dataList.get(position).experience.equalsIgnoreCase("NonClickableHeader") ?
                Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf") :
                Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");
        holder.tvDept.setTypeface(font);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty and gives zero rows.
        if (dataList == null)
            return 0;
        else
            return dataList.size();
    }

    public interface IOnMyItemClick {
        void onItemClick(DepartmentFragment.AdapterModel item);
    }

    /**
     * The holder is non-static so that onClick can read the adapter's dataList directly.
     */
    public class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        IOnMyItemClick onMyItemClick;
        // init the item view's
        TextView tvDept;
        RelativeLayout relativeLayoutDept;

        public SimpleViewHolder(View itemView, IOnMyItemClick onMyItemClick) {
            super(itemView);

            // Both row layouts pass through this constructor, so each must contain rlDept and
            // tv_dept_name. The click listener is attached to rlDept, not to the whole item view.
            relativeLayoutDept = (RelativeLayout) itemView.findViewById(R.id.rlDept);
            tvDept = (TextView) itemView.findViewById(R.id.tv_dept_name);
            this.onMyItemClick = onMyItemClick;
            relativeLayoutDept.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The model is fetched at click time using the current adapter position, so it matches
            // the row as currently bound.
            if (onMyItemClick != null)
                onMyItemClick.onItemClick(dataList.get(getAdapterPosition()));


        }
    }
}
