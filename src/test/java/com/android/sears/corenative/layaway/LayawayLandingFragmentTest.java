package com.android.sears.corenative.layaway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.fragment.NativeDialogFragment;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.scanmodule.BarcodeScanActivity;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Drawer "Layaway": program details, FAQ, sign-in, manage layaways, and scanning an item onto layaway. */
@RunWith(RobolectricTestRunner.class)
public class LayawayLandingFragmentTest {

    private StandInBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
        // Granted before any test runs, because the scan helper expects the scanner activity to be
        // the next one started, with no permission step in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void stopBackend() {
        // Signing out before the backend stops keeps a member session from carrying into the next
        // test.
        AppDriver.signOut();
        backend.stop();
    }

    @Test
    public void guestReadsTheProgramAndTheFaqAndIsAskedToSignIn() {
        MenuDrawerActivity home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        home.findViewById(R.id.layaway).performClick();
        // Waits for the landing screen's link to be shown before it is looked up by its text.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Program Details")));
        AppDriver.withText(home.getWindow().getDecorView(), "Program Details").performClick();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("with a 10% down payment and a $5 service fee")));
        // The program copy is fetched from this banner file on the backend.
        assertTrue(backend.requests().contains("GET /asap/mobile/layawaybanner.json 200"));

        home.findViewById(R.id.layaway_faqs).performClick();
        assertTrue(AppDriver.settle(() ->
                home.getSupportFragmentManager().findFragmentByTag("layawayDescriptionDialog") instanceof NativeDialogFragment));
        // The FAQ's questions and answers and where to pay; its close ends it.
        NativeDialogFragment faqs = (NativeDialogFragment) home.getSupportFragmentManager().findFragmentByTag("layawayDescriptionDialog");
        View shown = faqs.getDialog().getWindow().getDecorView();
        // The questions come first and the answers after, so the shown text starts with the list
        // of questions.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(shown).startsWith("What is layaway?\nHow much does layaway cost?\n")));
        assertTrue(AppDriver.shownText(shown).contains("\nLayaway lets you reserve an item and pay for it over time."));
        assertTrue(AppDriver.shownText(shown).endsWith("\nYou can make a payment at the store that holds your contract"
                + " or online at brivatia.com/layaway\n"));
        shown.findViewById(R.id.dialogClose).performClick();
        // A closed dialog is removed from the fragment manager, so isAdded turns false.
        assertTrue(AppDriver.settle(() -> !faqs.isAdded()));

        home.findViewById(R.id.layaway_sign_in).performClick();
        // The sign-in link starts an activity rather than showing a fragment; the started intent's
        // component names the login screen.
        Intent next = AppDriver.nextStarted(home);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void memberScansAnItemOntoLayaway() {
        MenuDrawerActivity home = AppDriver.signedInHome("pat@example.com", "Secret123");
        home.findViewById(R.id.layaway).performClick();
        // The manage link has to be both present and shown; a null view and a hidden view both
        // mean not ready yet.
        assertTrue(AppDriver.settle(() -> home.findViewById(R.id.layaway_manage_account) != null
                && home.findViewById(R.id.layaway_manage_account).isShown()));
        home.findViewById(R.id.layaway_manage_account).performClick();
        // The shell opens the site's layaway center in its web view (its record of the page shown).
        assertEquals("http://www.brivatia.example:8089/user/layaway/center", NavigationHelper.backStack.peek().getUrl());

        // A barcode the catalogue doesn't know: the app's message.
        scan(home, "0000000000000");
        // The toast joins its title and message with a line break; equals rather than contains
        // pins the whole text.
        assertTrue(AppDriver.settle(() -> "No item found\nNo item was found for this barcode.".equals(ShadowToast.getTextOfLatestToast())));

        // The mower's UPC: looked up, put on the member's layaway, and the screen closes with the result.
        scan(home, "0771111100012");
        // A found item finishes the activity, so settle waits on isFinishing.
        assertTrue(AppDriver.settle(home::isFinishing));
        assertTrue(backend.requests().contains("POST /sal/v1/layaway/add 200"));
        // RESULT_OK is the result set on the finishing activity.
        assertEquals(Activity.RESULT_OK, shadowOf(home).getResultCode());
    }

    /** Taps the scan button and hands back what the scanner read, as Android delivers the scanner's result. */
    private void scan(MenuDrawerActivity home, String barcode) {
        home.findViewById(R.id.layaway_scan_button).performClick();
        Intent scanner = AppDriver.nextStarted(home);
        // Confirms the scan button started the scanner before a result is handed back for it.
        assertEquals(BarcodeScanActivity.class.getName(), scanner.getComponent().getClassName());
        // receiveResult delivers the result to the activity as onActivityResult would, with the
        // code under the "barcode" extra.
        shadowOf(home).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("barcode", barcode));
    }
}
