/*
 * Takes LoginActivity's sign-in form against a StandInBackend through its error paths in one
 * ordered sequence. An empty or malformed email is rejected on the device, and three wrong
 * passwords each bring up the incorrect-password dialog. The next attempt brings up a captcha,
 * whose answer the test fetches from the backend's admin endpoint. After the successful sign-in,
 * remember-email shows the address when the form opens again. open waits for the form's checkauth
 * request and signIn waits for the login button to be enabled, so each attempt starts on a ready
 * form.
 */
package com.android.sears.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.sears.AppDriver;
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
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Sign-in's error cases: the form's checks, a wrong password, the captcha after failed tries; remember-email. */
@RunWith(RobolectricTestRunner.class)
public class SignInErrorsTest {

    private StandInBackend backend;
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
    public void formChecksWrongPasswordAndCaptcha() throws Exception {
        // The intent that BaseActivity.shownewLogin sends from the drawer's "Sign In".
        screen = open();
        signIn("", "Secret123");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.blank_field), shown(R.id.invalid_email_text));
        signIn("pat@example", "Secret123");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.invalid_entry), shown(R.id.invalid_email_text));
        // No reauthenticate request was sent, which shows both bad emails were stopped on the
        // device before reaching the network.
        assertFalse(backend.requests().stream().anyMatch(r -> r.startsWith("POST /sal/v1/security/reauthenticate")));

        ((CheckBox) screen.findViewById(R.id.remember_email)).setChecked(true);
        // Each of the three wrong-password dialogs is dismissed and Robolectric's latest dialog is
        // cleared, so the next wait can only match the dialog from the new attempt.
        for (int i = 0; i < 3; i++) {
            signIn("pat@example.com", "Secret12");
            assertTrue(AppDriver.settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ("Your email address or password is incorrect. Please try again.").equals(
                            String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))));
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
            ShadowAlertDialog.reset();
        }
        // The fourth try: the stand-in asks for a captcha, and the form shows its image.
        signIn("pat@example.com", "Secret123");
        View captcha = screen.findViewById(R.id.captchaContainer);
        // The captcha counts as shown only when its container is visible and a captcha PNG request
        // has been answered 200; \w+ matches the key.
        assertTrue(AppDriver.settle(() -> captcha.getVisibility() == View.VISIBLE && backend.requests().stream()
                .anyMatch(r -> r.matches("GET /sal/v1/security/captcha/\\w+\\.png 200"))));
        // reduce keeps the last captcha request, which is the image the form now shows. For
        // example, "GET /sal/v1/security/captcha/abc12.png 200" gives the key "abc12".
        String image = backend.requests().stream().filter(r -> r.startsWith("GET /sal/v1/security/captcha/"))
                .reduce((a, b) -> b).get();
        String key = image.substring("GET /sal/v1/security/captcha/".length(), image.indexOf(".png"));
        ((EditText) captcha.findViewById(R.id.captchaText)).setText(captchaText(key));
        signIn("pat@example.com", "Secret123");
        assertTrue(AppDriver.settle(screen::isFinishing));
        assertEquals(2331, shadowOf(screen).getResultCode());

        // Remember-email keeps the address for the next visit.
        screen = open();
        assertEquals("pat@example.com", ((EditText) screen.findViewById(R.id.login_email)).getText().toString());
    }

    private LoginActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("isRegister", false).putExtra("from", "");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The wait's result is ignored. It only delays the caller until the form has made its
        // checkauth call.
        AppDriver.settle(() -> backend.requests().stream().anyMatch(r -> r.startsWith("POST /sal/v1/security/checkauth")));
        return activity;
    }

    private void signIn(String email, String password) {
        View button = screen.findViewById(R.id.btn_login);
        AppDriver.settle(button::isEnabled);
        ((EditText) screen.findViewById(R.id.login_email)).setText(email);
        ((EditText) screen.findViewById(R.id.login_password)).setText(password);
        button.performClick();
    }

    private String shown(int id) {
        TextView view = screen.findViewById(id);
        // A hidden error view counts as "", so stale text left in it cannot match an expected
        // message. For example, a hidden view still holding blank_field makes the assertion fail.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    /** The captcha's text, as the stand-in's operator looks it up. */
    private static String captchaText(String key) throws Exception {
        // The admin endpoint answers with the captcha's text as the whole body, and that body is
        // typed into the form as it stands.
        try (InputStream in = new URL("http://127.0.0.1:" + StandInBackend.PORT + "/admin/captcha/" + key).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
