/*
 * Holds an affinity record as three strings, namely its id, its status and its affiliation code,
 * each mapped by Gson from the key of the same name.
 */
package com.android.sears.corenative.modals.profile.lookup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Affinity {

    @SerializedName("affinityId")
    @Expose
    private String affinityId;
    /**
     * The status is a free string, not an enum, so any value the JSON carries is accepted and
     * comparisons must be done on the string.
     */
    @SerializedName("affinityStatus")
    @Expose
    private String affinityStatus;
    @SerializedName("affiliationCode")
    @Expose
    private String affiliationCode;

    public String getAffinityId() {
        return affinityId;
    }

    public void setAffinityId(String affinityId) {
        this.affinityId = affinityId;
    }

    public String getAffinityStatus() {
        return affinityStatus;
    }

    public void setAffinityStatus(String affinityStatus) {
        this.affinityStatus = affinityStatus;
    }

    public String getAffiliationCode() {
        return affiliationCode;
    }

    public void setAffiliationCode(String affiliationCode) {
        this.affiliationCode = affiliationCode;
    }

}
