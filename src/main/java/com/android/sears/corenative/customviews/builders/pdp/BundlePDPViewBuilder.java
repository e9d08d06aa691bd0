/*
 * Builds and keeps up to date the product detail screen for a bundle item. init creates one
 * builder per screen section, and buildPdpView adds their views to the container. setPdpData
 * creates a PDPBundlePricingController from the bundle detail and shares it with the fulfillment,
 * pricing, item and add-to-cart sections. Prices come back through onlinePriceChanged, which
 * stores the parsed values in the controller, then refreshes the Shop Your Way section and the
 * required and optional item sections. A zip code change asks for prices again and refreshes
 * fulfillment. The section builders must exist before buildPdpView or setPdpData runs, and
 * setPdpData must run before any callback that uses the controller.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.view.View;
import android.widget.LinearLayout;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.bundle_controller.PDPBundlePricingController;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.ZipCodeDialogFragment;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.pdp.BundleGroup;
import com.android.sears.corenative.modals.pdp.BundleGroupProduct;
import com.android.sears.corenative.modals.pdp.CollectionProductDetail;
import com.android.sears.corenative.modals.pdp.LeasingOnlinePriceModal;
import com.android.sears.corenative.modals.pdp.SoftVariant.VariantDetails;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.UId;
import com.android.sears.corenative.modals.pdp.bundle_products.BundleProductOnlinePriceList;
import com.android.sears.corenative.modals.pdp.bundle_products.Item;
import com.android.sears.corenative.modals.pdp.otheroffers.Offer;
import com.android.sears.corenative.modals.pdp.storeFinder.Store;
import com.android.sears.corenative.tasks.sal.pdp.BundleOnlinePriceItemTask;
import com.android.sears.corenative.utils.Util;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * BundlePDPViewBuilder builds the product detail view for bundle products.
 * It assembles heading, carousel, pricing, Shop Your Way, required and optional
 * items, fulfillment and add to cart sections.
 **/


