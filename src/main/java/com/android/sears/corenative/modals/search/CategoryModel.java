/*
 * Describes a category node read from JSON: a name, subcategory names, a group id and path, and a
 * list of CategoryItemModel items. It is Parcelable so it can be passed between Android
 * components. writeToParcel and the private Parcel constructor must handle the same fields in the
 * same order: name, subcategories, group id, group path, then the typed item array. CREATOR is
 * what the platform calls to rebuild instances from a parcel.
 */
package com.android.sears.corenative.modals.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategoryModel implements Parcelable {

    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Starts as an empty ArrayList so the Parcel constructor can fill it in place with
     * readStringList.
     */
    @Expose
    @SerializedName("subcategories")
    private List<String> subCategories = new ArrayList<String>();
    @Expose
    @SerializedName("catGroupId")
    private String catGroupId;
    @Expose
    @SerializedName("catGroupPath")
    private String catGroupPath;
    /**
     * Empty by default. After unparceling it is null when a null list was written.
     */
    @Expose
    @SerializedName("items")
    private List<CategoryItemModel> items = new ArrayList<CategoryItemModel>();

    public CategoryModel() {
    }

    /**
     * Assigns the given lists by reference. Passing null for either list leaves that field null
     * instead of the empty default.
     */
    public CategoryModel(String name, List<String> subCategories, String catGroupId, String catGroupPath, List<CategoryItemModel> items) {
        super();
        this.name = name;
        this.subCategories = subCategories;
        this.catGroupId = catGroupId;
        this.catGroupPath = catGroupPath;
        this.items = items;
    }

    private CategoryModel(Parcel in) {
        name = in.readString();
        // readStringList adds into an existing list. The field initializer has already created an
        // empty ArrayList before this constructor body runs, so the list is never null at this
        // point.
        in.readStringList(this.subCategories);
        catGroupId = in.readString();
        catGroupPath = in.readString();
        // createTypedArray returns null when writeToParcel wrote a null array. The branch below
        // keeps a null items list null across the round trip.
        CategoryItemModel[] itemsArray = in.createTypedArray(CategoryItemModel.CREATOR);
        if (itemsArray != null) {
            items = new ArrayList<CategoryItemModel>(Arrays.asList(itemsArray));
        } else {
            items = null;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getSubCategories() {
        return subCategories;
    }

    public void setSubCategories(List<String> subCategories) {
        this.subCategories = subCategories;
    }

    public String getCatGroupId() {
        return catGroupId;
    }

    public void setCatGroupId(String catGroupId) {
        this.catGroupId = catGroupId;
    }

    public String getCatGroupPath() {
        return catGroupPath;
    }

    public void setCatGroupPath(String catGroupPath) {
        this.catGroupPath = catGroupPath;
    }

    public List<CategoryItemModel> getItems() {
        return items;
    }

    public void setItems(List<CategoryItemModel> items) {
        this.items = items;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeStringList(subCategories);
        dest.writeString(catGroupId);
        dest.writeString(catGroupPath);
        // A null items list is written as a null typed array, so the reader can tell it apart from
        // an empty list.
        if (items != null) {
            dest.writeTypedArray(items.toArray(new CategoryItemModel[items.size()]), flags);
        } else {
            dest.writeTypedArray(null, flags);
        }
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<CategoryModel> CREATOR = new Creator<CategoryModel>() {
        @Override
        public CategoryModel createFromParcel(Parcel in) {
            return new CategoryModel(in);
        }

        @Override
        public CategoryModel[] newArray(int size) {
            return new CategoryModel[size];
        }
    };
}
