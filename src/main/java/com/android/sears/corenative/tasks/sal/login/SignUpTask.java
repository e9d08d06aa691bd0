/*
 * Creates a new account on an AsyncTask background thread. It builds its own headers and JSON body
 * rather than going through SALApiTask, posts them to the signup endpoint, and maps status 201,
 * status 489 and all other statuses to parsed models. The captcha mode given to the constructor
 * decides which captcha fields go into the body.
 */
package com.android.sears.corenative.tasks.sal.login;

import android.os.AsyncTask;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.ServiceNames;
import com.android.sears.corenative.Parser.SignUpParser;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignUpTask extends AsyncTask<Void, Void, SALResponseModel> {

    public String firstName;

    public String lastName;

    public String password;

    public String zipCode;

    public String email;

    public JSONObject addressObject;

    /**
     * Captcha mode, compared with SHC_CAPTCHA (0), GOOGLE_CAPTCHA (1) and NO_CAPTCHA (2). Any
     * value other than 0 or 1 sends no captcha fields.
     */
    public int CAPTCHA_REQUIRED = 0;
    public String captchaText;

    /**
     * These mode codes are static and not final, so assigning one changes the comparison in
     * doInBackground for every instance.
     */
    public static int SHC_CAPTCHA = 0;
    public static int GOOGLE_CAPTCHA = 1;
    public static int NO_CAPTCHA = 2;
    public final String captcha;
    public final String recaptchaToken;
    public String mobile;
    public final boolean wirelessOptIn;

    public SignUpTask(int captchaRequired, String firstName,
                      String lastName,
                      String password,
                      String zipCode,
                      String email,
                      String captcha,
                      String captchaText,
                      String mobile,
                      JSONObject addressObject,
                      boolean wirelessOptIn) {
        this.CAPTCHA_REQUIRED = captchaRequired;
        this.firstName = firstName;
        this.lastName = lastName;
        this.password = password;
        this.zipCode = zipCode;
        this.email = email;
        this.captcha = captcha;
        this.mobile = mobile;
        this.addressObject = addressObject;
        // The captcha argument is stored twice, and the body reads only recaptchaToken. Depending
        // on the mode, it carries either the site captcha key or the reCAPTCHA token.
        this.recaptchaToken = captcha;
        this.captchaText = captchaText;
        this.wirelessOptIn = wirelessOptIn;
    }

    @Override
    protected SALResponseModel doInBackground(Void... params) {
        StringBuilder urlEndpoint = new StringBuilder(RoutingConstants.getApiIndex()
                + SALServiceEndpoints.SIGNUP_URL);
        HashMap<String, String> requestHeaders = new HashMap<String, String>();
        // The headers are built fresh on each call and include no sensor header.
        requestHeaders.put("Authorization", SALConfig.getAuthorization());
        requestHeaders.put("User-Agent", SALConfig.getUserAgent());
        requestHeaders.put("Connection", "close");
        requestHeaders.put("Accept",
                "application/json");
        requestHeaders.put("Content-Type",
                "application/json;charset=UTF-8");
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("status", "active");
            requestParams.put("firstName", firstName);

            requestParams.put("lastName", lastName);
            requestParams.put("password", password);
            requestParams.put("zipCode", zipCode);
            // The status and enrolment flags are the same fixed values on every request.
            requestParams.put("enrollSYWRInd", true);
            requestParams.put("enrollCraftsmanInd", false);
            requestParams.put("openIdInd", false);
            // The match ignores case, so any casing of the first literal selects it, and every
            // other store name gets the fallback name.
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("brivatia")) {
                requestParams.put("storeName", "Brivatia");
            } else {
                requestParams.put("storeName", "Sears");
            }
            requestParams.put("SHC", "No");
            // wirelessOptIn is sent as a JSON boolean, while the checkout register task sends it
            // as a "Y"/"N" string.
            requestParams.put("wirelessOptIn", wirelessOptIn);
            // The email and the mobile number are each wrapped in a one-element array of objects.
            JSONArray emailsArray = new JSONArray();
            JSONObject emailObj = new JSONObject();
            emailObj.put("email", email);
            emailsArray.put(emailObj);
            requestParams.put("emails", emailsArray);

            JSONArray phoneNumbers = new JSONArray();
            JSONObject phoneNumberObj = new JSONObject();
            phoneNumberObj.put("type", "Mobile");
            phoneNumberObj.put("number", mobile);
            phoneNumbers.put(phoneNumberObj);

            requestParams.put("phoneNumbers", phoneNumbers);


            JSONObject address = new JSONObject();
            // A missing address key throws JSONException. The request is then not sent and an
            // empty model is returned.
            address.put("address1", addressObject.get(AndroidConstants.Str_address1));
            address.put("address2", addressObject.get(AndroidConstants.Str_address2));
            address.put("city", addressObject.get(AndroidConstants.Str_city));
            address.put("state", addressObject.get(AndroidConstants.Str_state));
            // zipCode comes from the field, not the address object. The country is fixed to US,
            // and override is copied from the address object's override key.
            address.put("zipCode", zipCode);
            address.put("country", "US");
            address.put("override", addressObject.get(AndroidConstants.Str_override_addr));
            requestParams.put("address", address);
            // Example: mode 0 with token "k" and text "" sends only captchaKey "k". Mode 1 with
            // token "t" and text "x" sends recaptchaToken "t" and captchaText "x". An empty token
            // sends neither field, even when text is present.
            if (CAPTCHA_REQUIRED == SHC_CAPTCHA) {
                if (recaptchaToken != null && !recaptchaToken.equalsIgnoreCase("")) {
                    requestParams.put("captchaKey", recaptchaToken);
                    if (captchaText != null && !captchaText.equalsIgnoreCase("")) {
                        requestParams.put("captchaText", captchaText);
                    }
                }
            } else if (CAPTCHA_REQUIRED == GOOGLE_CAPTCHA) {
                if (recaptchaToken != null && !recaptchaToken.equalsIgnoreCase("")) {
                    requestParams.put("recaptchaToken", recaptchaToken);
                    if (captchaText != null && !captchaText.equalsIgnoreCase("")) {
                        requestParams.put("captchaText", captchaText);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // If the body cannot be built, an empty model is returned instead of null.
            return new SALResponseModel();
        }
        RestClientResponseModel restClientResponseModel = null;
        SALResponseModel salResponseModel = new SALResponseModel();
        try {
            restClientResponseModel = RestClient.httpPost(urlEndpoint.toString(),
                    requestParams, requestHeaders);
            SignUpParser noSignInParser = new SignUpParser();
            // Success here is status 201. If httpPost returns null, this comparison throws
            // NullPointerException, the generic catch below logs it, and the empty model created
            // above is returned.
            if (restClientResponseModel.responseCode == 201) {

                salResponseModel = noSignInParser.parse(ServiceNames.SIGNUP,
                        restClientResponseModel);
            } else if (restClientResponseModel != null && restClientResponseModel.responseCode == 489) {
                // After a 489 reply is parsed, "need.recaptcha" is set on the result so callers
                // can tell it apart from other errors.
                salResponseModel = noSignInParser.parse(ServiceNames.SIGNIN_CAPTCHA, restClientResponseModel);
                salResponseModel.setErrorCode("need.recaptcha");
            } else {
                salResponseModel = noSignInParser.parseErrorResponse(restClientResponseModel);
            }
        } catch (IOException e) {
            Logger.e(e);
        } catch (Exception e) {
            // Any other exception is logged, and salResponseModel keeps whatever was last assigned
            // to it.
            Logger.e(e);
        }

        return salResponseModel;
    }
}
