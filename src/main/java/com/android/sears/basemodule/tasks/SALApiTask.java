/*
 * Base for background tasks that call the SAL service and pass its raw reply back unchanged. The
 * constructor builds default headers, including authorization and user agent. doInBackground
 * stores its arguments in urlParams, then parse asks the subclass's serviceAPI for the response
 * and copies its code and body into a SALResponseModel. Query strings are encoded through
 * NetworkUtils.
 */
package com.android.sears.basemodule.tasks;

import android.os.AsyncTask;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.utils.NetworkUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public abstract class SALApiTask extends AsyncTask<String, Void, SALResponseModel> {
    protected String[] urlParams;
    protected HashMap<String, String> requestHeaders;


    /**
     * Instantiates a new SALApiTask instance
     */
    public SALApiTask() {
        requestHeaders = new HashMap<String, String>();
        requestHeaders.put("Authorization", SALConfig.getAuthorization());
        requestHeaders.put("User-Agent", SALConfig.getUserAgent());
        requestHeaders.put("Connection", "close");
        requestHeaders.put("Accept-Encoding", "");//To avoid default gzipped content-encoding if not mentioned explicitly.
        requestHeaders.put("Accept", "application/json");
        requestHeaders.put("Content-Type", "application/json;charset=UTF-8");


    }

    @Override
    protected SALResponseModel doInBackground(String... urlParams) {
        this.urlParams = urlParams;
        return parse();
    }


    /**
     * Leaves the model empty, with no code or body, when serviceAPI returns null.
     */
    protected SALResponseModel parse() {
        SALResponseModel resultData = new SALResponseModel();
        RestClientResponseModel data = serviceAPI();
        if (data != null) {
            resultData.setResponseCode(data.responseCode);
            resultData.setResponseString(data.responseString);
        }
        return resultData;
    }

    protected abstract RestClientResponseModel serviceAPI();


    protected abstract String getUrl();


    public HashMap<String, String> getRequestHeaders() {
        return requestHeaders;
    }

    /**
     * Caller headers overwrite defaults with the same name and stay in this task's map afterwards.
     */
    public HashMap<String, String> getRequestHeaders(HashMap<String, String> requestHeaders) {
        this.requestHeaders.putAll(requestHeaders);
        return this.requestHeaders;
    }

    /**
     * Unlike TecApiTask, no default parameters are added; only the given map is encoded.
     */
    public String getQueryString(HashMap<String, String> requestParams) {
        return formQuery(requestParams);
    }

    /**
     * Returns null when NetworkUtils throws UnsupportedEncodingException; the error is only
     * printed, so callers must handle a null query.
     */
    public String formQuery(HashMap<String, String> requestParams) {
        NetworkUtils networkUtils = new NetworkUtils();
        String params = null;
        try {
            params = networkUtils.formQuery(requestParams);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return params;
    }
}
