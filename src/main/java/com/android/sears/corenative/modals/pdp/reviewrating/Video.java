/*
 * Gson model of one review video, filled from the url, caption and thumbnailUrl keys; a missing
 * key leaves its field null.
 */
package com.android.sears.corenative.modals.pdp.reviewrating;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One video attached to a review: its URL, caption and thumbnail URL.
 */
public class Video implements Serializable {

    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("caption")
    @Expose
    private String caption;
    /**
     * SerializedName binds this field to the camel-case key thumbnailUrl, so renaming the Java
     * field does not change the JSON it reads.
     */
    @SerializedName("thumbnailUrl")
    @Expose
    private String thumbnailUrl;

    public String getUrl() {
        return url;
    }

    public String getCaption() {
        return caption;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
