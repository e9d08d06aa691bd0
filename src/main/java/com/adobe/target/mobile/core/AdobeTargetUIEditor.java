/*
 * Runs the visual editor and offer delivery for an Android app, switching between a delivery mode
 * and an authoring mode. In delivery mode it renders views from PrefetchViewCache and reports
 * event tokens through TargetRequestManager. In authoring mode it binds a Narada service, applies
 * offers received from it and sends screen metadata back. Both modes reach the screen through
 * processView on the main-thread handler. Each change is first reverted with the originals kept in
 * OriginalContentCache and ClickListenerCache. The static init must run before any instance
 * exists, and an Activity must be set before views are processed.
 */
package com.adobe.target.mobile.core;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import com.adobe.marketing.mobile.ExtensionError;
import com.adobe.marketing.mobile.ExtensionErrorCallback;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.target.mobile.TargetVECExtension;
import com.adobe.target.mobile.cache.AuthoringOfferCache;
import com.adobe.target.mobile.cache.ClickListenerCache;
import com.adobe.target.mobile.cache.OriginalContentCache;
import com.adobe.target.mobile.storage.cache.PrefetchViewCache;
import com.adobe.target.mobile.core.util.TargetLog;
import com.adobe.target.mobile.core.util.ViewInspector;
import com.adobe.target.mobile.device.AppInfo;
import com.adobe.target.mobile.device.CommonUtils;
import com.adobe.target.mobile.device.DeviceInfo;
import com.adobe.target.mobile.device.ScreenCapture;
import com.adobe.target.mobile.device.image.ImageLoader;
import com.adobe.target.mobile.highlight.Highlighter;
import com.adobe.target.mobile.listener.ViewClickListener;
import com.adobe.target.mobile.model.App;
import com.adobe.target.mobile.model.Device;
import com.adobe.target.mobile.model.LegacyOffer;
import com.adobe.target.mobile.model.Offer;
import com.adobe.target.mobile.networking.NaradaClient;
import com.adobe.target.mobile.networking.NaradaClientService;
import com.adobe.target.mobile.networking.NetworkTypes;
import com.adobe.target.mobile.networking.SimulatedNaradaClient;
import com.adobe.target.mobile.networking.model.PrefetchView;
import com.adobe.target.mobile.networking.model.ViewMetric;
import com.adobe.target.mobile.networking.model.ViewOption;
import com.adobe.target.mobile.preferences.TargetPreferences;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide singleton created only by init. Its state is shared between binder callbacks,
 * lifecycle callbacks and main-thread runnables, so the view name and authoring flag use
 * synchronized or volatile access.
 */
public class AdobeTargetUIEditor {

    /**
     * Stays null until init succeeds, and applyConfigChange only restarts authoring when it is
     * set.
     */
    private static AdobeTargetUIEditor instance;
    /**
     * Short flattened component name of the current Activity, used as the key for
     * MboxRegistry.getEnabledKeys when redisplaying or switching views.
     */
    public volatile static String currentScreenName;
    private static TargetPreferences settings;
    private static ImageLoader imageLoader;
    private Application application;
    private final static String LOG_TAG = AdobeTargetUIEditor.class.getSimpleName();
    /**
     * Set only at the end of a successful init, and createInstance throws while it is false.
     */
    private static boolean initialized = false;

    /**
     * Bound to the main looper, so every posted runnable that touches views or the Highlighter
     * runs on the UI thread.
     */
    private final Handler mainHandler;
    private Activity currentActivity;
    private NaradaClient naradaClient;
    /**
     * Last view key passed to processView; it stays null until the first view is processed, which
     * waitForViewName relies on.
     */
    private volatile String currentViewName;
    private volatile boolean authoringActive;
    private String sessionId;
    private final Gson gson = new Gson();
    private TargetActivityLifecycleCallbacks lifecycleCallbacks;
    private TargetRequestManager deliveryManager;
    /**
     * Chooses between the simulated and real Narada service. The Intent class and the binder cast
     * in onServiceConnected must agree, or the cast fails.
     */
    private boolean useSimulator = false;
    /**
     * Set to true when a session is started because no client code is configured.
     */
    boolean deliveryPending = false;



