package com.android.sears.corenative.modals.net;

/**
 * Model to hold the network response
 */
public class RestClientResponseModel {
    /**
     * An unfilled response reads as a 500 failure with an empty body, never null.
     */
    public int responseCode = 500;
    public String responseString = "";
}
