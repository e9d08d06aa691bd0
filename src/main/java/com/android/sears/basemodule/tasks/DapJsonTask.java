/*
 * Base for background tasks that fetch JSON through a subclass's call and keep only the current
 * store's section of the reply. The constructor fills default request headers. doInBackground
 * stores its arguments in urlParams, then parse calls serviceAPI and copies the response code and
 * the "sears" or "brivatia" object into a DapResponseModel. Subclasses implement serviceAPI and
 * getUrl, and can read urlParams and getRequestHeaders while doing so.
 */
package com.android.sears.basemodule.tasks;

import android.os.AsyncTask;

import com.android.sears.basemodule.models.DapResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.modals.net.RestClientResponseModel;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DapJsonTask extends AsyncTask<String, Void, DapResponseModel> {
    protected String[] urlParams;
    protected HashMap<String, String> requestHeaders;
    /**
     * Instantiates a new DapJsonTask instance
     */
    public DapJsonTask() {
        //requestHeaders used by app
        requestHeaders = new HashMap<String, String>();
        requestHeaders.put("Authorization", SALConfig.getAuthorization());
        requestHeaders.put("Connection", "close");
        requestHeaders.put("Accept-Encoding", "");//To avoid default gzipped content-encoding if not mentioned explicitly.
        requestHeaders.put("Accept", "application/json");
        requestHeaders.put("Content-Type", "application/json;charset=UTF-8");
        
    }

    @Override
    protected DapResponseModel doInBackground(String... urlParams) {
        // Stored before parse runs so that serviceAPI can read the task arguments.
        this.urlParams = urlParams;
        return parse();
    }

    protected abstract String getUrl();

    protected abstract RestClientResponseModel serviceAPI();

    /**
     * A null serviceAPI result yields a model with neither code nor string set. If the body isn't
     * JSON, or lacks the store key, the catch keeps the whole raw body instead, so callers can get
     * either shape of text.
     */
    protected DapResponseModel parse() {
        DapResponseModel resultData = new DapResponseModel();
        String resultObject;
        RestClientResponseModel data = serviceAPI();
        //http Response code logic here
        if (data != null) {
            resultData.setResponseCode(data.responseCode);
            try {
                // Any store name other than sears, compared without case, reads the brivatia section.
                String storeKey = (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears") ? "sears" : "brivatia");
                JSONObject fullResponse = new JSONObject(data.responseString);
                JSONObject jsonResponse = fullResponse.getJSONObject(storeKey);

                resultObject = jsonResponse.toString();
                resultData.setResponseString(resultObject);
            } catch (JSONException e) {
                e.printStackTrace();
                resultData.setResponseString(data.responseString);
            }

        }

        return resultData;
    }

    public HashMap<String, String> getRequestHeaders() {
        return requestHeaders;
    }

    /**
     * Merges the given headers over the defaults, replacing matching keys such as Accept, and
     * returns this task's own map, so the change lasts for the rest of the task.
     */
    public HashMap<String, String> getRequestHeaders(HashMap<String, String> requestHeaders) {
        this.requestHeaders.putAll(requestHeaders);
        return this.requestHeaders;
    }

}
