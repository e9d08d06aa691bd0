package com.android.sears.parser;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * This class is responsible for performing the "Search as you type" 
 * functionality and retrieve all the results.
 */
public class SearchParser {
	String url;
	/**
	 * Items are appended and never cleared, so repeated calls add to earlier results.
	 */
	ArrayList<String> itemsList = new ArrayList<String>();
	String item;
	boolean hasSpecialChar;
	Context context;
	HashMap<String, String> vertical = new HashMap<String, String>();
	ArrayList<String> vert = new ArrayList<String>();
	/**
	 * Constructor for the SearchParser.
	 * @param url -url to the search API.
	 * @param ctx -context
	 */
	public SearchParser(String url, Context ctx) {
		 super();
		this.url = url;
	}

	/**
	 * This method fetches the JSONArray and collects the "k" value
	 * of each of its entries.
	 */
	public void dov1Parsing() throws JSONException {
		ArrayList<String> totalSerachList = new ArrayList<String>();
		JSONArray jsonarray = null;
		JSONParser jParser = new JSONParser(context);
		// Any fetch failure only prints a trace and leaves jsonarray null, so no items are added.
		try {
			jsonarray = jParser.getJSONArrayFromUrl(url);

		} catch (KeyManagementException e1) {
			e1.printStackTrace();
		} catch (UnrecoverableKeyException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		} catch (KeyStoreException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (URISyntaxException e1) {
			e1.printStackTrace();
		}
		// A JSONException stops the loop. Items added before it stay in the list.
		try {
		if (jsonarray != null) {
			if (jsonarray.length() != 0) {
				
				for (int i = 0; i < jsonarray.length(); i++) {
					// Each entry must be an object with a "k" value readable as a string.
					item = jsonarray.getJSONObject(i).getString("k");
					itemsList.add(item);
					Log.i("SEARCHPARESR","SEARCHPARSER"+itemsList.get(i));
				}
			}
		}
		} catch (JSONException e) {
			
			Log.i("SERACHPARSEREXCEPTION","The search key word has no vt array i.e verticals present in it");
					
		}
	}

	/**
	 * This method returns the ArrayList object containing the search query tags.
	 * @return The search keyword tags.
	 */
	public ArrayList<String> returnItems() {
		return itemsList;
	}
	
}
