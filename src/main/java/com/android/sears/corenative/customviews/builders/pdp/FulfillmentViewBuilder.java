/*
 * Builds the fulfillment section of a product page and refreshes it whenever updateFulfillment is
 * called. That call starts an inventory check in the background, and its result is parsed into
 * delivery, shipping and pickup rows, each with a radio button, stock text and, where in stock, a
 * link to an options or store screen. Each row's JSON entry is kept in a field and tagged with a
 * fulfillmentType, and clicking a row's radio button makes that entry the selected fulfillment
 * that callers read back. The constructor must run first: it inflates the reused row views, wires
 * the clicks and starts fetching a default free-shipping threshold that later shipping text falls
 * back to. A static field holds the most recently built instance for other builders to reach.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.components.Dialog;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.fragment.FulfillmentOptionsFragment;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.pdp.FulfillmentProductAvailability;
import com.android.sears.corenative.helpers.pdp.IDataLoadingCallback;
import com.android.sears.corenative.modals.LeasingOnlinePrice;
import com.android.sears.corenative.modals.pdp.FulfillmentDetails;
import com.android.sears.corenative.modals.pdp.LeasingOnlinePriceModal;
import com.android.sears.corenative.tasks.layoutapis.FreeShippingDetailsTask;
import com.android.sears.corenative.tasks.layoutapis.FreeShippingTask;
import com.android.sears.corenative.tasks.sal.pdp.InventoryCheckTask;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.google.gson.JsonObject;
import com.brivatia.android.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor overwrites the static instance, so getInstance always returns the builder
 * created last, and null before any has been created.
 */
public class FulfillmentViewBuilder {

    final String TAG = "FulfillmentViewBuilder";

    /**
     * Replaced on every updateFulfillment and read later by the shipping text, the click handlers
     * and the offer dialog, so those always see the latest product details.
     */
    private FulfillmentDetails fulfillmentDetails;
    /**
     * Root of the section, inflated without a parent; it stays GONE until the first successful
     * inventory response reaches setupFulfillment.
     */
    private View fulfillmentView;
    /**
     * Holds the rows in the order they are added for each item: delivery, then shipping, then
     * pickup.
     */
    private LinearLayout addFulfillment;
    /**
     * Each row is one view instance inflated once and reused on every refresh. A view can have
     * only one parent, so the container is emptied before rows are added again.
     */
    private View pickUpView;
    private View shippingView;
    private View deliveryView;
    private BaseActivity context;

    private RadioButton pickUpRadioButton;
    private RadioButton deliveryRadioButton;
    private RadioButton shippingRadioButton;
    private View deliveryInfo;
    private View shippingInfo;
    /**
     * Reassigned on every pickup setup, so the getter returns the label from the latest setup.
     */
    private TextView unavailableView;
    /**
     * Both out-of-stock views are set only when a row turns out sold out, and they keep that value
     * across later refreshes.
     */
    private TextView mShippingOutOfStockView;
    private TextView mDeliveryOutOfStockView;
    private MenuIconTextView shippingRightArrow;
    private MenuIconTextView deliveryRightArrow;
    private IDataLoadingCallback dataLoadingCallback;

    private IFulfillmentInStoreCallBack inStoreCallBack;
    private String partNumber;
    private LeasingOnlinePriceModal instorePrice;
    private String storeUnitNumber;
    /**
     * Raised only in performClickCheck.
     */
    public int clickCount = 0;
    private IFindStoreCallBack findStoreCallBack;
    /**
     * Public and read only in setupFulfillment: while it is zero or below, each setup chooses a
     * default radio button. Nothing in this class changes it.
     */
    public int defaultFfmUpdateCount = 0;
    private boolean isDefaultClick = false;
    /**
     * Cleared on a variant update, with the old value kept in previousFfmSelected, and passed to
     * the find-store callback when the user asks for a new store.
     */
    public String currentFfmSelected = "";
    private String previousFfmSelected = "";
    /**
     * The update-type constants are compared with equalsIgnoreCase, so callers may pass them in
     * any case.
     */
    public static String FFM_PICKUP = "pickup";
    public static String FFM_DELIVERY = "delivery";
    public static String FFM_SHIPPING = "shipping";
    public static String FFM_VARIANT_UPDATE = "variant_update";
    public static String FFM_QTY_CHANGED = "quantity_changed";
    private String type = "";
    /**
     * Survives until the rows are set up. A quantity-changed or variant-update value stops both
     * delivery and shipping from notifying the cross-sell builder; any other value is reset to
     * empty as soon as a row notifies.
     */
    private String ffmUpdateType = "";
    /**
     * The three location fields hold the JSON objects from the inventory response itself, after
     * setup has added a fulfillmentType key of "Pickup", "Delivery" or "Ship".
     */
    private JSONObject pickUpLocationInfo = null;
    private JSONObject deliveryLocationInfo = null;
    private JSONObject shippingLocationInfo = null;
    /**
     * Points at whichever location object was current when a radio button was last clicked. It is
     * a reference to that object, so a later refresh that replaces the location fields does not
     * change it until another click.
     */
    private JSONObject selectedFulfillment = null;
    private LocationViewBuilder locationViewBuilder;
    private String mPartNumber;
    /**
     * A new list for each setupFulfillment. The sold-out helpers add one code per sold-out row,
     * and the list is reported once at the end of setup.
     */
    private ArrayList<String> omn_OutOfStock;
    private ProductDetailFragment productDetailFragment = null;
    private TextView tvShippingTitle;
    /**
     * True when the product's free-shipping threshold is above zero. It is handed to the options
     * fragment when the delivery or shipping row is opened.
     */
    private boolean isShownShippingDetails = false;

    private static FulfillmentViewBuilder fulfillmentViewBuilder;
    /**
     * Never assigned, so it holds the default 0; shippingInStock passes it to setShippingText as
     * the caller's fragment type.
     */
    private static int FULFILLMENT_VIEWBUILDER;
    /**
     * Null until freeShippingTask finishes. getFreeShippingValueWithDollar falls back to it when
     * the product threshold is 0.
     */
    private String defaultShippingThreshold;
    /**
     * Created with the builder and executed once in init. An AsyncTask can only be executed once,
     * so each builder fetches the default threshold a single time.
     */
    private FreeShippingTask freeShippingTask = new FreeShippingTask() {
      @Override
      protected void onPostExecute(String defaultThreshold) {
        super.onPostExecute(defaultThreshold);
        defaultShippingThreshold = defaultThreshold;
      }
    };

    public FulfillmentDetails getFulfillmentDetails() {
        return fulfillmentDetails;
    }

    public static FulfillmentViewBuilder getInstance() {
        return fulfillmentViewBuilder;
    }

    public String getCurrentFfmSelected() {
        return currentFfmSelected;
    }

    public LeasingOnlinePriceModal getInStorePrice() {
        return instorePrice;
    }

