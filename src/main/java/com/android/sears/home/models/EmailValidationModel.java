package com.android.sears.home.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the SYWR email validation call (/v1/sywr/validate/email): a status code ("00" = valid)
 * and a message for the user.
 */
public class EmailValidationModel {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
