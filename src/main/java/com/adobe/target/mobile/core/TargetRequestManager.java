package com.adobe.target.mobile.core;

import android.os.CountDownTimer;
import android.view.View;

import com.adobe.target.mobile.TargetParameters;
import com.adobe.target.mobile.storage.cache.ViewCache;
import com.adobe.target.mobile.core.util.TargetLog;
import com.adobe.target.mobile.core.util.ViewInspector;
import com.adobe.target.mobile.device.ApplyModeHolder;
import com.adobe.target.mobile.device.ApplyModeHolder.ApplyMode;
import com.adobe.target.mobile.device.CommonUtils;
import com.adobe.target.mobile.device.ParamKey;
import com.adobe.target.mobile.device.RequestBuilder;
import com.adobe.target.mobile.networking.NetworkTypes.RequestParameter;
import com.adobe.target.mobile.networking.NetworkTypes.TrackingEventType;
import com.adobe.target.mobile.networking.ResponseCallback2;
import com.adobe.target.mobile.networking.TargetClient;
import com.adobe.target.mobile.networking.model.DeliveryRequest;
import com.adobe.target.mobile.networking.model.PrefetchRequest;
import com.adobe.target.mobile.networking.model.PrefetchView;
import com.adobe.target.mobile.networking.model.RequestSettings;
import com.adobe.target.mobile.networking.model.TargetResponse;
import com.adobe.target.mobile.preferences.TargetPreferences;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Records display and click notifications for prefetched views, sends prefetch and notification
 * requests to the Target edge, and hides or shows the page while a delivery is pending. The edge
 * host, session id and TNT id are kept in fields and mirrored to TargetPreferences.
 */
public class TargetRequestManager {

    private final static String LOG_TAG = TargetRequestManager.class.getSimpleName();

    /**
     * Read and replaced through synchronized accessors. sendEventTokens swaps in a fresh array, so
     * events recorded after the swap go to the next batch.
     */
    private volatile JsonArray eventTokens;
    private TargetPreferences storage;
    private String edgeHost;
    private long edgeHostTimestamp;
    private String tntId;
    private AdobeTargetUIEditor targetEditor;
    private String sessionId;
    private long sessionIdTimestamp;
    private volatile boolean running;
    /**
     * Calls onFinish 2000 ms after startSession. If authoring is not active and no client code is
     * set by then, it marks the session as running and shows the page without cached views.
     */
    private CountDownTimer timeoutTimer = new CountDownTimer(2000, 2000) {
        public void onTick(long millisUntilFinished) {}

        public void onFinish() {
            if (!targetEditor.isAuthoringActive() && !storage.hasClientCode()) {
                setRunning(true);
                endLoading(false);
            }
        }
    };

    /**
     * Posted through the main handler so visibility changes on the UI thread. Nothing happens when
     * no content view is found.
     */
    private final Runnable hideViewTask = new Runnable() {
        @Override
        public void run() {
            View listener = ViewInspector.getContentView(targetEditor.getCurrentActivity());

            if (null != listener) {
                listener.setVisibility(View.INVISIBLE);
            }
        }
    };
    private final Runnable showViewTask = new Runnable() {
        @Override
        public void run() {
            View listener = ViewInspector.getContentView(targetEditor.getCurrentActivity());
            if (null != listener) {
                listener.setVisibility(View.VISIBLE);
            }
        }
    };

    private ResponseCallback2 responseHandler = new ResponseCallback2() {
        @Override
        public void onResponse(TargetResponse response, ApplyModeHolder.ApplyMode requestApplyMode) {
            handleDeliveryResponse(response, requestApplyMode);
        }
    };
    /**
     * Used for prefetch-only requests. It caches views but never calls endLoading, so page
     * visibility and the display of cached views are left alone.
     */
    private ResponseCallback2 prefetchHandler = new ResponseCallback2() {
        @Override
        public void onResponse(TargetResponse response, ApplyModeHolder.ApplyMode requestApplyMode) {
            if (response == null) {
                TargetLog.error(LOG_TAG, "Target response is null");
                return;
            }
            if (response.getResponseCode() != 200) {
                TargetLog.error(LOG_TAG, "Target request failed, error code: "
                        + response.getResponseCode());
                return;
            }

            // The edge host and ids are only taken from 200 responses.
            updateEdgeHostAndId(response);

            if (response.getPrefetch() != null) {
                if (!CommonUtils.isEmpty(response.getPrefetch().getErrorType())) {
                    TargetLog.error(LOG_TAG, "Target prefetch error: "
                            + response.getPrefetch().getErrorType());
                    return;
                }
                prefetchViews(response.getPrefetch().getViews());
            }
        }
    };

