package com.android.sears.corenative.Parser;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.deals.DealsCouponMockTaskModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Maps request code 34 to DealsCouponMockTaskModel.
 */
public class DealsCouponMockTaskParser extends SALParser{

    private static final String TAG = DealsCouponMockTaskParser.class.getSimpleName();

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

                case ServiceNames.DEALS_COUPON_MOCK: {
                    theModel = DealsCouponMockTaskModel.class;
                    break;
                }
                default: {
                    // no need to do anything
                }
            }

            // Malformed JSON throws JsonSyntaxException, which is caught below, so null is
            // returned with no response code set.
            theObject = (SALResponseModel) new Gson().fromJson(
                    responseModel.responseString, theModel);
            theObject.setResponseCode(responseModel.responseCode);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return theObject;
    }
}
