/*
 * Drives the Math_Quiz screen against the stub server with a fresh logged-in user from setUp. The
 * quiz needs a VPN network, so vpn registers one before the screen is built, and without it a
 * notice ends the screen. Answers are made from the shown numbers; after the win dialog, timers
 * run on the paused main looper and points reach the server. The quiz counter in AppPrefs drives
 * the bonus and cooldown.
 */
package com.ralmevik.giftbux;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import app.screens.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class MathQuizTest {
    String email;
    AppPrefs prefs;

    @Before
    public void user() {
        StubServerRule.server();
        email = StubServerRule.newUser();
        prefs = new AppPrefs(RuntimeEnvironment.getApplication());
        StubServerRule.session(prefs, email, "secret1", true);
    }

    /**
     * Registers a connected VPN network in Robolectric's shadow connectivity manager so the
     * screen's VPN check passes.
     */
    static void vpn() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_VPN, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Reads the account straight from the stub server, so tests can check points the screen sent.
     */
    static JSONObject userData(String email) throws Exception {
        return new JSONObject(StubServerRule.post("getuserdata.php", "email=" + email + "&password=secret1"));
    }

    /**
     * An add of 0 gives the right sum and 1 gives a wrong one.
     */
    static void answer(Math_Quiz quiz, int add) {
        quiz.answerInput.setText("" + (quiz.firstNumber + quiz.secondNumber + add));
        quiz.submitButton.performClick();
    }

    @Test
    public void answersWinPointsAndCounter() throws Exception {
        vpn();
        ActivityController<Math_Quiz> screen = Robolectric.buildActivity(Math_Quiz.class).setup();
        Math_Quiz quiz = screen.get();
        assertTrue(StubServerRule.waitFor(() -> !quiz.loadingDialog.isShowing()));
        // The checks run empty first, then non-numeric "-", then wrong, each refused; only the
        // exact sum opens the win dialog.
        quiz.submitButton.performClick();
        assertNotNull(quiz.answerInput.getError());
        quiz.answerInput.setText("-");
        quiz.submitButton.performClick();
        assertEquals("Please try again !", ShadowToast.getTextOfLatestToast());
        answer(quiz, 1);
        assertEquals("Please try again !", ShadowToast.getTextOfLatestToast());
        answer(quiz, 0);
        Dialog win = ShadowDialog.getLatestDialog();
        assertTrue(win.isShowing());
        win.findViewById(R.id.doubleid).performClick();
        // The reward is sent after a delay, so 8 seconds of main-looper time are run before
        // polling the server for 10 points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertTrue(StubServerRule.waitFor(() -> {
            try { return userData(email).getDouble("poin") == 10; } catch (Exception e) { return false; }
        }));
        // One correct answer out of a batch of ten shows as 1/10.
        assertEquals("1/10", quiz.counterText.getText().toString());

        // A screen closed while its timer runs counts no more.
        answer(quiz, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.doubleid).performClick();
        // Destroying the screen before its timer fires means the second answer is never counted,
        // so the stored count stays 1.
        screen.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(1, prefs.getQuizNo());
    }

    @Test
    public void bonusAtBatchSizeStartsCooldownAndWaitDialogEndsScreen() throws Exception {
        vpn();
        // Starts the count at 10, the batch size, so the next correct answer gives the bonus.
        prefs.addQuizNo(10);
        Math_Quiz quiz = Robolectric.buildActivity(Math_Quiz.class).setup().get();
        assertTrue(StubServerRule.waitFor(() -> !quiz.loadingDialog.isShowing()));
        answer(quiz, 0);
        Dialog bonus = ShadowDialog.getLatestDialog();
        bonus.findViewById(R.id.doubleid).performClick();
        // Claiming the bonus resets the stored count to 0 and opens a wait dialog counting down.
        assertEquals(0, prefs.getQuizNo());
        assertTrue(StubServerRule.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.timer) != null));
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) wait.findViewById(R.id.timer)).getText().toString().endsWith(" Left"));
        // During the cooldown the server's quiz_addc is something other than Claim.
        assertNotEquals("Claim", userData(email).getString("quiz_addc"));
        wait.findViewById(R.id.closid).performClick();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void withoutVpnTheNoticeEndsScreen() {
        Math_Quiz quiz = Robolectric.buildActivity(Math_Quiz.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(quiz.isFinishing());
    }
}
