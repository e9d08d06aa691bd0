/*
 * Gson model for a response that carries captcha data, a response status and an errors value, on
 * top of the shared response base and marked Serializable.
 */
package com.android.sears.corenative.modals.login;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Response extends SALResponseModel implements Serializable {

    @SerializedName("shc_captcha_data")
    @Expose
    private ShcCaptchaData shcCaptchaData;
    @SerializedName("responseStatus")
    @Expose
    private ResponseStatus responseStatus;
    /**
     * Because errors is typed as Object, Gson fills it with whatever shape the JSON holds, such as
     * a list, a map or a string, and callers must check its type before use.
     */
    @SerializedName("errors")
    @Expose
    private Object errors;

    public ShcCaptchaData getShcCaptchaData() {
        return shcCaptchaData;
    }

    public void setShcCaptchaData(ShcCaptchaData shcCaptchaData) {
        this.shcCaptchaData = shcCaptchaData;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public Object getErrors() {
        return errors;
    }

    public void setErrors(Object errors) {
        this.errors = errors;
    }

}
