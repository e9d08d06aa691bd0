/*
 * Binds a fixed pair of comparison cards from a list of items, each showing a 125 by 125 image
 * loaded through Picasso, a dollar-prefixed price and a star rating string. Card 0 is labelled as
 * the current item and hides its replace label, while card 1 is labelled similar and shows it.
 * Every tap on either card passes the whole list, not the tapped item, to the listener given at
 * construction, which each holder reads through the enclosing adapter.
 */
package com.android.sears.corenative.adapters.pdp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.certona.Item;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CompareImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by position at bind time, so it needs at least as many entries as getItemCount reports;
     * a null or empty list leaves the cards unbound.
     */
    List<Item> itemList;
    Context context;
    private OnItemClickListener onItemClickListener;

    public CompareImageAdapter(List<Item> itemList, Context context, OnItemClickListener onItemClickListener) {

        this.itemList = itemList;

        this.context = context;

        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pdp_prd_compare_view_builder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if (itemList != null && itemList.size() > 0) {
            Item item = itemList.get(position);
            Picasso.get().load(Util.appendWidthHeightToImageUrl(item.getImage(), 125, 125)).into(viewHolder.img);
            viewHolder.tvProductPrice.setText("$" + item.getPrice());
            viewHolder.tvRating.setText(Util.drawOverAllRatingStar(item.getRating()));
            // Both branches set the label and the replace visibility, so a recycled holder never
            // keeps the other position's state.
            if (position == 0) {
                viewHolder.textView.setText("Current Item");
                viewHolder.tvReplace.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.textView.setText("Similar");
                viewHolder.tvReplace.setVisibility(View.VISIBLE);

            }
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at two whatever the list size, matching the current-versus-similar split made in
        // binding.
        return 2;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView textView, tvProductPrice, tvRating, tvReplace;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.compare_prod_img);
            textView = itemView.findViewById(R.id.compare_text);
            tvProductPrice = itemView.findViewById(R.id.product_price);
            tvRating = itemView.findViewById(R.id.rating_star);
            tvReplace = itemView.findViewById(R.id.compare_replace);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the adapter's listener field at tap time, so it must be non-null
                    // whenever a card can be tapped.
                    onItemClickListener.onItemClick(itemList);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(List<Item> itemList);
    }
}
