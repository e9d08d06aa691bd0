package com.android.sears.parser;

import android.content.Context;
import android.util.Log;

import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;

import cz.msebera.android.httpclient.client.ClientProtocolException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanParser
{
		/* Fetches the scanned product data and builds the URL to open afterwards:
		 * the product's seoUrl when the API returned one, otherwise a search-results
		 * URL for the scanned barcode.
		 * */

		String scanPUrl ="";
		String seoUrl="";
		String scanPdpUrl = "";
		String barcode = "";
		Context context;
		
		public ScanParser(String url,Context context, String barcode)
		{
			this.scanPUrl=url;
			this.context=context;
			Log.i("SCANPARESR","scanParserUrl is: "+scanPUrl);
			this.barcode=barcode;
		}

		/**
		 * Must run before returnItems, which reads the seoUrl found here. A body that is not JSON
		 * throws JSONException to the caller, while network errors are only printed. Returns null
		 * when scanPUrl is null, and returns the response even when its status is not 200.
		 */
		public RestClientResponseModel dov1Parsing(HashMap<String, String> params) throws JSONException
		{
			JSONArray prod=null;
			RestClientResponseModel responseModel=null;
			JSONObject jsonObj=null;
			if(scanPUrl!=null){
			// Only literal spaces are removed, e.g. "a b/c" becomes "ab/c".
			scanPdpUrl=scanPUrl.replaceAll(" ", "");
				try
				{
					/*****get data from url*****/
					responseModel=RestClient.httpGet(scanPdpUrl, params);
					if(responseModel!=null && responseModel.responseCode==HttpURLConnection.HTTP_OK)
					{
						jsonObj = new JSONObject(responseModel.responseString);
					}
				}catch(ClientProtocolException e){
					e.printStackTrace();
				}catch(IOException e){
					e.printStackTrace();
				}
			
			 // GET SEOURL IF FOUND. else, it stays empty "" to generate searchurl by barcode
							if(jsonObj!=null)
							{
								try
								{
									prod = jsonObj.getJSONObject("productDetail").getJSONArray("softhardProductdetails");
									for (int i=0; i<prod.length();i++)
									{
										JSONObject mainObject = prod.getJSONObject(i);
										// Each entry overwrites seoUrl, so the last one wins. An
										// entry without seoUrl ends the loop with the earlier
										// value kept, and since the field is never reset a value
										// from a previous call can survive.
										seoUrl=mainObject.getString("seoUrl");
									}
								}
								catch(JSONException e)
								{
									Log.i("SCAN PARSER"," NO VALUE FORUND FOR SEOURL FROM API");
									e.printStackTrace();
								}
							}//jsonobj null
		}//scanPurl null check
						return responseModel;
		}
public String returnItems(){
		//return the product url if an seoUrl was found, else a search url for the barcode
		if ("".equals(seoUrl))
		{
			Log.i("SCAN PARESER","genearting searchUrl with scan returned result, since SEOURL in api not found");
			// e.g. barcode "123" gives getIndexWithPath("search_results/123").
			scanPdpUrl = RoutingConstants.getIndexWithPath("search_results/"+barcode);
			Log.i("SCANPARSER", "scanPdpUrl is: "+scanPdpUrl);}else{
			scanPdpUrl=RoutingConstants.getIndexWithPath(seoUrl);
			Log.i("SCANPARSER TEST","scanPdpUrl is: "+scanPdpUrl);}
		return  scanPdpUrl;
}
}
