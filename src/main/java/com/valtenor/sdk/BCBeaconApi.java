/*
 * Holds one beacon's state (ID, team, site, categories, custom values) and turns each beacon
 * operation into a request object with a path, optional query parameters or a JSON body, and a
 * fresh OperationCallback bound to the caller's callback. When an operation succeeds, that
 * listener reads the result from the success bundle by operation type and passes it, for most
 * types, to the matching callback method; any failure goes to onDidFailWithError. Moving a beacon
 * to another team is a chain of steps. It can first create categories in the new team, then
 * rewrites the beacon's team and site fields and builds an update request from them. On success it
 * adjusts cached beacon counts, and on failure it restores the old fields. Each method that takes
 * a BCBeaconCallback also stores it in mBeaconCallback, and the insights method stores its end
 * date, period and duration so that the next listener built copies them.
 */
package com.valtenor.sdk;

import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/* package */ class BCBeaconApi {

    /**
     * Log tag used by moveBeaconToTeam and updateBeacon when they log the request JSON or a
     * JSONException.
     */
    private static final String TAG = BCBeaconApi.class.getSimpleName();
    /**
     * Each field has its own lock, so a getter or setter is atomic only for that one field.
     * Reading several fields gives no consistent snapshot. switchToTeam and TeamSwitchUpdateCallback assign
     * the volatile fields directly, without these locks.
     */
    private final Object mBeaconIDLock = new Object();
    private final Object TeamIDLock = new Object();
    private final Object mSiteIDLock = new Object();
    private final Object mSiteNameLock = new Object();
    private final Object mSiteLock = new Object();
    private final Object mCategoriesLock = new Object();
    private final Object mCustomValuesLock = new Object();
    /**
     * Request paths read id directly instead of calling getBeaconID. Because the field is
     * volatile, a path still sees the latest value written by any thread.
     */
    protected volatile String id;
    protected volatile String teamID;
    protected volatile String siteID;
    protected volatile String siteName;
    protected volatile BCSite site;
    protected volatile BCCategory[] categories;
    protected volatile BCCustomValue[] customValues;
    /**
     * Holds only the callback from the most recent request method. OperationCallback never reads
     * it, so overwriting it does not reroute a request that is already built.
     */
    protected BCBeaconCallback mBeaconCallback;
    /**
     * These three fields are written only by getBeaconInsightsForEndDate and keep their values
     * afterwards. Every OperationCallback built later copies them, but only the insights branch
     * uses them.
     */
    private Date mEndDate;
    private BCInsights.BCInsightsPeriod mPeriod;
    private Long mDuration;

    /**
     * Each request gets its own listener, made with the callback passed with that request, so if
     * two requests overlap, each result goes to its own caller. It picks the branch by operation
     * type.
     */
    protected class OperationCallback implements BCOperationListener {
        private final BCBeaconCallback callback;
        /**
         * Field initializers run when the listener is constructed, so they capture the outer
         * values at that moment. Later insight requests that overwrite the outer fields do not
         * change this listener's copies.
         */
        private final Date mEndDate = BCBeaconApi.this.mEndDate;
        private final BCInsights.BCInsightsPeriod mPeriod = BCBeaconApi.this.mPeriod;
        private final Long mDuration = BCBeaconApi.this.mDuration;

        OperationCallback(BCBeaconCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onOperationProgress(BCOperation operation, Bundle progress) {
        }

        @Override
        public void onOperationSucceeded(BCOperation operation, Bundle success) {
            // Branches on operation type. A type that matches no branch ends here without reaching
            // the callback.
            if (operation.getType() == BCOperation.BCOperationType.BC_OPERATION_TYPE_UPDATE_BEACON) {
                if (this.callback != null) {
                    this.callback.onDidUpdateBeacon();
                }

            } else if (operation.getType() == BCOperation.BCOperationType.BC_OPERATION_TYPE_GET_BEACON_INSIGHTS) {
                // Insights get back the end date, period and duration that were stored when the
                // request was built. This listener took them then, so overlapping insight requests
                // each carry their own.
                BCBeaconInsights insights = success.getParcelable("ValteNorSDK_BEACON_INSIGHTS");

                // A null field, such as when the listener was built before any insights request,
                // leaves the value that came from the parcel unchanged.
                if (this.mEndDate != null) {
                    insights.setEndDate(this.mEndDate);
                }

                if (this.mPeriod != null) {
                    insights.setPeriod(this.mPeriod);
                }

                if (this.mDuration != null) {
                    insights.setDuration(this.mDuration);
                }

                if (this.callback != null) {
                    this.callback.onDidLoadBeaconInsights(insights);
                }

            } else if (operation.getType() == BCOperation.BCOperationType.BC_OPERATION_TYPE_GET_BEACON_VERSION) {
                BCBeaconVersion beaconVersion = success.getParcelable("EXTRA_BEACON_VERSION");
                if (this.callback != null) {
                    this.callback.onDidGetBeaconVersion(beaconVersion);
                }

            } else if (operation.getType() == BCOperation.BCOperationType.BC_OPERATION_TYPE_GET_LATEST_BEACON_VERSION) {
                BCBeaconVersion beaconVersion = success.getParcelable("EXTRA_BEACON_VERSION");
                if (this.callback != null) {
                    this.callback.onDidGetLatestBeaconVersion(beaconVersion);
                }

            } else if (operation.getType() == BCOperation.BCOperationType.BC_OPERATION_TYPE_CONFIRM_BEACON_VERSION) {
                if (this.callback != null) {
                    this.callback.onDidConfirmBeaconVersion();
                }

            } else if (operation.getType() == BCOperation.BCOperationType.BC_OPERATION_TYPE_GET_BEACON_WITH_BEACON_ID) {
                // After a fetch by beacon ID, the result is wrapped as a one-element batch with
                // status 200 and force false, then enqueued on the shared request queue. The
                // refresh callback fires only when the bundle held a beacon. A null beacon reaches
                // neither the queue nor the callback.
                BCBeaconInternal beacon = success.getParcelable("ValteNorSDK_BEACON");
                if (beacon != null) {
                    BCRequestQueue queue = SdkHolder.getInstance().getRequestQueue();
                    BCUpdateBeaconsRequest request = new BCUpdateBeaconsRequest();
                    request.setStatusCode(HttpURLConnection.HTTP_OK);
                    List<BCBeaconInternal> beacons = Arrays.asList(beacon);
                    request.setBeacons(beacons);
                    request.setForce(false);
                    queue.enqueue(request);
                    if (this.callback != null) {
                        this.callback.onDidRefreshBeacon();
                    }
                }

            } else if (operation.getType() == BCOperation.BCOperationType.BC_OPERATION_TYPE_MOVE_BEACON) {
                // A completed move is reported as a refresh, not as an update, so callers listen
                // on onDidRefreshBeacon for both move and fetch.
                if (this.callback != null) {
                    this.callback.onDidRefreshBeacon();
                }

            } else if (operation.getType() == BCOperation.BCOperationType.BC_OPERATION_TYPE_LATEST_BEACON) {
                BCBeaconInternal beaconInternal = success.getParcelable("ValteNorSDK_BEACON");
                if (this.callback != null) {
                    this.callback.onDidGetLatestBeacon(beaconInternal);
                }

            } else if (operation.getType() == BCOperation.BCOperationType.BC_OPERATION_TYPE_GET_BEACON_MODES_FOR_BEACON) {
                // The cast needs the bundle to hold an array of exactly BCBeaconMode type. The
                // same applies to the loudness, target speed and region branches below.
                BCBeaconMode[] beaconModes = (BCBeaconMode[]) success.getParcelableArray("ValteNorSDK_BEACON_MODES");
                if (this.callback != null) {
                    this.callback.onDidGetBeaconModes(beaconModes);
                }

            } else if (operation.getType() == BCOperation.BCOperationType.BC_OPERATION_TYPE_GET_BEACON_LOUDNESSES_FOR_BEACON) {
                BCBeaconLoudness[] beaconLoudnesses = (BCBeaconLoudness[]) success.getParcelableArray("ValteNorSDK_BEACON_LOUDNESSES");
                if (this.callback != null) {
                    this.callback.onDidGetBeaconLoudnesses(beaconLoudnesses);
                }

            } else if (operation.getType() == BCOperation.BCOperationType.BC_OPERATION_TYPE_GET_BEACON_TARGET_SPEEDS_FOR_BEACON) {
                BCTargetSpeed[] targetSpeeds = (BCTargetSpeed[]) success.getParcelableArray("ValteNorSDK_TARGET_SPEEDS");
                if (this.callback != null) {
                    this.callback.onDidGetTargetSpeeds(targetSpeeds);
                }

            } else if (operation.getType() == BCOperation.BCOperationType.BC_OPERATION_TYPE_GET_BEACON_REGIONS_FOR_TEAM) {
                BCBeaconRegion[] beaconRegions = (BCBeaconRegion[]) success.getParcelableArray("ValteNorSDK_BEACON_REGIONS");
                if (this.callback != null) {
                    this.callback.onDidGetBeaconRegions(beaconRegions);
                }

            } else if (operation.getType() == BCOperation.BCOperationType.BC_OPERATION_TYPE_DOWNLOAD_OTA_FILE) {
                // The firmware is read from the bundle, but this branch passes nothing to the
                // callback.
                @SuppressWarnings( "unused" )
                BeaconFirmware firmware = success.getParcelable("ValteNorSDK_BEACON_FIRMWARE");
            }
        }

        @Override
        public void onOperationFailed(BCOperation operation, BCError error) {
            // Failures of every operation type share this single path, so the caller cannot tell
            // from the callback which request failed unless it used separate callbacks.
            if (this.callback != null) {
                this.callback.onDidFailWithError(error);
            }
        }
    }

    public BCBeaconApi() {
    }

    public String getBeaconID() {
        synchronized (mBeaconIDLock) {
            return id;
        }
    }

    public void setBeaconID(String beaconID) {
        synchronized (mBeaconIDLock) {
            id = beaconID;
        }
    }

    public String getTeamID() {
        synchronized (TeamIDLock) {
            return teamID;
        }
    }

    public void setTeamID(String teamID) {
        synchronized (TeamIDLock) {
            this.teamID = teamID;
        }
    }

    public String getSiteID() {
        synchronized (mSiteIDLock) {
            return siteID;
        }
    }

    public void setSiteID(String siteID) {
        synchronized (mSiteIDLock) {
            this.siteID = siteID;
        }
    }

    public String getSiteName() {
        synchronized (mSiteNameLock) {
            return siteName;
        }
    }

    public void setSiteName(String siteName) {
        synchronized (mSiteNameLock) {
            this.siteName = siteName;
        }
    }

    public BCSite getSite() {
        synchronized (mSiteLock) {
            return site;
        }
    }

    public void setSite(BCSite site) {
        synchronized (mSiteLock) {
            this.site = site;
        }
    }

    public BCCategory[] getCategories() {
        synchronized (mCategoriesLock) {
            return categories;
        }
    }

    public void setCategories(BCCategory[] categories) {
        synchronized (mCategoriesLock) {
            this.categories = categories;
        }
    }

    public BCCustomValue[] getCustomValues() {
        synchronized (mCustomValuesLock) {
            return customValues;
        }
    }

    public void setCustomValues(BCCustomValue[] customValues) {
        synchronized (mCustomValuesLock) {
            this.customValues = customValues;
        }
    }

    /**
     * Builds the request path and parameters only after storing the arguments. The stored values
     * must be in place before new OperationCallback runs at the end, or the listener copies the
     * previous request's values. The long duration is boxed to a Long, so after this call
     * mDuration is never null.
     */
    public void getBeaconInsightsForEndDate(Date endDate, BCInsights.BCInsightsPeriod period,
                                            long duration, BCBeaconCallback callback) {
        mBeaconCallback = callback;
        mEndDate = endDate;
        mPeriod = period;
        mDuration = duration;

        ApiRequest getBeaconInsightsRequest = new ApiRequest();
        getBeaconInsightsRequest.setOperationType(BCOperation.BCOperationType.BC_OPERATION_TYPE_GET_BEACON_INSIGHTS);
        getBeaconInsightsRequest.setPath("beacons/" + id + "/insights");

        //Query This insight
        String formattedEndDate = DateFormatter.format(endDate);
        // The period enum is sent as its integer form from getPeriodAsInt. Duration is sent as a
        // decimal string, for example 30 becomes "30".
        String strPeriod = String.valueOf(BCInsights.getPeriodAsInt(period));
        String strDuration = String.valueOf(duration);
        // The offset comes from InsightsOffsetProvider rather than from an argument, so two calls
        // with equal arguments can still send different offsets.
        String offset = InsightsOffsetProvider.getOffset();
        Map<String, String> params = new HashMap<>();
        params.put("endDate", formattedEndDate);
        params.put("period", strPeriod);
        params.put("duration", strDuration);
        params.put("offset", offset);

        getBeaconInsightsRequest.setParams(params);
        getBeaconInsightsRequest.setListener(new OperationCallback(callback));
    }

    /**
     * Builds the JSON body from a map. keepCategories becomes 1 or 0, and the beacon ID is wrapped
     * in a one-element list under beaconIDs. For example, team "t1", site "s1" and keepCategories
     * true give teamID t1, siteID s1, beaconIDs [id], keepCategories 1.
     */
    public void moveBeaconToTeam(BCTeam team, BCSite site, boolean keepCategories, BCBeaconCallback callback) {
        mBeaconCallback = callback;

        Map<String, Object> params = new HashMap<>();
        params.put("teamID", team.getTeamID());
        params.put("siteID", site.getSiteID());
        List<String> beaconIDs = Arrays.asList(getBeaconID());
        params.put("beaconIDs", beaconIDs);
        params.put("keepCategories", keepCategories ? 1 : 0);

        try {
            // The map goes through Gson and is then parsed into a JSONObject, because the request
            // body is an org.json object.
            String json = BCGsonProvider.getGson().toJson(params);
            BCLog.Log.d(TAG, "moveBeaconToTeam map: %s", json);
            JSONObject body = new JSONObject(json);

            ApiTransferRequest transferRequest = new ApiTransferRequest();
            transferRequest.setOperationType(BCOperation.BCOperationType.BC_OPERATION_TYPE_MOVE_BEACON);
            transferRequest.setPath("beacontransfer");
            transferRequest.setBody(body);
            // This request type takes a second listener argument, and it is given null here.
            transferRequest.setListener(new OperationCallback(callback), null);

        } catch (JSONException e) {
            // On a JSONException the error is only logged, and no request or listener is built, so
            // the callback passed in is not called on this path.
            BCLog.Log.e(TAG, e.toString());
        }
    }

    /**
     * The body comes from the beacon argument, serialized as BCBeaconInternal, but the path uses
     * this instance's id. switchToTeam passes this, so both refer to the same beacon.
     */
    public void updateBeacon(BCBeaconApi beacon, BCBeaconCallback callback) {
        mBeaconCallback = callback;
        try {
            String json = BCGsonProvider.getGson().toJson(beacon, BCBeaconInternal.class);
            JSONObject body = new JSONObject(json);

            ApiUpdateRequest updateBeaconRequest = new ApiUpdateRequest();
            updateBeaconRequest.setOperationType(BCOperation.BCOperationType.BC_OPERATION_TYPE_UPDATE_BEACON);
            updateBeaconRequest.setPath("beacons/" + id);
            updateBeaconRequest.setBody(body);
            updateBeaconRequest.setListener(new OperationCallback(callback));
        } catch (JSONException e) {
            BCLog.Log.e(TAG, e.toString());
        }
    }

    /**
     * oldTeam is looked up in the logged-in person's cached teams using the beacon's current
     * teamID. oldSite is looked up through oldTeam only when siteID is non-empty, and stays null
     * otherwise. With createNewCategories false, or with no current categories, the beacon moves
     * with newCategories null. For example, a beacon with three categories switched with
     * createNewCategories false ends up with no categories, and the three are kept only as the
     * values to restore on failure.
     */
    public void switchToTeam(BCTeam newTeam, BCSiteInternal newSite, boolean createNewCategories, BCBeaconCallback callback) {
        mBeaconCallback = callback;
        final BCTeam oldTeam = SdkHolder.getInstance().getSession().getLoggedInPerson().getCachedTeamWithTeamID(this.teamID);
        BCSiteInternal oldSite = null;
        if (this.siteID != null && this.siteID.length() > 0) {
            oldSite = oldTeam.getCachedSiteWithSiteID(this.siteID);
        }
        if (createNewCategories && this.categories != null && this.categories.length > 0) {

            // Create categories in the new team before moving the beacon
            newTeam.getCategories(true, new BCBeaconApi$1(this, newTeam, newSite, oldTeam, oldSite, mBeaconCallback));

        } else {
            this.switchToTeam(
                    newTeam, newSite, null,
                    oldTeam, oldSite,
                    this.categories, mBeaconCallback
            );
        }
    }

    /**
     * The new team and site values must be written before updateBeacon, because updateBeacon
     * serializes this object and the body must carry the new team. A null newTeam or newSite
     * clears the matching fields. oldCategories is what TeamSwitchUpdateCallback puts back if the
     * update fails.
     */
    public void switchToTeam(BCTeam newTeam, BCSiteInternal newSite, BCCategory[] newCategories, final BCTeam oldTeam, final BCSiteInternal oldSite, final BCCategory[] oldCategories, BCBeaconCallback callback) {
        mBeaconCallback = callback;
        // Update the teamID and siteID + siteName of the beacon for updating
        this.teamID = (newTeam != null ? newTeam.getTeamID() : null);
        this.siteID = (newSite != null ? newSite.getSiteID() : null);
        this.siteName = (newSite != null ? newSite.getName() : null);
        this.categories = newCategories;

        TeamSwitchUpdateCallback updateBeacon = new TeamSwitchUpdateCallback(this, oldTeam, oldSite, newTeam, newSite, mBeaconCallback, oldCategories);
        // After this call mBeaconCallback is the TeamSwitchUpdateCallback instance. The caller's callback is
        // reached only through it.
        this.updateBeacon(this, updateBeacon);
    }

    /**
     * Returns a paginator built on the versions endpoint. It takes no callback and leaves
     * mBeaconCallback unchanged.
     */
    public BeaconVersionPaginator getBeaconVersionPaginator() {
        String endpoint = "beacons/" + id + "/versions";
        BeaconVersionPaginator beaconVersionPaginator = new BeaconVersionPaginator(endpoint);
        return beaconVersionPaginator;
    }

    public void getBeaconVersion(Integer version, BCBeaconCallback callback) {
        mBeaconCallback = callback;
        ApiRequest getBeaconVersionRequest = new ApiRequest();
        getBeaconVersionRequest.setOperationType(BCOperation.BCOperationType.BC_OPERATION_TYPE_GET_BEACON_VERSION);
        // version is concatenated as is, so 7 gives "beacons/<id>/versions/7".
        getBeaconVersionRequest.setPath("beacons/" + id + "/versions/" + version);
        getBeaconVersionRequest.setListener(new OperationCallback(callback));
    }

    public void getLatestBeaconVersion(BCBeaconCallback callback) {
        mBeaconCallback = callback;
        ApiRequest getLatestBeaconVersionRequest = new ApiRequest();
        getLatestBeaconVersionRequest.setOperationType(BCOperation.BCOperationType.BC_OPERATION_TYPE_GET_LATEST_BEACON_VERSION);
        getLatestBeaconVersionRequest.setPath("beacons/" + id + "/versions/latest");
        getLatestBeaconVersionRequest.setListener(new OperationCallback(callback));
    }

    /**
     * Uses the latest-version operation type, so the settings result is read from the same bundle
     * key and delivered through onDidGetLatestBeaconVersion, not through a separate settings
     * callback.
     */
    public void getLatestBeaconSettings(BCBeaconCallback callback) {
        mBeaconCallback = callback;
        ApiRequest getLatestBeaconSettingsRequest = new ApiRequest();
        getLatestBeaconSettingsRequest.setOperationType(BCOperation.BCOperationType.BC_OPERATION_TYPE_GET_LATEST_BEACON_VERSION);
        getLatestBeaconSettingsRequest.setPath("beacons/" + id + "/versions/latest/settings");
        getLatestBeaconSettingsRequest.setListener(new OperationCallback(callback));
    }

    public void confirmBeaconVersion(Integer version, BCBeaconCallback callback) {
        mBeaconCallback = callback;

        // The confirm request sends an empty JSON body. The version number travels in the path,
        // for example version 7 gives "beacons/<id>/versions/7/confirm".
        String path = "beacons/" + id + "/versions/" + version + "/confirm";
        JSONObject body = new JSONObject();

        ApiUpdateRequest updateBeaconVersionRequest = new ApiUpdateRequest();
        updateBeaconVersionRequest.setOperationType(BCOperation.BCOperationType.BC_OPERATION_TYPE_CONFIRM_BEACON_VERSION);
        updateBeaconVersionRequest.setPath(path);
        updateBeaconVersionRequest.setBody(body);
        updateBeaconVersionRequest.setListener(new OperationCallback(callback));
    }

    public void confirmBeaconUpdateWithStatusData(byte[] statusData, BCBeaconCallback callback) {
        mBeaconCallback = callback;

        // NO_WRAP keeps the Base64 text on one line. Uri.encode then escapes the '+', '/' and '='
        // characters so the text survives as a query value. For example, the bytes 0x01 0x02 give
        // "AQI=", which is sent as "AQI%3D".
        String version = Base64.encodeToString(statusData, Base64.NO_WRAP);
        // Locale.US keeps String.format output the same regardless of the device's default locale.
        String path = String.format(Locale.US, "beacons/%s/versions/confirm?status=%s", id, Uri.encode(version));
        JSONObject body = new JSONObject();

        ApiUpdateRequest updateBeaconVersionRequest = new ApiUpdateRequest();
        updateBeaconVersionRequest.setOperationType(BCOperation.BCOperationType.BC_OPERATION_TYPE_CONFIRM_BEACON_VERSION);
        updateBeaconVersionRequest.setPath(path);
        updateBeaconVersionRequest.setBody(body);
        updateBeaconVersionRequest.setListener(new OperationCallback(callback));
    }

    /**
     * Fetches the beacon by ID. The listener then enqueues the result as a beacon update before
     * calling onDidRefreshBeacon.
     */
    public void refreshBeacon(BCBeaconCallback callback) {
        mBeaconCallback = callback;
        ApiRequest getBeaconActionsRequest = new ApiRequest();
        getBeaconActionsRequest.setOperationType(BCOperation.BCOperationType.BC_OPERATION_TYPE_GET_BEACON_WITH_BEACON_ID);
        getBeaconActionsRequest.setPath("beacons/" + id);
        getBeaconActionsRequest.setListener(new OperationCallback(callback));
    }

    /**
     * Uses the same path as refreshBeacon but adds version=latest and a different operation type.
     * The listener therefore hands the beacon straight to onDidGetLatestBeacon without enqueuing
     * an update.
     */
    public void getLatestBeacon(BCBeaconCallback callback) {
        mBeaconCallback = callback;
        ApiRequest getLatestBeaconRequest = new ApiRequest();
        getLatestBeaconRequest.setOperationType(BCOperation.BCOperationType.BC_OPERATION_TYPE_LATEST_BEACON);
        getLatestBeaconRequest.setPath("beacons/" + id);

        Map<String, String> params = new HashMap<>();
        params.put("version", "latest");
        getLatestBeaconRequest.setParams(params);
        getLatestBeaconRequest.setListener(new OperationCallback(callback));
    }

    public void getBeaconRegionsInTeamFromApi(BCBeaconCallback callback) {
        mBeaconCallback = callback;
        ApiRequest getBeaconRegionsInTeamRequest = new ApiRequest();
        getBeaconRegionsInTeamRequest.setOperationType(BCOperation.BCOperationType.BC_OPERATION_TYPE_GET_BEACON_REGIONS_FOR_TEAM);
        // Unlike the other paths, this one reads the team ID through the locked getter and is
        // scoped to the team, not to the beacon.
        getBeaconRegionsInTeamRequest.setPath("teams/" + getTeamID() + "/beaconRegions");
        getBeaconRegionsInTeamRequest.setListener(new OperationCallback(callback));
    }

    public void getBeaconModesFromApi(BCBeaconCallback callback, Map<String, String> params) {
        mBeaconCallback = callback;
        ApiRequest getBeaconModesForBeaconRequest = new ApiRequest();
        getBeaconModesForBeaconRequest.setOperationType(BCOperation.BCOperationType.BC_OPERATION_TYPE_GET_BEACON_MODES_FOR_BEACON);
        getBeaconModesForBeaconRequest.setPath("beacons/" + id + "/beaconModes");
        // params is optional. When it is null, the request is built with no query parameters. The
        // loudness and target speed methods below follow the same rule.
        if (params != null) {
            getBeaconModesForBeaconRequest.setParams(params);
        }
        getBeaconModesForBeaconRequest.setListener(new OperationCallback(callback));
    }

    public void getBeaconLoudnessesFromApi(BCBeaconCallback callback, Map<String, String> params) {
        mBeaconCallback = callback;
        ApiRequest getBeaconLoudnessesForBeaconRequest = new ApiRequest();
        getBeaconLoudnessesForBeaconRequest.setOperationType(BCOperation.BCOperationType.BC_OPERATION_TYPE_GET_BEACON_LOUDNESSES_FOR_BEACON);
        getBeaconLoudnessesForBeaconRequest.setPath("beacons/" + id + "/beaconLoudnesses");
        if (params != null) {
            getBeaconLoudnessesForBeaconRequest.setParams(params);
        }
        getBeaconLoudnessesForBeaconRequest.setListener(new OperationCallback(callback));
    }

    public void getBeaconTargetSpeedsFromApi(BCBeaconCallback callback, Map<String, String> params) {
        mBeaconCallback = callback;
        ApiRequest getBeaconTargetSpeedsForBeaconRequest = new ApiRequest();
        getBeaconTargetSpeedsForBeaconRequest.setOperationType(BCOperation.BCOperationType.BC_OPERATION_TYPE_GET_BEACON_TARGET_SPEEDS_FOR_BEACON);
        getBeaconTargetSpeedsForBeaconRequest.setPath("beacons/" + id + "/targetspeeds");
        if (params != null) {
            getBeaconTargetSpeedsForBeaconRequest.setParams(params);
        }
        getBeaconTargetSpeedsForBeaconRequest.setListener(new OperationCallback(callback));
    }

    /**
     * Implements every team callback method as empty, so subclasses override only the events they
     * react to. As a non-static inner class, each instance needs an enclosing BCBeaconApi.
     */
    class NoOpTeamCallback implements BCTeamCallback {

        NoOpTeamCallback() {
        }

        @Override
        public void onDidFailWithError(BCError error) {
        }

        @Override
        public void onDidUpdateTeam() {
        }

        @Override
        public void onDidLoadTeamInsights(BCTeamInsights team) {
        }

        @Override
        public void onDidCreateCategory(BCCategory category) {
        }

        @Override
        public void onDidCreateCategories(List<BCCategory> categories) {
        }

        @Override
        public void onDidLoadCategories(List<BCCategory> categories) {
        }

        @Override
        public void onDidDeleteCategory() {
        }

        @Override
        public void onDidLoadBeacons(List<BCBeacon> beacons) {
        }

        @Override
        public void onDidLoadAlerts(List<BCAlert> alerts) {
        }

        @Override
        public void onDidCreateApp(BCApp app) {
        }

        @Override
        public void onDidLoadApps(List<BCApp> apps) {
        }

        @Override
        public void onDidDeleteApp() {
        }

        @Override
        public void onDidCreateSite(BCSite site) {
        }

        @Override
        public void onDidLoadSites(List<BCSite> sites) {
        }

        @Override
        public void onDidDeleteSite() {
        }

        @Override
        public void onDidSendTeamInvite(BCTeamInvite teamInvite) {
        }

        @Override
        public void onDidLoadTeamInvites(List<BCTeamInvite> teamInvites) {
        }

        @Override
        public void onDidLoadTeammates(List<BCPerson> users) {
        }

        @Override
        public void onDidLoadBeaconRegions(List<BCBeaconRegion> beaconRegions) {
        }
    }

    /**
     * Implements every beacon callback method as empty, so TeamSwitchUpdateCallback only has to
     * override update success and failure.
     */
    class NoOpBeaconCallback implements BCBeaconCallback {

        NoOpBeaconCallback() {
        }

        @Override
        public void onDidFailWithError(BCError error) {
        }

        @Override
        public void onDidGetLatestBeaconVersion(BCBeaconVersion beaconVersion) {
        }

        @Override
        public void onDidUpdateBeacon() {
        }

        @Override
        public void onDidRefreshBeacon() {
        }

        @Override
        public void onDidLoadBeaconInsights(BCBeaconInsights insights) {
        }

        @Override
        public void onDidGetBeaconLoudnesses(BCBeaconLoudness[] beaconLoudnesses) {
        }

        @Override
        public void onDidGetBeaconModes(BCBeaconMode[] beaconModes) {
        }

        @Override
        public void onDidGetLatestBeacon(BCBeacon beacon) {
        }

        @Override
        public void onDidGetBeaconVersion(BCBeaconVersion beaconVersion) {
        }

        @Override
        public void onDidGetTargetSpeeds(BCTargetSpeed[] targetSpeed) {
        }

        @Override
        public void onDidConfirmBeaconVersion() {

        }

        @Override
        public void onDidGetBeaconRegions(BCBeaconRegion[] beaconRegions) {
        }
    }

    /**
     * Receives the result of creating categories in the new team for a switch, then continues the
     * switch with those categories. The parent gives access to the API object, the target team and
     * site, the cached old team and site, and the caller's callback.
     */
    class NewTeamCategoriesCallback extends BCBeaconApi.NoOpTeamCallback {
        final BCBeaconApi$1 parent;
        /**
         * Raw list passed in by the parent. onDidCreateCategories appends to this same list
         * object, so categories already in it are kept ahead of the new ones.
         */
        final List newCategories;

        NewTeamCategoriesCallback(BCBeaconApi$1 o, List list) {
            o.api.super();
            this.parent = o;
            this.newCategories = list;
        }

        @Override
        public void onDidCreateCategories(List<BCCategory> categories) {
            this.newCategories.addAll(categories);
            // parent.api.categories is read here, before the seven-argument switchToTeam
            // overwrites it, so it still holds the pre-switch categories that a failed update will
            // restore.
            parent.api.switchToTeam(
                    parent.newTeam, parent.newSite, (BCCategory[]) this.newCategories.toArray(new BCCategory[this.newCategories.size()]),
                    parent.cachedTeam, parent.cachedSite,
                    parent.api.categories, parent.callback
            );
        }

        @Override
        public void onDidFailWithError(BCError error) {
            // When creating categories fails, the switch stops here: the beacon's team, site and
            // categories are not touched and no update is built.
            parent.callback.onDidFailWithError(error);
        }
    }

    /**
     * Wraps the caller's callback for the update that finishes a team switch. Success adjusts the
     * cached beacon counts, and failure puts the old team, site and categories back on the beacon.
     */
    class TeamSwitchUpdateCallback extends BCBeaconApi.NoOpBeaconCallback {
        final BCBeaconApi api;
        final BCTeam oldTeam;
        final BCSiteInternal oldSite;
        final BCTeam newTeam;
        final BCSiteInternal newSite;
        final BCBeaconCallback callback;
        final BCCategory[] categories;

        TeamSwitchUpdateCallback(BCBeaconApi beacon, BCTeam oldTeam, BCSiteInternal oldSite, BCTeam newTeam, BCSiteInternal newSite, BCBeaconCallback callback, BCCategory[] categories) {
            // Qualified superclass constructor call: the inherited inner class gets the beacon as
            // its enclosing instance.
            beacon.super();
            this.api = beacon;
            this.oldTeam = oldTeam;
            this.oldSite = oldSite;
            this.newTeam = newTeam;
            this.newSite = newSite;
            this.callback = callback;
            this.categories = categories;
        }

        @Override
        public void onDidUpdateBeacon() {
            // Each site count changes only when its team is non-null. For example, old team 5 and
            // old site 2 become 4 and 1, while new team 0 and new site 0 become 1 and 1.
            if (this.oldTeam != null) {
                this.oldTeam.setBeaconCount(this.oldTeam.getBeaconCount() - 1);
                if (this.oldSite != null) {
                    this.oldSite.setBeaconCount(this.oldSite.getBeaconCount() - 1);
                }
            }
            if (this.newTeam != null) {
                this.newTeam.setBeaconCount(this.newTeam.getBeaconCount() + 1);
                if (this.newSite != null) {
                    this.newSite.setBeaconCount(this.newSite.getBeaconCount() + 1);
                }
            }
            // The caller hears of success only after the counts are adjusted, so reading them in
            // onDidUpdateBeacon shows the new values.
            this.callback.onDidUpdateBeacon();
        }

        @Override
        public void onDidFailWithError(BCError error) {
            // Restores the fields that switchToTeam overwrote. When there was no old team or site,
            // the matching fields go back to null. This runs before the caller is notified, so
            // reading the beacon in onDidFailWithError gives the pre-switch state.
            this.api.teamID = this.oldTeam != null ? this.oldTeam.getTeamID() : null;
            this.api.siteID = this.oldSite != null ? this.oldSite.getSiteID() : null;
            this.api.siteName = this.oldSite != null ? this.oldSite.getName() : null;
            this.api.categories = this.categories;
            this.callback.onDidFailWithError(error);
        }
    }
}
