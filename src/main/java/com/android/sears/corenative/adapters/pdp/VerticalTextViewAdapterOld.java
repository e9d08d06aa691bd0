/*
 * Shows comparison attribute rows as plain text, with the name above the value, and pads the given
 * list so that at least three rows appear. A null name or value shows "NA", and displayHeader
 * hides the header on every row while keeping its space.
 */
package com.android.sears.corenative.adapters.pdp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.pdp.product_compare.Attributes;
import com.brivatia.android.R;

import java.util.ArrayList;

public class VerticalTextViewAdapterOld extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<Attributes> attributesArrayList;
    boolean displayHeader;


    /**
     * The padding changes the passed list itself, so the caller's list grows too; a list of one
     * attribute becomes three entries, both for the caller and here.
     */
    public VerticalTextViewAdapterOld(ArrayList<Attributes> attributesArrayList, boolean displayHeader) {
        this.attributesArrayList = attributesArrayList;
        this.displayHeader = displayHeader;
        if (attributesArrayList.size() < 3) {
            addDummyData();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.compare_product_detail_item_text_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Padded entries arrive here as new Attributes objects, and any of their names or values
        // that is null is shown as "NA".
        if (attributesArrayList != null && attributesArrayList.size() > 0) {
            Attributes attributes = attributesArrayList.get(position);
            if (attributes.getName() == null) {
                viewHolder.attrHeader.setText("NA");
            } else {
                viewHolder.attrHeader.setText(attributes.getName());
            }
            if (attributes.getValue() == null) {
                viewHolder.attrVal.setText("NA");

            } else {
                viewHolder.attrVal.setText(attributes.getValue());
            }
        }
        // Visibility is set both ways because holders are recycled between rows.
        if (!displayHeader) {
            viewHolder.attrHeader.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.attrHeader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        if (attributesArrayList.size() > 0) {
            return attributesArrayList.size();
        } else {
            return 0;
        }
    }

    /**
     * Appends empty Attributes objects until the list holds three; a list that already holds three
     * or more is left unchanged.
     */
    private void addDummyData() {
        int limit = 3;
        while (attributesArrayList.size() < limit) {
            Attributes attributes = new Attributes();
            attributesArrayList.add(attributes);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView attrHeader;
        TextView attrVal;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            attrHeader = itemView.findViewById(R.id.attr_header);
            attrVal = itemView.findViewById(R.id.attr_value);
        }
    }
}
