/*
 * Shows seller offers like OtherOffersAdapter but adds a footer type. The constructor inserts a
 * "New Offers" header at index 0 and appends a footer holding a string resource, so the rows run
 * header (type 0), offers (type 1), footer (type 2). Binding fills price, shipping, condition,
 * seller name, an aggregator logo and a view-seller link. Row and radio taps go to
 * IMyItemClickListener.onItemClick, and seller-link taps go to OnUrlClick, which here receives the
 * whole Offer rather than a URL.
 */
package com.android.sears.corenative.adapters.pdp;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.pdp.otheroffers.Offer;
import com.brivatia.android.R;

import java.util.ArrayList;

public class OtherOffersAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private IMyItemClickListener myItemClickListener;
    /**
     * This is the caller's own list object. The constructor adds the header and footer rows to it,
     * so the caller sees them too.
     */
    ArrayList<OtherOffersAdapter.AdapterModal> dataList;
    Context context;
    private int lastSelectedPosition = -1;

    public OtherOffersAdapterNew(Context context, ArrayList<OtherOffersAdapter.AdapterModal> list) {
        this.context = context;
        this.dataList = list;
        // Must run after context is assigned, because addHeaderAndFooter reads a string resource
        // through it.
        addHeaderAndFooter();//Adding Header and Footer to the list

    }

    public void setMyItemClickListener(IMyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    /**
     * Type 0 inflates the title layout and type 2 the footer layout. Any other type gets the new
     * offer item layout and the listener set at this moment.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pdp_offers_title, parent, false);
                viewHolder = new HeaderViewHolder(headerView);
                break;
            case 2:
                View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pdp_offers_footer, parent, false);
                viewHolder = new FooterViewHolder(footerView);
                break;

            default:
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.pdp_other_offers_item_new, parent, false);
                viewHolder = new ViewHolder(item, myItemClickListener);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder;
        HeaderViewHolder headerViewHolder;
        OtherOffersAdapter.AdapterModal model = dataList.get(position);
        if (getItemViewType(position) == 0) {
            headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.title.setText(model.headerText);

        } else if (getItemViewType(position) == 2) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.title.setText(model.footerText);

        } else {
           // A row without an Offer leaves the holder's views as they were.
           if(model!=null && model.offer!=null) {
               viewHolder = (ViewHolder) holder;
               if (model.isSelected) {
                   viewHolder.selectedRadioBtn.setChecked(true);
               } else {
                   viewHolder.selectedRadioBtn.setChecked(false);
               }
               // The price is concatenated after "$" as getPrice returns it, with no formatter,
               // unlike the older adapter.
               viewHolder.salePrice.setText("$" + model.offer.getPrice());
               // There are three shipping cases. A null or empty value hides the shipping row,
               // exactly "0.0" shows "Free", and anything else is parsed and shown with two
               // decimals, so "5" becomes "$5.00" and "7.499" becomes "$7.50".
               if (TextUtils.isEmpty(model.offer.getShippingPrice())) {
                   viewHolder.shippingPricelayout.setVisibility(View.GONE);
               } else if (!TextUtils.isEmpty(model.offer.getShippingPrice())&&model.offer.getShippingPrice().equalsIgnoreCase("0.0")) {
                   viewHolder.shippingPricelayout.setVisibility(View.VISIBLE);
                   viewHolder.shippingPrice.setText("Free");
               } else {
                   viewHolder.shippingPricelayout.setVisibility(View.VISIBLE);
                   viewHolder.shippingPrice.setText("$" + String.format("%.2f", Double.parseDouble(model.offer.getShippingPrice())));
               }
               viewHolder.itemCondition.setText(model.offer.getItemCondition());//Setting ItemCondition
               viewHolder.tvShopName.setText(model.offer.getSoldBy()); //Setting SoldBy Text
               // The aggregator logo appears only when the aggregator id equals the one value
               // checked here, ignoring case. Otherwise it is hidden.
               if (!TextUtils.isEmpty(model.offer.getAggregatorId()) && model.offer.getAggregatorId().equalsIgnoreCase("ebay")) {
                   viewHolder.ebaySellerLayout.setVisibility(View.VISIBLE);//Showing eBay seller logo
               } else {
                   viewHolder.ebaySellerLayout.setVisibility(View.GONE);
               }
               // The view-seller link is shown only when the offer has a store URL.
               if (dataList.get(position).offer.getSellerStoreUrl() == null) {
                   viewHolder.viewSellerLayout.setVisibility(View.GONE);
               } else {
                   viewHolder.viewSellerLayout.setVisibility(View.VISIBLE);
               }
               // A new listener is attached on every bind and captures this bind's position. It
               // hands the Offer at that index to OnUrlClick.
               viewHolder.viewSellerLayout.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       if (myItemClickListener != null) {
                           myItemClickListener.OnUrlClick(dataList.get(position).offer);
                       }
                   }
               });
           }
        }
    }

    /**
     * isHeader is checked before isFooter, so a row with both flags set would be treated as a
     * header.
     */
    @Override
    public int getItemViewType(int position) {
        if (dataList.get(position).isHeader) {
            return 0; //Header View
        } else {
            if (dataList.get(position).isFooter) {
                return 2;
            } else
                return 1;
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero for a null list. A non-null list always holds at least the header and
        // footer added by the constructor.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Holds the title text view for the header row.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Holds the text view that shows the footer string.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public FooterViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.footer_text);
        }
    }

    /**
     * Caches the offer row's views and routes row and radio taps to onClick.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView salePrice, shippingPrice, itemCondition, viewSellerDetails, tvShopName;
        RadioButton selectedRadioBtn;
        LinearLayout shippingPricelayout, ebaySellerLayout, viewSellerLayout;
        IMyItemClickListener myItemClickListener;

        public ViewHolder(@NonNull View itemView, IMyItemClickListener myItemClickListener) {
            super(itemView);
            salePrice = itemView.findViewById(R.id.sale_price_val);
            shippingPrice = itemView.findViewById(R.id.shipping_price_val);
            itemCondition = itemView.findViewById(R.id.item_condition_val);
            viewSellerDetails = itemView.findViewById(R.id.view_seller_details);
            selectedRadioBtn = itemView.findViewById(R.id.selected_radio_btn);
            tvShopName = itemView.findViewById(R.id.tv_shop_name);
            ebaySellerLayout = itemView.findViewById(R.id.ebay_seller_logo_layout);
            shippingPricelayout = itemView.findViewById(R.id.shipping_price_layout);
            viewSellerLayout = itemView.findViewById(R.id.view_seller_details_layout);
            selectedRadioBtn.setOnClickListener(this);
            itemView.setOnClickListener(this);
            this.myItemClickListener = myItemClickListener;
        }

        /**
         * Checks this radio and reports the Offer at the current adapter position. It does not
         * update isSelected on any row, so the radios of other rows change only when the data is
         * rebound.
         */
        @Override
        public void onClick(View view) {
            selectedRadioBtn.setChecked(true);
            int adapterPosition = getAdapterPosition();
            if (myItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                myItemClickListener.onItemClick(dataList.get(adapterPosition).offer);
            }
        }
    }

    public interface IMyItemClickListener {
        void onItemClick(Offer offer);

        void OnUrlClick(Offer offer);
    }

    /**
     * Inserting the header at index 0 moves every existing offer down one index, and the footer
     * goes after the last offer. Each call adds another pair, so building a second adapter over
     * the same list yields two headers and two footers.
     */
    private void addHeaderAndFooter() {
        //Footer Data
        String footerString = context.getString(R.string.marketplace_seller_set_own_pricing);
        OtherOffersAdapter.AdapterModal modal = new OtherOffersAdapter.AdapterModal("New Offers");
        dataList.add(0, modal);
        OtherOffersAdapter.AdapterModal modalFooter = new OtherOffersAdapter.AdapterModal(footerString, true);
        dataList.add(modalFooter);
    }
}
