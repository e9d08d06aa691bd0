/*
 * Builds a ConsumerReportsModel from a response body when the request code is CONSUMER_REPORTS,
 * and copies both the response code and the raw body onto it.
 */
package com.android.sears.corenative.Parser;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.pdp.consumerreports.ConsumerReportsModel;
import com.google.gson.Gson;

public class ConsumerReportsParser extends SALParser{
    public SALResponseModel parse(int requestCode, RestClientResponseModel responseModel) {
        Class theModel;

        switch (requestCode) {
            case ServiceNames.CONSUMER_REPORTS: {
                theModel = ConsumerReportsModel.class;
                break;
            }
            default: {
                theModel = null;
            }
        }
        SALResponseModel theResponse = (SALResponseModel) new Gson().fromJson(responseModel.responseString, theModel);
        // A null model, as Gson yields for a null or empty body, is returned as null before any
        // setter runs.
        if (theResponse == null) {
            return null;
        }
        theResponse.setResponseCode(responseModel.responseCode);
        theResponse.setResponseString(responseModel.responseString);
        return theResponse;
    }
}
