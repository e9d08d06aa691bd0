/*
 * Top-level eco rebate response that Gson fills from four JSON keys of the same names. It nests
 * the paged EcoRebatesResponse, a RebateResponse, a list of RebatePGMResponse entries and a grand
 * total kept as a plain String.
 */
package com.android.sears.corenative.modals.eco_rebates;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcoRebate extends SALResponseModel {


    @SerializedName("ecoRebatesResponse")
    @Expose
    private EcoRebatesResponse ecoRebatesResponse;
    /**
     * Kept as text, not a number, so any arithmetic needs a parse by the caller.
     */
    @SerializedName("grandTotal")
    @Expose
    private String grandTotal;
    @SerializedName("rebateResponse")
    @Expose
    private RebateResponse rebateResponse;


    /**
     * Has no initializer, so this stays null when the key is absent; check it before iterating.
     */
    @SerializedName("rebatePGMResponse")
    @Expose
    private List<RebatePGMResponse> rebatePGMResponse;

    public EcoRebatesResponse getEcoRebatesResponse() {
        return ecoRebatesResponse;
    }

    public void setEcoRebatesResponse(EcoRebatesResponse ecoRebatesResponse) {
        this.ecoRebatesResponse = ecoRebatesResponse;
    }

    public String getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(String grandTotal) {
        this.grandTotal = grandTotal;
    }

    public RebateResponse getRebateResponse() {
        return rebateResponse;
    }

    public void setRebateResponse(RebateResponse rebateResponse) {
        this.rebateResponse = rebateResponse;
    }

    public List<RebatePGMResponse> getRebatePGMResponse() {
        return rebatePGMResponse;
    }

    public void setRebatePGMResponse(List<RebatePGMResponse> rebatePGMResponse) {
        this.rebatePGMResponse = rebatePGMResponse;
    }

    @Override
    public String toString() {
        // Each nested value prints through its own toString. The rebatePGMResponse list shows
        // every entry through RebatePGMResponse's override, while ecoRebatesResponse, whose class
        // has no override, prints as class name and hash code; null fields print as null.
        return "EcoRebate{" +
                "ecoRebatesResponse=" + ecoRebatesResponse +
                ", grandTotal='" + grandTotal + '\'' +
                ", rebateResponse=" + rebateResponse +
                ", rebatePGMResponse=" + rebatePGMResponse +
                '}';
    }
}
