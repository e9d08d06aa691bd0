/*
 * Builds the product-page price block from one inflated layout and keeps it in step with product,
 * variant, in-store and online prices. The constructor caches every child view and records the
 * instance in a static field. setPricingData(product, variant) picks one of four layouts: MAP
 * pricing, regular/sale with savings, sale only, or hidden. It also captures the online price and
 * leasing data that updateLeasing and later calls read. The in-store overload and
 * setOnlinePricingData redraw through the weekly-ad path, and comparePrices compares the in-memory
 * or SharedPreferences-stored prices to decide whether to show a price-changed bar.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.NativeDialogFragment;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.hotBuyDialog;
import com.android.sears.corenative.fragment.pdp.LeasingInnerPanelFragment;
import com.android.sears.corenative.fragment.pdp.OfferDetailsDialog;
import com.android.sears.corenative.helpers.MapPricingIndicatorHelper;
import com.android.sears.corenative.modals.LeasingOnlinePrice;
import com.android.sears.corenative.modals.pdp.CollectionProductDetail;
import com.android.sears.corenative.modals.pdp.FbmMerchant;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.Indicators;
import com.android.sears.corenative.modals.pdp.Leasing;
import com.android.sears.corenative.modals.pdp.NewPriceModel;
import com.android.sears.corenative.modals.pdp.Seller;
import com.android.sears.corenative.modals.pdp.SoftVariant.VariantDetails;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.otheroffers.Condition;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.LeasingUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.brivatia.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own hot-buy and pre-order views, as the fulfillment store
 * callback that snapshots prices, and as the lease panel callback that records the lease checkbox
 * state.
 */
public class PricingGridViewBuilder implements View.OnClickListener, FulfillmentViewBuilder.IFindStoreCallBack, LeasingInnerPanelFragment.ILeaseSelectionCallback {
    final String TAG = "PricingGridViewBuilder";
    /**
     * Every dialog and fragment shown by this builder uses this activity's support fragment
     * manager, and all resources and preferences are read through it.
     */
    private BaseActivity context;
    private TextView rightFromTxtView, leftFromTxtView, tvSeeDetails;
    private TextView salePriceTxtView, regularPriceTxtView, onSaleTxtView, youSaveTxtView, itemConditionPriceTextView, itemConditionTextView, tvComingSoon;
    private LinearLayout leftPriceSection;
    private RelativeLayout rlPriceContainer;
    private ProgressBar progressBar;
    private boolean mapSavings;
    /**
     * mapVariant becomes true once a MAP indicator arrives without a price story, and nothing in
     * this class sets it back to false; isVariantUpdated routes comparePrices to the stored-price
     * path until a comparison resets it.
     */
    private boolean mapVariant, isVariantUpdated;
    private View priceView;
    private TextView onlineOnlyPriceText;
    private LinearLayout hotBuy;
    private TextView mapTxtView;
    /**
     * Holds the last flags produced by MapPricingIndicatorHelper; it is only overwritten when the
     * helper returns without a JSONException, so a failed parse leaves the previous call's flags
     * in place.
     */
    private JSONObject mapPricing;
    /**
     * Holds the MAP indicator as an Object, but setPricingData casts it to String and parses it as
     * an integer, so it must be a numeric string or null.
     */
    private Object mapId;
    /**
     * A field rather than a local, so for products that are not SofthardProductdetail the member
     * price from the previous render is reused by setMemberPrice and
     * setMemberPriceForInstorePrice.
     */
    private Object membersPayPriceObj;
    private View itemConditionView, horizontalDivider;
    private View memberPayContainer;
    private TextView tvMembersPayPrice, tvPriceLabel;
    private LinearLayout priceSubContainer, rightPriceSection;
    private View leasingDivider;
    private TextView tvAboutPreOrder, tvSoldBy;
    /**
     * Part number of the selected item or variant; getLowestPrice skips merchants whose part
     * number matches it.
     */
    private String mSelecteItemPartnumber;
    private boolean isLeasingSelected;
    private ICompareCallBack IComparePriceCallBack;
    /**
     * onlineProductPrice is rebuilt by each setPricingData(product, variant) call, while
     * instoreProductPrice is only created by the in-store overload; leasingOnlinePrice keeps the
     * full in-store response, including its member price.
     */
    public LeasingOnlinePrice leasingOnlinePrice, instoreProductPrice, onlineProductPrice;
    private List<String> arrivalMethods;
    /**
     * Points at the most recently constructed builder, which is what getInstance returns to other
     * builders.
     */
    public static PricingGridViewBuilder pricingGridViewBuilder;

    private ProductDetailFragment productDetailFragment;

    private OtherOffersViewBuilder.IOtherOffersSelectionCallback otherOffersSelectionCallback;
    /**
     * Inflates the price layout with no parent and looks up all child views once, so every render
     * method can toggle them directly without further lookups.
     */
    public PricingGridViewBuilder(BaseActivity baseActivity) {
        productDetailFragment = null;
        this.context = baseActivity;
        priceView = LayoutInflater.from(context).inflate(R.layout.pdp_price_layout, null);
        pricingGridViewBuilder = this;
        progressBar = priceView.findViewById(R.id.progressBar2);
        rlPriceContainer = priceView.findViewById(R.id.rl_price_container);
        rightFromTxtView = priceView.findViewById(R.id.rightFrom);
        onSaleTxtView = priceView.findViewById(R.id.onSaleLbl);
        youSaveTxtView = priceView.findViewById(R.id.youSave);
        itemConditionPriceTextView = priceView.findViewById(R.id.itemConditionPriceText);
        itemConditionTextView = priceView.findViewById(R.id.itemConditionText);
        onlineOnlyPriceText = priceView.findViewById(R.id.onlineOnlyPrice);
        hotBuy = priceView.findViewById(R.id.Hot_Buy);
        // This field is used by the in-store and online pricing paths, while setPricingData looks
        // the same view up again into a local variable.
        pdpPriceLayout = priceView.findViewById(R.id.pdpPriceLayout);
        salePriceTxtView = priceView.findViewById(R.id.salePrice);
        regularPriceTxtView = priceView.findViewById(R.id.regularPrice);
        leftFromTxtView = priceView.findViewById(R.id.leftFrom);
        itemConditionView = priceView.findViewById(R.id.itemConditionView);
        horizontalDivider = priceView.findViewById(R.id.horizontalDivider1);
        leftPriceSection = priceView.findViewById(R.id.leftPriceSection);
        rightPriceSection = priceView.findViewById(R.id.rightPriceSection);
        memberPayContainer = priceView.findViewById(R.id.membersPayContainer);
        tvMembersPayPrice = priceView.findViewById(R.id.membersPayPrice);
        tvPriceLabel = priceView.findViewById(R.id.tvPriceLabel);
        mapTxtView = priceView.findViewById(R.id.txtView_see_cart);
        leasingDivider = priceView.findViewById(R.id.leasing_divider);
        tvSeeDetails = priceView.findViewById(R.id.itemConditionSeeDetails);
        tvComingSoon = priceView.findViewById(R.id.tv_coming_soon);
        tvAboutPreOrder = priceView.findViewById(R.id.tv_about_preorders);
        // Only the pre-order link gets its listener here; the hot-buy view gets this listener
        // later, when a pricing path makes it visible.
        tvAboutPreOrder.setOnClickListener(this);
        priceSubContainer = priceView.findViewById(R.id.priceSubContainer);
        tvSoldBy = priceView.findViewById(R.id.sold_by);
        // productDetailFragment stays null if no fragment with this tag is attached yet, and every
        // comparison method dereferences it, so comparisons need the product screen to exist
        // first.
        Fragment fragment = context.getSupportFragmentManager().findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
        if (fragment != null) {
            productDetailFragment = (ProductDetailFragment) fragment;
        }
    }

    public static PricingGridViewBuilder getInstance() {
        return pricingGridViewBuilder;
    }

    @Override
    public void onFindStoreSelected(String fulfillment) {
        // Snapshots the current prices for the chosen fulfillment so a later comparePrices call
        // can detect a change.
        savePriceValuesInPref(fulfillment);
    }

