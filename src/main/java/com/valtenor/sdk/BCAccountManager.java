package com.valtenor.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BCAccountManager {

	protected final static String TAG = "BCAccountManager";

	private final static String BC_CACHED_DATA_APP_VERIFIED_APP = "BC_CACHED_DATA_APP_VERIFIED_APP";

	private String mAppToken;
	private String mUserName;
	private String mPassword;

	private BCPerson mLoggedInPerson;

	private BCAppInternal mVerifiedApp;
	private ValteNorSDK.BCAppTokenVerificationStatus mAppTokenStatus;

	private volatile List<BCPlatformType> mPlatformTypes;
	private volatile List<BCBeaconLoudness> mBeaconLoudnesses;
	private volatile List<BCTargetSpeed> mTargetSpeeds;
	private volatile List<BCSiteAccessType> mSiteAccessTypes;
	private volatile List<BCBeaconMode> mBeaconModes;

	private BCAccountManagerCallback mVerifyCredentialsCallback;

	/**
	 * Get a singleton instance of a {@link BCAccountManager}.
	 *
	 * @return {@link BCAccountManager} shared instance.
	 */
	public static BCAccountManager getInstance() {
		return SdkHolder.get().accountManager();
	}

	/**
	 * @return The app token assigned to this app.
	 */
	public String getAppToken() {
		return mAppToken;
	}

	/**
	 * Sets the app token assigned to this app.
	 *
	 * @param appToken The app token.
	 */
	public void setAppToken(String appToken) {
		mAppToken = appToken;
	}

	/**
	 * @return User name of your ValteNor account
	 */
	public String getUserName() {
		return mUserName;
	}

	/**
	 * Sets the user name of your ValteNor account.
	 */
	public void setUserName(String userName) {
		mUserName = userName;
	}

	/**
	 * @return Password of your ValteNor account
	 */
	public String getPassword() {
		return mPassword;
	}

	/**
	 * Sets the password of your ValteNor account.
	 */
	public void setPassword(String password) {
		mPassword = password;
	}

	/**
	 * @return The person (Valtenor user) that has been verified for their credentials.
	 */
	public BCPerson getLoggedInPerson() {
		return mLoggedInPerson;
	}


	private void setLoggedInPerson(BCPerson person) {
		mLoggedInPerson = person;
	}

	/**
	 * @return The app that has been verified for its token.
	 */
	public BCApp getVerifiedApp() {
		return mVerifiedApp;
	}

	private void setVerifiedApp(BCAppInternal app) {
		mVerifiedApp = app;
	}

	/**
	 * @return the status that shows if the app token is verified.
	 */
	public ValteNorSDK.BCAppTokenVerificationStatus getAppTokenStatus() {
		return mAppTokenStatus;
	}

	private void setAppTokenStatus(ValteNorSDK.BCAppTokenVerificationStatus status) {
		mAppTokenStatus = status;
	}

	/**
	 * @return The platform types loaded from the ValteNor web service.
	 */
	public synchronized List<BCPlatformType> getPlatformTypes() {
		return mPlatformTypes;
	}

	private synchronized void setPlatformTypes(List<BCPlatformType> platformTypes) {
		mPlatformTypes = platformTypes;
	}

	/**
	 * @return The beacon loudnesses loaded from the ValteNor web service.
	 */
	public synchronized List<BCBeaconLoudness> getBeaconLoudnesses() {
		return mBeaconLoudnesses;
	}

	private synchronized void setBeaconLoudnesses(List<BCBeaconLoudness> beaconLoudnesses) {
		mBeaconLoudnesses = beaconLoudnesses;
	}

	/**
	 * @return The target speeds loaded from the ValteNor web service.
	 */
	public synchronized List<BCTargetSpeed> getTargetSpeeds() {
		return mTargetSpeeds;
	}

	private synchronized void setTargetSpeeds(List<BCTargetSpeed> targetSpeeds) {
		mTargetSpeeds = targetSpeeds;
	}

	/**
	 * @return The site access types loaded from the ValteNor web service.
	 */
	public synchronized List<BCSiteAccessType> getSiteAccessTypes() {
		return mSiteAccessTypes;
	}

	private synchronized void setSiteAccessTypes(List<BCSiteAccessType> siteAccessTypes) {
		mSiteAccessTypes = siteAccessTypes;
	}

	/**
	 * @return The beacon modes loaded from the ValteNor web service.
	 */
	public synchronized List<BCBeaconMode> getBeaconModes() {
		return mBeaconModes;
	}

	private synchronized void setBeaconModes(List<BCBeaconMode> beaconModes) {
		mBeaconModes = beaconModes;
	}

	/**
	 * @return {@code true} if the {@link #getLoggedInPerson} != null, {@code false} otherwise.
	 */
	public boolean isLoggedIn() {
		return mLoggedInPerson != null;
	}

	// Runs a pending credential verification once the SDK service has started.
	private final IValteNorSDKServiceCallback mValteNorSDKServiceCallback = new IValteNorSDKServiceCallback() {

		@Override
		public void onDidStartService() {
			BCLog.Log.d(TAG, "onDidStartService");
			if (mVerifyCredentialsCallback != null) {
				doOperationForVerifyingCredentials(mVerifyCredentialsCallback);
			}
		}

		@Override
		public void onDidStopService() { }

		@Override
		public void onDidFailWithError(BCError error) { }

		@Override
		public void onScanStart(String scanId, long start) { }

		@Override
		public void onScanResult(String scanId) { }

		@Override
		public void onScanStop(String scanId, long until) { }
	};

	/**
	 * Check the credentials of the user against the ValteNor web service.
	 *
	 * @param verifyCredentialsCallback The {@link BCAccountManagerCallback} to invoke with the result of this operation request.
	 */
	public void verifyCredentials(BCAccountManagerCallback verifyCredentialsCallback) {
		BCLog.Log.d(TAG, "verifyCredentials");
		if (ValteNorSDKService.getServiceContext() == null) {
			BCLog.Log.d(TAG, "waiting for valtenor sdk service to start");
			mVerifyCredentialsCallback = verifyCredentialsCallback;
			ValteNorSDKService.registerCallback(getClass().getName(), mValteNorSDKServiceCallback);
		} else {
			doOperationForVerifyingCredentials(verifyCredentialsCallback);
		}
	}

	/**
	 * Saves a {@link BCAppInternal} to our SharedPreferences, encrypted.
	 */
	private void saveCachedApp(BCAppInternal app) {
		Context context = ValteNorSDKService.getServiceContext();
		if (context == null) {
			BCLog.Log.d(TAG, "saveCachedApp - service is null");
			return;
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();

		String json = BCGsonProvider.get().toJson(app, BCAppInternal.class);
		String encryptData = SecurityUtils.encryptString(json);

		editor.putString(BC_CACHED_DATA_APP_VERIFIED_APP, encryptData);
		editor.commit();

		BCLog.Log.d(TAG, "saveCachedApp - saved");
	}


	/**
	 * Clears any cached {@link BCAppInternal} from our SharedPreferences.
	 */
	public void clearCachedApp() {
		Context context = ValteNorSDKService.getServiceContext();
		if (context == null) {
			BCLog.Log.d(TAG, "clearCacheApp - service is null");
			return;
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.remove(BC_CACHED_DATA_APP_VERIFIED_APP);
		editor.commit();

		BCLog.Log.d(TAG, "clearCacheApp - cleared");
	}

	/**
	 * Return a {@link BCAppInternal} from SharedPreferences, or null if none could be restored.
	 */
	private BCAppInternal restoreCachedApp() {
		BCAppInternal bcApp = null;
		Context context = ValteNorSDKService.getServiceContext();
		if (context == null) {
			BCLog.Log.d(TAG, "restoreAppVerificationStatus-service is null");
		} else {
			SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
			String encryptData = sharedPreferences.getString(BC_CACHED_DATA_APP_VERIFIED_APP, null);

			JsonElement jsonElement;
			try {
				String decryptString = SecurityUtils.decryptString(encryptData);
				jsonElement = new JsonParser().parse(decryptString);
				bcApp = BCGsonProvider.get().fromJson(jsonElement, BCAppInternal.class);
			} catch (Exception e) {
				BCLog.Log.d(TAG, "restore bcapp fail. %s", e);
			}
		}

		return bcApp;
	}

	/**
	 * Attempt to restore a BCAppInternal from local storage and check it against
	 * the given token.
	 */
	public void attemptAppRestoreAndVerifyWithToken(final String appToken) {
		if (StringUtils.isEmpty(appToken)) {
			return;
		}

		BCAppInternal cachedApp = this.restoreCachedApp();
		if ((cachedApp != null) &&
			(cachedApp.getVerificationCode() != null) &&
			cachedApp.getVerificationCode().equalsIgnoreCase(SecurityUtils.sha256Hex(appToken)))
		{
			if (this.getVerifiedApp() == null) {
				this.setVerifiedApp(cachedApp);
			} else {
				// Don't replace existing verified app
				this.getVerifiedApp().copyApiPropertiesFromApp(cachedApp);
			}
			this.setAppTokenStatus(ValteNorSDK.BCAppTokenVerificationStatus.BC_APP_TOKEN_VERIFICATION_STATUS_VERIFIED);

		} else {
			clearCachedApp();
		}
	}

	/**
	 * Verify the app using its app token against the ValteNor web service.
	 * @param appToken           The app token assigned to this app.
	 * @param verifyAppCallback The {@link BCAccountManagerCallback} to invoke with the result of this operation request.
	 */
	public void verifyAppWithToken(final String appToken, final BCAccountManagerCallback verifyAppCallback) {
		if (!SdkHolder.get().config().isApiEnabled()) {
			return;
		}
		BCLog.Log.d(TAG, "verifyAppWithToken");
		if (getVerifiedApp() != null &&
				getVerifiedApp().getVerificationCode() != null &&
				getVerifiedApp().getVerificationCode().equalsIgnoreCase(SecurityUtils.sha256Hex(appToken))) {
			setAppTokenStatus(ValteNorSDK.BCAppTokenVerificationStatus.BC_APP_TOKEN_VERIFICATION_STATUS_VERIFIED);
		} else {
			setAppTokenStatus(ValteNorSDK.BCAppTokenVerificationStatus.BC_APP_TOKEN_VERIFICATION_STATUS_NOT_VERIFIED);
		}
		// Setup request
		ApiRequest request = new ApiRequest();

		// Add operation type
		request.setOperationType(BCOperation.BCOperationType.BC_OPERATION_TYPE_VERIFY_APP_WITH_TOKEN);

		// Set the path
		request.setPath("apps/" + appToken);

		// Set the request delegate
		request.setListener(new BCOperationListener() {

			@Override
			public void onOperationSucceeded(BCOperation operation, Bundle responseData) {
				BCLog.Log.d(TAG, "Operation succeeded for %s.", operation.getName());
				BCAppInternal bcApp = (BCAppInternal) responseData.getParcelable("ValteNorSDK_APP");
				bcApp.setVerificationCode(SecurityUtils.sha256Hex(appToken));
				bcApp.setVerifiedAt(new Date());
				setVerifiedApp(bcApp);
				setAppTokenStatus(ValteNorSDK.BCAppTokenVerificationStatus.BC_APP_TOKEN_VERIFICATION_STATUS_VERIFIED);
				saveCachedApp(bcApp);

				// Apply the server remote settings
				SdkHolder.get().config().setRemoteOptions(bcApp.getRemoteOptions());

				if (verifyAppCallback != null) {
					verifyAppCallback.onDidVerifyApp(getVerifiedApp());
				}
			}

			@Override
			public void onOperationFailed(BCOperation operation, BCError error) {
				BCLog.Log.d(TAG, "Operation failed with error %s.", error.toString());
				if (error.getStatusCode() == 401) {
					setAppTokenStatus(ValteNorSDK.BCAppTokenVerificationStatus.BC_APP_TOKEN_VERIFICATION_STATUS_INVALID);
					ValteNorSDKService.setAppInvalidated(true);
				} else {
					setAppTokenStatus(ValteNorSDK.BCAppTokenVerificationStatus.BC_APP_TOKEN_VERIFICATION_STATUS_NOT_VERIFIED);
				}
				clearCachedApp();

				if (verifyAppCallback != null) {
					verifyAppCallback.onDidFailWithError(error);
				}
			}

			@Override
			public void onOperationUpdated(BCOperation operation, Bundle responseData) {}
		});
	}

	/**
	 * Tells the SDK that the user log off.
	 * @param logOffCallback The {@link BCAccountManagerCallback} to invoke with the result of this operation request.
	 */
	public void logOff(BCAccountManagerCallback logOffCallback) {
		BCLog.Log.d(TAG, "logOff");

		mLoggedInPerson = null;
		SdkHolder.get().connector().clearAccount();

		if (logOffCallback != null) {
			logOffCallback.onDidLogOff();
		}
	}

	/**
	 * Reloads the platform types and site access types from the ValteNor web service.
	 */
	public void reloadLookupModels() {
		// PlatformTypes
		this.loadPlatformTypes();
		// SiteAccessType
		this.loadSiteAccessTypes();
	}

	/***
	 * Performs a request for all {@link BCPlatformType}s.
	 */
	public void loadPlatformTypes() {
		// Setup request
		ApiRequest request = new ApiRequest();

		// Add operation type
		request.setOperationType(BCOperation.BCOperationType.BC_OPERATION_TYPE_GET_PLATFORM_TYPES);

		// Set the path
		request.setPath("platformtypes");

		// Set the request delegate
		request.setListener(new BCOperationListener() {

			@Override
			public void onOperationSucceeded(BCOperation operation, Bundle responseData) {
				ArrayList<BCPlatformType> platformTypes = responseData.getParcelableArrayList("ValteNorSDK_PLATFORM_TYPES");
				setPlatformTypes(platformTypes);
			}

			@Override
			public void onOperationFailed(BCOperation operation, BCError error) {}

			@Override
			public void onOperationUpdated(BCOperation operation, Bundle responseData) { }
		});
	}

	/***
	 * Performs a request for all {@link BCBeaconLoudness}s.
	 */
	public void loadBeaconLoudnesses() {
		if (!SdkHolder.get().config().isApiEnabled()) {
			return;
		}

		// Setup request
		ApiRequest request = new ApiRequest();

		// Add operation type
		request.setOperationType(BCOperation.BCOperationType.BC_OPERATION_TYPE_GET_BEACON_LOUDNESSES);

		// Set the path
		request.setPath("beaconloudnesses");

		// Set the request delegate
		request.setListener(new BCOperationListener() {

			@Override
			public void onOperationSucceeded(BCOperation operation, Bundle responseData) {
				ArrayList<BCBeaconLoudness> beaconLoudnesses = responseData.getParcelableArrayList("ValteNorSDK_BEACON_LOUDNESSES");
				setBeaconLoudnesses(beaconLoudnesses);
			}

			@Override
			public void onOperationFailed(BCOperation operation, BCError error) {}

			@Override
			public void onOperationUpdated(BCOperation operation, Bundle responseData) {}
		});
	}

	/***
	 * Performs a request for all {@link BCTargetSpeed}s.
	 */
	public void loadTargetSpeeds() {
		if (!SdkHolder.get().config().isApiEnabled()) {
			return;
		}

		// Setup request
		ApiRequest request = new ApiRequest();

		// Add operation type
		request.setOperationType(BCOperation.BCOperationType.BC_OPERATION_TYPE_GET_TARGET_SPEEDS);

		// Set the path
		request.setPath("targetspeeds");

		// Set the request delegate
		request.setListener(new BCOperationListener() {

			@Override
			public void onOperationSucceeded(BCOperation operation, Bundle responseData) {
				ArrayList<BCTargetSpeed> targetSpeeds = responseData.getParcelableArrayList("ValteNorSDK_TARGET_SPEEDS");
				setTargetSpeeds(targetSpeeds);
			}

			@Override
			public void onOperationFailed(BCOperation operation, BCError error) {}

			@Override
			public void onOperationUpdated(BCOperation operation, Bundle responseData) {}
		});
	}

	/***
	 * Performs a request for all {@link BCSiteAccessType} objects.
	 */
	public void loadSiteAccessTypes()
	{
		if (!SdkHolder.get().config().isApiEnabled()) {
			return;
		}

		// Setup request
		ApiRequest request = new ApiRequest();

		// Add operation type
		request.setOperationType(BCOperation.BCOperationType.BC_OPERATION_TYPE_GET_SITE_ACCESS_TYPES);

		// Set the path
		request.setPath("siteaccesstypes");

		// Set the request delegate
		request.setListener(new BCOperationListener() {

			@Override
			public void onOperationSucceeded(BCOperation operation, Bundle responseData) {
				ArrayList<BCSiteAccessType> siteAccessTypes = responseData.getParcelableArrayList("ValteNorSDK_SITE_ACCESS_TYPES");
				setSiteAccessTypes(siteAccessTypes);
			}

			@Override
			public void onOperationFailed(BCOperation operation, BCError error) {}

			@Override
			public void onOperationUpdated(BCOperation operation, Bundle responseData) {}
		});
	}

	/***
	 * Performs a request for all {@link BCBeaconMode}s.
	 */
	public void loadBeaconModes()
	{
		if (!SdkHolder.get().config().isApiEnabled()) {
			return;
		}
		// Setup request
		ApiRequest request = new ApiRequest();

		// Add operation type
		request.setOperationType(BCOperation.BCOperationType.BC_OPERATION_TYPE_GET_BEACON_MODES);

		// Set the path
		request.setPath("beaconmodes");

		// Set the request delegate
		request.setListener(new BCOperationListener() {

			@Override
			public void onOperationSucceeded(BCOperation operation, Bundle responseData) {
				ArrayList<BCBeaconMode> beaconModes = responseData.getParcelableArrayList("ValteNorSDK_BEACON_MODES");
				setBeaconModes(beaconModes);
			}

			@Override
			public void onOperationFailed(BCOperation operation, BCError error) {}

			@Override
			public void onOperationUpdated(BCOperation operation, Bundle responseData) {}
		});
	}

	/***
	 * Performs a request for a beacon with the given beacon ID.
	 */
	public void loadBeaconWithBeaconID(String beaconIdString, final int channel) {
		if (!SdkHolder.get().config().isApiEnabled()) {
			return;
		}
		// Setup request
		ApiRequest request = new ApiRequest();

		// Add operation type
		request.setOperationType(BCOperation.BCOperationType.BC_OPERATION_TYPE_GET_BEACON_WITH_BEACON_ID);

		// Set the path
		request.setPath("beacons/" + beaconIdString);

		// Add parameters
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("version", String.valueOf(channel));
		request.setParameters(parameters);

		// Set the request delegate
		request.setListener(new BCOperationListener() {

			@Override
			public void onOperationSucceeded(BCOperation operation, Bundle responseData) {}

			@Override
			public void onOperationFailed(BCOperation operation, BCError error) {}

			@Override
			public void onOperationUpdated(BCOperation operation, Bundle responseData) {}
		});
	}

	private void doOperationForVerifyingCredentials(final BCAccountManagerCallback verifyCredentialsCallback) {
		if (!SdkHolder.get().config().isApiEnabled()) {
			if (verifyCredentialsCallback != null) {
				verifyCredentialsCallback.onDidFailWithError(new BCError(-1, "API optoin is disabled."));
			}
			return;
		}

		// Setup request
		ApiRequest request = new ApiRequest();
		// Add operation type
		request.setOperationType(BCOperation.BCOperationType.BC_OPERATION_TYPE_VERIFY_CREDENTIALS);

		// Set the path
		request.setPath("account/verifycredentials");

		// Set the request delegate
		request.setListener(new BCOperationListener() {

			@Override
			public void onOperationSucceeded(BCOperation operation, Bundle responseData) {
				BCPerson person = (BCPerson) responseData.getParcelable("ValteNorSDK_PERSON");
				setLoggedInPerson(person);

				if (verifyCredentialsCallback != null) {
					verifyCredentialsCallback.onDidLogInPerson(person);
				}

				reloadLookupModels();
			}

			@Override
			public void onOperationFailed(BCOperation operation, BCError error) {
				BCLog.Log.d(TAG, "Response operation failed with error %s.", error.toString());
				if (verifyCredentialsCallback != null) {
					verifyCredentialsCallback.onDidFailWithError(error);
				}
			}

			@Override
			public void onOperationUpdated(BCOperation operation, Bundle responseData) {}
		});
	}
}
