/*
 * Posts offer requests for deals and coupons, where the first parameter names an action that
 * decides which form fields are sent. doInBackground stores the given params in this class's own
 * urlParams field before parse runs, so getPostParams reads the task's arguments directly.
 * getMethodType maps the action text to a number, and getPostParams switches on it to pick fields
 * by position. parse wraps a 200 reply as an OffersModel and passes other replies through with
 * their raw body and code.
 */
package com.android.sears.corenative.tasks.sal.deals;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.GenericResponseParser;
import com.android.sears.corenative.modals.deals.OffersModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

/**
 * This class send Offer Requests for deal and coupon.
 * urlParams[0] ='action',urlParams[1]='channel',urlParams[2]='client',urlParams[3]='env',urlParams[4]='methodType'
 * urlParams[5] onwards depend on the action ...
 */
public class OffersTask extends SALApiTask {


    /**
     * Private to this class and filled only in doInBackground; every position getPostParams reads
     * comes from here.
     */
    private String[] urlParams;

    @Override
    protected SALResponseModel doInBackground(final String... params) {
      this.urlParams = params;
      return parse();
    }

    @Override
    protected String getUrl() {
        return RoutingConstants.API_INDEX + "mobileapi/v1/coupon/offers";
    }

    @Override
    protected RestClientResponseModel serviceAPI() {

        RestClientResponseModel response = null;
        try {
            response = RestClient.httpPost(getUrl(), getPostParams(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
        }
        return response;
    }

    @Override
    protected SALResponseModel parse() {
        RestClientResponseModel restResponse = serviceAPI();
        // An empty model is returned when serviceAPI yields null; a non-200 reply is not run
        // through an error parser but keeps its raw body and status code.
        SALResponseModel responseModel = new SALResponseModel();
        if (null != restResponse) {
            if (restResponse.responseCode == 200) {
                GenericResponseParser parser = new GenericResponseParser();
                responseModel = parser.parse(OffersModel.class, restResponse.responseString);
            } else {
                responseModel.setResponseString(restResponse.responseString);
                responseModel.setResponseCode(restResponse.responseCode);
            }
        }
        return responseModel;
    }

    /**
     * Indices 1 to 4 are always sent, and how many more entries are needed depends on the action:
     * login reads up to urlParams[8], so it needs nine entries, and generateCSO,member reads up to
     * urlParams[11].
     */
    private HashMap<String, String> getPostParams() {
      HashMap<String, String> postParams = new HashMap<>();
      String action = urlParams[0];
      postParams.put("channel", urlParams[1]);
      postParams.put("client", urlParams[2]);
      postParams.put("env", urlParams[3]);
      postParams.put("methodType", urlParams[4]);
      // An unrecognised action yields -1, reaches the empty default branch and sends only channel,
      // client, env and methodType.
      int methodType = getMethodType(action);
      switch (methodType) {
        case 0:
          postParams.put("action", urlParams[0]);
          postParams.put("offerSource", urlParams[5]);
          break;
        // Like getAll, campaignoffers sends no action field; it needs eight entries.
        case 6:
          postParams.put("sywrNumber", urlParams[5]);
          postParams.put("campaignId", urlParams[6]);
          postParams.put("maxOfferCount", urlParams[7]);
          break;
        case 1:
          postParams.put("offerSource", urlParams[5]);
          postParams.put("interactionSessionId",
                  urlParams[6]);
          postParams.put("customerUuid", urlParams[7]);
          break;
        case 2:
          postParams.put("action", urlParams[0]);
          postParams.put("offerSource", urlParams[5]);
          postParams.put("sywrNumber", urlParams[6]);
          postParams.put("email", urlParams[7]);
          postParams.put("customerUuid", urlParams[8]);
          break;
        case 5:
          // The helper sends urlParams[9] as sywrNumber, so here offerUuid comes from index 10 and
          // offerId from index 11, unlike the guest and member layouts where index 9 is offerId.
          addParamsForSaveMethodType(postParams, action);
          postParams.put("offerUuid", urlParams[10]);
          postParams.put("offerId", urlParams[11]);
          break;
        // generateCSO,member adds sywrNumber and offerUuid from indices 10 and 11, then falls into
        // the guest case for the shared fields, so it needs twelve entries.
        case 3:
          postParams.put("sywrNumber",
                  urlParams[10]);
          postParams.put("offerUuid",
                  urlParams[11]);
          // falls through to add the generate CSO params
        case 4:
          // The action sent is fixed to generateCSO,save rather than the incoming action text, for
          // guest, member and save,guest requests alike.
          postParams.put("action", "generateCSO,save");
          postParams.put("offerSource", urlParams[5]);
          postParams.put("customerUuid", urlParams[6]);
          postParams.put("interactionSessionId",
                  urlParams[7]);
          postParams.put("offerCode", urlParams[8]);
          postParams.put("offerId", urlParams[9]);
          break;
        case 7:
          postParams.put("action", "generateCSO,save");
          postParams.put("offerSource", urlParams[5]);
          postParams.put("customerUuid", urlParams[6]);
          postParams.put("interactionSessionId",
                  urlParams[7]);
          postParams.put("offerCode", urlParams[8]);
          postParams.put("offerId", urlParams[9]);
          // Here sywrNumber sits at index 10, after offerId, so this action needs eleven entries.
          postParams.put("sywrNumber", urlParams[10]);
          break;
        default:
      }
      return postParams;
    }

  private void addParamsForSaveMethodType(HashMap<String, String> postParams, String action) {
    postParams.put("action", action);
    postParams.put("offerSource", urlParams[5]);
    postParams.put("customerUuid", urlParams[6]);
    postParams.put("interactionSessionId",
            urlParams[7]);
    postParams.put("offerCode", urlParams[8]);
    postParams.put("sywrNumber", urlParams[9]);
  }

  private int getMethodType(String action) {
      int methodType = -1;
      // Matching is exact and case-sensitive, so "GetAll" returns -1.
      switch(action){
        case "getAll":
          methodType = 1;
          break;
        case "campaignoffers":
          methodType = 6;
          break;
        case "generateCSO,save,guest":
          methodType = 7;
          break;
        case "getvertical":
          methodType = 0;
          break;
        case "login":
          methodType = 2;
          break;
        case "generateCSO,save":
          methodType = 5;
          break;
        case "generateCSO,guest":
          methodType = 4;
          break;
        case "generateCSO,member":
          methodType = 3;
          break;
        default:
          break;
      }
    return methodType;
  }
}