    /**
     * For pickup the in-store snapshot falls back to the online price when no in-store response
     * has arrived; for any other fulfillment the in-store field is stored as is, and Gson
     * serializes a null object as the JSON literal null.
     */
    public void savePriceValuesInPref(String ffm) {
        SharedPreferences.Editor sharedpreferences_price = PreferenceManager.getDefaultSharedPreferences(context).edit();
        Gson gson = new Gson();
        if (ffm.equalsIgnoreCase(FulfillmentViewBuilder.FFM_PICKUP)) {
            if (instoreProductPrice == null) {
                sharedpreferences_price.putString("weekly_ad_instore_price", gson.toJson(onlineProductPrice));
            } else {
                sharedpreferences_price.putString("weekly_ad_instore_price", gson.toJson(instoreProductPrice));
            }
        } else {
            sharedpreferences_price.putString("weekly_ad_instore_price", gson.toJson(instoreProductPrice));
        }
        sharedpreferences_price.putString("weekly_ad_online_price", gson.toJson(onlineProductPrice));
        // commit writes synchronously, so the compare methods that read these keys right
        // afterwards see the new values.
        sharedpreferences_price.commit();
    }

    /**
     * Same snapshot as savePriceValuesInPref, but it also stores the fulfillment under
     * ffm_selected and sets isVariantUpdated, which makes the next comparePrices call use the
     * stored snapshot instead of in-memory prices.
     */
    public void savePriceValuesWithFFmInPref(String ffm) {
        isVariantUpdated = true;
        SharedPreferences.Editor sharedpreferences_price = PreferenceManager.getDefaultSharedPreferences(context).edit();
        Gson gson = new Gson();
        if (ffm.equalsIgnoreCase(FulfillmentViewBuilder.FFM_PICKUP)) {
            if (instoreProductPrice == null) {
                sharedpreferences_price.putString("weekly_ad_instore_price", gson.toJson(onlineProductPrice));
            } else {
                sharedpreferences_price.putString("weekly_ad_instore_price", gson.toJson(instoreProductPrice));
            }
        } else {
            sharedpreferences_price.putString("weekly_ad_instore_price", gson.toJson(instoreProductPrice));
        }
        sharedpreferences_price.putString("weekly_ad_online_price", gson.toJson(onlineProductPrice));
        sharedpreferences_price.putString("ffm_selected", ffm);
        sharedpreferences_price.commit();
    }

    /**
     * Returns the arrival methods taken from the last variant passed to setPricingData, or null
     * after a reset or when no variant was given.
     */
    public List<String> getPreviousArrivalMethods() {
        return arrivalMethods;
    }

    public void resetPreviousArrivalMethods() {
        arrivalMethods = null;
    }

    /**
     * Records the checkbox state for isLeasingSelected and sends a tracking event only when
     * leasing is checked; productDetail must already be set by updateLeasing, and the details list
     * needs at least three entries.
     */
    @Override
    public void onLeaseSelection(boolean isLeasingSelected) {
        this.isLeasingSelected = isLeasingSelected;
        if (this.isLeasingSelected) {
            List<String> ominitureDetails = Util.getOminitureDetailsFromProduct(productDetail);
            OmnitureUtils.trackLeasingClick("PDP > Leasing > Checkbox Clicked", ominitureDetails.get(0), ominitureDetails.get(1), ominitureDetails.get(2), productDetail.getPartNum(), productDetail.getBrandName());
        }
    }

    @Override
    public void onLearnMoreClicked() {
        // Same tracking call as the checkbox, with a different event name; it is sent on every
        // click of the learn-more message.
        List<String> ominitureDetails = Util.getOminitureDetailsFromProduct(productDetail);
        OmnitureUtils.trackLeasingClick("PDP > Leasing > Learn More Message Clicked", ominitureDetails.get(0), ominitureDetails.get(1), ominitureDetails.get(2), productDetail.getPartNum(), productDetail.getBrandName());
    }

    public boolean isLeasingSelected() {
        return isLeasingSelected;
    }

