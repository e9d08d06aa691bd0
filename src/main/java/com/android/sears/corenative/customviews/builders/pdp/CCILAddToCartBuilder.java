/*
 * Runs the product-page add-to-cart panel. It inflates the layout, wires the quantity plus and
 * minus buttons and the quantity field, and when the panel is tapped it checks the chosen
 * fulfillment before starting an asynchronous add-to-cart task. The task's response is parsed with
 * Gson. On success the cart id and count go into default shared preferences, a protection
 * agreement may be added as a child item through a second task, and then either a mini-cart dialog
 * opens or the user is sent to the WLCC cart view and a Branch add-to-cart event is logged.
 * Inherited fields filled by setAddToCartData must be set before triggerAddToCart runs, and the
 * static quantityCount and ProductDetailFragment's static previous part number and quantity carry
 * state between calls.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.bundle_controller.PDPBundlePricingController;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.pdp.CCILMiniCartDialogFragment;
import com.android.sears.corenative.modals.cart.AddItemsToCartModel;
import com.android.sears.corenative.modals.cart.CcilAtcResponseModel;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.pdp.BundleGroup;
import com.android.sears.corenative.modals.pdp.BundleGroupProduct;
import com.android.sears.corenative.modals.pdp.CollectionProductDetail;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.LeasingOnlinePriceModal;
import com.android.sears.corenative.modals.pdp.ProtectionAgreement_;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.storeFinder.Store;
import com.android.sears.corenative.tasks.sal.cart.CCILAddChildItemsToCart;
import com.android.sears.corenative.tasks.sal.cart.CCILAddItemsToCartTask;
import com.android.sears.corenative.utils.CertonaUtil;
import com.android.sears.corenative.utils.Util;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.brivatia.android.R;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchContentSchema;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.CurrencyType;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each constructor call stores the new object in the static ccilAddToCartBuilder, so the static
 * getter returns whichever instance was built last.
 */
public class CCILAddToCartBuilder extends BaseAddToCartBuilder {

    /**
     * Shared by all instances and starting at 1, this changes only in updatePAPrice;
     * recordBranchEvent uses it for both the reported quantity and the revenue.
     */
    public static int quantityCount = 1;
    public static CCILAddToCartBuilder ccilAddToCartBuilder;
    /**
     * Set only on the mini-cart path of showSuccess and kept so the dialog stays reachable after
     * it is added through a fragment transaction.
     */
    private DialogFragment miniCartDialog;

    /**
     * Returns null until the first constructor call, and afterwards the instance built most
     * recently.
     */
    public static CCILAddToCartBuilder getCcilAddToCartBuilder() {
        return ccilAddToCartBuilder;
    }

    /**
     * The layout is inflated with no parent, so its root layout params are only applied once the
     * caller attaches addToCartView to a container.
     */
    public CCILAddToCartBuilder(BaseActivity context) {
        this.context = context;
        ccilAddToCartBuilder = this;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addToCartView = inflater.inflate(R.layout.pdp_prd_add_to_cart, null);
        // Cached here because showQuantityIncrementor toggles it without looking it up again.
        quantityLayout = (LinearLayout) addToCartView.findViewById(R.id.quantity_inc_dec);
    }

    @Override
    public void showQuantityIncrementor(Boolean show) {
        if (show) {
            quantityLayout.setVisibility(View.VISIBLE);
        } else {
            quantityLayout.setVisibility(View.GONE);
            // Converts 40dp to pixels with the screen density; for example, density 2.0 gives
            // 80.0, rounded to 80 px below. The value is used as the button height, not as a
            // margin.
            float marginPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
            LinearLayout addToCart = addToCartView.findViewById(R.id.addToCartBtn);
            // Replaces the button's layout params with full width and the computed height, so any
            // rules or margins set earlier on those params are not kept.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Math.round(marginPx));
            addToCart.setLayoutParams(params);
        }
    }

    @Override
    public View getAddToCartView() {
        return addToCartView;
    }

