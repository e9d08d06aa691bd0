/*
 * Parses a deals response into either a deals model or a promos model. The choice is fixed at
 * construction by the isFromPromos flag and applies only to the GET_DEALS request code. The flag
 * is the only state an instance holds, so one instance always maps GET_DEALS bodies to the same
 * class.
 */
package com.android.sears.corenative.Parser;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.deals.GetDealsModel;
import com.android.sears.corenative.modals.deals.GetPromosModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class GetDealsTaskParser extends SALParser{

    /**
     * The initial "N" is replaced by whatever the only constructor receives, so it never survives
     * construction.
     */
    String isFromPromos = "N";
    private static final String TAG = GetDealsTaskParser.class.getSimpleName();

    public GetDealsTaskParser(String isFromPromos) {
        this.isFromPromos = isFromPromos;
    }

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

                case ServiceNames.GET_DEALS: {
                    // The flag is matched case-sensitively against "N" and "Y" only; any other
                    // value, such as "y", leaves theModel null.
                    switch (isFromPromos) {
                        case "N":
                            theModel = GetDealsModel.class;
                            break;
                        case "Y":
                            theModel = GetPromosModel.class;
                            break;
                    }

                    break;
                }
                default: {
                    // no need to do anything
                }
            }

            theObject = (SALResponseModel) new Gson().fromJson(
                    responseModel.responseString, theModel);
            // The result is used without a null check, so the body must deserialize to a non-null
            // model.
            theObject.setResponseCode(responseModel.responseCode);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return theObject;
    }
}
