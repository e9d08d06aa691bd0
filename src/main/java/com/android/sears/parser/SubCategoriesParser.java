/*
 * Fetches a JSON object from the configured url through JSONParser and collects the display name
 * of every subcategory it finds into a list. The walk goes from globalNavigation to its verticals,
 * then to each vertical's categories, then to each category's subCategories. Call doParsing before
 * getSubCatsArr, or the list is still empty.
 */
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

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is responsible for getting the subcategory names.
 *
 */
public class SubCategoriesParser {
	private static final String GLOBALNAVIGATION = "globalNavigation";
	private static final String VERTICALS = "verticals";
	private static final String VERTICAL = "vertical";
	private static final String CATEGORIES = "categories";
	private static final String CATEGORY = "category";
	private static final String DISPLAYNAME = "displayName";
	private static final String URLNAME = "urlName";
	private static final String IMGURL = "imgURL";
	/**
	 * Grows with each doParsing call and is never cleared, so parsing twice repeats the names.
	 */
	private ArrayList<String> subCatArr = new ArrayList<String>();
	private String url = "";
	Context context;
	/**
	 * Constructor for the SubCategoriesParser
	 * @param url -url to the categories API.
	 * @param ctx -context
	 */
	public SubCategoriesParser(String url, Context ctx) {
		super();
		this.url = url;
		this.context = ctx;
	}
	/**
	 * This method fetches a JSONObject from the url. It then 
	 * parses the json object and retrieves the subcategories.
	 */
	public void doParsing() {
		JSONObject json = null;
		JSONParser jParser = new JSONParser(context);
                Log.i("test","havent recahed url yet");
		try {
			// Fetch exceptions are only printed, and json then stays null.
			json = jParser.getJSONFromUrl(url);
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
		Log.i("test","reachedjparserofcats");		
		// A failed fetch leaves the list as it was.
		if (json == null) {
			return;
		}
		// A single try covers the whole walk, so the first missing key or wrong type stops all
		// further parsing, but names already added stay. For example, if the third vertical lacks
		// "categories", the names from the first two verticals are kept and the later ones are
		// lost.
		try {
			JSONObject globalNavigation = json.getJSONObject(GLOBALNAVIGATION);
			JSONArray verticals = globalNavigation.getJSONArray(VERTICALS);
			for (int i = 0; i < verticals.length(); i++) {

				JSONObject vertical = verticals.getJSONObject(i).getJSONObject(
						VERTICAL);
				// These names are not used, but getString throws when a key is missing, which ends
				// the walk.
				String displayName_vert =vertical.getString(DISPLAYNAME);
				String urlName_vert = vertical.getString(URLNAME);
				JSONArray categories = vertical.getJSONArray(CATEGORIES);
				for (int j = 0; j < categories.length(); j++) {

					JSONObject categoryentry = categories.getJSONObject(j);
					JSONObject category = categoryentry
							.getJSONObject(CATEGORY);
					String displayName_cat = category.getString(DISPLAYNAME);
					String urlName_cat = category.getString(URLNAME);
					JSONArray subcats = category
							.getJSONArray("subCategories");
					for (int k = 0; k < subcats.length(); k++) {
						JSONObject subcatobj = subcats.getJSONObject(k);
						JSONObject subcat = subcatobj
								.getJSONObject("subCategory");
						String displayName_subcat = subcat
								.getString(DISPLAYNAME);
						// Only the subcategory display name is kept. Names are added in vertical,
						// then category, then subcategory order, and duplicates are allowed.
						subCatArr.add(displayName_subcat);
					}
				}

			}

		} catch (JSONException e) {

			e.printStackTrace();
		}

	}
	/**
	 * This method returns the array containing the subcategory names.
	 * @return The array of subcategory names.
	 */
	public ArrayList<String> getSubCatsArr() {
		// Returns the list itself, so later doParsing calls change what the caller holds.
		return subCatArr;
	}

}
