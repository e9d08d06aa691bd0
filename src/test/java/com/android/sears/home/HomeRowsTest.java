package com.android.sears.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home row that depends on the member: the "your lists" preview, from the signed-in member's lists. */
@RunWith(RobolectricTestRunner.class)
public class HomeRowsTest {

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
    public void memberSeesTheirListsAndAGuestDoesNot() {
        MenuDrawerActivity guest = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(guest).contains("Sponsored products")));
        assertFalse(AppDriver.shownText(guest).contains("Recent lists"));

        MenuDrawerActivity home = AppDriver.signedInHome("pat@example.com", "Secret123");
        // (the app makes the member's save-for-later list on sign-in; the row shows the first two lists)
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains(
                "Recent lists\nview all\nSave for Later\nThis list is empty\nGarage Makeover\nsee list")));
        assertTrue(backend.requests().contains("GET /sal/v1/universallist/lists 200"));
    }
}
