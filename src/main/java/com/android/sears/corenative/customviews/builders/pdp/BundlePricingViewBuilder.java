/*
 * Builds and refreshes one inflated price panel for a bundle product page. getOnlinePrice gathers
 * the products selected in each bundle group from the controller and runs a background price task.
 * When the task's response holds an item whose SSIN matches the product's part number,
 * setPricingData redraws the panel and the caller's callback gets the result. setPricingData
 * resets the shared view on every call, then lays out regular and sale prices. It finally adds
 * online-only, hot-buy and MAP-message markers from the selected products. The helper checks and
 * onClick finish that last pass.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.bundle_controller.PDPBundlePricingController;
import com.android.sears.corenative.fragment.NativeDialogFragment;
import com.android.sears.corenative.fragment.hotBuyDialog;
import com.android.sears.corenative.modals.pdp.BundleGroup;
import com.android.sears.corenative.modals.pdp.BundleGroupProduct;
import com.android.sears.corenative.modals.pdp.CollectionProductDetail;
import com.android.sears.corenative.modals.pdp.bundle_products.BundleProductOnlinePriceList;
import com.android.sears.corenative.modals.pdp.bundle_products.Item;
import com.android.sears.corenative.tasks.sal.pdp.BundleOnlinePriceItemTask;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;

import java.util.ArrayList;

/**
 * Holds one panel that is reused for its whole life, so each repaint must first undo what an
 * earlier repaint changed.
 */
public class BundlePricingViewBuilder implements View.OnClickListener {
    private Context context;
    private View priceView;
    /**
     * Sale-price colours captured at inflation, so setPricingData can undo the clearance and gray
     * colours that earlier calls applied.
     */
    private ColorStateList saleDefaultColors;
    /**
     * Sale-price size in pixels, because TextView.getTextSize reports pixels; it is restored with
     * COMPLEX_UNIT_PX for that reason.
     */
    private float saleDefaultSize;

    public BundlePricingViewBuilder(Context context) {
        this.context = context;
        priceView=LayoutInflater.from(context).inflate(R.layout.pdp_price_layout, null);
        TextView salePrice = priceView.findViewById(R.id.salePrice);
        saleDefaultColors = salePrice.getTextColors();
        saleDefaultSize = salePrice.getTextSize();
    }

