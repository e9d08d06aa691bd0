/*
 * Supplies one home-screen row of recommendation results, made of a title and a horizontal card
 * gallery. The row exists only when the response status is SUCCESS. Binding walks every scheme in
 * the response and feeds its cards into the gallery adapter the holder owns. The holder sets up
 * the horizontal layout and an empty card adapter once; setCardGallery fills that adapter, sets
 * the title and attaches the adapter.
 */
package com.android.sears.home;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.adapters.generic.ImageTextCardAdapter;
import com.android.sears.corenative.modals.certona.Resonance;
import com.android.sears.corenative.modals.certona.Scheme;
import com.android.sears.home.dataproviders.RowDataProvider;
import com.android.sears.services.ResponseStatus;
import com.android.sears.services.Status;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.List;

public class RelatedItemsDataProvider extends RowDataProvider<RelatedItemsDataProvider.ViewHolder, ResponseStatus<Resonance>> {


    public RelatedItemsDataProvider(ResponseStatus<Resonance> data) {
        super(data);
    }


    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        View view = getInflatedView(parent);

        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        // Any status other than SUCCESS leaves the holder untouched.
        if (mDataSet.status == Status.SUCCESS) {
            bindData(holder);
        }
    }

    private void bindData(ViewHolder viewHolder) {
        Resonance resonance = mDataSet.data;

        // Null data, null schemes or an empty scheme list leave the holder as it was.
        if(mDataSet.data == null || mDataSet.data.getSchemes() == null || mDataSet.data.getSchemes().size() <= 0) return;

        // Every scheme that yields cards writes to the same holder. Its cards are appended to the
        // one adapter, and the title ends up as the caption of the last such scheme.
        for(int i = 0; i < mDataSet.data.getSchemes().size(); i++) {
            String caption = resonance.getSchemes().get(i).getExplanation();
            // A null or empty explanation falls back to a fixed caption, and the caption is
            // trimmed either way.
            if(TextUtils.isEmpty(caption)) caption = "You Viewed, You might like";
            caption = caption.trim();

            List rrCardsList = null;
            int pageType = 0;
            // Both branches call getUICards with the same arguments; they differ only in the page
            // type, 2 for the "home2_rr" scheme and 0 for any other.
            if (resonance.getSchemes().get(i).getScheme().equals("home2_rr")) {
                pageType = 2;
                rrCardsList = Scheme.getUICards(resonance.getSchemes().get(i).getItems(), 20);

            }
            else {
                rrCardsList = Scheme.getUICards(resonance.getSchemes().get(i).getItems(), 20);
                pageType = 0;
            }

            // A null or empty card list neither adds cards nor changes the title.
            if(rrCardsList != null && rrCardsList.size() > 0) {
                setCardGallery(viewHolder, rrCardsList, caption, pageType);
            }
        }
    }

    private void setCardGallery(ViewHolder viewHolder, List rrCardsList, String productTitle, int pageType) {
        // The page type is set before the cards are added, and notifyDataSetChanged follows addAll
        // so the gallery redraws with the new items.
        viewHolder.imageTextCardAdapter.setPageType(pageType);
        viewHolder.imageTextCardAdapter.addAll(rrCardsList);
        viewHolder.imageTextCardAdapter.notifyDataSetChanged();
        viewHolder.itemTextView.setText(productTitle);
        viewHolder.cardGallery.setAdapter(viewHolder.imageTextCardAdapter);

    }

    @Override
    public int getItemCount() {
        // One row when the request succeeded and none otherwise, so RecyclerAdapter skips this
        // provider on failure.
        return mDataSet.status == Status.SUCCESS ? 1 : 0;
    }

    /**
     * Holds the title view and the gallery, and builds a horizontal LinearLayoutManager once per
     * holder. The card adapter starts with an empty list and is only attached to the gallery in
     * setCardGallery.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemTextView;
        RecyclerView cardGallery;
        ImageTextCardAdapter imageTextCardAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            cardGallery = itemView.findViewById(R.id.rv);
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            cardGallery.setLayoutManager(layoutManager);

            itemTextView = itemView.findViewById(R.id.horizontal_scroll_title);
            imageTextCardAdapter = new ImageTextCardAdapter(new ArrayList<>(), itemView.getContext(), 0, 4);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.custom_titled_horizontal_scroll;
    }
}
