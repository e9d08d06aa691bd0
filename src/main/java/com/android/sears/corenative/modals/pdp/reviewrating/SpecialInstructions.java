/*
 * SpecialInstructions carries two optional flags of a review, each bound by Gson to its JSON key
 * and left null when the key is absent. It is Serializable so that a Review holding it can be
 * serialized as a whole.
 */
package com.android.sears.corenative.modals.pdp.reviewrating;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SpecialInstructions implements Serializable {

    @SerializedName("affiliatedInd")
    @Expose
    private Boolean affiliatedInd;
    @SerializedName("sampleProductInd")
    @Expose
    private Boolean sampleProductInd;

    public Boolean getAffiliatedInd() {
        return affiliatedInd;
    }

    public void setAffiliatedInd(Boolean affiliatedInd) {
        this.affiliatedInd = affiliatedInd;
    }

    public Boolean getSampleProductInd() {
        return sampleProductInd;
    }

    public void setSampleProductInd(Boolean sampleProductInd) {
        this.sampleProductInd = sampleProductInd;
    }

}
