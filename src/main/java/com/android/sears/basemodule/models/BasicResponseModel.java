package com.android.sears.basemodule.models;

/**
 * Base result of the DAP and TEC tasks: the HTTP status code and the response body.
 */
public class BasicResponseModel {

    private int responseCode;
    private String responseString;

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
}
