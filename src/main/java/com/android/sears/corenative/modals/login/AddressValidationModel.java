package com.android.sears.corenative.modals.login;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Result of the address validation service. status "00" means valid (the raw response then tells whether the address was modified), "92" and "93" mean invalid; message is the text to show.
 */
public class AddressValidationModel extends SALResponseModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
