/*
 * Holds four values (sequence number, condition, comments and price), all typed Object so Gson
 * accepts any JSON shape for them, and implements Serializable.
 */
package com.android.sears.corenative.modals.pdp.bundle_products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class Item991Info implements Serializable{

    @Expose
    @SerializedName("seqNumber")
    private Object seqNumber;
    @Expose
    @SerializedName("condition")
    private Object condition;
    @Expose
    @SerializedName("comments")
    private Object comments;
    /**
     * Because this field is Object, a JSON price 5 arrives as the Double 5.0 while "5" arrives as
     * a String, so code reading it must check which type it got.
     */
    @Expose
    @SerializedName("price")
    private Object price;

    public Object getSeqNumber() {
        return seqNumber;
    }

    public void setSeqNumber(Object seqNumber) {
        this.seqNumber = seqNumber;
    }

    public Object getCondition() {
        return condition;
    }

    public void setCondition(Object condition) {
        this.condition = condition;
    }

    public Object getComments() {
        return comments;
    }

    public void setComments(Object comments) {
        this.comments = comments;
    }

    public Object getPrice() {
        return price;
    }

    public void setPrice(Object price) {
        this.price = price;
    }

}
