/*
 * Fills a comparison strip from a list of items, loading each image at 95 by 100 through Picasso
 * and setting one caption per card. The first item is the price baseline: every other card parses
 * both display prices and shows the rounded dollar gap on a gray background, while card 0 gets its
 * inflated caption style back from defaults captured in the holder. The card count follows the
 * list size.
 */
package com.android.sears.corenative.adapters.pdp;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.certona.Item;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Image strip where position 0 is the current item and each other card shows how much more or
 * less it costs than that item.
 */
public class CompareImageAdapterOld extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<Item> itemList;
    Context context;

    public CompareImageAdapterOld(List<Item> itemList, Context context) {

        this.itemList = itemList;

        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pdp_prd_compare_view_builder_old, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if (itemList != null && itemList.size() > 0) {
            Item item = itemList.get(position);
            Picasso.get().load(Util.appendWidthHeightToImageUrl(item.getImage(), 95, 100)).into(viewHolder.img);
            if (position == 0) {
                viewHolder.textView.setText("Current item");
                // Restores the caption style a recycled holder may have lost to the gray branch;
                // newDrawable gives each restore its own drawable instead of reusing the captured
                // one.
                viewHolder.textView.setBackground(viewHolder.defaultBackground == null ? null : viewHolder.defaultBackground.newDrawable());
                viewHolder.textView.setTextColor(viewHolder.defaultTextColors);
            } else {
                // Strips dollar signs, pipes and commas before parsing, so display text like
                // $1,299.00 becomes 1299.00; any other non-numeric text makes parseDouble throw.
                String itemOnePrice = itemList.get(0).getFinalPriceDisplay().replaceAll("[$|,]", "");
                String itemCurrentPrice = item.getFinalPriceDisplay().replaceAll("[$|,]", "");
                double currentItemPrice = Double.parseDouble(itemOnePrice);
                // Rounds the difference to whole dollars: 1299.00 against a baseline of 1199.99 is
                // 99.01, shown as $99 more, and a zero gap reads as $0 more because only negatives
                // say less.
                long priceDisplay = Math.round(Double.parseDouble(itemCurrentPrice) - currentItemPrice);
                viewHolder.textView.setText("$" + Math.abs(priceDisplay) + (priceDisplay < 0 ? " less" : " more"));
                viewHolder.textView.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_gray));
                viewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.White));
            }
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView img;
        TextView textView;
        Drawable.ConstantState defaultBackground;
        ColorStateList defaultTextColors;
        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.compare_img1);
            textView = itemView.findViewById(R.id.compare_text);
            Drawable background = textView.getBackground();
            // Keeps the constant state rather than the drawable itself so a fresh copy of the
            // untouched default can be made on each restore.
            defaultBackground = background == null ? null : background.getConstantState();
            defaultTextColors = textView.getTextColors();
        }
    }
}
