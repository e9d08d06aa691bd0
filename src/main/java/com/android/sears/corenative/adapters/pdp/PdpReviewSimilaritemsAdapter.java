/*
 * Shows a horizontal or vertical list of related products, each with a thumbnail, title, current
 * price and an optional struck-through regular price. Thumbnails are requested at 80 percent of
 * the screen size, measured once in the constructor. Tapping a row pops the current back stack
 * entry from the supplied FragmentManager, then opens the product detail screen for that item's
 * URL.
 */
package com.android.sears.corenative.adapters.pdp;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.modals.certona.Item;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PdpReviewSimilaritemsAdapter extends RecyclerView.Adapter<PdpReviewSimilaritemsAdapter.ViewHolder> {
    private ArrayList<Item> productList;
    /**
     * Must be a BaseActivity at click time, because onBindViewHolder casts it for showPdpScreen.
     */
    private Activity ctx;
    private int mReqImageWidth = 400;
    private int mReqImageHeight = 400;
    /**
     * Used only in the row click to pop the back stack before the new detail screen is shown.
     */
    FragmentManager manager;

    public PdpReviewSimilaritemsAdapter(Activity context, ArrayList<Item> products, FragmentManager manager) {
        this.productList = products;
        this.ctx = context;
        calculateImgWidthAndHeight();
        this.manager = manager;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView productName,regPrice,curPrice;
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_thumbnail);
            productName = itemView.findViewById(R.id.productName);
            // Titles are capped at two lines when the holder is created, so every recycled row
            // keeps the cap.
            productName.setMaxLines(2);
            curPrice = itemView.findViewById(R.id.curPrice);
            regPrice = itemView.findViewById(R.id.regPrice);
        }
    }

    @Override
    public PdpReviewSimilaritemsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pdp_reviews_youmayalso_like, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PdpReviewSimilaritemsAdapter.ViewHolder holder, int position) {
        final Item product = productList.get(position);
        String appendedImageUrl = Util.appendWidthHeightToImageUrl(product.getImage(), mReqImageWidth,
                mReqImageHeight);
        // Image width and height come from the screen measurement made in the constructor.
        Picasso.get().load(appendedImageUrl).into(holder.imageView);
        holder.productName.setText(product.getTitle());
        // Visibility is set in both branches because holders are recycled. Without the GONE
        // branch, a row with no strike price could keep a previous item's regular price.
        if (product.getStrikePrice() != null && !product.getStrikePrice().isEmpty()) {
            holder.regPrice.setVisibility(View.VISIBLE);
            holder.regPrice.setText("$" + product.getStrikePrice());
            // The flag is OR-ed into the existing paint flags, so other flags already on the view
            // are kept.
            holder.regPrice.setPaintFlags(holder.regPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.regPrice.setVisibility(View.GONE);
        }

        if (product.getPrice() != null && !product.getPrice().isEmpty()) {
            holder.curPrice.setText("$" + product.getPrice());
        } else {
            // Cleared explicitly so a recycled row does not show a price from an earlier item.
            holder.curPrice.setText("");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pop happens before showPdpScreen, so the new detail screen replaces the
                // current entry instead of stacking on top of it.
                manager.popBackStack();
                ProductDetailFragment.showPdpScreen((BaseActivity) ctx, "", product.getUrl(),
                        false, false);

            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is never replaced after construction, so the count follows whatever the
        // caller's list holds.
        return productList.size();
    }

    /**
     * calculate image width and height
     */
    private void calculateImgWidthAndHeight() {
        Display midDisplay = ctx.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        midDisplay.getSize(size);
        int deviceWidth = size.x;
        int deviceHeight = size.y;

        /**
         * decreasing by 20 percentage
         */
        mReqImageWidth = (int) Math.floor(deviceWidth * 0.80);
        mReqImageHeight = (int) Math.floor(deviceHeight * 0.80);
    }
}
