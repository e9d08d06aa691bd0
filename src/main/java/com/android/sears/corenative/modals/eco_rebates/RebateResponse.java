package com.android.sears.corenative.modals.eco_rebates;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Rebate programs grouped into sets (EcoRebate.rebateResponse). Gson fills pgmSet with an
 * ArrayList, as the PDP casts it.
 */
public class RebateResponse implements Serializable {

    @SerializedName("pgmSet")
    @Expose
    private List<PGMSet> pgmSet;

    public List<PGMSet> getPgmSet() {
        return pgmSet;
    }
}
