/*
 * Shows a list with exactly one row, a barcode icon labelled "Scan". Whatever position is asked
 * for gets that same row. setSelectedPosition stores a position and triggers a redraw.
 */
package com.android.sears.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivatia.android.R;

public class ScanAdapter extends ArrayAdapter<String> {
	/**
	 * Starts at -1 until setSelectedPosition is called.
	 */
	int selectedpos=-1;
	public Context context;
	public ScanAdapter (Context context) {
		super(context, R.layout.search_layout);
		this.context=context;
	}

	public void setSelectedPosition(int pos) {
		this.selectedpos=pos;
		// The redraw runs getView again for the single row.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		//We need to show only one item here
		return 1;
	}
	/**
	 * Ignores position and any backing array contents. The row is inflated without a parent only
	 * when no recycled view is passed in.
	 */
	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.scanbtn_row, null);
		}

		ImageView img = (ImageView) convertView.findViewById(R.id.scanImage);
		img.setImageResource(R.drawable.barcode);
		TextView text = (TextView) convertView.findViewById(R.id.scan);
		text.setText("Scan");
		return convertView;
	}
}
