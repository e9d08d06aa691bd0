/*
 * Supplies a titled horizontal row of sponsored product cards from an ads response. When the
 * response succeeded and has at least one item, cards built from the ads model fill the holder's
 * adapter under the title "Sponsored products", and the page beacon URL is fired on each bind.
 * With no items the row is hidden and collapsed to zero height. With a failed status getItemCount
 * returns 0 and any bound row is hidden.
 */
package com.android.sears.home.dataproviders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.adapters.generic.ImageTextCardAdapter;
import com.android.sears.corenative.helpers.HookLogicHelper;
import com.android.sears.corenative.modals.product.ads.AdvertisingAdsModel;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.services.ResponseStatus;
import com.android.sears.services.Status;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.List;

public class ProductSuggestionDataProvider extends RowDataProvider<ProductSuggestionDataProvider.ViewHolder, ResponseStatus<AdvertisingAdsModel>> {

    public ProductSuggestionDataProvider(ResponseStatus<AdvertisingAdsModel> data) {
        super(data);
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        View v = getInflatedView(parent);
        return new ViewHolder(v);
    }

    @Override
    public int getLayout() {
        return R.layout.custom_titled_horizontal_scroll;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        if (mDataSet.status == Status.SUCCESS) {
            AdvertisingAdsModel ads = mDataSet.data;
            // The null check comes first so size() is never called on a missing list.
            if (ads.getHooklogicItems() != null && ads.getHooklogicItems().size()>0) {

                setCardGallery(holder, AdvertisingAdsModel.getUICards(ads, 0),
                        "Sponsored products",
                        1);
                if (ads.getPageBeacon() != null) {
                    // Beacon errors are logged and swallowed so a failed request does not stop the
                    // row from binding.
                    try {
                        Logger.i("HOOKLOGIC", "Firing Home Page Beacon" + ads.getPageBeacon());
                        HookLogicHelper.fireBeaconUrl(ads.getPageBeacon());
                    } catch (Exception e) {
                        Logger.e("HOOKLOGIC", "Home Failure with exception " + e);
                    }
                } else {
                    Logger.i("HOOKLOGIC", "Home Page Beacon null");
                }
            } else
            {
                // Hiding alone would leave the row's space in place; a zero height collapses it.
                holder.itemView.setVisibility(View.GONE);
                holder.itemView.getLayoutParams().height=0;
            }
        } else {
            holder.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the page type before adding the cards, notifies the adapter, sets the title, then
     * attaches the adapter to the horizontal list.
     */
    private void setCardGallery(ViewHolder holder, List imageTextCardModals, String title, int
            landingPage) {
        holder.imageTextCardAdapter.setPageType(landingPage);
        holder.imageTextCardAdapter.addAll(imageTextCardModals);
        holder.imageTextCardAdapter.notifyDataSetChanged();
        holder.itemTextView.setText(title);
        holder.cardGallery.setAdapter(holder.imageTextCardAdapter);
    }


    @Override
    public int getItemCount() {
        return mDataSet.status == Status.SUCCESS ? 1 : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView cardGallery;
        ImageTextCardAdapter imageTextCardAdapter;
        TextView itemTextView;

        /**
         * Each holder starts with an empty card adapter; cards are added in bindViewHolder.
         */
        public ViewHolder(View v) {
            super(v);
            cardGallery = v.findViewById(R.id.rv);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(v.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            cardGallery.setLayoutManager(linearLayoutManager);
            itemTextView = v.findViewById(R.id.horizontal_scroll_title);
            imageTextCardAdapter = new ImageTextCardAdapter(new ArrayList<>(),
                    itemView.getContext(),
                    1, 3);
        }
    }
}
