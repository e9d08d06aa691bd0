/*
 * Renders deal products as cards, each with a title, an image, an optional struck-through regular
 * price, a sale price and a review count, and opens the product's link in the host activity's web
 * view on tap. onBindViewHolder reads every field from the Product at that position and uses the
 * three show helpers to decide which text views are visible. Hidden views are also cleared, so a
 * recycled card does not keep an earlier product's text. The holder forwards clicks by adapter
 * position to a handler made in onCreateViewHolder, which looks the product up in the same list.
 */
package com.android.sears.corenative.adapters.generic;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.modals.dealfeed.Product;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DealsCardAdapter extends RecyclerView.Adapter<DealsCardAdapter.ViewHolder> {
    public final Context context;
    private List<Product> mCardModalList;

    public DealsCardAdapter(List<Product> cardModals, Context context) {
        this.mCardModalList = cardModals;
        this.context = context;
    }

    @Override
    public DealsCardAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_card_deals, parent, false);
        ViewHolder holder = new ViewHolder(v, new ViewHolder.IMyViewHolderClicks() {
            @Override
            public void onItemClick(View caller, int position) {
                // The holder has already dropped NO_POSITION, so this lookup always indexes a
                // bound row.
                startDetails(context, mCardModalList.get(position));
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        return this.mCardModalList.size();
    }

    public void startDetails(Context context, Product elementDetails) {
        // Backslashes are stripped from the link before it is loaded, so a link written as a\/b
        // becomes a/b.
        String mPdpUrl = elementDetails.getLink().replace("\\","");
        ((MenuDrawerActivity) context).loadWebView(mPdpUrl);
    }

    /**
     * Returns true only when prices may be shown, the second argument is non-empty, and the two
     * strings differ ignoring case. For example, (true, "$20", "$15") gives true, while (true,
     * "$15", "$15") gives false.
     */
    boolean showRegularPrice(boolean isPriceVisible, String salesPrice, String listPrice) {
        return (isPriceVisible && (!salesPrice.equalsIgnoreCase("")) && (!salesPrice.equalsIgnoreCase(listPrice)));
    }
    /**
     * Returns true when prices may be shown and the sale price is non-empty.
     */
    boolean showSalePrice(boolean isPriceVisible, String salesPrice) {
        return (isPriceVisible && (!salesPrice.equalsIgnoreCase("")));
    }

    /**
     * Returns true for any non-empty text. The caller must rule out null first, as
     * onBindViewHolder does.
     */
    boolean showReviewCount(String reviews) {
        return (!reviews.equalsIgnoreCase(""));
    }

    @Override
    public void onBindViewHolder(final DealsCardAdapter.ViewHolder holder,final int position) {
        String materialDescription = mCardModalList.get(position).getDescriptionName();
        holder.mTitle.setText(Html.fromHtml(materialDescription));
        // Backslashes are removed from the image URL in the same way as from the click link,
        // before Picasso loads it into the card image.
        String imagePath = mCardModalList.get(position).getMainImageUrl().replace("\\","");
        Picasso.get()
                .load(imagePath)
                .into(holder.mImg);
        // Prices are hidden for a card whose mapped price indicator equals "8", compared ignoring
        // case. Any other value lets the price checks below run.
        boolean isPriceVisible = !mCardModalList.get(position).getMappedPriceIndicator().equalsIgnoreCase("8");
        String salesPrice=mCardModalList.get(position).getSalePrice();
        String cutPrice=mCardModalList.get(position).getRegularPrice();
        String revCount=mCardModalList.get(position).getNumReview();
        // The regular price is passed as the second argument, so it must be non-empty and differ
        // from the sale price to be shown. The strike-through flag is OR-ed into the view's
        // existing paint flags.
        if(showRegularPrice(isPriceVisible, cutPrice, salesPrice)) {
            holder.cutPrice.setText(cutPrice);
            holder.cutPrice.setPaintFlags(holder.cutPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.cutPrice.setVisibility(View.VISIBLE);
        } else {
            holder.cutPrice.setText("");
            holder.cutPrice.setVisibility(View.GONE);
        }
        if(showSalePrice(isPriceVisible, salesPrice)) {
            holder.salesPrice.setText(salesPrice);
            holder.salesPrice.setVisibility(View.VISIBLE);
        } else {
            holder.salesPrice.setText("");
            holder.salesPrice.setVisibility(View.GONE);
        }

        // The review count is wrapped in parentheses, so 12 is shown as (12). A null or empty
        // count hides the view.
        if(revCount!=null && showReviewCount(revCount)){
            holder.reviewCount.setText("("+revCount+")");
            holder.reviewCount.setVisibility(View.VISIBLE);
        } else {
            holder.reviewCount.setText("");
            holder.reviewCount.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView mImg;
        public TextView mTitle;
        public TextView cutPrice;
        public TextView salesPrice;
        public TextView reviewCount;
        public IMyViewHolderClicks mListener;

        public ViewHolder(View itemView, IMyViewHolderClicks listener) {
            super(itemView);
            this.mListener = listener;
            mTitle = (TextView) itemView.findViewById(R.id.txt_primary);
            mImg = (ImageView) itemView.findViewById(R.id.img_item);
            cutPrice = (TextView) itemView.findViewById(R.id.cutPrice);
            salesPrice = (TextView) itemView.findViewById(R.id.salePrice);
            reviewCount = (TextView) itemView.findViewById(R.id.reviewCount);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // A tap that arrives while the row has no adapter position, for example during
            // removal, is dropped before it can reach the list lookup.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            mListener.onItemClick(view, position);
        }

        public interface IMyViewHolderClicks {
            void onItemClick(View caller, int position);
        }
    }
}
