/*
 * Fills a ListView with one row per SplashItem. Each row shows the item's title in a fixed dark
 * text color next to a right-arrow icon, and rows reuse the recycled view when one is passed in.
 */
package com.android.sears.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.sears.activity.SplashAdapter.SplashItem;
import com.brivatia.android.R;

import java.util.ArrayList;

public class NewSplashAdapter extends BaseAdapter {

    protected Activity activity ;
    protected ArrayList<SplashItem> items ;

    public NewSplashAdapter(Activity activity, ArrayList<SplashItem> items){
        this.activity = activity ;
        this.items = items ;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // Ids are just positions, so they are only stable while the list is unchanged.
        return position;
    }

    public View getView(int position, View v, ViewGroup group) {

        View view = v;
        // A new row is inflated only when there is no recycled view. It is inflated without a
        // parent, so the layout's root layout parameters are not applied.
        if (view == null) {

            LayoutInflater vi = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(R.layout.template_options_pending_newlaunch, null);
        }

        SplashItem item = items.get(position);

        TextView textView = (TextView) view.findViewById( R.id.template_options_text );
        ImageView actionView = (ImageView) view.findViewById( R.id.actionbutton_options_template );

        textView.setText( item.getTitle() );
        // The color and icon are the same for every item; only the title varies.
        textView.setTextColor( Color.parseColor("#212121") );
        actionView.setImageResource( R.drawable.dark_gray_arrow_right );

        return view;
    }
}
