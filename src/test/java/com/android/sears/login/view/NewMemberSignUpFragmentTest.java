/*
 * Exercises the NewMemberSignUpFragment form inside LoginActivity against a StandInBackend,
 * reached from the home screen's join link. Setup signs out and clears the static
 * LoginActivity.from. It then builds the home screen, waits for its customer-info request, clicks
 * join and builds LoginActivity from the intent home started, so every test starts on a new
 * sign-up form. The tests fill in fields and pick an address suggestion, move focus to set off the
 * email check, or replace the backend with a socket that drops connections, to see an email-check
 * failure reach EmailValidationViewModel.
 */
package com.android.sears.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProviders;

import com.android.sears.AppDriver;
import com.android.sears.activity.EmailValidationViewModel;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.login.LoginWebInterface;
import com.android.sears.services.Status;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;
import com.google.android.libraries.places.api.model.AutocompletePrediction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/** Join from the drawer, with the address picked from the suggestions; the new member is signed in. */
@RunWith(RobolectricTestRunner.class)
public class NewMemberSignUpFragmentTest {

    private StandInBackend backend;
    private MenuDrawerActivity home;
    private LoginActivity screen;

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
        // A guest, with no sign-in origin (cart, checkout...) left by an earlier test.
        AppDriver.signOut();
        // LoginActivity.from is static and survives between tests in the same process, so it is
        // set back to empty rather than inherited.
        LoginActivity.from = "";
        home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        AppDriver.settle(() -> backend.requests().stream().anyMatch(r -> r.startsWith("GET /sal/universalprofile/customerinfo")));
        home.findViewById(R.id.join_free_link).performClick();
        // peekNextStartedActivity reads the intent without taking it off the list. This lets the
        // first test later take it with getNextStartedActivity and hand it back with the result.
        screen = Robolectric.buildActivity(LoginActivity.class, shadowOf(home).peekNextStartedActivity()).setup().get();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void newMemberJoinsWithASuggestedAddress() {
        type(R.id.register_email, "lee@example.com");
        type(R.id.register_email_cnf, "lee@example.com");
        type(R.id.register_password, "Joinme123");
        type(R.id.register_first_name, "Lee");
        type(R.id.register_last_name, "Kim");
        type(R.id.register_mobile_num, "3125550134");
        AutoCompleteTextView address = screen.findViewById(R.id.register_address1);
        address.requestFocus();
        address.setText("2201 york");
        // The wait ends only when exactly one suggestion is offered. Item 0 is then picked by
        // calling the item-click listener directly with position 0, since the parent and row views
        // are not used there.
        assertTrue(AppDriver.settle(() -> address.getAdapter().getCount() == 1));
        assertEquals("2201 York Rd, Oak Brook, Illinois 60523, USA",
                ((AutocompletePrediction) address.getAdapter().getItem(0)).getFullText(null).toString());
        address.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // Picking a suggestion fills the zip code, city and state after a further look-up. The zip
        // code is waited on first, and then address1 is checked to hold only the street part.
        assertTrue(AppDriver.settle(() -> "60523".equals(text(R.id.register_zipcode))));
        assertEquals("2201 York Rd|Oak Brook|Illinois", text(R.id.register_address1) + "|" + text(R.id.register_city)
                + "|" + text(R.id.input_states));

        screen.findViewById(R.id.btn_register).performClick();
        // The checks pass and the web captcha page shows; it hands its token to the bridge, as the page does.
        assertTrue(AppDriver.settle(() -> backend.requests().contains("POST /sal/v1/sywr/validate/phone 200")
                && screen.webView.isShown() && String.valueOf(shadowOf(screen.webView).getLastLoadedUrl()).endsWith("/captcha")));
        ((LoginWebInterface) shadowOf(screen.webView).getJavascriptInterface("AndroidHybrid")).getCaptcha("03AGdBq4");
        assertTrue(AppDriver.settle(screen::isFinishing));
        assertEquals(2331, shadowOf(screen).getResultCode());
        // The profile is created only after the captcha token arrives, and the backend answers
        // that POST with 201.
        assertTrue(backend.requests().contains("POST /sal/v2/profile 201"));

        // Returns the form's result code and intent to the home screen, paired with the intent
        // home started. Without this, the drawer would not learn of the new member.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), 2331, shadowOf(screen).getResultIntent());
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        // The drawer is opened without animation, so its header text can be read as soon as it is
        // bound.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Lee\nOrders")));
    }

    @Test
    public void anEmailThatIsAMembersShowsTheAppsMessage() {
        EditText email = screen.findViewById(R.id.register_email);
        email.requestFocus();
        // The email belongs to an existing member. Moving focus to the password field sets off the
        // check that shows the already-exists layout.
        email.setText("pat@example.com");
        screen.findViewById(R.id.register_password).requestFocus();
        assertTrue(AppDriver.settle(() -> screen.findViewById(R.id.user_already_exists_layout).getVisibility() == View.VISIBLE));
        // The message is the email_already_exist string formatted with the typed email, so a
        // change in wording or format fails the test.
        assertEquals(screen.getString(R.string.email_already_exist, "pat@example.com"), text(R.id.replace_email_text));
    }

    @Test
    public void aFailedEmailCheckReachesTheFormsObservers() throws Exception {
        EditText email = screen.findViewById(R.id.register_email);
        email.requestFocus();
        email.setText("lee@example.com");
        screen.findViewById(R.id.register_password).requestFocus();
        // The network drops once the account look-up has answered, before the email check is sent.
        for (int i = 0; i < 200 && !backend.requests().contains("POST /sal/v2/profile/userstate 200"); i++) {
            Thread.sleep(50);
        }
        // Stopping the backend frees StandInBackend.PORT, which the ServerSocket below binds to on
        // the loopback address with a backlog of 50.
        backend.stop();
        // The view model is scoped to the sign-up fragment itself; findFirst().get() throws if
        // that fragment is not attached.
        EmailValidationViewModel check = ViewModelProviders.of(screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewMemberSignUpFragment).findFirst().get()).get(EmailValidationViewModel.class);
        // The connection drops a moment after the check is sent (off a device, Retrofit answers on its own thread,
        // so a refusal at once could come before the view model's callback is set).
        try (ServerSocket dropping = new ServerSocket(StandInBackend.PORT, 50, InetAddress.getByName("127.0.0.1"))) {
            // Each accepted connection is held for 300 ms and then closed without a reply. The
            // loop ends when accept throws, once try-with-resources has closed the server socket.
            new Thread(() -> {
                try {
                    while (true) {
                        Socket connection = dropping.accept();
                        Thread.sleep(300);
                        connection.close();
                    }
                } catch (Exception closed) {
                }
            }).start();
            // Passes only when the model's value is set and its status is Status.ERROR, meaning
            // the failure reached the form's observers rather than being lost.
            assertTrue(AppDriver.settle(() -> check.emailValidationModel.getValue() != null
                    && check.emailValidationModel.getValue().status == Status.ERROR));
        }
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Reads any TextView's current text, including views that are hidden.
     */
    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
