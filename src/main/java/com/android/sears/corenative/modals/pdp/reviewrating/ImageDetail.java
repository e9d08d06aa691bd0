/*
 * Gson model of one size of a review image, filled from the url, type and caption keys; a missing
 * key leaves its field null.
 */
package com.android.sears.corenative.modals.pdp.reviewrating;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One size of a review image: its URL, type and caption.
 */
public class ImageDetail implements Serializable {

    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("caption")
    @Expose
    private String caption;

    public String getUrl() {
        return url;
    }

    /**
     * For an image, the gallery entry takes its type from the first of these details.
     */
    public String getType() {
        return type;
    }

    public String getCaption() {
        return caption;
    }
}
