package com.android.sears.corenative.fragment.ratings_review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.WriteReviewFragment;
import com.android.sears.corenative.fragment.pdp.ReviewThankYouFragment;
import com.android.sears.corenative.modals.pdp.reviewrating.AllReviewsData;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A product's ratings and reviews, opened from the ratings of its product page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class RatingsAndReviewFragmentTest {

    /**
     * Label tapped on the home screen to open the product page, so it has to match the shown text
     * exactly.
     */
    private static final String PRODUCT = "Counter-Depth Refrigerator";

    /**
     * Holds the backend's request log, which the tests read as lines of method, path and status.
     */
    private StandInBackend backend;
    private MenuDrawerActivity home;

    @Before
    public void openHome() throws Exception {
        // The backend is started before the activity is built, so it can serve what the activity
        // loads when it starts.
        backend = AppDriver.startBackend();
        home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        // Home counts as ready only once this text is shown; the later taps on the product label
        // depend on that.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Popular right now")));
    }

    @After
    public void stopBackend() {
        // A new backend comes from the next test's setup.
        backend.stop();
    }

    /** Opens the product from the home screen, then its reviews from the ratings on its page. */
    private View openReviews() {
        // Reuses a product page that is already visible, as after going Back from the reviews;
        // only when none is visible does it tap the product on home.
        if (page() == null) {
            assertTrue(AppDriver.settle(() -> AppDriver.tap(home, PRODUCT)));
            // Waits for this text on the product page, so the ratings link is laid out before it
            // is tapped.
            assertTrue(AppDriver.settle(() -> page() != null && AppDriver.shownText(page().getView()).contains("(842)")));
        }
        assertTrue(AppDriver.tap(page().getView(), "Ratings & Reviews"));
        // getView is null until the fragment has created its view, so both are checked before the
        // view is returned.
        assertTrue(AppDriver.settle(() -> reviews() != null && reviews().getView() != null));
        return reviews().getView();
    }

    /** The product page shown last. */
    private Fragment page() {
        Fragment page = null;
        for (Fragment shown : home.getSupportFragmentManager().getFragments()) {
            // A later match overwrites an earlier one, so the last visible product page in the
            // manager's list wins; the result is null when none is visible.
            page = shown instanceof ProductDetailFragment && shown.isVisible() ? shown : page;
        }
        return page;
    }

    /** The reviews screen shown last. */
    private Fragment reviews() {
        Fragment reviews = null;
        for (Fragment shown : home.getSupportFragmentManager().getFragments()) {
            // Same scan as page(): the last visible reviews fragment, or null.
            reviews = shown instanceof RatingsAndReviewFragment && shown.isVisible() ? shown : reviews;
        }
        return reviews;
    }

    private DialogFragment dialog(String tag) {
        // Returns null when no fragment has that tag; a fragment of another type under the tag
        // would throw ClassCastException on the cast.
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void listsFiltersVotesAndReports() {
        View list = openReviews();
        String shown = AppDriver.shownText(list);
        assertTrue(shown.contains("4.0 out of 5 stars"));
        assertTrue(shown.contains("4 reviews"));
        // With 4 reviews, 75% recommending works out to 3 of the 4.
        assertTrue(shown.contains("75% of customers recommend this product"));
        assertTrue(shown.contains("Fits our kitchen perfectly\nBy KitchenDad\nNaperville, IL | Mon, Nov 02, 2026"));
        assertTrue(shown.contains("14 people found this helpful"));

        // Only five-star reviews, newest first.
        assertTrue(AppDriver.tap(list, "Sort & Filter"));
        // The settle result is not asserted here; a missing dialog instead fails on the next line.
        AppDriver.settle(() -> dialog("RatingsReviewFilterFrg") != null);
        // The filter's buttons live in the dialog's own window, not in the list's view tree, so
        // taps go to its decor view.
        View filter = dialog("RatingsReviewFilterFrg").getDialog().getWindow().getDecorView();
        assertTrue(AppDriver.tap(filter, "5 stars"));
        assertTrue(AppDriver.tap(filter, "Newest"));
        assertTrue(AppDriver.tap(filter, "Apply"));
        // Waits for a review that is not five-star to drop out, which shows the filtered list has
        // been drawn.
        AppDriver.settle(() -> !AppDriver.shownText(list).contains("Door seal came loose"));
        shown = AppDriver.shownText(list);
        assertFalse(shown.contains("Good fridge, small freezer"));
        // Newest first means the later review appears earlier in the shown text.
        assertTrue(shown.indexOf("Quiet and roomy") < shown.indexOf("Fits our kitchen perfectly"));

        // "Yes, helpful" on the newest: the count has risen when the reviews are opened again.
        assertTrue(AppDriver.tap(list, "Yes"));
        assertTrue(AppDriver.settle(() -> backend.requests().contains("PUT /sal/v1/products/reviews/R070004/helpful 200")));
        assertTrue(AppDriver.tap(list, "Back"));
        // Back returned to the product page, so openReviews skips the home tap and opens the list
        // again.
        View again = openReviews();
        assertTrue(AppDriver.shownText(again).contains("Quiet and roomy\nBy Bea\nChicago, IL | Tue, Dec 01, 2026"));
        assertTrue(AppDriver.shownText(again).contains("10 people found this helpful"));

        // Report a review: the description is required.
        assertTrue(AppDriver.tap(again, "Report an issue"));
        AppDriver.settle(() -> dialog(ReportIssueDialog.class.getName()) != null);
        View report = dialog(ReportIssueDialog.class.getName()).getDialog().getWindow().getDecorView();
        ((EditText) report.findViewById(R.id.email)).setText("pat@example.com");
        // Only the email is filled in, so Report keeps the dialog open and shows the
        // required-field message.
        assertTrue(AppDriver.tap(report, "Report"));
        assertTrue(AppDriver.shownText(report).contains("Issue description is required"));
        ((EditText) report.findViewById(R.id.issue_desc)).setText("Mentions another product.");
        assertTrue(AppDriver.tap(report, "Report"));
        // The confirmation appears on the reviews list, not in the dialog.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(again).contains("Thanks! We will look into this review.")));
        // Any id in this range is accepted, because which review's report button was tapped
        // depends on the list order.
        assertTrue(backend.requests().stream().anyMatch(r -> r.matches("PUT /sal/v1/products/reviews/R07000\\d/concern 200")));
    }

    /** On a phone set to German, newest first still goes by the reviews' dates. */
    @Test
    public void sortsNewestFirstOnAGermanPhone() {
        // The default locale is JVM-wide, so it is saved here and restored in finally for the
        // tests that follow.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            View list = openReviews();
            assertTrue(AppDriver.tap(list, "Sort & Filter"));
            AppDriver.settle(() -> dialog("RatingsReviewFilterFrg") != null);
            View filter = dialog("RatingsReviewFilterFrg").getDialog().getWindow().getDecorView();
            assertTrue(AppDriver.tap(filter, "Newest"));
            assertTrue(AppDriver.tap(filter, "Apply"));
            // (?s) lets .* cross line breaks, so the pattern checks only the order of the four
            // titles across the whole list.
            assertTrue(AppDriver.settle(() -> AppDriver.shownText(list).matches("(?s).*Quiet and roomy.*"
                    + "Good fridge, small freezer.*Fits our kitchen perfectly.*Door seal came loose.*")));
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** Write a review from the product's heading: the form gets the product's reviews. */
    @Test
    public void theHeadingsWriteAReviewHandsOnTheReviews() {
        AppDriver.signIn(home, "pat@example.com", "Secret123");
        assertTrue(AppDriver.settle(() -> AppDriver.tap(home, PRODUCT)));
        assertTrue(AppDriver.settle(() -> page() != null && AppDriver.shownText(page().getView()).contains("(842)")));
        // Clicks the heading's write-review view by its id rather than by its label.
        page().getView().findViewById(R.id.write_review).performClick();
        // The write-review form is added under the review-list tag, so the tag alone does not tell
        // which screen is there; the instanceof check does.
        assertTrue(AppDriver.settle(() -> home.getSupportFragmentManager().findFragmentByTag(FragmentsTags.REVIEW_LIST_SCREEN)
                instanceof WriteReviewFragment));
        AllReviewsData reviews = (AllReviewsData) home.getSupportFragmentManager()
                .findFragmentByTag(FragmentsTags.REVIEW_LIST_SCREEN).getArguments().getSerializable("reviewList");
        // A missing argument counts as zero, so a failure reports a count instead of throwing.
        assertEquals(4, reviews == null ? 0 : reviews.getData().getReviews().size());
    }

    @Test
    public void aMemberWritesAReview() {
        AppDriver.signIn(home, "pat@example.com", "Secret123");
        View list = openReviews();
        assertTrue(AppDriver.tap(list, "Write a Review"));
        AppDriver.settle(() -> home.getSupportFragmentManager().findFragmentByTag(FragmentsTags.REVIEW_LIST_SCREEN)
                instanceof WriteReviewFragment);
        View form = home.getSupportFragmentManager().findFragmentByTag(FragmentsTags.REVIEW_LIST_SCREEN).getView();
        // Waits for the product name in the form as a sign that its data has loaded.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(form).contains("Frostline Counter-Depth Refrigerator")));

        // No rating: the form refuses it and sends nothing.
        ((EditText) form.findViewById(R.id.titletext)).setText("Keeps everything cold");
        ((EditText) form.findViewById(R.id.screennameText)).setText("PatL");
        // Title and screen name are set, but the rating bar is left untouched.
        assertTrue(AppDriver.tap(form, "Submit Review"));
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(form).contains("Please select a rating.")));
        // While the rating is missing, no request starting with the reviews endpoint may be
        // logged.
        assertFalse(backend.requests().stream().anyMatch(r -> r.startsWith("POST /sal/v1/products/reviews")));

        ((RatingBar) form.findViewById(R.id.reviewRatingBar)).setRating(4);
        ((EditText) form.findViewById(R.id.reviewtext)).setText("Quiet, and the door shelves hold a gallon.");
        // Rating and text were set directly on the views, and submit is clicked by id rather than
        // by label.
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppDriver.settle(() -> home.getSupportFragmentManager()
                .findFragmentByTag(FragmentsTags.REVIEW_THANK_YOU_SCREEN) instanceof ReviewThankYouFragment));
        // The backend answers 201 once the review has been created.
        assertTrue(backend.requests().contains("POST /sal/v1/products/reviews 201"));

        View thanks = home.getSupportFragmentManager().findFragmentByTag(FragmentsTags.REVIEW_THANK_YOU_SCREEN).getView();
        assertTrue(AppDriver.shownText(thanks).contains("Thank you! Your review has been submitted."));

        // Back on the product, the review is listed with its reviews.
        assertTrue(AppDriver.tap(thanks, "Back to product"));
        // Back to product lands on the visible product page, so openReviews reuses it.
        assertTrue(AppDriver.settle(() -> page() != null && AppDriver.shownText(page().getView()).contains("(842)")));
        View again = openReviews();
        assertTrue(AppDriver.shownText(again).contains("Keeps everything cold\nBy PatL"));
        assertTrue(AppDriver.shownText(again).contains("Quiet, and the door shelves hold a gallon."));
        // The 4 earlier reviews plus the new one make 5.
        assertTrue(AppDriver.shownText(again).contains("5 reviews"));
    }
}
