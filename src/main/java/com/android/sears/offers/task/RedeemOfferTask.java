/*
 * Redeems one campaign offer for a member by POSTing a JSON body to the offers API and mapping the
 * reply to RedeemedOffers. parse calls serviceAPI, which builds the URL from the routing index
 * plus a string resource and builds the body from the two constructor values. Failed requests and
 * non-200 statuses go to SALParser's error parsing.
 */
package com.android.sears.offers.task;

import android.text.TextUtils;

import com.android.sears.SearsApp;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.SALParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.offers.model.RedeemedOffers;
import com.android.sears.utility.DeviceUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brivatia.android.R;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class RedeemOfferTask extends SALApiTask
{
    private final String campaignId;
    private final String shopYourWayId;

    /**
     * The member number becomes sywrNumber and the campaign number becomes campaignId in the
     * request body.
     */
    public RedeemOfferTask(final String shopYourWayNumber, final String campaignNo)
    {
        campaignId = campaignNo;
        shopYourWayId = shopYourWayNumber;
    }

    /**
     * Fixed fields are set first, then channel is set from the store name. Any other store throws
     * a RuntimeException, and so does a JSONException, so body errors surface as unchecked
     * exceptions rather than a null body.
     */
    private JSONObject getRequestBody()
    {
        JSONObject requestBody;
        try
        {
            requestBody = new JSONObject().put("campaignId", campaignId).put("client", "message")
            .put("customerUuid", "").put("sywrNumber", shopYourWayId)
            .put("methodType", "GET").put("email", "")
            .put("offerSource", "TI");
            if(AndroidConstants.STORE_NAME.equalsIgnoreCase("sears"))
            {
            	requestBody.put("channel", "sears.com");
            }
            else if(AndroidConstants.STORE_NAME.equalsIgnoreCase("brivatia"))
            {
            	requestBody.put("channel", "brivatia.com");
            }
            else
            {
                throw new RuntimeException();
            }
            // env is added only when the active API index equals the API_QA_URL resource;
            // otherwise the key is absent.
            if(RoutingConstants.API_INDEX.equalsIgnoreCase(SearsApp.getSearsApplication().getString(R.string.API_QA_URL)))
            {
            	requestBody.put("env", "qa");
            }
            // deviceId is omitted when the device id is null or empty.
            if (!TextUtils.isEmpty(DeviceUtils.getId())) requestBody.put("deviceId", DeviceUtils.getId());
        }
        catch(JSONException exception)
        {
            throw new RuntimeException();
        }
        return requestBody;
    }

    @Override
    protected String getUrl()
    {
        return RoutingConstants.getApiIndex() + SearsApp.getSearsApplication().getString(R.string.OFFERS_API);
    }

    @Override
    protected SALResponseModel parse()
    {
        final SALParser parser = new SALParser();
        final RestClientResponseModel response = serviceAPI();
        SALResponseModel searsResponse = null;
        if((response == null) || (response.responseCode != HttpURLConnection.HTTP_OK))
        {
            searsResponse = parser.parseErrorResponse(response);
            return searsResponse;
        }
        
        final Gson gson = new Gson();
        // A malformed or empty body gives null, as in GetOffersTask, so callers must handle a null
        // result.
        try
        {
            searsResponse = gson.fromJson(response.responseString, RedeemedOffers.class);
        }
        catch(JsonSyntaxException exception)
        {
            Logger.e(exception);
        }
        // The 200 code is set only on a successfully parsed model, since a null result from Gson
        // cannot carry it.
        if(searsResponse != null)
        {
            searsResponse.setResponseCode(HttpURLConnection.HTTP_OK);
        }
        return searsResponse;
    }

    @Override
	protected RestClientResponseModel serviceAPI()
	{
		RestClientResponseModel response = null;
		try
		{
			// Only IOException is caught here; a RuntimeException from getRequestBody passes
			// through serviceAPI and parse to their caller.
			response = RestClient.httpPost(getUrl(), getRequestBody(), getRequestHeaders());
		}
		catch(IOException exception)
		{
			Logger.e(exception);
		}
		return response;
	}
}
