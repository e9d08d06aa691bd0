/*
 * Registers a new account during checkout by posting a JSON body to the CCIL register endpoint and
 * turning the reply into a SALResponseModel. The caller supplies every field through the
 * constructor. parse() drives the call: it calls serviceAPI(), which builds the URL and body and
 * posts them, and then it picks the success parser or the error parser from the HTTP status.
 */
package com.android.sears.corenative.tasks.sal.login;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.ServiceNames;
import com.android.sears.corenative.Parser.SignInParser;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class CCILCheckoutRegisterTask extends SALApiTask {
    public String firstName;

    public String lastName;

    public String password;

    public String zipCode;

    public String email;

    public String mobile;

    public String cartID;
    public JSONObject addressObject;
    public boolean wirelessOptIn;

    /**
     * addressObject must be non-null, because createJSONObject reads four keys from it with no
     * null check.
     */
    public CCILCheckoutRegisterTask(String firstName,
                                    String lastName,
                                    String password,
                                    String zipCode,
                                    String email,
                                    String mobile,
                                    JSONObject addressObject,
                                    boolean wirelessOptIn) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.password = password;
        this.zipCode = zipCode;
        this.email = email;
        this.mobile = mobile;
        this.addressObject = addressObject;
        this.wirelessOptIn = wirelessOptIn;
    }

    @Override
    protected String getUrl() {
        // The URL is the CCIL API index followed by the register path, and nothing in the task
        // changes it.
        return RoutingConstants.getCCILApiIndex() + SALServiceEndpoints.CHECKOUT_CCIL_REGISTER;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        RestClientResponseModel responseModel = null;
        try {
            responseModel = RestClient.httpPost(getUrl(), createJSONObject(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
            e.printStackTrace();
        }
        finally {
            // Returning from finally drops any exception thrown in the try, not only IOException,
            // so the caller gets the current responseModel (null if the post did not finish)
            // instead of an exception.
            return responseModel;
        }
    }

    private JSONObject createJSONObject() {

        JSONObject request = new JSONObject();
        try {
            JSONObject registerUserRequest = new JSONObject();
            // The three flags are always false and orderId is always empty. Only the
            // caller-supplied fields differ between requests.
            registerUserRequest.put("isAddressUpdateRequired", false);
            registerUserRequest.put("isOrderMigrationReq", false);
            registerUserRequest.put("isAwardPointRequired", false);
            registerUserRequest.put("orderId", "");
            registerUserRequest.put("emailId", email);
            registerUserRequest.put("password", password);
            registerUserRequest.put("firstName", firstName);
            registerUserRequest.put("lastName", lastName);
            // JSONObject.get throws JSONException when a key is absent. The catch below then
            // leaves request without registerUserRequest, so an empty object {} is posted.
            registerUserRequest.put("address1", addressObject.get(AndroidConstants.Str_address1));
            registerUserRequest.put("address2", addressObject.get(AndroidConstants.Str_address2));
            registerUserRequest.put("city", addressObject.get(AndroidConstants.Str_city));
            registerUserRequest.put("state", addressObject.get(AndroidConstants.Str_state));
            registerUserRequest.put("zipCode", zipCode);
            registerUserRequest.put("country", "US");
            registerUserRequest.put("phoneNumber", mobile);
            registerUserRequest.put("override", "Y");
            // The boolean is sent as a string, so true becomes "Y" and false becomes "N".
            registerUserRequest.put("wirelessOptIn", wirelessOptIn ? "Y" : "N");

            request.put("registerUserRequest", registerUserRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return request;
    }

    @Override
    protected SALResponseModel parse() {
        SignInParser signUpParser = new SignInParser();
        SALResponseModel responseModel = null;
        RestClientResponseModel restClientResponseModel = serviceAPI();
        // Only status 200 goes to the success parser. Every other status, and a null result from
        // serviceAPI(), goes to parseErrorResponse, so that method can receive null.
        if(restClientResponseModel != null && restClientResponseModel.responseCode == 200) {
            responseModel = signUpParser.parse(ServiceNames.CCIL_CHECKOUT_REGISTER, restClientResponseModel);
        } else {
            responseModel = signUpParser.parseErrorResponse(restClientResponseModel);
        }
        return responseModel;
    }


}
