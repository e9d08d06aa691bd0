/*
 * Base class for the response parsers, adding an error-response reader on top of the inherited
 * Gson helper. parseErrorResponse pulls the responseStatus value out of an error body and maps it
 * to SALResponseModel. If that fails it falls back to an empty model, and either way it stamps the
 * response code and the raw body.
 */
package com.android.sears.corenative.Parser;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class SALParser extends GenericResponseParser {

    /**
     * to parse error response
     *
     * @param responseModel the response model returned from api.
     * @return the parsed error model, or null if responseModel is null.
     */
    public SALResponseModel parseErrorResponse(RestClientResponseModel responseModel) {

        SALResponseModel salResponseModel = null;

        if (responseModel != null) {
            try {
                JSONObject jsonResponse = new JSONObject(responseModel.responseString);

                // getString returns the responseStatus value as text even when it is a nested
                // object, and Gson then parses that text as JSON.
                if (jsonResponse.has("responseStatus")) {
                    String jsonResponseStatus = jsonResponse.getString("responseStatus");
                    salResponseModel = new Gson().fromJson(jsonResponseStatus, SALResponseModel.class);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (JsonParseException e) {
                e.printStackTrace();
            }

            // Both branches end with the same two setters, so any non-null input yields a model
            // carrying its code and body. For example, a body with no responseStatus key, or one
            // that is not valid JSON, still gives an empty model holding them.
            if (salResponseModel == null) {
                salResponseModel = new SALResponseModel();
                salResponseModel.setResponseCode(responseModel.responseCode);
                salResponseModel.setResponseString(responseModel.responseString);
            } else {
                salResponseModel.setResponseCode(responseModel.responseCode);
                salResponseModel.setResponseString(responseModel.responseString);
            }
        }

        return salResponseModel;
    }

}
