/*
 * Displays a list of saved search strings, one TextView per row. The constructor keeps the
 * caller's list and picks a text color based on the store name. getView reuses or inflates a row,
 * writes the string for that position, and then calls setupImage, which sets the row's text color
 * from the default text color resource. setSelectedPosition stores a position and asks the list to
 * redraw.
 */
package com.android.sears.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.sears.constants.AndroidConstants;
import com.brivatia.android.R;

import java.util.ArrayList;

public class SearchHistoryAdapter extends ArrayAdapter<String> {
    public Context context;
    ArrayList<String> items = new ArrayList<String>();
    int selectedpos = -1;
    int textColor = 0;

    public SearchHistoryAdapter(Context context,
            ArrayList<String> allmenuItems) {
        super(context, R.layout.search_layout, allmenuItems);
        this.context = context;
        // The caller's list object is shared with the superclass rather than copied, so changes
        // the caller makes show up after notifyDataSetChanged.
        this.items = allmenuItems;
        // The store name check ignores case. Any value other than "Sears" gets the brivatia color.
        if (AndroidConstants.STORE_NAME
                .equalsIgnoreCase("Sears")) {
            textColor = this.context.getResources().getColor(
                    R.color.blue_sears);
        } else {
            textColor = this.context.getResources().getColor(
                    R.color.red_brivatia);
        }
    }

    public void setSelectedPosition(int pos) {
        selectedpos = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count comes from that same shared list, so an empty list produces no rows.
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        if (vi == null) {
            LayoutInflater inflater = 
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // No parent is passed, so the root element's layout parameters are not applied by a
            // parent here; recycled views skip inflation entirely.
            vi = inflater.inflate(R.layout.search_history_list_row, null);
        }

        TextView menu_text = (TextView)vi.findViewById(R.id.savedsearchItem);

        menu_text.setText(items.get(position));

        // The color is set on every bind, so a recycled row never keeps a color from an earlier
        // position.
        setupImage(menu_text, position, vi);

        return vi;
    }

    private void setupImage(TextView menu_text, int position, View vi) {
        String menuText = items.get(position);

        // change text color
        menu_text.setTextColor(
                context.getResources().getColor(R.color.default_text_color));
    }

}
