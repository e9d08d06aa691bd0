/*
 * Fires a tracking beacon by sending a GET request to the given URL on a new background thread.
 * Before sending, http and scheme-relative URLs are changed to https, and null input is ignored.
 * Failures are only printed.
 */
package com.android.sears.corenative.helpers;

import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

public class HookLogicHelper {
    public static void fireBeaconUrl(String pageUrl) {
        Logger.i("HOOKLOGIC", "Firing Beacon url" + pageUrl);

        if (pageUrl == null) {
            return;
        }
        if (pageUrl.startsWith("http:")) {
            pageUrl = "https:" + pageUrl.substring("http:".length());
        }

        if (pageUrl.startsWith("//")) {
            pageUrl = "https:" + pageUrl;
        }

        final String finalPageUrl = pageUrl;

        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    RestClient.httpGet(finalPageUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
