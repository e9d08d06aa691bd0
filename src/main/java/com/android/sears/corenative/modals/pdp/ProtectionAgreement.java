/*
 * Wraps the protectionAgreements list of ProtectionAgreement_ entries. The list is filled by Gson
 * from that key, or built directly through the constructor, the setter or the chainable
 * with-method.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProtectionAgreement implements Serializable {

    /**
     * Starts as an empty list, so a missing key yields an empty list. The constructor, setter and
     * with-method replace it with the caller's reference, which may be null.
     */
    @SerializedName("protectionAgreements")
    @Expose
    private List<ProtectionAgreement_> protectionAgreements = new ArrayList<>();

    /**
     * No args constructor for use in serialization
     *
     */
    public ProtectionAgreement() {
    }

    public ProtectionAgreement(List<ProtectionAgreement_> protectionAgreements) {
        this.protectionAgreements = protectionAgreements;
    }

    /**
     *
     * @return
     * The protectionAgreements
     */
    public List<ProtectionAgreement_> getProtectionAgreements() {
        return protectionAgreements;
    }

    /**
     *
     * @param protectionAgreements
     * The protectionAgreements
     */
    public void setProtectionAgreements(List<ProtectionAgreement_> protectionAgreements) {
        this.protectionAgreements = protectionAgreements;
    }

    public ProtectionAgreement withProtectionAgreements(List<ProtectionAgreement_> protectionAgreements) {
        this.protectionAgreements = protectionAgreements;
        return this;
    }

}
