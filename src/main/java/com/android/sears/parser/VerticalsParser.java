/*
 * Downloads the global navigation JSON with authorization and JSON headers and turns each
 * department into a ShopDepartments object. Departments are split by rank: rank "0" goes to the
 * other list and anything else to the popular list. doParsing must run before the getters, which
 * only return what it has gathered. The lists are appended to and never cleared, so a second
 * doParsing adds each department again. Failures after the download are reported through
 * errorListener.
 */
package com.android.sears.parser;

import android.content.Context;
import android.util.Log;

import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.parser.object.ShopDepartments;
import com.android.sears.task.listener.GlobalErrorListener;

import cz.msebera.android.httpclient.client.ClientProtocolException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerticalsParser {

	/**
	 * JSON keys read from each department object. displayName, catGroupId, verticalName and rank
	 * are required, while experienceName and seoURL fall back to an empty string through
	 * optString.
	 */
	private static String DISPLAY_NAME = "displayName";
	private static String CAT_GROUP_ID = "catGroupId";
	private static String VERTICAL_NAME = "verticalName";
	private static String RANK = "rank";
	private static String EXPERIENCE = "experienceName";
	private static String SEO_URL = "seoURL";
	
	private static final String GLOBAL_NAVIGATION = "globalNavigation";
	private static final String DEPARTMENTS= "departments";
	private ArrayList<ShopDepartments> otherVerticals = new ArrayList<ShopDepartments>();
	private ArrayList<ShopDepartments> popularVerticals = new ArrayList<ShopDepartments>();
	/**
	 * Holds every parsed department in response order, whatever its rank.
	 */
	private ArrayList<ShopDepartments> verticalsArray = new ArrayList<ShopDepartments>();
	private String url = "";
	/**
	 * Must be set before doParsing whenever parsing can fail, because each catch in the second
	 * block calls errorListener.errorOccurred() directly.
	 */
	private GlobalErrorListener errorListener = null;
	Context context;
	
	
	public VerticalsParser(String url,Context context)
	{
		this.url = url;
		this.context = context;
	}
	
	public void setErrorListener(GlobalErrorListener errorlistener)
	{
		this.errorListener = errorlistener;
	}

	public ArrayList<ShopDepartments> getPopularVerticals()
	{
		Log.i("VERTICALS PARSER", "POPULAR VERTICALS are: "+popularVerticals.size());
		// Insertion sort by numeric rank, ascending and in place; equal ranks keep their order.
		// Example with ranks 3,1,2: at i=1, 1 moves ahead of 3, giving 1,3,2; at i=2, 2 moves
		// ahead of 3, giving 1,2,3. Every rank must parse as an int or Integer.parseInt throws.
		for (int i = 1; i < popularVerticals.size(); i++)
		{
			ShopDepartments temp = popularVerticals.get(i);
			int j = i -1;
			while((j >= 0) && (Integer.parseInt(popularVerticals.get(j).getRank()) > Integer.parseInt(temp.getRank())))
			{
				popularVerticals.set(j+1, popularVerticals.get(j));
				j--;
				// Writing temp at each step, rather than once after the loop, still leaves it at
				// index j+1 when the loop stops, which is its final position.
				popularVerticals.set(j+1, temp);
			}
		}
		for(int i=0; i<popularVerticals.size(); i++)
		Log.i("TEST", "rank of popVerts fromArrayList is: " + popularVerticals.get(i).getDisplayName());
		return popularVerticals;
	}

	public ArrayList<ShopDepartments> getOtherVerticals()
	{
		Log.i("VERTICALS PARSER", "OTHER VERTICALS");
		return otherVerticals;
	}
	
	public void doParsing()
	{
		
		
		JSONObject jsonObject = null;
		RestClientResponseModel responseModel = null;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Authorization", SALConfig.getAuthorization());
		params.put("User-Agent", SALConfig.getUserAgent());
		params.put("Accept", "application/json");
		params.put("Content-Type", "application/json;charset=UTF-8");
		
		try
		{
			
			// The status code is not checked, so the body of any response is parsed regardless of
			// status.
			responseModel = RestClient.httpGet(url, params);
			
			jsonObject = new JSONObject(responseModel.responseString);
				
			
		}catch(ClientProtocolException e){
			e.printStackTrace();
		}catch(IOException e){
			e.printStackTrace();
		}catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		try{
			
				Log.i("VERTICAL PARSER", "URL: "+url);
				// If the first block failed, jsonObject is still null here, and the resulting
				// NullPointerException goes to errorListener the same way as a parse error.
				JSONObject JSOglobalNavigation = jsonObject.getJSONObject(GLOBAL_NAVIGATION);
				Log.i("VERTICAL PARSER","reachedhere!!" + JSOglobalNavigation);
				
				JSONArray JSAdepartments = JSOglobalNavigation.getJSONArray(DEPARTMENTS);
				for (int i = 0; i < JSAdepartments.length(); i++)
				{
					JSONObject department = JSAdepartments.getJSONObject(i);
					String displayName = department.getString(DISPLAY_NAME);
					String catGroupID = department.getString(CAT_GROUP_ID);
					String verticalName = department.getString(VERTICAL_NAME);
					String rank = department.getString(RANK);
					String experience = department.optString(EXPERIENCE);
					String seoUrl = department.optString(SEO_URL);
					
					ShopDepartments shopDepartments = new ShopDepartments();
					shopDepartments.setDisplayName(displayName);
					shopDepartments.setCatGroupId(catGroupID);
					shopDepartments.setVerticalName(verticalName);
					shopDepartments.setRank(rank);
					shopDepartments.setExperience(experience);
					shopDepartments.setSeoUrl(seoUrl);
					
					verticalsArray.add(shopDepartments);

					
					// Rank is compared as text, so only the exact string "0" puts a department in
					// the other list.
					if(rank.equals("0"))
					{
						otherVerticals.add(shopDepartments);
					}

					else
					{
						popularVerticals.add(shopDepartments);
					}
				}
		}catch(JSONException e){
			errorListener.errorOccurred();
			e.printStackTrace();
		}catch(NullPointerException e)
		{
			e.printStackTrace();
			errorListener.errorOccurred();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			errorListener.errorOccurred();
		}
		
	
	}
}
