/*
 * Wraps the associate info object of a member discount response, read from the associateInfo key,
 * in a response model that is also Java-serializable.
 */
package com.android.sears.corenative.modals.profile;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MemberAssociateDiscountModal extends SALResponseModel implements Serializable {

    @SerializedName("associateInfo")
    @Expose
    private AssociateInfoModal associateInfoModalList = new AssociateInfoModal();

    public AssociateInfoModal getAssociateInfoModalList() {
        return associateInfoModalList;
    }

    public void setAssociateInfoModalList(AssociateInfoModal associateInfoModalList) {
        this.associateInfoModalList = associateInfoModalList;
    }
}
