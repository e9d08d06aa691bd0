/*
 * Fetches customer info with a GET on the IRP customer info endpoint, using the inherited headers,
 * and reads the reply with the auth-service parser. parse() calls serviceAPI(). Status 200 is
 * parsed as AUTHENTICATE, and everything else, including a null reply, goes to parseErrorResponse.
 */
package com.android.sears.corenative.tasks.sal.login;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.AuthServicesParser;
import com.android.sears.corenative.Parser.ServiceNames;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

public class IRPCustomerInfoTask extends SALApiTask {
    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + SALServiceEndpoints.IRP_CUSTOMER_INFO;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        RestClientResponseModel responseModel = null;
        try {
            responseModel = RestClient.httpGet(getUrl(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
            // A network failure is logged and gives null, which parse() then passes to
            // parseErrorResponse.
            return null;
        }
        return responseModel;
    }

    @Override
    protected SALResponseModel parse() {
        AuthServicesParser parser = new AuthServicesParser();
        SALResponseModel responseModel = null;
        RestClientResponseModel restClientResponseModel = serviceAPI();
        if(restClientResponseModel != null && restClientResponseModel.responseCode == 200) {
            // The success reply is parsed under the AUTHENTICATE service name, the same one the
            // sign-in task uses.
            responseModel = parser.parse(ServiceNames.AUTHENTICATE, restClientResponseModel);
        } else {
            responseModel = parser.parseErrorResponse(restClientResponseModel);
        }
        return responseModel;

    }
}
