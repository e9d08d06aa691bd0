/*
 * Binds vehicle model choices to list rows showing each item's description, tagging every row's
 * holder with MODEL. Rows handed back for reuse keep their holder in the view tag, so binding only
 * rewrites the text and type.
 */
package com.android.sears.corenative.adapters.automotive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.sears.corenative.modals.automotiveFitment.ModelModal;
import com.brivatia.android.R;

import java.util.ArrayList;

public class ModelListAdapter extends ArrayAdapter<ModelModal> {

    ArrayList<ModelModal> modelModalArrayList;
    /**
     * Points at the holder of whichever row was bound last; it is reassigned on each getView call.
     */
    AutomotiveViewHolder automotiveViewHolder;

    public ModelListAdapter(Context context, ArrayList<ModelModal> modelModalArrayList) {
        super(context, 0, modelModalArrayList);
        this.modelModalArrayList = modelModalArrayList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ModelModal modal = getItem(position);

        // A null convertView means a fresh row: inflate it, look up its TextView once and save the
        // holder as the tag. Otherwise that tag is read back.
        if (convertView == null) {
            automotiveViewHolder = new AutomotiveViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.automotive_row, parent, false);
            automotiveViewHolder.setAutomotiveText(((TextView) convertView.findViewById(R.id.automotiveText)));
            automotiveViewHolder.setAutomotiveType(AutomotiveViewHolder.MODEL);

            convertView.setTag(automotiveViewHolder);
        } else {
            automotiveViewHolder = (AutomotiveViewHolder) convertView.getTag();
        }

        // Text and type are set on every bind, since a recycled row still shows the model from its
        // previous position.
        automotiveViewHolder.getAutomotiveText().setText(modal.returnDesc());
        automotiveViewHolder.setAutomotiveType(AutomotiveViewHolder.MODEL);


        return convertView;
    }
}
