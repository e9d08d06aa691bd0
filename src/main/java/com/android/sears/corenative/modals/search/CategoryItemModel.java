/*
 * Holds one product entry that Gson fills from JSON and that Android passes between components as
 * a Parcelable. Gson fills the five string fields; writeToParcel puts them into a Parcel, and
 * CREATOR rebuilds an instance through the protected Parcel constructor.
 */
package com.android.sears.corenative.modals.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One product shown under a category match of a search response (CategoryModel.items). price stays
 * the string sent, e.g. "19.99". The Parcel constructor reads the fields in the order
 * writeToParcel writes them.
 */
public class CategoryItemModel implements Parcelable {

    @Expose
    @SerializedName("partNumber")
    private String partNumber;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("price")
    private String price;
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;
    @Expose
    @SerializedName("url")
    private String url;

    /**
     * The no-argument constructor kept beside the Parcel one, available for Gson to create
     * instances.
     */
    public CategoryItemModel() {
    }

    /**
     * Must stay in step with writeToParcel: adding or reordering a field in one but not the other
     * shifts every later value into the wrong field.
     */
    protected CategoryItemModel(Parcel in) {
        partNumber = in.readString();
        name = in.readString();
        price = in.readString();
        imageUrl = in.readString();
        url = in.readString();
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(partNumber);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(imageUrl);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<CategoryItemModel> CREATOR = new Creator<CategoryItemModel>() {
        @Override
        public CategoryItemModel createFromParcel(Parcel in) {
            return new CategoryItemModel(in);
        }

        @Override
        public CategoryItemModel[] newArray(int size) {
            // Used when a typed array is read from a Parcel; the slots start null and are filled
            // by createFromParcel.
            return new CategoryItemModel[size];
        }
    };
}
