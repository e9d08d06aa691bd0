package com.android.sears.corenative.Parser;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.cart.AddItemsToCartModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Maps request code 18 to AddItemsToCartModel. CartParser maps the same code to CartModel, so the
 * result type depends on which parser the caller uses.
 */
public class AddItemsToCartParser extends SALParser {

    private static final String TAG = AddItemsToCartParser.class
            .getSimpleName();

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

                case ServiceNames.NEW_CART: {
                    theModel = AddItemsToCartModel.class;
                    break;
                }
                default: {
                    // no need to do anything
                }
            }

            // Malformed JSON throws JsonSyntaxException, which is caught below, so null is
            // returned and no response code is set.
            if (theModel != null) {
                theObject = (SALResponseModel) new Gson().fromJson(
                        responseModel.responseString, theModel);
            }
            if (theObject != null) {
                theObject.setResponseCode(responseModel.responseCode);
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return theObject;
    }

}
