/*
 * Fetches the promotional offers list for the configured store and turns it into an Offers
 * response. parse drives the flow: it calls serviceAPI, which calls getUrl and performs a plain
 * GET. A missing or non-200 response goes to SALParser's error parsing; otherwise the body is
 * deserialized with Gson as an array of Offer.
 */
package com.android.sears.offers.task;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.Parser.SALParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.offers.model.Offer;
import com.android.sears.offers.model.Offers;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.HttpURLConnection;

public class GetOffersTask extends SALApiTask 
{
	/*
	 * (non-Javadoc)
	 * @see com.android.sears.basemodule.tasks.SALApiTask#getUrl()
	 */
	
	@Override
	protected String getUrl()
	{
		// The file name on the fixed base path is chosen by comparing the store name constant,
		// ignoring case, against the two supported stores; any other name throws a
		// RuntimeException.
		final StringBuilder url = new StringBuilder();
		url.append("https://cdn.shop.example/mobilenet/");
		final String storeName = AndroidConstants.STORE_NAME;
		if(storeName.equalsIgnoreCase("sears"))
		{
			url.append("newDownloadPromos.json");
		}
		else if(storeName.equalsIgnoreCase("brivatia"))
		{
			url.append("newDownloadPromosBrivatia.json");
		}
		else
		{
			throw new RuntimeException("Error: Invalid store name '"  +storeName + "'.");
		}
		return url.toString();
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.android.sears.basemodule.tasks.SALApiTask#serviceAPI()
	 */
	@Override
	protected RestClientResponseModel serviceAPI()
	{
		RestClientResponseModel response = null;
		try
		{
			response = RestClient.httpGet(getUrl());
		}
		catch(IOException exception)
		{
			Logger.e(exception);
			exception.printStackTrace();
		}
		catch(Throwable exception)
		{
			// This also catches the RuntimeException from getUrl for an unknown store, so that
			// case returns null and parse reports it through the error-response path instead of
			// crashing.
			exception.printStackTrace();
			return response;
		}
		return response;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.android.sears.basemodule.tasks.SALApiTask#parse()
	 */
	@Override
	protected SALResponseModel parse()
	{
		final SALParser parser = new SALParser();
		final RestClientResponseModel http = serviceAPI();
		SALResponseModel searsResponse = null;
		Offer[] offers = null;
		// A null response means the request failed before any HTTP status existed; it is still
		// handed to parseErrorResponse.
		if((http == null) || (http.responseCode != HttpURLConnection.HTTP_OK))
		{
			searsResponse = parser.parseErrorResponse(http);
			return searsResponse;
		}

		final Gson gson = new Gson();
		try
		{
			offers = gson.fromJson(http.responseString, Offer[] .class);
			searsResponse = new Offers(offers);
			searsResponse.setResponseCode(HttpURLConnection.HTTP_OK);
		}
		catch(JsonSyntaxException exception)
		{
			// A malformed body leaves searsResponse null, so parse returns null rather than an
			// error model.
			exception.printStackTrace();
		}
		return searsResponse;
	}
}