    private ResponseCallback2 notificationHandler = new ResponseCallback2() {
        @Override
        public void onResponse(TargetResponse response, ApplyModeHolder.ApplyMode requestApplyMode) {
            handleNotificationResponse(response);
        }
    };

    public TargetRequestManager(AdobeTargetUIEditor targetEditor) {
        this.targetEditor = targetEditor;
        setEventTokens(new JsonArray());
        storage = TargetPreferences.getInstance();
    }

    /**
     * Searches in all recorded view tokens to see if an entry for a view with the given name and
     * type can be located. If so it will return the corresponding entry
     *
     * @param viewName The name of the view to locate
     * @param type     The type of events associated to the view
     * @return the event entry as JsonObject
     */
    private JsonObject findEventEntry(String viewName, TrackingEventType type) {
        // Matches on view name and event type. An entry with no view, or with an empty view name,
        // never matches.
        for (JsonElement token : getEventTokens()) {
            JsonElement eventView = token.getAsJsonObject().get("view");
            JsonElement eventType = token.getAsJsonObject().get(RequestParameter.type.name());
            if (eventView != null) {
                JsonElement eventViewName = eventView.getAsJsonObject().get("name");
                if (eventViewName != null && !CommonUtils.isEmpty(eventViewName.getAsString())) {
                    if (eventViewName.getAsString()
                            .equals(viewName) && eventType.getAsString()
                            .equals(type.name())) {
                        return token.getAsJsonObject();
                    }
                }
            }
        }

        return null;
    }

    /**
    * Records a single display or click event in the proper eventToken, creating one if needed
    *
    * @param prefetchView The view associated to the event
    * @param token        The token corresponding to the event
    * @param type         The type of events associated to the view
    */
    private void recordViewEvent(PrefetchView prefetchView, String token,
                                 TrackingEventType type) {
        // Each pair of view name and event type keeps one entry, and later tokens are appended to
        // its tokens array. An empty token still creates a missing entry, without tokens, but adds
        // nothing to an existing one.
        JsonObject eventEntry = findEventEntry(prefetchView.getName(), type);

        if (eventEntry != null) {
            if (!CommonUtils.isEmpty(token)) {
                if (eventEntry.get(
                    RequestParameter.tokens.name()) == null) {
                    JsonArray jsonTokens = new JsonArray();
                    eventEntry.add(RequestParameter.tokens.name(), jsonTokens);
                }

                eventEntry.get(
                        RequestParameter.tokens.name())
                        .getAsJsonArray()
                        .add(token);
            }
        } else {
            // createEventEntry consumes and clears the pending request params, so only the first
            // new entry after they are set carries them.
            eventEntry = createEventEntry();
            eventEntry.addProperty(RequestParameter.type.name(), type.name());
            eventEntry.add(RequestParameter.view.name(), buildViewJson(prefetchView));

            if (!CommonUtils.isEmpty(token)) {
                JsonArray jsonTokens = new JsonArray();
                jsonTokens.add(token);
                eventEntry.add(RequestParameter.tokens.name(), jsonTokens);
            }

            eventTokens.add(eventEntry);
        }
    }

    /**
     * Handles Target notification response. Logs any errors that occurred.
     *
     * @param response parsed Target notification response from edge server
     */
    private void handleNotificationResponse(TargetResponse response) {
        // Errors are only logged. The batch is not queued again, because sendEventTokens has
        // already swapped it out.
        if (response == null) {
            TargetLog.error(LOG_TAG, "Target response is null");
        } else if (response.getResponseCode() != HttpURLConnection.HTTP_OK) {
            TargetLog.error(LOG_TAG, "Target request failed, error code: "
                    + response.getResponseCode());
        } else if (response.getNotificationErrors() != null) {
            TargetLog.error(LOG_TAG, "Errors occurred while logging notifications on Target edge");
        }
    }

