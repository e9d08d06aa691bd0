/*
 * Looks up a user record by session id, which arrives as the first execute argument and is sent as
 * the sessionId query parameter. The endpoint path is fixed, so the signed path is the same for
 * every session. parse yields a UserSYWIDModel: parsed from the body on 200, empty otherwise. The
 * response code and body are copied onto it whenever a response arrived.
 */
package com.android.sears.corenative.tasks.sweepstakes;

import com.android.sears.corenative.Parser.GenericResponseParser;
import com.android.sears.corenative.constants.SweepsAPIConfig;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.sweeps.getswyr.UserSYWIDModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

public class UserSYWIDTask extends SweepStakesApiTask {

    private final SweepsAPIConfig.SweepsAPIValues apiConstants;

    /**
     * The second argument goes to the config lookup in the place where the other tasks pass the
     * environment id.
     */
    public UserSYWIDTask(String storeName, String hlf) {
        this.apiConstants = SweepsAPIConfig.getSweepsApiValues(storeName, hlf);
    }

    @Override
    protected String getUrl() {
        // The session id is appended as given after "?sessionId=".
        return apiConstants.getApiBase() + getEndPoint() + "?sessionId=" + urlParams[0];
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        RestClientResponseModel responseModel = null;
        try {
            // Log without the session id query parameter
            Logger.e("BTS_LOGGER:UserSYWIDModel ",apiConstants.getApiBase() + getEndPoint());
            responseModel = RestClient.httpGetWithHeaders(getUrl(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
        }
        return responseModel;
    }

    @Override
    protected UserSYWIDModel parse() {
        // Created first, so a missing response or a failed parse still returns a non-null model.
        UserSYWIDModel restClientResponseModel = new UserSYWIDModel();
        RestClientResponseModel responseModel = serviceAPI();
        if (responseModel != null) {
            if (responseModel.responseCode == 200) {
                try {
                    // Only IllegalStateException is caught; any other runtime exception from the
                    // parser propagates out of doInBackground.
                    restClientResponseModel = new GenericResponseParser().parse(UserSYWIDModel.class,
                            responseModel.responseString);
                } catch (IllegalStateException e) {
                    // Do nothing for parse issue
                }
            }
            restClientResponseModel.setResponseCode(responseModel.responseCode);
            restClientResponseModel.setResponseString(responseModel.responseString);
            Logger.i("BTS_LOGGER:UserSYWIDModel ", responseModel.responseString);
        }
        return restClientResponseModel;
    }
    @Override
    protected String getEndPoint() {
        return "/sweepstakes/api/v1/external/users";
    }

    @Override
    protected String getMethod() {
        return "GET";
    }
}
