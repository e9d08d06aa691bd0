/*
 * Adds a list of cross-sell products to the cart from the product page, as an add-to-cart builder
 * with no view of its own: its view hooks are empty and getAddToCartView returns null.
 * setAddToCartData and setCrossSellProductList store the part number, item type, store, product
 * and list, and must run before triggerAddToCart because the task reads them. triggerAddToCart
 * shows a progress dialog and starts CrossSellAddToCartTask. Its onPostExecute routes by HTTP
 * status, then parses a success body with Gson. On success it saves the cart id and count to the
 * default shared preferences and redirects to the cart view. Each failure shows an alert and
 * records its message under the "cart error" preference.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.modals.cart.CcilAtcResponseModel;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.pdp.BundleGroup;
import com.android.sears.corenative.modals.pdp.BundleGroupProduct;
import com.android.sears.corenative.modals.pdp.CrossSellProduct;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.LeasingOnlinePriceModal;
import com.android.sears.corenative.modals.pdp.ProtectionAgreement_;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.tasks.sal.cart.CrossSellAddToCartTask;
import com.android.sears.corenative.utils.Util;
import com.google.gson.Gson;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CrossSellAddToCartBuilder extends BaseAddToCartBuilder {

    /**
     * Starts empty, so the task receives an empty list if setCrossSellProductList is never called.
     */
    private List<CrossSellProduct> crossSellProductList = new ArrayList<CrossSellProduct>();
    private HashMap<BundleGroup, ArrayList<BundleGroupProduct>> mSelectedBundleGroupProductList;

    public CrossSellAddToCartBuilder(BaseActivity baseActivity) {
        // The activity is stored in the inherited context field, which is used for strings,
        // dialogs, preferences and redirects.
        this.context = baseActivity;
    }

    @Override
    public void enableAddToCartButton(boolean isEnableAddToCart) {

    }

    @Override
    public View getAddToCartView() {
        // Returns null because this builder only performs the request and draws no button.
        return null;
    }

    public void setCrossSellProductList(List<CrossSellProduct> mCrossSellProductList) {
        this.crossSellProductList = mCrossSellProductList;
    }

    @Override
    public void showQuantityIncrementor(Boolean showQuantityIncrementor) {

    }

    @Override
    public void updatePAPrice(int quantity) {

    }

    @Override
    public void handlePAUIContainerVisibility(ProtectionAgreement_ protectionAgreement_) {

    }

    @Override
    public void handlePAUIContainerVisibilityForInStorePrice(LeasingOnlinePriceModal leasingOnlinePriceModal, ProtectionAgreement_ protectionAgreementNode) {

    }

    @Override
    public void setAddToCartData(String partNumber, String itemType, StoreLocationModel storeLocationModel, GenericProductDetail productDetail, MessageViewBuilder messageViewBuilder) {
        this.partNumber = partNumber;
        this.itemType = itemType;
        this.store = storeLocationModel;
        this.productDetail = productDetail;
    }

    /**
     * add product to cart click event
     */
    @Override
    public void triggerAddToCart() {

        // A new dialog is created on each trigger; dismissProgressDialog closes it on every result
        // path.
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(context.getString(R.string.adding_into_cart));
        mProgressDialog.show();
        fireAddToItemsCartsAPI(itemType, partNumber, store);
    }

    /**
     * triggers an api request for updating cart
     *
     * @param itemType   variationType of product
     * @param partNumber productId of the product
     */
    private void fireAddToItemsCartsAPI(String itemType, String partNumber, StoreLocationModel store) {
        CrossSellAddToCartTask addToCartTask = new CrossSellAddToCartTask(context, partNumber, store, itemType, productDetail, false) {
            @Override
            protected void onPostExecute(SALResponseModel result) {
                super.onPostExecute(result);
                // A null result counts as a failure; showAlertMessage also dismisses the dialog.
                if (result == null) {
                    showAlertMessage(context.getString(R.string.add_to_cart_error_msg), OTHER_TYPE_MSG);
                    Util.setStringSharedPreference(context, "cart error", context.getString(R.string.add_to_cart_error_msg));
                    return;
                } else if (result.getResponseCode() == 200
                    || result.getResponseCode() == 201) {
                    dismissProgressDialog();
                    handleAtcResponse(result, itemType);
                } else if (result.getResponseCode() == 409) {
                    dismissProgressDialog();
                    // Within a 409, one configured error code gets its own message; any other code
                    // gets the out-of-stock message.
                    if (result.getErrorCode().equalsIgnoreCase(context.getString(R.string.khd_ddc_conflict))) {
                        showAlertMessage(context.getString(R.string.khd_ddc_conflict_error_msg), OTHER_TYPE_MSG);
                    } else {
                        //Out of stock related
                        showAlertMessage(context.getString(R.string.out_of_stock_error_msg), OTHER_TYPE_MSG);
                    }
                } else {
                    dismissProgressDialog();
                    showAlertMessage(context.getString(R.string.add_to_cart_error_msg), OTHER_TYPE_MSG);
                    // Here the server's own error message is saved, not the generic text shown to
                    // the user.
                    Util.setStringSharedPreference(context, "cart error", result.getErrorMessage());
                }
            }

            /**
             * Stores the cart details on success, otherwise shows the mapped error message.
             */
            private void handleAtcResponse(SALResponseModel result, String itemType) {
                String errorMessage;
                Gson gson = new Gson();
                CcilAtcResponseModel ccilResponse = gson.fromJson(result.getResponseString(), CcilAtcResponseModel.class);
                // The body must parse and carry the response code "0000"; an HTTP 200 with any
                // other code still goes to the error branch.
                if (ccilResponse != null && ccilResponse.getResponse() != null && "0000".equals(ccilResponse.getResponse().getResponseCode())) {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    editor.putString("cartid", ccilResponse.getResponse().getCartId());
                    // The cart total is stored as text by string concatenation, e.g. 3 becomes
                    // "3".
                    editor.putString("cartCount", ccilResponse.getResponse().getCartTotal() + "");
                    // apply writes the preferences in the background without blocking the UI
                    // thread.
                    editor.apply();
                    handleSuccess(result, itemType);
                } else {
                    // Known CCIL error codes map to their own messages; an unmapped code or an
                    // unparsed body uses the generic text below.
                    if (ccilResponse != null && ccilResponse.getResponse() != null && AndroidConstants.CCIL_ERROR_MAP.containsKey(ccilResponse.getResponse().getErrorCode())) {
                        errorMessage = AndroidConstants.CCIL_ERROR_MAP.get(ccilResponse.getResponse().getErrorCode());
                    } else {
                        errorMessage = "Something\u2019s gone wrong on our end. Please try again";
                    }
                    showAlertMessage(errorMessage, OTHER_TYPE_MSG);
                    Util.setStringSharedPreference(context, "cart error", errorMessage);
                }
            }


            private void handleSuccess(SALResponseModel result, String itemType) {
                // The warranty flag passed on to the redirect is always false on this path.
                showSuccess(false);

            }
        };
        addToCartTask.setmSelectedCrossSellProductList(crossSellProductList);
        addToCartTask.execute();
    }

    /**
     * Redirects to the cart view after a successful add to cart.
     */
    private void showSuccess(boolean warranty) {

        try {
            JSONObject jsonObject = addToCartCallback.getSelectedFullfilment();
            // A missing fulfillmentType key gives an empty string rather than an exception.
            String fullFillmentType = jsonObject.has("fulfillmentType") ? jsonObject.getString("fulfillmentType") : "";

            String price = "";
            // Price order: final display, then regular display when a price object exists;
            // otherwise sale price, then regular price. For example, an empty final display with
            // "$19.99" as regular display gives "$19.99", and no price at all leaves "".
            if (productDetail.getPrice() != null) {
                if (!TextUtils.isEmpty(productDetail.getPrice().getFinalPriceDisplay())) {
                    price = productDetail.getPrice().getFinalPriceDisplay();
                } else if (!TextUtils.isEmpty(productDetail.getPrice().getRegularPriceDisplay())) {
                    price = productDetail.getPrice().getRegularPriceDisplay();
                }
            } else if (!TextUtils.isEmpty(productDetail.getSalePrice())) {
                price = productDetail.getSalePrice();
            } else if (!TextUtils.isEmpty(productDetail.getRegularPrice())) {
                price = productDetail.getRegularPrice();
            }

            String aggregatorId = null;
            if (productDetail instanceof SofthardProductdetail) {
                aggregatorId = ((SofthardProductdetail) productDetail).getDefaultSeller().getAggregatorId();

            }

            // A case-insensitive "ebay" aggregator adds "-eBay" to the seller name, e.g. "Shop"
            // becomes "Shop-eBay".
            String vendor = (aggregatorId != null && aggregatorId.equalsIgnoreCase("ebay")) ? ((SofthardProductdetail) productDetail).getDefaultSeller().getSoldBy() + "-eBay" : ((SofthardProductdetail) productDetail).getDefaultSeller().getSoldBy();

            // The item count passed on comes from the CrossSellViewBuilder singleton, not from
            // this builder's list.
            String itemCountBundle = String.valueOf(CrossSellViewBuilder.getInstance().getmCount());

            redirectToWLCC(context, WLCC_VIEW_OPTION.CART, price, itemCountBundle, fullFillmentType, ((SofthardProductdetail) productDetail).getIdentity().getSSin(), null, warranty, vendor, productDetail.getPrice() != null ? productDetail.getPrice().getOffer() : null, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAlertMessage(String errorMessage, int type) {
        // The dialog is dismissed first, so the alert is never shown beneath the progress spinner.
        dismissProgressDialog();
        PdpViewBuilder.showAlertMessage(context,errorMessage,type,0);
    }


    private void dismissProgressDialog() {
        // The dialog exists only after triggerAddToCart, so a null or already hidden dialog is
        // skipped.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


}
