/*
 * Supplies one grid row of top categories. The holder hides the top-department header and sets a
 * three-column grid. Binding turns the categories into cards shown through a card adapter in
 * shop-departments mode with three columns. getItemCount always returns 1, so the row exists even
 * when the response failed, and binding then sets no adapter.
 */
package com.android.sears.home.dataproviders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.adapters.generic.RecyclerCustomViewAdapter;
import com.android.sears.corenative.modals.ui.CardModal;
import com.android.sears.home.models.SuggestedCategories;
import com.android.sears.services.ResponseStatus;
import com.android.sears.services.Status;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.List;

public class ProductCategoryProvider extends RowDataProvider<ProductCategoryProvider.ViewHolder, ResponseStatus<SuggestedCategories>> {

    /**
     * Passed to each card adapter built in bindViewHolder.
     */
    Context context;

    public ProductCategoryProvider(ResponseStatus<SuggestedCategories> data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        View v = getInflatedView(parent);
        return new ViewHolder(v);
    }

    @Override
    public int getLayout() {
        return R.layout.grid_layout;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        if (mDataSet.status == Status.SUCCESS) {
            // A new adapter is built on every bind and replaces the grid's previous one.
            ArrayList<CardModal> cardModals = getUICards(mDataSet.data.getTopCategories());
            RecyclerCustomViewAdapter recyclerCustomViewAdapter = new RecyclerCustomViewAdapter(cardModals, context, RecyclerCustomViewAdapter.SHOP_DEPARTMENTS);
            recyclerCustomViewAdapter.setColumnCount(3);
            holder.recyclerView.setAdapter(recyclerCustomViewAdapter);
        }
    }

    /**
     * Maps each category in order to a card carrying its image, click URL and title, an empty
     * fourth argument, and its asap URL. An empty list gives an empty result.
     */
    public static ArrayList<CardModal> getUICards(List<SuggestedCategories.Category> deals) {
        ArrayList<CardModal> cardModals = new ArrayList<>();

        for (SuggestedCategories.Category deal : deals) {
            CardModal cardModal = new CardModal(deal.getImage(), deal.getClickUrl(), deal.getTitle(), "");
            cardModal.setAsapUrl(deal.getAsapUrl());
            cardModals.add(cardModal);
        }
        return cardModals;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;

        public ViewHolder(View v) {
            super(v);
            View topDepartment = v.findViewById(R.id.rl_top_department);
            topDepartment.setVisibility(View.GONE);
            recyclerView = v.findViewById(R.id.recycler_grid);
            // The span count of 3 matches the adapter's setColumnCount(3).
            recyclerView.setLayoutManager(new GridLayoutManager(v.getContext(), 3));
        }
    }
}
