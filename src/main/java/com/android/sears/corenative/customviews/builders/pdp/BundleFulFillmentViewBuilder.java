/*
 * Builds and drives the fulfillment section of a bundle product page, with pickup, delivery and
 * shipping rows, each with a radio button, stock text and a date or store line. setFulfillment
 * stores the product detail, trims its arrival methods and attaches listeners, and
 * startfulfillment then checks a default radio. Checking a radio sets fulfillmentType and runs a
 * data check. The check either redraws from cached data or calls onUpdate, which (after a zip-code
 * store lookup for pickup) runs inventoryCheck. That async task saves the response JSON and passes
 * it through setUpFulfillment into chooseFullfillmentMode, which splits it into per-mode caches
 * and draws the selected row. setFulfillment must run before startfulfillment or onUpdate, because
 * both read collectionProductDetail.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.ZipCodeDialogFragment;
import com.android.sears.corenative.fragment.pdp.FulfillmentProductAvailability;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.pdp.BundleFulfillment.BundleItemInventoryCheck;
import com.android.sears.corenative.modals.pdp.BundleGroup;
import com.android.sears.corenative.modals.pdp.BundleGroupList;
import com.android.sears.corenative.modals.pdp.BundleGroupProduct;
import com.android.sears.corenative.modals.pdp.BundleGroupProductList;
import com.android.sears.corenative.modals.pdp.BundleProduct;
import com.android.sears.corenative.modals.pdp.CollectionProductDetail;
import com.android.sears.corenative.modals.pdp.storeFinder.Store;
import com.android.sears.corenative.tasks.sal.pdp.BundleInventoryCheckTask;
import com.android.sears.corenative.tasks.sal.store.StoreLocationByZipCodeTask;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance owns one inflated fulfillment layout plus the inventory caches that back it.
 * Outside code reads the selected lists and out-of-stock views through the getters.
 */
