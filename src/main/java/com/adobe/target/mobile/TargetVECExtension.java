/*
 * An SDK extension that, when the SDK constructs it with an ExtensionApi, registers
 * TargetVECEventListener for lifecycle, identity, analytics and Target events, and for
 * configuration events only when local configuration is not forced. A static helper builds an
 * analytics request event carrying Target context data and dispatches it through MobileCore. Every
 * listener registration and the dispatch share one error callback that logs the error code and
 * name.
 */
package com.adobe.target.mobile;

import com.adobe.marketing.mobile.Event;
import com.adobe.marketing.mobile.Extension;
import com.adobe.marketing.mobile.ExtensionApi;
import com.adobe.marketing.mobile.ExtensionError;
import com.adobe.marketing.mobile.ExtensionErrorCallback;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.target.mobile.preferences.TargetPreferences;
import com.adobe.target.mobile.device.ParamKey;
import com.adobe.target.mobile.core.util.TargetLog;
import com.adobe.target.mobile.listener.TargetVECEventListener;

import java.util.HashMap;
import java.util.Map;

public class TargetVECExtension extends Extension {
    private static final String TAG = TargetVECExtension.class.getName();
    /**
     * Shared by all registerEventListener calls and by dispatchAnalyticsEvent, so every SDK error
     * from this class is reported the same way through TargetLog.
     */
    private static final ExtensionErrorCallback<ExtensionError> errorHandler = new ExtensionErrorCallback<ExtensionError>() {
        public void logExtensionError(final ExtensionError extensionError) {
            TargetLog.error(TAG, String.format("An etension error has occurred: %s %s", extensionError.getErrorCode(), extensionError.getErrorName()));
        }

        @Override
        public void error(ExtensionError extensionError) {
            logExtensionError(extensionError);
        }
    };

    /**
     * Does nothing for null or empty context data, so no analytics event is sent without payload.
     * The event data keys come from the ParamKey.Key enum constant names, the context map is
     * nested whole under the contextdata key, and trackinternal is set to true.
     */
    public static void dispatchAnalyticsEvent(Map<String, String> contextData) {
        if (contextData == null || contextData.isEmpty()) {
            return;
        }
        Map<String, Object> analyticsTrackEventData = new HashMap<String, Object>();
        analyticsTrackEventData.put(ParamKey.Key.action.name(), "AnalyticsForTarget");
        analyticsTrackEventData.put(ParamKey.Key.trackinternal.name(), true);
        analyticsTrackEventData.put(ParamKey.Key.contextdata.name(), contextData);

        // Built with the ANALYTICS and REQUEST_CONTENT values from ParamKey and the fixed name
        // AnalyticsForTargetRequest; the data map is attached before build().
        Event analyticsTrackEvent =  new Event.Builder("AnalyticsForTargetRequest",
                                                       ParamKey.EventSource.ANALYTICS.getValue(),
                                                       ParamKey.EventType.REQUEST_CONTENT.getValue())
                                                     .setEventData(analyticsTrackEventData)
                                                     .build();

        MobileCore.dispatchEvent(analyticsTrackEvent, errorHandler);
    }

    public TargetVECExtension(final ExtensionApi api) {
            super(api);
            TargetLog.debug(TAG, "Extension Registered successfully.");

            // When TargetPreferences reports forced local configuration, configuration response
            // events are not listened for, since settings then come from the bundled config file.
            if(!TargetPreferences.getInstance().isForceLocalConfig()) {
                registerConfigurationEventListener();
            }

            // Each remaining registration wires the same listener class to a different source and
            // type pair, so one listener class handles all of them.
            registerLifeCycleEventListener();
            registerIdentityEventListener();
            registerAnalyticsEventListener();
            registerTargetEventListener();
    }

    private void registerAnalyticsEventListener() {
            getApi().registerEventListener(ParamKey.EventSource.ANALYTICS.getValue(),
                    ParamKey.EventType.RESPONSE_CONTENT.getValue(),
                    TargetVECEventListener.class, errorHandler);
    }

    private void registerConfigurationEventListener() {
            getApi().registerEventListener(ParamKey.EventSource.CONFIGURATION.getValue(),
                    ParamKey.EventType.RESPONSE_CONTENT.getValue(),
                    TargetVECEventListener.class, errorHandler);
    }

    /**
     * Pairs the IDENTITY source with the RESPONSE_IDENTITY type from ParamKey.
     */
    private void registerIdentityEventListener() {
            getApi().registerEventListener(ParamKey.EventSource.IDENTITY.getValue(),
                    ParamKey.EventType.RESPONSE_IDENTITY.getValue(),
                    TargetVECEventListener.class, errorHandler);
    }

    private void registerLifeCycleEventListener() {
            getApi().registerEventListener(ParamKey.EventSource.LIFECYCLE.getValue(),
                    ParamKey.EventType.RESPONSE_CONTENT.getValue(),
                    TargetVECEventListener.class, errorHandler);
    }

    /**
     * Pairs the TARGET source with the RESPONSE_IDENTITY type, not RESPONSE_CONTENT as the
     * lifecycle, analytics and configuration registrations use.
     */
    private void registerTargetEventListener() {
            getApi().registerEventListener(ParamKey.EventSource.TARGET.getValue(),
                    ParamKey.EventType.RESPONSE_IDENTITY.getValue(),
                    TargetVECEventListener.class, errorHandler);
    }

    /**
     * The fixed name the SDK uses to identify this extension.
     */
    @Override
    public String getName() {
            return "TargetVECExtension";
    }

    @Override
    public final String getVersion() {
            return "1.0";
    }

    /**
     * Only logs; it does not reset TargetPreferences or any static state in this package.
     */
    @Override
    public void onUnregistered() {
            TargetLog.debug(TAG, "Extension unregistered successfully");
    }
}
