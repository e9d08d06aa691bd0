/*
 * Sends the edited user profile back to the profile endpoint with a PUT. serviceAPI() turns the
 * model from the constructor into JSON with createJSONObject() and sends it through
 * RestClient.httpRequest. parse() wraps a 200 reply's code and raw body in a new SALResponseModel
 * without parsing it, and passes anything else to the error parser.
 */
package com.android.sears.corenative.tasks.sal.profile;

import android.content.Context;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.ProductsParser;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.profile.getprofile.Email;
import com.android.sears.corenative.modals.profile.getprofile.Loyalty;
import com.android.sears.corenative.modals.profile.getprofile.PhoneNumber;
import com.android.sears.corenative.modals.profile.getprofile.UserProfileModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateProfileTask extends SALApiTask {
    private UserProfileModel profileModel;
    private Context context;

    public UpdateProfileTask(Context context, UserProfileModel profileModel) {
        this.context = context;
        this.profileModel = profileModel;
    }

    @Override
    protected String getUrl() {
        // This is the same path GetProfileTask reads; the PUT method chosen in serviceAPI() is
        // what makes this request an update.
        return RoutingConstants.getApiIndex() + SALServiceEndpoints.GET_PROFILE;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            // Any Throwable, not only an IOException, ends in null, which parse() routes to the
            // error parser; unlike the IOException branch, this outer branch logs nothing.
            try {
                Gson gson = new Gson();
                JSONObject jsonObject = createJSONObject(profileModel);
                return RestClient.httpRequest(getUrl(), jsonObject.toString(), getRequestHeaders(), "PUT");
            } catch (IOException e) {
                Logger.e(e);
                e.printStackTrace();
                return null;
            }
        } catch (Throwable throwable) {
            return null;
        }
    }


    /**
     * Once the model is non-null, firstName, lastName, zipCode, associateNumber, loyalty,
     * phoneNumbers and emails are always set. birthDate and screenNames are added only when
     * non-empty. A null model yields an empty object.
     */
    private JSONObject createJSONObject(UserProfileModel profile) {
        JSONObject paramObject = new JSONObject();
        if (profile != null) {
            try {
                paramObject.put("firstName", profile.getFirstName());
                paramObject.put("lastName", profile.getLastName());
                paramObject.put("zipCode", profile.getZipCode());

                String birthDate = profile.getBirthDate();
                // A null or empty birth date leaves the key out rather than sending an empty
                // value.
                if (birthDate != null && !birthDate.isEmpty()) {
                    paramObject.put("birthDate", profile.getBirthDate());
                }

                // A missing associate number is sent as an empty string, so the key is always
                // present.
                if (profile.getAssociateNumber() != null) {
                    paramObject.put("associateNumber", profile.getAssociateNumber());
                } else {
                    paramObject.put("associateNumber", "");
                }

                // The three arrays are always added, and each is left empty when the model's list
                // is null. For example, a profile with no phone numbers sends "phoneNumbers": [].
                JSONArray loyaltiesArray = new JSONArray();
                JSONArray phoneArray = new JSONArray();
                JSONArray emailArray = new JSONArray();

                if (profile.getLoyalty() != null) {
                    for (Loyalty loyalty : profile.getLoyalty()) {
                        JSONObject loyaltyItem = new JSONObject();
                        loyaltyItem.put("loyaltyType", loyalty.getLoyaltyType());
                        loyaltyItem.put("loyaltyNum", loyalty.getLoyaltyNum());
                        loyaltiesArray.put(loyaltyItem);
                    }
                }

                if (profile.getPhoneNumbers() != null) {
                    for (PhoneNumber phoneNumber : profile.getPhoneNumbers()) {
                        JSONObject phoneNumberItem = new JSONObject();
                        phoneNumberItem.put("type", phoneNumber.getType());
                        phoneNumberItem.put("number", phoneNumber.getNumber());
                        // Each phone entry carries type, number and ext taken straight from the
                        // model.
                        phoneNumberItem.put("ext", phoneNumber.getExt());

                        phoneArray.put(phoneNumberItem);
                    }
                }

                if (profile.getEmails() != null) {
                    for (Email email : profile.getEmails()) {
                        JSONObject emailItem = new JSONObject();
                        emailItem.put("email", email.getEmail());
                        emailArray.put(emailItem);
                    }
                }

                paramObject.put("loyalty", loyaltiesArray);

                paramObject.put("phoneNumbers", phoneArray);
                paramObject.put("emails", emailArray);

                // screenNames is sent as a single object, not an array, with siteId fixed to
                // "global", and only when the screen name is non-empty.
                String screenName = profile.getScreenNames().getScreenName();
                if (screenName != null && !screenName.isEmpty()) {
                    JSONObject screenNameObject = new JSONObject();
                    screenNameObject.put("screenName", profile.getScreenNames().getScreenName());
                    screenNameObject.put("siteId", "global");

                    paramObject.put("screenNames", screenNameObject);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return paramObject;
    }

    @Override
    protected SALResponseModel parse() {
        ProductsParser parser = new ProductsParser();
        RestClientResponseModel result = serviceAPI();

        SALResponseModel salResponseModel;
        // Only 200 counts as success, and the reply body is kept as the raw string in
        // responseString rather than parsed.
        if (result != null && result.responseCode == 200) {
            salResponseModel = new SALResponseModel();
            salResponseModel.setResponseCode(result.responseCode);
            salResponseModel.setResponseString(result.responseString);
        } else {
            salResponseModel = parser.parseErrorResponse(result);
        }
        return salResponseModel;
    }
}