    /**
     * Handles Target delivery response. If any errors occur make sure to resume target content.
     *
     * @param response parsed Target delivery response from edge server
     * @param requestApplyMode request Apply mode
     */
    private void handleDeliveryResponse(TargetResponse response, ApplyMode requestApplyMode) {
        // On a null or non-200 response the page is shown again. Cached views are displayed only
        // for APPLY_STALE requests.
        if (response == null) {
            TargetLog.error(LOG_TAG, "Target response is null");
            endLoading(requestApplyMode == ApplyMode.APPLY_STALE);
            return;
        }

        if (response.getResponseCode() != HttpURLConnection.HTTP_OK) {
            TargetLog.error(LOG_TAG, "Target request failed, error code: "
                    + response.getResponseCode());
            endLoading(requestApplyMode == ApplyMode.APPLY_STALE);
            return;
        }


        updateEdgeHostAndId(response);

        if (response.getPrefetch() != null) {
            // A prefetch error still finishes delivery, so the page is shown and cached views are
            // displayed.
            if (!CommonUtils.isEmpty(response.getPrefetch().getErrorType())) {
                TargetLog.error(LOG_TAG, "Target prefetch error: "
                        + response.getPrefetch().getErrorType());
                finishDelivery();
                return;
            }

            prefetchViews(response.getPrefetch().getViews());
        }

        finishDelivery();
    }

    /**
     * Reset eventTokens to eventData.
     *
     * @param eventData the new JSon array that represents the view tokens to be used at next batch
     *                  delivery
     */
    private synchronized void setEventTokens(JsonArray eventData) {
            eventTokens = eventData;
    }

    /**
     * Stores the new TNT id if its domain differs from the current one
     *
     * @param newTntId new TNT id
     */
    private void updateTntId(String newTntId) {
        // Only a change in the part before the first period replaces the id. "abc.28_0" to
        // "abc.35_0" keeps the old id, while "xyz.35_0" replaces it. Null to non-null also
        // replaces it.
        if (!isSameDomain(tntId, newTntId)) {
            tntId = newTntId;
            storage.setTntId(tntId);
        }
    }

    /**
     * Store the provided views in cache.
     *
     * @param views list of Views to encode and store in cache
     */
    private void prefetchViews(List<PrefetchView> views) {
        if (views == null) {
            return;
        }
        for (PrefetchView view : views) {
            if (!isValidView(view)) {
                TargetLog.debug(LOG_TAG, "Discarding invalid view");
                continue;
            }

            // The cache is keyed by the view name as given. The mbox state is keyed by the
            // lowercased name, so "Home" and "home" share one state.
            ViewCache.put(view.getName(), view);
            MboxRegistry.getOrCreate(view.getName()).endLoading();
        }
    }

    /**
     * Checks if the provided view syntax is ok.
     *
     * @param view the View instance
     * @return true if all required fields/params are available for the view
     */
    private boolean isValidView(PrefetchView view) {
        // Views without a key or a name are dropped.
        return view != null && !CommonUtils.isEmpty(view.getKey()) && !CommonUtils.isEmpty
                (view.getName());
    }

    /**
     * Checks if the provided values are the same, ignoring everything after the first period.
     *
     * @param host1 first value
     * @param host2 second value
     * @return true if both values match
     */
    private static boolean isSameDomain(String host1, String host2) {
        // For example, ("a.b", "a.c") gives true, ("a", "a.c") gives true, (null, null) gives true
        // and (null, "a") gives false.
        boolean sameDomain = false;
        if (host1 == null && host2 == null) {
            sameDomain = true;
        } else if (host1 == null || host2 == null) {
            // One is null and the other isn't
            sameDomain = false;
        } else if (host1.equals(host2)) {
            sameDomain = true;
        } else {
            // strip off everything after the first period
            int index = host1.indexOf('.');
            if (index != -1) {
                host1 = host1.substring(0, index);
            }
            index = host2.indexOf('.');
            if (index != -1) {
                host2 = host2.substring(0, index);
            }
            sameDomain = host1.equals(host2);
        }
        return sameDomain;
    }

    /**
     * Builds a View JSon Object from a PrefetchView object.
     *
     * @param view prefetch view object
     * @return View JSon object
     */
    private JsonObject buildViewJson(PrefetchView view) {
        JsonObject viewObj = new JsonObject();
        viewObj.addProperty("name", view.getName());
        if (view.getId() != null) {
            viewObj.addProperty("id", view.getId());
        }
        if (view.getKey() != null) {
            viewObj.addProperty("key", view.getKey());
        }
        if (view.getState() != null) {
            viewObj.addProperty("state", view.getState());
        }
        return viewObj;
    }

