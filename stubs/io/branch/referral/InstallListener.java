// Stand-in for io.branch.referral.InstallListener of the Branch Android SDK 4.x and older. The Maven
// registry serves only Branch 5.0.1, which dropped this receiver (Branch 5 reads the install referrer
// through the Play Install Referrer API itself). As the 4.x receiver did, it keeps the Play Store
// referrer of the INSTALL_REFERRER broadcast in Branch's preferences (PrefHelper of Branch 5), with the
// Branch link click id and the Google search install reference that it may carry, for Branch's
// install request to send.
package io.branch.referral;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class InstallListener extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String rawReferrer = intent.getStringExtra("referrer");
        if (rawReferrer == null) {
            return;
        }
        try {
            String referrer = URLDecoder.decode(rawReferrer, "UTF-8");
            PrefHelper prefHelper = PrefHelper.getInstance(context);
            prefHelper.setGooglePlayReferrer(referrer);
            for (String pair : referrer.split("&")) {
                int eq = pair.indexOf('=');
                if (eq <= 0) {
                    continue;
                }
                String key = pair.substring(0, eq);
                String value = pair.substring(eq + 1);
                if (key.equals("link_click_id")) {
                    prefHelper.setLinkClickIdentifier(value);
                } else if (key.equals("google_search_install_reference")) {
                    prefHelper.setGoogleSearchInstallIdentifier(value);
                }
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            PrefHelper.Debug("Illegal characters in url encoded referrer");
        }
    }
}
