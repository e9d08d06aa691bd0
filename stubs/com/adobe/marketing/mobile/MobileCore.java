// Stand-in for com.adobe.marketing.mobile.MobileCore of Adobe's Mobile Core (ACP 1.x), which the
// Maven registry does not serve. Analytics SDK: a plain stand-in that sends nothing (no lifecycle,
// action, state, PII or push-identifier hits). The action hits and the push identifier that it
// would send are kept in memory instead (sentHits), as the SDK queues them before sending.
package com.adobe.marketing.mobile;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MobileCore {

    private static final List<String> HITS = new CopyOnWriteArrayList<>();

    private MobileCore() {
    }

    /** The hits kept so far, oldest first: "action <name> {key=value, ...}" or "pushIdentifier <id>". */
    public static List<String> sentHits() {
        return new ArrayList<>(HITS);
    }

    public static void setApplication(Application app) {
    }

    public static void lifecycleStart(Map<String, String> additionalContextData) {
    }

    public static void lifecyclePause() {
    }

    public static void trackAction(String action, Map<String, String> contextData) {
        HITS.add("action " + action + " " + (contextData == null ? "{}" : new TreeMap<>(contextData)));
    }

    public static void trackState(String state, Map<String, String> contextData) {
    }

    public static void collectPii(Map<String, String> data) {
    }

    public static void setPushIdentifier(String registrationId) {
        HITS.add("pushIdentifier " + registrationId);
    }
}
