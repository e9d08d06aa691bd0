/*
 * Binds vehicle make choices to list rows showing each item's description, marking each row's
 * holder with MAKE. A recycled row reuses the holder stored in its tag, so only the text and type
 * are rewritten for the new position.
 */
package com.android.sears.corenative.adapters.automotive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.sears.corenative.modals.automotiveFitment.MakeModal;
import com.brivatia.android.R;

import java.util.ArrayList;

public class MakeListAdapter extends ArrayAdapter<MakeModal> {

    ArrayList<MakeModal> makeModalArrayList;
    /**
     * Holder of the last bound row only; it is replaced on every getView call.
     */
    AutomotiveViewHolder automotiveViewHolder;

    public MakeListAdapter(Context context, ArrayList<MakeModal> makeModalArrayList) {
        super(context, 0, makeModalArrayList);
        this.makeModalArrayList = makeModalArrayList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MakeModal modal = getItem(position);

        // Inflation and view lookup happen once per row. After that, the holder saved in the tag
        // supplies the TextView directly.
        if (convertView == null) {
            automotiveViewHolder = new AutomotiveViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.automotive_row, parent, false);
            automotiveViewHolder.setAutomotiveText(((TextView) convertView.findViewById(R.id.automotiveText)));
            automotiveViewHolder.setAutomotiveType(AutomotiveViewHolder.MAKE);

            convertView.setTag(automotiveViewHolder);
        } else {
            automotiveViewHolder = (AutomotiveViewHolder) convertView.getTag();
        }
        // The description replaces whatever the recycled row showed; a row that displayed item 2
        // and is reused for item 9 now shows item 9's text.
        automotiveViewHolder.getAutomotiveText().setText(modal.returnDesc());
        automotiveViewHolder.setAutomotiveType(AutomotiveViewHolder.MAKE);

        return convertView;
    }

}
