/*
 * Sets process-wide routing and store constants from string resources, and can repoint the app at
 * another server environment. getAppConfigManager lazily creates one shared instance and keeps,
 * weakly, only the Context given on the first call. appInit loads the production URLs and store
 * identifiers and records the environment under "BYOD_APP_ENV" in the default shared preferences.
 * switchEnv later overwrites INDEX, API_INDEX, ASAP_INDEX, optionally API_SERVER, and that
 * preference. Readers of these constants, such as AppFlagsTask.getUrl, see whichever of the two
 * ran last. setupAppConstants only reads Intent extras and needs no instance.
 */
package com.android.sears.corenative;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.services.APIClient;
import com.brivatia.android.R;

import java.lang.ref.WeakReference;

public class AppConfigManager {
	/**
	 * Created on the first getAppConfigManager call and returned unchanged after that.
	 */
	private static AppConfigManager appConfigManager;
	WeakReference<Context> context;

	private AppConfigManager(Context context) {
		this.context = new WeakReference<Context>(context);
	}

	/**
	 * A Context passed on later calls is ignored; if the first one is collected, appInit does
	 * nothing.
	 */
	public static AppConfigManager getAppConfigManager(Context context) {
		if (appConfigManager == null) {
			appConfigManager = new AppConfigManager(context);
		}
		return appConfigManager;
	}

	public static void setupAppConstants(Intent intent){
		// Absent extras default to false, so an Intent without them turns all three switches off.
		AndroidConstants.SETTINGS = intent.getBooleanExtra("SETTINGS", false);
		OmnitureConstants.OMN_LOGGING = intent.getBooleanExtra("OMNITURE", false);
		AndroidConstants.GA_LOGGING = intent.getBooleanExtra("ANALYTICS", false);
	}

