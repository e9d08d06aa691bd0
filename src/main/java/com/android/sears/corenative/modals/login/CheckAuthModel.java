package com.android.sears.corenative.modals.login;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Result of a sign-in that the server answered with a captcha request (HTTP 489). response holds
 * the captcha data; statusCode is the status the server reported. The sign-in tasks also build
 * one themselves, with the error code "need.recaptcha".
 */
public class CheckAuthModel extends SALResponseModel {

    @SerializedName("statusCode")
    @Expose
    private int statusCode;
    @SerializedName("response")
    @Expose
    private Response response;

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
