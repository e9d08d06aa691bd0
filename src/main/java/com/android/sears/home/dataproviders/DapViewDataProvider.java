/*
 * Shows one suggested-category tile, with a title and an image, from a home DAP response. The row
 * appears only while the response status is SUCCESS. Binding reads the category at the bound
 * position in the response's daps list. The image URL is the store's home base URL, then "/", then
 * the category's imageUrl, with the base chosen by the build's store name.
 */
package com.android.sears.home.dataproviders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.constants.NetworkUrls;
import com.android.sears.corenative.modals.home.HomeSuggestedDapModel;
import com.android.sears.corenative.modals.home.SuggestedCategoryModel;
import com.android.sears.services.ResponseStatus;
import com.android.sears.services.Status;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DapViewDataProvider extends RowDataProvider<DapViewDataProvider.ViewHolder, ResponseStatus<HomeSuggestedDapModel>> {


	public DapViewDataProvider(ResponseStatus<HomeSuggestedDapModel> mDataSet) {
		super(mDataSet);
	}


	@Override
	public ViewHolder createViewHolder(ViewGroup parent) {
		View inflatedView = getInflatedView(parent);
		return new ViewHolder(inflatedView);
	}

	@Override
	public void bindViewHolder(ViewHolder holder, int position) {

		if (mDataSet.status == Status.SUCCESS) {
			ArrayList<SuggestedCategoryModel> suggestedCategories = mDataSet.data.daps;


			// A null or empty list leaves the tile as inflated. Only emptiness is checked, so the
			// position must fall within the list.
			if (suggestedCategories != null && suggestedCategories.size() > 0) {
				holder.mTitle.setText(suggestedCategories.get(position).title);


				// Store names other than SEARS or BRIVATIA load no image. For example, imageUrl
				// "img/a.png" gives SEARS_HOME + "/img/a.png".
				if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
					Picasso.get().load(NetworkUrls.SEARS_HOME+"/"+suggestedCategories.get(position).imageUrl)
							.into(holder.mImg);
				} else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA")) {
					Picasso.get().load(NetworkUrls.BRIVATIA_HOME+"/"+suggestedCategories.get(position).imageUrl)
							.into(holder.mImg);
				}
			}

		}

	}


	@Override
	public int getItemCount() {

		if (mDataSet.status == Status.SUCCESS) {
			// There is at most one tile, whatever the size of daps.
			return 1;
		} else {
			return 0;
		}

	}

	static class ViewHolder extends RecyclerView.ViewHolder {

		public TextView mTitle;
		public ImageView mImg;


		public ViewHolder(View view) {
			super(view);

			mTitle = (TextView) view.findViewById(R.id.grid_title);
			mImg = (ImageView) view.findViewById(R.id.grid_img);


		}

	}

	@Override
	public int getLayout() {
		return R.layout.dap_item;
	}
}
