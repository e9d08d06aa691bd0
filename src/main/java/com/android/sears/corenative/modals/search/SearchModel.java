/*
 * Top-level search response that extends SALResponseModel. Gson fills metadata, items, product
 * hierarchy, category lists, whitelist redirect data and seller details from JSON. It can also
 * cross Android component boundaries as a Parcelable. The parcel carries only categories,
 * nlevelCategories and the isAutomotiveSearch flag, so the other fields declared here come back
 * null on the rebuilt copy.
 */
package com.android.sears.corenative.modals.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.pdp.Seller;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchModel extends SALResponseModel implements Serializable, Parcelable {

    @Expose
    @SerializedName("metadata")
    private SearchMetaDataModel searchMetaDataModel;
    @Expose
    @SerializedName("items")
    private ArrayList<SearchItemDetail> items;
    @Expose
    @SerializedName("productHierarchy")
    private ArrayList<SearchProductHierarchy> productHierarchy;
    @Expose
    @SerializedName("nlevelCategories")
    private ArrayList<String> nlevelCategories;
    @Expose
    @SerializedName("whiteListCacheData")
    private WhiteListCacheData whiteListCacheData;
    @Expose
    @SerializedName("sellerDetails")
    private Seller sellerDetails;
    @Expose
    @SerializedName("categories")
    private ArrayList<CategoryModel> categories;
    /**
     * Client-side flag with no Gson annotation. It stays false unless setIsAutomotiveSearch is
     * called or a JSON key of that name sets it.
     */
    private boolean isAutomotiveSearch = false;

    public SearchModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: a typed list, then a string list, then one
     * byte; reordering either side corrupts the read. A list written as null comes back null. The
     * byte maps 0 to false and any other value to true.
     */
    protected SearchModel(Parcel in) {
        this.categories = in.createTypedArrayList(CategoryModel.CREATOR);
        this.nlevelCategories = in.createStringArrayList();
        this.isAutomotiveSearch = in.readByte() != 0;

    }

    public boolean isAutomotiveSearch() {
        return isAutomotiveSearch;
    }

    public void setIsAutomotiveSearch(boolean isAutomotiveSearch) {
        this.isAutomotiveSearch = isAutomotiveSearch;
    }

    public ArrayList<SearchItemDetail> getItems() {
        return items;
    }

    /**
     * Returns the same reference as getSearchMetaDataModel.
     */
    public SearchMetaDataModel getSearchMetaData() {
        return searchMetaDataModel;
    }

    public ArrayList<SearchProductHierarchy> getProductHierarchy() {
        return productHierarchy;
    }

    public ArrayList<CategoryModel> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<CategoryModel> categories) {
        this.categories = categories;
    }

    public WhiteListCacheData getWhiteListCacheData() {
        return whiteListCacheData;
    }

    @Override
    public String toString() {
        return "SearchModel{" +
                "searchMetaDataModel=" + searchMetaDataModel +
                ", nlevelCategories='" + nlevelCategories + '\'' +
                '}';
    }

    public SearchMetaDataModel getSearchMetaDataModel() {
        return searchMetaDataModel;
    }

    public void setSearchMetaDataModel(SearchMetaDataModel searchMetaDataModel) {
        this.searchMetaDataModel = searchMetaDataModel;
    }

    public void setItems(ArrayList<SearchItemDetail> items) {
        this.items = items;
    }

    public void setProductHierarchy(ArrayList<SearchProductHierarchy> productHierarchy) {
        this.productHierarchy = productHierarchy;
    }

    public ArrayList<String> getNlevelCategories() {
        return nlevelCategories;
    }

    public void setNlevelCategories(ArrayList<String> nlevelCategories) {
        this.nlevelCategories = nlevelCategories;
    }

    public void setWhiteListCacheData(WhiteListCacheData whiteListCacheData) {
        this.whiteListCacheData = whiteListCacheData;
    }

    public Seller getSellerDetails() {
        return sellerDetails;
    }

    /**
     * Despite its name, stores the whole Seller object that getSellerDetails returns.
     */
    public void setSellerName(Seller sellerDetails) {
        this.sellerDetails = sellerDetails;
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order fixes the read order in the Parcel constructor, so a field added here
        // must also be read there at the same position.
        dest.writeTypedList(categories);
        dest.writeStringList(nlevelCategories);
        dest.writeByte((byte) (isAutomotiveSearch ? 1 : 0));
    }

    /**
     * Required by Parcelable. createFromParcel delegates to the protected constructor, and
     * newArray only allocates an empty typed array.
     */
    public static final Parcelable.Creator<SearchModel> CREATOR = new Parcelable.Creator<SearchModel>() {
        @Override
        public SearchModel createFromParcel(Parcel source) {
            return new SearchModel(source);
        }

        @Override
        public SearchModel[] newArray(int size) {
            return new SearchModel[size];
        }
    };


}
