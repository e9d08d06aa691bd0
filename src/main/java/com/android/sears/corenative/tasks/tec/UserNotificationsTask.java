/*
 * Loads the signed-in user's notifications in the background. It builds a promo URL from stored
 * preferences (zip code, email, psId, uuId and the encrypted sywr value), sends a GET and parses a
 * 200 body with SignInParser. Any other status, an IO failure or a JSON failure yields null.
 */
package com.android.sears.corenative.tasks.tec;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.SignInParser;
import com.android.sears.corenative.constants.TecServiceEndpoints;
import com.android.sears.corenative.modals.login.UserNotificationModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.brivatia.android.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

public class UserNotificationsTask extends AsyncTask<String, Void, ArrayList<UserNotificationModel>> {

	private Context mContext;
	/**
	 * The simple class name, used as the log tag.
	 */
	private String TAG = UserNotificationsTask.class.getSimpleName();

	public UserNotificationsTask(Context context) {
		this.mContext = context;
	}

	@Override
	protected ArrayList<UserNotificationModel> doInBackground(String... urls) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(mContext);
		StringBuilder url = new StringBuilder(RoutingConstants.API_INDEX + TecServiceEndpoints.TEC_PROMO);
		// The same store-to-source mapping as the recently viewed task: sears, brivatia, or the
		// generic mobile source.
		String source = "source=" + (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS") ? "mobilesears" : (AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA") ? "mobilekmart" : "mobile"));
		String zipCode = prefs.getString("zipcode", "");
		// A missing or empty stored zip falls back to the default_zipcode resource.
		if (zipCode.equals("")) {
			zipCode = mContext.getString(R.string.default_zipcode);
		}
		String emailId = prefs.getString("EMAIL", "");
		String psId = prefs.getString("psId", "");
		String userId = prefs.getString("uuId", "");
		String sywrHash = prefs.getString("encryptedSywr", "");
		// uid is always sent empty and the uuId preference goes to uuid. uType is fixed to R and
		// location to home.
		url.append(source).append("&zip=" + zipCode).append("&uid=")
				.append("&email=" + emailId).append("&psid=" + psId)
				.append("&uuid=" + userId).append("&uType=R")
				.append("&location=home").append("&sywr=" + sywrHash);

		Logger.i(TAG, "Final USER Notification URL--->"
				+ url);

		// The request goes to the URL built above; the urls passed in are not read.
		try {
			RestClientResponseModel responseModel = RestClient.httpGet(url.toString());
			// A non-200 status skips parsing and falls through to the final null.
			if (responseModel.responseCode == 200) {
				return SignInParser.parseUserNotificationsJSON(responseModel.responseString);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}
}
