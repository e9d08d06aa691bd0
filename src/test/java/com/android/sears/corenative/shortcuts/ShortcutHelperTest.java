package com.android.sears.corenative.shortcuts;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.sears.AppDriver;
import com.android.sears.WebLoads;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.fragment.pdp.wishlists.ManageListsFragment;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** S5: the launcher's app shortcuts start the shell with their action, which opens their screen. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutHelperTest {

    private StandInBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static MenuDrawerActivity shortcut(String action) {
        return Robolectric.buildActivity(MenuDrawerActivity.class, new Intent(action)).setup().get();
    }

    @Test
    public void theListsAndOrderHistoryShortcutsOpenTheirScreens() {
        MenuDrawerActivity lists = shortcut("com.brivatia.android.LIST");
        assertTrue(AppDriver.settle(() -> lists.getSupportFragmentManager()
                .findFragmentById(R.id.container_fragment) instanceof ManageListsFragment));

        MenuDrawerActivity orders = shortcut("com.brivatia.android.ORDER_HISTORY");
        assertTrue(AppDriver.settle(() -> "https://www.brivatia.example:8089/ordercenter?appvi=".equals(
                WebLoads.lastPage(orders.findViewById(R.id.sWebview)))));
    }
}
