/*
 * Backs a one-row list that shows a centered delete-history entry. The text color is picked from
 * the store name once, in the constructor, and reused on every bind; setSelectedPosition only
 * records a position and asks the list to redraw.
 */
package com.android.sears.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.sears.constants.AndroidConstants;
import com.brivatia.android.R;

public class DeleteHistoryAdapter extends ArrayAdapter<String> {
    public Context context;
    int selectedpos = -1;
    int textColor = 0;

    public DeleteHistoryAdapter(Context context) {
        super(context, R.layout.search_layout);
        this.context = context;
        // The color is resolved once here. The store name is compared case-insensitively, and any
        // store other than Sears gets the Brivatia red.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears"))
            textColor = this.context.getResources().getColor(R.color.blue_sears);
        else
            textColor = this.context.getResources().getColor(R.color.red_brivatia);
    }

    public void setSelectedPosition(int pos) {
        selectedpos = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count is fixed at one row whatever the backing list holds, so the list only requests
        // position 0 and getView needs no item data.
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.deletehistory_row, null);
        }
        TextView textView = (TextView) rowView
                .findViewById(R.id.deleteHistory);
        textView.setGravity(Gravity.CENTER);
        // Applied on every bind, including to recycled rows, so the row always carries the color
        // chosen at construction.
        textView.setTextColor(textColor);
        return rowView;
    }
}
