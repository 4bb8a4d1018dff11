/*
 * Tests sign-up and login against the stub server. The sign-up form is filled one field at a time,
 * and each register click must report only the next problem in order before the refer dialog
 * registers the account and opens login. A server refusal shows an alert that keeps the screen
 * open. Login hands the typed account to home, which then shows that account's points.
 */
package com.ralmevik.giftbux;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignupLoginTest {
    @Before
    public void server() {
        StubServerRule.server();
    }

    /**
     * Each call sets one field and presses register, so every step runs one full validation pass.
     */
    static void fill(EditText field, String text, Singup_Activity s) {
        field.setText(text);
        s.registerButton.performClick();
    }

    @Test
    public void formChecksInOrderThenReferCodeRegistersAndOpensLogin() {
        Singup_Activity s = Robolectric.buildActivity(Singup_Activity.class).setup().get();
        String email = "new" + System.nanoTime() + "@example.org";
        // Checks run name, email, password, confirmation; the first failing field gets the error,
        // so "abc" fails length before any match is tried.
        fill(s.nameInput, "", s);
        assertNotNull(s.nameInput.getError());
        fill(s.nameInput, "Ann", s);
        assertNotNull(s.emailInput.getError());
        fill(s.emailInput, email, s);
        assertNotNull(s.passwordInput.getError());
        fill(s.passwordInput, "abc", s);
        assertEquals(" At last 6 digit password  ", s.passwordInput.getError().toString());
        fill(s.passwordInput, "secret1", s);
        assertNotNull(s.confirmPasswordInput.getError());
        fill(s.confirmPasswordInput, "abc", s);
        assertEquals(" At last 6 digit password ", s.confirmPasswordInput.getError().toString());
        fill(s.confirmPasswordInput, "secret2", s);
        assertEquals(" Password not match ", s.confirmPasswordInput.getError().toString());
        fill(s.confirmPasswordInput, "secret1", s);
        // With all fields valid, the unticked terms box is reported by toast rather than a field
        // error.
        assertEquals(" Accept Terms And Condition.\u0964", ShadowToast.getTextOfLatestToast());
        s.termsCheckBox.setChecked(true);
        s.registerButton.performClick();
        // Ticking the box opens the refer dialog, which refuses an empty code before REF100
        // registers.
        Dialog refer = ShadowDialog.getLatestDialog();
        EditText code = refer.findViewById(R.id.referinput);
        refer.findViewById(R.id.submitid).performClick();
        assertNotNull(code.getError());
        code.setText("REF100");
        refer.findViewById(R.id.submitid).performClick();
        assertTrue(StubServerRule.waitFor(s::isFinishing));
        assertEquals(Login_Activity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        // Logging in directly on the server proves the account was created with the typed
        // password.
        assertTrue(StubServerRule.post("userLogin.php", "email=" + email + "&password=secret1").contains("\"error\":false"));
    }

    @Test
    public void serverErrorShowsAlert() {
        Singup_Activity s = Robolectric.buildActivity(Singup_Activity.class).setup().get();
        // newUser gives an email the server already knows, so registration is refused with an
        // alert.
        s.registerUser(StubServerRule.newUser(), "secret1", "Bo", "REF100");
        assertTrue(StubServerRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This email is already registered", shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing the alert closes it but keeps the sign-up screen open.
        assertFalse(alert.isShowing() || s.isFinishing());
    }

    @Test
    public void loginHandsTypedAccountToHome() {
        String email = StubServerRule.newUser();
        StubServerRule.addPoints(email, 37);
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginemailtextid)).setText(email);
        ((EditText) login.findViewById(R.id.loginpasswordtextid)).setText("secret1");
        login.findViewById(R.id.logingobutttonid).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        // The intent started by login carries the account, so home built from it loads that user's
        // 37 points.
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class, next).setup().get();
        assertTrue(StubServerRule.waitFor(() -> home.pointsText.getText().toString().equals("37")));
        // The new-account handler opens the sign-up screen.
        login.newacc(null);
        assertEquals(Singup_Activity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
