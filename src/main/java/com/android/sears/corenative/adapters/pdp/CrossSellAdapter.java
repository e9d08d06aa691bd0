/*
 * Binds a list of cross-sell products to product cards in a RecyclerView and keeps a running item
 * count, cnt, that it reports to an ItemSelectListener. Each bind fills the image, title,
 * quantity, selection or out-of-stock state, price views and ratings; prices go through
 * cosumeNewPriceNode first and then setMapIndData, which may copy those price views into the MAP
 * container and hide the originals. Selecting a card or raising a quantity, and some decreases,
 * only set isClickable to false and ask the listener for an availability check. Clicks on every
 * card are then ignored until the host calls handleInventoryCheckResponse, which re-enables clicks
 * and applies the change with the new stock flag. The first product is treated specially: the
 * constructor may preselect it, and updateCurrentItemOutOfStockStatus updates it later.
 */
package com.android.sears.corenative.adapters.pdp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.customviews.CustomSelectButton;
import com.android.sears.corenative.helpers.MapPricingIndicatorHelper;
import com.android.sears.corenative.modals.pdp.CrossSellProduct;
import com.android.sears.corenative.modals.pdp.MapDetails;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CrossSellAdapter extends RecyclerView.Adapter<CrossSellAdapter.CrossSellViewHolder> {

    /**
     * Held by reference, so selection, quantity and stock changes made here are written into the
     * caller's product objects.
     */
    private List<CrossSellProduct> crossSellProductList;
    /**
     * bindViews and onClick call this listener without a null check, so setOnItemSelectListener
     * must be called before the first bind or click.
     */
    private ItemSelectListener itemListener;
    private Context mContext;
    /**
     * Running total of selected quantities, changed by clicks and inventory responses. For
     * example, selecting an in-stock card with quantity 3 adds 3.
     */
    private int cnt = 0;
    /**
     * Maps an adapter position to its selected flag; a missing position reads as false. Callers of
     * getItemStateArray see it change live.
     */
    private SparseBooleanArray itemStateArray = new SparseBooleanArray();
    /**
     * One gate shared by all view holders. It is false while an availability check is pending, and
     * every card click is dropped until handleInventoryCheckResponse sets it back.
     */
    private boolean isClickable = true;
    /**
     * Static, so every adapter instance shares it, and each construction reloads it from assets.
     */
    private static Typeface boldFont;

    public CrossSellAdapter(List<CrossSellProduct> crossSellProductList, Context context) {
        this.crossSellProductList = crossSellProductList;
        // Reads element 0, so the list must not be empty. Position 0 starts selected in the state
        // array only when it is in stock and not an arrival-pickup item; cnt and the product's own
        // selected flag are not changed here.
        if (! (crossSellProductList.get(0).isOutOfStock() || Util.isArrivalPickup(crossSellProductList.get(0).getArrivalMethods())) ) {
            itemStateArray.put(0, true);
        }
        this.mContext = context;
        boldFont = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Bold.ttf");
    }

    public void setOnItemSelectListener(ItemSelectListener listener) {
        this.itemListener = listener;
    }

    /**
     * Returns the live array rather than a copy.
     */
    public SparseBooleanArray getItemStateArray() {
        return itemStateArray;
    }

    @Override
    public CrossSellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cross_sell_product_card, parent, false);
        return new CrossSellViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CrossSellViewHolder holder, int position) {
        holder.bindViews(crossSellProductList.get(position), mContext, position, holder);
    }

    @Override
    public int getItemCount() {
        return crossSellProductList.size();
    }

    /**
     * Called only from bindViews when the product has a price object. It sets the main price, the
     * struck-through regular price, the savings and the member price. It hides the "from" label
     * first, which showMemberPrice later relies on when it checks that label's visibility.
     */
    private void cosumeNewPriceNode(CrossSellProduct product, CrossSellViewHolder holder) {

        holder.mPrdPriceFromLBL.setVisibility(View.GONE);

        // An empty final-price display hides the main price rather than showing blank text.
        if (!TextUtils.isEmpty(product.getPrice().getFinalPriceDisplay())) {
            holder.mPrdPrice.setVisibility(View.VISIBLE);
            holder.mPrdPrice.setText(product.getPrice().getFinalPriceDisplay());
        } else {
            holder.mPrdPrice.setVisibility(View.GONE);
        }

        String sywPriceKMFormat = product.getPrice().getSywPriceDisplay();

        if (TextUtils.isEmpty(sywPriceKMFormat)) {
            sywPriceKMFormat = product.getPrice().getSywPriceDisplay();
        } else {
            // An unparsable or null SYW price falls back to zero, because the catch also takes the
            // NullPointerException that BigDecimal throws on null.
            BigDecimal finalPrice1 = null;
            try {
                finalPrice1 = new BigDecimal(product.getPrice().getSywPrice());
            } catch (Exception e) {
                finalPrice1 = new BigDecimal("0");
            }
            if (!TextUtils.isEmpty(product.getPrice().getSywPrice())) {
                BigDecimal finalPrice2 = null;
                try {
                    finalPrice2 = new BigDecimal(product.getPrice().getSywPrice());
                } catch (Exception e) {
                    finalPrice2 = new BigDecimal("0");
                }
                if (finalPrice1.compareTo(finalPrice2) > 0) {
                    sywPriceKMFormat = product.getPrice().getSywPriceDisplay();
                }
            }
        }
        // The member-price box is filled only when there are no MAP details; with MAP details,
        // setMapIndData hides that box anyway.
        if (product.getPrice().getMapDetails() == null) {
            showMemberPrice(sywPriceKMFormat, holder, product);
        }

        // With no savings text the savings view is hidden. It is also hidden when a SYW price
        // exists and the final label is absent or "Member Price"; otherwise its visibility is left
        // as it was.
        if (TextUtils.isEmpty(product.getPrice().getSavingsDisplay())) {
            holder.mPrdSavingsPercent.setVisibility(View.GONE);
        } else {
            if ((product.getPrice().getSywPrice() != null && (product.getPrice().getFinalPriceLabel() == null || product.getPrice().getFinalPriceLabel().equalsIgnoreCase("Member Price")))) {
                holder.mPrdSavingsPercent.setVisibility(View.GONE);
            }
        }
        // When a regular-price display exists and differs (ignoring case) from the final display,
        // the regular price is shown struck through under the main price. The main price is black
        // for a "Member Price" SYW label and in the clearance colour otherwise.
        if (!TextUtils.isEmpty(product.getPrice().getRegularPriceDisplay())) {
            holder.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.pdp_card_title));
            holder.mPrdPriceFromLBL.setTextColor(mContext.getResources().getColor(R.color.pdp_card_title));
            if (!(product.getPrice().getRegularPriceDisplay().equalsIgnoreCase(product.getPrice().getFinalPriceDisplay()))) {
                if (!TextUtils.isEmpty(product.getPrice().getSywLabel()) && product.getPrice().getSywLabel().equalsIgnoreCase("Member Price")) {
                    holder.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.black));
                } else {
                    holder.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.onClearance));
                }
                holder.mPrdPriceFromLBL.setTextColor(mContext.getResources().getColor(R.color.onClearance));
                holder.mPrdPrice.setTypeface(boldFont);
                holder.mPrdCutPrice.setVisibility(View.VISIBLE);
                holder.mPrdCutPrice.setText(product.getPrice().getRegularPriceDisplay());
                // OR-ing adds the strike-through bit and keeps the view's other paint flags. This
                // method never clears that bit; it only hides the view in the other branches.
                holder.mPrdCutPrice.setPaintFlags(holder.mPrdCutPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.mPrdCutPrice.setText(product.getPrice().getFinalPriceDisplay());
                holder.mPrdCutPrice.setVisibility(View.GONE);
                holder.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.pdp_card_title));
                holder.mPrdPrice.setTypeface(boldFont);
            }
        } else {
            // With no regular-price display the cut price is hidden and the main price keeps
            // whatever colour it already had.
            holder.mPrdCutPrice.setText(product.getPrice().getFinalPriceDisplay());
            holder.mPrdCutPrice.setVisibility(View.GONE);
            holder.mPrdCutPrice.setVisibility(View.GONE);
        }
    }
    /**
     * An empty or "0.00" member price hides the box. Otherwise the price is shown through the
     * dollar_for_from string, the main price turns black and the cut price is hidden.
     */
    private void showMemberPrice(String memberPrice, CrossSellViewHolder holder, CrossSellProduct product) {
        if (TextUtils.isEmpty(memberPrice) || memberPrice.equalsIgnoreCase("0.00")) {
            holder.mPrdMembersPayContainer.setVisibility(View.GONE);
        } else {
            holder.mPrdMembersPayContainer.setVisibility(View.VISIBLE);

            holder.mPrdMembersPayPrice.setText(mContext.getString(R.string.dollar_for_from, memberPrice));
            holder.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.Black));
            holder.mPrdCutPrice.setVisibility(View.GONE);
            // The regular-price row appears only when the "from" label and cut price are both
            // hidden, the final label is not "Member Price", and the final and regular price
            // strings match ignoring case. For example, final "19.99" and regular "19.99" with
            // label "Sale" show the row.
            if ((holder.mPrdPriceFromLBL.getVisibility() == View.GONE) && (holder.mPrdCutPrice.getVisibility() == View.GONE) && ((TextUtils.isEmpty(product.getPrice().getFinalPriceLabel()) || !product.getPrice().getFinalPriceLabel().equalsIgnoreCase("Member Price")) && product.getPrice().getFinalPrice().equalsIgnoreCase(product.getPrice().getRegularPrice()))) {
                holder.mPrdRegularprice.setVisibility(View.VISIBLE);
            }else{
                holder.mPrdRegularprice.setVisibility(View.GONE);
            }
            // The label is looked up inside the member box on each call rather than cached in the
            // holder.
            TextView memberPriceText = holder.mPrdMembersPayContainer.findViewById(R.id.memberpricetext);
            if (holder.mPrdPriceFromLBL.getVisibility() == View.VISIBLE) {
                holder.mPrdPriceFromLBL.setTextColor(mContext.getResources().getColor(R.color.Black));
                holder.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.Black));
                memberPriceText.setText(mContext.getString(R.string.membersPriceLbl) + "from");
            } else {
                memberPriceText.setText(mContext.getString(R.string.membersPriceLbl));

            }
        }
    }

    /**
     * With MAP details, the main and cut price texts, paint flags and colours are copied into the
     * MAP container, and the originals, savings and member box are hidden. setMapCutPrice then
     * applies the helper's JSON flags. When both priceStory and display are null, the code "R" is
     * passed to the helper. A JSONException is only logged and leaves the views in whatever state
     * they had reached.
     */
    private void setMapIndData(CrossSellProduct product, CrossSellViewHolder holder) {
        MapDetails mapDetails = product.getPrice().getMapDetails();
        if (mapDetails != null) {
            String displayFormat = mapDetails.getSetting();
            String priceDispalyCode = mapDetails.getPriceStory();
            String displayMessage = mapDetails.getDisplay();
            if (priceDispalyCode == null && displayMessage == null) {
                priceDispalyCode = "R";
            }
            MapPricingIndicatorHelper mapPricingIndicatorHelper = new MapPricingIndicatorHelper(priceDispalyCode, displayFormat);
            TextView mapCutPrdPrice = (TextView) holder.mMapPriceContainer.findViewById(R.id.mapcutprdPrice);
            TextView mapPrdPrice = (TextView) holder.mMapPriceContainer.findViewById(R.id.mapprdprice);
            try {
                JSONObject mapdata = mapPricingIndicatorHelper.getMapValues();
                holder.mMapPriceContainer.setVisibility(View.VISIBLE);
                // Defaults before the JSON flags run: regular price hidden, sale price shown.
                mapCutPrdPrice.setVisibility(View.GONE);
                mapPrdPrice.setVisibility(View.VISIBLE);
                // Copying must happen before setMapCutPrice so that its strike-through and
                // visibility flags override the copied state and are not overwritten by it.
                mapCutPrdPrice.setPaintFlags(holder.mPrdCutPrice.getPaintFlags());
                mapPrdPrice.setPaintFlags(holder.mPrdPrice.getPaintFlags());

                mapCutPrdPrice.setTextColor(holder.mPrdCutPrice.getCurrentTextColor());
                mapPrdPrice.setTextColor(holder.mPrdPrice.getCurrentTextColor());

                holder.mPrdCutPrice.setVisibility(View.GONE);
                holder.mPrdPrice.setVisibility(View.GONE);
                holder.mPrdSavingsPercent.setVisibility(View.GONE);

                holder.mPrdMembersPayContainer.setVisibility(View.GONE);

                mapCutPrdPrice.setText(holder.mPrdCutPrice.getText());
                mapPrdPrice.setText(holder.mPrdPrice.getText());
                setMapCutPrice(mapdata, mapCutPrdPrice, mapPrdPrice, holder);
                // A null display on the MAP details falls back to the JSON "displayMessage". A
                // non-empty display from the details is shown as is, and an empty one hides the
                // message.
                if (displayMessage == null) {
                    holder.mPrdMapPrice.setVisibility(View.GONE);
                    if (mapdata.has("displayMessage")) {
                        displayMessage = mapdata.get("displayMessage").toString();
                        if (!displayMessage.equalsIgnoreCase("")) {
                            holder.mPrdMapPrice.setText(displayMessage);
                            holder.mPrdMapPrice.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (!displayMessage.equalsIgnoreCase("")) {
                    holder.mPrdMapPrice.setText(displayMessage);
                    holder.mPrdMapPrice.setVisibility(View.VISIBLE);
                } else {
                    holder.mPrdMapPrice.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Without MAP details both MAP views are hidden, so a recycled holder does not keep
            // the previous product's MAP price.
            holder.mPrdMapPrice.setVisibility(View.GONE);
            holder.mMapPriceContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Each flag counts only when its string form equals "true" or "false" exactly; a missing key
     * leaves that view as it is. The regular price loses its strike-through unless the flag is
     * "true", but the sale price only changes on an explicit "true" or "false".
     * clickToSeePriceLink runs after the show flags and hides both prices and the container
     * whatever they said. For example, {"showRegularPrice":"true","strikeThroughRegular":"true"}
     * shows the regular price struck through.
     */
    private void setMapCutPrice(JSONObject mdata, TextView mapCutPrdPrice, TextView mapPrdPrice,CrossSellViewHolder holder) throws JSONException {
        if (mdata != null) {
            if (mdata.has("strikeThroughRegular") && mdata.get("strikeThroughRegular").toString().equals("true")) {
                mapCutPrdPrice.setPaintFlags(mapCutPrdPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                mapCutPrdPrice.setPaintFlags(mapCutPrdPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
            if (mdata.has("strikeThroughSale") && mdata.get("strikeThroughSale").toString().equals("true")) {
                mapPrdPrice.setPaintFlags(mapPrdPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            if (mdata.has("strikeThroughSale") && mdata.get("strikeThroughSale").toString().equals("false")) {
                mapPrdPrice.setPaintFlags(mapPrdPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
            if (mdata.has("showRegularPrice") && mdata.get("showRegularPrice").toString().equals("true")) {
                mapCutPrdPrice.setVisibility(View.VISIBLE);
            }
            if (mdata.has("showSalePrice") && mdata.get("showSalePrice").toString().equals("true")) {
                mapPrdPrice.setVisibility(View.VISIBLE);
            }


            if (mdata.has("showSalePrice") && mdata.get("showSalePrice").toString().equals("false")) {
                mapPrdPrice.setVisibility(View.GONE);
            }
            if (mdata.has("clickToSeePriceLink") && mdata.get("clickToSeePriceLink").toString().equals("true")) {
                mapCutPrdPrice.setVisibility(View.GONE);
                mapPrdPrice.setVisibility(View.GONE);
                holder.mMapPriceContainer.setVisibility(View.GONE);
            }
            // When the regular price is not shown, the sale price drops its copied colour and uses
            // the card-title colour.
            if (mdata.has("showRegularPrice") && mdata.get("showRegularPrice").toString().equals("false")) {
                if (mapCutPrdPrice.getVisibility() == View.GONE) {
                    mapPrdPrice.setTextColor(ContextCompat.getColor(mContext, R.color.pdp_card_title));
                }
            }
        }
    }

    private void showRatings(CrossSellProduct product, CrossSellViewHolder holder) {
        // The rating string goes through Float.parseFloat, which throws on non-numeric text that
        // is not caught here. Only a rating above zero shows the stars and the review count.
        if(product.getRating()!= null  && Float.parseFloat(product.getRating()) > 0){
            holder.ratingReviewContainer.setVisibility(View.VISIBLE);
            holder.ratingBar.setRating(Float.parseFloat(product.getRating()));
            holder.tvReviewCount.setText(String.format(mContext.getString(R.string.review_count), product.getNumReview()));
        } else {
            holder.ratingReviewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Assumes the progress drawable is a LayerDrawable with at least three layers. Layers 1 and 2
     * get a colour chosen by the store-name constant, and layer 0 gets greyColor. For any other
     * store name voteColor stays 0, a fully transparent colour value.
     */
    private void setRatingBar(RatingBar ratingBar){
        LayerDrawable ratingBarFill=(LayerDrawable)ratingBar.getProgressDrawable();
        int voteColor = 0;
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")){
            voteColor = Color.parseColor("#337AB7");
        }else if(AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA")){
            voteColor = Color.parseColor("#ED1906");
        }
        int greyColor = Color.parseColor("#BCBCBC");

        ratingBarFill.getDrawable(2).setColorFilter(voteColor, PorterDuff.Mode.SRC_ATOP);
        ratingBarFill.getDrawable(1).setColorFilter(voteColor, PorterDuff.Mode.SRC_ATOP);
        ratingBarFill.getDrawable(0).setColorFilter(greyColor, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Looks up its views once per inflated card and handles clicks on the whole card, the select
     * checkbox and the quantity buttons, dispatching on the clicked view's id.
     */
    public class CrossSellViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivProduct;
        TextView tvTitle, tvQty, tvReviewCount, tvOos;
        LinearLayout ratingReviewContainer, mainContainer;
        RatingBar ratingBar;

        TextView mPrdPrice;
        TextView mPrdCutPrice;
        TextView mPrdSavingsPercent;
        TextView mPrdMapPrice;
        TextView mPrdMembersPayPrice;
        TextView mPrdPriceFromLBL;
        TextView mPrdRegularprice;
        LinearLayout mPrdMembersPayContainer, mPrdPriceContainer;
        LinearLayout mMapPriceContainer;

        LinearLayout quantityIncDecContainer;
        EditText editTextQty;
        Button btnIncQty, btnDecQty;
        CustomSelectButton customSelectButton;

        public CrossSellViewHolder(View itemView) {
            super(itemView);
            // The holder is stored as the item view's tag so it can be recovered from the view.
            itemView.setTag(this);
            itemView.setOnClickListener(this);
            ivProduct = (ImageView)itemView.findViewById(R.id.iv_product);
            tvTitle = (TextView)itemView.findViewById(R.id.tv_title);

            mMapPriceContainer = itemView.findViewById(R.id.mappricecontainer);
            mPrdPrice = itemView.findViewById(R.id.prdPrice);
            mPrdCutPrice = itemView.findViewById(R.id.prdCutPrice);
            mPrdSavingsPercent = itemView.findViewById(R.id.prdSavingsPercent);
            mPrdMapPrice = itemView.findViewById(R.id.mapPrice);
            mPrdMembersPayContainer = itemView.findViewById(R.id.membersPayContainer);
            mPrdMembersPayPrice = itemView.findViewById(R.id.membersPayPrice);
            mPrdRegularprice = itemView.findViewById(R.id.reg_price);
            mPrdPriceContainer = itemView.findViewById(R.id.prdPriceContainer);
            mPrdPriceFromLBL = itemView.findViewById(R.id.from);

            tvReviewCount  = (TextView)itemView.findViewById(R.id.review_count);
            tvQty = (TextView)itemView.findViewById(R.id.tv_qty);
            tvOos = (TextView)itemView.findViewById(R.id.tv_oos);

            ratingReviewContainer= (LinearLayout) itemView.findViewById(R.id.ll_rating_review_container);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);

            mainContainer = (LinearLayout) itemView.findViewById(R.id.ll_main_container);
            quantityIncDecContainer = (LinearLayout) itemView.findViewById(R.id.quantity_inc_dec);
            editTextQty = (EditText) itemView.findViewById(R.id.quantity);
            // A placeholder until bindViews writes the product's real quantity.
            editTextQty.setText("1");
            btnIncQty = (Button) itemView.findViewById(R.id.btn_increase);
            btnIncQty.setOnClickListener(this);
            btnDecQty = (Button) itemView.findViewById(R.id.btn_decrease);
            btnDecQty.setOnClickListener(this);

            customSelectButton = (CustomSelectButton) itemView.findViewById(R.id.btn_select);
            // The listener goes on the checkbox inside the custom button, so the click arrives
            // with the checkbox's id and matches the first case in onClick.
            customSelectButton.getmCheckBox().setOnClickListener(this);
            itemView.setOnClickListener(this);

            // The stars are tinted once per inflated card, not on every bind.
            setRatingBar(ratingBar);

        }

        @Override
        public void onClick(View view) {
            // When the gate is closed the method returns before reaching onItemSelected, so no
            // count is reported for dropped clicks.
            int adapterPosition = getAdapterPosition();
            if (!isClickable){
                return;
            }
            switch (view.getId()){
                // An unselected card is not selected here: the click starts an inventory check
                // with action 0, and handleItemSelect finishes the work. A selected card is
                // deselected at once and its quantity leaves cnt; for example, quantity 3 with cnt
                // 5 leaves cnt at 2.
                case R.id.checkbox:
                    if (!itemStateArray.get(adapterPosition, false)) {
                        //check inventory call and if success make selected
                        isClickable = false;
                        itemListener.checkItemAvailibility(adapterPosition, 0);
                    } else {
                        crossSellProductList.get(adapterPosition).setSelected(false);
                        customSelectButton.updateSelectStatus(false, adapterPosition);
                        itemStateArray.put(adapterPosition, false);
                        if (crossSellProductList.get(adapterPosition).getQty() > 1)
                        cnt -= crossSellProductList.get(adapterPosition).getQty();
                        else
                        cnt -= 1;
                    }
                    break;
                // An out-of-stock product returns with no check and no count report. The text
                // field goes up right away, for example "2" to "3", but the product quantity
                // changes only in handleItemIncrement. If the text does not parse, the catch
                // reports a plain card click instead.
                case R.id.btn_increase:
                    try {
                        if(crossSellProductList.get(adapterPosition).isOutOfStock()){
                            return;
                        }
                        int qty = Integer.parseInt(editTextQty.getText().toString())+1;
                        editTextQty.setText(String.valueOf(qty));

                        isClickable = false;
                        itemListener.checkItemAvailibility(adapterPosition, 1);
                    } catch (Exception e){
                        e.printStackTrace();
                        itemListener.onItemClicked(view, adapterPosition);
                    }
                    break;
                // A product quantity of 1 returns early. Otherwise the text field and the product
                // quantity drop by one while above 1. An out-of-stock product still above 1 is
                // rechecked with action 2; otherwise a selected card takes one off cnt, so
                // quantity 3 to 2 lowers cnt by 1.
                case R.id.btn_decrease:
                    try {
                        if(crossSellProductList.get(adapterPosition).getQty() == 1){
                            return;
                        }
                        int qty = Integer.parseInt(editTextQty.getText().toString());

                        if(qty > 1){
                            qty--;
                            editTextQty.setText(String.valueOf(qty));
                            crossSellProductList.get(adapterPosition).setQty(String.valueOf(qty));
                        }

                        if(crossSellProductList.get(adapterPosition).isOutOfStock() && qty > 1){
                            isClickable = false;
                            itemListener.checkItemAvailibility(adapterPosition, 2);
                        } else if(crossSellProductList.get(adapterPosition).isSelected()){
                            cnt--;
                        }

                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                    //All product cards click
                default:
                    // Any other clicked view, the card itself, goes to the host as an item click.
                    itemListener.onItemClicked(view, adapterPosition);
                    break;
            }
            // Reported after every handled click, including those that only started a check, so
            // the count may not yet include the pending change.
            itemListener.onItemSelected(cnt);
        }

        /**
         * resize(300, 0) scales the image to 300 pixels wide and keeps its aspect ratio.
         */
        private void bindViews(CrossSellProduct product, Context context, int position, CrossSellViewHolder holder){
            Picasso.get().load(product.getMainImageUrl()).resize(300,0).into(ivProduct);

           // Four stock and selection cases. In stock and selected: marked and shown checked. Out
           // of stock and selected: unmarked and the button hidden behind the out-of-stock label,
           // while the product keeps its selected flag. Out of stock only: unmarked and unchecked.
           // In stock and unselected: shown unchecked, with the state-array entry left as it was.
           if (!product.isOutOfStock() && product.isSelected()) {
                itemStateArray.put(position, true);
                customSelectButton.updateSelectStatus(true, position);
                customSelectButton.setVisibility(View.VISIBLE);
                tvOos.setVisibility(View.GONE);
            } else if(product.isOutOfStock() && product.isSelected()){
               itemStateArray.put(position, false);
               customSelectButton.setVisibility(View.GONE);
               tvOos.setVisibility(View.VISIBLE);
           } else if (product.isOutOfStock()) {
                itemStateArray.put(position, false);
                customSelectButton.updateSelectStatus(false, position);
                customSelectButton.setVisibility(View.GONE);
                tvOos.setVisibility(View.VISIBLE);
            } else {
                customSelectButton.updateSelectStatus(false, position);
                customSelectButton.setVisibility(View.VISIBLE);
                tvOos.setVisibility(View.GONE);
            }

            tvTitle.setText(product.getDescriptionName());
            // Overwrites the constructor's "1" and any text left from a previous product on a
            // recycled holder.
            editTextQty.setText(String.valueOf(product.getQty()));
            // Reports the current count on every bind.
            itemListener.onItemSelected(cnt);

            // Without a price object the price views are not touched.
            if(product.getPrice() != null){
                // The order is required: setMapIndData copies the texts, colours and flags that
                // cosumeNewPriceNode has just set.
                cosumeNewPriceNode(product, holder);
                setMapIndData(product, holder);
            }
            showRatings(product, holder);


        }
    }

    /**
     * checkItemAvailibility uses action 0 for select, 1 for increment and 2 for decrement. The
     * host must answer through handleInventoryCheckResponse with the same position and action, or
     * card clicks stay disabled.
     */
    public interface ItemSelectListener {
        void onItemSelected(int count);

        void onItemClicked(View v, int position);

        void checkItemAvailibility(int position, int actionType);

    }

    //This function is called with the response of the inventory check service
    public void handleInventoryCheckResponse(int position, final boolean isOOS, final int actionType){
        // Clicks are re-enabled before anything else, whatever the outcome, and the stock flag is
        // stored on the product. An unknown action type does only these two steps. No adapter
        // change is notified and onItemSelected is not called here, so cards reflect the result
        // only when rebound.
        isClickable = true;
        crossSellProductList.get(position).setOutOfStock(isOOS);
        switch (actionType){
            case 0:
                handleItemSelect(position, isOOS);
                break;
            case 1:
                handleItemIncrement(position, isOOS);
                break;
            case 2:
                handleItemDecrement(position, isOOS);
                break;
        }
    }

    /**
     * Out of stock: the card is unmarked and deselected, and its quantity comes off cnt only if it
     * was selected with a quantity other than 1. In stock: the card is marked and selected, and
     * its quantity is added to cnt; for example, quantity 4 adds 4.
     */
    private void handleItemSelect(int position, boolean isOos){
        if(isOos){
            itemStateArray.put(position, false);
            if (crossSellProductList.get(position).isSelected() && crossSellProductList.get(position).getQty() != 1)
            cnt -= crossSellProductList.get(position).getQty();
            crossSellProductList.get(position).setSelected(false);
        } else {
            itemStateArray.put(position, true);
            crossSellProductList.get(position).setSelected(true);
            if (crossSellProductList.get(position).getQty() == 1)
            cnt += 1;
            else
            cnt += crossSellProductList.get(position).getQty();

        }
    }

    /**
     * The product quantity goes up by one in each case except out of stock, selected with quantity
     * 1, where nothing changes. Out of stock and selected with another quantity, the old quantity
     * comes off cnt before the increase. In stock and selected, cnt goes up by one; for example,
     * quantity 2 becomes 3 and cnt rises by 1.
     */
    private void handleItemIncrement(int position, boolean isOos){
        if(isOos){
            //If this item is already selected and out of stock
            if(crossSellProductList.get(position).isSelected()){
                if (crossSellProductList.get(position).getQty() != 1) {
                    cnt -= crossSellProductList.get(position).getQty();

                    int qty = crossSellProductList.get(position).getQty();
                    qty++;
                    crossSellProductList.get(position).setQty(String.valueOf(qty));
                }
            } else{
            int qty = crossSellProductList.get(position).getQty();
            qty++;
            crossSellProductList.get(position).setQty(String.valueOf(qty));
            }
        } else {
            if(crossSellProductList.get(position).isSelected()){
                int qty = crossSellProductList.get(position).getQty();
                qty++;
                crossSellProductList.get(position).setQty(String.valueOf(qty));
                cnt++;
            } else{
            int qty = crossSellProductList.get(position).getQty();
            qty++;
            crossSellProductList.get(position).setQty(String.valueOf(qty));
            }
        }
    }

    /**
     * onClick has already lowered the product quantity. This only acts when the product is now in
     * stock and selected, and then adds its current quantity to cnt.
     */
    private void handleItemDecrement(int position, boolean isOos){
        if(!isOos){
            if(crossSellProductList.get(position).isSelected()){
                cnt += crossSellProductList.get(position).getQty();
            }
        }
    }

    /**
     * Applies to position 0 only. In stock: the product is selected and marked, and its quantity
     * is added to cnt, with at least 1 added. Out of stock: it is deselected and unmarked, and cnt
     * is left unchanged.
     */
    public void updateCurrentItemOutOfStockStatus(boolean outOfStock){
        crossSellProductList.get(0).setOutOfStock(outOfStock);
        if (!outOfStock){
            crossSellProductList.get(0).setSelected(true);
            itemStateArray.put(0, true);
            if (crossSellProductList.get(0).getQty() > 1)
            cnt += crossSellProductList.get(0).getQty();
            else
            cnt += 1;
        } else {
            crossSellProductList.get(0).setSelected(false);
            itemStateArray.put(0, false);
        }
    }

}