public class BundleFulFillmentViewBuilder {
    /**
     * Latest parsed inventory response, or null until the first one parses. The data checks and
     * updateFulfillmentView redraw from it without a new network call.
     */
    public JSONObject inventoryCheck = null;
    /**
     * Holds one stores array per item that has one, refilled by setPickupStores. An index matches
     * an item index only while every earlier item also supplied an array.
     */
    public ArrayList<JSONArray> stores = new ArrayList<>();
    private CollectionProductDetail collectionProductDetail;
    private TextView pickUpTitleView, availableView, storeNameView, storeDetailsView, findNewStoreView, pipeView, unavailableView, deliveryTitile;
    private TextView delAvailableView, stockView, shippingtitleView, shipTitle;
    private RadioButton pickUpRadioButton, deliveryRadioButton, shippingRadioButton;
    private View deliveryView, shippingView, pickUpView;
    /**
     * Indexed like the response items and rebuilt on each response; shipInfoMap holds the same
     * objects keyed by partNumber for the availability walk.
     */
    public ArrayList<JSONObject> shipInfo = new ArrayList<>();
    public HashMap<String, JSONObject> shipInfoMap = new HashMap<>();
    /**
     * Each entry also carries its item's partNumber, which setDeliveryInfo copies into the
     * delivery object.
     */
    public final ArrayList<JSONObject> deliveryInfo = new ArrayList<>();
    public HashMap<String, JSONObject> deliveryInfoMap = new HashMap<>();
    /**
     * ArrayList keys hash and compare by content. A lookup with the current pickup, ship or
     * delivery list therefore finds the partNumbers list stored when that list was last drawn.
     */
    public HashMap<ArrayList<Store>,ArrayList<String>> fulfillmentMap = new HashMap<>();
    public HashMap<ArrayList<JSONObject>,ArrayList<String>> shipFulfillmentMap = new HashMap<>();
    public HashMap<ArrayList<JSONObject>,ArrayList<String>> deliveryFulfillmentMap = new HashMap<>();
    /**
     * updateFulfillmentView redraws only when this map has an entry for the current
     * fulfillmentType.
     */
    public HashMap<String, BundleItemInventoryCheck> fulfillmentResponseMap = new HashMap<>();
    /**
     * partNumbers is whatever updateFulfillmentView last received and may be null before that. The
     * data checks compare it with the cached value to decide between a plain redraw and a rebuild.
     * The two required lists gain one part number per item in chooseFullfillmentMode.
     */
    private ArrayList<String> partNumbers, deliveryRequiredPartNums = new ArrayList<>(), shipRequiredPartNums = new ArrayList<>();
    /**
     * pickUpLocationInfoList holds the first store per item from the last pickup render;
     * goToStoreDetails and the pickup radio listener read it.
     */
    private ArrayList<Store> pickUpLocationInfoList, selectedFulfillment = new ArrayList<>();
    private ArrayList<JSONObject> deliverySelectedFulfillment = new ArrayList<>(), shipSelectedFulfillment = new ArrayList<>();
    /**
     * Raised once per bundle group product in setFulfillment and never reset, so repeated calls
     * keep adding to it.
     */
    Integer count = 0;
    private BundleItemInventoryCheck itemInventoryCheckResponse;
    /**
     * These constants are compared case-insensitively against fulfillmentType and the arrival
     * methods in most places. List contains and remove in setFulfillment and
     * setDefaultRadioChecked match them exactly, case included.
     */
    public static final String STORE_PICKUP = "Pickup";
    public static final String DELIVERY = "Delivery";
    public static final String SHIP = "Ship";
    private View storePickup;
    private String fulfillmentType, zipCode;
    private LocationViewBuilder locationViewBuilder;
    private BaseActivity context;
    private View fulfillmentView;
    private ProductDetailFragment productDetailFragment;
    BundlePDPViewBuilder bundlePDPViewBuilder;
    private TextView shippingStockView, mShippingOutOfStockView;
    private TextView mDeliveryOutOfStockView;
    public TextView getUnavailableView() {
        return unavailableView;
    }
    /**
     * The layout is inflated with no parent and stays GONE until setUpFulfillment, or the
     * no-methods branch of setDefaultRadioChecked, shows it. Callers attach it through
     * getFulfillmentView.
     */
    public BundleFulFillmentViewBuilder(BaseActivity context, ProductDetailFragment productDetailFragment,BundlePDPViewBuilder bundlePDPViewBuilder) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        fulfillmentView = inflater.inflate(R.layout.bundle_pdp_fulfillment, null);
        fulfillmentView.setVisibility(View.GONE);
        this.productDetailFragment = productDetailFragment;
        this.bundlePDPViewBuilder = bundlePDPViewBuilder;
        init();
    }

    /**
     * Each of these three setters keeps the given list object itself. After setup the selected
     * list is the live cache list, so the next response refill changes it too.
     */
    public void setSelectedFulfillment(ArrayList<Store> selectedFulfillment) {
        this.selectedFulfillment = selectedFulfillment;
    }

    public void setDeliverySelectedFulfillment(ArrayList<JSONObject> deliverySelectedFulfillment) {
        this.deliverySelectedFulfillment = deliverySelectedFulfillment;
    }

    public void setShipSelectedFulfillment(ArrayList<JSONObject> shipSelectedFulfillment) {
        this.shipSelectedFulfillment = shipSelectedFulfillment;
    }

    /**
     * Every child view is looked up once here. shipTitle and shippingtitleView use the same id and
     * so point at one TextView, whose "Shipping" text setDefaultRadioChecked can replace.
     */
    private void init() {
        pickUpView = fulfillmentView.findViewById(R.id.storePickup);
        deliveryView = fulfillmentView.findViewById(R.id.delivery);
        shippingView = fulfillmentView.findViewById(R.id.shipping);

        pickUpRadioButton = pickUpView.findViewById(R.id.pickup_radio);
        deliveryRadioButton = deliveryView.findViewById(R.id.delivery_radio);
        shippingRadioButton = shippingView.findViewById(R.id.radio_btn);

        pickUpTitleView = pickUpView.findViewById(R.id.pickup_title);

        availableView = pickUpView.findViewById(R.id.pickup_availability);
        storeNameView = pickUpView.findViewById(R.id.pickup_storeName);
        storeDetailsView = pickUpView.findViewById(R.id.pickup_storeDetails);
        findNewStoreView = pickUpView.findViewById(R.id.pickup_findNewStore);
        pipeView = pickUpView.findViewById(R.id.pickup_pipe);
        unavailableView = pickUpView.findViewById(R.id.pickup_unavailable);

        stockView = deliveryView.findViewById(R.id.delivery_stock);
        deliveryTitile = deliveryView.findViewById(R.id.delivery_title);
        shipTitle = shippingView.findViewById(R.id.shipping_title);
        delAvailableView = deliveryView.findViewById(R.id.delivery_availability);

        shippingtitleView = shippingView.findViewById(R.id.shipping_title);
        shippingtitleView.setText("Shipping");
        shippingStockView = shippingView.findViewById(R.id.shipping_stock);
    }

    /**
     * Requires fulfillmentType and collectionProductDetail to be set. The brand starts from the
     * app store-name constant and is replaced by soldBy only when soldBy equals one of the two
     * brand literals, ignoring case. The five-slot storeNumber array is always passed; slots
     * beyond the stores found stay null.
     */
    public void onUpdate() {
        String zipCode = Util.getZipCode(context);
        final String[] storeNumber = new String[5];
        String brand = AndroidConstants.STORE_NAME.equalsIgnoreCase("brivatia")?"Brivatia":"Sears";
        String brandName = collectionProductDetail.getSoldBy();
        if("Sears".equalsIgnoreCase(brandName)||"Brivatia".equalsIgnoreCase(brandName))
            brand = brandName;
        // Pickup needs nearby store numbers before inventory can be checked, so the inventory call
        // is chained after the async store lookup. Delivery and ship call it at once with an
        // all-null array.
        if(fulfillmentType.equalsIgnoreCase(STORE_PICKUP)){
           new StoreLocationByZipCodeTask(context){
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }
                @Override
                protected void onPostExecute(List<StoreLocationModel> storeList) {
                    super.onPostExecute(storeList);
                    // An empty or null store list skips the inventory call, so the row keeps what
                    // it showed before.
                    if(storeList!= null && storeList.size() > 0){
                        // take at most the first five stores
                        for(int i = 0; i < Math.min(storeList.size(), 5); i++ ){
                            storeNumber[i] = storeList.get(i).getStoreNumber();
                        }
                        inventoryCheck(storeNumber);
                    }
                }

            }.execute(zipCode,brand,context.getString(R.string.caller_store_locator));
        }else{
            inventoryCheck(storeNumber);
        }

        // This runs right away and does not wait for the async results above.
        setSoldBy();
    }

    /**
     * The label and the soldBy value are joined with a space. The movement method lets any link
     * spans in that text respond to taps.
     */
    private void setSoldBy() {
        String soldBy = collectionProductDetail.getSoldBy();
        TextView soldTextView = fulfillmentView.findViewById(R.id.sold_by);
        soldTextView.setText(TextUtils.concat(context.getString(R.string.sold_by)+" ", soldBy));
        soldTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Every row is hidden first, then a row is shown for each arrival method it matches, case
     * ignored. Methods already trimmed by setFulfillment get no row here.
     */
    private void setUpFulfillment(JSONObject jsonObject) {
        fulfillmentView.setVisibility(View.VISIBLE);
        pickUpView.setVisibility(View.GONE);
        deliveryView.setVisibility(View.GONE);
        shippingView.setVisibility(View.GONE);
        // The zip recorded here is the baseline the data checks compare with the current zip; a
        // mismatch sends them back to onUpdate.
        zipCode = Util.getZipCode(context);
        List<String> fulfillmentTypeList = collectionProductDetail.getArrivalMethods();
        for(int i = 0; i< fulfillmentTypeList.size(); i++){
            if(fulfillmentTypeList.get(i).equalsIgnoreCase(STORE_PICKUP)){
                pickUpView.setVisibility(View.VISIBLE);
            }
            if(fulfillmentTypeList.get(i).equalsIgnoreCase(DELIVERY)){
                deliveryView.setVisibility(View.VISIBLE);
            }
            if(fulfillmentTypeList.get(i).equalsIgnoreCase(SHIP)){
                shippingView.setVisibility(View.VISIBLE);
            }
        }
        chooseFullfillmentMode(jsonObject);
    }

    /**
     * Collects each item's stores array into the shared list, which is cleared first so it holds
     * only the latest response's stores. A JSONException ends the loop and keeps whatever was
     * collected so far.
     */
    private void setPickupStores(JSONArray items) {
        stores.clear();
        try {
            for (int i = 0; i < items.length();i++){
                 if (items.getJSONObject(i).getJSONObject("pickupInfo") != null ){
                     JSONObject pickupInfo = items.getJSONObject(i).getJSONObject("pickupInfo");
                     if( pickupInfo.has("stores") && pickupInfo.getJSONArray("stores") != null) {
                         stores.add(pickupInfo.getJSONArray("stores"));
                     }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<JSONArray> getPickupStores(){
        return stores;
    }

    /**
     * Rebuilds the ship caches from the response items. org.json getJSONObject throws on a missing
     * key, so an item without shippingInfo ends the loop through the catch and the later items are
     * left out.
     */
    private void setShipInfo(JSONArray items) {
        shipInfo.clear();
        shipInfoMap.clear();
        try {
            for(int i=0; i< items.length(); i++){
                if (items!= null && items.getJSONObject(i)!= null && items.getJSONObject(i).getJSONObject("shippingInfo") !=  null ){
                    JSONObject shippingInfo = items.getJSONObject(i).getJSONObject("shippingInfo");
                    // The size guard caps the list at one entry per item. The list and map are
                    // cleared first, so they hold only the latest response's data.
                    if(shippingInfo!= null && shipInfo.size() < items.length() ) {
                        // add(i, …) works because every earlier item either added its entry or
                        // threw and ended the loop, so i always equals the list's current size
                        // here.
                        shipInfo.add(i, shippingInfo);
                        shipInfoMap.put(items.getJSONObject(i).getString("partNumber"), shippingInfo);
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<JSONObject> getShipInfo(){
        return shipInfo;
    }

    /**
     * Works like setShipInfo, but also writes partNumber into each delivery object.
     * checkDeliveryAvailable looks items up by partNumber, and the objects must carry it.
     */
    private void setDeliveryInfo(JSONArray items) {
        deliveryInfo.clear();
        deliveryInfoMap.clear();
        try {
            for(int i=0; i< items.length(); i++){
                if (items!= null && items.getJSONObject(i)!= null && items.getJSONObject(i).getJSONObject("deliveryInfo") !=  null ){
                    JSONObject deliveryInfoObj = items.getJSONObject(i).getJSONObject("deliveryInfo");
                    // org.json returns the nested object itself, so this also writes partNumber
                    // into the response held in inventoryCheck.
                    deliveryInfoObj.put("partNumber",items.getJSONObject(i).getString("partNumber"));
                    if(deliveryInfoObj!= null && deliveryInfo.size() < items.length() ) {
                        deliveryInfo.add(i,deliveryInfoObj);
                        deliveryInfoMap.put(items.getJSONObject(i).getString("partNumber"), deliveryInfoObj);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private ArrayList<JSONObject> getDeliveryInfo(){
        return deliveryInfo;
    }

    /**
     * Splits one inventory response into the pickup, delivery and ship caches, then draws only the
     * row named by fulfillmentType. With a null type, only the row visibility from
     * setUpFulfillment remains.
     */
    private void chooseFullfillmentMode(JSONObject fullFillmentResponce) {
        ArrayList<Store> locationInfoList = new ArrayList();
        ArrayList<JSONObject> deliveryInfoList = new ArrayList<>();
        ArrayList<JSONObject> shipInfoList= new ArrayList<>();
        try {
            JSONArray jsonItemList = fullFillmentResponce.getJSONArray("items");
            setPickupStores(jsonItemList);
            setDeliveryInfo(jsonItemList);
            setShipInfo(jsonItemList);
            for(int i=0; i< jsonItemList.length();i++){
                // Each item's first listed store goes into the list the pickup row is built from.
                if((stores != null) && (stores.size() >  i) && (stores.get(i).length() > 0)){
                    // Gson turns each item's first store JSON into a Store. For items A with
                    // stores [s1, s2] and B with [s3], the list becomes [s1, s3].
                    locationInfoList.add(new Gson().fromJson(stores.get(i).getJSONObject(0).toString(), Store.class));
                }
                // deliveryInfo and shipInfo are set at construction, so these tests hold and each
                // item's part number is inserted at position i of both required lists.
                if (deliveryInfo!= null) {
                    deliveryRequiredPartNums.add(i,jsonItemList.getJSONObject(i).getString("partNumber"));
                }
                if (shipInfo!= null){
                    shipRequiredPartNums.add(i,jsonItemList.getJSONObject(i).getString("partNumber"));
                }
            }
            if(fulfillmentType != null && fulfillmentType.equalsIgnoreCase("Pickup")){
                pickUpView.setVisibility(View.VISIBLE);
                setupStorePickUp(locationInfoList);
            }
            if(fulfillmentType != null && fulfillmentType.equalsIgnoreCase("Delivery")){
                deliveryView.setVisibility(View.VISIBLE);
                    setupDelivery();
            }
            if(fulfillmentType != null && fulfillmentType.equalsIgnoreCase("Ship")){
                shippingView.setVisibility(View.VISIBLE);
                    setupShipping();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records which partNumbers the ship cache was drawn for, so shipInventoryDataCheck can later
     * redraw without rebuilding. It then shows the stock state.
     */
    private void setupShipping() {
        shipFulfillmentMap.put(shipInfo,partNumbers);
        setShipSelectedFulfillment(shipInfo);
        if (isShipInStock()) {
            shippingInStock(shippingStockView);
        } else {
            shippingOutOfStock(shippingStockView);
        }
    }

    /**
     * Keeps the label so outside code can reach it through getmShippingOutOfStockView.
     */
    private void shippingOutOfStock(TextView mTextView) {
        mTextView.setText(context.getString(R.string.sold_out));
        mTextView.setVisibility(View.VISIBLE);
        mShippingOutOfStockView = mTextView;
    }

    private void shippingInStock(TextView sReceieveStock) {

        SpannableString text = new SpannableString("In Stock");
        // The green span covers the whole "In Stock" text, indexes 0 through 8.
        text.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.light_green)), 0, text.length(), 0);
        sReceieveStock.setText(text);
        sReceieveStock.setVisibility(View.VISIBLE);
    }



    /**
     * Like setupShipping: records the cache-to-partNumbers pairing, makes the delivery cache the
     * selected list, then draws the stock state.
     */
    private void setupDelivery() {
        deliveryFulfillmentMap.put(deliveryInfo, partNumbers);
        setDeliverySelectedFulfillment(deliveryInfo);
        if(isDeliveryInStock()){
            deliveryInStock(stockView,delAvailableView);
        }else{
            deliveryOutOfStock(stockView);
        }
    }

    /**
     * Shows sold out on the stock label and hides the date line; the label is kept for
     * getmDeliveryOutOfStockView.
     */
    private void deliveryOutOfStock(TextView mDeliveryOutOfStockView) {
        mDeliveryOutOfStockView.setText(context.getString(R.string.sold_out));
        getClickableZipcode();
        delAvailableView.setText(context.getString(R.string.sold_out));
        delAvailableView.setMovementMethod(LinkMovementMethod.getInstance());
        delAvailableView.setVisibility(View.GONE);
        this.mDeliveryOutOfStockView = mDeliveryOutOfStockView;
    }

    /**
     * The first parameter receives the stock label and the second the date line. The date shown is
     * the latest promise date among items, starting from today, since the bundle arrives only when
     * its last item can. Promise dates two and five days out show the five-day date. Dates parse
     * to midnight, so a promise date of today stays below now and today is shown.
     */
    private void deliveryInStock(TextView delAvailableView, TextView earliestDelDate) {
        SpannableString text = new SpannableString("In Stock");
        text.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.light_green)), 0, text.length(), 0);
        delAvailableView.setText(text);
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        Date firstDeliveryDate = new Date();
        Date deliveryDate = new Date();

        for(int i=0; i < deliveryInfo.size(); i++){
            try {
                // A missing promiseDate makes getString throw. The catch leaves deliveryDate at
                // the value from the previous item, or at now for the first item.
                if(deliveryInfo.get(i).getString("promiseDate") != null){
                    deliveryDate = sdf.parse(deliveryInfo.get(i).getString("promiseDate"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if(deliveryDate.after(firstDeliveryDate)){
                firstDeliveryDate = deliveryDate;
            }
        }

        String deliveryEstimatedDate = sdf.format(firstDeliveryDate);
        SpannableString zipCodeStyle = getClickableZipcode();
        if(deliveryEstimatedDate != null) {
            // The zip span is clickable, and the movement method makes that tap reach its
            // ClickableSpan.
            earliestDelDate.setText(TextUtils.concat("Earliest Delivery Date for ",zipCodeStyle," : "+deliveryEstimatedDate));
            earliestDelDate.setMovementMethod(LinkMovementMethod.getInstance());
        }else{
            earliestDelDate.setText(TextUtils.concat("No Delivery date available for ",zipCodeStyle));
        }
        earliestDelDate.setVisibility(View.VISIBLE);
    }

    public void setLocationViewBuilder(LocationViewBuilder locationViewBuilder) {
        this.locationViewBuilder = locationViewBuilder;
    }

    private ArrayList<Store> getSelectedInventory(ArrayList<Store> locationInfoList) {
        ArrayList<Store> parseInventory = new ArrayList<>();

        return parseInventory;
    }

    /**
     * Caches the location list, pairs it with the current partNumbers for inventoryDataCheck, and
     * makes it the selected pickup list before drawing.
     */
    private void setupStorePickUp(ArrayList<Store> locationInfoList) {
        this.pickUpLocationInfoList = locationInfoList;
        fulfillmentMap.put(locationInfoList, partNumbers);
        setSelectedFulfillment(locationInfoList);
        final String FREE_PORTION_TEXT = "Store Pickup - FREE Pickup";
        SpannableString text = new SpannableString(FREE_PORTION_TEXT);
        // Index 14 is the space before "FREE", so the color covers " FREE Pickup".
        text.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.free_mode)), 14, text.length(), 0);
        pickUpTitleView.setText(text);
        if(isInStock(locationInfoList)){
            unavailableView.setVisibility(View.GONE);
            storeDetailsView.setVisibility(View.VISIBLE);
            findNewStoreView.setVisibility(View.VISIBLE);
            pipeView.setVisibility(View.VISIBLE);
            storePickUpInStock(locationInfoList, availableView, storeNameView);

        }else{
            availableView.setVisibility(View.GONE);
            storeNameView.setVisibility(View.GONE);
            storeDetailsView.setVisibility(View.GONE);
            findNewStoreView.setVisibility(View.GONE);
            storePickUpOutOfStock(unavailableView );
        }
    }

    /**
     * Returns to onUpdate for a new fetch when nothing is cached, the delivery list is empty, or
     * the zip changed since the last render. Otherwise it compares the part numbers the cache was
     * drawn for with the current ones. Equal means a plain redraw; different, for example after a
     * bundle option changes, means a rebuild from the stored response with no network call.
     */
    private void deliveryInventoryDataCheck(String fulfillmentType) {
        if (zipCode == null){
            zipCode = Util.getZipCode(context);
        }
        if((deliveryFulfillmentMap == null) || (deliveryFulfillmentMap!= null &&( deliveryFulfillmentMap.size() <= 0))|| (deliveryInfo == null) || (deliveryInfo != null && (deliveryInfo.size()<=0)) || !(zipCode.equalsIgnoreCase(Util.getZipCode(context)))) {
            onUpdate();
            return;
        }
        // The key is the same live deliveryInfo list that setupDelivery stored.
        ArrayList<String> itemparts = deliveryFulfillmentMap.get(deliveryInfo);
        if(itemparts != null && itemparts.equals(partNumbers))
        {
            if(fulfillmentType.equalsIgnoreCase(DELIVERY)){
                setupDelivery();
            }
        }else{
            chooseFullfillmentMode(inventoryCheck);
        }
    }

    /**
     * The pickup version of the check. A null location list, meaning pickup was never drawn, leads
     * to onUpdate. It relies on zipCode having been recorded by setUpFulfillment.
     */
    private void inventoryDataCheck(String fulfillmentType, ArrayList<Store> locationInfoList ) {
        if((fulfillmentMap == null) || (locationInfoList == null) ||(!zipCode.equalsIgnoreCase(Util.getZipCode(context)))) {
            onUpdate();
            return;
        }
        ArrayList<String> itemparts = fulfillmentMap.get(locationInfoList);
        if (itemparts.equals(partNumbers)) {
            if (fulfillmentType.equalsIgnoreCase(STORE_PICKUP)) {
                setupStorePickUp(locationInfoList);
            }
        } else {
            chooseFullfillmentMode(inventoryCheck);
        }
    }

    /**
     * The ship version of the check, with the same three fallback conditions as the delivery one.
     */
    private void shipInventoryDataCheck(String fulfillmentType) {
        if (zipCode == null){
            zipCode = Util.getZipCode(context);
        }
        if((shipFulfillmentMap == null || shipFulfillmentMap.size()<=0) || (shipInfo == null || shipInfo.size()<=0) || !(zipCode.equalsIgnoreCase(Util.getZipCode(context)))) {
            onUpdate();
            return;
        }
        ArrayList<String> itemparts = shipFulfillmentMap.get(shipInfo);
        if (itemparts != null && itemparts.equals(partNumbers)) {
            setupShipping();
        } else {
            chooseFullfillmentMode(inventoryCheck);
        }
    }

    /**
     * Checking a radio records its mode and runs that mode's data check. Unchecking pickup resets
     * its row to a "Select Location" prompt. Unchecking delivery swaps the date line back for the
     * stock label; unchecking ship changes nothing.
     */
    private void onCheckedChangeListner() {
        pickUpRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    fulfillmentType = STORE_PICKUP;
                    inventoryDataCheck(fulfillmentType,pickUpLocationInfoList);
                } else {
                    storeNameView.setText("Select Location");
                    availableView.setVisibility(View.GONE);
                    storeNameView.setVisibility(View.VISIBLE);
                    storeDetailsView.setVisibility(View.GONE);
                    findNewStoreView.setVisibility(View.GONE);
                    pipeView.setVisibility(View.GONE);
                    unavailableView.setVisibility(View.GONE);
                }
            }
        });

        deliveryRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        fulfillmentType = DELIVERY;
                        deliveryInventoryDataCheck(fulfillmentType);
                    } else {
                        stockView.setVisibility(View.VISIBLE);
                        delAvailableView.setVisibility(View.GONE);
                    }
                }

        });

        shippingRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    fulfillmentType = SHIP;
                    shipInventoryDataCheck(fulfillmentType);
                }
            }
        });
    }

    /**
     * The three radios sit in separate rows and are not grouped, so each click sets the other two
     * off by hand. setChecked only fires the change listeners when the state really flips, so
     * tapping an already checked radio does not reload anything.
     */
    private void setClickListeners() {
        pickUpRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliveryRadioButton.setChecked(false);
                shippingRadioButton.setChecked(false);
                pickUpRadioButton.setChecked(true);
            }
        });

        deliveryRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickUpRadioButton.setChecked(false);
                deliveryRadioButton.setChecked(true);
                shippingRadioButton.setChecked(false);
            }
        });

        shippingRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickUpRadioButton.setChecked(false);
                shippingRadioButton.setChecked(true);
                deliveryRadioButton.setChecked(false);
            }
        });

        pickUpView.findViewById(R.id.pickup_storeDetails).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                goToStoreDetails();
            }
        });

        // Opens the availability screen in bundle mode for the current type and hides the product
        // detail fragment under it. commitAllowingStateLoss lets the commit go through even after
        // the activity state is saved.
        pickUpView.findViewById(R.id.pickup_findNewStore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FulfillmentProductAvailability fragment = new FulfillmentProductAvailability();
                Bundle bundleData = new Bundle();
                bundleData.putBoolean("isBundle",true);
                fragment.setArguments(bundleData);
                fragment.setCollectionProductDetail(collectionProductDetail);
                fragment.setFulfillmentType(fulfillmentType);
                FragmentManager fragmentManager = context.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.container_fragment,fragment,FragmentsTags.PRODUCT_AVAILABILITY);
                Fragment lastPdpFragment = fragmentManager.findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
                if(lastPdpFragment != null) {
                    fragmentTransaction.hide(lastPdpFragment);
                }
                fragmentTransaction.addToBackStack(FragmentsTags.PRODUCT_AVAILABILITY);
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
    }

    /**
     * Needs a non-empty pickUpLocationInfoList and takes its first store. State "ST", city "Town"
     * and store name "Main" give "ST/Town/Main.html", which is formatted into the store-detail URL
     * resource.
     */
    private void goToStoreDetails() {
        String url = pickUpLocationInfoList.get(0).getStoreAddress().getState() + "/" + pickUpLocationInfoList.get(0).getStoreAddress().getCity() + "/" + pickUpLocationInfoList.get(0).getStoreName() + ".html";
        context.loadWebView(RoutingConstants.API_INDEX + String.format(context.getResources().getString(R.string.STORE_DETAIL_URL), url));
    }

    /**
     * Priority is pickup, then delivery, then ship, matched exactly. setFulfillment has already
     * removed "Pickup", and removed "Delivery" when "Ship" is present. For example, ["Pickup",
     * "Delivery", "Ship"] becomes ["Ship"] and checks shipping. Checking a radio fires its
     * listener, which starts the first data check.
     */
    private void setDefaultRadioChecked(List<String> arrivalMethods) {
        pickUpRadioButton.setChecked(false);
        deliveryRadioButton.setChecked(false);
        pickUpRadioButton.setChecked(false);

        if(arrivalMethods != null && arrivalMethods.size()>0) {
            if(! arrivalMethods.contains(STORE_PICKUP)){
                pickUpRadioButton.setVisibility(View.GONE);
            }
            if (arrivalMethods.contains(STORE_PICKUP)) {
                pickUpRadioButton.setChecked(true);
            } else if (arrivalMethods.contains(DELIVERY)) {
                deliveryRadioButton.setChecked(true);
            } else if (arrivalMethods.contains(SHIP)) {
                shippingRadioButton.setChecked(true);
            }
        }else{                                                      //No Arrival methods are available for the Bundle item
            // With no methods at all, the section still shows a disabled shipping row titled as
            // unavailable, plus the sold-by line.
            fulfillmentView.setVisibility(View.VISIBLE);
            pickUpView.setVisibility(View.GONE);
            deliveryView.setVisibility(View.GONE);
            shippingView.setVisibility(View.VISIBLE);
            shippingRadioButton.setVisibility(View.VISIBLE);
            shippingRadioButton.setEnabled(false);
            shipTitle.setText(R.string.ship_none_available);
            setSoldBy();
        }
    }

     /**
      * Makes the whole current zip one clickable span. A tap opens the zip dialog, wired to report
      * store changes to the detail fragment and zip changes to the bundle builder. An empty zip
      * gives a zero-length span.
      */
     private SpannableString getClickableZipcode(){
        String zipCodeStr = Util.getZipCode(context);
        SpannableString zipCode = new SpannableString(zipCodeStr);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    ZipCodeDialogFragment zipCodeDialogFragment = ZipCodeDialogFragment.newInstance(Util.getZipCode(context), productDetailFragment);
                    zipCodeDialogFragment.setStoreChangeListener(productDetailFragment);
                    zipCodeDialogFragment.setZipCodeChangeListener(bundlePDPViewBuilder);
                    zipCodeDialogFragment.show(productDetailFragment.getFragmentManager(), "zipCode");
                }
            };
            zipCode.setSpan(clickableSpan, 0, zipCode.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return zipCode;
    }

    private void openZipCodeDialog() {
        locationViewBuilder.openZipCodeDialog();
    }

    /**
     * Hides the separator and shows sold out in the unavailable label.
     */
    private void storePickUpOutOfStock(TextView unavailable){
        getClickableZipcode();
        pipeView.setVisibility(View.GONE);
        unavailable.setText(context.getString(R.string.sold_out));
        unavailable.setVisibility(View.VISIBLE);
        unavailable.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Takes the lowest quantity across stores, capped at a starting value of 100, and the latest
     * promise date. A date after now gives "Available on …". Failing that, five or fewer gives
     * "Only N Left In Stock", and anything more gives "Pick Up Today". Quantities 3 and 8 with no
     * future date show "Only 3 Left In Stock". The store line uses the first store's city and
     * name.
     */
    private void storePickUpInStock(ArrayList<Store> locationInfoList , TextView available , TextView storeName) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        Date pickUpDate = new Date();
        Date dateTwo = new Date();
        int inStock = 100;

        for (int i = 0; i < locationInfoList.size(); i++) {
            if(locationInfoList.get(i).getAvailableQuantity() < inStock) {
                inStock = locationInfoList.get(i).getAvailableQuantity();
            }
            try{
                if(locationInfoList.get(i).getPromiseDate() != null) {
                    dateTwo = sdf.parse(locationInfoList.get(i).getPromiseDate());
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (dateTwo.after(pickUpDate)){
                pickUpDate = dateTwo;
            }
        }
        String pickUpDateStr = pickUpDate.after(new Date()) ? sdf.format(pickUpDate) : null;
       String availableAt = pickUpDateStr != null && !"null".equalsIgnoreCase(pickUpDateStr)?"Available on "+pickUpDateStr:
                               inStock <= 5 ? "Only " + (inStock) + " Left In Stock" : "Pick Up Today";
        available.setText(availableAt);
        available.setVisibility(View.VISIBLE);
        storeName.setText(Util.makeFirstLetterToUpperCase("Sears - " + locationInfoList.get(0).getStoreAddress().getCity() + " - " + locationInfoList.get(0).getStoreName()));
        storeName.setVisibility(View.VISIBLE);
    }

    /**
     * Saves the new part numbers and redraws from the stored response only when a response entry
     * exists for the current type.
     */
    public void updateFulfillmentView(ArrayList<String> partNumbers) {
        this.partNumbers = partNumbers;
        if(fulfillmentType != null && fulfillmentResponseMap.get(fulfillmentType)!= null) {
            chooseFullfillmentMode(inventoryCheck);
        }
    }

    /**
     * True only for a non-empty list where every store has quantity above zero. [2, 0] returns
     * false at the second store, and an empty list returns false.
     */
    private boolean isInStock(ArrayList<Store> locationInfoList) {
        boolean isInStock = false;
        for(int i = 0; i< locationInfoList.size();i++){
            if(locationInfoList.get(i).getAvailableQuantity() > 0){
                isInStock = true;
            }else{
                return false;
            }
        }
        return isInStock;
    }

    private boolean isShipInStock() {
        return checkShipAvailable();
    }

    private boolean isDeliveryInStock() {
        return checkDeliveryAvailable();
    }

    /**
     * Every included product in every required group must have a delivery entry whose "available"
     * is "true". The first one that fails returns false, and with no included required products
     * the result is false. Non-required groups are skipped.
     */
    private boolean checkDeliveryAvailable() {
        boolean isAvailable = false;
        for (int i = 0; i < collectionProductDetail.getBundleGroupProductList().size(); i++) {
            BundleGroup bundleGroup = collectionProductDetail.getBundleGroupProductList().get(i);
            if(bundleGroup.getGroupType().equalsIgnoreCase("required"))
            try {
                for (int j = 0; j < bundleGroup.getBundleGroupProducts().size(); j++) {
                    List<BundleGroupProduct> bundleGroupProducts = bundleGroup.getBundleGroupProducts().get(j).getBundleGroupProduct();
                    for (BundleGroupProduct bundleGroupProduct : bundleGroupProducts) {
                        if (bundleGroupProduct.isIncluded()) {
                            JSONObject deliveryInfoObject = deliveryInfoMap.get(bundleGroupProduct.getItemPartNum());
                            if (deliveryInfoObject != null && deliveryInfoObject.getString("available").equalsIgnoreCase("true")) {
                               isAvailable = true;
                            } else {
                                // Only required groups reach this line, so the result is false.
                                isAvailable = ((!bundleGroup.getGroupType().equalsIgnoreCase("required")));
                                return isAvailable;
                             }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return isAvailable;
    }

    /**
     * Applies the same required-group rule as checkDeliveryAvailable, but against shipInfoMap.
     */
    private boolean checkShipAvailable() {
        boolean isAvailable = false;
        for (int i = 0; i < collectionProductDetail.getBundleGroupProductList().size(); i++) {
            BundleGroup bundleGroup = collectionProductDetail.getBundleGroupProductList().get(i);
            if(bundleGroup.getGroupType().equalsIgnoreCase("required"))
            try {
                for (int j = 0; j < bundleGroup.getBundleGroupProducts().size(); j++) {
                    List<BundleGroupProduct> bundleGroupProducts = bundleGroup.getBundleGroupProducts().get(j).getBundleGroupProduct();
                    for (BundleGroupProduct bundleGroupProduct : bundleGroupProducts) {
                        if (bundleGroupProduct.isIncluded()) {
                            JSONObject shipInfoObject = shipInfoMap.get(bundleGroupProduct.getItemPartNum());
                            if (shipInfoObject != null && shipInfoObject.getString("available").equalsIgnoreCase("true")) {
                              isAvailable = true;
                            } else {
                                isAvailable = ((!bundleGroup.getGroupType().equalsIgnoreCase("required")));
                                return isAvailable;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return isAvailable;
    }

    /**
     * Shows the progress bar while the task runs and hides it on return. A null response leaves
     * the section as it was.
     */
    public void inventoryCheck(final String[] storeNumber) {
        BundleInventoryCheckTask sDrillCheckInventoryStatusTask = new BundleInventoryCheckTask(collectionProductDetail, context,fulfillmentType, storeNumber) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                BundleFulFillmentViewBuilder.this.context.showProgressBar();
            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                BundleFulFillmentViewBuilder.this.context.hideProgressBar();
                if (salResponseModel != null && salResponseModel.getResponseString() != null) {
                    try {
                        // The field is set before the items check, so a response without "items"
                        // is still passed on and fails inside chooseFullfillmentMode's own catch.
                        // If the string itself does not parse, the previous response stays and is
                        // drawn again.
                        inventoryCheck = new JSONObject(salResponseModel.getResponseString());
                        new JSONObject(salResponseModel.getResponseString()).getJSONArray("items");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (inventoryCheck != null) {
                    setUpFulfillment(inventoryCheck);
                   }
                }
            }
        };
        sDrillCheckInventoryStatusTask.execute();
    }

    /**
     * Must run before startfulfillment. The product count runs only when pickup is offered and
     * there is more than one bundle group. As an example, two products, each with one group
     * holding two product lists of three, add 12.
     */
    public void setFulfillment(CollectionProductDetail collectionProductDetail) {
        this.collectionProductDetail = collectionProductDetail;
        if (collectionProductDetail.getArrivalMethods().contains(STORE_PICKUP) && this.collectionProductDetail.getBundleGroupProductList().size()>1) {
        ArrayList<BundleProduct> bundleProducts = this.collectionProductDetail.getBundleProducts();
            for (int i = 0; i < bundleProducts.size(); i++) {                       //looping bundleProducts
                List<BundleGroupList> bundleGroupLists = bundleProducts.get(i).getBundleGroups();
                for (int j = 0; j < bundleGroupLists.size(); j++) {                 //looping bundle group lists to get bundle groups
                    ArrayList<BundleGroup> bundleGroups = bundleGroupLists.get(j).getBundleGroup();
                    for (int k = 0; k < bundleGroups.size(); k++) {
                        List<BundleGroupProductList> bundleGroupProducts = bundleGroups.get(k).getBundleGroupProducts();
                        for (int l = 0; l < bundleGroupProducts.size(); l++) {
                            ArrayList<BundleGroupProduct> bundleGroupProduct = bundleGroupProducts.get(l).getBundleGroupProduct();
                            for (int m = 0; m < bundleGroupProduct.size(); m++) {
                                count = count+1;
                            }
                        }
                    }
                }
            }
        }
        // The arrival list is edited in place and written back. An exact "Pickup" is dropped, and
        // "Delivery" is dropped when "Ship" is also present.
        List<String> arrivalMethods = this.collectionProductDetail.getArrivalMethods();
        if(arrivalMethods.contains(STORE_PICKUP)){
            arrivalMethods.remove(STORE_PICKUP);
        }
        if(arrivalMethods.contains(SHIP) && arrivalMethods.contains(DELIVERY)){
            arrivalMethods.remove(DELIVERY);
        }
        this.collectionProductDetail.setArrivalMethods(arrivalMethods);
        // Each call attaches new listeners, which replace any earlier ones on the same views.
        onCheckedChangeListner();
        setClickListeners();
    }

    public View getFulfillmentView() {
        return fulfillmentView;
    }

    public String getFulfillmentType() {
        return fulfillmentType;
    }

    public void setFulfillmentType(String fulfillmentType) {
        this.fulfillmentType = fulfillmentType;
    }

    /**
     * After a pickup render this is the same list as pickUpLocationInfoList.
     */
    public ArrayList<Store> getSelectedFulfillment() {
        return selectedFulfillment;
    }

    public ArrayList<JSONObject> getDeliverySelectedFulfillment() {
        return deliverySelectedFulfillment;
    }

    public ArrayList<JSONObject> getShipSelectedFulfillment() {
        return shipSelectedFulfillment;
    }

    public TextView getmDeliveryOutOfStockView() {
        return mDeliveryOutOfStockView;
    }

    public TextView getmShippingOutOfStockView() {
        return mShippingOutOfStockView;
    }

    /**
     * Picks a default only while no radio is checked, so later calls do not start another fetch.
     */
    public void startfulfillment() {
        if(!pickUpRadioButton.isChecked() && !deliveryRadioButton.isChecked() && !shippingRadioButton.isChecked()){
            setDefaultRadioChecked(collectionProductDetail.getArrivalMethods());
        }
    }
}
