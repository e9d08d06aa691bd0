package com.android.sears.corenative.member_messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.webinterface.MainWebInterface;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Member messaging on home: the L1 banner shows the member's message from the member-messaging service. */
@RunWith(RobolectricTestRunner.class)
public class MemberMessagingHelperTest {

    private StandInBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
        assertEquals(200, AppDriver.admin("/admin/config", "{\"appFlags\": {\"flags\": {\"appMessaging\": \"true\"}}}"));
    }

    @After
    public void stopBackend() {
        AppDriver.signOut();
        backend.stop();
    }

    @Test
    public void memberSeesTheirMessageInTheBanner() {
        MenuDrawerActivity home = home("pat@example.com", "Secret123");
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Pat, you have $12.50 in points to spend")));
        assertTrue(backend.requests().stream().anyMatch(r ->
                r.startsWith("GET //prod.api.example/tellurideAS/membermessaging?") && r.contains("uid=50012345")));
    }

    @Test
    public void memberWithoutMessagesSeesNone() {
        MenuDrawerActivity home = home("jo@example.com", "Secret456");
        assertTrue(AppDriver.settle(() -> backend.requests().stream().anyMatch(r ->
                r.startsWith("GET //prod.api.example/tellurideAS/membermessaging?") && r.contains("uid=50077001"))));
        AppDriver.settle(() -> false);
        assertFalse(home.findViewById(R.id.app_l1message_title).isShown());
    }

    /** Home, where the site's page hands the shell its session id (psId) through the bridge, then the sign-in. */
    private static MenuDrawerActivity home(String email, String password) {
        MenuDrawerActivity home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        AppDriver.settle(() -> AppDriver.shownText(home).contains("Pricing & availability"));
        MainWebInterface page = (MainWebInterface) shadowOf((WebView) home.findViewById(R.id.sWebview))
                .getJavascriptInterface("AndroidHybrid");
        page.setPreferenceValue("psId", "ps-" + email.hashCode());
        AppDriver.signIn(home, email, password);
        return home;
    }
}
