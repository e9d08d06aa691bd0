/*
 * Shows each year item's description in a row, stamping the row's holder with YEAR. A recycled row
 * returns its holder through the view tag, so each bind only rewrites the text and type instead of
 * inflating again.
 */
package com.android.sears.corenative.adapters.automotive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.sears.corenative.modals.automotiveFitment.YearModal;
import com.brivatia.android.R;

import java.util.ArrayList;

/**
 * Adapter class to bind year models to the list view
 */
public class YearListAdapter extends ArrayAdapter<YearModal>{

    ArrayList<YearModal> yearModalArrayList;
    /**
     * Holds the holder of the most recent getView call only; it changes with every row bound.
     */
    AutomotiveViewHolder automotiveViewHolder;

    public YearListAdapter(Context context, ArrayList<YearModal> yearModalArrayList) {
        super(context, 0, yearModalArrayList);
        this.yearModalArrayList = yearModalArrayList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        YearModal modal = getItem(position);

        // A new row is inflated and its TextView is found once, then the holder is saved in the
        // tag. Recycled rows take the holder from that tag.
        if (convertView == null) {
            automotiveViewHolder = new AutomotiveViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.automotive_row, parent, false);
            automotiveViewHolder.setAutomotiveText(((TextView) convertView.findViewById(R.id.automotiveText)));
            automotiveViewHolder.setAutomotiveType(AutomotiveViewHolder.YEAR);

            convertView.setTag(automotiveViewHolder);
        } else {
            automotiveViewHolder = (AutomotiveViewHolder) convertView.getTag();
        }
        // The year text and the YEAR type are reapplied on every bind; a row first used for
        // position 0 and recycled for position 4 shows item 4's description.
        automotiveViewHolder.getAutomotiveText().setText(modal.returnDesc());
        automotiveViewHolder.setAutomotiveType(AutomotiveViewHolder.YEAR);


        return convertView;
    }
}
