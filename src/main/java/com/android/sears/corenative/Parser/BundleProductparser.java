package com.android.sears.corenative.Parser;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.pdp.bundle_products.BundleProductOnlinePrice;
import com.google.gson.Gson;

/**
 * Maps request code 31 to BundleProductOnlinePrice.
 */
public class BundleProductparser extends SALParser {
    /**
     * Method to parse the Api response to the theModel object
     *
     * @param requestCode   request code.
     * @param responseModel the response model returned from api.
     * @return the parsed model object.
     */

    public SALResponseModel parse(int requestCode, RestClientResponseModel responseModel) {
        Class theModel = null;
        switch (requestCode) {
            case ServiceNames.BUNDLE_ONLINE_PRICE: {
                theModel = BundleProductOnlinePrice.class;
                break;
            }
            default: {
            }
        }
        SALResponseModel theModelFromJson = (SALResponseModel) new Gson().fromJson(responseModel.responseString, theModel);
        // Both the response code and the raw JSON are copied onto the parsed model, so the
        // original text stays readable from it.
        if (theModelFromJson != null) {
            theModelFromJson.setResponseCode(responseModel.responseCode);
            theModelFromJson.setResponseString(responseModel.responseString);
        }
        return theModelFromJson;
    }
}
