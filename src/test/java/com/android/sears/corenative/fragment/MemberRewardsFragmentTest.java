package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

/** Drawer "Rewards": the member's rewards number, PIN and points balance from the rewards services, and its links. */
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
    public void memberSeesNumberPinAndPoints() {
        MenuDrawerActivity home = AppDriver.signedInHome("pat@example.com", "Secret123");
        home.findViewById(R.id.reward_membership).performClick();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Member ID: 7081234567890123")));
        String shown = AppDriver.shownText(home);
        assertTrue(shown.contains("Pat Lee\nMember ID: 7081234567890123\nPIN: 4321"));
        // 12,500 points are $12.50; the 1,500 that expire are $1.50.
        assertTrue(shown.contains("You have\n12\n50\navailable\nHurry! $1.50 will expire on"));

        home.findViewById(R.id.member_benefits).performClick();
        assertEquals("http://127.0.0.1:8089/profile/points_history", NavigationHelper.backStack.peek().getUrl());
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
}
