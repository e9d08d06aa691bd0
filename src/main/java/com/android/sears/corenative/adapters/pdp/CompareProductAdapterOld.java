/*
 * Builds detailed comparison cards from display-formatted prices: each card shows the item's final
 * price text as is, and the gap is measured against the first item in the list rather than a price
 * passed in. Every card gets a 200 by 250 image, title, star rating, review count and a nested
 * vertical attribute list. Cards after the first get a gray rounded-dollar caption and a visible
 * go-to-product button, while card 0 is reset to the state captured at holder creation. Button
 * taps send the bound item's id to the listener given at construction.
 */
package com.android.sears.corenative.adapters.pdp;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.certona.Item;
import com.android.sears.corenative.modals.pdp.product_compare.Attributes;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CompareProductAdapterOld extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    String currentItemPrice;
    Context context;
    ArrayList<Item> datalist;
    ComparePrdClickListener clickListener;

    public CompareProductAdapterOld(Context context, ArrayList<Item> datalist, String currentItemPrice, ComparePrdClickListener clickListener) {
        this.context = context;
        this.datalist = datalist;
        this.currentItemPrice = currentItemPrice;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.compare_product_detail_item_view_old, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if (datalist != null && datalist.size() > 0) {
            Item item = datalist.get(position);
            Picasso.get().load(Util.appendWidthHeightToImageUrl(item.getImage(), 200, 250)).into(viewHolder.img);
            viewHolder.price.setText(item.getFinalPriceDisplay());
            viewHolder.description.setText(item.getTitle());
            viewHolder.ratings.setText(Util.drawOverAllRatingStar(item.getRating()));
            viewHolder.reviewCount.setText(String.format(context.getString(R.string.review_count), item.getReviews()));
            // Only position 0 is flagged; the flag is handed to the nested attribute adapter.
            boolean isCurrentItem = false;
            if (position == 0) {
                isCurrentItem = true;
            }
            VerticalTextViewAdapterOld verticalTextViewAdapterOld;
            if (item.getAttributes() != null && item.getAttributes().size() > 0) {
                // Casts the attribute list to ArrayList because the nested adapter's constructor
                // takes one, so the model must hold an ArrayList here.
                verticalTextViewAdapterOld = new VerticalTextViewAdapterOld((ArrayList<Attributes>) item.getAttributes(), isCurrentItem);
            } else {
                // With no attributes, three blank Attributes entries are supplied so the nested
                // list still gets three rows.
                ArrayList<Attributes> attributeslist = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    attributeslist.add(new Attributes());
                }
                verticalTextViewAdapterOld = new VerticalTextViewAdapterOld(attributeslist, isCurrentItem);
            }

            viewHolder.recyclerView.setAdapter(verticalTextViewAdapterOld);
            // Strips dollar signs, pipes and commas so text such as $1,049.99 parses as 1049.99;
            // card 0 is the baseline, so its own gap is always 0 and is not shown.
            String itemOnePrice = datalist.get(0).getFinalPriceDisplay().replaceAll("[$|,]", "");
            String itemCurrentPrice = item.getFinalPriceDisplay().replaceAll("[$|,]", "");
            double currentItemPrice = Double.parseDouble(itemOnePrice);
            // Rounds to whole dollars, so 1049.99 against a baseline of 1199.99 gives -150 and
            // reads $150 less, while a zero gap reads as $0 more.
            long priceDisplay = Math.round(Double.parseDouble(itemCurrentPrice) - currentItemPrice);
            if (position != 0) {
                viewHolder.priceDiffTxt.setText("$" + Math.abs(priceDisplay) + (priceDisplay < 0 ? " less" : " more"));
                viewHolder.priceDiffTxt.setTextColor(ContextCompat.getColor(context, R.color.White));
                viewHolder.priceDiffTxt.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_gray));
                viewHolder.goToPdpBtn.setVisibility(View.VISIBLE);
            } else {
                // Puts back the values read in the holder constructor, undoing the gray caption
                // and visible button a recycled holder may carry from another position.
                viewHolder.priceDiffTxt.setText(viewHolder.defaultDiffText);
                viewHolder.priceDiffTxt.setTextColor(viewHolder.defaultDiffColors);
                viewHolder.priceDiffTxt.setBackground(viewHolder.defaultDiffBackground);
                viewHolder.goToPdpBtn.setVisibility(viewHolder.defaultBtnVisibility);
            }
            // A new listener is set on each bind so the captured item always matches the card's
            // current position.
            viewHolder.goToPdpBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onProductDetailClick(item.getId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both report zero cards, so binding is never asked for a position
        // that has no data.
        if (datalist != null && datalist.size() > 0) {
            return datalist.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView price, description, ratings, reviewCount, priceDiffTxt;
        RecyclerView recyclerView;
        Button goToPdpBtn;
        CharSequence defaultDiffText;
        ColorStateList defaultDiffColors;
        Drawable defaultDiffBackground;
        int defaultBtnVisibility;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.product_img);
            price = itemView.findViewById(R.id.product_price);
            description = itemView.findViewById(R.id.product_description);
            ratings = itemView.findViewById(R.id.rating_star);
            reviewCount = itemView.findViewById(R.id.review_count);
            priceDiffTxt = itemView.findViewById(R.id.price_diff_txt);
            recyclerView = itemView.findViewById(R.id.attribute_recyclerview);
            // Nested scrolling is turned off so the attribute list does not take part in the outer
            // list's nested scroll handling.
            LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
            recyclerView.setNestedScrollingEnabled(false);
            goToPdpBtn = itemView.findViewById(R.id.go_to_pdp_btn);
            // Captured once from the freshly inflated layout, these are the baseline card 0 is
            // reset to.
            defaultDiffText = priceDiffTxt.getText();
            defaultDiffColors = priceDiffTxt.getTextColors();
            defaultDiffBackground = priceDiffTxt.getBackground();
            defaultBtnVisibility = goToPdpBtn.getVisibility();
        }
    }

    public interface ComparePrdClickListener {
        void onProductDetailClick(String partNum);
    }
}
