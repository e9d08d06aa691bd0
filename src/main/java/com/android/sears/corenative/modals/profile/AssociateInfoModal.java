/*
 * Gson holder for the single value under the JSON key associateDiscountNumber; a response without
 * that key leaves it null, and Serializable lets it be written with Java serialization.
 */
package com.android.sears.corenative.modals.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Associate discount details of a member (MemberAssociateDiscountModal.associateInfo).
 */
public class AssociateInfoModal implements Serializable {

    @SerializedName("associateDiscountNumber")
    @Expose
    private String associateDiscountNumber;

    public String getAssociateDiscountNumber() {
        return associateDiscountNumber;
    }
}
