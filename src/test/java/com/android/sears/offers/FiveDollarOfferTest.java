/*
 * Tests the five-dollar incentive offer on the home screen against a StandInBackend. A guest
 * redeeming from the home banner is sent through sign-in to OfferDetailsActivity. Once a member's
 * session arrives from the web page, the offer modals follow. home builds the home screen and
 * waits for its customer-info call, fiveDollarBanner scrolls the list until find matches the
 * banner image, and webSessionArrives calls the bridge's getSessionStorage the way the page would.
 * The tests check the offer modals and count the backend's offer requests, and one first uses the
 * admin endpoint to record an earlier redemption.
 */
package com.android.sears.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.OfferDetailsActivity;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.webinterface.MainWebInterface;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The $5 incentive offer: the home banner's redemption, and the offer modals after a member's session arrives. */
@RunWith(RobolectricTestRunner.class)
public class FiveDollarOfferTest {

    /**
     * The same member number goes into the web session and into the admin redemption, so both
     * refer to one member.
     */
    private static final String MEMBER_NUMBER = "7081234567890123";

    private StandInBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private MenuDrawerActivity home() {
        MenuDrawerActivity home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        assertTrue(AppDriver.settle(() -> backend.requests().stream()
                .anyMatch(r -> r.startsWith("GET /sal/universalprofile/customerinfo"))));
        return home;
    }

    /** The home screen's $5 banner, scrolled into view. */
    private static View fiveDollarBanner(MenuDrawerActivity home) {
        RecyclerView rows = home.findViewById(R.id.recyclerView);
        // A one-element array holds the match, because the lambda cannot assign to a local
        // variable.
        View[] banner = new View[1];
        assertTrue(AppDriver.settle(() -> {
            // Each settle round scrolls to the last row and searches again, since the banner's row
            // may not be bound until it has been scrolled into view.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return (banner[0] = find(rows)) != null;
        }));
        return banner[0];
    }

    private static View find(View view) {
        // A match needs the banner id, a drawable, and that drawable created from
        // fivedollar_banner. Other banner images with the same id are passed over.
        if (view.getId() == R.id.banner_image_view && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == R.drawable.fivedollar_banner) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Depth-first search in child order, returning the first match, or null when the tree
            // holds none.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The web app's page hands the member's session to the shell through the bridge, as it does on each load. */
    private static void webSessionArrives(MenuDrawerActivity home) {
        MainWebInterface bridge = (MainWebInterface) shadowOf((WebView) home.findViewById(R.id.sWebview))
                .getJavascriptInterface("AndroidHybrid");
        // Called directly on the bridge object from the test thread. Only the member number is
        // shared with the other steps.
        bridge.getSessionStorage("pat@example.com", "Pat", "Lee", "loggedIn", "", "", "", "", "", MEMBER_NUMBER, "", "R",
                "", "60523", "", "", "50012345", "0");
    }

    @Test
    public void aGuestSignsInFromTheBannerAndGetsTheOffer() {
        MenuDrawerActivity home = home();
        fiveDollarBanner(home).performClick();
        Intent login = AppDriver.nextStarted(home);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity form = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) form.findViewById(R.id.login_email)).setText("pat@example.com");
        ((EditText) form.findViewById(R.id.login_password)).setText("Secret123");
        form.findViewById(R.id.btn_login).performClick();
        assertTrue(AppDriver.settle(form::isFinishing));
        // The session is handed over before the sign-in result is delivered to the home screen.
        webSessionArrives(home);
        shadowOf(home).receiveResult(login, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());

        Intent[] next = new Intent[1];
        // Keeps taking started intents until one targets OfferDetailsActivity; any other intents
        // taken along the way are discarded.
        assertTrue(AppDriver.settle(() -> (next[0] = AppDriver.nextStarted(home)) != null
                && OfferDetailsActivity.class.getName().equals(next[0].getComponent().getClassName())));
        OfferDetailsActivity details = Robolectric.buildActivity(OfferDetailsActivity.class, next[0]).setup().get();
        String shown = AppDriver.shownText(details);
        assertTrue(shown.contains("You've earned $5 off your next purchase!"));
        assertTrue(shown.contains("One per member. Valid on one purchase of $50 or more before tax through 2030-12-31."));
        assertTrue(backend.requests().contains("POST /sal/v1/offers 200"));
    }

    @Test
    public void theMembersSessionBringsTheOfferModalAndAnOfferIsRedeemedOnce() {
        MenuDrawerActivity home = home();
        AppDriver.signIn(home, "pat@example.com", "Secret123");
        webSessionArrives(home);

        DialogFragment[] modal = new DialogFragment[1];
        // The modal counts as present only once the fragment tagged "offerModal" exists and its
        // view has been created.
        assertTrue(AppDriver.settle(() -> (modal[0] = (DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag("offerModal")) != null && modal[0].getView() != null));
        assertTrue(AppDriver.shownText(modal[0].getView()).contains("Here's $5 for you"));
        modal[0].getView().findViewById(R.id.btn_positive).performClick();

        DialogFragment[] result = new DialogFragment[1];
        assertTrue(AppDriver.settle(() -> (result[0] = (DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag("issuanceResultModal")) != null && result[0].getView() != null));
        assertTrue(AppDriver.shownText(result[0].getView()).contains("You got $5 off $50!"));
        // Robolectric's list holds every dialog shown, so the progress dialog still counts after
        // it has been closed.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(shown -> shown instanceof ProgressDialog
                && "Redeeming your offer…".equals(shadowOf((ProgressDialog) shown).getMessage().toString())));
        result[0].getView().findViewById(R.id.btn_positive).performClick();

        // The member already has the offer: the home banner's redemption gets the code's message.
        ShadowAlertDialog.reset();
        fiveDollarBanner(home).performClick();
        assertTrue(AppDriver.settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals("This offer has already been redeemed or is no longer available.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Exactly two offer POSTs answered 200, one from the modal and one from the banner. The
        // banner's refusal arrives with status 200, and the message comes from the response body.
        assertEquals(2, backend.requests().stream().filter("POST /sal/v1/offers 200"::equals).count());
    }

    @Test
    public void aMemberWhoAlreadyHasTheOfferIsToldSo() throws Exception {
        // The member redeemed the offer on another phone.
        assertEquals(200, AppDriver.admin("/sal/v1/offers",
                "{\"sywrNumber\": \"" + MEMBER_NUMBER + "\", \"campaignId\": \"APPFIVE50\"}"));
        MenuDrawerActivity home = home();
        AppDriver.signIn(home, "pat@example.com", "Secret123");
        webSessionArrives(home);
        DialogFragment[] modal = new DialogFragment[1];
        assertTrue(AppDriver.settle(() -> (modal[0] = (DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag("offerModal")) != null && modal[0].getView() != null));
        modal[0].getView().findViewById(R.id.btn_positive).performClick();

        DialogFragment[] result = new DialogFragment[1];
        assertTrue(AppDriver.settle(() -> (result[0] = (DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag("issuanceResultModal")) != null && result[0].getView() != null));
        // The same modal path as the previous test now ends in the already-have message instead of
        // the granted one.
        assertTrue(AppDriver.shownText(result[0].getView()).contains("You already have this offer"));
    }
}
