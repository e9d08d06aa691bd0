/*
 * Builds and drives the product page's cross-sell block: init inflates a layout holding a vertical
 * RecyclerView and an add-to-cart bar, and setCrossSellView fills it with the filtered cross-sell
 * items, with the main product placed first at index 0. The CrossSellAdapter calls back into this
 * class: clicks on other rows open a product screen, selection counts drive the button label, and
 * selections or quantity changes start an InventoryCheck task. Its JSON reply flows through
 * setupFulfillment into setupDelivery or setupShipping, each ending in setOutOfStockStatus, which
 * stores the chosen fulfillment on the row and refreshes the adapter. Pressing the button gathers
 * the checked rows and hands them to the IATCCallBack. Tracking calls read the product held by
 * PdpViewBuilder.getInstance(), so that builder must exist first.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.adapters.pdp.CrossSellAdapter;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.modals.pdp.CrossSellProduct;
import com.android.sears.corenative.modals.pdp.FulfillmentDetails;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.tasks.sal.pdp.InventoryCheckTask;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.uistyle.SimpleDividerItemDecoration;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CrossSellViewBuilder implements CrossSellAdapter.ItemSelectListener,
        View.OnClickListener {
    final String TAG = "CrossSellViewBuilder";
    /**
     * Static handle on the most recently constructed builder; each constructor call overwrites it,
     * and getInstance returns null until the first one runs.
     */
    private static CrossSellViewBuilder crossSellViewBuilder;
    private RecyclerView recyclerView = null;
    private View crossSellView;
    private Button btnAddToCart;
    private LinearLayout llAddToCart;
    private BaseActivity context;
    private List<CrossSellProduct> crossSellProductList = new ArrayList<>();
    private CrossSellAdapter crossSellAdapter = null;
    /**
     * Invoked without a null check when the button is pressed with a selection, so it must be set
     * before the user can add items.
     */
    private IATCCallBack crossSellAddToCartListener;
    /**
     * Last selection count reported by the adapter through onItemSelected.
     */
    private int mCount;

    public interface IATCCallBack {
        void onCrossSellAddToCart(List<CrossSellProduct> crossSellProductList);
    }

    public int getmCount() {
        return mCount;
    }

    public void setAddToCartCallback(IATCCallBack callback) {
        this.crossSellAddToCartListener = callback;
    }

    /**
     * Registers this object as the shared instance and inflates the view at once, so
     * getCrossSellView is usable before any product data is set.
     */
    public CrossSellViewBuilder(BaseActivity context) {
        this.context = context;
        crossSellViewBuilder = this;
        mCount = 0;
        init();
    }

    public static CrossSellViewBuilder getInstance() {
        return crossSellViewBuilder;
    }

    View getCrossSellView() {
        return crossSellView;
    }

    /**
     * Turns the main product into a row with quantity "1", filters the cross-sell list and wires
     * an adapter, or removes the block from the product page when nothing is left. The list
     * returned by getCrossSellProductList is changed in place and kept, so later position lookups
     * match the adapter's rows.
     */
    void setCrossSellView(SofthardProductdetail productdetail) {

        CrossSellProduct baseItem = new CrossSellProduct();
        baseItem.setProductId(productdetail.getPartNum());
        baseItem.setMainImageUrl(productdetail.getMainImageURL());
        baseItem.setRating(productdetail.getRating());
        baseItem.setNumReview(productdetail.getNumReview());
        baseItem.setQty("1");
        baseItem.setShortDescription(productdetail.getShortDescription());
        baseItem.setDescriptionName(productdetail.getDescriptionName());
        baseItem.setLongDescription(productdetail.getLongDescription());
        baseItem.setPrice(productdetail.getPrice());
        baseItem.setArrivalMethods(productdetail.getArrivalMethods());

        crossSellProductList = productdetail.getCrossSellProductList();
        // The index only advances when a row is kept, because remove(i) shifts the next row into
        // slot i. Example: [A with ship methods, B with none, C pickup] keeps A at i=0 and removes
        // B at i=1; C then slides to i=1 and is removed, leaving [A].
        int i = 0;
        while (crossSellProductList.size() > i) {
            // Rows with no arrival methods, or for which Util.isArrivalPickup returns true, are
            // dropped.
            if (!crossSellProductList.get(i).getArrivalMethods().isEmpty()
                    && !Util.isArrivalPickup(crossSellProductList.get(i).getArrivalMethods())) {
                i++;
            } else {
                crossSellProductList.remove(i);
            }
        }
        if (crossSellProductList != null && !crossSellProductList.isEmpty()) {
            // The main product goes first, which is why onItemClicked skips position 0 and
            // setCurrentItemFfm writes to index 0.
            crossSellProductList.add(0, baseItem);
            if (crossSellProductList.size() >= 2) {
                crossSellAdapter = new CrossSellAdapter(crossSellProductList, context);
                recyclerView.setAdapter(crossSellAdapter);
                recyclerView.setNestedScrollingEnabled(true);
                crossSellAdapter.setOnItemSelectListener(this);
            } else {
                PdpViewBuilder.getInstance().removeFromPdpView(crossSellView);
            }
        } else {
            PdpViewBuilder.getInstance().removeFromPdpView(crossSellView);
        }

    }

    /**
     * Inflates without a parent; the view is handed out through getCrossSellView and removed via
     * PdpViewBuilder. Layout manager and dividers are set once here, while the adapter is attached
     * later in setCrossSellView.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        crossSellView = inflater.inflate(R.layout.pdp_cross_sell, null);
        recyclerView = (RecyclerView) crossSellView.findViewById(R.id.recyclerView);
        btnAddToCart = (Button) crossSellView.findViewById(R.id.btn_add_to_cart);
        btnAddToCart.setOnClickListener(this);
        llAddToCart = (LinearLayout) crossSellView.findViewById(R.id.ll_add_to_cart);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        SimpleDividerItemDecoration itemDecoration = new SimpleDividerItemDecoration(context);
        recyclerView.addItemDecoration(itemDecoration);

    }

    /**
     * Position 0 is the main product already on screen, so only other rows open a product screen;
     * any exception from the lookup or navigation is printed and swallowed.
     */
    @Override
    public void onItemClicked(View view, int position) {
        if (position != 0) {
            try {
                showMiniPdp(context, crossSellProductList.get(position), position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the bar with the singular label for 1 and the plural label with the count for more
     * (for 3 the add_x_items_to_cart format gets 3), and hides it for 0 or less.
     */
    @Override
    public void onItemSelected(int count) {
        mCount = count;
        if (count == 1) {
            llAddToCart.setVisibility(View.VISIBLE);
            btnAddToCart.setText(String.format(context.getResources().getString(R.string.add_single_item_to_cart), count));
        } else if (count > 1) {
            llAddToCart.setVisibility(View.VISIBLE);
            btnAddToCart.setText(String.format(context.getResources().getString(R.string.add_x_items_to_cart), count));
        } else {
            llAddToCart.setVisibility(View.GONE);
        }
    }

    /**
     * Action codes passed by the adapter, carried through InventoryCheck and back into
     * handleInventoryCheckResponse, so the adapter knows which action the stock reply answers.
     */
    public static final int ITEM_SELECT = 0;
    public static final int QTY_INCREMENT = 1;
    public static final int QTY_DECREMENT = 2;

    /**
     * Logs the selection, builds the fulfillment request for the row at pos and starts an
     * asynchronous inventory check; any exception while building it is printed and no check runs.
     */
    @Override
    public void checkItemAvailibility(int pos, int type) {
        List<String> ominitureDetails = Util.getOminitureDetailsFromProduct(PdpViewBuilder.getInstance().productDetail);
        OmnitureUtils.trackCrossSellItemClick(crossSellProductList.get(pos).getProductId(),
                ominitureDetails.get(0), ominitureDetails.get(1), ominitureDetails.get(2),
                PdpViewBuilder.getInstance().productDetail.getBrandName(), OmnitureConstants.OMN_CROSS_SELL_SELECT);
        try {
            FulfillmentDetails fulfillmentDetails = new FulfillmentDetails();
            fulfillmentDetails.setArrivalMethods(crossSellProductList.get(pos).getArrivalMethods());
            // The part number comes from the price offer when there is a price; otherwise only ids
            // ending in "P" are used, minus that letter, e.g. "12345P" becomes "12345". Other ids
            // leave the part number unset.
            if (crossSellProductList.get(pos).getPrice() != null) {
                fulfillmentDetails.setPartNum(crossSellProductList.get(pos).getPrice().getOffer());
            } else {
                if (crossSellProductList.get(pos).getProductId().endsWith("P")) {
                    String actualProductId = crossSellProductList.get(pos).getProductId();
                    actualProductId = actualProductId.substring(0, actualProductId.length() - 1);
                    fulfillmentDetails.setPartNum(actualProductId);
                }
            }
            // Select and decrement send the row's current quantity, increment sends getQty() + 1;
            // an unknown type sets no quantity.
            if (type == ITEM_SELECT) {
                fulfillmentDetails.setQuantity(crossSellProductList.get(pos).getQty());
            } else if (type == QTY_INCREMENT) {
                fulfillmentDetails.setQuantity(crossSellProductList.get(pos).getQty() + 1);
            } else if (type == QTY_DECREMENT) {
                fulfillmentDetails.setQuantity(crossSellProductList.get(pos).getQty());
            }

            // The thread pool executor lets several checks run at once instead of queueing on
            // AsyncTask's default serial executor.
            new InventoryCheck(fulfillmentDetails, pos, type).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        performAddToCart();
    }

    /**
     * Collects the rows the adapter marks true in its item state array, whose keys are positions
     * in crossSellProductList, including 0 when the main product is checked. Example: states
     * {0:true, 2:false, 3:true} select rows 0 and 3.
     */
    private void performAddToCart() {

        List<CrossSellProduct> selectedProducts = new ArrayList<>();
        ArrayList<String> productIds = new ArrayList<>();
        if (crossSellAdapter != null && crossSellAdapter.getItemStateArray() != null
                && crossSellAdapter.getItemStateArray().size() != 0) {
            for (int i = 0; i < crossSellAdapter.getItemStateArray().size(); i++) {
                if (crossSellAdapter.getItemStateArray().valueAt(i)) {
                    selectedProducts.add(crossSellProductList.get(crossSellAdapter.getItemStateArray().keyAt(i)));
                    productIds.add(crossSellProductList.get(crossSellAdapter.getItemStateArray().keyAt(i)).getProductId());
                }

            }
        }
        // Nothing is reported or tracked when no row is checked.
        if (!selectedProducts.isEmpty()) {
            crossSellAddToCartListener.onCrossSellAddToCart(selectedProducts);
            List<String> ominitureDetails = Util.getOminitureDetailsFromProduct(PdpViewBuilder.getInstance().productDetail);
            OmnitureUtils.trackCrossSellAddToCart(productIds, ominitureDetails.get(0), ominitureDetails.get(1)
                    , ominitureDetails.get(2), PdpViewBuilder.getInstance().productDetail.getBrandName());
        }
    }

    /**
     * Remembers which row and action started the check, so the reply in onPostExecute updates that
     * row.
     */
    private class InventoryCheck extends InventoryCheckTask {
        int pos = 0;
        /**
         * The initial 3 matches no action code and is replaced by the constructor.
         */
        int type = 3;

        public InventoryCheck(FulfillmentDetails fulfillmentDetails, int pos, int type) {
            super(fulfillmentDetails, "", CrossSellViewBuilder.this.context);
            this.pos = pos;
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress bar shown here is hidden at the start of onPostExecute, whatever the
            // outcome.
            CrossSellViewBuilder.this.context.showProgressBar();
        }

        @Override
        protected void onPostExecute(SALResponseModel salResponseModel) {
            CrossSellViewBuilder.this.context.hideProgressBar();
            // Only a 200 response is parsed; other codes and unparseable bodies are logged and
            // leave the row unchanged.
            if (salResponseModel.getResponseCode() == 200) {
                try {
                    JSONObject jsonObject = new JSONObject(salResponseModel.getResponseString());
                    setupFulfillment(jsonObject, pos, type);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.d("TAG_PDP", "JSON Parsing for InventoryCheck API failed in PDP Fulfillment");
                }
            } else {
                Logger.d("TAG_PDP", "InventoryCheck API failed");
            }
        }
    }

    /**
     * Sends the see-details click and the mini-product navigation events, with the row position as
     * text, then opens the product screen for the item's id.
     */
    private void showMiniPdp(Context mContext, CrossSellProduct crossSellProduct, int position) {

        List<String> ominitureDetails = Util.getOminitureDetailsFromProduct(PdpViewBuilder.getInstance().productDetail);
        OmnitureUtils.trackCrossSellItemClick(crossSellProduct.getProductId(), ominitureDetails.get(0),
                ominitureDetails.get(1), ominitureDetails.get(2), PdpViewBuilder.getInstance().productDetail.getBrandName(), OmnitureConstants.OMN_CROSS_SELL_SEE_DETAILS);
        OmnitureUtils.trackCrossSellNavigateMiniPdp(crossSellProduct.getProductId(), ominitureDetails.get(0),
                ominitureDetails.get(1), ominitureDetails.get(2), PdpViewBuilder.getInstance().productDetail.getBrandName(),
                String.valueOf(position));
        ProductDetailFragment.showPdpScreen((BaseActivity) mContext, crossSellProduct.getProductId(), null, false, true);
    }

    /**
     * Applies a stock result to row pos and does nothing before setCrossSellView has built an
     * adapter. The recycled view pool is cleared so that rebinding after notifyDataSetChanged does
     * not reuse stale row views.
     */
    public void setOutOfStockStatus(boolean status, int pos, JSONObject mFulfillment, int type) {
        if (crossSellProductList != null && !crossSellProductList.isEmpty() && crossSellAdapter != null) {
            crossSellProductList.get(pos).setSelectedFulfillment(mFulfillment);
            crossSellAdapter.handleInventoryCheckResponse(pos, status, type);
            recyclerView.getRecycledViewPool().clear();
            crossSellAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same as setOutOfStockStatus, but for the main product at index 0, using the adapter's
     * dedicated current-item update.
     */
    public void setCurrentItemFfm(boolean status, JSONObject mFulfillment) {
        if (crossSellProductList != null && !crossSellProductList.isEmpty() && crossSellAdapter != null) {
            crossSellProductList.get(0).setSelectedFulfillment(mFulfillment);
            crossSellAdapter.updateCurrentItemOutOfStockStatus(status);
            recyclerView.getRecycledViewPool().clear();
            crossSellAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Last fulfillment object of each kind, overwritten on every reply.
     */
    private JSONObject pickUpLocationInfo, shippingLocationInfo, deliveryLocationInfo;

    /**
     * jsonObject to setup fulfillment objects
     */
    private void setupFulfillment(JSONObject jsonObject, int pos, int type) {

        try {
            JSONArray shipItemsArray = jsonObject.getJSONArray("items");
            for (int i = 0; i < shipItemsArray.length(); i++) {
                JSONObject item = shipItemsArray.getJSONObject(i);
                if (!item.isNull("deliveryInfo")) {
                    setupDelivery((JSONObject) item.get("deliveryInfo"), pos, type);
                }
                if (!item.isNull("shippingInfo")) {
                    setupShipping((JSONObject) item.get("shippingInfo"), pos, type);
                }
            }

            // A substring check on the whole serialized array, so a key name appearing in any item
            // counts.
            if (!(shipItemsArray.toString().contains("pickupInfo") || shipItemsArray.toString().contains("deliveryInfo") ||
                    shipItemsArray.toString().contains("shippingInfo"))
                    ) {
                setupStorePick(null, pos, type);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Setup the delivery information
     */
    private void setupDelivery(JSONObject deliveryInfo, int pos, int type) throws JSONException {
        deliveryLocationInfo = deliveryInfo;
        deliveryLocationInfo.put("fulfillmentType", "Delivery");
        if (isInStock(deliveryLocationInfo)) {
            setOutOfStockStatus(false, pos, deliveryLocationInfo, type);
        } else {
            setOutOfStockStatus(true, pos, deliveryLocationInfo, type);
        }
    }

    /**
     * Setup the shipping information
     */
    private void setupShipping(JSONObject shippingInfo, int pos, int type) throws JSONException {
        shippingLocationInfo = shippingInfo;
        shippingLocationInfo.put("fulfillmentType", "Ship");
        if (isInStock(shippingLocationInfo)) {
            setOutOfStockStatus(false, pos, shippingLocationInfo, type);
        } else {
            setOutOfStockStatus(true, pos, shippingLocationInfo, type);

        }
    }

    /**
     * setup the store pick location
     *
     * @param pickUpInfoJsonObj JsonObject to be parsed
     * @throws JSONException
     */
    private void setupStorePick(JSONObject pickUpInfoJsonObj, int pos, int type) throws JSONException {
        boolean isInStoreInventoryAvailible = false;
        if (pickUpInfoJsonObj != null) {
            JSONArray storesArray = pickUpInfoJsonObj.getJSONArray("stores");
            for (int i = 0; i < storesArray.length(); i++) {
                JSONObject storeObj = storesArray.getJSONObject(i);
                if (storeObj.get("inStockStatus") != null && storeObj.get("inStockStatus").toString().equalsIgnoreCase("Y")) {
                    pickUpLocationInfo = storeObj;
                    storeObj.put("fulfillmentType", "Pickup");
                    isInStoreInventoryAvailible = true;
                    break;
                }
            }

            /**
             *  If no store has the item in stock, then
             *  use the first store and mark the item out of stock
             *  */

            if (!isInStoreInventoryAvailible) {
                pickUpLocationInfo = storesArray.getJSONObject(0);
                pickUpLocationInfo.put("fulfillmentType", "Pickup");
            }

            if (isInStoreInventoryAvailible) {
                setOutOfStockStatus(false, pos, pickUpLocationInfo, type);
            } else {
                setOutOfStockStatus(true, pos, pickUpLocationInfo, type);
            }
        }

    }

    /**
     * Check the stock status from inventory check response
     *
     * @param jsonObject JsonObject response for each sub-products
     */
    private boolean isInStock(JSONObject jsonObject) throws JSONException {
        boolean isInstockIndicator = false;
        if (jsonObject.get("available") != null && jsonObject.get("available").toString().equalsIgnoreCase("true")) {
            isInstockIndicator = true;
        }
        return isInstockIndicator;
    }

}
