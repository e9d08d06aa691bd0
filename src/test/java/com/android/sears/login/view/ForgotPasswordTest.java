/*
 * Runs LoginActivity under Robolectric against a StandInBackend that is started before each test
 * and stopped after it, covering the forgot-password and set-password flows from start to finish.
 * Each flow asks for a link through a pane of the form. It then reads the mailed link back from
 * the backend's admin outbox and reopens LoginActivity with that link as the "url" extra, next to
 * "forgottenpass". Finally it fills in the new-password form and signs in with the new password.
 * The screen field always holds the LoginActivity opened last, and the type and signIn helpers act
 * on it, so they are only meaningful after an open call. Every asynchronous expectation is wrapped
 * in AppDriver.settle, and the result is asserted.
 */
package com.android.sears.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.login.LoginWebInterface;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Forgot password -> the mailed link -> a new password -> signed in with it. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    private StandInBackend backend;
    /**
     * Replaced on every open call, so the helpers always work on the newest LoginActivity rather
     * than on one an earlier step left behind.
     */
    private LoginActivity screen;

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theMailedLinkSetsANewPassword() throws Exception {
        // An unknown email: the app's message all the same, and no mail.
        askForLink("nobody@example.com");
        // askForLink has already asserted the same sent message for this unknown address. The
        // outbox answering 404 is what shows that no mail went out.
        assertEquals(404, AppDriver.admin("/admin/outbox", "{\"email\":\"nobody@example.com\"}"));

        askForLink("pat@example.com");
        // The outbox body is used as the link exactly as returned; the next step feeds it to the
        // screen as the "url" extra.
        String link = mailedLink("pat@example.com");
        // The link as BaseActivity.shownewLogin hands it on.
        screen = open(new Intent().putExtra("forgottenpass", true).putExtra("url", link).putExtra("from", ""));
        // The form is found once and then waited on, because it becomes visible only after the
        // screen has handled the link, not during setup.
        View form = screen.findViewById(R.id.new_password_layout);
        assertTrue(AppDriver.settle(() -> form.getVisibility() == View.VISIBLE));
        type(R.id.new_passwd_reset_flow, "Newpass456");
        type(R.id.new_confirm_passwd_reset_text, "Newpass456");
        screen.findViewById(R.id.reset_pwd_submit).performClick();
        // The reset-message layout appearing is taken as the sign that the new password was
        // accepted.
        assertTrue(AppDriver.settle(() -> screen.findViewById(R.id.password_reset_message_layout).getVisibility() == View.VISIBLE));

        // The old password must now fail with the incorrect-password dialog, which proves the
        // reset replaced it rather than adding a second password.
        signIn("Secret123");
        assertTrue(AppDriver.settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null && String.valueOf(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("password is incorrect")));
        // The dialog is dismissed so the form can take the next sign-in click.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        signIn("Newpass456");
        assertTrue(AppDriver.settle(screen::isFinishing));
        // A finishing screen with result code 2331 is how every test here recognises a successful
        // sign-in.
        assertEquals(2331, shadowOf(screen).getResultCode());
    }

    @Test
    public void aMemberWithoutPasswordSetsOneThroughTheMailedLink() throws Exception {
        // A member with no password yet (user state S): leaving the email field opens the set-password pane (the
        // shell's app flags turn that flow on).
        MenuDrawerActivity home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        // Waits for the home screen's customer-info request so its startup calls have gone out
        // before its login button is used.
        AppDriver.settle(() -> backend.requests().stream().anyMatch(r -> r.startsWith("GET /sal/universalprofile/customerinfo")));
        home.findViewById(R.id.btn_login).performClick();
        // AppDriver.nextStarted gives the intent the home screen launched; open keeps its extras
        // and sets LoginActivity as the target.
        screen = open(AppDriver.nextStarted(home));
        EditText email = screen.findViewById(R.id.login_email);
        // The text is set while the email field has focus, and then focus moves to the password
        // field; the pane depends on the field losing focus, not on the text alone.
        email.requestFocus();
        email.setText("sam@example.com");
        screen.findViewById(R.id.login_password).requestFocus();
        assertTrue(AppDriver.settle(() -> screen.findViewById(R.id.forgot_password_layout).getVisibility() == View.VISIBLE));
        screen.findViewById(R.id.btn_reset).performClick();
        ((LoginWebInterface) shadowOf(screen.webView).getJavascriptInterface("AndroidHybrid")).getCaptcha("03AGdBq3");
        // For this member the answer is a dialog titled "Set Password", not the forgot-password
        // message that askForLink checks for.
        assertTrue(AppDriver.settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()).equals("Set Password")));
        String link = mailedLink("sam@example.com");
        // A set-password link differs from a reset link by its setPassword=true query and its
        // trailing &dtsPwd=true.
        assertTrue(link.contains("setPassword=true") && link.endsWith("&dtsPwd=true"));

        screen = open(new Intent().putExtra("forgottenpass", true).putExtra("url", link).putExtra("from", ""));
        assertTrue(AppDriver.settle(() -> screen.findViewById(R.id.new_password_layout).getVisibility() == View.VISIBLE));
        type(R.id.new_passwd_reset_flow, "Firstpass789");
        type(R.id.new_confirm_passwd_reset_text, "Firstpass789");
        screen.findViewById(R.id.reset_pwd_submit).performClick();
        assertTrue(AppDriver.settle(() -> screen.findViewById(R.id.password_reset_message_layout).getVisibility() == View.VISIBLE));
        // The fields are typed here rather than through signIn, because signIn always uses the
        // other member's email.
        type(R.id.login_email, "sam@example.com");
        type(R.id.login_password, "Firstpass789");
        screen.findViewById(R.id.btn_login).performClick();
        assertTrue(AppDriver.settle(screen::isFinishing));
        assertEquals(2331, shadowOf(screen).getResultCode());
    }

    @Test
    public void aTokenTheStandInDidNotIssueIsRefused() {
        // The link is built by hand instead of mailed, so the backend has no record of its token,
        // and the screen shows the token-expired pane.
        screen = open(new Intent().putExtra("forgottenpass", true).putExtra("from", "")
                .putExtra("url", "http://127.0.0.1:8089/forgottenpass?logonid=pat%40example.com&auth_token=0badc0de"));
        assertTrue(AppDriver.settle(() -> screen.findViewById(R.id.token_expired_layout).getVisibility() == View.VISIBLE));
    }

    /** The forgot-password pane: the email, the web captcha page (played here: it hands its token to the bridge). */
    private void askForLink(String email) {
        // With isRegister false the sign-in form opens, and the forgot_password click switches it
        // to the reset pane.
        screen = open(new Intent().putExtra("isRegister", false).putExtra("from", ""));
        screen.findViewById(R.id.forgot_password).performClick();
        type(R.id.forgot_email, email);
        screen.findViewById(R.id.btn_reset).performClick();
        ((LoginWebInterface) shadowOf(screen.webView).getJavascriptInterface("AndroidHybrid")).getCaptcha("03AGdBq2");
        // The expected message is the app's own password_reset string, so the same check holds for
        // known and unknown emails alike.
        String sent = RuntimeEnvironment.getApplication().getString(R.string.password_reset);
        assertTrue(AppDriver.settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && sent.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))));
        // Clearing Robolectric's latest dialog keeps later waits on getLatestAlertDialog from
        // matching this one.
        ShadowAlertDialog.reset();
    }

    private void signIn(String password) {
        // The result of the wait is ignored; if the button never becomes enabled, the click still
        // happens and a later assertion fails instead.
        AppDriver.settle(() -> screen.findViewById(R.id.btn_login).isEnabled());
        type(R.id.login_email, "pat@example.com");
        type(R.id.login_password, password);
        screen.findViewById(R.id.btn_login).performClick();
    }

    private LoginActivity open(Intent intent) {
        // Any intent is accepted, and only its target class is set, so the callers decide the
        // extras. Robolectric's setup() moves the activity through create, start and resume.
        intent.setClass(RuntimeEnvironment.getApplication(), LoginActivity.class);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The member's mailbox: the last password link the stand-in mailed. */
    private static String mailedLink(String email) throws Exception {
        // Posts {"email": ...} to the backend's outbox on the loopback address and returns the
        // whole response body. HttpURLConnection throws from getInputStream on a 404, so asking
        // for a member without mail fails the test here.
        HttpURLConnection mailbox = (HttpURLConnection) new URL("http://127.0.0.1:" + StandInBackend.PORT + "/admin/outbox")
                .openConnection();
        mailbox.setRequestMethod("POST");
        mailbox.setDoOutput(true);
        try (OutputStream out = mailbox.getOutputStream()) {
            out.write(("{\"email\":\"" + email + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = mailbox.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
