/*
 * Defines the JSON body of the CCIL add-to-cart request and builds it. CartItemBuilder collects
 * values through its setters. build() then fills the single AddCartRequest with one product line,
 * which is either a plain line with fulfillment details or a BUNDLE line with one related item per
 * bundle product, and attaches a child item last if one was set. buildChildItem attaches only the
 * child item. The tasks serialize the returned object with Gson, so field names here are the JSON
 * keys and null fields are dropped.
 */
package com.android.sears.corenative.tasks.sal.cart;

import android.content.Context;
import android.text.TextUtils;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.modals.pdp.BundleGroupProduct;
import com.android.sears.corenative.utils.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CCILCartItem {

    /**
     * The only top-level JSON field that ever gets filled; it is created here so the builder can
     * write into it directly.
     */
    private final AddCartRequest addCartRequest = new AddCartRequest();
    private AutoSchedulerDetails autoSchedulerDetails;

    private CCILCartItem() {

    }

    public class AddCartRequest {
        /**
         * Every request carries the app's STORE_NAME constant as clientId.
         */
        final String clientId = AndroidConstants.STORE_NAME;
        private final List<CartProduct> products = new ArrayList<>();
        String physicalStoreNumber;
        /**
         * setBundleProducts sets this to "bundle" and attaching a child item sets it to "POP".
         * Since build() attaches the child after the products, "POP" wins when both apply.
         */
        String referrer;

        AddCartRequest() {

        }

        public void addProducts(List<CartProduct> products) {
            this.products.addAll(products);
        }
    }

    /**
     * One entry of the products array; any field left null stays out of the JSON.
     */
    static class CartProduct {
        String offerId;
        String quantity;
        FullfillmentDetails ffmDetails;
        boolean isLeaseSelected;
        String relationType;
        String cartItemId;
        String zipCode;
        /**
         * Created on the first addBundleRelatedItem call, so a line without related items has no
         * relatedItems key.
         */
        List<BundleRelatedItem> relatedItems;
        String storeID;

        public CartProduct() {
        }

        public void setFfmDetails(FullfillmentDetails details) {
            this.ffmDetails = details;
        }

        public void addBundleRelatedItem(BundleRelatedItem item) {
            if (relatedItems == null) {
                relatedItems = new ArrayList<>();
            }
            relatedItems.add(item);
        }
    }

    /**
     * Used both for bundle components, which fill offerId, productType, quantity, zipCode and
     * ffmDetails, and for the child item, which fills offerId and the public display fields.
     */
    static class BundleRelatedItem {
        public String optionType;
        public String productDescription;
        public String productDisplay;
        public String productPrice;
        public String sectionIndex;
        public String mainItemSSIN;
        String offerId;
        String productType;
        String quantity;
        String zipCode;
        String storeID;
        FullfillmentDetails ffmDetails;

        void setffmDetails(FullfillmentDetails ffmDetails) {
            this.ffmDetails = ffmDetails;
        }

    }

    static class FullfillmentDetails {
        String selectedStore;
        String ffm;
        String site;
        String ffmIndicator;
    }

    private class AutoSchedulerDetails {

    }

    /**
     * Each builder owns one CCILCartItem and returns that same object. build() appends a product
     * every time it runs, so it is meant to be called once.
     */
    static class CartItemBuilder {

        private final CCILCartItem cartItem = new CCILCartItem();
        private String mPartNumber;
        private JSONObject mFullfilmentData;
        private String distributionCenter;
        private String mQuantity;
        private String mFulfillmentChannel;
        private JSONObject mBundleFullfilmentInfo;
        private boolean isLeaseSelected;
        private String mParentProductId;
        private ArrayList<BundleGroupProduct> mCoreItems;
        private JSONObject childItem;
        final Context mContext;
        private String storeID;

        public CartItemBuilder(Context context) {
            this.mContext = context;
        }

        public void setQuantity(String mQty) {
            this.mQuantity = mQty;
        }

        public void setFulfilmentData(JSONObject object, String softhardDC) {
            this.mFullfilmentData = object;
            this.distributionCenter = softhardDC;
        }

        public void setParentProductId(String mParentProductId) {
            this.mParentProductId = mParentProductId;
        }

        public void setBundleFulfillment(JSONObject info) {
            mBundleFullfilmentInfo = info;
        }

        public void setfulfillmentChannel(String fulfillmentChannel) {
            this.mFulfillmentChannel = fulfillmentChannel;
        }

        public CartItemBuilder setProducts(String partNum) {
            this.mPartNumber = partNum;
            return this;
        }

        public CartItemBuilder setBundleProducts(ArrayList<BundleGroupProduct> bundleGroupProductArrayList) {
            // Any list, whatever its size, switches build() to the bundle branch.
            this.cartItem.addCartRequest.referrer = "bundle";
            this.mCoreItems = bundleGroupProductArrayList;
            return this;
        }

        public CCILCartItem build() {
            // storeID stays null unless setStoreID was called, and in that case
            // physicalStoreNumber is omitted.
            this.cartItem.addCartRequest.physicalStoreNumber = storeID;
            if (mCoreItems != null) {
                CartProduct product = createBundleParams(this.mCoreItems);
                this.cartItem.addCartRequest.addProducts(Collections.singletonList(product));
            } else {
                CartProduct products = new CartProduct();
                products.quantity = mQuantity;
                products.offerId = mPartNumber;

                products.isLeaseSelected = isLeaseSelected;
                // The zip code is read from the context at build time rather than passed in.
                products.zipCode = Util.getZipCode(mContext);
                createFulFillmentParams(products);
                this.cartItem.addCartRequest.addProducts(Collections.singletonList(products));
            }

            // The product line already exists at this point, so the child data lands on it.
            if (childItem != null) {
                addChildItem();
            }
            return this.cartItem;
        }

        private void addChildItem() {
            this.cartItem.addCartRequest.referrer = "POP";
            BundleRelatedItem relatedItem = new BundleRelatedItem();
            try {
                // A missing key throws before the later fields are set, and the catch below leaves
                // the request without the child data from that point on.
                relatedItem.offerId = childItem.getString("partNum");
                relatedItem.optionType = childItem.getString("type");
                relatedItem.productDescription = childItem.getString("name");
                relatedItem.productPrice = childItem.getString("price");
                relatedItem.productDisplay = "radio";
                relatedItem.mainItemSSIN = mPartNumber;
                relatedItem.sectionIndex = "0";
                // The list is empty only on the buildChildItem path, where no product was built. A
                // bare parent line holding only the part number is added so the child has a line
                // to attach to.
                if (this.cartItem.addCartRequest.products == null || this.cartItem.addCartRequest.products.size() == 0) {
                    CartProduct parentItem = new CartProduct();
                    parentItem.offerId = mPartNumber;
                    this.cartItem.addCartRequest.addProducts(Collections.singletonList(parentItem));
                }
                // The child's cartItemId and the CHILD relation go on the first product line, not
                // on the related item.
                this.cartItem.addCartRequest.products.get(0).cartItemId = childItem.getString("cartItemId");
                this.cartItem.addCartRequest.products.get(0).relationType = "CHILD";
                this.cartItem.addCartRequest.products.get(0).addBundleRelatedItem(relatedItem);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        private CartProduct createBundleParams(ArrayList<BundleGroupProduct> list) {
            CartProduct mainItemProduct = new CartProduct();
            // The bundle line is identified by the parent product id rather than a part number,
            // and the quantity applies to the whole bundle.
            mainItemProduct.offerId = mParentProductId;
            mainItemProduct.quantity = this.mQuantity;
            mainItemProduct.relationType = "BUNDLE";

            try {
                for (BundleGroupProduct product : list) {
                    BundleRelatedItem relatedItem = new BundleRelatedItem();
                    relatedItem.productType = "R";
                    final FullfillmentDetails ffmDetails = new FullfillmentDetails();
                    // fulfillmentMethod is read for each product and gives all of them the same
                    // rule. "Pickup" in any case copies the method and the store number, "Ship"
                    // uses the channel from setfulfillmentChannel, and any other value gives
                    // "DELIVERY"; for example, "ship" with channel "A" yields ffm "A". The info
                    // must be non-null whenever the list is non-empty. A missing fulfillmentMethod
                    // ends the loop through the catch, and the items added before it are kept.
                    if (this.mBundleFullfilmentInfo.getString("fulfillmentMethod").equalsIgnoreCase("Pickup")) {
                        ffmDetails.ffm = this.mBundleFullfilmentInfo.getString("fulfillmentMethod");
                        ffmDetails.selectedStore = this.mBundleFullfilmentInfo.getString("fulfillmentStoreNumber");
                    } else if (this.mBundleFullfilmentInfo.getString("fulfillmentMethod").equalsIgnoreCase("Ship")) {
                        ffmDetails.ffm = this.mFulfillmentChannel;
                    } else {
                        ffmDetails.ffm = "DELIVERY";
                    }
                    relatedItem.setffmDetails(ffmDetails);
                    relatedItem.offerId = product.getItemPartNum();
                    relatedItem.zipCode = Util.getZipCode(mContext);
                    relatedItem.quantity = product.getQuantity();
                    mainItemProduct.addBundleRelatedItem(relatedItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return mainItemProduct;
        }

        private void createFulFillmentParams(CartProduct products) {
            String site = "examplestore";
            String selectedStore = null;
            String ffmType = null;
            String ffmIndicator = null;

            try {
                if (null != mFullfilmentData) {
                    // Both keys are required. If either is missing, the catch is reached before
                    // ffmDetails is set, and the product line goes out with no fulfillment
                    // details.
                    ffmIndicator = mFullfilmentData.getString("fulfillmentType");
                    ffmType = mFullfilmentData.getString("ffmType");

                    // This check is case-sensitive, unlike the Delivery check below.
                    if (ffmIndicator.equals("Pickup")) {
                        selectedStore = mFullfilmentData.getString("unitId");
                        // optString returns null for a missing key. So the site comes from
                        // storeBrand, then parentStoreName, then the store name.
                        if (mFullfilmentData.optString("storeBrand", null) != null) {
                            site = mFullfilmentData.getString("storeBrand");
                        } else if (mFullfilmentData.optString("storeBrand", null) != null && !mFullfilmentData.optString("storeBrand", null).equalsIgnoreCase("") || mFullfilmentData.optString("parentStoreName", null) != null) {
                            site = mFullfilmentData.getString("parentStoreName");
                        } else if (mFullfilmentData.optString("storeBrand", null) == null && mFullfilmentData.optString("parentStoreName", null) == null) {
                            site = AndroidConstants.STORE_NAME;
                        }
                    }

                    // For delivery, a non-empty distribution center replaces ffmType, so ffmType
                    // "A" with center "B" is sent as "B".
                    if ("Delivery".equalsIgnoreCase(ffmIndicator) && !TextUtils.isEmpty(distributionCenter)) {
                        ffmType = distributionCenter;
                    }

                } else if ("CHRTY".equalsIgnoreCase(distributionCenter)) {
                    ffmType = distributionCenter;
                }

                FullfillmentDetails ffmDetails = new FullfillmentDetails();
                ffmDetails.ffmIndicator = ffmIndicator;
                // Site and store are sent only for Pickup; for other methods they stay null and
                // are omitted.
                if (ffmIndicator != null && ffmIndicator.equals("Pickup")) {
                    ffmDetails.site = site;
                    ffmDetails.selectedStore = selectedStore;
                }
                ffmDetails.ffm = ffmType;
                products.setFfmDetails(ffmDetails);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public void setChildItem(JSONObject childItem) {
            this.childItem = childItem;
        }

        /**
         * Skips the product and store steps of build(), so it fills only the referrer, the child's
         * related item and, if needed, a bare parent line.
         */
        public CCILCartItem buildChildItem() {
            if (childItem != null) {
                addChildItem();
            }
            return this.cartItem;
        }

        public boolean isLeaseSelected() {
            return isLeaseSelected;
        }

        public void setLeaseSelected(boolean leaseSelected) {
            isLeaseSelected = leaseSelected;
        }

        public String getStoreID() {
            return storeID;
        }

        public void setStoreID(String storeID) {
            this.storeID = storeID;
        }
    }

}
