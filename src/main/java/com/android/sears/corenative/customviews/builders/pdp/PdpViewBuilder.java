/*
 * Builds the product detail page from many section builders, fills them with one product's data
 * and passes events between them. init creates every section builder and registers this object as
 * their callback. buildPdpView, buildMiniPdpView or buildDonationPdpView then adds the section
 * views to the page root in a fixed order. setPdpData pushes a product into the sections. Later
 * events (a variant pick, a quantity change, a fulfillment choice, an in-store or leasing price
 * reply) arrive through the callback methods. These update the shared productDetail and
 * variantProductDetails fields and refresh the pricing, fulfillment, layaway, rewards and seller
 * sections. The most recently constructed instance is also reachable through a static field.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.sears.corenative.customviews.builders.GiftRegistryViewBuilder;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.modals.LeasingOnlinePrice;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.pdp.CollectionProductDetail;
import com.android.sears.corenative.modals.pdp.CrossSellProduct;
import com.android.sears.corenative.modals.pdp.FulfillmentDetails;
import com.android.sears.corenative.modals.pdp.LeasingOnlinePriceModal;
import com.android.sears.corenative.modals.pdp.Seller;
import com.android.sears.corenative.modals.pdp.SoftVariant.VariantDetails;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.UId;
import com.android.sears.corenative.modals.pdp.otheroffers.Offer;
import com.android.sears.corenative.modals.pdp.storeFinder.Store;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements the compare-price, find-store and cross-sell add-to-cart callbacks directly. Because
 * init also passes this object as the callback to the variant, layaway, add-to-cart, list, gift
 * registry and fulfillment builders, the type must satisfy those callback types as well.
 */
