/*
 * Fetches whether a user has won the configured promotion, polling while the server answers 404.
 * The constructor fixes the promotion id and user id into the endpoint path, so the URL does not
 * depend on execute arguments. serviceAPI does the polling. parse turns a 200 body into a
 * PromotionWinnerStatusModel, and copies any other code onto an empty model of that type.
 */
package com.android.sears.corenative.tasks.sweepstakes;

import com.android.sears.corenative.Parser.GenericResponseParser;
import com.android.sears.corenative.constants.SweepsAPIConfig;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.sweeps.PromotionWinnerStatusModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

public class PromotionWinnerTask extends SweepStakesApiTask {
    private String sywUserId;
    private String promotionId;

    private final SweepsAPIConfig.SweepsAPIValues apiConstants;

    public PromotionWinnerTask(String storeName, String envID,String sywUserId) {
        this.sywUserId = sywUserId;
        this.promotionId = SweepsAPIConfig.getSweepsApiValues(storeName, envID).getPromotionId();
        this.apiConstants = SweepsAPIConfig.getSweepsApiValues(storeName, envID);
    }

    @Override
    protected String getUrl() {
        return apiConstants.getApiBase() + getEndPoint();
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            Logger.e("BTS_LOGGER:PromotionWinnerTask ",getUrl());
            // Retry while the winner status is not yet available (404)
            for(int i = 0; i < 10; i++) {
                // This runs up to 10 tries, with a 3 second sleep after each 404, for about 30
                // seconds of waiting in the worst case. Any other code, error codes included, is
                // returned at once.
                RestClientResponseModel responseModel = RestClient.httpGetWithHeaders(getUrl(), getRequestHeaders());
                if (responseModel.responseCode != 404) {
                    return responseModel;
                }
                Logger.e("BTS_LOGGER:PromotionWinnerTask ", "retry after 3sec");
                Thread.sleep(3000);
            }

        } catch (IOException e) {
            Logger.e(e);
        } catch (InterruptedException e) {
            Logger.e(e);
        }
        // Reached after ten 404s in a row, or on IOException or interruption. parse then returns
        // an empty model with no response code set.
        return null;
    }

    @Override
    protected String getEndPoint() {
        return "/sweepstakes/api/v1/external/winners/promotion_winner_status/" + promotionId + "/" + sywUserId;
    }

    @Override
    protected PromotionWinnerStatusModel parse() {
        // Created first, so a missing response or a failed parse still yields a non-null result.
        PromotionWinnerStatusModel restClientResponseModel = new PromotionWinnerStatusModel();
        RestClientResponseModel responseModel = serviceAPI();
        if (responseModel != null) {
            if (responseModel.responseCode == 200) {
                try {
                    // On IllegalStateException the empty model created above is kept, and the code
                    // and body are still copied onto it below.
                    restClientResponseModel = new GenericResponseParser().parse(PromotionWinnerStatusModel.class,
                            responseModel.responseString);
                } catch (IllegalStateException e) {
                    // Do nothing for parse issue
                }
            }
            // Set for every response, not just 200, so a caller can tell a final non-404 error
            // from a parsed status.
            restClientResponseModel.setResponseCode(responseModel.responseCode);
            restClientResponseModel.setResponseString(responseModel.responseString);
            Logger.i("BTS_LOGGER:PromotionWinnerStatusModel ", responseModel.responseString);
        }
        return restClientResponseModel;
    }

    @Override
    protected String getMethod() {
        return "GET";
    }

}