    /**
     * Receives the Narada binder and wires its state and offer listeners. start(sessionId) is
     * called only after both listeners are registered, so no early event is missed.
     */
    private ServiceConnection naradaConnection = new ServiceConnection() {
        @Override
        public void onBindingDied(ComponentName name) {
            naradaClient = null;
        }

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The binder must match the class bound in startNaradaService, which is chosen by the
            // same useSimulator flag.
            naradaClient = useSimulator
                    ? ((SimulatedNaradaClient.LocalBinder) service).getService()
                    : ((NaradaClientService.LocalBinder) service).getService();
            naradaClient.addStateListener(new NaradaClientService.StateListener() {
                @Override
                public void onStateChanged(NaradaClientService.ConnectionState state) {
                    switch (state) {
                        // SELECT and SELECTED share this branch. They cancel the five-minute idle
                        // timer, attach the highlighter and enter authoring mode. The id tracker
                        // is reset only when the mode actually changes, so a repeated select keeps
                        // the current request id.
                        case SELECTED:
                        case SELECT: {
                            sessionTimer.cancel();
                            notifyActivityStarted();
                            if (TargetMode.getCurrent() != TargetMode.AUTHORING) {
                                TargetMode.setCurrent(TargetMode.AUTHORING);
                                TargetIdTracker.setCurrentId(0);
                            }
                            waitForViewName();
                            break;
                        }
                        // A disconnect only removes the overlay; the service stays bound and the
                        // mode is unchanged.
                        case DISCONNECTED:
                            TargetLog.error(LOG_TAG, "Disconnected!");
                            resetOverlay();
                            break;
                        // Stopping the service happens before returning to delivery mode, so
                        // redisplayed views render from the prefetch cache. The authoring offers
                        // are cleared afterwards.
                        case DESELECTED:
                            resetOverlay();
                            stopNaradaService();
                            TargetMode.setCurrent(TargetMode.DELIVERY);
                            displayCachedViews();
                            AuthoringOfferCache.clear();
                            break;
                    }
                }
            });
            // Metadata requests are ignored until a view name exists. Offers are always applied to
            // the view current at arrival time.
            naradaClient.addMessageListener(new NaradaClientService.OfferListener() {
                @Override
                public void onMetadataRequest() {
                    String currentViewName = getCurrentViewName();
                    if (CommonUtils.isEmpty(currentViewName)) {
                        return;
                    }
                    shareScreen(currentViewName);
                }

                @Override
                public void onOffer(int requestId, JsonArray offersJson) {
                    updateDom(requestId, offersJson, getCurrentViewName());
                }
            });
            naradaClient.start(sessionId);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            naradaClient = null;
        }
    };

    /**
     * The manager is created in the constructor and never replaced, so it is non-null on any
     * instance.
     */
    private TargetRequestManager getDeliveryManager() {
        return deliveryManager;
    }

    /**
     * Posts the single shared task, so it is safe to call from binder or timer threads.
     */
    public void displayCachedViews() {
        mainHandler.post(displayCachedViewsTask);
    }

    /**
     * Re-selects every enabled view key of the current screen, which re-renders each one for the
     * current mode.
     */
    private final Runnable displayCachedViewsTask = new Runnable() {
        @Override
        public void run() {
            for (String viewKey : MboxRegistry.getEnabledKeys(currentScreenName)) {
                selectView(viewKey);
            }
        }
    };

    /**
     * Must run before any view is processed, because processView passes this Activity to the offer
     * and listener caches.
     */
    void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
        currentScreenName = currentActivity.getComponentName().flattenToShortString();
    }

    public void selectView(String viewKey) {
        processView(viewKey, true);
    }

    /**
     * Renders one view in the current mode. The MboxState snapshot taken here decides whether the
     * earlier content is reverted first. sync is passed only to the authoring paths, where it
     * controls whether the screen is shared afterwards.
     */
    private void processView(final String viewKey, final boolean sync) {
        setCurrentViewName(viewKey);
        MboxState mboxState = MboxRegistry.getOrCreate(viewKey);
        // Content counts as changed when the mode or session differs from what the previous call
        // synced, or when isLoading is false. For example, updateDom calls endLoading after
        // caching new offers, so the next selectView takes this branch.
        boolean contentChange = mboxState.hasModeChanged()
                || mboxState.hasSessionChanged() || !mboxState.isLoading();

        // Reverting the offers and restoring the original click listeners before clearing them
        // lets the new render start from the view's original state.
        if (contentChange) {
            resetPreviousOffers(viewKey);
            ClickListenerCache.restoreListeners(viewKey, currentActivity);
            ClickListenerCache.clearListeners(viewKey);
        }

        // On a content change the offers are applied with backup, so originals are saved for the
        // next revert. Otherwise they are applied without backup, because the originals are
        // already held.
        switch (TargetMode.getCurrent()) {
            case DELIVERY:
                if (contentChange) {
                    renderPrefetchedView(viewKey);
                } else {
                    renderDeliveryView(viewKey);
                }
                break;
            case AUTHORING:
                if (contentChange) {
                    applyAuthoringOffers(viewKey, sync);
                } else {
                    applyDeliveryOffers(viewKey, sync);
                }
                break;
        }

        // Records the current mode and session and marks the state loading, so an identical
        // follow-up call takes the non-change branch.
        mboxState.syncMode();
        mboxState.syncSession();
        mboxState.fillDefaultName();
        mboxState.setEnabled(true);
        mboxState.beginLoading();
    }

    private synchronized void setCurrentViewName(final String viewKey) {
        currentViewName = viewKey;
    }

    /**
     * Used when the content is unchanged. It applies the cached options without backing up
     * originals, then attaches click tracking. When nothing is cached, a fallback is reported
     * under the bare view key.
     */
    private void renderDeliveryView(String viewKey) {
        PrefetchView prefetchedView = PrefetchViewCache.getView(viewKey);

        if (prefetchedView == null) {
            TargetLog.debug(LOG_TAG, "No cached content for view: " + viewKey);
            showPrefetchFallback(viewKey, null);
            return;
        }
        applyPrefetchOptions(prefetchedView);
        attachClickTracking(prefetchedView);
    }

    /**
     * Used after a content change. It applies cached options with backup, so the next revert can
     * restore the original content.
     */
    private void renderPrefetchedView(String viewKey) {
        PrefetchView prefetchedView = PrefetchViewCache.getView(viewKey);

        if (prefetchedView == null) {
            TargetLog.debug(LOG_TAG, "No cached content for view: " + viewKey);
            showPrefetchFallback(viewKey, null);
            return;
        }
        applyDeliveryPrefetch(prefetchedView);
        attachClickTracking(prefetchedView);
    }

    /**
     * Delivery rendering without backup. A view with no options is reported through the fallback
     * instead.
     */
    private void applyPrefetchOptions(final PrefetchView fallbackView) {
        if (CommonUtils.isEmpty(fallbackView.getOptions())) {
            showPrefetchFallback(fallbackView.getName(), fallbackView);
            return;
        }

        // Counts the action options whose offers finished applying. The check scheduled one second
        // later reads it to choose between the fallback and sending tokens.
        final AtomicInteger counter = new AtomicInteger(0);
        schedulePrefetchCheck(counter, fallbackView);
        for (final ViewOption viewOption : fallbackView.getOptions()) {
            if (viewOption == null) {
                continue;
            }
            if (viewOption.getType() == ViewConstants.OptionType.actions
                    && !(CommonUtils.isEmpty(viewOption.getOffers()))) {
                new OfferApplier(viewOption.getOffers(), currentActivity, imageLoader)
                        .applyOffers(new OfferApplier.OfferCallback() {
                    @Override
                    public void onComplete(int offerCount) {
                        TargetLog.error(LOG_TAG, "applyDeliveryOffersCachingOriginal: " + offerCount);
                        counter.incrementAndGet();
                        // Each completed option reports the view along with that option's own
                        // event token.
                        getDeliveryManager().prefetchView(fallbackView, viewOption.getEventToken());
                    }
                });
            }
        }
        // Analytics are dispatched right away, without waiting for any offer to finish applying.
        dispatchAnalytics(fallbackView.getAnalytics());
    }

    /**
     * Same as applyPrefetchOptions, except that offers are applied with applyOffersWithBackup so
     * originals are cached.
     */
    private void applyDeliveryPrefetch(final PrefetchView fallbackView) {
        if (CommonUtils.isEmpty(fallbackView.getOptions())) {
            showPrefetchFallback(fallbackView.getName(), fallbackView);
            return;
        }

        final AtomicInteger counter = new AtomicInteger(0);
        schedulePrefetchCheck(counter, fallbackView);
        for (final ViewOption viewOption : fallbackView.getOptions()) {
            if (viewOption == null) {
                continue;
            }
            if (viewOption.getType() == ViewConstants.OptionType.actions
                    && !(CommonUtils.isEmpty(viewOption.getOffers()))) {
                new OfferApplier(viewOption.getOffers(), currentActivity, imageLoader)
                        .applyOffersWithBackup(new OfferApplier.OfferCallback() {
                    @Override
                    public void onComplete(int offerCount) {
                        TargetLog.error(LOG_TAG, "applyDeliveryOffersCachingOriginal: " + offerCount);
                        counter.incrementAndGet();
                        getDeliveryManager().prefetchView(fallbackView, viewOption.getEventToken());
                    }
                });
            }
        }
        dispatchAnalytics(fallbackView.getAnalytics());
    }

    /**
     * Reapplies cached authoring offers without backup. When sync is set, the screen is shared 100
     * ms after completion.
     */
    private void applyDeliveryOffers(final String viewKey, final boolean sync) {
        List<Offer> offers = AuthoringOfferCache.getOffers(viewKey);
        new OfferApplier(offers, currentActivity, imageLoader)
                .applyOffers(new OfferApplier.OfferCallback() {
            @Override
            public void onComplete(int offerCount) {
                TargetLog.error(LOG_TAG, "applyAuthoringOffers: " + offerCount);
                if (sync) {
                    scheduleScreenShare(viewKey);
                }
            }
        });
    }

    /**
     * Applies cached authoring offers while backing up originals, used when the content changed.
     * When sync is set, the screen is shared once application completes.
     */
    private void applyAuthoringOffers(final String viewKey, final boolean sync) {
        final List<Offer> offers = AuthoringOfferCache.getOffers(viewKey);
        new OfferApplier(offers, currentActivity, imageLoader)
                .applyOffersWithBackup(new OfferApplier.OfferCallback() {
            @Override
            public void onComplete(int offerCount) {
                TargetLog.error(LOG_TAG, "applyAuthoringOffersCachingOriginal: " + offerCount);
                if (sync) {
                    scheduleScreenShare(viewKey);
                }
            }
        });
    }

    /**
     * Resets stored authoring state only when the client code or org differs from the stored
     * config.
     */
    public static void updateConfig(final Map<String, String> configOptions) {
        applyConfigChange(configOptions, false);
    }

    /**
     * Reapplies the stored config with forced set, so the reset always runs when a config is
     * stored.
     */
    public static void forceConfigReset() {
        applyConfigChange(settings.getConfigData(), true);
    }

    /**
     * Does nothing when no config has been stored. The reset clears the stored Narada ids and
     * selection, forces delivery mode and sets the id tracker to 1. When an instance exists and
     * authoring was active, it also unbinds the service and redisplays cached views.
     */
    private static void applyConfigChange(Map<String, String> configOptions, boolean forced) {
        Map<String, String> prevConfig = settings.getConfigData();
        if (prevConfig == null) {
            return;
        }
        // Unless forced, the reset proceeds only when a stored key differs case-insensitively from
        // the new value. A stored "abc" against a new "ABC" is treated as unchanged. A stored
        // client code with no matching key in the new map counts as changed, because
        // equalsIgnoreCase(null) is false.
        if (!forced && !(prevConfig.containsKey("target.clientCode")
                && !(prevConfig.get("target.clientCode")
                .equalsIgnoreCase(configOptions.get("target.clientCode"))) ||
                (prevConfig.containsKey("experienceCloud.org")
                        && !(prevConfig.get("experienceCloud.org")
                        .equalsIgnoreCase(configOptions.get("experienceCloud.org")))))) {
            return;
        }
        // Captured before the mode is forced to delivery, since the check afterwards would always
        // see DELIVERY.
        boolean restartAuthoring = (TargetMode.getCurrent() == TargetMode.AUTHORING);
        settings.setNaradaClientId(null);
        settings.setNaradaWebclientId(null);
        settings.setNaradaSelected(false);
        TargetMode.setCurrent(TargetMode.DELIVERY);
        TargetIdTracker.setCurrentId(1);
        // During the first init the instance is still null, so only the stored state is reset.
        if (instance != null && restartAuthoring) {
            TargetLog.warning(LOG_TAG, "Config has changed - stopping active authoring session");
            instance.stopNaradaService();
            instance.displayCachedViews();
        }
    }

    /**
     * After 1000 ms, a zero counter means no action offer finished. For example, with two action
     * options that both complete, the counter is 2, so only the event tokens are sent.
     */
    private void schedulePrefetchCheck(final AtomicInteger counter, final PrefetchView prefetchView) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (counter.get() == 0) {
                    showPrefetchFallback(prefetchView.getName(), prefetchView);
                } else {
                    getDeliveryManager().sendEventTokens();
                }
            }
        }, 1000);
    }

    /**
     * Creates the singleton at most once, and only after init has set initialized.
     */
    private static void createInstance(Application app) {
        if (!initialized) {
            throw new RuntimeException("Please initialize the SDK, by calling AdobeTargetUIEditor.init() in your application class");
        }
        if (instance == null) {
            instance = new AdobeTargetUIEditor(app);
        }
    }

    private static void initSettings(Application app) {
        TargetPreferences.init(app);
        settings = TargetPreferences.getInstance();
    }

    /**
     * Failures are logged in two ways: through the callback's error code and name, and through a
     * false return value.
     */
    private static void registerVecExtension() {
        if (!MobileCore.registerExtension(TargetVECExtension.class, new ExtensionErrorCallback<ExtensionError>() {
            @Override
            public void error(ExtensionError extensionError) {
                TargetLog.error(LOG_TAG, String.format(
                        "An error occurred while registering the TargetVECExtension %d %s",
                        extensionError.getErrorCode(),
                        extensionError.getErrorName()));
            }
        })) {
            TargetLog.error(LOG_TAG, "Failed to register the TargetVECExtension extension.");
        }
    }

    /**
     * Returns null until init has completed.
     */
    public static AdobeTargetUIEditor getInstance() {
        return instance;
    }

    /**
     * Replays the originals stored for this view to undo earlier offers, then drops them once
     * replayed, so each set of originals is restored at most once.
     */
    private void resetPreviousOffers(final String viewKey) {
        new OfferApplier(OriginalContentCache.getOffers(viewKey), currentActivity, imageLoader).applyOffers(new OfferApplier.OfferCallback() {
            @Override
            public void onComplete(int offerCount) {
                TargetLog.debug(LOG_TAG, "resetPreviousOffers: " + offerCount);
                OriginalContentCache.clearOffers(viewKey);
            }
        });
    }

    /**
     * Runs on the main thread after the delay and sends nothing unless Narada is selected, an
     * Activity is set and a client is bound.
     */
    private void shareScreenDelayed(long delay, final String currentViewName) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // These conditions are re-checked when the task runs, because the session may end
                // during the delay.
                if (!settings.isNaradaSelected() || currentActivity == null || naradaClient == null) {
                    TargetLog.debug(LOG_TAG, "Authoring offline, not sharing the screen.");
                    return;
                }
                JsonObject metadata = buildMetadataJson(currentViewName);
                naradaClient.sendMetadata(metadata);
            }
        }, delay);
    }

    private void shareScreen(String viewKey) {
        shareScreenDelayed(0, viewKey);
    }

    /**
     * Equivalent to init with no local config, which clears the force-local-config flag.
     */
    public static void init(Application app) {
        init(app, null);
    }

    /**
     * Image loader and settings are set up first because updateConfig reads settings. updateConfig
     * runs before the new config is stored, so it compares against the previously stored one.
     */
    public static void init(Application app, Map<String, String> configOptions) {
        // Stops with a RuntimeException when no Application is given or the manifest declares no
        // LAUNCHER activity. Before that second check, the settings and extension registration
        // have already been done.
        if (app == null) {
            throw new RuntimeException("Please pass application context for enabling the visual editor");
        }
        imageLoader = new ImageLoader(app.getApplicationContext());
        initSettings(app);
        // A non-empty map is compared against the stored config before being saved and marked as
        // forced local config.
        if (!CommonUtils.isEmpty(configOptions)) {
            AdobeTargetUIEditor.updateConfig(configOptions);
            settings.setConfigData(configOptions);
            settings.setForceLocalConfig(true);
        } else {
            settings.setForceLocalConfig(false);
        }
        registerVecExtension();
        String launcherActivityName = CommonUtils.getLauncherActivityName(app.getApplicationContext());
        if (launcherActivityName.equals("")) {
            throw new RuntimeException("Please define a LAUNCHER activity in your app's AndroidManifest.xml");
        }
        settings.setBaseActivityName(launcherActivityName);
        AppInfo.init(app.getApplicationContext());
        DeviceInfo.init(app.getApplicationContext());
        // The flag is set only after all setup succeeds, so a failure above leaves createInstance
        // unreachable.
        initialized = true;
        AdobeTargetUIEditor.createInstance(app);
    }

    /**
     * Detaches the highlighter from the given Activity on the main thread.
     */
    void notifyActivityChanged(final Activity initialActivity) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Highlighter.getInstance(application).detach(initialActivity);
            }
        });
    }

    /**
     * Polls every 20 ms on the main handler and then calls switchToView, so SELECT can arrive
     * before any view has been processed.
     */
    private void waitForViewName(){
        // Retry until a view name is known, then switch to it
        String waitingCurrentViewName = getCurrentViewName();
        if(CommonUtils.isEmpty(waitingCurrentViewName)) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    waitForViewName();
                }
            }, 20);
        } else {
            switchToView(waitingCurrentViewName);
        }
    }

    /**
     * Passed to naradaClient.start when the service connects, so it must be set before
     * startNaradaService.
     */
    void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * The 100 ms delay lets the applied offers settle before the screen is captured.
     */
    private void scheduleScreenShare(String currentViewName) {
        shareScreenDelayed(100, currentViewName);
    }

    /**
     * Forwards only the payload entry, prefixing each key with "&&". For example, {"a":"1"} is
     * dispatched as {"&&a":"1"}. A missing or empty payload dispatches nothing.
     */
    private void dispatchAnalytics(Map<String, Map<String, String>> analytics) {
        if (CommonUtils.isEmpty(analytics) || !analytics.containsKey(NetworkTypes.RequestParameter.payload.name())) {
            return;
        }
        Map<String, String> payload = analytics.get(NetworkTypes.RequestParameter.payload.name());
        if (CommonUtils.isEmpty(payload)) {
            return;
        }
        Map<String, Object> xdmData = new HashMap<>();
        for (String key : payload.keySet()) {
            xdmData.put("&&" + key, payload.get(key));
        }
        TargetVECExtension.dispatchAnalyticsEvent(xdmData);
    }

    /**
     * Caches the view's original listeners only the first time. Then it installs a tracking
     * listener on each view matched by a click-track metric. The set passed on is scoped to this
     * call and records which views already received a listener in this pass.
     */
    private void attachClickTracking(final PrefetchView prefetchedView) {
        HashSet<View> clickListenerReferences = new HashSet<>();
        boolean cachedListeners = ClickListenerCache.hasListeners(prefetchedView.getName());
        if (!cachedListeners) {                 // MBOX not cached
            ClickListenerCache.cacheListeners(prefetchedView, currentActivity);
        }
        if (prefetchedView.getMetrics() != null) {
            for (ViewMetric metric : prefetchedView.getMetrics()) {
                if (metric == null || !metric.isClickTrack()) {
                    continue;
                }
                View elementToBeClicked = ViewPathUtil.findViewFromPath(metric.getSelector(), currentActivity);
                if (elementToBeClicked != null) {
                    elementToBeClicked.setOnClickListener(createClickListener(clickListenerReferences, metric, prefetchedView));
                }
            }
        }
    }

    /**
     * Returns null when the selector matches no view. The first metric for a view builds a
     * ViewClickListener that wraps the cached original listener. Later metrics for the same view
     * add their token to that listener instead.
     */
    private ViewClickListener createClickListener(Set<View> clearReferences, ViewMetric metric,
                                                  PrefetchView prefetchedView) {
        Set<String> eventTokens = new HashSet<>();
        ViewClickListener clickListener = null;
        View viewToClick = ViewPathUtil.findViewFromPath(metric.getSelector(), currentActivity);
        if (viewToClick == null) {
            return clickListener;
        }
        if (clearReferences.add(viewToClick)) {     // View not been intercepted yet
            eventTokens.add(metric.getEventToken());      // Add current eventToken
            clickListener = new ViewClickListener(ClickListenerCache.getClickListener(prefetchedView.getName(),
                    metric.getSelector()), getDeliveryManager(), prefetchedView, eventTokens);
        } else {                                    // Multiple views mapped to the same path
            // The cast holds because this view was given a ViewClickListener earlier in the same
            // pass.
            clickListener = (ViewClickListener) ViewInspector.getClickListener(viewToClick);
            clickListener.addEventToken(metric.getEventToken());       // Add next eventToken
        }
        return clickListener;
    }

    /**
     * Runs on the main thread. Offers that fail to parse are logged and dropped without changing
     * any state.
     */
    private void updateDom(final int requestId, final JsonArray offersJson, final String viewName) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    TargetLog.debug(LOG_TAG, "Start updating DOM for " + viewName);
                    List<LegacyOffer> offers = gson.fromJson(offersJson, new TypeToken<List<LegacyOffer>>() {}.getType());
                    // The tracked id becomes one past the request id. The returned flag decides
                    // between switching views and reselecting the current one.
                    boolean switchView = TargetIdTracker.setCurrentId(requestId + 1);
                    // No view switch and no offers for the current view
                    if (!switchView && CommonUtils.isEmpty(offers)) {
                        return;
                    }
                    // Ending the load only when the cache accepted the offers makes the following
                    // selectView treat the content as changed.
                    if (AuthoringOfferCache.cacheOffers(LegacyOffer.convert(offers), viewName)) {
                        MboxRegistry.getOrCreate(viewName).endLoading();
                    }
                    if (switchView) {
                        switchToView(viewName);
                    } else {
                        selectView(viewName);
                    }
                } catch (JsonSyntaxException e) {
                    TargetLog.error(LOG_TAG, "Invalid sync message JSON: " + offersJson);
                }
            }
        });
    }

    /**
     * Reads and writes are synchronized on the instance, in addition to the volatile field.
     */
    public synchronized boolean isAuthoringActive() {
        return authoringActive;
    }

    synchronized void setAuthoringActive(boolean authoringActive) {
        this.authoringActive = authoringActive;
    }

    /**
     * Requires a current Activity. The stored flag is set before finishing it.
     */
    public void restartForPreview(){
        TargetLog.debug(LOG_TAG, "Restarting app for preview");
        settings.setRestartForPreview(true);
        currentActivity.finish();
    }

    /**
     * Private, so instances come only from createInstance. Lifecycle callbacks are registered once
     * the delivery manager exists.
     */
    private AdobeTargetUIEditor(Application application) {
        mainHandler = new Handler(Looper.getMainLooper());
        this.application = application;
        deliveryManager = new TargetRequestManager(this);
        lifecycleCallbacks = new TargetActivityLifecycleCallbacks(this);
        registerLifecycle();
    }

    /**
     * Unregistering first keeps the same callbacks from being registered twice; a failed
     * unregister is only logged.
     */
    private void registerLifecycle() {
        unregisterLifecycle();
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    private void unregisterLifecycle() {
        try {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        } catch (Exception ex) {
            TargetLog.error(LOG_TAG, "Error removing activity callback listener: " + ex.getMessage());
        }
    }

    /**
     * Assembles the authoring payload for the current Activity: the view-tree metadata, a Base64
     * screenshot, the visible bounds of the root view, density, view name, property, orientation
     * and device and app info. The parameter shadows the static field of the same name.
     */
    private JsonObject buildMetadataJson(String currentScreenName) {
        String cScreenName = currentScreenName;
        // Without a view name, the Activity's class name labels the metadata.
        if (currentScreenName == null) {
            cScreenName = currentActivity.getClass().getName();
        }
        List<Map<String, Object>> domDetails = ViewInspector.buildViewMetadata(ViewInspector.collectViewTree(
                ViewInspector.getContentView(currentActivity)), cScreenName);
        JsonObject metadata = createBaseJson();
        metadata.add(ViewConstants.Metadata.metadata.name(), gson.toJsonTree(domDetails));
        String screenShot = CommonUtils.encodeBitmapToBase64(ScreenCapture.captureScreen(currentActivity));
        metadata.addProperty(ViewConstants.Metadata.screenShot.name(), screenShot);
        Rect bounds = new Rect();
        View rootView = ViewInspector.getRootView(currentActivity);
        rootView.getGlobalVisibleRect(bounds);
        metadata.addProperty(ViewConstants.Metadata.height.name(), bounds.height());
        metadata.addProperty(ViewConstants.Metadata.width.name(), bounds.width());
        metadata.addProperty(ViewConstants.Metadata.deviceDensity.name(), DeviceInfo.density);
        metadata.addProperty(ViewConstants.Metadata.view.name(), cScreenName);
        metadata.addProperty(ViewConstants.Metadata.property.name(), settings.getTargetAtProperty());
        metadata.addProperty(ViewConstants.Metadata.screenOrientation.name(), CommonUtils.getOrientation(application));
        Device device = DeviceInfo.getDevice();
        App app = AppInfo.getApp();
        metadata.add("deviceInfo", gson.toJsonTree(device));
        metadata.add("appInfo", gson.toJsonTree(app));
        // When the last destroyed Activity matches this one, the payload asks for offers to be
        // resent. The stored name is then cleared so the request goes out only once.
        if(settings.getLastActivityDestroyed().equals(currentActivity.getLocalClassName())){
            metadata.addProperty(ViewConstants.Metadata.resendOffers.name(), true);
            settings.setLastActivityDestroyed(null);
        }
        return metadata;
    }

    /**
     * Refused while in authoring mode, so prefetching never overwrites an authoring session.
     */
    public void startDelivery(boolean clearSession) {
        if(TargetMode.getCurrent() == TargetMode.AUTHORING){
            TargetLog.warning(LOG_TAG, "Unfinished authoring session detected - delivery disabled");
            return;
        }
        deliveryManager.requestPrefetch(clearSession);
    }

    public Application getApplication() {
        return application;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    private void switchToView(final String viewName) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (String viewKey : MboxRegistry.getEnabledKeys(currentScreenName)) {
                    if (!viewKey.equalsIgnoreCase(viewName)) {
                        processView(viewKey, false);
                    }
                }
                selectView(viewName);
            }
        });
    }

    /**
     * Reports a view that has no usable options, with a null event token, then sends the tokens.
     * When nothing was cached, a placeholder whose name and key are both the view key stands in.
     */
    private void showPrefetchFallback(String viewName, PrefetchView prefetchView) {
        if (prefetchView == null) {
            prefetchView = new PrefetchView();
            prefetchView.setName(viewName);
            prefetchView.setKey(viewName);
        }
        getDeliveryManager().prefetchView(prefetchView, null);
        getDeliveryManager().sendEventTokens();
    }

    /**
     * Forces the config reset before stopping the delivery session.
     */
    public void onConfigModified() {
        TargetLog.debug(LOG_TAG, "TargetVec config modified");
        AdobeTargetUIEditor.forceConfigReset();
        deliveryManager.stopSession();
    }

    /**
     * The 20 ms delay defers attachment until after the posting call returns, and it uses
     * whichever Activity is current at that moment.
     */
    void notifyActivityStarted() {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Highlighter.getInstance(application).attach(currentActivity);
            }
        }, 20);
    }

    /**
     * Detaches from the Activity current at call time, not when the task runs.
     */
    void resetOverlay() {
        notifyActivityChanged(currentActivity);
    }

    /**
     * With a client code configured, offers are fetched if auto-fetch is on. Otherwise the session
     * is started and deliveryPending is set.
     */
    public void startAuthoringOrDelivery() {
        if (settings.hasClientCode()) {
            refreshAuthoringOffers();
        } else {
            deliveryPending = true;
            deliveryManager.startSession();
        }
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Does nothing unless auto-fetch is enabled. The background-fetch setting is passed on as
     * clearSession.
     */
    public void refreshAuthoringOffers() {
        if (settings.isTargetAutoFetch()) {
            startDelivery(settings.isFetchInBackground());
        }
    }

    /**
     * A single 300000 ms (five-minute) tick ends an authoring connection that is never selected.
     * It is started in startNaradaService and cancelled on select or stop.
     */
    private CountDownTimer sessionTimer = new CountDownTimer(300000, 300000) {

        public void onTick(long millisUntilFinished) {
        }

        public void onFinish() {
            stopNaradaService();
            TargetMode.setCurrent(TargetMode.DELIVERY);
            displayCachedViews();
        }
    };

    String getSessionId() {
        return sessionId;
    }

    /**
     * Synchronized together with setCurrentViewName, so readers on binder threads see the latest
     * key.
     */
    private synchronized String getCurrentViewName() {
        return currentViewName;
    }

    /**
     * The tenantId is included only when a client code is configured.
     */
    private JsonObject createBaseJson() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("deviceId", DeviceInfo.androidId);
        jsonObject.addProperty("appId", AppInfo.packageName);
        if(settings.hasClientCode()){
            jsonObject.addProperty("tenantId", settings.getConfigData().get("target.clientCode"));
        }
        return jsonObject;
    }

    /**
     * Clearing the client before unbinding makes repeated calls no-ops and lets the service-start
     * guard pass again.
     */
    void stopNaradaService() {
        if (naradaClient != null) {
            TargetLog.debug(LOG_TAG, "Stopping Narada");
            naradaClient = null;
            application.unbindService(naradaConnection);
            sessionTimer.cancel();
        }
    }

    /**
     * Starting the service as well as binding it keeps it running independently of the binding.
     * The idle timer starts at the same time.
     */
    void startNaradaService() {
        if (naradaClient == null) {
            TargetLog.debug(LOG_TAG, "Starting Narada");
            Intent intent = new Intent(application, useSimulator ? SimulatedNaradaClient.class : NaradaClientService.class);
            application.startService(intent);
            application.bindService(intent, naradaConnection, Context.BIND_AUTO_CREATE);
            sessionTimer.start();
        }
    }

    /**
     * Copies the field into a local first, so a concurrent stop that sets it to null cannot cause
     * a call on null.
     */
    void pauseNaradaSession() {
        NaradaClient client = naradaClient;
        if (client != null) {
            client.disconnect();
        }
    }

    /**
     * Same local-copy guard as pauseNaradaSession. It does nothing while no client is bound.
     */
    void resumeNaradaSession() {
        NaradaClient client = naradaClient;
        if (client != null) {
            client.connect();
        }
    }
}
