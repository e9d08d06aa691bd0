/*
 * Fetches the shopper's recently viewed items off the UI thread and parses them into
 * RelatedItemModal entries. The GET URL is the API index plus the promo endpoint, with query
 * values read from default shared preferences. Only a 200 response is parsed. The strings passed
 * to execute are never read.
 */
package com.android.sears.corenative.tasks.tec;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.HomeJSONParser;
import com.android.sears.corenative.constants.TecServiceEndpoints;
import com.android.sears.corenative.modals.home.RelatedItemModal;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

public class RecentlyViewedProductTask extends AsyncTask<String, Void, List<RelatedItemModal>> {

	private Context mContext;

	public RecentlyViewedProductTask(Context context) {
		this.mContext = context;
	}

	@Override
	protected List<RelatedItemModal> doInBackground(String... urlParams) {
		// Stays null unless a 200 response parses, so callers get null for every failure path as
		// well as for non-200 codes.
		List<RelatedItemModal> recentlyViewdItemsList = null;
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(mContext);
		StringBuilder finalURL = new StringBuilder(RoutingConstants.API_INDEX + TecServiceEndpoints.TEC_PROMO);

		String psId = prefs.getString("psId", "");
		// A guest keeps the empty value, so the query carries "uid=" with nothing after it.
		String uId = "";
		if (IRPSessionUtils.isMemberLoggedIn()) {
			uId = prefs.getString("userId", "");
		}
        // SEARS maps to mobilesears, BRIVATIA to mobilekmart, and any other store to mobile. The
        // comparison ignores case.
        String source = "source="+ (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS") ? "mobilesears" : (AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA") ? "mobilekmart" : "mobile"));

		// The parameters are appended straight after the endpoint with no separator of their own.
		// sywr, uuid and zip always go out with empty values.
		finalURL.append(source).append("&sywr=").append("&psid=" + psId)
				.append("&uid=" + uId).append("&uuid=&zip=");
		finalURL.append("&location=yikes").append("&skipRecord=true");
		Logger.i("RecentlyViewedProducts", "Final URL--->"
				+ finalURL);
		try {
			RestClientResponseModel responseModel = RestClient.httpGet(finalURL
					.toString());
			// Any other status code skips parsing and leaves the list null.
			if (responseModel.responseCode == 200) {
				recentlyViewdItemsList = HomeJSONParser.parseRelatedItems(responseModel.responseString);
			}
		} catch (IOException e) {
			// Neither failure is rethrown; both fall through to return the list, which is still
			// null because the assignment never completed.
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return recentlyViewdItemsList;
	}

}
