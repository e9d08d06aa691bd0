/*
 * Carries a single release date from JSON, kept as Object so Gson stores whatever shape arrives; a
 * missing key leaves it null.
 */
package com.android.sears.corenative.modals.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Presell implements Serializable {

    @SerializedName("releaseDate")
    @Expose
    private Object releaseDate;

    public Object getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(Object releaseDate) {
        this.releaseDate = releaseDate;
    }

}
