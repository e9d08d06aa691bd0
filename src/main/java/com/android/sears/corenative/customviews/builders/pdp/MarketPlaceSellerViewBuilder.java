/*
 * Inflates the same marketplace layout the accordion uses, but shows it as a flat block. init
 * reveals the marketplace section, chooses the eBay or store description from the from value, and
 * shows or hides the eBay logo to match. Each description ends with a clickable "learn more" link
 * that opens a fixed URL in the activity's web view. Call init before showing the view from
 * getMarketPlaceSellerView, or the description stays as the layout defines it.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;

public class MarketPlaceSellerViewBuilder {
    View view;
    BaseActivity context;

    public MarketPlaceSellerViewBuilder(BaseActivity context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.pdp_market_place_accordion_layout, null);
        this.context = context;
    }

    public void init(String from) {
        view.findViewById(R.id.ebay_markey_place_layout).setVisibility(View.VISIBLE);
        TextView tvDesc = view.findViewById(R.id.market_place_desc);
        tvDesc.setPadding(0, 10, 0, 0);
        // LinkMovementMethod is what makes the ClickableSpan react to taps; without it the span is
        // only drawn.
        tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
        ImageView ebayLogo = view.findViewById(R.id.ebay_logo_pdp);
        // Unlike the accordion, this match is exact and ignores case: "eBay" and "EBAY" select the
        // eBay text, but "ebay_store" does not.
        if (!TextUtils.isEmpty(from) && from.equalsIgnoreCase("eBay")) {
            tvDesc.setText(getCustomHintText(true));
            ebayLogo.setVisibility(View.VISIBLE);
        } else {
            tvDesc.setText(getCustomHintText(false));
            ebayLogo.setVisibility(View.GONE);
        }
    }

    public SpannableStringBuilder getCustomHintText(boolean isEbay) {
        String searsHintText = context.getString(R.string.sears_marketplace_desc_new);
        String newDesc;
        if (isEbay) {
            newDesc = context.getString(R.string.ebay_marketplace_desc);
        } else {
            newDesc = searsHintText;
        }
        // The text is the description, a space, then "learn more", and clickIndex is the first "
        // learn more", so the span starts on the space. For "Sold here", the text is "Sold here
        // learn more", clickIndex is 9, and the span covers 9 to 20, eleven characters. If the
        // description already contains " learn more", that earlier occurrence gets the span.
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(newDesc + " " + "learn more");
        int clickIndex = ssBuilder.toString().indexOf(" learn more");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                context.getSupportFragmentManager();
                String newString = context.getString(R.string.ebay_learn_more_url);
                context.loadWebView(newString);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                // These settings override the TextView's own style for the link: 12dp converted to
                // pixels, no underline, oxford blue. The typeface is loaded from assets each time
                // the draw state is updated.
                ds.setTextSize(Util.dpToPixelUnit(context, 12));
                ds.setColor(ContextCompat.getColor(context, R.color.oxford_blue));
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");
                ds.setTypeface(typeface);
            }
        };
        ssBuilder.setSpan(clickableSpan, clickIndex, clickIndex + 11, 0);
        return ssBuilder;
    }

    public View getMarketPlaceSellerView() {
        return view;
    }
}
