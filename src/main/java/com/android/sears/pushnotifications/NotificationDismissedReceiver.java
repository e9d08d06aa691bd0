/*
 * Broadcast receiver fired when a push notification is swiped away; it reads the "_dId" and "_mId"
 * extras copied from the payload and, when both exist, reports a MobileCore tracking action with
 * action "1".
 */
package com.android.sears.pushnotifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.adobe.marketing.mobile.MobileCore;

import java.util.HashMap;

class NotificationDismissedReceiver extends BroadcastReceiver {

    private static final String TAG = NotificationDismissedReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        String defDId = extras.getString("_dId");
        String defMId = extras.getString("_mId");
        HashMap<String, String> defaultData = new HashMap<String, String>();

        // If either id is missing nothing is reported.
        if (defDId != null && defMId != null) {
            defaultData.put("deliveryId", defDId);
            defaultData.put("broadlogId", defMId);
            defaultData.put("action", "1");
            MobileCore.trackAction("tracking", defaultData);
        }

    }

}
