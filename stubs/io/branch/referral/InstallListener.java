// Stand-in for io.branch.referral.InstallListener of the Branch Android SDK 4.x and older. The Maven
// registry serves only Branch 5.0.1, which dropped this receiver: Branch 5 reads the install referrer
// through the Play Install Referrer API itself, so the INSTALL_REFERRER broadcast needs no handling here.
package io.branch.referral;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallListener extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