    public View getPriceGridView(){
        return priceView;
    }
    /**
     * Network results come back in onPostExecute, so the panel and the callback update after this
     * method returns, not during it.
     */
    public void getOnlinePrice(final CollectionProductDetail collectionProductDetail, PDPBundlePricingController pdpBundlePricingController, final IPriceChangedCallBack priceChangedCallBack){



        final ArrayList<BundleGroupProduct> productArray = new ArrayList<>();
        // With no bundle collection the list stays empty, and setPricingData then skips the
        // online-only, hot-buy and MAP pass.
        if (pdpBundlePricingController.getBundleGroupAndProductCollection()!=null) {
            // Flattens every group's selected products into one list, so the MAP and flag checks
            // below see the whole bundle at once.
            for (BundleGroup group : pdpBundlePricingController.getSelectedBundleProduct().keySet()) {
                productArray.addAll(pdpBundlePricingController.getSelectedBundleProduct().get(group));
            }

        }

        BundleOnlinePriceItemTask task = new BundleOnlinePriceItemTask(context, collectionProductDetail.isBundleInd(), collectionProductDetail.getPartNum(), false, productArray) {
            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);

                // Only a non-null response with code 200 redraws anything; failures leave the
                // panel and the callback untouched.
                if (salResponseModel != null && salResponseModel.getResponseCode() == 200) {

                    if (salResponseModel instanceof BundleProductOnlinePriceList) {
                        BundleProductOnlinePriceList bundleProductOnlinePriceList = (BundleProductOnlinePriceList) salResponseModel;
                        for (Item item:bundleProductOnlinePriceList.getProductOnlinePriceArrayList()){
                            // Matching is case-insensitive on the part number, and the loop stops
                            // at the first match.
                            if (item!=null&&item.getSsin()!=null&&item.getSsin().equalsIgnoreCase(collectionProductDetail.getPartNum())) {
                                String price=null;
                                // Savings text is shown only when the product already carries a
                                // price object; otherwise an empty string hides the you-save
                                // label.
                                if (collectionProductDetail.getPrice() != null) {
                                    price = setPricingData(item.getRegularPrice(),item.getFinalPrice(), productArray, item.getSavingsDisplay());
                                } else {
                                    price = setPricingData(item.getRegularPrice(),item.getFinalPrice(), productArray, "");
                                }
                                priceChangedCallBack.onlinePriceChanged(price, item.getRegularPrice(), item.getFinalPrice());
                                break;
                            }
                        }
                    }
                }
            }
        };
        task.execute();
    }

        /**
         * Returns finalPrice, which the callback passes on. The result is "" when both prices are
         * null, and null when only the regular price exists.
         */
        public String setPricingData(String regularPrice,String finalPrice, ArrayList<BundleGroupProduct> bundleGroupProductArrayList, String savings) {

            Boolean hideAllPricingInfo = false;
            String message = "";

            if (regularPrice == null && finalPrice==null) {
                return "";
            }

            View pdpPriceLayout = priceView.findViewById(R.id.pdpPriceLayout);
            LinearLayout priceSubContainer = (LinearLayout) priceView.findViewById(R.id.priceSubContainer);
            LinearLayout leftPriceSection = (LinearLayout) priceView.findViewById(R.id.leftPriceSection);
            LinearLayout rightPriceSection = (LinearLayout) priceView.findViewById(R.id.rightPriceSection);

            TextView salePrice = priceView.findViewById(R.id.salePrice);
            TextView mapMessageText = (TextView) priceView.findViewById(R.id.mapmessagetext);
            TextView itemConditionSeeDetails = (TextView) priceView.findViewById(R.id.itemConditionSeeDetails);

            // Hides the optional markers and restores the default sale style, so flags, colours,
            // size and strike-through from a previous call do not carry over.
            priceView.findViewById(R.id.horizontalDivider).setVisibility(View.GONE);
            priceView.findViewById(R.id.onlineOnlyPrice).setVisibility(View.GONE);
            priceView.findViewById(R.id.Hot_Buy).setVisibility(View.GONE);
            priceView.findViewById(R.id.horizontalDivider1).setVisibility(View.GONE);
            itemConditionSeeDetails.setVisibility(View.GONE);
            mapMessageText.setVisibility(View.GONE);
            salePrice.setTextColor(saleDefaultColors);
            salePrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, saleDefaultSize);
            salePrice.setPaintFlags(salePrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

            TextView regularPriceText = (TextView) priceView.findViewById(R.id.regularPrice);
            TextView leftFromText = (TextView) priceView.findViewById(R.id.leftFrom);




            // Both prices must be non-empty to take the comparison branch; otherwise the later
            // branches fall back to final price only, or hide the panel.
            if (regularPrice != null && !regularPrice.isEmpty() && finalPrice != null && !finalPrice.isEmpty()) {
                pdpPriceLayout.setVisibility(View.VISIBLE);

                TextView rightFromText = (TextView) priceView.findViewById(R.id.rightFrom);
                TextView onSaleLbl = (TextView) priceView.findViewById(R.id.onSaleLbl);
                TextView youSave = (TextView) priceView.findViewById(R.id.youSave);


                // Equal strings, compared without case, show a single dollar-formatted price with
                // the left section hidden. For example, "49.99" and "49.99" give just "$49.99" via
                // the dollar string resource.
                if (regularPrice.equalsIgnoreCase(finalPrice)) {
                    youSave.setVisibility(View.GONE);
                    salePrice.setVisibility(View.VISIBLE);
                    salePrice.setText(context.getString(R.string.dollar, finalPrice));
                    priceView.findViewById(R.id.leftPriceSection).setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(regularPrice) || !TextUtils.isEmpty(finalPrice)) {
                    // The sub-container stacks vertically and both sections share weight 1. The
                    // struck-through regular price sits in one section and the larger sale price
                    // in the other.
                    priceSubContainer.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 1);

                    leftPriceSection.setLayoutParams(layoutParams);
                    leftPriceSection.setOrientation(LinearLayout.HORIZONTAL);
                    leftPriceSection.setVisibility(View.VISIBLE);
                    rightPriceSection.setLayoutParams(layoutParams);
                    rightPriceSection.setOrientation(LinearLayout.HORIZONTAL);
                    regularPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    salePrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    salePrice.setVisibility(View.VISIBLE);
                    regularPriceText.setVisibility(View.VISIBLE);
                    salePrice.setText(Util.currencyDecimalFormat(finalPrice));
                    regularPriceText.setText(Util.currencyDecimalFormat(regularPrice));
                    onSaleLbl.setVisibility(View.GONE);
                    if (!finalPrice.equalsIgnoreCase(regularPrice)) {
                        salePrice.setTextColor(
                                context.getColor(
                                        R.color.onClearance));
                    }

                    regularPriceText.setPaintFlags(regularPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // Savings text comes from the online price item; an empty value hides the
                    // you-save label instead of showing an empty suffix.
                    if (!TextUtils.isEmpty(savings)) {
                        calculateSavingForPrice(youSave, savings);
                    } else {
                        youSave.setVisibility(View.GONE);
                    }
                }
            } else if (finalPrice != null && finalPrice.length() > 0) {
                pdpPriceLayout.setVisibility(View.VISIBLE);

                salePrice.setVisibility(View.VISIBLE);
                salePrice.setText(context.getString(R.string.dollar, finalPrice));
                priceView.findViewById(R.id.leftPriceSection).setVisibility(View.GONE);

            } else {
                pdpPriceLayout.setVisibility(View.GONE);
            }


            // The online-only, hot-buy and MAP pass runs only with at least one selected product.
            if (bundleGroupProductArrayList!=null&&bundleGroupProductArrayList.size()>0) {
                String displayMapMessage = null;
                Double salePriceForMap = 0.0;
                int mapSetting = 0;

                // Picks the MAP setting of the product with the highest parsed sale price, using
                // strict greater-than, so ties keep the earlier product. A missing sale price
                // counts as 0.0 and can never win. For example, products with setting "4" at
                // "19.99" and setting "1" at "24.50" give mapSetting 1. Non-numeric sale prices or
                // settings throw NumberFormatException.
                for (BundleGroupProduct product : bundleGroupProductArrayList) {
                    if (product.getMapSetting() != null && !product.getMapSetting().isEmpty()) {
                        Double salePriceTemp = 0.0;
                        if (product.getSalePrice() != null && !product.getSalePrice().isEmpty()) {
                            salePriceTemp = Double.parseDouble(product.getSalePrice());
                        }
                        int result = Double.compare(salePriceTemp, salePriceForMap);
                        if (result > 0) {
                            mapSetting = Integer.parseInt(product.getMapSetting());
                            displayMapMessage = product.getPrice().getMapDetails().getMessage();
                            salePriceForMap = salePriceTemp;
                        }
                    }
                }

                // Any product flagged online-only gives the whole panel 10dp margins, hides the
                // item-condition view and shows the online-only label.
                if (checkOnlinePrice(bundleGroupProductArrayList)) {
                    LinearLayout.LayoutParams onlineLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    int p10dp = (int) context.getResources().getDimension(R.dimen.dimen_10dp);
                    onlineLayoutParams.setMargins(p10dp, p10dp, p10dp, p10dp);
                    priceView.setLayoutParams(onlineLayoutParams);
                    priceView.findViewById(R.id.itemConditionView).setVisibility(View.GONE);
                    priceView.findViewById(R.id.onlineOnlyPrice).setVisibility(View.VISIBLE);

                }

                Boolean isHotbuy = checkHotBuy(bundleGroupProductArrayList);
                if (isHotbuy) {
                    priceView.findViewById(R.id.Hot_Buy).setVisibility(View.VISIBLE);
                    priceView.findViewById(R.id.horizontalDivider1).setVisibility(View.VISIBLE);
                    // Taps on the hot-buy label go to this class's onClick, which opens the
                    // hot-buy dialog.
                    priceView.findViewById(R.id.Hot_Buy).setOnClickListener(this);
                }

                // Settings 0, 3 and 6 show no MAP message; every other setting does
                boolean showMapMessage;
                // Unmatched settings still show the message view, but with the empty message set
                // at the top of the method.
                switch (mapSetting) {
                    case 0:
                        showMapMessage = false;
                        break;
                    case 1:
                        message = "See price in cart";
                        showMapMessage = true;
                        break;
                    case 2:
                    case 8:
                        message = "Continue to Checkout to See price";
                        showMapMessage = true;
                        break;
                    case 3:
                    case 6:
                        showMapMessage = false;
                        break;
                    case 4:
                        message = "Add to Cart to see sale price";
                        showMapMessage = true;
                        break;
                    case 5:
                        message = "See details in checkout";
                        showMapMessage = true;
                        break;
                    case 7:
                        message = "Why is this Price Different";
                        showMapMessage = true;
                        break;
                    default:
                        showMapMessage = true;
                        break;
                }

                if (showMapMessage) {
                    pdpPriceLayout.setVisibility(View.VISIBLE);
                    // For these two messages the sale price is shown gray, smaller and struck
                    // through, and the message turns blue. These values override the clearance
                    // styling set above.
                    if (message.equalsIgnoreCase("See price in cart") || message.equalsIgnoreCase("See details in checkout")) {
                        salePrice.setVisibility(View.VISIBLE);
                        salePrice.setTextColor(context.getColor(R.color.gray2));
                        salePrice.setPaintFlags(regularPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        salePrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        mapMessageText.setTextColor(context.getColor(R.color.RoyalBlue));
                    }
                    mapMessageText.setVisibility(View.VISIBLE);
                    mapMessageText.setText(message);
                    // Final copies of the chosen setting, message and description, so the click
                    // listener can capture them.
                    final String finalMapDisplaySetting = String.valueOf(mapSetting);
                    final String finalMapDisplayMessage = message;
                    final String finalMapDescription = displayMapMessage;
                    mapMessageText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NativeDialogFragment dialogFragment = new NativeDialogFragment("MapPricingDescription", context, finalMapDisplayMessage, finalMapDescription, finalMapDisplaySetting);
                            // The context must be a MenuDrawerActivity here, because the cast
                            // supplies the fragment manager for the dialog.
                            dialogFragment.show(((MenuDrawerActivity) context).getSupportFragmentManager(), "MapPricingDescription");
                        }
                    });
                }
            }
            return finalPrice;
        }

    /**
     * A null online-only flag counts as false; the first true flag ends the search.
     */
    private Boolean checkOnlinePrice(ArrayList<BundleGroupProduct> bundleGroupProductArrayList) {

        for (BundleGroupProduct product : bundleGroupProductArrayList) {
            if (null != product.getOnlineOnlyPrice() &&
                    product.getOnlineOnlyPrice()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True as soon as any selected product has the hot-buy flag.
     */
    private boolean checkHotBuy(ArrayList<BundleGroupProduct> bundleGroupProductArrayList) {

        for (BundleGroupProduct product : bundleGroupProductArrayList) {
            if (product.isHotbuyInd()) {
                return true;
            }
        }
        return false;
    }

    private void calculateSavingForPrice(TextView txt, String Savings) {
        if (TextUtils.isEmpty(Savings)){
            txt.setVisibility(View.GONE);
        }else {
            txt.setVisibility(View.VISIBLE);
            // The savings value is shown with the string resource appended; for example, "15"
            // becomes "15" followed by the resource text.
            txt.setText(Savings + context.getString(R.string.withoutpercent_in_savings));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the hot-buy label is registered with this listener. The context must be a
        // BaseActivity for the dialog's fragment manager.
        if (v.getId() == R.id.Hot_Buy) {
            hotBuyDialog dialog = new hotBuyDialog();
            dialog.show((((BaseActivity) context)).getSupportFragmentManager(), dialog.getClass().getSimpleName());

        }
    }

    /**
     * Receives the value setPricingData returned, plus the raw regular and final prices from the
     * matched online item.
     */
    interface IPriceChangedCallBack {
        void onlinePriceChanged(String price,String regularPrice,String salePrice);
    }
}
