/*
 * Shows search results grouped by category: each row holds the search text, the category name and
 * up to four product cards (image, name, price), plus a "view more" link. Each card carries its
 * slot index 0-3 as a tag and the link carries 4. A tap sends that index and the row's adapter
 * position to a callback built in onCreateViewHolder, which turns them into either one product or
 * the whole category for the listener. Image request sizes are computed once in the constructor
 * from the display size and appended to every image URL during binding.
 */
package com.android.sears.corenative.adapters.search;

import android.app.Activity;
import android.graphics.Point;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.search.CategoryItemModel;
import com.android.sears.corenative.modals.search.CategoryModel;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CategorySearchAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    String searchText;
    private ArrayList<CategoryModel> categoryArrayList;
    IonCategoryElementClickListener onCategoryElementClickListener;
    /**
     * Set to 80% of the display size in pixels, once; rows bound after a rotation still use the
     * sizes taken at construction.
     */
    private int mReqImageHeight, mReqImageWidth;

    public CategorySearchAdapter(Activity context, String searchInput, ArrayList<CategoryModel> categoryArraylList) {
        this.context = context;
        this.categoryArrayList = categoryArraylList;
        this.searchText = searchInput;

        calculateImgWidthAndHeight();
    }

    public void setOnCategoryElementClickListener(IonCategoryElementClickListener l) {
        onCategoryElementClickListener = l;
    }

    /**
     * Needs an Activity because it reads the window manager's default display; e.g. a 1080 x 1920
     * display gives 864 x 1536, rounded down by Math.floor.
     */
    private void calculateImgWidthAndHeight() {
        Display display = context.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        mReqImageWidth = (int) Math.floor(width * 0.8);
        mReqImageHeight = (int) Math.floor(height * 0.8);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.search_category_layout, viewGroup, false);
        return new ViewHolder(view, new ViewHolder.IonItemClick() {
            public void onItemClick(View v, int index, int pos) {

                // pos comes from getAdapterPosition and may be NO_POSITION (-1).
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // The row's model; the index decides whether one of its products or the whole
                // category is reported.
                CategoryModel categoryModel = categoryArrayList.get(pos);
                if (categoryModel != null) {
                    if (onCategoryElementClickListener != null) {
                        // indexes 0-3 are the product cards, 4 is "view more"
                        if (index < 4) {
                            // Index 0-3 matches the first four entries of getItems, the same ones
                            // onBindViewHolder shows; cards with no item are made INVISIBLE and so
                            // receive no taps.
                            CategoryItemModel item = categoryModel.getItems().get(index);
                            onCategoryElementClickListener.onItemClick(item);
                        } else {
                            onCategoryElementClickListener.onViewMoreClick(categoryModel);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        CategoryModel categoryModel = categoryArrayList.get(position);
        ViewHolder holder = (ViewHolder) viewHolder;
        List<CategoryItemModel> items = categoryModel.getItems();
        // e.g. 6 items give 2, and subList keeps the first four as a view of the original list; 3
        // items give -1 and all three are kept.
        int remainingItemsCount = items.size() - 4;

        items = remainingItemsCount > 0 ?
                items.subList(0, 4) : items;

        holder.tvSearchText.setText(searchText);

        // The category name is formatted into the R.string.in resource and parsed as HTML, so
        // markup in the name is rendered rather than shown as tags.
        holder.tvCategory.setText(Html.fromHtml(context.getString(R.string.in, categoryModel.getName())));

        int itemCount = 0;

        for (CategoryItemModel categoryItemModel : items) {
            holder.cardViewArray[itemCount].setVisibility(View.VISIBLE);
            holder.tvProductNameArray[itemCount].setText(Html.fromHtml(categoryItemModel.getName()));
            if (categoryItemModel.getPrice() != null) {
                String initialPrice =categoryItemModel.getPrice();
                // The price must be a numeric string; Double.parseDouble throws
                // NumberFormatException otherwise.
                double doublePrice = Double.parseDouble(initialPrice);
                // Always two decimals, e.g. "5" becomes "5.00" and "19.999" rounds to "20.00".
                DecimalFormat decimalFormat = new DecimalFormat("##.00");
                String price = String.format(decimalFormat.format(doublePrice));
                holder.tvPriceArray[itemCount].setText(context.getString(R.string.dollar, price));
            } else {
                holder.tvPriceArray[itemCount].setText("");
            }
            String imageUrl = categoryItemModel.getImageUrl();
            if(imageUrl != null) {
                imageUrl = Util.appendWidthHeightToImageUrl(imageUrl, mReqImageWidth, mReqImageHeight);
                Picasso.get().load(imageUrl).into(holder.imageViewArray[itemCount]);
            } else {
                // Cancels any pending load for this recycled ImageView and clears it, so an image
                // from a previously bound row neither stays nor arrives late.
                Picasso.get().cancelRequest(holder.imageViewArray[itemCount]);
                holder.imageViewArray[itemCount].setImageDrawable(null);
            }
            itemCount++;
        }
        // Hides leftover slots with INVISIBLE rather than GONE, so each row keeps the layout space
        // of four cards and a recycled holder stops showing cards from an earlier row; e.g. 2
        // items hide cards 2 and 3.
        if (itemCount < 4) {
            while (itemCount < 4) {
                holder.cardViewArray[itemCount++].setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        if (categoryArrayList == null || categoryArrayList.size() == 0) {
            return 0;
        }

        return this.categoryArrayList.size();
    }

    /**
     * onItemClick receives one product from a card tap; onViewMoreClick receives the row's whole
     * category.
     */
    public interface IonCategoryElementClickListener {
        void onItemClick(CategoryItemModel itemModel);
        void onViewMoreClick(CategoryModel model);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvSearchText, tvCategory;
        TextView tvViewMore;
        /**
         * Indexed by card slot 0-3; index i in every array belongs to the same card, and that
         * card's tag holds the same i.
         */
        CardView[] cardViewArray = new CardView[4];
        ImageView[] imageViewArray = new ImageView[4];
        TextView[] tvProductNameArray = new TextView[4];
        TextView[] tvPriceArray = new TextView[4];

        IonItemClick onItemClick;

        public interface IonItemClick {
            void onItemClick(View v, int index, int pos);
        }

        public ViewHolder(View itemView, IonItemClick click) {
            super(itemView);
            onItemClick = click;

            cardViewArray[0] = itemView.findViewById(R.id.card_view1);
            cardViewArray[1] = itemView.findViewById(R.id.card_view2);
            cardViewArray[2] = itemView.findViewById(R.id.card_view3);
            cardViewArray[3] = itemView.findViewById(R.id.card_view4);
            // The tag tells onClick which slot was tapped, since this one holder listens to all
            // four cards and the view-more link.
            for (int i = 0; i < cardViewArray.length; i++) {
                cardViewArray[i].setOnClickListener(this);
                cardViewArray[i].setTag(i);
            }

            imageViewArray[0] = itemView.findViewById(R.id.prdImg0);
            imageViewArray[1] = itemView.findViewById(R.id.prdImg1);
            imageViewArray[2] = itemView.findViewById(R.id.prdImg2);
            imageViewArray[3] = itemView.findViewById(R.id.prdImg3);
            tvProductNameArray[0] = itemView.findViewById(R.id.prdName0);
            tvProductNameArray[1] = itemView.findViewById(R.id.prdName1);
            tvProductNameArray[2] = itemView.findViewById(R.id.prdName2);
            tvProductNameArray[3] = itemView.findViewById(R.id.prdName3);
            tvPriceArray[0] = itemView.findViewById(R.id.prdPrice0);
            tvPriceArray[1] = itemView.findViewById(R.id.prdPrice1);
            tvPriceArray[2] = itemView.findViewById(R.id.prdPrice2);
            tvPriceArray[3] = itemView.findViewById(R.id.prdPrice3);

            tvSearchText = itemView.findViewById(R.id.tv_search_text);
            tvViewMore = itemView.findViewById(R.id.tv_view_more);
            tvCategory = itemView.findViewById(R.id.tv_search_category);

            tvViewMore.setOnClickListener(this);
            // Tag 4 lies outside the card range, which the adapter callback reads as "view more".
            tvViewMore.setTag(4);
        }

        @Override
        public void onClick(View view) {
            // Every view given this listener has an Integer tag, so the cast unboxes a value from
            // 0 to 4.
            int index = (int) view.getTag();
            if (onItemClick != null) {
                onItemClick.onItemClick(view, index, getAdapterPosition());
            }
        }
    }



}
