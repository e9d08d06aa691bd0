/*
 * Holds extra author details, an email id and an associate indicator, which Gson reads from the
 * named keys.
 */
package com.android.sears.corenative.modals.pdp.reviewrating;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Metadata implements Serializable{

    @SerializedName("emailId")
    @Expose
    private Object emailId;
    /**
     * Kept as a String here, unlike the boolean of the same name in SubmitAnswerModel, so moving a
     * value between the two needs a conversion.
     */
    @SerializedName("associateInd")
    @Expose
    private String associateInd;

    public String getAssociateInd() {
        return associateInd;
    }

    public void setAssociateInd(String associateInd) {
        this.associateInd = associateInd;
    }

    public Object getEmailId() {
        return emailId;
    }

    public void setEmailId(Object emailId) {
        this.emailId = emailId;
    }

}
