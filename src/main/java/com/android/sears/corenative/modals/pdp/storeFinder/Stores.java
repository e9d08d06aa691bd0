/*
 * Holds a list of Item entries and a msg string that Gson reads from JSON, and carries both across
 * Android components as a Parcelable. writeToParcel writes the list and then the message, and the
 * Parcel constructor reads them back in that same order through Item.CREATOR. The with* methods
 * set a field and return this for chaining.
 */
package com.android.sears.corenative.modals.pdp.storeFinder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Stores implements Parcelable {

    /**
     * Starts as an empty list, so a new Stores has no items rather than null; an explicit null
     * from JSON or setItems(null) replaces it with null.
     */
    @SerializedName("items")
    @Expose
    private List<Item> items = new ArrayList<>();
    @SerializedName("msg")
    @Expose
    private String msg;

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public Stores withItems(List<Item> items) {
        this.items = items;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Stores withMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public Stores() {
    }

    protected Stores(Parcel in) {
        // Rebuilds each element with Item.CREATOR, so Item must be Parcelable; a list written as
        // null comes back as null, not empty.
        items = in.createTypedArrayList(Item.CREATOR);
        msg = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList records the list size and then each element; it must stay before
        // writeString(msg) to match the read order above.
        dest.writeTypedList(items);
        dest.writeString(msg);
    }

    public static final Creator<Stores> CREATOR = new Creator<Stores>() {
        @Override
        public Stores createFromParcel(Parcel in) {
            return new Stores(in);
        }

        @Override
        public Stores[] newArray(int size) {
            return new Stores[size];
        }
    };


}