public class PdpViewBuilder extends BasePDPViewBuilder implements PricingGridViewBuilder.ICompareCallBack,
        FulfillmentViewBuilder.IFindStoreCallBack, CrossSellViewBuilder.IATCCallBack {

    /**
     * Set in the constructor, so each new builder replaces the previous one here. It stays null
     * until the first instance is created.
     */
    public static PdpViewBuilder pdpViewBuilder;

    /**
     * Holds the current product. onVariantUpdate overwrites its prices, rebate indicator, vendor
     * fields, item part number and seller in place, so after a variant pick it describes the
     * selected variant rather than the base product.
     */
    public SofthardProductdetail productDetail;
    private SofthardProductdetail inStoreProductDetail;

    private Boolean showRoomEligible;

    /**
     * Holds the raw product JSON. Gson parses it into FulfillmentDetails, onVariantUpdate copies
     * its storeId into the variant JSON, and it is handed as-is to the layaway, rewards and
     * automotive builders.
     */
    private JsonObject softhardProductDetails;

    /**
     * These are the accepted values for the type argument of showAlertMessage. Any other value
     * produces a dialog with a title but no message text.
     */
    public static final int VARIANT_TYPE_MSG = 0;
    public static final int OTHER_TYPE_MSG = 1;

    private CarouselViewBuilder carouselViewBuilder;
    private FulfillmentViewBuilder fulfillmentViewBuilder;
    private VariantViewBuilder variantViewBuilder;
    private LocationViewBuilder locationViewBuilder;
    private RatingReviewsViewBuilder ratingReviewsViewBuilder;
    private QuestionAnswersViewBuilder questionAnswersViewBuilder;
    private HeadingViewBuilder headingViewBuilder;
    private PricingGridViewBuilder pricingGridViewBuilder;
    private MessageViewBuilder messageViewBuilder;
    private ShowRoomBuilder showRoomBuilder;
    private ProtectionAgreementViewContainer protectionAgreementViewBuilder;
    private ProductDetailsViewBuilder productDetailsViewBuilder;
    private CrossSellViewBuilder crossSellViewBuilder;
    private EcoRebateViewBuilder ecoRebateViewBuilder;
    private OtherOffersViewBuilder otherOffersViewBuilder;
    private ShopYourWayViewBuilder shopYourWayViewBuilder;
    private SpecialOffersViewBuilder specialOffersViewBuilder;
    private CrossSellAddToCartBuilder crossSellAddToCartBuilder;
    private GiftRegistryViewBuilder giftRegistryViewBuilder;
    private MarketPlaceSellerViewBuilder marketPlaceSellerViewBuilder;
    /**
     * Kept so setPdpData can scroll the fragment's nested scroll view back to the top after a
     * refresh.
     */
    ProductDetailFragment fragment;
    private ConsumerReportsViewBuilder consumerReportsViewBuilder;
    private FriendsAndFamilyBuilder friendsAndFamilyBuilder;
    private DealHeistBuilder dealHeistBuilder;
    private LayawayViewBuilder layawayViewBuilder;
    private TimedDealBuilder timedDealBuilder;
    private ProductSpecificationsViewBuilder specificationsViewBuilder;
    private MeasureFirstViewBuilder measureFirstViewBuilder;
    private AutomotiveFitmentBuilder automotiveFitmentBuilder;
    private ProductCarousalBuilder productCarousalBuilder;
    private CAProp65Builder caProp65ViewBuilder;
    /**
     * Holds the last variant passed to setPdpData or onVariantUpdate. Pricing and other-offers
     * setup read it.
     */
    private VariantDetails variantDetails;
    /**
     * Holds the JSON of the selected variant, or null. When it is non-null, setFulfillment builds
     * fulfillment from it instead of from the product JSON. onVariantUpdate adds partNum, ksn and
     * storeId properties to it.
     */
    private JsonObject variantProductDetails;


    final String TAG = "PdpViewBuilder";
    /**
     * Set by reapplySelectedVariantMap so that the next onVariantUpdate skips saving pickup price
     * values to preferences. It is cleared in onVariantUpdate and at the end of setPdpData.
     */
    private boolean isReapplyVariant = false;

    public static PdpViewBuilder getInstance() {
        return pdpViewBuilder;
    }

    public OtherOffersViewBuilder getOtherOffersViewBuilder() {
        return otherOffersViewBuilder;
    }

    private boolean isMiniPdp = false;

    /**
     * Registers the new object as the static instance and keeps the fragment for scrolling. The
     * section builders do not exist until init has run.
     */
    public PdpViewBuilder(ProductDetailFragment productDetailFragment, LinearLayout laypdpRoot, StoreLocationModel store, String partNum) {
        super(productDetailFragment, laypdpRoot, store, partNum);
        pdpViewBuilder = this;
        this.fragment = productDetailFragment;
    }

    @Override
    public BaseAddToCartBuilder getBaseAddToCartBuilder() {
        return baseAddToCartBuilder;
    }

    /**
     * Creates every section builder and then wires the callbacks. The setter calls below need the
     * builders to exist, so the creation block must come first. baseAddToCartBuilder and
     * addToListsPdpBuilder are inherited fields that are assigned here.
     */
    @Override
    protected void init() {

        timedDealBuilder = new TimedDealBuilder(mBaseActivity);
        headingViewBuilder = new HeadingViewBuilder(mBaseActivity);
        carouselViewBuilder = new CarouselViewBuilder(mBaseActivity, productDetailFragment);
        messageViewBuilder = new MessageViewBuilder(mBaseActivity);
        variantViewBuilder = new VariantViewBuilder(mBaseActivity);
        locationViewBuilder = new LocationViewBuilder(productDetailFragment, mBaseActivity);
        pricingGridViewBuilder = new PricingGridViewBuilder(mBaseActivity);
        protectionAgreementViewBuilder = new ProtectionAgreementViewContainer(mBaseActivity);
        otherOffersViewBuilder = new OtherOffersViewBuilder(mBaseActivity);
        friendsAndFamilyBuilder = new FriendsAndFamilyBuilder(mBaseActivity);
        // The fulfillment builder receives the page's part number at creation time.
        fulfillmentViewBuilder = new FulfillmentViewBuilder(mBaseActivity, mPartNumber);
        // The add-to-cart implementation chosen here exposes a static quantityCount.
        // setFulfillment and onVariantUpdate copy that count into each FulfillmentDetails they
        // build.
        baseAddToCartBuilder = new CCILAddToCartBuilder(mBaseActivity);
        ecoRebateViewBuilder = new EcoRebateViewBuilder(mBaseActivity, productDetailFragment);
        addToListsPdpBuilder = new AddToListsPdpBuilder(mBaseActivity);
        shopYourWayViewBuilder = new ShopYourWayViewBuilder(mBaseActivity);
        specialOffersViewBuilder = new SpecialOffersViewBuilder(mBaseActivity);
        productDetailsViewBuilder = new ProductDetailsViewBuilder(mBaseActivity);

        showRoomBuilder = new ShowRoomBuilder(mBaseActivity);
        specificationsViewBuilder = new ProductSpecificationsViewBuilder(mBaseActivity);
        measureFirstViewBuilder = new MeasureFirstViewBuilder(mBaseActivity, productDetailFragment);
        crossSellViewBuilder = new CrossSellViewBuilder(mBaseActivity);
        crossSellViewBuilder.setAddToCartCallback(this);
        crossSellAddToCartBuilder = new CrossSellAddToCartBuilder(mBaseActivity);
        crossSellAddToCartBuilder.setAddToCartCallback(this);
        ratingReviewsViewBuilder = new RatingReviewsViewBuilder(mBaseActivity);
        questionAnswersViewBuilder = new QuestionAnswersViewBuilder(mBaseActivity);
        consumerReportsViewBuilder = new ConsumerReportsViewBuilder(mBaseActivity);
        dealHeistBuilder = new DealHeistBuilder(mBaseActivity);
        layawayViewBuilder = new LayawayViewBuilder(mBaseActivity);
        caProp65ViewBuilder = new CAProp65Builder(mBaseActivity);

        timedDealBuilder.setTimedDealEndListener(productDetailFragment);
        otherOffersViewBuilder.setOtherOffersSelectionCallback(this);
        pricingGridViewBuilder.setOtherOffersSelectionCallback(this);
        // The pricing grid holds the other-offers builder so it can drive that section itself.
        pricingGridViewBuilder.setmOtherOffersViewBuilder(otherOffersViewBuilder);
        variantViewBuilder.setVariantsCallBack(this);
        // The fulfillment section is linked to the location section created above.
        fulfillmentViewBuilder.setLocationViewBuilder(locationViewBuilder);
        layawayViewBuilder.setAddToLayawayCallBack(this);
        baseAddToCartBuilder.setAddToCartCallback(this);
        addToListsPdpBuilder.setAddtoListCallBack(this);
        // The quantity stepper is enabled for every page this builder serves. onQuantityChange
        // receives its changes.
        baseAddToCartBuilder.showQuantityIncrementor(true);
        protectionAgreementViewBuilder.setAddToCartCallback(this);
        // Created after the wiring block. It only has to exist before buildPdpView asks for its
        // views.
        productCarousalBuilder = new ProductCarousalBuilder(mBaseActivity);

        // The fragment is passed both to the constructor and through setFragment.
        automotiveFitmentBuilder = new AutomotiveFitmentBuilder(mBaseActivity, productDetailFragment);
        automotiveFitmentBuilder.setFragment(productDetailFragment);

        giftRegistryViewBuilder = new GiftRegistryViewBuilder(mBaseActivity);
        giftRegistryViewBuilder.setGiftRegistryCallback(this);
        fulfillmentViewBuilder.setDataLoadingCallback(this);
        fulfillmentViewBuilder.setInstoreCallback(this);
        fulfillmentViewBuilder.setFindStoreCallback(this);
        pricingGridViewBuilder.setComparePriceCallback(this);
        variantViewBuilder.setDataLoadingCallback(this);
        marketPlaceSellerViewBuilder = new MarketPlaceSellerViewBuilder(mBaseActivity);

    }


    /**
     * Each call appends one section view to the page root, so the order of these calls is the
     * on-screen order.
     */
    @Override
    public void buildPdpView() {
        /*The order of adding items to the view will define how it appears in the ui*/
        addToPdpView(automotiveFitmentBuilder.getAutomotiveFiltemntView());
        addToPdpView(timedDealBuilder.getTimedDealView());
        addToPdpView(headingViewBuilder.getHeadingView());
        addToPdpView(carouselViewBuilder.getCarousalView());
        addToPdpView(messageViewBuilder.getMessageView());
        addToPdpView(variantViewBuilder.getVariantsView());
        addToPdpView(locationViewBuilder.getLocationView());
        addToPdpView(pricingGridViewBuilder.getPriceGridView());
        addToPdpView(ecoRebateViewBuilder.getView());
        addToPdpView(protectionAgreementViewBuilder.getProtectionAgreementView());
        addToPdpView(otherOffersViewBuilder.getOtherOffersView());
        addToPdpView(friendsAndFamilyBuilder.getFriendsAndFamilyView());
        addToPdpView(fulfillmentViewBuilder.getFulfillmentView());
        addToPdpView(baseAddToCartBuilder.getAddToCartView());
        addToPdpView(addToListsPdpBuilder.getAddToListView());
        addToPdpView(shopYourWayViewBuilder.getAccordionView());
        addToPdpView(specialOffersViewBuilder.getSpecialOfferView());
        addToPdpView(marketPlaceSellerViewBuilder.getMarketPlaceSellerView());
        addToPdpView(showRoomBuilder.getShowRoomView());
        addToPdpView(productDetailsViewBuilder.getAccordionView());
        addToPdpView(measureFirstViewBuilder.getAccordionView());
        addToPdpView(specificationsViewBuilder.getAccordionView());
        addToPdpView(caProp65ViewBuilder.getCaProp65View());
        // Cross-sell goes through its own add method instead of addToPdpView.
        addCrossSellToPdpView(crossSellViewBuilder.getCrossSellView());
        addToPdpView(ratingReviewsViewBuilder.getRatingReview());
        addToPdpView(questionAnswersViewBuilder.getAccordionView());
        addToPdpView(dealHeistBuilder.getDealHeistView());
        addToPdpView(giftRegistryViewBuilder.getGiftRegistryView());
        addToPdpView(consumerReportsViewBuilder.getConsumerReportsView());
        addToPdpView(layawayViewBuilder.getLayawayView());
        // The product carousel views are appended last, after all other sections.
        addToPdpView(productCarousalBuilder.getProductCarousalViews());      // load last after everything is done


    }

    /**
     * This reduced layout leaves out automotive fitment, location, eco rebate, friends and family,
     * fulfillment, add to cart, add to list, marketplace seller, showroom, measure first,
     * cross-sell, gift registry, consumer reports, layaway and the product carousel. A mini page
     * therefore has no add-to-cart button of its own.
     */
    @Override
    public void buildMiniPdpView() {
        /*The order of adding items to the view will define how it appears in the ui*/
        addToPdpView(timedDealBuilder.getTimedDealView());
        addToPdpView(headingViewBuilder.getHeadingView());
        addToPdpView(carouselViewBuilder.getCarousalView());
        addToPdpView(messageViewBuilder.getMessageView());
        addToPdpView(variantViewBuilder.getVariantsView());
        addToPdpView(pricingGridViewBuilder.getPriceGridView());
        addToPdpView(protectionAgreementViewBuilder.getProtectionAgreementView());
        addToPdpView(otherOffersViewBuilder.getOtherOffersView());
        addToPdpView(shopYourWayViewBuilder.getAccordionView());
        addToPdpView(specialOffersViewBuilder.getSpecialOfferView());
        addToPdpView(productDetailsViewBuilder.getAccordionView());
        addToPdpView(specificationsViewBuilder.getAccordionView());
        addToPdpView(caProp65ViewBuilder.getCaProp65View());
        addToPdpView(ratingReviewsViewBuilder.getRatingReview());
        addToPdpView(questionAnswersViewBuilder.getAccordionView());
        addToPdpView(dealHeistBuilder.getDealHeistView());


    }

    /**
     * This donation layout keeps only the heading, carousel, message, location, pricing,
     * protection agreement, add to cart, product details, reviews and questions sections.
     */
    @Override
    public void buildDonationPdpView() {
        /*The order of adding items to the view will define how it appears in the ui*/
        addToPdpView(headingViewBuilder.getHeadingView());
        addToPdpView(carouselViewBuilder.getCarousalView());
        addToPdpView(messageViewBuilder.getMessageView());
        addToPdpView(locationViewBuilder.getLocationView());
        addToPdpView(pricingGridViewBuilder.getPriceGridView());
        addToPdpView(protectionAgreementViewBuilder.getProtectionAgreementView());
        addToPdpView(baseAddToCartBuilder.getAddToCartView());
        addToPdpView(productDetailsViewBuilder.getAccordionView());
        addToPdpView(ratingReviewsViewBuilder.getRatingReview());
        addToPdpView(questionAnswersViewBuilder.getAccordionView());


    }


    /**
     * Stores the new product state, then fills each section. When the view-only indicator is set,
     * the purchase sections are removed from the page instead of being filled. setOtherOffers runs
     * after setPrice because it reads a flag from the pricing grid. The measure-first check runs
     * after setProductSpecifications, and the seller panel logic in setPDPebayData runs near the
     * end so that it decides the final visibility of the marketplace view.
     */
    @Override
    public void setPdpData(SofthardProductdetail productDetail, JsonObject softhardProductDetails, Boolean showRoomEligible, HashMap<String, String> selectedVariantMap,
                           VariantDetails variantDetails, JsonObject variantProductDetails) {
        // The marketplace seller view starts hidden for every product. setPDPebayData shows it
        // again when the product has arrival methods.
        marketPlaceSellerViewBuilder.getMarketPlaceSellerView().setVisibility(View.GONE);
        this.variantDetails = variantDetails;
        this.variantProductDetails = variantProductDetails;
        this.productDetail = null;
        this.productDetail = productDetail;
        this.inStoreProductDetail = productDetail;

        this.softhardProductDetails = softhardProductDetails;
        this.showRoomEligible = showRoomEligible;
        // Clears the remembered arrival methods so that the "Pickup" check in onVariantUpdate does
        // not carry over from a previous product.
        if (pricingGridViewBuilder != null) {
            pricingGridViewBuilder.resetPreviousArrivalMethods();
        }
        // The indicator is compared through toString, ignoring case, so both a Boolean true and a
        // string such as "TRUE" make the page view-only. A null indicator leaves the page
        // purchasable.
        if (productDetail.getViewOnlyInd() != null && productDetail.getViewOnlyInd().toString().equalsIgnoreCase("true")) {
            removeFromPdpView(fulfillmentViewBuilder.getFulfillmentView());
            removeFromPdpView(pricingGridViewBuilder.getPriceGridView());
            removeFromPdpView(baseAddToCartBuilder.addToCartView);
            removeFromPdpView(specialOffersViewBuilder.getSpecialOfferView());
            removeFromPdpView(layawayViewBuilder.getLayawayView());
            removeFromPdpView(shopYourWayViewBuilder.sywCustomAccView);
            removeFromPdpView(otherOffersViewBuilder.getOtherOffersView());
        } else {
            setFulfillment();
            setPrice();
            setEcoRebate();
            setAddToCart(messageViewBuilder);
            setSpecialOffer();
            setLayaway();
            setShopYourWay();
            setOtherOffers(this.variantDetails);

        }

        setAutomotiveModule();
        setTimedDeals();
        setTitle();
        setImageCarousal();
        setLocation();
        setVariants();
        // Restores earlier selections after setVariants has rebuilt the variant options. This
        // calls the variant builder directly, so isReapplyVariant is not set by this path.
        if (selectedVariantMap != null) {
            variantViewBuilder.reapplySelectedVariantMap(selectedVariantMap);
        }
        setProtectionAgreement();
        setAddtoList();
        setShowRooms(showRoomEligible);
        setProductDetails();
        setProductSpecifications();
        // Measure first is shown only when a specification exists and the hierarchy has at least
        // two levels. The name at index 1 must also match one of the listed appliance categories,
        // and String.matches needs the whole name to match, case-sensitive. For example
        // "Refrigerators" matches, while "refrigerators" or "Refrigerators & Freezers" do not.
        // Every branch calls setImageCarousal again.
        if (productDetail.getSpecification() != null && productDetail.getHierarchies().getSpecificHierarchy() != null && productDetail.getHierarchies().getSpecificHierarchy().size() > 1) {
            if (productDetail.getHierarchies().getSpecificHierarchy().get(1).getName().matches("Dishwashers|Refrigerators|Ranges|Washers|Dryers|Wall Ovens|Range hoods|Cooktops|Built-in-Microwaves"))
            {
                setImageCarousal();
                setMeasureFirstView();
            } else {
                removeFromPdpView(measureFirstViewBuilder.getAccordionView());
                setImageCarousal();
            }
        } else {
            removeFromPdpView(measureFirstViewBuilder.getAccordionView());
            setImageCarousal();
        }

        setCAProp65();

        // Cross-sell is filled only when the list is non-empty and Util.isArrivalPickup reports
        // false for the arrival methods. Otherwise the section is hidden.
        if (productDetail.getCrossSellProductList() != null && !productDetail.getCrossSellProductList().isEmpty()
                && !Util.isArrivalPickup(productDetail.getArrivalMethods())) {
            setCrossSellView();
            setCrossSellAddToCart();
        } else {
            crossSellViewBuilder.getCrossSellView().setVisibility(View.GONE);
        }

        setRatingsAndReviews();
        setQuestionAnswers();
        setConsumerReports();
        setDealHeist();
        setProductCarousal();
        setGiftRegistry();
        setMessage();
        setPDPebayData();
        // Scrolls back to the top so a reloaded product is shown from its heading.
        if (fragment != null) {
            fragment.nestedScrollView.scrollTo(0, 0);
        }
        // Clears the reapply flag in case no variant update consumed it during this load.
        isReapplyVariant = false;
    }

    private void setCrossSellAddToCart() {
        // Unlike setAddToCart, cross-sell add to cart receives no message builder.
        crossSellAddToCartBuilder.setAddToCartData(mPartNumber,getItemType() ,mStore, productDetail, null);
    }

    private void setEcoRebate() {
        ecoRebateViewBuilder.setUpView(productDetail.isEcoRebatesInd(), productDetail.getPartNum());
    }

    public LocationViewBuilder getLocationViewBuilder() {
        return locationViewBuilder;
    }

    private void setTimedDeals() {
        timedDealBuilder.setDealDisplay(productDetail.getDealDisplay());
    }

    private void setProtectionAgreement() {
        protectionAgreementViewBuilder.setProtectionAgreement(productDetail);
    }


    private void setLocation() {
        locationViewBuilder.updateLocationView();
    }

    private void setSpecialOffer() {
        specialOffersViewBuilder.setSpecialOffers(productDetail.getOffers(), productDetail.getZeroFinance());
    }

    private void setDealHeist() {
        dealHeistBuilder.setDealHeist(productDetail);
    }

    private void setProductCarousal() {
        productCarousalBuilder.setProductInformation(productDetail);
    }

    private void setShowRooms(Boolean showRoomEligible) {
        showRoomBuilder.setShowRooms(showRoomEligible, mPartNumber, productDetail);
    }

    private void setAddToCart(MessageViewBuilder messageBuilder) {
        // Passes the message builder so that add-to-cart problems can be shown in the message
        // section.
        baseAddToCartBuilder.setAddToCartData(mPartNumber,getItemType(), mStore, productDetail, messageBuilder);
    }

    private void setAddtoList() {
        addToListsPdpBuilder.setAddtoListsData(mPartNumber, productDetail);
    }

    private void setGiftRegistry() {
        giftRegistryViewBuilder.setGiftRegistry();
        giftRegistryViewBuilder.setVariantViewBuilder(variantViewBuilder);
        // At load the gift registry is queried with quantity 1 and the product part number.
        // onVariantUpdate later uses the stepper quantity and the variant item part number.
        giftRegistryViewBuilder.setQueryData(1, productDetail.getPartNum(), productDetail.isSoftHardlineProduct());
    }


    private void setTitle() {
        headingViewBuilder.setHeadingView(productDetail);
    }

    /**
     * Public so that callers outside this class can redraw the carousel from the current product.
     */
    public void setImageCarousal() {
        carouselViewBuilder.setCarousal(productDetail);
    }

    public CarouselViewBuilder getCarousalViewBuilder() {
        return carouselViewBuilder;
    }

    /**
     * Clears any in-store price before setting data, so a new product starts from online pricing.
     */
    private void setPrice() {
        if (pricingGridViewBuilder != null) {
            pricingGridViewBuilder.instoreProductPrice = null;
        }
        pricingGridViewBuilder.setPricingData(productDetail, variantDetails);
    }

    public VariantDetails getVariantDetails() {
        return variantDetails;
    }

    /**
     * Picks one of three fulfillment sources. If variant JSON exists, it is parsed and applied
     * with the variant-update type. Otherwise, if the product has arrival methods, the product
     * JSON is parsed, the current fulfillment choice is reset to empty and the update type is
     * empty. If neither holds, the section is hidden. Both parsed paths carry the stepper quantity
     * from CCILAddToCartBuilder.quantityCount.
     */
    private void setFulfillment() {
        PreferenceManager.getDefaultSharedPreferences(mBaseActivity).getString("ffm_selected", "");

        if (variantProductDetails != null) {
            Gson gson = new Gson();
            FulfillmentDetails fulfillmentDetails = gson.fromJson(variantProductDetails, FulfillmentDetails.class);
            fulfillmentDetails.setQuantity(CCILAddToCartBuilder.quantityCount);
            fulfillmentViewBuilder.updateFulfillment(fulfillmentDetails, true, FulfillmentViewBuilder.FFM_VARIANT_UPDATE);
        } else {
            if (productDetail.getArrivalMethods() != null) {
                Gson gson = new Gson();
                FulfillmentDetails fulfillmentDetails = gson.fromJson(softhardProductDetails, FulfillmentDetails.class);
                fulfillmentViewBuilder.currentFfmSelected = "";
                fulfillmentDetails.setQuantity(CCILAddToCartBuilder.quantityCount);
                fulfillmentViewBuilder.updateFulfillment(fulfillmentDetails, false, "");
            } else {
                fulfillmentViewBuilder.currentFfmSelected = "";
                fulfillmentViewBuilder.hideFulfillment();
            }
        }
    }

    /**
     * Decides the marketplace seller panel from the default seller in the product JSON, and only
     * when that JSON and arrival methods exist. A non-null aggregatorId starts the seller view
     * with that id and shows the sold-by and vendor stock number panel. An aggregatorId key
     * holding JSON null, with a sold-by that is not one of the two house seller names, starts the
     * view with null. A missing aggregatorId key starts nothing. Afterwards a house seller name
     * removes and hides the view.
     */
    private void setPDPebayData() {
        productDetailsViewBuilder.showClosePanel();
        if (softhardProductDetails != null) {
            if (productDetail.getArrivalMethods() != null) {
                marketPlaceSellerViewBuilder.getMarketPlaceSellerView().setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                FulfillmentDetails fulfillmentDetails = gson.fromJson(softhardProductDetails, FulfillmentDetails.class);
                // Resets the product details panel to its plain form before the seller-specific
                // form may be applied below.
                productDetailsViewBuilder.showClosePanel();
                if (fulfillmentDetails.getDefaultSeller().has("aggregatorId") && !fulfillmentDetails.getDefaultSeller().get("aggregatorId").isJsonNull()) {
                    String aggId = fulfillmentDetails.getDefaultSeller().get("aggregatorId").getAsString();
                    marketPlaceSellerViewBuilder.init(aggId);
                    productDetailsViewBuilder.showClosePanel(fulfillmentDetails.getDefaultSeller().get("soldBy").getAsString(), productDetail.getVendorStockNo());
                } else if (fulfillmentDetails.getDefaultSeller().has("aggregatorId") && fulfillmentDetails.getDefaultSeller().get("aggregatorId").isJsonNull()) {
                    if (fulfillmentDetails.getDefaultSeller().has("soldBy") && !fulfillmentDetails.getDefaultSeller().get("soldBy").isJsonNull() && !(fulfillmentDetails.getDefaultSeller().get("soldBy").getAsString().equalsIgnoreCase("sears") || fulfillmentDetails.getDefaultSeller().get("soldBy").getAsString().equalsIgnoreCase("brivatia"))) {
                        marketPlaceSellerViewBuilder.init(null);
                    }
                }
                if (fulfillmentDetails.getDefaultSeller().has("soldBy") && !fulfillmentDetails.getDefaultSeller().get("soldBy").isJsonNull()) {
                    String soldBy = fulfillmentDetails.getDefaultSeller().get("soldBy").getAsString();
                    if (soldBy.equalsIgnoreCase("sears") || soldBy.equalsIgnoreCase("brivatia")) {
                        removeFromPdpView(marketPlaceSellerViewBuilder.getMarketPlaceSellerView());
                        marketPlaceSellerViewBuilder.getMarketPlaceSellerView().setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    public HashMap<String, String> getSelectedVariants() {
        return variantViewBuilder.getSelectedVariants();
    }

    /**
     * Setting the flag before reapplying lets the resulting onVariantUpdate skip saving pickup
     * prices to preferences.
     */
    public void reapplySelectedVariantMap(HashMap<String, String> selectedVariantsMap) {
        isReapplyVariant = true;
        variantViewBuilder.reapplySelectedVariantMap(selectedVariantsMap);
    }

    /**
     * The rewards section needs both the regularPrice and salePrice keys. Gson's JsonObject.get
     * returns Java null only for a missing key, so a key that holds JSON null still passes this
     * check.
     */
    private void setShopYourWay() {
        if (softhardProductDetails != null && softhardProductDetails.get("regularPrice") != null && softhardProductDetails.get("salePrice") != null) {
            shopYourWayViewBuilder.setShopYourWayData(softhardProductDetails, isVariantSelected());
        } else {
            shopYourWayViewBuilder.hideShopYourWayView();
        }
    }

    private void setProductDetails() {
        productDetailsViewBuilder.setProductDetails(productDetail);
    }

    private void setProductSpecifications() {
        specificationsViewBuilder.setProductSpecifications(productDetail);
    }

    private void setMeasureFirstView() {
        measureFirstViewBuilder.setMeasureFirstView(productDetail);
    }

    private void setMessage() {

    }

    private void setCrossSellView() {
        crossSellViewBuilder.setCrossSellView(productDetail);
    }

    private void setRatingsAndReviews() {
        ratingReviewsViewBuilder.setProductRatingReviews(productDetail, mPartNumber, null);
        ratingReviewsViewBuilder.setProductPartNumber(mPartNumber);
    }

    private void setQuestionAnswers() {
        questionAnswersViewBuilder.setProductQuestionAnswers(productDetail, mPartNumber);
    }

    private void setCAProp65() {
        caProp65ViewBuilder.setCAProp65(productDetail);
    }

    private void setVariants() {
        variantViewBuilder.setVariants(productDetail);
    }

    /**
     * Other offers are filled only when the pricing grid flag parses as true (Boolean.valueOf
     * accepts "true" in any case and treats null or other text as false) and the other-offers
     * builder reports availability.
     */
    private void setOtherOffers(VariantDetails variantObj) {
        if (Boolean.valueOf(pricingGridViewBuilder.fetchItemConditionFlag()) && OtherOffersViewBuilder.isOtherOffersAvailable(mBaseActivity, productDetail)) {
            otherOffersViewBuilder.setOtherOffers(productDetail, variantObj);
        }
    }

    private void setConsumerReports() {
        consumerReportsViewBuilder.setProductPartNumber(mPartNumber);
        consumerReportsViewBuilder.setProductConsumerReportsData(productDetail);
    }

    private void setLayaway() {
        layawayViewBuilder.setLayawayData(softhardProductDetails);
    }

    private void setAutomotiveModule() {
        automotiveFitmentBuilder.checkMatch(softhardProductDetails);
    }

    @Override
    public boolean isVariantSelected() {
        return variantViewBuilder.isVariantSelected();
    }

    @Override
    public void onColorChange(String imageUrl) {
        carouselViewBuilder.addOrupdateCarouselItem(imageUrl);
    }

    /**
     * Applies a newly selected variant to the page. It copies the variant's prices, vendor and
     * seller data into productDetail, saves pickup prices when needed and refreshes pricing unless
     * pickup is selected. It then rebuilds fulfillment from the variant JSON, refreshes rewards,
     * layaway, other offers, special offers, gift registry, seller panel and eco rebate, and
     * finally sends an analytics page event.
     */
    @Override
    public void onVariantUpdate(VariantDetails item, JsonObject itemSelectedVariantJson) {
        this.variantDetails = item;

        // Only a non-empty final price replaces the sale price. A null or empty one keeps the
        // previous value. The regular price below follows the same rule.
        if (item.getPrice().getFinalPrice() != null && !item.getPrice().getFinalPrice().isEmpty()) {
            String salePrice = item.getPrice().getFinalPrice();
            this.productDetail.setSalePrice(salePrice);
        }

        if (item.getPrice().getRegularPrice() != null && !item.getPrice().getRegularPrice().isEmpty()) {
            String regularPrice = item.getPrice().getRegularPrice();
            this.productDetail.setRegularPrice(regularPrice);
        }


        // The whole price object is replaced, whatever the string checks above decided.
        this.productDetail.setPrice(item.getPrice());
        this.productDetail.setEcoRebatesInd(item.isEcoRebatesInd());
        this.productDetail.setVendorId(item.getVendorId());
        this.productDetail.setVendorStockNo(item.getVendorStockNo());
        this.productDetail.setItemPartNum(item.getItemPartNum());

        // On a user pick (not a reapply), if the previous arrival methods include "Pickup", the
        // price values are saved to preferences together with the current fulfillment choice
        // before pricing is overwritten.
        if (isReapplyVariant == false) {
            if (pricingGridViewBuilder.getPreviousArrivalMethods() != null && pricingGridViewBuilder.getPreviousArrivalMethods().contains("Pickup")) {
                pricingGridViewBuilder.savePriceValuesWithFFmInPref(fulfillmentViewBuilder.getCurrentFfmSelected());
            }
        }

        isReapplyVariant = false;
        // While pickup is selected, the grid keeps the in-store price set through
        // onInStorePriceUpdate, so variant pricing is applied only for other fulfillment choices.
        if (!fulfillmentViewBuilder.getCurrentFfmSelected().equalsIgnoreCase("pickup")) {
            pricingGridViewBuilder.setPricingData(productDetail, item);
        }
        variantViewBuilder.revertColorOfUnSelectedVariants();
        messageViewBuilder.hideMessageView();
        // This seller is replaced a few lines below by the one parsed from the variant JSON.
        productDetail.setDefaultSeller(item.getDefaultSeller());

        this.variantProductDetails = itemSelectedVariantJson;
        // Mutates the caller's JSON. Copying itemPartNum into partNum makes the FulfillmentDetails
        // parsed below carry the variant's part number.
        this.variantProductDetails.addProperty("partNum", this.variantProductDetails.get("itemPartNum").getAsString());

        // ksn is added only when ksnValue is not JSON null.
        if (!this.variantProductDetails.get("ksnValue").isJsonNull()) {
            this.variantProductDetails.addProperty("ksn", this.variantProductDetails.get("ksnValue").getAsString());
        }
        productDetail.setMarketPlaceItemInd(this.variantProductDetails.get("marketPlaceItemInd").getAsBoolean());
        productDetail.setDefaultSeller(new Gson().fromJson(this.variantProductDetails.get("defaultSeller"), Seller.class));

        // The variant JSON takes its storeId from the product JSON so that fulfillment is resolved
        // for the same store.
        this.variantProductDetails.addProperty("storeId", softhardProductDetails.get("storeId").getAsString());
        Gson gson = new Gson();
        FulfillmentDetails fulfillmentDetails = gson.fromJson(this.variantProductDetails, FulfillmentDetails.class);
        fulfillmentDetails.setQuantity(CCILAddToCartBuilder.quantityCount);
        fulfillmentViewBuilder.updateFulfillment(fulfillmentDetails, true, FulfillmentViewBuilder.FFM_VARIANT_UPDATE);

        // A missing price key returns Java null, which is not an instance of JsonNull, so only an
        // explicit JSON null for either price skips the rewards and layaway refresh.
        if(!(variantProductDetails.getAsJsonObject("price").get("regularPrice") instanceof JsonNull) && !(variantProductDetails.getAsJsonObject("price").get("finalPrice") instanceof JsonNull)) {

            if (this.variantProductDetails != null) {
                shopYourWayViewBuilder.setShopYourWayData(this.variantProductDetails, isVariantSelected());
            }

            layawayViewBuilder.setLayawayData(this.variantProductDetails);
        }
        if (otherOffersViewBuilder.isOtherOffersAvailable(mBaseActivity, productDetail)) {
            otherOffersViewBuilder.setOtherOffersUX(productDetail, item);
        }
        // Special offers are reset only when the variant has a special offer indicator. A null
        // zero-finance value is passed on as null and not as text.
        if (item.getSpecialOfferInd() != null) {

            String isZeroFinanceInd = null;
            if (item.getZeroFinance() != null) {
                isZeroFinanceInd = item.getZeroFinance().toString();
            }
            specialOffersViewBuilder.setSpecialOffers(item.getOffers(), isZeroFinanceInd);
        }
        // The gift registry is reset and queried again with the current stepper quantity and the
        // variant's item part number.
        giftRegistryViewBuilder.setViewToDefault();
        giftRegistryViewBuilder.setQueryData(baseAddToCartBuilder.getQuantity(), productDetail.getItemPartNum(), productDetail.isSoftHardlineProduct());
        productDetailsViewBuilder.showClosePanel();
        // Same seller decision as in setPDPebayData, with three outcomes. A non-null aggregatorId
        // shows the view with that id and the sold-by panel. A JSON-null aggregatorId with a house
        // seller name hides the view. Every other case, including a missing aggregatorId key,
        // shows the view started with an empty id.
        if (fulfillmentDetails.getDefaultSeller().has("aggregatorId") && !fulfillmentDetails.getDefaultSeller().get("aggregatorId").isJsonNull()) {
            String aggId = fulfillmentDetails.getDefaultSeller().get("aggregatorId").getAsString();
            marketPlaceSellerViewBuilder.getMarketPlaceSellerView().setVisibility(View.VISIBLE);
            marketPlaceSellerViewBuilder.init(aggId);
            productDetailsViewBuilder.showClosePanel(fulfillmentDetails.getDefaultSeller().get("soldBy").getAsString(), productDetail.getVendorStockNo());
        } else if (fulfillmentDetails.getDefaultSeller().has("aggregatorId") && fulfillmentDetails.getDefaultSeller().get("aggregatorId").isJsonNull() && fulfillmentDetails.getDefaultSeller().has("soldBy") && !fulfillmentDetails.getDefaultSeller().get("soldBy").isJsonNull() && (fulfillmentDetails.getDefaultSeller().get("soldBy").getAsString().equalsIgnoreCase("sears") || fulfillmentDetails.getDefaultSeller().get("soldBy").getAsString().equalsIgnoreCase("brivatia"))) {
            productDetailsViewBuilder.showClosePanel();
            marketPlaceSellerViewBuilder.getMarketPlaceSellerView().setVisibility(View.GONE);
        } else {
            marketPlaceSellerViewBuilder.getMarketPlaceSellerView().setVisibility(View.VISIBLE);
            marketPlaceSellerViewBuilder.init("");
        }

        // Re-runs eco rebate setup with the indicator and part number copied from the variant
        // above.
        setEcoRebate();
        // Builds the analytics page event from the first three entries that Util returns for the
        // product. A NullPointerException anywhere in this block is logged rather than thrown, so
        // tracking cannot abort the variant update.
        try {
            List<String> ominitureDetailsFromProduct = Util.getOminitureDetailsFromProduct(productDetail);
            HashMap<String, String> linkTrackProperties = new HashMap<>();
            HashMap<String, String> linkTrackInvalidItemProperties = new HashMap<>();
            String sellerName = productDetail.getDefaultSeller() != null ? productDetail.getDefaultSeller().getSoldBy() : productDetail.getDefaultSeller().getSoldBy() + "-eBay";
            OmnitureUtils.trackPDPPage(ominitureDetailsFromProduct.get(0), ominitureDetailsFromProduct.get(1), ominitureDetailsFromProduct.get(2), productDetail.getIdentity().getSSin(), null, productDetail.getBrandName(), linkTrackProperties, linkTrackInvalidItemProperties, sellerName,"MultipleSeller");
        } catch (NullPointerException e) {
            Logger.e(e);
        }
    }

    /**
     * Fulfillment is recomputed only when the quantity actually differs from the one it already
     * holds, and the update count is then set to 1. The list, gift registry and protection
     * agreement price receive every quantity change.
     */
    @Override
    public void onQuantityChange(int quantity) {

        FulfillmentDetails currentFulfillmentDetails = fulfillmentViewBuilder.getFulfillmentDetails();
        if (currentFulfillmentDetails != null) {
            if (currentFulfillmentDetails.getQuantity() != quantity) {
                currentFulfillmentDetails.setQuantity(quantity);
                fulfillmentViewBuilder.updateFulfillment(currentFulfillmentDetails, true, "quantity_changed");
                fulfillmentViewBuilder.defaultFfmUpdateCount = 1;
            }
        }

        addToListsPdpBuilder.setItem_quantity(quantity);
        giftRegistryViewBuilder.updateQuantity(quantity);
        baseAddToCartBuilder.updatePAPrice(quantity);
    }

    @Override
    public String isAllVariantSelected() {
        return variantViewBuilder.isAllVariantSelected();
    }

    @Override
    public void showUnSelectedVariants() {

        String msg = mBaseActivity.getString(R.string.variants_not_selected);
        messageViewBuilder.setMessage(msg, "VARIANTSNOTSELECTED");
        variantViewBuilder.showUnSelectedVariants();
    }

    /**
     * A source type containing "list" selects the list-specific wording. A null source type or any
     * other value keeps the default message used for the cart.
     */
    @Override
    public void showUnSelectedVariants(String sourceType) {

        String msg = mBaseActivity.getString(R.string.variants_not_selected);
        if (sourceType != null && sourceType.contains("list")) {
            msg = mBaseActivity.getString(R.string.variants_not_selected_for_list);
        }
        messageViewBuilder.setMessage(msg, "VARIANTSNOTSELECTED");
        variantViewBuilder.showUnSelectedVariants();
    }

    @Override
    public JSONObject getSoftHardLineVariantOptionalParams() {
        return variantViewBuilder.getSoftHardLineVariantOptionalParams();
    }

    @Override
    public JSONObject getSelectedFullfilment() {
        return fulfillmentViewBuilder.getSelectedFulfillment();
    }

    /**
     * Always returns null, as do the two bundle methods below, so callers must handle a missing
     * bundle selection.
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

    /**
     * The add-to-cart builders receive an empty item type from this builder.
     */
    @Override
    protected String getItemType() {
        return "";
    }

    @Override
    public UId getVariantUid() {
        return variantViewBuilder.getVariantUid();
    }

    @Override
    public View getDeliveryOutOfStockView() {
        return fulfillmentViewBuilder.getDeliveryOutOfStockView();
    }

    @Override
    public View getShippingOutOfStockView() {
        return fulfillmentViewBuilder.getShippingOutOfStockView();
    }

    @Override
    public View getUnavailableView() {
        return fulfillmentViewBuilder.getUnavailableView();
    }

    @Override
    public JSONObject getProtectionAgreementObjParams() {
        return protectionAgreementViewBuilder.getProtectionAgreementObjParams();
    }

    @Override
    public void onProtectionAgreementSelection() {
        // Passes the protection agreement selection held in the container's static field.
        baseAddToCartBuilder.handlePAUIContainerVisibility(ProtectionAgreementViewContainer.selectedPA);
    }

    @Override
    public void setPdpData(CollectionProductDetail productDetail) {

    }


    @Override
    public boolean isLeasingSelected() {
        return pricingGridViewBuilder.isLeasingSelected();
    }


    /**
     * Loads the chosen seller offer by starting a variant detail task with the store label, an
     * empty value and the offer's part number. This object is passed as the task's callback.
     */
    @Override
    public void onMarketPlaceOfferSelection(Offer offerObj) {
        String locationReq = mBaseActivity.getResources().getString(R.string.store);
        new VariantViewBuilder.VariantDtlTask(mBaseActivity, this).execute(locationReq, "", offerObj.getPartNum());

    }

    /**
     * Sends the user to the layaway flow after the item is added. The fulfillment type comes from
     * the selected fulfillment JSON and stays empty when it is absent. The price is the sale
     * price, or the regular price when the sale price is null. The quantity is read from the
     * quantity field. Any exception is printed, so a missing identity or price does not crash the
     * callback.
     */
    @Override
    public void onAddToLayawaySuccess(String sessionId, String cartId) {
        try{
            String _fulfillment = "";
            JSONObject jsonObject = baseAddToCartBuilder.addToCartCallback.getSelectedFullfilment();
            if (jsonObject != null) {
                if (jsonObject.has("fulfillmentType") ) {
                    _fulfillment = jsonObject.getString("fulfillmentType");
                }
            }

            String price = (productDetail.getSalePrice() != null ? productDetail.getSalePrice() : productDetail.getRegularPrice());
            baseAddToCartBuilder.redirectToWLCC(mBaseActivity, BaseAddToCartBuilder.WLCC_VIEW_OPTION.LAYAWAY, price, baseAddToCartBuilder.quantityEdt.getText().toString(),
                    _fulfillment, productDetail.getIdentity().getSSin(), null, false, "", productDetail.getPrice().getOffer(), null);
        } catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Shows a dialog that cannot be cancelled, with a single OK button. For VARIANT_TYPE_MSG the
     * text is formatted from msg and a target, where caller 1 means "gift registry" and any other
     * caller means "cart". OTHER_TYPE_MSG shows msg unchanged. The button size is set after show
     * because AlertDialog creates its buttons only when the dialog is shown, so getButton can
     * return null before then.
     */
    public static void showAlertMessage(Context context, String msg, int type, int caller) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(context.getString(R.string.need_attention));
        if (type == VARIANT_TYPE_MSG) {
            builder.setMessage(context.getString(R.string.please_select_variants, msg, (caller == 1 ? "gift registry" : "cart")));
        } else if (type == OTHER_TYPE_MSG) {
            builder.setMessage(msg);
        }
        builder.setCancelable(false);

        builder.setPositiveButton(
                context.getString(R.string.button_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (button != null) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.getResources().getDimension(R.dimen.txt_14sp));
        }

    }


    /**
     * Colours the message from the first occurrence of substring to its end. The substring must
     * occur in the message, because a start of -1 is rejected by setSpan. For example, "Save 10%
     * See details" with "See details" colours indices 9 to 20.
     */
    public static SpannableString getSpannableText(Context context, String message, String substring) {
        SpannableString spannableString = new SpannableString(message);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pdp_spl_offer_see_detail)),
                message.indexOf(substring), message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * Add to cart is disabled while a data load runs and enabled again in onComplete.
     */
    @Override
    public void onStart() {
        if (baseAddToCartBuilder != null)
            baseAddToCartBuilder.enableAddToCartButton(false);
    }

    @Override
    public void onComplete() {
        if (baseAddToCartBuilder != null)
            baseAddToCartBuilder.enableAddToCartButton(true);
    }

    @Override
    public void destroyListeners() {
        // Stops the timed-deal countdown so that it does not keep running after the page goes
        // away.
        if (timedDealBuilder != null)
            timedDealBuilder.killCountDownTimer();
    }


    /**
     * Applies the first in-store price item. The last argument to the pricing grid is true unless
     * the update came from a quantity change. Layaway and rewards receive the in-store price only
     * while pickup is selected. Otherwise they get null, which returns them to the product prices.
     */
    @Override
    public void onInStorePriceUpdate(LeasingOnlinePriceModal instoreProductResponse, String updateType) {

        if (!updateType.equalsIgnoreCase(FulfillmentViewBuilder.FFM_QTY_CHANGED)) {
            pricingGridViewBuilder.setPricingData(instoreProductResponse.getItems().get(0), productDetail, true);
        } else {
            pricingGridViewBuilder.setPricingData(instoreProductResponse.getItems().get(0), productDetail, false);
        }

        if (fulfillmentViewBuilder.getCurrentFfmSelected().equalsIgnoreCase(FulfillmentViewBuilder.FFM_PICKUP)) {
            layawayViewBuilder.updateLayawayDataForInstorePrice(softhardProductDetails, instoreProductResponse.getItems().get(0));
            shopYourWayViewBuilder.updateShopYourWayDataForInstorePrice(softhardProductDetails, instoreProductResponse.getItems().get(0));
        } else {
            layawayViewBuilder.updateLayawayDataForInstorePrice(softhardProductDetails, null);
            shopYourWayViewBuilder.updateShopYourWayDataForInstorePrice(softhardProductDetails, null);
        }
    }

    @Override
    public void showOnlinePrice(boolean isReset) {
        pricingGridViewBuilder.setOnlinePricingData(productDetail, isReset);
    }

    @Override
    public void comparePrices(String key) {
        pricingGridViewBuilder.comparePrices(key);
    }

    @Override
    public void onInstoreLeasePriceUpdate(LeasingOnlinePriceModal instoreLResponse) {
        // Leasing is updated only when the reply has at least one item. The first item's
        // indicators and leasing terms replace the grid's current values before it redraws.
        if (instoreLResponse.getItems() != null && instoreLResponse.getItems().size() > 0) {
            LeasingOnlinePrice leasingOnlinePrice = instoreLResponse.getItems().get(0);
            pricingGridViewBuilder.currentIndicators = leasingOnlinePrice.getIndicators();
            pricingGridViewBuilder.currentLeasing = leasingOnlinePrice.getLeasing();
            pricingGridViewBuilder.updateLeasing(productDetail);
        }
    }

    @Override
    public void compareLeasingPrices(String ffmType) {
        // For delivery or shipping the leasing terms go back to the product's online price. Any
        // other fulfillment type leaves them unchanged.
        if (FulfillmentViewBuilder.FFM_DELIVERY.equalsIgnoreCase(ffmType) ||
                FulfillmentViewBuilder.FFM_SHIPPING.equalsIgnoreCase(ffmType)) {
            pricingGridViewBuilder.currentIndicators = productDetail.getPrice().getIndicators();
            pricingGridViewBuilder.currentLeasing = productDetail.getPrice().getLeasing();
            pricingGridViewBuilder.updateLeasing(productDetail);
        }
    }

    /**
     * Does nothing for a find-store action. With pickup selected it applies the first stored
     * in-store price to pricing, layaway and rewards, and adjusts the protection agreement only
     * when both the sale price and the agreement price are positive. Any other fulfillment returns
     * all of these to online prices.
     */
    @Override
    public void updateThePriceViewForFfmSelected(boolean isFindStore) {
        if (!isFindStore) {
            if (fulfillmentViewBuilder.getCurrentFfmSelected().equalsIgnoreCase(FulfillmentViewBuilder.FFM_PICKUP)) {
                LeasingOnlinePrice instorePrice = fulfillmentViewBuilder.getInStorePrice().getItems().get(0);
                pricingGridViewBuilder.setPricingData(instorePrice, productDetail, false);
                layawayViewBuilder.updateLayawayDataForInstorePrice(softhardProductDetails, instorePrice);
                shopYourWayViewBuilder.updateShopYourWayDataForInstorePrice(softhardProductDetails, instorePrice);

                if (baseAddToCartBuilder.prdSalePrice > 0 && baseAddToCartBuilder.paPrice > 0 && instorePrice != null)
                    baseAddToCartBuilder.handlePAUIContainerVisibilityForInStorePrice(fulfillmentViewBuilder.getInStorePrice(), ProtectionAgreementViewContainer.selectedPA);

            } else {
                pricingGridViewBuilder.showOnlinePrice();

                layawayViewBuilder.updateLayawayDataForInstorePrice(softhardProductDetails, null);
                shopYourWayViewBuilder.updateShopYourWayDataForInstorePrice(softhardProductDetails, null);
                baseAddToCartBuilder.handlePAUIContainerVisibilityForInStorePrice(null, ProtectionAgreementViewContainer.selectedPA);
            }
        }
    }

    @Override
    public void onFindStoreSelected(String selectedFfm) {
        pricingGridViewBuilder.onFindStoreSelected(selectedFfm);
    }

    public int getFfmClickCount() {
        return fulfillmentViewBuilder.clickCount;
    }

    public String getCurrentFfm() {
        return fulfillmentViewBuilder.currentFfmSelected;
    }

    public JsonObject getVariantProdutDetails() {
        return variantProductDetails;
    }

    public boolean isMiniPdp() {
        return isMiniPdp;
    }

    @Override
    public void setMiniPdp(boolean miniPdp) {
        isMiniPdp = miniPdp;
    }

    /**
     * Stores the chosen cross-sell products first, because triggerAddToCart acts on that stored
     * list.
     */
    @Override
    public void onCrossSellAddToCart(List<CrossSellProduct> crossSellProduct) {
        crossSellAddToCartBuilder.setCrossSellProductList(crossSellProduct);
        crossSellAddToCartBuilder.triggerAddToCart();
    }

    /**
     * After the variant dialog closes, the rewards section is refreshed from the variant JSON
     * under the same rule as onVariantUpdate: neither price may be an explicit JSON null.
     */
    @Override
    public void onVariantDialogClose() {

        if(variantProductDetails != null) {
            if (!(variantProductDetails.getAsJsonObject("price").get("regularPrice") instanceof JsonNull)
                    && !(variantProductDetails.getAsJsonObject("price").get("finalPrice") instanceof JsonNull)) {
                if (this.variantProductDetails != null) {
                    shopYourWayViewBuilder.setShopYourWayData(this.variantProductDetails, isVariantSelected());
                }
            }
        }
    }

    @Override
    public void onVariantDialogShown() {
        // Makes the same carousel video call as playPauseCarousalVideo.
        carouselViewBuilder.playPauseVideo(true);

    }
    public void playPauseCarousalVideo(){
        carouselViewBuilder.playPauseVideo(true);
    }
}
