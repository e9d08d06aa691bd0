/*
 * Serves as the shared base for the builders of the add-to-cart section of a product detail page.
 * It keeps the state that subclasses fill in: store, part number, product detail, quantity field,
 * chosen bundle products and prices. It also declares the callback through which the hosting page
 * reports variant, fulfillment, leasing and protection selections. Subclasses build the view, bind
 * data through setAddToCartData and start the add, while redirectToWLCC is the shared last step
 * that builds the cart or layaway URL, sends tracking calls and loads that URL in the activity's
 * web view.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.pdp.BundleGroup;
import com.android.sears.corenative.modals.pdp.BundleGroupProduct;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.LeasingOnlinePriceModal;
import com.android.sears.corenative.modals.pdp.ProtectionAgreement_;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.storeFinder.Store;
import com.android.sears.utility.OmnitureUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public abstract class BaseAddToCartBuilder{

    public static final String TAG = "baseAddToCartBuilder";
    protected static final int VARIANT_TYPE_MSG = 0;
    protected static final int OTHER_TYPE_MSG = 1;

    protected StoreLocationModel store;
    protected String partNumber;
    protected LinearLayout quantityLayout;
    protected EditText quantityEdt = null;
    /**
     * Implemented by the page builder (BasePDPViewBuilder implements it). Through it the
     * add-to-cart builder reads the page's current selections and out-of-stock views, and reports
     * quantity and protection-agreement changes back to the page.
     */
    public interface IAddToCartCallback {
        boolean isVariantSelected();

        View getUnavailableView();

        void onQuantityChange(int quantity);

        void onProtectionAgreementSelection();

        boolean isLeasingSelected();

        ArrayList<JSONObject> getShipBundleSelectedFulfillment();

        ArrayList<JSONObject> getDlvBundleSelectedFulfillment();

        ArrayList<Store> getBundleSelectedFullfillment();

        JSONObject getSelectedFullfilment();

        String isAllVariantSelected();

        JSONObject getSoftHardLineVariantOptionalParams();

        JSONObject getProtectionAgreementObjParams();

        View getShippingOutOfStockView();

        View getDeliveryOutOfStockView();

        void showUnSelectedVariants();
    }

    /**
     * Chooses which page redirectToWLCC opens: CART adds nothing more to the URL, while LAYAWAY
     * appends the layaway parameter.
     */
    public enum WLCC_VIEW_OPTION {
        CART, LAYAWAY
    }


    public double paPrice = 0.0;
    public double prdSalePrice = 0.0;

    public BaseAddToCartBuilder() {
    }


    protected String itemType;
    protected View addToCartView;
    protected GenericProductDetail productDetail;
    protected IAddToCartCallback addToCartCallback;
    protected BaseActivity context;
    protected double total;
    protected ProgressDialog mProgressDialog;
    public DialogFragment miniCartDialog;

    /**
     * Maps each bundle group to the products chosen in it. It stays null until
     * setmSelectedBundleGroupProductList is called, and the setter stores the caller's map itself
     * rather than a copy.
     */
    protected HashMap<BundleGroup, ArrayList<BundleGroupProduct>> mSelectedBundleGroupProductList;

    public HashMap<BundleGroup, ArrayList<BundleGroupProduct>> getmSelectedBundleGroupProductList() {
        return mSelectedBundleGroupProductList;
    }

    public void setmSelectedBundleGroupProductList(HashMap<BundleGroup, ArrayList<BundleGroupProduct>> mSelectedBundleGroupProductList) {
        this.mSelectedBundleGroupProductList = mSelectedBundleGroupProductList;
    }

    /**
     * Must be called before any subclass code reads selections from addToCartCallback, which is
     * null until then.
     */
    public void setAddToCartCallback(IAddToCartCallback addToCartCallback){
        this. addToCartCallback = addToCartCallback;
    }
    /**
     * Reads the quantity typed into quantityEdt, so a subclass must have assigned that field
     * first. Text that is empty or not an integer, such as "2a", makes parseInt throw
     * NumberFormatException.
     */
    public int getQuantity() {
        return Integer.parseInt(quantityEdt.getText().toString());
    }

    /**
     * Builds the cart URL, records the add-to-cart event and opens the URL. The context argument
     * must be a MenuDrawerActivity because it is cast to one for loadWebView. The productDetail
     * field, not an argument, decides whether the extra tracking call is made.
     */
    public void redirectToWLCC(Context context, WLCC_VIEW_OPTION which, String price, String quantity, String fulfillmentType, String partNumber, ArrayList<String> variantList, boolean isLeasingSelected, String sellerName, String offerId, ArrayList<String> offerNumberList){
        // Example for LAYAWAY: INDEX + VIEW_CART + "?addToCartClicked=true&param=lw". For CART the
        // "&param" part is left off.
        String finalUrl = RoutingConstants.INDEX + SALServiceEndpoints.VIEW_CART;
        finalUrl += "?addToCartClicked=true";
        if (which == WLCC_VIEW_OPTION.LAYAWAY)
            finalUrl += "&param=lw"; // layaway true
        // Only a SofthardProductdetail whose distribution center equals "CHRTY", ignoring case,
        // sets this flag; every other product type leaves it false.
        boolean isChristmasItem = false;
        if (productDetail instanceof SofthardProductdetail) {
            isChristmasItem = "CHRTY".equalsIgnoreCase(((SofthardProductdetail) (productDetail)).getDistributionCenter());
        }

        // This extra call is made in addition to the normal call below. It passes partNumber where
        // the others pass offerId, and sets its second-to-last flag to true.
        if (isChristmasItem)
            OmnitureUtils.trackAddToCart(partNumber, price, quantity, fulfillmentType, partNumber, variantList, false, isLeasingSelected, sellerName, true, offerNumberList);

        // The seventh argument is true only when ProductDetailFragment.From matches the
        // add-to-lists fragment tag, ignoring case; otherwise the same call is made with false.
        if (FragmentsTags.ADD_TO_LISTS.equalsIgnoreCase(ProductDetailFragment.From)) {
            OmnitureUtils.trackAddToCart(partNumber, price, quantity, fulfillmentType, offerId, variantList, true, isLeasingSelected, sellerName, false, offerNumberList);
        } else {
            OmnitureUtils.trackAddToCart(partNumber, price, quantity, fulfillmentType, offerId, variantList, false, isLeasingSelected, sellerName, false, offerNumberList);
        }

        ((MenuDrawerActivity) context).loadWebView(finalUrl);
    }

    public abstract View getAddToCartView();

    public abstract void setAddToCartData(String item_type, String partnumber, StoreLocationModel store, GenericProductDetail productDetail, MessageViewBuilder messageViewBuilder);

    public abstract void showQuantityIncrementor(Boolean showQuantityIncrementor);

    public abstract void triggerAddToCart();

    public abstract void handlePAUIContainerVisibility(ProtectionAgreement_  protectionAgreementNode);

    public abstract void handlePAUIContainerVisibilityForInStorePrice(LeasingOnlinePriceModal leasingOnlinePriceModal, ProtectionAgreement_  protectionAgreementNode);


    public abstract void enableAddToCartButton(boolean isEnableAddToCart);

    public abstract void updatePAPrice(int quantity);

}