    /**
     * Update the edge host and id if non-null.
     *
     * @param response a parsed TargetResponse from edge
     */
    private void updateEdgeHostAndId(TargetResponse response) {
        if (response == null) {
            return;
        }

        if (response.getEdgeHost() != null) {
            // A new host is taken only when none is held or the held one is more than 31 minutes
            // (1860 s) old. A different host inside that window is ignored. Timestamps are in
            // seconds.
            if (edgeHost == null || (System.currentTimeMillis() / 1000L - edgeHostTimestamp) > 31
                    * 60) {
                edgeHost = response.getEdgeHost();
                edgeHostTimestamp = System.currentTimeMillis() / 1000L;
                storage.setEdgeHost(edgeHost);
                storage.setEdgeHostTimestamp(edgeHostTimestamp);
            }
        }

        if (response.getId() == null) {
            return;
        }

        if (response.getId().getTntId() != null) {
            updateTntId(response.getId().getTntId());
        }
    }

    /**
     * Shows the page 10 ms later on the main thread and leaves authoring. Cached views are
     * displayed only in DELIVERY mode and only when cached is true.
     */
    private void endLoading(boolean cached) {
        targetEditor.getMainHandler().postDelayed(showViewTask, 10);
        targetEditor.setAuthoringActive(false);
        if (TargetMode.getCurrent() == TargetMode.DELIVERY) {
            if (cached) {
                targetEditor.displayCachedViews();
            }
        }
    }

    private void hidePage() {
        targetEditor.getMainHandler().postDelayed(hideViewTask, 10);
    }

    /**
     * Ends loading and, in Target Delivery mode, displays the cached views.
     */
    private void finishDelivery() {
        endLoading(true);
    }

    /**
     * Get Target Edge Host. Uses the stored edge host while it has not expired, otherwise the
     * host derived from the client code.
     *
     * @return the edge host to be used
     */
    private String getEdgeHost() {
        // Loaded lazily from preferences. An expired host is cleared in memory only, so the stored
        // value is reloaded and expires again on the next call.
        if (CommonUtils.isEmpty(edgeHost)) {
            edgeHost = storage.getEdgeHost();
            edgeHostTimestamp = storage.getEdgeHostTimestamp();
        }

        // Clear expired host (31 min)
        if (!CommonUtils.isEmpty(edgeHost)) {
            if ((System.currentTimeMillis() / 1000L - edgeHostTimestamp) > 31 * 60) {
                edgeHost = null;
                edgeHostTimestamp = 0;
            }
        }

        // Fallback when no host is held: client code "demo" gives "demo.tt.omtrdc.net".
        return !CommonUtils.isEmpty(edgeHost) ? edgeHost
                : String.format("%s.tt.omtrdc.net", storage.getConfigData().get("target.clientCode"));
    }

    private Map<String, String> buildRequestParams() {
        // Returns null without a client code, and callers pass that to setQueryParams unchanged.
        if (!storage.hasClientCode()) {
            TargetLog.warn(LOG_TAG, "Unable include clientCode in Target request params - clientCode not set!");
            return null;
        }
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put(RequestParameter.client.name(), storage.getConfigData().get("target.clientCode"));
        requestParams.put(RequestParameter.sessionId.name(), getSessionId());
        return requestParams;
    }

    private String getSessionId() {
        if (CommonUtils.isEmpty(sessionId)) {
            sessionId = storage.getSessionId();
            sessionIdTimestamp = storage.getSessionIdTimestamp();
        }

        // A session id expires 31 minutes (1860 s) after it is created. Its timestamp is not
        // refreshed on use.
        if (CommonUtils.isEmpty(sessionId) || (System.currentTimeMillis() / 1000L - sessionIdTimestamp) > 31 * 60) {
            sessionId = UUID.randomUUID().toString();
            sessionIdTimestamp = System.currentTimeMillis() / 1000L;
            storage.setSessionId(sessionId);
            storage.setSessionIdTimestamp(sessionIdTimestamp);
        }

        return sessionId;
    }

    private String getTntId2() {
        if (CommonUtils.isEmpty(tntId)) {
            tntId = storage.getTntId();
        }

        return tntId;
    }

