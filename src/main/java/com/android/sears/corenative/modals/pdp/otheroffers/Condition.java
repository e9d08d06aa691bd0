/*
 * Describes an item's condition as free-text comments plus an optional image with a source and a
 * title, mapped from JSON by Gson and Serializable for Java serialization.
 */
package com.android.sears.corenative.modals.pdp.otheroffers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Condition implements Serializable {

    @SerializedName("comments")
    @Expose
    private String comments;
    @SerializedName("img")
    @Expose
    private Image img;

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public Image getImg() {
        return img;
    }

    public void setImg(Image img) {
        this.img = img;
    }

    /**
     * A non-static inner class, so each Image holds a reference to its enclosing Condition; title
     * has no accessor and is read through its public field.
     */
    public class Image implements Serializable {

        @SerializedName("src")
        @Expose
        public String src;
        @SerializedName("title")
        @Expose
        public String title;

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }

    }
}
