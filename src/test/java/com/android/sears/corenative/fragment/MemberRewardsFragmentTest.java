package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Drawer "Rewards": the member's rewards number, PIN, points, MAX and associate discount from the rewards services, and its links. */
@RunWith(RobolectricTestRunner.class)
public class MemberRewardsFragmentTest {

    private StandInBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
    }

    @After
    public void stopBackend() {
        AppDriver.signOut();
        backend.stop();
    }

    @Test
    public void memberSeesNumberPinPointsMaxAndTheLinks() {
        MenuDrawerActivity home = open("pat@example.com", "Secret123");
        View screen = home.findViewById(R.id.member_rewards_layout);
        TextView associate = screen.findViewById(R.id.info_edit_email);
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("MAX: Annual Member")
                && "10045678901".equals(associate.getText().toString())));
        String shown = AppDriver.shownText(home);
        assertTrue(shown.contains("Pat Lee\nMember ID: 7081234567890123\nPIN: 4321\nMember Since: Mar 01, 2015\nMAX: Annual Member\n"
                + "Your MAX membership ends on May 31, 2030. You saved $42.50 shipping so far."));
        // 12,500 points are $12.50; the 1,500 that expire are $1.50.
        assertTrue(shown.contains("You have\n12\n50\navailable\nHurry! $1.50 will expire on"));
        // A VIP member is not told the way to VIP status.
        assertFalse(shown.contains("away from VIP status"));

        // An associate discount number that was never issued is refused by the service.
        associate.setText("10099999999");
        screen.findViewById(R.id.feeback_submit_btn).performClick();
        TextView refused = screen.findViewById(R.id.invalid_number);
        assertTrue(AppDriver.settle(() -> refused.isShown()
                && "Please enter a valid associate discount number.".equals(refused.getText().toString())));

        // The help's FAQ link opens the browser; the offer details and points history are web routes.
        assertTrue(AppDriver.tap(screen, "get help"));
        TextView faq = (TextView) AppDriver.withText(screen, "www.faq.example");
        ((Spanned) faq.getText()).getSpans(0, faq.length(), ClickableSpan.class)[0].onClick(faq);
        Intent browser = AppDriver.nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.faq.example", browser.getDataString());
        screen.findViewById(R.id.offer_details_link).performClick();
        assertEquals("http://www.brivatia.example:8089/profile/sywr_link", NavigationHelper.backStack.peek().getUrl());
        screen.findViewById(R.id.member_benefits).performClick();
        assertEquals("http://www.brivatia.example:8089/profile/points_history", NavigationHelper.backStack.peek().getUrl());

        // "Shop eligible items" searches the free-shipping items up to the balance ($12.50: the $0-25 range).
        screen.findViewById(R.id.redeem_button).performClick();
        assertTrue(AppDriver.settle(() -> backend.requests().stream().anyMatch(r -> r.startsWith("GET /sal/v1/products/search?")
                && r.contains("tagLabel=Free%20Shipping") && r.contains("Price%7C0$-25"))));
    }

    @Test
    public void memberWithoutTierSeesTheSpendToVip() {
        MenuDrawerActivity home = open("lou@example.com", "Secret789");
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("You are $320.50 away from VIP status")));
    }

    @Test
    public void newMemberAsksForAnotherVerificationEmail() {
        MenuDrawerActivity home = open("ana@example.com", "Secret789");
        // A member who joined lately and has not verified the email is offered a new link; there is no MAX membership.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Email me a new link")
                && AppDriver.shownText(home).contains("MAX: Not a SYW MAX Member")));
        assertTrue(AppDriver.tap(home, "Email me a new link"));
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("We sent a verification email. Check your inbox.")));
        assertTrue(backend.requests().contains("POST /sal/v1/sywr/verify/email?store=Brivatia 200"));
    }

    @Test
    public void memberWithoutRewardsAccountSeesThePointsError() {
        MenuDrawerActivity home = AppDriver.signedInHome("jo@example.com", "Secret456");
        home.findViewById(R.id.reward_membership).performClick();
        // No rewards number in the profile ("-1") and no balance: the screen invites to earn points.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Member ID: -1")));
        assertTrue(AppDriver.shownText(home).contains("Start earning points"));
        assertFalse(AppDriver.shownText(home).contains("available"));
    }

    private static MenuDrawerActivity open(String email, String password) {
        MenuDrawerActivity home = AppDriver.signedInHome(email, password);
        home.findViewById(R.id.reward_membership).performClick();
        assertTrue(AppDriver.settle(() -> home.findViewById(R.id.member_rewards_layout) != null
                && AppDriver.shownText(home).contains("Member ID: ")));
        return home;
    }
}