    /**
     * Get current Target Global Device Id.
     *
     * @return global Target device Id
     */
    private String getDeviceId() {
        return storage.getThirdPartyId();
    }

    /**
     * Get view tokens for delivery.
     *
     * @return JSon array that represents the view tokens to be used at next batch delivery
     */
    private synchronized JsonArray getEventTokens() {
            return eventTokens;
    }

    private int getBatchSize() {
        return storage.getEnvironmentId();
    }

    private String getEnvironmentId() {
        return storage.getTargetAtProperty();
    }

    private JsonObject getLocationParams() {
        JsonObject identityParams = storage.getIdentityParams();
        // Returns null when there are no identity params. Returns an empty object unless both the
        // location hint and the blob are present.
        if (CommonUtils.isEmpty(identityParams)) {
            return null;
        }

        JsonObject identity = new JsonObject();

        if (identityParams.has(ParamKey.IdentityKey.locationhint.name())
                && identityParams.has(ParamKey.IdentityKey.blob.name())) {
            identity.addProperty(RequestParameter.locationHint.name(),
                    identityParams.get(ParamKey.IdentityKey.locationhint.name()).getAsString());
            identity.addProperty(RequestParameter.blob.name(),
                    identityParams.get(ParamKey.IdentityKey.blob.name()).getAsString());
        }
        return identity;
    }

    private JsonArray getVisitorIds() {
        JsonObject identityParams = storage.getIdentityParams();
        if (CommonUtils.isEmpty(identityParams)) {
            return null;
        }

        JsonElement visitorIdsList = identityParams.get(ParamKey.IdentityKey.visitoridslist.name());
        // Only an array under visitoridslist is mapped; any other shape gives null.
        if (!CommonUtils.isEmpty(visitorIdsList) && visitorIdsList.isJsonArray()) {
            return RequestBuilder.mapIdentities(visitorIdsList.getAsJsonArray());
        }

        return null;
    }

    private JsonObject getTargetParams() {
        TargetParameters defaultParams = buildDefaultParams();
        // Combines lifecycle context defaults with the global and per-request params from storage.
        TargetParameters params = TargetParameters.merge(defaultParams,
                storage.getGlobalRequestParams(), storage.getRequestParams());

        JsonObject result = CommonUtils.toJsonObject(params);
        // Falls back to an empty object, so callers never get null.
        if (result == null) {
            result = new JsonObject();
        }
        return result;
    }

    private TargetParameters buildDefaultParams() {
        Map<String, Object> defaultContextData = storage.getLifeCycleContextData();
        TargetParameters defaultParams = new TargetParameters.Builder(defaultContextData)
                .build();
        return defaultParams;
    }

    private JsonObject createEventEntry() {
        // create new batch entry and add global parameters.
        JsonObject eventEntry = new JsonObject();
        eventEntry.addProperty(RequestParameter.id.name(), CommonUtils.generateUniqueId());
        eventEntry.addProperty(RequestParameter.timestamp.name(), System.currentTimeMillis());
        eventEntry = RequestBuilder.mergeParameters(eventEntry, getTargetParams());

        // Clear request parameters once they have been merged in
        storage.setRequestParams((TargetParameters) null);
        return eventEntry;
    }

    private String getPropertyToken() {
        return storage.getMarketingCloudVisitorId();
    }

    private boolean isOptedIn() {
        boolean optedIn = false;

        // Any status other than optedin blocks requests.
        if (storage.getGlobalPrivacy().equals(ApplyModeHolder.PrivacyStatus.optedin.name())) {
            optedIn = true;
        } else {
            TargetLog.warn(LOG_TAG, "Global Privacy status is not optedIn.");
        }

        return optedIn;
    }

