/*
 * Builds detailed comparison cards, each with a 200 by 250 image, price, title, star rating,
 * review count and a nested vertical list of attributes. The comparison price comes from the
 * constructor as a string, and it is subtracted from each card's price to caption every card after
 * the first with a rounded dollar gap and to show its go-to-product button. Card 0 instead
 * restores the caption and button state captured when its holder was created, because holders are
 * recycled between positions. Button taps report the bound item's id to the listener supplied at
 * construction.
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

public class CompareProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Parsed directly with parseDouble on every bind, so it must be plain numeric text with no
     * dollar sign or commas.
     */
    String currentItemPrice;
    Context context;
    ArrayList<Item> datalist;
    ComparePrdClickListener clickListener;

    public CompareProductAdapter(Context context, ArrayList<Item> datalist, String currentItemPrice, ComparePrdClickListener clickListener) {
        this.context = context;
        this.datalist = datalist;
        this.currentItemPrice = currentItemPrice;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.compare_product_detail_item_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if (datalist != null && datalist.size() > 0) {
            Item item = datalist.get(position);
            Picasso.get().load(Util.appendWidthHeightToImageUrl(item.getImage(), 200, 250)).into(viewHolder.img);
            viewHolder.price.setText("$ " + item.getPrice());
            viewHolder.description.setText(item.getTitle());
            viewHolder.ratings.setText(Util.drawOverAllRatingStar(item.getRating()));
            viewHolder.reviewCount.setText(String.format(context.getString(R.string.review_count), item.getReviews()));
            // Only position 0 is flagged; the flag is handed to the nested attribute adapter.
            boolean isCurrentItem = false;
            if (position == 0) {
                isCurrentItem = true;
            }
            VerticalTextViewAdapter verticalTextViewAdapter;
            if (item.getAttributes() != null && item.getAttributes().size() > 0) {
                // Casts the attribute list to ArrayList because the nested adapter's constructor
                // takes one, so the model must hold an ArrayList here.
                verticalTextViewAdapter = new VerticalTextViewAdapter((ArrayList<Attributes>) item.getAttributes(), isCurrentItem, null);
            } else {
                // With no attributes, three blank Attributes entries are supplied so the nested
                // list still gets three rows.
                ArrayList<Attributes> attributeslist = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    attributeslist.add(new Attributes());
                }
                verticalTextViewAdapter = new VerticalTextViewAdapter(attributeslist, isCurrentItem, null);
            }

            viewHolder.recyclerView.setAdapter(verticalTextViewAdapter);
            String current = currentItemPrice;
            String nextItem = item.getPrice();
            // The local double shadows the string field, and the gap is computed for card 0 too
            // but only shown for later cards; for example a current price of 100 and an item price
            // of 84.60 gives -15.4, rounded to -15 and shown as $15 less.
            double currentItemPrice = Double.parseDouble(current);
            long priceDisplay = Math.round(Double.parseDouble(nextItem) - currentItemPrice);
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
            img = itemView.findViewById(R.id.compare_prod_img);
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
