package com.android.sears.corenative.Parser;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.cart.CCILCartCount;
import com.android.sears.corenative.modals.cart.CartModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class CartParser extends SALParser {

    /**
     * Method to parse the Api response to the theModel object
     *
     * @param requestCode   request code.
     * @param responseModel the response model returned from api.
     * @return the parsed model object.
     */
    public SALResponseModel parse(int requestCode, RestClientResponseModel responseModel) {
        SALResponseModel theObject = null;
        Class theModel = null;

        // Codes 5 and 18 both parse into CartModel. Code 42 parses into CCILCartCount.
        switch (requestCode) {
            case ServiceNames.CART_CURRENT:
            case ServiceNames.NEW_CART: {
                theModel = CartModel.class;
                break;
            }

            case ServiceNames.CCIL_CART_COUNT: {
                theModel = CCILCartCount.class;
                break;
            }
            default:
                // no need to do anything
        }

        // Either caught exception is logged and leaves theObject null, so a parse failure returns
        // null without a response code.
        try {
            theObject = (SALResponseModel) new Gson().fromJson(
                    responseModel.responseString, theModel);
            theObject.setResponseCode(responseModel.responseCode);
        } catch (JsonSyntaxException e) {
            Logger.e("CartParser", e.toString());
        } catch (NumberFormatException e) {
            Logger.e("CartParser", e.toString());
        }
        return theObject;
    }
}
