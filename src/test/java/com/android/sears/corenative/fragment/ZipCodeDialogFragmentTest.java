package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.android.sears.AppDriver;
import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The zip code dialog from the home screen's header and from the drawer's current zip code. */
@RunWith(RobolectricTestRunner.class)
public class ZipCodeDialogFragmentTest {

    private StandInBackend backend;
    private MenuDrawerActivity home;

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
        BaseActivity.setCurrentFragmentTabId(null);
    }

    @After
    public void stopBackend() {
        backend.stop();
        // The search results' tab and the dialog's origin are app statics; later tests start from none.
        BaseActivity.setCurrentFragmentTabId(null);
        AndroidConstants.isFromSearch = false;
    }

    private ZipCodeDialogFragment dialog() {
        ZipCodeDialogFragment dialog = null;
        for (androidx.fragment.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ZipCodeDialogFragment) {
                dialog = (ZipCodeDialogFragment) fragment;
            }
        }
        return dialog;
    }

    /** Types the zip code into the open dialog and taps its button. */
    private void enter(String zipCode) {
        View view = dialog().getView();
        ((TextView) view.findViewById(R.id.autoCompleteTextView)).setText(zipCode);
        view.findViewById(R.id.btn_change).performClick();
    }

    @Test
    public void aNewZipCodeFromTheHomeHeaderReloadsHomeAndAnUnknownOneIsRefused() {
        home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Pricing & availability for 60523")));
        assertTrue(AppDriver.tap(home, "Pricing & availability for"));
        assertTrue(AppDriver.settle(() -> dialog() != null && dialog().getView() != null));

        // An unknown and a malformed zip code get the service's message.
        enter("99999");
        assertTrue(AppDriver.settle(() -> "We could not find ZIP Code 99999.".equals(ShadowToast.getTextOfLatestToast())));
        enter("606");
        assertTrue(AppDriver.settle(() -> "Please enter a valid 5-digit ZIP Code.".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("60523", Util.getZipCode(home));

        enter("60601");
        // The dialog closes, the header and the home screen's zip code change.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Pricing & availability for 60601")
                && "60601".equals(((TextView) home.findViewById(R.id.current_store_text)).getText().toString())));
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /sal/v1/store/stores?zipCode=60601&")));
    }

    @Test
    public void aZipCodeFromTheDrawerPicksTheNearestStore() {
        home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Pricing & availability for 60523")));
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        home.findViewById(R.id.current_store_text).performClick();
        assertTrue(AppDriver.settle(() -> dialog() != null && dialog().getView() != null));

        enter("10001");
        assertTrue(AppDriver.settle(() -> "10001".equals(((TextView) home.findViewById(R.id.current_store_text)).getText().toString())));
        // The stand-in lists the stores nearest first; with none picked by the user, the nearest becomes the store.
        assertEquals("2140", Util.getSelectedStore(home).getStoreNumber());
    }

    /**
     * Search results' "Nearest Store" tab: its "Pricing & availability" line opens the dialog, which lists the stores
     * near the zip code typed (or says there are none); the store picked becomes the user's store.
     */
    @Test
    public void theNearestStoreTabListsTheStoresNearAZipCodeAndThePickedOneBecomesTheStore() {
        home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Pricing & availability for 60523")));
        SearchView search = home.findViewById(R.id.searchView);
        search.findViewById(R.id.search_button).performClick();
        search.setQuery("power tools", true);
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Nearest Store")));
        assertTrue(AppDriver.tap(home, "Nearest Store"));
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Pricing & availability for 1023-2 Oakbrook Center")));
        assertTrue(AppDriver.tap(home, "Pricing & availability for 1023"));
        assertTrue(AppDriver.settle(() -> dialog() != null && dialog().getView() != null));

        enter("59001");
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(dialog().getView()).contains("We could not find a store near this ZIP Code.")));

        // Nearest first, within 100 miles; with no store picked by the user yet, the nearest is the selected one.
        enter("60601");
        ListView stores = dialog().getView().findViewById(R.id.list);
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(dialog().getView()).contains("Select a Store")
                && stores.getChildCount() == 2));
        assertEquals("State Street\n-State Street\nSelected Store\n2 N State St\nChicago, Il 60602\n", AppDriver.shownText(stores.getChildAt(0)));
        assertEquals("Oakbrook Center\n-Oakbrook Center\n17.4 mi\n2 Oakbrook Center\nOak Brook, Il 60523\n", AppDriver.shownText(stores.getChildAt(1)));

        // The store picked is the user's: the results' store and the header's zip code change.
        stores.performItemClick(stores.getChildAt(0), 0, stores.getItemIdAtPosition(0));
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Pricing & availability for 1077-2 N State St")
                && "60602".equals(((TextView) home.findViewById(R.id.current_store_text)).getText().toString())));
        assertEquals("1077", Util.getSelectedStore(home).getStoreNumber());
        assertTrue(Util.isStoreSelectedByUser(home));
    }
}
