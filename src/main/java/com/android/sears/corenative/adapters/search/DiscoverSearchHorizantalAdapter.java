/*
 * Shows one category's items in a horizontal list where every position but the last is a product
 * card and the last is a "see more" card for the whole category. getItemViewType splits the two by
 * position, and onCreateViewHolder inflates the matching layout and holder. Both holders are inner
 * classes that read the adapter's item list, category and listener, sending product taps to
 * showPdp and see-more taps to seeMoreClick.
 */
package com.android.sears.corenative.adapters.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.modals.search.CategoryItemModel;
import com.android.sears.corenative.modals.search.CategoryModel;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DiscoverSearchHorizantalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CategoryItemModel> catItems;
    private CategoryModel category;
    private Context context;
    /**
     * Receives both kinds of taps; it is called without a null check, so the caller has to supply
     * one.
     */
    private DiscoverSearchTitleAdapter.IdiscoverSearchAdapterListner listner;



    public DiscoverSearchHorizantalAdapter(CategoryModel category, List<CategoryItemModel> items, BaseActivity context, DiscoverSearchTitleAdapter.IdiscoverSearchAdapterListner listner) {
        catItems = items;
        this.context = context;
        this.category= category;
        this.listner = listner;

    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // 0 is the product type and any other value the see-more type, matching getItemViewType.
        if (viewType == 0){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.disc_product_item_view, parent, false);
            holder = new ProductViewHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.disc_see_more_items_view, parent, false);
            holder = new SeeMoreViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            // Every product image is requested at 120 x 120 by appending that size to the item's
            // URL.
            String imageUrl = Util.appendWidthHeightToImageUrl(catItems.get(holder.getAdapterPosition())
                    .getImageUrl(), 120, 120);
            Picasso.get().load(imageUrl).into(productViewHolder.imageView);
            String price = catItems.get(productViewHolder.getAdapterPosition()).getPrice();
            // Adds a dollar sign only when one is missing, e.g. "9.99" shows "$9.99" while "$9.99"
            // stays as is; a null price leaves the text empty.
            if(price != null && !price.contains("$")){
                price = "$"+price;
            }
            productViewHolder.productName.setText(catItems.get(holder.getAdapterPosition()).getName());
            productViewHolder.curPrice.setText(price);
        }else {
            SeeMoreViewHolder seeMoreViewHolder = (SeeMoreViewHolder) holder;
            // The category name fills the %s in the R.string.see_more_results_in_s resource.
            String seeMoreLabel = String.format(context.getResources().getString(R.string.see_more_results_in_s), category.getName());
            seeMoreViewHolder.seeMoreText.setText(seeMoreLabel);
        }

    }

    // the last position is the "see more" card, all others are products
    @Override
    public int getItemViewType(int position) {
        // e.g. 5 items give positions 0-3 as products and 4 as see-more, so the last entry of
        // catItems is never drawn as a product; with one item only the see-more card appears.
        if (position < getItemCount() -1){
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // Counts only the item list; no extra position is added for the see-more card.
        return catItems.size();
    }

    /**
     * Not static, because clicks read the adapter's catItems and listner.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView productName;
        private TextView curPrice;
        private ImageView imageView;
        private CardView prdCardView;

        public ProductViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_thumbnail);
            productName = itemView.findViewById(R.id.productName);
            curPrice = itemView.findViewById(R.id.curPrice);
            prdCardView = itemView.findViewById(R.id.prd_card_view);
            prdCardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.prd_card_view){
                // Looks up the tapped item in catItems by the holder's current adapter position.
                listner.showPdp(catItems.get(getAdapterPosition()));
            }
        }
    }
    /**
     * Not static, because clicks read the adapter's category and listner.
     */
    public class SeeMoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView placeHolderImage;
        private TextView seeMoreText;
        private CardView seeMoreCardView;

        public SeeMoreViewHolder(View itemView) {
            super(itemView);
            placeHolderImage = itemView.findViewById(R.id.placeholder_image_thumbnail);
            seeMoreText = itemView.findViewById(R.id.seeMoretext);
            seeMoreCardView = itemView.findViewById(R.id.see_more_card_view);
            seeMoreCardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.see_more_card_view){
                // Passes the whole category, not a single item, to the listener.
                listner.seeMoreClick(category);
            }
        }
    }
}
