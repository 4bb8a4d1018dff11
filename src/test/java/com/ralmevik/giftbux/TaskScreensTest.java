package com.ralmevik.giftbux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.screens.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class TaskScreensTest {
    String email;

    @Before
    public void signIn() {
        StubServerRule.server();
        email = StubServerRule.newUser();
        StubServerRule.session(new AppPrefs(RuntimeEnvironment.getApplication()), email, "secret1", true);
    }

    static boolean shows(TextView text, String value) {
        return StubServerRule.waitFor(() -> text.getText().toString().equals(value));
    }

    /** Waits for the screen's wait dialog, clicks its close and returns whether the screen ends. */
    static boolean closeWaitDialog(Activity screen) {
        assertTrue(StubServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext() == screen
                && ShadowDialog.getLatestDialog().findViewById(R.id.closid) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.closid).performClick();
        return !dialog.isShowing() && screen.isFinishing();
    }

    @Test
    public void scratchRevealsAndSubmitsThenWaitsOutTheCooldown() {
        StubServerRule.addPoints(email, 5);
        Scratch scratch = Robolectric.buildActivity(Scratch.class).setup().get();
        assertTrue(shows(scratch.pointsText, "5"));
        scratch.scratchCard.performClick();
        assertTrue(scratch.reward >= 1);
        assertEquals(scratch.reward + " Point", scratch.rewardText.getText().toString());
        assertTrue(shows(scratch.pointsText, "" + (5 + scratch.reward)));

        Scratch again = Robolectric.buildActivity(Scratch.class).setup().get();
        assertTrue(closeWaitDialog(again));
    }

    @Test
    public void additionChecksAnswersAndSubmitsAfterItsTimer() {
        Addition_Math quiz = Robolectric.buildActivity(Addition_Math.class).setup().get();
        assertTrue(shows(quiz.pointsText, "0"));
        quiz.submitButton.performClick();
        assertNotNull(quiz.answerInput.getError());

        quiz.answerInput.setText("" + (quiz.firstNumber + quiz.secondNumber + 1));
        quiz.submitButton.performClick();
        assertEquals("Please try again !", ShadowToast.getTextOfLatestToast());
        assertNull(quiz.countDownTimer);

        int before = quiz.user.getAdditionQuizNo();
        quiz.answerInput.setText("" + (quiz.firstNumber + quiz.secondNumber));
        quiz.submitButton.performClick();
        assertFalse(quiz.submitButton.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertTrue(shows(quiz.pointsText, "10"));
        assertEquals(before + 1, quiz.user.getAdditionQuizNo());
        assertTrue(quiz.submitButton.isClickable());
    }

    @Test
    public void additionWaitDialogCloseEndsTheScreenAndItsTimer() {
        for (int i = 0; i < 10; i++) {
            StubServerRule.post("updratescor.php", "email=" + email + "&password=secret1&points=1&way=addition_quiz");
        }
        Addition_Math quiz = Robolectric.buildActivity(Addition_Math.class).setup().get();
        quiz.answerInput.setText("" + (quiz.firstNumber + quiz.secondNumber));
        quiz.submitButton.performClick();
        assertNotNull(quiz.countDownTimer);
        assertTrue(closeWaitDialog(quiz));
        assertNull(quiz.countDownTimer);
        assertEquals("10", quiz.pointsText.getText().toString());
    }

    @Test
    public void watchedVideoRewardReachesHandleSuccessWithTheServersPoints() {
        StubServerRule.addPoints(email, 7);
        Watch_activity watch = Robolectric.buildActivity(Watch_activity.class).setup().get();
        assertTrue(shows(watch.pointsText, "37"));
        assertEquals("You Got 30 Poin", ShadowToast.getTextOfLatestToast());
    }
}
