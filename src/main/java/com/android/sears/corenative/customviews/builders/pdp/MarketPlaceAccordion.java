/*
 * Builds a collapsible marketplace section on top of the shared accordion. The constructor
 * restyles the inherited header by hiding the separator, giving the toggle a fixed 40dp height and
 * using the primary font colour. It then inserts the marketplace layout as the body and registers
 * itself as its own listener. The body text is filled lazily on first open, based on the from
 * string, and ordinary open and close events do nothing.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.sears.corenative.components.Accordion;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;

public class MarketPlaceAccordion extends Accordion implements Accordion.IAccordionListener {
    private View marketPlaceView;
    private String from;
    private Context context;

    public MarketPlaceAccordion(Context context, String header, String from) {
        super(context, header);
        this.from =from;
        View view = getAccordionView();
        View separatorLine = view.findViewById(R.id.accordion_seperator_line);
        separatorLine.setVisibility(View.GONE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        marketPlaceView = inflater.inflate(R.layout.pdp_market_place_accordion_layout, null);
        this.context = context;
        setEnableClicks(true);
        setAccordianListener(this);

        // Util.dpToPx turns 40dp into pixels for the toggle height, while the padding set a few
        // lines below is given directly in pixels.
        int accordionHeight = Util.dpToPx(40);
        LinearLayout.LayoutParams toggleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, accordionHeight);
        View mToggle = view.findViewById(R.id.accToggle);
        mToggle.setLayoutParams(toggleParams);
        mToggle.setPadding(0,15,0,15);
        TextView headerTitle = view.findViewById(R.id.accTitle);
        headerTitle.setTextColor(context.getResources().getColor(R.color.primary_font_color));

        super.insertView(marketPlaceView);

    }

    @Override
    public void onAccordionOpen(LinearLayout mToggle) {

    }

    @Override
    public void onAccordionClose(LinearLayout mToggle) {

    }

    /**
     * Finds the body views through mToggle; if any of these ids is absent, the lookup gives null
     * and the next setPadding or setVisibility call throws. The header block inside the body is
     * always hidden here.
     */
    @Override
    public boolean onAccordionFirstOpen(LinearLayout mToggle) {
        TextView desc = mToggle.findViewById(R.id.market_place_desc);
        desc.setPadding(0, 0, 0, 0);
        LinearLayout header = mToggle.findViewById(R.id.header_layout);
        LinearLayout howItWorks = mToggle.findViewById(R.id.ebay_how_it_works);
        header.setVisibility(View.GONE);

        // The check is case-sensitive and matches substrings. A null or empty from, or a value
        // like "eBay" without lowercase "ebay", shows the store-seller text and hides the
        // how-it-works block. A value like "ebay_checkout" shows the eBay text and reveals it.
        if(TextUtils.isEmpty(from) || !from.contains("ebay")){

            desc.setText(context.getString(R.string.sears_seller_details_desc));
            howItWorks.setVisibility(View.GONE);
        }else{
            desc.setText(context.getString(R.string.ebay_seller_details_desc));
            howItWorks.setVisibility(View.VISIBLE);
        }
        return true;
    }
}
