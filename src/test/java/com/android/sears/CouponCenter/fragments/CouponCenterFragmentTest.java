/*
 * Tests the coupons section reached from the drawer's clipped_coupon entry, against a
 * StandInBackend that is started before each test and stopped after it. One test signs a member
 * in, clips a coupon from its details and finds it in the clipped list; one has a guest open a
 * coupon, back out of the sign-in the clip asks for, then sign in from the drawer and open details
 * again; one checks the guest's sign-in prompt. AppDriver drives the screens and reads their
 * visible text, and each expected condition is handed to settle, whose result the assertions
 * require to be true.
 */
package com.android.sears.CouponCenter.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.login.view.LoginActivity;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Drawer "Coupons": the coupon center, a coupon's details, clipping it, and the clipped list. */
@RunWith(RobolectricTestRunner.class)
public class CouponCenterFragmentTest {

    /**
     * Created anew by AppDriver.startBackend before each test and stopped in stopBackend, so no
     * test sees another's requests.
     */
    private StandInBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
    }

    @After
    public void stopBackend() {
        // Signing out runs before the backend stops, so each test starts as a guest.
        AppDriver.signOut();
        // A static flag outlives the test instance, so it is put back to false here; otherwise a
        // value left by one test would carry into the next.
        CouponDetailsFragment.isAfterLoginDialogReqd = false;
        backend.stop();
    }

    @Test
    public void memberClipsACouponAndFindsItAmongTheClippedOnes() {
        // The member account whose coupons and clips the backend serves; signedInHome returns the
        // home shell already signed in.
        MenuDrawerActivity home = AppDriver.signedInHome("pat@example.com", "Secret123");
        home.findViewById(R.id.clipped_coupon).performClick();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("$10 off any tool purchase of $50 or more")));
        // The category count and the absent expired offer show that the center lists only current
        // coupons, grouped by category.
        assertTrue(AppDriver.shownText(home).contains("Appliances (1)"));
        assertFalse(AppDriver.shownText(home).contains("expired offer"));

        // "clip" on the tools coupon opens its details, with the code the stand-in made for this member.
        AppDriver.card(home, "$10 off any tool purchase of $50 or more").findViewById(R.id.details).performClick();
        // The details page is recognised by its longer description, not by the card's title.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Save $10 on hand or power tools")));
        home.findViewById(R.id.btn_load_coupon).performClick();
        // The clip is confirmed only once the "Coupon Clipped" text appears.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Coupon Clipped")));

        home.findViewById(R.id.clipped_coupon).performClick();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Clipped Coupons")));
        // online_btn switches the clipped list; "unclip" appearing marks that clipped coupons are
        // listed.
        home.findViewById(R.id.online_btn).performClick();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("unclip")));
        String clipped = AppDriver.shownText(home);
        assertTrue(clipped.contains("$10 off any tool purchase of $50 or more"));
        // This test never clips the refrigerator coupon, so it must already be among the member's
        // clips on the backend, while the bedding coupon is not clipped.
        assertTrue(clipped.contains("$50 off refrigerators $999 and up"));
        assertFalse(clipped.contains("bedding and bath"));
    }

    @Test
    public void memberSeesCouponDetailsAfterLeavingTheSignInOfAClip() {
        // Built with an empty Intent and no sign-in, so the shell runs as a guest.
        MenuDrawerActivity home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        // The result is not asserted, so the test goes on whether or not this text shows.
        AppDriver.settle(() -> AppDriver.shownText(home).contains("Pricing & availability"));
        home.findViewById(R.id.clipped_coupon).performClick();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("bedding and bath")));
        AppDriver.card(home, "bedding and bath").findViewById(R.id.details).performClick();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Take 15% off sheets")));

        // A guest's "Clip Coupon" asks to sign in; the guest opens the sign-in form, leaves it and goes back.
        home.findViewById(R.id.btn_load_coupon).performClick();
        // The dialog is looked up by its fragment tag; the wait ends only once the fragment
        // manager holds it.
        assertTrue(AppDriver.settle(() -> home.getSupportFragmentManager().findFragmentByTag("beforeLoginDialog") != null));
        DialogFragment ask = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("beforeLoginDialog");
        // The fragment can exist before its Dialog is created and shown, so clicking its button
        // waits for both.
        assertTrue(AppDriver.settle(() -> ask.getDialog() != null && ask.getDialog().isShowing()));
        ask.getDialog().findViewById(R.id.btn_login).performClick();
        // The sign-in form only has to have been started; it is never built, and the back press
        // returns to the home shell.
        assertTrue(AppDriver.nextStarted(home) != null);
        home.onBackPressed();

        // Signed in from the drawer later, the member opens a coupon's details: they show.
        AppDriver.signIn(home, "pat@example.com", "Secret123");
        // The session check is the sign-in signal here, since the drawer's own screens may lag
        // behind it.
        assertTrue(AppDriver.settle(com.android.sears.corenative.utils.IRPSessionUtils::isMemberLoggedIn));
        home.findViewById(R.id.clipped_coupon).performClick();
        // "Appliances (1)" is the member's view of the coupon center, the same count the first
        // test sees.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Appliances (1)")));
        AppDriver.card(home, "bedding and bath").findViewById(R.id.details).performClick();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Take 15% off sheets")));
    }

    @Test
    public void guestIsAskedToSignIn() {
        MenuDrawerActivity home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        home.findViewById(R.id.clipped_coupon).performClick();
        // A guest opening the coupon center gets a sign-in prompt in place of coupons.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Sign in to see your coupons")));
        home.findViewById(R.id.view_more_button).performClick();
        Intent next = AppDriver.nextStarted(home);
        // The next started intent must exist and name LoginActivity; the null check comes first so
        // a missing intent fails the assertion rather than throwing.
        assertTrue(next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName()));
    }
}
