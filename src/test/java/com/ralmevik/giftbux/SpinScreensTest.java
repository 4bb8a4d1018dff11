package com.ralmevik.giftbux;

import static com.ralmevik.giftbux.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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

import app.screens.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class SpinScreensTest {
    static final Class<?>[] SCREENS = {Spin1.class, Spin2.class, Spin3.class, Spin11.class, Spin_play.class};
    static final String[] WAYS = {"Spin_Play1", "Spin_Play2", "Spin_Play3", "Spin_Play1", "Spin_Play"};

    @Before
    public void pointAtStubServer() {
        StubServerRule.server();
    }

    static String login(int submissions, String way) {
        String email = StubServerRule.newUser();
        for (int i = 0; i < submissions; i++) {
            StubServerRule.post("updratescor.php", "email=" + email + "&password=secret1&points=1&way=" + way);
        }
        StubServerRule.session(new AppPrefs(RuntimeEnvironment.getApplication()), email, "secret1", true);
        return email;
    }

    @SuppressWarnings("unchecked")
    static SpinScreen open(int i) {
        return Robolectric.buildActivity((Class<SpinScreen>) SCREENS[i]).setup().get();
    }

    /** Turns the wheel, collects the win and returns it. */
    static String spin(SpinScreen spin) {
        spin.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Dialog win = ShadowDialog.getLatestDialog();
        String value = ((TextView) win.findViewById(R.id.wincointext)).getText().toString().replaceAll("\\D+", "");
        win.findViewById(R.id.doubleid).performClick();
        return value;
    }

    @Test
    public void eachWheelCountsItsWinAndTheServerPaysIt() {
        for (int i = 0; i < SCREENS.length; i++) {
            String email = login(0, WAYS[i]);
            SpinScreen spin = open(i);
            String win = spin(spin);
            assertEquals("1/10", spin.countText.getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            assertEquals("Play Spin", spin.playButton.getText().toString());
            assertTrue(waitFor(() -> spin.pointsText.getText().toString().equals(win)));
            assertTrue(StubServerRule.post("getuserdata.php", "email=" + email + "&password=secret1")
                    .contains("\"poin\":" + win + ","));
        }
    }

    @Test
    public void waitDialogCloseEndsTheScreenAndStopsItsTimer() {
        // The second pass opens each wheel with the spin counted in the first.
        for (int pass = 0; pass < 2 * SCREENS.length; pass++) {
            int i = pass % SCREENS.length;
            login(10, WAYS[i]);
            SpinScreen spin = open(i);
            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.timer) != null));
            Dialog wait = ShadowDialog.getLatestDialog();
            assertTrue(((TextView) wait.findViewById(R.id.timer)).getText().toString().endsWith(" Left"));
            assertEquals(0, spin.getCount());
            spin(spin);
            wait.findViewById(R.id.closid).performClick();
            assertTrue(spin.isFinishing());
            assertNull(spin.countDownTimer);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            assertFalse(spin.playButton.isClickable());
        }
    }
}
