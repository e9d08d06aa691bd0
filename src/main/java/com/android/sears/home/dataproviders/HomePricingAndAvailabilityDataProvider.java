/*
 * Builds one always-present home row: a pricing-and-availability message ending in the current zip
 * code, with the zip drawn in blue. Tapping the message calls
 * HomePricingAvailabilityClickListener. The row uses no response data, so the constructor passes
 * null to the base class and getItemCount always returns 1. Constructing the provider also stops
 * the Akamai timing event named "Android_Home_PricingAndAvailability".
 */
package com.android.sears.home.dataproviders;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.TextViewSans;
import com.android.sears.corenative.utils.Util;
import com.android.sears.home.models.MobileProms;
import com.android.sears.services.ResponseStatus;
import com.android.sears.third_party_utils.AkamaiUtility;
import com.brivatia.android.R;

public class HomePricingAndAvailabilityDataProvider extends RowDataProvider<HomePricingAndAvailabilityDataProvider.ViewHolder, ResponseStatus<MobileProms>> {
    private final HomePricingAvailabilityClickListener homePricingAvailabilityClickListener;

    public HomePricingAndAvailabilityDataProvider(HomePricingAvailabilityClickListener homePricingAvailabilityClickListener) {
        // The dataset is null; no method here reads mDataSet.
        super(null);
        this.homePricingAvailabilityClickListener = homePricingAvailabilityClickListener;
        AkamaiUtility.stopEvent("Android_Home_PricingAndAvailability");
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        View inflatedView = getInflatedView(parent);
        return new ViewHolder(inflatedView);
    }

    @Override
    public void bindViewHolder(final ViewHolder holder, int position) {
        String fullText = holder.messageView.getContext().getString(R.string.wel_pricing_availability);
        String textToColor = Util.getZipCode(holder.messageView.getContext());
        SpannableStringBuilder styledString = new SpannableStringBuilder(fullText + " " + textToColor);
        // Finds the first occurrence of the zip. If the message is "Prices for" and the zip is
        // "60179", the text is "Prices for 60179" and the span covers 11 to 16. A zip that also
        // appears inside the message text would be colored at that earlier spot instead.
        int index = styledString.toString().indexOf(textToColor);

        ForegroundColorSpan spanColor = new ForegroundColorSpan(ContextCompat.getColor(holder.messageView.getContext(), R.color.welcome_message_blue_color));
        // A flags value of 0 gives the span the default exclusive-exclusive behavior.
        styledString.setSpan(spanColor, index, textToColor.length() + index, 0);

        holder.messageView.setText(styledString);
        holder.messageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Log.d("Click on price ", "clicked");
                // The listener is called without a null check, so the provider must be built with
                // a non-null listener.
                homePricingAvailabilityClickListener.onClick();
            }
        });

    }


    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getLayout() {
        return R.layout.message_layout;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextViewSans messageView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The root of message_layout must be a TextViewSans for this cast to succeed.
            messageView = (TextViewSans) itemView;
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.zip_code_text));
            // Padding values are in raw pixels, not density-independent units.
            messageView.setPadding(10, 45, 10, 0);
        }
    }
}
