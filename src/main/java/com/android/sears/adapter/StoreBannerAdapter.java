package com.android.sears.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivatia.android.R;

import java.util.ArrayList;

/**
 * Rows of the in-store options list: each StoreBannerList shows its title over its description.
 * The item id is the row code of the option (0 in-store mode, 1 in-vehicle pickup, 2 savings,
 * 3 scan, 4 free shipping), which the click listeners switch on.
 */
public class StoreBannerAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<StoreBannerList> items;

    public StoreBannerAdapter(Context context, ArrayList<StoreBannerList> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.store_banner_item, parent, false);
        }
        StoreBannerList item = items.get(position);
        TextView title = (TextView) view.findViewById(R.id.store_banner_title);
        TextView description = (TextView) view.findViewById(R.id.store_banner_description);
        title.setText(item.getTitle());
        description.setText(item.getTitleDescription());
        description.setVisibility(TextUtils.isEmpty(item.getTitleDescription()) ? View.GONE : View.VISIBLE);
        return view;
    }
}