    /**
     * Looks up the product detail fragment by tag. If it is not found, the field stays null and is
     * passed on as null to the options fragments.
     */
    public FulfillmentViewBuilder(BaseActivity baseContext, String partNumber) {
        this.context = baseContext;
        LayoutInflater mInflator = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root drops the layout's own root layout params. This is why rows
        // get fresh LinearLayout params in setMarginToView before they are added.
        fulfillmentView = mInflator.inflate(R.layout.pdp_fulfillment, null);
        fulfillmentView.setVisibility(View.GONE);
        mPartNumber = partNumber;
        Fragment productFrag = context.getSupportFragmentManager().findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
        if (productFrag != null)
            productDetailFragment = (ProductDetailFragment) productFrag;
        // The static instance is set before init runs, so listeners wired in init that go through
        // getInstance see this builder.
        fulfillmentViewBuilder = this;
        init();
    }

    private void init() {
        LayoutInflater mInflator = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addFulfillment = (LinearLayout) fulfillmentView.findViewById(R.id.add_fulfillment);
        // The three rows are inflated with no parent and only later added to the container, so the
        // same instances can be removed and re-added on each refresh.
        pickUpView = mInflator.inflate(R.layout.pdp_fulfillment_pickup, null);
        shippingView = mInflator.inflate(R.layout.pdp_fulfillment_shipping, null);
        deliveryView = mInflator.inflate(R.layout.pdp_fulfillment_delivery, null);
        pickUpRadioButton = (RadioButton) pickUpView.findViewById(R.id.pickup_radio);
        deliveryRadioButton = (RadioButton) deliveryView.findViewById(R.id.delivery_radio);
        // Delivery and shipping both use an arrow with the id accArrow. Looking it up inside each
        // row's own view gives each row its own arrow.
        shippingRadioButton = (RadioButton) shippingView.findViewById(R.id.radio_btn);
        deliveryInfo = deliveryView.findViewById(R.id.delivery_info);
        deliveryRightArrow = (MenuIconTextView) deliveryView.findViewById(R.id.accArrow);
        shippingInfo = shippingView.findViewById(R.id.shipping_info);
        shippingRightArrow = (MenuIconTextView) shippingView.findViewById(R.id.accArrow);
        setClickListeners();
        // Runs in the background. The default threshold lands in defaultShippingThreshold whenever
        // it completes, independently of the inventory check.
        freeShippingTask.execute("https://content.example/mobilenet/shippingMonetization.json");
    }

