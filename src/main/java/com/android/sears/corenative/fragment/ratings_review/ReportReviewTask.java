/*
 * Sends a concern about a review to the reviews API as a JSON PUT and turns the reply into a
 * SALResponseModel. urlParams is read by index as review id, concern text, part number and
 * reporter email, which is the order ReportIssueDialog passes to execute. parse calls serviceAPI,
 * which builds the body with getPostParams.
 */
package com.android.sears.corenative.fragment.ratings_review;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.SALParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

import org.json.JSONObject;

public class ReportReviewTask extends SALApiTask {

    @Override
    protected String getUrl() {
        // For a review id of "123" this gives the API index followed by
        // /v1/products/reviews/123/concern.
        return RoutingConstants.getApiIndex() + "/v1/products/reviews/" + urlParams[0] + "/concern";
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        RestClientResponseModel model = null;
        try {
            model = RestClient.httpPut(getUrl(), getPostParams().toString(), getRequestHeaders());
        } catch (IOException exception) {
            // A network failure is only logged and leaves a null model, which parse handles as an
            // error.
            Logger.e(exception);
        }
        return model;
    }

    @Override
    protected SALResponseModel parse() {
        SALResponseModel responseModel;
        RestClientResponseModel model = serviceAPI();
        // Success means a reply with code 200 and carries no other data; a null model or any other
        // code goes to the error parser.
        if (model != null && model.responseCode == 200) {
            responseModel = new SALResponseModel();
            responseModel.setResponseCode(200);
        } else {
            responseModel = new SALParser().parseErrorResponse(model);
        }
        return responseModel;
    }

    private JSONObject getPostParams() {
        JSONObject reqBody = new JSONObject();
        try {
            reqBody.put("id", urlParams[0]);
            reqBody.put("concernText", urlParams[1]);
            reqBody.put("site", getStoreId());
            reqBody.put("originPid", urlParams[2]);
            reqBody.put("reporterEmailId", urlParams[3]);
        } catch (Exception e) {
            // A failure here leaves the body with only the keys added before it.
            e.printStackTrace();
        }
        return reqBody;
    }

    private String getStoreId() {
        String storeId = null;
        // Matches the store name to a fixed site code, ignoring case; any other name leaves site
        // null.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            storeId = "10153";
        } else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA")) {
            storeId = "10151";
        }
        return storeId;
    }
}
