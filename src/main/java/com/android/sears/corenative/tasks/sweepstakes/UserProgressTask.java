/*
 * Fetches a user's progress in the configured promotion with a GET. The query carries the user id
 * from the first execute argument. The endpoint holds only the promotion id, so the path signed by
 * the base class leaves out the query. parse narrows the result to a UserProgressModel, and it
 * returns null when no response arrived at all.
 */
package com.android.sears.corenative.tasks.sweepstakes;

import com.android.sears.corenative.Parser.GenericResponseParser;
import com.android.sears.corenative.constants.SweepsAPIConfig;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.sweeps.userprogress.UserProgressModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

public class UserProgressTask extends SweepStakesApiTask {

    private final SweepsAPIConfig.SweepsAPIValues apiConstants;

    public UserProgressTask(String storeName, String envID) {
        apiConstants = SweepsAPIConfig.getSweepsApiValues(storeName, envID);
    }

    @Override
    protected String getUrl() {
        // For example, urlParams {"42"} gives base + promotion path + "?userId=42", with the id
        // appended as given.
        return apiConstants.getApiBase() + getEndPoint() + "?userId=" + urlParams[0];
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        RestClientResponseModel responseModel = null;
        try {
            Logger.e("BTS_LOGGER:User_Progress ",getUrl());
            // An IOException leaves responseModel null, and parse turns that into a null result.
            responseModel = RestClient.httpGetWithHeaders(getUrl(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
        }
        return responseModel;
    }

    @Override
    protected String getEndPoint() {
        return "/sweepstakes/api/v1/external/promotions/" + apiConstants.getPromotionId();
    }

    @Override
    protected UserProgressModel parse() {
        // Null only when no response arrived. A non-200 response gives an empty model carrying the
        // code and body. A parse failure on 200 also gives an empty model.
        UserProgressModel restClientResponseModel = null;
        RestClientResponseModel responseModel = serviceAPI();
        if (responseModel != null) {
            if (responseModel.responseCode == 200) {
                try {
                    // Every Exception is caught here, not only IllegalStateException, and it is
                    // logged before the empty model is used.
                    restClientResponseModel = new GenericResponseParser().parse(UserProgressModel.class, responseModel.responseString);
                } catch (Exception e) {
                    Logger.e("BTS_LOGGER:User_Progress ", String.valueOf(e));
                    restClientResponseModel = new UserProgressModel();
                }
            } else {
                restClientResponseModel = new UserProgressModel();
            }
            // Runs for every response, so the parsed model and the empty model both carry the code
            // and the raw body.
            restClientResponseModel.setResponseCode(responseModel.responseCode);
            restClientResponseModel.setResponseString(responseModel.responseString);
            Logger.i("BTS_LOGGER:User_Progress ", responseModel.responseString);
        }
        return restClientResponseModel;
    }

    @Override
    protected String getMethod() {
        return "GET";
    }

}
