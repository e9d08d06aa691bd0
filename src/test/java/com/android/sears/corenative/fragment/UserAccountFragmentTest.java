/*
 * Checks the account menu that the drawer header opens, against a fresh local backend for each
 * test. A signed-in member opens the menu, which lists nine items, and taps items in turn.
 * openMenu reopens the menu before each tap, and current reads the fragment in the main container.
 * A guest's tap on the header starts LoginActivity instead. Signing out in teardown keeps a
 * member's session from carrying into the next test.
 */
package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.personal_information.PersonalInformationHomeFragment;
import com.android.sears.login.view.LoginActivity;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drawer header opens the member's account menu; each item leads where the menu sends it. */
@RunWith(RobolectricTestRunner.class)
public class UserAccountFragmentTest {

    private StandInBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
    }

    @After
    public void stopBackend() {
        // Signing out comes before the backend stops, whatever the test's outcome.
        AppDriver.signOut();
        backend.stop();
    }

    @Test
    public void memberOpensTheAccountMenuItems() {
        MenuDrawerActivity home = AppDriver.signedInHome("pat@example.com", "Secret123");
        openMenu(home);
        RecyclerView list = home.findViewById(R.id.account_list);
        // The adapter holds nine items, more than the four whose order is checked next.
        assertEquals(9, list.getAdapter().getItemCount());
        assertTrue(AppDriver.shownText(home).contains("Personal Information\nRedeem Points\nMember Rewards\nMy Lists"));

        AppDriver.card(home, "Member Rewards").performClick();
        // Member Rewards replaces the menu in the container, so the menu is reopened before each
        // further item.
        assertTrue(AppDriver.settle(() -> current(home) instanceof MemberRewardsFragment));

        openMenu(home);
        AppDriver.card(home, "Preferred Stores").performClick();
        // Preferred Stores pushes a page URL onto NavigationHelper.backStack instead of showing a
        // fragment; peek reads the newest entry.
        assertEquals("http://www.brivatia.example:8089/profile/preferredStore", NavigationHelper.backStack.peek().getUrl());

        openMenu(home);
        AppDriver.card(home, "Personal Information").performClick();
        assertTrue(AppDriver.settle(() -> current(home) instanceof PersonalInformationHomeFragment));
    }

    @Test
    public void guestIsAskedToSignIn() {
        MenuDrawerActivity home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        // For a guest, the same header tap that opens the menu for a member starts the sign-in
        // screen.
        home.findViewById(R.id.profile_header_info_layout).performClick();
        Intent next = AppDriver.nextStarted(home);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    private static void openMenu(MenuDrawerActivity home) {
        home.findViewById(R.id.profile_header_info_layout).performClick();
        // Both parts must hold: the menu fragment is in the container, and its items are bound so
        // that card can find one by its text.
        assertTrue(AppDriver.settle(() -> current(home) instanceof UserAccountFragment
                && AppDriver.card(home, "Personal Information") != null));
    }

    private static androidx.fragment.app.Fragment current(MenuDrawerActivity home) {
        // This is the fragment that sits in the main container at the moment of the call.
        return home.getSupportFragmentManager().findFragmentById(R.id.container_fragment);
    }
}
