package sears.com.uxlibrary.apphandler;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * @class AppDataProvider
 * @brief Implements the framework for App that will over-ride in App
 */
public interface AppDataProvider {
    /**
     * Pre-execute hook for the request.
     */
    public void preExecute(String endPoint, String messageId, HashMap<String, String> eventKeyMap);

    /**
     * Post-execute hook for the request.
     *
     * @param responseString  Contains the response string that wil be used in the post execute
     * @param endPoint        Contains the end point for which response is received.
     * @param requestBodyJson Request Json of the actual request to the endpoint
     */
    boolean postExecute(String responseString, String endPoint, String requestBodyJson);

    /**
     * Used to get the response of the client url.
     *
     * @param requestJson The request body to send.
     * @param url         The URL of the server to query.
     * @return Returns the response as a String
     */
    String execute(JSONObject requestJson, String url);

    /**
     * Returns if the user is logged in or not
     *
     * @return Returns true if the user is logged in, else false.
     */
    public boolean isMemberLoggedIn();

    /**
     * Returns the current department as a String. Nothing in this interface defines the value when
     * no department applies, so callers cannot assume it is non-null or non-empty.
     */
    public String getCurrentDept();

}