    /**
     * The three radio buttons sit in separately inflated rows, so only one stays checked because
     * each click handler unchecks the other two by hand.
     */
    private void setClickListeners() {
        pickUpRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deliveryRadioButton.setChecked(false);
                shippingRadioButton.setChecked(false);
                // Uses pickUpLocationInfo as it is at click time. After a pickup setup with no
                // data it keeps whatever that field held before, which is null on a first load.
                selectedFulfillment = pickUpLocationInfo;
            }
        });
        deliveryRadioButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                pickUpRadioButton.setChecked(false);
                shippingRadioButton.setChecked(false);
                selectedFulfillment = deliveryLocationInfo;
            }
        });
        shippingRadioButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                pickUpRadioButton.setChecked(false);
                deliveryRadioButton.setChecked(false);
                selectedFulfillment = shippingLocationInfo;
            }
        });
        // Opens the store page for the pickup store currently held in pickUpLocationInfo.
        pickUpView.findViewById(R.id.pickup_storeDetails).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        goToStoreDetails();
                    }
                });
        // findStoreCallBack must be set before this link is tapped. The availability screen is
        // added over the hidden product screen and put on the back stack, so Back returns to the
        // product page.
        pickUpView.findViewById(R.id.pickup_findNewStore).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (PdpViewBuilder.getInstance() != null) {
                            PdpViewBuilder.getInstance().playPauseCarousalVideo();
                        }
                        findStoreCallBack.onFindStoreSelected(currentFfmSelected);
                        FulfillmentProductAvailability productAvailability = new FulfillmentProductAvailability();
                        Bundle args = new Bundle();
                        args.putParcelable("FulfillmentDetails", fulfillmentDetails);
                        args.putString("partnumber", mPartNumber);
                        productAvailability.setArguments(args);
                        FragmentManager fragmentManager = context.getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.add(R.id.container_fragment,
                                productAvailability, FragmentsTags.PRODUCT_AVAILABILITY);
                        Fragment productDetailScreen = fragmentManager.findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
                        if (productDetailScreen != null) {
                            fragmentTransaction.hide(productDetailScreen);
                        }
                        fragmentTransaction.addToBackStack(FragmentsTags.PRODUCT_AVAILABILITY);
                        // commitAllowingStateLoss lets the transaction go through even after the
                        // activity has saved its state, at the cost of the transaction possibly
                        // being lost if that state is restored.
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                });
        // Relies on setupDelivery having stored deliveryLocationInfo. An out-of-stock entry opens
        // nothing, and a missing available or freeDeliveryForMembers key raises a JSONException
        // that is caught, so no screen is opened.
        deliveryInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    if (isInStock(deliveryLocationInfo)) {
                        if (PdpViewBuilder.getInstance() != null) {
                            PdpViewBuilder.getInstance().playPauseCarousalVideo();
                        }
                        boolean isForFreeDelivery = deliveryLocationInfo.getBoolean("freeDeliveryForMembers");

                        FulfillmentOptionsFragment fragment = FulfillmentOptionsFragment.newInstance(productDetailFragment,
                                deliveryLocationInfo, isForFreeDelivery, FFM_DELIVERY, isShownShippingDetails);
                        FragmentManager fragmentManager = context.getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.add(R.id.container_fragment,
                                fragment, FragmentsTags.DELIVERY_OPTIONS);

                        Fragment productDetailScreen = fragmentManager.findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
                        if (productDetailScreen != null) {
                            fragmentTransaction.hide(productDetailScreen);
                        }
                        fragmentTransaction.addToBackStack(FragmentsTags.DELIVERY_OPTIONS);
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        shippingInfo.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                try {
                                                    if (isInStock(shippingLocationInfo)) {
                                                        if (PdpViewBuilder.getInstance() != null) {
                                                            PdpViewBuilder.getInstance().playPauseCarousalVideo();
                                                        }

                                                        // The eligibility indicator is a Boolean that may be
                                                        // null, and null counts as no free shipping. A
                                                        // product that is not mailable is passed as
                                                        // oversized.
                                                        boolean hasFreeShipping = (null != fulfillmentDetails.getFreeShippingEligInd()) && (fulfillmentDetails.getFreeShippingEligInd());
                                                        boolean isOversizedItem = !fulfillmentDetails.isMailable();

                                                        FulfillmentOptionsFragment fragment = FulfillmentOptionsFragment.newInstance(productDetailFragment,
                                                                shippingLocationInfo, hasFreeShipping, isOversizedItem, fulfillmentDetails.getMarketPlaceItemInd(),
                                                                FFM_SHIPPING, isShownShippingDetails, fulfillmentDetails.hasMarketplaceDeliveryOptions());

                                                        FragmentManager fragmentManager = context.getSupportFragmentManager();
                                                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                                        fragmentTransaction.add(R.id.container_fragment,
                                                                fragment, FragmentsTags.DELIVERY_OPTIONS);

                                                        Fragment productDetailScreen = fragmentManager.findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
                                                        if (productDetailScreen != null) {
                                                            fragmentTransaction.hide(productDetailScreen);
                                                        }
                                                        fragmentTransaction.addToBackStack(FragmentsTags.DELIVERY_OPTIONS);
                                                        fragmentTransaction.commitAllowingStateLoss();
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
        );
    }

    public View getFulfillmentView() {
        return fulfillmentView;
    }

    /**
     * With newInvetoryCall set, the old rows are removed at once, so they do not show while the
     * check runs. Otherwise they stay until setupFulfillment rebuilds them.
     */
    public void updateFulfillment(FulfillmentDetails details, boolean newInvetoryCall, String updateType) {
        if (newInvetoryCall) {
            addFulfillment.removeAllViews();
        }

        fulfillmentDetails = details;
        type = updateType;
        ffmUpdateType = updateType;
        // A variant update moves the current selection into previousFfmSelected and clears it, so
        // the new variant starts with no current choice.
        if (updateType.equalsIgnoreCase(FFM_VARIANT_UPDATE)) {
            previousFfmSelected = currentFfmSelected;
            currentFfmSelected = "";
        }
        type = "";
        // PdpViewBuilder's instance must already exist. When there is no price or the final price
        // is empty, no inventory check runs, the rows are not rebuilt and the seller line is not
        // updated.
        if (PdpViewBuilder.getInstance().productDetail.getPrice() != null) {
            String finalPrice = PdpViewBuilder.getInstance().productDetail.getPrice().getFinalPrice();
            if (finalPrice != null && !finalPrice.isEmpty()) {
                // THREAD_POOL_EXECUTOR runs the check in parallel instead of on the default serial
                // executor, so it does not queue behind other AsyncTasks such as the threshold
                // fetch.
                new InventoryCheck(details, finalPrice).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                // The seller line is filled right away, without waiting for the inventory result.
                setSoldBy();
            }
        }

        // Computed on every call, whether or not a check ran. For example, a threshold of 35 sets
        // the flag true and a threshold of 0 sets it false.
        float threshold = fulfillmentDetails.getFreeShippingThreshold();
        if (threshold > 0) {
            isShownShippingDetails = true;
        } else {
            isShownShippingDetails = false;
        }
    }

    /**
     * Requires a default seller object with a soldBy string. For marketplace items the seller name
     * becomes a tappable link to the seller page, and LinkMovementMethod is what lets a
     * ClickableSpan in a TextView receive taps.
     */
    private void setSoldBy() {
        JsonObject object = fulfillmentDetails.getDefaultSeller();
        final String soldBy = object.get("soldBy").getAsString();
        SpannableString spannableString = new SpannableString(soldBy);
        if (fulfillmentDetails.getMarketPlaceItemInd()) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    goToSellerPage();
                }
            };
            spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        TextView tvSoldBy = (TextView) fulfillmentView.findViewById(R.id.sold_by);
        tvSoldBy.setText(TextUtils.concat(context.getString(R.string.sold_by) + " ", spannableString));
        tvSoldBy.setMovementMethod(LinkMovementMethod.getInstance());

        TextView tvSellerEbayText = (TextView) fulfillmentView.findViewById(R.id.sold_by_ebay_text);
        View ebaySellerView = fulfillmentView.findViewById(R.id.ebaySellerView);
        // aggregatorId ends up null when the key is absent, empty when it is JSON null, and its
        // string value otherwise. Only a non-empty value can match the first branch.
        String aggregatorId = null;
        if (object.has("aggregatorId")) {
            if (object.get("aggregatorId").isJsonNull()) {
                aggregatorId = "";
            } else {
                aggregatorId = object.get("aggregatorId").getAsString();
            }
        }
        // Three cases: the aggregator matches the one fixed marketplace name and its seller view
        // is shown; soldBy is one of the two fixed house names and both extras are hidden; any
        // other seller shows the marketplace-seller text.
        if (!TextUtils.isEmpty(aggregatorId) && aggregatorId.equalsIgnoreCase("ebay")) {
            tvSellerEbayText.setVisibility(View.GONE);
            ebaySellerView.setVisibility(View.VISIBLE);
            tvSellerEbayText.setText(context.getString(R.string.ebay_seller_tag));
        } else if (!TextUtils.isEmpty(soldBy) && ((soldBy.equalsIgnoreCase("sears")) || (soldBy.equalsIgnoreCase("brivatia")))) {
            tvSellerEbayText.setVisibility(View.GONE);
            ebaySellerView.setVisibility(View.GONE);
        } else {
            tvSellerEbayText.setVisibility(View.VISIBLE);
            tvSellerEbayText.setText(context.getString(R.string.sears_marketplace_seller));
            ebaySellerView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the section and rebuilds the rows from the response's items array. A JSONException
     * anywhere, including from a nested setup, is caught here and stops the items that have not
     * been processed yet, and skips the default selection and the tracking call.
     */
    private void setupFulfillment(JSONObject data) {
        fulfillmentView.setVisibility(View.VISIBLE);
        omn_OutOfStock = new ArrayList<>();
        if (addFulfillment.getChildCount() > 0)
            addFulfillment.removeAllViews();
        try {
            JSONArray items = data.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                // For org.json, isNull is true both for a missing key and for a JSON null, so
                // either one skips the row.
                if (!item.isNull("deliveryInfo")) {
                    deliveryView.setPadding(0, 0, 0, 10);
                    addToFulfillmentView(deliveryView);
                    setupDelivery((JSONObject) item.get("deliveryInfo"));
                }
                if (!item.isNull("shippingInfo")) {
                    shippingView.setPadding(0, 0, 0, 10);
                    addToFulfillmentView(shippingView);
                    // Divider bars: shipping hides its bar when the same item also has delivery,
                    // and pickup hides its bar when the item has shipping or delivery. For
                    // example, an item with delivery and pickup gives a delivery row followed by a
                    // pickup row without a bar.
                    if (!item.isNull("deliveryInfo")) {
                        shippingView.findViewById(R.id.shipping_horizontal_bar).setVisibility(View.GONE);
                    } else {
                        shippingView.findViewById(R.id.shipping_horizontal_bar).setVisibility(View.VISIBLE);
                    }
                    setupShipping((JSONObject) item.get("shippingInfo"));
                }

                if (!item.isNull("pickupInfo")) {
                    addToFulfillmentView(pickUpView);
                    if (!item.isNull("shippingInfo") || !item.isNull("deliveryInfo")) {
                        pickUpView.findViewById(R.id.pickup_horizontal_bar).setVisibility(View.GONE);
                    } else {
                        pickUpView.findViewById(R.id.pickup_horizontal_bar).setVisibility(View.VISIBLE);
                    }
                    setupStorePick((JSONObject) item.get("pickupInfo"));
                }
            }

            // This test is made on the serialized text, so a key name appearing anywhere in the
            // JSON counts. An empty items array, "[]", gives a single sold-out pickup row with no
            // data.
            if (!items.toString().contains("pickupInfo") && !items.toString().contains("deliveryInfo") && !items.toString().contains("shippingInfo")) {
                addToFulfillmentView(pickUpView);
                pickUpView.findViewById(R.id.pickup_horizontal_bar).setVisibility(View.GONE);
                setupStorePick(null);
            }

            // A default radio button is chosen only while defaultFfmUpdateCount is zero or below.
            if (defaultFfmUpdateCount <= 0)
                setDefaultRadioChecked(items);
            // Sold-out rows are reported in a single tracking call after all items have been
            // processed.
            if(omn_OutOfStock.size()>=1) {
                OmnitureUtils.trackOutOfStockError(omn_OutOfStock);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void addToFulfillmentView(View view) {
        setMarginToView(view);
        addFulfillment.addView(view);
    }

    /**
     * getDimension returns pixels as a float, and the cast drops the fraction. The sides get the
     * 1dp size and the bottom gets the 10dp size.
     */
    private void setMarginToView(View view) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int marginBottom = (int) context.getResources().getDimension(R.dimen.dimen_10dp);
        int marginSide = (int) context.getResources().getDimension(R.dimen.dimen_1dp);
        params.setMargins(marginSide, marginSide, marginSide, marginBottom);
        view.setLayoutParams(params);
    }

    /**
     * Uses the first store whose inStockStatus equals "Y" in any case, and otherwise falls back to
     * the first store shown as sold out. For example, statuses N, Y, Y pick index 1.
     */
    private void setupStorePick(JSONObject data) throws JSONException {
        boolean isAvailable = false;
        TextView availability = (TextView) pickUpView.findViewById(R.id.pickup_availability);
        TextView storeName = (TextView) pickUpView.findViewById(R.id.pickup_storeName);
        TextView storeDetails = (TextView) pickUpView.findViewById(R.id.pickup_storeDetails);
        TextView findNewStore = (TextView) pickUpView.findViewById(R.id.pickup_findNewStore);
        TextView location = (TextView) pickUpView.findViewById(R.id.pickup_title);
        unavailableView = (TextView) pickUpView.findViewById(R.id.pickup_unavailable);

        if (data != null) {
            JSONArray stores = data.getJSONArray("stores");
            for (int i = 0; i < stores.length(); i++) {
                JSONObject store = stores.getJSONObject(i);
                // org.json's get throws when inStockStatus is absent instead of returning null,
                // and that exception ends the whole setup through the caller's catch.
                if (store.get("inStockStatus") != null && store.get("inStockStatus").toString().equalsIgnoreCase("Y")) {
                    isAvailable = true;
                    pickUpLocationInfo = store;
                    pickUpLocationInfo.put("fulfillmentType", "Pickup");
                    break;
                }
            }
            if (!isAvailable) {
                // An empty stores array makes getJSONObject(0) throw, so the pickup row gets no
                // text and setup stops in setupFulfillment's catch.
                pickUpLocationInfo = stores.getJSONObject(0);
                pickUpLocationInfo.put("fulfillmentType", "Pickup");
            }
            SpannableString ss1 = new SpannableString("Store Pickup - FREE Pickup");
            // Index 14 is the space after the dash in "Store Pickup - FREE Pickup", so the colour
            // covers " FREE Pickup".
            ss1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.free_mode)), 14, ss1.length(), 0);// set color
            location.setText(ss1);
            if (isAvailable) {
                unavailableView.setVisibility(View.GONE);
                storeDetails.setVisibility(View.VISIBLE);
                findNewStore.setVisibility(View.VISIBLE);
                storePickUpInStock(pickUpLocationInfo, availability, storeName);

            } else {

                availability.setVisibility(View.GONE);
                storeName.setVisibility(View.GONE);
                storeDetails.setVisibility(View.GONE);
                findNewStore.setVisibility(View.GONE);
                storePickUpOutOfStock(unavailableView);
            }
        } else {
            // Without pickup data the row is shown sold out, and about 100 ms later the pickup
            // radio is clicked. That click runs its listener and sets selectedFulfillment to the
            // current pickUpLocationInfo.
            location.setText(new SpannableString("Store Pickup"));
            availability.setVisibility(View.GONE);
            storeName.setVisibility(View.GONE);
            storeDetails.setVisibility(View.GONE);
            findNewStore.setVisibility(View.GONE);
            storePickUpOutOfStock(unavailableView);
            // Handler() with no arguments binds to the looper of the calling thread. Here that is
            // the thread running onPostExecute.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    pickUpRadioButton.performClick();
                }

            }, 100);
        }
    }


    /**
     * The text is chosen in order. A promiseDate wins whatever the quantity; with no date, a
     * quantity of 3 gives "Only 3 Left In Stock" and a quantity of 6 gives "Pick Up Today".
     */
    private void storePickUpInStock(JSONObject store, TextView availability, TextView storeName) throws JSONException {

        int availableQuantity = store.getInt("availableQuantity");
        String promiseDate = null;
        if (store.has("promiseDate")) {
            promiseDate = store.getString("promiseDate");
        }


        String availaibility_text;

        if (promiseDate != null) {
            availaibility_text = "Available on " + promiseDate;
        } else if (availableQuantity <= 5) {
            availaibility_text = "Only " + availableQuantity + " Left In Stock";
        } else {
            availaibility_text = "Pick Up Today";
        }

        availability.setText(availaibility_text);
        availability.setVisibility(View.VISIBLE);
        JSONObject storeAddress = store.getJSONObject("storeAddress");
        // getString throws when storeBrand is absent. An empty brand makes the line use a fixed
        // brand name in front of the city and street.
        String storeNameBrand = store.getString("storeBrand");
        String storeAddressString = "";
        if (storeNameBrand != null && !storeNameBrand.isEmpty()) {
            storeAddressString = storeNameBrand + " - " + storeAddress.getString("city") + " - " + storeAddress.getString("streetAddress");
        } else {
            storeAddressString = "Northfield - " + storeAddress.getString("city") + " - " + storeAddress.getString("streetAddress");
        }

        storeAddressString = Util.makeFirstLetterToUpperCase(storeAddressString);
        storeName.setText(storeAddressString);
        storeName.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the separator next to the label, shows "Sold Out" and records the pickup code for the
     * tracking call.
     */
    private void storePickUpOutOfStock(TextView unavailable) {
        SpannableString zipcode = getClickableZipcode();

        TextView pipe = (TextView) pickUpView.findViewById(R.id.pickup_pipe);
        pipe.setVisibility(View.GONE);
        unavailable.setText("Sold Out");
        unavailable.setVisibility(View.VISIBLE);
        unavailable.setMovementMethod(LinkMovementMethod.getInstance());
        omn_OutOfStock.add("SPU");
    }

    /**
     * Stores and tags the delivery entry. It then tells the cross-sell builder that the item is
     * out of stock (true) or in stock (false), unless this refresh came from a quantity change or
     * a variant update; the cross-sell instance must exist.
     */
    private void setupDelivery(JSONObject jsonObject) throws JSONException {
        deliveryLocationInfo = jsonObject;
        jsonObject.put("fulfillmentType", "Delivery");
        TextView availability = (TextView) deliveryView.findViewById(R.id.delivery_stock);
        TextView stockInfo = (TextView) deliveryView.findViewById(R.id.delivery_availability);
        TextView title = (TextView) deliveryView.findViewById(R.id.delivery_title);

        title.setText("Delivery");
        if (isInStock(jsonObject)) {
            if (!(ffmUpdateType.equalsIgnoreCase(FFM_QTY_CHANGED) || ffmUpdateType.equalsIgnoreCase(FFM_VARIANT_UPDATE))) {
                ffmUpdateType = "";
                CrossSellViewBuilder.getInstance().setCurrentItemFfm(false, deliveryLocationInfo);
            }
            deliveryInStock(jsonObject, availability, stockInfo);
        } else {
            if (!(ffmUpdateType.equalsIgnoreCase(FFM_QTY_CHANGED) || ffmUpdateType.equalsIgnoreCase(FFM_VARIANT_UPDATE))) {
                ffmUpdateType = "";
                CrossSellViewBuilder.getInstance().setCurrentItemFfm(true, deliveryLocationInfo);
            }
            stockInfo.setVisibility(View.GONE);
            deliveryOutOfStock(availability, title);
        }
    }

    /**
     * Members with free delivery see a bold "FREE " before the availability text. Otherwise the
     * charge is shown; for example, a deliveryCharge of "79.99" gives a bold "$79.99" followed by
     * a space and the text.
     */
    private void deliveryInStock(JSONObject jsonObject, TextView availability, TextView stockInfo) throws JSONException {
        deliveryRightArrow.setVisibility(View.VISIBLE);
        if (jsonObject.getBoolean("freeDeliveryForMembers")) {
            availability.setText(TextUtils.concat(getStyledString("FREE "), context.getString(R.string.delivery_is_available)));
        } else {
            availability.setText(TextUtils.concat(getStyledString("$" + jsonObject.getString("deliveryCharge")), " ", context.getString(R.string.delivery_is_available)));
        }

        // promiseDate is read with getString, which throws when the key is absent, and that
        // exception ends setup in the caller.
        String date = jsonObject.getString("promiseDate");
        SpannableString zipcode = getClickableZipcode();
        if (date != null) {
            stockInfo.setText(getAvailabilityTextFromDate(date));
        } else {
            stockInfo.setText(TextUtils.concat(context.getString(R.string.no_delivery_date), zipcode));
        }
        stockInfo.setVisibility(View.VISIBLE);

    }

    /**
     * Parses MM/dd/yyyy with the US locale and returns the input unchanged when it cannot be
     * parsed. Tomorrow is tested before today, and any other date fills receive_on with the short
     * weekday, short month and day-of-month number.
     */
    private String getAvailabilityTextFromDate(String date) {
        DateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Date availabilityDate = null;
        try {
            availabilityDate = df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
        // Unlike the parser, both output formatters use the device's default locale, so the
        // weekday and month names follow the device language.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE");
        String dayOfThaWeek = sdf.format(availabilityDate);
        SimpleDateFormat sdfMonth = new SimpleDateFormat("MMM");
        String monthName = sdfMonth.format(availabilityDate);

        if (Util.isTomorrow(availabilityDate)) {
            return context.getString(R.string.receive_tomorrow);
        } else if (Util.isToday(availabilityDate)) {
            return context.getString(R.string.receive_today);
        } else {
            return context.getString(R.string.receive_on, dayOfThaWeek, monthName, availabilityDate.getDate());
        }
    }

    /**
     * Hiding the arrow shows that the row has no options to open. The label is kept for
     * getDeliveryOutOfStockView, and the delivery code is recorded.
     */
    private void deliveryOutOfStock(TextView availability, TextView title) {
        deliveryRightArrow.setVisibility(View.GONE);
        availability.setText("Sold Out");
        mDeliveryOutOfStockView = availability;
        omn_OutOfStock.add("DDC");

    }

    public View getDeliveryOutOfStockView() {
        return mDeliveryOutOfStockView;
    }

    /**
     * Here promiseDate is optional. When in stock, the soonest date is shown only if one is
     * present, and the shipping text is set before the cross-sell builder is told about
     * availability.
     */
    private void setupShipping(JSONObject jsonObject) throws JSONException {
        shippingLocationInfo = jsonObject;
        jsonObject.put("fulfillmentType", "Ship");
        tvShippingTitle = (TextView) shippingView.findViewById(R.id.shipping_title);
        tvShippingTitle.setText(context.getString(R.string.shipping));
        TextView freeText = (TextView) shippingView.findViewById(R.id.shipping_free_text);
        TextView availability = (TextView) shippingView.findViewById(R.id.shipping_stock);
        TextView stockInfo = (TextView) shippingView.findViewById(R.id.shipping_availability);
        TextView soonestShippingDate = (TextView) shippingView.findViewById(R.id.shipping_soonest_date);

        String date = jsonObject.has("promiseDate") ? jsonObject.getString("promiseDate") : null;
        if (isInStock(jsonObject)) {
            if (date != null) {
                soonestShippingDate.setText(getAvailabilityTextFromDate(jsonObject.getString("promiseDate")));
                soonestShippingDate.setVisibility(View.VISIBLE);
            }
            availability.setVisibility(View.GONE);
            shippingRightArrow.setVisibility(View.VISIBLE);

            stockInfo.setVisibility(View.VISIBLE);

            shippingInStock(freeText, stockInfo);
            if (!(ffmUpdateType.equalsIgnoreCase(FFM_QTY_CHANGED) || ffmUpdateType.equalsIgnoreCase(FFM_VARIANT_UPDATE))) {
                ffmUpdateType = "";
                CrossSellViewBuilder.getInstance().setCurrentItemFfm(false, shippingLocationInfo);
            }
        } else {
            soonestShippingDate.setVisibility(View.GONE);
            stockInfo.setVisibility(View.GONE);
            shippingOutOfStock(availability);
            if (!(ffmUpdateType.equalsIgnoreCase(FFM_QTY_CHANGED) || ffmUpdateType.equalsIgnoreCase(FFM_VARIANT_UPDATE))) {
                ffmUpdateType = "";
                CrossSellViewBuilder.getInstance().setCurrentItemFfm(true, shippingLocationInfo);
            }
        }

    }

    /**
     * In-store wording is used only when the geofence-entered preference is true and the GPS
     * provider is enabled. Otherwise the text comes from setShippingText.
     */
    private void shippingInStock(TextView freeText, TextView stockInfo) {
        // show free shipping details
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean instoreFlag = sharedPreferences.getBoolean("GEOFENCE_TRANSITION_ENTER", false);
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gpsEnabled && instoreFlag) {
            freeText.setText(context.getString(R.string.free_shipping_while_instore));
            freeText.setVisibility(View.VISIBLE);
        } else {
            setShippingText(stockInfo, FULFILLMENT_VIEWBUILDER);
        }
    }

    /**
     * Also called from outside with the options fragment's type, where each case returns early and
     * skips the marketplace suffix. freeShipping is read before freeEligible, so if only
     * freeEligible is missing, freeShipping can already be true when the exception is caught.
     */
    public void setShippingText(TextView stockInfo, int fragmentType) {
        boolean freeShippingForAllMembers = false;
        boolean hasFreeShipping = false;
        try {
            if (shippingLocationInfo != null) {
                freeShippingForAllMembers = shippingLocationInfo.getBoolean("freeShipping");
                hasFreeShipping = shippingLocationInfo.getBoolean("freeEligible");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SpannableString freeShip = getStyledString("FREE ");
        // Cases by (freeShipping, freeEligible): true,true gives free shipping; false,true gives
        // free over the threshold; false,false gives not eligible. The pair true,false matches no
        // case, leaving the text as it was apart from the suffix.
        if (freeShippingForAllMembers && hasFreeShipping) {
            if (fragmentType == FulfillmentOptionsFragment.FULFILLMET_FRAGMENT) {
                StyleSpan boldStyle = new StyleSpan(android.graphics.Typeface.BOLD);
                SpannableStringBuilder ssBuilder = new SpannableStringBuilder(context.getString(R.string.options_free_shipping_available));
                // Bold covers characters 0 to 12 and the colour covers characters 0 to 4 of the
                // resource text, so that text must be at least 12 characters long.
                ssBuilder.setSpan(
                        boldStyle,
                        0,
                        12,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                );
                ssBuilder.setSpan(
                        new ForegroundColorSpan(context.getResources().getColor(R.color.free_mode)),
                        0,
                        4, 0
                );
                stockInfo.setText(ssBuilder);
                return;
            } else {
                stockInfo.setVisibility(View.VISIBLE);
                stockInfo.setText(TextUtils.concat(freeShip, context.getString(R.string.shipping_is_available)));
                // For items that cannot be mailed, on the product page path, the row title is also
                // replaced with the oversized wording.
                if (!fulfillmentDetails.isMailable()) {
                    tvShippingTitle.setText(TextUtils.concat(freeShip, context.getString(R.string.oversized_shipping)));
                }
            }
        } else if (!freeShippingForAllMembers && hasFreeShipping) {
            String freeShippingValue = getFreeShippingValueWithDollar();
            // For a threshold of 35 this reads "shipping on orders over $35 ". The bold span 0 to
            // 8 covers "shipping", and with the FREE prefix the line starts "FREE shipping".
            SpannableString spannableString = new SpannableString("shipping on orders over " + freeShippingValue + " ");
            if (fragmentType == FulfillmentOptionsFragment.FULFILLMET_FRAGMENT) {
                StyleSpan boldStyle = new StyleSpan(android.graphics.Typeface.BOLD);
                spannableString.setSpan(
                        boldStyle,
                        0,
                        8,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                );
                // The wording depends on the app's STORE_NAME, which is compared with one of two
                // fixed store names.
                if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Northfield")) {
                    stockInfo.setText(TextUtils.concat(freeShip, spannableString));
                } else {
                    stockInfo.setText(context.getString(R.string.options_free_shipping_not_eligible_for_brivatia));
                }

                stockInfo.setMovementMethod(LinkMovementMethod.getInstance());
                return;
            } else {
                if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Eastgate")) {
                    stockInfo.setText(context.getString(R.string.not_eligible_for_free_shipping));
                } else {
                    stockInfo.setText(TextUtils.concat(freeShip, spannableString));
                }
            }
        } else if (!freeShippingForAllMembers && !hasFreeShipping) {
            if (fragmentType == FulfillmentOptionsFragment.FULFILLMET_FRAGMENT) {
                if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Northfield")) {
                    stockInfo.setText(TextUtils.concat(context.getString(R.string.options_free_shipping_not_eligible)));
                } else {
                    stockInfo.setText(TextUtils.concat(context.getString(R.string.options_free_shipping_not_eligible_for_brivatia)));
                }
                return;
            } else {
                stockInfo.setText(context.getString(R.string.free_shipping_not_eligible));
                if (!fulfillmentDetails.isMailable()) {
                    tvShippingTitle.setText(context.getString(R.string.oversized_shipping));
                }
            }
        }
        // Joining getText() with + turns the current text into a plain String, so spans already on
        // it, such as the bold FREE, are dropped before the bold suffix is added.
        if (fulfillmentDetails.hasMarketplaceDeliveryOptions()) {
            stockInfo.setText(TextUtils.concat(stockInfo.getText() + "\n", getStyledString(context.getString(R.string.select_install_option_msg))));
        } else if ((!(fulfillmentDetails.isMailable())) && fulfillmentDetails.getMarketPlaceItemInd()) {
            stockInfo.setText(TextUtils.concat(stockInfo.getText() + "\n", getStyledString(context.getString(R.string.installation_msg))));
        }
    }

    /**
     * Worked example: a threshold of 35.0 gives "35.0", which is cut at the dot to "35" and then
     * becomes "$35". A threshold of 0 falls back to the fetched default, and the result is empty
     * while that fetch is still pending.
     */
    private String getFreeShippingValueWithDollar() {
        double doubleVal = fulfillmentDetails.getFreeShippingThreshold();
        String freeShippingValue;
        // An exact 0 means the product has no threshold of its own, so the fetched default is
        // used, which is null while that fetch is pending.
        if (doubleVal == 0.0) {
            freeShippingValue = defaultShippingThreshold;
        } else {
            freeShippingValue = Double.toString(doubleVal);
        }
        // Cutting at the dot truncates without rounding. For example, 35.99 gives "35", not "36".
        if (freeShippingValue != null && freeShippingValue.indexOf(".") != -1) {
            freeShippingValue = freeShippingValue.substring(0, freeShippingValue.indexOf("."));
        }
        // A value that already contains a $, which can come from the fetched default, is not
        // prefixed again.
        if (freeShippingValue != null && freeShippingValue.indexOf("$") == -1) {
            freeShippingValue = TextUtils.concat("$", freeShippingValue).toString();
        }
        return freeShippingValue != null ? freeShippingValue : "";
    }

    /**
     * Removes every $, so for a threshold of 35 this returns "35".
     */
    private String getFreeShippingValueOnly() {
        return getFreeShippingValueWithDollar().replace("$", "");
    }

    private void shippingOutOfStock(TextView availability) {
        availability.setText("Sold Out");
        availability.setVisibility(View.VISIBLE);
        shippingRightArrow.setVisibility(View.GONE);
        mShippingOutOfStockView = availability;
        omn_OutOfStock.add("SHIP");
    }

    public View getShippingOutOfStockView() {
        return mShippingOutOfStockView;
    }

    /**
     * Requires an available key, since get throws without it. Because the value's string form is
     * compared ignoring case, both a boolean true and the string "TRUE" count as in stock, while
     * false or any other text does not.
     */
    private boolean isInStock(JSONObject jsonObject) throws JSONException {
        if (jsonObject.get("available") != null && jsonObject.get("available").toString().equalsIgnoreCase("true"))
            return true;
        return false;
    }

    /**
     * setChecked does not fire click listeners, so unchecking here leaves selectedFulfillment
     * alone. performClick in the branches below runs a listener and updates it.
     */
    private void setDefaultRadioChecked(JSONArray fullfillments) {
        pickUpRadioButton.setChecked(false);
        deliveryRadioButton.setChecked(false);
        JSONObject ffmObj = new JSONObject();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String defaultFulfillment = sharedPreferences.getString("ffm_selected", "");
        try {
            if (fullfillments != null) {
                // Each item contributes every kind it carries: pickup, delivery and shipping.
                for (int i = 0; i < fullfillments.length(); i++) {
                    JSONObject fulfillmentItem = null;
                    fulfillmentItem = fullfillments.getJSONObject(i);
                    if (fulfillmentItem.has("pickupInfo")) {
                        ffmObj.put("pickupInfo", "pickupInfo");
                    }
                    if (fulfillmentItem.has("deliveryInfo")) {
                        ffmObj.put("deliveryInfo", "deliveryInfo");
                    }
                    if (fulfillmentItem.has("shippingInfo")) {
                        ffmObj.put("shippingInfo", "shippingInfo");
                    }
                }
            }
            // The type of the row clicked before this refresh, taken from the fulfillmentType tag
            // its setup added. It is empty when nothing has been clicked yet.
            String ffmInfo = "";
            if (selectedFulfillment != null) {
                try {
                    ffmInfo = selectedFulfillment.getString("fulfillmentType");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The saved selection is only restored when item 0 has the section key matching the
            // stored fulfillmentType value ("Pickup", "Delivery" or "Ship"). Otherwise the fixed
            // priority order decides.
            if (fullfillments != null && fullfillments.getJSONObject(0).has(getInfoKey(ffmInfo))) {
                if (ffmInfo.equalsIgnoreCase("Pickup")) {
                    isDefaultClick = true;
                    pickUpRadioButton.performClick();
                } else if (ffmInfo.equalsIgnoreCase("Delivery")) {
                    isDefaultClick = true;
                    deliveryRadioButton.performClick();
                } else if (ffmInfo.equalsIgnoreCase("Ship")) {
                    isDefaultClick = true;
                    shippingRadioButton.performClick();
                }
            } else {
                setDefaultRadioCheckedWeeklyOrNormalFLow(ffmObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a fulfillmentType tag to its section key. Anything else, including the empty string for
     * no prior selection, gives an empty key.
     */
    private String getInfoKey(String ffmType) {
        if (ffmType.equalsIgnoreCase("Pickup")) {
            return "pickupInfo";
        } else if (ffmType.equalsIgnoreCase("Delivery")) {
            return "deliveryInfo";
        } else if (ffmType.equalsIgnoreCase("Ship")) {
            return "shippingInfo";
        }
        return "";
    }

    /**
     * Same priority as the fallback below, delivery then shipping then pickup, returning the key
     * or null when none is present.
     */
    private String getDefaultFfmMode(JSONObject ffmObj) {
        if (ffmObj.has("deliveryInfo")) {
            return "deliveryInfo";
        } else if (ffmObj.has("shippingInfo")) {
            return "shippingInfo";
        } else if (ffmObj.has("pickupInfo")) {
            return "pickupInfo";
        }
        return null;
    }

    /**
     * Fixed priority: delivery, then shipping, then pickup. For example, items carrying only
     * shipping and pickup select shipping. With none of the keys, nothing is clicked.
     */
    private void setDefaultRadioCheckedWeeklyOrNormalFLow(JSONObject ffmObj) {
        if (ffmObj.has("deliveryInfo")) {
            isDefaultClick = true;
            deliveryRadioButton.performClick();
        } else if (ffmObj.has("shippingInfo")) {
            isDefaultClick = true;
            shippingRadioButton.performClick();
        } else if (ffmObj.has("pickupInfo")) {
            isDefaultClick = true;
            pickUpRadioButton.performClick();
        }
    }

    private void goToSellerPage() {
        context.showSellerFrontPage(fulfillmentDetails);
    }

    /**
     * Builds a lowercase state/city/unitId.html path; for example, state "AB", city "Town" and
     * unit "100" give "ab/town/100.html?backFromInternalLink=true". A missing key or a null pickup
     * entry is caught and nothing loads.
     */
    private void goToStoreDetails() {
        try {
            JSONObject unitAddress = pickUpLocationInfo.getJSONObject("storeAddress");
            String url = unitAddress.getString("state").toLowerCase() + "/" + unitAddress.getString("city").toLowerCase() + "/" +
                    pickUpLocationInfo.getString("unitId") + ".html";
            // The flag is added with & only when the path already holds a query, and with ?
            // otherwise.
            if (url.contains("?")) {
                url += "&backFromInternalLink=true";
            } else {
                url += "?backFromInternalLink=true";
            }
            // The path is placed into the store-detail format string from resources and prefixed
            // with the API index before it is loaded in the web view.
            url = String.format(context.getResources().getString(R.string.STORE_DETAIL_URL), url);
            url = RoutingConstants.API_INDEX + url;
            context.loadWebView(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLocationViewBuilder(LocationViewBuilder locationViewBuilder) {
        this.locationViewBuilder = locationViewBuilder;
    }

    /**
     * setLocationViewBuilder must have been called before a zip code link is tapped.
     */
    private void openZipCodeDialog() {
        locationViewBuilder.openZipCodeDialog();
    }

    /**
     * The title is filled at once with the threshold, for example "$35". The details text is
     * fetched first, and the dialog is shown only after that fetch returns and only while
     * fulfillmentDetails is set.
     */
    public void openFreeShippingOfferDialog() {
        LayoutInflater dialogInflator = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View freeShippingoffer = dialogInflator.inflate(R.layout.pdp_free_shipping_dialog, null);
        final Dialog offerDetailsDialog = new Dialog();
        offerDetailsDialog.initDialog(Dialog.DIALOG_TYPE.LAYER, freeShippingoffer, context.getString(R.string.free_shipping_title));
        final TextView offerTitle = (TextView) freeShippingoffer.findViewById(R.id.freeShipping_title);
        final TextView offerDetails = (TextView) freeShippingoffer.findViewById(R.id.freeShipping_details);
        offerTitle.setText(String.format(context.getString(R.string.freeShipping_35_title), getFreeShippingValueWithDollar()));
        new FreeShippingDetailsTask() {
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (fulfillmentDetails != null) {
                    // Every [thresholdAmount] becomes the bare number, for example "35". The $ is
                    // stripped because replaceAll would read a $ in the replacement as a group
                    // reference.
                    String modifiedDetails = result.replaceAll("\\[thresholdAmount\\]", getFreeShippingValueOnly());
                    // From API level N the flag-taking fromHtml is used, and older versions use
                    // the single-argument form.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        offerDetails.setText(Html.fromHtml(modifiedDetails, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        offerDetails.setText(Html.fromHtml(modifiedDetails));
                    }
                    offerDetailsDialog.show(context.getFragmentManager(), "Free Shipping Offer Dialog");
                }
            }
        }.execute("https://content.example/content/store/en_us/pdp/financeoffers/jcr:content/par/freeShippingMonetizationConditions/text.json");
    }

    public JSONObject getSelectedFulfillment() {
        return selectedFulfillment;
    }

    /**
     * Makes the whole zip code text one link that opens the zip code dialog through
     * locationViewBuilder.
     */
    private SpannableString getClickableZipcode() {
        SpannableString ss = new SpannableString(Util.getZipCode(context));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {

                openZipCodeDialog();
            }
        };
        ss.setSpan(clickableSpan, 0, ss.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Applies bold and black to the full text. The bold span is inclusive at both ends, so text
     * typed at its edges would also be bold.
     */
    private SpannableString getStyledString(String text) {
        StyleSpan boldStyle = new StyleSpan(android.graphics.Typeface.BOLD);
        SpannableString ss = new SpannableString(text);
        ss.setSpan(
                boldStyle,
                0,
                text.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        );
        ss.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(R.color.black)),
                0,
                ss.length(), 0
        );
        return ss;
    }

    public void hideFulfillment() {
        fulfillmentView.setVisibility(View.GONE);
    }

    public void setDataLoadingCallback(IDataLoadingCallback callback) {
        this.dataLoadingCallback = callback;
    }

    public void setInstoreCallback(IFulfillmentInStoreCallBack instoreCallback) {
        this.inStoreCallBack = instoreCallback;
    }

    public void setFindStoreCallback(IFindStoreCallBack findStoreCallback) {
        this.findStoreCallBack = findStoreCallback;
    }

    public TextView getUnavailableView() {
        return unavailableView;
    }

    /**
     * Returns the first item's partNumber, or null when the items array, the first item or that
     * key is missing.
     */
    private String getPartNumber(JSONObject fragmentModel) {

        try {
            JSONArray jsonArray = fragmentModel.getJSONArray("items");
            JSONObject jsonobj = jsonArray.getJSONObject(0);
            return jsonobj.getString("partNumber");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns the unitId of the first store in the first item's pickup data, or null when there is
     * no pickup data or parsing fails.
     */
    private String getStoreUnitNumber(JSONObject fragmentModel) {
        try {
            JSONArray jsonArray = fragmentModel.getJSONArray("items");
            JSONObject jsonobj = jsonArray.getJSONObject(0);
            if (jsonobj.has("pickupInfo")) {
                JSONObject pickupInfo = jsonobj.getJSONObject("pickupInfo");
                JSONArray stores = pickupInfo.getJSONArray("stores");
                JSONObject store = (JSONObject) stores.get(0);
                return store.getString("unitId");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The progress bar and dataLoadingCallback bracket the request, so setDataLoadingCallback must
     * be called before updateFulfillment.
     */
    private class InventoryCheck extends InventoryCheckTask {

        InventoryCheck(FulfillmentDetails details, String finalPrice) {
            super(details, finalPrice, context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            context.showProgressBar();
            dataLoadingCallback.onStart();
        }

        @Override
        protected void onPostExecute(SALResponseModel inventoryModel) {
            context.hideProgressBar();
            // Only a 200 response rebuilds the rows; any other code leaves them as they were.
            // onComplete runs in every case.
            if (inventoryModel.getResponseCode() == 200) {
                try {
                    JSONObject inventoryJson = new JSONObject(inventoryModel.getResponseString());
                    setupFulfillment(inventoryJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.d("TAG_PDP", "JSON Parsing for InventoryCheck API failed in PDP Fulfillment");
                }
            }
            dataLoadingCallback.onComplete();
        }
    }


    /**
     * On a 200 response the body is cast to the leasing price model and forwarded to the in-store
     * callback. A failed cast is caught and nothing is forwarded.
     */
    private class InstoreLeasingPriceTask extends com.android.sears.InstoreLeasingPriceTask {
        InstoreLeasingPriceTask(Context context, String partnumber, String storeId) {
            super(context, Collections.singletonList(partnumber), storeId);
        }

        @Override
        protected void onPostExecute(SALResponseModel response) {
            if (response != null && response.getResponseCode() == 200) {
                try {
                    LeasingOnlinePriceModal instorePrices = (LeasingOnlinePriceModal) response;
                    if (instorePrices != null) {
                        inStoreCallBack.onInstoreLeasePriceUpdate(instorePrices);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Stores the response in instorePrice, which getInStorePrice returns. For a normal search, the
     * first item's local-ad indicator decides between an in-store price update and showing the
     * online price; otherwise the price is forwarded only when a callback is set.
     */
    private class InstoreProductPriceTask extends com.android.sears.InstoreLeasingPriceTask {
        private final Boolean isNormalSearch;

        InstoreProductPriceTask(boolean isLocalAd, String partnumber, boolean leasingenabled, String storeId, Boolean isNormalSearch) {
            super(context, isLocalAd, Collections.singletonList(partnumber), leasingenabled, storeId);
            this.isNormalSearch = isNormalSearch;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(SALResponseModel response) {
            if (response != null && response.getResponseCode() == 200) {
                try {
                    instorePrice = (LeasingOnlinePriceModal) response;
                    if (isNormalSearch && instorePrice != null) {
                        LeasingOnlinePrice price = instorePrice.getItems().get(0);
                        if (price.getIndicators().getLocalAdPrice()) {
                            inStoreCallBack.onInStorePriceUpdate(instorePrice, type);
                        } else {
                            inStoreCallBack.showOnlinePrice(true);
                        }
                    } else {
                        if (inStoreCallBack != null)
                            inStoreCallBack.onInStorePriceUpdate(instorePrice, type);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Unless the current type is quantity-changed, price comparisons run when pickup info exists
     * and the pickup radio is on screen. isShown also requires every ancestor to be visible and
     * attached. A quantity-changed type is used up here by being reset to empty.
     */
    private void performClickCheck(String partnumber) {
        clickCount = clickCount + 1;
        if (clickCount > 0) {
            if (!type.equalsIgnoreCase(FFM_QTY_CHANGED)) {
                if (pickUpLocationInfo != null && pickUpRadioButton.isShown()) {
                    inStoreCallBack.comparePrices(partnumber);
                    inStoreCallBack.compareLeasingPrices(partnumber);
                }
            } else {
                type = "";
            }
        }
    }

    /**
     * Receives the in-store and leasing price results and the price comparison requests made by
     * this builder.
     */
    public interface IFulfillmentInStoreCallBack {
        void onInStorePriceUpdate(LeasingOnlinePriceModal instrorePrice, String type);

        void onInstoreLeasePriceUpdate(LeasingOnlinePriceModal instorePrice);

        void showOnlinePrice(boolean showOnlinePrice);

        void comparePrices(String partnumber);

        void compareLeasingPrices(String partnumber);
    }

    /**
     * Told which fulfillment was current when the user asks to find a new pickup store.
     */
    public interface IFindStoreCallBack {
        void onFindStoreSelected(String selectedFfm);
    }
}
