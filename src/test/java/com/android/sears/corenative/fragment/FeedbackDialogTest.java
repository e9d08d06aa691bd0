/*
 * Covers two prompts in the drawer activity, run against a StandInBackend. The launch count in
 * default shared preferences is set to 3 before the activity is built, so that launch shows the
 * feedback banner. Its dialog rejects a submit that has no rating; otherwise it sends the rating
 * and the text to the survey, whose request the backend logs. For the rate-app prompt, an admin
 * call turns on the rateAppOnOCP flag and the web view's JavaScript bridge reports an order. The
 * prompt comes back after the neutral answer, opens the store on a positive answer, and does not
 * appear after that.
 */
package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.fragment.app.DialogFragment;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.coremodule.models.AppFlagModel;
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

import java.time.Duration;

/** The feedback prompt on every fourth launch, and the rate-app prompt after an order. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogTest {

    private StandInBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Returns the default shared preferences of the Robolectric application, the same store the
     * activity reads. Robolectric gives each test a fresh application, so each test seeds its own
     * values.
     */
    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theFourthLaunchAsksForFeedbackAndSendsItToTheSurvey() {
        preferences().edit().putInt("appLaunchCount", 3).commit(); // as three earlier launches left it
        MenuDrawerActivity home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        // Advances the main looper's clock by 45 seconds and runs every task that falls due by
        // then. The banner is checked after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        View banner = home.findViewById(R.id.feedbackContent);
        assertTrue(AppDriver.shownText(banner).contains("Tell us about your visit. Your feedback helps us improve."));

        banner.performClick();
        // A one-element array lets the lambda store the fragment it finds, since a lambda can only
        // read effectively final locals. The dialog is still needed after settle returns.
        android.app.DialogFragment[] feedback = new android.app.DialogFragment[1];
        // The feedback dialog is a framework DialogFragment, so it is looked up through
        // getFragmentManager and not through the support manager used for RateApp.
        assertTrue(AppDriver.settle(() -> (feedback[0] = (android.app.DialogFragment) home.getFragmentManager()
                .findFragmentByTag("feedbackDialog")) != null && feedback[0].getDialog() != null));
        Dialog dialog = feedback[0].getDialog();
        dialog.findViewById(R.id.feeback_submit_btn).performClick();
        // Submitting with no rating makes the rating error visible.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rating_bar_error).getVisibility());

        ((RatingBar) dialog.findViewById(R.id.feedback_rating_bar)).setRating(4);
        ((EditText) dialog.findViewById(R.id.feedback_editText)).setText("Found the drill fast");
        dialog.findViewById(R.id.feeback_submit_btn).performClick();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(banner).contains("Thank you! Your feedback has been sent.")));
        // The survey request carries the rating as Q_easyFind and the text as Q_openEnd,
        // percent-encoded with %20 for each space. The log entry ends with the response status.
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET //survey.confirmit.com/wix/0/p3078474690.aspx?")
                && r.contains("&Q_easyFind=4&") && r.contains("&Q_openEnd=Found%20the%20drill%20fast&") && r.endsWith(" 200")));
    }

    @Test
    public void feedbackTextWithAnAmpersandReachesTheSurveyWhole() {
        preferences().edit().putInt("appLaunchCount", 3).commit();
        MenuDrawerActivity home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        View banner = home.findViewById(R.id.feedbackContent);
        banner.performClick();
        android.app.DialogFragment[] feedback = new android.app.DialogFragment[1];
        assertTrue(AppDriver.settle(() -> (feedback[0] = (android.app.DialogFragment) home.getFragmentManager()
                .findFragmentByTag("feedbackDialog")) != null && feedback[0].getDialog() != null));
        Dialog dialog = feedback[0].getDialog();
        ((RatingBar) dialog.findViewById(R.id.feedback_rating_bar)).setRating(5);
        ((EditText) dialog.findViewById(R.id.feedback_editText)).setText("Drills & saws");
        dialog.findViewById(R.id.feeback_submit_btn).performClick();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(banner).contains("Thank you! Your feedback has been sent.")));
        // The & is sent as %26, and the & that follows the value shows that the text was not split
        // into a second parameter.
        assertTrue(backend.requests().stream().anyMatch(r -> r.contains("&Q_openEnd=Drills%20%26%20saws&") && r.endsWith(" 200")));
    }

    @Test
    public void anOrderPromptsToRateTheAppUntilTheUserRatesIt() throws Exception {
        // The admin call sets the flag on the backend before the activity starts and returns the
        // HTTP status. The test then waits until AppFlagModel reports the flag.
        assertEquals(200, AppDriver.admin("/admin/config", "{\"appFlags\": {\"flags\": {\"rateAppOnOCP\": \"true\"}}}"));
        MenuDrawerActivity home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        assertTrue(AppDriver.settle(() -> "true".equals(AppFlagModel.getFlag("rateAppOnOCP"))));
        // The order confirmation page tells the bridge that the order was placed.
        MainWebInterface bridge = (MainWebInterface) shadowOf((WebView) home.findViewById(R.id.sWebview))
                .getJavascriptInterface("AndroidHybrid");

        bridge.orderPlaced();
        DialogFragment later = rateDialog(home);
        assertTrue(AppDriver.shownText(later.getView()).contains("Enjoying the Brivatia app? Please take a moment to rate it."));
        // The neutral button leaves ratedAppVersion unset, and the next orderPlaced shows the
        // prompt again.
        later.getView().findViewById(R.id.rateAppNeuButton).performClick();
        assertFalse(preferences().contains("ratedAppVersion"));

        bridge.orderPlaced();
        rateDialog(home).getView().findViewById(R.id.rateAppPosButton).performClick();
        // Other activity starts may come before the store, so the started intents are read until
        // one with ACTION_VIEW turns up.
        Intent store = AppDriver.nextStarted(home);
        while (store != null && !Intent.ACTION_VIEW.equals(store.getAction())) {
            store = AppDriver.nextStarted(home);
        }
        assertEquals("market://details?id=com.brivatia.android", store.getDataString());
        // The positive answer records 62 under ratedAppVersion.
        assertEquals(62, preferences().getInt("ratedAppVersion", 0));

        bridge.orderPlaced();
        // idle first runs any pending main-looper work, so the absence check is not made before a
        // prompt could appear.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("RateApp"));
    }

    /**
     * Waits until the RateApp support fragment exists and has its view, then returns it. The array
     * carries the match out of the lambda.
     */
    private static DialogFragment rateDialog(MenuDrawerActivity home) {
        DialogFragment[] rate = new DialogFragment[1];
        assertTrue(AppDriver.settle(() -> (rate[0] = (DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag("RateApp")) != null && rate[0].getView() != null));
        return rate[0];
    }
}
