/*
 * Registers a shopper account during checkout for one cart. getUrl puts the cart id into the
 * checkout-register endpoint. serviceAPI posts the JSON body that createJSONObject builds from the
 * fields set in the constructor. parse runs serviceAPI itself, so each parse call makes exactly
 * one request, and hands the reply to SignInParser. A failed request gives a null response, which
 * parse sends down the error path.
 */
package com.android.sears.corenative.tasks.sal.cart;

import android.content.Context;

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
import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutRegisterCartTask extends SALApiTask {

    private Context context;
    public String cartID;
    public String firstName;
    public String lastName;
    public String password;
    public String zipCode;
    public String email;
    public String mobile;
    /**
     * Must hold the address1, address2, city, state and override keys named by AndroidConstants; a
     * missing key makes createJSONObject stop before the body is filled.
     */
    public JSONObject addressObject;
    public boolean wirelessOptIn;

    public CheckoutRegisterCartTask(Context context, String cartId, String firstName, String lastName, String password, String zipCode,
                                    String email, String mobile, JSONObject addressObject, boolean wirelessOptIn) {
        this.context = context;
        this.cartID = cartId;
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
        return RoutingConstants.getApiIndex() + String.format(SALServiceEndpoints.CHECKOUT_REGISTER, cartID);
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        RestClientResponseModel restClientResponseModel = null;
        try {
            try {
                Gson gson = new Gson();
                // An IOException is logged and leaves the result null. Because the method returns
                // from finally, any other exception thrown here is also dropped, and null is
                // returned.
                restClientResponseModel = RestClient.httpPost(getUrl(), createJSONObject(), getRequestHeaders());
            } catch (IOException e) {
                Logger.e(e);
                e.printStackTrace();
            }

        } finally {
            return restClientResponseModel;
        }
    }

    private JSONObject createJSONObject() {
        JSONObject accountRequestObject = new JSONObject();

        try {
            JSONObject postParams = new JSONObject();
            postParams.put("status","active");
            postParams.put("openIdInd",false);
            // Under org.json a key put with null is removed, so openIdInfo, like listGuid further
            // down, does not appear in the body.
            postParams.put("openIdInfo",null);
            postParams.put("firstName",firstName);
            postParams.put("lastName",lastName);
            postParams.put("password",password);
            postParams.put("zipCode",zipCode);
            postParams.put("enrollSYWRInd",true);
            postParams.put("enrollCraftsmanInd",false);
            // The comparison ignores case, and any store name other than brivatia is sent as Sears.
            if(AndroidConstants.STORE_NAME.equalsIgnoreCase("brivatia")){
                postParams.put("storeName", "Brivatia");
            } else {
                postParams.put("storeName", "Sears");
            }
            postParams.put("SHC","No");
            postParams.put("wirelessOptIn", wirelessOptIn);
            JSONArray emailsArray = new JSONArray();
            JSONObject emailObject = new JSONObject();
            emailObject.put("email",email);
            emailsArray.put(emailObject);
            postParams.put("emails",emailsArray);

            JSONArray phoneNumbersArray = new JSONArray();
            JSONObject phoneNumbersObject = new JSONObject();
            phoneNumbersObject.put("type","Mobile");
            phoneNumbersObject.put("number",mobile);
            phoneNumbersArray.put(phoneNumbersObject);
            postParams.put("phoneNumbers", phoneNumbersArray);

            JSONObject addressObj = new JSONObject();
            // get throws JSONException when a key is missing. The catch below then returns
            // accountRequestObject still empty, since registerUserData is only added at the end.
            addressObj.put("address1", addressObject.get(AndroidConstants.Str_address1));
            addressObj.put("address2", addressObject.get(AndroidConstants.Str_address2));
            addressObj.put("city", addressObject.get(AndroidConstants.Str_city));
            addressObj.put("state", addressObject.get(AndroidConstants.Str_state));
            // The zip code comes from the zipCode field, not from addressObject, and the country
            // is always sent as US.
            addressObj.put("zipCode", zipCode);
            addressObj.put("country", "US");
            addressObj.put("override", addressObject.get(AndroidConstants.Str_override_addr));
            postParams.put("address", addressObj);

            accountRequestObject.put("listGuid", null);
            accountRequestObject.put("registerUserData", postParams);



        } catch (JSONException e) {
            e.printStackTrace();
        }

        return accountRequestObject;
    }

    @Override
    protected SALResponseModel parse() {
        SignInParser signInParser = new SignInParser();

        RestClientResponseModel response = serviceAPI();
        // Only a 200 goes to the success parser. Any other code, and a null response from a failed
        // request, go to parseErrorResponse.
        return (response != null && response.responseCode == 200) ?
                signInParser.parse(ServiceNames.CHEKOUT_REGISTER, response) : signInParser.parseErrorResponse(response);
    }
}