    /**
     * Relies on currentLeasing and currentIndicators, which setPricingData assigns just before it
     * calls this method, so calling it directly reuses whatever leasing data the last render
     * captured.
     */
    public void updateLeasing(SofthardProductdetail softhardProductdetail) {
        productDetail = softhardProductdetail;
        LeasingUtils.checkLeasingOptions(softhardProductdetail, currentLeasing, currentIndicators, priceView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the leasing panel with the current selection pre-set and registers this
                // builder as its callback, so the user's choice returns through onLeaseSelection.
                LeasingInnerPanelFragment fragment = new LeasingInnerPanelFragment();
                Bundle args = new Bundle();
                args.putBoolean("Extra_Key_Is_Leasing", isLeasingSelected);
                fragment.setArguments(args);
                fragment.setLeaseSelectionCallback(PricingGridViewBuilder.this);
                fragment.show(context.getSupportFragmentManager(), fragment.getClass().getSimpleName());
                // Pauses or resumes the carousel video on the product page while the leasing panel
                // opens, if a page builder instance exists.
                if (PdpViewBuilder.getInstance() != null)
                    PdpViewBuilder.getInstance().playPauseCarousalVideo();
            }
        });
    }

    public View getPriceGridView() {
        return priceView;
    }

    /**
     * Set by updateLeasing and read by the leasing tracking callbacks.
     */
    SofthardProductdetail productDetail;

    public void setOtherOffersSelectionCallback(OtherOffersViewBuilder.IOtherOffersSelectionCallback otherOffersSelectionCallback) {
        this.otherOffersSelectionCallback = otherOffersSelectionCallback;
    }

    /**
     * Order matters here: the variant price is first copied onto the product, so every later read
     * of product.getPrice(), including the leasing data at the end, sees the variant's price.
     */
    public void setPricingData(SofthardProductdetail softhardProductdetail, VariantDetails variantDetails) {
        if (variantDetails != null) {
            arrivalMethods = variantDetails.getArrivalMethods();
            if (variantDetails.getPrice() != null) {
                softhardProductdetail.setPrice(variantDetails.getPrice());
            }
        }
        // The parameter is already a SofthardProductdetail, so this check only filters out null.
        if (softhardProductdetail instanceof SofthardProductdetail) {
            mapId = softhardProductdetail.getMapIndicator();
        }
        mSelecteItemPartnumber = softhardProductdetail.getItemPartNum();
        String regularPrice = "", salePrice = "";
        // If reading the display prices throws, the exception is reported to Crashlytics and the
        // plain getRegularPrice and getSalePrice values are used instead.
        try {
            if (softhardProductdetail != null && softhardProductdetail.getPrice() != null &&
                    softhardProductdetail.getPrice().getRegularPriceDisplay() != null) {
                regularPrice = softhardProductdetail.getPrice().getRegularPriceDisplay();
            }
            if (softhardProductdetail != null && softhardProductdetail.getPrice() != null &&
                    softhardProductdetail.getPrice().getFinalPriceDisplay() != null) {
                salePrice = softhardProductdetail.getPrice().getFinalPriceDisplay();
            }
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            regularPrice = softhardProductdetail.getRegularPrice();
            salePrice = softhardProductdetail.getSalePrice();
        }

        // The online price snapshot uses the product's display prices and part number as the
        // offer, before any variant override below, and is what setOnlinePricingData and the
        // comparisons read later.
        onlineProductPrice = new LeasingOnlinePrice();
        onlineProductPrice.setRegularPriceDisplay(regularPrice);
        onlineProductPrice.setFinalPriceDisplay(salePrice);
        onlineProductPrice.setOffer(softhardProductdetail.getPartNum());
        Boolean onlineOnlyPrice = false;
        // For pre-sell items the release date is expected as year-month-day and shown as
        // month/day/year; if the date is missing or unparseable, the label stays visible with its
        // previous text.
        if (softhardProductdetail.getPreSellInd() != null && (Boolean) softhardProductdetail.getPreSellInd() == true) {
            tvComingSoon.setVisibility(View.VISIBLE);
            tvAboutPreOrder.setVisibility(View.VISIBLE);
            String preSellReleaseDate = (String) softhardProductdetail.getPreSellReleaseDate();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date releaseDate = null;
            try {
                releaseDate = sdf.parse(preSellReleaseDate);
                SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
                String newFormat = formatter.format(releaseDate);
                tvComingSoon.setText(String.format(context.getString(R.string.str_coming_soon), newFormat));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // If the getter throws, the online-only flag stays false.
            onlineOnlyPrice = softhardProductdetail.getOnlineOnlyPrice();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A variant overrides the MAP id, both display prices, the online-only flag and the
        // selected part number for the layout chosen below, but not the captured
        // onlineProductPrice.
        if (variantDetails != null) {
            mapId = variantDetails.getMapIndicator();
            if (variantDetails.getPrice() != null) {
                regularPrice = variantDetails.getPrice().getRegularPriceDisplay();
                salePrice = variantDetails.getPrice().getFinalPriceDisplay();
            }
            onlineOnlyPrice = variantDetails.getOnlineOnlyPrice();
            mSelecteItemPartnumber = variantDetails.getItemPartNum();
        }
        View pdpPriceLayout = priceView.findViewById(R.id.pdpPriceLayout);
        // MAP layout is used when the id is a non-empty string that parses to a non-zero integer:
        // for example "3" takes this branch, while "0" falls through to the price checks.
        if (!TextUtils.isEmpty((String) mapId) && mapId != null && !((String) mapId).equalsIgnoreCase("") && Integer.parseInt((String) mapId) != 0) {
            setMappingPriceText(softhardProductdetail, regularPrice, (String) mapId, pdpPriceLayout, salePriceTxtView, regularPriceTxtView, salePrice, variantDetails, onlineOnlyPrice);
        } else if (softhardProductdetail != null && regularPrice != null && !regularPrice.isEmpty() && salePrice != null && !salePrice.isEmpty()) {
            pdpPriceLayout.setVisibility(View.VISIBLE);
            setPriceView(softhardProductdetail, regularPrice, pdpPriceLayout, salePriceTxtView, regularPriceTxtView, leftFromTxtView, salePrice, variantDetails, onlineOnlyPrice);
        } else if (regularPrice == null && salePrice != null && !salePrice.isEmpty()) {
            setSalePrice(regularPriceTxtView, salePriceTxtView, salePrice);
        } else {
            // The price block is hidden, but its container is shown, which also covers the case
            // where the progress bar had hidden it.
            pdpPriceLayout.setVisibility(View.GONE);
            rlPriceContainer.setVisibility(View.VISIBLE);
        }
        // Leasing data is read from the product price after any variant price was copied onto it,
        // then handed to updateLeasing.
        currentLeasing = softhardProductdetail == null || softhardProductdetail.getPrice() == null
                ? null :
                softhardProductdetail.getPrice().getLeasing();
        currentIndicators = softhardProductdetail == null || softhardProductdetail.getPrice() == null
                ? null :
                softhardProductdetail.getPrice().getIndicators();
        updateLeasing(softhardProductdetail);
        // For this distribution center code the divider and the sold-by label are shown; nothing
        // in this class hides the label again.
        if ("CHRTY".equalsIgnoreCase(softhardProductdetail.getDistributionCenter())) {
            horizontalDivider.setVisibility(View.VISIBLE);
            tvSoldBy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets the MAP, member, online-only, condition and hot-buy views to hidden first, so
     * re-rendering after a variant change does not leave parts of an earlier layout visible.
     */
    private void setPriceView(GenericProductDetail softhardProductdetail, String regularPrice, View pdpPriceLayout, TextView salePriceTxtView, TextView regularPriceTxtView, TextView leftFromTxtView, String salePrice, VariantDetails variantDetails, Boolean onlineOnlyPrice) {
        pdpPriceLayout.setVisibility(View.VISIBLE);
        priceView.findViewById(R.id.map_message_container).setVisibility(View.GONE);
        mapTxtView.setVisibility(View.GONE);
        memberPayContainer.setVisibility(View.GONE);
        regularPriceTxtView.setVisibility(View.GONE);
        onlineOnlyPriceText.setVisibility(View.GONE);
        itemConditionPriceTextView.setVisibility(View.GONE);
        itemConditionView.setVisibility(View.GONE);
        hotBuy.setVisibility(View.GONE);
        horizontalDivider.setVisibility(View.GONE);
        // The Boolean is unboxed here, so it must be non-null.
        if (onlineOnlyPrice) {
            onlineOnlyPriceText.setVisibility(View.VISIBLE);
            horizontalDivider.setVisibility(View.VISIBLE);
        }
        // fetchItemConditionFlag always returns true, so every SofthardProductdetail goes through
        // the item condition step before the prices are laid out.
        if (fetchItemConditionFlag() && softhardProductdetail instanceof SofthardProductdetail) {
            setItemConditionPriceData(((SofthardProductdetail) softhardProductdetail), itemConditionPriceTextView, itemConditionTextView, variantDetails);
        }
        // The raw prices are compared, not the display strings: regular "19.99" and final "19.99"
        // show one sale price with no strike-through and no savings line.
        if (!TextUtils.isEmpty(softhardProductdetail.getPrice().getRegularPrice()) && softhardProductdetail.getPrice().getRegularPrice().equalsIgnoreCase(softhardProductdetail.getPrice().getFinalPrice())) {
            salePriceTxtView.setVisibility(View.VISIBLE);
            salePriceTxtView.setText(salePrice);
            leftPriceSection.setVisibility(View.GONE);
            youSaveTxtView.setVisibility(View.GONE);
        } else {
            leftPriceSection.setVisibility(View.VISIBLE);
            // A dash in either display string marks a price range, such as "$10 - $20", and the
            // sections are stacked vertically with smaller text so both ranges fit.
            if (salePrice.contains("-") || regularPrice.contains("-")) {
                priceSubContainer.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1);
                leftPriceSection.setLayoutParams(leftParams);
                rightPriceSection.setLayoutParams(leftParams);
                leftPriceSection.setOrientation(LinearLayout.HORIZONTAL);
                rightPriceSection.setOrientation(LinearLayout.HORIZONTAL);
                regularPriceTxtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                salePriceTxtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            }

            // The sale price is shown in red in this layout; setMemberPrice turns it black when a
            // member price applies.
            if (salePrice != null) {
                salePriceTxtView.setVisibility(View.VISIBLE);
                salePriceTxtView.setTextColor(context.getResources().getColor(R.color.red_color));
                setSalesAndRegularPrice(salePrice, salePriceTxtView);
            }
            if (regularPrice != null) {
                regularPriceTxtView.setVisibility(View.VISIBLE);
                setSalesAndRegularPrice(regularPrice, regularPriceTxtView);
            }

            if (softhardProductdetail instanceof CollectionProductDetail) {
                onSaleTxtView.setVisibility(View.VISIBLE);
            }
            // The flag is OR-ed into the existing paint flags, so the strike-through is added
            // without clearing others; only the MAP path removes it again.
            regularPriceTxtView.setPaintFlags(regularPriceTxtView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // calculateSavings may rearrange the left and right sections for member pricing, so it
            // runs after the regular and sale views are filled.
            calculateSavings(context, salePrice, regularPrice, youSaveTxtView, softhardProductdetail.getPrice());
        }
        // The member price runs last because it can overwrite the sale and regular text and redo
        // the savings set above.
        setMemberPrice(softhardProductdetail, regularPrice, salePriceTxtView, regularPriceTxtView, salePrice);
        setCraftsmanExclusivePrice(softhardProductdetail);
    }

    private void setCraftsmanExclusivePrice(GenericProductDetail softhardProductdetail) {
        // Applies only to a SofthardProductdetail when the member status is "SC" or "C" and the
        // price carries a final price label; in that case the member container shows the final
        // price under that label.
        if (softhardProductdetail instanceof SofthardProductdetail && (Util.getMemberStatus(context).equalsIgnoreCase("SC") || Util.getMemberStatus(context).equalsIgnoreCase("C"))) {
            String label = softhardProductdetail.getPrice().getFinalPriceLabel();
            if (label != null) {
                memberPayContainer.setVisibility(View.VISIBLE);
                tvMembersPayPrice.setText(context.getString(R.string.dollar, softhardProductdetail.getPrice().getFinalPrice()));
                tvPriceLabel.setText(label);
            }
        }
    }

    /**
     * A member price of "0.00" counts as absent. When a member price exists, the sale and regular
     * text are rewritten from the arguments, and a regular price of "0.00" collapses the layout to
     * the sale price alone.
     */
    private void setMemberPrice(GenericProductDetail softhardProductdetail, String regularPrice, TextView salePriceTxtView, TextView regularPriceTxtView, String salePrice) {
        if (softhardProductdetail instanceof SofthardProductdetail) {
            membersPayPriceObj = softhardProductdetail.getPrice().getSywPrice();
        }
        if (membersPayPriceObj != null) {
            String memberCost = (String) membersPayPriceObj;
            if (!memberCost.equalsIgnoreCase("0.00")) {
                memberPayContainer.setVisibility(View.VISIBLE);
                tvPriceLabel.setText(context.getResources().getString(R.string.membersPriceLbl));
                tvMembersPayPrice.setText(context.getString(R.string.dollar, memberCost));
                // The sale price turns black here so that the member price stands out instead of
                // the red sale price set earlier.
                salePriceTxtView.setTextColor(context.getResources().getColor(R.color.Black));
            }
            if (softhardProductdetail instanceof CollectionProductDetail) {
                onSaleTxtView.setVisibility(View.VISIBLE);
            }
            salePriceTxtView.setText(salePrice);
            regularPriceTxtView.setText(regularPrice);
            // Uses equals, so a regular price with a currency sign, such as "$0.00", takes the
            // else branch with strike-through and savings.
            if (regularPrice.equals("0.00")) {
                leftPriceSection.setVisibility(View.GONE);
                salePriceTxtView.setVisibility(View.VISIBLE);
            } else {
                salePriceTxtView.setVisibility(View.VISIBLE);
                regularPriceTxtView.setVisibility(View.VISIBLE);
                regularPriceTxtView.setPaintFlags(regularPriceTxtView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                calculateSavings(context, salePrice, regularPrice, youSaveTxtView, softhardProductdetail.getPrice());
            }
        }
        // This second pass re-reads the same member price and only fixes its formatting: "$12.99"
        // is shown as is, while "12.99" goes through the dollar string resource.
        if (softhardProductdetail instanceof SofthardProductdetail) {
            membersPayPriceObj = softhardProductdetail.getPrice().getSywPrice();
        }
        if (membersPayPriceObj != null) {
            String memberCost = (String) membersPayPriceObj;
            if (!memberCost.equalsIgnoreCase("0.00")) {
                memberPayContainer.setVisibility(View.VISIBLE);
                if (memberCost.contains("$")) {
                    tvMembersPayPrice.setText(memberCost);
                } else {
                    tvMembersPayPrice.setText(context.getString(R.string.dollar, memberCost));
                }
            }
        }
    }

    /**
     * Lays out MAP pricing, where the flags from MapPricingIndicatorHelper decide which prices are
     * shown, struck through or hidden, and which message the see-in-cart text shows and opens.
     */
    private void setMappingPriceText(GenericProductDetail softhardProductdetail, String regularPrice, String mapIndicator, View pdpPriceLayout, TextView salePriceTxtView, TextView regularPriceTxtView, String salePriceDisplay, VariantDetails variantDetails, Boolean onlineOnlyPrice) {
        //MAP pricing
        String mapPricingStory = "";
        String mapDisplayDescription;
        String mapDisplay;
        // Variant MAP data takes precedence over the product's own story, message and display
        // text.
        if (variantDetails != null) {
            mapPricingStory = variantDetails.getMapPriceStory();
            mapDisplayDescription = variantDetails.getMapMessage();
            mapDisplay = variantDetails.getMapDisplay();
        } else {
            mapPricingStory = softhardProductdetail.getMapPriceStory();
            mapDisplayDescription = softhardProductdetail.getMapMessage();
            mapDisplay = softhardProductdetail.getMapDisplay();
        }
        mapSavings = false;
        itemConditionView.setVisibility(View.GONE);
        memberPayContainer.setVisibility(View.GONE);
        pdpPriceLayout.setVisibility(View.VISIBLE);
        onlineOnlyPriceText.setVisibility(View.GONE);
        hotBuy.setVisibility(View.GONE);
        horizontalDivider.setVisibility(View.GONE);
        // On this path the online-only flag also reveals the hot-buy block and wires its click to
        // this builder's onClick.
        if (onlineOnlyPrice) {
            onlineOnlyPriceText.setVisibility(View.VISIBLE);
            horizontalDivider.setVisibility(View.VISIBLE);
            hotBuy.setVisibility(View.VISIBLE);
            hotBuy.setOnClickListener(this);
        }
        // The texts are filled in even though the MAP flags below decide whether these views are
        // visible at all.
        if (regularPrice != null && regularPrice.length() > 0) {
            salePriceTxtView.setText(salePriceDisplay);
            regularPriceTxtView.setText(regularPrice);
            salePriceTxtView.setTypeface(null, Typeface.NORMAL);
            regularPriceTxtView.setTypeface(null, Typeface.NORMAL);
            regularPriceTxtView.setTextColor(context.getResources().getColor(R.color.light_grey));
        }
        mapTxtView.setVisibility(View.VISIBLE);

        priceView.findViewById(R.id.map_message_container).setVisibility(View.VISIBLE);
        // A missing price story defaults to "R" and marks mapVariant, which later makes the
        // message dialog open in its variant form with the sale price.
        if (mapIndicator != null) {
            if (mapIndicator != null) {
                if (mapPricingStory == null) {
                    mapVariant = true;
                    mapPricingStory = "R";
                }
            }
            // The helper turns the story and indicator into flags; on JSONException mapPricing
            // keeps its earlier value, which may come from a previous render or be null.
            MapPricingIndicatorHelper indicatorHelper = new MapPricingIndicatorHelper(mapPricingStory, mapIndicator);
            try {
                mapPricing = indicatorHelper.getMapValues();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (mapPricing != null) {
            // All three price views are hidden first, so only the flags below can make them
            // visible again.
            salePriceTxtView.setVisibility(View.GONE);
            regularPriceTxtView.setVisibility(View.GONE);
            youSaveTxtView.setVisibility(View.GONE);
            try {

                // A true strikeThroughRegular only adds the strike-through and leaves the view
                // hidden until showRegularPrice reveals it; any other value shows the regular
                // price without strike-through.
                if (mapPricing.has("strikeThroughRegular") && mapPricing.get("strikeThroughRegular").toString().equals("true")) {
                    regularPriceTxtView.setPaintFlags(regularPriceTxtView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    regularPriceTxtView.setVisibility(View.VISIBLE);
                    regularPriceTxtView.setPaintFlags(regularPriceTxtView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }
                // The flags are compared as strings; a missing strikeThroughSale key leaves the
                // sale view's strike state unchanged and skips both savings calls.
                if (mapPricing.has("strikeThroughSale") && mapPricing.get("strikeThroughSale").toString().equals("true")) {
                    salePriceTxtView.setVisibility(View.VISIBLE);
                    salePriceTxtView.setPaintFlags(salePriceTxtView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    mapSavings = true;
                    calculateSavings(context, salePriceDisplay, regularPrice, youSaveTxtView, softhardProductdetail.getPrice());
                }
                if (mapPricing.has("strikeThroughSale") && mapPricing.get("strikeThroughSale").toString().equals("false")) {
                    salePriceTxtView.setPaintFlags(salePriceTxtView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    mapSavings = false;
                    calculateSavings(context, salePriceDisplay, regularPrice, youSaveTxtView, softhardProductdetail.getPrice());
                }
                // Either show flag also makes its whole left or right section visible, in case
                // calculateSavings or an earlier layout had hidden it.
                if (mapPricing.has("showRegularPrice") && mapPricing.get("showRegularPrice").toString().equals("true")) {
                    regularPriceTxtView.setVisibility(View.VISIBLE);
                    leftPriceSection.setVisibility(View.VISIBLE);
                }
                if (mapPricing.has("showSalePrice") && mapPricing.get("showSalePrice").toString().equals("true")) {
                    salePriceTxtView.setVisibility(View.VISIBLE);
                    youSaveTxtView.setVisibility(View.VISIBLE);
                    rightPriceSection.setVisibility(View.VISIBLE);
                }
                // Display text from the product or variant wins; only when it is null does the
                // helper's displayMessage, and its optional mapDescription, supply the text.
                if (mapIndicator != null && mapDisplay != null)
                    mapTxtView.setText(mapDisplay);
                else if (mapPricing.has("displayMessage")) {
                    mapDisplay = mapPricing.get("displayMessage").toString();
                    if (mapPricing.has("mapDescription")) {
                        mapDisplayDescription = mapPricing.get("mapDescription").toString();
                    }
                    mapTxtView.setText(mapDisplay);
                }
                // These effectively final copies let the click listeners capture the message
                // values.
                String finalMapDisplayDescription = mapDisplayDescription;
                String finalMapDisplay = mapDisplay;
                // The message dialog is wired only for indicators other than 7 and when both texts
                // are non-null; for indicator "7" no listener is set here, so a listener from an
                // earlier render stays on the view.
                if (!TextUtils.isEmpty(mapIndicator) && (Integer.parseInt(mapIndicator) != 7 && finalMapDisplay != null && finalMapDisplayDescription != null)) {
                    if (mapVariant) {
                        boolean mapForVariants = mapVariant;
                        mapTxtView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new NativeDialogFragment("MapPricingDescription", context, finalMapDisplay, finalMapDisplayDescription, mapIndicator, salePriceDisplay, mapForVariants).show(context.getSupportFragmentManager(), "MapPricingDescription");
                            }
                        });
                    } else
                        mapTxtView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new NativeDialogFragment("MapPricingDescription", context, finalMapDisplay, finalMapDisplayDescription, mapIndicator).show(context.getSupportFragmentManager(), "MapPricingDescription");
                            }
                        });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the item condition row for non-new sellers. With a variant, the variant's seller and
     * its raw prices replace the product's display prices.
     */
    private void setItemConditionPriceData(SofthardProductdetail softhardProductdetail, TextView itemConditionPriceTextView, final TextView itemConditionTextView, VariantDetails variantDetails) {
        Seller seller = softhardProductdetail.getDefaultSeller();
        final Condition condition = softhardProductdetail.getCondition();
        String regularPrice = softhardProductdetail.getPrice().getRegularPriceDisplay();
        String salePrice = softhardProductdetail.getPrice().getFinalPriceDisplay();

        if (variantDetails != null) {
            seller = variantDetails.getDefaultSeller();
            if (variantDetails.getPrice() != null) {
                regularPrice = variantDetails.getPrice().getRegularPrice();
                salePrice = variantDetails.getPrice().getFinalPrice();
            }
        }
        final Seller finalSeller = seller;
        String price;
        // A sale price equal to the regular price is formatted with the dollar resource, a
        // different non-empty sale price is passed as is, and an empty sale price gives an empty
        // string for the dialog.
        if (regularPrice.equalsIgnoreCase(salePrice)) {
            price = context.getString(R.string.dollar, salePrice);
        } else if (!TextUtils.isEmpty(salePrice)) {
            price = salePrice;
        } else {
            price = "";
        }
        final String finalPrice = price;
        // A missing seller or a seller whose condition is "new" hides the condition row and only
        // updates the savings line.
        if (finalSeller == null || "new".equalsIgnoreCase(finalSeller.getItemCondition())) {
            itemConditionPriceTextView.setVisibility(View.GONE);
            calculateSavings(context, salePrice, regularPrice, youSaveTxtView, softhardProductdetail.getPrice());
            itemConditionView.setVisibility(View.GONE);
        } else {

            itemConditionPriceTextView.setVisibility(View.VISIBLE);
            itemConditionView.setVisibility(View.VISIBLE);
            // See details opens an offer dialog with this seller, condition and price when
            // OtherOffersViewBuilder reports no other offers; otherwise it asks the registered
            // other-offers builder to show its list, and does nothing if none is set.
            tvSeeDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!OtherOffersViewBuilder.isOtherOffersAvailable(context, softhardProductdetail)) {
                        OfferDetailsDialog otherOffersDialog = new OfferDetailsDialog();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("selectedOffer", finalSeller);
                        bundle.putSerializable("itemcondition", condition);
                        bundle.putString("price", finalPrice);
                        otherOffersDialog.setArguments(bundle);
                        otherOffersDialog.show(context.getSupportFragmentManager(), otherOffersDialog.getClass().getSimpleName());
                    } else {
                        if (mOtherOffersViewBuilder != null)
                            mOtherOffersViewBuilder.displayOtherOffers();
                    }
                }
            });
            setItemConditionPrice(finalSeller, itemConditionPriceTextView, itemConditionTextView);
        }
    }

    /**
     * The sale-only layout hides the regular-price section and the condition row and formats the
     * sale price through the dollar resource.
     */
    private void setSalePrice(TextView regularPriceTxtView, TextView salePriceTxtView, String salePrice) {
        leftPriceSection.setVisibility(View.GONE);
        salePriceTxtView.setVisibility(View.VISIBLE);
        salePriceTxtView.setText(context.getString(R.string.dollar, salePrice));
        itemConditionView.setVisibility(View.GONE);
    }

    /**
     * Matches the condition in order, so "like_new" hits the "new" branch first; "refurbished"
     * switches to the refurbished layout without setting price text; any other condition becomes
     * its capitalized name, with underscores as spaces, followed by the condition-price label.
     */
    private void setItemConditionPrice(Seller seller, TextView itemConditionPriceTextView, final TextView itemConditionTextView) {
        String conditionWithUnderScore = seller.getItemCondition().replaceAll("_", " ");

        if (seller.getItemCondition().toLowerCase().contains("new")) {
            itemConditionPriceTextView.setText(R.string.like_new_price);
        } else if (seller.getItemCondition().toLowerCase().contains("used")) {
            itemConditionPriceTextView.setText(R.string.used_price);
        } else if (seller.getItemCondition().toLowerCase().contains("refurbished")) {
            layoutForRefurbished();
        } else {
            itemConditionPriceTextView.setText(Util.makeFirstLetterToUpperCase(conditionWithUnderScore) + " " + context.getString(R.string.item_Condition_price));
        }
        // The condition row always shows the condition label followed by the capitalized condition
        // name, whichever price label was chosen above.
        itemConditionTextView.setText(context.getString(R.string.itemcondition) + " " + Util.makeFirstLetterToUpperCase(conditionWithUnderScore));
        leasingDivider.setVisibility(View.GONE);
        // A label of 17 characters or more leaves no room beside it, so See details moves to its
        // own line below the condition text.
        if (itemConditionPriceTextView.getText().toString().length() >= 17) {
            RelativeLayout rl = priceView.findViewById(R.id.rl_condition);
            rl.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.addRule(RelativeLayout.BELOW, itemConditionTextView.getId());
            // The view is removed before it is re-added because a view can have only one parent,
            // and addView would otherwise throw.
            rl.removeView(tvSeeDetails);
            rl.addView(tvSeeDetails, param);
        }
    }

    /**
     * Stacks both price sections vertically, with zero height and weights 1 and 0.5 so they split
     * the container's height two to one, and labels the left side as the refurbished price.
     */
    private void layoutForRefurbished() {
        itemConditionPriceTextView.setVisibility(View.GONE);
        priceSubContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1);
        leftPriceSection.setLayoutParams(param);
        leftPriceSection.setOrientation(LinearLayout.VERTICAL);

        param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, .5f);
        rightPriceSection.setLayoutParams(param);
        rightPriceSection.setOrientation(LinearLayout.VERTICAL);
        leftFromTxtView.setVisibility(View.VISIBLE);
        leftFromTxtView.setText(R.string.refurbished_price);
        leftFromTxtView.setTextColor(context.getResources().getColor(R.color.dark_gray));
        leftFromTxtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        regularPriceTxtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        salePriceTxtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
    }

    /**
     * Has two modes. When the price carries a member display or a final price label, both prices
     * move into a full-width left column and the member container shows the member price, with no
     * savings line. Otherwise only the savings-percent line is updated.
     */
    private void calculateSavings(Context application, String finalPrice, String regularPrice, TextView youSaveTxtView, NewPriceModel price) {
        String savePercentage = price.getSavingsPercentDisplay();
        String sywPriceDisplay = price.getSywPriceDisplay();
        String finalPriceLabel = price.getFinalPriceLabel();
        String FinalPriceDisplay = price.getFinalPriceDisplay();
        String memberPrice = price.getFinalPrice();
        String regularPriceDisplay = price.getRegularPrice();
        if (sywPriceDisplay != null || finalPriceLabel != null) {
            // Zero width with weight 1 makes the left section and the member container fill the
            // row while the right section is hidden.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            rightPriceSection.setVisibility(View.GONE);
            leftPriceSection.setLayoutParams(param);
            leftPriceSection.setVisibility(View.VISIBLE);
            leftPriceSection.setOrientation(LinearLayout.VERTICAL);
            leftFromTxtView.setVisibility(View.VISIBLE);
            leftFromTxtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            leftFromTxtView.setText(application.getResources().getString(R.string.regular_price_list_view));
            leftFromTxtView.setTextColor(application.getResources().getColor(R.color.gray2));
            regularPriceTxtView.setVisibility(View.VISIBLE);
            regularPriceTxtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            regularPriceTxtView.setText(price.getRegularPriceDisplay());

            memberPayContainer.setVisibility(View.VISIBLE);
            memberPayContainer.setLayoutParams(param);
            // When the raw member price differs from the regular price and the member label is
            // "Member Price", the small line shows the struck regular price and the large line
            // shows the final price without strike-through.
            if (!TextUtils.isEmpty(memberPrice) &&
                    !TextUtils.isEmpty(regularPriceDisplay) && !memberPrice.equalsIgnoreCase(regularPriceDisplay) &&
                    !TextUtils.isEmpty(price.getSywLabel()) && price.getSywLabel().equalsIgnoreCase("Member Price")) {


                leftFromTxtView.setText(regularPrice);
                leftFromTxtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                leftFromTxtView.setTextColor(application.getResources().getColor(R.color.gray2));
                leftFromTxtView.setPaintFlags(leftFromTxtView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                regularPriceTxtView.setVisibility(View.VISIBLE);
                regularPriceTxtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                regularPriceTxtView.setText("");
                // For a range such as "$8.99-$12.99" only "$8.99" is shown, because everything
                // after the first dash is dropped.
                if (FinalPriceDisplay.contains("-")) {
                    String[] priceRange = FinalPriceDisplay.split("-");
                    // a price range shows only its first value
                    regularPriceTxtView.setText(priceRange[0]);
                } else {
                    regularPriceTxtView.setText(FinalPriceDisplay);
                }
                regularPriceTxtView.setPaintFlags(regularPriceTxtView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            }
            // For a logged-out member the large line shows the final display price in bold black;
            // setPaintFlags(0) clears every paint flag, including the strike-through set above.
            if (!IRPSessionUtils.isMemberLoggedIn()) {
                regularPriceTxtView.setText(FinalPriceDisplay);
                regularPriceTxtView.setPaintFlags(0);
                regularPriceTxtView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                regularPriceTxtView.setTextColor(application.getResources().getColor(R.color.Black));
            }

            // With a "Member Price" final label the member line prefers the final display price
            // and falls back to the raw final price; otherwise it shows the member display price
            // when one exists.
            if (finalPriceLabel != null && finalPriceLabel.equalsIgnoreCase("Member Price")) {
                if (!TextUtils.isEmpty(FinalPriceDisplay)) {
                    tvMembersPayPrice.setText(FinalPriceDisplay);
                } else if (!TextUtils.isEmpty(memberPrice)) {
                    tvMembersPayPrice.setText(memberPrice);
                }
            } else {
                if (!TextUtils.isEmpty(sywPriceDisplay)) {
                    tvMembersPayPrice.setText(sywPriceDisplay);
                }
            }
            youSaveTxtView.setVisibility(View.GONE);
        } else {
            // When the final display price is empty, the savings line keeps whatever visibility it
            // already had.
            if (!TextUtils.isEmpty(price.getFinalPriceDisplay())) {
                if (!TextUtils.isEmpty(savePercentage)) {
                    youSaveTxtView.setVisibility(View.VISIBLE);
                    youSaveTxtView.setText(savePercentage + " " + application.getString(R.string.withoutpercent_in_savings));
                } else {
                    youSaveTxtView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Hides the savings line when either label is "Member Price"; otherwise it shows the
     * percentage when one exists and never hides the line, so an earlier savings line stays
     * visible.
     */
    private void calculateSavingsForWeeklyAd(Context application, String finalPrice, String regularPrice, TextView youSaveTxtView, boolean isWeeklyAd, NewPriceModel price) {
        if (price != null) {
            if ((!TextUtils.isEmpty(price.getSywLabel()) && price.getSywLabel()
                    .equalsIgnoreCase("Member Price")) ||
                    (!TextUtils.isEmpty(price.getFinalPriceLabel()) && price
                            .getFinalPriceLabel().equalsIgnoreCase("Member Price"))) {
                youSaveTxtView.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(price.getSavingsPercentDisplay())) {
                    youSaveTxtView.setVisibility(View.VISIBLE);
                    youSaveTxtView.setText(price.getSavingsPercentDisplay() + " " + application.getString(R.string.withoutpercent_in_savings));
                }
            }
        }
    }

    /**
     * Starts from the first merchant's price and keeps any lower price from later merchants whose
     * part number differs from the selected item. For example, prices "10.5" and "8.25" from
     * another part number give "8.25". Unparseable prices count as 0 after logging, and a null or
     * empty list gives null.
     */
    private String getLowestPrice(List<FbmMerchant> fbmMerchant) {
        float price = 0;
        if (fbmMerchant != null && fbmMerchant.size() > 0) {
            try {
                price = Float.parseFloat(fbmMerchant.get(0).getPrice());
            } catch (NumberFormatException e) {
                Logger.e(e);
            }

            for (int i = 1; i < fbmMerchant.size(); i++) {
                float merchantPrice = 0;
                try {
                    merchantPrice = Float.parseFloat(fbmMerchant.get(i).getPrice());
                } catch (NumberFormatException e) {
                    Logger.e(e);
                }
                // The first merchant is never filtered by part number, and when no item part
                // number is selected, no later merchant can replace it.
                if (merchantPrice < price && (mSelecteItemPartnumber != null && !mSelecteItemPartnumber.equalsIgnoreCase(fbmMerchant.get(i).getPartNum())))
                    price = merchantPrice;
            }

            return String.valueOf(price);
        }
        return null;
    }

    /**
     * The other-offers builder is only used by the See details click on the condition row.
     */
    public OtherOffersViewBuilder getmOtherOffersViewBuilder() {
        return mOtherOffersViewBuilder;
    }

    public void setmOtherOffersViewBuilder(OtherOffersViewBuilder mOtherOffersViewBuilder) {
        this.mOtherOffersViewBuilder = mOtherOffersViewBuilder;
    }

    private OtherOffersViewBuilder mOtherOffersViewBuilder;

    @Override
    public void onClick(View v) {
        // Only the hot-buy block and the pre-order link register this listener, so other ids are
        // ignored.
        switch (v.getId()) {
            case R.id.Hot_Buy:
                hotBuyDialog hotBuyDialog = new hotBuyDialog();
                hotBuyDialog.show(context.getSupportFragmentManager(), hotBuyDialog.getClass().getSimpleName());
                break;
            case R.id.tv_about_preorders:
                showAboutPreordersDialog();
                break;
        }
    }

    /**
     * renders the in-store price. instoreProductPrice is replaced by a new object here, so from
     * now on savePriceValuesInPref stores it for pickup instead of the online price, and
     * compareCurrentPrices compares the two directly. If either price is empty, nothing is
     * changed and the progress bar stays as it was.
     */
    public void setPricingData(LeasingOnlinePrice leasingOnlinePrice, SofthardProductdetail softhardProductdetail, boolean isWeeklyAd) { //For Instore price
        OmnitureUtils.trackWeeklyAdPrice();
        // The new in-store object copies only the two display prices used in comparisons, while
        // leasingOnlinePrice keeps the full response for its member price.
        instoreProductPrice = new LeasingOnlinePrice();
        instoreProductPrice.setRegularPriceDisplay(leasingOnlinePrice.getRegularPriceDisplay());
        instoreProductPrice.setFinalPriceDisplay(leasingOnlinePrice.getFinalPriceDisplay());
        this.leasingOnlinePrice = leasingOnlinePrice;
        String regularPrice = leasingOnlinePrice.getRegularPriceDisplay();
        String salePrice = leasingOnlinePrice.getFinalPriceDisplay();
        if (regularPrice != null && !regularPrice.isEmpty() && salePrice != null && !salePrice.isEmpty()) {
            pdpPriceLayout.setVisibility(View.VISIBLE);
            if (regularPrice != null && !regularPrice.isEmpty() && salePrice != null && !salePrice.isEmpty()) {
                progressBar.setVisibility(View.GONE);
                rlPriceContainer.setVisibility(View.VISIBLE);
                // The in-store price never shows the online-only tag, and the response is passed
                // on so the member price comes from the store data.
                setPriceViewForWeeklyAd(softhardProductdetail, regularPrice, pdpPriceLayout, salePriceTxtView, regularPriceTxtView, leftFromTxtView, salePrice, false, isWeeklyAd, leasingOnlinePrice);
            } else {
                pdpPriceLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Always hides the progress bar and shows the container, even when the online prices are
     * empty. It reads onlineProductPrice, so setPricingData(product, variant) must have run first.
     */
    public void setOnlinePricingData(SofthardProductdetail softhardProductdetail, boolean isWeeklyAd) {
        progressBar.setVisibility(View.GONE);
        rlPriceContainer.setVisibility(View.VISIBLE);
        String regularPrice = onlineProductPrice.getRegularPriceDisplay();
        String salePrice = onlineProductPrice.getFinalPriceDisplay();
        if (regularPrice != null && !regularPrice.isEmpty() && salePrice != null && !salePrice.isEmpty()) {
            pdpPriceLayout.setVisibility(View.VISIBLE);
            if (regularPrice != null && !regularPrice.isEmpty() && salePrice != null && !salePrice.isEmpty()) {
                // Passes the product's online-only flag and no in-store data, so the member price
                // comes from the product itself.
                setPriceViewForWeeklyAd(softhardProductdetail, regularPrice, pdpPriceLayout, salePriceTxtView, regularPriceTxtView, leftFromTxtView, salePrice, softhardProductdetail.getOnlineOnlyPrice(), isWeeklyAd, null);

            } else {
                pdpPriceLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Captured by setPricingData and read by updateLeasing when it builds the leasing options.
     */
    Leasing currentLeasing;
    Indicators currentIndicators;
    private View pdpPriceLayout;

    /**
     * Weekly-ad variant of setPriceView, shared by the in-store and online paths: it shows the hot
     * buy from the product flag, formats the sale price as currency, and hides the strike-through
     * when a member label applies.
     */
    private void setPriceViewForWeeklyAd(GenericProductDetail softhardProductdetail, String regularPrice, View pdpPriceLayout, TextView salePriceTxtView, TextView regularPriceTxtView, TextView leftFromTxtView, String salePrice, Boolean onlineOnlyPrice, boolean isWeeklyAd, LeasingOnlinePrice instoreData) {
        pdpPriceLayout.setVisibility(View.VISIBLE);
        regularPriceTxtView.setVisibility(View.GONE);
        onlineOnlyPriceText.setVisibility(View.GONE);
        itemConditionView.setVisibility(View.GONE);
        itemConditionPriceTextView.setVisibility(View.GONE);
        hotBuy.setVisibility(View.GONE);
        horizontalDivider.setVisibility(View.GONE);

        if (onlineOnlyPrice) {
            onlineOnlyPriceText.setVisibility(View.VISIBLE);
        }
        if (softhardProductdetail.isHotbuyInd()) {
            horizontalDivider.setVisibility(View.VISIBLE);
            hotBuy.setVisibility(View.VISIBLE);
            hotBuy.setOnClickListener(this);
        }
        // When the raw prices are equal, the sale text is set and the regular view is shown with
        // whatever text it already held; setMemberPriceForInstorePrice may overwrite both
        // afterwards.
        if (softhardProductdetail.getPrice().getRegularPrice().equalsIgnoreCase(softhardProductdetail.getPrice().getFinalPrice())) {
            salePriceTxtView.setVisibility(View.VISIBLE);
            salePriceTxtView.setText(salePrice);
            youSaveTxtView.setVisibility(View.GONE);
            regularPriceTxtView.setVisibility(View.VISIBLE);

        } else {
            if (!(TextUtils.isEmpty(regularPrice) && TextUtils.isEmpty(salePrice))) {
                // A regular price of exactly "0.00" means no regular price, so the sale value
                // moves into the regular view and the sale view is hidden.
                if (regularPrice.equalsIgnoreCase("0.00")) {
                    salePriceTxtView.setVisibility(View.GONE);
                    regularPriceTxtView.setVisibility(View.VISIBLE);
                    regularPriceTxtView.setText(salePrice);
                } else {
                    salePriceTxtView.setVisibility(View.VISIBLE);
                    regularPriceTxtView.setVisibility(View.VISIBLE);
                    salePriceTxtView.setText(Util.currencyDecimalFormat(salePrice));
                    // The regular price is only filled in and struck through when neither the
                    // member label nor the final price label is "Member Price".
                    if ((TextUtils.isEmpty(softhardProductdetail.getPrice().getSywLabel()) || !softhardProductdetail.getPrice().getSywLabel().equalsIgnoreCase("Member Price")) &&
                            (TextUtils.isEmpty(softhardProductdetail.getPrice().getFinalPriceLabel()) || !softhardProductdetail.getPrice().getFinalPriceLabel().equalsIgnoreCase("Member Price"))) {
                        regularPriceTxtView.setText(regularPrice);
                        regularPriceTxtView.setPaintFlags(regularPriceTxtView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    if (softhardProductdetail instanceof CollectionProductDetail) {
                        onSaleTxtView.setVisibility(View.VISIBLE);
                    }
                    calculateSavingsForWeeklyAd(context, salePrice, regularPrice, youSaveTxtView, isWeeklyAd, softhardProductdetail.getPrice());
                }
            }
        }
        setMemberPriceForInstorePrice(softhardProductdetail, regularPrice, salePriceTxtView, regularPriceTxtView, salePrice, instoreData);
    }

    /**
     * Takes the member price from the in-store response when there is one, and otherwise from the
     * product's own member price; "0.00" hides the member container.
     */
    private void setMemberPriceForInstorePrice(GenericProductDetail softhardProductdetail, String regularPrice, TextView salePriceTxtView, TextView regularPriceTxtView, String salePrice, LeasingOnlinePrice instoreData) {
        if (softhardProductdetail instanceof SofthardProductdetail) {
            if (instoreData != null)
                membersPayPriceObj = instoreData.getSywrccmemberPrice();
            else
                membersPayPriceObj = ((SofthardProductdetail) softhardProductdetail).getSywrccMemberPrice();
        }
        if (membersPayPriceObj != null) {
            String memberCost = (String) membersPayPriceObj;
            if (!memberCost.equalsIgnoreCase("0.00")) {
                memberPayContainer.setVisibility(View.VISIBLE);
                tvMembersPayPrice.setVisibility(View.VISIBLE);
                tvMembersPayPrice.setText(context.getString(R.string.dollar, memberCost));
                salePriceTxtView.setTypeface(null, Typeface.NORMAL);
            } else {
                memberPayContainer.setVisibility(View.GONE);
                tvMembersPayPrice.setVisibility(View.GONE);
            }
            if (softhardProductdetail instanceof CollectionProductDetail) {
                onSaleTxtView.setVisibility(View.VISIBLE);
            }
            // Both prices are formatted again through the dollar resource here, replacing the
            // currency-formatted text set by the caller whenever a member price exists.
            salePriceTxtView.setText(context.getString(R.string.dollar, salePrice));
            regularPriceTxtView.setText(context.getString(R.string.dollar, regularPrice));
            if (regularPrice.equals("0.00")) {
                leftPriceSection.setVisibility(View.GONE);
                salePriceTxtView.setVisibility(View.VISIBLE);
            } else {
                salePriceTxtView.setVisibility(View.VISIBLE);
                regularPriceTxtView.setVisibility(View.VISIBLE);
                regularPriceTxtView.setPaintFlags(regularPriceTxtView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                calculateSavings(context, salePrice, regularPrice, youSaveTxtView, softhardProductdetail.getPrice());
            }
        }
    }

    /**
     * A freshly loaded page with no variant change compares the in-memory prices; after a page
     * update or a variant change it compares against the snapshot saved in preferences.
     */
    public void comparePrices(String ffmString) {
        if (!productDetailFragment.is_update_pdp && !isVariantUpdated) {
            compareCurrentPrices();
        } else {
            compareForUpdatePdp();
        }
    }

    private void compareForUpdatePdp() {
        SharedPreferences sharedpreferences_price = PreferenceManager.getDefaultSharedPreferences(context);
        // Missing keys read as empty strings, and empty strings are not parsed, so those snapshots
        // stay null.
        String ffm = sharedpreferences_price.getString("ffm_selected", "");
        Gson gson = new Gson();
        String instorePrice = sharedpreferences_price.getString("weekly_ad_instore_price", "");

        LeasingOnlinePrice storedInstorePrice = null;
        if (instorePrice != null && !instorePrice.isEmpty()) {
            storedInstorePrice = gson.fromJson(instorePrice, LeasingOnlinePrice.class);
        }
        String onlinePrice = sharedpreferences_price.getString("weekly_ad_online_price", "");
        LeasingOnlinePrice onlineProductPrice = null;

        if (instorePrice != null && !instorePrice.isEmpty()) {
            onlineProductPrice = gson.fromJson(onlinePrice, LeasingOnlinePrice.class);
        }
        // Without a stored fulfillment there is nothing to compare against, so it falls back to
        // comparing the in-memory prices.
        if (ffm != null && !ffm.isEmpty()) {
            comparePreviousAndCurrentPrices(storedInstorePrice, onlineProductPrice, ffm);
        } else {
            compareCurrentPrices();
        }
    }

    //to compare with the ffm on pdp
    private void comparePreviousAndCurrentPrices(LeasingOnlinePrice leasingOnlinePrice, LeasingOnlinePrice onlineProductPrice, String ffm) {
        if (ffm != null && !ffm.isEmpty()) {
            if (ffm.equalsIgnoreCase(FulfillmentViewBuilder.FFM_PICKUP)) {
                if (instoreProductPrice != null && leasingOnlinePrice != null) {
                    if (!leasingOnlinePrice.getFinalPriceDisplay().equalsIgnoreCase(instoreProductPrice.getFinalPriceDisplay())) {
                        productDetailFragment.showPriceChangedBar(context.getResources().getString(R.string.str_the_price_of_item_has_changed), context.getResources().getString(R.string.str_see_details));
                    }
                    // Once a comparison has run, the snapshot is removed and both update flags are
                    // reset, so the bar is shown at most once per snapshot.
                    clearPreviousStoredPrices();
                    productDetailFragment.is_update_pdp = false;
                    isVariantUpdated = false;
                } else {
                    compareCurrentPrices();
                }
            } else if (ffm.equalsIgnoreCase(FulfillmentViewBuilder.FFM_DELIVERY) || ffm.equalsIgnoreCase(FulfillmentViewBuilder.FFM_SHIPPING)) {
                if (this.onlineProductPrice != null && onlineProductPrice != null) {
                    if (!onlineProductPrice.getFinalPriceDisplay().equalsIgnoreCase(this.onlineProductPrice.getFinalPriceDisplay())) {
                        productDetailFragment.showPriceChangedBar(context.getResources().getString(R.string.str_the_price_of_item_has_changed), context.getResources().getString(R.string.str_see_details));
                    }
                    clearPreviousStoredPrices();
                    productDetailFragment.is_update_pdp = false;
                    isVariantUpdated = false;
                } else {
                    compareCurrentPrices();
                }
            }
        } else {
            compareCurrentPrices();
        }
    }

    //compares the current online price with the stored in-store price when a fulfillment was selected
    public void compareCurrentOnlinePriceWithPreviousInstore() {
        SharedPreferences sharedpreferences_price = PreferenceManager.getDefaultSharedPreferences(context);
        String ffm = sharedpreferences_price.getString("ffm_selected", "");
        Gson gson = new Gson();
        String instorePrice = sharedpreferences_price.getString("weekly_ad_instore_price", "");

        LeasingOnlinePrice storedInstorePrice = null;
        if (instorePrice != null && !instorePrice.isEmpty())
            storedInstorePrice = gson.fromJson(instorePrice, LeasingOnlinePrice.class);
        String onlinePrice = sharedpreferences_price.getString("weekly_ad_online_price", "");
        LeasingOnlinePrice onlineProductPrice = null;

        if (instorePrice != null && !instorePrice.isEmpty()) {
            onlineProductPrice = gson.fromJson(onlinePrice, LeasingOnlinePrice.class);
        }
        if (ffm != null && !ffm.isEmpty()) {
            if (this.onlineProductPrice != null && storedInstorePrice != null) {
                if (!this.onlineProductPrice.getFinalPriceDisplay().equalsIgnoreCase(storedInstorePrice.getFinalPriceDisplay())) {
                    productDetailFragment.showPriceChangedBar(context.getResources().getString(R.string.str_the_price_of_item_has_changed), context.getResources().getString(R.string.str_see_details));
                }
                productDetailFragment.is_update_pdp = false;
                isVariantUpdated = false;
            } else
            {
                productDetailFragment.is_update_pdp = false;
                isVariantUpdated = false;
            }
        }
    }

    private void compareCurrentPrices() {
        //compare online price with in-store price and show the changed price bar
        if (onlineProductPrice != null && instoreProductPrice != null) {
            // A mismatch shows the bar and tells the registered callback, which must be set
            // through setComparePriceCallback before this point.
            if (!onlineProductPrice.getFinalPriceDisplay().equalsIgnoreCase(instoreProductPrice.getFinalPriceDisplay())) {
                productDetailFragment.showPriceChangedBar(context.getResources().getString(R.string.str_the_price_of_item_has_changed), context.getResources().getString(R.string.str_see_details));
                IComparePriceCallBack.updateThePriceViewForFfmSelected(false);
            }
            clearPreviousStoredPrices();
            productDetailFragment.is_update_pdp = false;
            isVariantUpdated = false;
        } else {
            // Without both prices in memory, it redraws the online price and then compares it with
            // the stored in-store snapshot.
            showOnlinePrice();
            compareCurrentOnlinePriceWithPreviousInstore();
        }
    }

    /**
     * Does nothing when no page builder instance exists; otherwise it redraws the online price for
     * that builder's product.
     */
    public void showOnlinePrice() {
        if (PdpViewBuilder.getInstance() != null) {
            setOnlinePricingData(PdpViewBuilder.getInstance().productDetail, false);
        }
    }

    /**
     * Removes all three snapshot keys together, so a later compareForUpdatePdp finds no
     * fulfillment and falls back to the in-memory comparison.
     */
    private void clearPreviousStoredPrices() {
        SharedPreferences.Editor sharedpreferences_clear_old_price = PreferenceManager.getDefaultSharedPreferences(context).edit();
        sharedpreferences_clear_old_price.remove("weekly_ad_instore_price");
        sharedpreferences_clear_old_price.remove("weekly_ad_online_price");
        sharedpreferences_clear_old_price.remove("ffm_selected");
        sharedpreferences_clear_old_price.commit();
    }

    public void setComparePriceCallback(ICompareCallBack callback) {
        IComparePriceCallBack = callback;
    }

    //callback for comparing the pricing
    public interface ICompareCallBack {
        /**
         * The flag says whether the price went down; the only call shown here passes false.
         */
        void updateThePriceViewForFfmSelected(boolean down);
    }

    /**
     * Builds six bold question and answer pairs from string resources into one HTML string, shows
     * it in a full-screen dialog without a title bar, and wires the close text to dismiss the
     * dialog.
     */
    private void showAboutPreordersDialog() {
        Resources resources = context.getResources();
        String preorderHtml = "<b>" + resources.getText(R.string.preorder_q1) + "</b>" + "<br></br>" + resources.getText(R.string.preorder_ans1) + "<br></br>" +
                "<br></br>" + "<b>" + resources.getText(R.string.preorder_q2) + "</b>" + "<br></br>" + resources.getText(R.string.preorder_ans2) + "<br></br>" +
                "<br></br>" + "<b>" + resources.getText(R.string.preorder_q3) + "</b>" + "<br></br>" + resources.getText(R.string.preorder_ans3) + "<br></br>" +
                "<br></br>" + "<b>" + resources.getText(R.string.preorder_q4) + "</b>" + "<br></br>" + resources.getText(R.string.preorder_ans4) + "<br></br>" +
                "<br></br>" + "<b>" + resources.getText(R.string.preorder_q5) + "</b>" + "<br></br>" + resources.getText(R.string.preorder_ans5) + "<br></br>" +
                "<br></br>" + "<b>" + resources.getText(R.string.preorder_q6) + "</b>" + "<br></br>" + resources.getText(R.string.preorder_ans6);

        final Dialog dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.about_preorder_dialog);

        TextView close = (TextView) dialog.findViewById(R.id.tv_close);
        TextView tv1 = (TextView) dialog.findViewById(R.id.tv1);

        tv1.setText(Html.fromHtml(preorderHtml));

        dialog.show();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sets the text exactly as given, with no currency formatting.
     */
    private void setSalesAndRegularPrice(String formattedPrice, TextView tryQuantityPriceTxtView) {

        tryQuantityPriceTxtView.setText(formattedPrice);
    }

    /**
     * Always returns true, so setPriceView runs the item condition step for every
     * SofthardProductdetail.
     */
    public boolean fetchItemConditionFlag() {
        return true;
    }

}
