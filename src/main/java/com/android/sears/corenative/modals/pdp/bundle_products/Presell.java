/*
 * Wraps a single releaseDate value read by Gson; as an Object it holds whatever JSON type arrives,
 * such as a String for quoted text, or null when absent.
 */
package com.android.sears.corenative.modals.pdp.bundle_products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Presell implements Serializable{

    @Expose
    @SerializedName("releaseDate")
    private Object releaseDate;

    public Object getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(Object releaseDate) {
        this.releaseDate = releaseDate;
    }

}
