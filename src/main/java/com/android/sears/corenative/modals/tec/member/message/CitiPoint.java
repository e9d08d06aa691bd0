/*
 * Wraps two nested status results, each under its own JSON key, in a TecResponseModel subclass.
 * Each one-argument constructor fills only its own field and leaves the other null, and Gson uses
 * the no-argument one.
 */
package com.android.sears.corenative.modals.tec.member.message;

import com.android.sears.basemodule.models.TecResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CitiPoint extends TecResponseModel implements Serializable {
    @SerializedName("REC_RCRRO_Donate")
    @Expose
    private RcroDonateCitiPoint rcroDonateCitiPoint;

    @SerializedName("REC_RCRRORewardCadMM")
    @Expose
    private RcroDonateRewardCadMM rcroDonateRewardCadMM;

    /**
     * No args constructor for use in serialization
     */
    public CitiPoint() {
    }

    public CitiPoint(RcroDonateCitiPoint rcroDonateCitiPoint) {
        this.rcroDonateCitiPoint = rcroDonateCitiPoint;
    }

    public CitiPoint(RcroDonateRewardCadMM rcroDonateRewardCadMM) {
        this.rcroDonateRewardCadMM = rcroDonateRewardCadMM;
    }

    public RcroDonateCitiPoint getRcroDonateCitiPoint() {
        return rcroDonateCitiPoint;
    }

    /**
     * Despite its capitalized name this is a void method, not a constructor: it overwrites
     * rcroDonateCitiPoint in place, matching setRcroDonateRewardCadMM for the other field.
     */
    public void RcroDonateCitiPoint(RcroDonateCitiPoint rcroDonateCitiPoint) {
        this.rcroDonateCitiPoint = rcroDonateCitiPoint;
    }

    public RcroDonateRewardCadMM getRcroDonateRewardCadMM() {
        return rcroDonateRewardCadMM;
    }

    public void setRcroDonateRewardCadMM(RcroDonateRewardCadMM rcroDonateRewardCadMM) {
        this.rcroDonateRewardCadMM = rcroDonateRewardCadMM;
    }
}
