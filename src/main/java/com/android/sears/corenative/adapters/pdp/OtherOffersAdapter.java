/*
 * Shows a RecyclerView of seller offers built from AdapterModal rows. Rows flagged isHeader show a
 * title, and every other row shows one Offer's price, shipping, condition, description, seller and
 * photo link. getItemViewType maps each row to type 0 or 1, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder fills it from the row's Offer. Item holders pass row and
 * radio taps to IMyItemClickListener.onItemClick and seller-site taps to OnUrlClick, and the photo
 * link opens a ShowImageDialog. setMyItemClickListener must run before holders are created,
 * because each ViewHolder keeps the listener it was constructed with.
 */
package com.android.sears.corenative.adapters.pdp;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.customviews.CustomTypefaceSpan;
import com.android.sears.corenative.fragment.pdp.ShowImageDialog;
import com.android.sears.corenative.modals.pdp.otheroffers.Offer;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class OtherOffersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied. The holders' click handlers index into this same list by
     * adapter position, so it must stay in step with what the RecyclerView was last notified
     * about.
     */
    private ArrayList<AdapterModal> dataList;
    private IMyItemClickListener myItemClickListener;
    /**
     * The pattern always gives two decimal places, so a shipping price of "4.5" is shown as "4.50"
     * and "12" as "12.00".
     */
    private final DecimalFormat df = new DecimalFormat("0.00");
    public OtherOffersAdapter(Context context, ArrayList<AdapterModal> list) {
        this.context = context;
        this.dataList = list;
    }

    public void setMyItemClickListener(IMyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    /**
     * Type 0 gets the title layout. Every other type value, which is 1 here, gets the offer item
     * layout together with whatever listener is set at this moment.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.pdp_offers_title, parent, false);
                viewHolder = new HeaderViewHolder(header);
                break;
            default:
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.pdp_other_offers_item, parent, false);
                viewHolder = new ViewHolder(item, myItemClickListener);
        }
        return viewHolder;
    }

    /**
     * Only isHeader is consulted, so a row built with the footer constructor is reported as type 1
     * and bound as an offer row.
     */
    @Override
    public int getItemViewType(int position) {
        if(dataList.get(position).isHeader){
            return 0;
        } else {
                return 1;
        }
    }

    /**
     * Every branch below sets each view it touches to an explicit value for this row, because
     * holders are recycled and would otherwise keep the state of the row they showed before.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder;
        HeaderViewHolder headerViewHolder;
        AdapterModal model = dataList.get(position);
        if (getItemViewType(position) == 0) {
            headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.title.setText(model.headerText);
        }
        else {
            String space = " ";
            viewHolder = (ViewHolder) holder;
            // A selected row gets a checked radio and a border in the store colour picked from
            // AndroidConstants.STORE_NAME. An unselected row gets an unchecked radio and a white
            // border.
            if (model.isSelected) {
                viewHolder.radioButton.setChecked(true);
                if(AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA")){
                    viewHolder.borderLayout.setBackgroundColor(ContextCompat.getColor(this.context, R.color.red_brivatia));
                } else {
                    viewHolder.borderLayout.setBackgroundColor(ContextCompat.getColor(this.context, R.color.blue_sears));
                }
            } else {
                viewHolder.radioButton.setChecked(false);
                viewHolder.borderLayout.setBackgroundColor(ContextCompat.getColor(this.context, R.color.white));
            }
            // For mapped offers whose seller id matches either of the two ids compared here
            // (ignoring case), a prompt replaces the price. All other offers show the price
            // through Util.currencyDecimalFormat.
            if (model.isMapped) {
                if ((model.offer.getSellerId().equalsIgnoreCase("SEARS"))
                        || (model.offer.getSellerId().equalsIgnoreCase("BRIVATIA"))) {
                    viewHolder.price.setText("Select to see price");
                } else {
                    viewHolder.price.setText(Util.currencyDecimalFormat(model.offer.getPrice()));
                }
            } else {
                viewHolder.price.setText(Util.currencyDecimalFormat(model.offer.getPrice()));
            }
            String shippingPrice = model.offer.getShippingPrice();
            // Only the exact string "0.0" counts as free and clears the text. "0" or "0.00" would
            // still be formatted, for example into "0.00", inside the pdp_lbl_shipping string.
            if (shippingPrice != null && !shippingPrice.equalsIgnoreCase("0.0")) {
                viewHolder.shipping.setText(context.getString(R.string.pdp_lbl_shipping, df.format(Double.parseDouble(shippingPrice))));
            } else {
                viewHolder.shipping.setText("");
            }
            String condition = model.offer.getItemCondition() != null
                    ? model.offer.getItemCondition().replaceAll("_", " ") : null;
            String strCondition = context.getString(R.string.pdp_lbl_other_offers_condition);
            // The semibold face is loaded from assets on every bind and shared by the description,
            // condition and sold-by spans below.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + "OpenSans-Semibold.ttf");
            // The description is the description label, a space and the condition comments, with
            // the first 12 characters styled. The layout is shown only when comments exist.
            if (model.offer.getCondition() != null) {
                if (model.offer.getCondition().getComments() != null) {
                    String des = (context.getString(R.string.description)) + " " + model.offer.getCondition().getComments();
                    SpannableStringBuilder spanDescription = new SpannableStringBuilder(des);
                    spanDescription.setSpan(new CustomTypefaceSpan("", typeface), 0, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    viewHolder.description.setText(spanDescription);
                    viewHolder.descriptionLayout.setVisibility(View.VISIBLE);
                }
            }
            // This hides the description when a Condition exists but has no comments. When the
            // offer has no Condition at all, neither check runs and the layout's visibility is not
            // set in this bind.
            if (model.offer.getCondition() != null) {
                if (model.offer.getCondition().getComments() == null) {
                    viewHolder.descriptionLayout.setVisibility(View.GONE);
                }
            }
            // Worked example: "LIKE_NEW" becomes "L" + "ike_new" = "Like_new", and the underscore
            // replacement then makes "Like new". The text is prefixed by the condition label and a
            // space, and its first 10 characters are styled.
            if (model.offer.getItemCondition() != null) {
                // Capitalize the first letter and lower-case the rest
                String capitalized = model.offer.getItemCondition().substring(0, 1).toUpperCase()
                        + model.offer.getItemCondition().substring(1).toLowerCase();
                String concatCondition = (context.getString(R.string.pdp_lbl_other_offers_condition)) + space + capitalized.replaceAll("_", " ");
                SpannableStringBuilder spanCondition = new SpannableStringBuilder(concatCondition);
                spanCondition.setSpan(new CustomTypefaceSpan("", typeface), 0, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                viewHolder.condition.setText(spanCondition);
            }
            // soldby starts as the label plus the seller name. For the two matched seller ids it
            // is replaced by the label plus the seller id itself, and the preferred badge, divider
            // and seller-site link are all hidden.
            String soldby = "";
            if ((model.offer.getSellerName() != null)) {
                soldby = (context.getString(R.string.pdp_other_offers_soldby)) + space + model.offer.getSellerName();
            }
            String sellerName="";
            if ((model.offer.getSellerId().equalsIgnoreCase("SEARS"))
                    || (model.offer.getSellerId().equalsIgnoreCase("BRIVATIA"))) {
                String sellerId = model.offer.getSellerId();
                if ((sellerId != null)) {
                    sellerName = (context.getString(R.string.pdp_other_offers_soldby)) + space + sellerId;
                    soldby = sellerName;
                }
                viewHolder.prefIcon.setVisibility(View.GONE);
                viewHolder.prefTextView.setVisibility(View.GONE);
                viewHolder.line.setVisibility(View.GONE);
                viewHolder.sellerSite.setVisibility(View.GONE);
            } else {
                // Other sellers always get the divider. The seller-site link appears only when a
                // store URL exists, and the preferred badge and text only when getPreferredSeller
                // is true.
                viewHolder.line.setVisibility(View.VISIBLE);
                viewHolder.sellerSite.setVisibility(model.offer.getSellerStoreUrl() == null ? View.GONE : View.VISIBLE);
                if (model.offer.getPreferredSeller()) {
                    viewHolder.prefIcon.setVisibility(View.VISIBLE);
                    viewHolder.prefTextView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.prefIcon.setVisibility(View.GONE);
                    viewHolder.prefTextView.setVisibility(View.GONE);
                }
            }
            SpannableStringBuilder spanSoldBy = new SpannableStringBuilder(soldby);
            // The first 8 characters are set in semibold, when soldby has at least 8 characters.
            if (soldby.length() >= 8) {
                spanSoldBy.setSpan(new CustomTypefaceSpan("", typeface), 0, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            viewHolder.soldBy.setText(spanSoldBy);
            // The photo link is shown only when both the Condition and its image exist, which the
            // photo click handler relies on when it reads getImg().getSrc().
            if (model.offer.getCondition() != null && model.offer.getCondition().getImg() != null) {
                viewHolder.seeItemPhoto.setVisibility(View.VISIBLE);
            } else {
                viewHolder.seeItemPhoto.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the RecyclerView asks for no positions.
        return dataList == null ? 0: dataList.size();
    }

    /**
     * Holds the title text view for header rows.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Caches the offer row's views, applies the store colour to the radio and the seller link, and
     * wires the four click targets.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RadioButton radioButton;
        RelativeLayout borderLayout;
        TextView price;
        TextView shipping;
        TextView condition;
        TextView seeItemPhoto;
        TextView description;
        TextView soldBy;
        View prefIcon;
        View prefTextView;
        View line;
        IMyItemClickListener myItemClickListener;
        LinearLayout descriptionLayout;
        TextView sellerSite;

        public ViewHolder(@NonNull View itemView, IMyItemClickListener myItemClickListener) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radioButton);
            borderLayout = itemView.findViewById(R.id.borderlayout);
            price = itemView.findViewById(R.id.tv_offer_price);
            shipping = itemView.findViewById(R.id.tv_shipping_price);
            condition = itemView.findViewById(R.id.tv_condition);
            seeItemPhoto = itemView.findViewById(R.id.tv_see_photo);
            description = itemView.findViewById(R.id.tv_description);
            descriptionLayout=itemView.findViewById(R.id.descriptionlayout);
            soldBy = itemView.findViewById(R.id.tv_sold_by);
            prefIcon = itemView.findViewById(R.id.iv_preferred);
            prefTextView = itemView.findViewById(R.id.tv_preferred);
            line = itemView.findViewById(R.id.line);
            sellerSite = itemView.findViewById(R.id.tv_seller_url);
            // setButtonTintList exists only from API 21, so older devices keep the default radio
            // tint.
            if (Integer.valueOf(Build.VERSION.SDK) >= Build.VERSION_CODES.LOLLIPOP) {
                if(AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA")){
                    radioButton.setButtonTintList(ContextCompat.getColorStateList(context, R.color.red_brivatia));
                } else {
                    radioButton.setButtonTintList(ContextCompat.getColorStateList(context, R.color.blue_sears));
                }
            }
            if(AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA")){
                sellerSite.setTextColor(ContextCompat.getColor(context, R.color.red_brivatia));
            } else {
                sellerSite.setTextColor(ContextCompat.getColor(context, R.color.blue_sears));
            }
            // At construction the holder is not yet bound, so getAdapterPosition returns
            // NO_POSITION (-1) and the link is made visible. onBindViewHolder then sets the real
            // visibility for each offer.
            if (getAdapterPosition() > -1 && dataList.get(getAdapterPosition()).offer.getSellerStoreUrl() == null) {
                sellerSite.setVisibility(View.GONE);
            } else {
                sellerSite.setVisibility(View.VISIBLE);
            }
            // Reads the adapter position at tap time, so the URL belongs to whichever row the
            // holder currently shows.
            sellerSite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myItemClickListener != null) {
                        myItemClickListener.OnUrlClick(dataList.get(getAdapterPosition()).offer.getSellerStoreUrl());
                    }
                }
            });
            radioButton.setOnClickListener(this);
            // Passes the condition image source to the dialog under the "MainUrl" key. The context
            // given to the adapter must be a BaseActivity for the fragment-manager cast to
            // succeed.
            seeItemPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowImageDialog mShowImageDialog = new ShowImageDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("MainUrl", dataList.get(getAdapterPosition()).offer.getCondition().getImg().getSrc());
                    mShowImageDialog.setArguments(bundle);
                    mShowImageDialog.show(((BaseActivity) context).getSupportFragmentManager(), mShowImageDialog.getClass().getSimpleName());
                }
            });
            // Tapping the whole row and tapping the radio both go to onClick below.
            itemView.setOnClickListener(this);
            this.myItemClickListener = myItemClickListener;
        }

        /**
         * Checks this radio and reports the row's Offer. It does not change isSelected on any row,
         * so other radios stay as they are until the listener updates the list and the rows are
         * rebound.
         */
        @Override
        public void onClick(View v) {
            radioButton.setChecked(true);
            int adapterPosition = getAdapterPosition();
            if (myItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                myItemClickListener.onItemClick(dataList.get(adapterPosition).offer);
            }
        }
    }

    /**
     * Row model shared with OtherOffersAdapterNew. The one-argument constructor makes a header,
     * the (String, boolean) constructor makes a footer, and the two Offer constructors make offer
     * rows, with isMapped left false by the shorter one.
     */
    static public class AdapterModal {
        public Offer offer;
        public boolean isHeader;
        public String headerText;
        public boolean isFooter;
        public boolean isSelected;
        public boolean isMapped;
        public String footerText;

        public AdapterModal(String header) {
            this.isHeader = true;
            this.headerText = header;
        }
        public AdapterModal(String footer, boolean isFooter) {
            this.isFooter = isFooter;
            this.footerText = footer;
        }

        public AdapterModal(Offer offer, boolean isSelected) {
            this.isHeader = false;
            this.offer = offer;
            this.isSelected = isSelected;
        }
        public AdapterModal(Offer offer, boolean isSelected, boolean isMapped) {
            this.isHeader = false;
            this.offer = offer;
            this.isSelected = isSelected;
            this.isMapped = isMapped;
        }
    }

    /**
     * onItemClick receives the tapped row's Offer. OnUrlClick receives only the seller store URL
     * string.
     */
    public interface IMyItemClickListener {
        void onItemClick(Offer offer);

        void OnUrlClick(String sellerWebsite);
    }
}
