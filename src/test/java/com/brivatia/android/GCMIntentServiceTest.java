/*
 * Runs GCMIntentService under Robolectric against the backend that AppDriver.startBackend starts.
 * Each test feeds it GCM RECEIVE and REGISTRATION intents and checks three things: the
 * registration requests that backend.requests() logs, the preferences the service saves, and the
 * notifications it posts. Each test builds one ServiceController and hands it later intents
 * through withIntent, so the same service handles them in the order sent. Results appear only
 * after background work, so every check waits on AppDriver.settle with a condition. The message,
 * shown and registrations helpers build the payloads and read these results.
 */
package com.brivatia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

/**
 * The GCM service, started with the intents that the GCM library's receiver hands it: registration with the KYC
 * server, and a notification per message type.
 */
@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {

    /**
     * Matched by exact string equality in registrations(), so it must equal the log entry for a
     * registration POST character for character, status included.
     */
    private static final String REGISTER = "POST //geo.example/dfdm/api/user/reg 200";

    private StandInBackend backend;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        // Each test gets its own backend and stops it afterwards, so registrations() counts only
        // that test's requests.
        backend = AppDriver.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * The JSON is built by concatenation with no escaping, so arguments must not hold quotes or
     * backslashes; message(1, "A", "B", "") puts {"type":1,"title":"A","content":"B","url":""}
     * under the extra "key".
     */
    private static Intent message(int type, String title, String content, String url) {
        return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("key", "{\"type\":" + type
                + ",\"title\":\"" + title + "\",\"content\":\"" + content + "\",\"url\":\"" + url + "\"}");
    }

    private List<Notification> shown() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Returns the first notification with this title, or null when none matches. A notification
     * with no title yields "null" through String.valueOf instead of throwing. Tests use the null
     * result both to assert absence and as a settle condition.
     */
    private Notification shown(String title) {
        for (Notification notification : shown()) {
            if (title.equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                return notification;
            }
        }
        return null;
    }

    /**
     * Returned as text so it compares directly with "1" or "2" in assertEquals.
     */
    private String registrations() {
        return String.valueOf(backend.requests().stream().filter(REGISTER::equals).count());
    }

    @Test
    public void registrationTurnsOnCouponPushes() {
        // one service, so its intents are handled in turn: a coupon before the registration shows nothing
        ServiceController<GCMIntentService> service = Robolectric.buildService(GCMIntentService.class,
                message(1, "Coupon before", "$5 off", "")).create();
        // Handles the coupon given at build time; each later intent gets the next startId.
        service.startCommand(0, 1);
        service.withIntent(new Intent("com.google.android.c2dm.intent.REGISTRATION")
                .putExtra("registration_id", "gcm-reg-7")).startCommand(0, 2);
        // the server's settings are applied last (its geofence expiry, 3600 s, kept in ms)
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The default 0 keeps settle waiting until the write lands; 3600 s × 1000 = 3_600_000 ms.
        assertTrue(AppDriver.settle(() -> prefs.getLong("geofenceExpiryTime", 0) == 3_600_000L));
        assertFalse(prefs.getString("kycToken", "").isEmpty());
        assertEquals("1", registrations());
        // Checked after registration finished: a coupon that arrived earlier is not shown later
        // either.
        assertEquals(null, shown("Coupon before"));

        service.withIntent(message(1, "Coupon after", "$10 off", "")).startCommand(0, 3);
        assertTrue(AppDriver.settle(() -> shown("Coupon after") != null));
        // The message carried an empty url, so the promos address that the notification opens
        // comes from the service, not from the payload.
        Intent opens = shadowOf(shown("Coupon after").contentIntent).getSavedIntent();
        assertEquals("http://m.shop.example/index-g.html#/promos/ecoupons", opens.getStringExtra("URL"));

        // type 7: a silent message that registers again
        service.withIntent(message(7, "", "", "")).startCommand(0, 4);
        // The silent type 7 message leads to a second registration POST, so the count goes from 1
        // to 2.
        assertTrue(AppDriver.settle(() -> "2".equals(registrations())));
    }

    @Test
    public void eachMessageTypeGivesItsNotification() {
        // one service, so its messages are handled in turn: the first one is not a message and shows nothing
        ServiceController<GCMIntentService> service = Robolectric.buildService(GCMIntentService.class,
                new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("key", "not a message")).create();
        service.startCommand(0, 1);
        for (int type : new int[] {0, 2, 3, 4, 5, 9}) {
            service.withIntent(message(type, "Type " + type, "Message " + type, "brivatia://deals/" + type))
                    .startCommand(0, type + 2);
            assertTrue(AppDriver.settle(() -> shown("Type " + type) != null));
            Intent opens = shadowOf(shown("Type " + type).contentIntent).getSavedIntent();
            // Every one of these types opens MenuDrawerActivity and passes the message's url
            // through unchanged as the URL extra.
            assertEquals(MenuDrawerActivity.class.getName(), opens.getComponent().getClassName());
            assertEquals("brivatia://deals/" + type, opens.getStringExtra("URL"));
        }
        service.withIntent(message(6, "ignored", "Your order is at the curb", "")).startCommand(0, 20);
        // Type 6 ignores the sent title and posts under the fixed title "Hello Customer".
        assertTrue(AppDriver.settle(() -> shown("Hello Customer") != null));
        Notification curbside = shown("Hello Customer");
        // The content comes back with a leading space added.
        assertEquals(" Your order is at the curb", curbside.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("ivp", shadowOf(curbside.contentIntent).getSavedIntent().getStringExtra("onNotificationClick"));
        // Seven = the six loop types plus the curbside one; the unparseable first message posted
        // nothing.
        assertEquals(7, shown().size());
    }
}
