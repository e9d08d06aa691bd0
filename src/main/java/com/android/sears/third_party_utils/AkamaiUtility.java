package com.android.sears.third_party_utils;

import com.android.sears.corenative.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Named timing events of the screens and API calls (e.g. "Android_Home_SuggestedCategories"):
 * startEvent marks the start, stopEvent logs the time since then. A stop without a start, or a
 * second stop, is ignored.
 */
public class AkamaiUtility {

    private static final String TAG = "AkamaiUtility";
    private static final Map<String, Long> startTimes = new HashMap<String, Long>();

    public static synchronized void startEvent(String eventName) {
        startTimes.put(eventName, System.currentTimeMillis());
    }

    public static synchronized void stopEvent(String eventName) {
        Long start = startTimes.remove(eventName);
        if (start != null) {
            Logger.d(TAG, eventName + " took " + (System.currentTimeMillis() - start) + " ms");
        }
    }
}
