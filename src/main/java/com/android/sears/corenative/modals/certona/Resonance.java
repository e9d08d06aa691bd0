package com.android.sears.corenative.modals.certona;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommendation payload under CertonaResponse.resonance: one scheme per recommendation
 * widget. schemes starts empty, so a response without the key gives no schemes.
 */
public class Resonance extends SALResponseModel {

    @SerializedName("schemes")
    @Expose
    private List<Scheme> schemes = new ArrayList<Scheme>();

    public List<Scheme> getSchemes() {
        return schemes;
    }
}
