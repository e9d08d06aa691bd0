/*
 * Shared helpers: two single-thread executors, a clock in whole seconds, token substitution in
 * strings, and lookup of the app cache directory through the AdobeTargetUIEditor singleton.
 */
package com.adobe.target.mobile.core.util;

import com.adobe.target.mobile.core.AdobeTargetUIEditor;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EnvUtils {

    /**
     * Each executor runs its tasks one at a time in submission order, and the two queues run
     * independently of each other.
     */
    public static ExecutorService executor = Executors.newSingleThreadExecutor();
    public static ExecutorService eventExecutor = Executors.newSingleThreadExecutor();
    public static long currentTimeSeconds() {
        // Integer division truncates, so 12999 ms gives 12 seconds.
        return System.currentTimeMillis() / 1000;
    }

    /* Replace each token key found in the message with its value
     */
    public static String expandTokens(String message, Map<String, String> tokens) {
        // Tokens are replaced in map iteration order, so a value that contains another key may
        // itself be replaced. If any step throws, the exception is logged and the message as
        // replaced so far is returned.
        try {
            for (Map.Entry<String, String> token: tokens.entrySet()) {
                message = message.replace(token.getKey(), token.getValue());
            }
        } catch (Exception e) {
            TargetLog.debugFormat("Unable to expand tokens (%s)", e.toString());
        }
        return message;
    }

    public static File getCacheDirectory(){
        // Returns null when no application has been set, so callers must check the result.
        if(AdobeTargetUIEditor.getInstance().getApplication() != null) {
            return AdobeTargetUIEditor.getInstance().getApplication().getCacheDir();
        }
        TargetLog.errorFormat("Error getting cache directory. Missing app context");
        return null;
    }
}
