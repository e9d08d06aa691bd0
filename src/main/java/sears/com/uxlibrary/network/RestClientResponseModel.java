/*
 * Holds one response's status code and body, defaulting to 500 and empty.
 */
package sears.com.uxlibrary.network;

import java.net.HttpURLConnection;

public class RestClientResponseModel {

	public int responseCode = HttpURLConnection.HTTP_INTERNAL_ERROR;
	public String responseString = "";
}