    /**
     * Sends and clears the batch of display and click notifications. When not opted in, when the
     * batch is empty, or when there is no config, it returns and keeps the batch for a later call.
     */
    public void sendEventTokens() {
        if (!isOptedIn()) {
            return;
        }

        if (CommonUtils.isEmpty(getEventTokens())) {
            TargetLog.debug(LOG_TAG, "No event tokens to send");
            return;
        }

        if (CommonUtils.isEmpty(storage.getConfigData())) {
            TargetLog.error(LOG_TAG, "No Target configuration found, offers will be prefetched only" +
                    " when configuration is received via event.");
            return;
        }

        RequestSettings settings = new RequestSettings();
        settings.setQueryParams(buildRequestParams());
        settings.setHost(getEdgeHost());

        DeliveryRequest deliveryRequest = new DeliveryRequest.Builder()
                .audienceManager(getLocationParams())
                .environmentId(getBatchSize())
                .token(getEnvironmentId())
                .tntId(getTntId2())
                .thirdPartyId(getDeviceId())
                .marketingCloudVisitorId(getPropertyToken())
                .customerIds(getVisitorIds())
                .notifications(getEventTokens())
                .build();

        // The request was built from the old array, so events recorded from here on start a new
        // batch.
        setEventTokens(new JsonArray());

        settings.setEndpoint(deliveryRequest.toJson());

        TargetClient.getInstance().sendRequest(settings, notificationHandler);
    }

    void prefetchView(PrefetchView prefetchView, String token) {
        recordViewEvent(prefetchView, token, TrackingEventType.display);
    }

    /**
     * Method to fetch data from Target Edge server.
     *
     * @param prefetchOnly -
     *                     true: only view data will be refreshed on server response.
     *                     false: Target delivery will be executed with page transition
     *                     when Target response become ready.
     */
    void requestPrefetch(boolean prefetchOnly) {
        // When not opted in, the page is shown, authoring ends and no request is made.
        if (!isOptedIn()) {
            endLoading(false);
            return;
        }

        // A full delivery hides the page until the response is handled. A prefetch-only request
        // leaves the page visible.
        if (!prefetchOnly) {
            targetEditor.setAuthoringActive(true);
            hidePage();
        }
        // Returns before any request. In the full-delivery case the page is shown again and
        // authoring ends first.
        if (!storage.hasClientCode()) {
            TargetLog.error(LOG_TAG, "No Target configuration found, offers will be prefetched only" +
                    " when configuration is received via event.");
            if (!prefetchOnly) {
                endLoading(false);
            }
            return;
        }
        RequestSettings settings = new RequestSettings();
        settings.setQueryParams(buildRequestParams());
        settings.setHost(getEdgeHost());

        PrefetchRequest prefetchRequest = new PrefetchRequest.Builder()
                .audienceManager(getLocationParams())
                .environmentId(getBatchSize())
                .token(getEnvironmentId())
                .tntId(getTntId2())
                .thirdPartyId(getDeviceId())
                .marketingCloudVisitorId(getPropertyToken())
                .customerIds(getVisitorIds())
                .views(getTargetParams())
                .build();

        // The request params were already read into the views by getTargetParams, so they are
        // cleared once used.
        storage.setRequestParams((TargetParameters) null);
        settings.setEndpoint(prefetchRequest.toJson());

        // prefetchHandler never ends loading, while responseHandler always does, which keeps a
        // hidden page from staying hidden after a full delivery.
        TargetClient.getInstance().sendRequest(settings, prefetchOnly ? prefetchHandler
                : responseHandler);
    }

    public void trackClick(PrefetchView prefetchView, String token) {
        recordViewEvent(prefetchView, token, TrackingEventType.click);
    }

    /**
     * Set to true by the timeout timer once it has ended loading, and to false by startSession.
     * stopSession reads it.
     */
    synchronized void setRunning(boolean pending) {
        this.running = pending;
    }

    public synchronized boolean getRunning() {
        return this.running;
    }

    /**
     * Hides the page and starts the 2 s timer. stopSession cancels the timer when a delivery is
     * pending.
     */
    void startSession() {
        hidePage();
        setRunning(false);
        timeoutTimer.start();
    }


    /**
     * With no delivery pending, this only refreshes the cache. Otherwise it clears the flag and
     * stops the timer. If the timer already fired and showed the page, it only prefetches.
     * Otherwise it runs a full delivery when auto-fetch is on and background fetch is off, and in
     * any other case shows the page now and prefetches.
     */
    void stopSession() {
        if (!targetEditor.deliveryPending ) {
            requestPrefetch(true);
            return;
        }

        targetEditor.deliveryPending = false;
        timeoutTimer.cancel();


        if (getRunning()) {
            requestPrefetch(true);
        } else {
            if (storage.isTargetAutoFetch() && !storage.isFetchInBackground()) {
                requestPrefetch(false);
            } else {
                endLoading(false);
                requestPrefetch(true);
            }
        }
    }
}
