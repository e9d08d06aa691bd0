/*
 * Builds the "other offers" row on a product page and opens the offers dialog when it is tapped.
 * setOtherOffers captures product, variant and seller data, then starts an OffersTask using the
 * user's store, zip and membership codes. On a 200 response the task stores the offers and calls
 * setOtherOffersUX, which redraws the row with a count phrase and a lowest price and attaches the
 * click listener. The fields filled by these calls are the state that displayOtherOffers hands to
 * the activity's dialog.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.pdp.FbmMerchant;
import com.android.sears.corenative.modals.pdp.Seller;
import com.android.sears.corenative.modals.pdp.SoftVariant.VariantDetails;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.otheroffers.Offer;
import com.android.sears.corenative.modals.pdp.otheroffers.OtherOffers;
import com.android.sears.corenative.tasks.sal.pdp.OtherOffersTask;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;

import java.util.List;

public class OtherOffersViewBuilder implements View.OnClickListener {
    /**
     * Size of the product's marketplace merchant list, shown as the count in the row.
     */
    private int fbmMerchantCount;
    /**
     * Price text shown in the row and passed to the dialog. It is a float or double string from
     * getLowestPrice or getLowestPriceFromOtherOffers, such as "9.99".
     */
    private String lowestPrice;
    private String mainUrl;
    private String uid;
    private String sellerId;
    /**
     * selectedItemPartNum is the variant's item part number when a variant is given, otherwise the
     * product part number. Offers with this part number are left out of the offers-based lowest
     * price.
     */
    private String selectedPartNum, selectedItemPartNum;
    private Seller defaultSeller;
    /**
     * Only assigned when the product has a map indicator, so otherwise it keeps its earlier value.
     */
    private String mapSetting;
    private List<FbmMerchant> fbmMerchantList;
    private LinearLayout otherOffersView;
    private Context context;
    /**
     * Null until an OffersTask gets a 200 response.
     */
    private OtherOffers mOtherOffers;
    private SofthardProductdetail msofthardProductdetail;
    private VariantDetails mvariantDetails;
    private IOtherOffersSelectionCallback otherOffersSelectionCallback;

    public void setOtherOffersSelectionCallback(IOtherOffersSelectionCallback otherOffersSelectionCallback) {
        this.otherOffersSelectionCallback = otherOffersSelectionCallback;
    }

    public OtherOffersViewBuilder(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        otherOffersView = new LinearLayout(context);
        otherOffersView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        otherOffersView.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Needs non-null identity, merchant list and default seller, because fbmMerchantList.size()
     * and getDefaultSeller() are dereferenced. Unlike setOtherOffersUX, it always takes the
     * default seller from the product, even when a variant is given. It draws nothing itself; the
     * row is drawn when the task returns.
     */
    public void setOtherOffers(SofthardProductdetail softhardProductdetail, VariantDetails mVariantDetails) {
        msofthardProductdetail = softhardProductdetail;
        mvariantDetails = mVariantDetails;
        uid = softhardProductdetail.getIdentity().getUId();
        fbmMerchantList = msofthardProductdetail.getFbmMerchants();
        defaultSeller = msofthardProductdetail.getDefaultSeller();
        if (msofthardProductdetail.getMapIndicator() != null) {
            mapSetting = msofthardProductdetail.getMapIndicator().toString();
        }
        fbmMerchantCount = fbmMerchantList.size();

        // Falls back to the soldBy value when the default seller has no id.
        sellerId = msofthardProductdetail.getDefaultSeller().getSellerId();
        if (sellerId == null) {
            sellerId = msofthardProductdetail.getDefaultSeller().getSoldBy();
        }
        selectedPartNum = msofthardProductdetail.getPartNum();

        if (mvariantDetails != null) {
            selectedItemPartNum = mvariantDetails.getItemPartNum();
        } else {
            selectedItemPartNum = selectedPartNum;
        }

        mainUrl = msofthardProductdetail.getMainImageURL();
        // Runs last because the task sends uid, and its result re-enters setOtherOffersUX with the
        // product and variant stored above.
        callOffersTask();
    }

    /**
     * Called directly or from OffersTask. Each call removes the old children and inflates a fresh
     * row, so repeated calls replace the row instead of stacking rows.
     */
    public void setOtherOffersUX(SofthardProductdetail softhardProductdetail, VariantDetails mVariantDetails) {
        msofthardProductdetail = softhardProductdetail;
        mvariantDetails = mVariantDetails;

        selectedPartNum = softhardProductdetail.getPartNum();

        if (mvariantDetails != null) {
            selectedItemPartNum = mvariantDetails.getItemPartNum();
            // With a variant, the row's default seller is the variant's, while sellerId below
            // still comes from the product's default seller.
            defaultSeller = mvariantDetails.getDefaultSeller();
        } else {
            selectedItemPartNum = selectedPartNum;
            defaultSeller = softhardProductdetail.getDefaultSeller();
        }
        otherOffersView.removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.pdp_other_offers_view, null);
        otherOffersView.addView(view);
        otherOffersView.setOnClickListener(this);

        fbmMerchantList = softhardProductdetail.getFbmMerchants();
        fbmMerchantCount = fbmMerchantList.size();

        // The merchant-list price is the fallback; once offers have loaded, a qualifying offer price
        // takes over. The offers-based value is null when there are no offers, and "-1.0" when no
        // offer qualifies; in both cases the fallback is kept.
        lowestPrice = getLowestPrice();
        if (mOtherOffers != null) {
            String offersPrice = getLowestPriceFromOtherOffers(mOtherOffers, selectedItemPartNum);
            if (offersPrice != null && !"-1.0".equals(offersPrice)) {
                lowestPrice = offersPrice;
            }
        }

        sellerId = softhardProductdetail.getDefaultSeller().getSellerId();

        if (sellerId == null) {
            sellerId = softhardProductdetail.getDefaultSeller().getSoldBy();
        }

        mainUrl = softhardProductdetail.getMainImageURL();
        TextView tvCount = (TextView) otherOffersView.findViewById(R.id.tv_offer_count);
        TextView tvPrice = (TextView) otherOffersView.findViewById(R.id.tv_offer_price);

        String itemCondition = setItemConditionText(mOtherOffers);
        // The count is the merchant-list size, not the number of offers returned; only the phrase
        // after it comes from the offers.
        tvCount.setText(fbmMerchantCount + " " + itemCondition);
        tvPrice.setText(Util.currencyDecimalFormat(lowestPrice));
        // Writes the chosen item part number back into the product model, which changes that
        // shared object.
        softhardProductdetail.setItemPartNum(selectedItemPartNum);
        uid = softhardProductdetail.getIdentity().getUId();

    }

    /**
     * Sorts each offer into condition buckets by case-insensitive substring, so one offer can land
     * in several. For example, "Used - Like New" counts as both new and used. Buckets are then
     * checked in the order new, refurb, used, other, so that offer alone yields "New and Used
     * Offers from". If no offer matches a bucket, the phrase depends on the offer count alone.
     * With no offers the result is null. Each offer's condition must be non-null.
     */
    private String setItemConditionText(OtherOffers otherOffers) {
        String itemCondition = null;
        if (otherOffers != null && otherOffers.getOffers() != null && otherOffers.getOffers().size() > 0) {

            int newCounter = 0;
            int usedCounter = 0;
            int refurbishedCounter = 0;
            int otherCounter = 0;
            for (Offer offer : otherOffers.getOffers()) {
                if (offer.getItemCondition().toLowerCase().contains("new")) {
                    newCounter++;
                }
                if (offer.getItemCondition().toLowerCase().contains("refurb")) {
                    refurbishedCounter++;
                }
                if (offer.getItemCondition().toLowerCase().contains("used")) {
                    usedCounter++;
                }
                if (offer.getItemCondition().toLowerCase().contains("other") || offer.getItemCondition().toLowerCase().contains("blemish")) {
                    otherCounter++;
                }
            }

            if (newCounter > 0) {
                if (refurbishedCounter == 0 && usedCounter==0 && otherCounter == 0) {
                    itemCondition = (newCounter > 1) ? "Other Offers from" : "Other Offer from";
                } else {
                    itemCondition = "New and Used Offers from";
                }
            } else if (refurbishedCounter > 0) {
                if (usedCounter == 0 && otherCounter==0){
                    itemCondition=(refurbishedCounter > 1) ? "Refurbished Offers from" : "Refurbished Offer from";
                }else {
                    itemCondition = "Used Offers from";
                }
            } else if (usedCounter > 0) {
                if (refurbishedCounter == 0 && otherCounter==0) {
                    itemCondition = (usedCounter > 1) ? "Used Offers from" : "Used Offer from";
                } else {
                    itemCondition = "Used Offers from";
                }
            } else if (otherCounter > 0){
                if (refurbishedCounter == 0 && usedCounter==0){
                    itemCondition = (otherCounter > 1) ? "Like New Offers from" : "Like New Offer from";
                }else{
                    itemCondition = "Used Offers from";
                }
            }else {
                itemCondition = (otherOffers.getOffers().size() > 1) ? "Other Offers from" : "Other Offer from";
            }
        }
        return itemCondition;
    }

    /**
     * Returns null when there are no offers. Otherwise it returns the smallest parsed price among
     * non-null offers whose part number differs, ignoring case, from selectedItemPartNum, as a
     * double string. For prices "25.00", "19.5" and "abc", the result is "19.5". -1 marks that
     * nothing has been found yet, so if no offer qualifies the result is "-1.0".
     * selectedItemPartNum must be non-null.
     */
    private String getLowestPriceFromOtherOffers(OtherOffers otherOffers, String selectedItemPartNum) {
        double lowestPrice = -1;
        if (otherOffers != null && otherOffers.getOffers() != null && otherOffers.getOffers().size() != 0) {

            for (Offer offer : otherOffers.getOffers()) {
                if (offer != null && !selectedItemPartNum.equalsIgnoreCase(offer.getPartNum())) {
                    double newPrice;
                    try {
                        newPrice = Double.parseDouble(offer.getPrice());
                        if (lowestPrice == -1) {
                            lowestPrice = newPrice;
                        } else if (newPrice < lowestPrice) {
                            lowestPrice = newPrice;
                        }
                    } catch (NumberFormatException ex) {
                        // unparsable prices are skipped
                    }
                }
            }

            return lowestPrice + "";

        } else {
            return null;
        }
    }

    /**
     * Returns "0.00" for a null or empty merchant list. Otherwise it starts from the first
     * merchant's price and keeps the minimum over the rest. For example, prices "12.5" and "9.99"
     * give 9.99.
     */
    private String getLowestPrice() {
        float PriceBox;
        float lowestPrice = 0.00f;
        if (fbmMerchantList == null || fbmMerchantList.size() == 0) {
            return String.valueOf("0.00");
        } else {
            try {
                lowestPrice = (fbmMerchantList.get(0) == null || fbmMerchantList.get(0).getPrice() == null
                        || TextUtils.isEmpty(fbmMerchantList.get(0).getPrice()))
                        ? (float) 0.00 : Float.parseFloat(fbmMerchantList.get(0).getPrice());
            } catch (NumberFormatException nm) {
                Logger.e(nm);
                lowestPrice = 0.00f;
            }

            for (int i = 1; i < fbmMerchantList.size(); i++) {
                try {
                    PriceBox = (fbmMerchantList.get(i) == null || fbmMerchantList.get(i).getPrice() == null
                            || TextUtils.isEmpty(fbmMerchantList.get(i).getPrice()))
                            ? (float) 0.00 : Float.parseFloat(fbmMerchantList.get(i).getPrice());
                } catch (NumberFormatException nm) {
                    Logger.e(nm);
                    PriceBox = 0.00f;
                }
                if (PriceBox < lowestPrice) {
                    lowestPrice = PriceBox;
                }

            }
            // When a variant is given and the product has both a regular and a final price, the
            // product's final price also competes. A final price of 8.00 beats merchants at 9.99
            // and 12.5, and String.valueOf gives "8.0", not "8.00".
            if (mvariantDetails != null) {
                String regularPriceStr = msofthardProductdetail.getPrice().getRegularPrice();
                String finalPriceStr = msofthardProductdetail.getPrice().getFinalPrice();
                if (regularPriceStr != null && !regularPriceStr.isEmpty()
                        && finalPriceStr != null && !finalPriceStr.isEmpty()) {
                    //sears offer
                    float finalPrice = Float.parseFloat(finalPriceStr);
                    if (finalPrice < lowestPrice) {
                        lowestPrice = finalPrice;
                    }
                }
            }
            return String.valueOf(lowestPrice);
        }
    }

    public View getOtherOffersView() {
        return otherOffersView;
    }

    public static boolean isOtherOffersAvailable(Context context, SofthardProductdetail softhardProductdetail) {
        context.getResources().getString(R.string.store);
        // True only when the product has a default seller and at least one marketplace merchant.
        return softhardProductdetail.getDefaultSeller() != null && softhardProductdetail.getFbmMerchants() != null && softhardProductdetail.getFbmMerchants().size() > 0;
    }


    @Override
    public void onClick(View view) {
        // Toggles the carousel video through the PdpViewBuilder singleton, when one exists, before
        // the dialog opens.
        if (PdpViewBuilder.getInstance() != null) {
            PdpViewBuilder.getInstance().playPauseCarousalVideo();
        }
        displayOtherOffers();

    }

    /**
     * Hands the current builder state to the activity's dialog. context must be a BaseActivity or
     * the cast throws. mOtherOffers is still null if the task has not succeeded.
     */
    public void displayOtherOffers() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("allofferlist", mOtherOffers);
        bundle.putInt("MerchantCount", fbmMerchantCount);
        bundle.putString("LowestPrice", lowestPrice);
        bundle.putString("MainUrl", mainUrl);
        bundle.putString("Uid", uid);
        bundle.putString("SellerId", sellerId);
        bundle.putString("selectedPartNum", selectedItemPartNum);
        bundle.putString("mapSetting", mapSetting);

        ((BaseActivity) context).showOtherOffersDialog(mOtherOffers, fbmMerchantCount, lowestPrice,
                mainUrl, uid, sellerId, selectedItemPartNum, mapSetting, otherOffersSelectionCallback);
    }


    /**
     * The club code starts at "G", and only user type "R" can change it. It becomes "SC" for
     * loyalty type SYWR with a craftsman membership, "S" for SYWR alone, and "C" for craftsman
     * alone. The maxfree code becomes "Y" only for an R user whose MaxFree flag is "YES". An R
     * user with SYWR, no craftsman membership and MaxFree "yes" sends "S" and "Y". Missing
     * preferences read as "" or false, so they send "G" and "N".
     */
    private void callOffersTask() {
        String storeName = context.getResources().getString(R.string.store);
        String zipCode = Util.getZipCode(context);
        String clubTypCode = "G";
        String maxfreeUserCode = "N";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        if (sharedPreferences.getString("USER_TYPE", "").equalsIgnoreCase("R")) {
            if (sharedPreferences.getString("MaxFree Active User", "").equalsIgnoreCase("YES")) {
                maxfreeUserCode = "Y";
            }
            if (sharedPreferences.getString("LOYALTY_TYPE", "").equalsIgnoreCase("SYWR")
                    && sharedPreferences.getBoolean("craftsmanClubMemberStatus", false)) {
                clubTypCode = "SC";
            } else if (sharedPreferences.getString("LOYALTY_TYPE", "").equalsIgnoreCase("SYWR")) {
                clubTypCode = "S";
            } else if (sharedPreferences.getBoolean("craftsmanClubMemberStatus", false)) {
                clubTypCode = "C";
            }
        }

        OffersTask offersTask = new OffersTask();
        // Arguments go in the order uid, store name, zip, club code, maxfree code.
        offersTask.execute(uid, storeName, zipCode, clubTypCode, maxfreeUserCode);
    }

    /**
     * Shows a progress dialog that outside touches cannot cancel, and dismisses it on completion
     * or cancellation. Only a non-null response with code 200 is kept and cast to OtherOffers. Any
     * other result leaves the row and mOtherOffers unchanged.
     */
    class OffersTask extends OtherOffersTask {
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(context);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Loading...");
            dialog.show();
        }

        @Override
        protected void onPostExecute(SALResponseModel response) {
            super.onPostExecute(response);
            dialog.dismiss();
            if (response == null || response.getResponseCode() != 200) {
                return;
            }
            mOtherOffers = (OtherOffers) response;
            setOtherOffersUX(msofthardProductdetail, mvariantDetails);

        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            dialog.dismiss();
        }
    }

    /**
     * Passed to the activity's offers dialog; this builder never calls it itself.
     */
    public interface IOtherOffersSelectionCallback {
        void onMarketPlaceOfferSelection(Offer offer);
    }

}
