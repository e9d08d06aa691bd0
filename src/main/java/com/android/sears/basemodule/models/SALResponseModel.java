package com.android.sears.basemodule.models;

import java.io.Serializable;

/**
 * Base result of the SAL tasks (SALApiTask): the HTTP status code and the response body, plus the
 * error code and message that the parsers copy from an error reply. The models of the SAL
 * responses extend it.
 */
public class SALResponseModel implements Serializable {

    private int responseCode;
    private String responseString;
    private String errorCode;
    private String errorMessage;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseString() {
        return responseString;
    }

    public void setResponseString(String responseString) {
        this.responseString = responseString;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
