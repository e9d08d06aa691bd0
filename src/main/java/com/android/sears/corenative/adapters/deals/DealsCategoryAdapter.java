/*
 * Binds a list of deals into RecyclerView cards and can add one footer row holding "view more" and
 * "back to top" buttons. The footer's presence and its two buttons depend on two flags, which
 * setButtonVisiblity derives from the list size and totalCount and which setBackToTopButtonValue
 * can override. getItemCount and getItemViewType read the same flags, so position dealsList.size()
 * is the footer only when at least one button is shown. Card taps and footer taps go to an
 * INotifyClick, which must be registered through setNotifyClickListener before any click. getIndex
 * gives the start and end of the next page of up to 20 deals.
 */
package com.android.sears.corenative.adapters.deals;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.components.Dialog;
import com.android.sears.corenative.helpers.MapPricingIndicatorHelper;
import com.android.sears.corenative.modals.deals.Deal;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DealsCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {

    /**
     * Receives card taps with their Deal and footer taps with a null Deal; it must be set before
     * any click, since no click handler checks it for null.
     */
    INotifyClick notifyClick;
    Context context;
    /**
     * Requested image size in pixels; the constructor replaces these defaults.
     */
    int imgWidth = 150;
    int imgHeight = 150;
    /**
     * Holds the caller's list object itself rather than a copy, so deals the caller adds to that
     * list are seen on the next refresh.
     */
    ArrayList<Deal> dealsList = new ArrayList<>();
    /**
     * True when the loaded size equals totalCount; the footer row is dropped only when this and
     * mHideBackToTop are both true.
     */
    private boolean mHideViewMore = false;
    private boolean mHideBackToTop = false;
    /**
     * Total deals available; setButtonVisiblity compares it to the list size, and getIndex uses it
     * to cap the next page's end.
     */
    int totalCount;
    /**
     * View types: one for a deal card and one for the footer row.
     */
    public static final int TYPE_NORMAL_UI = 0;
    public static final int TYPE_VIEW_MORE_UI = 1;
    /**
     * Result of the last MAP helper lookup, overwritten each time a card with MAP data is bound.
     */
    private JSONObject mapPricing;

    public DealsCategoryAdapter(Context context, int imgWidth, int imgHeight, ArrayList<Deal> dealsList, int totalCount) {

        this.context = context;
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
        this.dealsList = dealsList;
        this.totalCount = totalCount;
        // Sets the footer flags from the initial list size and totalCount, so the first bind uses
        // them.
        setButtonVisiblity();
    }

    /**
     * Takes the new totalCount and recomputes the footer flags; the list itself is still the one
     * given to the constructor, so the caller must have changed that list in place.
     */
    public void updateData(ArrayList<Deal> dealsList, int totalCount) {
        this.totalCount = totalCount;
        notifyDataSetChanged();
        setButtonVisiblity();
    }


    /**
     * Both layouts register this adapter as click listener, but onClick only handles the two
     * footer buttons.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if(viewType == TYPE_NORMAL_UI){
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(R.layout.deals_item_layout, parent, false);
            view.findViewById(R.id.deals_see_details_text).setOnClickListener(this);
            viewHolder = new ItemViewHolder(view);
        } else {
            LayoutInflater viewMoreLayoutInflater = LayoutInflater.from(context);
            View viewMoreView = viewMoreLayoutInflater.inflate(R.layout.search_view_more, parent, false);
            viewMoreView.findViewById(R.id.btn_back_to_top).setOnClickListener(this);
            viewMoreView.findViewById(R.id.btn_view_more).setOnClickListener(this);
            viewHolder = new BottomBarViewHolder(viewMoreView);
        }
        return viewHolder;
    }

    /**
     * Back to top is hidden only when the list is empty, while view more is hidden exactly when
     * size equals totalCount, since the second check overwrites the first. For example, 20 of 45
     * loaded shows both buttons, and 45 of 45 shows only back to top. A null list leaves both
     * shown.
     */
    private void setButtonVisiblity() {
        if (dealsList != null && dealsList.size() == 0) {
            mHideViewMore = true;
            mHideBackToTop = true;
        } else {
            mHideViewMore = false;
            mHideBackToTop = false;
        }
        if(dealsList != null && dealsList.size() == totalCount) {
            mHideViewMore = true;
        } else {
            mHideViewMore = false;
        }
    }

    /**
     * Overrides the computed back-to-top flag; with view more also hidden this removes the footer
     * row from the item count.
     */
    public void setBackToTopButtonValue(Boolean flag) {
        mHideBackToTop = flag;
        notifyDataSetChanged();
    }

    /**
     * Positions below the list size are deal cards, and the single position after them is the
     * footer.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (position < dealsList.size()) {
           final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            final Deal deal = dealsList.get(position);

            // Every bind sets a new listener that captures the deal for this position, so a
            // recycled card never reports a deal from an earlier bind.
            itemViewHolder.dealsCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyClick.onItemClick(v, deal);
                }
            });

            // The description is parsed as HTML, so markup in it is rendered and not shown
            // literally.
            if(deal.getDescriptionName() != null){
                itemViewHolder.description.setText(Html.fromHtml(deal.getDescriptionName()));
                itemViewHolder.description.setVisibility(View.VISIBLE);
            }else{
                itemViewHolder.description.setVisibility(View.GONE);
            }

            // The message view shows only when the dealDisplay entry "message" is non-empty; it is
            // hidden in all other cases.
            if (deal.getDealDisplay() != null) {
                String message  = (String)deal.getDealDisplay().get("message");

                if (!TextUtils.isEmpty(message)) {
                    itemViewHolder.dealDisplayMessage.setVisibility(View.VISIBLE);
                    itemViewHolder.dealDisplayMessage.setText(message);
                }else{
                    itemViewHolder.dealDisplayMessage.setVisibility(View.GONE);
                }
            }else{
                itemViewHolder.dealDisplayMessage.setVisibility(View.GONE);
            }

            // The URL gets the requested width and height, but Picasso then scales the bitmap to
            // half the width with height 0, which keeps the aspect ratio; with imgWidth 150 the
            // image is 75 px wide.
            String proddetailsImage = deal.getMainImageUrl();
            proddetailsImage = Util.appendWidthHeightToImageUrl(proddetailsImage, imgWidth, imgHeight);

            Picasso.get().load(proddetailsImage).resize(imgWidth/2, 0).into(itemViewHolder.productImg);
            itemViewHolder.salePrice.setText(Util.getFormattedPrice(deal.getSalePrice()));
            itemViewHolder.salePrice.setVisibility(View.VISIBLE);
            // Recycled views may carry strikes from a MAP bind, so both prices are unstruck and
            // the sale colour is set again before any strikes are applied.
            itemViewHolder.salePrice.setPaintFlags(itemViewHolder.salePrice.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
            itemViewHolder.savingPrice.setPaintFlags(itemViewHolder.savingPrice.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
            itemViewHolder.salePrice.setTextColor(ContextCompat.getColor(context,R.color.red_color));
            if(deal.getRegularPrice() != null) {
                itemViewHolder.cutPrice.setText(Util.getFormattedPrice(deal.getRegularPrice()));
                itemViewHolder.cutPrice.setPaintFlags(itemViewHolder.cutPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                itemViewHolder.cutPrice.setText("");
            }

            // A null or empty rating becomes "0" and a text that cannot be parsed becomes null;
            // both hide the bar. A value such as "4.5" shows 4.5 stars.
            Float rating = null;
            try {
                rating = Float.parseFloat((deal.getRating()!=null && !deal.getRating().toString().isEmpty())? deal.getRating().toString() : "0");
            } catch(Exception e) {
                rating = null;
            }
            if((rating != null) && (rating != 0.0f)) {
                itemViewHolder.rating.setRating(rating);
                itemViewHolder.rating.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.rating.setVisibility(View.GONE);
            }

            // Without a savings value the regular (crossed-out) price is hidden together with the
            // savings text, even when a regular price was set just above.
            if(deal.getSavings() == null || "".equals(deal.getSavings())) {
                itemViewHolder.savingPrice.setVisibility(View.GONE);
                itemViewHolder.cutPrice.setVisibility(View.GONE);
            }else {
                itemViewHolder.savingPrice.setText(String.format(context.getString(R.string.deals_saving), deal.getSavings()));
                itemViewHolder.savingPrice.setVisibility(View.VISIBLE);
                itemViewHolder.cutPrice.setVisibility(View.VISIBLE);
            }


            // The details link appears when either text exists; its click joins both with "\r\n"
            // when both are present, otherwise it uses the one that exists, and shows the result
            // in a dialog.
            if ((deal.getExtraDescription() != null) || (deal.getBonusMemberMessaging() != null)) {
                itemViewHolder.seeDetails.setVisibility(View.VISIBLE);

                itemViewHolder.seeDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String details = "";
                        String extraDescription = deal.getExtraDescription();
                        String bonusMemberMessagingText = deal.getBonusMemberMessaging();

                        if ((extraDescription != null) && (bonusMemberMessagingText != null)) {
                            details = extraDescription + "\r\n" + bonusMemberMessagingText;
                        } else if ((extraDescription == null) && (bonusMemberMessagingText != null)) {
                            details = bonusMemberMessagingText;
                        } else if ((extraDescription != null && bonusMemberMessagingText == null)) {
                            details = extraDescription;
                        }
                        displayOfferView(details);
                    }
                });
            } else {
                itemViewHolder.seeDetails.setVisibility(View.GONE);
            }



            // MAP discount Labels

            if (deal.getMappedPriceInd() != null) {
                // The helper runs only when the story is non-null and non-empty; otherwise the MAP
                // views keep what earlier steps of this bind set.
                String mapPriceStory;
                mapPriceStory = deal.getMapPriceStory();
                String mapDisplayText = deal.getMapDisplay();
                if (deal.getMapPriceStory() == null)
                    mapPriceStory = "R";
                if (deal.getMapPriceStory() != null) {
                    if (!deal.getMapPriceStory().equalsIgnoreCase("")) {
                        MapPricingIndicatorHelper mapPricingIndicatorHelper = new MapPricingIndicatorHelper(mapPriceStory, deal.getMappedPriceInd());

                            try {
                                // All price views and the MAP label are hidden first, so only what
                                // the helper's flags turn back on stays visible. Each flag counts
                                // only when its text equals "true".
                                mapPricing = mapPricingIndicatorHelper.getMapValues();
                                itemViewHolder.cutPrice.setVisibility(View.GONE);
                                itemViewHolder.salePrice.setVisibility(View.GONE);
                                itemViewHolder.savingPrice.setVisibility(View.GONE);
                                itemViewHolder.mapPriceView.setVisibility(View.GONE);
                                if (mapPricing != null) {
                                    // The regular price is struck for "true" and unstruck for any
                                    // other value or a missing key.
                                    if ((mapPricing.has("strikeThroughRegular")) && (mapPricing.get("strikeThroughRegular").toString().equals("true"))) {
                                        itemViewHolder.cutPrice.setPaintFlags(itemViewHolder.cutPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    } else {
                                        itemViewHolder.cutPrice.setPaintFlags(itemViewHolder.cutPrice.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
                                    }
                                    // The sale strike is set only for "true" and cleared only for
                                    // "false". Any other value leaves the sale price unstruck, as
                                    // set earlier in this bind.
                                    if ((mapPricing.has("strikeThroughSale")) && (mapPricing.get("strikeThroughSale").toString().equals("true"))) {
                                        itemViewHolder.salePrice.setPaintFlags(itemViewHolder.salePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                        itemViewHolder.savingPrice.setPaintFlags(itemViewHolder.savingPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    }
                                    if ((mapPricing.has("strikeThroughSale")) && (mapPricing.get("strikeThroughSale").toString().equals("false"))) {
                                        itemViewHolder.salePrice.setPaintFlags(itemViewHolder.salePrice.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
                                        itemViewHolder.savingPrice.setPaintFlags(itemViewHolder.savingPrice.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
                                    }
                                    // showSalePrice reveals the sale price together with the
                                    // savings text, so they always show as a pair here.
                                    if ((mapPricing.has("showRegularPrice")) && (mapPricing.get("showRegularPrice").toString().equals("true"))) {
                                        itemViewHolder.cutPrice.setVisibility(View.VISIBLE);
                                    }
                                    if ((mapPricing.has("showSalePrice")) && (mapPricing.get("showSalePrice").toString().equals("true"))) {
                                        itemViewHolder.salePrice.setVisibility(View.VISIBLE);
                                        itemViewHolder.savingPrice.setVisibility(View.VISIBLE);
                                    }
                                }
                                // display text for clicklabels and text labels
                                if (mapDisplayText == null) {
                                    if (mapPricing.has("displayMessage")) {
                                            itemViewHolder.mapPriceView.setText(mapPricing.get("displayMessage").toString());
                                            itemViewHolder.mapPriceView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // indicator 7 does not show the map display text
                                    if (Integer.parseInt(deal.getMappedPriceInd()) != 7) {
                                        itemViewHolder.mapPriceView.setText(mapDisplayText);
                                        itemViewHolder.mapPriceView.setVisibility(View.VISIBLE);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                    }
                }
        } else {

                itemViewHolder.mapPriceView.setVisibility(View.GONE);
            }
        } else {

            // Footer row: each button's visibility follows its flag, with no dependence on this
            // position.
            BottomBarViewHolder bottomBarViewHolder = (BottomBarViewHolder) holder;

            if (mHideViewMore) {
                bottomBarViewHolder.mBtnViewMore.setVisibility(View.GONE);
            } else {
                bottomBarViewHolder.mBtnViewMore.setVisibility(View.VISIBLE);
           }

            if (mHideBackToTop) {
                bottomBarViewHolder.mBtnBackToTop.setVisibility(View.GONE);
            } else {
                bottomBarViewHolder.mBtnBackToTop.setVisibility(View.VISIBLE);
            }

        }
    }


    /**
     * Shows the details text as HTML in a dialog titled "Details". The context must be a
     * BaseActivity because its fragment manager hosts the dialog, and a null text shows nothing.
     */
    public void displayOfferView(String dealDetails) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.pdp_sepcial_offers_dialog, null);

            if ((dealDetails != null)) {
                TextView content = (TextView)layout.findViewById(R.id.contents_text_view);
                content.setText(Html.fromHtml(dealDetails));
                Dialog dialog = new Dialog();
                dialog.initDialog(Dialog.DIALOG_TYPE.LAYER, layout, "Details");
                dialog.show(((BaseActivity) context).getFragmentManager(), "Details Dialog");
            }
    }


    /**
     * When both footer flags are true no footer position exists, so every position is a card.
     */
    @Override
    public int getItemViewType(int position) {
        if (mHideViewMore && mHideBackToTop) {
            return TYPE_NORMAL_UI;
        } else {
            if (position < dealsList.size()) {
                return TYPE_NORMAL_UI;
            } else {
                return TYPE_VIEW_MORE_UI;
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty or null list gives no rows at all, not even a footer. For example, 20 deals
        // with view more still available gives 21 rows, and 20 deals with both buttons hidden
        // gives 20.
        return ((dealsList == null) || (dealsList.size() == 0)) ? 0 : (mHideViewMore && mHideBackToTop) ? dealsList.size() : dealsList.size()+1;
    }


    /**
     * Both footer buttons pass a null deal; the listener tells them apart by the view's id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_view_more) {
            notifyClick.onItemClick(v, null);
        }else if(id == R.id.btn_back_to_top) {
            notifyClick.onItemClick(v, null);
        }
    }

    /**
     * Returns the start and end of the next page as strings: the start is the loaded count and the
     * end is 20 more, capped at totalCount.
     */
    public String[] getIndex() {
        String[] arr = new String[2];
        if(dealsList == null) {
            arr[0] = "0";
            arr[1] = "20";
        } else {
            arr[0] = String.valueOf(dealsList.size());
            // For example, 20 loaded of 45 gives "20" and "40", and 40 loaded of 45 gives "40" and
            // "45". A null list gives "0" and "20".
            arr[1] =  (dealsList.size() + 20) <= totalCount ? String.valueOf(dealsList.size() + 20) : String.valueOf(totalCount);
        }
        return arr;
    }

    public void setNotifyClickListener(INotifyClick notify) {
        this.notifyClick = notify;
    }

    /**
     * Callback for taps on a card or on a footer button; the deal is null for footer buttons.
     */
    public interface INotifyClick {
        void onItemClick(View view, Deal deal);
    }

    /**
     * Caches the card's views once per inflated layout so each bind needs no lookups.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout dealsCard;
        private final TextView description;
        private final TextView salePrice;
        private final TextView cutPrice;
        private final RatingBar rating;
        private final TextView savingPrice;
        private ImageView productImg;
        private final TextView seeDetails;
        private final TextView mapPriceView;
        private final TextView dealDisplayMessage;

        public ItemViewHolder(View view) {
            super(view);
            dealsCard = view.findViewById(R.id.deals_item_card);
            description = view.findViewById(R.id.deal_description_text);
            salePrice = view.findViewById(R.id.deal_sale_price_text);
            cutPrice = view.findViewById(R.id.deal_cut_price_text);
            savingPrice = view.findViewById(R.id.deal_saving_price_text);
            rating = view.findViewById(R.id.prdRating);
            productImg = view.findViewById(R.id.deals_item_image);
            seeDetails = view.findViewById(R.id.deals_see_details_text);
            mapPriceView = view.findViewById(R.id.deals_map_Price_text);
            dealDisplayMessage = view.findViewById(R.id.deal_display_message);
        }
    }

    /**
     * Holds the footer's two buttons; their clicks reach the adapter's onClick, which was set when
     * the view was created.
     */
    class BottomBarViewHolder extends RecyclerView.ViewHolder {

        private final Button mBtnBackToTop;
        private final Button mBtnViewMore;

        public BottomBarViewHolder(View view) {
            super(view);
            mBtnBackToTop = view.findViewById(R.id.btn_back_to_top);
            mBtnViewMore = view.findViewById(R.id.btn_view_more);
        }
    }


}
