/*
 * Base class for sweepstakes API calls that run on an AsyncTask background thread. doInBackground
 * stores the execute arguments in urlParams and fills requestHeaders, then calls parse, which
 * calls the subclass's serviceAPI. The Authorization header is computed from the subclass's method
 * and endpoint, and fixed headers are added beside it. Subclasses build URLs and bodies from
 * urlParams, so nothing may read it before doInBackground. The default parse copies the code and
 * body into a BasicResponseModel, which stays empty when no response came back.
 */
package com.android.sears.corenative.tasks.sweepstakes;

import android.os.AsyncTask;

import com.android.sears.basemodule.models.BasicResponseModel;
import com.android.sears.corenative.constants.SweepsAPIConfig;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.NetworkUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public abstract class SweepStakesApiTask extends AsyncTask<String, Void, BasicResponseModel> {
    /**
     * One map per task instance. The overload that takes params adds its entries into this same
     * map, so they stay for later calls.
     */
    protected HashMap<String, String> requestHeaders = new HashMap<String, String>();
    protected String[] urlParams;

    protected abstract String getUrl();

    protected abstract RestClientResponseModel serviceAPI();

    protected abstract String getEndPoint();

    protected abstract String getMethod();

    /**
     * Method to set the default headers for req.
     */
    private void setDefaultHeaders() {
        // The signature covers only the method and the endpoint path, not the host or any query
        // string that a subclass's getUrl adds. Changing getEndPoint therefore changes what is
        // signed.
        requestHeaders.put("Authorization", SweepsAPIConfig.getAuthorization(getMethod(), getEndPoint()));
        requestHeaders.put("X-Date", SweepsAPIConfig.getxDate());
        requestHeaders.put("Connection", "close");
        requestHeaders.put("Cache-Control", "no-cache");
        requestHeaders.put("Accept-Encoding", "");
        requestHeaders.put("Accept", "application/json");
        requestHeaders.put("Content-Type", "application/x-www-form-urlencoded");
    }

    @Override
    protected BasicResponseModel doInBackground(String... params) {
        // Must be set before setDefaultHeaders and parse, because subclass URL and body builders
        // index into it.
        urlParams = params;
        setDefaultHeaders();
        return parse();
    }

    protected BasicResponseModel parse() {
        // Returned even when the call failed, so callers always get a non-null model, with no code
        // set in that case.
        BasicResponseModel restClientResponseModel = new BasicResponseModel();
        RestClientResponseModel responseModel = serviceAPI();
        if (responseModel != null) {
            restClientResponseModel.setResponseCode(responseModel.responseCode);
            restClientResponseModel.setResponseString(responseModel.responseString);
            Logger.e("BTS_LOGGER: SweepStakesApiTask: responseCode: " , ""+responseModel.responseCode);
            Logger.e("BTS_LOGGER: SweepStakesApiTask: responseString ", responseModel.responseString);
        } else{
            Logger.e("BTS_LOGGER: SweepStakesApiTask: NULL");
        }
        return restClientResponseModel;
    }

    public HashMap<String, String> getRequestHeaders() {
        return this.requestHeaders;
    }

    /**
     * Adds params to the shared header map and returns that same map, not a copy.
     */
    public HashMap<String, String> getRequestHeaders(HashMap<String, String> params) {
        this.requestHeaders.putAll(params);
        return this.requestHeaders;
    }

    public String getQueryString(HashMap<String, String> params) {
        return formQuery(params);
    }

    /**
     * Returns null when NetworkUtils throws UnsupportedEncodingException.
     */
    public String formQuery(HashMap<String, String> params) {
        String oAuthURL = null;
        NetworkUtils utils = new NetworkUtils();
        try {
            oAuthURL = utils.formQuery(params);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return oAuthURL;
    }
}