public class BundlePDPViewBuilder extends BasePDPViewBuilder implements BundlePricingViewBuilder.IPriceChangedCallBack,
        PDPBundlePricingController.IfulfillmentUpdate, ZipCodeDialogFragment.ZipCodeChangeListener {

/*
 * Detail of the bundle currently shown.
 */
    private CollectionProductDetail collectionproductDetail;

/*
 * Builders which construct the sections of the PDP UI.
 */
    private HeadingViewBuilder headingViewBuilder;
    private CarouselViewBuilder carouselViewBuilder;
    private BaseAddToCartBuilder baseAddToCartBuilder;
    private BundlePricingViewBuilder pricingGridViewBuilder;
    private BundleShopYourWayViewBuilder shopYourWayViewBuilder;
    private BundleFulFillmentViewBuilder mBundleFulfillmentViewBuiler;
    private BundleRequiredItemsBuilder mBundleRequiredItemsBuilder;
    private BundleOptionalItemsBuilder mBundleOptionalItemsBuilder;
    /**
     * Stays null until setPdpData runs, and each setPdpData call replaces it with a new
     * controller, so callbacks that reach it earlier dereference null.
     */
    private PDPBundlePricingController mPDPdpBundlePricingController;

    public BundlePDPViewBuilder(ProductDetailFragment pdpFragment,
                                LinearLayout containerView,
                                StoreLocationModel storeLocationModel,
                                String itemType) {
        super(pdpFragment, containerView, storeLocationModel, itemType);
    }

    @Override
    protected void init() {
        // Every builder gets mBaseActivity, and the required, optional and fulfillment builders
        // also get this class as their callback target.
        headingViewBuilder = new HeadingViewBuilder(mBaseActivity);
        carouselViewBuilder = new CarouselViewBuilder(mBaseActivity, productDetailFragment);
        pricingGridViewBuilder = new BundlePricingViewBuilder(mBaseActivity);
        shopYourWayViewBuilder = new BundleShopYourWayViewBuilder(mBaseActivity);
        mBundleRequiredItemsBuilder = new BundleRequiredItemsBuilder(mBaseActivity, this);
        mBundleOptionalItemsBuilder = new BundleOptionalItemsBuilder(mBaseActivity, this);
        mBundleFulfillmentViewBuiler = new BundleFulFillmentViewBuilder(mBaseActivity, productDetailFragment, this);
        // The quantity control is turned off, and this class is registered as the add-to-cart
        // callback.
        baseAddToCartBuilder = new CCILAddToCartBuilder(mBaseActivity);
        baseAddToCartBuilder.showQuantityIncrementor(false);
        baseAddToCartBuilder.setAddToCartCallback(this);
    }

    /**
     * Adds the views of all section builders to the PDP container.
     */
    @Override
    public void buildPdpView() {
        // The order of these calls sets the top-to-bottom order of the sections. The optional
        // items builder also exposes its view through getRequiredItemView.
        addToPdpView(headingViewBuilder.getHeadingView());
        addToPdpView(carouselViewBuilder.getCarousalView());
        addToPdpView(pricingGridViewBuilder.getPriceGridView());
        addToPdpView(shopYourWayViewBuilder.getAccordionView());
        addToPdpView(mBundleRequiredItemsBuilder.getRequiredItemView());
        addToPdpView(mBundleOptionalItemsBuilder.getRequiredItemView());
        addToPdpView(mBundleFulfillmentViewBuiler.getFulfillmentView());
        addToPdpView(baseAddToCartBuilder.getAddToCartView());
    }

    /**
     * Passes the bundle data to the section builders so they update their UI.
     */
    @Override
    public void setPdpData(CollectionProductDetail collectionproductDetail) {
        // Stored first because setTitle, setImageCarousal and setAddToCart read the field, not the
        // parameter.
        this.collectionproductDetail = collectionproductDetail;
        setTitle();
        setImageCarousal();
        // Must be created before setFulfillment, which registers this class on the controller as
        // its fulfillment callback; reversing the two calls would dereference null.
        mPDPdpBundlePricingController = new PDPBundlePricingController(collectionproductDetail, mBaseActivity);
        setFulfillment(collectionproductDetail);
        // Sorts and sets selling prices before setPrice hands this same controller to the pricing
        // builder.
        mPDPdpBundlePricingController.sortAndSetSellingPrice();
        setPrice();
        // Runs last so the add-to-cart builder receives the controller's group and product map
        // after it has been filled.
        setAddToCart();

    }

    /**
     * The parameter and the field are the same object here. The callback is always registered, but
     * the fulfillment view is only filled and started when arrival methods exist.
     */
    private void setFulfillment(CollectionProductDetail collectionproductDetail) {
        mPDPdpBundlePricingController.setFullfillmentCall(this);
        if(this.collectionproductDetail.getArrivalMethods() != null) {
            mBundleFulfillmentViewBuiler.setFulfillment(collectionproductDetail);
            mBundleFulfillmentViewBuiler.startfulfillment();
        }
    }

    /**
     * Flattens the products of every bundle group into one raw list. If the group map is null or
     * empty, the list stays empty and the price task still runs.
     */
    private void getOnlinePriceForEachProduct() {
        ArrayList listOfProducts = new ArrayList<>();
        if(null != mPDPdpBundlePricingController.getBundleGroupAndProductCollection() && mPDPdpBundlePricingController.getBundleGroupAndProductCollection().size() > 0) {
            ArrayList<BundleGroup> bundlrGroupList = new ArrayList<>(mPDPdpBundlePricingController.getBundleGroupAndProductCollection().keySet());
            for (BundleGroup singleobj : bundlrGroupList) {
                ArrayList<BundleGroupProduct> singleProductList = mPDPdpBundlePricingController.getBundleGroupAndProductCollection().get(singleobj);
                listOfProducts.addAll(singleProductList);
            }
        }
        // Anonymous task subclass; its result is handled in onPostExecute when the request
        // completes.
        new BundleOnlinePriceItemTask(mBaseActivity, collectionproductDetail.isBundleInd(), collectionproductDetail.getPartNum(), true, listOfProducts){

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);

                // Prices are updated only for a non-null response with code 200 and the expected
                // list type; otherwise stored prices stay as they were and setPrice is not called.
                if(salResponseModel != null && salResponseModel.getResponseCode() == 200 && salResponseModel instanceof BundleProductOnlinePriceList) {
                    BundleProductOnlinePriceList salResponse = (BundleProductOnlinePriceList) salResponseModel;

                    if (null != mPDPdpBundlePricingController.getBundleGroupAndProductCollection() && mPDPdpBundlePricingController.getBundleGroupAndProductCollection().size() > 0) {
                        ArrayList<BundleGroup> bundlrGroupList = new ArrayList<>(mPDPdpBundlePricingController.getBundleGroupAndProductCollection().keySet());
                        for (BundleGroup singleobj : bundlrGroupList) {
                            ArrayList<BundleGroupProduct> singleProductList = mPDPdpBundlePricingController.getBundleGroupAndProductCollection().get(singleobj);

                            // Each product takes the first price item whose ssin equals its part
                            // number ignoring case, so ssin "abc1" matches part "ABC1". The break
                            // stops at that match. Products with no match keep their earlier
                            // prices.
                            for (BundleGroupProduct singleProductInList : singleProductList) {
                                for (Item priceListItem : salResponse.getProductOnlinePriceArrayList()) {
                                    if (priceListItem != null && priceListItem.getSsin() != null && priceListItem.getSsin().equalsIgnoreCase(singleProductInList.getProductPartNum())) {
                                        singleProductInList.setRegularPrice(priceListItem.getRegularPrice());
                                        // The sale price is taken from the item's final price, not
                                        // a separate sale field.
                                        singleProductInList.setSalePrice(priceListItem.getFinalPrice());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Re-sorts with the new item prices, then asks for the bundle price again.
                    mPDPdpBundlePricingController.sortAndSetSellingPrice();
                    setPrice();
                }
            }
        }.execute();
    }

    private void setImageCarousal() {
        carouselViewBuilder.setCarousalForBundle(collectionproductDetail);
    }

    private void setBundleItem() {
        // Price text is recomputed before the controller goes to the item builders. Each section
        // is filled only when its own group map is non-null and non-empty.
        mPDPdpBundlePricingController.setPriceTextForBundleProducts();
        if(mPDPdpBundlePricingController.requiredGroupAndProductCollection != null && mPDPdpBundlePricingController.requiredGroupAndProductCollection.size() > 0) {
            mBundleRequiredItemsBuilder.setRequiredBundleProducts(mPDPdpBundlePricingController);
        }
        if(mPDPdpBundlePricingController.optionalGroupAndProductCollection != null && mPDPdpBundlePricingController.optionalGroupAndProductCollection.size() > 0) {
            mBundleOptionalItemsBuilder.setOptionalBundleProducts(mPDPdpBundlePricingController);
        }
    }


    private void setTitle() {
        String brandName = collectionproductDetail.getBrandName();
        String itemDescription = collectionproductDetail.getDescriptionName();
        // When the "brandName" flag reads "true" in any letter case, the title shows only the
        // description; any other value shows brand plus description.
        if(AppFlagModel.getFlag("brandName").equalsIgnoreCase("true")){
            headingViewBuilder.setTitle(itemDescription,false);
        }else {

            headingViewBuilder.setTitle(brandName,itemDescription,false);
        }
    }

    private void setAddToCart() {
        baseAddToCartBuilder.setAddToCartData(collectionproductDetail.getPartNum(), getItemType(), null, collectionproductDetail, null);
        // The selected group map is passed only when Util.isBundle accepts the item type, which
        // getItemType fixes at "B" here.
        if(Util.isBundle(getItemType())) {
            baseAddToCartBuilder.setmSelectedBundleGroupProductList(this.mPDPdpBundlePricingController.getBundleGroupAndProductCollection());
        }
    }

    /**
     * Passes this class, which implements onlinePriceChanged, as the price callback; it is also
     * called again after a zip change and after item prices are fetched.
     */
    public void setPrice() {
        pricingGridViewBuilder.getOnlinePrice(collectionproductDetail, mPDPdpBundlePricingController, this);
    }
    /**
     * The variant flag passed here is always false for this builder.
     */
    private void setShopYourWay(String displayPrice, String regularPrice){
        shopYourWayViewBuilder.setShopYourWayData(collectionproductDetail,displayPrice,regularPrice,isVariantSelected());
    }

    /**
     * Uses the part number and add-to-list builder held by the base class.
     */
    private void setAddtoList() {
        addToListsPdpBuilder.setAddtoListsData(mPartNumber, collectionproductDetail);
    }

    @Override
    public void destroyListeners() {

    }

    @Override
    protected String getItemType() {

        // Fixed item type, used by setAddToCart and by the Util.isBundle check.
        return "B";
    }

    @Override
    public View getUnavailableView() {
        // Unavailable, out-of-stock and selected-fulfillment views and data all come from the
        // fulfillment builder, so they reflect its current state.
        return mBundleFulfillmentViewBuiler.getUnavailableView();
    }

    public BaseAddToCartBuilder getAddToCartBuilder() {
        return baseAddToCartBuilder;
    }

    /**
     * For this builder the variant, leasing and protection hooks return fixed false or null, and
     * the hooks through onColorChange do nothing.
     */
    @Override
    public boolean isVariantSelected() {
        return false;
    }

    @Override
    public boolean isLeasingSelected() {
        return false;
    }

    @Override
    public String isAllVariantSelected() {
      return null;
    }

    @Override
    public UId getVariantUid() {
        return null;
    }

    @Override
    public void onQuantityChange(int quantity) {

    }

    @Override
    public void onAddToLayawaySuccess(String sessionId, String cartId) {

    }

    @Override
    public JSONObject getProtectionAgreementObjParams() {
        return null;
    }

    @Override
    public JSONObject getSoftHardLineVariantOptionalParams() {
        return null;
    }

    @Override
    public void onVariantUpdate(VariantDetails variantDetails, JsonObject offerTypeReqBodyObject) {

    }

    @Override
    public void onVariantDialogClose() {

    }

    @Override
    public void onVariantDialogShown() {

    }


    @Override
    public void onStart() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void setMiniPdp(boolean isMiniPdp) {

    }

    @Override
    public void setPdpData(SofthardProductdetail mProductDetail, JsonObject offerTypeReqBodyObject, Boolean doNotComparePrice, HashMap<String, String> mappedAttrForReq, VariantDetails variantDetails, JsonObject productVariantBodyParams) {

    }

    @Override
    public void showOnlinePrice(boolean skipBanner) {

    }

    @Override
    public void showUnSelectedVariants() {

    }

    @Override
    public void showUnSelectedVariants(String partNumber) {

    }

    @Override
    public JSONObject getSelectedFullfilment() {
        return null;
    }

    @Override
    public void buildMiniPdpView() {

    }

    @Override
    public void buildDonationPdpView() {

    }

    @Override
    public void comparePrices(String displayPrice) {

    }

    @Override
    public void onInStorePriceUpdate(LeasingOnlinePriceModal leasingOnlinePriceModal, String itemString) {

    }

    @Override
    public void onMarketPlaceOfferSelection(Offer offer) {

    }

    @Override
    public void onProtectionAgreementSelection() {

    }

    @Override
    public void onColorChange(String imageUrl) {

    }

    /**
     * Store pickup selections, as opposed to the delivery and ship lists returned by the two
     * methods below.
     */
    @Override
    public ArrayList<Store> getBundleSelectedFullfillment() {
        return mBundleFulfillmentViewBuiler.getSelectedFulfillment();
    }

    @Override
    public ArrayList<JSONObject> getDlvBundleSelectedFulfillment() {
        return mBundleFulfillmentViewBuiler.getDeliverySelectedFulfillment();
    }

    @Override
    public ArrayList<JSONObject> getShipBundleSelectedFulfillment() {
        return mBundleFulfillmentViewBuiler.getShipSelectedFulfillment();
    }

    @Override
    public View getDeliveryOutOfStockView() {
        return mBundleFulfillmentViewBuiler.getmDeliveryOutOfStockView();
    }

    @Override
    public View getShippingOutOfStockView() {
        return mBundleFulfillmentViewBuiler.getmShippingOutOfStockView();
    }

    /**
     * Updates the bundle pricing with the new display, regular and sale prices
     * and refreshes the dependent sections.
     */
    @Override
    public void onlinePriceChanged(String displayPrice, String displayAmount, String price) {

        // Each string is parsed with Double.parseDouble, and null or empty becomes 0. For example,
        // displayAmount "199.99" sets the regular price to 199.99, while price "" sets the sale
        // price to 0. Text that is not a number makes parseDouble throw.
        if(displayAmount != null && displayAmount.length() > 0)
            mPDPdpBundlePricingController.setBundleRegularPrice(Double.parseDouble(displayAmount));
        else
            mPDPdpBundlePricingController.setBundleRegularPrice(0d);
        if(price != null && price.length() > 0)
            mPDPdpBundlePricingController.setBundleSalePrice((Double.parseDouble(price)));
        else
            mPDPdpBundlePricingController.setBundleSalePrice(0d);
        if(displayPrice != null && displayPrice.length() > 0)
            mPDPdpBundlePricingController.setDisplayPrice((Double.parseDouble(displayPrice)));
        else
            mPDPdpBundlePricingController.setDisplayPrice(0d);

        // Price text is rebuilt before Shop Your Way reads the prices. displayAmount is passed to
        // Shop Your Way as its regular price, and setBundleItem rebuilds the text once more.
        mPDPdpBundlePricingController.setPriceTextForBundleProducts();

        //update Shop Your Way section with display and regular price
        setShopYourWay(displayPrice, displayAmount);

        //set pricing text on required and optional items builder
        setBundleItem();

        // The progress dialog is dismissed only when the activity is a BaseActivity; otherwise it
        // is left alone.
        if(mBaseActivity instanceof BaseActivity) {
            ((BaseActivity) mBaseActivity).dismissBaseProgressDialog();
        }
    }

    @Override
    public void updatefulfillmentView(ArrayList<String> responseArrayList) {
        // Forwards the controller's fulfillment response list unchanged to the fulfillment
        // builder.
        mBundleFulfillmentViewBuiler.updateFulfillmentView(responseArrayList);
    }


    @Override
    public void onZipCodeChanged() {
        // Prices are requested again first, and the fulfillment section is then told to update for
        // the new zip code.
        setPrice();
        mBundleFulfillmentViewBuiler.onUpdate();
    }

    @Override
    public void onZipCodeDialogShown() {

    }
}
