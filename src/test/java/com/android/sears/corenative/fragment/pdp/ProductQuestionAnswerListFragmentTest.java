/*
 * Robolectric tests of a product page's Questions & Answers for a signed-in member, run on a 360
 * by 2000 dp screen. Each test starts a backend, opens the home activity, signs in and taps one
 * product. openQuestions then waits for the product page, taps its section and returns the page
 * view. Several fragments of one class can sit in the fragment manager at once, so shown returns
 * the last visible one that has a view; this is how each step finds the screen it just opened. The
 * tests post answers and questions through the answer and ask forms, return through the thank-you
 * screen with backToProduct, and check both the request in the backend log and the refreshed list
 * on the page.
 */
package com.android.sears.corenative.fragment.pdp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A product's questions and answers, from the section of its product page, as a signed-in member. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ProductQuestionAnswerListFragmentTest {

    /**
     * This question starts with no answers; tests tap it by its text and check its answer count
     * before and after an answer is posted.
     */
    private static final String UNANSWERED = "Will it fit a 36 in. opening with the doors open?";

    private StandInBackend backend;
    private MenuDrawerActivity home;

    @Before
    public void signIn() throws Exception {
        backend = AppDriver.startBackend();
        home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Popular right now")));
        // Sign-in comes before the product is opened, so the product page is loaded for a member.
        AppDriver.signIn(home, "pat@example.com", "Secret123");
        // The tap runs inside settle, so the test waits until a tile with this name can be tapped
        // instead of failing on the first try.
        assertTrue(AppDriver.settle(() -> AppDriver.tap(home, "Counter-Depth Refrigerator")));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Opens the Questions & Answers section of the product page shown last; returns the page. */
    private View openQuestions() {
        // Waits for both a visible page and its section title, since shown returns null until the
        // fragment has a view.
        assertTrue(AppDriver.settle(() -> shown(ProductDetailFragment.class) != null
                && AppDriver.shownText(shown(ProductDetailFragment.class).getView()).contains("Questions & Answers")));
        View page = shown(ProductDetailFragment.class).getView();
        assertTrue(AppDriver.tap(page, "Questions & Answers"));
        // The leading space and the trailing line break match a count heading such as "2
        // Questions", not the "Questions & Answers" title.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(page).contains(" Questions\n")));
        return page;
    }

    /** The fragment of the class shown last. */
    private Fragment shown(Class<? extends Fragment> type) {
        Fragment last = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // Every fragment is scanned and the last match is kept, so the newest one in the
            // manager's order wins; the result is null if none is visible with a view.
            last = type.isInstance(fragment) && fragment.isVisible() && fragment.getView() != null ? fragment : last;
        }
        return last;
    }

    /** Taps "Back to product" on the thank-you screen, as a user goes back to the product. */
    private void backToProduct(String thanks) {
        // Waits for the thank-you screen after a submit; its text then shows whether an answer or
        // a question led there.
        assertTrue(AppDriver.settle(() -> shown(ReviewThankYouFragment.class) != null));
        View screen = shown(ReviewThankYouFragment.class).getView();
        assertTrue(AppDriver.shownText(screen).contains(thanks));
        assertTrue(AppDriver.tap(screen, "Back to product"));
    }

    @Test
    public void listsAnswersAndTakesAnAnswer() {
        View page = openQuestions();
        String shown = AppDriver.shownText(page);
        // Shown text joins rows with line breaks, so this checks the count, the asker, the
        // question, its date and the invite to answer, in that order.
        assertTrue(shown.contains("2 Questions\nMarco\n" + UNANSWERED + "\n2026-11-25\nBe the first to answer"));
        // The answered question shows a link with its answer count instead of the invite.
        assertTrue(shown.contains("Does the ice maker need a water line?\n2026-10-28\nView Answers (1)"));

        assertTrue(AppDriver.tap(page, "Does the ice maker need a water line?"));
        assertTrue(AppDriver.settle(() -> shown(ProductQuestionAnswerListFragment.class) != null && AppDriver.shownText(
                shown(ProductQuestionAnswerListFragment.class).getView()).contains("Yes, it connects to a 1/4 in. water line")));
        // Popping the back stack leaves the answers screen and returns to the product page.
        home.getSupportFragmentManager().popBackStack();

        // The unanswered question: an empty answer is refused, then the answer is posted.
        assertTrue(AppDriver.settle(() -> shown(ProductDetailFragment.class) != null));
        assertTrue(AppDriver.tap(shown(ProductDetailFragment.class).getView(), UNANSWERED));
        assertTrue(AppDriver.settle(() -> shown(AnswerQuestionFragment.class) != null));
        View form = shown(AnswerQuestionFragment.class).getView();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(form).contains(UNANSWERED)));
        ((EditText) form.findViewById(R.id.screennameText)).setText("PatL");
        // This submit has a screen name but no answer text, so the form must stay open and show
        // the message checked next.
        assertTrue(AppDriver.tap(form, "Submit"));
        assertTrue(AppDriver.shownText(form).contains("Please enter your answer."));
        ((EditText) form.findViewById(R.id.questionText)).setText("Yes, with an inch to spare on each side.");
        assertTrue(AppDriver.tap(form, "Submit"));
        backToProduct("Thanks for sharing your answer!");
        // Each log entry holds the method, path and status, so this checks that the backend took
        // the answer for this question's id with status 201.
        assertTrue(backend.requests().contains("POST /sal/v1/questions/Q07002/answers 201"));

        // Its answers count has risen.
        assertTrue(AppDriver.shownText(openQuestions()).contains(UNANSWERED + "\n2026-11-25\nView Answers (1)"));
    }

    @Test
    public void asksAQuestion() {
        View page = openQuestions();
        assertTrue(AppDriver.tap(page, "Ask a Question"));
        assertTrue(AppDriver.settle(() -> shown(AskAQuestionFragment.class) != null));
        View form = shown(AskAQuestionFragment.class).getView();
        ((EditText) form.findViewById(R.id.screennameText)).setText("PatL");
        assertTrue(AppDriver.tap(form, "Submit"));
        assertTrue(AppDriver.shownText(form).contains("Please enter your question."));
        // No POST to the questions path may be logged, so the empty question was refused before
        // any request was sent.
        assertFalse(backend.requests().stream().anyMatch(r -> r.startsWith("POST /sal/v1/questions/")));

        ((EditText) form.findViewById(R.id.questionText)).setText("Is the water filter easy to change?");
        assertTrue(AppDriver.tap(form, "Submit"));
        // After a question is asked, the thank-you screen shows "Answer this Question";
        // backToProduct checks for that text before tapping back.
        backToProduct("Answer this Question");

        // The count rises from 2 to 3, and the new question leads the list under the screen name,
        // dated today by LocalDate.now().
        assertTrue(AppDriver.shownText(openQuestions()).contains(
                "3 Questions\nPatL\nIs the water filter easy to change?\n" + LocalDate.now() + "\nBe the first to answer"));
    }

    @Test
    public void aQuestionWithoutAScreenNameAsksForOne() {
        assertTrue(AppDriver.tap(openQuestions(), "Ask a Question"));
        assertTrue(AppDriver.settle(() -> shown(AskAQuestionFragment.class) != null));
        View form = shown(AskAQuestionFragment.class).getView();
        ((EditText) form.findViewById(R.id.questionText)).setText("Is the water filter easy to change?");
        assertTrue(AppDriver.tap(form, "Submit"));
        assertTrue(AppDriver.shownText(form).contains("Please choose a screen name."));
        // The prefix has no trailing slash, so any POST under the questions path counts.
        assertFalse(backend.requests().stream().anyMatch(r -> r.startsWith("POST /sal/v1/questions")));
    }

    /** With more than three questions, all are listed; back from one question's answers, the list still opens the others. */
    @Test
    public void seesAllQuestionsAndComesBackFromOnesAnswers() {
        // Posting two questions raises the count from 2 to 4, which puts the product over three
        // questions.
        for (String question : new String[] {"Is the water filter easy to change?", "How loud is it at night?"}) {
            View page = openQuestions();
            assertTrue(AppDriver.tap(page, "Ask a Question"));
            assertTrue(AppDriver.settle(() -> shown(AskAQuestionFragment.class) != null));
            View form = shown(AskAQuestionFragment.class).getView();
            ((EditText) form.findViewById(R.id.screennameText)).setText("PatL");
            ((EditText) form.findViewById(R.id.questionText)).setText(question);
            assertTrue(AppDriver.tap(form, "Submit"));
            backToProduct("Answer this Question");
        }
        // "See all questions" opens the full list in a ProductQuestionAnswerListFragment.
        assertTrue(AppDriver.tap(openQuestions(), "See all questions"));
        assertTrue(AppDriver.settle(() -> shown(ProductQuestionAnswerListFragment.class) != null && AppDriver.shownText(
                shown(ProductQuestionAnswerListFragment.class).getView()).contains("4 Questions")));
        // The view is kept so its identity can be compared after the back stack is popped.
        View questions = shown(ProductQuestionAnswerListFragment.class).getView();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(questions).contains("How loud is it at night?")));

        // Tapping an answered question here opens a second ProductQuestionAnswerListFragment for
        // its answers, and shown then returns that one as the last visible.
        assertTrue(AppDriver.tap(questions, "Does the ice maker need a water line?"));
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(
                shown(ProductQuestionAnswerListFragment.class).getView()).contains("Yes, it connects to a 1/4 in. water line")));

        // Back on the list of questions, another question opens its own answers.
        home.getSupportFragmentManager().popBackStack();
        // The same view object must come back after the pop, which shows the list was restored and
        // not built again.
        assertTrue(AppDriver.settle(() -> shown(ProductQuestionAnswerListFragment.class) != null
                && shown(ProductQuestionAnswerListFragment.class).getView() == questions));
        assertTrue(AppDriver.settle(() -> AppDriver.tap(questions, UNANSWERED)));
        // A different view means a new answers screen has replaced the list as the last one shown.
        assertTrue(AppDriver.settle(() -> shown(ProductQuestionAnswerListFragment.class).getView() != questions));
        String answers = AppDriver.shownText(shown(ProductQuestionAnswerListFragment.class).getView());
        // The text is passed as the assertion message, so a failure prints what was shown.
        assertTrue(answers, answers.contains(UNANSWERED) && answers.contains("0 Answers"));
    }
}
