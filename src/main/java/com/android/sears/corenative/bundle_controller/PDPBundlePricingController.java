/*
 * Turns a bundle product's detail into pricing state for its bundle groups. The constructor parses
 * the bundle's regular and final prices and fills three maps from group to product list: required,
 * optional and all groups. sortAndSetSellingPrice then picks each product's selling price, sorts
 * each list by it, and marks the cheapest product of each required group as included.
 * setPriceTextForBundleProducts labels the other products against that included one. The
 * fulfillment listener must be set before sortAndSetSellingPrice or resetAllIncludedProducts,
 * because both report the chosen item part numbers to it.
 */
package com.android.sears.corenative.bundle_controller;

import android.content.Context;
import android.text.TextUtils;

import com.android.sears.corenative.modals.pdp.BundleGroup;
import com.android.sears.corenative.modals.pdp.BundleGroupList;
import com.android.sears.corenative.modals.pdp.BundleGroupProduct;
import com.android.sears.corenative.modals.pdp.BundleGroupProductList;
import com.android.sears.corenative.modals.pdp.BundleProduct;
import com.android.sears.corenative.modals.pdp.CollectionProductDetail;
import com.android.sears.corenative.modals.pdp.NewPriceModel;
import com.android.sears.corenative.utils.Logger;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class PDPBundlePricingController {

    private CollectionProductDetail mCollectionProductDetail;
    private Context context;
    /**
     * Every group that has a non-empty product list, whatever its type. The same list objects are
     * also put in the required and optional maps, so sorting or flagging a list here changes it in
     * those maps too.
     */
    private HashMap<BundleGroup, ArrayList<BundleGroupProduct>> mBundleGroupAndProductCollection;
    public HashMap<BundleGroup, ArrayList<BundleGroupProduct>> requiredGroupAndProductCollection;
    public HashMap<BundleGroup, ArrayList<BundleGroupProduct>> optionalGroupAndProductCollection;
    private double mBundleRegularPrice;
    private double mBundleSalePrice;
    private double mDisplayPrice;
    private final boolean isFirstTime;
    private PDPBundlePricingModel pdpBundlePricingModel;
    /**
     * Included products per group. It is created by includeOptionalProductsFromBundleGroup, so
     * resetAllIncludedProducts needs that method to have run first.
     */
    private HashMap<BundleGroup, ArrayList<BundleGroupProduct>> mSelectedBundleGroupProductList;
    /**
     * Receives the ordered part numbers each time the selection is rebuilt or changed.
     */
    private IfulfillmentUpdate fullfillmentCall;

    public double getBundleRegularPrice() {
        return mBundleRegularPrice;
    }

    public void setBundleRegularPrice(double mBundleRegularPrice) {
        this.mBundleRegularPrice = mBundleRegularPrice;
    }

    public double getBundleSalePrice() {
        return mBundleSalePrice;
    }

    public void setBundleSalePrice(double mBundleSalePrice) {
        this.mBundleSalePrice = mBundleSalePrice;
    }

    public double getmDisplayPrice() {
        return mDisplayPrice;
    }

    public void setDisplayPrice(double mDisplayPrice) {
        this.mDisplayPrice = mDisplayPrice;
    }

    public HashMap<BundleGroup, ArrayList<BundleGroupProduct>> getBundleGroupAndProductCollection() {
        return mBundleGroupAndProductCollection;
    }

    public void setBundleGroupAndProductCollection(HashMap<BundleGroup, ArrayList<BundleGroupProduct>> mBundleGroupAndProductCollection) {
        this.mBundleGroupAndProductCollection = mBundleGroupAndProductCollection;
    }


    /**
     * Prices are parsed only from non-empty strings, so missing prices leave the fields at 0.0. A
     * non-numeric string makes Double.parseDouble throw. Group lists are read from
     * getBundleGroupProductList, which getBundleGroupList fills, so that static method should run
     * on the detail before this constructor.
     */
    public PDPBundlePricingController(CollectionProductDetail mCollectionProductDetail, Context context) {
        this.context = context;
        this.mCollectionProductDetail = mCollectionProductDetail;
        if (mCollectionProductDetail != null) {
            String regularPrice = null;
            String finalPrice = null;
            NewPriceModel price = mCollectionProductDetail.getPrice();
            if (price != null) {
                regularPrice = this.mCollectionProductDetail.getPrice().getRegularPrice();
                finalPrice = this.mCollectionProductDetail.getPrice().getFinalPrice();
            }
            if (!TextUtils.isEmpty(regularPrice)) {
                this.mBundleRegularPrice = Double.parseDouble(regularPrice);
            }

            if (!TextUtils.isEmpty(finalPrice)) {
                this.mBundleSalePrice = Double.parseDouble(finalPrice);
            }

        }
        // These maps must exist before createRequiredAndOptionalProductList, which puts entries
        // into all three.
        mBundleGroupAndProductCollection = new HashMap<>();
        requiredGroupAndProductCollection = new HashMap<>();
        optionalGroupAndProductCollection = new HashMap<>();
        createRequiredAndOptionalProductList();
        isFirstTime = true;
        Logger.e("PDPBundlePricingController", ":" + mBundleGroupAndProductCollection.size());
    }

    /**
     * Rebuilds the selection from scratch and drops earlier choices. Only groups whose type
     * matches the required-group string resource get an entry, and such a group with an empty list
     * gets an empty entry. The result is sent to the listener, which must already be set.
     */
    private void includeOptionalProductsFromBundleGroup() {
        if (!isFirstTime) {
            return;
        }
        mSelectedBundleGroupProductList = new HashMap<>();
        if (mBundleGroupAndProductCollection != null && mBundleGroupAndProductCollection.size() > 0) {
            for (BundleGroup bundleGroup : new ArrayList<>(mBundleGroupAndProductCollection.keySet())) {
                ArrayList<BundleGroupProduct> productArrayList = new ArrayList<>();
                if (bundleGroup.getGroupType().equalsIgnoreCase(context.getString(R.string.bundle_required))) {
                    if (mBundleGroupAndProductCollection.get(bundleGroup) != null && mBundleGroupAndProductCollection.get(bundleGroup).size() > 0) {
                        ArrayList<BundleGroupProduct> groupProducts = mBundleGroupAndProductCollection.get(bundleGroup);
                        // The list is sorted in place, so index 0 holds the lowest selling price.
                        // For selling prices 49.99, 19.99 and 29.99, the 19.99 product is flagged
                        // included and the others are cleared.
                        Collections.sort(groupProducts,
                                new CustomPricingComparator());
                        // Only the cheapest product of a required group starts out included
                        for (int i = 0; i < groupProducts.size(); i++) {
                            if (i == 0) {
                                groupProducts.get(i).setIncluded(true);
                                productArrayList.add(groupProducts.get(i));
                            } else {
                                groupProducts.get(i).setIncluded(false);
                            }
                        }
                    }
                    mSelectedBundleGroupProductList.put(bundleGroup, productArrayList);
                }
            }
        }
        fullfillmentCall.updatefulfillmentView(getPartNumbers(mSelectedBundleGroupProductList));
    }


    /**
     * Fills the maps for each group with a non-empty product list. A group holding several product
     * lists is put once per list, so the last non-empty list replaces the earlier ones. Groups
     * typed neither "required" nor "optional" still go into the combined map.
     */
    public void createRequiredAndOptionalProductList() {
        if (mBundleGroupAndProductCollection == null) {
            mBundleGroupAndProductCollection = new HashMap<>();
        }
        //Get the Required and optional Bundle Group Product List
        if (mCollectionProductDetail.getBundleGroupProductList() != null && mCollectionProductDetail.getBundleGroupProductList().size() > 0) {
            for (BundleGroup bundleGroup : mCollectionProductDetail.getBundleGroupProductList()) {
                if (bundleGroup != null && bundleGroup.getBundleGroupProducts() != null && bundleGroup.getBundleGroupProducts().size() > 0) {
                    for (BundleGroupProductList bundleGroupProductList : bundleGroup.getBundleGroupProducts()) {
                        if (bundleGroupProductList != null && bundleGroupProductList.getBundleGroupProduct() != null && bundleGroupProductList.getBundleGroupProduct().size() > 0) {
                            ArrayList<BundleGroupProduct> groupProductArrayList = bundleGroupProductList.getBundleGroupProduct();
                            if (groupProductArrayList != null && groupProductArrayList.size() > 0) {
                                if (bundleGroup.getGroupType().equalsIgnoreCase("required")) {
                                    requiredGroupAndProductCollection.put(bundleGroup, groupProductArrayList);
                                } else if (bundleGroup.getGroupType().equalsIgnoreCase("optional")) {
                                    optionalGroupAndProductCollection.put(bundleGroup, groupProductArrayList);
                                }
                                mBundleGroupAndProductCollection.put(bundleGroup, groupProductArrayList);
                            }
                        }
                    }
                }
            }

        }
    }


    /**
     * Sets each product's selling price to its sale price, or its regular price when the sale
     * price is null or empty, or to "" when both are. It then sorts each group's list by that
     * price and builds the initial selection.
     */
    public void sortAndSetSellingPrice() {
        if (mBundleGroupAndProductCollection != null && mBundleGroupAndProductCollection.size() > 0) {
            ArrayList<BundleGroup> groupsCollection = new ArrayList<>(mBundleGroupAndProductCollection.keySet());
            // Sorting by group name only sets the order in which groups are processed. The map
            // itself has no order.
            Collections.sort(groupsCollection, new CustomGroupComparator());
            for (BundleGroup bundleGroup : groupsCollection) {
                ArrayList<BundleGroupProduct> bundleGroupProductArrayList = mBundleGroupAndProductCollection.get(bundleGroup);
                for (BundleGroupProduct bundleGroupProduct : bundleGroupProductArrayList) {
                    if(bundleGroupProduct.getSalePrice()!=null && !bundleGroupProduct.getSalePrice().isEmpty()){
                        bundleGroupProduct.setSellingPrice(bundleGroupProduct.getSalePrice());
                    }
                    else if(bundleGroupProduct.getRegularPrice() != null && !bundleGroupProduct.getRegularPrice().isEmpty()){
                        bundleGroupProduct.setSellingPrice(bundleGroupProduct.getRegularPrice());
                    }
                    else {
                        bundleGroupProduct.setSellingPrice("");
                    }
                }
                // Sorts the stored list itself, not a copy, because the included product is later
                // chosen by position.
                Collections.sort(mBundleGroupAndProductCollection.get(bundleGroup), new CustomPricingComparator());
            }
        }
        includeOptionalProductsFromBundleGroup();

    }


    /**
     * Orders groups by name with case-sensitive String.compareTo.
     */
    public class CustomGroupComparator implements Comparator<BundleGroup> {
        @Override
        public int compare(BundleGroup lhs, BundleGroup rhs) {
            return lhs.getGroupName().compareTo(rhs.getGroupName());
        }
    }

    /**
     * A selling price that fails to parse, such as the "" set for unpriced products, counts as
     * 0.0. Prices "49.99", "" and "19.99" therefore sort as "", "19.99", "49.99", and an unpriced
     * product ends up first in its group.
     */
    public static class CustomPricingComparator implements Comparator<BundleGroupProduct> {
        @Override
        public int compare(BundleGroupProduct lhs, BundleGroupProduct rhs) {
            Double lhsPrice = 0.0, rhsPrice = 0.0;
            try {
                lhsPrice = Double.parseDouble(lhs.getSellingPrice());
            } catch (NumberFormatException nfe) {
                Logger.e(nfe);
            }
            try {
                rhsPrice = Double.parseDouble(rhs.getSellingPrice());
            } catch (NumberFormatException nfe) {
                Logger.e(nfe);
            }
            return lhsPrice.compareTo(rhsPrice);
        }
    }

    public HashMap<BundleGroup, ArrayList<BundleGroupProduct>> getSelectedBundleProduct() {
        return mSelectedBundleGroupProductList;
    }

    /**
     * Reads only the first bundle product and its first group list. When that group list is
     * non-empty, it is stored on the detail as the bundle group list, which the constructor reads
     * later. It returns null rather than an empty list when any level is missing or empty.
     */
    public static ArrayList<BundleGroup> getBundleGroupList(CollectionProductDetail mCollectionProductDetail) {
        ArrayList<BundleGroup> bundleGroupArrayList = new ArrayList<>();
        if (mCollectionProductDetail.getBundleProducts() != null && mCollectionProductDetail.getBundleProducts().size() > 0) {
            BundleProduct bundleProduct = mCollectionProductDetail.getBundleProducts().get(0);
            if (bundleProduct != null && bundleProduct.getBundleGroups() != null && bundleProduct.getBundleGroups().size() > 0) {
                BundleGroupList bundleGroupList = bundleProduct.getBundleGroups().get(0);
                if (bundleGroupList != null && bundleGroupList.getBundleGroup() != null && bundleGroupList.getBundleGroup().size() > 0) {
                    bundleGroupArrayList = bundleGroupList.getBundleGroup();
                    mCollectionProductDetail.setBundleGroupProductList(bundleGroupArrayList);
                    return bundleGroupArrayList;
                }
            }
        }
        return null;
    }

    class PDPBundlePricingModel {
        private String salePrice;
        private String regularPrice;
        private String mapString;
        private boolean isMAPRuleApplied;
        private ArrayList<BundleGroupProduct> selectedProductList;
    }

    /**
     * Included products get an empty label. Other products in required groups are priced against
     * the group's included product, while those in other groups are labelled with their full
     * price. Products with an empty selling price keep whatever label they had before.
     */
    public void setPriceTextForBundleProducts() {
        if (mBundleGroupAndProductCollection != null && mBundleGroupAndProductCollection.size() > 0) {
            for (BundleGroup bundleGroup : new ArrayList<>(mBundleGroupAndProductCollection.keySet())) {
                // Read before the loop so that every product in the group is compared with the
                // same base price.
                double getPriceOfIncludedItem = getPriceOfIncludedItem(bundleGroup);
                ArrayList<BundleGroupProduct> productArrayList = mBundleGroupAndProductCollection.get(bundleGroup);
                if (productArrayList != null && productArrayList.size() > 0) {
                    for (BundleGroupProduct bundleGroupProduct : productArrayList) {
                        if (bundleGroupProduct.getSellingPrice() != null && bundleGroupProduct.getSellingPrice().length() > 0) {
                            double productPrice = Double.parseDouble(bundleGroupProduct.getSellingPrice());
                            if (bundleGroupProduct.isIncluded()) {
                                bundleGroupProduct.setPriceText("");
                            } else {
                                double finalSellingPrice = productPrice;
                                if (bundleGroup.getGroupType().equalsIgnoreCase("required")) {
                                    // Example: included at 19.99 and this product at 49.99 gives
                                    // 30.00, so the label is "Adds $30.00". At 9.99 the difference
                                    // is -10.00, so the label is "Subtracts $10.00".
                                    finalSellingPrice = productPrice - getPriceOfIncludedItem;
                                }

                                if (finalSellingPrice > 0) {
                                    // Outside required groups nothing is subtracted, so a product
                                    // at 25 gets "Adds $25.00" and one priced 0 gets "Same".
                                    bundleGroupProduct.setPriceText("Adds $" + String.format("%.2f", finalSellingPrice));
                                } else if (finalSellingPrice < 0) {
                                    bundleGroupProduct.setPriceText("Subtracts $" + String.format("%.2f", Math.abs(finalSellingPrice)));
                                } else {

                                    bundleGroupProduct.setPriceText("Same");

                                }

                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Returns the selling price of the first product in list order whose included flag is set, or
     * 0 when none is set or the group has no list.
     */
    private double getPriceOfIncludedItem(BundleGroup bundleGroup) {
        double productPrice = 0;
        ArrayList<BundleGroupProduct> bundleGroupProductArrayList = mBundleGroupAndProductCollection.get(bundleGroup);
        if (bundleGroupProductArrayList != null && bundleGroupProductArrayList.size() > 0) {
            for (BundleGroupProduct bundleGroupProduct : bundleGroupProductArrayList) {
                if (bundleGroupProduct.isIncluded()) {
                    productPrice = Double.parseDouble(bundleGroupProduct.getSellingPrice());
                    break;
                }
            }
        }
        return productPrice;
    }

    /**
     * Updates one group's selection. When isResetRequired is true, every product is cleared first.
     * The product whose product part number matches the given one, ignoring case, is set to isAdd.
     * Example: if A is included and B is passed with isAdd true, reset true leaves only B included
     * and reset false leaves A and B. The group's entry is replaced and the listener is notified.
     */
    public void resetAllIncludedProducts(BundleGroup bundleGroup, BundleGroupProduct bundleGroupProductLocal, boolean isResetRequired, boolean isAdd) {
        ArrayList<BundleGroupProduct> includedGroupProducts = new ArrayList<>();
        for (BundleGroupProduct bundleGroupProduct : mBundleGroupAndProductCollection.get(bundleGroup)) {
            if (isResetRequired) {
                bundleGroupProduct.setIncluded(false);
            }
            // The flag is set after the reset in the same pass, so the matched product keeps isAdd
            // even when everything else was cleared.
            if (bundleGroupProductLocal.getProductPartNum().equalsIgnoreCase(bundleGroupProduct.getProductPartNum())) {
                bundleGroupProduct.setIncluded(isAdd);
            }
            if (bundleGroupProduct.isIncluded()) {
                includedGroupProducts.add(bundleGroupProduct);
            }
        }
        mSelectedBundleGroupProductList.put(bundleGroup, includedGroupProducts);
        fullfillmentCall.updatefulfillmentView(getPartNumbers(mSelectedBundleGroupProductList));
    }

    /**
     * Groups are visited in the order of the first bundle product's first group list, not the
     * map's order. A group is found in the selection only when that list holds the same group key
     * the selection was stored under. Within a group, products keep their selection order.
     */
    private ArrayList<String> getPartNumbers(HashMap<BundleGroup, ArrayList<BundleGroupProduct>> mSelectedBundleGroupProductList) {
        ArrayList<String> selectedPFOIds = new ArrayList<>();
        int position = 0;
        // This walks the same path as getBundleGroupList and has no checks of its own, so it
        // relies on that structure being present.
        ArrayList<BundleGroup> bundleGroupList = this.mCollectionProductDetail.getBundleProducts().get(0).getBundleGroups().get(0).getBundleGroup();
        for (int x = 0; x < bundleGroupList.size(); x++) {
            ArrayList<BundleGroupProduct> arrayList = mSelectedBundleGroupProductList.get(bundleGroupList.get(x));
            if (arrayList != null && arrayList.size() > 0) {
                for (int i = 0; i < arrayList.size(); i++) {
                    // Inserting at position, which always equals the current size, appends. The
                    // result collects item part numbers, while matching in
                    // resetAllIncludedProducts uses product part numbers.
                    selectedPFOIds.add(position, arrayList.get(i).getItemPartNum());
                    position++;
                }
            }
        }
        return selectedPFOIds;
    }

    public IfulfillmentUpdate getFullfillmentCall() {
        return fullfillmentCall;
    }

    public void setFullfillmentCall(IfulfillmentUpdate fullfillmentCall) {
        this.fullfillmentCall = fullfillmentCall;
    }

    /**
     * Callback that receives the ordered item part numbers of the currently included products in
     * all groups whenever the selection is rebuilt or changed.
     */
    public interface IfulfillmentUpdate {
        void updatefulfillmentView(ArrayList<String> partNumbers);
    }
}
