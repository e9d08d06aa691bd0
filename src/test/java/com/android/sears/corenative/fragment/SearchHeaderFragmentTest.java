/*
 * Drives the header's SearchView in a Robolectric-built MenuDrawerActivity, with a local backend
 * that is started fresh for each test and stopped after it. Each test types or submits a query. It
 * then waits through AppDriver.settle for the suggestion drop-down, the results screen or the
 * backend's request log to show the effect. rows reads the drop-down by walking the suggestions
 * adapter's cursor, and submit pairs a submitted term with the text its results must show.
 */
package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.scanmodule.BarcodeScanActivity;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The search bar in the header: suggestions, search history, barcode scan. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SearchHeaderFragmentTest {

    private StandInBackend backend;
    private MenuDrawerActivity home;
    private SearchView search;

    @Before
    public void startApp() throws Exception {
        // The backend is started before the activity is built and set up, so requests the activity
        // makes while starting reach it.
        backend = AppDriver.startBackend();
        home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        search = home.findViewById(R.id.searchView);
    }

    @After
    public void stopBackend() {
        // Stopping it after each test lets the next test start its own backend with an empty
        // request log.
        backend.stop();
    }

    @Test
    public void typingSuggestsAndSubmittedTermsOpenResultsAndStayInHistory() {
        // The search button expands the view, so its text field and suggestion drop-down come into
        // use.
        search.findViewById(R.id.search_button).performClick();
        // Passing false only fills the field, so suggestions for "gri" load without opening any
        // results.
        search.setQuery("gri", false);
        // settle returns whether the condition came true while it waited, so a drop-down that
        // never fills fails the assert.
        assertTrue(AppDriver.settle(() -> rows(search).contains("gas grill, 3 burners")));
        assertTrue(rows(search).contains("grills"));

        submit("grill", "Charcoal Kettle Grill 22 in.");
        submit("drill", "20V Cordless Drill Kit");
        // After the second search, the first term's product is no longer in the shown text, so the
        // drill results have taken the grill results' place.
        assertFalse(AppDriver.shownText(home).contains("Charcoal Kettle Grill 22 in."));

        // Opening the search bar again shows the earlier terms, newest first, then the clear row.
        search.findViewById(R.id.search_button).performClick();
        search.setQuery("", false);
        List<String> history = rows(search);
        // drill was submitted last, so it comes before grill, and CLEAN_HISTORY always ends the
        // list.
        assertEquals(List.of("drill", "grill", SearchHeaderFragment.CLEAN_HISTORY), history);
        AutoCompleteTextView field = search.findViewById(R.id.search_src_text);
        // The listener is called directly with position and id 2, the clean row; parent and view
        // are null because this handler is not given them.
        field.getOnItemClickListener().onItemClick(null, null, 2, 2);
        // Setting the empty query again refreshes the drop-down, which the cleared history leaves
        // with no rows.
        search.setQuery("", false);
        assertTrue(rows(search).isEmpty());
    }

    @Test
    public void anEmptyTermIsNotSearched() {
        search.findViewById(R.id.search_button).performClick();
        // A blank term is submitted with true, the same call that submit uses for real terms.
        search.setQuery("   ", true);
        // The condition is never true, so settle runs its whole wait and lets any request that
        // would follow go out first.
        AppDriver.settle(() -> false);
        // The search view hands no blank term on: nothing is searched and nothing is stored.
        assertTrue(backend.requests().stream().noneMatch(r -> r.contains("/products/search")));
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN) == null);
        search.setQuery("", false);
        assertTrue(rows(search).isEmpty());
    }

    @Test
    public void aScannedBarcodeOpensItsProductAndAnUnknownOneIsRefused() {
        // With the camera permission granted, the scan button starts the scanner instead of asking
        // for the permission.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.scan_button).performClick();
        // nextStarted gives the intent the activity started, which is later passed back with the
        // scan result.
        Intent scan = AppDriver.nextStarted(home);
        assertEquals(BarcodeScanActivity.class.getName(), scan.getComponent().getClassName());

        // The scanner's answer, as Android hands the result back to the caller.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("barcode", "07120001000"));
        // The look-up names the product's page, which the product screen then loads.
        assertTrue(AppDriver.settle(() -> backend.requests().stream()
                .anyMatch(r -> r.startsWith("GET /sal/v3/products/details/07120001000?"))));
        // The log line ends with the status, so this also checks that the known barcode's look-up
        // answered 200.
        assertTrue(backend.requests().contains("GET /sal/v1/products/scan/07120001000?storeName=Brivatia 200"));

        // The same scan intent is answered again, now with a barcode the look-up does not know.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("barcode", "99999999999"));
        String refused = home.getString(R.string.alert_barcode_message);
        // Only a dialog that is still showing and whose message view holds exactly the app's
        // barcode alert text counts.
        assertTrue(AppDriver.settle(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.isShowing()
                && dialog.findViewById(android.R.id.message) instanceof TextView
                && refused.equals(((TextView) dialog.findViewById(android.R.id.message)).getText().toString()))));
    }

    private void submit(String term, String shown) {
        // true submits the term, as pressing the keyboard's search key would.
        search.setQuery(term, true);
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains(shown)));
    }

    /** The rows of the drop-down under the search bar. */
    private static List<String> rows(SearchView search) {
        // Stays empty when there is no adapter or no cursor yet, for example before any query was
        // typed.
        List<String> rows = new ArrayList<>();
        if (search.getSuggestionsAdapter() != null && search.getSuggestionsAdapter().getCursor() != null) {
            Cursor cursor = search.getSuggestionsAdapter().getCursor();
            // On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop
            // adds nothing; column 1 of each row is read as its text.
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                rows.add(cursor.getString(1));
            }
        }
        return rows;
    }
}
