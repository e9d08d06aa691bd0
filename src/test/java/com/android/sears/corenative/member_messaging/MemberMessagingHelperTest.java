package com.android.sears.corenative.member_messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.fragment.L3MemberMessagingDialogFragment;
import com.android.sears.corenative.fragment.pdp.L4CitiPoint;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.webinterface.MainWebInterface;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;

/**
 * Member messaging, from the member's messages of the stand-in: on home the L1 banner, then the L4 countdown banner
 * with its details (L3) and legal copy; the alerts list (L2) and its offers (L3); the rewards screen's store notice
 * and free cash offers (L3); the gift-points screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberMessagingHelperTest {

    private StandInBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
        // Messaging sits behind an app flag, so the config is set before any activity starts; any
        // answer other than 200 fails setup.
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
        // The messaging request carries the member's uid as a query parameter.
        assertTrue(backend.requests().stream().anyMatch(r ->
                r.startsWith("GET //prod.api.example/tellurideAS/membermessaging?") && r.contains("uid=50012345")));
        // Then the L4 banner, counting down to the end that the stand-in set five hours ahead; its details and legal copy.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Double points on tools end tonight")));
        String countdown = ((TextView) home.findViewById(R.id.app_message_countdown)).getText().toString();
        // The end is five hours out, so the remaining time reads like 04:59:58 a moment later, or
        // 05:00:00 if read at once; the countdown text is passed as the failure message.
        assertTrue(countdown, countdown.matches("0[45]:\\d\\d:\\d\\d"));
        assertTrue(AppDriver.tap(home, "see details"));
        View details = dialog(home, L3MemberMessagingDialogFragment.class);
        // The "X" line is the dialog's close control, read as text along with the rest.
        assertTrue(AppDriver.shownText(details).startsWith("Save Today\nX\nDouble points on tools end tonight\n"
                + "Earn 2x points on every tool you buy today.\n0"));
        assertTrue(AppDriver.tap(details, "Exclusions apply"));
        // Exclusions opens the legal copy in a dialog of its own.
        assertTrue(AppDriver.shownText(dialog(home, LegalCopyDialogFragment.class)).contains(
                "Double points on tools bought before the countdown ends. Gift cards excluded."));
        // The L1 banner's "Shop now" opens its link in the shell's web view.
        home.findViewById(R.id.app_l1message_actionlink2).performClick();
        // The shell records each URL it loads on NavigationHelper's back stack; the top entry is
        // the link just opened.
        assertEquals("http://www.brivatia.example:8089/tag?q=points", NavigationHelper.backStack.peek().getUrl());
    }

    @Test
    public void alertsListTheMessagesAndOpenTheOffers() {
        MenuDrawerActivity home = home("pat@example.com", "Secret123");
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Pat, you have $12.50 in points to spend")));
        AppDriver.drawer(home, "Your Alerts");
        View alerts = dialog(home, L2MemberMessagingDialogFragment.class);
        // Each row shows a title followed by its action label, in the order checked here.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(alerts).contains("Your FREECASH in points offers\nSee details\n"
                + "Free pickup at every store\nHow it works")));
        assertTrue(AppDriver.tap(alerts, "Your FREECASH in points offers"));
        // Each of the member's surprise offers with its points in dollars.
        View offers = dialog(home, L3MemberMessagingDialogFragment.class);
        // The trailing 5 is matched with a line break on each side, so a line reading 50 or 5,000
        // does not match.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(offers).contains(
                "Spend $50 on Tools, get 5,000 points\nEarn 5,000 points, worth $5.00.\n5\n")));
    }

    @Test
    public void rewardsOpenTheStoreNoticeAndTheOffers() {
        MenuDrawerActivity home = home("pat@example.com", "Secret123");
        // The home's welcome row keeps the member's free cash, which the rewards screen reads back.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("FREECASH in points offers worth $25")));
        home.findViewById(R.id.reward_membership).performClick();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Earn points storewide")));
        assertTrue(AppDriver.tap(home, "See how"));
        View notice = dialog(home, L3MemberMessagingDialogFragment.class);
        // startsWith fixes the dialog's order: header, close control, title, body, then action.
        assertTrue(AppDriver.shownText(notice).startsWith("Did You Know?\nX\nEarn points storewide\n"
                + "Members earn 1% back in points on everything they buy.\nShop now\n"));
        // Closing the notice brings the rewards screen back into view for the next text check.
        notice.findViewById(R.id.modal_close).performClick();
        // The free cash: the member's surprise offers, $5 and $20.
        assertTrue(AppDriver.shownText(home).contains("Free Cash\nYou have 2 FREECASH in points offers worth $25\n"));
        // The two offers, $5 and $20, add up to the $25 shown above.
        home.findViewById(R.id.free_cash_see_details).performClick();
        String offers = AppDriver.shownText(dialog(home, L3MemberMessagingDialogFragment.class));
        // 20,000 points show as $20.00 and as 20 on a line of its own.
        assertTrue(offers, offers.contains("Buy any washer, get 20,000 points\nEarn 20,000 points, worth $20.00.\n20\n"));
    }

    @Test
    public void memberGiftsAShareOfTheirPointsOnce() {
        MenuDrawerActivity home = home("lou@example.com", "Secret789");
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Hometown Heroes")));
        assertTrue(AppDriver.tap(home, "Give today"));
        View gift = dialog(home, L4CitiPoint.class);
        // 10% giving 800 points and 25% giving 2,000 both follow from a balance of 8,000 points.
        assertTrue(AppDriver.shownText(gift).contains("How much would you like to gift?\n10%: 800 points\n25%: 2,000 points\n"));
        // No share picked: the gift button is off.
        assertFalse(gift.findViewById(R.id.gift_button).isEnabled());
        ((View) AppDriver.withText(gift, "25%").getParent()).findViewById(R.id.checkbox).performClick();
        // The checkbox sits in the same row as its label, so it is found through the label's
        // parent.
        assertTrue(AppDriver.tap(gift, "Gift my points"));
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(gift).contains("Thank you! You gifted 2,000 points ($2.00).")));
        // percent carries the picked share, 25, not the number of points.
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET //prod.api.example/tellurideAS/donate?uid=50077002&percent=25")));

        // A second gift is refused.
        gift.findViewById(R.id.modal_close).performClick();
        assertTrue(AppDriver.tap(home, "Give today"));
        View again = dialog(home, L4CitiPoint.class);
        ((View) AppDriver.withText(again, "10%").getParent()).findViewById(R.id.checkbox).performClick();
        assertTrue(AppDriver.tap(again, "Gift my points"));
        // The refusal shows in the reopened dialog itself.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(again).contains("You have already gifted points to this cause.")));
    }

    /** The screen turns while the gift is on its way: the app comes back with the gift form when the answer arrives. */
    @Test
    public void screenTurnsWhileTheGiftIsSent() throws Exception {
        // Built here instead of through home() so the controller that recreate needs is kept.
        ActivityController<MenuDrawerActivity> screen = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup();
        MenuDrawerActivity home = screen.get();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Pricing & availability") && !AppDriver.loading()));
        MainWebInterface page = (MainWebInterface) shadowOf((WebView) home.findViewById(R.id.sWebview))
                .getJavascriptInterface("AndroidHybrid");
        // Same psId derivation as home(), so this member's session id matches the one the other
        // tests use.
        page.setPreferenceValue("psId", "ps-" + "lou@example.com".hashCode());
        AppDriver.signIn(home, "lou@example.com", "Secret789");
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Hometown Heroes")));
        assertTrue(AppDriver.tap(home, "Give today"));
        View gift = dialog(home, L4CitiPoint.class);
        ((View) AppDriver.withText(gift, "25%").getParent()).findViewById(R.id.checkbox).performClick();
        // A slow network: the gift's request waits in the app's task queue until the screen has turned.
        CountDownLatch network = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs one task at a time, so this blocking task holds back every task
        // queued after it, the gift's request included.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                network.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        MenuDrawerActivity turned;
        try {
            assertTrue(AppDriver.tap(gift, "Gift my points"));
            // recreate destroys the activity and builds a new one from its saved state, as a
            // rotation does.
            turned = screen.recreate().get();
        } finally {
            // Released in finally so the serial executor is never left blocked, even if the tap or
            // the recreate fails.
            network.countDown();
        }
        // Waits until the held request has gone out and loading has ended before it looks at the
        // new activity.
        assertTrue(AppDriver.settle(() -> backend.requests().stream()
                .anyMatch(r -> r.startsWith("GET //prod.api.example/tellurideAS/donate?uid=50077002&percent=25")) && !AppDriver.loading()));
        // The gift form is looked up in the recreated activity's fragment manager.
        assertTrue(AppDriver.shownText(dialog(turned, L4CitiPoint.class)).contains("How much would you like to gift?"));
    }

    @Test
    public void memberWithoutMessagesSeesNone() {
        MenuDrawerActivity home = home("jo@example.com", "Secret456");
        assertTrue(AppDriver.settle(() -> backend.requests().stream().anyMatch(r ->
                r.startsWith("GET //prod.api.example/tellurideAS/membermessaging?") && r.contains("uid=50077001"))));
        // The condition is never true, so the result is ignored; the call only gives pending
        // responses time to arrive before the banner is checked.
        AppDriver.settle(() -> false);
        assertFalse(home.findViewById(R.id.app_l1message_title).isShown());
        AppDriver.drawer(home, "Your Alerts");
        View alerts = dialog(home, L2MemberMessagingDialogFragment.class);
        // Only the header and its close control are shown, with no alert rows.
        assertEquals("Your Alerts\nX\n", AppDriver.shownText(alerts));
        assertTrue(alerts.findViewById(R.id.no_alerts_view).isShown());
    }

    /**
     * Home, where the site's page hands the shell its session id (psId) through the bridge, then the sign-in, once
     * the home has shown and its start (the guest session) is done, as a user can tap on only then.
     */
    private static MenuDrawerActivity home(String email, String password) {
        MenuDrawerActivity home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Pricing & availability") && !AppDriver.loading()));
        // The bridge object is the one the page reaches as AndroidHybrid; calling it from the test
        // does what the page's script would do.
        MainWebInterface page = (MainWebInterface) shadowOf((WebView) home.findViewById(R.id.sWebview))
                .getJavascriptInterface("AndroidHybrid");
        // String.hashCode is fixed for a given string, so each email yields the same psId on every
        // run, and different emails yield different ones unless their hashes collide.
        page.setPreferenceValue("psId", "ps-" + email.hashCode());
        AppDriver.signIn(home, email, password);
        return home;
    }

    /** The shown dialog of that class, once it is laid out. */
    private static View dialog(MenuDrawerActivity home, Class<? extends DialogFragment> type) {
        // A one-element array, since the lambda cannot assign to a local variable.
        DialogFragment[] shown = new DialogFragment[1];
        AppDriver.settle(() -> {
            // Each pass rescans the whole manager, and the last shown dialog of that type wins.
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null
                        && ((DialogFragment) fragment).getDialog().isShowing()) {
                    shown[0] = (DialogFragment) fragment;
                }
            }
            return shown[0] != null;
        });
        // settle's result is not used; if shown[0] is still null after it, no such dialog
        // appeared, and the error names the class.
        if (shown[0] == null) {
            throw new AssertionError("no " + type.getSimpleName() + " shown");
        }
        // Returns the dialog window's view, where the dialog's texts and buttons live.
        return shown[0].getDialog().getWindow().getDecorView();
    }
}