	public void appInit() {
		// The reference itself is set in the constructor; the get() check covers a collected
		// Context.
		if(context != null && context.get() != null) {
			Resources resources = context.get().getResources();
			RoutingConstants.INDEX = resources.getString(R.string.PROD_URL);
			RoutingConstants.ASAP_INDEX = resources.getString(R.string.asap_core_url);
			RoutingConstants.API_INDEX = resources.getString(R.string.PROD_URL);
			RoutingConstants.API_SERVER = resources.getString(R.string.PROD_API_SERVER);
			// Depends on API_SERVER being assigned on the line above; reordering would build
			// BROWSEPATH from the previous server.
			RoutingConstants.BROWSEPATH = RoutingConstants.API_SERVER + resources.getString(R.string.API_BROWSEPATH_INDEX);
			RoutingConstants.SCAN_INDEX = resources.getString(R.string.PROD_URL);
			AndroidConstants.STORE_NAME = resources.getString(R.string.store);
			AndroidConstants.STORE_ID = resources.getString(R.string.store_id);
			AndroidConstants.CATALOG_ID = resources.getString(R.string.catalog_id);
			AndroidConstants.AUTHORIZATION = resources.getString(R.string.authorization);
			AndroidConstants.GEOFENCE_APIKEY = resources.getString(R.string.geo_api_key);
			AndroidConstants.GEOFENCE_OS = resources.getString(R.string.geo_os);
			AndroidConstants.GEOFENCE_SCOPE = resources.getString(R.string.geo_scope);
			SALConfig.setAuthorization(resources.getString(R.string.authorization));

			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.get());
			// INDEX was just read from the same PROD_URL resource, so this branch records "prod".
			if (RoutingConstants.INDEX.equals(resources.getString(R.string.PROD_URL))) {
				// commit writes synchronously before returning.
				sharedPreferences.edit().putString("BYOD_APP_ENV", "prod").commit();
			} else {
				sharedPreferences.edit().putString("BYOD_APP_ENV", "qa").commit();
			}
			APIClient.getInstance();
		}
	}

	/**
	 * env picks one of the named environments below, and any other string is used as the URL
	 * itself.
	 */
	public void switchEnv(String env, String apiServer) {
		Logger.i("CHANGING ENVIRONMENT", "starting switchEnv");

		// A null or empty apiServer keeps the current API_SERVER.
		if (apiServer != null && apiServer.length() > 0) {
			RoutingConstants.API_SERVER = apiServer;
			Logger.i("CHANGING API SERVER", "Changing api server to "
					+ RoutingConstants.API_SERVER);
		}

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.get());

		// Set to the QA value for every env first; only the "prod" case switches it back to the
		// core URL, so alpha, beta and custom values also use the QA one.
		RoutingConstants.ASAP_INDEX = context.get().getResources().getString(R.string.asap_qa_url);

		// String switch matching is exact and case-sensitive, so "Prod" falls through to default.
		switch (env) {
			case "dev1":
				RoutingConstants.INDEX = context.get().getResources().getString(R.string.DEV_1_URL);
				RoutingConstants.API_INDEX = context.get().getResources().getString(R.string.DEV_1_URL);
				sharedPreferences.edit().putString("BYOD_APP_ENV", "qa").commit();
				break;

			case "dev2":
				RoutingConstants.INDEX = context.get().getResources().getString(R.string.DEV_2_URL);
				RoutingConstants.API_INDEX = context.get().getResources().getString(R.string.DEV_2_URL);
				sharedPreferences.edit().putString("BYOD_APP_ENV", "qa").commit();
				break;

			case "dev3":
				RoutingConstants.INDEX = context.get().getResources().getString(R.string.DEV_3_URL);
				RoutingConstants.API_INDEX = context.get().getResources().getString(R.string.DEV_3_URL);
				sharedPreferences.edit().putString("BYOD_APP_ENV", "qa").commit();
				break;

			case "dev4":
				RoutingConstants.INDEX = context.get().getResources().getString(R.string.DEV_4_URL);
				RoutingConstants.API_INDEX = context.get().getResources().getString(R.string.DEV_4_URL);
				sharedPreferences.edit().putString("BYOD_APP_ENV", "qa").commit();
				break;

			case "dev5":
				RoutingConstants.INDEX = context.get().getResources().getString(R.string.DEV_5_URL);
				RoutingConstants.API_INDEX = context.get().getResources().getString(R.string.DEV_5_URL);
				sharedPreferences.edit().putString("BYOD_APP_ENV", "qa").commit();
				break;

			case "dev6":
				RoutingConstants.INDEX = context.get().getResources().getString(R.string.DEV_6_URL);
				RoutingConstants.API_INDEX = context.get().getResources().getString(R.string.DEV_6_URL);
				sharedPreferences.edit().putString("BYOD_APP_ENV", "qa").commit();
				break;

			case "dev7":
				RoutingConstants.INDEX = context.get().getResources().getString(R.string.DEV_7_URL);
				RoutingConstants.API_INDEX = context.get().getResources().getString(R.string.DEV_7_URL);
				sharedPreferences.edit().putString("BYOD_APP_ENV", "qa").commit();
				break;

			// Alpha records "prod" and beta records "beta"; every other non-prod case records
			// "qa".
			case "alpha":
				RoutingConstants.INDEX = context.get().getResources().getString(R.string.ALPHA_URL);
				RoutingConstants.API_INDEX = context.get().getResources().getString(R.string.ALPHA_URL);
				sharedPreferences.edit().putString("BYOD_APP_ENV", "prod").commit();
				break;

			case "beta":
				RoutingConstants.INDEX = context.get().getResources().getString(R.string.BETA_URL);
				RoutingConstants.API_INDEX = context.get().getResources().getString(R.string.BETA_URL);
				sharedPreferences.edit().putString("BYOD_APP_ENV", "beta").commit();
				break;

			// Unlike the other cases, API_INDEX comes from API_QA_URL rather than QA_1_URL, so
			// flag fetches and page routing use different hosts here.
			case "qa1":
				RoutingConstants.INDEX = context.get().getResources().getString(R.string.QA_1_URL);
				RoutingConstants.API_INDEX = context.get().getResources().getString(R.string.API_QA_URL);
				sharedPreferences.edit().putString("BYOD_APP_ENV", "qa").commit();
				break;

			case "qa2":
				RoutingConstants.INDEX = context.get().getResources().getString(R.string.QA_2_URL);
				RoutingConstants.API_INDEX = context.get().getResources().getString(R.string.QA_2_URL);
				sharedPreferences.edit().putString("BYOD_APP_ENV", "qa").commit();
				break;

			case "qa3":
				RoutingConstants.INDEX = context.get().getResources().getString(R.string.QA_3_URL);
				RoutingConstants.API_INDEX = context.get().getResources().getString(R.string.QA_3_URL);
				sharedPreferences.edit().putString("BYOD_APP_ENV", "qa").commit();
				break;

			case "stag1":
				RoutingConstants.INDEX = context.get().getResources().getString(R.string.STAG_1_URL);
				RoutingConstants.API_INDEX = context.get().getResources().getString(R.string.STAG_1_URL);
				sharedPreferences.edit().putString("BYOD_APP_ENV", "qa").commit();
				break;

			case "stag2":
				RoutingConstants.INDEX = context.get().getResources().getString(R.string.STAG_2_URL);
				RoutingConstants.API_INDEX = context.get().getResources().getString(R.string.STAG_2_URL);
				sharedPreferences.edit().putString("BYOD_APP_ENV", "qa").commit();
				break;

			case "stag3":
				RoutingConstants.INDEX = context.get().getResources().getString(R.string.STAG_3_URL);
				RoutingConstants.API_INDEX = context.get().getResources().getString(R.string.STAG_3_URL);
				sharedPreferences.edit().putString("BYOD_APP_ENV", "qa").commit();
				break;

			case "stag4":
				RoutingConstants.INDEX = context.get().getResources().getString(R.string.STAG_4_URL);
				RoutingConstants.API_INDEX = context.get().getResources().getString(R.string.STAG_4_URL);
				sharedPreferences.edit().putString("BYOD_APP_ENV", "qa").commit();
				break;

			// Restores the three routing values and the "prod" marker that appInit sets;
			// API_SERVER changes only if apiServer was passed.
			case "prod":
				RoutingConstants.ASAP_INDEX = context.get().getResources().getString(R.string.asap_core_url);
				RoutingConstants.INDEX = context.get().getResources().getString(R.string.PROD_URL);
				RoutingConstants.API_INDEX = context.get().getResources().getString(R.string.PROD_URL);
				sharedPreferences.edit().putString("BYOD_APP_ENV", "prod").commit();
				break;

			// Custom value: switchEnv(s, null) sets both INDEX and API_INDEX to s verbatim and
			// marks the environment "qa".
			default:
				RoutingConstants.INDEX = env;
				RoutingConstants.API_INDEX = env;
				sharedPreferences.edit().putString("BYOD_APP_ENV", "qa").commit();
				break;
		}
	}
}
