/*
 * Binds a list of Part objects to rows of the parts_item layout in a RecyclerView, showing each
 * part's name and number. Every row shares the single click listener passed to the constructor.
 * The adapter stores the row position as the view tag so that the listener can look up the tapped
 * part through getData.
 */
package com.android.sears.beacons;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.beacons.models.Part;
import com.brivatia.android.R;

import java.util.List;

public class PartsAdapter extends RecyclerView.Adapter<PartsAdapter.PartsHolder> {

    List<Part> mList;
    Context mContext;
    String LOG_TAG = PartsAdapter.class.getSimpleName();
    private final View.OnClickListener mClickListener;

    public PartsAdapter(List<Part> mList, Context mContext, final View.OnClickListener clickListener) {
        this.mList = mList;
        this.mContext = mContext;
        this.mClickListener = clickListener;
    }

    public List<Part> getData() {
    	// Returns the list the adapter holds rather than a copy, so changes show up only after the
    	// adapter is notified.
    	return this.mList;
	  }

    @Override
    public PartsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so that the layout parameters apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.parts_item, parent, false);

        return new PartsHolder(view);
    }

    @Override
    public void onBindViewHolder(PartsHolder holder, int position) {
        Part part = mList.get(position);
        holder.partName.setText(part.getPartName());
        holder.partNumber.setText(part.getPartNumber());
        // Attach a click listener to the row layout, tagged with its position
        holder.mLinearLayout.setTag(position);
        holder.mLinearLayout.setOnClickListener(mClickListener);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public static class PartsHolder extends RecyclerView.ViewHolder {

        TextView partName;
        TextView partNumber;
        LinearLayout mLinearLayout;

        public PartsHolder(View itemView) {
            super(itemView);
            partName = itemView.findViewById(R.id.part_name);
            partNumber = itemView.findViewById(R.id.part_number);
            mLinearLayout = itemView.findViewById(R.id.part_layout);
        }
    }

}
