/*
 * Models one offer with its display texts and its issuance result texts. toStorageString gives the
 * key OfferPreferences stores the offer under. The two text getters use those stored outcomes to
 * choose between success, failure and error wording, and they prefer texts carried on the offer
 * over string resources.
 */
package com.android.sears.offers.model;

import android.content.Context;

import com.android.sears.offers.OfferPreferences;
import com.brivatia.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public class Offer {

    /**
     * This is the only field used to identify the offer in stored preferences.
     */
    public int offerId;

    public String campaignId;

    public String offerName;

    public OfferDisplayDetails offerDisplayDetails;

    public IssuanceDisplayDetails issuanceDisplayDetails;

   

    /**
     * Only offerId goes into the key, so offerId 42 always yields {"offerId":42}. Offers that
     * share an id also share opt-out and redemption state, regardless of campaign or name.
     */
    public String toStorageString() {
        try {
            JSONObject object = new JSONObject();
            object.put("offerId", offerId);
            return object.toString();
        } catch (JSONException e) {
            throw new RuntimeException();
        }
    }

    public String getIssuanceResultHeaderText(Context context) {
        OfferPreferences preferences = new OfferPreferences(context);
        // Success is checked before failure, so an offer recorded in both sets is reported as a
        // success. An offer in neither set falls through to the error texts.
        if (preferences.isSuccessfulRedemption(this)) {
            // A missing issuanceDisplayDetails or a null field falls back to the string resource,
            // and every branch here follows the same pattern.
            if (issuanceDisplayDetails != null && issuanceDisplayDetails.successHeader != null) {
                return issuanceDisplayDetails.successHeader;
            } else {
                return context.getString(R.string.issuanceSuccessHeader);
            }
        } else if (preferences.isFailedRedemption(this)) {
            if (issuanceDisplayDetails != null && issuanceDisplayDetails.failureHeader != null) {
                return issuanceDisplayDetails.failureHeader;
            } else {
                return context.getString(R.string.issuanceFailureHeader);
            }
        } else {
            if (issuanceDisplayDetails != null && issuanceDisplayDetails.errorHeader != null) {
                return issuanceDisplayDetails.errorHeader;
            } else {
                return context.getString(R.string.issuanceErrorHeader);
            }
        }
    }

    public String getIssuanceResultSubHeaderText(Context context) {
        OfferPreferences preferences = new OfferPreferences(context);
        // This uses the same order and fallback as the header method, with the subheader fields
        // and resources.
        if (preferences.isSuccessfulRedemption(this)) {
            if (issuanceDisplayDetails != null && issuanceDisplayDetails.successSubHeader != null) {
                return issuanceDisplayDetails.successSubHeader;
            } else {
                return context.getString(R.string.issuanceSuccessSubheader);
            }
        } else if (preferences.isFailedRedemption(this)) {
            if (issuanceDisplayDetails != null && issuanceDisplayDetails.failureSubHeader != null) {
                return issuanceDisplayDetails.failureSubHeader;
            } else {
                return context.getString(R.string.issuanceFailureSubheader);
            }
        } else {
            if (issuanceDisplayDetails != null && issuanceDisplayDetails.errorSubHeader != null) {
                return issuanceDisplayDetails.errorSubHeader;
            } else {
                return context.getString(R.string.issuanceErrorSubheader);
            }
        }
    }

    // ---
    // SUB CLASSES
    // ---

    public static class OfferDisplayDetails {

        public String header;

        public String subHeader;

        public String backgroundImageUrl;

        public String termsAndConditions;

    }

    public static class IssuanceDisplayDetails {

        public String successHeader;

        public String failureHeader;

        public String errorHeader;

        public String successSubHeader;

        public String failureSubHeader;

        public String errorSubHeader;

    }
}
