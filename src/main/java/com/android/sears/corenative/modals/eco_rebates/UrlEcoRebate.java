/*
 * Holds two strings that Gson reads from the JSON keys claimForm and home, passed through
 * unchanged by plain getters and setters. Either is null when its key is missing.
 */
package com.android.sears.corenative.modals.eco_rebates;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UrlEcoRebate implements Serializable
{

    @SerializedName("claimForm")
    @Expose
    private String claimForm;
    @SerializedName("home")
    @Expose
    private String home;

    public String getClaimForm() {
        return claimForm;
    }

    public void setClaimForm(String claimForm) {
        this.claimForm = claimForm;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

}
