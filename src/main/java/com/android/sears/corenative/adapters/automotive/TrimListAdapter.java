/*
 * Binds trim choices to list rows showing each item's description, with every row's holder marked
 * TRIM. Reused rows recover their holder from the view tag, so each bind only rewrites the text
 * and type.
 */
package com.android.sears.corenative.adapters.automotive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.sears.corenative.modals.automotiveFitment.TrimModal;
import com.brivatia.android.R;

import java.util.ArrayList;

public class TrimListAdapter extends ArrayAdapter<TrimModal> {
    ArrayList<TrimModal> trimModalArrayList;
    /**
     * Refers to the last bound row's holder; every getView call replaces it.
     */
    AutomotiveViewHolder automotiveViewHolder;

    public TrimListAdapter(Context context, ArrayList<TrimModal> trimModalArrayList) {
        super(context, 0, trimModalArrayList);
        this.trimModalArrayList = trimModalArrayList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TrimModal modal = getItem(position);

        // Only a fresh row is inflated and has its TextView looked up. The resulting holder goes
        // into the tag for later reuse.
        if (convertView == null) {
            automotiveViewHolder = new AutomotiveViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.automotive_row, parent, false);
            automotiveViewHolder.setAutomotiveText(((TextView) convertView.findViewById(R.id.automotiveText)));
            automotiveViewHolder.setAutomotiveType(AutomotiveViewHolder.TRIM);

            convertView.setTag(automotiveViewHolder);
        } else {
            automotiveViewHolder = (AutomotiveViewHolder) convertView.getTag();
        }
        // Overwriting the text on every bind matters because a recycled row otherwise keeps
        // showing the trim from its previous position.
        automotiveViewHolder.getAutomotiveText().setText(modal.returnDesc());
        automotiveViewHolder.setAutomotiveType(AutomotiveViewHolder.TRIM);


        return convertView;
    }
}