    /**
     * Must run before triggerAddToCart, because it sets partNumber, itemType, store, productDetail
     * and quantityEdt, which the cart request reads. It also installs the listeners, so calling it
     * again adds a second TextWatcher to the same field.
     */
    @Override
    public void setAddToCartData(String partNumber, String itemType, StoreLocationModel store, GenericProductDetail productDetail, MessageViewBuilder messageViewBuilder) {
        this.partNumber = partNumber;
        this.itemType = itemType;
        this.store = store;
        this.productDetail = productDetail;

        LinearLayout addToCartBtn = addToCartView.findViewById(R.id.addToCartBtn);
        this.quantityEdt = addToCartView.findViewById(R.id.quantity);
        Button increase = addToCartView.findViewById(R.id.btn_increase);
        Button decrease = addToCartView.findViewById(R.id.btn_decrease);
        TextView tv_add_to_cart = addToCartView.findViewById(R.id.tv_add_to_cart);
        MenuIconTextView cartFont = addToCartView.findViewById(R.id.cart_font_icon);

        // The preorder check reads the product held by the shared PdpViewBuilder instance, not the
        // productDetail passed in, and only hides the icon and relabels the button when preSellInd
        // is exactly true.
        if (PdpViewBuilder.getInstance() != null && PdpViewBuilder.getInstance().productDetail.getPreSellInd() != null && (Boolean) PdpViewBuilder.getInstance().productDetail.getPreSellInd()) {
            cartFont.setVisibility(View.GONE);
            tv_add_to_cart.setText(context.getText(R.string.preorder_item));
        }

        // The field starts at 1 and is then overwritten only when a remembered quantity applies.
        quantityEdt.setText("1");
        // An empty remembered part number is filled first, so the comparison below matches on the
        // first product shown.
        if (ProductDetailFragment.prevSelectedPartNumber.isEmpty()) {
            ProductDetailFragment.prevSelectedPartNumber = partNumber;
        }


        // Restores the remembered quantity only for the same part number, compared ignoring case.
        // For example, choosing 3 of part A and rebuilding A shows 3, while switching to part B
        // shows 1 and makes B the remembered part.
        if (ProductDetailFragment.prevSelectedQnt > 1 && ProductDetailFragment.prevSelectedPartNumber.equalsIgnoreCase(partNumber)) {
            quantityEdt.setText(ProductDetailFragment.prevSelectedQnt + "");
        } else {
            ProductDetailFragment.prevSelectedPartNumber = partNumber;
        }


        // The switch on the view id matches only because this listener is attached to btn_increase
        // alone.
        increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_increase:
                        // An empty field counts as 0. A non-numeric field makes parseInt throw
                        // NumberFormatException.
                        String quantityText = quantityEdt.getText().toString();
                        int intValue = TextUtils.isEmpty(quantityText) ? 0 : Integer.parseInt(quantityText);
                        intValue++;
                        quantityEdt.setText(String.valueOf(intValue));
                        break;
                }
            }
        });
        // The value never goes below 1. For example, 2 becomes 1, 1 stays 1, and an empty field
        // reads as 0 and is left unchanged.
        decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_decrease:
                        String quantityText = quantityEdt.getText().toString();
                        int intValue = TextUtils.isEmpty(quantityText) ? 0 : Integer.parseInt(quantityText);
                        if (intValue > 1) {
                            intValue--;
                            quantityEdt.setText(String.valueOf(intValue));
                        }
                        break;
                }
            }
        });
        // Every non-empty edit, including those made by the plus and minus buttons, goes through
        // this watcher.
        quantityEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Nothing is stored or reported when no callback is set or the field is empty, so
                // clearing the field keeps the last remembered quantity.
                if (addToCartCallback != null && !TextUtils.isEmpty(s)) {
                    ProductDetailFragment.prevSelectedQnt = Integer.parseInt(s.toString());
                    addToCartCallback.onQuantityChange(Integer.parseInt(s.toString()));
                }

            }
        });

        // All add-to-cart taps go through triggerAddToCart, which may stop early to point out
        // unselected variants.
        addToCartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerAddToCart();
            }
        });

        // Each data set hides the protection-agreement section and zeroes both prices, so
        // recordBranchEvent falls back to the product's final price until a
        // handlePAUIContainerVisibility call sets them again.
        if (addToCartBtn != null) {
            addToCartView.findViewById(R.id.paUIContainer).setVisibility(View.GONE);
            addToCartView.findViewById(R.id.conditionsApplyPA).setVisibility(View.GONE);
            paPrice = 0.0;
            prdSalePrice = 0.0;
        }

    }


    @Override
    public void triggerAddToCart() {
        /* For softline/hardline products, point out the variants that still have to be selected */
        if (productDetail.isSoftHardlineProduct() && addToCartCallback != null && addToCartCallback.isAllVariantSelected() != null) {
            addToCartCallback.showUnSelectedVariants();
            return;
        }

        // The dialog is shown before the asynchronous request and is closed by
        // dismissProgressDialog, either directly in onPostExecute or through showAlertMessage on
        // every early return in fireAddToItemsCartsAPI.
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(context.getString(R.string.adding_into_cart));
        mProgressDialog.show();

        // The data-collection call for this part number is made before the cart request, whatever
        // the request's outcome.
        CertonaUtil.fireAddToCartDataCollectionUrl(context, partNumber);

        fireAddToItemsCartsAPI(itemType, partNumber, store);
    }

    /**
     * Gathers the selections from addToCartCallback, checks them, and returns with an alert when a
     * check fails, so no request is sent. With no callback, none of the checks run and the task is
     * sent with a null slot and an empty bundle fulfillment object.
     */
    private void fireAddToItemsCartsAPI(String itemType, String partNumber, StoreLocationModel selectedStoreModel) {
        JSONObject slot = null;
        ArrayList<Store> bundleSelectedStores = new ArrayList<Store>();
        ArrayList<JSONObject> bundleSelectedDeliveryProduct = new ArrayList<JSONObject>();
        ArrayList<JSONObject> bundleSelectedShipProduct = new ArrayList<JSONObject>();
        JSONObject softHardVarientOptionalParams = null;
        JSONObject bundleSelectedFulfillmentObject = new JSONObject();
        JSONObject protectionAgreementObjparams = null;
        // Variant and protection-agreement parameters are only collected for soft/hardline
        // products; for other products they stay null.
        if (addToCartCallback != null) {
            if (productDetail.isSoftHardlineProduct()) {
                softHardVarientOptionalParams = addToCartCallback.getSoftHardLineVariantOptionalParams();
                protectionAgreementObjparams = addToCartCallback.getProtectionAgreementObjParams();
            }
        }
        boolean isLeasingSelected = false;
        if (addToCartCallback != null) {
            isLeasingSelected = addToCartCallback.isLeasingSelected();
            slot = addToCartCallback.getSelectedFullfilment();

            // Only one bundle fulfillment list is taken, in a fixed priority: store pickup first,
            // then delivery, then ship. For example, when both a store and a delivery choice
            // exist, the store wins and the delivery list stays empty.
            if (addToCartCallback.getBundleSelectedFullfillment() != null && addToCartCallback.getBundleSelectedFullfillment().size() > 0 && !addToCartCallback.getBundleSelectedFullfillment().isEmpty()) {
                bundleSelectedStores = addToCartCallback.getBundleSelectedFullfillment();
            } else if (addToCartCallback.getDlvBundleSelectedFulfillment() != null && addToCartCallback.getDlvBundleSelectedFulfillment().size() > 0 && !addToCartCallback.getDlvBundleSelectedFulfillment().isEmpty()) {
                bundleSelectedDeliveryProduct = addToCartCallback.getDlvBundleSelectedFulfillment();
            } else if (addToCartCallback.getShipBundleSelectedFulfillment() != null && addToCartCallback.getShipBundleSelectedFulfillment().size() > 0 && !addToCartCallback.getShipBundleSelectedFulfillment().isEmpty()) {
                bundleSelectedShipProduct = addToCartCallback.getShipBundleSelectedFulfillment();
            }
            try {
                // Bundle items describe their fulfillment through bundleSelectedFulfillmentObject,
                // built from the first entry of the chosen list; other items rely on the single
                // slot.
                if (Util.isBundle(itemType)) {
                    if (bundleSelectedStores != null && bundleSelectedStores.size() > 0) {
                        // Pickup sets mode, store number and store name but no fulfillmentMethod
                        // key, which is how the checks below tell it apart from delivery and ship.
                        bundleSelectedFulfillmentObject.put("fulfillmentmode", bundleSelectedStores.get(0).getFfmType());
                        bundleSelectedFulfillmentObject.put("fulfillmentStoreNumber", bundleSelectedStores.get(0).getUnitId());
                        bundleSelectedFulfillmentObject.put("pickUpStore", bundleSelectedStores.get(0).getStoreName());

                    } else if (bundleSelectedDeliveryProduct != null && bundleSelectedDeliveryProduct.size() > 0) {
                        // For delivery the mode is copied only when the first entry has ffmType,
                        // but the method is always set.
                        if (bundleSelectedDeliveryProduct.get(0).has("ffmType")) {
                            bundleSelectedFulfillmentObject.put("fulfillmentmode", bundleSelectedDeliveryProduct.get(0).getString("ffmType"));
                        }
                        bundleSelectedFulfillmentObject.put("fulfillmentMethod", "DELIVERY");
                    } else if (bundleSelectedShipProduct != null && bundleSelectedShipProduct.size() > 0) {
                        if (bundleSelectedShipProduct.get(0).has("ffmType")) {
                            bundleSelectedFulfillmentObject.put("fulfillmentmode", bundleSelectedShipProduct.get(0).getString("ffmType"));
                        }
                        bundleSelectedFulfillmentObject.put("fulfillmentMethod", "SHIP");

                    } else {
                        // With no bundle choice at all, the add is refused here.
                        showAlertMessage(context.getString(R.string.not_available_on_mobile), OTHER_TYPE_MSG);
                        return;
                    }
                    // Delivery is checked only when a mode was found, and ship only when none was.
                    // So a delivery choice without ffmType, or a ship choice with one, reaches the
                    // request without any out-of-stock view check.
                    if (bundleSelectedFulfillmentObject.has("fulfillmentmode") && bundleSelectedFulfillmentObject.optString("fulfillmentMethod").equalsIgnoreCase("Delivery")) {
                        TextView deliveryOutStock = (TextView) addToCartCallback.getDeliveryOutOfStockView();
                        if (deliveryOutStock != null && deliveryOutStock.getVisibility() == View.VISIBLE) {
                            showAlertMessage("This product is " + (deliveryOutStock.getText().toString()), OTHER_TYPE_MSG);
                            return;
                        }
                    } else if (bundleSelectedStores != null && bundleSelectedStores.size() > 0) {
                        TextView tv_unavailable = (TextView) addToCartCallback.getUnavailableView();
                        if (tv_unavailable != null && tv_unavailable.getVisibility() == View.VISIBLE) {
                            showAlertMessage((tv_unavailable.getText().toString()), OTHER_TYPE_MSG);
                            return;
                        }
                    } else if (!bundleSelectedFulfillmentObject.has("fulfillmentmode") &&
                            bundleSelectedFulfillmentObject.get("fulfillmentMethod").toString().equalsIgnoreCase("Ship")) {
                        // Here fulfillmentMethod is always present, because the pickup case was
                        // handled above and both other cases set it, so the get call on the line
                        // before does not fail for a missing key.
                        TextView shipping_outOfStock = (TextView) addToCartCallback.getShippingOutOfStockView();
                        if (shipping_outOfStock != null && shipping_outOfStock.getVisibility() == View.VISIBLE) {
                            showAlertMessage("This product is " + (shipping_outOfStock.getText().toString()), OTHER_TYPE_MSG);
                            return;
                        }
                    }

                } else {
                    /* Validate the selected fulfillment slot and show an alert when it is unavailable */
                    if (!"CHRTY".equalsIgnoreCase(((SofthardProductdetail) productDetail).getDistributionCenter())) {
                        // A distribution center equal to the literal "CHRTY" skips this whole
                        // check. For every other item, a null slot means no fulfillment option was
                        // chosen.
                        if (slot == null) {
                            showAlertMessage(context.getString(R.string.not_available_on_mobile), OTHER_TYPE_MSG);
                            return;
                        }
                        // getString turns a JSON null into the text "null", so both a missing
                        // ffmType and a null one end in the sold-out alert below.
                        String slotType = null;
                        if (slot.has("ffmType")) {
                            slotType = slot.getString("ffmType");
                        }
                        Log.d("baseAddToCartBuilder", "TYPE :: " + slotType);
                        if (slotType == null || slotType.equalsIgnoreCase("null")) {
                            showAlertMessage("This product is Sold Out", OTHER_TYPE_MSG);
                            return;
                        }
                        // A slot without an available key passes this check; only an explicit
                        // false stops the add.
                        if (slot.has("available") && !slot.getBoolean("available")) {
                            showAlertMessage("This product is Sold Out", OTHER_TYPE_MSG);
                            return;
                        }
                        // The slot type decides which out-of-stock view is checked: delivery types
                        // use the delivery view, the reservation and pickup types use the
                        // unavailable view, and TW uses the shipping view. Any other type is sent
                        // without a view check.
                        if (slotType.equalsIgnoreCase("Delivery") || slotType.equalsIgnoreCase("DDC")) {
                            TextView deliveryOutOfStock = (TextView) addToCartCallback.getDeliveryOutOfStockView();
                            if (deliveryOutOfStock != null && deliveryOutOfStock.getVisibility() == View.VISIBLE) {
                                showAlertMessage("This product is " + (deliveryOutOfStock.getText().toString()), OTHER_TYPE_MSG);
                                return;
                            }
                        } else if (slotType.equalsIgnoreCase("SPU") || slotType.equalsIgnoreCase("DRES") || slotType.equalsIgnoreCase("SRES")
                                || slotType.equalsIgnoreCase("VRES") || slotType.equalsIgnoreCase("CRES")) {
                            TextView tv_unavailable = (TextView) addToCartCallback.getUnavailableView();
                            if (tv_unavailable != null && tv_unavailable.getVisibility() == View.VISIBLE) {
                                showAlertMessage((tv_unavailable.getText().toString()), OTHER_TYPE_MSG);
                                return;
                            }
                        } else if (slotType.equalsIgnoreCase("TW")) {
                            TextView shipping_outOfStock = (TextView) addToCartCallback.getShippingOutOfStockView();
                            if (shipping_outOfStock != null && shipping_outOfStock.getVisibility() == View.VISIBLE) {
                                showAlertMessage("This product is " + (shipping_outOfStock.getText().toString()), OTHER_TYPE_MSG);
                                return;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // A JSONException during these checks is only printed, and the request below is
                // still sent with whatever was built so far.
                e.printStackTrace();
            }
        }

        // Copies are needed because the originals are assigned more than once, so they are not
        // effectively final and the anonymous task subclass cannot capture them.
        final JSONObject finalProtectionagrementObjParams = protectionAgreementObjparams;
        final JSONObject finalBundleAddToCartReq = bundleSelectedFulfillmentObject;
        final boolean finalIsLeasingSelected = isLeasingSelected;
        // The quantity is read from the field as text now, at tap time, so later edits do not
        // change this request.
        CCILAddItemsToCartTask ccilAddItemsToCartTask = new CCILAddItemsToCartTask(context, partNumber, selectedStoreModel, quantityEdt.getText().toString(), itemType, productDetail, slot, softHardVarientOptionalParams, protectionAgreementObjparams, bundleSelectedFulfillmentObject, isLeasingSelected) {
            @Override
            protected void onPostExecute(SALResponseModel ccilAddItemsToCartResponseModel) {
                super.onPostExecute(ccilAddItemsToCartResponseModel);

                // A null response goes through showAlertMessage, which also closes the progress
                // dialog, and the generic message is stored under the "cart error" preference.
                if (ccilAddItemsToCartResponseModel == null) {
                    showAlertMessage(context.getString(R.string.add_to_cart_error_msg), OTHER_TYPE_MSG);
                    Util.setStringSharedPreference(context, "cart error", context.getString(R.string.add_to_cart_error_msg));
                    return;
                }

                // An HTTP 200 or 201 is not enough on its own; success also needs the parsed
                // body's response code to equal "0000".
                if (ccilAddItemsToCartResponseModel.getResponseCode() == 200 || ccilAddItemsToCartResponseModel.getResponseCode() == 201) {
                    dismissProgressDialog();
                    // Every successful HTTP status is also reported to Crashlytics as a non-fatal
                    // exception tagged with that code.
                    FirebaseCrashlytics.getInstance().recordException(new Exception("ATC on PostExe " + ccilAddItemsToCartResponseModel.getResponseCode()));

                    Gson gson = new Gson();
                    CcilAtcResponseModel ccilAddItemsToCartResponseModel1 = gson.fromJson(ccilAddItemsToCartResponseModel.getResponseString(), CcilAtcResponseModel.class);
                    boolean isSuccess = false;
                    // This default text stays when the body cannot be parsed or when its error
                    // code is not a key of CCIL_ERROR_MAP.
                    String error_msg = "Something’s gone wrong on our end. Please try again";

                    if (ccilAddItemsToCartResponseModel1 != null && ccilAddItemsToCartResponseModel1.getResponse() != null && "0000".equals(ccilAddItemsToCartResponseModel1.getResponse().getResponseCode())) {
                        isSuccess = true;
                        // apply writes asynchronously. The cart total is stored as text, so a
                        // total of 3 is saved as "3".
                        SharedPreferences.Editor sharedEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                        sharedEditor.putString("cartid", ccilAddItemsToCartResponseModel1.getResponse().getCartId());
                        sharedEditor.putString("cartCount", ccilAddItemsToCartResponseModel1.getResponse().getCartTotal() + "");
                        sharedEditor.apply();
                    } else if (ccilAddItemsToCartResponseModel1 != null && ccilAddItemsToCartResponseModel1.getResponse() != null && AndroidConstants.CCIL_ERROR_MAP.containsKey(ccilAddItemsToCartResponseModel1.getResponse().getErrorCode())) {
                        error_msg = AndroidConstants.CCIL_ERROR_MAP.get(ccilAddItemsToCartResponseModel1.getResponse().getErrorCode());
                    }

                    if (isSuccess) {
                        try {
                            // With protection-agreement parameters, success is shown only after
                            // the child-item task returns; otherwise it is shown at once. A
                            // JSONException here is only printed after the progress dialog has
                            // already closed, and no alert follows.
                            if (finalProtectionagrementObjParams != null) {
                                addProtectionAgreement(ccilAddItemsToCartResponseModel, finalProtectionagrementObjParams, itemType, finalBundleAddToCartReq, finalIsLeasingSelected);
                            } else {
                                showSuccess(ccilAddItemsToCartResponseModel, finalBundleAddToCartReq, itemType, finalIsLeasingSelected);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        showAlertMessage(error_msg, OTHER_TYPE_MSG);
                        Util.setStringSharedPreference(context, "cart error", error_msg);
                    }
                } else if (ccilAddItemsToCartResponseModel.getResponseCode() == 409) {
                    dismissProgressDialog();
                    if (ccilAddItemsToCartResponseModel.getErrorCode().equalsIgnoreCase(context.getString(R.string.khd_ddc_conflict))) {
                        showAlertMessage(context.getString(R.string.khd_ddc_conflict_error_msg), OTHER_TYPE_MSG);
                    } else {
                        showAlertMessage(context.getString(R.string.sold_out_error_msg), OTHER_TYPE_MSG);
                    }
                } else {
                    dismissProgressDialog();
                    showAlertMessage(context.getString(R.string.add_to_cart_error_msg), OTHER_TYPE_MSG);
                    // The user sees the generic message, but the preference stores the server's
                    // own error message.
                    Util.setStringSharedPreference(context, "cart error", ccilAddItemsToCartResponseModel.getErrorMessage());
                }
            }
        };
        // The inherited bundle group selection is handed to the task before execute, since the
        // task reads it while building the request.
        ccilAddItemsToCartTask.setmSelectedBundleGroupProductList(mSelectedBundleGroupProductList);
        ccilAddItemsToCartTask.execute();
    }

    /**
     * Re-parses the add response and always takes the first added item's cartItemId and offerId,
     * even when several items were added. The cartItemId is written into the caller's
     * protection-agreement JSON, which is then sent by the child-item task.
     */
    private void addProtectionAgreement(SALResponseModel salResponseModel, JSONObject protectionAgreementData, String itemType, final JSONObject bundleAddToCartReq, final boolean leasingSelected) throws JSONException {
        Gson gson = new Gson();
        CcilAtcResponseModel ccilAtcResponseModel = gson.fromJson(salResponseModel.getResponseString(), CcilAtcResponseModel.class);
        String cartItemId = ccilAtcResponseModel.getResponse().getAddedItems().get(0).getCartItemId();
        protectionAgreementData.put("cartItemId", cartItemId);

        String offerId = ccilAtcResponseModel.getResponse().getAddedItems().get(0).getOfferId();

        CCILAddChildItemsToCart ccilAddChildItemsToCart = new CCILAddChildItemsToCart(context, protectionAgreementData, offerId) {
            @Override
            protected void onPostExecute(SALResponseModel s) {
                super.onPostExecute(s);
                // showSuccess gets the child task's response, not the first add response, and runs
                // whatever that response's status is.
                showSuccess(s, bundleAddToCartReq, itemType, leasingSelected);

            }
        };
        ccilAddChildItemsToCart.execute();
    }

    /**
     * Two routes. When the minicart flag is "true" and the item is not a bundle, a dialog is
     * shown. Otherwise the fulfillment mode, price and seller are worked out, the user is
     * redirected to WLCC, and a Branch event is logged. The event is only logged on the redirect
     * route.
     */
    private void showSuccess(SALResponseModel salResponseModel, JSONObject bundleAddToCartReq, String itemType, boolean isLeasingSelected) {
        if (AppFlagModel.getFlag("minicart").equalsIgnoreCase("true") && !Util.isBundle(itemType)) {
            // The response is cast to AddItemsToCartModel, and the builder is handed to the dialog
            // so it can reach this instance, for example through redirectToWLCCFromMiniCart.
            miniCartDialog = CCILMiniCartDialogFragment.newInstance((AddItemsToCartModel) salResponseModel, isLeasingSelected);
            ((CCILMiniCartDialogFragment) miniCartDialog).setAddtoCartBuilder(this);
            FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
            ft.add(miniCartDialog, FragmentsTags.MINI_CART_SREEN);
            // commitAllowingStateLoss lets the dialog be added even if the activity has already
            // saved its state when the async result arrives, at the cost of the dialog not being
            // restored afterwards.
            ft.commitAllowingStateLoss();
        } else {

            String fullfillmentmode = "";

            try {
                if (Util.isBundle(itemType)) {
                    // A mode is present for pickup, and for delivery or ship when the chosen entry
                    // had ffmType; only bundles without one fall back to the product scan below.
                    if (bundleAddToCartReq != null && bundleAddToCartReq.length() > 0) {


                        // HashMap iteration order is not defined, so "last" depends on hash order.
                        // Only included products count here.
                        if (bundleAddToCartReq.has("fulfillmentmode"))
                            fullfillmentmode = bundleAddToCartReq.getString("fulfillmentmode");
                        else {
                            // Without an explicit mode, the last product's fulfillment channel is used
                            ArrayList<BundleGroupProduct> includedBundleGroupProductList = new ArrayList<>();
                            try {
                                for (Map.Entry<BundleGroup, ArrayList<BundleGroupProduct>> productSetEntry : mSelectedBundleGroupProductList.entrySet()) {
                                    for (BundleGroupProduct entry : productSetEntry.getValue()) {
                                        if (entry.isIncluded()) {
                                            includedBundleGroupProductList.add(entry);
                                            fullfillmentmode = entry.getFulfillmentChannel();
                                        }

                                    }
                                }
                            } catch (Exception e) {
                                // A failure while scanning is printed, and fullfillmentmode keeps
                                // whatever was found before it.
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // Non-bundle items read the slot again from the callback and use the
                    // fulfillmentType key, not the ffmType key used during validation; the mode
                    // stays empty when that key is absent.
                    JSONObject slot = null;
                    slot = addToCartCallback.getSelectedFullfilment();
                    if (slot != null && slot.has("fulfillmentType")) {
                        fullfillmentmode = slot.getString("fulfillmentType");
                    }
                }

                // Price priority: with a price object, the final price and then the regular price
                // display; without one, the sale price and then the regular price. It stays an
                // empty string when all are empty.
                String finalPrice = "";

                if (productDetail.getPrice() != null) {
                    if (!android.text.TextUtils.isEmpty(productDetail.getPrice().getFinalPrice())) {
                        finalPrice = productDetail.getPrice().getFinalPrice();
                    } else if (!TextUtils.isEmpty(productDetail.getPrice().getRegularPriceDisplay())) {
                        finalPrice = productDetail.getPrice().getRegularPriceDisplay();
                    }
                } else {
                    if (!TextUtils.isEmpty(productDetail.getSalePrice())) {
                        finalPrice = productDetail.getSalePrice();
                    } else if (!TextUtils.isEmpty(productDetail.getRegularPrice())) {
                        finalPrice = productDetail.getRegularPrice();
                    }
                }


                String bundleItemType = null;

                if (productDetail instanceof SofthardProductdetail) {
                    bundleItemType = ((SofthardProductdetail) productDetail).getDefaultSeller().getAggregatorId();
                }

                // The aggregator id is compared ignoring case, and a match adds a suffix to the
                // seller name. Otherwise the two soft/hardline branches send the same values.
                if (bundleItemType != null && bundleItemType.equalsIgnoreCase("ebay")) {
                    String sellerName = ((SofthardProductdetail) productDetail).getDefaultSeller().getSoldBy() + "-eBay";
                    redirectToWLCC(context, WLCC_VIEW_OPTION.CART, finalPrice, quantityEdt.getText().toString(), fullfillmentmode, ((SofthardProductdetail) productDetail).getIdentity().getSSin(), null, isLeasingSelected, sellerName, ((SofthardProductdetail) productDetail).getPrice().getOffer(), null);
                } else if (productDetail instanceof SofthardProductdetail) {
                    String sellerName = ((SofthardProductdetail) productDetail).getDefaultSeller().getSoldBy();
                    redirectToWLCC(context, WLCC_VIEW_OPTION.CART, finalPrice, quantityEdt.getText().toString(), fullfillmentmode, ((SofthardProductdetail) productDetail).getIdentity().getSSin(), null, isLeasingSelected, sellerName, ((SofthardProductdetail) productDetail).getPrice().getOffer(), null);
                } else {
                    // Any product that is not soft/hardline is treated as a collection. For each
                    // group of the required type, its products are sorted with
                    // CustomPricingComparator, only the first is marked included, and the group
                    // maps to a one-item list. Groups of other types are left out of syncedList,
                    // and a required group with no products maps to an empty list.
                    String sellerName = ((CollectionProductDetail) productDetail).getSoldBy();
                    HashMap<BundleGroup, ArrayList<BundleGroupProduct>> syncedList = new HashMap<>();
                    PDPBundlePricingController pdpBundlePricingController = new PDPBundlePricingController((CollectionProductDetail) productDetail, context);
                    if (pdpBundlePricingController.getBundleGroupAndProductCollection() != null && pdpBundlePricingController.getBundleGroupAndProductCollection().size() > 0) {
                        ArrayList<BundleGroup> list = new ArrayList<>(pdpBundlePricingController.getBundleGroupAndProductCollection().keySet());
                        for (BundleGroup group : list) {
                            ArrayList<BundleGroupProduct> includedProductList = new ArrayList<>();
                            if (group.getGroupType().equalsIgnoreCase(context.getString(R.string.bundle_required))) {
                                if (pdpBundlePricingController.getBundleGroupAndProductCollection().get(group) != null && pdpBundlePricingController.getBundleGroupAndProductCollection().get(group).size() > 0) {
                                    ArrayList<BundleGroupProduct> productList = pdpBundlePricingController.getBundleGroupAndProductCollection().get(group);
                                    // The sort and the setIncluded calls change the lists and
                                    // flags held by the new pricing controller, not copies.
                                    Collections.sort(productList, new PDPBundlePricingController.CustomPricingComparator());

                                    // Only the first product after sorting stays included in a required group
                                    for (int i = 0; i < productList.size(); i++) {
                                        if (i == 0) {
                                            productList.get(i).setIncluded(true);
                                            includedProductList.add(productList.get(i));
                                        } else {
                                            productList.get(i).setIncluded(false);
                                        }
                                    }
                                }
                                syncedList.put(group, includedProductList);
                            }
                        }
                    }
                    // Part numbers and offer numbers both come from syncedList, so only the
                    // required groups' first products reach the redirect, along with the
                    // collection's own partNumber.
                    ArrayList<String> partnumberList = ProductDetailFragment.getProductPartNumbers(syncedList);
                    ArrayList<String> offerNumberList = getOfferNumbers(syncedList);
                    redirectToWLCC(context, WLCC_VIEW_OPTION.CART, finalPrice, quantityEdt.getText().toString(), fullfillmentmode, partNumber, partnumberList, isLeasingSelected, sellerName, null, offerNumberList);
                }

                // Runs only when the redirect returns normally; any exception in this try block,
                // including a bad price in recordBranchEvent, is printed and the rest is skipped.
                recordBranchEvent();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Walks the groups of the first bundle product's first group set in order, looks each one up
     * in syncedList, and appends every offer found. count always equals the list size, so
     * add(count, x) appends. For example, groups G1, G2 and G3 with synced entries G1 to [p1] and
     * G3 to [p3] give [offer(p1), offer(p3)].
     */
    private ArrayList<String> getOfferNumbers(HashMap<BundleGroup, ArrayList<BundleGroupProduct>> syncedList) {
        ArrayList<String> offerList = new ArrayList<>();
        int count = 0;
        ArrayList<BundleGroup> bundleGroups = ((CollectionProductDetail) productDetail).getBundleProducts().get(0).getBundleGroups().get(0).getBundleGroup();

        for (int i = 0; i < bundleGroups.size(); i++) {
            // HashMap.get matches by BundleGroup's equals and hashCode, so a group is found only
            // when it equals a key put into syncedList.
            ArrayList<BundleGroupProduct> bundleGroupProducts = syncedList.get(bundleGroups.get(i));
            if (bundleGroupProducts != null && bundleGroupProducts.size() > 0) {
                for (int j = 0; j < bundleGroupProducts.size(); j++) {
                    offerList.add(count, bundleGroupProducts.get(j).getPrice().getOffer());
                    count++;
                }
            }
        }

        return offerList;
    }

    /**
     * Here the slot comes before the quantity, while redirectToWLCC takes the quantity first, so
     * the two are swapped when forwarded. The seller is empty, no bundle lists are passed, and
     * partNumber comes from this builder.
     */
    public void redirectToWLCCFromMiniCart(Context context, WLCC_VIEW_OPTION
            viewOption, String price, String slot, String quantity, String offerId, boolean leasingSelected) {
        redirectToWLCC(context, viewOption, price, quantity, slot, partNumber, null, leasingSelected, "", offerId, null);
    }

    /**
     * Builds a Branch universal object from the product and logs an ADD_TO_CART event.
     * Double.valueOf throws on a null or non-numeric final price; the exception reaches the
     * caller's catch in showSuccess.
     */
    private void recordBranchEvent() {

        BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                .setCanonicalIdentifier(productDetail.getPartNum())
                .setCanonicalUrl("")
                .setTitle(productDetail.getDescriptionName())
                .setContentMetadata(new ContentMetadata()
                                .setPrice(Double.valueOf(productDetail.getPrice().getFinalPrice()), CurrencyType.USD)
                                .setProductBrand(productDetail.getBrandName())
                                .setProductName(productDetail.getDescriptionName())
                                .setProductCondition(ContentMetadata.CONDITION.EXCELLENT)
                                .setProductVariant("")
                                .setQuantity((double) quantityCount)
                                .setSku("test_sku")
                                .setContentSchema(BranchContentSchema.COMMERCE_PRODUCT)
                );

        double valueToSum = 0;
        // A zero prdSalePrice means no protection-agreement price was set, so the final price is
        // used. For example, a final price of "19.99" with quantityCount 2 gives a revenue of
        // 39.98.
        if (prdSalePrice == 0)
            valueToSum = Double.parseDouble(productDetail.getPrice().getFinalPrice()) * quantityCount;
        else
            valueToSum = prdSalePrice * quantityCount;


        BranchEvent event = new BranchEvent(BRANCH_STANDARD_EVENT.ADD_TO_CART)
                .setCoupon("Coupon Code")
                .setCurrency(CurrencyType.USD)
                .setDescription("Customer added item to cart")
                .setRevenue(valueToSum)
                .addContentItems(branchUniversalObject);

        // The event is sent through the activity held as context.
        event.logEvent(context);
    }

    /**
     * The three controls are enabled or disabled together, while the quantity field itself stays
     * editable either way.
     */
    @Override
    public void enableAddToCartButton(boolean status) {
        LinearLayout addToCartBtn = addToCartView.findViewById(R.id.addToCartBtn);
        Button increase = addToCartView.findViewById(R.id.btn_increase);
        Button decrease = addToCartView.findViewById(R.id.btn_decrease);
        addToCartBtn.setEnabled(status);
        increase.setEnabled(status);
        decrease.setEnabled(status);
    }

    /**
     * Does nothing when no dialog exists or it is already hidden, so onPostExecute and
     * showAlertMessage can both call it for the same request.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * The progress dialog is closed before the alert, so the alert does not appear behind it.
     */
    private void showAlertMessage(String errorMsg, int responseType) {
        dismissProgressDialog();
        PdpViewBuilder.showAlertMessage(context, errorMsg, responseType, 0);
    }

    /**
     * Shows the protection-agreement section, sets both prices and recalculates the totals; a null
     * paData hides the section and zeroes both prices. Parsing happens after the container is made
     * visible, so a parse failure leaves it visible with the totals from the last update.
     */
    @Override
    public void handlePAUIContainerVisibility(ProtectionAgreement_ paData) {
        try {
                if (paData != null) {
                    if (paData == null) {
                        return;
                    }
                    addToCartView.findViewById(R.id.paUIContainer).setVisibility(View.VISIBLE);

                    TextView conditionApplyPA = ((TextView) addToCartView.findViewById(R.id.conditionsApplyPA));
                    conditionApplyPA.setText("*" + context.getString(R.string.conditions_apply_pa));
                    conditionApplyPA.setVisibility(View.VISIBLE);
                    // Both prices must be set before updatePAPrice, which multiplies them by the
                    // quantity read from the field on the next lines.
                    prdSalePrice = Double.parseDouble(productDetail.getPrice().getFinalPrice());
                    paPrice = Double.parseDouble(paData.getSalePrice());

                    int quantity = Integer.parseInt(((EditText) addToCartView.findViewById(R.id.quantity)).getText()
                            .toString());

                    updatePAPrice(quantity);

                } else {
                    addToCartView.findViewById(R.id.paUIContainer).setVisibility(View.GONE);
                    addToCartView.findViewById(R.id.conditionsApplyPA).setVisibility(View.GONE);
                    paPrice = 0.0;
                    prdSalePrice = 0.0;

                }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as handlePAUIContainerVisibility, except that the item price comes from the first item
     * of regPricingModel when one is given, and from the product's final price otherwise.
     */
    @Override
    public void handlePAUIContainerVisibilityForInStorePrice(LeasingOnlinePriceModal regPricingModel, ProtectionAgreement_ paData) {
        try {


                if (paData != null) {
                    if (paData == null) {
                        return;
                    }
                    DecimalFormat df = new DecimalFormat("#.00");
                    addToCartView.findViewById(R.id.paUIContainer).setVisibility(View.VISIBLE);

                    TextView conditionApplyPA = ((TextView) addToCartView.findViewById(R.id.conditionsApplyPA));
                    conditionApplyPA.setText("*" + context.getString(R.string.conditions_apply_pa));
                    conditionApplyPA.setVisibility(View.VISIBLE);
                    if (regPricingModel != null) {
                        prdSalePrice = Double.parseDouble(regPricingModel.getItems().get(0).getFinalPrice());
                    } else {
                        prdSalePrice = Double.parseDouble(productDetail.getPrice().getFinalPrice());
                    }

                    paPrice = Double.parseDouble(paData.getSalePrice());

                    int quantity = Integer.parseInt(((EditText) addToCartView.findViewById(R.id.quantity)).getText()
                            .toString());

                    updatePAPrice(quantity);

                } else {
                    addToCartView.findViewById(R.id.paUIContainer).setVisibility(View.GONE);
                    addToCartView.findViewById(R.id.conditionsApplyPA).setVisibility(View.GONE);
                    paPrice = 0.0;
                    prdSalePrice = 0.0;

                }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * quantityCount is stored on every call, even while the section is hidden; labels and totals
     * are only recalculated when the container is visible.
     */
    @Override
    public void updatePAPrice(int quantity) {
        quantityCount = quantity;

        if (addToCartView != null && addToCartView.findViewById(R.id.paUIContainer).getVisibility() == View.VISIBLE) {
            addToCartView.findViewById(R.id.conditionsApplyPA).setVisibility(View.VISIBLE);
            TextView itemPriceLbl = ((TextView) addToCartView.findViewById(R.id.itemPriceLbl));
            TextView pa_priceLbl = ((TextView) addToCartView.findViewById(R.id.protectAgreementLbl));

            pa_priceLbl.setText("(" + quantity + ") " + context.getString(R.string.pa) + ":");
            itemPriceLbl.setText("(" + quantity + ") " + context.getString(R.string.item_price) + ":");

            // "#.00" keeps two decimals and no leading zero below 1, so 0.5 is shown as ".50".
            DecimalFormat df = new DecimalFormat("#.00");

            double val_1 = 0.0;
            double val_2 = 0.0;
            // For example, paPrice 29.99 and prdSalePrice 100.0 with quantity 2 show $59.98 for
            // the agreement, $200.00 for the item, and $259.98* in total.
            val_1 = paPrice * quantity;
            val_2 = prdSalePrice * quantity;

            ((TextView) addToCartView.findViewById(R.id.protectionAgreementVal)).setText("$" + df.format(val_1));
            ((TextView) addToCartView.findViewById(R.id.itemPriceVal)).setText("$" + df.format(val_2));

            double totalVal = val_1 + val_2;
            ((TextView) addToCartView.findViewById(R.id.totalPriceVal)).setText("$" + df.format(totalVal) + "*");

        }

    }

}
