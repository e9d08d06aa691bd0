/*
 * Gives every app data provider a shared execute that posts a JSON request and returns the reply
 * body, leaving getClientId for subclasses to supply while the other AppDataProvider hooks stay
 * abstract. Headers, request and URL go to Utils.getResponse, and only an HTTP 200 reply yields a
 * string.
 */
package sears.com.uxlibrary.apphandler;

import android.content.ContentValues;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;

import org.json.JSONObject;

import sears.com.uxlibrary.global.Utils;
import sears.com.uxlibrary.network.RestClientResponseModel;

/**
 * @class DataProvider
 * @brief Implements the framework for App that will over-ride in App
 */
public abstract class DataProvider implements AppDataProvider {


    @Override public String execute(JSONObject requestJson, String url) {
        HashMap<String, String> headers = new HashMap<String, String>();
        try {
            headers.put("Content-Type", "application/json");
            // The client id from the subclass is sent twice, as authorization and as clientId, so
            // getClientId runs once for each header.
            headers.put("authorization", getClientId());
            headers.put("clientId", getClientId());
            RestClientResponseModel responseModel =
                    Utils.getResponse(url, requestJson, headers);
            if (responseModel != null) {
                Log.d(ContentValues.TAG, responseModel.toString());
                // A null model or any code other than 200 falls through to the failure log below
                // and returns null, the same result a caught exception gives.
                if (responseModel.responseCode == HttpURLConnection.HTTP_OK) {
                    Log.d(ContentValues.TAG, "ok response :/");
                    return responseModel.responseString;
                }
            }
        } catch (IOException e) {
            Log.e(ContentValues.TAG, "Error 1 " + e.toString());
            Log.e(ContentValues.TAG, "Error 1 " + e.getMessage());
            e.printStackTrace();
        }  catch (Exception e) {
            Log.e(ContentValues.TAG, "Error JSON " + e.toString());
            Log.e(ContentValues.TAG, "Error 1 " + e.getMessage());
            e.printStackTrace();
        }
        Log.e(ContentValues.TAG, "No Response for url: Exception " + url);
        return null;
    }


    //required
    abstract protected String getClientId();

}
