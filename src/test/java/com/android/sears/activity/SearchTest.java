package com.android.sears.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.sears.AppDriver;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.SearchResultFragment;
import com.android.sears.scanmodule.BarcodeScanActivity;
import com.android.sears.webinterface.MainWebInterface;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The legacy search screen that the web app opens: suggestions, history, scan look-up. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private StandInBackend backend;
    private MenuDrawerActivity home;
    /**
     * The request openSearch saw; returnToShell answers it, so it belongs to the most recent
     * openSearch.
     */
    private ShadowActivity.IntentForResult started;

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
        home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The web app's search box asks the shell, through the bridge, for the native search screen. */
    private Search openSearch() {
        ((MainWebInterface) shadowOf((WebView) home.findViewById(R.id.sWebview)).getJavascriptInterface("AndroidHybrid"))
                .startNewSearch();
        // Lets the main looper run what the bridge call posted, so the activity start has been
        // issued before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Search.class.getName(), started.intent.getComponent().getClassName());
        // The shell asked for Search with request code 1; returnToShell reuses this intent when
        // replying.
        assertEquals(1, started.requestCode);
        return Robolectric.buildActivity(Search.class, started.intent).setup().get();
    }

    /** Hands the search screen's result back to the shell, as Android does when it finishes. */
    private void returnToShell(Search search) {
        // Only a screen that has called finish() has a result to hand back.
        assertTrue(search.isFinishing());
        // Delivers the code and intent Search set, through Robolectric, to the shell's result
        // handling for that request.
        shadowOf(home).receiveResult(started.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    /**
     * Returns the first row whose item equals the text, or -1 when none does; item.equals copes
     * with null rows.
     */
    private static int indexOf(ListAdapter adapter, String item) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (item.equals(adapter.getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void typingSuggestsTermsFromTheCatalogueAndAChosenOneShowsItsResults() {
        Search search = openSearch();
        ((EditText) search.findViewById(R.id.searchProduct)).setText("iron");
        ListView suggestions = search.findViewById(R.id.suggestions);
        // Suggestions arrive after typing, so this waits for an adapter that holds "ironhand" and
        // not merely for any adapter.
        assertTrue(AppDriver.settle(() -> suggestions.getAdapter() != null
                && indexOf(suggestions.getAdapter(), "ironhand") >= 0));
        // The request log entry has the form method, path with query, status, so this matches the
        // exact autofill call.
        assertTrue(backend.requests().contains("GET /autofill?site=brivatia&q=iron 200"));

        int row = indexOf(suggestions.getAdapter(), "ironhand");
        // Taps the suggestion as a list click, with the row's view, its position and its id all
        // set to the row index.
        suggestions.performItemClick(suggestions.getAdapter().getView(row, null, suggestions), row, row);
        // Result code 2 tells the shell that a suggestion was chosen.
        assertEquals(2, shadowOf(search).getResultCode());
        returnToShell(search);
        // The shell searches for the chosen term and lists what the catalogue has for it.
        assertTrue(AppDriver.settle(() -> home.getSupportFragmentManager().findFragmentById(R.id.container_fragment)
                instanceof SearchResultFragment && AppDriver.shownText(home).contains("ironhand\nIronhand\n10 results")));
        // The search request must carry the chosen term as its own query parameter and have been
        // answered with 200.
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /sal/v1/products/search?")
                && r.contains("&q=ironhand&") && r.endsWith(" 200")));
    }

    @Test
    public void anEmptyQueryIsRefusedAndEarlierSearchesShowAsHistoryUntilDeleted() {
        Search search = openSearch();
        EditText box = search.findViewById(R.id.searchProduct);
        // Pressing search with an empty box must show a toast and keep the screen open.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Please enter valid items to search", ShadowToast.getTextOfLatestToast());
        assertTrue(!search.isFinishing());

        box.setText("washer");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A typed search ends the screen with the term in the "SearchString" extra.
        assertEquals("washer", shadowOf(search).getResultIntent().getStringExtra("SearchString"));
        returnToShell(search);

        // The screen is opened again, so the history list shows the term searched above.
        search = openSearch();
        ListView history = search.findViewById(R.id.searchHistory);
        assertTrue(indexOf(history.getAdapter(), "washer") >= 0);
        ListView delete = search.findViewById(R.id.DeleteHistory);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // Tapping the delete list's first row clears the history, and the delete list hides once
        // nothing is left.
        delete.performItemClick(delete.getAdapter().getView(0, null, delete), 0, 0);
        assertEquals(0, history.getAdapter().getCount());
        assertEquals(View.GONE, delete.getVisibility());
    }

    @Test
    public void aScannedBarcodeOpensItsProductAndAnUnknownOneIsReported() {
        // The camera permission is granted before the screen opens, so the scan tap starts the
        // scanner instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Search search = openSearch();
        ListView scan = search.findViewById(R.id.scanBtn);
        scan.performItemClick(scan.getAdapter().getView(0, null, scan), 0, 0);
        ShadowActivity.IntentForResult scanner = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(BarcodeScanActivity.class.getName(), scanner.intent.getComponent().getClassName());

        // The scanner hands back what the camera read.
        shadowOf(search).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("barcode", "000000000000"));
        assertTrue(AppDriver.settle(() -> ShadowDialog.getLatestDialog() != null && AppDriver.shownText(
                ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Barcode not recognized")));

        // The second scan goes to the same screen, which is still open after the unknown code.
        shadowOf(search).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("barcode", "00933333000"));
        assertTrue(AppDriver.settle(search::isFinishing));
        assertEquals(6, shadowOf(search).getResultCode());
        assertEquals("http://www.brivatia.example:8089/20v-cordless-drill-kit/p-00933333000",
                shadowOf(search).getResultIntent().getStringExtra("scanurl"));
        returnToShell(search);
        // The shell opens that product's page with the product's details.
        assertTrue(AppDriver.settle(() -> home.getSupportFragmentManager().findFragmentById(R.id.container_fragment)
                instanceof ProductDetailFragment));
        // Besides showing the fragment, the shell must have fetched the scanned product's details
        // from the v3 endpoint, answered with 200.
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /sal/v3/products/details/00933333000?")
                && r.endsWith(" 200")));
    }
}
