/*
 * Shows search suggestion strings in a list, one TextView row per string. getView reuses or
 * inflates the row, writes the string for the position and calls setupImage. setupImage colors
 * entries that begin with four spaces followed by "in" gray and all other entries black. getItem
 * and getCount both read the list passed to the constructor.
 */
package com.android.sears.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivatia.android.R;

import java.util.ArrayList;

public class SearchSuggestionsAdapter extends ArrayAdapter<String> {
    public Context context;
    ArrayList<String> items = new ArrayList<String>();
    int selectedpos = -1;

    public SearchSuggestionsAdapter(Context context,
            ArrayList<String> allmenuItems) {
        super(context, R.layout.search_layout, allmenuItems);
        this.context = context;
        this.items = allmenuItems;
    }

    public void setSelectedPosition(int pos) {
        selectedpos = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        // Reads directly from the stored list; a position outside 0..size-1 throws
        // IndexOutOfBoundsException.
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        if (vi == null) {
            LayoutInflater inflater = 
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = inflater.inflate(R.layout.search_suggestions_rowlayout, null);
        }

        TextView menu_text = (TextView)vi.findViewById(R.id.searchSuggestions);

        menu_text.setText(items.get(position));

        // Both branches in setupImage set a color, so a recycled row is always recolored for its
        // new text.
        setupImage(menu_text, position, vi);

        return vi;
    }

    private void setupImage(TextView menu_text, int position, View vi) {
        String menuText = items.get(position);
        
        // change text color
        if (menuText.startsWith("    in")) {
            Log.i("SEARCHSUGGESTIONS TEST", "menuText is: " + menuText);
            menu_text.setTextColor(Color.GRAY);
        } else {
            menu_text.setTextColor(Color.BLACK);
        }
    }

}
