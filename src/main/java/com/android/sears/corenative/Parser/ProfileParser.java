/*
 * Maps profile-related request codes (lookup, get profile, SYW_MAX and member associate discount)
 * to model classes, lets Gson build the matching model from the response body, and sets its
 * response code. No state persists between calls.
 */
package com.android.sears.corenative.Parser;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.profile.MemberAssociateDiscountModal;
import com.android.sears.corenative.modals.profile.SywMaxModel;
import com.android.sears.corenative.modals.profile.getprofile.UserProfileModel;
import com.android.sears.corenative.modals.profile.lookup.ProfileLookUpModel;
import com.google.gson.Gson;

public class ProfileParser extends SALParser {

    /**
     * Method to parse the Api response to the theModel object
     *
     * @param requestCode   request code.
     * @param responseModel the response model returned from api.
     * @return the parsed model object.
     */
    public SALResponseModel parse(int requestCode, RestClientResponseModel responseModel) {
        SALResponseModel theObject;
        Class theModel = null;

        // Any code outside the four cases leaves theModel null.
        switch (requestCode) {
            case ServiceNames.LOOKUP_PROFILE: {
                theModel = ProfileLookUpModel.class;
                break;
            }
            case ServiceNames.GET_PROFILE: {
                theModel = UserProfileModel.class;
                break;
            }
            case ServiceNames.SYW_MAX: {
                theModel = SywMaxModel.class;
                break;
            }
            case ServiceNames.MEMBER_ASSOCIATE_DISCOUNT_INFO: {
                theModel = MemberAssociateDiscountModal.class;
                break;
            }
            default:
                // no need to do anything
        }
        // The result is used without a null check, so callers must pass a non-empty body that maps
        // to the selected model. The raw body is not stored on the model.
        theObject = (SALResponseModel) new Gson().fromJson(
                responseModel.responseString, theModel);
        theObject.setResponseCode(responseModel.responseCode);
        return theObject;
    }
}
