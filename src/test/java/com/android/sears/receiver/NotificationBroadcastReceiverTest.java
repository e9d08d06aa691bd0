/*
 * Sends the app ordered GCM RECEIVE broadcasts and runs the main looper so the registered receiver
 * handles them, then reads the notifications it posted from the shadow notification manager. A
 * beacon-type message posts nothing; a plain alert posts one whose tap opens the shell with the
 * message's URL.
 */
package com.android.sears.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.sears.activity.MenuDrawerActivity;
import com.brivatia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** The legacy push receiver, reached by the GCM broadcast that Android delivers. */
@RunWith(RobolectricTestRunner.class)
public class NotificationBroadcastReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ShadowNotificationManager receive(String... extras) {
        // The category is the app's package, addressing the broadcast to this app; extras follow
        // as alternating key, value pairs.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                .putExtra("from", "312345678901");
        for (int i = 0; i < extras.length; i += 2) {
            message.putExtra(extras[i], extras[i + 1]);
        }
        app.sendOrderedBroadcast(message, null);
        // Idling the main looper lets the broadcast reach the receiver and the receiver post
        // before the shadow is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void messageShowsItsAlertAndOpensTheShellWithItsUrl() {
        assertEquals(0, receive("PUSHTYPE", "beacon", "alert", "In store now", "URL", "brivatia://store").size());

        Notification shown = receive("alert", "Your pickup is ready", "URL", "brivatia://orders/123").getNotification(0);
        TextView text = shown.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.notiftext);
        assertEquals("Your pickup is ready", text.getText().toString());
        // getSavedIntent reads the intent inside the pending intent without firing it.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MenuDrawerActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("brivatia://orders/123", opens.getStringExtra("pushUrl"));
        assertTrue(opens.getBooleanExtra("fromPushNotification", false));
    }
}
