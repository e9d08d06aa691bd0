/*
 * Binds engine choices to list rows, each showing the item's description. Recycled rows are reused
 * through the holder stored in the row's tag, so only the text and the ENGINE type are rewritten
 * per position. The adapter also reports zero rows when it was built with a null list.
 */
package com.android.sears.corenative.adapters.automotive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.sears.corenative.modals.automotiveFitment.EngineModal;
import com.brivatia.android.R;

import java.util.ArrayList;

public class EngineListAdapter extends ArrayAdapter<EngineModal> {

    ArrayList<EngineModal> engineModalArrayList;
    /**
     * Holder of the last bound row; it is overwritten on every getView call, so it does not point
     * to any particular row.
     */
    AutomotiveViewHolder automotiveViewHolder;

    public EngineListAdapter(Context context, ArrayList<EngineModal> engineModalArrayList) {
        super(context, 0, engineModalArrayList);
        this.engineModalArrayList = engineModalArrayList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EngineModal modal = getItem(position);

        // On first use of a row, the layout is inflated and its holder is stored as the tag. Later
        // recycled uses read the tag back and skip inflating and findViewById.
        if (convertView == null) {
            automotiveViewHolder = new AutomotiveViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.automotive_row, parent, false);
            automotiveViewHolder.setAutomotiveText(((TextView) convertView.findViewById(R.id.automotiveText)));
            automotiveViewHolder.setAutomotiveType(AutomotiveViewHolder.ENGINE);

            convertView.setTag(automotiveViewHolder);
        } else {
            automotiveViewHolder = (AutomotiveViewHolder) convertView.getTag();
        }
        automotiveViewHolder.getAutomotiveText().setText(modal.returnDesc());
        // Re-applying ENGINE on each bind keeps the type right on whatever holder the recycled
        // view carried.
        automotiveViewHolder.setAutomotiveType(AutomotiveViewHolder.ENGINE);

        return convertView;
    }

    @Override
    public int getCount() {
        // A null list from the constructor yields an empty list view instead of reaching the
        // superclass, which reads the list's size.
        if (engineModalArrayList == null)
            return 0;
        else
            return super.getCount();
    }
}
