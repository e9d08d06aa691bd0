/*
 * Array adapter that draws the menu list, giving each row its label text and an icon. The icon is
 * chosen by matching the label, ignoring case, against the menu string resources. It also keeps a
 * selected position, -1 for none, where setting it triggers a redraw, and a sub-menu flag that it
 * stores for callers without using it itself.
 */
package com.brivatia.byod;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class BYODMenuListAdapter extends ArrayAdapter<String> {

    private Context context;
    private ArrayList values;
    private int selectedPos = -1;
    private boolean isSub;

    public BYODMenuListAdapter(Context context, ArrayList values) {
        super(context, R.layout.byod_menu_left_listview, values);
        this.context = context;
        this.values = values;
    }

    public void setSelectedPosition(int pos) {
        selectedPos = pos;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPos;
    }

    public void setIsSubMenu(boolean isSubMenu) {
        this.isSub = isSubMenu;
    }

    public boolean getIsSubMenu() {
        return this.isSub;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row view is reused when one is passed in; otherwise a new row is inflated
        // without attaching it to the parent.
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.byod_menu_left_listview_row, parent, false);
        }
        
        TextView textView = (TextView) rowView.findViewById(R.id.homeListText);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.homeListImage);

        // The row shows the toString() of the element, because the list is untyped.
        textView.setText(values.get(position).toString());

        setupListImages(textView, imageView, position);

        return rowView;
    }

    private void setupListImages(TextView textView, ImageView imageView, int position) {
    	
    	// The label is compared against localized string resources. A label that matches none of
    	// the six leaves the ImageView as it already was.
    	String menuText = values.get(position).toString();

    	if (menuText.equalsIgnoreCase(context.getString(R.string.byod_menu_home))) {
            imageView.setImageResource(R.drawable.byodhome);
        } else if (menuText.equalsIgnoreCase(context.getString(R.string.byod_menu_scan_shop))) {
            imageView.setImageResource(R.drawable.instoremode);
        } else if (menuText.equalsIgnoreCase(context.getString(R.string.byod_menu_store_map))) {
            imageView.setImageResource(R.drawable.storemap);
        } else if (menuText.equalsIgnoreCase(context.getString(R.string.byod_menu_deal_of_the_day))) {
            imageView.setImageResource(R.drawable.dod);
        } else if (menuText.equalsIgnoreCase(context.getString(R.string.byod_menu_help))) {
            imageView.setImageResource(R.drawable.help);
        } else if (menuText.equalsIgnoreCase(context.getString(R.string.byod_menu_exit_instore))) {
            imageView.setImageResource(R.drawable.exit_instoremode);
        }

    }
}
