/*
 * Builds the product detail page for one item inside a bundle by stacking section views from
 * separate section builders into a caller-supplied vertical layout. The constructor creates every
 * section builder through init. After that, buildPdpView adds each builder's view in a fixed
 * top-to-bottom order, and setPdpData stores the product data and pushes it into each builder. The
 * setters read the stored fields rather than their arguments, so setPdpData assigns all four
 * fields before calling them. Every callback override here has an empty body or returns false or
 * null.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.customviews.builders.GiftRegistryViewBuilder;
import com.android.sears.corenative.helpers.pdp.IDataLoadingCallback;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.SoftVariant.VariantDetails;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.otheroffers.Offer;
import com.android.sears.corenative.modals.pdp.storeFinder.Store;
import com.google.gson.JsonObject;
import com.brivatia.android.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Implementing these callback interfaces lets the object be handed to those builders, but init
 * here creates none of the variant, cart, gift registry, offers or layaway builders.
 */
public class SubBundlePDPViewBuilder implements VariantViewBuilder.IVariantsCallBack,
        BaseAddToCartBuilder.IAddToCartCallback,GiftRegistryViewBuilder.IGiftRegistryCallBack,
        OtherOffersViewBuilder.IOtherOffersSelectionCallback, LayawayViewBuilder.IAddToLayawayCallBack,
        IDataLoadingCallback {

    /**
     * Cast from the fragment's activity, so the hosting activity must be a BaseActivity; the
     * fragment must also be attached, or getActivity yields null and the inflater lookup fails.
     */
    protected BaseActivity mBaseActivity;
    protected LayoutInflater inflater;
    /**
     * Container that receives every section view; replacing it through setPdpMainLayout affects
     * only later add and remove calls, not views already added.
     */
    protected LinearLayout pdpMainLayout;

    protected StoreLocationModel mStore;
    protected final String mPartNumber;

    private HeadingViewBuilder headingViewBuilder;
    private CarouselViewBuilder carouselViewBuilder;
    private PricingGridViewBuilder pricingGridViewBuilder;
    private ShopYourWayViewBuilder shopYourWayViewBuilder;
    private SpecialOffersViewBuilder specialOffersViewBuilder;
    private ProductDetailsViewBuilder productDetailsViewBuilder;
    private ProductSpecificationsViewBuilder specificationsViewBuilder;
    private RatingReviewsViewBuilder ratingReviewsViewBuilder;
    private QuestionAnswersViewBuilder questionAnswersViewBuilder;

    /**
     * These four fields stay null until setPdpData runs, and the private setters dereference
     * productDetail and softhardProductDetails directly.
     */
    private SofthardProductdetail productDetail;
    private JsonObject softhardProductDetails;
    private Boolean showRoomEligible;
    private GenericProductDetail bundleProductDetail;

    public SubBundlePDPViewBuilder(Fragment fragment, LinearLayout pdpMainLayout,
                             StoreLocationModel blueLightLocation, String partNumber) {
        this.mBaseActivity = (BaseActivity) fragment.getActivity();
        inflater = (LayoutInflater) mBaseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.pdpMainLayout = pdpMainLayout;
        this.mStore = blueLightLocation;
        this.mPartNumber = partNumber;
        // init runs last, so an overriding init in a subclass already sees the activity, inflater,
        // layout and part number.
        init();
    }

    protected void init() {
        headingViewBuilder = new HeadingViewBuilder(mBaseActivity);
        // The carousel builder gets null as its second argument, unlike the other builders, which
        // take only the activity.
        carouselViewBuilder = new CarouselViewBuilder(mBaseActivity, null);
        pricingGridViewBuilder = new PricingGridViewBuilder(mBaseActivity);
        shopYourWayViewBuilder = new ShopYourWayViewBuilder(mBaseActivity);
        productDetailsViewBuilder = new ProductDetailsViewBuilder(mBaseActivity);
        specificationsViewBuilder = new ProductSpecificationsViewBuilder(mBaseActivity);
        ratingReviewsViewBuilder = new RatingReviewsViewBuilder(mBaseActivity);
        questionAnswersViewBuilder = new QuestionAnswersViewBuilder(mBaseActivity);
        specialOffersViewBuilder = new SpecialOffersViewBuilder(mBaseActivity);
    }


    /**
     * The call order here is the on-screen order; a builder that returns a null view is skipped by
     * addToPdpView rather than failing.
     */
    public void buildPdpView() {
        addToPdpView(headingViewBuilder.getHeadingView());
        addToPdpView(carouselViewBuilder.getCarousalView());
        addToPdpView(pricingGridViewBuilder.getPriceGridView());
        addToPdpView(shopYourWayViewBuilder.getAccordionView());
        addToPdpView(specialOffersViewBuilder.getSpecialOfferView());
        addToPdpView(productDetailsViewBuilder.getAccordionView());
        addToPdpView(specificationsViewBuilder.getAccordionView());
        addToPdpView(ratingReviewsViewBuilder.getRatingReview());
        addToPdpView(questionAnswersViewBuilder.getAccordionView());
    }

    /**
     * Section setters run in the same order as the sections are laid out in buildPdpView.
     */
    public void setPdpData(SofthardProductdetail softhardProductDetail, JsonObject softhardProductDetails,
                           Boolean showRoomEligible, GenericProductDetail bundleProductDetail) {
        this.productDetail = softhardProductDetail;
        this.softhardProductDetails = softhardProductDetails;
        this.showRoomEligible = showRoomEligible;
        this.bundleProductDetail = bundleProductDetail;
        setTitle();
        setImageCarousal();
        setPrice();
        setShopYourWay();
        setSpecialOffer();
        setProductDetails();
        setProductSpecifications();
        setRatingsAndReviews();
        setQuestionAnswers();
    }

    /**
     * Null views are ignored, matching addToPdpView, so a section that never produced a view can
     * be removed without checks.
     */
    public void removeFromPdpView(View view) {
        if(view != null) {
            pdpMainLayout.removeView(view);
        }
    }

    public void setPdpMainLayout (LinearLayout pdpMainLayout){
        this.pdpMainLayout = pdpMainLayout;
    }

    private void setTitle(){
        String brand = productDetail.getBrandName();
        String title = productDetail.getDescriptionName();
        // The third argument is passed as false for every bundle item.
        headingViewBuilder.setTitle(brand, title, false);
    }

    public void addToPdpView(View view) {
        if(view != null) {
            // Layout params are replaced on every add, so any params the view carried before are
            // discarded.
            setMarginToView(mBaseActivity, view);
            pdpMainLayout.addView(view);
        }
    }

    /**
     * Static so other builders can apply the same spacing: full width, height wrapping the
     * content, one dimension resource for the top and bottom margins and another for left and
     * right. getDimension returns pixels as a float, and the cast truncates any fraction.
     */
    public static void setMarginToView(Context context, View childView) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int topBottomMargin = (int) context.getResources().getDimension(R.dimen.dimen_3dp);
        int leftRightMargin = (int) context.getResources().getDimension(R.dimen.dimen_10dp);
        params.setMargins(leftRightMargin, topBottomMargin, leftRightMargin, topBottomMargin);
        childView.setLayoutParams(params);
    }

    private void setImageCarousal() {
        carouselViewBuilder.setCarousal(productDetail);
    }

    private void setPrice() {
        // No second pricing argument is supplied for a bundle item.
        pricingGridViewBuilder.setPricingData(productDetail, null);
    }

    private void setShopYourWay() {
        // The section is filled only for products whose productVariant is not VARIATION and that
        // carry both regularPrice and salePrice keys. The productVariant key must be present,
        // because Gson's get returns null for a missing key and getAsString would then throw.
        if(!softhardProductDetails.get("productVariant").getAsString().equals("VARIATION")
                && softhardProductDetails.get("regularPrice") != null
                && softhardProductDetails.get("salePrice") != null) {
            shopYourWayViewBuilder.setShopYourWayData(softhardProductDetails, isVariantSelected());
        }
    }

    @Override
    public boolean isVariantSelected() {
        return false;
    }

    private void setProductDetails() {
        productDetailsViewBuilder.setProductDetails(productDetail);
    }

    private void setProductSpecifications() {
        specificationsViewBuilder.setProductSpecifications(productDetail);
    }

    private void setRatingsAndReviews() {
        // The part number is passed both with the ratings data and again through
        // setProductPartNumber.
        ratingReviewsViewBuilder.setProductRatingReviews(productDetail, mPartNumber, bundleProductDetail);
        ratingReviewsViewBuilder.setProductPartNumber(mPartNumber);
    }

    private void setQuestionAnswers() {
        questionAnswersViewBuilder.setProductQuestionAnswersForBundle(productDetail, mPartNumber, bundleProductDetail);
    }

    private void setSpecialOffer() {
        // Offers and the zero-finance data both come from the same product detail object.
        specialOffersViewBuilder.setSpecialOffers(productDetail.getOffers(), productDetail.getZeroFinance());
    }

    @Override
    public void onVariantUpdate(VariantDetails variantDetails, JsonObject skuVariants) {
        //ignore
    }

    @Override
    public String isAllVariantSelected() {
        return null;
    }

    @Override
    public void showUnSelectedVariants() {

    }

    @Override
    public boolean isLeasingSelected() {
        return false;
    }

    /**
     * Every out-of-stock and availability view query returns null, so a caller using these must
     * handle a missing view.
     */
    @Override
    public View getDeliveryOutOfStockView() {
        return null;
    }

    @Override
    public View getShippingOutOfStockView() {
        return null;
    }

    @Override
    public View getUnavailableView() {
        return null;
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
    public JSONObject getSelectedFullfilment() {
        return null;
    }

    /**
     * Each bundle-fulfillment query returns null rather than an empty list.
     */
    @Override
    public ArrayList<Store> getBundleSelectedFullfillment() {
        return null;
    }

    @Override
    public ArrayList<JSONObject> getDlvBundleSelectedFulfillment() {
        return null;
    }

    @Override
    public ArrayList<JSONObject> getShipBundleSelectedFulfillment() {
        return null;
    }

    @Override
    public void onVariantDialogClose() {

    }

    @Override
    public void onVariantDialogShown() {

    }

    @Override
    public void onColorChange(String imageUrl) {

    }

    @Override
    public void onQuantityChange(int qty) {

    }

    /**
     * The layaway, protection agreement, loading and offer-selection callbacks below do nothing
     * when invoked.
     */
    @Override
    public void onAddToLayawaySuccess(String sessionId, String cartId) {

    }

    @Override
    public void onProtectionAgreementSelection() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onMarketPlaceOfferSelection(Offer offer) {

    }
}
