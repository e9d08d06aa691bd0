package com.android.sears.corenative.Parser;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.deals.SalDealsFeedTaskModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Maps request code 35 to SalDealsFeedTaskModel.
 */
public class SalDealsFeedTaskParser extends SALParser{
    private static final String TAG = SalDealsFeedTaskParser.class.getSimpleName();

    /**
     * Method to parse the Api response to the theModel object
     *
     * @param requestCode   request code.
     * @param responseModel the response model returned from api.
     * @return the parsed model object.
     */
    public SALResponseModel parse(int requestCode, RestClientResponseModel responseModel) {
        SALResponseModel theObject = null;
        try {
            Class theModel = null;
            switch (requestCode) {

                case ServiceNames.SAL_DEALS_FEED: {
                    theModel = SalDealsFeedTaskModel.class;
                    break;
                }
                default: {
                    // no need to do anything
                }
            }

            // Malformed JSON is caught below, and null is then returned with no response code set.
            theObject = (SALResponseModel) new Gson().fromJson(
                    responseModel.responseString, theModel);
            theObject.setResponseCode(responseModel.responseCode);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return theObject;
    }

}
