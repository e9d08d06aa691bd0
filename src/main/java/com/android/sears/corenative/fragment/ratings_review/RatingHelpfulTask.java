/*
 * Sends one helpful or not-helpful vote for a review as a PUT with a small JSON body and turns the
 * reply into a SALResponseModel. parse() performs the request through serviceAPI, which builds its
 * address from getUrl and its body from getParams, so each call to parse sends a new request.
 */
package com.android.sears.corenative.fragment.ratings_review;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.SALParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.pdp.reviewrating.Review;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Sends a helpful vote for a review and returns the result as a SALResponseModel.
 */
public class RatingHelpfulTask extends SALApiTask {

    boolean isHelpful, isVoteChanged;
    Review data;

    public RatingHelpfulTask(Review data, boolean isHelpful, boolean isChanged) {
        this.data = data;
        this.isHelpful = isHelpful;
        this.isVoteChanged = isChanged;
    }

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + "/v1/products/reviews/" + data.getReviewId() + "/helpful";
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            // An IOException is logged and turned into null, which parse then hands to the error
            // parser.
            return RestClient.httpPut(getUrl(), getParams().toString(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
            return null;
        }
    }

    @Override
    protected SALResponseModel parse() {
        RestClientResponseModel response = serviceAPI();
        // Only HTTP 200 counts as success and yields a new model carrying just that code. Any
        // other code, or a null response after a network failure, goes to
        // SALParser.parseErrorResponse.
        if (response != null && response.responseCode == 200) {
            SALResponseModel responseModel = new SALResponseModel();
            responseModel.setResponseCode(200);
            return responseModel;
        } else {
            return new SALParser().parseErrorResponse(response);
        }
    }

    private JSONObject getParams() {

        // The body holds the two flags, for example {"helpful":true,"voteChanged":false}. The
        // catch is there because JSONObject.put declares JSONException.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("helpful", isHelpful);
            jsonObject.put("voteChanged", isVoteChanged);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
