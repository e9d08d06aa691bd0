package com.android.sears.beacons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The in-store feedback survey sends its two ratings and the comment, and wants both ratings. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest {

    /**
     * Started anew before each test and stopped after it; its requests() log is what the submit
     * tests assert on.
     */
    private StandInBackend backend;
    private Dialog survey;
    /**
     * The controller is kept, not just the activity, so tests can pause, stop, restart and
     * recreate the shell.
     */
    private ActivityController<MenuDrawerActivity> shell;

    @Before
    public void openSurvey() throws Exception {
        backend = AppDriver.startBackend();
        shell = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup();
        // The feedback notification's intent, as Android hands it to the running shell.
        shell.newIntent(new Intent().putExtra("showFeedback", "true"));
        // The always-true condition only lets pending work run, so the fragment has been added
        // before it is looked up.
        AppDriver.settle(() -> true);
        FeedbackFragment fragment =
                (FeedbackFragment) shell.get().getFragmentManager().findFragmentByTag("FeedbackFragment");
        // If no fragment carries that tag, the cast yields null and this call throws, failing the
        // setup.
        survey = fragment.getDialog();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Rates 4 and 2 stars, types the comment and submits: the survey request the stand-in got. */
    private String submitRatedWith(String comment) {
        ((RatingBar) survey.findViewById(R.id.feedback_rating_bar)).setRating(4);
        ((RatingBar) survey.findViewById(R.id.feedback_rating_bar2)).setRating(2);
        ((EditText) survey.findViewById(R.id.feedback_editText)).setText(comment);
        survey.findViewById(R.id.feeback_submit_btn).performClick();

        // The dialog closing is the sign that the submit was handled. The empty string when no
        // survey request matches makes the caller's contains check fail, with that empty string as
        // its message.
        assertTrue(AppDriver.settle(() -> !survey.isShowing()));
        return backend.requests().stream().filter(r -> r.startsWith("GET //survey.confirmit.com/wix/p3078820578"))
                .findFirst().orElse("");
    }

    @Test
    public void bothRatingsAndTheCommentGoToTheSurvey() {
        String sent = submitRatedWith("Found the drills");
        assertTrue(sent, sent.contains("&Q_Beacon=2&Q_OpenEnd=Found%20the%20drills&Q_notification=4&") && sent.endsWith(" 200"));
    }

    @Test
    public void aCommentWithAnAmpersandAndAHashGoesToTheSurveyWhole() {
        String sent = submitRatedWith("Aisle 12 & the #1 drill");
        // The & is sent as %26 and the # as %23, so neither one splits the query nor cuts the
        // comment short.
        assertTrue(sent, sent.contains("&Q_OpenEnd=Aisle%2012%20%26%20the%20%231%20drill&Q_notification=4&") && sent.endsWith(" 200"));
    }

    @Test
    public void withoutRatingsNothingIsSent() {
        ((RatingBar) survey.findViewById(R.id.feedback_rating_bar)).setRating(5);
        // Only the first bar is rated, so the error shows, the dialog stays open and the survey
        // address is never requested.
        survey.findViewById(R.id.feeback_submit_btn).performClick();

        assertEquals(View.VISIBLE, survey.findViewById(R.id.rating_bar_error).getVisibility());
        assertTrue(survey.isShowing());
        assertFalse(backend.requests().stream().anyMatch(r -> r.contains("survey.confirmit.com")));
    }

    @Test
    public void homePressedWhileTheSurveyIsSentStillSendsItAndClosesIt() throws Exception {
        ((RatingBar) survey.findViewById(R.id.feedback_rating_bar)).setRating(4);
        ((RatingBar) survey.findViewById(R.id.feedback_rating_bar2)).setRating(2);
        survey.findViewById(R.id.feeback_submit_btn).performClick();
        // Home pressed before the answer is handled: Android saves the shell's state and stops it.
        shell.pause().saveInstanceState(new Bundle()).stop();
        // Waits until the app's background queue is empty, so the send has finished before the log
        // is checked.
        assertTrue(AppDriver.drain());

        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET //survey.confirmit.com/wix/p3078820578") && r.endsWith(" 200")));
        // Back in the app, the sent survey is closed.
        shell.restart().start().resume();
        assertNull(shell.get().getFragmentManager().findFragmentByTag("FeedbackFragment"));
    }

    @Test
    public void afterTurningTheDeviceCancelStillClosesTheSurvey() {
        // Recreation stands in for rotation, and the dialog is looked up again because the old one
        // belonged to the destroyed instance.
        shell.recreate();
        Dialog turned = ((FeedbackFragment) shell.get().getFragmentManager().findFragmentByTag("FeedbackFragment")).getDialog();
        // The comment field is focused first, so cancel is pressed while typing is under way.
        turned.findViewById(R.id.feedback_editText).requestFocus();
        turned.findViewById(R.id.feeback_cancel_btn).performClick();

        assertFalse(turned.isShowing());
    }
}
