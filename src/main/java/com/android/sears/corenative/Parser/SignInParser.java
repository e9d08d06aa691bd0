/*
 * Turns sign-in related responses into model objects with Gson. A static helper flattens a
 * notifications payload into one list. parse picks a model class from a service code, deserializes
 * the body into it, and copies the HTTP status and raw body onto the result. Both methods create a
 * new Gson instance per call and keep no state between calls.
 */
package com.android.sears.corenative.Parser;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.constants.ApiKeys;
import com.android.sears.corenative.modals.login.CCILCheckoutSignupModel;
import com.android.sears.corenative.modals.login.CheckoutSignUpModel;
import com.android.sears.corenative.modals.login.UserNotificationModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignInParser extends SALParser {

    /**
     * Deserializes the strategy-items array of each element in the recommendations array and
     * appends them in order, so two recommendations holding 2 and 3 items give a list of 5. A
     * missing key throws JSONException.
     */
    public static ArrayList<UserNotificationModel> parseUserNotificationsJSON(String response)
            throws JSONException {
        final ArrayList<UserNotificationModel> userNotifications = new ArrayList<UserNotificationModel>();
        final JSONObject responseJson = new JSONObject(response);
        JSONArray userNoficationArray = responseJson.getJSONArray(ApiKeys.RECOMMENDATIONS);
        for (int i = 0; i < userNoficationArray.length(); i++) {
            final JSONArray strategyItemsArray =
                    userNoficationArray.getJSONObject(i).getJSONArray(ApiKeys.STRATEGYITEMS);
            // The anonymous TypeToken subclass keeps the generic element type, which a plain
            // ArrayList class literal would lose to erasure.
            final Type listType =
                    new TypeToken<ArrayList<UserNotificationModel>>() {
                    }.getType();
            final ArrayList<UserNotificationModel> strategyItems =
                    new Gson().fromJson(strategyItemsArray.toString(), listType);
            userNotifications.addAll(strategyItems);
        }
        return userNotifications;
    }

    public SALResponseModel parse(final int serviceNameCode,
            final RestClientResponseModel modelResponse) {

        Class modelClass = null;
        // Only the two checkout register codes map to a model class in this switch.
        switch (serviceNameCode) {
            case ServiceNames.CHEKOUT_REGISTER:
                modelClass = CheckoutSignUpModel.class;
                break;
            case ServiceNames.CCIL_CHECKOUT_REGISTER:
                modelClass = CCILCheckoutSignupModel.class;
                break;
        }
        final SALResponseModel responseModel = (SALResponseModel) new Gson().fromJson(modelResponse.responseString, modelClass);

        responseModel.setResponseCode(modelResponse.responseCode);
        responseModel.setResponseString(modelResponse.responseString);
        return responseModel;
    }
}
