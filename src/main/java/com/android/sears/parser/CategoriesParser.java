package com.android.sears.parser;

import android.content.Context;
import android.util.Log;

import com.android.sears.parser.object.Categories;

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
 * This class is responsible for getting the category names.
 */
public class CategoriesParser {
	private static final String GLOBALNAVIGATION = "globalNavigation";
	private static final String VERTICALS = "verticals";
	private static final String VERTICAL = "vertical";
	private static final String CATEGORIES = "categories";
	private static final String CATEGORY = "category";
	private static final String DISPLAYNAME = "displayName";
	private static final String URLNAME = "urlName";
	private static final String IMGURL = "imgURL";
	/**
	 * Names are appended and never cleared, so each call to doParsing adds to the names already
	 * collected.
	 */
	private ArrayList<String> categoryArray = new ArrayList<String>();
	private String url = "";
	Context context;

	/**
	 * Constructor for the Categories parser
	 * 
	 * @param url
	 *            -url to the categories API.
	 * @param ctx
	 *            -context
	 */
	public CategoriesParser(String url, Context ctx) {
		super();
		this.url = url;
		this.context = ctx;
	}

	/**
	 * This method fetches a JSONObject from the url. It then parses
	 * the json object and retrieves the categories.
	 */
	public void doParsing() {
		JSONObject json = null;
		JSONParser jParser = new JSONParser(context);

		// Any fetch failure only prints a trace and leaves json null, so the parsing below is
		// skipped and the list is unchanged.
		try {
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
		// A null or empty object adds nothing.
		if (json != null) {
			if (json.length() != 0) {
				// A missing key or wrong type in one vertical or category skips only that
				// entry; the remaining entries are still parsed.
				try {
					JSONObject globalNavigation = json
							.getJSONObject(GLOBALNAVIGATION);
					JSONArray verticals = globalNavigation
							.getJSONArray(VERTICALS);
					for (int i = 0; i < verticals.length(); i++) {
						try {

						JSONObject vertical = verticals.getJSONObject(i)
								.getJSONObject(VERTICAL);
						// These values are not kept, but getString throws if either key is
						// missing, so such a vertical is skipped.
						vertical.getString(DISPLAYNAME);
						vertical.getString(URLNAME);
						JSONArray categories = vertical
								.getJSONArray(CATEGORIES);
						for (int j = 0; j < categories.length(); j++) {
							try {

							JSONObject categoryentry = categories
									.getJSONObject(j);
							JSONObject category = categoryentry
									.getJSONObject(CATEGORY);
							String displayNames = category
									.getString(DISPLAYNAME);
							String urlNames = category.getString(URLNAME);
							Categories categoryItem = new Categories();
							categoryItem.setDisplayName(displayNames);
							categoryItem.seturlName(urlNames);
							// Only the display name is collected, in vertical order and then
							// category order. Duplicates are kept.
							categoryArray.add(displayNames);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * This method returns the array containing the category names.
	 * 
	 * @return The array of category names.
	 */
	public ArrayList<String> getCatsArr() {
		return categoryArray;
	}

}
