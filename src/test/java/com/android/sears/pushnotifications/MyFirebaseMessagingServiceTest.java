/*
 * Delivers hand-built FCM intents to the app's messaging service under Robolectric and checks what
 * it posts. It covers the notification's channel and texts, the shell activity its tap starts, the
 * tracking hit its dismissal sends, and the push identifier a new token registers. Each test posts
 * through deliver, reads results from the shadow of the system notification manager, and fires the
 * notification's pending intents itself.
 */
package com.android.sears.pushnotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.adobe.marketing.mobile.MobileCore;
import com.android.sears.activity.MenuDrawerActivity;
import com.brivatia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** FCM data messages delivered to the app's messaging service, as the push service delivers them. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * Extras come as alternating key, value pairs, so ("title", "Hello") becomes the extra
     * title=Hello; an odd count throws at extras[i + 1]. Every message also carries the sender id
     * under "from".
     */
    private static void deliver(String action, String... extras) {
        Intent intent = new Intent(action).putExtra("from", "312345678901");
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // startCommand hands the intent to the created service as a start request would; the
        // intent's action is what differs between a message and a new token in these tests.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    private static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The shadow records each posted notification, read by index with getNotification and counted
     * with size.
     */
    private static ShadowNotificationManager notifications() {
        return shadowOf(manager());
    }

    @Test
    public void pushShowsItsTextsAndOpensTheShellWithItsUrl() throws Exception {
        // The _dId and _mId values reappear as deliveryId and broadlogId in the hit sent when this
        // notification is dismissed.
        deliver("com.google.firebase.MESSAGING_EVENT", "title", "Weekend sale", "body", "Tools 40% off",
                "url", "brivatia://deals/tools", "_dId", "d-17", "_mId", "m-42");
        Notification shown = notifications().getNotification(0);
        assertEquals("brivatia_default_channel", shown.getChannelId());
        assertEquals("Weekend sale", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Tools 40% off", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Firing the content intent starts its activity, which Robolectric queues on the
        // application's shadow for getNextStartedActivity.
        shown.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MenuDrawerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("brivatia://deals/tools", opened.getStringExtra("pushUrl"));

        // Swiped away: Android hands the delete intent to the receiver it names (Robolectric routes explicit
        // broadcasts only to receivers with intent filters).
        Intent dismissed = shadowOf(shown.deleteIntent).getSavedIntent();
        assertEquals(NotificationDismissedReceiver.class.getName(), dismissed.getComponent().getClassName());
        // The receiver is called directly with the saved delete intent, which carries the
        // message's tracking ids.
        new NotificationDismissedReceiver().onReceive(RuntimeEnvironment.getApplication(), dismissed);
        assertTrue(MobileCore.sentHits().contains("action tracking {action=1, broadlogId=m-42, deliveryId=d-17}"));
    }

    @Test
    public void deepLinkPushAndTokenAndPushWithoutLink() throws Exception {
        deliver("com.google.firebase.MESSAGING_EVENT", "alert", "Your order is ready",
                "p_dl", "https://m.shop.example/app?show_in_custom_inapp_view=brivatia://orders ");
        Notification shown = notifications().getNotification(0);
        Application app = RuntimeEnvironment.getApplication();
        // An alert message is shown through a custom content view, so its RemoteViews are inflated
        // into a throwaway FrameLayout to read the notiftext view.
        TextView text = shown.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.notiftext);
        assertEquals("Your order is ready", text.getText().toString());
        shown.contentIntent.send();
        assertEquals("brivatia://orders", shadowOf(app).getNextStartedActivity().getStringExtra("pushUrl"));

        // Clears the first notification so the size check below counts only what the link-less
        // message posts.
        manager().cancelAll();
        deliver("com.google.firebase.MESSAGING_EVENT", "title", "Hello", "body", "No link in this one");
        assertEquals(0, notifications().size());

        // A NEW_TOKEN intent with a token extra ends in a pushIdentifier hit carrying that token.
        deliver("com.google.firebase.messaging.NEW_TOKEN", "token", "fcm-token-5");
        assertTrue(MobileCore.sentHits().contains("pushIdentifier fcm-token-5"));
    }
}
