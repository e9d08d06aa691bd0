/*
 * Shows or hides a product page's leasing block, based on leasing and indicator data.
 * checkLeasingOptions decides eligibility, sends an impression event only when the block was
 * hidden before, and fills in the installment text. It also sets a click handler that runs the
 * caller's listener and then sends a click event. When hideLeasePrice applies, the price string is
 * empty and the label switches to its no-price text.
 */
package com.android.sears.corenative.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.sears.corenative.modals.pdp.Indicators;
import com.android.sears.corenative.modals.pdp.Leasing;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

import java.math.BigDecimal;
import java.util.List;

public class LeasingUtils {

    public static void checkLeasingOptions(final SofthardProductdetail item, final Leasing leasing, Indicators indicators, final View context, final View.OnClickListener clickListener) {
        View leaseView = context.findViewById(R.id.leasingContainer);
        //check if leasing available and is eligible
        if (checkIfLeasingEligible(leasing, indicators)) {
            // Because this checks for GONE before showing the block, repeat calls on an already
            // visible block send no second impression.
            if (leaseView.getVisibility() == View.GONE) {
                OmnitureUtils.trackLeaseElligiblePDPView(context.getContext().getString(R.string.omni_lease_impression, item.getIdentity().getSSin()));
            }
            leaseView.setVisibility(View.VISIBLE);
            TextView textView = (TextView) context.findViewById(R.id.leasing_text);
            //hide lease cost
            if (TextUtils.isEmpty(getLeasingString(item, leasing))) {
                ((TextView) context.findViewById(R.id.leasing_label)).setText(R.string.lease_label_with_no_price);
            } else {
                textView.setText(getLeasingString(item, leasing));
            }
            leaseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onClick(view);
                    // The list is read at indexes 0 to 2, so it needs at least three entries.
                    List<String> omni = Util.getOminitureDetailsFromProduct(item);
                    OmnitureUtils.trackLeasingClick("PDP > Leasing > Message Clicked", omni.get(0), omni.get(1), omni.get(2), item.getPartNum(), item.getBrandName());

                }
            });
        } else {
            leaseView.setVisibility(View.GONE);
        }
    }

    /**
     * @param leasing    : Leasing options from softhardproductdetails API
     * @param indicators : Indicators details from softhardproductdetails API
     */
    private static boolean checkIfLeasingEligible(Leasing leasing, Indicators indicators) {
        // Leasing counts as eligible only when both objects are present, the indicator flag is set
        // and the leasing minimum is reported as satisfied.
        return (leasing != null && indicators != null && indicators.getLeasingElig() && leasing.getMinSatisfied());
    }

    private static String getLeasingString(SofthardProductdetail item, Leasing leasing) {
        if (hideLeasePrice(item)) return "";
        // Any installment type other than weekly or monthly keeps the wk suffix; for example,
        // monthly with an amount of 25 gives " $25/month".
        String type = "wk";
        if (leasing.getInstallmentType().equalsIgnoreCase("weekly"))
            type = "wk";
        else if (leasing.getInstallmentType().equalsIgnoreCase("monthly"))
            type = "month";

        return " $" + leasing.getInstallmentAmt() + "/" + type;
    }

    /**
     * Logged-in members always see the price; for anyone else, any one of the checks below hides
     * it.
     */
    private static boolean hideLeasePrice(SofthardProductdetail item) {
        //check if member is logged in
        if (!IRPSessionUtils.isMemberLoggedIn()) {
            //check map price
            if ("8".equalsIgnoreCase(item.getPrice().getMapIndicator())) {
                return true;
            }
            //check craftsman club pricing
            if (!TextUtils.isEmpty(item.getCraftsmanClubPrice()) && new BigDecimal(item.getCraftsmanClubPrice()).compareTo(BigDecimal.ZERO) == 1) {
                return true;
            } else if (!TextUtils.isEmpty(item.getPrice().getSywPrice()) && new BigDecimal(item.getPrice().getSywPrice()).compareTo(BigDecimal.ZERO) == 1) {
                //check sears your way pricing
                return true;
            }

        }
        return false;
    }
}
