/*
 * Connects visual editing and offer delivery to the app's Android lifecycle. When the configured
 * base activity is created, it reads deep-link query parameters, may switch TargetMode to
 * authoring and starts the narada service. On every resume it records the current activity, starts
 * any stored preview, attaches scroll listeners and delivers the view named "AUTO_" plus the
 * activity class. Fragments of FragmentActivity hosts get the same delivery on resume and are
 * disabled on pause. A process-lifecycle observer pauses and resumes the narada session when the
 * whole app moves to background or foreground.
 */
package com.adobe.target.mobile.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.adobe.target.mobile.TargetVEC;
import com.adobe.target.mobile.core.preview.MessageFullScreenActivity;
import com.adobe.target.mobile.core.preview.PreviewManager;
import com.adobe.target.mobile.core.util.TargetLog;
import com.adobe.target.mobile.core.util.ViewInspector;
import com.adobe.target.mobile.preferences.TargetPreferences;

class TargetActivityLifecycleCallbacks implements
                                               Application.ActivityLifecycleCallbacks {
    private static final String TAG                       = TargetActivityLifecycleCallbacks.class.getSimpleName();
    private final        AdobeTargetUIEditor    uiEditor;
    /**
     * Preferences singleton shared by the static deep-link helpers and the instance callbacks.
     */
    private final static TargetPreferences settings       = TargetPreferences.getInstance();

    /**
     * Adding the observer here ties the background and foreground hooks to this instance's editor.
     */
    TargetActivityLifecycleCallbacks(AdobeTargetUIEditor editor) {
        uiEditor = editor;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new BackgroundObserver());
    }

    /**
     * Reads two query parameters from the launching deep link. at_nr is passed to applyAuthToken,
     * which may store it as the session id. at_auth_token is returned. Returns null when there is
     * no intent or no data URI.
     */
    private static String getAuthToken(Intent intent) {
        if (intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            applyAuthToken(uri.getQueryParameter("at_nr"));
            return uri.getQueryParameter("at_auth_token");
        } else {
            return null;
        }
    }

    /**
     * Relaunches the app from its launch intent with the task cleared, finishes every activity of
     * the affinity, then ends the process with System.exit, so nothing after this call runs in the
     * current process.
     */
    private void restartApp(Activity activity) {
        Intent intent = activity.getBaseContext().getPackageManager().getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finishAffinity();
        System.exit(0);
    }

    /**
     * The true argument registers recursively, so fragments nested in child fragment managers are
     * reported too. A DialogFragment pausing also makes the editor show its cached views again.
     */
    private void registerFragmentCallbacks(final FragmentActivity activity) {
        FragmentManager sfm = activity.getSupportFragmentManager();
        sfm.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(FragmentManager fm, Fragment f) {
                String name = "AUTO_" + f.getClass().getSimpleName();
                deliverOffer(name);
            }

            @Override
            public void onFragmentPaused(FragmentManager fm, Fragment f) {
                MboxRegistry.getOrCreate("AUTO_" + f.getClass().getSimpleName()).setEnabled(false);
                if (f instanceof DialogFragment) {
                    uiEditor.displayCachedViews();
                }
            }
        }, true);
    }

    /**
     * Stores only non-empty values made of letters, digits and hyphens. For example, "abc-12" is
     * saved, while "a b" or null is ignored and the stored session id stays unchanged.
     */
    private static void applyAuthToken(String shard) {
        if (shard != null && shard.matches("^[a-zA-Z0-9-]+$")) {
            settings.setSessionId(shard);
        }
    }

    /**
     * Returns the token only when that parameter name is present on the data URI; otherwise
     * returns null.
     */
    private static String getPreviewVisualToken(Intent data) {
        if ((data != null) && (data.getData() != null) && (data.getData().getQueryParameterNames().contains("at_preview_visual_token"))) {
            return data.getData().getQueryParameter("at_preview_visual_token");
        }

        return null;
    }

    /**
     * In delivery mode with authoring active, the name is only registered and enabled in
     * MboxRegistry, with a default name filled in. In every other case TargetVEC.targetView is
     * called with the name.
     */
    private void deliverOffer(String name) {
        if (TargetMode.getCurrent() == TargetMode.DELIVERY && uiEditor.isAuthoringActive()) {
            MboxState mbox = MboxRegistry.getOrCreate(name);
            mbox.fillDefaultName();
            mbox.setEnabled(true);
        } else {
            TargetVEC.targetView(name);
        }
    }

    private boolean isMessageFullScreen(Activity activity) {
        return activity instanceof MessageFullScreenActivity;
    }

    /**
     * ActivityLifecycle callback methods
     **/
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The full-screen message activity is left out of the created, paused and resumed
        // handling.
        if (isMessageFullScreen(activity)) {
            return;
        }

        TargetLog.debug(TAG, "onActivityCreated() invoked of :" + activity.getLocalClassName());

        // Fragment callbacks are registered for every FragmentActivity, not only the base
        // activity.
        if (activity instanceof FragmentActivity) {
            registerFragmentCallbacks((FragmentActivity) activity);
        }

        // only do the setup on the first activity
        if (activity.getComponentName().flattenToShortString().equalsIgnoreCase(settings.getBaseActivityName())) {
            // The base activity match ignores case. Calling getAuthToken also applies at_nr as a
            // side effect.
            String sessionId = getAuthToken(activity.getIntent());
            uiEditor.setSessionId(sessionId);
            String previewToken = getPreviewVisualToken(activity.getIntent());
            // The token is written only when it differs, ignoring case, from the stored one.
            if (previewToken != null && !previewToken.equalsIgnoreCase(TargetPreferences.getInstance().getPreviewDeeplink())) {
                TargetPreferences.getInstance().setPreviewDeeplink(previewToken);
            }

            // enter authoring mode if narada will be used
            if (TargetMode.getCurrent() != TargetMode.AUTHORING && (settings.isNaradaSelected() || settings.getNaradaWebclientId() != null)) {
                TargetMode.setCurrent(TargetMode.AUTHORING);
                // Ids tracked by TargetIdTracker restart from 0 once authoring begins.
                TargetIdTracker.setCurrentId(0);
            }

            // The service starts if the deep link supplied a session id or a client id is already
            // stored.
            if (uiEditor.getSessionId() != null || settings.getNaradaClientId() != null) {
                uiEditor.startNaradaService();
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        TargetLog.debug(TAG, "onActivityDestroyed() invoked of :" + activity.getLocalClassName());
        // The service stops only when the base activity is destroyed and a client id is set. With
        // a web client id, the destroyed activity's name is also recorded.
        if (settings.getNaradaClientId() != null && activity.getComponentName().flattenToShortString().equalsIgnoreCase(settings.getBaseActivityName())) {
            uiEditor.stopNaradaService();

            if (settings.getNaradaWebclientId() != null) {
                settings.setLastActivityDestroyed(activity.getLocalClassName());
            }
        }

        // Checked for every destroyed activity. The flag is cleared before restartApp because the
        // process exits inside that call.
        if (settings.isRestartForPreview()) {
            settings.setRestartForPreview(false);
            restartApp(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (isMessageFullScreen(activity)) {
            return;
        }

        TargetLog.debug(TAG, "onActivityPaused() invoked of : " + activity.getLocalClassName());
        if (TargetMode.getCurrent() == TargetMode.AUTHORING) {
            uiEditor.notifyActivityChanged(activity);
        }
        // Disables the registry entry keyed by the activity's short component name.
        MboxRegistry.disableByName(activity.getComponentName().flattenToShortString());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (isMessageFullScreen(activity)) {
            return;
        }

        String activityName = "AUTO_" + activity.getLocalClassName();
        TargetLog.debug(TAG, "onActivityResumed() invoked of :" + activityName);

        // The resumed activity is stored on the editor before the authoring notification, preview
        // start and offer delivery below.
        uiEditor.setCurrentActivity(activity);

        if (TargetMode.getCurrent() == TargetMode.AUTHORING) {
            uiEditor.notifyActivityStarted();
        }

        // A stored preview deeplink starts the preview again on every resume for as long as it
        // stays stored.
        if (TargetPreferences.getInstance().getPreviewDeeplink() != null) {
            PreviewManager.getInstance().startPreview(TargetPreferences.getInstance().getPreviewDeeplink());
        }

        PreviewManager.getInstance().registerActivity(activity);

        // On each resume, scroll listeners are attached across the whole view tree under the
        // content view, with the editor as their target.
        ViewInspector.attachScrollListeners(ViewInspector.collectViewTree(ViewInspector.getContentView(activity)), uiEditor);
        deliverOffer(activityName);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        TargetLog.debug(TAG, "onActivitySaveInstanceState() invoked of :" + activity.getLocalClassName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        TargetLog.debug(TAG, "onActivityStarted() invoked of :" + activity.getLocalClassName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        TargetLog.debug(TAG, "onActivityStopped() invoked of : " + activity.getLocalClassName());
    }

    /**
     * Observer to watch when the app is pushed into background
     **/
    class BackgroundObserver implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        void onCreate() {
            TargetLog.debug(TAG, "BackgroundObserver > onCreate");
        }

        /**
         * ON_STOP from ProcessLifecycleOwner fires when the app as a whole goes to background, not
         * for each activity.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        void onBackground() {
            TargetLog.debug(TAG, "BackgroundObserver > onBackground");
            uiEditor.pauseNaradaSession();
        }

        /**
         * ON_START from ProcessLifecycleOwner fires when the app as a whole returns to the
         * foreground.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        void onForeground() {
            TargetLog.debug(TAG, "BackgroundObserver > onForeground");
            uiEditor.resumeNaradaSession();
        }
    }
}
